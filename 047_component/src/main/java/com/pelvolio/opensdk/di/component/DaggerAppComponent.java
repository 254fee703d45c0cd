/*
 * Builds the SDK's object graph with Dagger and hands its objects to the SDK entry point, the
 * token manager, API requests and the music player manager. A builder collects the Application and
 * SDK config, and the constructor then wires every provider once. Providers wrapped in DoubleCheck
 * build their object on the first get and return that same instance for the component's life; bare
 * factory fields build a fresh value on every get. The HTTP stack is assembled bottom-up: domains,
 * profile and parameter maps feed the URL manager, which feeds the handler, the interceptors, the
 * OkHttp client, Retrofit and finally the repository manager. Session-level injectors are inner
 * classes that read the outer component's providers, so they share its memoized objects.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDK_MembersInjector;
import com.pelvolio.opensdk.SdkConfig;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.KaolaProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.KaolaProfileStoreFactory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileStoreFactory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager_MembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequestFactory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicTokenInterceptorFactory;
import com.pelvolio.opensdk.di.module.AccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.ApiUrlFactory;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.CacheFactory;
import com.pelvolio.opensdk.di.module.DomainsFactory;
import com.pelvolio.opensdk.di.module.GsonFactory;
import com.pelvolio.opensdk.di.module.GsonTypeAdapterFactoryA;
import com.pelvolio.opensdk.di.module.GsonTypeAdapterFactoryB;
import com.pelvolio.opensdk.di.module.GsonTypeAdapterFactoryC;
import com.pelvolio.opensdk.di.module.GsonTypeAdapterFactoryD;
import com.pelvolio.opensdk.di.module.HttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.module.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.KaolaParamsFactory;
import com.pelvolio.opensdk.di.module.KaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.KradioParamsFactory;
import com.pelvolio.opensdk.di.module.OkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.OkHttpClientFactory;
import com.pelvolio.opensdk.di.module.OpenKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.PrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.module.ProfileFactory;
import com.pelvolio.opensdk.di.module.QQMusicCommonParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicTokenFactory;
import com.pelvolio.opensdk.di.module.QQRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.QQUserInfoParamsFactory;
import com.pelvolio.opensdk.di.module.ResponseErrorListenerFactory;
import com.pelvolio.opensdk.di.module.ResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.RetrofitFactory;
import com.pelvolio.opensdk.di.module.ServiceModule;
import com.pelvolio.opensdk.di.module.SubscribeParamsFactory;
import com.pelvolio.opensdk.di.module.VoiceSearchParamsFactory;
import com.pelvolio.opensdk.di.module.WxRefreshParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandlerFactory;
import com.pelvolio.opensdk.http.core.HttpLoggerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerInterface;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RequestInterceptorFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManagerFactory;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
import dagger.internal.MapProviderFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Every provider field is assigned once, inside initialize, during construction; none may be read
 * before the constructor returns.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the builder's Application so that factories needing a Provider of it can share the same
   * instance.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized, so there is one Kaola profile manager per component; the profile provider below
   * reads from it.
   */
  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  /**
   * Memoized QQ Music profile manager; only the QQ Music common-params factories in the session
   * injectors use it.
   */
  private Provider<QQMusicProfileManager> qQMusicProfileMangerProvider;

  /**
   * One AccessTokenManager per component; the same instance reaches OpenSDK, the Kaola and QQ
   * Music token factories, the token interceptor and every request, so any state it holds is
   * shared.
   */
  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache.Factory> provideCacheFactoryProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  /**
   * Unscoped factory: each get asks ServiceModule again instead of caching the result.
   */
  private DomainsFactory provideDomainsProvider;

  private ProfileFactory provideProfileProvider;

  private KaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private KradioParamsFactory provideKradioParamsProvider;

  private KaolaParamsFactory provideKaolaParamsProvider;

  private OpenKaolaParamsFactory provideOpenKaolaParamsProvider;

  private VoiceSearchParamsFactory provideVoiceSearchParamsProvider;

  private SubscribeParamsFactory provideSubscribeParamsProvider;

  private KaoloInitParamsFactory provideKaoloInitParamsProvider;

  /**
   * Holds providers rather than values, so each parameter map is computed when it is looked up,
   * not when this map is built.
   */
  private Provider<Map<String, Provider<Map<String, String>>>>
      paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<RequestInterceptor.PrintHttpLogLevel> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  /**
   * Plain Application kept for direct use by the token caches, the application() accessor and the
   * player manager injector.
   */
  private Application application;

  /**
   * build has already checked the required inputs, so builder.application is non-null here.
   */
  private DaggerAppComponent(Builder builder) {  initialize(builder);
 }

   /**
    * Builds a new cache on every call, with nothing memoized; Gson arrives as a lazy handle, so
    * creating the cache does not force Gson to be built.
    */
   private KaolaAccessTokenCache getKaolaAccessTokenCache() {
      Application application = this.application;
      return injectKaolaAccessTokenCache(new KaolaAccessTokenCache(application));
    }

  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
      Application application = this.application;
      return injectQQMusicAccessTokenCache(new QQMusicAccessTokenCache(application));
    }

  /**
   * Each call creates two fresh caches, one under "token_kaola" and one under "token_qq_music";
   * the capacity of 2 matches those two entries.
   */
  private Map<String, TokenCache> getAccessTokenQualifierMapOfStringAndITokenCache() {
      return MapBuilder.<String, TokenCache>newMapBuilder(2)
          .put("token_kaola", getKaolaAccessTokenCache())
          .put("token_qq_music", getQQMusicAccessTokenCache())
          .build();
    }

  /**
   * Callers must set both application and sdkConfig before build, or build throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder(); }

  /**
   * Assignment order matters: each create call captures the field values passed to it at that
   * moment, so every provider must be assigned before any factory that takes it. A null captured
   * here would only fail later, when get is called.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) { this.applicationProvider = InstanceFactory.create(builder.application);
    this.kaolaProfileManagerProvider = DoubleCheck.provider(KaolaProfileManagerFactory.create(applicationProvider, KaolaProfileStoreFactory.create()));
    this.qQMusicProfileMangerProvider = DoubleCheck.provider(QQMusicProfileManagerFactory.create(applicationProvider, QQMusicProfileStoreFactory.create()));
    this.provideAccessTokenManagerProvider = DoubleCheck.provider(AccessTokenManagerFactory.create());
    // Must be set before any token cache is built, because getKaolaAccessTokenCache and
    // getQQMusicAccessTokenCache read this field.
    this.application = builder.application;
    // AppModule builds Gson from a set of four type adapter factories; builder(4, 0) reserves four
    // single-element providers and no collection providers. The result is memoized, so every lazy
    // Gson handle resolves to the same instance.
    this.provideGsonProvider =
        DoubleCheck.provider(
            GsonFactory.create(
                builder.appModule,
                (Provider<Set<TypeAdapterFactory>>)
                    SetFactory.<TypeAdapterFactory>builder(4, 0)
                        .addProvider(GsonTypeAdapterFactoryB.create())
                        .addProvider(GsonTypeAdapterFactoryA.create())
                        .addProvider(GsonTypeAdapterFactoryC.create())
                        .addProvider(GsonTypeAdapterFactoryD.create())
                        .build()));
    // Memoized cache factory built from the Application; the repository manager is its only
    // consumer here.
    this.provideCacheFactoryProvider = DoubleCheck.provider(CacheFactory.create(applicationProvider));
    // The single error listener goes into a one-element set, which the module turns into a list;
    // memoized, so the list is built only once.
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            ResponseErrorListenersFactory.create(
                SetFactory.<ResponseErrorListener>builder(1, 0)
                    .addProvider(ResponseErrorListenerFactory.create())
                    .build()));
    this.provideDomainsProvider = DomainsFactory.create(builder.serviceModule);
    // The profile comes from the Kaola profile manager. Because this provider is unscoped, each
    // get produces the profile again.
    this.provideProfileProvider = ProfileFactory.create(builder.serviceModule, kaolaProfileManagerProvider);
    this.provideKaolaAccessTokenProvider =
        KaolaAccessTokenFactory.create(builder.serviceModule, provideAccessTokenManagerProvider);
    // Both Kradio and Kaola params combine the profile with the Kaola token. The open,
    // voice-search and subscribe params that follow each take the Kaola params provider as their
    // input.
    this.provideKradioParamsProvider =
        KradioParamsFactory.create(
            builder.serviceModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        KaolaParamsFactory.create(
            builder.serviceModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideOpenKaolaParamsProvider =
        OpenKaolaParamsFactory.create(builder.serviceModule, provideKaolaParamsProvider);
    this.provideVoiceSearchParamsProvider =
        VoiceSearchParamsFactory.create(builder.serviceModule, provideKaolaParamsProvider);
    this.provideSubscribeParamsProvider =
        SubscribeParamsFactory.create(builder.serviceModule, provideKaolaParamsProvider);
    // Request parameter providers, keyed by parameter qualifier
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider =
        MapProviderFactory.<String, Map<String, String>>builder(4)
            .put("kradio_user", provideKradioParamsProvider)
            .put("open_kaola", provideOpenKaolaParamsProvider)
            .put("voice_search", provideVoiceSearchParamsProvider)
            .put("kradio_subscribe", provideSubscribeParamsProvider)
            .build();
    // Receives the domains, the qualifier-to-params map and the profile. Memoized, so the handler
    // and every request share a single URL manager.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(
            RetrofitUrlManagerFactory.create(
                provideDomainsProvider,
                paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider,
                provideProfileProvider));
    // Depends on the URL manager, so it must be assigned after it.
    this.httpHandlerProvider = DoubleCheck.provider(HttpHandlerFactory.create(retrofitUrlManagerProvider));
    // Memoized log level, read by the request interceptor together with a logger from
    // HttpLoggerFactory.
    this.providePrintHttpLogLevelProvider = DoubleCheck.provider(PrintHttpLogLevelFactory.create());
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptorFactory.create(
                httpHandlerProvider,
                HttpLoggerFactory.create(),
                providePrintHttpLogLevelProvider));
    // A one-element set holding the QQ Music token interceptor, which reads from the shared token
    // manager; the raw casts bridge the factory's declared type to Provider of Interceptor.
    this.httpInterceptorSetOfInterceptorProvider =
        (Provider) SetFactory.<Interceptor>builder(1, 0)
            .addProvider((Provider) QQMusicTokenInterceptorFactory.create(provideAccessTokenManagerProvider))
            .build();
    // The client builder receives the logging request interceptor, an interceptor around the HTTP
    // handler and the extra interceptor set, so all three must exist before this point.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            OkHttpClientBuilderFactory.create(
                builder.appModule,
                (Provider) requestInterceptorProvider,
                HttpHandlerInterceptorFactory.create(httpHandlerProvider),
                httpInterceptorSetOfInterceptorProvider));
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(builder.appModule, provideOkHttpClientBuilderProvider));
    // Retrofit combines the memoized client, a base URL from ApiUrlFactory (memoized inline
    // because no field holds it) and the shared Gson.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.appModule,
                provideOkHttpClientProvider,
                DoubleCheck.provider(ApiUrlFactory.create()),
                provideGsonProvider));
    // Top of the chain: the first get builds Retrofit, the client, the interceptors and the URL
    // manager if they do not exist yet.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManagerFactory.create(
                provideCacheFactoryProvider,
                provideResponseErrorListenersProvider,
                provideRetrofitProvider));
    // Only injectInit uses this provider. It is unscoped, so InitRequest receives a provider whose
    // every get recomputes the init params from the Application and the profile.
    this.provideKaoloInitParamsProvider =
        KaoloInitParamsFactory.create(
            builder.serviceModule, applicationProvider, provideProfileProvider);
  }

  @Override
  public void inject(OpenSDK openSDK) {
    // Fills OpenSDK's members from the component's memoized providers.
    injectOpenSDK(openSDK);
  }

  @Override
  public void inject(AccessTokenManager tokenManager) {
    // Each call gives the manager a freshly built pair of token caches.
    injectAccessTokenManager(tokenManager);
  }

  @Override
  public Application application() {
    // Returns the stored Application rather than going through applicationProvider; both hold the
    // builder's instance.
    return application;
  }

  @Override
  public SessionComponent getSessionComponent() {
    // Creates a new, stateless session component on each call; its injectors use the outer
    // providers, so memoized objects are shared across sessions.
    return new SessionComponentImpl();
  }

  /**
   * The get calls force the two profile managers and the token manager to be created on the first
   * injection.
   */
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDK_MembersInjector.injectKaolaProfileManager(instance, kaolaProfileManagerProvider.get());
    OpenSDK_MembersInjector.injectQQMusicProfileManager(instance, qQMusicProfileMangerProvider.get());
    OpenSDK_MembersInjector.injectAccessTokenManager(instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  /**
   * Each cache gets its own new KaolaAccessToken. The lazy Gson wraps the memoized provider, so
   * all caches resolve to one Gson.
   */
  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    KaolaAccessTokenCache_MembersInjector.injectKaolaAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCache_MembersInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  /**
   * Same pattern as the Kaola cache: a fresh QQMusicAccessToken per cache and a lazy handle to the
   * shared Gson.
   */
  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    QQMusicAccessTokenCache_MembersInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCache_MembersInjector.injectQQMusicAccessToken(instance, new QQMusicAccessToken());
    return instance;
  }

  /**
   * Replaces the manager's cache map with newly built caches each time it runs.
   */
  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    AccessTokenManager_MembersInjector.injectTokenCaches(instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  /**
   * Has no fields of its own; each accessor returns a new injector.
   */
  private final class SessionComponentImpl implements SessionComponent {
    private SessionComponentImpl() { }

    @Override
    public ApiInjector apiInjector() {
      return new ApiInjectorImpl();
    }

    @Override
    public PlayerManagerInjector playerManagerInjector() {
      return new PlayerManagerInjectorImpl();
    }

    /**
     * Stateless apart from the outer providers; each qqMusicRequestInjector call builds a separate
     * QQ Music injector.
     */
    private final class ApiInjectorImpl implements ApiInjector {
      private ApiInjectorImpl() { }

      @Override
      public void inject(BaseRequest request) {
        injectBase(request);
      }

      @Override
      public void inject(InitRequest request) {
        injectInit(request);
      }

      @Override
      public QQMusicRequestInjector qqMusicRequestInjector() {
        return new QQMusicRequestInjectorImpl();
      }

      /**
       * The repository and URL managers are fetched eagerly, which builds the whole HTTP stack on
       * the first request injected. Profile, Gson and token manager come as lazy handles; because
       * the profile provider is unscoped, each request's handle computes its profile once on first
       * use and then keeps it.
       */
      private BaseRequest injectBase(BaseRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, (RepositoryManagerInterface) repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Performs the same five base injections as injectBase and then adds the init params
       * provider, so InitRequest's base members match those of any other request.
       */
      private InitRequest injectInit(InitRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, (RepositoryManagerInterface) repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        InitRequest_MembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Each instance builds its own set of unscoped QQ Music parameter factories over the shared
       * token manager and QQ Music profile manager.
       */
      private final class QQMusicRequestInjectorImpl implements QQMusicRequestInjector {
        private QQMusicTokenFactory qqMusicToken;

        private QQMusicCommonParamsFactory qQMusicCommonParameterProvider;

        private WxRefreshParamsFactory wxRefreshParameterProvider;

        private QQRefreshParamsFactory qQRefreshParameterProvider;

        private QQUserInfoParamsFactory qQUserInfoParameterProvider;

        private QQMusicRequestInjectorImpl() {   initialize(); }
        /**
         * One token factory feeds all four parameter factories; QQMusicParamsFactory.create() is
         * called once for each of them.
         */
        private void initialize() {
          this.qqMusicToken = QQMusicTokenFactory.create(provideAccessTokenManagerProvider);
          this.qQMusicCommonParameterProvider =
              QQMusicCommonParamsFactory.create(
                  qQMusicProfileMangerProvider, QQMusicParamsFactory.create(), qqMusicToken);
          this.wxRefreshParameterProvider =
              WxRefreshParamsFactory.create(qqMusicToken, QQMusicParamsFactory.create());
          this.qQRefreshParameterProvider =
              QQRefreshParamsFactory.create(qqMusicToken, QQMusicParamsFactory.create());
          this.qQUserInfoParameterProvider =
              QQUserInfoParamsFactory.create(qqMusicToken, QQMusicParamsFactory.create());
        }

        @Override
        public void inject(QQMusicRequest request) {
          injectRequest(request);
        }

        /**
         * The four QQ Music parameter factories are passed as they are, not wrapped in
         * DoubleCheck, so every get on them builds fresh parameters from the current token.
         */
        private QQMusicRequest injectRequest(QQMusicRequest instance) {
          BaseRequest_MembersInjector.injectMRepositoryManager(instance, (RepositoryManagerInterface) repositoryManagerProvider.get());
          BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
          BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
          BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
          BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(instance, qQMusicCommonParameterProvider);
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, wxRefreshParameterProvider);
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, qQRefreshParameterProvider);
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, qQUserInfoParameterProvider);
          return instance;
        }
      }
    }

    /**
     * Repeats the QQ Music parameter wiring of the request injector so that it can build and fill
     * the player manager's request itself.
     */
    private final class PlayerManagerInjectorImpl implements PlayerManagerInjector {
      private QQMusicTokenFactory qqMusicToken;

      private QQMusicCommonParamsFactory qQMusicCommonParameterProvider;

      private WxRefreshParamsFactory wxRefreshParameterProvider;

      private QQRefreshParamsFactory qQRefreshParameterProvider;

      private QQUserInfoParamsFactory qQUserInfoParameterProvider;

      private PlayerManagerInjectorImpl() {   initialize(); }
      private void initialize() {
        this.qqMusicToken = QQMusicTokenFactory.create(provideAccessTokenManagerProvider);
        this.qQMusicCommonParameterProvider =
            QQMusicCommonParamsFactory.create(
                qQMusicProfileMangerProvider, QQMusicParamsFactory.create(), qqMusicToken);
        this.wxRefreshParameterProvider =
            WxRefreshParamsFactory.create(qqMusicToken, QQMusicParamsFactory.create());
        this.qQRefreshParameterProvider =
            QQRefreshParamsFactory.create(qqMusicToken, QQMusicParamsFactory.create());
        this.qQUserInfoParameterProvider =
            QQUserInfoParamsFactory.create(qqMusicToken, QQMusicParamsFactory.create());
      }

      /**
       * Each call yields a new QQMusicRequest with all members injected.
       */
      private QQMusicRequest createRequest() {
        return injectRequest(QQMusicRequestFactory.newQQMusicRequest());
      }

      @Override
      public void inject(MusicPlayerManager manager) {
        injectManager(manager);
      }

      /**
       * Identical to QQMusicRequestInjectorImpl.injectRequest, but it uses this injector's own
       * parameter factories.
       */
      private QQMusicRequest injectRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, (RepositoryManagerInterface) repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(instance, qQMusicCommonParameterProvider);
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, wxRefreshParameterProvider);
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, qQRefreshParameterProvider);
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, qQUserInfoParameterProvider);
        return instance;
      }

      /**
       * Each injection gives the manager a freshly created request, plus the component's
       * Application.
       */
      private MusicPlayerManager injectManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, createRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }

  /**
   * Only build, application and sdkConfig are shown; the two modules are created in build when
   * absent.
   */
  private static final class Builder implements AppComponent.Builder {
    private AppModule appModule;

    private ServiceModule serviceModule;

    private Application application;

    private SdkConfig sdkConfig;

    private Builder() {  }

    @Override
    public AppComponent build() {
      if (appModule == null) {
      this.appModule = new AppModule();
    }
      if (this.serviceModule == null) {
      this.serviceModule = new ServiceModule();
    }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");      }
      if (this.sdkConfig == null) {
        throw new IllegalStateException(SdkConfig.class.getCanonicalName() + " must be set");      }
      return new DaggerAppComponent(this);
    }

    @Override
    public AppComponent.Builder application(Application application) {
      // checkNotNull throws on null here, so a null Application fails at this call rather than at
      // build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponent.Builder sdkConfig(SdkConfig sdkConfig) {
      // Also rejects null immediately; the stored config only matters for the presence check in
      // build.
      this.sdkConfig = Preconditions.checkNotNull(sdkConfig);
      return this;
    }
  }
}
