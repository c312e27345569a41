/*
 * Robolectric tests that build the settings, privacy, prayer-page, Daily Prayers and Daily Verse
 * screens and check what each one shows or starts. The daily tests work out the expected entry
 * from the same asset file and today's day of year, so they hold on any date. Some state is shared
 * across tests: the app_prefs preferences that resumeDaily writes, the ShadowDialog record it
 * resets, and the ad load that InterstitialAd.fillNextLoadForTest sets up for the next activity
 * built.
 */
package com.smart.cross7.home;

import static com.smart.cross7.home.Ui.idle;
import static com.smart.cross7.home.Ui.next;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.core.app.NavUtils;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.DreamActivity;
import com.smart.cross7.InspirationActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.MorningPrayerActivity;
import com.smart.cross7.NightPrayerActivity;
import com.smart.cross7.PrivacyMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.SettingsMainActivity;
import com.smart.cross7.daily.DayPrayersActivity;
import com.smart.cross7.daily.VerseActivity;


import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWebView;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/** Settings, privacy, the prayer pages, Daily Prayers and Daily Verse. */
@RunWith(RobolectricTestRunner.class)
public class PagesTest {
    /**
     * Application context, used only to open the asset files that the expected values are read
     * from.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    /**
     * installSenders must run first so the share and link intents can resolve. The layout call
     * makes the ListView create its seven row views; without it getChildCount is 0 and there is
     * nothing to click.
     */
    @Test
    public void settingsRowsDoTheirJobs() {
        Ui.installSenders();
        SettingsMainActivity a = Robolectric.buildActivity(SettingsMainActivity.class).setup().get();
        Ui.layout(a);
        ListView list = a.findViewById(R.id.settingsListView);
        assertEquals(7, list.getChildCount());
        List<Intent> opened = new ArrayList<>();
        // Rows are clicked in order and the intent each click produced, as next returns it, is
        // kept at that row's index: 0 is sharing, 1 mail, 2 the store page, 3 privacy, and 4 to 6
        // the outside links.
        for (int i = 0; i < 7; i++) {
            list.getChildAt(i).performClick();
            opened.add(next(a));
        }
        // Rows 0 and 1 open a chooser, so the send or mail intent to check is the one wrapped in
        // the chooser's EXTRA_INTENT.
        Intent share = opened.get(0).getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id=com.smart.cross7"));
        Intent mail = opened.get(1).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("App Name: Good News Bible", mail.getStringExtra(Intent.EXTRA_SUBJECT));
        assertTrue(mail.getStringExtra(Intent.EXTRA_TEXT).contains("App Version Name: 1.0.73"));
        assertTrue(opened.get(2).getDataString().endsWith("details?id=com.smart.cross7"));
        assertEquals(PrivacyMainActivity.class.getName(), opened.get(3).getComponent().getClassName());
        assertEquals("https://wa.me/15550100000", opened.get(4).getDataString());
        assertEquals("https://t.me/examplechannel", opened.get(5).getDataString());
        assertEquals("https://www.facebook.com/share/example/", opened.get(6).getDataString());
    }

    /**
     * The shadow WebView only records the URL it was asked to load, so the test fires the client's
     * page callbacks itself to drive the loading dialog.
     */
    @Test
    public void privacyPageLoadsWithItsLoadingDialog() {
        PrivacyMainActivity a = Robolectric.buildActivity(PrivacyMainActivity.class).setup().get();
        ShadowWebView web = shadowOf(a.webView);
        assertEquals("https://policy.example/privacy", web.getLastLoadedUrl());
        web.getWebViewClient().onPageStarted(a.webView, "https://policy.example/privacy", null);
        // Kept so the test can check that the dialog shown for the first start is closed as well,
        // not only the one the field holds at the end.
        android.app.ProgressDialog first = a.progressDialog;
        assertTrue(first.isShowing());
        // A redirect starts a second page before the first finishes.
        web.getWebViewClient().onPageStarted(a.webView, "https://policy.example/privacy/", null);
        // One finish must close every dialog that both starts opened; if the first dialog stayed
        // open, the last assertion fails.
        web.getWebViewClient().onPageFinished(a.webView, "https://policy.example/privacy/");
        assertFalse(a.progressDialog.isShowing());
        assertFalse(first.isShowing());
    }

