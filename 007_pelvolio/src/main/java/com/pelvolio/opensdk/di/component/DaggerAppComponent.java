/*
 * Implements AppComponent with Dagger's runtime helpers. The builder checks the bound instances.
 * The constructor then runs initialize() once, which chains every provider field. After that the
 * public methods pull from those fields to fill objects. Providers wrapped in DoubleCheck.provider
 * give one shared instance per component, and the network chain runs from parameter maps and the
 * URL manager through HttpHandler, interceptors, OkHttpClient and Retrofit to the repository
 * manager. The session, request and music-player subcomponents are inner classes that read the
 * outer provider fields, so the objects they inject share the outer component's cached instances.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.SdkConfig;
import com.pelvolio.opensdk.SdkCore;
import com.pelvolio.opensdk.SdkCoreMembersInjector;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.KaolaProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.KaolaProfileFactory;
import com.pelvolio.opensdk.account.profile.ProfileInitializer;
import com.pelvolio.opensdk.account.profile.QQMusicProfileMangerFactory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileFactory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManagerInjector;
import com.pelvolio.opensdk.account.token.ITokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheInjector;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicTokenInterceptor_Factory;
import com.pelvolio.opensdk.di.module.AccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.AccessTokenProviderFactory;
import com.pelvolio.opensdk.di.module.CacheFactoryProviderFactory;
import com.pelvolio.opensdk.di.module.DomainsFactory;
import com.pelvolio.opensdk.di.module.FirstTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.FourthTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.GsonFactory;
import com.pelvolio.opensdk.di.module.HttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.module.KaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.KaolaParamsFactory;
import com.pelvolio.opensdk.di.module.KradioParamsFactory;
import com.pelvolio.opensdk.di.module.LogLevelFactory;
import com.pelvolio.opensdk.di.module.NetworkModule;
import com.pelvolio.opensdk.di.module.OkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.OkHttpClientFactory;
import com.pelvolio.opensdk.di.module.OpenKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.ParamsModule;
import com.pelvolio.opensdk.di.module.ProfileProviderFactory;
import com.pelvolio.opensdk.di.module.QQMusicCommonParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicQQRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicSignerFactory;
import com.pelvolio.opensdk.di.module.QQMusicUserInfoParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicWxRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.ResponseErrorListenerFactory;
import com.pelvolio.opensdk.di.module.ResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.RetrofitFactory;
import com.pelvolio.opensdk.di.module.SecondTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.SubscribeParamsFactory;
import com.pelvolio.opensdk.di.module.ThirdTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.ApiUrlFactory;
import com.pelvolio.opensdk.di.module.VoiceSearchParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandlerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerInterface;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RequestInterceptorFactory;
import com.pelvolio.opensdk.http.core.RequestLevelFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManagerFactory;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.log.LogLevel;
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

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Each field is assigned once, in initialize(), and only read after that. The object graph is
 * fixed for the life of this component.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Holds the same object as the builder's application. It is read directly by the token-cache
   * helpers, application() and the music-player injection.
   */
  private Application application;

  private Provider<Application> applicationProvider;

  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  /**
   * The QQ music profile manager, exposed under the ProfileInitializer type. The same cached
   * instance goes to SdkCore as its profile initializer and to every QQ music common-params
   * factory.
   */
  private Provider<ProfileInitializer> qQMusicProfileMangerProvider;

  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache.CacheFactory> provideCacheFactoryProvider;

  /**
   * This field and the parameter factories below it are kept without a DoubleCheck wrapper, so
   * this class caches none of their results. Each one carries the builder's ParamsModule.
   */
  private DomainsFactory provideDomainsProvider;

  private ProfileProviderFactory provideProfileProvider;

  private KaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private KradioParamsFactory provideKradioParamsProvider;

  private KaolaParamsFactory provideKaolaParamsProvider;

  private OpenKaolaParamsFactory provideOpenKaolaParamsProvider;

  private VoiceSearchParamsFactory provideVoiceSearchParamsProvider;

  private SubscribeParamsFactory provideSubscribeParamsProvider;

  /**
   * Maps a qualifier name to a provider of a string-to-string parameter map. The values stay
   * providers, so a consumer can call get() when it needs a map instead of getting fixed values at
   * wiring time.
   */
  private Provider<Map<String, Provider<Map<String, String>>>>
      paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<LogLevel.RequestLevel> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private HttpHandlerInterceptorFactory provideHttpHandlerInterceptorProvider;

  private QQMusicTokenInterceptor_Factory qQMusicTokenInterceptorProvider;

  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  private Provider<RepositoryManagerInterface> repositoryManagerProvider;

  /**
   * Handed to InitRequest as a provider, not as a built value.
   */
  private KaoloInitParamsFactory provideKaoloInitParamsProvider;

  /**
   * initialize() must finish before any other method runs, because all the injection helpers read
   * the provider fields it sets.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Entry point. Callers must set the application and sdkConfig on the returned builder before
   * build().
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new KaolaAccessTokenCache on every call from the stored application. It then gives
   * the cache a new KaolaAccessToken and a lazy Gson, so Gson is only built when the cache first
   * uses it.
   */
  private KaolaAccessTokenCache getKaolaAccessTokenCache() {
    return injectKaolaAccessTokenCache(
        KaolaAccessTokenCacheFactory.newKaolaAccessTokenCache(application));
  }

  /**
   * Same pattern as the Kaola cache: a new cache on each call, a fresh QQMusicAccessToken and a
   * lazy handle to the shared Gson.
   */
  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(
        QQMusicAccessTokenCacheFactory.newQQMusicAccessTokenCache(application));
  }

  /**
   * Builds a two-entry map keyed "token_kaola" and "token_qq_music". It is called only from
   * injectAccessTokenManager, so every inject(AccessTokenManager) call gives that manager two
   * newly built caches.
   */
  private Map<String, ITokenCache> getAccessTokenQualifierMapOfStringAndITokenCache() {
    return MapBuilder.<String, ITokenCache>newMapBuilder(2)
        .put("token_kaola", getKaolaAccessTokenCache())
        .put("token_qq_music", getQQMusicAccessTokenCache())
        .build();
  }

  /**
   * Order matters. Each provider is built from fields assigned above it, so moving a line before
   * one of its inputs would pass a null field into a factory. The unchecked warning comes from the
   * raw Provider cast used for the request interceptor.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Wraps the bound Application as a provider that always returns that one object. The builder
    // has already rejected null.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Both profile managers are built from the application provider plus a profile factory and
    // cached once per component. SdkCore and the QQ music params therefore see the same manager
    // objects.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            KaolaProfileManagerFactory.create(
                applicationProvider, KaolaProfileFactory.create()));
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            QQMusicProfileMangerFactory.create(
                applicationProvider, QQMusicProfileFactory.create()));
    // One cached AccessTokenManager feeds SdkCore, the Kaola token provider, the QQ music token
    // interceptor, every request's lazy token manager and the QQ music access-token providers.
    this.provideAccessTokenManagerProvider =
        DoubleCheck.provider(AccessTokenManagerFactory.create());
    this.application = builder.application;
    // The builder is sized for four single providers and zero collection providers. The four type
    // adapter factories are combined into one set that Gson receives.
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(FirstTypeAdapterFactory.create())
            .addProvider(SecondTypeAdapterFactory.create())
            .addProvider(ThirdTypeAdapterFactory.create())
            .addProvider(FourthTypeAdapterFactory.create())
            .build();
    // Gson is built once from NetworkModule and the adapter set. Token caches and requests get it
    // through DoubleCheck.lazy, so it is not built until one of them first asks for it.
    this.provideGsonProvider =
        DoubleCheck.provider(
            GsonFactory.create(builder.networkModule, setOfTypeAdapterFactoryProvider));
    // The cache factory depends only on the application and is created once for the repository
    // manager.
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(CacheFactoryProviderFactory.create(applicationProvider));
    this.provideDomainsProvider = DomainsFactory.create(builder.paramsModule);
    this.provideProfileProvider =
        ProfileProviderFactory.create(builder.paramsModule, kaolaProfileManagerProvider);
    // The Kaola access token is read through the shared token manager. It is not cached here, so
    // each get() asks the module again.
    this.provideKaolaAccessTokenProvider =
        KaolaAccessTokenFactory.create(
            builder.paramsModule, provideAccessTokenManagerProvider);
    // The Kradio and Kaola parameter maps are both derived from the profile and the Kaola access
    // token.
    this.provideKradioParamsProvider =
        KradioParamsFactory.create(
            builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        KaolaParamsFactory.create(
            builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // The open-Kaola, voice-search and subscribe parameter factories all start from the Kaola
    // parameter provider. Each get() on them pulls a new get() of the Kaola parameters.
    this.provideOpenKaolaParamsProvider =
        OpenKaolaParamsFactory.create(builder.paramsModule, provideKaolaParamsProvider);
    this.provideVoiceSearchParamsProvider =
        VoiceSearchParamsFactory.create(builder.paramsModule, provideKaolaParamsProvider);
    this.provideSubscribeParamsProvider =
        SubscribeParamsFactory.create(builder.paramsModule, provideKaolaParamsProvider);
    // Registers exactly four named parameter providers: "kradio_user", "open_kaola",
    // "voice_search" and "kradio_subscribe". The initial capacity of 4 matches that count.
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider =
        MapProviderFactory.<String, Map<String, String>>builder(4)
            .put("kradio_user", provideKradioParamsProvider)
            .put("open_kaola", provideOpenKaolaParamsProvider)
            .put("voice_search", provideVoiceSearchParamsProvider)
            .put("kradio_subscribe", provideSubscribeParamsProvider)
            .build();
    // The URL manager is cached once and combines the domains, the named parameter map and the
    // profile. Both HttpHandler and every request reach the same instance.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(
            RetrofitUrlManagerFactory.create(
                provideDomainsProvider,
                paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider,
                provideProfileProvider));
    // HttpHandler is built on top of the cached URL manager. It feeds both the request interceptor
    // and the HTTP handler interceptor.
    this.httpHandlerProvider =
        DoubleCheck.provider(HttpHandlerFactory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(LogLevelFactory.create());
    // The request interceptor is cached and takes the HTTP handler, a request level and the
    // printed log level.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptorFactory.create(
                httpHandlerProvider,
                RequestLevelFactory.create(),
                providePrintHttpLogLevelProvider));
    this.provideHttpHandlerInterceptorProvider =
        HttpHandlerInterceptorFactory.create(httpHandlerProvider);
    // The QQ music token interceptor reads the shared token manager. It is the only member of the
    // interceptor set below, declared with one provider and zero collections.
    this.qQMusicTokenInterceptorProvider =
        QQMusicTokenInterceptor_Factory.create(provideAccessTokenManagerProvider);
    this.httpInterceptorSetOfInterceptorProvider =
        SetFactory.<Interceptor>builder(1, 0).addProvider(qQMusicTokenInterceptorProvider).build();
    // The raw Provider cast drops the generic type so the cached RequestInterceptor provider fits
    // the factory's parameter. The client builder then receives that interceptor, the HTTP handler
    // interceptor and the interceptor set.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            OkHttpClientBuilderFactory.create(
                builder.networkModule,
                (Provider) requestInterceptorProvider,
                provideHttpHandlerInterceptorProvider,
                httpInterceptorSetOfInterceptorProvider));
    // The OkHttpClient is built once from the cached builder. Because both are cached, every
    // Retrofit get() sees the same client.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                builder.networkModule, provideOkHttpClientBuilderProvider));
    this.provideApiUrlProvider = DoubleCheck.provider(ApiUrlFactory.create());
    // Retrofit combines the client, the base URL and Gson, and is cached. Its first get() is what
    // forces the client, the builder and the interceptors into existence.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                provideApiUrlProvider,
                provideGsonProvider));
    // A set holding one error listener is turned into a cached list before the repository manager
    // receives it.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ResponseErrorListener>builder(1, 0)
            .addProvider(ResponseErrorListenerFactory.create())
            .build();
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            ResponseErrorListenersFactory.create(setOfResponseErrorListenerProvider));
    // The repository manager sits at the end of the network chain. Request injection casts it to
    // the concrete class, and its first get() builds Retrofit and the cache factory.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManagerFactory.create(
                provideCacheFactoryProvider,
                provideRetrofitProvider,
                provideResponseErrorListenersProvider));
    // Init parameters come from the application and the profile, and are left uncached.
    this.provideKaoloInitParamsProvider =
        KaoloInitParamsFactory.create(
            builder.paramsModule, applicationProvider, provideProfileProvider);
  }

  /**
   * Delegates to the helper that sets SdkCore's profile manager, profile initializer and token
   * manager.
   */
  @Override
  public void inject(SdkCore sdkCore) {
    injectKradioSDK(sdkCore);
  }

  @Override
  public void inject(AccessTokenManager tokenManager) {
    injectAccessTokenManager(tokenManager);
  }

  @Override
  public Application application() {
    return application;
  }

  /**
   * Returns a new session object on every call. It holds no state of its own and reads the outer
   * providers, so the instances it injects are shared across sessions.
   */
  @Override
  public SessionComponent getSessionComponent() {
    return new SessionComponentImpl();
  }

  /**
   * Each get() on a DoubleCheck provider builds its object on the first call and returns that same
   * object afterward. Repeated injection of SdkCore therefore always gets the same three managers.
   */
  private SdkCore injectKradioSDK(SdkCore instance) {
    SdkCoreMembersInjector.injectProfileManager(instance, kaolaProfileManagerProvider.get());
    SdkCoreMembersInjector.injectProfileInitializer(instance, qQMusicProfileMangerProvider.get());
    SdkCoreMembersInjector.injectTokenManager(instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  /**
   * The order of the two injections is independent, because neither injected value reads the
   * other.
   */
  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    KaolaAccessTokenCacheInjector.injectKaolaAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCacheInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    QQMusicAccessTokenCacheInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCacheInjector.injectQQMusicAccessToken(
        instance, new QQMusicAccessToken());
    return instance;
  }

  /**
   * The token manager receives its caches only through this call. Until inject(AccessTokenManager)
   * runs, the shared manager's cache map is not set by this component.
   */
  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    AccessTokenManagerInjector.injectTokenCaches(
        instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  /**
   * Collects the two bound instances and two optional modules that initialize() reads.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private ParamsModule paramsModule;

    private Application application;

    private SdkConfig sdkConfig;

    private Builder() {}

    /**
     * The modules fall back to new instances. A missing Application or SdkConfig instead stops the
     * build with IllegalStateException naming the missing class.
     */
    @Override
    public AppComponent build() {
      // Modules without state are created on demand; bound instances are required.
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (paramsModule == null) {
        this.paramsModule = new ParamsModule();
      }
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (sdkConfig == null) {
        throw new IllegalStateException(SdkConfig.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null is rejected here
      // rather than at build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder sdkConfig(SdkConfig config) {
      this.sdkConfig = Preconditions.checkNotNull(config);
      return this;
    }
  }

  /**
   * A non-static inner class, so it and its nested injectors read the outer component's provider
   * fields directly.
   */
  private final class SessionComponentImpl implements SessionComponent {
    private SessionComponentImpl() {}

    /**
     * A new request injector on every call. All of them draw on the same outer cached objects.
     */
    @Override
    public RequestComponent requestComponent() {
      return new RequestInjector();
    }

    @Override
    public MusicPlayerComponent musicPlayerComponent() {
      return new MusicPlayerInjector();
    }

    /**
     * Fills BaseRequest subclasses with the network objects. Its QQ music child adds QQ-specific
     * parameter factories.
     */
    private final class RequestInjector implements RequestComponent {
      private RequestInjector() {}

      @Override
      public void inject(BaseRequest baseRequest) {
        injectBaseRequest(baseRequest);
      }

      @Override
      public void inject(InitRequest initRequest) {
        injectInitRequest(initRequest);
      }

      @Override
      public QQMusicRequestComponent qqMusicRequestComponent() {
        return new QQMusicRequestInjector();
      }

      /**
       * Repository and URL managers are set as built values right away. Profile, Gson and token
       * manager are wrapped in Lazy, so they are only resolved when the request first uses them.
       * The repository provider is typed to the interface while the field takes RepositoryManager,
       * hence the cast.
       */
      private BaseRequest injectBaseRequest(BaseRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, (RepositoryManager) repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(
            instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Sets the same five base fields as injectBaseRequest, then adds the init-params factory
       * itself. InitRequest therefore calls get() for its parameters rather than receiving a fixed
       * map.
       */
      private InitRequest injectInitRequest(InitRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, (RepositoryManager) repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(
            instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        InitRequest_MembersInjector.injectMKaolaInitParams(
            instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Each instance builds its own set of QQ music parameter factories, so every
       * qqMusicRequestComponent() call yields separate factory objects over the same shared token
       * manager and profile manager.
       */
      private final class QQMusicRequestInjector implements QQMusicRequestComponent {
        private AccessTokenProviderFactory accessTokenProvider;

        private QQMusicCommonParamsFactory commonParams;

        private QQMusicWxRefreshParamsFactory wxRefreshParams;

        private QQMusicQQRefreshParamsFactory qqRefreshParams;

        private QQMusicUserInfoParamsFactory userInfoParams;

        private QQMusicRequestInjector() {
          initialize();
        }

        /**
         * The access-token provider must be assigned first, because the common, WeChat-refresh,
         * QQ-refresh and user-info factories all take it as input. Each of them also gets its own
         * signer factory from a separate create() call.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
          this.accessTokenProvider =
              AccessTokenProviderFactory.create(provideAccessTokenManagerProvider);
          this.commonParams =
              QQMusicCommonParamsFactory.create(
                  qQMusicProfileMangerProvider,
                  QQMusicSignerFactory.create(),
                  accessTokenProvider);
          this.wxRefreshParams =
              QQMusicWxRefreshParamsFactory.create(
                  accessTokenProvider, QQMusicSignerFactory.create());
          this.qqRefreshParams =
              QQMusicQQRefreshParamsFactory.create(
                  accessTokenProvider, QQMusicSignerFactory.create());
          this.userInfoParams =
              QQMusicUserInfoParamsFactory.create(
                  accessTokenProvider, QQMusicSignerFactory.create());
        }

        @Override
        public void inject(QQMusicRequest qqMusicRequest) {
          injectQQMusicRequest(qqMusicRequest);
        }

        /**
         * Applies the five base request fields first, then hands the four QQ music parameter
         * factories to the request. The request can then ask for parameters on demand.
         */
        private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
          BaseRequest_MembersInjector.injectMRepositoryManager(
              instance, (RepositoryManager) repositoryManagerProvider.get());
          BaseRequest_MembersInjector.injectMRetrofitUrlManager(
              instance, retrofitUrlManagerProvider.get());
          BaseRequest_MembersInjector.injectMProfileLazy(
              instance, DoubleCheck.lazy(provideProfileProvider));
          BaseRequest_MembersInjector.injectMGsonLazy(
              instance, DoubleCheck.lazy(provideGsonProvider));
          BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
              instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(instance, commonParams);
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
              instance, wxRefreshParams);
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
              instance, qqRefreshParams);
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
              instance, userInfoParams);
          return instance;
        }
      }
    }

    /**
     * Repeats the QQ music parameter setup of QQMusicRequestInjector, because the music player
     * needs a fully injected QQMusicRequest and builds one itself.
     */
    private final class MusicPlayerInjector implements MusicPlayerComponent {
      private AccessTokenProviderFactory accessTokenProvider;

      private QQMusicCommonParamsFactory commonParams;

      private QQMusicWxRefreshParamsFactory wxRefreshParams;

      private QQMusicQQRefreshParamsFactory qqRefreshParams;

      private QQMusicUserInfoParamsFactory userInfoParams;

      private MusicPlayerInjector() {
        initialize();
      }

      /**
       * Creates a new QQMusicRequest and injects it before returning. It is called once per music
       * player injection.
       */
      private QQMusicRequest createQQMusicRequest() {
        return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.accessTokenProvider =
            AccessTokenProviderFactory.create(provideAccessTokenManagerProvider);
        this.commonParams =
            QQMusicCommonParamsFactory.create(
                qQMusicProfileMangerProvider,
                QQMusicSignerFactory.create(),
                accessTokenProvider);
        this.wxRefreshParams =
            QQMusicWxRefreshParamsFactory.create(
                accessTokenProvider, QQMusicSignerFactory.create());
        this.qqRefreshParams =
            QQMusicQQRefreshParamsFactory.create(
                accessTokenProvider, QQMusicSignerFactory.create());
        this.userInfoParams =
            QQMusicUserInfoParamsFactory.create(
                accessTokenProvider, QQMusicSignerFactory.create());
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        injectMusicPlayerManager(musicPlayerManager);
      }

      /**
       * Same field order and sources as the request-side QQ music injection. Changes to one copy
       * have to be mirrored in the other to keep both requests wired alike.
       */
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, (RepositoryManager) repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(
            instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(instance, commonParams);
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
            instance, wxRefreshParams);
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
            instance, qqRefreshParams);
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
            instance, userInfoParams);
        return instance;
      }

      /**
       * Every player injection gets its own new QQMusicRequest, while the Application is the outer
       * component's single stored object.
       */
      private MusicPlayerManager injectMusicPlayerManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, createQQMusicRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
