/*
 * Assembles the ad-services object graph for one component and exposes a few of its results
 * through overriding accessors. The constructor takes executors, context factories, stores and
 * caches from the parent AdsComponent and adds the per-component context, settings, locale, phone
 * and version. It builds providers in dependency order: shared state and request state, then
 * collectors and signal routing, about forty request signal sources, ad configuration and query
 * info, the listener bundle, the renderer map, network loading and event listeners, and finally
 * the ad loader. Many providers go to several consumers, so those consumers share one provider
 * object. The accessors read fields the constructor set.
 */
package ads.runtime;

import androidx.activity.w_2;
import common.AdRequestArgs;
import common.ContextBinding;
import common.FactoryHolder;
import common.IndexHolder;
import common.OptionHolder;
import common.PairHolder;
import common.SettingBinding;
import common.SingleHolder;
import common.WrapperHolder;
import config.DayNames;
import core.ValueFactory;
import runtime.Defaults;
import util.ViewHelper;

/**
 * Besides the constructor, its only methods are the six BaseComponent overrides at the end, each
 * built on fields filled in during construction.
 */
public final class AdServicesComponent extends BaseComponent {
  /**
   * Parent component whose providers feed nearly every factory below, such as executors, the
   * context factory, stores, caches and the event logger; createScope also passes it on.
   */
  public final AdsComponent adsComponent;
  /**
   * Refers to this same object; createScope hands it to each new ComponentScope as the ad-services
   * parent.
   */
  public final AdServicesComponent adServicesComponent = this;
  /**
   * Context given to the constructor; contextSettings reads its settings field on each call.
   */
  public final AppContext appContext;
  /**
   * Settings given to the constructor as adServicesSettings; serverConfig returns its serverConfig
   * field, and many holders near the end of the constructor are built from it.
   */
  public final Settings settings;

  /**
   * The fields from here through queryFlagProvider are not final, so they can be reassigned after
   * construction. Objects built in the constructor keep the references they were handed then, so
   * reassigning a field does not reach them.
   */
  public SharedState sharedState;
  public ValueProvider timeSourceProvider;
  public ValueProvider sharedSettingProvider;
  public ValueProvider requestStateProvider;
  public AdRouter adRouter;
  public ClockHolder clockHolder;
  public ValueProvider queryHandlerProvider;
  public ValueProvider sessionProvider;
  public ValueProvider signalsProvider;
  public ValueProvider rendererProvider;
  public ValueProvider signalRouterProvider;
  public ValueProvider triggerProvider;
  public ValueProvider triggerTimerProvider;
  public ValueProvider listenerProvider;
  public IfHolder listenerHolder;
  public ValueProvider queryInfoProvider;
  public UnitHolder unitHolder;
  public ValueProvider queryFlagProvider;
  /**
   * Each final provider from here on is assigned exactly once in the constructor; several are also
   * passed into later factories, so each assignment must stay above its uses.
   */
  public final ValueProvider collectorProvider;
  public final ValueProvider contextBindingProvider;
  public final ValueProvider urlOptOutProvider;
  public final ValueProvider consentProvider;
  public final ValueProvider adapterProvider;
  public final ValueProvider loaderProvider;
  public final ValueProvider clientProvider;
  public final ValueProvider configProvider;
  public final ValueProvider gateProvider;
  public final ValueProvider factoryProvider;
  public final ValueProvider queueProvider;
  public final ValueProvider queueCacheProvider;
  public final ValueProvider requestSourceProvider;
  public final ValueProvider responseProvider;
  public final ValueProvider layoutTriggerProvider;
  public final ValueProvider layoutProvider;
  public final ValueProvider viewStateProvider;
  public final ValueProvider sessionPairProvider;
  public final ValueProvider cachedViewStateProvider;
  public final ValueProvider listenerSetProvider;
  public final ValueProvider listenerRefProvider;
  public final ValueProvider queryWrapperProvider;
  public final ValueProvider querySinkProvider;
  public final ValueProvider listenerBundleProvider;
  public final ValueProvider viewProvider;
  public final ValueProvider rendererFactoryProvider;
  public final ValueProvider rendererQueueProvider;
  public final ValueProvider firstPartyConfigProvider;
  public final ValueProvider rendererMapProvider;
  public final ValueProvider configListenerProvider;
  public final ValueProvider layoutBindingProvider;
  public final ValueProvider configValueProvider;
  public final ValueProvider impressionProvider;
  public final ValueProvider impressionCacheProvider;
  public final ValueProvider reportingValueProvider;
  public final ValueProvider queueBindingProvider;
  public final ValueProvider reportingFactoryProvider;
  public final ValueProvider eventListenerProvider;
  public final ValueProvider eventCacheProvider;
  public final ValueProvider adLoaderProvider;
  public final CacheHolder listenerCacheHolder;
  public final LazyHolder primaryLazyHolder;
  public final ListHolder layoutListHolder;
  public final CacheHolderRef listenerCacheRef;
  public final OptionHolder optionHolder;
  public final SinkHolder sinkHolder;
  public final FlagHolder layoutFlagHolder;
  public final ValueProvider configSettingProvider;
  public final TimeoutHolder listenerTimeoutHolder;
  public final FactoryHolder factoryHolder;
  public final TimerHolder timerHolder;
  public final SinkListHolder layoutSinkListHolder;
  public final ValueProvider configHolderProvider;
  public final SingleHolder listenerSingleHolder;
  public final GateHolder gateHolder;
  public final LazyHolder secondaryLazyHolder;
  public final FlowHolder flowHolder;
  public final ListHolder settingsListHolder;
  public final ValueProvider layoutSingleProvider;
  public final ValueProvider viewStateSettingProvider;
  public final ValueProvider configGestureProvider;
  public final ValueProvider queuePairProvider;
  public final PairHolder pairHolder;
  public final WrapperHolder wrapperHolder;
  public final IdHolder idHolder;
  public final ValueProvider eventTimerProvider;
  public final ValueProvider queryListProvider;
  public final ValueProvider listenerSingleProvider;
  public final TimeoutHolder settingsTimeoutHolder;
  public final NullHolder nullHolder;
  public final IndexHolder indexHolder;
  public final ValueProvider settingsListenerProvider;
  public final KeyHolder keyHolder;
  public final DispatchHolder dispatchHolder;

