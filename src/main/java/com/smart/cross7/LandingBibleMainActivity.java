/*
 * Builds the main landing screen: a vertical RecyclerView of category sections whose items can be
 * marked favorite, a navigation drawer on the toolbar, and buttons whose click handling lives in
 * listener objects given this activity. onCreate opens the BibleAppPrefs preferences first. It
 * then creates the item list and a single-thread executor, submits a background task handed this
 * activity, and builds the adapter over the same list with a favorite-change listener. createItem
 * reads stored favorite ids from those preferences, so it depends on onCreate having run.
 * onDestroy stops the executor, waiting briefly for work to end.
 */
package com.smart.cross7;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.Toast;

import androidx.activity.ScreenStepTask;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.ActionClickListener;
import app.listeners.FavoriteChangeListener;
import app.listeners.MultiActionClickListener;
import app.listeners.NavClickListener;

import app.navigation.NavigationItemHandler;


import androidx.appcompat.app.ActionBarDrawerToggle;
import base.HostActivity;

import app.features.FavoriteItem;
import landing.CategorySection;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import com.smart.cross7.landing.CategoryAdapter;

import util.ViewExtKt;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

public class LandingBibleMainActivity extends HostActivity {
    public static final int DEFAULT_INDEX = 0;
    public RecyclerView categoryRecycler;
    public CategoryAdapter adapter;
    public ArrayList<CategorySection> items;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public FloatingActionButton addFab;
    public Button reviewButton;
    public ExecutorService executor;
    /**
     * Private BibleAppPrefs preferences opened in onCreate; createItem reads its favorites set.
     */
    public SharedPreferences prefs;

    /**
     * Builds one item and marks it a favorite when its id is in the "favorites" string
     * set. A missing set counts as empty, so nothing is a favorite until an id is stored. The set
     * is only read here.
     */
    public final FavoriteItem createItem(int imageResource, int nameRes, Class cls, String shortName, String navigate) {
        Set<String> favoritesSet = prefs.getStringSet("favorites", new HashSet<String>());
        // The key is the image resource id as a decimal string, so an item whose image id is 42 is
        // a favorite only when the set holds "42"; nameRes and the other arguments play no part in
        // the check.
        boolean isFavorite = favoritesSet.contains(String.valueOf(imageResource));
        return new FavoriteItem(imageResource, nameRes, shortName, cls, navigate, isFavorite);
    }

    /**
     * Sends a plain-text share message through the system chooser; a missing share target or any
     * other failure becomes a short toast instead of a crash.
     */
    public final void shareApp() {
        String packageName = getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT,
                "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");

        try {
            startActivity(Intent.createChooser(shareIntent, "Share this app with"));
        } catch (android.content.ActivityNotFoundException ex) {
            Toast.makeText(this, "No application found to share the app.", Toast.LENGTH_SHORT).show();
        } catch (Exception e) {
            Toast.makeText(this, "An error occurred while sharing: " + e.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_landing_bible_main2);
        setTitle("Good News Bible");

        // Initialize SharedPreferences
        prefs = getSharedPreferences("BibleAppPrefs", Context.MODE_PRIVATE);


        // Initialize UI components
        categoryRecycler = findViewById(R.id.categoryRecyclerView);
        addFab = findViewById(R.id.add_fab);
        reviewButton = findViewById(R.id.reviewAndRate);
        FloatingActionButton appReview = findViewById(R.id.addReminder);
        appReview.setOnClickListener(new NavClickListener(this, DEFAULT_INDEX));

        // Set up toolbar
        View re = findViewById(R.id.re);
        re.setOnClickListener(new ActionClickListener(0, this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);


        // prefs is already set at this point, so anything the task reaches through this activity,
        // such as createItem, finds the preferences open.
        executor = Executors.newSingleThreadExecutor();
        items = new ArrayList<>();
        // The task may run on the executor thread while onCreate continues, so the adapter can be
        // attached before, during or after that task works on the activity.
        executor.submit(new ScreenStepTask(3, this));
        // The adapter holds the same items list this activity exposes, plus a
        // FavoriteChangeListener that is also given this activity.
        adapter = new CategoryAdapter(this,items,new FavoriteChangeListener(this));
        categoryRecycler.setAdapter(adapter);

        // The vertical LinearLayoutManager stacks the sections one under another; a RecyclerView
        // lays out nothing until a layout manager is set.
        categoryRecycler.setLayoutManager(new LinearLayoutManager(this));
        ViewExtKt.observeRecyclerScroll(categoryRecycler);




        // Set up navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        // toolbar1 comes from the same id as toolbar and is the instance the drawer toggle is
        // bound to below.
        setToolbar(toolbar1);

        // Toggle for drawer open/close
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar1, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // The drawer listener keeps the toggle icon updated on later opens and closes, and
        // syncState matches it to the drawer's current state now.
        drawerToggle.syncState();

        // Handle item selection from navigation drawer
        navigationView.setNavigationItemSelectedListener(new NavigationItemHandler(this));

        // Handle FAB click
        addFab.setOnClickListener(new app.ui.endicon.ActionClickListener(1, this));

        // Apply animation to the review button
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.review);
        reviewButton.startAnimation(myAnim);

        // The review button animates once from creation and has its own listener, separate from
        // the reminder button's.
        reviewButton.setOnClickListener(new MultiActionClickListener(0, this));
    }


    /**
     * Starts the given activity class through an explicit Intent. If nothing resolves, it throws
     * IllegalStateException, which onOptionsItemSelected does not catch.
     */
    public final void launchActivity(Class<?> clazz) {
        Intent intent = new Intent(getApplicationContext(), clazz);
        if (intent.resolveActivity(getPackageManager()) != null) {
            startActivity(intent);
        } else {
            throw new IllegalStateException("No activity is found for Intent: " + intent);
        }
    }


    /**
     * Opens the store listing for this package, trying the store app's market scheme first and
     * switching to the web details page when that does not resolve. Only SecurityException is
     * caught.
     */
    public final void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            rateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            rateIntent.setData(Uri.parse("market://details?id=" + getApplicationContext().getPackageName()));

            if (rateIntent.resolveActivity(getPackageManager()) == null) {
                rateIntent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getApplicationContext().getPackageName()));
            }
            startActivity(rateIntent);
        } catch (SecurityException e) {
            e.printStackTrace();
            Toast.makeText(this, "Permission Denied!", Toast.LENGTH_SHORT).show();
        }
    }

    @Override
    public final void onBackPressed() {
        // An open drawer consumes back first; the superclass sees back only when the drawer is
        // closed.
        if (drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.menu_main, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Shutdown runs after super.onDestroy. The main thread then blocks for up to 2 seconds
        // waiting on the executor; if work is still going, shutdownNow interrupts it and drops
        // queued tasks.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown(); // Stop accepting new tasks
            try {
                if (!executor.awaitTermination(2, TimeUnit.SECONDS)) { // Wait 2 seconds
                    executor.shutdownNow(); // Force stop if it doesn't terminate
                }
            } catch (InterruptedException e) {
                executor.shutdownNow();
                // Restores the interrupt flag that was cleared when awaitTermination threw, so
                // callers further up can still see it.
                Thread.currentThread().interrupt();
            }
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem mi) {
        // Whatever happens here, the result returned is the superclass's.
        int id = mi.getItemId();
        // The rate and favourites items are handled here. All items still reach the superclass.
        if (id == R.id.menuRateApp) {
            rateApp();
        } else if (id == R.id.menuFavorites) {
            launchActivity(com.smart.cross7.landing.FavoriteFeatureActivity.class);
        }
        return super.onOptionsItemSelected(mi);
    }
}
