package com.smart.cross7.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.R;
import com.smart.cross7.bible.ChapterActivity;
import com.smart.cross7.bible.VerseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Issue 3: the Good News chapter grid opens a chapter at once without an ad, and after the ad when one is loaded. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialFlowTest {

    private ChapterActivity openGenesis() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ChapterActivity.class)
                .putExtra("book_id", 6630).putExtra("book_name", "Genesis")
                .putExtra("short_title", "Gen").putExtra("total_verse", "1533");
        ChapterActivity activity = Robolectric.buildActivity(ChapterActivity.class, intent).setup().get();
        shadowOf(getMainLooper()).idle(); // ads initialise, the first load answers
        return activity;
    }

    private Intent tapChapter(ChapterActivity activity, int position) {
        RecyclerView grid = activity.findViewById(R.id.chapterRecyclerView);
        grid.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        grid.layout(0, 0, 1080, 1920);
        grid.findViewHolderForAdapterPosition(position).itemView.performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensChapter3(Intent started) {
        assertNotNull(started);
        assertEquals(VerseActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(3, started.getIntExtra("position", 0));
        assertEquals("Genesis", started.getStringExtra("book_name"));
    }

    @Test
    public void withNoAdTheChapterOpensAtOnce() {
        ChapterActivity activity = openGenesis();
        assertNull(activity.interstitialAd);
        assertOpensChapter3(tapChapter(activity, 2));
    }

    @Test
    public void withALoadedAdTheChapterOpensWhenTheAdIsDismissed() {
        InterstitialAd.fillNextLoadForTest();
        ChapterActivity activity = openGenesis();
        assertNotNull(activity.interstitialAd);
        assertNull(tapChapter(activity, 2)); // the ad is on screen, the chapter waits
        assertTrue(InterstitialAd.dismissShownForTest());
        shadowOf(getMainLooper()).idle();
        assertOpensChapter3(shadowOf(activity).getNextStartedActivity());
        assertNull(activity.interstitialAd);
    }
}
