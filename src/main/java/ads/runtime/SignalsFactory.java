/*
 * Assembles a Signals object from fourteen dependencies supplied by the ad component graph. The
 * constructor only stores the providers. get() resolves each dependency in constructor order and
 * passes them positionally to Signals, producing a new Signals on each call.
 */
package ads.runtime;

import android.content.Context;
import clientinfo.ClientInfo;

public final class SignalsFactory implements ValueFactory {
  /**
   * Typed as ValueProvider, but the constructor only accepts a ContextFactory here, which get()
   * relies on when it casts back.
   */
  public final ValueProvider contextProvider;
  public final ValueProvider prefsProvider;

  public final ValueProvider requestTrackerProvider;
  public final ValueProvider eventDispatcherProvider;
  public final ValueProvider policyStoreProvider;
  public final ValueProvider loaderRegistryProvider;
  public final ValueProvider impressionCounterProvider;
  public final ValueProvider renderTrackerProvider;
  public final ValueProvider requestQueueProvider;
  public final ValueProvider appHolder;
  public final ValueProvider deviceInfoProvider;
  public final ValueProvider contextHolderProvider;
  public final ValueProvider eventReporterProvider;
  public final ValueProvider cachedConfigProvider;

  public SignalsFactory(ContextFactory contextProvider,
      ClientInfoFactory prefsProvider, ValueProvider requestTrackerProvider,
      ValueProvider eventDispatcherProvider, ValueProvider policyStoreProvider,
      ValueProvider loaderRegistryProvider, ValueProvider impressionCounterProvider,
      ValueProvider renderTrackerProvider, ValueProvider requestQueueProvider,
      ModuleHolder appHolder, ValueProvider deviceInfoProvider,
      ContextHolderFactory contextHolderProvider, ValueProvider eventReporterProvider,
      ValueProvider cachedConfigProvider) {
    this.contextProvider = contextProvider;
    this.prefsProvider = prefsProvider;
    this.requestTrackerProvider = requestTrackerProvider;
    this.eventDispatcherProvider = eventDispatcherProvider;
    this.policyStoreProvider = policyStoreProvider;
    this.loaderRegistryProvider = loaderRegistryProvider;
    this.impressionCounterProvider = impressionCounterProvider;
    this.renderTrackerProvider = renderTrackerProvider;
    this.requestQueueProvider = requestQueueProvider;
    this.appHolder = appHolder;
    this.deviceInfoProvider = deviceInfoProvider;
    this.contextHolderProvider = contextHolderProvider;
    this.eventReporterProvider = eventReporterProvider;
    this.cachedConfigProvider = cachedConfigProvider;
  }

  @Override
  public final Object get() {
    // Context and ClientInfo come from factory-specific getters rather than get(), which is why
    // these two fields are cast to their concrete types.
    Context context = ((ContextFactory) contextProvider).getContext();
    ClientInfo clientInfo = ((ClientInfoFactory) prefsProvider).getClientInfo();
    RequestTracker requestTracker = (RequestTracker) requestTrackerProvider.get();
    EventDispatcher eventDispatcher = (EventDispatcher) eventDispatcherProvider.get();
    PolicyStore policyStore = (PolicyStore) policyStoreProvider.get();
    LoaderRegistry loaderRegistry = (LoaderRegistry) loaderRegistryProvider.get();
    ImpressionCounter impressionCounter = (ImpressionCounter) impressionCounterProvider.get();
    RenderTracker renderTracker = (RenderTracker) renderTrackerProvider.get();
    RequestQueue requestQueue = (RequestQueue) requestQueueProvider.get();
    // The module wrapper is read directly, and its appContext seeds a new HostReference on every
    // call.
    AppModule module = ((ModuleHolder) appHolder).module;
    HostReference hostReference = new HostReference(module.appContext);
    DeviceInfo deviceInfo = (DeviceInfo) deviceInfoProvider.get();
    // The ContextHolder is derived from the context of the ContextFactory held inside
    // contextHolderProvider, a path separate from contextProvider above.
    ContextHolder contextHolder = ContextHolder.from(
        ((ContextFactory) ((ContextHolderFactory) contextHolderProvider).contextFactory).getContext());
    EventReporter eventReporter = (EventReporter) eventReporterProvider.get();
    CachedConfig cachedConfig = (CachedConfig) cachedConfigProvider.get();
    // The positional arguments follow the same order as this factory's constructor parameters.
    return new Signals(context, clientInfo, requestTracker, eventDispatcher, policyStore,
        loaderRegistry, impressionCounter, renderTracker, requestQueue, hostReference,
        deviceInfo, contextHolder, eventReporter, cachedConfig);
  }
}
