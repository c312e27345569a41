/*
 * Saves an edited reflection when a dialog button is clicked, whichever button it is. The input
 * text is trimmed, and empty text is rejected with a toast before the database is touched.
 * Otherwise dbHelper.updateReflection receives the reflection's id, the new text and the item's
 * current reflection text, and the list is reloaded only when the result is above zero. Every
 * outcome, including an exception, ends with a toast.
 */
package app.readings.ui;

import android.content.DialogInterface;
import android.util.Log;
import android.widget.EditText;
import android.widget.Toast;

import com.smart.cross7.readings.ReflectionActivity;

public final class ReflectionUpdateClickListener implements DialogInterface.OnClickListener {

    public final ReflectionActivity activity;
    public final EditText input;
    public final ReflectionItem reflection;

    public ReflectionUpdateClickListener(ReflectionActivity activity,
                              EditText input,
                              ReflectionItem reflection) {
        this.activity = activity;
        this.input = input;
        this.reflection = reflection;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {

        // Trimming first means text made only of spaces or newlines counts as empty and is
        // rejected.
        final String updatedText = input.getText()
                .toString()
                .trim();

        if (updatedText.isEmpty()) {
            Toast.makeText(activity,
                    "Updated reflection cannot be empty",
                    Toast.LENGTH_SHORT).show();

            Log.w("ReflectionActivity",
                    "Update clicked, but updated text is empty.");
            return;
        }

        try {
            // The result is treated as a count of changed rows: zero or less counts as failure
            // even when no exception is thrown.
            final int updated = activity.dbHelper.updateReflection(
                    reflection.id,
                    updatedText,
                    reflection.reflection
            );

            if (updated > 0) {
                Log.d("ReflectionActivity",
                        "Reflection updated successfully for ID: "
                                + reflection.id);

                Toast.makeText(activity,
                        "Reflection updated",
                        Toast.LENGTH_SHORT).show();

                // Reloading makes the list show the saved text; it is skipped on failure, so the
                // list keeps its old contents.
                activity.loadReflections();

            } else {
                Log.w("ReflectionActivity",
                        "Update failed for reflection ID: "
                                + reflection.id
                                + ". No rows affected.");

                Toast.makeText(activity,
                        "Update failed.",
                        Toast.LENGTH_SHORT).show();
            }

        } catch (Exception e) {
            Log.e("ReflectionActivity",
                    "Error updating reflection in database ID: " + reflection.id,
                    e);

            // The exception message goes straight into the toast, so a message-less exception
            // shows the word null.
            Toast.makeText(activity,
                    "Error updating reflection: " + e.getMessage(),
                    Toast.LENGTH_SHORT).show();
        }
    }
}
