/*
 * Builds, in its constructor, a graph of value sources that ends in the ad renderer and ad loader
 * this component hands out, and exposes four entry points over that graph. The constructor stores
 * appContext and componentBase, then calls initSecondaryComponents to fill the non-final fields.
 * It then builds interceptor maps, a forty-entry signal set, the loader set, three named renderer
 * maps and a network composer, and last the adRenderers source. Nearly every source reads members
 * of appContext or a field built earlier, so the order of statements is a dependency order.
 * getAdRenderer and getAdLoader read the adRenderers and adLoaders sources, while createAdView and
 * createAdOverlay pass appContext and this component into new objects.
 */
package ads.runtime;

import androidx.activity.w_2;
import defaults.DefaultValues;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import legacy.TrackerBinding;
import modules.AdCanvas;
import modules.AdapterBinding;
import modules.AnalyticsBinding;
import modules.AssemblyBinding;
import modules.ClockBinding;
import modules.ContextBinding;
import modules.DefaultBrowserBinding;
import modules.FirstPartyRenderer;
import modules.OutputBinding;
import modules.ReportBinding;
import modules.SettingsBinding;
import shared.DayNames;
import util.ViewHelper;

/**
 * Wires the providers of the ad service component.
 */
public final class AdServiceComponent extends AdComponentBase {
  // Set up by initSecondaryComponents
  public ConfigHolder configHolder;
  /**
   * These fields are not final because they are assigned inside a method rather than in the
   * constructor body. Any constructor statement placed before the initSecondaryComponents call
   * would read them as null, and so would any source that captured them at that point.
   */
  public ValueSource requestTracker;
  public ValueSource contextHolder;
  public ValueSource networkClient;
  public AdStorage adStorage;
  public SlotRegistry slotRegistry;
  public ValueSource eventBus;
  public ValueSource signalProvider;
  public ValueSource signalProvider2;
  public ValueSource rendererEntryProvider;
  public ValueSource loaderProvider;
  public ValueSource viewProvider;
  public ValueSource viewHolder;
  public ValueSource timerProvider;
  public ListenerBinding listenerHolder;
  public ValueSource clockProvider;
  public ClockSource clockSource;
  public ValueSource scheduleProvider;
  public SourceSet interceptorChain;

  /**
   * The field initializer runs before the constructor body, so self already refers to this
   * instance when the constructor wraps it in InstanceSource.of and when the create methods pass
   * it on.
   */
  public final AdServiceComponent self = this;
  /**
   * The parent component supplies most inputs (context, executor, preference, reporter and other
   * sources). It must be assigned before initSecondaryComponents runs, because that method reads
   * this.appContext into a local and dereferences it straight away.
   */
  public final AdsComponent appContext;
  public final BaseModule componentBase;

  /**
   * Each final field is assigned exactly once in the constructor. Several are read again further
   * down, so a field must be assigned before the first statement that uses it.
   */
  public final ValueSource adMessageProvider;
  public final ValueSource settingsProvider;
  public final ValueSource deviceInfoProvider;
  public final ValueSource sessionProvider;
  public final HistoryCache cacheProvider;
  public final EventBindings eventBindings;
  public final ValueSource bannerProvider;
  public final ValueSource adUnitProvider;
  public final ValueSource mediaProvider;
  public final MediaBinding mediaHolder;
  public final ValueSource dataProvider;
  public final ValueSource dataHolder;
  public final ValueSource analyticsProvider;
  public final ValueSource pipelineProvider;
  public final ValueSource pipelineHolder;
  public final BundleBinding bundleHolder;
  public final SettingsBinding settingsHolder;
  public final ValueSource rendererProvider;
  public final RendererBinding rendererHolder;
  public final ValueSource messageSettingsProvider;
  public final ComponentSource componentSource;
  public final ValueSource clientFactory;
  public final ValueSource adClientProvider;
  public final ValueSource endpointProvider;
  public final ValueSource adConfigurationProvider;
  public final ValueSource viewStateProvider;
  public final ValueSource viewStateHolder;
  public final ValueSource viewStateSetProvider;
  public final ValueSource requestPipelineProvider;
  public final ValueSource requestPipelineHolder;
  public final ValueSource adLoaders;
  public final ValueSource defaultsProvider;
  public final ValueSource unitLoaderProvider;
  public final ValueSource unitProvider;
  public final ValueSource scopeProvider;
  public final ValueSource viewManagerProvider;
  public final ValueSource layoutProvider;
  public final ValueSource dispatcher;
  public final ValueSource pipelineRunner;
  public final ValueSource rendererSet;
  public final ValueSource renderers;
  public final ValueSource dataListenerProvider;
  public final ValueSource listenerSetProvider;
  public final ValueSource dataSignalProvider;
  public final ValueSource deviceStateProvider;
  public final ValueSource deviceStateHolder;
  public final ValueSource sessionSignalProvider;
  public final ValueSource pipelineSignalProvider;
  public final ValueSource networkStateProvider;
  public final ValueSource monitorProvider;
  public final ValueSource monitorHolder;
  public final ValueSource adRenderers;
  public final EventBinding timerEventHolder;
  public final FlagBinding flagHolder;
  public final ClientBinding clientHolder;
  public final RendererBinding listHolder;
  public final OutputBinding outputProvider;
  public final CookieBinding cookieProvider;
  public final SignalBinding signalHolder;
  public final ValueSource appStateProvider;
  public final ClockBinding clockBox;
  public final GateBinding gateHolder;
  public final SdkBinding sdkHolder;
  public final ValueSource dataStateProvider;
  public final MeasurementBinding timerSignalHolder;
  public final AnalyticsBinding settingsAnalyticsHolder;
  public final BundleBinding settingsBundleHolder;
  public final FlagBinding configFlag;
  public final HeaderBinding headerHolder;
  public final ClientBinding settingsClientHolder;
  public final ValueSource clientStateProvider;
  public final ValueSource viewStateEventProvider;
  public final ValueSource dataEventProvider;
  public final ValueSource pipelineEventProvider;
  public final AssemblyBinding configTimerHolder;
  public final ReportBinding settingsReportHolder;
  public final IdentityBinding settingsIdHolder;
  public final ValueSource monitorEventProvider;
  public final ValueSource requestEventProvider;
  public final ValueSource timerSetProvider;
  public final MeasurementBinding settingsSignalHolder;
  public final BatchFactory batchFactory;
  public final AdapterBinding settingsAdapterHolder;
  public final UnitBinding settingsUnitHolder;
  public final MediaBinding timerHolder;
  public final MediaBinding rendererEventHolder;
  public final KeyBinding keyHolder;
  public final ValueSource pollSetProvider;

