/*
 * Builds the whole provider graph once, in the constructor, from an AppModule and ad options, then
 * serves shared objects and creates child components from it. Each provider wraps a factory that
 * receives providers assigned on earlier lines, so the constructor's assignment order is a
 * dependency order. Getters return a provider's value cast to the expected type. Each
 * new…Component method hands self to a freshly created child so the child reaches the same
 * providers. newSignalRunner combines the scheduled executor and clock providers into a new runner
 * on every call.
 */
package ads.runtime;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Executor;
import java.util.concurrent.ScheduledExecutorService;

/** Root dependency graph that wires the providers shared by the ad components. */
public final class AdsComponent extends BaseComponent {
  /**
   * Field initializers run before the constructor body, so every child created by the new… methods
   * receives this same instance.
   */
  public final AdsComponent self = this;
  /**
   * Source for contextFactory, clientInfoFactory, storeProvider, moduleSourceProvider and the
   * other module-backed factories built in the constructor.
   */
  public final AppModule module;
  public final ValueProvider executorProvider;
  public final ValueProvider threadPoolProvider;
  public final ValueProvider scheduledExecutorProvider;
  public final ValueProvider handlerProvider;
  public final ValueProvider clockProvider;
  /**
   * Held unwrapped and passed directly to most factories in the constructor.
   */
  public final ContextFactory contextFactory;
  public final ValueProvider settingsProvider;
  public final ValueProvider requestTrackerProvider;
  public final ClientInfoFactory clientInfoFactory;
  public final ValueProvider eventDispatcherProvider;
  public final ValueProvider policyStoreProvider;
  public final ValueProvider listenerProvider;
  public final ValueProvider storeProvider;
  public final ValueProvider storeAccessProvider;
  public final ValueProvider recorderProvider;
  public final ValueProvider sessionProvider;
  public final ValueProvider taskSourceProvider;
  public final ValueProvider taskProvider;
  public final ValueProvider deviceInfoProvider;
  public final ValueProvider loaderRegistryProvider;
  public final ValueProvider impressionCounterProvider;
  public final ValueProvider renderTrackerProvider;
  public final ValueProvider bindingProvider;
  public final ValueProvider contextServiceProvider;
  public final ValueProvider moduleServiceProvider;
  public final ValueProvider loaderSettingsProvider;
  public final ValueProvider validatorProvider;
  public final ContextBinding contextBinding;
  public final ValueProvider requestQueueProvider;
  public final ValueProvider eventReporterProvider;
  public final ValueProvider cachedConfigProvider;
  public final ValueProvider signalsProvider;
  public final ValueProvider configRecorderProvider;
  public final ValueProvider loaderProvider;
  public final ValueProvider loaderWrapperProvider;
  /**
   * Exposes this component as a provider so core.AdManagerFactory can take the component itself as
   * a dependency.
   */
  public final InstanceProvider componentProvider;
  public final ValueProvider moduleSourceProvider;
  public final ValueProvider adapterProvider;
  public final OptionsFactory optionsFactory;
  public final ValueProvider schedulerProvider;
  public final ValueProvider taskQueueProvider;
  public final ValueProvider schedulerWrapperProvider;
  public final ValueProvider monitorProvider;
  public final ValueProvider pipelineProvider;
  public final ValueProvider filterProvider;
  public final ValueProvider adCacheSourceProvider;
  public final ValueProvider adCacheProvider;
  public final ValueProvider gatewayProvider;
  public final ValueProvider exchangeProvider;
  public final ValueProvider adManagerProvider;
  public final ValueProvider uiSchedulerProvider;
  public final ValueProvider eventLogProvider;
  public final ValueProvider contextDelegateProvider;
  public final ValueProvider stateProvider;
  public final StateBinding stateBinding;
  public final ValueProvider clockAdapterProvider;
  public final StateReader stateReader;
  public final ValueProvider contextSourceProvider;
  public final ValueProvider contextGatewayProvider;
  public final ValueProvider encodingSignalProvider;
  public final ValueProvider optionsProvider;
  public final AggregateSignalFactory aggregateSignalFactory;
  public final ValueProvider aggregateSignalProvider;
  public final ValueProvider primarySourceProvider;
  public final PackageSignalFactory packageSignalFactory;
  public final ValueProvider packageSignalProvider;
  public final NetworkSignalFactory networkSignalFactory;
  public final ValueProvider networkSignalProvider;
  public final ScreenSignalFactory screenSignalFactory;
  public final ValueProvider screenSignalProvider;
  public final ValueProvider audioSignalProvider;
  public final FlagFactory flagFactory;
  public final ValueProvider clockGatewayProvider;
  public final ValueProvider timingProvider;
  public final StateSignalFactory stateSignalFactory;
  public final ValueProvider stateSignalProvider;
  public final LocaleSignalFactory localeSignalFactory;
  public final ValueProvider localeSignalProvider;
  public final VersionSignalFactory versionSignalFactory;
  public final ValueProvider versionSignalProvider;
  public final ValueProvider counterSeedProvider;
  public final BatterySignalFactory batterySignalFactory;
  public final ValueProvider batterySignalProvider;
  public final ValueProvider activityProvider;
  public final ValueProvider moduleIndexedProvider;
  public final ValueProvider memorySignalProvider;
  public final DisplayInfoFactory displayInfoFactory;
  public final ValueProvider workerPoolProvider;
  public final ValueProvider eventSinkProvider;
  public final ValueProvider trackerAdapterProvider;
  public final ComponentBinding componentBinding;
  public final DeviceInfoBinding deviceInfoBinding;
  public final ValueProvider preferenceCacheProvider;
  public final DefaultsFactory defaultsFactory;
  public final ValueProvider metricsProvider;
  public final ScheduledTaskFactory scheduledTaskFactory;
  public final ValueProvider secondarySourceProvider;
  public final ValueProvider systemClockProvider;
  public final ValueProvider contextIndexedProvider;
  public final ValueProvider configIndexedProvider;
  public final ValueProvider fallbackSourceProvider;
  public final ValueProvider contextLookupProvider;
  public final ValueProvider transportProvider;
  public final ValueProvider contextTaskProvider;

