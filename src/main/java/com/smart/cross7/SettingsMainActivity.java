/*
 * Builds the settings screen by passing seven option labels, seven icon resources and seven colour
 * strings to SettingsAdapter and setting it on the ListView. The three arrays are matched by
 * position, so adding or reordering an option means changing the same index in each.
 */
package com.smart.cross7;

import app.listeners.SettingsAdapter;

import android.os.Bundle;
import android.widget.ListView;

import base.HostActivity;

import java.util.Arrays;
import java.util.List;

import util.ViewExtKt;

public class SettingsMainActivity extends HostActivity {
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings_main);

        final ListView listView = findViewById(R.id.settingsListView);
        ViewExtKt.observeListScroll(listView);

        List<String> optionsList = Arrays.asList("Invite Friends", "Send Feedback", "Rate App", "Privacy Policy", "WhatsApp Developer", "Telegram", "Facebook");
        setTitle("Settings");

        int[] settingsIcons = {
            R.drawable.share_app,
            R.drawable.icon1,
            R.drawable.icon2,
            R.drawable.icon4,
            R.drawable.icon3,
            R.drawable.icon5,
            R.drawable.icon6
        };

        // Colours are #RRGGBB strings, one per option, in the same order as optionsList.
        final String[] iconColors = {
            "#FF0000",
            "#FF007B",
            "#FFD700",
            "#A020F0",
            "#1fb141",
            "#24A1DE",
            "#0075FF"
        };

        final SettingsAdapter settingsAdapter = new SettingsAdapter(this, optionsList, settingsIcons, iconColors);
        listView.setAdapter(settingsAdapter);

    }
}
