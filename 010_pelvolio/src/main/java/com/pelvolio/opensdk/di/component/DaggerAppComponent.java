/*
 * Wires the SDK's object graph with Dagger providers. initialize builds a chain of providers in
 * dependency order: the Application and an error-handler list first, then OkHttp, Gson, Retrofit
 * and RxCache up to a RepositoryHandler, and finally the account, token and request-parameter
 * factories on top of it. Providers wrapped in DoubleCheck hold one instance for the whole
 * component, and every injector below shares them. inject(OpenSDK) fills the SDK entry object,
 * while getSessionComponent hands out nested injectors that fill MusicPlayerManager, BaseRequest,
 * InitRequest and QQMusicRequest instances from the same shared providers. Construction goes
 * through Builder, which requires an Application and supplies default modules.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSdkMembersInjector;
import com.pelvolio.opensdk.account.AccountManagerFactory;
import com.pelvolio.opensdk.account.AppConfigManager;
import com.pelvolio.opensdk.account.AppConfigManagerFactory;
import com.pelvolio.opensdk.account.AppInfoFactory;
import com.pelvolio.opensdk.account.KaolaAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaAccessTokenManagerFactory;
import com.pelvolio.opensdk.account.LoginManager;
import com.pelvolio.opensdk.account.LoginManagerFactory;
import com.pelvolio.opensdk.account.LoginSessionFactory;
import com.pelvolio.opensdk.account.RequestSigner;
import com.pelvolio.opensdk.account.RequestSignerFactory;
import com.pelvolio.opensdk.account.SignerInfoFactory;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.di.provider.AccessTokenFactory;
import com.pelvolio.opensdk.di.provider.AccountInfoFactory;
import com.pelvolio.opensdk.di.provider.ApiModule;
import com.pelvolio.opensdk.di.provider.ApplicationCacheDirFactory;
import com.pelvolio.opensdk.di.provider.AppParamsFactory;
import com.pelvolio.opensdk.di.provider.BaseParamsFactory;
import com.pelvolio.opensdk.di.provider.CallAdapterFactoryFactory;
import com.pelvolio.opensdk.di.provider.CategoryAdapterFactory;
import com.pelvolio.opensdk.di.provider.CategoryMemberAdapterFactory;
import com.pelvolio.opensdk.di.provider.ColumnGrpAdapterFactory;
import com.pelvolio.opensdk.di.provider.ColumnMemberAdapterFactory;
import com.pelvolio.opensdk.di.provider.DeviceHeadersFactory;
import com.pelvolio.opensdk.di.provider.EmptyErrorFactory;
import com.pelvolio.opensdk.di.provider.ErrorListFactory;
import com.pelvolio.opensdk.di.provider.GsonFactory;
import com.pelvolio.opensdk.di.provider.GsonSpeakerFactory;
import com.pelvolio.opensdk.di.provider.HttpLogLevelFactory;
import com.pelvolio.opensdk.di.provider.HttpUrlFactory;
import com.pelvolio.opensdk.di.provider.InterceptorFactory;
import com.pelvolio.opensdk.di.provider.OkHttpClientFactory;
import com.pelvolio.opensdk.di.provider.ParamsModule;
import com.pelvolio.opensdk.di.provider.QqBindParamsFactory;
import com.pelvolio.opensdk.di.provider.QqLoginParamsFactory;
import com.pelvolio.opensdk.di.provider.RequestParamsModule;
import com.pelvolio.opensdk.di.provider.RetrofitFactory;
import com.pelvolio.opensdk.di.provider.RxCacheFactory;
import com.pelvolio.opensdk.di.provider.SignedParamsFactory;
import com.pelvolio.opensdk.di.provider.TimestampedParamsFactory;
import com.pelvolio.opensdk.di.provider.TokenInterceptorFactory;
import com.pelvolio.opensdk.di.provider.WxLoginParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.HttpConfig;
import com.pelvolio.opensdk.http.core.HttpConfigFactory;
import com.pelvolio.opensdk.http.core.HttpDefaults;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandlerFactory;
import com.pelvolio.opensdk.http.core.RepositoryHandler;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManagerFactory;
import com.pelvolio.opensdk.http.error.ErrorHandler;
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
 * Holds every provider as a field so the nested inner injector classes can reach them through
 * DaggerAppComponent.this; the fields are assigned only in initialize and are not changed
 * afterward.
 */
