/*
 * Builds, in one constructor, the whole object graph used to collect device signals, load ads and
 * render them. Dozens of factories and providers are created in dependency order, each taking the
 * providers built before it, and most are wrapped with CachedProvider.of and kept in fields. The
 * constructor only wires objects; work starts when a getter calls get() on a stored provider.
 * getAdRenderer reaches a set of renderer sources that includes the ad-load chain, which is fed by
 * a signal collector over 38 single sources plus two added with addAll. getEventSink reaches a
 * sink that combines the message-handler maps, the ad request factory, the adapter registry and
 * that same ad-load factory. One SharedState built from the app context is handed to most of these
 * objects.
 */
package ads.runtime;

/** Wires the providers that collect signals, load and render ads. */
public final class RenderComponent extends BaseComponent {
    /**
     * Refers to this same instance; createRenderer passes it as this.component because that
     * method's own parameter named component shadows this field.
     */
    public final RenderComponent component = this;
    /**
     * Module that supplies most inputs (executors, context factory, config and info providers);
     * read throughout the constructor and handed on unchanged to each RenderSession.
     */
    public final AdsComponent appModule;
    /**
     * Its logger field is what getLogger returns; it also seeds SharedState, the context provider,
     * the token factory and several context factories below.
     */
    public final AppContext appContext;
    /**
     * getSettings returns this object's snapshot field; many factories near the end of the
     * constructor take this object directly.
     */
    public final Settings settings;
    /**
     * Built first from appContext and passed to most factories that follow, so they all work
     * against one state object.
     */
    public SharedState sharedState;
    /**
     * Built on sharedState; this one instance reaches the request factory, the cache signal
     * source, the request signal source and the one-element cacheSet.
     */
    public CacheHolder cacheHolder;
    /**
     * Wraps appModule.userAgentProvider through common.ProviderAdapter; getNetworkClient casts its
     * value to NetworkClient, and it also feeds the render config, the signal collector, the UI
     * queue, the ad request and the network adapter.
     */
    public ValueProvider topicsProvider;
    /**
     * ClockFactory over sharedState; the same provider reaches the request factory, token factory,
     * reporter factory, options factory and the clock signal.
     */
    public ValueProvider clockProvider;
    /**
     * Request provider built from the context factory, request config, device info, shared state,
     * clock and cache; bids, the request queue, the bundle signal, the first-party renderer and
     * the ad request all read it.
     */
    public ValueProvider requestProvider;
    /**
     * Passed as the first argument to EventSinkFactory; it is not wrapped with CachedProvider.of.
     */
    public RenderConfigFactory renderConfig;
    /**
     * Shared between NetworkFactory and AdLoadFactory.
     */
    public SignalsHolder signalsHolder;
    public SchedulerFactory scheduler;
    public ValueProvider idProvider;
    public ValueProvider networkProvider;
    public ValueProvider signalsProvider;
    public ValueProvider rendererProvider;
    public ValueProvider rendererMapProvider;
    public ValueProvider bidProvider;
    public ValueProvider bidCacheProvider;
    /**
     * Built from the URL config provider and the event instance; the cookie holder, URL bid cache,
     * URL sink and many of the trailing fields are derived from it.
     */
    public ValueProvider urlProvider;
    public CookieFactory cookieHolder;
    /**
     * Reused by the consent source, the load logger and the network adapter.
     */
    public ValueProvider adProvider;
    /**
     * Combines LogContextFactory with appModule.logConfigProvider; both the log writer and the
     * load logger read it.
     */
    public LoggerHolder loggerHolder;
    public final ValueProvider consentProvider;
    public final ValueProvider viewProvider;
    public final ValueProvider contextProvider;
    public final ValueProvider contentUrlOptOutProvider;
    public final ValueProvider privacyProvider;
    public final ValueProvider tokenProvider;
    public final ValueProvider assetProvider;
    public final ValueProvider loaderProvider;
    public final ValueProvider httpProvider;
    public final ValueProvider clientProvider;
    public final ValueProvider clientSettingsProvider;
    public final ValueProvider requestQueueProvider;
    public final ValueProvider adLoaderProvider;
    public final ValueProvider reporterProvider;
    public final ValueProvider viewContextProvider;
    public final ValueProvider pipelineProvider;
    /**
     * Built on pipelineProvider; the bundle binding, the bundle signal and several factories in
     * the trailing block are derived from it.
     */
    public final ValueProvider rendererBundle;
    /**
     * An OptionsFactory over appModule.optionsProvider; in this class only the options signal
     * reads it.
     */
    public final ValueProvider rendererPipeline;
    public final ValueProvider requestInfoProvider;
    public final ValueProvider optionsProvider;
    public final ValueProvider listenerProvider;
    public final ValueProvider listenerSetProvider;
    public final ValueProvider adLoadProvider;
    public final ValueProvider loadSourceProvider;
    public final ValueProvider adRendererProvider;
    public final ValueProvider configSourceProvider;
    public final ValueProvider rendererResolverProvider;
    public final ValueProvider uiQueueProvider;
    public final ValueProvider webViewRendererProvider;
    public final ValueProvider mapProvider;
    public final ValueProvider storeProvider;
    public final ValueProvider configProvider;
    public final ValueProvider httpAdapterProvider;
    public final ValueProvider deviceStateProvider;
    public final ValueProvider deviceLoaderProvider;
    public final ValueProvider reporterLinkProvider;
    public final ValueProvider requestTopicsProvider;
    public final ValueProvider connectionProvider;
    public final ValueProvider timeoutProvider;
    public final ValueProvider timeoutEventProvider;
    public final ValueProvider eventSinkProvider;
    /**
     * This field and all that follow are assigned only in the trailing block of the constructor,
     * after every provider they take already exists.
     */
    public final EventFactory urlEventFactory;
    public final AdapterFactory adapterDefaults;
    public final SinkFactory bundleSinkFactory;
    public final CacheHolder urlCacheHolder;
    public final core.SettingsLink settingsLink;
    public final ValueProvider resourceProvider;
    public final PipelineFactory resourcePipelineFactory;
    public final ContextBinding contextBinding;
    public final UrlFactory bundleUrlFactory;
    public final ValueProvider httpValueProvider;
    public final ClockFactory urlClockFactory;
    public final core.ContextLink settingsContextLink;
    public final BidCacheFactory settingsBidCacheFactory;
    public final ConsentConfigFactory bundleConsentFactory;
    public final ValueProvider httpCookieProvider;
    public final core.ProviderLink urlProviderLink;
    public final ClientFactory settingsClientFactory;
    public final AdapterFactory adapterFallback;
    public final DocumentFactory documentDefaults;
    public final SinkFactory settingsSinkFactory;
    public final ValueProvider bundleProviderLink;
    public final ValueProvider optionsValueProvider;
    public final ValueProvider httpGestureProvider;
    public final ValueProvider queuePipelineProvider;
    public final core.ControllerLink controllerLink;
    public final core.SettingsHandle settingsHandle;
    public final LinkFactory settingsLinkFactory;
    public final ValueProvider timeoutCacheProvider;
    public final ValueProvider adLoadSinkProvider;
    public final ValueProvider urlSetProvider;
    public final ClockFactory settingsClockFactory;
    public final ResultHandler resultHandler;
    public final core.SettingsAccess settingsAccess;
    public final ValueProvider settingsListenerProvider;
    public final PackageNameSource packageNameSource;
    public final SourceOption packageNameSourceCache;

