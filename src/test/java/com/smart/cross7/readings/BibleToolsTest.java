/*
 * Covers three reading screens under Robolectric, using the statically imported Rd helpers: the
 * reference themes and their detail, the topics and their detail, and the plan topics with their
 * day lists and completion dialog. Each test starts a list activity, taps a row or button, and
 * follows the next started intent into the detail activity. It then checks that activity's text,
 * its ads or its stored progress.
 */
package com.smart.cross7.readings;

import static com.smart.cross7.readings.Rd.*;
import static org.junit.Assert.*;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import app.qualeto.QualeTo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.R;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.plan.BiblePlanListActivity;
import com.smart.cross7.reference.BiblicalActivityDetail;
import com.smart.cross7.reference.BiblicalReferenceActivity;
import com.smart.cross7.topic.ReadingListActivity;
import com.smart.cross7.topic.VigilMainActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Bible references, Bible topics and Bible plans. */
@RunWith(RobolectricTestRunner.class)
public class BibleToolsTest {
    @Before
    public void setUp() {
        Rd.setUp();
    }

    static View row(ListView list, int i) {
        // A ListView has no child views until it is laid out, and getChildAt counts only on-screen
        // rows, so the list is laid out before the row is fetched.
        layout(list);
        return list.getChildAt(i);
    }

    @Test
    public void referencesListThemesAndAThemeShowsItsCitations() throws Exception {
        BiblicalReferenceActivity a = start(BiblicalReferenceActivity.class, null);
        View row = row(a.findViewById(R.id.titleList), 1);
        assertEquals("Faith", ((TextView) row.findViewById(R.id.rowTitle)).getText().toString());
        row.performClick();
        // Primed after the tap but before the detail activity is followed, so it is the detail
        // screen's ad load that gets filled.
        InterstitialAd.fillNextLoadForTest();
        BiblicalActivityDetail d = follow(next(a));
        assertEquals("Faith", ((TextView) d.findViewById(R.id.detailTitle)).getText().toString());
        assertTrue(((TextView) d.findViewById(R.id.detailBody)).getText().toString().startsWith("Hebrews 11:1"));
        // Going back with a loaded ad shows it, clears the reference to it and stamps
        // lastAdShownAt before the activity finishes.
        d.onBackPressed();
        assertNull(d.interstitialAd);
        assertTrue(d.lastAdShownAt > 0);
        assertTrue(d.isFinishing());
    }

    @Test
    public void topicsListTheTopicsAndATopicGoesHome() throws Exception {
        ReadingListActivity a = start(ReadingListActivity.class, null);
        ListView list = a.findViewById(R.id.titleList);
        // There is one list row per entry of QualeTo.topics; row 0's title is the first field of
        // the first entry.
        assertEquals(QualeTo.topics.length, list.getAdapter().getCount());
        row(list, 0).performClick();
        VigilMainActivity v = follow(next(a));
        assertEquals(QualeTo.topics[0][0], ((TextView) v.findViewById(R.id.detailTitle)).getText().toString());
        assertTrue(((TextView) v.findViewById(R.id.detailBody)).getText().toString().startsWith("What does God say"));
        click(v, R.id.homeButton);
        assertEquals(HomeActivity.class.getName(), next(v).getComponent().getClassName());
        assertTrue(v.isFinishing());

        InterstitialAd.fillNextLoadForTest();
        // A detail opened with the ad primed holds back the home navigation until the ad closes:
        // nothing starts on the click, and HomeActivity follows only once the ad is dismissed.
        v = follow(new Intent(a, VigilMainActivity.class).putExtra("title", "T").putExtra("detail", "D"));
        click(v, R.id.homeButton);
        assertNull(next(v));
        assertTrue(InterstitialAd.dismissShownForTest());
        assertEquals(HomeActivity.class.getName(), next(v).getComponent().getClassName());
    }

    @Test
    public void planTopicsOpenTheirDaysAndACompletedDayShows100AfterARestart() throws Exception {
        BaseActivity b = start(BaseActivity.class, null);
        int[] buttons = {R.id.faithButton, R.id.loveButton, R.id.prayerButton, R.id.pardonButton, R.id.fearButton, R.id.familyButton, R.id.warfareButton, R.id.holinessButton};
        String[] topics = {"faith", "love", "prayer", "pardon", "fear", "family", "warfare", "holiness"};
        // Each of the eight buttons passes its topic in lower case as the "topic" extra.
        for (int i = 0; i < buttons.length; i++) {
            click(b, buttons[i]);
            assertEquals(topics[i], next(b).getStringExtra("topic"));
        }
        click(b, R.id.faithButton);
        Intent faith = next(b);
        BiblePlanListActivity p = follow(faith);
        ListView list = p.findViewById(R.id.listView);
        // The faith plan lists four days, and row 1 is Day 2.
        assertEquals(4, list.getAdapter().getCount());
        row(list, 1).performClick();
        // Fragment transactions commit asynchronously, so the main thread is allowed to run before
        // the dialog is looked up by its tag.
        idle();
        DialogFragment dialog = (DialogFragment) p.getSupportFragmentManager().findFragmentByTag("PlanDetailDialog");
        assertEquals("Day 2", ((TextView) dialog.getView().findViewById(R.id.dayTextView)).getText().toString());
        dialog.getView().findViewById(R.id.completeButton).performClick();
        idle();
        // Completing the day sets its row's progress bar to 100.
        assertEquals(100, ((ProgressBar) row(list, 1).findViewById(R.id.progressBar)).getProgress());

        // Following the same intent again builds a new list that must read back the stored
        // completion: Day 2 stays at 100 with its completed label, and Day 1 stays at 0.
        p = follow(faith);
        View day2 = row(p.findViewById(R.id.listView), 1);
        assertEquals(100, ((ProgressBar) day2.findViewById(R.id.progressBar)).getProgress());
        assertEquals(View.VISIBLE, day2.findViewById(R.id.completedTextView).getVisibility());
        assertEquals(0, ((ProgressBar) row(p.findViewById(R.id.listView), 0).findViewById(R.id.progressBar)).getProgress());
    }
}
