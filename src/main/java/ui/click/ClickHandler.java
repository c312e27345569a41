package ui.click;

import android.content.Intent;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.smart.cross7.HomeActivity;
import com.smart.cross7.LandingBibleMainActivity;
import com.smart.cross7.ReceiverMainActivity;
import com.smart.cross7.bible_njb.BookActivity;
import com.smart.cross7.plan.BaseActivity;
import com.smart.cross7.readings.DetailReadingActivity;

import app.ui.endicon.ClearTextDelegate;

/** Handles a click on behalf of the target, choosing the action by the type given at construction. */
public final class ClickHandler implements View.OnClickListener {
    /**
     * The type decides which class the target is cast to on click. A target of the wrong class
     * throws ClassCastException at click time, not at construction.
     */
    public final int type;
    public final Object target;

    public ClickHandler(int type, Object target) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.type) {
            case 1:
                // The text and its listener are left alone when no EditText is attached.
                ClearTextDelegate delegate = (ClearTextDelegate) this.target;
                EditText editText = delegate.editText;
                if (editText != null) {
                    Editable text = editText.getText();
                    if (text != null) {
                        text.clear();
                    }
                    // This runs even when the Editable is null, as long as an EditText exists.
                    delegate.onTextCleared();
                }
                return;
            case 2:
                ((HomeActivity) this.target).launchActivity(ReceiverMainActivity.class);
                return;
            case 3:
                LandingBibleMainActivity landingBibleMainActivity = (LandingBibleMainActivity) this.target;
                landingBibleMainActivity.startActivity(new Intent(landingBibleMainActivity, BookActivity.class));
                return;
            case 4:
                ((com.google.android.material.bottomsheet.BottomSheetDialog) this.target).dismiss();
                return;
            case 5:
                ((BaseActivity) this.target).startTopicActivity("family");
                return;
            case 7:
                // The Old Testament button of the options dialog (Home and Landing): the GNB book list.
                android.app.Activity activity = (android.app.Activity) this.target;
                activity.startActivity(new Intent(activity, com.smart.cross7.bible.BookActivity.class));
                return;
            // Any type other than 1–5 and 7, including 0 and negative values, lands here.
            default:
                // Step back to the previous reading, never below the first one.
                DetailReadingActivity detailReadingActivity = (DetailReadingActivity) this.target;
                detailReadingActivity.readingId = Math.max(1, detailReadingActivity.readingId - 1);
                detailReadingActivity.loadReading(detailReadingActivity.readingId);
                return;
        }
    }
}
