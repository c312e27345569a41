/*
 * Lists every stored note and opens the editor for new ones. onCreate builds the database helper,
 * the list and its adapter before loadNotes runs, because loadNotes reads through the helper and
 * notifies the adapter. loadNotes reads each row of the notes table into a fresh list, then
 * refills the shared notes list in place, so the adapter, which holds the same object, sees the
 * new rows. Coming back from the editor with RESULT_OK reloads the list.
 */
package com.smart.cross7.notes.note;

import android.app.Activity;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;

import util.ViewExtKt;

import base.HostActivity;

import storage.NoteDbHelper;
import storage.NoteItem;

import java.util.ArrayList;

public class NoteMainActivity extends HostActivity implements NoteAdapter.OnNoteClickListener {
    public RecyclerView recyclerView;
    public NoteAdapter adapter;
    public ArrayList<NoteItem> notes;
    public NoteDbHelper dbHelper;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_note_main);

        // Initialize dbHelper before any operations that may access it
        dbHelper = new NoteDbHelper(this);

        // Initialize RecyclerView and Adapter
        recyclerView = findViewById(R.id.recycler_view);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        notes = new ArrayList<>();
        adapter = new NoteAdapter(notes, this,this);
        recyclerView.setAdapter(adapter);
        ViewExtKt.observeRecyclerScroll(recyclerView);
        // Load notes after all initializations
        loadNotes();
        setTitle("\ud83d\udcda Make Note");
    }


    public final void loadNotes() {
        notes.clear();  // Clear the current list
        // Fetch notes from the database
        ArrayList<NoteItem> loaded = new ArrayList<>();
        SQLiteDatabase db = dbHelper.getWritableDatabase();
        Cursor cursor = db.rawQuery("SELECT * FROM notes", null);
        if (cursor.moveToFirst()) {
            do {
                // Columns are read by index 0 to 3, so the column order of the notes table must
                // match the order of NoteItem's constructor parameters.
                loaded.add(new NoteItem(cursor.getInt(0), cursor.getString(1), cursor.getString(2), cursor.getString(3)));
            } while (cursor.moveToNext());
        }
        cursor.close();
        db.close();
        // The same list object is cleared and refilled rather than replaced, which keeps the
        // adapter's reference valid.
        notes.addAll(loaded);
        adapter.notifyDataSetChanged();  // Notify the adapter to refresh the RecyclerView
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            loadNotes();  // Refresh the notes after adding/editing
        }
    }

    @Override
    public final boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_note, menu);  // Inflate the menu
        return true;
    }

    @Override
    public final boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.add_note) {
            Intent intent = new Intent(NoteMainActivity.this, EditNoteActivity.class);
            // onActivityResult does not check this request code; any RESULT_OK result triggers a
            // reload.
            startActivityForResult(intent, 1);  // Ensure requestCode is 1
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
