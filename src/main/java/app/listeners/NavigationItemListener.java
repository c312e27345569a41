/*
 * Routes each side-drawer choice of the home screen to its destination and then closes the drawer.
 * Most choices start another screen. Several then either show an ad through the home activity's
 * helper or, when helper is null, request a new interstitial. Share entries send text, or in one
 * case an image share, to one named app package and report by toast when that app is missing. The
 * app-share and rate entries call back into HomeActivity. The ad branches read the home activity's
 * helper, and every call reads its drawerLayout.
 */
package app.listeners;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.DreamActivity;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.PrivacyMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.SettingsMainActivity;
import com.smart.cross7.bible.GoodNewsProgress;
import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.bible_njb.BookmarksActivity;
import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_njb.completed.ProgressActivity;
import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;
import com.smart.cross7.daily.DayPrayersActivity;
import com.smart.cross7.daily.VerseActivity;
import com.smart.cross7.notes.note.NoteMainActivity;

public final class NavigationItemListener implements NavigationView.OnNavigationItemSelectedListener {

    /**
     * This is the home screen that owns the drawer. It starts every screen, hosts every toast and
     * ad load, and supplies the application context used to build the intents.
     */
    public final HomeActivity activity;

    public NavigationItemListener(HomeActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem) {

        HomeActivity activity = this.activity;
        // Each branch ends with break, so nothing falls into the next case; the two share ids are
        // the only stacked labels.
        switch (menuItem.getItemId()) {

            // Pattern shared by bookmarks, highlights, new testament, new testament progress,
            // revised versions, old testament progress, settings and notes. The screen starts
            // first, then helper.show runs when helper is set. Otherwise a fresh adRequest for the
            // interstitial unit id goes to InterstitialAd.load with HomeAdLoadCallback. Keep these blocks in
            // step.
            case R.id.bookMarkNavigation:
                // The application context only supplies the package for the explicit component;
                // starting from the activity means no new-task flag is needed. BookmarksActivity
                // here is the one imported from the bible_njb package.
                Intent bookmarks = new Intent(activity.getApplicationContext(), BookmarksActivity.class);
                activity.startActivity(bookmarks);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    // The ad unit id is read from string resources on each load. The Mobile Ads
                    // SDK loads asynchronously and hands the result to HomeAdLoadCallback, so no
                    // ad is shown in this click.
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.dream:
                // This screen has no ad step.
                Intent dream = new Intent(activity.getApplicationContext(), DreamActivity.class);
                activity.startActivity(dream);

                break;
            case R.id.faceBook: {
                // All the single-app text shares follow this shape: ACTION_SEND of plain text
                // pinned to one package with setPackage, so no chooser appears and only that app
                // can handle it.
                Intent facebookIntent = new Intent();
                facebookIntent.setAction(Intent.ACTION_SEND);
                facebookIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps"
                );
                facebookIntent.setType("text/plain");
                facebookIntent.setPackage("com.facebook.katana"); // Facebook's package name

                try {
                    // Attempt to start the Facebook share intent
                    activity.startActivity(facebookIntent);
                } catch (ActivityNotFoundException e) {
                    // ActivityNotFoundException means no activity in that package accepts the
                    // share. It must be caught before Exception, which it extends, or Java rejects
                    // the later catch as unreachable.
                    Toast.makeText(activity, "Facebook app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    // Any other start failure gets a generic message instead of crashing the
                    // drawer.
                    Toast.makeText(activity, "Unable to share on Facebook.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.highlightNavigation:
                // The highlights screen comes from the bible_njb package and uses the same
                // start-then-ad sequence.
                Intent highlights = new Intent(activity.getApplicationContext(), HighligthMainActivity.class);
                activity.startActivity(highlights);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.instagram: {
                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                instagramIntent.setType("image/*");
                Uri shareUri = Uri.parse("Share App In Instagram");
                instagramIntent.putExtra(Intent.EXTRA_STREAM, shareUri);
                instagramIntent.putExtra(Intent.EXTRA_TEXT,
                        "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");
                instagramIntent.setPackage("com.instagram.android"); // Instagram package name

                try {
                    // Attempt to start the Instagram share intent
                    activity.startActivity(instagramIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Instagram app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on Instagram.", Toast.LENGTH_SHORT).show();
                }
                break;
            }
            case R.id.nav_new_testament:
                // This is the bible_njb BookActivity from the imports; the old testament entry
                // below names a different BookActivity by its full package.
                Intent newTestament = new Intent(activity.getApplicationContext(), BookActivity.class);
                activity.startActivity(newTestament);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.nav_new_testament_completed:
                // ProgressActivity comes from the completed subpackage of bible_njb.
                Intent completed = new Intent(activity.getApplicationContext(), ProgressActivity.class);
                activity.startActivity(completed);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.nav_old_testament:
                // The class is fully qualified because the simple name BookActivity already refers
                // to the bible_njb import. This entry has no ad step.
                Intent oldTestament = new Intent(activity.getApplicationContext(), com.smart.cross7.bible.BookActivity.class);
                activity.startActivity(oldTestament);
                break;

            case R.id.twitter: {
                // This is built the same way as the other text shares, only with a different
                // target package.
                Intent twitterIntent = new Intent();
                twitterIntent.setAction(Intent.ACTION_SEND);
                twitterIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps"
                );
                twitterIntent.setType("text/plain");
                twitterIntent.setPackage("com.twitter.android"); // Twitter's package name

                try {
                    // Attempt to start the Twitter share intent
                    activity.startActivity(twitterIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Twitter app not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on Twitter.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.policy:
                // The privacy screen opens without an ad step.
                Intent policy = new Intent(activity.getApplicationContext(), PrivacyMainActivity.class);
                activity.startActivity(policy);
                break;
            case R.id.revised_versions:
                // The revised standard reader is followed by the ad step like the other reading
                // screens.
                Intent revisedstandard = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
                activity.startActivity(revisedstandard);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.shareApp:
            case R.id.shareNavigation:
                // Both share menu ids lead to the same HomeActivity.shareApp, so the two entries
                // behave identically.
                activity.shareApp();
                break;
            case R.id.nav_old_testament_completed:
                // Old testament progress uses GoodNewsProgress from the bible package, while new
                // testament progress above uses the bible_njb ProgressActivity.
                Intent oldTestamentProgress = new Intent(activity.getApplicationContext(), GoodNewsProgress.class);
                activity.startActivity(oldTestamentProgress);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;

            case R.id.todayPrayer:
                // The daily prayers screen opens without an ad step.
                Intent todayPrayers = new Intent(activity.getApplicationContext(), DayPrayersActivity.class);
                activity.startActivity(todayPrayers);

                break;
            case R.id.whatsApp: {
                // This is the same text-share shape again, pinned to its own package with its own
                // not-installed message.
                Intent whatsappIntent = new Intent();
                whatsappIntent.setAction(Intent.ACTION_SEND);
                whatsappIntent.putExtra(
                        Intent.EXTRA_TEXT,
                        "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps"
                );
                whatsappIntent.setType("text/plain");
                whatsappIntent.setPackage("com.whatsapp"); // WhatsApp package name

                try {
                    // Attempt to start the WhatsApp share intent
                    activity.startActivity(whatsappIntent);
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on WhatsApp.", Toast.LENGTH_SHORT).show();
                }
                break;
            }

            case R.id.nav_settings:
                // The settings screen is followed by the ad step.
                Intent setting = new Intent(activity.getApplicationContext(), SettingsMainActivity.class);
                activity.startActivity(setting);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.rateNavigation:
                // Rating is delegated to HomeActivity.rateApp, and the drawer still closes
                // afterwards.
                activity.rateApp();
                break;
            case R.id.notes:
                // The notes screen also takes the ad step.
                Intent notes = new Intent(activity.getApplicationContext(), NoteMainActivity.class);
                activity.startActivity(notes);
                ////////////////////////////// interstitial ad////////////////////////////////////////
                if (activity.helper != null) {
                    activity.helper.show(activity);
                } else {
                    Log.d("TAG", "The interstitial ad wasn't ready yet.");
                    AdRequest adRequest = new AdRequest.Builder().build();
                    InterstitialAd.load(activity, activity.getResources().getString(R.string.admob_interstitial_id), adRequest, new HomeAdLoadCallback(activity));
                }

                break;
            case R.id.verseNavigation:
                // This VerseActivity is the daily-verse screen from the daily package, not the
                // bible VerseActivity used by the bookmark click listener.
                Intent verses = new Intent(activity.getApplicationContext(), VerseActivity.class);
                activity.startActivity(verses);

                break;
        }
        // Runs after every branch, unmatched ids included.
        activity.drawerLayout.closeDrawers();
        // Returning true marks the item as handled, so the navigation view shows it as selected,
        // even for ids no case matched.
        return true;

    }
}