    /**
     * Java requires each final field to be assigned exactly once here, and each factory is built
     * after the providers it takes, so statement order is dependency order. Moving a statement
     * above a local it uses fails to compile; moving it above a field assignment it reads passes
     * null instead, because reference fields stay null until assigned.
     */
    public RenderComponent(AdsComponent appModule, ControllerInfo controllerInfo, Settings settings, AppContext appContext, ClientOptions client, LoggingOptions logger, StorageSystem storageSystem) {
        this.appModule = appModule;
        this.appContext = appContext;
        this.settings = settings;
        // The local and the field point to the same object, so every consumer below gets the
        // instance that later code can also read through the field.
        SharedState sharedState = new SharedState(appContext);
        this.sharedState = sharedState;
        this.cacheHolder = new CacheHolder(6, sharedState);
        this.topicsProvider = CachedProvider.of(new common.ProviderAdapter(appModule.userAgentProvider, 10));
        // The chained assignment makes the field and the local clock one provider; clockRef and
        // this.clockProvider below are that same object.
        ValueProvider clock = this.clockProvider = CachedProvider.of(new ClockFactory(7, sharedState));
        ContextFactory context = appModule.contextFactory;
        ValueProvider requestConfig = appModule.requestConfigProvider;
        DeviceInfoFactory deviceInfo = appModule.deviceInfoFactory;
        CacheHolder cache = this.cacheHolder;
        // Takes clock and cache, so it must come after both; the request id provider comes
        // straight from the module.
        ValueProvider request = this.requestProvider = CachedProvider.of(new RequestFactory(context, requestConfig, deviceInfo, sharedState, clock, cache, appModule.requestIdProvider));
        HandlerFactory handler = appModule.handlerFactory;
        // The same time source is given to the options signal and the package-info signal.
        TimeSource timeSource = TimeSources.SYSTEM;
        ValueProvider executor = appModule.backgroundExecutor;
        // Needs topicsProvider and request, so it follows both assignments.
        this.renderConfig = new RenderConfigFactory(appModule.eventInstance, context, handler, sharedState, cache, this.topicsProvider, request, executor, appModule.timestampProvider);
        this.signalsHolder = new SignalsHolder(context);
        this.scheduler = new SchedulerFactory(sharedState);
        // One provider instance is shared by NetworkFactory and AdLoadFactory.
        ValueProvider id = this.idProvider = CachedProvider.of(androidx.activity.w_2.l);
        // Reads signalsHolder and scheduler, which is why those two fields are assigned just
        // before.
        this.networkProvider = CachedProvider.of(new NetworkFactory(context, this.signalsHolder, handler, this.scheduler, id));
        this.signalsProvider = CachedProvider.of(signal.SignalDefaults.PROVIDER);
        this.rendererProvider = CachedProvider.of(util.Checks.RENDERER_SOURCE);
        // The builder size equals the number of puts that follow (2 here), and the map is keyed by
        // PipelineStage constants; keep the count in step when adding a stage.
        ProviderMapBuilder stagesBuilder = ProviderMap.builder(2);
        stagesBuilder.put(PipelineStage.SIGNALS, this.signalsProvider);
        stagesBuilder.put(PipelineStage.RENDERER, this.rendererProvider);
        ProviderMap stages = stagesBuilder.build();
        StageMapFactory stageMap = new StageMapFactory(this.networkProvider, stages);
        this.rendererMapProvider = CachedProvider.of(new PipelineFactory(stageMap, 8, 0));
        // In every ProviderSet.builder call in this class the two arguments match the counts of
        // add and addAll calls that follow: here 2 adds and 0 addAll.
        ProviderSetBuilder bidSourcesBuilder = ProviderSet.builder(2, 0);
        bidSourcesBuilder.add(DefaultSignal.INSTANCE);
        bidSourcesBuilder.add(PlatformSignals.DEFAULT);
        ProviderSet bidSources = bidSourcesBuilder.build();
        ValueProvider scheduledExecutor = appModule.scheduledExecutor;
        // Bids read this.requestProvider; bidCacheProvider below wraps this provider.
        ValueProvider bid = this.bidProvider = CachedProvider.of(new BidFactory(this.requestProvider, bidSources, scheduledExecutor, 3));
        this.bidCacheProvider = CachedProvider.of(new BidCacheFactory(bid, 5, 0));
        ValueProvider url = this.urlProvider = CachedProvider.of(new UrlSourceFactory(appModule.urlConfigProvider, appModule.eventInstance, 1));
        // Kept without CachedProvider.of and later added to the view sources with addAll rather
        // than add.
        this.cookieHolder = new CookieFactory(url);
        ValueProvider ad = this.adProvider = CachedProvider.of(util.Checks.AD_SOURCE);
        // Logging chain: log context, then logger holder, then log writer with the deadline
        // factory, then consent source with the ad provider, then the consent provider.
        LogContextFactory logContext = new LogContextFactory(appModule.contextFactory);
        LoggerHolder loggerHolder = this.loggerHolder = new LoggerHolder(logContext, appModule.logConfigProvider);
        DeadlineFactory deadline = appModule.deadlineFactory;
        LogWriterFactory logWriter = new LogWriterFactory(loggerHolder, deadline);
        ConsentSourceFactory consentSource = new ConsentSourceFactory(ad, logWriter);
        this.consentProvider = CachedProvider.of(new UrlFactory(consentSource, 9, 0));
        // Counts 2 and 2: rendererMapProvider and cookieHolder go in with addAll, the bid cache
        // and consent provider with add. The built set flows through ViewSetFactory into
        // viewProvider, which many later factories take as view.
        ProviderSetBuilder viewSourcesBuilder = ProviderSet.builder(2, 2);
        viewSourcesBuilder.addAll(this.rendererMapProvider);
        viewSourcesBuilder.add(this.bidCacheProvider);
        viewSourcesBuilder.addAll(this.cookieHolder);
        viewSourcesBuilder.add(this.consentProvider);
        ProviderSet viewSources = viewSourcesBuilder.build();
        ViewSetFactory viewSet = new ViewSetFactory(viewSources);
        this.viewProvider = CachedProvider.of(new ViewFactory(appModule.backgroundExecutor, viewSet));

        // Message handlers, keyed by the method name they serve.
        ClockFactory measurementNpa = new ClockFactory(1, appModule.measurementFactory);
        // This one inspector provider feeds the server-data handler, the gesture handler, the
        // test-mode handler, the reporter provider and the inspector signal.
        ValueProvider inspector = appModule.inspectorProvider;
        PipelineFactory inspectorServerData = new PipelineFactory(0, inspector);
        // Two puts, size 2; this map and the nine-entry handler map below are combined in
        // MethodMapFactory, which EventSinkFactory takes.
        ProviderMapBuilder configHandlersBuilder = ProviderMap.builder(2);
        configHandlersBuilder.put("setAppMeasurementNPA", measurementNpa);
        configHandlersBuilder.put("setInspectorServerData", inspectorServerData);
        ProviderMap configHandlers = configHandlersBuilder.build();
        // Built from appContext and the context factory; setCookie, the view context, the request
        // signal, the renderer resolver, the renderer factories and the context request all read
        // it.
        this.contextProvider = CachedProvider.of(new core.ExecutorLink(appContext, context));
        CookieFactory setCookie = new CookieFactory(this.contextProvider, 1);
        UrlFactory renderInBrowser = new UrlFactory(0, appModule.browserConfigProvider);
        this.contentUrlOptOutProvider = CachedProvider.of(new CookieFactory(deadline, 0));
        core.ValueLink contentVerticalOptOut = new core.ValueLink(1, deadline);
        ConsentConfigFactory consentConfig = new ConsentConfigFactory(0, context);
        GestureFactory inspectorGesture = new GestureFactory(inspector, 1);
        core.ValueLink testMode = new core.ValueLink(2, inspector);
        // The only provider in this class wrapped with OnceProvider.of instead of
        // CachedProvider.of; it is both a field and an entry of the handler map.
        this.privacyProvider = OnceProvider.of(PrivacyDefaults.FACTORY);
        // This single topics client reaches both the topics handler and the parameter signal.
        TopicsClientFactory topicsClient = new TopicsClientFactory(context);
        ValueProvider view = this.viewProvider;
        TopicsFactory topicsApi = new TopicsFactory(topicsClient, 0);
        // Size 9 matches the nine puts; of these entries only contentUrlOptOutProvider and
        // privacyProvider are also kept in fields.
        ProviderMapBuilder handlersBuilder = ProviderMap.builder(9);
        handlersBuilder.put("setCookie", setCookie);
        handlersBuilder.put("setRenderInBrowser", renderInBrowser);
        handlersBuilder.put("contentUrlOptedOutSetting", this.contentUrlOptOutProvider);
        handlersBuilder.put("contentVerticalOptedOutSetting", contentVerticalOptOut);
        handlersBuilder.put("setAppMeasurementConsentConfig", consentConfig);
        handlersBuilder.put("setInspectorGesture", inspectorGesture);
        handlersBuilder.put("setTestMode", testMode);
        handlersBuilder.put("setPrivacyPreservingApiConsent", this.privacyProvider);
        handlersBuilder.put("invokeGetTopicsApiWithRecordObservation", topicsApi);
        ProviderMap handlers = handlersBuilder.build();
        // Joins the two handler maps into the method map given to EventSinkFactory.
        MethodMapFactory methodMap = new MethodMapFactory(configHandlers, handlers);

        AssetOptionsFactory assetOptions = new AssetOptionsFactory(appModule.assetConfigProvider, appModule.assetCacheProvider, appModule.uiExecutor);
        ValueProvider clockRef = this.clockProvider;
        // Uses clockRef, which is this.clockProvider, so tokens use the same clock as requests and
        // reports.
        this.tokenProvider = CachedProvider.of(new TokenFactory(appContext, clockRef, 1));
        // Needs client options, the scheduled executor, asset options, tokens and timestamps; the
        // renderer resolver, renderer selector, recursive renderer and ad request read it.
        this.assetProvider = CachedProvider.of(new AssetFactory(client, scheduledExecutor, assetOptions, this.tokenProvider, appModule.timestampProvider));
        this.loaderProvider = CachedProvider.of(new LoaderFactory(context, deviceInfo, 4));
        AdLoaderFactory loaderSource = new AdLoaderFactory(this.loaderProvider, 13);
        // The logging options are wrapped with ofNullable, as storageSystem is further down.
        InstanceProvider loggingOptions = InstanceProvider.ofNullable(logger);
        // Built from networkProvider and the logging options; the client, store, HTTP adapter and
        // several trailing fields derive from it.
        this.httpProvider = CachedProvider.of(new HttpFactory(this.networkProvider, loggingOptions, 2));
        this.clientProvider = CachedProvider.of(new ClientFactory(this.httpProvider, 0));
        this.clientSettingsProvider = CachedProvider.of(new core.ContextLink(2, appContext));
        // Combines requests, request config and client settings; adLoaderProvider,
        // requestTopicsProvider and queuePipelineProvider are built on it.
        this.requestQueueProvider = CachedProvider.of(new RequestQueueFactory(this.requestProvider, requestConfig, this.clientSettingsProvider, 1));
        this.adLoaderProvider = CachedProvider.of(new AdLoaderFactory(this.requestQueueProvider, 9, 0));
        BidCacheFactory urlBidCache = new BidCacheFactory(this.urlProvider);
        core.ValueLink settingsValue = new core.ValueLink(9, settings);
        // Inspector, shared state and clock feed the reporter; reporterCache and reporterPipeline
        // wrap it.
        this.reporterProvider = CachedProvider.of(new ReporterFactory(inspector, sharedState, clockRef, 0));
        CacheHolder reporterCache = new CacheHolder(this.reporterProvider, 9, 0);
        // Both inputs, view and contextProvider, are already assigned at this point.
        this.viewContextProvider = CachedProvider.of(new ViewContextFactory(view, this.contextProvider));

        // Individual signal sources gathered by the signal collector.
        ValueProvider appInfo = appModule.appInfoProvider;
        ValueProvider packageInfo = appModule.packageInfoProvider;
        AppInfoSource appInfoSource = new AppInfoSource(appInfo, sharedState, context, packageInfo);
        core.ExecutorLink appInfoSignal = new core.ExecutorLink(appInfoSource, executor, 3);
        TaskSignalSource localeSignal = new TaskSignalSource(new LocaleSource(context), executor, 3);
        ValueProvider networkInfo = appModule.networkInfoProvider;
        NetworkStateSource networkState = new NetworkStateSource(networkInfo, appModule.connectivityProvider, appModule.networkStateProvider);
        TaskSignalSource networkStateSignal = new TaskSignalSource(networkState, executor, 2);
        HttpFactory batterySignal = new HttpFactory(new BatterySource(context), executor, 4);
        // This timeout provider is shared by the display, audio, screen, storage, memory, package,
        // thermal, connectivity and volume signal sources.
        ValueProvider signalTimeout = appModule.signalTimeoutProvider;
        DisplaySignalSource displaySignal = new DisplaySignalSource(appModule.displayMetricsFactory, appModule.displayInfoProvider, signalTimeout);
        TimedSignalSource audioSignal = new TimedSignalSource(appModule.audioStateFactory, appModule.audioInfoProvider, signalTimeout, executor, 3);
        TimedSignalSource screenSignal = new TimedSignalSource(appModule.screenStateFactory, appModule.screenInfoProvider, signalTimeout, executor, 4);
        ExecutorSignalSource appInfoTaskSignal = new ExecutorSignalSource(appInfo, executor, 5);
        StorageSignalSource storageSignal = new StorageSignalSource(appModule.storageStateFactory, appModule.storageInfoProvider, signalTimeout, executor);
        ViewFactory extrasSignal = new ViewFactory(appModule.extrasProvider, executor, 3);
        DelayedSignalSource memorySignal = new DelayedSignalSource(appModule.memoryStateFactory, appModule.memoryInfoProvider, signalTimeout, executor, 3);
        ValueProvider location = appModule.locationProvider;
        LocationSignalSource locationSignal = new LocationSignalSource(new LocationSourceFactory(location, context), executor, 1);
        new SourceOption(6, 0);
        UrlFactory executorSignal = new UrlFactory(executor, 10);
        BrowserSignalFactory browserSource = new BrowserSignalFactory(appModule.browserConfigProvider);
        core.ExecutorLink browserSignal = new core.ExecutorLink(browserSource, executor, 4);
        PackageSignalSource packageSignal = new PackageSignalSource(appModule.packageStateFactory, appModule.packageListProvider, signalTimeout, executor, 1);
        ViewFactory deviceSignal = new ViewFactory(new DeviceSourceFactory(context), executor, 4);
        // The storage system argument is wrapped the same way as the logging options.
        InstanceProvider storage = InstanceProvider.ofNullable(storageSystem);
        ExecutorSignalSource storageSystemSignal = new ExecutorSignalSource(new StorageSourceFactory(storage), executor, 4);
        CacheSourceFactory cacheSource = new CacheSourceFactory(appModule.cacheInfoProvider, sharedState, this.cacheHolder);
        core.ControllerLink cacheSignal = new core.ControllerLink(cacheSource, executor, 7);
        new DocumentFactory(4, 0);
        EventFactory executorEvents = new EventFactory(executor, 7, 0);
        UrlSourceFactory inspectorSignal = new UrlSourceFactory(new InspectorSourceFactory(inspector), executor, 3);
        AsyncSignalSource stateSignal = new AsyncSignalSource(new StateSourceFactory(sharedState), executor, 4);
        ClientSourceFactory clientSource = new ClientSourceFactory(sharedState, appModule.clientInfoProvider, this.clientSettingsProvider);
        QueuedSignalSource clientSignal = new QueuedSignalSource(clientSource, executor, 1);
        ThermalSignalSource thermalSignal = new ThermalSignalSource(appModule.thermalStateFactory, appModule.thermalInfoProvider, signalTimeout);
        HandlerSourceFactory handlerSource = new HandlerSourceFactory(context, sharedState, handler);
        ScheduledSignalSource handlerSignal = new ScheduledSignalSource(handlerSource, executor, 2);
        ConnectivitySignalSource connectivitySignal = new ConnectivitySignalSource(appModule.connectivityStateFactory, appModule.connectivityInfoProvider, signalTimeout, executor);
        CollectionSignalSource networkSignals = new CollectionSignalSource(new NetworkSourceFactory(context), context, 3);
        VolumeSignalSource volumeSignal = new VolumeSignalSource(appModule.volumeStateFactory, appModule.volumeInfoProvider, signalTimeout, executor, 1);
        DeferredSignalSource appSignal = new DeferredSignalSource(new AppSourceFactory(context), executor, 6);
        // pipelineProvider must precede rendererBundle, which takes it directly.
        this.pipelineProvider = CachedProvider.of(new BidFactory(scheduledExecutor, deviceInfo, sharedState, 0));
        this.rendererBundle = CachedProvider.of(new TaskSignalSource(scheduledExecutor, this.pipelineProvider, 0));
        // The same bundle binding is given to the bundle signal and to the renderer resolver.
        BundleBinding bundle = new BundleBinding(this.rendererBundle);
        BundleSignalSource bundleSignal = new BundleSignalSource(context, bundle, appModule.bundleConfigProvider, this.rendererBundle, this.loaderProvider, sharedState, this.requestProvider, appModule.sdkInfoProvider, appModule.flagsProvider);
        DeferredSignalSource stateTaskSignal = new DeferredSignalSource(scheduledExecutor, sharedState, 5);
        // One add, no addAll: a set holding only cacheHolder.
        ProviderSetBuilder cacheSetBuilder = ProviderSet.builder(1, 0);
        cacheSetBuilder.add(this.cacheHolder);
        ProviderSet cacheSet = cacheSetBuilder.build();
        ClientFactory cacheSignalSet = new ClientFactory(3, cacheSet);
        AdLoaderFactory appContextSignal = new AdLoaderFactory(12, new AppContextSourceFactory(appContext));
        ConsentConfigFactory loggingSignal = new ConsentConfigFactory(8, loggingOptions);
        LoaderFactory deviceInfoSignal = new LoaderFactory(sharedState, deviceInfo);
        this.rendererPipeline = CachedProvider.of(new OptionsFactory(appModule.optionsProvider, context, sharedState, appModule.flagsProvider));
        ExtrasSignalSource optionsSignal = new ExtrasSignalSource(this.rendererPipeline, timeSource, executor, 1);
        // Derived from networkInfo; the request signal and the RTB config read it.
        this.requestInfoProvider = CachedProvider.of(new PipelineFactory(11, networkInfo));
        RequestSignalSource requestSignal = new RequestSignalSource(executor, this.cacheHolder, appModule.requestParamsProvider, this.contextProvider, sharedState, this.requestInfoProvider, networkInfo, appModule.sessionProvider, this.clientSettingsProvider);
        core.ControllerLink clockSignal = new core.ControllerLink(this.clockProvider, this.clientSettingsProvider, 8);
        DeviceSignalSource packageInfoSignal = new DeviceSignalSource(context, appModule.packageInfoProvider, executor, timeSource, 2);
        ParameterSignalSource parameterSignal = new ParameterSignalSource(deadline, context, executor, topicsClient, sharedState, handler);
        // Counts 38 and 2: thirty-eight sources go in with add and two (executorEvents and
        // networkSignals) with addAll; one of the added sources comes straight from
        // appModule.defaultSignalSource.
        ProviderSetBuilder signalSourcesBuilder = ProviderSet.builder(38, 2);
        signalSourcesBuilder.add(appInfoSignal);
        signalSourcesBuilder.add(localeSignal);
        signalSourcesBuilder.add(networkStateSignal);
        signalSourcesBuilder.add(batterySignal);
        signalSourcesBuilder.add(displaySignal);
        signalSourcesBuilder.add(audioSignal);
        signalSourcesBuilder.add(screenSignal);
        signalSourcesBuilder.add(appInfoTaskSignal);
        signalSourcesBuilder.add(storageSignal);
        signalSourcesBuilder.add(extrasSignal);
        signalSourcesBuilder.add(memorySignal);
        signalSourcesBuilder.add(locationSignal);
        signalSourcesBuilder.add(executorSignal);
        signalSourcesBuilder.add(browserSignal);
        signalSourcesBuilder.add(packageSignal);
        signalSourcesBuilder.add(deviceSignal);
        signalSourcesBuilder.add(storageSystemSignal);
        signalSourcesBuilder.add(cacheSignal);
        signalSourcesBuilder.addAll(executorEvents);
        signalSourcesBuilder.add(inspectorSignal);
        signalSourcesBuilder.add(stateSignal);
        signalSourcesBuilder.add(clientSignal);
        signalSourcesBuilder.add(thermalSignal);
        signalSourcesBuilder.add(handlerSignal);
        signalSourcesBuilder.add(connectivitySignal);
        signalSourcesBuilder.addAll(networkSignals);
        signalSourcesBuilder.add(volumeSignal);
        signalSourcesBuilder.add(appSignal);
        signalSourcesBuilder.add(bundleSignal);
        signalSourcesBuilder.add(stateTaskSignal);
        signalSourcesBuilder.add(cacheSignalSet);
        signalSourcesBuilder.add(appContextSignal);
        signalSourcesBuilder.add(loggingSignal);
        signalSourcesBuilder.add(deviceInfoSignal);
        signalSourcesBuilder.add(optionsSignal);
        signalSourcesBuilder.add(appModule.defaultSignalSource);
        signalSourcesBuilder.add(requestSignal);
        signalSourcesBuilder.add(clockSignal);
        signalSourcesBuilder.add(packageInfoSignal);
        signalSourcesBuilder.add(parameterSignal);
        ProviderSet signalSources = signalSourcesBuilder.build();
        // The collector takes the whole signal set, the topics provider and the UI executor; in
        // this class only AdLoadFactory consumes it.
        SignalCollectorFactory signalCollector = new SignalCollectorFactory(context, signalSources, this.topicsProvider, appModule.uiExecutor);

        // Start of the listener chain: options provider, listener provider, one-addAll set,
        // listener-set provider, which AdLoadFactory then takes.
        this.optionsProvider = CachedProvider.of(new OptionsFactory(scheduledExecutor, appModule.sdkInfoProvider, sharedState, this.clockProvider));
        this.listenerProvider = CachedProvider.of(new ListenerFactory(this.optionsProvider, 4));
        ProviderSetBuilder listenersBuilder = ProviderSet.builder(0, 1);
        listenersBuilder.addAll(this.listenerProvider);
        ProviderSet listeners = listenersBuilder.build();
        this.listenerSetProvider = CachedProvider.of(new CacheHolder(3, listeners));
        // One ad-load instance is used twice: the load logger wraps it for the renderer path, and
        // EventSinkFactory takes it for the event path.
        AdLoadFactory adLoad = new AdLoadFactory(view, handler, appModule.adLoadConfigProvider, this.signalsHolder, appModule.loadTimeoutProvider, this.viewContextProvider, deadline, this.idProvider, signalCollector, sharedState, this.listenerSetProvider, this.clientSettingsProvider);
        LoadLoggerFactory loadLogger = new LoadLoggerFactory(context, adLoad, this.adProvider, this.loggerHolder, deadline);
        // The casts fix the static argument types that Java uses to pick an AsyncSignalSource
        // constructor; without them a different overload may be chosen or the call may not
        // compile.
        this.adLoadProvider = CachedProvider.of(new AsyncSignalSource((ValueFactory) loadLogger, (ValueProvider) deadline, 2));
        // Wraps adLoadProvider and becomes the last entry of the renderer sources.
        this.loadSourceProvider = CachedProvider.of(new ConsentConfigFactory(this.adLoadProvider));
        // Counts 5 and 2: five sources go in with add, the URL bid cache and settings value with
        // addAll.
        ProviderSetBuilder rendererSourcesBuilder = ProviderSet.builder(5, 2);
        rendererSourcesBuilder.add(loaderSource);
        rendererSourcesBuilder.add(this.clientProvider);
        rendererSourcesBuilder.add(this.adLoaderProvider);
        rendererSourcesBuilder.addAll(urlBidCache);
        rendererSourcesBuilder.addAll(settingsValue);
        rendererSourcesBuilder.add(reporterCache);
        rendererSourcesBuilder.add(this.loadSourceProvider);
        ProviderSet rendererSources = rendererSourcesBuilder.build();
        // getAdRenderer returns the value of this provider, built from settings and the renderer
        // sources above.
        this.adRendererProvider = CachedProvider.of(new RendererFactory(settings, rendererSources, 0));
        // One context reference is shared by the renderer resolver and the recursive renderer.
        ContextRefFactory contextRef = new ContextRefFactory(appContext);
        this.configSourceProvider = CachedProvider.of(util.Checks.CONFIG_SOURCE);
        // Needs assets, the bundle binding, the context provider and the config source, so it
        // follows all of them.
        this.rendererResolverProvider = CachedProvider.of(new RendererResolverFactory(this.assetProvider, handler, bundle, appModule.bundleConfigProvider, this.contextProvider, contextRef, this.configSourceProvider, scheduledExecutor, appModule.optionsProvider));

        // Renderers, keyed by renderer name.
        InstanceProvider self = InstanceProvider.of(this);
        ValueProvider rendererConfig = appModule.rendererConfigProvider;
        // self wraps this component while it is still being built; fields assigned below, such as
        // mapProvider and eventSinkProvider, stay null until the constructor ends, so nothing
        // reached through self may read them during construction.
        RequestQueueFactory thirdPartyQueue = new RequestQueueFactory(this.contextProvider, rendererConfig, self, 2);
        ValueProvider rtbAdapter = appModule.rtbAdapterProvider;
        RtbAdapterFactory bannerAdapter = new RtbAdapterFactory(view, rtbAdapter, appModule.rtbConfigProvider, thirdPartyQueue);
        core.AdapterLink rewardedQueue = new core.AdapterLink(this.contextProvider, rendererConfig, self, 3);
        RtbAdapterFactory rewardedAdapter = new RtbAdapterFactory(view, rtbAdapter, appModule.rewardedConfigProvider, rewardedQueue);
        // Joins the banner adapter and the rewarded adapter, each with its own queue but the same
        // view and RTB adapter provider.
        core.AdapterLink thirdPartyRenderer = new core.AdapterLink(bannerAdapter, rewardedAdapter, sharedState, 1);
        AdLoaderBinding firstPartyLoader = new AdLoaderBinding(this.contextProvider, self);
        RtbConfigFactory rtbConfig = new RtbConfigFactory(this.requestInfoProvider, networkInfo);
        RewardedRendererFactory rewardedRenderer = new RewardedRendererFactory(view, rtbAdapter, firstPartyLoader, rtbConfig);
        this.uiQueueProvider = CachedProvider.of(new RequestQueueFactory(context, executor, this.topicsProvider, 0));
        core.ProviderLink webView = new core.ProviderLink(appModule.webViewFactory, 4);
        ValueProvider webViewConfig = appModule.webViewConfigProvider;
        // Built from context, options, UI queue, handler, network and web-view sources; only the
        // first-party renderer reads it.
        this.webViewRendererProvider = CachedProvider.of(new WebViewRendererFactory(this.contextProvider, appModule.optionsProvider, this.uiQueueProvider, handler, appModule.clockSourceFactory, this.networkProvider, webView, webViewConfig, appModule.webViewCacheProvider, appModule.uiExecutor));
        RendererResolverFactory firstPartyRenderer = new RendererResolverFactory(this.contextProvider, handler, sharedState, rendererConfig, self, this.webViewRendererProvider, webViewConfig, this.requestProvider, appModule.uiExecutor);
        RecursiveRendererFactory recursiveRenderer = new RecursiveRendererFactory(appModule.eventInstance, new ContextHolderFactory(appContext), new SettingsBinding(settings), contextRef, this.assetProvider, this.tokenProvider);
        // Four puts, size 4; mapProvider wraps this name-keyed map, and both the renderer selector
        // and the ad request take mapProvider.
        ProviderMapBuilder renderersBuilder = ProviderMap.builder(4);
        renderersBuilder.put("ThirdPartyRenderer", thirdPartyRenderer);
        renderersBuilder.put("RtbRendererRewarded", rewardedRenderer);
        renderersBuilder.put("FirstPartyRenderer", firstPartyRenderer);
        renderersBuilder.put("RecursiveRenderer", recursiveRenderer);
        ProviderMap renderers = renderersBuilder.build();
        this.mapProvider = CachedProvider.of(new PipelineFactory(1, renderers));
        RendererSelectorFactory rendererSelector = new RendererSelectorFactory(executor, this.mapProvider, this.assetProvider, this.rendererResolverProvider);
        // The ad request combines assets, the ad renderer, the resolver, the renderer map, the
        // selector and requests; EventSinkFactory takes it.
        AdRequestFactory adRequest = new AdRequestFactory(context, view, this.assetProvider, this.adRendererProvider, this.rendererResolverProvider, appModule.timestampProvider, this.mapProvider, executor, this.tokenProvider, this.topicsProvider, rendererSelector, this.requestProvider);

        CookieFactory bundleCookie = new CookieFactory(this.rendererBundle, 3, 0);
        this.storeProvider = CachedProvider.of(new ListenerFactory(this.httpProvider, 9, null));
        ProviderSetBuilder configSourcesBuilder = ProviderSet.builder(2, 0);
        configSourcesBuilder.add(bundleCookie);
        configSourcesBuilder.add(this.storeProvider);
        ProviderSet configSources = configSourcesBuilder.build();
        // Two config sources (bundle cookie and store); the result is passed to EventSinkFactory
        // as config.
        this.configProvider = CachedProvider.of(new TopicsFactory(configSources, 6));
        // Passed to EventSinkFactory as its seventh argument.
        InstanceProvider noInstance = InstanceProvider.ofNullable(null);
        ContextSignalFactory contextSignal = new ContextSignalFactory(context);
        TimingFactory timing = new TimingFactory(appModule.clockInfoFactory);
        // One network request factory is shared by the request sender and the request builder.
        NetworkRequestFactory networkRequest = new NetworkRequestFactory(context, appModule.httpClientFactory, timing, appModule.httpConfigProvider, appModule.userAgentProvider);
        RequestSenderFactory requestSender = new RequestSenderFactory(contextSignal, networkRequest);
        ContextRequestFactory contextRequest = new ContextRequestFactory(this.contextProvider);
        RequestBuilderFactory requestBuilder = new RequestBuilderFactory(contextRequest, networkRequest);
        NetworkAdapterFactory networkAdapter = new NetworkAdapterFactory(context, sharedState, requestBuilder, executor, this.adProvider, this.topicsProvider);
        // The adapter map holds a single entry, keyed "Network", and is paired with the listener
        // set in the adapter registry.
        FactoryMapBuilder adaptersBuilder = FactoryMap.builder();
        adaptersBuilder.put("Network", networkAdapter);
        FactoryMap adapters = adaptersBuilder.build();
        ClockFactory bundleClock = new ClockFactory(this.rendererBundle, 3, 0);
        this.httpAdapterProvider = CachedProvider.of(new common.ProviderAdapter(this.httpProvider, 9, null));
        this.deviceStateProvider = CachedProvider.of(new DeviceStateFactory(context, sharedState, handler, deadline, appModule.connectivityProvider, appModule.userAgentProvider));
        this.deviceLoaderProvider = CachedProvider.of(new AdLoaderFactory(this.deviceStateProvider, 3));
        this.reporterLinkProvider = CachedProvider.of(new common.ProviderAdapter(appModule.reporterProvider, 5, 0));
        this.requestTopicsProvider = CachedProvider.of(new TopicsFactory(this.requestQueueProvider, 9, 0));
        SinkFactory urlSink = new SinkFactory(this.urlProvider);
        EventFactory settingsEvents = new EventFactory(11, settings);
        PipelineFactory reporterPipeline = new PipelineFactory(this.reporterProvider, 10);
        ConnectionFactory connection = new ConnectionFactory(context, location);
        ValueProvider config = this.configProvider;
        this.connectionProvider = CachedProvider.of(new core.ProviderLink(connection, 7, 0));
        this.timeoutProvider = CachedProvider.of(new UrlSourceFactory(context, appModule.uiExecutor, 2));
        this.timeoutEventProvider = CachedProvider.of(new EventFactory(6, this.timeoutProvider));
        // Counts 8 and 2: eight listener sources go in with add, the URL sink and settings events
        // with addAll.
        ProviderSetBuilder listenerSourcesBuilder = ProviderSet.builder(8, 2);
        listenerSourcesBuilder.add(bundleClock);
        listenerSourcesBuilder.add(this.httpAdapterProvider);
        listenerSourcesBuilder.add(this.deviceLoaderProvider);
        listenerSourcesBuilder.add(this.reporterLinkProvider);
        listenerSourcesBuilder.add(this.requestTopicsProvider);
        listenerSourcesBuilder.addAll(urlSink);
        listenerSourcesBuilder.addAll(settingsEvents);
        listenerSourcesBuilder.add(reporterPipeline);
        listenerSourcesBuilder.add(this.connectionProvider);
        listenerSourcesBuilder.add(this.timeoutEventProvider);
        ProviderSet listenerSources = listenerSourcesBuilder.build();
        ListenerSetFactory listenerSet = new ListenerSetFactory(listenerSources);
        AdapterRegistryFactory adapterRegistry = new AdapterRegistryFactory(adapters, listenerSet);
        // Last link of the event path; it must follow everything it takes, and getEventSink
        // returns this provider's value.
        this.eventSinkProvider = CachedProvider.of(new EventSinkFactory(this.renderConfig, sharedState, view, methodMap, adRequest, config, noInstance, requestSender, adLoad, adapterRegistry, this.tokenProvider));

        // The trailing fields below are each built from urlProvider, rendererBundle, httpProvider,
        // optionsProvider, requestQueueProvider, timeoutProvider, adLoadProvider or settings, so
        // this block must stay after all of those are assigned.
        ValueProvider urlRef = this.urlProvider;
        this.urlEventFactory = new EventFactory(urlRef);
        this.adapterDefaults = new AdapterFactory(1, 0);
        this.bundleSinkFactory = new SinkFactory(this.rendererBundle, 0);
        this.urlCacheHolder = new CacheHolder(urlRef);
        this.settingsLink = new core.SettingsLink(2, settings);
        this.resourceProvider = CachedProvider.of(base.Defaults.SOURCE);
        this.resourcePipelineFactory = new PipelineFactory(6, this.resourceProvider);
        this.contextBinding = new ContextBinding(appContext);
        this.bundleUrlFactory = new UrlFactory(this.rendererBundle, 1);
        this.httpValueProvider = CachedProvider.of(new core.ValueLink(this.httpProvider, 0));
        this.urlClockFactory = new ClockFactory(urlRef, 6, null);
        this.settingsContextLink = new core.ContextLink(3, settings);
        this.settingsBidCacheFactory = new BidCacheFactory(8, settings);
        this.bundleConsentFactory = new ConsentConfigFactory(this.rendererBundle, 1);
        this.httpCookieProvider = CachedProvider.of(new CookieFactory(this.httpProvider, 5, null));
        this.urlProviderLink = new core.ProviderLink(urlRef);
        this.settingsClientFactory = new ClientFactory(4, settings);
        this.adapterFallback = new AdapterFactory(2, 0);
        this.documentDefaults = new DocumentFactory(1, 0);
        this.settingsSinkFactory = new SinkFactory(6, settings);
        this.bundleProviderLink = CachedProvider.of(new core.ProviderLink(this.rendererBundle, null));
        this.optionsValueProvider = CachedProvider.of(new core.ValueLink(4, this.optionsProvider));
        this.httpGestureProvider = CachedProvider.of(new GestureFactory(this.httpProvider, 5, 0));
        this.queuePipelineProvider = CachedProvider.of(new PipelineFactory(this.requestQueueProvider, 9));
        // Uses controllerInfo, the one constructor argument read nowhere else in the constructor.
        this.controllerLink = new core.ControllerLink(controllerInfo, urlRef);
        this.settingsHandle = new core.SettingsHandle(2, settings);
        this.settingsLinkFactory = new LinkFactory(1, settings);
        this.timeoutCacheProvider = CachedProvider.of(new BidCacheFactory(7, this.timeoutProvider));
        this.adLoadSinkProvider = CachedProvider.of(new SinkFactory(this.adLoadProvider, 5, 0));
        UrlFactory urlSource = new UrlFactory(urlRef);
        ConsentConfigFactory settingsConsent = new ConsentConfigFactory(10, settings);
        // No single adds and two addAll calls, from the URL source and the settings consent
        // factory.
        ProviderSetBuilder urlSourcesBuilder = ProviderSet.builder(0, 2);
        urlSourcesBuilder.addAll(urlSource);
        urlSourcesBuilder.addAll(settingsConsent);
        ProviderSet urlSources = urlSourcesBuilder.build();
        this.urlSetProvider = CachedProvider.of(new core.ProviderLink(urlSources, 5));
        this.settingsClockFactory = new ClockFactory(9, settings);
        this.resultHandler = new ResultHandler();
        this.settingsAccess = new core.SettingsAccess(1, settings);
        PipelineFactory settingsPipeline = new PipelineFactory(13, settings);
        ProviderSetBuilder settingsListenersBuilder = ProviderSet.builder(0, 1);
        settingsListenersBuilder.addAll(settingsPipeline);
        ProviderSet settingsListeners = settingsListenersBuilder.build();
        // The settings pipeline goes through a one-addAll set into this listener provider.
        this.settingsListenerProvider = CachedProvider.of(new ListenerFactory(settingsListeners, 6));
        this.packageNameSource = new PackageNameSource(2, 0);
        this.packageNameSourceCache = new SourceOption(2, 0);
    }

