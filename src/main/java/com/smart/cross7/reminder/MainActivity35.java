package com.smart.cross7.reminder;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import tasks.IndexedRunnable;
import app.reminder.ui.DismissClickListener;
import app.reminder.ui.ExecutorRunClickListener;
import app.reminder.ui.Reminder;
import app.ui.endicon.IndexedClickListener;

import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.smart.cross7.R;

import util.ViewExtKt;
import base.HostActivity;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Lists the reminders and offers a button to add them and a menu entry to clear them all.
 */
public class MainActivity35 extends HostActivity {
    public static final int INITIAL_STATE = 0;
    public RecyclerView recyclerView;
    public FloatingActionButton fab;
    public ReminderAdapter adapter;
    public ArrayList<Reminder> reminders = new ArrayList<>();
    public ExecutorService executor;


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Set the layout of the activity
        setContentView(R.layout.index2);
        // Set the title of the activity
        setTitle("Bible Reminder");
        // Initialize the RecyclerView
        RecyclerView recyclerView = findViewById(R.id.recyclerView);
        this.recyclerView = recyclerView;
        Context applicationContext = getApplicationContext();
        recyclerView.setLayoutManager(new LinearLayoutManager(applicationContext));
        // Initialize the FAB
        fab = findViewById(R.id.create_reminder);
        // Apply scroll observation to the RecyclerView
        ViewExtKt.observeRecyclerScroll(recyclerView);
        // Set click listener for the FAB
        this.fab.setOnClickListener(new IndexedClickListener(3, this));
        // Create a new ExecutorService
        ExecutorService executorService = Executors.newSingleThreadExecutor();
        executor = executorService;
        // onResume queues the same task again, so on first launch it runs twice, one after the
        // other.
        executorService.execute(new IndexedRunnable(this, 2));
        // Set the status bar color
        getWindow().setStatusBarColor(Color.parseColor("#000000"));

    }


    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.clear) {
            // The confirmation dialog appears only when the list is non-empty. Otherwise a toast
            // tells the user to create a reminder.
            if (reminders.size() > 0) {
                // Create a new AlertDialog.Builder instance
                AlertDialog.Builder builder = new AlertDialog.Builder(this);

                // Set the alert dialog's message and cancelable flag
                builder.setCancelable(true);
                builder.setMessage("If you clear all the reminders, they will be lost, but you can create new ones.");

                // Set the positive button and its click listener
                builder.setPositiveButton("Clear", new ExecutorRunClickListener(MainActivity35.this));

                // Set the negative button and its click listener
                DismissClickListener dismissClickListener = new DismissClickListener();
                builder.setNegativeButton("Cancel", dismissClickListener);
                // Build the alert dialog
                AlertDialog alert11 = builder.create();
                // Show the alert dialog
                alert11.show();
            } else if (reminders.size() <= 0) { // Check the condition here
                Context context = getApplicationContext();
                String text = "No Reminders Added. Create One.";
                int duration = Toast.LENGTH_LONG;
                Toast toast = Toast.makeText(context, text, duration);
                toast.show();
            }
            // The clear item is always reported as handled, whether a dialog or a toast was shown.
            return true;
        }
        // calling the action bar
        return super.onOptionsItemSelected(item);
    }

    public final void onBackPressed() {
        // Override the onBackPressed() method to call super.onBackPressed()
        // This allows the activity to behave normally when the back button is pressed on an Android device
        super.onBackPressed();
    }

    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.reminder, menu);
        // Return true indicating that the menu has been inflated and is ready for use
        return true;
    }


    // Make sure to shut down the executor when the activity is destroyed
    @Override
    public void onDestroy() {
        super.onDestroy();

        // shutdown() lets queued tasks finish but accepts no new ones.
        if (executor != null && !executor.isShutdown()) {
            executor.shutdown();
        }
    }

    public void onResume() {
        super.onResume();
        // The executor is created in onCreate, which always runs before onResume, so it is
        // non-null here.
        executor.execute(new IndexedRunnable(this, 2));
    }

}
