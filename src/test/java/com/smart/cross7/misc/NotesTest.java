/*
 * Robolectric tests that drive the notes list and its editor by hand. The list starts the editor
 * for a result; the test builds that editor from the exact intent the list sent, fills it in,
 * saves it, and delivers RESULT_OK back to the list. The result carries no data, so the list's
 * rows must reflect what the editor saved, and the first test confirms this from a fresh list
 * instance.
 */
package com.smart.cross7.misc;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.smart.cross7.R;
import com.smart.cross7.notes.note.EditNoteActivity;
import com.smart.cross7.notes.note.NoteMainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.text.SimpleDateFormat;
import java.util.Date;

/** The notes list, a new note, and editing one, driven through the screens. */
@RunWith(RobolectricTestRunner.class)
public class NotesTest {

    /**
     * A measure spec of 0 means UNSPECIFIED with no size; the fixed layout that follows is what
     * makes the RecyclerView bind holders for the first rows.
     */
    private static View row(NoteMainActivity a, int position) {
        RecyclerView list = a.findViewById(R.id.recycler_view);
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** Runs the editor the list started, saves it, and hands its result back to the list. */
    private static void edit(NoteMainActivity list, String title, String content) {
        // getNext removes the recorded start, so each call to edit uses up exactly one start; the
        // list must have started one since the previous call.
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(EditNoteActivity.class.getName(), started.intent.getComponent().getClassName());
        // Built from the list's own intent, so any extras describing an existing note reach the
        // editor.
        EditNoteActivity editor = Robolectric.buildActivity(EditNoteActivity.class, started.intent).setup().get();
        ((EditText) editor.findViewById(R.id.title_edit)).setText(title);
        ((EditText) editor.findViewById(R.id.content_edit)).setText(content);
        editor.findViewById(R.id.save_button).performClick();
        assertTrue(editor.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // Delivers the result with the same intent the list started and no data intent.
        shadowOf(list).receiveResult(started.intent, Activity.RESULT_OK, null);
    }

    @Test
    public void newNoteIsListedAndSurvivesReopeningTheList() {
        ActivityController<NoteMainActivity> first = Robolectric.buildActivity(NoteMainActivity.class).setup();
        shadowOf(first.get()).clickMenuItem(R.id.add_note);
        edit(first.get(), "Psalm 23", "The Lord is my shepherd");
        assertEquals(1, first.get().adapter.getItemCount());
        // Destroying the first instance before building another shows that the note outlives the
        // screen, not just its adapter.
        first.pause().stop().destroy();

        NoteMainActivity again = Robolectric.buildActivity(NoteMainActivity.class).setup().get();
        View row = row(again, 0);
        assertEquals("Psalm 23", text(row, R.id.note_title));
        assertEquals("The Lord is my shepherd", text(row, R.id.note_content));
        // The row's date must be today's date in dd/MM/yyyy form.
        assertEquals(new SimpleDateFormat("dd/MM/yyyy").format(new Date()), text(row, R.id.note_date));
    }

    @Test
    public void openingANoteEditsThatRow() {
        NoteMainActivity list = Robolectric.buildActivity(NoteMainActivity.class).setup().get();
        shadowOf(list).clickMenuItem(R.id.add_note);
        edit(list, "Draft", "first words");

        row(list, 0).performClick();
        // peek leaves the start queued, so the edit call below can still find and use it.
        Intent open = shadowOf(list).peekNextStartedActivityForResult().intent;
        assertEquals("Draft", open.getStringExtra("note_title"));
        assertEquals("first words", open.getStringExtra("note_content"));
        // A throwaway editor built from the same intent checks that opening a note pre-fills its
        // fields.
        EditNoteActivity check = Robolectric.buildActivity(EditNoteActivity.class, open).setup().get();
        assertEquals("Draft", ((EditText) check.findViewById(R.id.title_edit)).getText().toString());
        edit(list, "Final", "last words");

        // Still one item: saving an opened note replaces its row instead of adding a new one.
        assertEquals(1, list.adapter.getItemCount());
        View row = row(list, 0);
        assertEquals("Final", text(row, R.id.note_title));
        assertEquals("last words", text(row, R.id.note_content));
    }
}