    /** Each prayer page shows its asset page under its title, with Up to the launcher and Back through the page's history. */
    @Test
    public void prayerPagesLoadTheirAssets() throws Exception {
        // Each row pairs a screen with its asset file and its title; the title must appear both as
        // the file's h1 heading and on the action bar.
        Object[][] pages = {
                {DreamActivity.class, "dreams.html", "Dream Types"},
                {InspirationActivity.class, "inspiration.html", "Inspirational Verses"},
                {MorningPrayerActivity.class, "morning.html", "Morning Prayers"},
                {NightPrayerActivity.class, "night_prayers.html", "Night Prayers"}};
        for (Object[] p : pages) {
            // The cast is unchecked because the array holds plain Objects; every first column is
            // an Activity subclass.
            ActivityController<? extends Activity> c = Robolectric.buildActivity((Class<? extends Activity>) p[0]).setup();
            androidx.appcompat.app.AppCompatActivity a = (androidx.appcompat.app.AppCompatActivity) c.get();
            WebView web = a.findViewById(R.id.webview);
            assertEquals("file:///android_asset/" + p[1], shadowOf(web).getLastLoadedUrl());
            // Reading the asset itself ties the expected title to the file's contents, not only to
            // the screen's own text.
            try (BufferedReader in = new BufferedReader(new InputStreamReader(a.getAssets().open((String) p[1])))) {
                assertTrue(in.lines().anyMatch(l -> l.contains("<h1>" + p[2] + "</h1>")));
            }
            assertEquals(p[2], a.getSupportActionBar().getTitle());
            // With history to go back to, Back must step the WebView back once and leave the
            // screen open instead of finishing it.
            shadowOf(web).setCanGoBack(true);
            a.onBackPressed();
            assertEquals(1, shadowOf(web).getGoBackInvocations());
            assertFalse(a.isFinishing());
            // clickMenuItem returns true only when the screen handled Up, and the parent intent it
            // resolves must name the launcher.
            assertTrue(shadowOf(a).clickMenuItem(android.R.id.home));
            assertEquals(LandingBibleMainActivity.class.getName(), NavUtils.getParentActivityIntent(a).getComponent().getClassName());
        }
    }

    /**
     * Reads a whole asset into a list with one entry per line, keeping empty lines, so list
     * indices match the file's line numbers minus one; try-with-resources closes the stream.
     */
    private static List<String> lines(Context ctx, String asset) throws Exception {
        try (BufferedReader in = new BufferedReader(new InputStreamReader(ctx.getAssets().open(asset)))) {
            List<String> out = new ArrayList<>();
            in.lines().forEach(out::add);
            return out;
        }
    }

    /**
     * Calendar counts the day of year from 1, which is why the callers subtract 1 before taking
     * the modulo.
     */
    private static int today() {
        return Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
    }

