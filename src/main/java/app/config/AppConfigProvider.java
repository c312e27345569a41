/*
 * Builds a new AppConfig on each get call from a Context and a ClientInfo pulled from the two
 * providers given to the constructor.
 */
package app.config;

import android.content.Context;

import ads.runtime.ClientInfoProvider;
import ads.runtime.ContextProvider;
import ads.runtime.Factory;
import ads.runtime.Provider;

import client.ClientInfo;

public final class AppConfigProvider implements Factory<AppConfig> {
    public final Provider contextProvider;
    public final Provider configProvider;

    public AppConfigProvider(ContextProvider contextProvider, ClientInfoProvider configProvider) {
        this.contextProvider = contextProvider;
        this.configProvider = configProvider;
    }

    @Override
    public final Object get() {
        // The casts expect the context provider to yield a Context and the config provider a
        // ClientInfo; any other type throws ClassCastException here.
        return new AppConfig(
                (Context) contextProvider.get(),
                (ClientInfo) configProvider.get()
        );
    }
}