public final class DaggerAppComponent implements AppComponent {
    /**
     * Wraps the Application given to the builder; most Android-dependent providers below take it,
     * from the cache directory to the request signer.
     */
    private Provider<Application> applicationProvider;

    private Provider<Cache.CallAdapterFactory> provideCacheFactoryProvider;

    /**
     * Not wrapped in DoubleCheck; its only reader is setOfResponseErrorListenerProvider, where it
     * is the single entry.
     */
    private EmptyErrorFactory provideErrorListenerListProvider;

    private Provider<Set<ErrorHandler>> setOfResponseErrorListenerProvider;

    private Provider<List<ErrorHandler>> provideResponseErrorListenersProvider;

    private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

    private Provider<HttpHandler> httpHandlerProvider;

    private Provider<HttpConfig.LogLevel> providePrintHttpLogLevelProvider;

    /**
     * Supplies the HttpConfig handed to the OkHttpClient provider alongside the interceptor set.
     */
    private Provider<HttpConfig> requestInterceptorProvider;

    private InterceptorFactory provideHttpHandlerInterceptorProvider;

    private TokenInterceptorFactory provideQQMusicTokenInterceptorProvider;

    /**
     * SetFactory assembles a new Set from its two interceptor providers on every get().
     */
    private Provider<Set<Interceptor>> setOfInterceptorProvider;

    private Provider<OkHttpClient> provideOkHttpClientProvider;

    private Provider<HttpUrl> provideApiUrlProvider;

    private CategoryAdapterFactory provideCategoryTypeFactoryProvider;

    private CategoryMemberAdapterFactory provideCategoryMemberTypeFactoryProvider;

    private ColumnGrpAdapterFactory provideColumnGrpTypeFactoryProvider;

    private ColumnMemberAdapterFactory provideColumnMemberTypeFactoryProvider;

    private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

    private Provider<Gson> provideGsonProvider;

    private Provider<Retrofit> provideRetrofitProvider;

    private Provider<File> provideCacheFileProvider;

    private Provider<GsonSpeaker> provideGsonSpeakerProvider;

    private Provider<RxCache> provideRxCacheProvider;

    /**
     * Component-wide RepositoryHandler; every request injector calls get() on it at injection
     * time.
     */
    private Provider<RepositoryHandler> repositoryManagerProvider;

    private Provider<AppConfigManager> kaolaProfileManagerProvider;

    private AccountInfoFactory provideProfileProvider;

    private KaolaAccessTokenCacheFactory kaolaAccessTokenCacheProvider;

    /**
     * One KaolaAccessTokenManager for the component, shared by OpenSDK and by every request's lazy
     * token-manager field.
     */
    private Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerProvider;

    private AccessTokenFactory provideKaolaAccessTokenProvider;

    private TimestampedParamsFactory provideKradioParamsProvider;

    private SignedParamsFactory provideKaolaParamsProvider;

    private DeviceHeadersFactory provideKaoloInitParamsProvider;

    private InitRequest_Factory initRequestProvider;

    private AccountManagerFactory qQMusicAccessTokenCacheProvider;

    /**
     * One LoginManager for the component; OpenSDK receives it as its session manager, and every
     * QQMusicRequest and login-parameter factory reads the same instance.
     */
    private Provider<LoginManager> qQMusicAccessTokenManagerProvider;

    /**
     * One RequestSigner for the component; OpenSDK receives it as app config, and AppParamsFactory
     * reads it in each session injector.
     */
    private Provider<RequestSigner> qQMusicProfileMangerProvider;

    /**
     * Reachable only through Builder.build(), which has already checked that an Application is
     * present.
     */
    private DaggerAppComponent(Builder builder) {
        initialize(builder);
    }

    public static AppComponent.Builder builder() {
        return new Builder();
    }

