/*
 * Shows one chapter's completion. It reads a chapter name and an integer percentage from the
 * launching intent's extras and puts the name in the title and a text view. When the percentage
 * lies in 0..100, it shows the value as text and passes it to the donut view. Without extras it
 * only logs an error.
 */
package com.smart.cross7.bible_rsv.completed;

import android.os.Bundle;
import android.util.Log;
import android.widget.TextView;

import com.smart.cross7.R;

import app.text.LogMessageBuilder;

import base.HostActivity;

public class RevisedStandardChartActivity extends HostActivity {
    public DonutProgressView donutView;
    public TextView chapterNameView;
    public TextView completionView;

    public String chapterName;
    public int percentCompleted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_donut);

        // UI
        donutView = findViewById(R.id.customPieChart);
        chapterNameView = findViewById(R.id.chapterNameTextView);
        completionView = findViewById(R.id.completionPercentTextView);

        // Read the chapter details from the intent
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            chapterName = extras.getString("chapterName");
            // getInt returns 0 when the key is absent, so a missing percentage shows as 0% rather
            // than as invalid.
            percentCompleted = extras.getInt("percentCompleted");

            // Runs before the null check below, so the title receives the raw value even when the
            // name is missing.
            setTitle(chapterName);

            // set chapter
            if (chapterName != null) {
                chapterNameView.setText(chapterName);
            } else {
                chapterNameView.setText("Chapter Name Not Available");
            }

            // Validate
            if (percentCompleted >= 0 && percentCompleted <= 100) {
                // completion %
                completionView.setText(LogMessageBuilder.create("Completion: ").append(percentCompleted).append("%").toString());

                // donut updated
                donutView.setCompletedPercentage(percentCompleted);
            } else {
                // Out-of-range values such as -5 or 101 reach this branch and leave the donut at
                // its initial 0.
                completionView.setText("Completion Percentage Invalid");
            }
        } else {
            // With no extras, none of the three views is updated, so they keep whatever the layout
            // defines.
            Log.e("ChartActivity", "Intent extras are null");
        }
    }
}