  /**
   * Each factory captures providers that are already assigned above it, so a line can't move above
   * the providers it reads.
   */
  public AdsComponent(AppModule module, options.AdOptions adOptions) {
    this.module = module;
    // Providers with no dependency on other fields come first; scheduledExecutorProvider is then
    // derived from threadPoolProvider.
    executorProvider = CachingProvider.of(executors.ExecutorFactories.DEFAULT);
    threadPoolProvider = CachingProvider.of(pools.PoolFactories.THREAD_POOL);
    scheduledExecutorProvider = CachingProvider.of(new IndexedFactory(9, threadPoolProvider));
    handlerProvider = CachingProvider.of(handlers.HandlerFactories.MAIN);
    clockProvider = CachingProvider.of(new ClockFactory(0));
    contextFactory = new ContextFactory(module);
    // Local factory that is not kept as a field; requestTrackerProvider and signalsProvider both
    // receive it.
    ContextHolderFactory contextHolderFactory = new ContextHolderFactory(contextFactory);
    settingsProvider = CachingProvider.of(SettingsFactories.SETTINGS);
    requestTrackerProvider = CachingProvider.of(new TrackerFactory(contextHolderFactory, settingsProvider, 3));
    clientInfoFactory = new ClientInfoFactory(module);
    eventDispatcherProvider = CachingProvider.of(new IndexedFactory(requestTrackerProvider, 0, 0));
    // Shared static preferences factory reused by the event reporter and by the screen, audio and
    // locale signal sources.
    PreferencesFactory preferencesFactory = SharedFactories.PREFERENCES;
    policyStoreProvider = CachingProvider.of(new PolicyStoreFactory());
    AppInfoFactory appInfoFactory = new AppInfoFactory(module);
    listenerProvider = CachingProvider.of(new ListenerFactory());
    storeProvider = CachingProvider.of(new ModuleFactory(11, module));
    // Uses LazyProvider rather than CachingProvider around the store delegate. The recorder,
    // monitor and pipeline factories take this accessor instead of storeProvider.
    storeAccessProvider = LazyProvider.of(new helpers.DelegateFactory(storeProvider, 2));
    tracking.TrackingFactory trackingFactory = new tracking.TrackingFactory(contextFactory, clientInfoFactory);
    tracking.TrackingSource trackingSource = tracking.TrackingDefaults.INSTANCE;
    // recorderProvider feeds sessions, cached config, gateways, the handler set, the ad manager
    // and the UI scheduler, so it must be assigned before all of them.
    recorderProvider = CachingProvider.of(new RecorderFactory(storeAccessProvider, trackingFactory, trackingSource, contextFactory));
    sessionProvider = CachingProvider.of(new SessionFactory(listenerProvider, recorderProvider, 1));
    taskSourceProvider = CachingProvider.of(TaskFactories.SOURCE);
    taskProvider = CachingProvider.of(new TaskFactory(taskSourceProvider, 0, 0));
    int initialSize = SetProvider.initialSize;
    // The task set has no single providers and one collection provider.
    List emptyProviders = Collections.emptyList();
    List taskProviders = new ArrayList<>(1);
    taskProviders.add(taskProvider);
    // The resulting set is reachable only through taskSetFactory, which loaderRegistryProvider
    // consumes two lines below.
    SetProvider taskSet = new SetProvider(emptyProviders, taskProviders);
    TaskSetFactory taskSetFactory = new TaskSetFactory(taskSet);
    deviceInfoProvider = CachingProvider.of(new CompositeFactory(contextFactory, clientInfoFactory, settingsProvider));
    // The loader registry depends on the executor, scheduled executor, session, tracker, task set
    // and device info, which is why all of those are assigned above it.
    loaderRegistryProvider = CachingProvider.of(new LoaderRegistryFactory(executorProvider, contextFactory, appInfoFactory, requestTrackerProvider, scheduledExecutorProvider, sessionProvider, clientInfoFactory, taskSetFactory, deviceInfoProvider));
    impressionCounterProvider = CachingProvider.of(new CounterFactory(0, 0));
    renderTrackerProvider = CachingProvider.of(new CounterFactory(4, 0));
    bindingProvider = CachingProvider.of(new BindingFactory(contextFactory, clientInfoFactory, 3));
    contextServiceProvider = CachingProvider.of(new core.ContextServiceFactory(8, contextFactory));
    moduleServiceProvider = CachingProvider.of(new ModuleFactory(8, contextFactory));
    loaderSettingsProvider = CachingProvider.of(new LoaderSettingsFactory(loaderRegistryProvider, settingsProvider, 2));
    validatorProvider = CachingProvider.of(new ValidatorFactory(contextFactory, appInfoFactory, bindingProvider));
    contextBinding = new ContextBinding(contextFactory);
    // Gathers the binding, context and module services, loader settings, validator and
    // contextBinding; getRequestQueue returns this provider's value.
    requestQueueProvider = CachingProvider.of(new RequestQueueFactory(bindingProvider, contextServiceProvider, moduleServiceProvider, contextFactory, clientInfoFactory, loaderSettingsProvider, validatorProvider, contextBinding));
    // Wraps the module so SignalsFactory can read its appContext when it builds a HostReference.
    ModuleHolder moduleHolder = new ModuleHolder(module);
    eventReporterProvider = CachingProvider.of(new ReporterFactory(contextFactory, deviceInfoProvider, clientInfoFactory, preferencesFactory, 1));
    // cachedConfigProvider is the configuration input for pipeline, ad cache source, signals and
    // most signal sources, so it is assigned before any of them.
    cachedConfigProvider = CachingProvider.of(new ConfigFactory(recorderProvider, 6, null));
    // SignalsFactory resolves all fourteen of these dependencies each time its get() runs and
    // assembles a Signals object from them.
    signalsProvider = CachingProvider.of(new SignalsFactory(contextFactory, clientInfoFactory, requestTrackerProvider, eventDispatcherProvider, policyStoreProvider, loaderRegistryProvider, impressionCounterProvider, renderTrackerProvider, requestQueueProvider, moduleHolder, deviceInfoProvider, contextHolderFactory, eventReporterProvider, cachedConfigProvider));
    configRecorderProvider = CachingProvider.of(new RecorderFactory(contextFactory, clientInfoFactory, scheduledExecutorProvider, clockProvider));
    ConfigBinding configBinding = new ConfigBinding(cachedConfigProvider, contextFactory);
    loaderProvider = CachingProvider.of(new core.LoaderFactory(configRecorderProvider, configBinding, contextFactory, clockProvider, 3));
    loaderWrapperProvider = CachingProvider.of(new IndexedFactory(10, loaderProvider));
    componentProvider = InstanceProvider.of(this);
    moduleSourceProvider = CachingProvider.of(new core.ModuleSourceFactory(1, module));
    adapterProvider = CachingProvider.of(new AdapterFactory(moduleSourceProvider, 0));
    // adOptions enters the graph only here, and only AdCacheSourceFactory receives this factory.
    optionsFactory = new OptionsFactory(adOptions);
    schedulerProvider = CachingProvider.of(new core.SchedulerFactory(contextFactory, 8, 0));
    taskQueueProvider = CachingProvider.of(TaskFactories.QUEUE);
    // Wraps schedulerProvider. monitorProvider takes this wrapper, while the pipeline and the ad
    // cache source take the plain scheduler.
    schedulerWrapperProvider = CachingProvider.of(new core.SchedulerFactory(schedulerProvider, 9));
    monitorProvider = CachingProvider.of(new MonitorFactory(contextFactory, taskQueueProvider, storeAccessProvider, schedulerWrapperProvider, deviceInfoProvider));
    pipelineProvider = CachingProvider.of(new PipelineFactory(contextFactory, schedulerProvider, storeAccessProvider, cachedConfigProvider, 2));
    filterProvider = CachingProvider.of(new FilterFactory(12, adapterProvider));
    // Collects ten dependencies, including monitor, pipeline and filter. adCacheProvider on the
    // next line wraps it, and getAdCache reads that wrapper.
    adCacheSourceProvider = CachingProvider.of(new AdCacheSourceFactory(contextFactory, executorProvider, adapterProvider, clientInfoFactory, optionsFactory, schedulerProvider, monitorProvider, cachedConfigProvider, pipelineProvider, filterProvider));
    adCacheProvider = CachingProvider.of(new AdCacheFactory(adCacheSourceProvider, 0));
    gatewayProvider = CachingProvider.of(new core.GatewayFactory(contextFactory, recorderProvider, 0, 0));
    exchangeProvider = CachingProvider.of(new core.ExchangeFactory(contextFactory, clientInfoFactory));
    HandlerSet handlerSet = new HandlerSet(scheduledExecutorProvider, gatewayProvider, exchangeProvider, recorderProvider);
    // The ad manager needs the component, cache, monitor, filter, handler set, gateway and
    // exchange, so it comes after all of them.
    adManagerProvider = CachingProvider.of(new core.AdManagerFactory(componentProvider, contextFactory, adapterProvider, adCacheProvider, scheduledExecutorProvider, recorderProvider, monitorProvider, clientInfoFactory, handlerSet, filterProvider, gatewayProvider, exchangeProvider));
    uiSchedulerProvider = CachingProvider.of(new core.SchedulerFactory(recorderProvider, 0));
    eventLogProvider = CachingProvider.of(EventLogFactories.EVENT_LOG);
    contextDelegateProvider = CachingProvider.of(new helpers.DelegateFactory(contextFactory, 0));
    stateProvider = CachingProvider.of(new StateFactory(0));
    // stateBinding, stateReader and stateSignalFactory all read the same stateProvider.
    stateBinding = new StateBinding(stateProvider);
    clockAdapterProvider = CachingProvider.of(new AdapterFactory(10, clockProvider));
    stateReader = new StateReader(stateProvider);
    contextSourceProvider = CachingProvider.of(new helpers.DelegateFactory(contextFactory, 1));
    contextGatewayProvider = CachingProvider.of(new core.GatewayFactory(contextFactory, contextSourceProvider, 1));
    // The signal sources below follow one pattern: a signal factory over contextFactory or another
    // input, wrapped together with clockProvider and cachedConfigProvider. Some also take
    // preferencesFactory and a trailing int argument.
    EncodingSignalFactory encodingSignalFactory = new EncodingSignalFactory(contextFactory);
    encodingSignalProvider = CachingProvider.of(new EncodingSignalSourceFactory(encodingSignalFactory, clockProvider, cachedConfigProvider, 3));
    // Built from AdOptions.DEFAULTS, not from the constructor's adOptions argument.
    optionsProvider = CachingProvider.of(options.AdOptions.DEFAULTS);
    aggregateSignalFactory = new AggregateSignalFactory(contextSourceProvider, contextGatewayProvider, contextFactory);
    aggregateSignalProvider = CachingProvider.of(new CompositeFactory(aggregateSignalFactory, clockProvider, cachedConfigProvider));
    primarySourceProvider = CachingProvider.of(SourceFactories.PRIMARY);
    packageSignalFactory = new PackageSignalFactory(contextFactory);
    packageSignalProvider = CachingProvider.of(new PackageSignalSourceFactory(packageSignalFactory, clockProvider, cachedConfigProvider));
    // Unlike the context-only signal factories around it, the network signal also receives
    // clientInfoFactory and contextBinding.
    networkSignalFactory = new NetworkSignalFactory(contextFactory, clientInfoFactory, contextBinding);
    networkSignalProvider = CachingProvider.of(new NetworkSignalSourceFactory(networkSignalFactory, clockProvider, cachedConfigProvider));
    screenSignalFactory = new ScreenSignalFactory(contextFactory);
    screenSignalProvider = CachingProvider.of(new ScreenSignalSourceFactory(screenSignalFactory, clockProvider, preferencesFactory, cachedConfigProvider, 3));
    AudioSignalFactory audioSignalFactory = new AudioSignalFactory(contextFactory);
    audioSignalProvider = CachingProvider.of(new ReporterFactory(audioSignalFactory, clockProvider, preferencesFactory, cachedConfigProvider, 2));
    flagFactory = new FlagFactory(3, 0);
    clockGatewayProvider = CachingProvider.of(new core.GatewayFactory(clockProvider, cachedConfigProvider));
    timingProvider = CachingProvider.of(new TimingFactory(clockProvider, cachedConfigProvider, 3));
    stateSignalFactory = new StateSignalFactory(stateProvider);
    stateSignalProvider = CachingProvider.of(new StateSignalSourceFactory(stateSignalFactory, clockProvider, cachedConfigProvider));
    localeSignalFactory = new LocaleSignalFactory(contextFactory);
    localeSignalProvider = CachingProvider.of(new LocaleSignalSourceFactory(localeSignalFactory, clockProvider, preferencesFactory, cachedConfigProvider, 1));
    versionSignalFactory = new VersionSignalFactory(clientInfoFactory);
    versionSignalProvider = CachingProvider.of(new core.EventSourceFactory(versionSignalFactory, clockProvider, cachedConfigProvider, 4, 0));
    counterSeedProvider = CachingProvider.of(new CounterSeedFactory(1, 0));
    // The battery signal draws on counterSeedProvider, which is why that provider is assigned just
    // before it.
    batterySignalFactory = new BatterySignalFactory(contextFactory, counterSeedProvider);
    batterySignalProvider = CachingProvider.of(new core.MetricsFactory(batterySignalFactory, clockProvider, cachedConfigProvider));
    activityProvider = CachingProvider.of(androidx.activity.x_2.n);
    moduleIndexedProvider = CachingProvider.of(new ModuleIndexedFactory(0, module));
    MemorySignalFactory memorySignalFactory = new MemorySignalFactory(contextFactory);
    memorySignalProvider = CachingProvider.of(new MemorySignalSourceFactory(memorySignalFactory, clockProvider, cachedConfigProvider));
    displayInfoFactory = new DisplayInfoFactory(contextFactory);
    workerPoolProvider = CachingProvider.of(pools.PoolFactories.WORKER_POOL);
    eventSinkProvider = CachingProvider.of(EventLogFactories.EVENT_SINK);
    new CounterSeedFactory(2, 0);
    trackerAdapterProvider = CachingProvider.of(new TrackerAdapterFactory(requestTrackerProvider, 0));
    componentBinding = new ComponentBinding(componentProvider);
    deviceInfoBinding = new DeviceInfoBinding(contextFactory, deviceInfoProvider);
    preferenceCacheProvider = CachingProvider.of(SharedFactories.PREFERENCE_CACHE);
    defaultsFactory = new DefaultsFactory(0, 0);
    metricsProvider = CachingProvider.of(new core.MetricsFactory(contextFactory, clientInfoFactory, deviceInfoProvider));
    new EmptyFactory();
    scheduledTaskFactory = new ScheduledTaskFactory(scheduledExecutorProvider, clockProvider);
    secondarySourceProvider = CachingProvider.of(SourceFactories.SECONDARY);
    systemClockProvider = CachingProvider.of(clock.ClockFactories.SYSTEM);
    contextIndexedProvider = CachingProvider.of(new IndexedSourceFactory(contextFactory, 0));
    configIndexedProvider = CachingProvider.of(new IndexedSourceFactory(cachedConfigProvider, 8));
    fallbackSourceProvider = CachingProvider.of(SourceFactories.FALLBACK);
    contextLookupProvider = CachingProvider.of(new core.ContextServiceFactory(0, contextFactory));
    // Transport depends on moduleIndexedProvider, contextGatewayProvider, contextLookupProvider
    // and the scheduled executor, all of which are assigned above.
    transportProvider = CachingProvider.of(new core.TransportFactory(contextFactory, moduleIndexedProvider, contextGatewayProvider, contextLookupProvider, scheduledExecutorProvider, 0));
    contextTaskProvider = CachingProvider.of(new TaskFactory(10, contextFactory));
  }

