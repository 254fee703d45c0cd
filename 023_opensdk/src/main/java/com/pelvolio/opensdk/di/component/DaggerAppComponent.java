/*
 * Builds and wires the SDK's object graph with Dagger. A Builder takes the Application and
 * supplies default NetworkModule and ProfileModule objects, and the constructor's initialize links
 * the outer provider fields in dependency order. Long-lived objects are wrapped in DoubleCheck, so
 * each is created once per component: the OkHttp client, Gson, Retrofit, RxCache, the repository
 * manager and the managers. Parameter, interceptor and adapter providers call their module on
 * every get. The inject methods then push these objects into OpenSDK, AccessTokenManager, the
 * request classes and MusicPlayerManager, and the inner components read the outer fields directly
 * rather than holding copies.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDKMembersInjector;
import com.pelvolio.opensdk.account.profile.AppInfo;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.KaolaProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.KaolaProfileSource;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileSource;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManagerMembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheMembersInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheMembersInjector;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.di.params.AccessTokenManagerFactory;
import com.pelvolio.opensdk.di.params.ApiUrlFactory;
import com.pelvolio.opensdk.di.params.CacheFactoryModule;
import com.pelvolio.opensdk.di.params.CacheFileFactory;
import com.pelvolio.opensdk.di.params.CategoryMemberTypeAdapterFactory;
import com.pelvolio.opensdk.di.params.CategoryTypeAdapterFactory;
import com.pelvolio.opensdk.di.params.ColumnGrpTypeAdapterFactory;
import com.pelvolio.opensdk.di.params.ColumnMemberTypeAdapterFactory;
import com.pelvolio.opensdk.di.params.ErrorListenerListFactory;
import com.pelvolio.opensdk.di.params.ErrorListenersModule;
import com.pelvolio.opensdk.di.params.GsonFactory;
import com.pelvolio.opensdk.di.params.GsonSpeakerFactory;
import com.pelvolio.opensdk.di.params.HttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.params.KaoloInitParamsFactory;
import com.pelvolio.opensdk.di.params.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.params.KaolaParamsFactory;
import com.pelvolio.opensdk.di.params.KradioParamsFactory;
import com.pelvolio.opensdk.di.params.NetworkModule;
import com.pelvolio.opensdk.di.params.OkHttpClientFactory;
import com.pelvolio.opensdk.di.params.ParamsFactory;
import com.pelvolio.opensdk.di.params.ParamsModule;
import com.pelvolio.opensdk.di.params.PrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.params.ProfileFactory;
import com.pelvolio.opensdk.di.params.ProfileModule;
import com.pelvolio.opensdk.di.params.QQMusicTokenInterceptorFactory;
import com.pelvolio.opensdk.di.params.QQRefreshParamsFactory;
import com.pelvolio.opensdk.di.params.QQSignerFactory;
import com.pelvolio.opensdk.di.params.QQTokenFactory;
import com.pelvolio.opensdk.di.params.QQUserInfoParamsFactory;
import com.pelvolio.opensdk.di.params.RetrofitFactory;
import com.pelvolio.opensdk.di.params.RxCacheFactory;
import com.pelvolio.opensdk.di.params.WxRefreshParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandlerFactory;
import com.pelvolio.opensdk.http.core.HttpLogLevelFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerImpl;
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
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * The constructor is private, so builder() is the only way to get an instance. Every provider
 * field below is assigned once in initialize and only read afterwards, by the inject methods and
 * the inner components.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application handed to the Builder. InstanceFactory returns that same object on every
   * get, so every factory that needs a context shares one instance.
   */
  private Provider<Application> applicationProvider;

  private Provider<Cache.Factory> provideCacheFactoryProvider;

  /**
   * Typed as the concrete factory because it goes straight into SetFactory. It is unscoped, so
   * each set that is built calls the module again.
   */
  private ErrorListenerListFactory provideErrorListenerListProvider;

  private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<RequestInterceptor.LogLevel> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private HttpHandlerInterceptorFactory provideHttpHandlerInterceptorProvider;

  private QQMusicTokenInterceptorFactory provideQQMusicTokenInterceptorProvider;

  /**
   * Set of OkHttp interceptors, rebuilt on each get from its two contributing providers. Only the
   * OkHttp client's provider reads it, and that provider is DoubleCheck-wrapped, so in practice
   * the set is assembled once.
   */
  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private CategoryTypeAdapterFactory provideCategoryTypeFactoryProvider;

  private CategoryMemberTypeAdapterFactory provideCategoryMemberTypeFactoryProvider;

  private ColumnGrpTypeAdapterFactory provideColumnGrpTypeFactoryProvider;

  private ColumnMemberTypeAdapterFactory provideColumnMemberTypeFactoryProvider;

  /**
   * Adapter factories for Gson. Like the interceptor set, it is read only by a scoped provider, so
   * it is effectively built once, when Gson is first needed.
   */
  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<GsonSpeaker> provideGsonSpeakerProvider;

  private Provider<RxCache> provideRxCacheProvider;

  private Provider<RepositoryManagerImpl> repositoryManagerProvider;

  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  private ProfileFactory provideProfileProvider;

  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private KaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private KradioParamsFactory provideKradioParamsProvider;

  private KaolaParamsFactory provideKaolaParamsProvider;

  private KaoloInitParamsFactory provideKaoloInitParamsProvider;

  private InitRequest_Factory initRequestProvider;

  /**
   * Typed as AppInfo. It holds the single QQMusicProfileManagerFactory result, which goes to
   * OpenSDK as its AppInfo and to each ParamsFactory in the inner components.
   */
  private Provider<AppInfo> qQMusicProfileMangerProvider;

  /**
   * Plain copy of the builder's Application, used where a value rather than a Provider is needed:
   * application(), the token caches and MusicPlayerManager.
   */
  private Application application;

  /**
   * All wiring happens here, up front, but no heavy object is built yet, because DoubleCheck
   * providers defer creation until their first get.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Returns a fresh Builder on each call. The application must be set before build, or build
   * throws.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Builds a new KaolaAccessTokenCache for the application and fills its members. Nothing is
   * cached, so each call yields a separate cache with its own new KaolaAccessToken.
   */
  private KaolaAccessTokenCache getKaolaAccessTokenCache() {
    return injectKaolaAccessTokenCache(
        KaolaAccessTokenCacheFactory.create(application));
  }

  /**
   * Same pattern as the Kaola cache: a new cache object, with its own QQMusicAccessToken, on every
   * call.
   */
  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(
        QQMusicAccessTokenCacheFactory.create(application));
  }

  /**
   * Assembles the token-cache map under the keys "token_kaola" and "token_qq_music", sized for
   * exactly those two entries. Both caches are created anew on each call, so two
   * AccessTokenManager injections receive distinct cache objects.
   */
  private Map<String, TokenCache> getAccessTokenQualifierMapOfStringAndITokenCache() {
    return MapBuilder.<String, TokenCache>newMapBuilder(2)
        .put("token_kaola", getKaolaAccessTokenCache())
        .put("token_qq_music", getQQMusicAccessTokenCache())
        .build();
  }

  /**
   * Links the providers in dependency order. Each create call captures fields that were assigned
   * above it, so moving a line above the providers it reads would hand that factory a null field.
   * For example, provideRetrofitProvider needs the OkHttp client, API URL and Gson providers, all
   * of which are set earlier.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider = InstanceFactory.create(builder.application);
    // Scoped with DoubleCheck: the first get calls CacheFactoryModule, and every later get returns
    // that same Cache.Factory.
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(
            CacheFactoryModule.create(builder.networkModule, applicationProvider));
    this.provideErrorListenerListProvider = ErrorListenerListFactory.create(builder.networkModule);
    // builder(1, 0) reserves one individual contribution and no collection contributions, so the
    // error-listener provider is the only source of elements for this set.
    this.setOfResponseErrorListenerProvider =
        (Provider) SetFactory.builder(1, 0).addProvider(provideErrorListenerListProvider).build();
    // The List handed to the repository manager is derived from that set and then cached. After
    // the first get, it does not reflect anything the module would return later.
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            ErrorListenersModule.create(builder.networkModule, setOfResponseErrorListenerProvider));
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(RetrofitUrlManagerFactory.create());
    // HttpHandler receives the same scoped RetrofitUrlManager that requests later get through
    // injectMRetrofitUrlManager, so both refer to one instance.
    this.httpHandlerProvider =
        DoubleCheck.provider(HttpHandlerFactory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(PrintHttpLogLevelFactory.create(builder.networkModule));
    // HttpLogLevelFactory.create() is passed inline rather than stored in a field, because nothing
    // else in this component reads it.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptorFactory.create(
                httpHandlerProvider,
                HttpLogLevelFactory.create(),
                providePrintHttpLogLevelProvider));
    this.provideHttpHandlerInterceptorProvider =
        HttpHandlerInterceptorFactory.create(builder.networkModule, httpHandlerProvider);
    this.provideQQMusicTokenInterceptorProvider =
        QQMusicTokenInterceptorFactory.create(builder.networkModule);
    // Two individual contributions and no collection ones. Because the result is a Set, it keeps a
    // single copy if both providers return equal interceptors.
    this.setOfInterceptorProvider =
        (Provider)
            SetFactory.builder(2, 0)
                .addProvider(provideHttpHandlerInterceptorProvider)
                .addProvider(provideQQMusicTokenInterceptorProvider)
                .build();
    // The raw Provider cast lets the RequestInterceptor provider be passed where the factory
    // declares a different type. The client is built once and then reused by Retrofit.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                (Provider) requestInterceptorProvider, setOfInterceptorProvider));
    this.provideApiUrlProvider =
        DoubleCheck.provider(ApiUrlFactory.create(builder.networkModule));
    this.provideCategoryTypeFactoryProvider =
        CategoryTypeAdapterFactory.create(builder.networkModule);
    this.provideCategoryMemberTypeFactoryProvider =
        CategoryMemberTypeAdapterFactory.create(builder.networkModule);
    this.provideColumnGrpTypeFactoryProvider =
        ColumnGrpTypeAdapterFactory.create(builder.networkModule);
    this.provideColumnMemberTypeFactoryProvider =
        ColumnMemberTypeAdapterFactory.create(builder.networkModule);
    // Four adapter factories feed the Gson instance. Gson is scoped, so these unscoped module
    // methods run only when Gson is first resolved.
    this.setOfTypeAdapterFactoryProvider =
        (Provider)
            SetFactory.builder(4, 0)
                .addProvider(provideCategoryTypeFactoryProvider)
                .addProvider(provideCategoryMemberTypeFactoryProvider)
                .addProvider(provideColumnGrpTypeFactoryProvider)
                .addProvider(provideColumnMemberTypeFactoryProvider)
                .build();
    this.provideGsonProvider =
        DoubleCheck.provider(GsonFactory.create(setOfTypeAdapterFactoryProvider));
    // Retrofit depends on three scoped providers. The first request for it builds the OkHttp
    // client, the base URL and Gson if they do not exist yet.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
    this.provideCacheFileProvider =
        DoubleCheck.provider(
            CacheFileFactory.create(builder.networkModule, applicationProvider));
    // GsonSpeaker reuses the scoped Gson, so RxCache serializes with the same four type adapters
    // that Retrofit uses.
    this.provideGsonSpeakerProvider =
        DoubleCheck.provider(GsonSpeakerFactory.create(provideGsonProvider));
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            RxCacheFactory.create(provideCacheFileProvider, provideGsonSpeakerProvider));
    // One repository manager per component, shared by every request injected through the session,
    // request and player components.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManagerFactory.create(
                applicationProvider,
                provideCacheFactoryProvider,
                provideResponseErrorListenersProvider,
                provideRetrofitProvider,
                provideRxCacheProvider));
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            KaolaProfileManagerFactory.create(
                applicationProvider, KaolaProfileSource.create()));
    // The profile provider is unscoped, so it calls ProfileModule on each get, using the scoped
    // KaolaProfileManager. Requests receive it wrapped in DoubleCheck.lazy, so each request
    // resolves it at most once.
    this.provideProfileProvider =
        ProfileFactory.create(builder.profileModule, kaolaProfileManagerProvider);
    // This scoped AccessTokenManager is the one that OpenSDK, the token and params factories, and
    // every request receive.
    this.provideAccessTokenManagerProvider =
        DoubleCheck.provider(AccessTokenManagerFactory.create());
    this.provideKaolaAccessTokenProvider =
        KaolaAccessTokenFactory.create(builder.profileModule, provideAccessTokenManagerProvider);
    // The Kradio and Kaola params providers take the same inputs. Requests receive them as
    // providers, not values, so each get on the request side calls the module again with the
    // current profile and token.
    this.provideKradioParamsProvider =
        KradioParamsFactory.create(
            builder.profileModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        KaolaParamsFactory.create(
            builder.profileModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // Init params are built from the Application and the profile only; no access token is passed
    // in.
    this.provideKaoloInitParamsProvider =
        KaoloInitParamsFactory.create(
            builder.profileModule, applicationProvider, provideProfileProvider);
    // Unscoped. The repository manager's provider is cast to a raw Provider to match the factory's
    // parameter type.
    this.initRequestProvider =
        InitRequest_Factory.create(
            (Provider) repositoryManagerProvider,
            retrofitUrlManagerProvider,
            provideKradioParamsProvider,
            provideKaolaParamsProvider,
            provideProfileProvider,
            provideGsonProvider,
            provideAccessTokenManagerProvider,
            provideKaoloInitParamsProvider);
    // Scoped, so OpenSDK and every ParamsFactory in the inner components share one AppInfo.
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            QQMusicProfileManagerFactory.create(
                applicationProvider, QQMusicProfileSource.create()));
    // Stored last. The providers above reach the Application through applicationProvider instead
    // of this field.
    this.application = builder.application;
  }

  @Override
  public void inject(OpenSDK openSDK) {
    injectOpenSDK(openSDK);
  }

  /**
   * Sets a freshly built token-cache map on whatever manager is passed in. That manager is not
   * necessarily the scoped instance this component provides.
   */
  @Override
  public void inject(AccessTokenManager accessTokenManager) {
    injectAccessTokenManager(accessTokenManager);
  }

  @Override
  public Application application() {
    return application;
  }

  /**
   * Returns a new SessionComponentImpl on each call. It has no state of its own, so every copy
   * sees the same outer singletons.
   */
  @Override
  public SessionComponent getSessionComponent() {
    return new SessionComponentImpl();
  }

  /**
   * InitRequest is injected as a Lazy, so InitRequest_Factory is not invoked until OpenSDK first
   * calls get, and that Lazy keeps its first result. The three managers are resolved eagerly, and
   * each is a scoped instance.
   */
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDKMembersInjector.injectInitRequest(
        instance, DoubleCheck.lazy(initRequestProvider));
    OpenSDKMembersInjector.injectKaolaProfileManager(
        instance, kaolaProfileManagerProvider.get());
    OpenSDKMembersInjector.injectAppInfo(instance, qQMusicProfileMangerProvider.get());
    OpenSDKMembersInjector.injectAccessTokenManager(instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  /**
   * Gson goes in as a Lazy over the scoped provider, so building a cache does not force Gson into
   * existence. The token object is a plain new instance for each cache.
   */
  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    KaolaAccessTokenCacheMembersInjector.injectKaolaAccessToken(
        instance, new KaolaAccessToken());
    KaolaAccessTokenCacheMembersInjector.injectGson(
        instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  /**
   * Mirrors the Kaola cache injection: Gson is deferred, and the token is a new
   * QQMusicAccessToken.
   */
  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    QQMusicAccessTokenCacheMembersInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCacheMembersInjector.injectQQMusicAccessToken(
        instance, new QQMusicAccessToken());
    return instance;
  }

  /**
   * The map comes from getAccessTokenQualifierMapOfStringAndITokenCache, so each injection creates
   * both caches again.
   */
  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    AccessTokenManagerMembersInjector.injectTokenCacheMap(
        instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  /**
   * The inner classes are non-static, so their methods read the outer provider fields directly and
   * share every outer scoped object.
   */
  private final class SessionComponentImpl implements SessionComponent {
    @Override
    public SessionInjector requestInjector() {
      return new SessionInjectorImpl();
    }

    @Override
    public PlayerComponent playerComponent() {
      return new PlayerComponentImpl();
    }

    /**
     * Fills the BaseRequest members. The repository and URL managers go in as scoped values, the
     * params as live providers, and the profile, Gson and token manager as Lazies. A new Lazy is
     * made per injection, so each request caches its own profile result. Gson and the token
     * manager stay single because their providers are scoped.
     */
    private BaseRequest injectBaseRequest(BaseRequest instance) {
      BaseRequest_MembersInjector.injectMRepositoryManager(
          instance, repositoryManagerProvider.get());
      BaseRequest_MembersInjector.injectMRetrofitUrlManager(
          instance, retrofitUrlManagerProvider.get());
      BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
      BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
      BaseRequest_MembersInjector.injectMProfileLazy(
          instance, DoubleCheck.lazy(provideProfileProvider));
      BaseRequest_MembersInjector.injectMGsonLazy(
          instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
          instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
      return instance;
    }

    /**
     * Repeats the BaseRequest steps, because InitRequest has its own overload, and then adds the
     * init params provider.
     */
    private InitRequest injectInitRequest(InitRequest instance) {
      BaseRequest_MembersInjector.injectMRepositoryManager(
          instance, repositoryManagerProvider.get());
      BaseRequest_MembersInjector.injectMRetrofitUrlManager(
          instance, retrofitUrlManagerProvider.get());
      BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
      BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
      BaseRequest_MembersInjector.injectMProfileLazy(
          instance, DoubleCheck.lazy(provideProfileProvider));
      BaseRequest_MembersInjector.injectMGsonLazy(
          instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
          instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
      InitRequest_MembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
      return instance;
    }

    /**
     * Java picks inject(InitRequest) only when the argument's static type is InitRequest. An
     * InitRequest passed as a BaseRequest gets only the base members and no init params.
     */
    private final class SessionInjectorImpl implements SessionInjector {
      @Override
      public void inject(BaseRequest request) {
        injectBaseRequest(request);
      }

      @Override
      public void inject(InitRequest request) {
        injectInitRequest(request);
      }

      @Override
      public RequestSubcomponent subcomponent() {
        return new RequestSubcomponentImpl();
      }

      /**
       * Each subcomponent() call builds this class with its own ParamsModule and factories. The
       * parameter wiring is per subcomponent, while the base members still come from the outer
       * component.
       */
      private final class RequestSubcomponentImpl implements RequestSubcomponent {
        private ParamsModule qqMusicModule;

        private QQSignerFactory qqSignerFactory;

        private QQTokenFactory qqTokenFactory;

        private ParamsFactory qqCommonParamsFactory;

        private WxRefreshParamsFactory wxRefreshParamsFactory;

        private QQRefreshParamsFactory qqRefreshParamsFactory;

        private QQUserInfoParamsFactory qqUserInfoParamsFactory;

        private RequestSubcomponentImpl() {
          initialize();
        }

        /**
         * After the base members, adds four QQMusicRequest parameter Lazies, each over an unscoped
         * factory, so each request resolves every parameter set at most once, on first use.
         */
        private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
          BaseRequest_MembersInjector.injectMRepositoryManager(
              instance, repositoryManagerProvider.get());
          BaseRequest_MembersInjector.injectMRetrofitUrlManager(
              instance, retrofitUrlManagerProvider.get());
          BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
          BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
          BaseRequest_MembersInjector.injectMProfileLazy(
              instance, DoubleCheck.lazy(provideProfileProvider));
          BaseRequest_MembersInjector.injectMGsonLazy(
              instance, DoubleCheck.lazy(provideGsonProvider));
          BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
              instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
              instance, DoubleCheck.lazy(qqCommonParamsFactory));
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
              instance, DoubleCheck.lazy(wxRefreshParamsFactory));
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
              instance, DoubleCheck.lazy(qqRefreshParamsFactory));
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
              instance, DoubleCheck.lazy(qqUserInfoParamsFactory));
          return instance;
        }

        /**
         * qqSignerFactory and qqTokenFactory must exist before the four params factories that
         * capture them. The token factory reads the outer scoped AccessTokenManager, and
         * ParamsFactory also takes the outer scoped AppInfo.
         */
        private void initialize() {
          // A plain new module, since nothing here can supply one from outside.
          this.qqMusicModule = new ParamsModule();
          this.qqSignerFactory = QQSignerFactory.create(qqMusicModule);
          this.qqTokenFactory =
              QQTokenFactory.create(qqMusicModule, provideAccessTokenManagerProvider);
          this.qqCommonParamsFactory =
              ParamsFactory.create(
                  qqMusicModule, qQMusicProfileMangerProvider, qqSignerFactory, qqTokenFactory);
          this.wxRefreshParamsFactory =
              WxRefreshParamsFactory.create(qqMusicModule, qqTokenFactory, qqSignerFactory);
          this.qqRefreshParamsFactory =
              QQRefreshParamsFactory.create(qqMusicModule, qqTokenFactory, qqSignerFactory);
          this.qqUserInfoParamsFactory =
              QQUserInfoParamsFactory.create(qqMusicModule, qqTokenFactory, qqSignerFactory);
        }

        @Override
        public void inject(QQMusicRequest request) {
          injectQQMusicRequest(request);
        }
      }
    }

    /**
     * Same parameter wiring as the request subcomponent, built anew for each playerComponent()
     * call, so the two never share factory objects.
     */
    private final class PlayerComponentImpl implements PlayerComponent {
      private ParamsModule qqMusicModule;

      private QQSignerFactory qqSignerFactory;

      private QQTokenFactory qqTokenFactory;

      private ParamsFactory qqCommonParamsFactory;

      private WxRefreshParamsFactory wxRefreshParamsFactory;

      private QQRefreshParamsFactory qqRefreshParamsFactory;

      private QQUserInfoParamsFactory qqUserInfoParamsFactory;

      private PlayerComponentImpl() {
        initialize();
      }

      /**
       * Each injection creates a fresh QQMusicRequest, so two managers injected through one player
       * component still hold distinct requests. The Application comes straight from the outer
       * field.
       */
      private MusicPlayerManager injectMusicPlayerManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, newQQMusicRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(
            instance, DaggerAppComponent.this.application);
        return instance;
      }

      private void initialize() {
        this.qqMusicModule = new ParamsModule();
        this.qqSignerFactory = QQSignerFactory.create(qqMusicModule);
        this.qqTokenFactory =
            QQTokenFactory.create(qqMusicModule, provideAccessTokenManagerProvider);
        this.qqCommonParamsFactory =
            ParamsFactory.create(
                qqMusicModule, qQMusicProfileMangerProvider, qqSignerFactory, qqTokenFactory);
        this.wxRefreshParamsFactory =
            WxRefreshParamsFactory.create(qqMusicModule, qqTokenFactory, qqSignerFactory);
        this.qqRefreshParamsFactory =
            QQRefreshParamsFactory.create(qqMusicModule, qqTokenFactory, qqSignerFactory);
        this.qqUserInfoParamsFactory =
            QQUserInfoParamsFactory.create(qqMusicModule, qqTokenFactory, qqSignerFactory);
      }

      /**
       * Same member steps as the request subcomponent's version, but it uses this player
       * component's own parameter factories.
       */
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(
            instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
            instance, DoubleCheck.lazy(qqCommonParamsFactory));
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
            instance, DoubleCheck.lazy(wxRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
            instance, DoubleCheck.lazy(qqRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
            instance, DoubleCheck.lazy(qqUserInfoParamsFactory));
        return instance;
      }

      /**
       * Constructs the request and fills all its members before returning it, so the player never
       * receives a half-injected request.
       */
      private QQMusicRequest newQQMusicRequest() {
        return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        injectMusicPlayerManager(musicPlayerManager);
      }
    }
  }

  /**
   * Only the Application can be supplied; build falls back to new instances for both modules.
   */
  private static final class Builder implements AppComponent.Builder {
    private NetworkModule networkModule;

    private ProfileModule profileModule;

    private Application application;

    /**
     * checkNotNull makes a null Application fail here, with a NullPointerException, rather than
     * later in build.
     */
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    /**
     * Modules are defaulted before the application check. A failed Builder keeps those defaults
     * and can still be given an application and built again.
     */
    @Override
    public AppComponent build() {
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      if (profileModule == null) {
        this.profileModule = new ProfileModule();
      }
      // A Builder whose application was never set stops here. For example, builder().build()
      // throws IllegalStateException with the message "android.app.Application must be set".
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Delegates to setApplication, so both setters share the same null check.
     */
    @Override
    public AppComponent.Builder application(Application application) {
      return setApplication(application);
    }
  }
}
