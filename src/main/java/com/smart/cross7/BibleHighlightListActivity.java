/*
 * Shows a list of highlight collections, each one a card with a title and description. onCreate
 * sets the layout and title, then setupRecyclerView attaches a vertical list with an empty
 * adapter, then ScreenStepTask mode 2 is queued on a single background thread.
 * createHighlightOptions builds the two entries, and the adapter binds each one to a card. Tapping
 * a card hands the holder and the option to DispatchClickListener. The holder keeps a weak
 * reference back to the activity. On destroy, anything still posted to the main-thread handler is
 * removed.
 */
package com.smart.cross7;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.ScreenStepTask;
import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.listeners.DispatchClickListener;

import com.smart.cross7.bible_njb.HighligthMainActivity;
import com.smart.cross7.bible_rsv.RevisedStandardHighlightMainActivity;

import base.HostActivity;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class BibleHighlightListActivity extends HostActivity {
    
    public RecyclerView recyclerView;
    /**
     * Stays null if the RecyclerView lookup fails, because setupRecyclerView returns before
     * creating it.
     */
    public HighlightAdapter adapter;
    
    // Static class to hold highlight option data
    public static final class HighlightOption {
        public final String title;
        public final String description;
        /**
         * The activity class for this option. It travels with the option to the card's click
         * listener.
         */
        public final Class<?> targetClass;
        
        public HighlightOption(String title, String description, Class<?> targetClass) {
            this.title = title;
            this.description = description;
            this.targetClass = targetClass;
        }
    }
    
    // Executor and Handler for background tasks
    public final ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Bound to the main looper, so work posted here runs on the UI thread. onDestroy removes
     * anything still queued.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());
    
    // Constants
    public static final int DEFAULT_POSITION = 0;
    private static final String TAG = "BibleHighlightList";
    
    /**
     * Must run after setContentView, since it looks the list up in the inflated layout. If the
     * list is missing, the activity is finished and the method returns early.
     */
    public final void setupRecyclerView() {
        try {
            // Initialize RecyclerView
            recyclerView = findViewById(R.id.recyclerViewDetailHighlights);
            if (recyclerView == null) {
                Log.e(TAG, "RecyclerView not found in layout");
                Toast.makeText(this, "Layout error occurred", Toast.LENGTH_SHORT).show();
                finish();
                return;
            }
            
            LinearLayoutManager layoutManager = new LinearLayoutManager(this);
            recyclerView.setLayoutManager(layoutManager);
            
            // Start with an empty list; the options are filled in by the background task
            adapter = new HighlightAdapter(new ArrayList<>());
            recyclerView.setAdapter(adapter);
        } catch (Exception e) {
            Log.e(TAG, "Error setting up RecyclerView", e);
        }
    }
    
    /**
     * Static, and returns a new list on each call. The New Jerusalem entry comes first and the RSV
     * entry second, which is also their order on screen because the adapter binds by list index.
     */
    public static ArrayList<HighlightOption> createHighlightOptions() {
        ArrayList<HighlightOption> options = new ArrayList<>();
        try {
            options.add(new HighlightOption(
                "New Jerusalem Highlights", 
                "View all your highlighted passages from the New Jerusalem Bible", 
                HighligthMainActivity.class
            ));
            options.add(new HighlightOption(
                "Revised Standard Version", 
                "Access your highlights from the RSV Bible", 
                RevisedStandardHighlightMainActivity.class
            ));
        } catch (Exception e) {
            Log.e(TAG, "Error creating highlight options", e);
        }
        return options;
    }
    
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        try {
            setContentView(R.layout.activity_bible_highlight_list);
            setTitle("Bible Highlights");
            setupRecyclerView();
            // The single-thread executor runs queued tasks one after another, off the UI thread.
            executor.execute(new ScreenStepTask(2, this));
        } catch (Exception e) {
            // Any failure while starting the screen closes it after a short notice.
            Log.e(TAG, "Error in onCreate", e);
            Toast.makeText(this, "There was a problem starting this screen. Please try again.", Toast.LENGTH_SHORT).show();
            finish();
        }
    }
    
    // Custom adapter for the highlight options
    public final class HighlightAdapter extends RecyclerView.Adapter {
        public List<HighlightOption> items;
        
        public HighlightAdapter(ArrayList<HighlightOption> items) {
            this.items = items;
        }
        
        @Override
        public final int getItemCount() {
            // A null list counts as zero items, so nothing is bound.
            return items != null ? items.size() : 0;
        }
        
        @Override
        public final RecyclerView.ViewHolder onCreateViewHolder(android.view.ViewGroup parent, int viewType) {
            try {
                View view = LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.item_highlight_option, parent, false);
                return new HighlightViewHolder(view);
            } catch (Exception e) {
                // On inflation failure a bare View is used. It has none of the expected child ids,
                // so the holder's three view fields end up null and bind skips them.
                Log.e(TAG, "Error creating ViewHolder", e);
                // Return a basic holder to prevent null returns
                View emptyView = new View(parent.getContext());
                return new HighlightViewHolder(emptyView);
            }
        }
        
        @Override
        public final void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            // Safe only because onCreateViewHolder never returns any other holder type.
            HighlightViewHolder holder = (HighlightViewHolder) viewHolder;
            try {
                // A position outside the list is logged and leaves the card unbound.
                if (position < 0 || position >= items.size()) {
                    Log.e(TAG, "Invalid position: " + position);
                    return;
                }
                
                HighlightOption option = items.get(position);
                if (option == null) return;
                
                // Bind data to ViewHolder with null checks
                try {
                    if (holder.titleView != null && option.title != null) {
                        holder.titleView.setText(option.title);
                    }
                    
                    if (holder.descriptionView != null && option.description != null) {
                        holder.descriptionView.setText(option.description);
                    }
                    
                    // Set click listener
                    if (holder.cardView != null) {
                        // A new listener is set on every bind, replacing the previous one, so a
                        // recycled card always dispatches the option it currently shows. Action 0
                        // selects the behaviour inside DispatchClickListener.
                        holder.cardView.setOnClickListener(new DispatchClickListener(holder, 0, option));
                    }
                } catch (Exception e) {
                    Log.e(TAG, "Error in binding ViewHolder", e);
                }
            } catch (Exception e) {
                Log.e(TAG, "Error binding ViewHolder", e);
            }
        }
    }
        
    // ViewHolder class
    public final class HighlightViewHolder extends RecyclerView.ViewHolder {
        public TextView titleView;
        public TextView descriptionView;
        public CardView cardView;
        // Weak reference to the hosting activity
        public WeakReference<BibleHighlightListActivity> activityRef;
        
        /**
         * Each lookup can give null when the item view lacks that id, as with the fallback view,
         * which is why binding checks every field.
         */
        public HighlightViewHolder(View itemView) {
            super(itemView);
            try {
                titleView = itemView.findViewById(R.id.textViewTitle);
                descriptionView = itemView.findViewById(R.id.textViewDescription);
                cardView = itemView.findViewById(R.id.cardViewOption);
                activityRef = new WeakReference<>(BibleHighlightListActivity.this);
            } catch (Exception e) {
                Log.e(TAG, "Error initializing ViewHolder", e);
            }
        }
    }
    
    @Override
    public final void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
