/*
 * Builds the home screen: a grid of landing items, a navigation drawer tied to the toolbar, and
 * several buttons whose click handling lives in listener objects that are given this activity.
 * onCreate wires these in a fixed order. It creates the item list and a single-thread executor
 * before submitting a background task and before building the grid adapter over that same list.
 * rateApp and launchActivity back two options-menu items, while shareApp and addItem are public
 * and are not called by this class itself. onDestroy shuts the executor down.
 */
package com.smart.cross7;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.GridView;
import android.widget.Toast;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.ListStepTask;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import ui.click.ClickHandler;
import app.listeners.HomeOptionsClickListener;
import app.listeners.NavigationItemListener;
import app.listeners.ScreenClickListener;
import app.listeners.SwitchClickListener;

import com.google.android.gms.ads.interstitial.InterstitialAd;

import androidx.appcompat.app.ActionBarDrawerToggle;
import base.HostActivity;

import landing.LandingItem;
import landing.LandingPageAdapter;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.navigation.NavigationView;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.everything.android.ui.overscroll.VerticalOverScrollBounceEffectDecorator;
import me.everything.android.ui.overscroll.adapters.AbsListViewOverScrollDecorAdapter;

public class HomeActivity extends HostActivity {
    public static final int DEFAULT_INDEX = 0;
    public GridView gridView;
    /**
     * Created fresh in each onCreate and passed by reference to the adapter; the background task
     * is handed this activity, from which this public field is reachable.
     */
    public ArrayList<LandingItem> items;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public ActionBarDrawerToggle drawerToggle;
    public FloatingActionButton addFab;
    public Button reviewButton;
    public InterstitialAd helper;
    public LandingPageAdapter adapter;

    /**
     * A single-thread executor, so submitted tasks run one at a time in submission order; it is
     * created in onCreate and shut down in onDestroy.
     */
    public ExecutorService executor;

    /**
     * Appends a new LandingItem built from the arguments to the end of items. Any exception is
     * logged under the HomeActivity tag and swallowed, so the caller gets no signal that the item
     * was dropped. One example is a NullPointerException when items has not yet been created in
     * onCreate.
     */
    public final void addItem(String title, int icon, Class<?> targetClass, String description) {
        try {
            int index = items.size();

            LandingItem newItem = new LandingItem(icon, targetClass, title, description);
            items.add(newItem);
        } catch (Exception e) {
            Log.e("HomeActivity", "Error creating or adding item: " + e.getMessage());
        }
    }


    /**
     * Sends a plain-text share message through the system chooser. The two catch blocks turn a
     * missing share target, or any other failure to start it, into a short toast instead of a
     * crash.
     */
    public final void shareApp() {
        String packageName = getPackageName();
        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.setType("text/plain");
        shareIntent.putExtra(Intent.EXTRA_TEXT, "Check out this amazing app: https://play.google.com/store/apps/details?id=com.smart.bibleapps");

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
        setContentView(R.layout.activity_home);
        setTitle("Good News Bible");


        // Initialize UI components
        gridView = findViewById(R.id.listView);
        addFab = findViewById(R.id.add_fab);
        reviewButton = findViewById(R.id.reviewAndRate);
        FloatingActionButton appReview = findViewById(R.id.addReminder);
        appReview.setOnClickListener(new ClickHandler(2, this));
        // Set up toolbar
        View re = findViewById(R.id.re);
        re.setOnClickListener(new ScreenClickListener(0, this));
        Toolbar toolbar = findViewById(R.id.toolbar);
        setToolbar(toolbar);

        // The decorator is constructed only for its effect on the grid; no reference to it is
        // kept.
        new VerticalOverScrollBounceEffectDecorator(new AbsListViewOverScrollDecorAdapter(gridView));

        // Set up background executor for async task
        executor = Executors.newSingleThreadExecutor();


        // Prepare items for gridView
        items = new ArrayList<>();
        // The task is submitted after items exists and before the adapter is set, so it may run on
        // the executor thread while the rest of onCreate continues.
        executor.submit(new ListStepTask(2, this));
        adapter = new LandingPageAdapter(this, items);
        gridView.setAdapter(adapter);

        // Set up navigation drawer
        drawerLayout = findViewById(R.id.drawer_layout);
        navigationView = findViewById(R.id.nav_view);
        Toolbar toolbar1 = findViewById(R.id.toolbar);
        // toolbar1 is looked up from the same id as toolbar, and it is the instance passed to the
        // drawer toggle below.
        setToolbar(toolbar1);

        // Toggle for drawer open/close
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar1, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(drawerToggle);
        // Registering the toggle as a drawer listener keeps its icon updated on later opens and
        // closes; syncState sets the icon for the drawer's current state now.
        drawerToggle.syncState();

        // Handle item selection from navigation drawer
        navigationView.setNavigationItemSelectedListener(new NavigationItemListener(this));

        // Handle FAB click
        addFab.setOnClickListener(new HomeOptionsClickListener(0, this));

        // Apply animation to review button
        Animation myAnim = AnimationUtils.loadAnimation(this, R.anim.review);
        reviewButton.startAnimation(myAnim);

        reviewButton.setOnClickListener(new SwitchClickListener(0, this));
    }


    /**
     * Starts the given activity class through an explicit Intent built on the application context.
     * If no component resolves, it throws IllegalStateException instead of returning, so a caller
     * such as onOptionsItemSelected passes that exception on.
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
     * Opens the store listing for the running package. It first targets the store app's market
     * scheme and, when nothing on the device resolves that, swaps in the web details page for the
     * same package id. Only SecurityException is caught, and it is reported with a toast.
     */
    public final void rateApp() {
        try {
            Intent rateIntent = new Intent(Intent.ACTION_VIEW);
            // NEW_TASK makes the store app or browser open in its own task.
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

        // An open drawer consumes the back press first; back reaches the superclass only once the
        // drawer is closed.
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
        if (executor != null) {
            // shutdown stops new submissions but lets a queued or running task finish; it does not
            // wait for it.
            executor.shutdown();
        }
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem mi) {
        // The return value comes from the superclass whether or not an item was acted on here.
        int id = mi.getItemId();
        // The rate and favourites items get their own actions here. Every item is still
        // passed to the superclass.
        if (id == R.id.menuRateApp) {
            rateApp();
        } else if (id == R.id.menuFavorites) {
            launchActivity(com.smart.cross7.landing.FavoriteFeatureActivity.class);
        }
        return super.onOptionsItemSelected(mi);
    }
}
