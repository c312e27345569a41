/*
 * Opens DetailReadingActivity for a reading in the favorites list, passing its id as the
 * "reading_id" extra through the adapter's context.
 */
package app.readings.ui;

import android.content.Intent;
import android.view.View;

import com.smart.cross7.readings.DetailReadingActivity;
import com.smart.cross7.readings.FavoriteReadingAdapter;

public final class OpenReadingListener implements View.OnClickListener {
    public final FavoriteReadingAdapter adapter;
    public final Reading reading;

    public OpenReadingListener(FavoriteReadingAdapter adapter, Reading reading) {
        this.adapter = adapter;
        this.reading = reading;
    }

    @Override
    public final void onClick(View view) {
        Intent intent = new Intent(adapter.context, DetailReadingActivity.class);
        intent.putExtra("reading_id", reading.id);
        // There is no try/catch here, so a failure to start the activity propagates out of the
        // click.
        adapter.context.startActivity(intent);
    }
}
