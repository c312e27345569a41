/*
 * Shows ReflectionItem entries as RecyclerView rows with text, date and delete and update buttons.
 * The text's background comes from the item's color string. Rows are inflated from
 * item_reflection, and ReflectionViewHolder looks up and checks its four views when created.
 * onBindViewHolder checks the position and item, then calls bind, or calls clearViews when there
 * is nothing valid to show. If binding throws, it puts the row into a visible error state. The
 * ReflectionListener passed in is handed to every holder.
 */
package com.smart.cross7.readings;

import app.text.LogMessageBuilder;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.bible.support.BookmarkDeleteClickListener;
import app.bible.support.ItemClickListener;
import app.listeners.MultiActionClickListener;
import app.readings.ui.ReflectionItem;

import com.smart.cross7.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

/**
 * The list field is public and not final, so it can be swapped after construction.
 */
public final class ReflectionAdapter extends RecyclerView.Adapter {
    public List<ReflectionItem> reflections;
    public final ReflectionListener listener;

    public interface ReflectionListener {
        void onDeleteReflection(int reflectionId);

        void onUpdateReflection(int reflectionId);
    }

    public ReflectionAdapter(Context ctx, ArrayList<ReflectionItem> reflections, ReflectionListener listener) {
        Log.d("ReflectionAdapter", "ReflectionAdapter constructor called");
        // The context is only checked for null and is not kept; inflation uses the parent's
        // context instead.
        Objects.requireNonNull(ctx, "Context cannot be null");
        this.reflections = reflections;
        this.listener = Objects.requireNonNull(listener, "OnReflectionListener cannot be null");
        Log.d("ReflectionAdapter", LogMessageBuilder.begin("Adapter initialized with ").append(this.reflections.size()).append(" reflections.").toString());
    }

    @Override
    public final int getItemCount() {
        // A null list is reported as zero rows rather than throwing.
        List<ReflectionItem> reflectionList = this.reflections;
        return reflectionList != null ? reflectionList.size() : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        Log.d("ReflectionAdapter", "onCreateViewHolder called for viewType: " + viewType);
        try {
            // attachToRoot is false because RecyclerView attaches the row itself.
            View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_reflection, viewGroup, false);
            if (view == null) {
                throw new NullPointerException("View inflation failed for item_reflection");
            }
            Log.d("ReflectionAdapter", "View holder layout inflated successfully");
            return new ReflectionViewHolder(view, this.listener);
        } catch (Exception e) {
            Log.e("ReflectionAdapter", "Error inflating view holder layout", e);
            // Any failure, including a missing layout, is logged and rethrown wrapped with its
            // message. Creating a holder never returns null.
            throw new RuntimeException(LogMessageBuilder.begin("Failed to inflate view holder layout: ").append(e.getMessage()).toString(), e);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ReflectionViewHolder viewHolder = (ReflectionViewHolder) holder;
        Log.d("ReflectionAdapter", "onBindViewHolder called for position: " + position);
        try {
            // The message defaults to the out-of-range case. For example, position 5 with 3 items
            // logs "Invalid position (5) ... List size: 3".
            String literal = "Invalid position (" + position + ") during onBindViewHolder. List size: " + this.reflections.size();
            if (position >= 0 && position < this.reflections.size()) {
                ReflectionItem reflection = this.reflections.get(position);
                if (reflection != null) {
                    Log.d("ReflectionAdapter", "Binding reflection ID: " + reflection.id + " at position: " + position);
                    viewHolder.bind(reflection);
                    return;
                }
                // The position was in range, so the only other way to reach the warning is a null
                // entry, and the message is replaced.
                literal = "Null Reflection object at position: " + position;
            }
            Log.w("ReflectionAdapter", literal);
            // Clearing stops a recycled holder from still showing, and reacting to clicks for, the
            // reflection it held before.
            viewHolder.clearViews();
        } catch (Exception e) {
            Log.e("ReflectionAdapter", "Error binding view holder at position " + position, e);
            Log.d("ReflectionAdapter", "showErrorState called on ViewHolder at position: " + viewHolder.getAdapterPosition());
            // The error state blanks the date and removes both button listeners, so a row that
            // failed to bind cannot trigger delete or update.
            viewHolder.reflectionText.setText("Error loading reflection.");
            viewHolder.dateText.setText("");
            viewHolder.deleteButton.setOnClickListener(null);
            viewHolder.updateButton.setOnClickListener(null);
            viewHolder.expanded = false;
            viewHolder.reflectionText.setMaxLines(4);
            // -65536 is the ARGB int 0xFFFF0000, opaque red, so failed rows stand out.
            viewHolder.reflectionText.setBackgroundColor(-65536);
        }
    }

