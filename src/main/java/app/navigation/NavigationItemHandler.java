/*
 * Maps drawer menu ids to actions for the landing activity. Most ids open a screen with an
 * explicit intent. The social items send a text share restricted to one app's package and fall
 * back to a toast. The rate and share items call back into the activity. Every selection closes
 * all drawers and returns true, whether or not an id matched. Ids are tried against three nested
 * switch groups in turn, and an id matching none of them does nothing else.
 */
package app.navigation;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.widget.Toast;

import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.DreamActivity;
import com.smart.cross7.LandingBibleMainActivity;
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

public final class NavigationItemHandler implements NavigationView.OnNavigationItemSelectedListener {
    public final KeyEvent.Callback callback;

    public NavigationItemHandler(KeyEvent.Callback callback) {
        this.callback = callback;
    }

    @Override // com.google.android.material.navigation.NavigationView.OnNavigationItemSelectedListener
    public final boolean onNavigationItemSelected(MenuItem menuItem) {
        // The callback must actually be a LandingBibleMainActivity; anything else throws
        // ClassCastException on every selection.
        LandingBibleMainActivity activity = (LandingBibleMainActivity) this.callback;
        Intent intent = null;
        switch (menuItem.getItemId()) {
            case R.id.bookMarkNavigation:
                // The application context only supplies the package for the component. Starting
                // from the activity itself means no new-task flag is needed.
                intent = new Intent(activity.getApplicationContext(), BookmarksActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.dream:
                intent = new Intent(activity.getApplicationContext(), DreamActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.faceBook:
                // setPackage limits resolution to that one app. If it is absent, startActivity
                // throws ActivityNotFoundException, which is turned into a toast.
                Intent facebookIntent = new Intent();
                facebookIntent.setAction(Intent.ACTION_SEND);
                facebookIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.app");
                facebookIntent.setType("text/plain");
                facebookIntent.setPackage("com.facebook.katana");
                try {
                    activity.startActivity(facebookIntent);
                    // Every path in this try/catch ends in break; dropping one would fall through
                    // and also open the highlights screen.
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Facebook app not installed.", Toast.LENGTH_SHORT).show();
                    break;
                } catch (Exception e) {
                    // Any other failure while starting the share gets a generic toast instead of
                    // crashing the selection handler.
                    Toast.makeText(activity, "Unable to share on Facebook.", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.highlightNavigation:
                intent = new Intent(activity.getApplicationContext(), HighligthMainActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.instagram:
                // Same package-restricted share as the others, but declared with an image type and
                // given both stream and text extras.
                Intent instagramIntent = new Intent(Intent.ACTION_SEND);
                instagramIntent.setType("image/*");
                instagramIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse("Share App In Instagram"));
                instagramIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.app");
                instagramIntent.setPackage("com.instagram.android");
                try {
                    activity.startActivity(instagramIntent);
                    break;
                } catch (ActivityNotFoundException e) {
                    Toast.makeText(activity, "Instagram app not installed.", Toast.LENGTH_SHORT).show();
                    break;
                } catch (Exception e) {
                    Toast.makeText(activity, "Unable to share on Instagram.", Toast.LENGTH_SHORT).show();
                    break;
                }
            case R.id.nav_new_testament:
                intent = new Intent(activity.getApplicationContext(), BookActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.nav_new_testament_completed:
                intent = new Intent(activity.getApplicationContext(), ProgressActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.nav_old_testament:
                // Fully qualified, because this BookActivity is a different class from the
                // imported one used for the new testament item.
                intent = new Intent(activity.getApplicationContext(), com.smart.cross7.bible.BookActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.nav_old_testament_completed:
                intent = new Intent(activity.getApplicationContext(), GoodNewsProgress.class);
                activity.startActivity(intent);
                break;
            case R.id.nav_settings:
                intent = new Intent(activity.getApplicationContext(), SettingsMainActivity.class);
                activity.startActivity(intent);
                break;
            case R.id.notes:
                intent = new Intent(activity.getApplicationContext(), NoteMainActivity.class);
                activity.startActivity(intent);
                break;
            default:
                // Ids not matched by the first group are tried here, and the leftovers go to a
                // third switch below.
                switch (menuItem.getItemId()) {
                    case R.id.policy:
                        intent = new Intent(activity.getApplicationContext(), PrivacyMainActivity.class);
                        activity.startActivity(intent);
                        break;
                    case R.id.rateNavigation:
                        // Rating is left entirely to the activity; no intent is built here.
                        activity.rateApp();
                        break;
                    case R.id.revised_versions:
                        intent = new Intent(activity.getApplicationContext(), RevisedStandardBookActivity.class);
                        activity.startActivity(intent);
                        break;
                    default:
                        switch (menuItem.getItemId()) {
                            // Two menu ids share the same share action through grouped case
                            // labels.
                            case R.id.shareApp:
                            case R.id.shareNavigation:
                                activity.shareApp();
                                break;
                            case R.id.todayPrayer:
                                intent = new Intent(activity.getApplicationContext(), DayPrayersActivity.class);
                                activity.startActivity(intent);
                                break;
                            case R.id.twitter:
                                Intent twitterIntent = new Intent();
                                twitterIntent.setAction(Intent.ACTION_SEND);
                                twitterIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.app");
                                twitterIntent.setType("text/plain");
                                // Twitter gets the same package-restricted share with a toast
                                // fallback; each path breaks so the verse screen is not opened as
                                // well.
                                twitterIntent.setPackage("com.twitter.android");
                                try {
                                    activity.startActivity(twitterIntent);
                                    break;
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(activity, "Twitter app not installed.", Toast.LENGTH_SHORT).show();
                                    break;
                                } catch (Exception e) {
                                    Toast.makeText(activity, "Unable to share on Twitter.", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                            case R.id.verseNavigation:
                                intent = new Intent(activity.getApplicationContext(), VerseActivity.class);
                                activity.startActivity(intent);
                                break;
                            case R.id.whatsApp:
                                Intent whatsAppIntent = new Intent();
                                whatsAppIntent.setAction(Intent.ACTION_SEND);
                                whatsAppIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.example.app");
                                whatsAppIntent.setType("text/plain");
                                // WhatsApp share, handled like the other package-restricted
                                // shares.
                                whatsAppIntent.setPackage("com.whatsapp");
                                try {
                                    activity.startActivity(whatsAppIntent);
                                    break;
                                } catch (ActivityNotFoundException e) {
                                    Toast.makeText(activity, "WhatsApp not installed.", Toast.LENGTH_SHORT).show();
                                    break;
                                } catch (Exception e) {
                                    Toast.makeText(activity, "Unable to share on WhatsApp.", Toast.LENGTH_SHORT).show();
                                    break;
                                }
                        }
                }
        }
        // Runs after every branch, including failed shares and unmatched ids, so the drawer never
        // stays open after a tap.
        activity.drawerLayout.closeDrawers();
        // Returning true tells NavigationView to show the tapped item as selected.
        return true;
    }
}
