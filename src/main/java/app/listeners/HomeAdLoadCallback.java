package app.listeners;

import android.util.Log;

import com.smart.cross7.HomeActivity;

public final class HomeAdLoadCallback extends j3.b_2 {
   public final HomeActivity activity;

   public HomeAdLoadCallback(HomeActivity activity) {
      this.activity = activity;
   }

   @Override
   public final void k(x2.k_2 error) {
      // helper is cleared on k, so an object stored by an earlier m is not kept.
      this.activity.helper = null;
      Log.i("TAG", error.b);
   }

   @Override
   public final void m(Object ad) {
      j3.a_2 loadedAd = (j3.a_2)ad;
      this.activity.helper = loadedAd;
      Log.i("TAG", "Ad was loaded.");
   }
}