  /**
   * Builds everything eagerly in one pass, and each statement depends only on what was created
   * above it, so statements can move down but not above something they use; a non-final field read
   * before its assignment would be passed along as null. The operations argument is used only for
   * pairHolder and locale only by the loader factory.
   */
  public AdServicesComponent(
      AdsComponent adsComponent,
      ArgsHolder operations,
      Settings adServicesSettings,
      AppContext context,
      LocaleInfo locale,
      PhoneInfo phone,
      VersionInfo version
  ) {
    this.adsComponent = adsComponent;
    this.appContext = context;
    this.settings = adServicesSettings;
    // One SharedState built from the context goes to the settings provider, request state, router,
    // many signal sources, the impression factory and the ad loader, so all of them work on the
    // same instance.
    this.sharedState = new SharedState(context);
    // Time source built from the parent's clock; the router, signal collector, renderer queue,
    // ad-request factory and network renderer reuse it, and timeSource() returns its value.
    this.timeSourceProvider = ProviderFactory.create(
        new ValueFactory(adsComponent.clockProvider, 10));
    this.sharedSettingProvider = ProviderFactory.create(new TimeoutHolder(7, this.sharedState));
    // Combines the parent's context factory, request counter, device info and tracker with the
    // shared state and its settings provider; the router, trigger factory, queue, layout signal,
    // first-party renderer and ad-request factory all take this one provider.
    this.requestStateProvider = ProviderFactory.create(new RequestStateFactory(
        adsComponent.contextFactory, adsComponent.requestCounterProvider,
        adsComponent.deviceInfoFactory, this.sharedState, this.sharedSettingProvider, w_2.k,
        adsComponent.trackerProvider));
    // One default format shared by the view-state signal and the format signal.
    Format defaultFormat = Formats.DEFAULT;
    // Kept as a plain field rather than a provider; it is the first argument of the ad loader
    // factory at the end of the constructor.
    this.adRouter = new AdRouter(
        adsComponent.applicationInstance, adsComponent.contextFactory,
        adsComponent.requestConfigFactory, this.sharedState, w_2.k, this.timeSourceProvider,
        this.requestStateProvider, adsComponent.backgroundExecutorProvider,
        adsComponent.scheduledExecutorProvider);
    // Goes both to the session factory here and to the ad configuration factory later.
    this.clockHolder = new ClockHolder(adsComponent.contextFactory);
    this.queryHandlerProvider = ProviderFactory.create(w_2.l);
    // Feeds the signal router, the config provider and the first-party config factory, and takes
    // the query handler provider created just above.
    this.sessionProvider = ProviderFactory.create(new SessionFactory(
        adsComponent.contextFactory, this.clockHolder, adsComponent.requestConfigFactory,
        Defaults.SESSION_HANDLER, this.queryHandlerProvider));
    this.signalsProvider = ProviderFactory.create(ViewHelper.SIGNALS_FACTORY);
    this.rendererProvider = ProviderFactory.create(DayNames.RENDERER_FACTORY);
    // Two-entry map keyed by SignalKey; the 2 passed to builder equals the number of put calls, as
    // with every ProviderMap.builder call here (2, 2, 9 and 4 entries).
    MapBuilder signalMapBuilder = ProviderMap.builder(2);
    signalMapBuilder.put(SignalKey.SIGNALS, this.signalsProvider);
    signalMapBuilder.put(SignalKey.RENDERER, this.rendererProvider);
    ProviderMap signalMap = signalMapBuilder.build();
    SignalRouterFactory signalRouterFactory =
        new SignalRouterFactory(this.sessionProvider, signalMap);
    // Added to the collector set with addAll rather than add.
    this.signalRouterProvider = ProviderFactory.create(new PairProvider(signalRouterFactory, 8, 0));
    // ProviderSet.builder takes two counts that match the add and addAll calls that follow it,
    // here 2 and 0 for the display and render triggers.
    SetBuilder triggerSetBuilder = ProviderSet.builder(2, 0);
    triggerSetBuilder.add(Triggers.DISPLAY);
    triggerSetBuilder.add(LateTriggers.RENDER);
    ProviderSet triggerSet = triggerSetBuilder.build();
    this.triggerProvider = ProviderFactory.create(new TriggerFactory(
        this.requestStateProvider, triggerSet, adsComponent.uiExecutorProvider, 3));
    this.triggerTimerProvider = ProviderFactory.create(
        new TimerHolder(this.triggerProvider, 5, 0));
    // Built from the listener executor and the application; it also backs listenerHolder,
    // listenerTimer, listenerList and several holders stored as fields at the end.
    this.listenerProvider = ProviderFactory.create(new ListenerFactory(
        adsComponent.listenerExecutorProvider, adsComponent.applicationInstance, 1));
    this.listenerHolder = new IfHolder(this.listenerProvider);
    this.queryInfoProvider = ProviderFactory.create(DayNames.QUERY_INFO_FACTORY);
    // Query chain: the context factory feeds a unit holder on the query executor; with preferences
    // that makes the query builder, and with the query info provider the query factory behind
    // queryFlagProvider.
    QueryContextFactory queryContextFactory =
        new QueryContextFactory(adsComponent.contextFactory);
    this.unitHolder = new UnitHolder(queryContextFactory, adsComponent.queryExecutorProvider);
    QueryBuilderFactory queryBuilderFactory =
        new QueryBuilderFactory(this.unitHolder, adsComponent.preferencesFactory);
    QueryFactory queryFactory = new QueryFactory(this.queryInfoProvider, queryBuilderFactory);
    this.queryFlagProvider = ProviderFactory.create(new FlagHolder(queryFactory, 9, 0));
    // signalRouterProvider and listenerHolder go in with addAll and the trigger timer and query
    // flag with add, giving the counts 2 and 2.
    SetBuilder collectorSetBuilder = ProviderSet.builder(2, 2);
    collectorSetBuilder.addAll(this.signalRouterProvider);
    collectorSetBuilder.add(this.triggerTimerProvider);
    collectorSetBuilder.addAll(this.listenerHolder);
    collectorSetBuilder.add(this.queryFlagProvider);
    ProviderSet collectorSet = collectorSetBuilder.build();
    CollectorFactory collectorFactory = new CollectorFactory(collectorSet);
    // Runs the collector factory with the background executor; the response factory, ad
    // configuration, RTB and third-party renderers, ad-request factory and ad loader share this
    // provider.
    this.collectorProvider = ProviderFactory.create(
        new FilterFactory(adsComponent.backgroundExecutorProvider, collectorFactory));
    // Measurement method map: two string-keyed entries, one built from the measurement factory and
    // one from the inspector provider.
    TimeoutHolder measurementNpa = new TimeoutHolder(1, adsComponent.measurementFactory);
    PairProvider inspectorServerData = new PairProvider(0, adsComponent.inspectorProvider);
    MapBuilder measurementMethodMapBuilder = ProviderMap.builder(2);
    measurementMethodMapBuilder.put("setAppMeasurementNPA", measurementNpa);
    measurementMethodMapBuilder.put("setInspectorServerData", inspectorServerData);
    ProviderMap measurementMethodMap = measurementMethodMapBuilder.build();
    // Binds the component context to the parent's context factory; setCookie, the response
    // factory, the request signal, the renderer factory, each renderer adapter and the network
    // adapter reuse it.
    this.contextBindingProvider = ProviderFactory.create(
        new ContextBinding(context, adsComponent.contextFactory));
    IfHolder setCookie = new IfHolder(this.contextBindingProvider, 1);
    FlagHolder setRenderInBrowser = new FlagHolder(0, adsComponent.browserSettingsProvider);
    this.urlOptOutProvider = ProviderFactory.create(
        new IfHolder(adsComponent.preferencesFactory, 0));
    SettingBinding verticalOptOut = new SettingBinding(1, adsComponent.preferencesFactory);
    SinkListHolder measurementConsentConfig = new SinkListHolder(0, adsComponent.contextFactory);
    GestureFactory inspectorGesture = new GestureFactory(adsComponent.inspectorProvider, 1);
    SettingBinding testMode = new SettingBinding(2, adsComponent.inspectorProvider);
    // Unlike the other setting entries, this one comes from the fixed Constants.DEFAULT_CONSENT
    // rather than from preferences, context or the inspector.
    this.consentProvider = ConstantProviders.of(Constants.DEFAULT_CONSENT);
    // The same topicsFactory backs both the invokeGetTopicsApiWithRecordObservation entry and the
    // topics signal source further down.
    TopicsFactory topicsFactory = new TopicsFactory(adsComponent.contextFactory);
    BindingAdapter topicsApi = new BindingAdapter(topicsFactory, 0);
    // Nine string keys mapped to the providers built just above; the map is joined with the
    // measurement map in methodMapFactory, which only the ad loader factory receives.
    MapBuilder settingMethodMapBuilder = ProviderMap.builder(9);
    settingMethodMapBuilder.put("setCookie", setCookie);
    settingMethodMapBuilder.put("setRenderInBrowser", setRenderInBrowser);
    settingMethodMapBuilder.put("contentUrlOptedOutSetting", this.urlOptOutProvider);
    settingMethodMapBuilder.put("contentVerticalOptedOutSetting", verticalOptOut);
    settingMethodMapBuilder.put("setAppMeasurementConsentConfig", measurementConsentConfig);
    settingMethodMapBuilder.put("setInspectorGesture", inspectorGesture);
    settingMethodMapBuilder.put("setTestMode", testMode);
    settingMethodMapBuilder.put("setPrivacyPreservingApiConsent", this.consentProvider);
    settingMethodMapBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
    ProviderMap settingMethodMap = settingMethodMapBuilder.build();
    MethodMapFactory methodMapFactory =
        new MethodMapFactory(measurementMethodMap, settingMethodMap);
    // Only the loader factory below takes this task factory.
    TaskFactory taskFactory = new TaskFactory(
        adsComponent.taskQueueProvider, adsComponent.taskExecutorProvider,
        adsComponent.eventLoggerProvider);
    // Built from the context and the shared settings provider; the loader, recursive renderer,
    // ad-request factory and ad loader all take it.
    this.adapterProvider = ProviderFactory.create(
        new AdapterFactory(context, this.sharedSettingProvider, 1));
    this.loaderProvider = ProviderFactory.create(new LoaderFactory(
        locale, adsComponent.uiExecutorProvider, taskFactory, this.adapterProvider,
        adsComponent.scheduledExecutorProvider));
    // contextFactory here and networkContext and eventContext later are locals read from the same
    // adsComponent.contextFactory field, so all three pass the same object along.
    ContextFactory contextFactory = adsComponent.contextFactory;
    this.clientProvider = ProviderFactory.create(
        new ClientFactory(contextFactory, adsComponent.deviceInfoFactory, 4));
    CacheFactory clientCache = new CacheFactory(this.clientProvider, 13);
    // Wraps the phone argument; the config provider and the phone signal source both reuse it.
    InstanceProvider phoneInstance = InstanceProvider.of(phone);
    this.configProvider = ProviderFactory.create(
        new ConfigFactory(this.sessionProvider, phoneInstance, 2));
    // Derived from the config provider; it ends up in the listener bundle set.
    this.gateProvider = ProviderFactory.create(new GateHolder(this.configProvider, 0));
    // Built from the context; the queue, client signal, request signal, setting source and ad
    // configuration factory take it.
    this.factoryProvider = ProviderFactory.create(new FactoryHolder(2, context));
    // Built from request state, the request counter and factoryProvider; the queue cache, queue
    // binding and queue pair providers all wrap it.
    this.queueProvider = ProviderFactory.create(new QueueFactory(
        this.requestStateProvider, adsComponent.requestCounterProvider, this.factoryProvider, 1));
    this.queueCacheProvider = ProviderFactory.create(new CacheFactory(this.queueProvider, 9, 0));
    TimerHolder listenerTimer = new TimerHolder(this.listenerProvider);
    // settingsBinding and listenerTimer are the two addAll entries of the listener bundle set.
    SettingBinding settingsBinding = new SettingBinding(9, adServicesSettings);
    this.requestSourceProvider = ProviderFactory.create(new RequestSourceFactory(
        adsComponent.inspectorProvider, this.sharedState, this.sharedSettingProvider, 0));
    CacheHolderRef requestSourceRef = new CacheHolderRef(this.requestSourceProvider, 9, 0);
    // Combines the collector and context binding; only the ad configuration factory receives it.
    this.responseProvider = ProviderFactory.create(
        new ResponseFactory(this.collectorProvider, this.contextBindingProvider));

    // Signal sources collected into the request signal set below.
    ValueProvider backgroundExecutor = adsComponent.backgroundExecutorProvider;
    // Cache shared by the memory, storage, network, battery, audio, installer, client-info,
    // display and time-zone sources, each of which also gets its own cache provider from the
    // parent.
    ValueProvider signalCache = adsComponent.signalCacheProvider;
    // Most sources follow one pattern: a signal object built from its inputs, then wrapped with
    // backgroundExecutor by a factory. Several break it: memorySource and clientInfoSource take no
    // executor, carrierSource takes the context factory in that slot, and uiStateSource uses the
    // UI executor.
    AppParamsSignal appParamsSignal = new AppParamsSignal(
        adsComponent.appParamsProvider, this.sharedState, contextFactory,
        adsComponent.appInfoProvider);
    ContextBinding appParamsSource = new ContextBinding(appParamsSignal, backgroundExecutor, 3);
    DeviceSignal deviceSignal = new DeviceSignal(contextFactory);
    TimedSignalFactory deviceSource = new TimedSignalFactory(deviceSignal, backgroundExecutor, 3);
    SessionSignal sessionSignal = new SessionSignal(
        adsComponent.sessionStoreProvider, adsComponent.sessionIdProvider,
        adsComponent.sessionConfigProvider);
    TimedSignalFactory sessionSource =
        new TimedSignalFactory(sessionSignal, backgroundExecutor, 2);
    ScreenSignal screenSignal = new ScreenSignal(contextFactory);
    ConfigFactory screenSource = new ConfigFactory(screenSignal, backgroundExecutor, 4);
    MemorySignal memorySource = new MemorySignal(
        adsComponent.memoryInfoFactory, adsComponent.memoryCacheProvider, signalCache);
    CachedSignalFactory storageSource = new CachedSignalFactory(
        adsComponent.storageInfoFactory, adsComponent.storageCacheProvider, signalCache,
        backgroundExecutor, 3);
    CachedSignalFactory networkSource = new CachedSignalFactory(
        adsComponent.networkInfoFactory, adsComponent.networkCacheProvider, signalCache,
        backgroundExecutor, 4);
    // appParamsProvider also feeds appParamsSignal above, so app params reach the signal set
    // through two sources.
    ExecutorSignalFactory appParamsExecutorSource =
        new ExecutorSignalFactory(adsComponent.appParamsProvider, backgroundExecutor, 5);
    BatterySignal batterySource = new BatterySignal(
        adsComponent.batteryInfoFactory, adsComponent.batteryCacheProvider, signalCache,
        backgroundExecutor);
    FilterFactory deviceIdSource =
        new FilterFactory(adsComponent.deviceIdProvider, backgroundExecutor, 3);
    AsyncSignalFactory audioSource = new AsyncSignalFactory(
        adsComponent.audioInfoFactory, adsComponent.audioCacheProvider, signalCache,
        backgroundExecutor, 3);
    LocaleSignal localeSignal = new LocaleSignal(adsComponent.localeProvider, contextFactory);
    LocaleSignalFactory localeSource = new LocaleSignalFactory(localeSignal, backgroundExecutor, 1);
    // Created without being kept.
    new DispatchHolder(6, 0);
    FlagHolder executorFlagSource = new FlagHolder(backgroundExecutor, 10);
    MarketSignal marketSignal = new MarketSignal(adsComponent.browserSettingsProvider);
    ContextBinding marketSource = new ContextBinding(marketSignal, backgroundExecutor, 4);
    InstallerSignalFactory installerSource = new InstallerSignalFactory(
        adsComponent.installerInfoFactory, adsComponent.installerCacheProvider, signalCache,
        backgroundExecutor, 1);
    VolumeSignal volumeSignal = new VolumeSignal(contextFactory);
    FilterFactory volumeSource = new FilterFactory(volumeSignal, backgroundExecutor, 4);
    InstanceProvider versionInstance = InstanceProvider.of(version);
    VersionSignal versionSignal = new VersionSignal(versionInstance);
    ExecutorSignalFactory versionSource =
        new ExecutorSignalFactory(versionSignal, backgroundExecutor, 4);
    // Shares the component's SharedState with the state, client and config signals.
    SdkSignal sdkSignal = new SdkSignal(adsComponent.sdkVersionProvider, this.sharedState, w_2.k);
    PairHolder sdkSource = new PairHolder(sdkSignal, backgroundExecutor, 7);
    // Created without being kept.
    new FlowHolder(4, 0);
    CacheHolder executorCacheSource = new CacheHolder(backgroundExecutor, 7, 0);
    InspectorSignal inspectorSignal = new InspectorSignal(adsComponent.inspectorProvider);
    ListenerFactory inspectorSource = new ListenerFactory(inspectorSignal, backgroundExecutor, 3);
    StateSignal stateSignal = new StateSignal(this.sharedState);
    SignalWrapperFactory stateSource = new SignalWrapperFactory(stateSignal, backgroundExecutor, 4);
    ClientSignal clientSignal = new ClientSignal(
        this.sharedState, adsComponent.clientIdProvider, this.factoryProvider);
    ClientSignalFactory clientSource = new ClientSignalFactory(clientSignal, backgroundExecutor, 1);
    ClientInfoSignal clientInfoSource = new ClientInfoSignal(
        adsComponent.clientInfoFactory, adsComponent.clientCacheProvider, signalCache);
    ConfigSignal configSignal = new ConfigSignal(
        contextFactory, this.sharedState, adsComponent.requestConfigFactory);
    ConfigSignalFactory configSource = new ConfigSignalFactory(configSignal, backgroundExecutor, 2);
    DisplaySignal displaySource = new DisplaySignal(
        adsComponent.displayInfoFactory, adsComponent.displayCacheProvider, signalCache,
        backgroundExecutor);
    CarrierSignal carrierSignal = new CarrierSignal(contextFactory);
    CarrierSignalFactory carrierSource = new CarrierSignalFactory(carrierSignal, contextFactory, 3);
    TimeZoneSignalFactory timeZoneSource = new TimeZoneSignalFactory(
        adsComponent.timeZoneInfoFactory, adsComponent.timeZoneCacheProvider, signalCache,
        backgroundExecutor, 1);
    AccessibilitySignal accessibilitySignal = new AccessibilitySignal(contextFactory);
    SignalTimeoutFactory accessibilitySource =
        new SignalTimeoutFactory(accessibilitySignal, backgroundExecutor, 6);
    // Layout chain: the layout trigger runs on the UI executor with device info and shared state,
    // layoutProvider builds on it, and layoutFactory wraps layoutProvider; the renderer factory
    // later receives the same layoutFactory.
    this.layoutTriggerProvider = ProviderFactory.create(new TriggerFactory(
        adsComponent.uiExecutorProvider, adsComponent.deviceInfoFactory, this.sharedState, 0));
    this.layoutProvider = ProviderFactory.create(new TimedSignalFactory(
        adsComponent.uiExecutorProvider, this.layoutTriggerProvider, 0));
    LayoutFactory layoutFactory = new LayoutFactory(this.layoutProvider);
    // layoutProvider reaches this signal both directly and through layoutFactory.
    LayoutSignal layoutSource = new LayoutSignal(
        contextFactory, layoutFactory, adsComponent.windowManagerProvider, this.layoutProvider,
        this.clientProvider, this.sharedState, this.requestStateProvider,
        adsComponent.viewCacheProvider, adsComponent.viewConfigProvider);
    SignalTimeoutFactory uiStateSource =
        new SignalTimeoutFactory(adsComponent.uiExecutorProvider, this.sharedState, 5);
    SetBuilder immediateSetBuilder = ProviderSet.builder(1, 0);
    immediateSetBuilder.add(w_2.k);
    ProviderSet immediateSet = immediateSetBuilder.build();
    GateHolder immediateSource = new GateHolder(3, immediateSet);
    ContextSignal contextSignal = new ContextSignal(context);
    CacheFactory contextSource = new CacheFactory(12, contextSignal);
    SinkListHolder phoneSource = new SinkListHolder(8, phoneInstance);
    ClientFactory deviceStateSource =
        new ClientFactory(this.sharedState, adsComponent.deviceInfoFactory);
    // Store-backed view state; cachedViewStateProvider below uses the same factory class with
    // different inputs and is a separate provider.
    this.viewStateProvider = ProviderFactory.create(new ViewStateFactory(
        adsComponent.viewStateStoreProvider, contextFactory, this.sharedState,
        adsComponent.viewConfigProvider));
    ViewStateSignal viewStateSource = new ViewStateSignal(
        this.viewStateProvider, defaultFormat, backgroundExecutor, 1);
    // Shared by the request signal and the RTB config factory.
    this.sessionPairProvider = ProviderFactory.create(
        new PairProvider(11, adsComponent.sessionStoreProvider));
    // Draws on the request queue, context binding, shared state, session pair and store, request
    // headers and factoryProvider.
    RequestSignal requestSource = new RequestSignal(
        backgroundExecutor, w_2.k, adsComponent.requestQueueProvider, this.contextBindingProvider,
        this.sharedState, this.sessionPairProvider, adsComponent.sessionStoreProvider,
        adsComponent.requestHeadersProvider, this.factoryProvider);
    PairHolder settingSource =
        new PairHolder(this.sharedSettingProvider, this.factoryProvider, 8);
    FormatSignal formatSource = new FormatSignal(
        contextFactory, adsComponent.appInfoProvider, backgroundExecutor, defaultFormat, 2);
    TopicsSignal topicsSource = new TopicsSignal(
        adsComponent.preferencesFactory, contextFactory, backgroundExecutor, topicsFactory,
        this.sharedState, adsComponent.requestConfigFactory);
    // Exactly 38 add calls and 2 addAll calls follow, matching the two counts passed here, the
    // same pairing every ProviderSet.builder use in this constructor keeps.
    SetBuilder signalSetBuilder = ProviderSet.builder(38, 2);
    signalSetBuilder.add(appParamsSource);
    signalSetBuilder.add(deviceSource);
    signalSetBuilder.add(sessionSource);
    signalSetBuilder.add(screenSource);
    signalSetBuilder.add(memorySource);
    signalSetBuilder.add(storageSource);
    signalSetBuilder.add(networkSource);
    signalSetBuilder.add(appParamsExecutorSource);
    signalSetBuilder.add(batterySource);
    signalSetBuilder.add(deviceIdSource);
    signalSetBuilder.add(audioSource);
    signalSetBuilder.add(localeSource);
    signalSetBuilder.add(executorFlagSource);
    signalSetBuilder.add(marketSource);
    signalSetBuilder.add(installerSource);
    signalSetBuilder.add(volumeSource);
    signalSetBuilder.add(versionSource);
    signalSetBuilder.add(sdkSource);
    signalSetBuilder.addAll(executorCacheSource);
    signalSetBuilder.add(inspectorSource);
    signalSetBuilder.add(stateSource);
    signalSetBuilder.add(clientSource);
    signalSetBuilder.add(clientInfoSource);
    signalSetBuilder.add(configSource);
    signalSetBuilder.add(displaySource);
    signalSetBuilder.addAll(carrierSource);
    signalSetBuilder.add(timeZoneSource);
    signalSetBuilder.add(accessibilitySource);
    signalSetBuilder.add(layoutSource);
    signalSetBuilder.add(uiStateSource);
    signalSetBuilder.add(immediateSource);
    signalSetBuilder.add(contextSource);
    signalSetBuilder.add(phoneSource);
    signalSetBuilder.add(deviceStateSource);
    signalSetBuilder.add(viewStateSource);
    // The parent's extra signal provider joins the set directly, with no wrapper built here.
    signalSetBuilder.add(adsComponent.extraSignalProvider);
    signalSetBuilder.add(requestSource);
    signalSetBuilder.add(settingSource);
    signalSetBuilder.add(formatSource);
    signalSetBuilder.add(topicsSource);
    ProviderSet signalSourceSet = signalSetBuilder.build();
    // Collects all 40 entries above together with the time source and event logger; only the ad
    // configuration factory receives it.
    SignalCollectorFactory signalCollectorFactory = new SignalCollectorFactory(
        adsComponent.contextFactory, signalSourceSet, this.timeSourceProvider,
        adsComponent.eventLoggerProvider);
    // Built from the UI executor, view cache, shared state and shared settings; it feeds the
    // listener-set chain below and viewStateSettingProvider.
    this.cachedViewStateProvider = ProviderFactory.create(new ViewStateFactory(
        adsComponent.uiExecutorProvider, adsComponent.viewCacheProvider, this.sharedState,
        this.sharedSettingProvider));
    // Listener chain: cached view state, then a listener-set provider, then a one-entry set added
    // with addAll, then listenerRefProvider, which the ad configuration factory takes.
    this.listenerSetProvider = ProviderFactory.create(
        new ListenerSetFactory(this.cachedViewStateProvider, 4));
    SetBuilder listenerSetBuilder = ProviderSet.builder(0, 1);
    listenerSetBuilder.addAll(this.listenerSetProvider);
    ProviderSet listenerSet = listenerSetBuilder.build();
    this.listenerRefProvider = ProviderFactory.create(new CacheHolderRef(3, listenerSet));
    // This one instance goes both to the query info factory and to the ad loader factory, so both
    // work from the same configuration factory.
    AdConfigurationFactory adConfigurationFactory = new AdConfigurationFactory(
        this.collectorProvider, adsComponent.requestConfigFactory, adsComponent.configCacheProvider,
        this.clockHolder, adsComponent.configLoaderProvider, this.responseProvider,
        adsComponent.preferencesFactory, this.queryHandlerProvider, signalCollectorFactory,
        this.sharedState, this.listenerRefProvider, this.factoryProvider);
    QueryInfoFactory queryInfoFactory = new QueryInfoFactory(
        adsComponent.contextFactory, adConfigurationFactory, this.queryInfoProvider,
        this.unitHolder, adsComponent.preferencesFactory);
    // Backs both querySinkProvider in the listener bundle and queryListProvider near the end.
    this.queryWrapperProvider = ProviderFactory.create(new SignalWrapperFactory(
        (BindingFactory) queryInfoFactory, (ValueProvider) adsComponent.preferencesFactory, 2));
    this.querySinkProvider = ProviderFactory.create(new SinkListHolder(this.queryWrapperProvider));
    // Five add calls and two addAll calls follow, matching builder(5, 2).
    SetBuilder listenerBundleSetBuilder = ProviderSet.builder(5, 2);
    listenerBundleSetBuilder.add(clientCache);
    listenerBundleSetBuilder.add(this.gateProvider);
    listenerBundleSetBuilder.add(this.queueCacheProvider);
    listenerBundleSetBuilder.addAll(listenerTimer);
    listenerBundleSetBuilder.addAll(settingsBinding);
    listenerBundleSetBuilder.add(requestSourceRef);
    listenerBundleSetBuilder.add(this.querySinkProvider);
    ProviderSet listenerBundleSet = listenerBundleSetBuilder.build();
    // listenerBundle() returns the value of this provider.
    this.listenerBundleProvider = ProviderFactory.create(
        new ListenerBundleFactory(adServicesSettings, listenerBundleSet, 0));
    ViewContextFactory viewContextFactory = new ViewContextFactory(context);
    this.viewProvider = ProviderFactory.create(DayNames.VIEW_FACTORY);
    this.rendererFactoryProvider = ProviderFactory.create(new RendererFactory(
        this.loaderProvider, adsComponent.requestConfigFactory, layoutFactory,
        adsComponent.windowManagerProvider, this.contextBindingProvider, viewContextFactory,
        this.viewProvider, adsComponent.uiExecutorProvider, adsComponent.viewStateStoreProvider));
    // Passes this component to the RTB adapter, the first-party renderer and the third-party
    // adapter through the same provider interface as their other inputs.
    InstanceProvider componentInstance = InstanceProvider.ofNonNull(this);
    RtbAdapterFactory rtbAdapterFactory =
        new RtbAdapterFactory(this.contextBindingProvider, componentInstance);
    RtbConfigFactory rtbConfigFactory =
        new RtbConfigFactory(this.sessionPairProvider, adsComponent.sessionStoreProvider);
    RtbRendererFactory rtbRenderer = new RtbRendererFactory(
        this.collectorProvider, adsComponent.rtbAdapterProvider, rtbAdapterFactory,
        rtbConfigFactory, 0);
    this.rendererQueueProvider = ProviderFactory.create(new QueueFactory(
        adsComponent.contextFactory, adsComponent.backgroundExecutorProvider,
        this.timeSourceProvider, 0));
    // Goes only to the first-party config factory.
    SingleHolder rendererOptions = new SingleHolder(adsComponent.rendererOptionsFactory, 4);
    this.firstPartyConfigProvider = ProviderFactory.create(new FirstPartyConfigFactory(
        this.contextBindingProvider, adsComponent.viewStateStoreProvider,
        this.rendererQueueProvider, adsComponent.requestConfigFactory, adsComponent.webViewFactory,
        this.sessionProvider, rendererOptions, adsComponent.webViewCacheProvider,
        adsComponent.webViewConfigProvider, adsComponent.eventLoggerProvider));
    FirstPartyRendererFactory firstPartyRenderer = new FirstPartyRendererFactory(
        componentInstance, this.contextBindingProvider, adsComponent.applicationContextProvider,
        this.firstPartyConfigProvider, this.sharedState, adsComponent.requestConfigFactory,
        adsComponent.webViewCacheProvider, this.requestStateProvider,
        adsComponent.eventLoggerProvider);
    AdUnitFactory adUnitFactory = new AdUnitFactory(context);
    AdSizeFactory adSizeFactory = new AdSizeFactory(adServicesSettings);
    RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(
        adsComponent.applicationInstance, adUnitFactory, adSizeFactory, this.loaderProvider,
        this.adapterProvider, 0);
    SignalWrapperFactory thirdPartyAdapterFactory =
        new SignalWrapperFactory(this.contextBindingProvider, componentInstance, 3);
    ThirdPartyRendererFactory thirdPartyRenderer = new ThirdPartyRendererFactory(
        this.collectorProvider, adsComponent.rtbAdapterProvider,
        adsComponent.mediationAdapterProvider, thirdPartyAdapterFactory);
    // Four renderers for app-open interstitial ads, keyed by name; rendererMapProvider holds the
    // map, and both the renderer selector and the ad-request factory take that provider.
    MapBuilder rendererMapBuilder = ProviderMap.builder(4);
    rendererMapBuilder.put("RtbRendererAppOpenInterstitial", rtbRenderer);
    rendererMapBuilder.put("FirstPartyRendererAppOpenInterstitial", firstPartyRenderer);
    rendererMapBuilder.put("RecursiveRendererAppOpenInterstitial", recursiveRenderer);
    rendererMapBuilder.put("ThirdPartyRendererAppOpenInterstitial", thirdPartyRenderer);
    ProviderMap rendererMap = rendererMapBuilder.build();
    this.rendererMapProvider = ProviderFactory.create(new PairProvider(1, rendererMap));
    // Built from the background executor, the renderer map, the loader and the renderer factory;
    // only adRequestFactory receives it.
    RendererSelectorFactory rendererSelector = new RendererSelectorFactory(
        adsComponent.backgroundExecutorProvider, this.rendererMapProvider, this.loaderProvider,
        this.rendererFactoryProvider);
    // Combines the collector, loader, listener bundle, renderers, executors, adapter, time source,
    // selector and request state; only the ad loader factory takes it.
    AdRequestFactory adRequestFactory = new AdRequestFactory(
        adsComponent.contextFactory, this.collectorProvider, this.loaderProvider,
        this.listenerBundleProvider, this.rendererFactoryProvider,
        adsComponent.scheduledExecutorProvider, this.rendererMapProvider,
        adsComponent.backgroundExecutorProvider, this.adapterProvider, this.timeSourceProvider,
        rendererSelector, this.requestStateProvider);
    // A layout listener and a config listener form a two-entry set behind layoutBindingProvider,
    // which reaches the ad loader through the layoutBinding local.
    IfHolder layoutListener = new IfHolder(this.layoutProvider, 3, 0);
    this.configListenerProvider = ProviderFactory.create(
        new ListenerSetFactory(this.configProvider, 9, null));
    SetBuilder layoutBindingSetBuilder = ProviderSet.builder(2, 0);
    layoutBindingSetBuilder.add(layoutListener);
    layoutBindingSetBuilder.add(this.configListenerProvider);
    ProviderSet layoutBindingSet = layoutBindingSetBuilder.build();
    this.layoutBindingProvider = ProviderFactory.create(new BindingAdapter(layoutBindingSet, 6));
    // A provider wrapping null, passed to the ad loader factory as its seventh argument.
    InstanceProvider emptyInstance = InstanceProvider.of(null);
    // Network chain: the request config feeds the HTTP client factory, which the loader uses and,
    // with the network adapter, the response factory too; the response factory then backs the
    // single "Network" renderer in networkMap.
    ContextFactory networkContext = adsComponent.contextFactory;
    NetworkContextFactory networkContextFactory = new NetworkContextFactory(networkContext);
    NetworkRequestFactory networkRequestFactory =
        new NetworkRequestFactory(adsComponent.networkConfigFactory);
    NetworkClientFactory networkClientFactory = new NetworkClientFactory(
        networkContext, adsComponent.httpClientFactory, networkRequestFactory,
        adsComponent.httpCacheProvider, adsComponent.clockProvider);
    NetworkLoaderFactory networkLoaderFactory =
        new NetworkLoaderFactory(networkContextFactory, networkClientFactory);
    NetworkAdapterFactory networkAdapterFactory =
        new NetworkAdapterFactory(this.contextBindingProvider);
    NetworkResponseFactory networkResponseFactory =
        new NetworkResponseFactory(networkAdapterFactory, networkClientFactory);
    NetworkRendererFactory networkRenderer = new NetworkRendererFactory(
        networkContext, this.sharedState, networkResponseFactory,
        adsComponent.backgroundExecutorProvider, this.queryInfoProvider, this.timeSourceProvider);
    FactoryMapBuilder networkMapBuilder = FactoryMap.builder();
    networkMapBuilder.put("Network", networkRenderer);
    FactoryMap networkMap = networkMapBuilder.build();
    // Eight add calls and two addAll calls follow, matching builder(8, 2); the set becomes
    // eventListenerSetFactory and, with networkMap, networkBundleFactory.
    TimeoutHolder layoutTimeout = new TimeoutHolder(this.layoutProvider, 3, 0);
    this.configValueProvider = ProviderFactory.create(
        new ValueFactory(this.configProvider, 9, null));
    ContextFactory eventContext = adsComponent.contextFactory;
    this.impressionProvider = ProviderFactory.create(new ImpressionFactory(
        eventContext, this.sharedState, adsComponent.requestConfigFactory,
        adsComponent.preferencesFactory, adsComponent.sessionIdProvider,
        adsComponent.clockProvider));
    this.impressionCacheProvider = ProviderFactory.create(
        new CacheFactory(this.impressionProvider, 3));
    this.reportingValueProvider = ProviderFactory.create(
        new ValueFactory(adsComponent.reportingProvider, 5, 0));
    this.queueBindingProvider = ProviderFactory.create(new BindingAdapter(this.queueProvider, 9, 0));
    ListHolder listenerList = new ListHolder(this.listenerProvider);
    CacheHolder settingsCache = new CacheHolder(11, adServicesSettings);
    PairProvider requestSourcePair = new PairProvider(this.requestSourceProvider, 10);
    ReportingFactory reportingFactory = new ReportingFactory(eventContext, adsComponent.localeProvider);
    ValueProvider layoutBinding = this.layoutBindingProvider;
    this.reportingFactoryProvider = ProviderFactory.create(new SingleHolder(reportingFactory, 7, 0));
    this.eventListenerProvider = ProviderFactory.create(
        new ListenerFactory(eventContext, adsComponent.eventLoggerProvider, 2));
    this.eventCacheProvider = ProviderFactory.create(new CacheHolder(6, this.eventListenerProvider));
    SetBuilder eventSetBuilder = ProviderSet.builder(8, 2);
    eventSetBuilder.add(layoutTimeout);
    eventSetBuilder.add(this.configValueProvider);
    eventSetBuilder.add(this.impressionCacheProvider);
    eventSetBuilder.add(this.reportingValueProvider);
    eventSetBuilder.add(this.queueBindingProvider);
    eventSetBuilder.addAll(listenerList);
    eventSetBuilder.addAll(settingsCache);
    eventSetBuilder.add(requestSourcePair);
    eventSetBuilder.add(this.reportingFactoryProvider);
    eventSetBuilder.add(this.eventCacheProvider);
    ProviderSet eventSet = eventSetBuilder.build();
    EventListenerSetFactory eventListenerSetFactory = new EventListenerSetFactory(eventSet);
    NetworkBundleFactory networkBundleFactory =
        new NetworkBundleFactory(networkMap, eventListenerSetFactory);
    // The router, shared state, collectors, method maps, request factory, layout binding, null
    // provider, network loader, ad configuration, network bundle and adapter all meet here;
    // adLoader() returns this provider's value.
    this.adLoaderProvider = ProviderFactory.create(new AdLoaderFactory(
        this.adRouter, this.sharedState, this.collectorProvider, methodMapFactory,
        adRequestFactory, layoutBinding, emptyInstance, networkLoaderFactory,
        adConfigurationFactory, networkBundleFactory, this.adapterProvider));
    // The listener provider backs listenerCacheHolder, listenerCacheRef, listenerTimeoutHolder,
    // listenerSingleHolder, pairHolder and the flag in singleSet.
    ValueProvider listener = this.listenerProvider;
    this.listenerCacheHolder = new CacheHolder(listener);
    // primaryLazyHolder, secondaryLazyHolder, flowHolder, nullHolder, keyHolder and dispatchHolder
    // take only constant arguments, with no provider inputs.
    this.primaryLazyHolder = new LazyHolder(1, 0);
    this.layoutListHolder = new ListHolder(this.layoutProvider, 0);
    this.listenerCacheRef = new CacheHolderRef(listener);
    // adServicesSettings alone backs optionHolder, factoryHolder, timerHolder, gateHolder,
    // settingsListHolder, wrapperHolder, idHolder, settingsTimeoutHolder and indexHolder, plus the
    // sink list and pair used in the sets below.
    this.optionHolder = new OptionHolder(2, adServicesSettings);
    this.sinkHolder = new SinkHolder(context);
    // Holders built on layoutProvider and configProvider are stored next to the ones made from
    // them earlier; those passed through ProviderFactory.create are kept as ValueProvider, the
    // rest as their own holder types.
    this.layoutFlagHolder = new FlagHolder(this.layoutProvider, 1);
    this.configSettingProvider = ProviderFactory.create(new SettingBinding(this.configProvider, 0));
    this.listenerTimeoutHolder = new TimeoutHolder(listener, 6, null);
    this.factoryHolder = new FactoryHolder(3, adServicesSettings);
    this.timerHolder = new TimerHolder(8, adServicesSettings);
    this.layoutSinkListHolder = new SinkListHolder(this.layoutProvider, 1);
    this.configHolderProvider = ProviderFactory.create(new IfHolder(this.configProvider, 5, null));
    this.listenerSingleHolder = new SingleHolder(listener);
    this.gateHolder = new GateHolder(4, adServicesSettings);
    this.secondaryLazyHolder = new LazyHolder(2, 0);
    this.flowHolder = new FlowHolder(1, 0);
    this.settingsListHolder = new ListHolder(6, adServicesSettings);
    this.layoutSingleProvider = ProviderFactory.create(new SingleHolder(this.layoutProvider, null));
    this.viewStateSettingProvider = ProviderFactory.create(
        new SettingBinding(4, this.cachedViewStateProvider));
    this.configGestureProvider = ProviderFactory.create(
        new GestureFactory(this.configProvider, 5, 0));
    this.queuePairProvider = ProviderFactory.create(new PairProvider(this.queueProvider, 9));
    // The only use of the operations argument.
    this.pairHolder = new PairHolder(operations, listener);
    this.wrapperHolder = new WrapperHolder(2, adServicesSettings);
    this.idHolder = new IdHolder(1, adServicesSettings);
    this.eventTimerProvider = ProviderFactory.create(new TimerHolder(7, this.eventListenerProvider));
    this.queryListProvider = ProviderFactory.create(
        new ListHolder(this.queryWrapperProvider, 5, 0));
    FlagHolder listenerFlag = new FlagHolder(listener);
    SinkListHolder settingsSinkList = new SinkListHolder(10, adServicesSettings);
    SetBuilder singleSetBuilder = ProviderSet.builder(0, 2);
    singleSetBuilder.addAll(listenerFlag);
    singleSetBuilder.addAll(settingsSinkList);
    ProviderSet singleSet = singleSetBuilder.build();
    // Two-entry set, both added with addAll, built from the listener provider and the settings.
    this.listenerSingleProvider = ProviderFactory.create(new SingleHolder(singleSet, 5));
    this.settingsTimeoutHolder = new TimeoutHolder(9, adServicesSettings);
    this.nullHolder = new NullHolder();
    this.indexHolder = new IndexHolder(1, adServicesSettings);
    PairProvider settingsPair = new PairProvider(13, adServicesSettings);
    SetBuilder settingsListenerSetBuilder = ProviderSet.builder(0, 1);
    settingsListenerSetBuilder.addAll(settingsPair);
    ProviderSet settingsListenerSet = settingsListenerSetBuilder.build();
    // One-entry set holding the settings pair, added with addAll.
    this.settingsListenerProvider = ProviderFactory.create(
        new ListenerSetFactory(settingsListenerSet, 6));
    this.keyHolder = new KeyHolder(2, 0);
    this.dispatchHolder = new DispatchHolder(2, 0);
  }

