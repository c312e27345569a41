/*
 * Shows a form for a note's title and content, filling both fields from the note_title and
 * note_content extras when the note_id extra is other than -1. The save button's click goes to a
 * MultiActionClickListener built with the code 2 and this activity.
 */
package com.smart.cross7.notes.note;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.EditText;

import app.listeners.MultiActionClickListener;

import com.smart.cross7.R;

import base.HostActivity;

import storage.NoteDbHelper;

public class EditNoteActivity extends HostActivity {

    public EditText titleEditText, contentEditText;
    public Button saveButton;
    public NoteDbHelper dbHelper;
    public int noteId = -1;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_edit_note);

        // Initialize views and database helper
        titleEditText = findViewById(R.id.title_edit);
        contentEditText = findViewById(R.id.content_edit);
        saveButton = findViewById(R.id.save_button);
        dbHelper = new NoteDbHelper(this);

        // Get the intent extras
        Intent intent = getIntent();
        // Without a note_id extra, noteId stays -1, which marks a new note; the title and content
        // extras are then ignored and the fields start empty.
        noteId = intent.getIntExtra("note_id", -1);
        String title = intent.getStringExtra("note_title");
        String content = intent.getStringExtra("note_content");

        // Populate the fields if a note is being edited
        if (noteId != -1) {
            titleEditText.setText(title);
            contentEditText.setText(content);
        }

        saveButton.setOnClickListener(new MultiActionClickListener(2, EditNoteActivity.this));
    }

}
