/*
 * Displays one chapter's reading progress. onCreate reads the chapterName and percentCompleted
 * extras, writes them into two text views and passes the percentage to the pie chart view, which
 * redraws itself. A missing percentCompleted extra shows as 0% and an all-red chart.
 */
package com.smart.cross7.bible;

import android.os.Bundle;
import android.widget.TextView;

import com.smart.cross7.R;

import androidx.appcompat.app.AppCompatActivity;

public class ChartActivity extends AppCompatActivity {

    // Views
    public CustomPieChartView pieChart;
    public TextView chapterNameTextView;
    public TextView completionPercentTextView;

    // Intent data
    public String chapterName;
    public int percentCompleted;

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_chart_gnb);

        pieChart = findViewById(R.id.customPieChart);
        chapterNameTextView = findViewById(R.id.chapterNameTextView);
        completionPercentTextView = findViewById(R.id.completionPercentTextView);

        // Retrieve data from Intent
        chapterName = getIntent().getStringExtra("chapterName");
        percentCompleted = getIntent().getIntExtra("percentCompleted", 0);

        // Set values to views
        chapterNameTextView.setText(chapterName);
        completionPercentTextView.setText("Completion: " + percentCompleted + "%");
        // The int widens to the float the view stores. The view calls invalidate itself, so no
        // separate redraw request is needed here.
        pieChart.setCompletedPercentage(percentCompleted);
    }
}