    /**
     * Reads the logger from appContext on each call and passes it through util.Checks.requireValue
     * before returning it, so whatever that helper checks applies to every call.
     */
    @Override
    public final AdEventLogger getLogger() {
        AdEventLogger logger = appContext.logger;
        util.Checks.requireValue(logger);
        return logger;
    }

    @Override
    public final AdRenderer getAdRenderer() {
        // The provider's value is cast at run time; Java throws ClassCastException if it is not an
        // AdRenderer.
        return (AdRenderer) adRendererProvider.get();
    }

    @Override
    public final EventSink getEventSink() {
        // Same pattern as getAdRenderer: the provider's value is cast to EventSink on every call.
        return (EventSink) eventSinkProvider.get();
    }

    @Override
    public final SettingsSnapshot getSettings() {
        // Returns the snapshot field of the settings passed to the constructor, reading it again
        // on every call.
        return settings.snapshot;
    }

    @Override
    public final RenderSession createRenderer(core.AdSpec component, RenderOptions renderConfig) {
        // Builds a new session on each call; this.component is used because the parameter named
        // component, the ad spec, shadows the field, and renderConfig likewise shadows the field
        // of that name.
        return new RenderSession(appModule, this.component, component, renderConfig);
    }

    @Override
    public final NetworkClient getNetworkClient() {
        // Returns the value of topicsProvider, which wraps the module's user-agent provider, cast
        // to NetworkClient.
        return (NetworkClient) topicsProvider.get();
    }
}
