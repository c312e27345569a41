/*
 * Opens DetailReadingActivity when a reading card is clicked. The reading's id goes in as the
 * "reading_id" extra, and the context comes from the view holder's enclosing adapter. A failure
 * while starting is logged and shown as a short toast, so it does not propagate from the click.
 */
package app.readings.ui;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import com.smart.cross7.readings.DetailReadingActivity;

public final class CardClickListener implements View.OnClickListener {
    public final ReadingsAdapter.ReadingViewHolder adapter;
    public final Reading reading;

    public CardClickListener(ReadingsAdapter.ReadingViewHolder adapter, Reading reading) {
        this.adapter = adapter;
        this.reading = reading;
    }

    @Override
    public final void onClick(View view) {
        try {
            Intent intent = new Intent(adapter.readingsAdapter.context, DetailReadingActivity.class);
            // The detail screen receives only the id, not the Reading object, so it must load the
            // reading itself.
            intent.putExtra("reading_id", reading.id);
            adapter.readingsAdapter.context.startActivity(intent);
        } catch (Exception exception) {
            Log.e("ReadingAdapter", "Error starting DetailReadingActivity from CardView click", exception);
            Toast.makeText(
                            adapter.readingsAdapter.context,
                            "Error opening reading details.",
                            Toast.LENGTH_SHORT)
                    .show();
        }
    }
}
