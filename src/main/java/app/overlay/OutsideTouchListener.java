package app.overlay;

import android.app.Dialog;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

/**
 * Touch listener for detecting touches outside the bounds of the fragment dialog. This will check if
 * the action was a MotionEvent.ACTION_UP and send a MotionEvent.ACTION_OUTSIDE to the dialog view.
 */
public final class OutsideTouchListener implements View.OnTouchListener
{
	public final Dialog dialog;
	public final int left;
	public final int top;
	public final int touchSlop;

	public OutsideTouchListener(Dialog dialog, Rect visibleBounds)
	{
		this.dialog = dialog;
		this.left = visibleBounds.left;this.top = visibleBounds.top;
		ViewConfiguration viewConfig = ViewConfiguration.get(dialog.getContext());
		touchSlop = viewConfig.getScaledWindowTouchSlop();
	}

	@Override public final boolean onTouch(View v, MotionEvent event)
	{
		View dialogView = v.findViewById(android.R.id.content);

		// The content view's own offsets are shifted by the visibleBounds origin stored at
		// construction before the hit test; touches inside these bounds return false and are not
		// consumed.
		final int left = this.left + dialogView.getLeft();
		final int right = left + dialogView.getWidth();
		final int top = this.top + dialogView.getTop();
		final int bottom = top + dialogView.getHeight();
		RectF innerBounds = new RectF(left, top, right, bottom);
		if (!innerBounds.contains(event.getX(), event.getY()))
		{
			MotionEvent moveEvent = MotionEvent.obtain(event);
			// Only ACTION_UP becomes ACTION_OUTSIDE; every other action is forwarded to the dialog
			// as a copy with its action unchanged.
			if (event.getAction() == MotionEvent.ACTION_UP)
			{
				moveEvent.setAction(MotionEvent.ACTION_OUTSIDE);
			}

			// Before Android P, send a DOWN event placed just beyond the window touch slop
			if (Build.VERSION.SDK_INT < Build.VERSION_CODES.P)
			{
				moveEvent.setAction(MotionEvent.ACTION_DOWN);
				moveEvent.setLocation(-touchSlop - 1, -touchSlop - 1);
			}
			v.performClick();
			return dialog.onTouchEvent(moveEvent);
		}
		else return false;
	}
}
