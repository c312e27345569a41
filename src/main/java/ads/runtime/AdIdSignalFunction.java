/*
 * Turns an ad-id lookup result into an AdIdSignal and, when a feature flag allows, adds a paid id.
 * apply picks the flag from the source's secondaryMode. It then fetches the paid id with a
 * flag-driven timeout while holding a lock on PaidIdClients. On an I/O or argument failure it
 * reports the error and falls back to an empty PaidIdInfo.
 */
package ads.runtime;

import flags.FlagRegistry;
import identifier.AdIdClient;
import java.io.IOException;
import java.util.Objects;
import runtime.Services;

public final class AdIdSignalFunction implements Transform {
  public final AdIdSignalSource source;

  public AdIdSignalFunction(AdIdSignalSource source) {
    this.source = source;
  }

  @Override
  public final Object apply(Object result) {
    AdIdClient.Info idInfo = (AdIdClient.Info) result;

    PaidIdInfo paidIdInfo = new PaidIdInfo();
    // Each call consults only one flag: the default flag when secondaryMode is false, the
    // secondary flag when true. If that flag is off, the signal keeps an empty PaidIdInfo.
    if ((!this.source.secondaryMode && ((Boolean) FlagRegistry.INSTANCE.store.get(FeatureFlags.PAID_V1_DEFAULT)).booleanValue())
        || (this.source.secondaryMode && ((Boolean) FlagRegistry.INSTANCE.store.get(FeatureFlags.PAID_V1_SECONDARY)).booleanValue())) {
      try {
        PaidIdClient client = PaidIdClients.forContext(this.source.context);
        // A null idInfo or id throws NullPointerException, which the catch below does not cover,
        // so it escapes apply.
        Objects.requireNonNull(idInfo);
        String adId = idInfo.id;
        Objects.requireNonNull(adId);
        String packageName = this.source.context.getPackageName();
        long timeout = ((Long) FlagRegistry.INSTANCE.store.get(FeatureFlags.PAID_V1_TIMEOUT)).longValue();
        boolean strict = this.source.strictMode;
        // Lookups are serialized across all paid id clients.
        synchronized (PaidIdClients.class) {
          paidIdInfo = client.fetch(adId, packageName, timeout, strict);
        }
      } catch (IOException | IllegalArgumentException e) {
        Services.current.errorReporter.reportError("AdIdInfoSignalSource.getPaidV1", e);
        paidIdInfo = new PaidIdInfo();
      }
    }

    return new AdIdSignal(idInfo, null, paidIdInfo);
  }
}