    @Test
    public void dailyPrayersStartWithTheDaysPrayer() throws Exception {
        DayPrayersActivity a = Robolectric.buildActivity(DayPrayersActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        // The adapter is set after background work, so the test waits for it and only then lays
        // out the rows.
        Ui.until(() -> list.getAdapter() != null);
        Ui.layout(a);
        List<String> set = lines(ctx, "daily_prayers.txt");
        assertEquals(set.size(), list.getAdapter().getCount());
        // The first row must be entry (day - 1) mod count: on day 40 with 30 prayers that is 39 %
        // 30 = 9. The pipe is escaped because split takes a regex; field 0 shows in text1 and
        // field 1 in text2.
        String[] first = set.get((today() - 1) % set.size()).split("\\|");
        assertEquals(first[0], ((TextView) list.getChildAt(0).findViewById(android.R.id.text1)).getText().toString());
        assertEquals(first[1], ((TextView) list.getChildAt(0).findViewById(android.R.id.text2)).getText().toString());
    }

    @Test
    public void dailyVerseShowsTheDaysVerse() throws Exception {
        VerseActivity v = Robolectric.buildActivity(VerseActivity.class).setup().get();
        TextView verse = v.findViewById(R.id.dailyVerse);
        // The verse is filled in asynchronously, so the test waits until the text is non-empty.
        Ui.until(() -> verse.getText().length() > 0);
        List<String> verses = lines(ctx, "daily_verses.txt");
        String[] pick = verses.get((today() - 1) % verses.size()).split("\\|");
        // The screen shows the second field, a blank line, then the first, so a line a|b is
        // expected as b, two newlines, then a.
        assertEquals(pick[1] + "\n\n" + pick[0], verse.getText().toString());
    }

    /**
     * Seeds the first-launch time and the rated flag, opens Daily Prayers, and returns the dialog
     * that launch showed, or null. commit writes synchronously, so the values are stored before
     * onCreate reads them, and resetting ShadowDialog first keeps an earlier test's dialog from
     * being returned.
     */
    private static Dialog resumeDaily(long firstLaunch, boolean rated) {
        SharedPreferences p = RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", Context.MODE_PRIVATE);
        p.edit().putLong("first_launch_time", firstLaunch).putBoolean("has_rated", rated).commit();
        ShadowDialog.reset();
        Robolectric.buildActivity(DayPrayersActivity.class).setup();
        return ShadowDialog.getLatestDialog();
    }

    /** "Rate Us" shows once 3 days have passed since the first launch, and never after rating. */
    @Test
    public void ratePromptAfterThreeDays() {
        // Milliseconds in a day: 86,400,000.
        long day = 24L * 60 * 60 * 1000;
        long now = System.currentTimeMillis();
        // A first-launch time of 0 counts as no record: there is no prompt, and the launch stores
        // a real, positive time.
        assertNull(resumeDaily(0, false));
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).getLong("first_launch_time", 0) > 0);
        // One minute short of 3 days shows nothing, and 4 days shows nothing once rated. The
        // one-minute margins keep each case clear of the exact boundary, since now is read before
        // the activity reads the clock.
        assertNull(resumeDaily(now - 3 * day + 60_000, false));
        assertNull(resumeDaily(now - 4 * day, true));
        // One minute past 3 days, unrated, is the only case that prompts.
        AlertDialog prompt = (AlertDialog) resumeDaily(now - 3 * day - 60_000, false);
        assertTrue(prompt.isShowing());
        prompt.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        // Clicking the positive button must record has_rated; idle runs whatever the click posted
        // before the preference is read.
        idle();
        assertTrue(RuntimeEnvironment.getApplication().getSharedPreferences("app_prefs", 0).getBoolean("has_rated", false));
    }

    /** Back leaves Daily Prayers at once without an ad; with one loaded it shows it and leaves when it is dismissed. */
    @Test
    public void dailyPrayersBackShowsOrSkipsTheInterstitial() {
        // With no ad filled, idle lets the load attempt finish, leaving no ad and no pending load,
        // so Back finishes the screen at once.
        DayPrayersActivity plain = Robolectric.buildActivity(DayPrayersActivity.class).setup().get();
        idle();
        assertNull(plain.interstitialAd);
        assertFalse(plain.adLoadPending.get());
        plain.getOnBackPressedDispatcher().onBackPressed();
        assertTrue(plain.isFinishing());

        // Makes the next ad load succeed, so this second screen gets an ad. Back then shows the ad
        // instead of finishing, and dismissing the shown ad is what finishes the screen.
        InterstitialAd.fillNextLoadForTest();
        DayPrayersActivity withAd = Robolectric.buildActivity(DayPrayersActivity.class).setup().get();
        idle();
        assertNotNull(withAd.interstitialAd);
        withAd.getOnBackPressedDispatcher().onBackPressed();
        assertFalse(withAd.isFinishing());
        assertTrue(InterstitialAd.dismissShownForTest());
        assertTrue(withAd.isFinishing());
    }
}
