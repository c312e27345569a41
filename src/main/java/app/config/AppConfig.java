/*
 * Holds the app context, its package name and the key from the client info, all fixed when the
 * object is built.
 */
package app.config;

import android.content.Context;

import client.ClientInfo;

public final class AppConfig {
    public final Context context;
    public final String packageName;
    public final String key;

    public AppConfig(Context context, ClientInfo config) {
        this.context = context;
        this.packageName = context.getPackageName();
        this.key = config.key;
    }
}
