/*
 * Client builder whose buildClient casts the options to ChapterItem and then always throws, so no
 * client of this API is built through it.
 */
package auth.api;

import android.content.Context;
import android.os.Looper;

import api.ApiClient;
import api.ApiSpec;
import common.ClientSetup;
import signin.AccountClient;

public final class ClientBuilder extends ApiSpec.BaseClientBuilder<AccountClient, ChapterItem> {
    @Override
    public final ApiSpec.Client buildClient(Context context, Looper looper, ClientSetup clientSettings, ApiSpec.Options googleOptions, ApiClient.ConnectedListener connectedListener, ApiClient.ConnectionFailedListener connectionFailedListener) {
        // This cast throws ClassCastException when the options are not a ChapterItem, before the
        // throw below is reached.
        ChapterItem chapterItem = (ChapterItem) googleOptions;
        // Building a client this way is not supported.
        throw null;
    }
}
