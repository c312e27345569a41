// Stand-in for Google Mobile Ads' com.google.android.gms.ads.AdError (the SDK is not served).
package com.google.android.gms.ads;

public class AdError {
   private final String message;

   /**
    * The code is dropped, unlike GMA's getCode().
    */
   public AdError(int code, String message) {
      this.message = message;
   }

   public String getMessage() { return message; }
}
