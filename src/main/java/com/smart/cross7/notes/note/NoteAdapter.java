/*
 * Binds a list of NoteItem records to RecyclerView rows inflated from the item_note layout, one
 * row per list element. The adapter stores the caller's list reference, not a copy, so the owner
 * changes that list and then notifies the adapter. Each bound row gets a fresh
 * DispatchClickListener built with this adapter, the code 2 and that row's note.
 */
package com.smart.cross7.notes.note;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchClickListener;

import com.smart.cross7.R;

import storage.NoteItem;

import java.util.ArrayList;

public final class NoteAdapter extends RecyclerView.Adapter<NoteAdapter.NoteViewHolder> {

    /**
     * Declares no methods; NoteMainActivity implements it and passes itself in as the listener.
     */
    public interface OnNoteClickListener {
    }

    public ArrayList<NoteItem> notes;
    public Context context;
    public OnNoteClickListener listener;

    public NoteAdapter(ArrayList<NoteItem> notes, Context context, OnNoteClickListener listener) {
        this.notes = notes;
        this.context = context;
        this.listener = listener;
    }

    @NonNull
    @Override
    public final NoteViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(R.layout.item_note, parent, false);
        return new NoteViewHolder(view);
    }

    @Override
    public final void onBindViewHolder(@NonNull NoteViewHolder holder, int position) {
        // RecyclerView passes a position from 0 to getItemCount()-1, so the shared list must not
        // change size without a notify call to the adapter.
        NoteItem note = notes.get(position);

        // Set note data
        holder.titleView.setText(note.title);
        holder.contentView.setText(note.content);
        holder.dateView.setText(note.date);

        // Handle item click
        holder.itemView.setOnClickListener(new DispatchClickListener(this,2,note));
    }

    @Override
    public final int getItemCount() {
        return notes.size();
    }

    public static final class NoteViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView, contentView, dateView;

        public NoteViewHolder(@NonNull View itemView) {
            super(itemView);

            // Initialize views from the layout
            titleView = itemView.findViewById(R.id.note_title);
            contentView = itemView.findViewById(R.id.note_content);
            dateView = itemView.findViewById(R.id.note_date);
        }
    }
}
