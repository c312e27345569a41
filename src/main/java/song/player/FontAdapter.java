/*
 * Array adapter for the font list that renders each string with the stock single-line layout, then
 * sets white text and the Roboto font loaded from assets. Every getView call loads the font again.
 * If loading throws, the error is logged and the row keeps its default typeface.
 */
package song.player;

import android.content.Context;
import android.graphics.Typeface;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import app.listeners.LogHelper;

import com.smart.cross7.song.MusicPlayerActivity;

import androidx.core.content.ContextCompat;

import java.util.List;

import app.text.LogMessageBuilder;

public final class FontAdapter extends ArrayAdapter<String> {
    public final MusicPlayerActivity activity;

    public FontAdapter(MusicPlayerActivity activity, Context context, List<String> list) {
        // The root of the stock layout is a TextView, which is what lets getView cast the returned
        // view.
        super(context, android.R.layout.simple_list_item_1, list);
        this.activity = activity;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        TextView textView = (TextView) view;
        textView.setTextColor(ContextCompat.getColor(getContext(), android.R.color.white));
        Typeface typefaceFromFile = null;
        try {
            typefaceFromFile = Typeface.createFromAsset(this.activity.getAssets(), "fonts/roboto.ttf");
        } catch (Exception e) {
            // The typeface stays null after this, so the fallback branch below also logs that the
            // font was not found.
            LogHelper.logError(e, LogMessageBuilder.create("Error loading font: "), "MusicPlayerActivity", e);
        }
        if (typefaceFromFile != null) {
            textView.setTypeface(typefaceFromFile);
        } else {
            Log.e("MusicPlayerActivity", "Roboto font not found in assets.");
        }
        return view;
    }
}
