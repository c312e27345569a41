/*
 * The RSV home screen. onCreate installs the toolbar, the drawer item listener and a click
 * listener on menuButton, then loads every book from BibleDatabaseHelper into a RecyclerView. A
 * tap reports its row index, which selects the book and opens RevisedStandardChapterActivity with
 * its id, name, short title and verse total. The options menu opens the RSV search, and
 * openStorePage tries the store app link before the web link.
 */
package com.smart.cross7.bible_rsv;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.navigation.NavigationView;
import com.smart.cross7.R;

import java.util.ArrayList;

import app.bible.support.BibleDatabaseHelper;
import app.bible.support.BookAdapter;
import app.bible.support.Chapter;
import app.bible.support.NavigationItemListener;
import app.listeners.ChapterNavClickListener;
import base.HostActivity;
import listeners.ChapterSelectListener;

/** The books of revised.db, with the RSV drawer; a tap opens the book's chapters. */
public class RevisedStandardBookActivity extends HostActivity implements ChapterSelectListener {
    public ArrayList<Chapter> books;
    public DrawerLayout drawerLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_book_rsv);
        setSupportActionBar(findViewById(R.id.toolbar));
        setTitle("Revised Standard Version");
        // NavigationItemListener is given this activity so it can act on drawer choices.
        drawerLayout = findViewById(R.id.drawer_layout);
        ((NavigationView) findViewById(R.id.nav_view)).setNavigationItemSelectedListener(new NavigationItemListener(this));
        // The listener is built with code 3 and this activity.
        findViewById(R.id.menuButton).setOnClickListener(new ChapterNavClickListener(3, this));
        books = new BibleDatabaseHelper(this).getAllChapters();
        RecyclerView recyclerView = findViewById(R.id.bookRecyclerView);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(new BookAdapter(books, this));
    }

    @Override
    public void onChapterSelected(int position) {
        // position indexes books in the same order as the adapter shows them.
        Chapter book = books.get(position);
        Intent intent = new Intent(this, RevisedStandardChapterActivity.class);
        intent.putExtra("book_id", book.id);
        intent.putExtra("book_name", book.name);
        intent.putExtra("short_title", book.shortTitle);
        intent.putExtra("total_verse", book.totalVerses);
        startActivity(intent);
    }

    /** The drawer button. */
    public void handleButtonClick() {
        // START is the leading edge, which is the left side in left-to-right layouts.
        drawerLayout.openDrawer(GravityCompat.START);
    }

    public void openStorePage() {
        // When no app handles the market scheme, startActivity throws ActivityNotFoundException,
        // and the catch retries with the web URL.
        try {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + getPackageName())));
        } catch (ActivityNotFoundException e) {
            startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + getPackageName())));
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_book_rsv, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.search_rsv) {
            startActivity(new Intent(this, RevisedStandardSearchActivity.class));
            // Handled here; other items go to the superclass.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