  @Override
  public final Executor getExecutor() {
    // Returns the provider's value; the cast throws ClassCastException if the factory yields
    // another type, and the same holds for the other getters.
    return (Executor) executorProvider.get();
  }

  @Override
  public final ScheduledExecutorService getScheduledExecutor() {
    // Reads the same provider that the loader registry, ad manager, scheduled task and transport
    // factories were given.
    return (ScheduledExecutorService) scheduledExecutorProvider.get();
  }

  @Override
  public final androidx.activity.x_2 newActivityHelper() {
    // Returns a new instance on each call without consulting any provider in the graph.
    return new androidx.activity.x_2();
  }

  @Override
  public final CacheComponent newCacheComponent() {
    // Each call creates a new child bound to self, so the child resolves dependencies through this
    // component's providers.
    return new CacheComponent(self);
  }

  @Override
  public final NetworkComponent newNetworkComponent() {
    return new NetworkComponent(self);
  }

  @Override
  public final SignalRunner newSignalRunner() {
    // Both providers are read at call time, and each call returns a new runner.
    ScheduledExecutorService service = (ScheduledExecutorService) scheduledExecutorProvider.get();
    clock.Clock timeSource = (clock.Clock) clockProvider.get();
    return new SignalRunner(service, timeSource);
  }

