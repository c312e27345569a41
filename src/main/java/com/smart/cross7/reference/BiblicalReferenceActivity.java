/*
 * Builds the Bible References list from the fixed THEMES table. Each row becomes a ThemeItem in
 * table order, and the list view gets a ThemeAdapter over those items.
 */
package com.smart.cross7.reference;

import android.os.Bundle;
import android.widget.ListView;

import com.smart.cross7.R;

import java.util.ArrayList;

import app.themes.ThemeAdapter;
import app.themes.ThemeItem;
import base.HostActivity;

/** "Bible References": a list of themes, each opening its Bible citations. */
public class BiblicalReferenceActivity extends HostActivity {
    /**
     * Each row is {title, HTML}. Index 0 and index 1 are read by position in onCreate, so every
     * row needs both entries.
     */
    public static final String[][] THEMES = {
            {"Love", "<p><b>1 Corinthians 13:4-7</b> Love is patient and kind.</p><p><b>John 15:12</b> Love one another as I have loved you.</p><p><b>1 John 4:8</b> God is love.</p>"},
            {"Faith", "<p><b>Hebrews 11:1</b> Faith is the assurance of things hoped for.</p><p><b>2 Corinthians 5:7</b> We walk by faith, not by sight.</p>"},
            {"Hope", "<p><b>Romans 15:13</b> May the God of hope fill you with all joy and peace.</p><p><b>Jeremiah 29:11</b> Plans to give you a future and a hope.</p>"}
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_title_list);
        setTitle("Bible References");
        ArrayList<ThemeItem> themes = new ArrayList<>();
        // List order follows THEMES, so a new theme appears exactly where it is placed in the
        // table.
        for (String[] theme : THEMES) themes.add(new ThemeItem(theme[0], theme[1]));
        ((ListView) findViewById(R.id.titleList)).setAdapter(new ThemeAdapter(this, themes));
    }
}