  /**
   * Only p_unitConfig and p_viewConfig are wrapped with InstanceSource.ofNullable. The other
   * parameters are stored or passed straight into bindings. p_settings is the most widely shared
   * of them and feeds many of the holder fields built at the end.
   */
  public AdServiceComponent(
      AdsComponent p_appContext,
      ScaffoldModule p_scaffold,
      BaseModule p_base,
      ConfigModule p_config,
      Settings p_settings,
      AppContext p_coreServices,
      UnitModule bindUnitDeps,
      UnitConfig p_unitConfig,
      ViewConfig p_viewConfig) {

    // These two assignments must come before the call below. If appContext were still null,
    // initSecondaryComponents would throw a NullPointerException at its first read of
    // parts.trackingSource.
    this.appContext = p_appContext;
    this.componentBase = p_base;

    // initSecondaryComponents is called once, here, so configHolder, contextHolder, networkClient,
    // signalProvider, timerProvider, clockProvider, clockSource, requestTracker, slotRegistry,
    // eventBus, adStorage and interceptorChain exist for every statement that follows.
    initSecondaryComponents(p_coreServices);
    // interceptorChain is the last value initSecondaryComponents builds, so it is read only after
    // the call returns. ClickTracker receives it, and ClickTracker in turn feeds the message
    // binding below.
    final SourceSet interceptorSet = this.interceptorChain;

    final ClickTracker clickTracker = new ClickTracker(interceptorSet);
    final MarkerSource markerSource = SharedBindings.marker;
    final ValueSource frameProvider = p_appContext.executorSource;

    // adMessageProvider is built early because many later consumers read it:
    // messageSettingsProvider, RequestComposer, both ThirdPartyRenderer instances,
    // AdRequestFactory and AdRendererFactory.
    this.adMessageProvider = MemoizedSource.memoize(new MessageBinding(frameProvider, clickTracker));

    // Build interceptor entries
    final NpaSource q_L0 = p_appContext.npaSource;
    // This and the inspector entry below are the two values of the first interceptor map. Their
    // leading integers are passed through as given.
    final MeasurementBinding entryApp = new MeasurementBinding(1, q_L0);

    final ValueSource q_F_early = p_appContext.inspectorSource;
    final InspectorBinding entryInspector = new InspectorBinding(0, q_F_early);

    // Assemble interceptor chain
    final SourceMapBuilder interceptorA_builder = new SourceMapBuilder(2);
    interceptorA_builder.put("setAppMeasurementNPA", entryApp);
    interceptorA_builder.put("setInspectorServerData", entryInspector);
    final SourceMap interceptorA = interceptorA_builder.build();

    // settingsProvider must exist before the cookie entry on the next statement. It is later
    // shared by messageSettingsProvider, KeypadSignal, InspectionSignal, SettingsAdapter and,
    // through currencyPhase_Y, the browser processors, LayoutFactory, PipelineRunnerFactory and
    // CoreServices.
    this.settingsProvider = MemoizedSource.memoize(
        new ContextBinding(p_coreServices, p_appContext.contextSource));

    final ListenerBinding cookieEntry = new ListenerBinding(this.settingsProvider, 1);

    final SdkBinding browserEntry = new SdkBinding(0, p_appContext.browserSource);

    // deviceInfoProvider is both kept as a field and put into the second interceptor map under its
    // opt-out key, so both uses share one source object.
    this.deviceInfoProvider = MemoizedSource.memoize(
        new ListenerBinding(p_appContext.preferenceSource, 0));

    final SettingsBinding adOptOut = new SettingsBinding(1, p_appContext.preferenceSource);

    final SignalBinding consentSource = new SignalBinding(0, p_appContext.contextSource);

    final GestureBinding adMode = new GestureBinding(p_appContext.inspectorSource, 1);

    final SettingsBinding debugEntry = new SettingsBinding(2, p_appContext.inspectorSource);

    // Unlike most providers here, this is wrapped with OnceSource.once, and the wrapper itself is
    // the value put into the second interceptor map.
    this.sessionProvider = OnceSource.once(ConsentDefaults.privacyConsent);

    // The same HistoryCache instance backs the topics entry in the second interceptor map and,
    // later, the HistorySignal in the signal set.
    this.cacheProvider = new HistoryCache(p_appContext.contextSource);

    final TopicsBinding historySource = new TopicsBinding(cacheProvider, 0);

    // Assemble interceptor chain
    final SourceMapBuilder interceptorB_builder = new SourceMapBuilder(9);
    interceptorB_builder.put("setCookie", cookieEntry);
    interceptorB_builder.put("setRenderInBrowser", browserEntry);
    interceptorB_builder.put("contentUrlOptedOutSetting", deviceInfoProvider);
    interceptorB_builder.put("contentVerticalOptedOutSetting", adOptOut);
    interceptorB_builder.put("setAppMeasurementConsentConfig", consentSource);
    interceptorB_builder.put("setInspectorGesture", adMode);
    interceptorB_builder.put("setTestMode", debugEntry);
    interceptorB_builder.put("setPrivacyPreservingApiConsent", sessionProvider);
    interceptorB_builder.put("invokeGetTopicsApiWithRecordObservation", historySource);
    final SourceMap interceptorB = interceptorB_builder.build();

    // EventBindings pairs the two-key and nine-key maps, in that order, and is later handed to
    // AdRendererFactory.
    this.eventBindings = new EventBindings(interceptorA, interceptorB);

    // This collector is used only as an input to adUnitProvider.
    final SignalCollector signalHolder1 = new SignalCollector(
        p_appContext.signalsSource, p_appContext.timeSource, p_appContext.reporterSource);

    // BannerBinding reads this.contextHolder, which exists only because initSecondaryComponents
    // already ran. bannerProvider then feeds adUnitProvider, RecursiveRenderer, AdRequestFactory
    // and AdRendererFactory.
    this.bannerProvider = MemoizedSource.memoize(
        new BannerBinding(p_coreServices, this.contextHolder, 1));

    // adUnitProvider is a shared input for RecursiveRenderer, UnitLoaderFactory,
    // RendererSetFactory, RendererSelector and AdRequestFactory.
    this.adUnitProvider = MemoizedSource.memoize(
        new AdUnitFactory(
            bindUnitDeps, p_appContext.remoteSettings, signalHolder1,
            bannerProvider, p_appContext.taskSource));

    final ContextSource mediaConfig = p_appContext.contextSource;

    this.mediaProvider = MemoizedSource.memoize(
        new MediaFactory(mediaConfig, p_appContext.domainService, 4));

    // mediaHolder is the first item in the loader set. mediaProvider is also passed directly to
    // PostbackSignal.
    this.mediaHolder = new MediaBinding(mediaProvider, 13);

    // The one wrapper for p_unitConfig is reused by DataBinding here and by the SignalBinding
    // entry in the signal set.
    final InstanceSource fillListener = InstanceSource.ofNullable(p_unitConfig);

    // DataBinding reads this.signalProvider from initSecondaryComponents. dataProvider is the root
    // for dataHolder, dataListenerProvider, dataSignalProvider, appStateProvider,
    // dataStateProvider and dataEventProvider.
    this.dataProvider = MemoizedSource.memoize(
        new DataBinding(this.signalProvider, fillListener, 2));

    this.dataHolder = MemoizedSource.memoize(
        new GateBinding(dataProvider, 0));

    this.analyticsProvider = MemoizedSource.memoize(
        new AnalyticsBinding(2, p_coreServices));

    // This combines networkClient from initSecondaryComponents with analyticsProvider, which is
    // built on the line above and must therefore exist first. pipelineProvider feeds
    // pipelineHolder, pipelineSignalProvider and pipelineEventProvider.
    this.pipelineProvider = MemoizedSource.memoize(
        new PipelineFactory(this.networkClient, p_appContext.registrySource, analyticsProvider, 1));

    this.pipelineHolder = MemoizedSource.memoize(
        new MediaBinding(pipelineProvider, 9, 0));

    // bundleHolder wraps timerProvider from initSecondaryComponents and becomes one of the two
    // group entries of the loader set.
    this.bundleHolder = new BundleBinding(this.timerProvider);

    this.settingsHolder = new SettingsBinding(9, p_settings);

    // rendererProvider reads configHolder and contextHolder. It is wrapped three times: as
    // rendererHolder for the loader set, as an inspector binding for the network signals, and as
    // rendererEventHolder.
    this.rendererProvider = MemoizedSource.memoize(
        new RendererFactory(p_appContext.inspectorSource, this.configHolder, this.contextHolder, 0));

    this.rendererHolder = new RendererBinding(rendererProvider, 9, 0);

    // messageSettingsProvider depends on both adMessageProvider and settingsProvider, so it must
    // follow them. It is consumed by RequestComposer.
    this.messageSettingsProvider = MemoizedSource.memoize(
        new MessageSettingsFactory(this.adMessageProvider, this.settingsProvider));

    // Signal sources
    final ValueSource q_k0 = p_appContext.sectionSource;
    final ConfigHolder configRef = this.configHolder;
    final ContextSource q_i = p_appContext.contextSource;
    final ValueSource routerHolder = p_appContext.routerSource;
    final ValueSource q_f = p_appContext.executorSource;
    final ValueSource sharedState = p_appContext.sharedState;

    // Most signal entries follow one pattern: build a signal object, then wrap it in a binding
    // with q_f and an integer. The wrapper is what is added to the signal set; for example
    // sectionSetup is added only through routerAttach.
    final SectionSignal sectionSetup = new SectionSignal(q_k0, configRef, q_i, routerHolder);

    final ContextBinding routerAttach = new ContextBinding(sectionSetup, q_f, 3);

    final CatalogSignal catalogLayout = new CatalogSignal(q_i);

    final ProducerBinding catalogAttach = new ProducerBinding(catalogLayout, q_f, 3);

    final ResolverSignal resolverComposite = new ResolverSignal(
            p_appContext.resolverSource, p_appContext.resolverConfig, p_appContext.resolverExtras);

    final ProducerBinding producerAttach = new ProducerBinding(resolverComposite, q_f, 2);

    final UrlSignal urlHandler = new UrlSignal(q_i);

    final DataBinding urlAttach = new DataBinding(urlHandler, q_f, 4);

    // navListener is added to the signal set without a wrapper. So are clickAttach_resolver,
    // adaptorSetup and groupAttach.
    final NavigationSignal navListener = new NavigationSignal(
            p_appContext.navigation, p_appContext.navigationState, sharedState);

    final RouteBinding navBinder_navResolver = new RouteBinding(
            p_appContext.routes, p_appContext.routeState,
            sharedState, q_f, 3);

    final RouteBinding navBinder_adAttachFolderFactory = new RouteBinding(
            p_appContext.folders, p_appContext.folderState,
            sharedState, q_f, 4);

    final TapBinding clickAttach_adTapBinder = new TapBinding(q_k0, q_f, 5);

    final ControlSignal clickAttach_resolver = new ControlSignal(
            p_appContext.controls, p_appContext.controlState,
            sharedState, q_f);

    final MessageBinding attachBehavior = new MessageBinding(
            p_appContext.displayState, q_f, 3);

    final OverlayBinding meta = new OverlayBinding(
            p_appContext.overlays, p_appContext.overlayState,
            sharedState, q_f, 3);

    final EngineSignal engineBox = new EngineSignal(p_appContext.engineSource, q_i);

    final LayoutBinding layoutComposite = new LayoutBinding(engineBox, q_f, 1);

    new TriggerBinding(6, 0);

    final SdkBinding paneAttach = new SdkBinding(q_f, 10);

    final RenewalSignal renewalHandler = new RenewalSignal(p_appContext.browserSource);

    final ContextBinding redrawAttach = new ContextBinding(renewalHandler, q_f, 4);

    final ContentBinding contentComposite = new ContentBinding(
            p_appContext.contents, p_appContext.contentState,
            sharedState, q_f, 1);

    final SetupSignal setupEntry = new SetupSignal(q_i);

    final MessageBinding migrationHandler = new MessageBinding(setupEntry, q_f, 4);

    // p_viewConfig is wrapped here, so ContentEntrySignal receives a wrapper even when the
    // parameter is null.
    final InstanceSource bannerKey = InstanceSource.ofNullable(p_viewConfig);

    final ContentEntrySignal contentEntry = new ContentEntrySignal(bannerKey);

    final TapBinding listenerHandler = new TapBinding(contentEntry, q_f, 4);

    // nrecheck is the same SharedBindings.flags object that initSecondaryComponents passes to
    // BaseApi and AdStorage. Here it feeds ComponentSignal, the first list of buttonSetup and
    // InspectionSignal.
    final FlagBinding nrecheck = SharedBindings.flags;

    final ComponentSignal componentAttach = new ComponentSignal(
            p_appContext.componentSource, configRef, nrecheck);

    final AssemblyBinding assembleHandler = new AssemblyBinding(componentAttach, q_f, 7);

    new HeaderBinding(4, 0);

    final EventBinding ack = new EventBinding(q_f, 7, 0);

    final ReviewSignal reviewBinder = new ReviewSignal(p_appContext.inspectorSource);

    final PrivacyBinding privacyAttach = new PrivacyBinding(reviewBinder, q_f, 3);

    final SecondarySignal secondaryController = new SecondarySignal(configRef);

    final CarouselBinding carouselAttach = new CarouselBinding(secondaryController, q_f, 4);

    final OverlaySignal overlayFactory = new OverlaySignal(
            configRef, p_appContext.overlayConfig, analyticsProvider);

    final OverlayAttributeBinding overlayAttribAttach = new OverlayAttributeBinding(overlayFactory, q_f, 1);

    final AdaptorSignal adaptorSetup = new AdaptorSignal(
            p_appContext.adaptors, p_appContext.adaptorState, sharedState);

    final GatewayBinding adaptorAttach = new GatewayBinding(
            new GatewaySignal(
                    q_i, configRef, p_appContext.formSource),
            q_f, 2);

    final GroupSignal groupAttach = new GroupSignal(
            p_appContext.groups, p_appContext.groupState,
            sharedState, q_f);

    // AnimationBinding receives q_i, the context source, as its second argument rather than the
    // executor q_f used by its neighbours.
    final AnimationBinding animationRoutePoint = new AnimationBinding(
            new AnimationSignal(q_i), q_i, 3);

    final GestureSignalBinding gestureSetup = new GestureSignalBinding(
            p_appContext.gestures, p_appContext.gestureState,
            sharedState, q_f, 1);

    final GuideBinding viewGuide = new GuideBinding(
            new DraftSignal(q_i), q_f, 6);

    final TouchBinding flagComposite_touchBinder = new TouchBinding(
            markerSource, configRef,
            p_appContext.touchSource, p_appContext.preferenceSource, 4);

    final SignUpRouter signUpRouter = new SignUpRouter(p_scaffold);

    // componentSource is assigned here because gridProvider needs it at once. It is also the last
    // argument of RenderersFactory.
    this.componentSource = new ComponentSource(p_base);
    final ClientBinding gridProvider = new ClientBinding(3, componentSource);
    // SourceSet takes the dynamicParams list (holding nrecheck) first and the staticParams list
    // (holding gridProvider) second. The one resulting set is shared by KeypadSignal and the
    // GateBinding entry further down.
    final List dynamicParams = new ArrayList(1);
    final List staticParams = new ArrayList(1);
    staticParams.add(gridProvider);
    dynamicParams.add(nrecheck);
    final SourceSet buttonSetup = new SourceSet(dynamicParams, staticParams);

    final KeypadSignal keypadAttach = new KeypadSignal(signUpRouter, this.settingsProvider, buttonSetup);

    // portal_A and cl0a are local aliases for appContext and configHolder, used by the postback,
    // endpoint, inspection and history entries below.
    final AdsComponent portal_A = this.appContext;
    final ValueSource remoteSettings = portal_A.remoteSettings;
    final DomainSource domainService = portal_A.domainService;
    final ConfigHolder cl0a = this.configHolder;
    // adClientProvider wraps clientFactory and is widely reused: by AdBrowserSource,
    // PostbackSignal, the listener and signal bindings of the network path, and the clientHolder,
    // signalHolder, sdkHolder and clientStateProvider fields.
    this.clientFactory = MemoizedSource.memoize(
        new ClientFactoryBinding(remoteSettings, domainService, cl0a, 0));
    this.adClientProvider = MemoizedSource.memoize(
        new ProducerBinding(remoteSettings, clientFactory, 0));
    final AdBrowserSource adBrowserProvider = new AdBrowserSource(adClientProvider);
    final ContextSource optimizedOption_Q = portal_A.contextSource;
    final ValueSource packageName_D = portal_A.packageName;
    final ValueSource remoteConfig_H0 = portal_A.remoteConfig;
    final PostbackSignal postbackProvider = new PostbackSignal(
        optimizedOption_Q, adBrowserProvider,
        packageName_D, adClientProvider,
        mediaProvider, cl0a, this.networkClient,
        portal_A.appInstanceId, remoteConfig_H0);
    final GuideBinding content_b_contentUrlFactory = new GuideBinding(
        remoteSettings, cl0a, 5);
    final GateBinding adIconRenderer = new GateBinding(3, buttonSetup);
    final AppBinding app = new AppBinding(p_coreServices);
    final MediaBinding privateComposite = new MediaBinding(12, app);
    final SignalBinding protection_b_protectionFactory = new SignalBinding(8, fillListener);
    final MediaFactory preflightContext = new MediaFactory(cl0a, domainService);
    // endpointProvider is read only through netObserver, which also takes the shared marker and
    // the executor source.
    this.endpointProvider = MemoizedSource.memoize(new ConfigurationFactory(
        portal_A.drawSource, optimizedOption_Q, cl0a, remoteConfig_H0));
    final ValueSource disposeData_F0 = portal_A.executorSource;
    final ObserverBinding netObserver = new ObserverBinding(
        endpointProvider, markerSource, disposeData_F0, 1);
    final ValueSource analyticsObserver = portal_A.resolverSource;
    // adConfigurationProvider is shared by InspectionSignal and CustomBrowserProcessor, the latter
    // on the RtbRendererNative path.
    this.adConfigurationProvider = MemoizedSource.memoize(
        new InspectorBinding(11, analyticsObserver));
    final InspectionSignal inspectionSignal = new InspectionSignal(
        disposeData_F0, nrecheck, portal_A.policySource, this.settingsProvider,
        cl0a, adConfigurationProvider, analyticsObserver, portal_A.productState,
        analyticsProvider);
    final AssemblyBinding contextAssembly = new AssemblyBinding(
        this.contextHolder, analyticsProvider, 8);
    final TouchBinding touchAttach = new TouchBinding(
        optimizedOption_Q, portal_A.routerSource, disposeData_F0, markerSource, 2);
    final HistorySignal historySignal = new HistorySignal(
        portal_A.preferenceSource, optimizedOption_Q, disposeData_F0,
        cacheProvider, cl0a, portal_A.formSource);

    // Every signal source of the component, in registration order
    final SourceSetBuilder signalSetBuilder = new SourceSetBuilder(40, 2);
    // The builder is sized (40, 2), which matches the forty addItem calls and two addGroup calls
    // below. The order of these calls is the registration order kept in signalSet.
    signalSetBuilder.addItem(routerAttach);
    signalSetBuilder.addItem(catalogAttach);
    signalSetBuilder.addItem(producerAttach);
    signalSetBuilder.addItem(urlAttach);
    signalSetBuilder.addItem(navListener);
    signalSetBuilder.addItem(navBinder_navResolver);
    signalSetBuilder.addItem(navBinder_adAttachFolderFactory);
    signalSetBuilder.addItem(clickAttach_adTapBinder);
    signalSetBuilder.addItem(clickAttach_resolver);
    signalSetBuilder.addItem(attachBehavior);
    signalSetBuilder.addItem(meta);
    signalSetBuilder.addItem(layoutComposite);
    signalSetBuilder.addItem(paneAttach);
    signalSetBuilder.addItem(redrawAttach);
    signalSetBuilder.addItem(contentComposite);
    signalSetBuilder.addItem(migrationHandler);
    signalSetBuilder.addItem(listenerHandler);
    signalSetBuilder.addItem(assembleHandler);
    // ack and animationRoutePoint are the only entries registered with addGroup; each other entry
    // goes through addItem.
    signalSetBuilder.addGroup(ack);
    signalSetBuilder.addItem(privacyAttach);
    signalSetBuilder.addItem(carouselAttach);
    signalSetBuilder.addItem(overlayAttribAttach);
    signalSetBuilder.addItem(adaptorSetup);
    signalSetBuilder.addItem(adaptorAttach);
    signalSetBuilder.addItem(groupAttach);
    signalSetBuilder.addGroup(animationRoutePoint);
    signalSetBuilder.addItem(gestureSetup);
    signalSetBuilder.addItem(viewGuide);
    signalSetBuilder.addItem(flagComposite_touchBinder);
    signalSetBuilder.addItem(keypadAttach);
    signalSetBuilder.addItem(postbackProvider);
    signalSetBuilder.addItem(content_b_contentUrlFactory);
    signalSetBuilder.addItem(adIconRenderer);
    signalSetBuilder.addItem(privateComposite);
    signalSetBuilder.addItem(protection_b_protectionFactory);
    signalSetBuilder.addItem(preflightContext);
    signalSetBuilder.addItem(netObserver);
    // This entry comes straight from the parent component rather than being built here.
    signalSetBuilder.addItem(this.appContext.extraSignal);
    signalSetBuilder.addItem(inspectionSignal);
    signalSetBuilder.addItem(contextAssembly);
    signalSetBuilder.addItem(touchAttach);
    signalSetBuilder.addItem(historySignal);
    // signalSet is read only by the SignalGatherer built next, which in turn feeds
    // RequestComposer.
    final SourceSet signalSet = signalSetBuilder.build();

    final AdsComponent rd0_A0 = this.appContext;
    final SignalGatherer signalGatherer = new SignalGatherer(
        rd0_A0.contextSource, signalSet, this.requestTracker, rd0_A0.reporterSource);
    // viewStateProvider reads configHolder and contextHolder. Its holder becomes the sole group
    // entry of a set with an empty item list, and that set's provider goes to RequestComposer.
    // viewStateProvider also feeds viewStateEventProvider.
    this.viewStateProvider = MemoizedSource.memoize(new ConfigurationFactory(
        rd0_A0.remoteSettings, rd0_A0.appInstanceId, this.configHolder, this.contextHolder));
    this.viewStateHolder = MemoizedSource.memoize(new StateBinding(viewStateProvider, 4));
    final List viewStateItems = Collections.emptyList();
    final List viewStateGroups = new ArrayList(1);
    viewStateGroups.add(viewStateHolder);
    final SourceSet viewStateSet = new SourceSet(viewStateItems, viewStateGroups);
    this.viewStateSetProvider = MemoizedSource.memoize(new RendererBinding(3, viewStateSet));

    final PreferenceSource preferenceSource = rd0_A0.preferenceSource;
    // requestComposer depends on slotRegistry and eventBus from initSecondaryComponents. The same
    // instance is passed both to RequestPipeline here and to AdRendererFactory at the end, so both
    // act on one composer.
    final RequestComposer requestComposer = new RequestComposer(
        this.adMessageProvider, rd0_A0.formSource, rd0_A0.destinationSource,
        this.slotRegistry, rd0_A0.touchSource, messageSettingsProvider, preferenceSource,
        this.eventBus, signalGatherer, this.configHolder, viewStateSetProvider,
        analyticsProvider);
    // clockProvider and clockSource come from the swap chain built in initSecondaryComponents.
    final RequestPipeline requestPipeline = new RequestPipeline(
        rd0_A0.contextSource, requestComposer, this.clockProvider, this.clockSource,
        preferenceSource);
    // The two casts fix the static argument types, which decides which CarouselBinding constructor
    // overload the compiler picks.
    this.requestPipelineProvider = MemoizedSource.memoize(
        new CarouselBinding((SourceFactory) requestPipeline, (ValueSource) preferenceSource, 2));
    this.requestPipelineHolder = MemoizedSource.memoize(new SignalBinding(requestPipelineProvider));
    // The capacities match the adds: five items (mediaHolder, dataHolder, pipelineHolder,
    // rendererHolder, requestPipelineHolder, in that order) and two groups (bundleHolder,
    // settingsHolder). Interleaving the adds does not change either list's order.
    final List loaderItems = new ArrayList(5);
    final List loaderGroups = new ArrayList(2);
    loaderItems.add(mediaHolder);
    loaderItems.add(dataHolder);
    loaderItems.add(pipelineHolder);
    loaderGroups.add(bundleHolder);
    loaderGroups.add(settingsHolder);
    loaderItems.add(rendererHolder);
    loaderItems.add(requestPipelineHolder);
    final SourceSet loaderSet = new SourceSet(loaderItems, loaderGroups);
    // adLoaders is what getAdLoader returns, and it is also an input to AdRequestFactory.
    this.adLoaders = MemoizedSource.memoize(new AdLoaderFactory(p_settings, loaderSet, 0));

    final BrowserBinding browserBinding = new BrowserBinding(p_coreServices);
    this.defaultsProvider = MemoizedSource.memoize(DayNames.defaultsEntry);
    this.unitLoaderProvider = MemoizedSource.memoize(new UnitLoaderFactory(
        adUnitProvider, rd0_A0.formSource, adBrowserProvider, rd0_A0.packageName,
        this.settingsProvider, browserBinding, defaultsProvider, rd0_A0.remoteSettings,
        rd0_A0.drawSource));

    // baseSource, appSource and settingsSource are shared by RecursiveRenderer here and
    // RendererSetFactory further down.
    final BaseSource baseSource = new BaseSource(p_base);
    final AppSource appSource = new AppSource(p_coreServices);
    final SettingsSource settingsSource = new SettingsSource(p_settings);
    final RecursiveRenderer businessRenderer = new RecursiveRenderer(
        rd0_A0.stateSource, baseSource, appSource, settingsSource,
        adUnitProvider, bannerProvider);
    // This one-entry map under "RecursiveRendererNative" is the first of the three renderer maps
    // passed to RenderersFactory.
    final SourceMapBuilder javascriptProtocol_adAvailableRenderers = new SourceMapBuilder(1);
    javascriptProtocol_adAvailableRenderers.put("RecursiveRendererNative", businessRenderer);
    final SourceMap fsd_interceptrorMap = javascriptProtocol_adAvailableRenderers.build();

    // browserProps_X wraps this component through self. It reaches BrowserProcessor,
    // DefaultBrowserBinding and FirstPartyRenderer while the remaining final fields are still
    // being assigned.
    final InstanceSource browserProps_X = InstanceSource.of(this.self);
    final ValueSource currencyPhase_Y = this.settingsProvider;
    final BrowserProcessor defaultBrowserProcessor = new BrowserProcessor(
        currencyPhase_Y, browserProps_X, rd0_A0.serviceSource);
    final ValueSource startPhase_C = this.adMessageProvider;
    final ValueSource completePhase_D = rd0_A0.rendererConfig;
    // There are two ThirdPartyRenderer instances. Both get adMessageProvider and rendererConfig,
    // but this one adds rendererExtras and the default BrowserProcessor, while the next uses
    // CustomBrowserProcessor and DefaultBrowserBinding. They are keyed "ThirdPartyRenderer" and
    // "RtbRendererNative".
    final ThirdPartyRenderer fallbackRenderer = new ThirdPartyRenderer(
        startPhase_C, completePhase_D, rd0_A0.rendererExtras,
        defaultBrowserProcessor);
    final CustomBrowserProcessor customBrowserProcessor = new CustomBrowserProcessor(
        adConfigurationProvider, rd0_A0.resolverSource);
    final DefaultBrowserBinding defaultBrowserPearl = new DefaultBrowserBinding(
        currencyPhase_Y, browserProps_X, rd0_A0.formSource, 2);
    final ThirdPartyRenderer thirdPartyRenderer = new ThirdPartyRenderer(
        startPhase_C, completePhase_D, customBrowserProcessor, defaultBrowserPearl);
    final SourceMapBuilder rtbRenderers_thirdPartyRenderer = new SourceMapBuilder(2);
    rtbRenderers_thirdPartyRenderer.put("ThirdPartyRenderer", fallbackRenderer);
    rtbRenderers_thirdPartyRenderer.put("RtbRendererNative", thirdPartyRenderer);
    final SourceMap ctt_thirdPartyRenderers = rtbRenderers_thirdPartyRenderer.build();

    // unitProvider and scopeProvider use OnceSource.once. scopeProvider wraps unitProvider and is
    // read by CoreServices.
    this.unitProvider = OnceSource.once(
        new GestureBinding(this.appContext.contextSource, 0));
    this.scopeProvider = OnceSource.once(
        new ObserverBinding(unitProvider, this.appContext.remoteSettings, markerSource, 0));

    final AdsComponent card_B = this.appContext;
    // This is a chain: viewManagerProvider feeds layoutProvider, which feeds pipelineRunner. All
    // three, plus dispatcher, are then passed into CoreServices, so each must be built before it.
    this.viewManagerProvider = MemoizedSource.memoize(
        new PipelineFactory(card_B.contextSource, card_B.executorSource, this.requestTracker, 0));
    final ClockBinding buttonProcessor = new ClockBinding(card_B.linkSource, 4);
    this.layoutProvider = MemoizedSource.memoize(new LayoutFactory(
        currencyPhase_Y, card_B.drawSource, viewManagerProvider, card_B.formSource,
        card_B.controlSettings, this.signalProvider, buttonProcessor,
        card_B.primaryViewSource, card_B.secondaryViewSource, card_B.reporterSource));
    // The one dispatcher source is shared by PipelineRunnerFactory, CoreServices and
    // FirstPartyRenderer.
    this.dispatcher = MemoizedSource.memoize(ViewHelper.dispatcherOne);
    this.pipelineRunner = MemoizedSource.memoize(new PipelineRunnerFactory(
        this.configHolder, card_B.serviceSource, layoutProvider, currencyPhase_Y,
        card_B.reporterSource, card_B.taskSource, card_B.routerChannel, dispatcher));
    final CoreServices coreServices_core = new CoreServices(
        currencyPhase_Y, scopeProvider, card_B.drawSource,
        card_B.formSource, card_B.controlSettings, this.signalProvider,
        this.configHolder, pipelineRunner, layoutProvider,
        card_B.executorSource, card_B.reporterSource, card_B.taskSource,
        card_B.routerChannel, dispatcher, card_B.primaryViewSource,
        card_B.secondaryViewSource
    );
    // CoreAttributes is derived from the same CoreServices instance it is paired with in
    // CoreServiceSet, so both refer to one service object.
    final CoreAttributes attr = new CoreAttributes(coreServices_core);
    final CoreServiceSet coreServiceSet = new CoreServiceSet(coreServices_core, attr);
    final FirstPartyRenderer library_ = new FirstPartyRenderer(
        browserProps_X, coreServiceSet, card_B.clientReporter, dispatcher, this.networkClient
    );
    // This one-entry map under "FirstPartyRenderer" is the third renderer map.
    final SourceMapBuilder apiBankelRenderers = new SourceMapBuilder(1);
    apiBankelRenderers.put("FirstPartyRenderer", library_);
    final SourceMap cds = apiBankelRenderers.build();

    this.rendererSet = MemoizedSource.memoize(new RendererSetFactory(
        card_B.stateSource, appSource, settingsSource, baseSource,
        card_B.linkSource, adUnitProvider, 0
    ));
    // The arguments run, in order, recursive map, third-party map, first-party map, rendererSet
    // and componentSource. renderers is shared by RendererSelector and AdRequestFactory.
    this.renderers = MemoizedSource.memoize(new RenderersFactory(
        fsd_interceptrorMap, ctt_thirdPartyRenderers, cds, rendererSet, componentSource
    ));
    final RendererSelector rendererSelector = new RendererSelector(
        card_B.executorSource, renderers, adUnitProvider, unitLoaderProvider);
    // AdRequestFactory joins the loaders, unit loaders, renderers and the selector, and is
    // consumed only by AdRendererFactory.
    final AdRequestFactory adRequestFactory = new AdRequestFactory(
        card_B.contextSource, this.adMessageProvider, adUnitProvider, adLoaders,
        unitLoaderProvider, card_B.taskSource, renderers, card_B.executorSource,
        bannerProvider, this.requestTracker, rendererSelector, this.networkClient);

    // The listener set holds two items and an empty group list, and is wrapped as
    // listenerSetProvider for AdRendererFactory.
    final ListenerBinding clientListener = new ListenerBinding(adClientProvider, 3, 0);
    this.dataListenerProvider = MemoizedSource.memoize(new StateBinding(dataProvider, 9, null));
    final List listenerItems = new ArrayList(2);
    final List listenerGroups = Collections.emptyList();
    listenerItems.add(clientListener);
    listenerItems.add(dataListenerProvider);
    final SourceSet listenerSet = new SourceSet(listenerItems, listenerGroups);
    this.listenerSetProvider = MemoizedSource.memoize(new TopicsBinding(listenerSet, 6));
    // This wrapper around null becomes the seventh argument of AdRendererFactory.
    final InstanceSource emptyInstance = InstanceSource.ofNullable(null);

    final AdsComponent target_A = this.appContext;
    final ContextSource networkContextSource = target_A.contextSource;
    final NetworkContext networkContext = new NetworkContext(networkContextSource);
    final NetworkConfig networkConfig = new NetworkConfig(target_A.networkConfig);
    // networkRequestFactory is shared by NetworkTransport and TransportAdapter, so both build
    // requests through one factory.
    final NetworkRequestFactory networkRequestFactory = new NetworkRequestFactory(
        networkContextSource, target_A.networkSettings, networkConfig,
        target_A.networkExtras, target_A.trackingSource);
    final NetworkTransport networkTransport = new NetworkTransport(networkContext, networkRequestFactory);
    final SettingsAdapter settingsAdapter = new SettingsAdapter(this.settingsProvider);
    final TransportAdapter transportAdapter = new TransportAdapter(settingsAdapter, networkRequestFactory);
    final NetworkAdapter networkAdapter = new NetworkAdapter(
        networkContextSource, this.configHolder, transportAdapter, target_A.executorSource,
        this.clockProvider, this.requestTracker);
    // The adapter map holds a single "Network" entry and is combined with the network signals in
    // NetworkComposer.
    final FactoryMapBuilder adapterMapBuilder = new FactoryMapBuilder();
    adapterMapBuilder.put("Network", networkAdapter);
    final FactoryMap adapterMap = adapterMapBuilder.build();

    final MeasurementBinding clientSignal = new MeasurementBinding(adClientProvider, 3, 0);
    this.dataSignalProvider = MemoizedSource.memoize(new TrackerBinding(dataProvider, 9, null));
    this.deviceStateProvider = MemoizedSource.memoize(new DeviceStateFactory(
        networkContextSource, this.configHolder, target_A.formSource,
        target_A.preferenceSource, target_A.resolverConfig, target_A.trackingSource));
    this.deviceStateHolder = MemoizedSource.memoize(new MediaBinding(deviceStateProvider, 3));
    this.sessionSignalProvider = MemoizedSource.memoize(
        new TrackerBinding(target_A.sessionSource, 5, 0));
    this.pipelineSignalProvider = MemoizedSource.memoize(new TopicsBinding(pipelineProvider, 9, 0));
    final ClientBinding timerClient = new ClientBinding(this.timerProvider);
    final EventBinding settingsEvent = new EventBinding(11, p_settings);
    final InspectorBinding rendererInspector = new InspectorBinding(rendererProvider, 10);
    final NetworkStateFactory networkStateFactory = new NetworkStateFactory(
        networkContextSource, target_A.engineSource);
    this.networkStateProvider = MemoizedSource.memoize(new ClockBinding(networkStateFactory, 7, 0));
    this.monitorProvider = MemoizedSource.memoize(
        new PrivacyBinding(networkContextSource, target_A.reporterSource, 2));
    this.monitorHolder = MemoizedSource.memoize(new EventBinding(6, monitorProvider));
    // The sizes (8, 2) match the eight addItem calls and two addGroup calls that follow. The
    // groups are timerClient and settingsEvent.
    final SourceSetBuilder networkSignalBuilder = SourceSet.builder(8, 2);
    networkSignalBuilder.addItem(clientSignal);
    networkSignalBuilder.addItem(dataSignalProvider);
    networkSignalBuilder.addItem(deviceStateHolder);
    networkSignalBuilder.addItem(sessionSignalProvider);
    networkSignalBuilder.addItem(pipelineSignalProvider);
    networkSignalBuilder.addGroup(timerClient);
    networkSignalBuilder.addGroup(settingsEvent);
    networkSignalBuilder.addItem(rendererInspector);
    networkSignalBuilder.addItem(networkStateProvider);
    networkSignalBuilder.addItem(monitorHolder);
    final SourceSet networkSignals = networkSignalBuilder.build();
    final NetworkSignalSet networkSignalSet = new NetworkSignalSet(networkSignals);
    final NetworkComposer networkComposer = new NetworkComposer(adapterMap, networkSignalSet);
    // adRenderers is the last link of the graph. It draws on adStorage and configHolder from
    // initSecondaryComponents and on eventBindings, adRequestFactory, listenerSetProvider,
    // networkTransport, requestComposer, networkComposer and bannerProvider. getAdRenderer reads
    // it.
    this.adRenderers = MemoizedSource.memoize(new AdRendererFactory(
        this.adStorage, this.configHolder, this.adMessageProvider, eventBindings,
        adRequestFactory, listenerSetProvider, emptyInstance, networkTransport,
        requestComposer, networkComposer, bannerProvider));

    // The remaining fields mostly wrap one of timerRef (timerProvider), p_settings,
    // adClientProvider, dataProvider or another provider built above, each with an integer
    // argument. Only some are wrapped with MemoizedSource.memoize.
    final ValueSource timerRef = this.timerProvider;
    this.timerEventHolder = new EventBinding(timerRef);
    this.flagHolder = new FlagBinding(1, 0);
    this.clientHolder = new ClientBinding(adClientProvider, 0);
    this.listHolder = new RendererBinding(timerRef);
    this.outputProvider = new OutputBinding(2, p_settings);
    this.cookieProvider = new CookieBinding(p_coreServices);
    this.signalHolder = new SignalBinding(adClientProvider, 1);
    this.appStateProvider = MemoizedSource.memoize(new ListenerBinding(dataProvider, 5, null));
    this.clockBox = new ClockBinding(timerRef);
    this.gateHolder = new GateBinding(4, p_settings);
    this.sdkHolder = new SdkBinding(adClientProvider, 1);
    this.dataStateProvider = MemoizedSource.memoize(new SettingsBinding(dataProvider, 0));
    this.timerSignalHolder = new MeasurementBinding(timerRef, 6, null);
    this.settingsAnalyticsHolder = new AnalyticsBinding(3, p_settings);
    this.settingsBundleHolder = new BundleBinding(8, p_settings);
    this.configFlag = new FlagBinding(2, 0);
    this.headerHolder = new HeaderBinding(1, 0);
    this.settingsClientHolder = new ClientBinding(6, p_settings);
    this.clientStateProvider = MemoizedSource.memoize(new ClockBinding(adClientProvider, null));
    this.viewStateEventProvider = MemoizedSource.memoize(new SettingsBinding(4, viewStateProvider));
    this.dataEventProvider = MemoizedSource.memoize(new GestureBinding(dataProvider, 5, 0));
    this.pipelineEventProvider = MemoizedSource.memoize(new InspectorBinding(pipelineProvider, 9));
    this.configTimerHolder = new AssemblyBinding(p_config, timerRef);
    this.settingsReportHolder = new ReportBinding(2, p_settings);
    this.settingsIdHolder = new IdentityBinding(1, p_settings);
    this.monitorEventProvider = MemoizedSource.memoize(new BundleBinding(7, monitorProvider));
    this.requestEventProvider = MemoizedSource.memoize(
        new ClientBinding(requestPipelineProvider, 5, 0));
    final SdkBinding timerSdk = new SdkBinding(timerRef);
    final SignalBinding settingsSignal = new SignalBinding(10, p_settings);
    // builder(0, 2) holds no items and two groups, timerSdk and settingsSignal. The set is wrapped
    // as timerSetProvider.
    final SourceSetBuilder timerSetBuilder = SourceSet.builder(0, 2);
    timerSetBuilder.addGroup(timerSdk);
    timerSetBuilder.addGroup(settingsSignal);
    final SourceSet timerSet = timerSetBuilder.build();
    this.timerSetProvider = MemoizedSource.memoize(new ClockBinding(timerSet, 5));
    this.settingsSignalHolder = new MeasurementBinding(9, p_settings);
    this.batchFactory = new BatchFactory();
    this.settingsAdapterHolder = new AdapterBinding(1, p_settings);
    this.settingsUnitHolder = new UnitBinding(p_settings);
    this.timerHolder = new MediaBinding(14, p_settings);
    this.rendererEventHolder = new MediaBinding(rendererProvider, 11, 0);
    this.keyHolder = new KeyBinding(2, 0);
    final InspectorBinding settingsInspector = new InspectorBinding(13, p_settings);
    // builder(0, 1) holds a single group entry, the settings inspector binding.
    final SourceSetBuilder pollSetBuilder = SourceSet.builder(0, 1);
    pollSetBuilder.addGroup(settingsInspector);
    final SourceSet pollSet = pollSetBuilder.build();
    this.pollSetProvider = MemoizedSource.memoize(new StateBinding(pollSet, 6));
  }

