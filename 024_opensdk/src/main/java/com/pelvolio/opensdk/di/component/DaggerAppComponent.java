/*
 * Implements AppComponent by wiring its whole object graph in code. builder() returns a builder
 * that requires an Application and an SdkConfig; build() creates default modules and calls the
 * constructor, and initialize() creates every app-level provider once, in dependency order. The
 * inject methods copy values from those providers into fields of OpenSDK and AccessTokenManager.
 * The session, request and player injectors are inner classes that read the outer provider fields
 * directly. So anything memoized with DoubleCheck is one instance shared by all of them for as
 * long as this component lives.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDKMembersInjector;
import com.pelvolio.opensdk.SdkConfig;
import com.pelvolio.opensdk.account.profile.KaolaProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.KaolaProfileParamsFactory;
import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileParamsFactory;
import com.pelvolio.opensdk.account.token.AccessTokenCache;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManagerMembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheMembersInjector;
import com.pelvolio.opensdk.account.token.KaolaTokenCacheFactory;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheMembersInjector;
import com.pelvolio.opensdk.account.token.QQMusicTokenCacheFactory;
import com.pelvolio.opensdk.account.token.SharedPreferencesAccessTokenStore;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseApiMembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequestMembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequestFactory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequestMembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicTokenInterceptorFactory;
import com.pelvolio.opensdk.di.module.AccessTokenFactory;
import com.pelvolio.opensdk.di.module.AccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.AccountInfoFactory;
import com.pelvolio.opensdk.di.module.ApiParamsModule;
import com.pelvolio.opensdk.di.module.BaseParamsFactory;
import com.pelvolio.opensdk.di.module.CategoryMemberTypeAdapterFactoryFactory;
import com.pelvolio.opensdk.di.module.CategoryTypeAdapterFactoryFactory;
import com.pelvolio.opensdk.di.module.ColumnGrpTypeAdapterFactoryFactory;
import com.pelvolio.opensdk.di.module.ColumnMemberTypeAdapterFactoryFactory;
import com.pelvolio.opensdk.di.module.DomainConfigFactory;
import com.pelvolio.opensdk.di.module.ErrorHandlerFactory;
import com.pelvolio.opensdk.di.module.ErrorHandlerListFactory;
import com.pelvolio.opensdk.di.module.GsonFactory;
import com.pelvolio.opensdk.di.module.HttpInterceptorFactory;
import com.pelvolio.opensdk.di.module.HttpUrlFactory;
import com.pelvolio.opensdk.di.module.KaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.KaolaParamsFactory;
import com.pelvolio.opensdk.di.module.KradioParamsFactory;
import com.pelvolio.opensdk.di.module.KradioSubscribeParamsFactory;
import com.pelvolio.opensdk.di.module.NetworkModule;
import com.pelvolio.opensdk.di.module.OkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.OkHttpClientFactory;
import com.pelvolio.opensdk.di.module.OpenKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.ParamsMapFactory;
import com.pelvolio.opensdk.di.module.QqLoginParamsFactory;
import com.pelvolio.opensdk.di.module.QqRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.RequestFactoryFactory;
import com.pelvolio.opensdk.di.module.RequestLevelFactory;
import com.pelvolio.opensdk.di.module.RetrofitFactory;
import com.pelvolio.opensdk.di.module.VoiceSearchParamsFactory;
import com.pelvolio.opensdk.di.module.WxLoginParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.CoreInterceptor;
import com.pelvolio.opensdk.http.core.CoreInterceptorFactory;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandlerFactory;
import com.pelvolio.opensdk.http.core.HttpLoggerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerBase;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManagerFactory;
import com.pelvolio.opensdk.http.error.ErrorHandler;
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
 * Every provider field is written once by the constructor through initialize and then read by each
 * inject path. Fields wrapped in DoubleCheck.provider hold one instance per component; the others
 * go back to their factory on each get().
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;
  /**
   * The same Application that applicationProvider wraps, kept as a plain field for application(),
   * the token cache factories and the player injector.
   */
  private Application application;
  private Provider<ProfileManager> kaolaProfileManagerProvider;
  private Provider<QQMusicProfileManager> qQMusicProfileMangerProvider;
  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;
  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;
  private Provider<Gson> provideGsonProvider;
  /**
   * Cache configuration that RequestFactoryFactory builds from the application; the repository
   * manager is its only consumer.
   */
  private Provider<Cache.CacheConfig> provideCacheFactoryProvider;
  /**
   * The fields typed as concrete factories from here on are not wrapped in DoubleCheck, so each
   * get() on them calls that factory again instead of returning a cached value.
   */
  private DomainConfigFactory provideDomainsProvider;
  private AccountInfoFactory provideProfileProvider;
  private KaolaAccessTokenFactory provideKaolaAccessTokenProvider;
  private KradioParamsFactory provideKradioParamsProvider;
  private KaolaParamsFactory provideKaolaParamsProvider;
  private OpenKaolaParamsFactory provideOpenKaolaParamsProvider;
  private VoiceSearchParamsFactory provideVoiceSearchParamsProvider;
  private KradioSubscribeParamsFactory provideSubscribeParamsProvider;
  /**
   * Maps a parameter qualifier such as "open_kaola" to a provider of that parameter map. Because
   * the values are providers, a parameter set is only computed when its entry is asked for.
   */
  private Provider<Map<String, Provider<Map<String, String>>>> paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;
  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;
  private Provider<HttpHandler> httpHandlerProvider;
  private Provider<LogLevel.RequestLevel> providePrintHttpLogLevelProvider;
  private Provider<CoreInterceptor> requestInterceptorProvider;
  private HttpInterceptorFactory provideHttpHandlerInterceptorProvider;
  private QQMusicTokenInterceptorFactory qQMusicTokenInterceptorProvider;
  /**
   * Extra OkHttp interceptors, built from a single provider: the QQMusic token interceptor.
   */
  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;
  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;
  private Provider<OkHttpClient> provideOkHttpClientProvider;
  private Provider<HttpUrl> provideApiUrlProvider;
  private Provider<Retrofit> provideRetrofitProvider;
  private Provider<Set<ErrorHandler>> setOfResponseErrorListenerProvider;
  private Provider<List<ErrorHandler>> provideResponseErrorListenersProvider;
  private Provider<RepositoryManagerBase> repositoryManagerProvider;
  private KaoloInitParamsFactory provideKaoloInitParamsProvider;

  @SuppressWarnings("unchecked")
  private void initialize(final AppComponentBuilderImpl builder) {
    // InstanceFactory wraps the application, already null-checked by build(), so factories can
    // take it as a Provider.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Both profile managers are per-component singletons and read the application through
    // applicationProvider.
    this.kaolaProfileManagerProvider = DoubleCheck.provider(KaolaProfileManagerFactory.create(applicationProvider, KaolaProfileParamsFactory.create()));
    this.qQMusicProfileMangerProvider = DoubleCheck.provider(QQMusicProfileManagerFactory.create(applicationProvider, QQMusicProfileParamsFactory.create()));
    // This provider takes no inputs here; inject(AccessTokenManager) below is what supplies the
    // manager's token cache map.
    this.provideAccessTokenManagerProvider = DoubleCheck.provider(AccessTokenManagerFactory.create());
    this.application = builder.application;
    // SetFactory.builder(4, 0) expects four single-element providers and no collection providers.
    // Here those are the four type adapter factories, and the resulting set is handed to
    // GsonFactory.
    this.setOfTypeAdapterFactoryProvider = ((Provider) SetFactory.<TypeAdapterFactory>builder(4, 0).addProvider(CategoryTypeAdapterFactoryFactory.create()).addProvider(CategoryMemberTypeAdapterFactoryFactory.create()).addProvider(ColumnGrpTypeAdapterFactoryFactory.create()).addProvider(ColumnMemberTypeAdapterFactoryFactory.create()).build());
    // Gson is memoized, so the adapter set is read once, when Gson is first needed.
    this.provideGsonProvider = DoubleCheck.provider(GsonFactory.create(builder.networkModule, setOfTypeAdapterFactoryProvider));
    this.provideCacheFactoryProvider = DoubleCheck.provider(RequestFactoryFactory.create(applicationProvider));
    // builder.appModule is one ApiParamsModule instance, and every parameter factory below shares
    // it.
    this.provideDomainsProvider = DomainConfigFactory.create(builder.appModule);
    this.provideProfileProvider = AccountInfoFactory.create(builder.appModule, kaolaProfileManagerProvider);
    // The Kaola access token comes from the singleton AccessTokenManager and, together with the
    // account info, feeds both the Kradio and the Kaola params.
    this.provideKaolaAccessTokenProvider = KaolaAccessTokenFactory.create(builder.appModule, provideAccessTokenManagerProvider);
    this.provideKradioParamsProvider = KradioParamsFactory.create(builder.appModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider = KaolaParamsFactory.create(builder.appModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // The OpenKaola, voice search and subscribe params are all derived from the Kaola params, so
    // they see the same profile and token inputs.
    this.provideOpenKaolaParamsProvider = OpenKaolaParamsFactory.create(builder.appModule, provideKaolaParamsProvider);
    this.provideVoiceSearchParamsProvider = VoiceSearchParamsFactory.create(builder.appModule, provideKaolaParamsProvider);
    this.provideSubscribeParamsProvider = KradioSubscribeParamsFactory.create(builder.appModule, provideKaolaParamsProvider);
    // These four keys are the only parameter sets in the map RetrofitUrlManager receives. Adding a
    // set takes both a new factory field and a put with its key, and builder(4) is sized for
    // exactly these entries.
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider = ((Provider) MapProviderFactory.<String, Map<String, String>>builder(4).put("kradio_user", provideKradioParamsProvider).put("open_kaola", provideOpenKaolaParamsProvider).put("voice_search", provideVoiceSearchParamsProvider).put("kradio_subscribe", provideSubscribeParamsProvider).build());
    // The URL manager combines domains, keyed params and account info. It is memoized, so every
    // BaseApi-style injection below gets the same instance.
    this.retrofitUrlManagerProvider = DoubleCheck.provider(RetrofitUrlManagerFactory.create(provideDomainsProvider, paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider, provideProfileProvider));
    this.httpHandlerProvider = DoubleCheck.provider(HttpHandlerFactory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider = DoubleCheck.provider(RequestLevelFactory.create());
    // The core interceptor and the handler interceptor factory both take the one memoized
    // HttpHandler, so both receive the same handler instance.
    this.requestInterceptorProvider = DoubleCheck.provider(CoreInterceptorFactory.create(httpHandlerProvider, HttpLoggerFactory.create(), providePrintHttpLogLevelProvider));
    this.provideHttpHandlerInterceptorProvider = HttpInterceptorFactory.create(httpHandlerProvider);
    // The QQMusic token interceptor draws on the same singleton AccessTokenManager that OpenSDK
    // and the requests receive.
    this.qQMusicTokenInterceptorProvider = QQMusicTokenInterceptorFactory.create(provideAccessTokenManagerProvider);
    this.httpInterceptorSetOfInterceptorProvider = ((Provider) SetFactory.<Interceptor>builder(1, 0).addProvider(qQMusicTokenInterceptorProvider).build());
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(OkHttpClientBuilderFactory.create(builder.networkModule, (Provider) requestInterceptorProvider, provideHttpHandlerInterceptorProvider, httpInterceptorSetOfInterceptorProvider));
    // The OkHttpClient.Builder is memoized and turned into one memoized client, so all Retrofit
    // calls share that client.
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.networkModule, provideOkHttpClientBuilderProvider));
    this.provideApiUrlProvider = DoubleCheck.provider(HttpUrlFactory.create());
    // Retrofit joins the shared client, the base HttpUrl and Gson; it is the only consumer of
    // provideApiUrlProvider.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.networkModule, provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
    // The error handler set holds a single ErrorHandler, and ErrorHandlerListFactory turns it into
    // the memoized list the repository manager receives.
    this.setOfResponseErrorListenerProvider = ((Provider) SetFactory.<ErrorHandler>builder(1, 0).addProvider(ErrorHandlerFactory.create()).build());
    this.provideResponseErrorListenersProvider = DoubleCheck.provider(ErrorHandlerListFactory.create(setOfResponseErrorListenerProvider));
    // The repository manager closes the chain of cache config, Retrofit and error handlers, and
    // every request injection below receives this one instance.
    this.repositoryManagerProvider = DoubleCheck.provider(RepositoryManagerFactory.create(provideCacheFactoryProvider, provideRetrofitProvider, provideResponseErrorListenersProvider));
    // The Kaolo init params are read only by InitRequest injection, and nothing in initialize
    // depends on them.
    this.provideKaoloInitParamsProvider = KaoloInitParamsFactory.create(builder.appModule, applicationProvider, provideProfileProvider);
  }

  @SuppressWarnings("unchecked")
  private SharedPreferencesAccessTokenStore getKaolaAccessTokenCache() {
    return injectKaolaAccessTokenCache(KaolaTokenCacheFactory.create(application));
  }

  @SuppressWarnings("unchecked")
  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(QQMusicTokenCacheFactory.create(application));
  }

  /**
   * Builds a two-entry map keyed "token_kaola" and "token_qq_music". Both getters run again, so
   * each call yields a new map whose caches come from new factory calls.
   */
  private Map<String, AccessTokenCache> getAccessTokenQualifierMapOfStringAndITokenCache() {
    return MapBuilder.<String, AccessTokenCache>newMapBuilder(2).put("token_kaola", getKaolaAccessTokenCache()).put("token_qq_music", getQQMusicAccessTokenCache()).build();
  }

  @SuppressWarnings("unchecked")
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDKMembersInjector.injectMProfileManager(instance, kaolaProfileManagerProvider.get());
    OpenSDKMembersInjector.injectMQQMusicProfileManager(instance, qQMusicProfileMangerProvider.get());
    OpenSDKMembersInjector.injectMAccessTokenManager(instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private SharedPreferencesAccessTokenStore injectKaolaAccessTokenCache(
      SharedPreferencesAccessTokenStore instance) {
    KaolaAccessTokenCacheMembersInjector.injectMAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCacheMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  @SuppressWarnings("unchecked")
  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    QQMusicAccessTokenCacheMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCacheMembersInjector.injectMQQMusicAccessToken(instance, new QQMusicAccessToken());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    AccessTokenManagerMembersInjector.injectMTokenCaches(instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  @SuppressWarnings("unchecked")
  private DaggerAppComponent(
      AppComponentBuilderImpl builder) {
    initialize(builder);
  }

  /**
   * Entry point: callers chain setApplication and setSdkConfig, then call build().
   */
  public static AppComponent.Builder builder() {
    return new AppComponentBuilderImpl();
  }

  @Override
  public void inject(OpenSDK openSDK) {
    injectOpenSDK(openSDK);
  }

  @Override
  public void inject(AccessTokenManager tokenManager) {
    injectAccessTokenManager(tokenManager);
  }

  @Override
  public Application application() {
    return application;
  }

  @Override
  public SessionComponent getSessionComponent() {
    return new SessionComponentImpl();
  }

  /**
   * Collects the two bound instances. No setter here assigns the module fields, so build() always
   * creates them with their no-argument constructors before initialize reads them.
   */
  private static final class AppComponentBuilderImpl implements AppComponent.Builder {
    private NetworkModule networkModule;
    private ApiParamsModule appModule;
    private Application application;
    private SdkConfig sdkConfig;

    @Override
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (appModule == null) {
        this.appModule = new ApiParamsModule();
      }
      // Example: builder().setSdkConfig(cfg).build() with no application throws
      // IllegalStateException with "android.app.Application must be set". The application check
      // runs before the SdkConfig check.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (sdkConfig == null) {
        throw new IllegalStateException(SdkConfig.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public AppComponent.Builder setSdkConfig(
        SdkConfig config) {
      // checkNotNull throws NullPointerException at the setter, so a null never reaches build();
      // only a skipped setter trips the checks there.
      this.sdkConfig = Preconditions.checkNotNull(config);
      return this;
    }

    @Override
    public AppComponent.Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }
  }

  /**
   * An inner class, so its injectors can read the outer provider fields. Each call to
   * requestInjector() or playerInjector() returns a new injector.
   */
  private final class SessionComponentImpl implements SessionComponent {
    private SessionComponentImpl() {
    }

    @Override
    public RequestComponent requestInjector() {
      return new SessionRequestInjector();
    }

    @Override
    public PlayerSubcomponent playerInjector() {
      return new PlayerInjector();
    }

    /**
     * Injects BaseApi and InitRequest from the outer providers and opens the QQMusic request
     * injector.
     */
    private final class SessionRequestInjector implements RequestComponent {
      private SessionRequestInjector() {
      }

      @Override
      public void inject(com.pelvolio.opensdk.api.BaseApi request) {
        injectBaseApi(request);
      }

      @Override
      public void inject(InitRequest request) {
        injectInitRequest(request);
      }

      @Override
      public QQMusicRequestSubcomponent qqMusicRequestInjector() {
        return new QQMusicRequestInjector();
      }

      @SuppressWarnings("unchecked")
      private BaseApi injectBaseApi(BaseApi instance) {
        BaseApiMembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseApiMembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        return instance;
      }

      @SuppressWarnings("unchecked")
      private InitRequest injectInitRequest(InitRequest instance) {
        BaseApiMembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseApiMembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        InitRequestMembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Each instance builds its own parameter factories in its constructor, and all of them share
       * one AccessTokenFactory drawn from the singleton token manager.
       */
      private final class QQMusicRequestInjector implements QQMusicRequestSubcomponent {
        private AccessTokenFactory accessTokenFactory;

        private BaseParamsFactory commonParamsFactory;

        private WxLoginParamsFactory wxRefreshFactory;

        private QqLoginParamsFactory qqRefreshFactory;

        private QqRefreshParamsFactory userInfoFactory;

        private QQMusicRequestInjector() {
          initialize3();
        }

        @SuppressWarnings("unchecked")
        private void initialize3() {
          this.accessTokenFactory = AccessTokenFactory.create(provideAccessTokenManagerProvider);
          // The common params combine the QQMusic profile manager, a ParamsMapFactory and the
          // access token factory. The login and refresh factories below each take the token
          // factory and their own ParamsMapFactory.create() result.
          this.commonParamsFactory = BaseParamsFactory.create(qQMusicProfileMangerProvider, ParamsMapFactory.create(), accessTokenFactory);
          this.wxRefreshFactory = WxLoginParamsFactory.create(accessTokenFactory, ParamsMapFactory.create());
          this.qqRefreshFactory = QqLoginParamsFactory.create(accessTokenFactory, ParamsMapFactory.create());
          this.userInfoFactory = QqRefreshParamsFactory.create(accessTokenFactory, ParamsMapFactory.create());
        }

        @Override
        public void inject(QQMusicRequest request) {
          injectQQMusicRequest(request);
        }

        @SuppressWarnings("unchecked")
        private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
          BaseApiMembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
          BaseApiMembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
          BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
          BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
          BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
          QQMusicRequestMembersInjector.injectMQQMusicCommonParams(instance, commonParamsFactory);
          QQMusicRequestMembersInjector.injectMWxRefreshParamsLazy(instance, wxRefreshFactory);
          QQMusicRequestMembersInjector.injectMQQRefreshParamsLazy(instance, qqRefreshFactory);
          // userInfoFactory holds a QqRefreshParamsFactory and is what the request receives as its
          // user info params.
          QQMusicRequestMembersInjector.injectMQQUserInfoParamsLazy(instance, userInfoFactory);
          return instance;
        }
      }
    }

    /**
     * Builds its own copy of the QQMusic parameter factories, separate from any
     * QQMusicRequestInjector, and uses them only for the request it creates for
     * MusicPlayerManager.
     */
    private final class PlayerInjector implements PlayerSubcomponent {
      private AccessTokenFactory accessTokenFactory;

      private BaseParamsFactory commonParamsFactory;

      private WxLoginParamsFactory wxRefreshFactory;

      private QqLoginParamsFactory qqRefreshFactory;

      private QqRefreshParamsFactory userInfoFactory;

      private PlayerInjector() {
        initialize2();
      }

      private QQMusicRequest newQQMusicRequest() {
        // Obtains a QQMusicRequest from QQMusicRequestFactory and injects it with this injector's
        // factories; runs once per inject(MusicPlayerManager).
        return injectQQMusicRequest(QQMusicRequestFactory.newQQMusicRequest());
      }

      @SuppressWarnings("unchecked")
      private void initialize2() {
        this.accessTokenFactory = AccessTokenFactory.create(provideAccessTokenManagerProvider);
        this.commonParamsFactory = BaseParamsFactory.create(qQMusicProfileMangerProvider, ParamsMapFactory.create(), accessTokenFactory);
        this.wxRefreshFactory = WxLoginParamsFactory.create(accessTokenFactory, ParamsMapFactory.create());
        this.qqRefreshFactory = QqLoginParamsFactory.create(accessTokenFactory, ParamsMapFactory.create());
        this.userInfoFactory = QqRefreshParamsFactory.create(accessTokenFactory, ParamsMapFactory.create());
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        injectPlayerManager(musicPlayerManager);
      }

      @SuppressWarnings("unchecked")
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseApiMembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseApiMembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseApiMembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseApiMembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseApiMembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequestMembersInjector.injectMQQMusicCommonParams(instance, commonParamsFactory);
        QQMusicRequestMembersInjector.injectMWxRefreshParamsLazy(instance, wxRefreshFactory);
        QQMusicRequestMembersInjector.injectMQQRefreshParamsLazy(instance, qqRefreshFactory);
        QQMusicRequestMembersInjector.injectMQQUserInfoParamsLazy(instance, userInfoFactory);
        return instance;
      }

      @SuppressWarnings("unchecked")
      private MusicPlayerManager injectPlayerManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, newQQMusicRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
