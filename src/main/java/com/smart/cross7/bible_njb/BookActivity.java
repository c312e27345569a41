/*
 * The NJB home list. onCreate sets up the toolbar as the action bar, a drawer toggle and the
 * drawer's item listener, then loads the jerusalem.db book list into a RecyclerView. A tap comes
 * back as a row index, which selects the book and opens ChapterActivity with its fields. The
 * options menu opens SearchActivity, and openStorePage picks the store app link or falls back to
 * the web link.
 */
package com.smart.cross7.bible_njb;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.bible.view.BookAdapter;
import app.bible.view.Chapter;
import app.bible.view.DatabaseHelper;
import app.bible.view.NavigationListener;

import base.HostActivity;

import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.R;

import listeners.ChapterSelectListener;

import java.util.ArrayList;

/** The NJB book list (jerusalem.db chapters table) with its navigation drawer. */
public class BookActivity extends HostActivity implements ChapterSelectListener {
    public static final int DEFAULT_FLAG = 0;
    public DrawerLayout drawerLayout;
    public ArrayList<Chapter> books;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_njb);
        Toolbar toolbar = findViewById(R.id.toolbar);
        // Set before the toggle is built, so the toggle drives this toolbar's navigation icon.
        setSupportActionBar(toolbar);
        setTitle("New Jerusalem Bible");
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle listens to the drawer so its icon follows opening and closing; syncState then
        // matches the icon to the drawer's current state.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.drawer_open, R.string.drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        NavigationView navigationView = findViewById(R.id.nav_view);
        // Drawer item handling lives in NavigationListener, which is given this activity.
        navigationView.setNavigationItemSelectedListener(new NavigationListener(this));
        books = new DatabaseHelper(this).getChapters();
        RecyclerView recyclerView = findViewById(R.id.bookRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookAdapter(books, this));
    }

    @Override
    public void onChapterSelected(int position) {
        // An index into books, matching the adapter's order because both use the same list.
        Chapter book = books.get(position);
        Intent intent = new Intent(this, ChapterActivity.class);
        intent.putExtra("book_id", book.id);
        intent.putExtra("book_name", book.name);
        intent.putExtra("short_title", book.shortTitle);
        intent.putExtra("total_verse", book.totalVerse);
        startActivity(intent);
    }

    /** The Play Store page of this app, or its web page when no store app can open it. */
    public void openStorePage() {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName()));
        // resolveActivity returns null when no installed app handles the market scheme; the same
        // intent is then pointed at the web page before it is started.
        if (intent.resolveActivity(getPackageManager()) == null) {
            intent.setData(Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName()));
        }
        startActivity(intent);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_njb, menu);
        // Returning true makes the menu visible.
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.searchBible) {
            startActivity(new Intent(this, SearchActivity.class));
            // Consumed here; other items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
