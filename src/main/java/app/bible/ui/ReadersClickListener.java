/*
 * Each tap either stops the shared speech engine or starts it on this row, never both.
 */
package app.bible.ui;

import android.speech.tts.TextToSpeech;
import android.view.View;

import app.readings.ui.Reading;
import app.readings.ui.ReadingListAdapter;

/** A row's "read aloud" button: speaks the day's readings through the adapter's TextToSpeech, or stops it. */
public final class ReadersClickListener implements View.OnClickListener {
    public final ReadingListAdapter adapter;
    public final Reading model;
    public final ReadingListAdapter.ViewHolder holder;
    public final int kind;

    public ReadersClickListener(ReadingListAdapter adapter, Reading model, ReadingListAdapter.ViewHolder holder, int kind) {
        this.adapter = adapter;
        this.model = model;
        this.holder = holder;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        TextToSpeech tts = adapter.tts;
        // isSpeaking reports the adapter's single shared engine, so a tap on any row stops speech
        // started from any other row.
        if (tts.isSpeaking()) {
            tts.stop();
            return;
        }
        // The text is read from the row's views at tap time and joined with newlines: first
        // reading, psalm, second reading, alleluia, gospel.
        String text = holder.firstReading.getText() + "\n" + holder.responsorialPsalm.getText() + "\n"
                + holder.secondReading.getText() + "\n" + holder.alleluia.getText() + "\n" + holder.gospel.getText();
        // QUEUE_FLUSH drops anything already queued. The utterance id is "reading_" plus model.id.
        tts.speak(text, TextToSpeech.QUEUE_FLUSH, null, "reading_" + model.id);
    }
}
