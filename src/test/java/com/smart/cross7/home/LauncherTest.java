/*
 * Drives LandingBibleMainActivity and HomeActivity through their category lists, drawer, dialog,
 * menu and buttons, checking which intent each control starts. Where an intent names an activity,
 * the test starts it and records any Throwable returned by Ui.start as a failure. Favourites
 * written to the landing screen's preferences are read back by a new landing screen and by
 * FavoriteFeatureActivity. Interstitial behaviour is steered with InterstitialAd's fill and
 * dismiss helpers.
 */
package com.smart.cross7.home;

import static com.smart.cross7.home.Ui.idle;
import static com.smart.cross7.home.Ui.next;
import static com.smart.cross7.home.Ui.row;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.MenuItem;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import androidx.core.view.GravityCompat;
import androidx.recyclerview.widget.RecyclerView;

import app.features.FavoriteItem;

import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.BibleHighlightListActivity;
import com.smart.cross7.HomeActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.R;
import com.smart.cross7.ReceiverMainActivity;
import com.smart.cross7.SettingsMainActivity;
import com.smart.cross7.landing.FavoriteFeatureActivity;

import landing.CategorySection;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The launcher as the app starts and the second home, driven through their views. */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {
    /**
     * The Robolectric application context, used here for the package name in the drawer test.
     */
    private final Context ctx = RuntimeEnvironment.getApplication();

    @Test
    public void launcherShowsItsCategories() throws Exception {
        LandingBibleMainActivity a = Ui.landing();
        // Each category row holds its own nested featuresRecyclerView, found inside the outer
        // row's view; row 8 of the outer list is titled Support.
        View first = row(a, a.categoryRecycler, 0);
        assertEquals("Bible Versions", ((TextView) first.findViewById(R.id.categoryTitle)).getText().toString());
        RecyclerView features = first.findViewById(R.id.featuresRecyclerView);
        assertEquals("Good News", ((TextView) row(a, features, 0).findViewById(R.id.featureTitle)).getText().toString());
        assertEquals("Support", ((TextView) row(a, a.categoryRecycler, 8).findViewById(R.id.categoryTitle)).getText().toString());
    }

    /** Every feature tile of the catalog opens its own screen, and that screen starts. */
    @Test
    public void everyFeatureOpensAScreenThatStarts() throws Exception {
        LandingBibleMainActivity a = Ui.landing();
        List<String> failures = new ArrayList<>();
        int count = 0;
        for (int c = 0; c < a.items.size(); c++) {
            CategorySection section = a.items.get(c);
            for (int f = 0; f < section.features.size(); f++) {
                // The nested list is looked up again for every feature instead of being kept from
                // the previous pass.
                RecyclerView list = row(a, a.categoryRecycler, c).findViewById(R.id.featuresRecyclerView);
                row(a, list, f).performClick();
                Intent intent = next(a);
                FavoriteItem item = section.features.get(f);
                // The started component must equal the feature's activityClass; the item title
                // labels a mismatch.
                assertEquals(item.title, item.activityClass.getName(), intent.getComponent().getClassName());
                Throwable t = Ui.start(intent);
                // A failing screen is recorded, not thrown, so one run reports every failure
                // together.
                if (t != null) failures.add(item.title + ": " + t);
                count++;
            }
        }
        // Exactly 28 tiles must have been clicked, so adding or removing a feature changes this
        // count.
        assertEquals(28, count);
        assertTrue(failures.toString(), failures.isEmpty());
    }

    /** Every drawer entry that opens a screen opens one that starts; the rest share or rate. */
    @Test
    public void drawerEntriesOpenScreensThatStart() throws Exception {
        LandingBibleMainActivity a = Ui.landing();
        NavigationView nav = a.findViewById(R.id.nav_view);
        List<String> failures = new ArrayList<>();
        int screens = 0;
        for (int i = 0; i < nav.getMenu().size(); i++) {
            MenuItem item = nav.getMenu().getItem(i);
            // The drawer is opened without animation before each pick.
            a.drawerLayout.openDrawer(GravityCompat.START, false);
            nav.getMenu().performIdentifierAction(item.getItemId(), 0);
            Intent intent = next(a);
            assertNotNull(item.getTitle().toString(), intent);
            // Only intents naming a component in this package count as screens and are started;
            // the others, such as share or rate intents, only have to exist.
            if (intent.getComponent() != null && intent.getComponent().getPackageName().equals(ctx.getPackageName())) {
                screens++;
                Throwable t = Ui.start(intent);
                if (t != null) failures.add(item.getTitle() + ": " + t);
            }
        }
        // Exactly 13 drawer entries open screens of this package.
        assertEquals(13, screens);
        assertTrue(failures.toString(), failures.isEmpty());
        Ui.settle(a);
        // After the last pick the drawer is expected to be closed.
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
    }

    /** What each button of a home screen's add_fab dialog opens, in layout order. */
    private static List<String> dialogButtons(Activity a) {
        // Every button is clicked on the same dialog and its intent consumed. An intent with a
        // component is also started, a chooser is reduced to its shared text, and any other intent
        // to its action and data.
        a.findViewById(R.id.add_fab).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        List<String> opened = new ArrayList<>();
        // The order of these ids sets the order of the returned list, which the expected list
        // follows.
        for (int id : new int[]{R.id.newTestament, R.id.oldTestament, R.id.rateMyApp, R.id.shareMyApp, R.id.dailyPrayers}) {
            dialog.findViewById(id).performClick();
            Intent intent = next(a);
            if (intent.getComponent() != null) {
                Throwable t = Ui.start(intent);
                opened.add(intent.getComponent().getClassName() + (t == null ? "" : " failed: " + t));
            } else if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                opened.add("share " + ((Intent) intent.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));
            } else {
                opened.add(intent.getAction() + " " + intent.getDataString());
            }
        }
        return opened;
    }

    @Test
    public void launcherDialogButtonsDoWhatTheirHomeTwinsDo() throws Exception {
        // The landing dialog and HomeActivity's dialog must give the same five outcomes in the
        // same order.
        List<String> expected = Arrays.asList(
                "com.smart.cross7.bible_njb.BookActivity",
                "com.smart.cross7.bible.BookActivity",
                Intent.ACTION_VIEW + " https://play.google.com/store/apps/details?id=com.smart.cross7",
                "share Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps",
                "com.smart.cross7.daily.DayPrayersActivity");
        assertEquals(expected, dialogButtons(Ui.landing()));
        assertEquals(expected, dialogButtons(home()));
    }

    @Test
    public void launcherButtonsMenuAndBack() throws Exception {
        LandingBibleMainActivity a = Ui.landing();
        a.findViewById(R.id.addReminder).performClick();
        // Each control's intent is read right after its click, so every check pairs with its own
        // click.
        assertEquals(ReceiverMainActivity.class.getName(), next(a).getComponent().getClassName());
        a.findViewById(R.id.re).performClick();
        assertEquals(BibleHighlightListActivity.class.getName(), next(a).getComponent().getClassName());
        // The review button carries an animation once the screen has started.
        assertNotNull(a.reviewButton.getAnimation());
        a.reviewButton.performClick();
        assertEquals("market://details?id=com.smart.cross7", next(a).getDataString());
        shadowOf(a).clickMenuItem(R.id.menuRateApp);
        assertEquals("https://play.google.com/store/apps/details?id=com.smart.cross7", next(a).getDataString());
        shadowOf(a).clickMenuItem(R.id.menuFavorites);
        assertEquals(FavoriteFeatureActivity.class.getName(), next(a).getComponent().getClassName());

        a.drawerLayout.openDrawer(GravityCompat.START, false);
        Ui.settle(a);
        // The first back press closes the open drawer and keeps the activity; the second finishes
        // it.
        a.onBackPressed();
        Ui.settle(a);
        assertFalse(a.drawerLayout.isDrawerOpen(GravityCompat.START));
        assertFalse(a.isFinishing());
        a.onBackPressed();
        assertTrue(a.isFinishing());
    }

    /** A heart tap is kept across starts, the favourites screen lists it, and un-hearting there drops it. */
    @Test
    public void favouritesAreKeptAndListed() throws Exception {
        LandingBibleMainActivity a = Ui.landing();
        RecyclerView features = row(a, a.categoryRecycler, 0).findViewById(R.id.featuresRecyclerView);
        // Hearting feature 1 of section 0 stores "2" in the favorites set: an id string, not the
        // index.
        row(a, features, 1).findViewById(R.id.favoriteButton).performClick();
        assertTrue(a.prefs.getStringSet("favorites", null).contains("2"));

        // A new landing screen reads the same preferences, so the heart is kept across starts and
        // only that feature is marked.
        LandingBibleMainActivity again = Ui.landing();
        assertTrue(again.items.get(0).features.get(1).isFavorite);
        assertFalse(again.items.get(0).features.get(0).isFavorite);

        FavoriteFeatureActivity fav = Robolectric.buildActivity(FavoriteFeatureActivity.class).setup().get();
        Ui.layout(fav);
        RecyclerView list = fav.findViewById(R.id.favoritesRecyclerView);
        assertEquals(1, list.getAdapter().getItemCount());
        View only = row(fav, list, 0);
        assertEquals("New Jerusalem", ((TextView) only.findViewById(R.id.featureTitle)).getText().toString());
        only.performClick();
        assertEquals(com.smart.cross7.bible_njb.BookActivity.class.getName(), next(fav).getComponent().getClassName());
        // Un-hearting on the favourites screen removes its row at once and clears the flag that a
        // new landing screen reads.
        only.findViewById(R.id.favoriteButton).performClick();
        assertEquals(0, list.getAdapter().getItemCount());
        assertFalse(Ui.landing().items.get(0).features.get(1).isFavorite);
    }

    private static HomeActivity home() throws Exception {
        HomeActivity h = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // HomeActivity's executor is drained before its views are laid out and checked.
        Ui.drain(h.executor);
        Ui.layout(h);
        return h;
    }

    @Test
    public void homeGridOpensItsScreens() throws Exception {
        HomeActivity h = home();
        GridView grid = h.findViewById(R.id.listView);
        List<String> failures = new ArrayList<>();
        for (int i = 0; i < h.items.size(); i++) {
            // setSelection scrolls the grid so item i gets a child view, whose child index is i
            // minus the first visible position.
            grid.setSelection(i);
            Ui.layout(h);
            grid.getChildAt(i - grid.getFirstVisiblePosition()).performClick();
            Intent intent = next(h);
            assertEquals(h.items.get(i).activityClass.getName(), intent.getComponent().getClassName());
            Throwable t = Ui.start(intent);
            if (t != null) failures.add(h.items.get(i).title + ": " + t);
        }
        assertTrue(failures.toString(), failures.isEmpty());
        h.findViewById(R.id.addReminder).performClick();
        assertEquals(ReceiverMainActivity.class.getName(), next(h).getComponent().getClassName());
        h.reviewButton.performClick();
        assertEquals("market://details?id=com.smart.cross7", next(h).getDataString());
    }

    /** Home's drawer loads an interstitial when none is ready, and shows it on the next pick. */
    @Test
    public void homeDrawerLoadsThenShowsTheInterstitial() throws Exception {
        HomeActivity h = home();
        NavigationView nav = h.findViewById(R.id.nav_view);
        nav.getMenu().performIdentifierAction(R.id.nav_settings, 0);
        idle();
        assertEquals(SettingsMainActivity.class.getName(), next(h).getComponent().getClassName());
        // The settings pick, with no ad filled, leaves helper null.
        assertEquals(null, h.helper);

        // With a filled load, the notes pick loads an ad but shows none yet, so the first dismiss
        // returns false; the next pick shows it and the dismiss succeeds.
        InterstitialAd.fillNextLoadForTest();
        nav.getMenu().performIdentifierAction(R.id.notes, 0);
        idle();
        assertNotNull(h.helper);
        assertFalse(InterstitialAd.dismissShownForTest());
        nav.getMenu().performIdentifierAction(R.id.bookMarkNavigation, 0);
        assertTrue(InterstitialAd.dismissShownForTest());
    }
}