    /**
     * Holds one row's views and its expanded flag. The views are looked up once when the holder is
     * created and reused on each bind.
     */
    public static final class ReflectionViewHolder extends RecyclerView.ViewHolder {
        public static final int DEFAULT_FLAG = 0;

        /**
         * The expanded state lives in the holder, so every bind and clear resets it to false
         * together with the four-line limit.
         */
        public boolean expanded = false;

        public final ReflectionListener listener;

        public TextView reflectionText;

        public Button deleteButton;

        public TextView dateText;

        public Button updateButton;

        public ReflectionViewHolder(View itemView, ReflectionListener listener) {
            super(itemView);
            Log.d("ReflectionAdapter", "ViewHolder constructor called");
            this.listener = listener;
            try {
                this.reflectionText = itemView.findViewById(R.id.reflection_text);
                this.deleteButton = itemView.findViewById(R.id.btn_delete_reflection);
                this.dateText = itemView.findViewById(R.id.reflection_date);
                this.updateButton = itemView.findViewById(R.id.btn_update_reflection);

                // findViewById returns null for an id absent from the layout, so each view is
                // checked here rather than failing later during a bind.
                Objects.requireNonNull(reflectionText, "reflection_text TextView not found");
                Objects.requireNonNull(deleteButton, "btn_delete_reflection Button not found");
                Objects.requireNonNull(dateText, "reflection_date TextView not found");
                Objects.requireNonNull(updateButton, "btn_update_reflection Button not found");

                Log.d("ReflectionAdapter", "ViewHolder views found successfully");
            } catch (Exception e) {
                Log.e("ReflectionAdapter", "Error finding views in ViewHolder", e);
                // The null-check failure is wrapped in a RuntimeException naming the missing view.
                // This aborts holder creation, and onCreateViewHolder wraps it again.
                throw new RuntimeException(LogMessageBuilder.begin("Failed to find essential views in ViewHolder: ").append(e.getMessage()).toString(), e);
            }

            // The text's click listener is attached once per holder, not per bind, because it
            // refers only to the holder.
            reflectionText.setOnClickListener(new MultiActionClickListener(5, this));
        }

        public final void bind(ReflectionItem reflection) {

            reflectionText.setText(reflection.text);
            dateText.setText(reflection.date);
            try {
                // Color.parseColor throws IllegalArgumentException for a string it cannot read,
                // such as an unknown color name. The row then falls back to a transparent
                // background instead of failing the bind.
                reflectionText.setBackgroundColor(Color.parseColor(reflection.color));
            } catch (IllegalArgumentException e) {
                Log.e("ReflectionAdapter", LogMessageBuilder.begin("Invalid color string for reflection ID ").append(reflection.id).append(" during ViewHolder bind: ").append(reflection.color).toString(), e);
                reflectionText.setBackgroundColor(Color.TRANSPARENT);
            }

            // Both button listeners capture this bind's reflection, so they are replaced on every
            // bind to follow the current item.
            deleteButton.setOnClickListener(new BookmarkDeleteClickListener(this, 1, reflection));

            updateButton.setOnClickListener(new ItemClickListener(this, 2, reflection));

            // A recycled holder may have been expanded for another item, so it starts collapsed at
            // four lines.
            expanded = false;
            reflectionText.setMaxLines(4);
        }

        /**
         * Puts the row into an empty, inert state: no text, no button listeners, collapsed, and a
         * transparent background.
         */
        public final void clearViews() {
            Log.d("ReflectionAdapter", LogMessageBuilder.begin("clearViews called on ViewHolder at position: ").append(getAdapterPosition()).toString());
            reflectionText.setText("");
            dateText.setText("");
            deleteButton.setOnClickListener(null);
            updateButton.setOnClickListener(null);
            expanded = false;
            reflectionText.setMaxLines(4);
            reflectionText.setBackgroundColor(Color.TRANSPARENT);
        }
    }
}
