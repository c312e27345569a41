/*
 * Exercises the story list and the story detail screen, and how both treat the interstitial ad
 * field. Tests build the list, click a row and take the intent it started, then build the detail
 * screen from that intent so it gets the same extras. Ad loads finish through posted callbacks, so
 * idle runs the main looper before interstitialAd is checked; InterstitialAd.fillNextLoadForTest
 * makes the next load succeed and dismissShownForTest closes a showing ad, reporting whether one
 * was showing.
 */
package com.smart.cross7.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.R;
import com.smart.cross7.story.BibleStoryActivity;
import com.smart.cross7.story.DetailActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The story list, a story's detail, and the ads around them (through the ads stand-in). */
@RunWith(RobolectricTestRunner.class)
public class StoriesTest {

    /**
     * Runs every task queued on the main looper, including ad load callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String text(DetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity consumes the intent and gives null when nothing was started.
     */
    private static Intent openStory(BibleStoryActivity list, int position) {
        ListView view = list.findViewById(R.id.listView);
        view.performItemClick(null, position, position);
        return shadowOf(list).getNextStartedActivity();
    }

    @Test
    public void listsTheTenStories() {
        BibleStoryActivity a = Robolectric.buildActivity(BibleStoryActivity.class).setup().get();
        ListView list = a.findViewById(R.id.listView);
        assertEquals(10, list.getAdapter().getCount());
        TextView row = list.getAdapter().getView(1, null, list).findViewById(R.id.storyTitle);
        assertEquals("Noah's Ark", row.getText().toString());
    }

    @Test
    public void aStoryOpensWithItsTitleTextAndReference_andBackLeaves() {
        BibleStoryActivity a = Robolectric.buildActivity(BibleStoryActivity.class).setup().get();
        idle(); // the stand-in answers "no fill": stories open without an ad
        // Without a filled load the field stays null, so opening a story starts the detail screen
        // at once.
        assertNull(a.interstitialAd);
        Intent intent = openStory(a, 2);
        assertEquals(DetailActivity.class.getName(), intent.getComponent().getClassName());

        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        assertEquals("David and Goliath", text(d, R.id.detailTitle));
        // A length floor is used as a loose check that the full story body, not a placeholder, was
        // bound.
        assertTrue(text(d, R.id.detailContent).length() > 100);
        assertTrue(text(d, R.id.detailVerse).startsWith("Reference: 1 Samuel"));
        // No ad is loaded here, so back finishes the screen.
        d.onBackPressed();
        assertTrue(d.isFinishing());

        // Built with no intent extras, the screen falls back to its "not available" texts.
        DetailActivity empty = Robolectric.buildActivity(DetailActivity.class).setup().get();
        assertEquals("Title not available", text(empty, R.id.detailTitle));
        assertEquals("Reference not available", text(empty, R.id.detailVerse));
    }

    @Test
    public void aLoadedAdShowsBeforeTheStoryAndReloadsWhenClosed() {
        // Armed before setup so the load started while the activity is created succeeds.
        InterstitialAd.fillNextLoadForTest();
        BibleStoryActivity a = Robolectric.buildActivity(BibleStoryActivity.class).setup().get();
        idle();
        assertNotNull(a.interstitialAd);
        Intent intent = openStory(a, 0);
        idle();
        assertNotNull(intent);
        assertNull(a.interstitialAd); // shown, so dropped
        // Armed again before dismissing, because closing the ad starts a fresh load.
        InterstitialAd.fillNextLoadForTest();
        assertTrue(InterstitialAd.dismissShownForTest());
        idle();
        // The reload after dismissal filled, so the list holds a new ad.
        assertNotNull(a.interstitialAd);

        InterstitialAd.fillNextLoadForTest();
        // The detail screen starts its own load, so another fill is armed for it.
        DetailActivity d = Robolectric.buildActivity(DetailActivity.class, intent).setup().get();
        idle();
        assertNotNull(d.interstitialAd);
        d.onBackPressed(); // the ad shows instead of leaving
        assertFalse(d.isFinishing());
    }
}