    /**
     * Order matters here. Each factory captures the provider fields passed to it at creation, and
     * a field read before it is assigned is still null, so every provider is built after all the
     * providers it takes. DoubleCheck.provider creates its value on first get() and returns that
     * same value afterward; unwrapped factories get no caching from this component. Nothing in
     * this method calls get(), so no network object exists until something first asks for it.
     */
    private void initialize(final Builder builder) {
        this.applicationProvider = InstanceFactory.create(builder.application);
        // Memoized call-adapter factory from the network module; RepositoryManagerFactory later
        // receives it.
        this.provideCacheFactoryProvider =
                DoubleCheck.provider(
                        CallAdapterFactoryFactory.create(builder.networkModule, applicationProvider));
        this.provideErrorListenerListProvider = EmptyErrorFactory.create(builder.networkModule);
        // In builder(1, 0) the first argument counts single-element providers, matching the one
        // addProvider call; the second counts Set-valued providers, of which there are none.
        this.setOfResponseErrorListenerProvider =
                SetFactory.<ErrorHandler>builder(1, 0)
                        .addProvider(provideErrorListenerListProvider)
                        .build();
        // ErrorListFactory turns the set into the List<ErrorHandler> given to the
        // RepositoryHandler; DoubleCheck keeps the list from its first build.
        this.provideResponseErrorListenersProvider =
                DoubleCheck.provider(
                        ErrorListFactory.create(
                                builder.networkModule, setOfResponseErrorListenerProvider));
        // Built before HttpHandler because HttpHandler takes it; the request injectors also
        // receive this same instance.
        this.retrofitUrlManagerProvider =
                DoubleCheck.provider(RetrofitUrlManagerFactory.create());
        this.httpHandlerProvider =
                DoubleCheck.provider(HttpHandlerFactory.create(retrofitUrlManagerProvider));
        this.providePrintHttpLogLevelProvider =
                DoubleCheck.provider(HttpLogLevelFactory.create(builder.networkModule));
        // HttpDefaults.create() is passed inline as a provider, so these defaults come from that
        // factory rather than from a module held by the builder.
        this.requestInterceptorProvider =
                DoubleCheck.provider(
                        HttpConfigFactory.create(
                                httpHandlerProvider,
                                HttpDefaults.create(),
                                providePrintHttpLogLevelProvider));
        this.provideHttpHandlerInterceptorProvider =
                InterceptorFactory.create(builder.networkModule, httpHandlerProvider);
        this.provideQQMusicTokenInterceptorProvider =
                TokenInterceptorFactory.create(builder.networkModule);
        // One interceptor is built around the shared HttpHandler and one comes from
        // TokenInterceptorFactory; both reach the client only through this set.
        this.setOfInterceptorProvider =
                SetFactory.<Interceptor>builder(2, 0)
                        .addProvider(provideHttpHandlerInterceptorProvider)
                        .addProvider(provideQQMusicTokenInterceptorProvider)
                        .build();
        // Passes the HttpConfig provider as a raw Provider. The client is memoized, so one
        // OkHttpClient serves the whole component.
        this.provideOkHttpClientProvider =
                DoubleCheck.provider(
                        OkHttpClientFactory.create(
                                (Provider) requestInterceptorProvider, setOfInterceptorProvider));
        this.provideApiUrlProvider =
                DoubleCheck.provider(HttpUrlFactory.create(builder.networkModule));
        // The four adapter factories are unscoped module calls; only the Gson built from their set
        // is memoized.
        this.provideCategoryTypeFactoryProvider =
                CategoryAdapterFactory.create(builder.networkModule);
        this.provideCategoryMemberTypeFactoryProvider =
                CategoryMemberAdapterFactory.create(builder.networkModule);
        this.provideColumnGrpTypeFactoryProvider =
                ColumnGrpAdapterFactory.create(builder.networkModule);
        this.provideColumnMemberTypeFactoryProvider =
                ColumnMemberAdapterFactory.create(builder.networkModule);
        // Collects the four Gson type-adapter factories into one set; builder(4, 0) matches the
        // four addProvider calls.
        this.setOfTypeAdapterFactoryProvider =
                SetFactory.<TypeAdapterFactory>builder(4, 0)
                        .addProvider(provideCategoryTypeFactoryProvider)
                        .addProvider(provideCategoryMemberTypeFactoryProvider)
                        .addProvider(provideColumnGrpTypeFactoryProvider)
                        .addProvider(provideColumnMemberTypeFactoryProvider)
                        .build();
        // One Gson built from the adapter set. Retrofit, the GsonSpeaker for RxCache, the token
        // cache, AccountManagerFactory, InitRequest and every request's lazy Gson all reuse it.
        this.provideGsonProvider =
                DoubleCheck.provider(GsonFactory.create(setOfTypeAdapterFactoryProvider));
        this.provideRetrofitProvider =
                DoubleCheck.provider(
                        RetrofitFactory.create(
                                provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
        // Cache directory derived from the Application by the network module; it feeds
        // RxCacheFactory together with the GsonSpeaker.
        this.provideCacheFileProvider =
                DoubleCheck.provider(
                        ApplicationCacheDirFactory.create(builder.networkModule, applicationProvider));
        this.provideGsonSpeakerProvider =
                DoubleCheck.provider(GsonSpeakerFactory.create(provideGsonProvider));
        this.provideRxCacheProvider =
                DoubleCheck.provider(
                        RxCacheFactory.create(provideCacheFileProvider, provideGsonSpeakerProvider));
        // Top of the network chain. It takes the Application, the call-adapter factory, the
        // error-handler list, Retrofit and RxCache, all from providers built above.
        this.repositoryManagerProvider =
                DoubleCheck.provider(
                        RepositoryManagerFactory.create(
                                applicationProvider,
                                provideCacheFactoryProvider,
                                provideResponseErrorListenersProvider,
                                provideRetrofitProvider,
                                provideRxCacheProvider));
        // Single AppConfigManager built from the Application and AppInfoFactory's instance; both
        // the account-info provider and OpenSDK read it.
        this.kaolaProfileManagerProvider =
                DoubleCheck.provider(
                        AppConfigManagerFactory.create(applicationProvider, AppInfoFactory.getInstance()));
        // Unscoped, so each get() goes back to the app module, which reads the shared
        // AppConfigManager.
        this.provideProfileProvider =
                AccountInfoFactory.create(builder.appModule, kaolaProfileManagerProvider);
        // Unscoped token cache. KaolaAccessTokenManagerFactory reads it, and DoubleCheck memoizes
        // that factory's result.
        this.kaolaAccessTokenCacheProvider =
                KaolaAccessTokenCacheFactory.create(
                        applicationProvider, KaolaAccessTokenFactory.getInstance(), provideGsonProvider);
        this.kaolaAccessTokenManagerProvider =
                DoubleCheck.provider(KaolaAccessTokenManagerFactory.create(kaolaAccessTokenCacheProvider));
        this.provideKaolaAccessTokenProvider =
                AccessTokenFactory.create(builder.appModule, kaolaAccessTokenManagerProvider);
        // TimestampedParams and SignedParams take the same two inputs, account info and access
        // token. Requests receive these providers themselves rather than values, so each get()
        // goes back through the factories.
        this.provideKradioParamsProvider =
                TimestampedParamsFactory.create(
                        builder.appModule, provideProfileProvider, provideKaolaAccessTokenProvider);
        this.provideKaolaParamsProvider =
                SignedParamsFactory.create(
                        builder.appModule, provideProfileProvider, provideKaolaAccessTokenProvider);
        // Device headers used only for InitRequest, built from the Application and the account
        // info.
        this.provideKaoloInitParamsProvider =
                DeviceHeadersFactory.create(
                        builder.appModule, applicationProvider, provideProfileProvider);
        // Passes the repository provider as a raw Provider again. InitRequest_Factory is unscoped,
        // and OpenSDK reaches it only through a Lazy, so no InitRequest is built until that Lazy
        // is first read.
        this.initRequestProvider =
                InitRequest_Factory.create(
                        (Provider) repositoryManagerProvider,
                        retrofitUrlManagerProvider,
                        provideKradioParamsProvider,
                        provideKaolaParamsProvider,
                        provideProfileProvider,
                        provideGsonProvider,
                        kaolaAccessTokenManagerProvider,
                        provideKaoloInitParamsProvider);
        // Unscoped login-session cache; its only reader is LoginManagerFactory, which is memoized
        // on the next statement.
        this.qQMusicAccessTokenCacheProvider =
                AccountManagerFactory.create(
                        applicationProvider, provideGsonProvider, LoginSessionFactory.getInstance());
        this.qQMusicAccessTokenManagerProvider =
                DoubleCheck.provider(
                        LoginManagerFactory.create(qQMusicAccessTokenCacheProvider));
        // Signer built from the Application and SignerInfoFactory's instance, memoized for the
        // component.
        this.qQMusicProfileMangerProvider =
                DoubleCheck.provider(
                        RequestSignerFactory.create(applicationProvider, SignerInfoFactory.getInstance()));
        // Stored directly because application() and the MusicPlayerManager injector hand out the
        // object itself, not a provider. It runs inside the constructor, so it is set before
        // build() returns.
        this.application = builder.application;
    }

    /**
     * Fills an existing OpenSDK; all of the wiring happens in injectOpenSDK.
     */
    @Override
    public final void inject(OpenSDK openSDK) {
        injectOpenSDK(openSDK);
    }

    private Application application;

    @Override
    public Application application() {
        return application;
    }

    /**
     * Each call returns a new SessionComponentImpl. It has no fields of its own, and every heavy
     * object its injectors use comes from this component's memoized providers.
     */
    @Override
    public SessionComponent getSessionComponent() {
        return new SessionComponentImpl();
    }

    private final class SessionComponentImpl implements SessionComponent {

        /**
         * A new injector per call, so each one gets its own ParamsModule and parameter factories.
         */
        @Override
        public MusicPlayerManagerInjector getMusicPlayerManagerInjector() {
            return new MusicPlayerManagerInjectorImpl();
        }

        @Override
        public RequestInjector getRequestInjector() {
            return new RequestInjectorImpl();
        }

        /**
         * Builds QQMusicRequest instances for MusicPlayerManager. Its five parameter factories
         * belong to this injector alone, while the login and signer managers they read come from
         * the component.
         */
        private final class MusicPlayerManagerInjectorImpl implements MusicPlayerManagerInjector {
            private ParamsModule paramsModule;

            private BaseParamsFactory baseParams;

            private AppParamsFactory appParams;

            private WxLoginParamsFactory wxLoginParams;

            private QqLoginParamsFactory qqLoginParams;

            private QqBindParamsFactory qqBindParams;

            private MusicPlayerManagerInjectorImpl() {
                initInjectors();
            }

            /**
             * baseParams is created first because the other four factories all take it. appParams
             * reads the signer, and the other three read the shared LoginManager.
             */
            private void initInjectors() {
                this.paramsModule = new ParamsModule();
                this.baseParams = BaseParamsFactory.create(paramsModule);
                this.appParams =
                        AppParamsFactory.create(
                                paramsModule, qQMusicProfileMangerProvider, baseParams);
                this.wxLoginParams =
                        WxLoginParamsFactory.create(
                                paramsModule, qQMusicAccessTokenManagerProvider, baseParams);
                this.qqLoginParams =
                        QqLoginParamsFactory.create(
                                paramsModule, qQMusicAccessTokenManagerProvider, baseParams);
                this.qqBindParams =
                        QqBindParamsFactory.create(
                                paramsModule, qQMusicAccessTokenManagerProvider, baseParams);
            }

            /**
             * Creates a fresh QQMusicRequest on every call and fills it before handing it over, so
             * two MusicPlayerManagers never share one request object. The Application is the same
             * instance that was passed to the builder.
             */
            @Override
            public void injectMusicPlayerManager(MusicPlayerManager musicPlayerManager) {
                QQMusicRequest qQMusicRequest =
                        QQMusicRequest_Factory.newQQMusicRequest();
                injectQQMusicRequest(qQMusicRequest);
                MusicPlayerManager_MembersInjector.injectMMusicRequest(
                        musicPlayerManager, qQMusicRequest);
                MusicPlayerManager_MembersInjector.injectMApplication(
                        musicPlayerManager, DaggerAppComponent.this.application);
            }

            private QQMusicRequest getQQMusicRequest() {
                return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
            }

            /**
             * Injects the base-class fields first, then QQMusicRequest's own. The repository and
             * URL managers are resolved now with get(), and the two parameter providers are handed
             * over as providers. Everything else is wrapped in DoubleCheck.lazy, which resolves
             * once on first get(): for memoized providers that yields the component-wide instance,
             * while for unscoped factories such as appParams each request keeps its own first
             * value.
             */
            private QQMusicRequest injectQQMusicRequest(QQMusicRequest qQMusicRequest) {
                BaseRequest_MembersInjector.injectMRepositoryManager(
                        qQMusicRequest, DaggerAppComponent.this.repositoryManagerProvider.get());
                BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                        qQMusicRequest, DaggerAppComponent.this.retrofitUrlManagerProvider.get());
                BaseRequest_MembersInjector.injectMKradioParams(
                        qQMusicRequest, DaggerAppComponent.this.provideKradioParamsProvider);
                BaseRequest_MembersInjector.injectMKaolaParams(
                        qQMusicRequest, DaggerAppComponent.this.provideKaolaParamsProvider);
                BaseRequest_MembersInjector.injectMProfileLazy(
                        qQMusicRequest, DoubleCheck.lazy(DaggerAppComponent.this.provideProfileProvider));
                BaseRequest_MembersInjector.injectMGsonLazy(
                        qQMusicRequest, DoubleCheck.lazy(DaggerAppComponent.this.provideGsonProvider));
                BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                        qQMusicRequest,
                        DoubleCheck.lazy(DaggerAppComponent.this.kaolaAccessTokenManagerProvider));
                QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
                        qQMusicRequest, DoubleCheck.lazy(appParams));
                QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
                        qQMusicRequest, DoubleCheck.lazy(wxLoginParams));
                QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
                        qQMusicRequest, DoubleCheck.lazy(qqLoginParams));
                QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
                        qQMusicRequest, DoubleCheck.lazy(qqBindParams));
                QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
                        qQMusicRequest,
                        DoubleCheck.lazy(DaggerAppComponent.this.qQMusicAccessTokenManagerProvider));
                return qQMusicRequest;
            }

            /**
             * Same wiring as injectMusicPlayerManager, but it builds the request through
             * getQQMusicRequest and returns the manager.
             */
            private MusicPlayerManager injectMembers(MusicPlayerManager musicPlayerManager) {
                MusicPlayerManager_MembersInjector.injectMMusicRequest(
                        musicPlayerManager, getQQMusicRequest());
                MusicPlayerManager_MembersInjector.injectMApplication(
                        musicPlayerManager, DaggerAppComponent.this.application);
                return musicPlayerManager;
            }
        }

        /**
         * Injects requests that already exist and holds no parameter factories; the QQMusicRequest
         * case goes to a separate injector built on each call.
         */
        private final class RequestInjectorImpl implements RequestInjector {
            @Override
            public QQMusicRequestInjector getQQMusicRequestInjector() {
                return new QQMusicRequestInjectorImpl();
            }

            /**
             * Java picks the overload by the static type of the argument. An InitRequest held in a
             * BaseRequest variable lands here and gets only the seven base fields, not
             * mKaolaInitParams.
             */
            @Override
            public void inject(BaseRequest baseRequest) {
                injectBaseRequest(baseRequest);
            }

            @Override
            public void inject(InitRequest initRequest) {
                injectInitRequest(initRequest);
            }

            /**
             * The same seven base fields as every other request injector, with the repository and
             * URL managers resolved at injection time.
             */
            private BaseRequest injectBaseRequest(BaseRequest baseRequest) {
                BaseRequest_MembersInjector.injectMRepositoryManager(
                        baseRequest, DaggerAppComponent.this.repositoryManagerProvider.get());
                BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                        baseRequest, DaggerAppComponent.this.retrofitUrlManagerProvider.get());
                BaseRequest_MembersInjector.injectMKradioParams(
                        baseRequest, DaggerAppComponent.this.provideKradioParamsProvider);
                BaseRequest_MembersInjector.injectMKaolaParams(
                        baseRequest, DaggerAppComponent.this.provideKaolaParamsProvider);
                BaseRequest_MembersInjector.injectMProfileLazy(
                        baseRequest, DoubleCheck.lazy(DaggerAppComponent.this.provideProfileProvider));
                BaseRequest_MembersInjector.injectMGsonLazy(
                        baseRequest, DoubleCheck.lazy(DaggerAppComponent.this.provideGsonProvider));
                BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                        baseRequest,
                        DoubleCheck.lazy(DaggerAppComponent.this.kaolaAccessTokenManagerProvider));
                return baseRequest;
            }

            /**
             * Repeats the base fields in the same order, then adds the device-header provider that
             * only InitRequest receives.
             */
            private InitRequest injectInitRequest(InitRequest instance) {
                BaseRequest_MembersInjector.injectMRepositoryManager(
                        instance, DaggerAppComponent.this.repositoryManagerProvider.get());
                BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                        instance, DaggerAppComponent.this.retrofitUrlManagerProvider.get());
                BaseRequest_MembersInjector.injectMKradioParams(
                        instance, DaggerAppComponent.this.provideKradioParamsProvider);
                BaseRequest_MembersInjector.injectMKaolaParams(
                        instance, DaggerAppComponent.this.provideKaolaParamsProvider);
                BaseRequest_MembersInjector.injectMProfileLazy(
                        instance, DoubleCheck.lazy(DaggerAppComponent.this.provideProfileProvider));
                BaseRequest_MembersInjector.injectMGsonLazy(
                        instance, DoubleCheck.lazy(DaggerAppComponent.this.provideGsonProvider));
                BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                        instance,
                        DoubleCheck.lazy(DaggerAppComponent.this.kaolaAccessTokenManagerProvider));
                InitRequest_MembersInjector.injectMKaolaInitParams(
                        instance, DaggerAppComponent.this.provideKaoloInitParamsProvider);
                return instance;
            }

            /**
             * Mirrors the player injector's parameter wiring but fills a QQMusicRequest the caller
             * already created. Every getQQMusicRequestInjector call produces a new instance with
             * fresh parameter factories.
             */
            private final class QQMusicRequestInjectorImpl implements QQMusicRequestInjector {
                private ParamsModule paramsModule;

                private BaseParamsFactory baseParams;

                private AppParamsFactory appParams;

                private WxLoginParamsFactory wxLoginParams;

                private QqLoginParamsFactory qqLoginParams;

                private QqBindParamsFactory qqBindParams;

                private QQMusicRequestInjectorImpl() {
                    initInjectors();
                }

                /**
                 * Same order constraint as the player injector: baseParams comes first because the
                 * four other factories depend on it.
                 */
                private void initInjectors() {
                    this.paramsModule = new ParamsModule();
                    this.baseParams = BaseParamsFactory.create(paramsModule);
                    this.appParams =
                            AppParamsFactory.create(
                                    paramsModule, qQMusicProfileMangerProvider, baseParams);
                    this.wxLoginParams =
                            WxLoginParamsFactory.create(
                                    paramsModule, qQMusicAccessTokenManagerProvider, baseParams);
                    this.qqLoginParams =
                            QqLoginParamsFactory.create(
                                    paramsModule, qQMusicAccessTokenManagerProvider, baseParams);
                    this.qqBindParams =
                            QqBindParamsFactory.create(
                                    paramsModule, qQMusicAccessTokenManagerProvider, baseParams);
                }

                @Override
                public void inject(QQMusicRequest qQMusicRequest) {
                    injectQQMusicRequest(qQMusicRequest);
                }

                /**
                 * Same field list as the player injector's version; only the parameter factories
                 * differ, since each injector owns its own set.
                 */
                private QQMusicRequest injectQQMusicRequest(QQMusicRequest qQMusicRequest) {
                    BaseRequest_MembersInjector.injectMRepositoryManager(
                            qQMusicRequest, DaggerAppComponent.this.repositoryManagerProvider.get());
                    BaseRequest_MembersInjector.injectMRetrofitUrlManager(
                            qQMusicRequest, DaggerAppComponent.this.retrofitUrlManagerProvider.get());
                    BaseRequest_MembersInjector.injectMKradioParams(
                            qQMusicRequest, DaggerAppComponent.this.provideKradioParamsProvider);
                    BaseRequest_MembersInjector.injectMKaolaParams(
                            qQMusicRequest, DaggerAppComponent.this.provideKaolaParamsProvider);
                    BaseRequest_MembersInjector.injectMProfileLazy(
                            qQMusicRequest,
                            DoubleCheck.lazy(DaggerAppComponent.this.provideProfileProvider));
                    BaseRequest_MembersInjector.injectMGsonLazy(
                            qQMusicRequest, DoubleCheck.lazy(DaggerAppComponent.this.provideGsonProvider));
                    BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
                            qQMusicRequest,
                            DoubleCheck.lazy(DaggerAppComponent.this.kaolaAccessTokenManagerProvider));
                    QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
                            qQMusicRequest, DoubleCheck.lazy(appParams));
                    QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
                            qQMusicRequest, DoubleCheck.lazy(wxLoginParams));
                    QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
                            qQMusicRequest, DoubleCheck.lazy(qqLoginParams));
                    QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
                            qQMusicRequest, DoubleCheck.lazy(qqBindParams));
                    QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
                            qQMusicRequest,
                            DoubleCheck.lazy(DaggerAppComponent.this.qQMusicAccessTokenManagerProvider));
                    return qQMusicRequest;
                }
            }
        }
    }

    /**
     * initRequest is injected as a Lazy, so no InitRequest is created at injection time. The four
     * managers are resolved immediately and, being memoized, are the same objects the request
     * injectors use.
     */
    private OpenSDK injectOpenSDK(OpenSDK instance) {
        OpenSdkMembersInjector.injectInitRequest(
                instance, DoubleCheck.lazy(initRequestProvider));
        OpenSdkMembersInjector.injectProfileManager(
                instance, kaolaProfileManagerProvider.get());
        OpenSdkMembersInjector.injectAccessTokenManager(
                instance, kaolaAccessTokenManagerProvider.get());
        OpenSdkMembersInjector.injectSessionManager(
                instance, qQMusicAccessTokenManagerProvider.get());
        OpenSdkMembersInjector.injectAppConfig(
                instance, qQMusicProfileMangerProvider.get());
        return instance;
    }

    /**
     * Collects the modules and the Application before construction. The setters reject null at
     * once through Preconditions.checkNotNull, while an Application that was never set is caught
     * only in build().
     */
    private static final class Builder implements AppComponent.Builder {
        private ApiModule networkModule;

        private RequestParamsModule appModule;

        private Application application;

        /**
         * Missing modules get no-argument defaults, but the Application has no default, so build()
         * throws IllegalStateException with the message "android.app.Application must be set".
         * Nothing in this builder assigns appModule, so it is always a fresh RequestParamsModule.
         */
        @Override
        public AppComponent build() {
            if (networkModule == null) {
                this.networkModule = new ApiModule();
            }
            if (appModule == null) {
                this.appModule = new RequestParamsModule();
            }
            if (application == null) {
                throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
            }
            return new DaggerAppComponent(this);
        }

        @Override
        public AppComponent.Builder setNetworkModule(ApiModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        @Override
        public AppComponent.Builder setApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        /**
         * Private variants of the setters that return the concrete Builder type, with the same
         * null check.
         */
        private Builder withNetworkModule(ApiModule networkModule) {
            this.networkModule = Preconditions.checkNotNull(networkModule);
            return this;
        }

        private Builder withApplication(Application application) {
            this.application = Preconditions.checkNotNull(application);
            return this;
        }

        private Builder() {
        }
    }
}
