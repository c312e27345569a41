/*
 * Checks that tapping a topic on the reading list starts VigilMainActivity with that topic's title
 * from QualeTo.topics. This holds both when the interstitial load gets no fill and when a filled
 * ad must be dismissed first. tapTopic lays out the ListView so the tapped row exists, clicks it,
 * and returns the next started intent, which is null while an ad holds the topic back.
 */
package com.smart.cross7.ads;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;

import app.qualeto.QualeTo;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.R;
import com.smart.cross7.topic.ReadingListActivity;
import com.smart.cross7.topic.VigilMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The ads stand-in on the Bible topics list: a topic opens at once without an ad, and only once a loaded ad is closed. */
@RunWith(RobolectricTestRunner.class)
public class InterstitialFlowTest {

    private static Intent tapTopic(ReadingListActivity activity, int position) {
        ListView list = activity.findViewById(R.id.titleList);
        // ListView creates its child views only in layout. At the top of the list,
        // getChildAt(position) then matches the adapter position for rows that fit in 1920 pixels.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        list.getChildAt(position).performClick();
        shadowOf(getMainLooper()).idle();
        return shadowOf(activity).getNextStartedActivity();
    }

    private static void assertOpensTopic(Intent started, int position) {
        assertNotNull(started);
        assertEquals(VigilMainActivity.class.getName(), started.getComponent().getClassName());
        // The title extra must equal column 0 of the tapped topic's row.
        assertEquals(QualeTo.topics[position][0], started.getStringExtra("title"));
    }

    @Test
    public void aTopicOpensAtOnceWithoutAnAdAndAfterTheAdIsClosedWithOne() {
        ReadingListActivity noAd = Robolectric.buildActivity(ReadingListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle(); // the load answers "no fill"
        assertNull(noAd.screen.interstitialAd);
        assertOpensTopic(tapTopic(noAd, 1), 1);

        // Makes the next interstitial load succeed, so only the second activity gets an ad.
        InterstitialAd.fillNextLoadForTest();
        ReadingListActivity withAd = Robolectric.buildActivity(ReadingListActivity.class).setup().get();
        shadowOf(getMainLooper()).idle();
        assertNotNull(withAd.screen.interstitialAd);
        assertNull(tapTopic(withAd, 2)); // the ad is on screen, the topic waits
        // Closing the shown ad releases the held tap, so the intent for topic 2 is started only
        // then and the ad reference is cleared.
        assertTrue(InterstitialAd.dismissShownForTest());
        assertOpensTopic(shadowOf(withAd).getNextStartedActivity(), 2);
        assertNull(withAd.screen.interstitialAd);
    }
}
