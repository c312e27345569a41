/*
 * Animates the five buttons of the home options dialog when it appears: onShow builds a separate
 * AnimatorSet per button and starts them all in the same pass, so the buttons move together.
 */
package app.listeners;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.DialogInterface;
import android.view.View;
import android.widget.Button;

import com.smart.cross7.HomeActivity;

public final class HomeDialogShowListener implements DialogInterface.OnShowListener {
   public final HomeActivity activity;
   public final Button newTestamentButton;
   public final Button oldTestamentButton;
   public final Button rateButton;
   public final Button shareButton;
   public final Button dailyPrayersButton;

   public HomeDialogShowListener(HomeActivity activity, Button newTestamentButton, Button oldTestamentButton, Button rateButton, Button shareButton, Button dailyPrayersButton) {
      this.activity = activity;
      this.newTestamentButton = newTestamentButton;
      this.oldTestamentButton = oldTestamentButton;
      this.rateButton = rateButton;
      this.shareButton = shareButton;
      this.dailyPrayersButton = dailyPrayersButton;
   }

   @Override
   public final void onShow(DialogInterface dialog) {
      Button newTestament = this.newTestamentButton;
      Button oldTestament = this.oldTestamentButton;
      Button rate = this.rateButton;
      Button share = this.shareButton;
      Button dailyPrayers = this.dailyPrayersButton;
      // The array fixes which buttons animate; their order does not matter because every set
      // starts at once.
      View[] buttons = new View[]{newTestament, oldTestament, rate, share, dailyPrayers};
      int count = buttons.length;

      // pop each button up, then let it drop back into place
      for(int index = 0; index < count; ++index) {
         View button = buttons[index];
         AnimatorSet set = new AnimatorSet();
         ObjectAnimator growX = ObjectAnimator.ofFloat(button, "scaleX", 1.0F, 1.2F);
         ObjectAnimator growY = ObjectAnimator.ofFloat(button, "scaleY", 1.0F, 1.2F);
         ObjectAnimator shrinkX = ObjectAnimator.ofFloat(button, "scaleX", 1.2F, 1.0F);
         ObjectAnimator shrinkY = ObjectAnimator.ofFloat(button, "scaleY", 1.2F, 1.0F);
         ObjectAnimator drop = ObjectAnimator.ofFloat(button, "translationY", -30.0F, 0.0F);
         growX.setDuration(150L);
         growY.setDuration(150L);
         shrinkX.setDuration(150L);
         shrinkY.setDuration(150L);
         drop.setDuration(300L);
         // Per button, scaleX and scaleY grow from 1.0 to 1.2 over 150 ms; once they end,
         // translationY runs from -30 to 0 over 300 ms while the scale shrinks back to 1.0 in its
         // first 150 ms, so each button finishes at 450 ms at its normal size and position.
         set.play(growX).with(growY).before(drop);
         set.play(drop).with(shrinkX).with(shrinkY);
         set.start();
      }

   }
}
