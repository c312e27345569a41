/*
 * Lists the readings whose ids are stored in the favorites table, in a vertical RecyclerView.
 * onCreate creates the list and adapter before calling loadFavorites. loadFavorites looks up each
 * stored id through ReadingDatabaseHelper.getReading and then notifies the adapter.
 */
package com.smart.cross7.readings;

import android.database.Cursor;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;

import app.readings.ui.Reading;
import app.readings.ui.ReadingDatabaseHelper;

public class FavoritesActivity extends AppCompatActivity implements FavoriteReadingAdapter.FavoriteActionListener {
    public ReadingDatabaseHelper database;
    public RecyclerView recyclerView;
    public FavoriteReadingAdapter adapter;
    public ArrayList<Reading> favorites;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_favorites);

        // Set up the ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Favorites");
        }

        database = new ReadingDatabaseHelper(this);
        recyclerView = findViewById(R.id.recycler_view_favorites);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));

        // The list and adapter must exist before loadFavorites runs, since it clears the list and
        // calls the adapter.
        favorites = new ArrayList<>();
        adapter = new FavoriteReadingAdapter(this, favorites, this);
        recyclerView.setAdapter(adapter);

        loadFavorites();

        // Set up the ActionBar
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setTitle("Favorite Readings");
            getSupportActionBar().setHomeAsUpIndicator(null);
        }

        if (getSupportActionBar() != null) {
            getSupportActionBar().setBackgroundDrawable(new ColorDrawable(getResources().getColor(R.color.gray)));
        }
    }

    @Override
    public final boolean onSupportNavigateUp() {
        onBackPressed();
        return true;
    }

    public final void loadFavorites() {
        // Clearing first means a repeat call rebuilds the list instead of appending duplicates.
        favorites.clear();
        Cursor cursor = database.getDatabase().rawQuery("SELECT id FROM favorites", null);
        // moveToFirst returns false for an empty table, so no favorites leaves the list empty.
        if (cursor != null && cursor.moveToFirst()) {
            do {
                int id = cursor.getInt(cursor.getColumnIndexOrThrow("id"));
                Reading reading = database.getReading(id);
                // Ids with no matching reading are skipped, so the list can be shorter than the
                // favorites table.
                if (reading != null) {
                    favorites.add(reading);
                }
            } while (cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        // The list refilled here is the object handed to the adapter in onCreate, and
        // notifyDataSetChanged redraws all rows.
        adapter.notifyDataSetChanged();
    }
}
