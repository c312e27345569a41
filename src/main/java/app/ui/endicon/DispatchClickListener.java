package app.ui.endicon;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.smart.cross7.daily.DayPrayersActivity;

/** Click lambda group of the landing screen's options dialog: kind 2 opens the day's prayers. */
public final class DispatchClickListener implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public DispatchClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 2 -> {
                Activity a = (Activity) target;
                a.startActivity(new Intent(a, DayPrayersActivity.class));
            }
            default -> {
            }
        }
    }
}