  @Override
  public ContextSettings contextSettings() {
    // Reads appContext.settings on each call, so it returns the field's current value, and passes
    // it through DayNames.checkNotNull before returning.
    ContextSettings contextSettings = appContext.settings;
    DayNames.checkNotNull(contextSettings);
    return contextSettings;
  }

  @Override
  public ComponentScope createScope(AdRequestArgs operations, Wrapper observers, Meta executor) {
    // Builds a new ComponentScope on every call from both components and the three arguments;
    // nothing is cached, so repeated calls give distinct scopes.
    return new ComponentScope(adsComponent, adServicesComponent, operations, observers, executor);
  }

  @Override
  public ListenerBundle listenerBundle() {
    // Each call asks the provider for its value and casts it, so a value of another type raises
    // ClassCastException; timeSource and adLoader work the same way.
    return (ListenerBundle) listenerBundleProvider.get();
  }

  @Override
  public ServerConfig serverConfig() {
    // Reads straight from the settings field, with no provider or checkNotNull step in between.
    return settings.serverConfig;
  }

  @Override
  public TimeSource timeSource() {
    // The same provider the router, collectors and network renderer were given, so callers see the
    // time source the graph itself uses.
    return (TimeSource) timeSourceProvider.get();
  }

  @Override
  public AdLoader adLoader() {
    // Returns the value of the provider assembled last in the constructor.
    return (AdLoader) adLoaderProvider.get();
  }
}