  /**
   * Fills every non-final field, in dependency order, ending with interceptorChain. It reads
   * this.appContext, so it works only after that field is set. Each call builds new instances and
   * overwrites the fields, while final fields built earlier keep the objects they captured.
   */
  public final void initSecondaryComponents(AppContext core) {
    // configHolder comes first because contextHolder, networkClient and adStorage read it.
    this.configHolder = new ConfigHolder(core);
    AdsComponent parts = this.appContext;
    this.requestTracker = MemoizedSource.memoize(
        new TrackerBinding(parts.trackingSource, 10));
    this.contextHolder = MemoizedSource.memoize(
        new MeasurementBinding(7, configHolder));
    // The shared flags object passed to BaseApi and AdStorage is the same one the constructor
    // later names nrecheck.
    FlagBinding factoryComponent = SharedBindings.flags;
    this.networkClient = MemoizedSource.memoize(new BaseApi(parts.contextSource, parts.registrySource,
        parts.domainService, configHolder, contextHolder, factoryComponent, parts.apiSource));
    // AdStorage needs requestTracker and networkClient, so it must follow both.
    this.adStorage = new AdStorage(parts.stateSource, parts.contextSource, parts.formSource,
           configHolder, factoryComponent,
           requestTracker, networkClient,
           parts.executorSource, parts.taskSource);
    // slotRegistry is shared by SignalFactory here and by RequestComposer in the constructor.
    this.slotRegistry = new SlotRegistry(parts.contextSource);
    this.eventBus = MemoizedSource.memoize(w_2.l);
    this.signalProvider = MemoizedSource.memoize(
        new SignalFactory(parts.contextSource, slotRegistry,
            parts.formSource, DefaultValues.signalDefault, eventBus));
    this.signalProvider2 = MemoizedSource.memoize(ViewHelper.dispatcherTwo);
    this.rendererEntryProvider = MemoizedSource.memoize(DayNames.rendererEntry);
    int processorId = SourceMap.loadMarker;
    // The two-entry map is keyed by SignalKind.SIGNALS and SignalKind.RENDERER. LoaderFactory
    // pairs it with signalProvider, and the result becomes loaderProvider.
    SourceMapBuilder processorBuilder = new SourceMapBuilder(2);
    processorBuilder.put(SignalKind.SIGNALS, signalProvider2);
    processorBuilder.put(SignalKind.RENDERER, rendererEntryProvider);
    SourceMap parseProcessor = processorBuilder.build();
    LoaderFactory loaderBuilder = new LoaderFactory(signalProvider, parseProcessor);
    this.loaderProvider = MemoizedSource.memoize(
        new InspectorBinding(loaderBuilder, 8, 0));
    int visibilityFlags = SourceSet.loadMarker;
    // pageBundle has two entries in its first list and an empty second list. It is combined with
    // networkClient and remoteSettings into viewProvider.
    List pageBundleListener = new ArrayList(2);
    List titleBundleListener = Collections.emptyList();
    pageBundleListener.add(DefaultViewEntry.instance);
    pageBundleListener.add(SharedEntries.viewEntry);
    SourceSet pageBundle = new SourceSet(pageBundleListener, titleBundleListener);
    this.viewProvider = MemoizedSource.memoize(
        new ClientFactoryBinding(networkClient, pageBundle, parts.remoteSettings, 3));
    this.viewHolder = MemoizedSource.memoize(
        new BundleBinding(viewProvider, 5, 0));
    // timerProvider feeds listenerHolder here, and in the constructor it feeds bundleHolder,
    // timerClient and every timerRef-based holder.
    this.timerProvider = MemoizedSource.memoize(
        new PrivacyBinding(parts.scheduleSource, parts.stateSource, 1));
    this.listenerHolder = new ListenerBinding(timerProvider);
    this.clockProvider = MemoizedSource.memoize(DayNames.clockEntry);
    // This is a chain: SwapSource feeds the clockSource field, which feeds SwapState, which is
    // joined with clockProvider in SwapInterceptor and wrapped as scheduleProvider.
    SwapSource swapProvider = new SwapSource(parts.contextSource);
    this.clockSource = new ClockSource(swapProvider, parts.swapSettings);
    SwapState swapState = new SwapState(clockSource, parts.preferenceSource);
    SwapInterceptor swapInterceptor = new SwapInterceptor(clockProvider, swapState);
    this.scheduleProvider = MemoizedSource.memoize(
        new SdkBinding(swapInterceptor, 9, 0));
    // The first list becomes viewHolder then scheduleProvider, and the second becomes
    // loaderProvider then listenerHolder. interceptorChain is built last because it needs all
    // four.
    List processPostback = new ArrayList(2);
    List propertyListener = new ArrayList(2);
    propertyListener.add(loaderProvider);
    processPostback.add(viewHolder);
    propertyListener.add(listenerHolder);
    processPostback.add(scheduleProvider);
    this.interceptorChain = new SourceSet(processPostback, propertyListener);
  }

  @Override
  public final AdRenderer getAdRenderer() {
    // Each call reads the adRenderers source and casts the value. A value that is not an
    // AdRenderer would throw ClassCastException here.
    return (AdRenderer) adRenderers.get();
  }

  @Override
  public final AdLoader getAdLoader() {
    // Reads adLoaders and casts the value to AdLoader in the same way.
    return (AdLoader) adLoaders.get();
  }

  @Override
  public final AdView createAdView(
      AdCanvas canvas, AdFigure figure, ViewRequest request) {
    // Creates a new AdView on every call, passing the parent component and this component along
    // with the caller's canvas, figure and request.
    return new AdView(
        appContext, self, canvas, figure,
        request);
  }

  @Override
  public final AdOverlay createAdOverlay(
      AdCanvas canvas, AdFigure figure, OverlayRequest request) {
    // Follows the same shape as createAdView, but builds a new AdOverlay from an OverlayRequest.
    return new AdOverlay(appContext, self,
        canvas, figure, request);
  }
}
