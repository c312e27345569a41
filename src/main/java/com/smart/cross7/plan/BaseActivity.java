/*
 * Presents a screen of eight topic buttons and opens BiblePlanListActivity for a chosen topic.
 * onCreate inflates the layout and looks up all eight buttons. Only if every one is found does it
 * give each button its own listener class, built with this activity and a numeric code, and then
 * set the status bar to black. startTopicActivity rejects blank topics and a finishing activity,
 * and passes the topic as the topic extra. A failed launch becomes a log entry and a toast.
 */
package com.smart.cross7.plan;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Window;
import android.widget.Button;
import android.widget.Toast;

import app.bible.ui.ShareClickListener;
import app.listeners.HomeOptionsClickListener;
import app.listeners.NavClickListener;
import app.listeners.ScreenClickListener;
import app.listeners.SwitchClickListener;
import app.ui.endicon.ActionClickListener;

import com.smart.cross7.R;

import base.HostActivity;

import ui.click.ClickHandler;

public class BaseActivity extends HostActivity {


    public static final int DEFAULT_VALUE = 0;

    public final void startTopicActivity(String topic) {
        // A topic made only of whitespace, such as "  ", trims to empty and is rejected with a log
        // entry and a toast.
        if (topic.trim().isEmpty()) {
            Log.e("BaseActivity", "Topic is null or empty. Cannot start activity.");
            Toast.makeText(this, "Error: Invalid topic selection", Toast.LENGTH_SHORT).show();
            return;
        }

        if (isFinishing()) {
            Log.w("BaseActivity", "Context is null or activity is finishing. Cannot start activity.");
            return;
        }

        Intent intent = new Intent(BaseActivity.this, BiblePlanListActivity.class);
        intent.putExtra("topic", topic);
        try {
            startActivity(intent);
        } catch (Exception e) {
            Log.e("BaseActivity", "Failed to start BiblePlanListActivity for topic: " + topic, e);
            Toast.makeText(this, "Error opening the topic. Please try again", Toast.LENGTH_SHORT).show();
        }
    }


    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // When the activity is already finishing, the layout, listeners and status bar colour are
        // all skipped.
        if (isFinishing()) {
            Log.w("BaseActivity", "Activity is finishing, skipping onCreate operations.");
            return;
        }

        try {
            setContentView(R.layout.activity_base);
        } catch (Exception e) {
            Log.e("BaseActivity", "Error inflating layout", e);
            Toast.makeText(this, "Error loading the app. Please restart.", Toast.LENGTH_LONG).show();
            // A layout that fails to inflate ends the activity, since the button lookups below
            // would then find no views.
            finish();
            return;
        }

        Button faithButton = findViewById(R.id.faithButton);
        Button loveButton = findViewById(R.id.loveButton);
        Button prayerButton = findViewById(R.id.prayerButton);
        Button pardonButton = findViewById(R.id.pardonButton);
        Button fearButton = findViewById(R.id.fearButton);
        Button familyButton = findViewById(R.id.familyButton);
        Button warfareButton = findViewById(R.id.warfareButton);
        Button holinessButton = findViewById(R.id.holinessButton);

        // If any one button is missing, no button gets a listener and the status bar colour is
        // left unchanged.
        if (faithButton == null || loveButton == null || prayerButton == null ||
                pardonButton == null || fearButton == null || familyButton == null ||
                warfareButton == null || holinessButton == null) {
            Log.e("BaseActivity", "One or more buttons not found in layout.");
            Toast.makeText(this, "Error: Buttons missing. Please check the layout.", Toast.LENGTH_LONG).show();
            return;
        }

        faithButton.setOnClickListener(new ActionClickListener(5, BaseActivity.this));
        loveButton.setOnClickListener(new SwitchClickListener(5, BaseActivity.this));
        prayerButton.setOnClickListener(new ShareClickListener(3, BaseActivity.this));
        pardonButton.setOnClickListener(new NavClickListener(BaseActivity.this, 2));
        // The fully qualified name tells this ActionClickListener apart from the imported
        // app.ui.endicon one used for faithButton.
        fearButton.setOnClickListener(new app.listeners.ActionClickListener(3, BaseActivity.this));
        familyButton.setOnClickListener(new ClickHandler(5, BaseActivity.this));
        warfareButton.setOnClickListener(new ScreenClickListener(3, BaseActivity.this));
        holinessButton.setOnClickListener(new HomeOptionsClickListener(4, BaseActivity.this));

        try {
            Window window = getWindow();
            if (window != null) {
                // parseColor throws IllegalArgumentException for a malformed string, and the catch
                // below only logs it.
                window.setStatusBarColor(Color.parseColor("#000000"));
            } else {
                Log.w("BaseActivity", "Window is null. Cannot set status bar color.");
            }
        } catch (IllegalArgumentException e) {
            Log.e("BaseActivity", "Invalid color format for status bar", e);
        }
    }
}
