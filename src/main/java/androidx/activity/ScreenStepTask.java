/*
 * Dispatches one of six screen steps by action code. The steps are: rebuilding the reminder list
 * adapter, loading an interstitial ad through a callback's chapter activity, building the landing
 * screen's nine category sections, loading highlight options and handing them to a handler,
 * reporting the activity fully drawn, or writing the install profile. Each branch casts target to
 * the type it needs and does its work inline on the calling thread. The landing and highlight
 * branches pass results onward by posting another task, on success and on failure alike.
 */
package androidx.activity;

import android.content.Context;
import android.util.Log;

import androidx.appcompat.widget.UiStepTask;

import app.bible.view.InterstitialCallback;
import landing.CategorySection;
import app.listeners.AdapterUpdateTask;
import app.reminder.ui.MainActivityCallback;
import tasks.IndexedTask;

import com.smart.cross7.BibleHighlightListActivity;
import com.smart.cross7.DreamActivity;
import com.smart.cross7.InspirationActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.MorningPrayerActivity;
import com.smart.cross7.NightPrayerActivity;
import com.smart.cross7.R;
import com.smart.cross7.ReceiverMainActivity;
import com.smart.cross7.SettingsMainActivity;
import com.smart.cross7.bible.BookActivity;
import com.smart.cross7.bible_njb.BookmarksActivity;
import com.smart.cross7.bible_njb.ChapterActivity;
import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_rsv.RevisedStandardBookActivity;
import com.smart.cross7.daily.DayPrayersActivity;
import com.smart.cross7.daily.VerseActivity;
import com.smart.cross7.notes.note.NoteMainActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.quiz.BibleGamesActivity;
import com.smart.cross7.quiz.BibleLetterGamesActivity;
import com.smart.cross7.quiz.FiftyMainActivity;
import com.smart.cross7.quiz.GameActivity;
import com.smart.cross7.readings.DailyReadingsMainActivity;
import com.smart.cross7.readings.SundayReadingsActivity;
import com.smart.cross7.reference.BiblicalReferenceActivity;
import com.smart.cross7.reminder.MainActivity35;
import com.smart.cross7.reminder.ReminderAdapter;
import com.smart.cross7.song.MusicPlayerActivity;
import com.smart.cross7.story.BibleStoryActivity;
import com.smart.cross7.topic.ReadingListActivity;

import java.util.ArrayList;

/**
 * Runs the step chosen by action. Any action other than 0 to 4 rebuilds the reminder adapter, and
 * target must be the type the chosen branch casts to.
 */
public final class ScreenStepTask implements Runnable {
    public final Object target;
    public final int action;

    /**
     * Arguments come as action then target, the reverse of ActivityStepTask; target is typed
     * Object because the branches need activities, a callback or a plain Context.
     */
    public ScreenStepTask(final int i, final Object o) {
        this.action = i;
        this.target = o;
    }

