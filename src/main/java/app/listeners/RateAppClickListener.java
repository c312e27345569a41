package app.listeners;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;

import app.text.LogMessageBuilder;

public final class RateAppClickListener implements DialogInterface.OnClickListener {
    public final Context context;
    public final SharedPreferences prefs;

    public RateAppClickListener(Context context, SharedPreferences prefs) {
        this.context = context;
        this.prefs = prefs;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        context.startActivity(new Intent(Intent.ACTION_VIEW,
                Uri.parse(LogMessageBuilder.append("market://details?id=").append(context.getPackageName()).toString())));
        // apply writes has_rated asynchronously; because it comes after the launch, an exception
        // from startActivity leaves the flag unset.
        prefs.edit().putBoolean("has_rated", true).apply();
    }
}
