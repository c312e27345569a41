/*
 * Runs one of two UI updates, chosen by the code. Code 0 says the chapter is already completed and
 * re-enables the mark-completed button with a new click listener. Any other code refreshes the
 * reflection list adapter. It touches views, so it must run on the UI thread.
 */
package app.bible.support;

import android.util.Log;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;
import app.listeners.PlayerControlClickListener;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;
import com.smart.cross7.readings.ReflectionActivity;

public final class UiUpdateTask implements Runnable
{
	public final int type;
	public final AppCompatActivity target;

	public UiUpdateTask(AppCompatActivity target, int code)
	{
		type = code;
		this.target = target;
	}

	@Override public final void run()
	{
		switch (type)
		{
			case 0:
				// The target must be the activity type that its branch casts to, or a
				// ClassCastException is thrown.
				RevisedStandardVerseActivity activity = (RevisedStandardVerseActivity) target;
				Toast.makeText(activity, "Chapter already completed.", Toast.LENGTH_SHORT).show();
				activity.markCompletedButton.setEnabled(true);
				activity.markCompletedButton.setOnClickListener(new PlayerControlClickListener(2, activity));
				break;

			default:
				((ReflectionActivity) target).reflectionAdapter.notifyDataSetChanged();
				Log.d("ReflectionActivity", "Adapter notified of data change.");
				break;
		}
	}
}
