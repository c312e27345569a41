/*
 * Turns a list of Reading objects into rows of the seasons layout. Each row's text views are
 * filled from the reading's fields, with N/A for nulls, and the second-reading block is hidden
 * when its text is exactly No Reading. A new click listener is attached to each button and icon on
 * every bind. Text size is read from fontSizePrefs in the constructor and saved by setFontSize,
 * while the dark_mode flag in themePrefs is reread on every bind and recolours both the row and
 * the activity's checkNow layout. The adapter also creates a TextToSpeech engine, and onInit sets
 * its voice and rate once the engine reports success.
 */
package app.readings.ui;

import app.listeners.PlayerControlClickListener;
import app.listeners.PrevHintRateClickListener;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.speech.tts.TextToSpeech;
import android.speech.tts.Voice;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import app.bible.ui.ReadersClickListener;

import app.bible.view.TypeClickListener;
import app.bible.view.ClickHandler;
import app.bible.view.MultiClickListener;

import app.content.ContextUtils;

import com.smart.cross7.R;
import com.smart.cross7.readings.ReadingMainActivity;

import app.prayers.DayNames;

import app.share.ShareReadingsClickListener;

import app.ui.endicon.ActionClickListener;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public final class ReadingListAdapter extends BaseAdapter implements TextToSpeech.OnInitListener {

    /**
     * Base value added to the integer codes passed to some listeners in getView, giving 7, 2 and
     * 1, so changing it shifts every one of those codes.
     */
    public static final int DEFAULT_STATE = 0;
    public final Context context;
    public final List<Reading> readings;
    public TextToSpeech tts;
    /**
     * Held as a boxed Float and unboxed in getView, so it must never be set to null; the 18 here
     * is replaced by the stored preference in the constructor.
     */
    public Float fontSize = 18.0f;
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * The activity type is required because getView casts context back to ReadingMainActivity to
     * reach its checkNow layout; the list is kept by reference, not copied.
     */
    public ReadingListAdapter(ReadingMainActivity context, ArrayList<Reading> dataChapter) {
        super();

        // Failing here lets the other methods rely on readings being non-null for the adapter's
        // whole life.
        if (dataChapter == null) {
            throw new IllegalArgumentException("DataChapter cannot be null");
        }

        this.context = context;
        this.readings = dataChapter;
        SharedPreferences prefs = context.getSharedPreferences("fontSizePrefs", Context.MODE_PRIVATE);
        fontSize = prefs.getFloat("fontSize", 18.0f); // Default font size
        // This adapter is passed as the init listener, and onInit works through this tts field;
        // the third argument asks for a specific engine package rather than the device default.
        tts = new TextToSpeech(context, this, "com.google.android.tts");  // Specify Google TTS engine


    }

    /**
     * Sends the text view's current text through a share chooser, with the app name as subject and
     * a store listing address built from this package name appended to the text. It logs and
     * returns without sharing when the context, view or text is null, or when the app name
     * resource is empty.
     */
    public static void shareText(Context context, TextView textView) {
        if (context == null || textView == null || textView.getText() == null) {
            Log.e("Share", "Invalid parameters for share.");
            return;
        }

        String textToShare = textView.getText().toString();
        String appName = context.getString(R.string.app_name); // Use resource string for app name

        if (textToShare == null || appName == null || appName.isEmpty()) {
            Log.e("Share", "Invalid parameters for share.");
            return;
        }

        Intent shareIntent = new Intent(Intent.ACTION_SEND);
        shareIntent.putExtra(Intent.EXTRA_SUBJECT, appName);
        String textWithLink = textToShare + "\n\nhttps://play.google.com/store/apps/details?id=" + context.getPackageName();
        shareIntent.putExtra(Intent.EXTRA_TEXT, textWithLink);

        shareIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_EXCLUDE_FROM_RECENTS | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        shareIntent.setType("text/plain");

        // Error handling for starting the activity
        try {
            // Create the chooser intent
            Intent chooserIntent = Intent.createChooser(shareIntent, "Share via");
            // Any failure to launch the chooser is only logged, so the user sees nothing happen.
            context.startActivity(chooserIntent);
        } catch (ActivityNotFoundException anfe) {
            Log.e("Share", "No app available to share", anfe);
        } catch (SecurityException se) {
            Log.e("Share", "Failed to start share intent due to security restrictions", se);
        } catch (Exception e) { // Catch other potential exceptions
            Log.e("Share", "An unexpected error occurred while trying to share", e);
        }
    }
    /**
     * Returns the list size, or 0 with an error log for the guarded cases, so the list view shows
     * no rows rather than failing.
     */
    @Override
    public int getCount() {
        if (this.readings == null) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter is null");
            return 0;
        }

        if (!(readings instanceof List)) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter is not a valid List");
            return 0;
        }
        int size = this.readings.size();
        if (size < 0) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter size is negative: " + size);
            return 0;
        }


        return size;
    }

    /**
     * Returns null instead of throwing for a position outside 0 to size minus 1; for example, with
     * 3 readings, positions -1 and 3 both give null.
     */
    @Override
    public Object getItem(int i) {
        if (i < 0 || i >= this.readings.size()) {
            Log.w(ReadingListAdapter.class.getSimpleName(), "Position out of bounds");
            return null;
        }

        if (this.readings == null) {
            Log.e(ReadingListAdapter.class.getSimpleName(), "dataChapter is null");
            return null;
        }
        return this.readings.get(i);
    }

    /**
     * The position itself serves as the ID, so a reading's ID changes if the list is reordered;
     * out-of-range positions give -1.
     */
    @Override
    public long getItemId(int position) {
        if (position < 0 || position >= readings.size()) {
            Log.w(ReadingListAdapter.class.getSimpleName(), "Position out of bounds");
            return -1L;
        }

        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // 1. Initialize/Get the ViewHolder
        ViewHolder holder;
        // Inflating with attachToRoot false gives the row the parent's layout params while leaving
        // it to the list view to add the row.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.seasons, parent, false);
            holder = new ViewHolder();
            holder.day = convertView.findViewById(R.id.day);
            holder.season = convertView.findViewById(R.id.season);
            holder.lectionaryNumber = convertView.findViewById(R.id.lectionaryNumber);
            holder.firstReading = convertView.findViewById(R.id.firstReading);
            holder.responsorialPsalm = convertView.findViewById(R.id.responsorialPsalm);
            holder.secondReading = convertView.findViewById(R.id.secondReading);
            holder.alleluia = convertView.findViewById(R.id.alleluia);
            holder.gospel = convertView.findViewById(R.id.gospel);
            holder.readers = convertView.findViewById(R.id.readers);
            holder.secondReadingText = convertView.findViewById(R.id.secondReadingText);
            holder.secondReadingTextCard = convertView.findViewById(R.id.secondReadingTextCard);
            holder.reflections = convertView.findViewById(R.id.reflections);
            holder.shareReadings = convertView.findViewById(R.id.shareReadings);
            holder.shareGospel = convertView.findViewById(R.id.shareGospel);
            holder.shareReflections = convertView.findViewById(R.id.shareReflections);
            holder.mysteries = convertView.findViewById(R.id.mysteries);
            holder.rateAppNow = convertView.findViewById(R.id.rateAppNow);
            holder.increaseFont = convertView.findViewById(R.id.increaseFont);
            holder.decreaseFont = convertView.findViewById(R.id.decreaseFont);
            holder.changeTheme = convertView.findViewById(R.id.changeTheme);
            holder.togglePlayPause = convertView.findViewById(R.id.togglePlayPause);
            holder.finishActivity = convertView.findViewById(R.id.finishActivity);
            holder.prayerDay = convertView.findViewById(R.id.prayerDay);
            holder.parent = convertView.findViewById(R.id.parent);
            // Storing the holder as the tag lets recycled rows skip every findViewById lookup on
            // later binds.
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // This check runs after inflation so that an invalid position still returns a view; a
        // recycled view returned here keeps the previous row's content.
        if (position < 0 || position >= readings.size()) {
            Log.e("ReadingListViewAdapter", "Invalid position: " + position);
            return convertView;
        }

        Reading model = this.readings.get(position);
        if (model != null) {
            setTextOrDefault(holder.day, model.day);
            setTextOrDefault(holder.season, model.season);
            setTextOrDefault(holder.mysteries, String.format("Today Mysteries: %s", model.mysteries));
            setTextOrDefault(holder.lectionaryNumber, model.lectionaryNumber);
            setTextOrDefault(holder.firstReading, model.firstReading);
            setTextOrDefault(holder.responsorialPsalm, model.responsorialPsalm);
            setTextOrDefault(holder.secondReading, model.secondReading);
            setTextOrDefault(holder.reflections, model.reflections);
            setTextOrDefault(holder.gospel, model.gospel);
            setTextOrDefault(holder.alleluia, model.alleluia);

            // This compares the text already shown, so a null second reading displays as N/A and
            // stays visible; only the exact string No Reading hides it. Both branches set
            // visibility because a recycled row may still be hidden from an earlier reading.
            if ("No Reading".equals(holder.secondReading.getText().toString())) {
                holder.secondReadingText.setVisibility(View.GONE);
                holder.secondReadingTextCard.setVisibility(View.GONE);
            } else {
                holder.secondReadingText.setVisibility(View.VISIBLE);
                holder.secondReadingTextCard.setVisibility(View.VISIBLE);
            }

            // Listeners are created again on every bind and replace the previous ones, so a
            // recycled row never keeps handlers tied to its old position.
            setClickListener(new PrevHintRateClickListener(5, this), holder.rateAppNow);
            setClickListener(new TypeClickListener(3, this), holder.increaseFont);
            setClickListener(new PlayerControlClickListener(4, this), holder.decreaseFont);
            setClickListener(new MultiClickListener(4, this), holder.changeTheme);
            setClickListener(new ProgressAnswerClickListener(this, holder), holder.togglePlayPause);
            // The same day-of-week text is computed for every row; when null comes back, the view
            // keeps whatever text it already had.
            String prayerDayName = getPrayersDay();
            if (prayerDayName != null) {
                holder.prayerDay.setText(prayerDayName);
            }

            // This listener gets the row's own reading and holder, so it acts on this position's
            // data.
            holder.readers.setOnClickListener(new ReadersClickListener(this, model, holder, 1));

            setClickListener(new ActionClickListener(DEFAULT_STATE + 7, this), holder.finishActivity);

            // Share Readings Listener
            holder.shareReadings.setOnClickListener(new ShareReadingsClickListener(this, DEFAULT_STATE + 2, holder));

            // Share Gospel Listener
            holder.shareGospel.setOnClickListener(new ClickHandler(this, DEFAULT_STATE + 1, holder));

            // Share Reflections Listener
            holder.shareReflections.setOnClickListener(new ShareReflectionsClickListener(this, holder));

            // Unboxed once, then applied to all eleven text views; setTextSize with a single float
            // uses scaled pixel units.
            float fontPass = fontSize;
            holder.day.setTextSize(fontPass);
            holder.season.setTextSize(fontPass);
            holder.mysteries.setTextSize(fontPass);
            holder.lectionaryNumber.setTextSize(fontPass);
            holder.firstReading.setTextSize(fontPass);
            holder.responsorialPsalm.setTextSize(fontPass);
            holder.secondReading.setTextSize(fontPass);
            holder.reflections.setTextSize(fontPass);
            holder.gospel.setTextSize(fontPass);
            holder.alleluia.setTextSize(fontPass);
            holder.prayerDay.setTextSize(fontPass);

            // The theme flag is reread on every bind, so a saved change takes effect for each row
            // as it is next bound.
            SharedPreferences prefs = context.getSharedPreferences("themePrefs", Context.MODE_PRIVATE);
            boolean isDarkMode = prefs.getBoolean("dark_mode", false);
            if (isDarkMode) {

                ((RelativeLayout)((ReadingMainActivity) context).findViewById(R.id.checkNow)).setBackgroundColor(Color.parseColor("#292929"));

                holder.firstReading.setTextColor(Color.WHITE);
                holder.day.setTextColor(Color.WHITE);
                holder.season.setTextColor(Color.WHITE);
                holder.mysteries.setTextColor(Color.WHITE);
                holder.lectionaryNumber.setTextColor(Color.WHITE);
                holder.responsorialPsalm.setTextColor(Color.WHITE);
                holder.secondReading.setTextColor(Color.WHITE);
                holder.reflections.setTextColor(Color.WHITE);
                holder.gospel.setTextColor(Color.WHITE);
                holder.alleluia.setTextColor(Color.WHITE);
                holder.prayerDay.setTextColor(Color.WHITE);

                ((RelativeLayout) ((ReadingMainActivity) context).findViewById(R.id.checkNow)).setBackgroundColor(Color.parseColor("#292929"));
                holder.parent.setBackgroundColor(Color.parseColor("#292929"));

            } else {

                ((RelativeLayout) ((ReadingMainActivity) context).findViewById(R.id.checkNow)).setBackgroundColor(Color.parseColor("#ffffff"));

                holder.firstReading.setTextColor(Color.BLACK);
                holder.day.setTextColor(Color.BLACK);
                holder.season.setTextColor(Color.BLACK);
                holder.mysteries.setTextColor(Color.BLACK);
                holder.lectionaryNumber.setTextColor(Color.BLACK);
                holder.responsorialPsalm.setTextColor(Color.BLACK);
                holder.secondReading.setTextColor(Color.BLACK);
                holder.reflections.setTextColor(Color.BLACK);
                holder.gospel.setTextColor(Color.BLACK);
                holder.alleluia.setTextColor(Color.BLACK);
                // In light mode, the prayer day uses a dark grey instead of the black used by the
                // other text views.
                holder.prayerDay.setTextColor(Color.parseColor("#292929"));

                ((RelativeLayout) ((ReadingMainActivity) context).findViewById(R.id.checkNow)).setBackgroundColor(Color.parseColor("#ffffff"));
                holder.parent.setBackgroundColor(Color.parseColor("#ffffff"));

                // Icon tints are set only in the light branch; the dark branch sets no filter, so
                // an icon keeps the white tint once it has been applied.
                holder.increaseFont.setColorFilter(ContextUtils.ColorResolver.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.decreaseFont.setColorFilter(ContextUtils.ColorResolver.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.changeTheme.setColorFilter(ContextUtils.ColorResolver.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.togglePlayPause.setColorFilter(ContextUtils.ColorResolver.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);
                holder.finishActivity.setColorFilter(ContextUtils.ColorResolver.getColor(context, R.color.white), PorterDuff.Mode.SRC_IN);


            }

        } else {
            Log.w("ReadingListViewAdapter", "Model is null for position: " + position);
        }

        return convertView;
    }

    /**
     * Null-tolerant helper that logs and skips when the layout lacks the view, instead of
     * throwing.
     */
    public static void setClickListener(View.OnClickListener listener, View view) {
        if (view != null) {
            view.setOnClickListener(listener);
        } else {
            Log.w("ReadingListViewAdapter", "Attempted to set click listener on a null view.");
        }
    }

    /**
     * Only the text may be null, shown as N/A; a null textView throws.
     */
    public static void setTextOrDefault(TextView textView, String text) {
        textView.setText(text != null ? text : "N/A");
    }

    /**
     * Updates the in-memory size and saves it asynchronously with apply; it does not redraw
     * anything, so the new size shows only on rows bound after this call.
     */
    public final void setFontSize(float fontSize) {
        this.fontSize = fontSize;
        SharedPreferences prefs = context.getSharedPreferences("fontSizePrefs", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = prefs.edit();
        editor.putFloat("fontSize", this.fontSize);
        editor.apply();

    }

    // Returns null when no calendar is available; the prayer day text is then left unchanged
    private String getPrayersDay() {
        String prayerDayName = "N/A";
        // Uses the device's default time zone and locale, so the day changes at local midnight.
        Calendar calendar = Calendar.getInstance();

        if (calendar == null) {
            Log.e("Calendar", "Failed to get instance of Calendar");

            return null;
        }

        int dayOfWeekInt = calendar.get(Calendar.DAY_OF_WEEK); // 1 for Sunday, 2 for Monday, ..., 7 for Saturday

        // Each case reads the index one below the Calendar constant; for example, WEDNESDAY, which
        // is 4, reads names[3].
        switch (dayOfWeekInt) {
            case Calendar.SUNDAY:
                prayerDayName = DayNames.names[0];
                break;
            case Calendar.MONDAY:
                prayerDayName = DayNames.names[1];
                break;
            case Calendar.TUESDAY:
                prayerDayName = DayNames.names[2];
                break;
            case Calendar.WEDNESDAY:
                prayerDayName = DayNames.names[3];
                break;
            case Calendar.THURSDAY:
                prayerDayName = DayNames.names[4];
                break;
            case Calendar.FRIDAY:
                prayerDayName = DayNames.names[5];
                break;
            case Calendar.SATURDAY:
                prayerDayName = DayNames.names[6];
                break;

        }

        // A day value outside 1 to 7, or a null entry in the names array, falls back to N/A, so
        // callers get null only from the calendar check above.
        if (dayOfWeekInt < 1 || dayOfWeekInt > 7) {
            Log.w("setPrayers", "Unrecognized day of week: " + dayOfWeekInt);
            prayerDayName = "N/A";
        } else if (prayerDayName == null) {
            prayerDayName = "N/A";
        }

        return prayerDayName;
    }



    @Override
    public void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            HashSet<String> features = new HashSet<>();
            features.add("male"); // Request male voice
            Voice maleVoice = new Voice("en-us-x-sfg#male_2-local", new Locale("en", "US"), 400, 200, true , features);
            tts.setVoice(maleVoice);
            tts.setSpeechRate(.8f);


        } else {
            Log.e("TTS", "Initialization Failed!");
        }
    }

    // Static ViewHolder class
    public static final class ViewHolder {
        /**
         * Filled once per inflated row in getView and kept as that row's tag; any field whose id
         * is missing from the layout stays null.
         */
        public TextView day, season, lectionaryNumber, firstReading, responsorialPsalm, secondReading, alleluia, gospel, secondReadingText, reflections, mysteries;
        /**
         * Hidden and shown together with secondReadingText, based on the second reading's
         * displayed text.
         */
        public LinearLayout secondReadingTextCard;
        public ImageView readers, shareReadings, shareGospel, shareReflections, decreaseFont, increaseFont, changeTheme, togglePlayPause, finishActivity;
        public Button rateAppNow;
        public TextView prayerDay;
        /**
         * Root layout of the row, whose background getView sets to match the theme.
         */
        public LinearLayout parent;

    }
}
