/*
 * Routes a click to one of three actions: selecting and reporting a verse row, launching a landing
 * item's activity class, or asking a reflection row's listener to update an item by id. Owner and
 * holder are stored as Object and cast only inside onClick, which lets this one class serve
 * adapters with unrelated types.
 */
package app.bible.support;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import app.readings.ui.ReflectionItem;

import com.smart.cross7.readings.ReflectionAdapter;

import landing.LandingItem;
import landing.LandingPageAdapter;

/**
 * One click listener shared by three adapters, where kind decides how owner and holder are cast. 0
 * is a verse row, 1 is a landing item, and anything else is a reflection update. Mismatched types
 * throw ClassCastException on click.
 */
public final class ItemClickListener implements View.OnClickListener {
    /**
     * For kinds 0 and 1 this is the adapter. For any other kind it is the ReflectionViewHolder
     * itself.
     */
    public final Object owner;

    /**
     * For kind 0 this is the verse view holder. For kind 1 it is a LandingItem, and for other
     * kinds a ReflectionItem.
     */
    public final Object holder;
    public final int kind;

    public ItemClickListener(Object owner, int kind, Object holder) {
        this.kind = kind;
        this.owner = owner;
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        switch(kind){
            case 0:
                VerseAdapter owner = (VerseAdapter)this.owner;
                VerseAdapter.VerseViewHolder holder = (VerseAdapter.VerseViewHolder) this.holder;
                // The position is read when the click happens, so it stays correct even if rows
                // moved since binding. NO_POSITION (-1) would set selectedPosition to -1, which
                // the VerseAdapter treats as no selection.
                owner.selectedPosition = holder.getAdapterPosition();
                // A full refresh is used so that the previously selected row loses its underline
                // while the new row gains it.
                owner.notifyDataSetChanged();

                if (owner.listener != null) {
                    // The listener receives the position just stored; for example, tapping the
                    // fourth row reports 3.
                    owner.listener.onChapterSelected(owner.selectedPosition);
                }
                break;
            case 1:
                LandingPageAdapter adapter = (LandingPageAdapter) this.owner;
                LandingItem landingItem = (LandingItem) this.holder;
                // Any exception from building the intent or starting the activity, such as
                // ActivityNotFoundException for an undeclared activity, is turned into a log line
                // and a toast.
                try {
                    if (landingItem.activityClass != null) {
                        Intent intent = new Intent(adapter.context, landingItem.activityClass);
                        adapter.context.startActivity(intent);
                    } else {
                        Toast.makeText(adapter.context, "Activity not set for this item.", Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    Log.e("LandingPageAdapter", "Error starting activity: " + e.getMessage());
                    Toast.makeText(adapter.context, "Error opening this section.", Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                ReflectionAdapter.ReflectionViewHolder viewHolder = (ReflectionAdapter.ReflectionViewHolder) this.owner;
                ReflectionItem item = (ReflectionItem) this.holder;

                // The position is read once and used for both the check and the log message.
                int getAdapterPosition = viewHolder.getAdapterPosition();

                // When the holder reports NO_POSITION, the update callback is skipped and only a
                // warning is logged.
                if (getAdapterPosition != RecyclerView.NO_POSITION) {
                    Log.d("ReflectionAdapter", "Update button clicked for item at position: " + getAdapterPosition + ", ID: " + item.id);

                    if (viewHolder.listener != null) {
                        // The item's id is passed, not the row position, so the update targets the
                        // record itself.
                        viewHolder.listener.onUpdateReflection(item.id);
                    }
                } else {
                    Log.w("ReflectionAdapter", "Update button clicked, but getAdapterPosition() is NO_POSITION.");
                }
                break;
        }
    }
}
