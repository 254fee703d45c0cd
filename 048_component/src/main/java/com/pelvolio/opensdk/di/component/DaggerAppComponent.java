/*
 * Wires the SDK's object graph: it turns an Application plus two module objects into cached
 * providers for HTTP, JSON, disk cache, account and parameter objects, then hands them to OpenSDK,
 * request and player objects by member injection. The builder must be given an Application;
 * build() then creates the component, whose initialize step links every provider to the providers
 * it depends on. Providers wrapped in DoubleCheck hold one instance for the life of the component,
 * so OpenSDK and all requests share them. Session, request, QQ music and player injectors are
 * inner classes that read those shared providers, and each QQ or player injector adds its own
 * per-injector QQ parameter factories.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDK_MembersInjector;
import com.pelvolio.opensdk.account.KaolaAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager_Factory;
import com.pelvolio.opensdk.account.KaolaAccessTokenStorage_Factory;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.KaolaProfileManager_Factory;
import com.pelvolio.opensdk.account.KaolaProfileStorage_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenStorage_Factory;
import com.pelvolio.opensdk.account.QQMusicProfileManager;
import com.pelvolio.opensdk.account.QQMusicProfileManager_Factory;
import com.pelvolio.opensdk.account.QQMusicProfileStorage_Factory;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.ParamsModule;
import com.pelvolio.opensdk.di.module.ProvideApiUrlFactory;
import com.pelvolio.opensdk.di.module.ProvideCacheFactoryFactory;
import com.pelvolio.opensdk.di.module.ProvideCacheFileFactory;
import com.pelvolio.opensdk.di.module.ProvideCategoryMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.ProvideCategoryTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.ProvideColumnGrpTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.ProvideColumnMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.ProvideErrorListenerListFactory;
import com.pelvolio.opensdk.di.module.ProvideGsonFactory;
import com.pelvolio.opensdk.di.module.ProvideGsonSpeakerFactory;
import com.pelvolio.opensdk.di.module.ProvideHttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.module.ProvideKaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.ProvideKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.ProvideKaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.ProvideKradioParamsFactory;
import com.pelvolio.opensdk.di.module.ProvideOkHttpClientFactory;
import com.pelvolio.opensdk.di.module.ProvidePrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.module.ProvideProfileFactory;
import com.pelvolio.opensdk.di.module.ProvideQQMusicCommonParamsFactory;
import com.pelvolio.opensdk.di.module.ProvideQQMusicTokenInterceptorFactory;
import com.pelvolio.opensdk.di.module.ProvideQQRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.ProvideQQTokenFactory;
import com.pelvolio.opensdk.di.module.ProvideQQUserInfoParamsFactory;
import com.pelvolio.opensdk.di.module.ProvideResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.ProvideRetrofitFactory;
import com.pelvolio.opensdk.di.module.ProvideRxCacheFactory;
import com.pelvolio.opensdk.di.module.ProvideWxRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandler_Factory;
import com.pelvolio.opensdk.http.core.HttpLogPrinter_Factory;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager_Factory;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RequestInterceptor_Factory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager_Factory;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.util.List;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Implements AppComponent; instances are made only through the nested Builder, because the
 * constructor is private.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Every provider field is assigned once in initialize and read afterwards by the inject
     * methods and the inner injector classes.
     */
    private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;
    private Provider<HttpHandler> httpHandlerProvider;
    private Provider<RequestInterceptor.Level> providePrintHttpLogLevelProvider;
    private Provider<RequestInterceptor> requestInterceptorProvider;
    private Provider<Application> applicationProvider;
    private Provider<Cache.Factory> provideCacheFactoryProvider;
    /**
     * Fields typed as concrete factory classes, not DoubleCheck providers, add no caching here:
     * each get() calls through to the factory again.
     */
    private ProvideErrorListenerListFactory provideErrorListenerListProvider;
    private Provider<Set<ResponseErrorListener>>
            setOfResponseErrorListenerProvider;
    private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;
    private ProvideHttpHandlerInterceptorFactory provideHttpHandlerInterceptorProvider;
    private ProvideQQMusicTokenInterceptorFactory provideQQMusicTokenInterceptorProvider;
    private Provider<Set<Interceptor>> setOfInterceptorProvider;
    private Provider<OkHttpClient> provideOkHttpClientProvider;
    private Provider<HttpUrl> provideApiUrlProvider;
    private ProvideCategoryTypeFactoryFactory provideCategoryTypeFactoryProvider;
    private ProvideCategoryMemberTypeFactoryFactory provideCategoryMemberTypeFactoryProvider;
    private ProvideColumnGrpTypeFactoryFactory provideColumnGrpTypeFactoryProvider;
    private ProvideColumnMemberTypeFactoryFactory provideColumnMemberTypeFactoryProvider;
    private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;
    private Provider<Gson> provideGsonProvider;
    private Provider<Retrofit> provideRetrofitProvider;
    private Provider<File> provideCacheFileProvider;
    private Provider<GsonSpeaker> provideGsonSpeakerProvider;
    private Provider<RxCache> provideRxCacheProvider;
    private Provider<RepositoryManager> repositoryManagerProvider;
    private Provider<KaolaProfileManager> kaolaProfileManagerProvider;
    private ProvideProfileFactory provideProfileProvider;
    private KaolaAccessTokenCache_Factory kaolaAccessTokenCacheProvider;
    private Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerProvider;
    private ProvideKaolaAccessTokenFactory provideKaolaAccessTokenProvider;
    private ProvideKradioParamsFactory provideKradioParamsProvider;
    private ProvideKaolaParamsFactory provideKaolaParamsProvider;
    private ProvideKaoloInitParamsFactory provideKaoloInitParamsProvider;
    private InitRequest_Factory initRequestProvider;
    private Provider<QQMusicAccessTokenManager> qQMusicAccessTokenManagerProvider;
    private Provider<QQMusicProfileManager> qQMusicProfileMangerProvider;
    private QQMusicAccessTokenCache_Factory qQMusicAccessTokenCacheProvider;
    /**
     * Same Application object that applicationProvider wraps, kept as a plain field so
     * application() and the player injector can return it without a provider call.
     */
    private Application application;

    /**
     * All wiring happens here at construction, so a component is fully linked before
     * builder().build() returns it.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    /**
     * Entry point: callers set the Application (and optionally an AppModule) on the returned
     * builder, then call build().
     */
    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * The order of assignments matters: each factory captures the provider objects passed to it,
     * so a provider must be assigned before any later line uses it as an argument, or that
     * dependent would hold null and fail on its first get().
     */
    private void initialize(final Builder builder) {
        // Wraps the already non-null Application so it can be passed wherever a
        // Provider<Application> is needed; every get() returns that one instance.
        this.applicationProvider = InstanceFactory.create(builder.application);
        // DoubleCheck memoizes the first result, so the cache factory is built once per component
        // and reused by the repository manager.
        this.provideCacheFactoryProvider =
                DoubleCheck.provider(ProvideCacheFactoryFactory.create(builder.appModule, applicationProvider));
        this.provideErrorListenerListProvider = ProvideErrorListenerListFactory.create(builder.appModule);
        // builder(1, 0) declares one individual provider and no collection providers; each get()
        // builds a set from the error-listener provider's value, and the raw cast only adapts the
        // generic type for the field.
        this.setOfResponseErrorListenerProvider =
                (Provider) SetFactory.builder(1, 0)
                        .addProvider(provideErrorListenerListProvider)
                        .build();
        // Turns the set of error listeners into the List the repository manager expects, cached
        // once.
        this.provideResponseErrorListenersProvider =
                DoubleCheck.provider(
                        ProvideResponseErrorListenersFactory.create(builder.appModule, setOfResponseErrorListenerProvider));
        // The URL manager comes first because the HTTP handler below takes it as a dependency, and
        // the same cached instance is later injected into every request.
        this.retrofitUrlManagerProvider = DoubleCheck.provider(RetrofitUrlManager_Factory.create());
        this.httpHandlerProvider = DoubleCheck.provider(HttpHandler_Factory.create(retrofitUrlManagerProvider));
        this.providePrintHttpLogLevelProvider =
                DoubleCheck.provider(ProvidePrintHttpLogLevelFactory.create(builder.appModule));
        // The interceptor combines the shared handler, a fresh log printer factory and the cached
        // log level; it is cached so the OkHttp client and any later user see one interceptor.
        this.requestInterceptorProvider =
                DoubleCheck.provider(
                        RequestInterceptor_Factory.create(
                                httpHandlerProvider,
                                HttpLogPrinter_Factory.create(),
                                providePrintHttpLogLevelProvider));
        // Not cached here, so each set built from it asks the module again for the handler
        // interceptor.
        this.provideHttpHandlerInterceptorProvider =
                ProvideHttpHandlerInterceptorFactory.create(builder.appModule, httpHandlerProvider);
        this.provideQQMusicTokenInterceptorProvider = ProvideQQMusicTokenInterceptorFactory.create(builder.appModule);
        // Two individual providers feed this set: the handler interceptor and the QQ music token
        // interceptor, in that order; the client receives the whole set.
        this.setOfInterceptorProvider =
                (Provider)
                        SetFactory.builder(2, 0)
                                .addProvider(provideHttpHandlerInterceptorProvider)
                                .addProvider(provideQQMusicTokenInterceptorProvider)
                                .build();
        // The double cast reuses the RequestInterceptor provider as a Provider<Interceptor>; the
        // cast is unchecked and only changes the compile-time type.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        ProvideOkHttpClientFactory.create(
                                (Provider<Interceptor>) (Provider) requestInterceptorProvider,
                                setOfInterceptorProvider));
        // The base API URL is computed once and shared with Retrofit below.
        this.provideApiUrlProvider =
                DoubleCheck.provider(ProvideApiUrlFactory.create(builder.appModule));
        this.provideCategoryTypeFactoryProvider =
                ProvideCategoryTypeFactoryFactory.create(builder.appModule);
        this.provideCategoryMemberTypeFactoryProvider =
                ProvideCategoryMemberTypeFactoryFactory.create(builder.appModule);
        this.provideColumnGrpTypeFactoryProvider =
                ProvideColumnGrpTypeFactoryFactory.create(builder.appModule);
        this.provideColumnMemberTypeFactoryProvider =
                ProvideColumnMemberTypeFactoryFactory.create(builder.appModule);
        // builder(4, 0) sizes the set for the four type-adapter factories added next; the Gson
        // built from this set carries all four.
        this.setOfTypeAdapterFactoryProvider =
                (Provider)
                        SetFactory.builder(4, 0)
                                .addProvider(provideCategoryTypeFactoryProvider)
                                .addProvider(provideCategoryMemberTypeFactoryProvider)
                                .addProvider(provideColumnGrpTypeFactoryProvider)
                                .addProvider(provideColumnMemberTypeFactoryProvider)
                                .build();
        // One Gson instance for the component: Retrofit, the RxCache speaker, the token caches and
        // the request lazies all resolve to this cached value.
        this.provideGsonProvider =
                DoubleCheck.provider(ProvideGsonFactory.create(setOfTypeAdapterFactoryProvider));
        // Retrofit depends on the client, URL and Gson providers assigned above, so it must stay
        // after them; it is built only on first get().
        this.provideRetrofitProvider =
                DoubleCheck.provider(
                        ProvideRetrofitFactory.create(provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
        // The cache directory derives from the Application and the module, and is computed once.
        this.provideCacheFileProvider = DoubleCheck.provider(ProvideCacheFileFactory.create(builder.appModule, applicationProvider));
        this.provideGsonSpeakerProvider =
                DoubleCheck.provider(ProvideGsonSpeakerFactory.create(provideGsonProvider));
        // RxCache needs the cache directory and the Gson-backed speaker, both cached, so exactly
        // one RxCache exists per component.
        this.provideRxCacheProvider =
                DoubleCheck.provider(
                        ProvideRxCacheFactory.create(provideCacheFileProvider, provideGsonSpeakerProvider));
        // Collects the Application, cache factory, error listeners, Retrofit and RxCache into one
        // cached manager; requests receive it through get() at injection time, which is when this
        // whole chain is first built.
        this.repositoryManagerProvider =
                DoubleCheck.provider(
                        RepositoryManager_Factory.create(
                                applicationProvider,
                                provideCacheFactoryProvider,
                                provideResponseErrorListenersProvider,
                                provideRetrofitProvider,
                                provideRxCacheProvider));
        // The profile storage factory is created inline and not kept in a field, since only this
        // manager uses it.
        this.kaolaProfileManagerProvider =
                DoubleCheck.provider(
                        KaolaProfileManager_Factory.create(applicationProvider, KaolaProfileStorage_Factory.create()));
        // Each get() calls the params module with the cached profile manager; the result itself is
        // not cached here.
        this.provideProfileProvider =
                ProvideProfileFactory.create(builder.paramsModule, kaolaProfileManagerProvider);
        // The token cache factory is not cached, but it is only read by the cached token manager
        // below, so in practice it is used once.
        this.kaolaAccessTokenCacheProvider =
                KaolaAccessTokenCache_Factory.create(applicationProvider, KaolaAccessTokenStorage_Factory.create(), provideGsonProvider);
        this.kaolaAccessTokenManagerProvider =
                DoubleCheck.provider(KaolaAccessTokenManager_Factory.create(kaolaAccessTokenCacheProvider));
        // The Kaola access token value is fetched from the token manager on each get(), so later
        // readers see the manager's current token rather than a stored copy.
        this.provideKaolaAccessTokenProvider =
                ProvideKaolaAccessTokenFactory.create(builder.paramsModule, kaolaAccessTokenManagerProvider);
        // Both parameter providers take the same profile and token providers; since neither is
        // cached, each get() rebuilds the parameters from current profile and token values.
        this.provideKradioParamsProvider =
                ProvideKradioParamsFactory.create(builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
        this.provideKaolaParamsProvider =
                ProvideKaolaParamsFactory.create(builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
        // Init parameters use the Application and profile only, not the access token.
        this.provideKaoloInitParamsProvider =
                ProvideKaoloInitParamsFactory.create(builder.paramsModule, applicationProvider, provideProfileProvider);
        // Not wrapped in DoubleCheck: each get() creates a new InitRequest from these eight
        // providers; the repository manager cast widens its type to IRepositoryManager without a
        // runtime check.
        this.initRequestProvider =
                InitRequest_Factory.create(
                        (Provider<IRepositoryManager>) (Provider) repositoryManagerProvider,
                        retrofitUrlManagerProvider,
                        provideKradioParamsProvider,
                        provideKaolaParamsProvider,
                        provideProfileProvider,
                        provideGsonProvider,
                        kaolaAccessTokenManagerProvider,
                        provideKaoloInitParamsProvider);
        // The QQ music token cache mirrors the Kaola one but passes Gson before the storage
        // factory, matching this factory's parameter order.
        this.qQMusicAccessTokenCacheProvider =
                QQMusicAccessTokenCache_Factory.create(applicationProvider, provideGsonProvider, QQMusicAccessTokenStorage_Factory.create());
        // The QQ music token and profile managers are cached here and reused by OpenSDK and by
        // every QQ music and player injector.
        this.qQMusicAccessTokenManagerProvider =
                DoubleCheck.provider(QQMusicAccessTokenManager_Factory.create(qQMusicAccessTokenCacheProvider));
        this.qQMusicProfileMangerProvider =
                DoubleCheck.provider(QQMusicProfileManager_Factory.create(applicationProvider, QQMusicProfileStorage_Factory.create()));
        // Read from the builder, which build() has already checked to be non-null.
        this.application = builder.application;
    }

    /**
     * Fills the OpenSDK fields; calling it again on another OpenSDK gives that object the same
     * cached managers.
     */
    @Override
    public void inject(OpenSDK openSDK) {
        injectOpenSDK(openSDK);
    }

    @Override
    public Application application() {
        return application;
    }

    /**
     * Returns a new session object on each call; it keeps no state of its own and reads every
     * dependency from this component.
     */
    @Override
    public SessionSubcomponent getSessionComponent() {
        return new SessionComponent();
    }

    /**
     * The InitRequest is wrapped in a new Lazy, so no InitRequest is created until the OpenSDK
     * first calls get() on it, and each inject call gets its own Lazy and therefore its own
     * InitRequest.
     */
    private OpenSDK injectOpenSDK(OpenSDK instance) {
        OpenSDK_MembersInjector.injectMInitRequest(instance, DoubleCheck.lazy(initRequestProvider));
        // These get() calls run now, so the profile and token managers (and their caches) are
        // created at injection time if not created before.
        OpenSDK_MembersInjector.injectMKaolaProfileManager(instance, kaolaProfileManagerProvider.get());
        OpenSDK_MembersInjector.injectMKaolaAccessTokenManager(instance, kaolaAccessTokenManagerProvider.get());
        OpenSDK_MembersInjector.injectMQQMusicAccessTokenManager(instance, qQMusicAccessTokenManagerProvider.get());
        OpenSDK_MembersInjector.injectMQQMusicProfileManager(instance, qQMusicProfileMangerProvider.get());
        return instance;
    }

    /**
     * Inner class so it can read the outer component's providers directly; it gives out request
     * and player injectors, each a new object per call.
     */
    private final class SessionComponent implements SessionSubcomponent {
        @Override
        public RequestSubcomponent requestInjector() {
            return new RequestInjector();
        }

        @Override
        public PlayerSubcomponent playerInjector() {
            return new PlayerInjector();
        }

        /**
         * Injects the shared base-request fields; InitRequest gets one extra field, and QQ music
         * requests go through a separate injector with its own parameter factories.
         */
        private final class RequestInjector implements RequestSubcomponent {
            @Override
            public void injectBaseRequest(BaseRequest instance) {
                injectBaseRequestMembers(instance);
            }

            @Override
            public void injectInitRequest(InitRequest instance) {
                injectInitRequestMembers(instance);
            }

            /**
             * A new QQMusicInjector is made on each call, so its QQ parameter factories are
             * rebuilt and not shared between injectors.
             */
            @Override
            public QQMusicSubcomponent qqMusicInjector() {
                return new QQMusicInjector();
            }

            /**
             * The repository and URL managers are fetched at once with get(), while profile, Gson
             * and the Kaola token manager arrive as Lazy wrappers resolved only when the request
             * first uses them.
             */
            private BaseRequest injectBaseRequestMembers(BaseRequest instance) {
                BaseRequest_MembersInjector.injectMRepositoryManager(
                        instance, repositoryManagerProvider.get());
                BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                        instance, retrofitUrlManagerProvider.get());
                // The parameter providers themselves are injected, not values, so the request can
                // obtain freshly built parameters at each use.
                BaseRequest_MembersInjector.injectMKradioParams(
                        instance, provideKradioParamsProvider);
                BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
                BaseRequest_MembersInjector.injectMProfileLazy(
                        instance, DoubleCheck.lazy(provideProfileProvider));
                BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
                BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                        instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
                return instance;
            }

            /**
             * Repeats the base-request steps for an InitRequest, because these fields must be
             * filled before the InitRequest-only field set after them.
             */
            private InitRequest injectInitRequestMembers(InitRequest instance) {
                BaseRequest_MembersInjector.injectMRepositoryManager(
                        instance, repositoryManagerProvider.get());
                BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                        instance, retrofitUrlManagerProvider.get());
                BaseRequest_MembersInjector.injectMKradioParams(
                        instance, provideKradioParamsProvider);
                BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
                BaseRequest_MembersInjector.injectMProfileLazy(
                        instance, DoubleCheck.lazy(provideProfileProvider));
                BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
                BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                        instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
                // Passes the provider for init parameters, so the request can read parameters
                // built from the current profile each time it asks.
                InitRequest_MembersInjector.injectMKaolaInitParams(
                        instance, provideKaoloInitParamsProvider);
                return instance;
            }

            /**
             * Holds its own QQMusicModule and the factories built from it; every QQMusicRequest
             * injected through one injector shares these factory objects.
             */
            private final class QQMusicInjector implements QQMusicSubcomponent {
                private QQMusicModule qqModule;

                private ProvideQQTokenFactory qqTokenModule;

                private ProvideQQMusicCommonParamsFactory commonParams;

                private ProvideWxRefreshParamsFactory wxRefreshParams;

                private ProvideQQRefreshParamsFactory qqRefreshParams;

                private ProvideQQUserInfoParamsFactory qqUserInfoParams;

                /**
                 * Building the factories in the constructor means injectQQMusicRequest never sees
                 * null factory fields.
                 */
                private QQMusicInjector() {

                    initialize3();
                }

                private void initialize3() {
                    // A fresh module for each injector, so module-level state is per injector and
                    // not per component.
                    this.qqModule = new QQMusicModule();
                    this.qqTokenModule = ProvideQQTokenFactory.create(qqModule);
                    // Common parameters combine the cached QQ music profile manager with the token
                    // factory from this injector's module.
                    this.commonParams =
                            ProvideQQMusicCommonParamsFactory.create(
                                    qqModule,
                                    qQMusicProfileMangerProvider,
                                    qqTokenModule);
                    // The WeChat refresh, QQ refresh and user-info parameters share the same
                    // inputs: the cached QQ music token manager and this module's token factory.
                    this.wxRefreshParams =
                            ProvideWxRefreshParamsFactory.create(
                                    qqModule,
                                    qQMusicAccessTokenManagerProvider,
                                    qqTokenModule);
                    this.qqRefreshParams =
                            ProvideQQRefreshParamsFactory.create(
                                    qqModule,
                                    qQMusicAccessTokenManagerProvider,
                                    qqTokenModule);
                    this.qqUserInfoParams =
                            ProvideQQUserInfoParamsFactory.create(
                                    qqModule,
                                    qQMusicAccessTokenManagerProvider,
                                    qqTokenModule);
                }

                /**
                 * Fills all base-request fields first, then the QQ-specific lazies.
                 */
                @Override
                public void injectQQMusicRequest(QQMusicRequest instance) {
                    injectQQMusicRequestMembers(instance);
                }

                /**
                 * Each DoubleCheck.lazy call wraps a provider for this one request: for example,
                 * two requests injected here get two separate Lazy objects for commonParams, so
                 * that factory can run up to twice, once per request, but never twice for the same
                 * request.
                 */
                private QQMusicRequest injectQQMusicRequestMembers(QQMusicRequest instance) {
                    BaseRequest_MembersInjector.injectMRepositoryManager(
                            instance, repositoryManagerProvider.get());
                    BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                            instance, retrofitUrlManagerProvider.get());
                    BaseRequest_MembersInjector.injectMKradioParams(
                            instance, provideKradioParamsProvider);
                    BaseRequest_MembersInjector.injectMKaolaParams(
                            instance, provideKaolaParamsProvider);
                    BaseRequest_MembersInjector.injectMProfileLazy(
                            instance, DoubleCheck.lazy(provideProfileProvider));
                    BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
                    BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                            instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
                    // The four QQ parameter lazies are built from this injector's uncached
                    // factories, so their values are computed on first use by the request.
                    QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
                            instance, DoubleCheck.lazy(commonParams));
                    QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
                            instance, DoubleCheck.lazy(wxRefreshParams));
                    QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
                            instance, DoubleCheck.lazy(qqRefreshParams));
                    QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
                            instance, DoubleCheck.lazy(qqUserInfoParams));
                    // Token manager lazy wraps the component-wide cached provider, so whenever it
                    // resolves it yields the same token manager as OpenSDK holds.
                    QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
                            instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
                    return instance;
                }
            }
        }

        /**
         * Builds its own QQ module and parameter factories, as the QQ music injector does, and
         * uses them to create a new QQMusicRequest for each player manager it injects.
         */
        private final class PlayerInjector implements PlayerSubcomponent {

            private QQMusicModule qqModule;

            private ProvideQQTokenFactory qqTokenModule;

            private ProvideQQMusicCommonParamsFactory commonParams;

            private ProvideWxRefreshParamsFactory wxRefreshParams;

            private ProvideQQRefreshParamsFactory qqRefreshParams;

            private ProvideQQUserInfoParamsFactory qqUserInfoParams;

            private PlayerInjector() {

                initialize2();
            }

            /**
             * Constructs a bare QQMusicRequest and then fills it with the same fields a QQ music
             * injector would, so the player gets a ready-to-use request.
             */
            private QQMusicRequest newQQMusicRequest() {
                return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
            }

            /**
             * Runs from the constructor so the factories exist before any MusicPlayerManager is
             * injected.
             */
            private void initialize2() {
                this.qqModule = new QQMusicModule();
                this.qqTokenModule = ProvideQQTokenFactory.create(qqModule);
                this.commonParams =
                        ProvideQQMusicCommonParamsFactory.create(
                                qqModule,
                                qQMusicProfileMangerProvider,
                                qqTokenModule);
                this.wxRefreshParams =
                        ProvideWxRefreshParamsFactory.create(
                                qqModule,
                                qQMusicAccessTokenManagerProvider,
                                qqTokenModule);
                this.qqRefreshParams =
                        ProvideQQRefreshParamsFactory.create(
                                qqModule,
                                qQMusicAccessTokenManagerProvider,
                                qqTokenModule);
                this.qqUserInfoParams =
                        ProvideQQUserInfoParamsFactory.create(
                                qqModule,
                                qQMusicAccessTokenManagerProvider,
                                qqTokenModule);
            }

            /**
             * Each call creates and injects a new QQMusicRequest for the given player manager.
             */
            @Override
            public void injectMusicPlayerManager(MusicPlayerManager MusicPlayerManager) {
                injectMusicPlayerManagerMembers(MusicPlayerManager);
            }

            /**
             * Same field order and sources as the QQ music injector's method, using this player
             * injector's own factories.
             */
            private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
                BaseRequest_MembersInjector.injectMRepositoryManager(
                        instance, repositoryManagerProvider.get());
                BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                        instance, retrofitUrlManagerProvider.get());
                BaseRequest_MembersInjector.injectMKradioParams(
                        instance, provideKradioParamsProvider);
                BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
                BaseRequest_MembersInjector.injectMProfileLazy(
                        instance, DoubleCheck.lazy(provideProfileProvider));
                BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
                BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                        instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
                QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
                        instance, DoubleCheck.lazy(commonParams));
                QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
                        instance, DoubleCheck.lazy(wxRefreshParams));
                QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
                        instance, DoubleCheck.lazy(qqRefreshParams));
                QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
                        instance, DoubleCheck.lazy(qqUserInfoParams));
                QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
                        instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
                return instance;
            }

            /**
             * The request is created first, then the Application is set, so the player manager
             * receives both a fully injected request and the component's Application.
             */
            private MusicPlayerManager injectMusicPlayerManagerMembers(
                    MusicPlayerManager instance) {
                MusicPlayerManager_MembersInjector.injectMMusicRequest(
                        instance, newQQMusicRequest());
                MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
                return instance;
            }
        }
    }

    /**
     * Collects the modules and the Application before the component is created; only appModule and
     * application have setters, so paramsModule is always the default built in build().
     */
    private static final class Builder implements AppComponent.Builder {
        private AppModule appModule;

        private ParamsModule paramsModule;

        private Application application;

        /**
         * Missing modules are replaced by new defaults, but a missing Application cannot be
         * defaulted and ends the build with an exception.
         */
        @Override
        public AppComponent build() {
            if (appModule == null) {
                this.appModule = new AppModule();
            }
            if (paramsModule == null) {
                this.paramsModule = new ParamsModule();
            }
            // For example, builder().build() with no application call throws IllegalStateException
            // with a message naming the Application class, and no component is created.
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            // Passes itself to the constructor, which reads the modules and Application while
            // wiring the providers.
            return new DaggerAppComponent(this);
        }

        /**
         * Rejects null at once through Preconditions, so a null module fails here rather than
         * during build.
         */
        public Builder setAppModule(AppModule appModule) {
            this.appModule = Preconditions.checkNotNull(appModule);
            return this;
        }

        /**
         * Same null check as the module setter; a non-null value here is what lets build()
         * succeed.
         */
        public Builder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Interface methods delegate to the concrete setters, so both paths apply the same null
         * checks.
         */
        @Override
        public AppComponent.Builder appModule(AppModule appModule) {
            return setAppModule(appModule);
        }

        @Override
        public AppComponent.Builder application(Application application) {
            return setApplication(application);
        }
    }

}