    @Override
    public final void run() {
        // Each case returns, so none falls through into the next, and the order of the cases does
        // not matter.
        switch (action) {
            default: {
                // Both the activity's adapter field and the RecyclerView end up pointing at the
                // same new ReminderAdapter, whose callback wraps this activity.
                final MainActivity35 mainActivity35 = (MainActivity35) this.target;
                // Each run builds a new adapter over the current reminders list and replaces the
                // one on the RecyclerView.
                final ReminderAdapter adapter = mainActivity35.adapter = new ReminderAdapter(mainActivity35.reminders, new MainActivityCallback(mainActivity35));
                // setAdapter changes a view, and Android views are changed on the UI thread, so
                // this action must be run there.
                mainActivity35.recyclerView.setAdapter(adapter);
                return;
            }
            case 4: {
                // Here target is the callback, not the activity, so the ad load goes through its
                // activity field.
                final ChapterActivity chapterActivity = ((InterstitialCallback) this.target).activity;
                // Only the callback's activity field is read; the callback is not otherwise used
                // here.
                chapterActivity.loadInterstitialAd();
                return;
            }
            case 3: {
                // Builds the whole landing list on the calling thread and leaves showing it to the
                // posted UI task; items belongs to the activity, so the sections stay there after
                // this task ends.
                final LandingBibleMainActivity landingBibleMainActivity = (LandingBibleMainActivity) this.target;
                // Sections are appended to items without clearing it first, so running this twice
                // lists every section twice.
                try {
                    // Raw ArrayList, so items from createItem go in unchecked; each list becomes
                    // one CategorySection, in the order the sections are added.
                    final ArrayList bibleVersions = new ArrayList<>();
                    // Item ids run 1 to 28 across all sections in order, each section continuing
                    // from the last. Daily Devotions starts at 7, after three Bible Versions items
                    // and three Catholic Missals items.
                    bibleVersions.add(landingBibleMainActivity.createItem(1, R.drawable.bible_ios, BookActivity.class, "Good News", "GNB Bible Version"));
                    bibleVersions.add(landingBibleMainActivity.createItem(2, R.drawable.bible_ios, com.smart.cross7.bible_njb.BookActivity.class, "New Jerusalem", "NJB Bible Version"));
                    bibleVersions.add(landingBibleMainActivity.createItem(3, R.drawable.bible_ios, RevisedStandardBookActivity.class, "Revised Standard", "RSV Bible Version"));
                    // Sections go into items in display order, with Bible Versions first.
                    landingBibleMainActivity.items.add(new CategorySection("Bible Versions", bibleVersions));
                    final ArrayList catholicMissals = new ArrayList<>();
                    // Ids 4 to 6 continue from where Bible Versions stopped, at 3.
                    catholicMissals.add(landingBibleMainActivity.createItem(4, R.drawable.bible_ios, DailyReadingsMainActivity.class, "Daily Missal", "GNB Bible Version"));
                    catholicMissals.add(landingBibleMainActivity.createItem(5, R.drawable.bible_ios, SundayReadingsActivity.class, "Sunday Readings", "Yearly readings"));
                    catholicMissals.add(landingBibleMainActivity.createItem(6, R.drawable.bible_ios, RevisedStandardBookActivity.class, "Revised Standard", "RSV Bible Version"));
                    landingBibleMainActivity.items.add(new CategorySection("Catholic Missals", catholicMissals));
                    final ArrayList dailyDevotions = new ArrayList<>();
                    // The four devotion items take ids 7 to 10.
                    dailyDevotions.add(landingBibleMainActivity.createItem(7, R.drawable.hands_in_prayers, DayPrayersActivity.class, "Daily Prayers", "Your Daily Prayers"));
                    dailyDevotions.add(landingBibleMainActivity.createItem(8, R.drawable.bible_filled, VerseActivity.class, "Daily Verses", "Daily Verses"));
                    dailyDevotions.add(landingBibleMainActivity.createItem(9, R.drawable.iterate2, MorningPrayerActivity.class, "Morning Prayers", "Routine Prayers"));
                    dailyDevotions.add(landingBibleMainActivity.createItem(10, R.drawable.hands_in_prayers, NightPrayerActivity.class, "Night Prayers", "Night Prayers"));
                    landingBibleMainActivity.items.add(new CategorySection("Daily Devotions", dailyDevotions));
                    final ArrayList bibleTools = new ArrayList<>();
                    // Bible Tools uses ids 11 to 14, three with bible_icons and one with the
                    // calendar icon.
                    bibleTools.add(landingBibleMainActivity.createItem(11, R.drawable.bible_icons, BaseActivity.class, "Bible Plan", "Bible Reading Plans"));
                    bibleTools.add(landingBibleMainActivity.createItem(12, R.drawable.bible_icons, BiblicalReferenceActivity.class, "Bible References", "Bible Citations"));
                    bibleTools.add(landingBibleMainActivity.createItem(13, R.drawable.bible_icons, ReadingListActivity.class, "Bible Topic", "Bible Topics"));
                    bibleTools.add(landingBibleMainActivity.createItem(14, R.drawable.calendar, InspirationActivity.class, "Inspiration Verses", "Get Inspired"));
                    landingBibleMainActivity.items.add(new CategorySection("Bible Tools", bibleTools));
                    final ArrayList bookmarksAndNotes = new ArrayList<>();
                    // Ids 15 to 18; the two bookmark screens share bookmark24, and the highlight
                    // and notes screens share highlight24.
                    bookmarksAndNotes.add(landingBibleMainActivity.createItem(15, R.drawable.bookmark24, BookmarksActivity.class, "NJB Bookmark", "NJB Verses"));
                    bookmarksAndNotes.add(landingBibleMainActivity.createItem(16, R.drawable.bookmark24, com.smart.cross7.bible.BookmarksActivity.class, "GNB Bookmark", "GNB Verses"));
                    bookmarksAndNotes.add(landingBibleMainActivity.createItem(17, R.drawable.highlight24, HighligthMainActivity.class, "NJB Highlights", "Verse Highlights"));
                    bookmarksAndNotes.add(landingBibleMainActivity.createItem(18, R.drawable.highlight24, NoteMainActivity.class, "Notes", "Your Bible Notes"));
                    landingBibleMainActivity.items.add(new CategorySection("Bookmarks & Notes", bookmarksAndNotes));
                    final ArrayList gamesAndFun = new ArrayList<>();
                    // Ids 19 to 22 for the four game screens.
                    gamesAndFun.add(landingBibleMainActivity.createItem(19, R.drawable.quizlet, FiftyMainActivity.class, "Bible Quiz", "Bible Trivia"));
                    gamesAndFun.add(landingBibleMainActivity.createItem(20, R.drawable.bible_icons, BibleLetterGamesActivity.class, "Bible Game", "Test Your Brain"));
                    gamesAndFun.add(landingBibleMainActivity.createItem(21, R.drawable.bible_icons, BibleGamesActivity.class, "Bible Puzzle", "Bible Games"));
                    gamesAndFun.add(landingBibleMainActivity.createItem(22, R.drawable.bible_icons, GameActivity.class, "Verse Game", "Guess Verse"));
                    landingBibleMainActivity.items.add(new CategorySection("Games & Fun", gamesAndFun));
                    final ArrayList reminders = new ArrayList<>();
                    // Only two reminder items, ids 23 and 24, so the next section starts at 25.
                    reminders.add(landingBibleMainActivity.createItem(23, R.drawable.reminder, ReceiverMainActivity.class, "Quick Reminder", "Quick Reminders"));
                    reminders.add(landingBibleMainActivity.createItem(24, R.drawable.calendar, MainActivity35.class, "Bible Reminder", "Set Reminder"));
                    landingBibleMainActivity.items.add(new CategorySection("Reminders", reminders));
                    final ArrayList mediaAndLearning = new ArrayList<>();
                    // Ids 25 to 27.
                    mediaAndLearning.add(landingBibleMainActivity.createItem(25, R.drawable.songs_hymns, MusicPlayerActivity.class, "Audio Hymns", "Nice MP3 Songs"));
                    mediaAndLearning.add(landingBibleMainActivity.createItem(26, R.drawable.bible_icons, BibleStoryActivity.class, "Bible Story", "Bible Stories"));
                    mediaAndLearning.add(landingBibleMainActivity.createItem(27, R.drawable.dreams, DreamActivity.class, "Dreams", "Types Of Dreams"));
                    landingBibleMainActivity.items.add(new CategorySection("Media & Learning", mediaAndLearning));
                    final ArrayList support = new ArrayList<>();
                    // The single support item ends the run at id 28, the highest id in the list.
                    support.add(landingBibleMainActivity.createItem(28, R.drawable.information, SettingsMainActivity.class, "Feedback", "Contact Us"));
                    // With this add, one successful run leaves nine sections in items, holding 28
                    // items in all.
                    landingBibleMainActivity.items.add(new CategorySection("Support", support));
                    // Posted to the UI thread only once all nine sections are in items.
                    landingBibleMainActivity.runOnUiThread(new UiStepTask(1, landingBibleMainActivity));
                }
                catch (Exception ex) {
                    // A failure part-way leaves the sections already added in items, and the error
                    // path posts a different task.
                    Log.e("LandingMainActivity", "Error adding categories: " + ex.getMessage());
                    // CategoryErrorTask with code 3 is the failure follow-up, posted on the same
                    // activity as the success task; only the message, not the stack trace, was
                    // logged above.
                    landingBibleMainActivity.runOnUiThread(new androidx.lifecycle.CategoryErrorTask(3, landingBibleMainActivity));
                }
                return;
            }
            case 2: {
                // This branch hands work over through the activity's handler rather than
                // runOnUiThread, so results run on whichever looper that handler belongs to.
                final BibleHighlightListActivity bibleHighlightListActivity = (BibleHighlightListActivity) this.target;
                try {
                    // Options are built on this thread and handed over through handler on both
                    // success and failure.
                    final ArrayList createHighlightOptions = BibleHighlightListActivity.createHighlightOptions();
                    // AdapterUpdateTask receives both the activity and the newly built list, so
                    // the adapter update runs on the handler's thread.
                    bibleHighlightListActivity.handler.post(new AdapterUpdateTask(bibleHighlightListActivity, createHighlightOptions));
                    return;
                }
                catch (Exception ex) {
                    Log.e("BibleHighlightList", "Error loading highlight options", ex);
                    // On failure, IndexedTask with code 1 is posted in place of the adapter
                    // update, after the full exception has been logged.
                    bibleHighlightListActivity.handler.post(new IndexedTask(1, bibleHighlightListActivity));
                    return;
                }
            }
            case 0: {
                ((ComponentActivity) this.target).reportFullyDrawn();
                return;
            }
            case 1: {
                // Writes the profile inline on the calling thread.
                androidx.profileinstaller.ProfileInstaller.writeProfile((Context) this.target);
                return;
            }
        }
    }
}
