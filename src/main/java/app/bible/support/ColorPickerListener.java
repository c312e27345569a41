/*
 * Applies a chosen reading background colour. A click stores the hex string in the "Setting"
 * preferences and moves the checkmark in the colour grid to the button whose background matches.
 * It then repaints the verse adapter with the new colour, retints the activity's controls for
 * contrast and dismisses the picker dialog.
 */
package app.bible.support;

import android.app.Dialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.GridLayout;

import app.text.LogMessageBuilder;
import com.smart.cross7.R;
import com.smart.cross7.bible_rsv.RevisedStandardVerseActivity;

public final class ColorPickerListener implements View.OnClickListener
{
	public final RevisedStandardVerseActivity activity;
	public final String color;
	public final GridLayout colorGrid;
	public final Dialog dialog;

	public ColorPickerListener(RevisedStandardVerseActivity activity, String colorHex, GridLayout colorGrid, Dialog chapterDialog)
	{
		this.activity = activity;
		this.color = colorHex;
		this.colorGrid = colorGrid;
		dialog = chapterDialog;
	}

	@Override public final void onClick(View v)
	{
		RevisedStandardVerseActivity activity = this.activity;
		String color = this.color;
		ViewGroup colorGrid = this.colorGrid;
		Dialog dialog = this.dialog;

		SharedPreferences preferences = activity.getSharedPreferences("Setting", Context.MODE_PRIVATE);
		SharedPreferences.Editor editor = preferences.edit();
		editor.putString("backgroundColor", color);
		// apply() makes the value visible in memory at once but may write it to disk later.
		editor.apply();
		for (int index = 0; index < colorGrid.getChildCount(); index++)
		{
			// Every child of the grid is cast to Button, and on API 24 and later its background is
			// cast to GradientDrawable. Any other view or drawable throws ClassCastException.
			Button gridButton = (Button) colorGrid.getChildAt(index);
			Drawable gridButtonBackground = gridButton.getBackground();
			if (gridButtonBackground != null)
			{
				String colorHex = null;
				// Below API 24 colorHex stays null, so every button with a background loses its
				// checkmark and none gains one.
				if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N)
				{
					GradientDrawable gradientDrawable = ((GradientDrawable) gridButton.getBackground());
					int colorInt = gradientDrawable.getColor().getDefaultColor();
					// The colour int is turned into hex with the alpha pair dropped. For example,
					// opaque 0xFF2196F3 gives "ff2196f3", then "FF2196F3", then "#2196F3", which
					// is then compared to the chosen colour ignoring case.
					colorHex = LogMessageBuilder.start("#").append(Integer.toHexString(colorInt)
						.toUpperCase().substring(2)).toString();

				}
				if (colorHex != null && colorHex.equalsIgnoreCase(color))
				{
					gridButton.setCompoundDrawablesWithIntrinsicBounds(0, 0,
						R.drawable.ic_checkmark, 0);
				} else gridButton.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
			}
		}

		activity.verseAdapter.backgroundColor = color;
		activity.verseAdapter.notifyDataSetChanged();
		int contrastColor = -1;
		// These matches are exact and case-sensitive: the three dark backgrounds get cyan icons.
		// The "#ffffff" background gets black icons. Every other colour leaves -1, which as an
		// ARGB int is opaque white.
		if (color.equals("#242424") || color.equals("#282828") || color.equals("#1c1c1c")) contrastColor = Color.CYAN;
		else if (color.equals("#ffffff")) contrastColor = Color.BLACK;
		activity.completionButton.setImageTintList(ColorStateList.valueOf(contrastColor));
		activity.colorPickerButton.setImageTintList(ColorStateList.valueOf(contrastColor));
		activity.prevChapterButton.setImageTintList(ColorStateList.valueOf(contrastColor));
		activity.nextChapterButton.setImageTintList(ColorStateList.valueOf(contrastColor));
		// The text button gets the same contrast colour as the icon tints above.
		activity.markCompletedButton.setTextColor(contrastColor);
		dialog.dismiss();
	}
}