  @Override
  public final StorageComponent newStorageComponent() {
    return new StorageComponent(self);
  }

  @Override
  public final LoggerComponent newLoggerComponent() {
    return new LoggerComponent(self);
  }

  @Override
  public final ReportingComponent newReportingComponent() {
    return new ReportingComponent(self);
  }

  @Override
  public final CachedConfig getCachedConfig() {
    // The same provider that the signal sources, pipeline and ad cache source receive.
    return (CachedConfig) cachedConfigProvider.get();
  }

  @Override
  public final RequestQueue getRequestQueue() {
    return (RequestQueue) requestQueueProvider.get();
  }

  @Override
  public final core.UiScheduler getUiScheduler() {
    return (core.UiScheduler) uiSchedulerProvider.get();
  }

  @Override
  public final ProviderComponent newProviderComponent() {
    return new ProviderComponent(self);
  }

  @Override
  public final SessionComponent newSessionComponent(SessionModule sessionModule) {
    // Unlike the other child factories, this one needs a SessionModule from the caller alongside
    // self.
    return new SessionComponent(self, sessionModule);
  }

  @Override
  public final EventLog getEventLog() {
    return (EventLog) eventLogProvider.get();
  }

  @Override
  public final AdCache getAdCache() {
    return (AdCache) adCacheProvider.get();
  }

  @Override
  public final DeviceInfo getDeviceInfo() {
    return (DeviceInfo) deviceInfoProvider.get();
  }

  public final SignalHelper newSignalHelper() {
    // Not an override, but like the child factories it passes self so the helper reaches this
    // graph.
    return new SignalHelper(self);
  }

  public final StatsHelper newStatsHelper() {
    return new StatsHelper(self);
  }
}
