/*
 * Factory that returns a new ServiceClient on every get call.
 */
package app.config;

import ads.runtime.Factory;

public final class ClientProvider implements Factory<ServiceClient> {
    @Override
    public final Object get() {
        return new ServiceClient();
    }
}
