/*
 * Wires the SDK's object graph. The Builder takes the Application, fills in the default parameter
 * and network modules, and hands itself to the constructor, whose initialize step assigns every
 * provider field in dependency order. Most long-lived services (HTTP client, Retrofit, Gson,
 * repository manager, token manager, profile managers) sit behind DoubleCheck, so each is built on
 * its first get and then shared by every later caller. Inject methods fill the fields of objects
 * passed in from these providers. They exist on this class and on the session, request and
 * music-player subcomponents reached through getSessionComponent. The subcomponents are inner
 * classes, so they read the outer instance's provider fields directly instead of holding their own
 * copies.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDKMembersInjector;
import com.pelvolio.opensdk.account.profile.AppConfig;
import com.pelvolio.opensdk.account.profile.KaolaProfileApiFactory;
import com.pelvolio.opensdk.account.profile.KaolaProfileManagerFactory;
import com.pelvolio.opensdk.account.profile.ProfileManager;
import com.pelvolio.opensdk.account.profile.QQMusicProfileApiFactory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManagerFactory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManagerInjector;
import com.pelvolio.opensdk.account.token.AccessTokenStore;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenStore;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenStore;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.TokenInterceptor_Factory;
import com.pelvolio.opensdk.di.providers.AccessTokenManagerModule;
import com.pelvolio.opensdk.di.providers.AccessTokenProviderFactory;
import com.pelvolio.opensdk.di.providers.AdapterFactoryFactory;
import com.pelvolio.opensdk.di.providers.ApiParamsFactory;
import com.pelvolio.opensdk.di.providers.ApiParamsModule;
import com.pelvolio.opensdk.di.providers.CategoryMemberTypeAdapterFactory;
import com.pelvolio.opensdk.di.providers.CategoryTypeAdapterFactory;
import com.pelvolio.opensdk.di.providers.ColumnGrpAdapterFactoryProvider;
import com.pelvolio.opensdk.di.providers.ColumnMemberAdapterFactoryProvider;
import com.pelvolio.opensdk.di.providers.CommonParamsFactory;
import com.pelvolio.opensdk.di.providers.DeviceParamsFactory;
import com.pelvolio.opensdk.di.providers.EmptyParamsFactory;
import com.pelvolio.opensdk.di.providers.ErrorListenerListProvider;
import com.pelvolio.opensdk.di.providers.GsonFactory;
import com.pelvolio.opensdk.di.providers.HttpErrorProvider;
import com.pelvolio.opensdk.di.providers.HttpLogLevelProvider;
import com.pelvolio.opensdk.di.providers.HttpUrlFactory;
import com.pelvolio.opensdk.di.providers.InterceptorProvider;
import com.pelvolio.opensdk.di.providers.NetworkModule;
import com.pelvolio.opensdk.di.providers.OkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.providers.OkHttpClientFactory;
import com.pelvolio.opensdk.di.providers.ProfileFactory;
import com.pelvolio.opensdk.di.providers.QQBindParamsFactory;
import com.pelvolio.opensdk.di.providers.QQLoginParamsFactory;
import com.pelvolio.opensdk.di.providers.QQMusicAccessTokenFactory;
import com.pelvolio.opensdk.di.providers.RetrofitFactory;
import com.pelvolio.opensdk.di.providers.SignedParamsFactory;
import com.pelvolio.opensdk.di.providers.WxLoginParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache.CacheConfig;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandlerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager2;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RequestContextFactory;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RequestInterceptorFactory;
import com.pelvolio.opensdk.http.core.RequestParamsFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager_MembersInjector;

import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.MapBuilder;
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
 * One instance holds one graph: two components built from separate builders keep separate cached
 * singletons.
 */
public final class DaggerAppComponent implements ApplicationComponent {
  private Provider<Application> applicationProvider;

  private Provider<CacheConfig> provideCacheFactoryProvider;

  private Provider<Set<ErrorHandler>> setOfResponseErrorListenerProvider;

  private Provider<List<ErrorHandler>> provideResponseErrorListenersProvider;

  private Provider<AppConfig> kaolaProfileManagerProvider;

  /**
   * Not wrapped in DoubleCheck, so each get() goes back to ProfileFactory rather than returning a
   * cached value; only the profile manager it reads from is cached.
   */
  private ProfileFactory provideProfileProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<RequestInterceptor.CachePolicy> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private InterceptorProvider provideHttpHandlerInterceptorProvider;

  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private TokenInterceptor_Factory tokenInterceptorProvider;

  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RepositoryManager2> repositoryManagerProvider;

  private AccessTokenProviderFactory provideKaolaAccessTokenProvider;

  private ApiParamsFactory provideKradioParamsProvider;

  private SignedParamsFactory provideKaolaParamsProvider;

  private DeviceParamsFactory provideKaoloInitParamsProvider;

  private InitRequest_Factory initRequestProvider;

  private Provider<ProfileManager> qQMusicProfileMangerProvider;

  /**
   * Same object passed to Builder.application; kept as a plain field so application(), the token
   * stores and the music player injection can use it without going through a provider.
   */
  private Application application;

  /**
   * All wiring happens here, so the component is fully usable as soon as build returns.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static ApplicationComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Assignment order matters: each create call receives the provider fields it depends on by
   * value, so a field read before its own assignment would be passed as null. For example, the
   * OkHttp builder is wired only after the request interceptor, handler interceptor and
   * interceptor set exist, and Retrofit only after the client, URL and Gson providers. The
   * suppression covers the raw-type casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider = InstanceFactory.create(builder.app);
    // Cache configuration derived from the Application, built once on first get.
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(AdapterFactoryFactory.create(applicationProvider));
    // SetFactory.builder(1, 0) declares one individual provider and no collection providers; the
    // set is assembled from those providers when get() is called, and here holds only the HTTP
    // error handler.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ErrorHandler>builder(1, 0)
            .addProvider(HttpErrorProvider.create())
            .build();
    // The list form of the handler set is cached, so the set above is read only once through this
    // path.
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(ErrorListenerListProvider.create(setOfResponseErrorListenerProvider));
    // One AppConfig manager per component, shared by OpenSDK injection and by the unscoped profile
    // provider that reads from it.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            KaolaProfileManagerFactory.create(
                applicationProvider, KaolaProfileApiFactory.create()));
    this.provideProfileProvider =
        ProfileFactory.create(builder.paramsModule, kaolaProfileManagerProvider);
    // Built once, on first get, from the profile provider; the HTTP handler below depends on it,
    // so it must be assigned first.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(RequestContextFactory.create(provideProfileProvider));
    this.httpHandlerProvider = DoubleCheck.provider(HttpHandlerFactory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(HttpLogLevelProvider.create());
    // Combines the cached HTTP handler, a RequestParamsFactory created here and the cached
    // log-level value into a single cached interceptor.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptorFactory.create(
                httpHandlerProvider, RequestParamsFactory.create(), providePrintHttpLogLevelProvider));
    // Unscoped wrapper over the cached HTTP handler; the handler itself is still a single
    // instance.
    this.provideHttpHandlerInterceptorProvider =
        InterceptorProvider.create(httpHandlerProvider);
    this.provideAccessTokenManagerProvider =
        DoubleCheck.provider(AccessTokenManagerModule.create());
    // Unscoped, so the token interceptor is obtained from the factory on each get, always over the
    // one cached token manager.
    this.tokenInterceptorProvider =
        TokenInterceptor_Factory.create(provideAccessTokenManagerProvider);
    // Interceptor set with one individual provider and no collection providers; its only element
    // is the token interceptor.
    this.httpInterceptorSetOfInterceptorProvider =
        SetFactory.<Interceptor>builder(1, 0)
            .addProvider(tokenInterceptorProvider)
            .build();
    // The double cast through raw Provider widens the request interceptor provider to the
    // Provider<Interceptor> parameter type. Generics are erased, so no check happens at this
    // point. The same NetworkModule instance from the builder is passed here, to the client, to
    // Gson and to Retrofit.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            OkHttpClientBuilderFactory.create(
                builder.networkModule,
                (Provider<Interceptor>) (Provider) requestInterceptorProvider,
                provideHttpHandlerInterceptorProvider,
                httpInterceptorSetOfInterceptorProvider));
    // Client and builder are both cached, so the component has exactly one OkHttpClient, built
    // from one builder.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(builder.networkModule, provideOkHttpClientBuilderProvider));
    this.provideApiUrlProvider =
        DoubleCheck.provider(HttpUrlFactory.create());
    // SetFactory.builder(4, 0): four individual providers and no collection providers, one for
    // each Gson type adapter factory.
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(CategoryTypeAdapterFactory.create())
            .addProvider(CategoryMemberTypeAdapterFactory.create())
            .addProvider(ColumnGrpAdapterFactoryProvider.create())
            .addProvider(ColumnMemberAdapterFactoryProvider.create())
            .build();
    // One Gson per component, registered with the four adapter factories above; token stores and
    // requests receive it lazily.
    this.provideGsonProvider =
        DoubleCheck.provider(
            GsonFactory.create(builder.networkModule, setOfTypeAdapterFactoryProvider));
    // Retrofit needs the client, base URL and Gson; all three are cached, so the first get on this
    // provider fixes them for the component's lifetime.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                builder.networkModule,
                provideOkHttpClientProvider,
                provideApiUrlProvider,
                provideGsonProvider));
    // Top of the network chain. Its first get pulls in cache config, error listeners and Retrofit,
    // and through Retrofit the client, the interceptors and the profile-based URL manager.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManagerFactory.create(
                applicationProvider,
                provideCacheFactoryProvider,
                provideResponseErrorListenersProvider,
                provideRetrofitProvider));
    // Unscoped provider of the access token, read from the cached token manager on each get.
    this.provideKaolaAccessTokenProvider =
        AccessTokenProviderFactory.create(builder.paramsModule, provideAccessTokenManagerProvider);
    // This and the next factory take the same inputs (module, profile, token provider) but go
    // through different module methods. Both are unscoped, so requests receive the providers
    // themselves and can pull fresh params per get.
    this.provideKradioParamsProvider =
        ApiParamsFactory.create(
            builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        SignedParamsFactory.create(
            builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // Device parameters need the Application in addition to the profile.
    this.provideKaoloInitParamsProvider =
        DeviceParamsFactory.create(
            builder.paramsModule, applicationProvider, provideProfileProvider);
    // Unscoped, so each get builds a new InitRequest. The raw cast passes the RepositoryManager2
    // provider where a RepositoryManager provider is expected.
    this.initRequestProvider =
        InitRequest_Factory.create(
            (Provider<RepositoryManager>) (Provider) repositoryManagerProvider,
            retrofitUrlManagerProvider,
            provideKradioParamsProvider,
            provideKaolaParamsProvider,
            provideProfileProvider,
            provideGsonProvider,
            provideAccessTokenManagerProvider,
            provideKaoloInitParamsProvider);
    // Second cached profile manager, separate from the AppConfig one and built from its own API
    // factory. OpenSDK's session and the music request params read it.
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            QQMusicProfileManagerFactory.create(
                applicationProvider, QQMusicProfileApiFactory.create()));
    // Assigned last; application() returns this same object.
    this.application = builder.app;
  }

  @Override
  public final void inject(OpenSDK openSDK) {
    injectOpenSDK(openSDK);
  }

  @Override
  public final void inject(AccessTokenManager accessTokenManager) {
    injectAccessTokenManager(accessTokenManager);
  }

  @Override
  public final Application application() {
    return application;
  }

  /**
   * Returns a new wrapper on each call. The wrapper holds no state of its own, so every session
   * component shares this component's cached objects.
   */
  @Override
  public final SessionComponent getSessionComponent() {
    return new SessionComponentImpl();
  }

  /**
   * InitRequest is injected as a Lazy, so no InitRequest is created during this call. The first
   * get on that Lazy builds one, and later gets on the same Lazy return it. The other three fields
   * are resolved now, which builds the two profile managers and the token manager if they do not
   * exist yet.
   */
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDKMembersInjector.injectInitRequest(instance, DoubleCheck.lazy(initRequestProvider));
    OpenSDKMembersInjector.injectAppConfig(instance, kaolaProfileManagerProvider.get());
    OpenSDKMembersInjector.injectSession(instance, qQMusicProfileMangerProvider.get());
    OpenSDKMembersInjector.injectAccessTokenManager(instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  /**
   * Creates a new store around the component's Application on every call; nothing caches it.
   */
  private KaolaAccessTokenStore getKaolaAccessTokenCache() {
    return injectKaolaAccessTokenCache(new KaolaAccessTokenStore(application));
  }

  /**
   * Each store gets a freshly constructed token object. Gson is deferred through a Lazy, so
   * creating a store does not force Gson or its adapter factories to be built.
   */
  private KaolaAccessTokenStore injectKaolaAccessTokenCache(KaolaAccessTokenStore instance) {
    KaolaAccessTokenCacheInjector.injectAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCacheInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  private QQMusicAccessTokenStore getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(new QQMusicAccessTokenStore(application));
  }

  /**
   * Same pattern as the other store: fresh token object, lazily supplied Gson.
   */
  private QQMusicAccessTokenStore injectQQMusicAccessTokenCache(QQMusicAccessTokenStore instance) {
    QQMusicAccessTokenCacheInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCacheInjector.injectAccessToken(instance, new QQMusicAccessToken());
    return instance;
  }

  /**
   * The two stores are keyed "token_kaola" and "token_qq_music"; lookups with any other key find
   * nothing. Every call builds two new stores, so the map is never shared between calls.
   */
  private Map<String, AccessTokenStore> getAccessTokenQualifierMapOfStringAndITokenCache() {
    return MapBuilder.<String, AccessTokenStore>newMapBuilder(2)
        .put("token_kaola", getKaolaAccessTokenCache())
        .put("token_qq_music", getQQMusicAccessTokenCache())
        .build();
  }

  /**
   * Only the token-store map is set. Injecting the same manager twice replaces its map with one
   * holding new store objects.
   */
  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    AccessTokenManagerInjector.injectTokenStores(instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  /**
   * Within this class, application is the only setter; the two module fields are filled only
   * inside build().
   */
  private static final class Builder implements ApplicationComponent.Builder {
    private ApiParamsModule paramsModule;

    private NetworkModule networkModule;

    private Application app;

    @Override
    public ApplicationComponent.Builder application(Application application) {
      // A null application fails here with NullPointerException, at the call rather than at build.
      this.app = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public ApplicationComponent build() {
      // Default modules are created before the application check, so a failed build still
      // allocates them; this is harmless because they are discarded.
      if (paramsModule == null) {
        this.paramsModule = new ApiParamsModule();
      }
      if (networkModule == null) {
        this.networkModule = new NetworkModule();
      }
      // Without an application the build fails with the message "android.app.Application must be
      // set".
      if (app == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  /**
   * Holds no state; every value it injects comes from the outer component's providers.
   */
  private final class RequestComponentImpl implements RequestComponent {
    private RequestComponentImpl() {}

    /**
     * Repository and URL managers are resolved immediately via get(), which builds the network
     * stack on the first injection. The two param factories are passed as providers, so the
     * request can ask for new params on each use. Profile, Gson and token manager each get a new
     * Lazy per request. Because the profile provider is unscoped, that Lazy pins the first profile
     * value for the lifetime of this request.
     */
    private BaseRequest injectBaseRequest(BaseRequest instance) {
      BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
      BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
      BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
      BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
      BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
      BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
      return instance;
    }

    /**
     * Repeats the base-request injection before adding the device-params provider. A new
     * BaseRequest field must be added here and in every other injector that repeats the base
     * steps.
     */
    private InitRequest injectInitRequest(InitRequest instance) {
      BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
      BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
      BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
      BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
      BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
      BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
      BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
      InitRequest_MembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
      return instance;
    }

    @Override
    public void inject2(BaseRequest request) {
      injectBaseRequest(request);
    }

    @Override
    public void inject3(InitRequest initRequest) {
      injectInitRequest(initRequest);
    }

    /**
     * Each call creates a new subcomponent with its own set of param factories.
     */
    @Override
    public QQMusicRequestComponent qqMusicRequestComponent() {
      return new QQMusicRequestComponentImpl();
    }

    private final class QQMusicRequestComponentImpl implements QQMusicRequestComponent {
      private QQMusicAccessTokenFactory accessTokenFactory;

      private CommonParamsFactory commonParamsFactory;

      private WxLoginParamsFactory wxRefreshParamsFactory;

      private QQLoginParamsFactory qqRefreshParamsFactory;

      private QQBindParamsFactory qqUserInfoParamsFactory;

      private QQMusicRequestComponentImpl() {

        initializeFactories();
      }

      /**
       * The access token factory is created first because all four param factories take it. Each
       * factory gets its own EmptyParamsFactory.create() result.
       */
      @SuppressWarnings("unchecked")
      private void initializeFactories() {
        this.accessTokenFactory =
            QQMusicAccessTokenFactory.create(provideAccessTokenManagerProvider);
        this.commonParamsFactory =
            CommonParamsFactory.create(
                qQMusicProfileMangerProvider,
                EmptyParamsFactory.create(),
                accessTokenFactory);
        this.wxRefreshParamsFactory =
            WxLoginParamsFactory.create(accessTokenFactory, EmptyParamsFactory.create());
        this.qqRefreshParamsFactory =
            QQLoginParamsFactory.create(accessTokenFactory, EmptyParamsFactory.create());
        this.qqUserInfoParamsFactory =
            QQBindParamsFactory.create(accessTokenFactory, EmptyParamsFactory.create());
      }

      /**
       * After the base fields, the four param factories are each wrapped in their own Lazy. Each
       * params object is therefore built at most once per request, on first use.
       */
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(instance, DoubleCheck.lazy(commonParamsFactory));
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, DoubleCheck.lazy(wxRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, DoubleCheck.lazy(qqRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, DoubleCheck.lazy(qqUserInfoParamsFactory));
        return instance;
      }

      @Override
      public void inject5(QQMusicRequest qqMusicRequest) {
        injectQQMusicRequest(qqMusicRequest);
      }
    }
  }

  /**
   * Like RequestComponentImpl, this holds no state and hands out a new child on each call.
   */
  private final class SessionComponentImpl implements SessionComponent {
    private SessionComponentImpl() {}

    @Override
    public MusicPlayerComponent musicPlayerComponent() {
      return new MusicPlayerComponentImpl();
    }

    @Override
    public RequestComponent requestComponent() {
      return new RequestComponentImpl();
    }

    /**
     * Builds the same five param factories as QQMusicRequestComponentImpl, wired the same way, so
     * the music player's request is configured like one from the request component.
     */
    private final class MusicPlayerComponentImpl implements MusicPlayerComponent {
      private QQMusicAccessTokenFactory accessTokenFactory;

      private CommonParamsFactory commonParamsFactory;

      private WxLoginParamsFactory wxRefreshParamsFactory;

      private QQLoginParamsFactory qqRefreshParamsFactory;

      private QQBindParamsFactory qqUserInfoParamsFactory;

      private MusicPlayerComponentImpl() {

        initializeFactories();
      }

      @SuppressWarnings("unchecked")
      private void initializeFactories() {
        this.accessTokenFactory =
            QQMusicAccessTokenFactory.create(provideAccessTokenManagerProvider);
        this.commonParamsFactory =
            CommonParamsFactory.create(
                qQMusicProfileMangerProvider,
                EmptyParamsFactory.create(),
                accessTokenFactory);
        this.wxRefreshParamsFactory =
            WxLoginParamsFactory.create(accessTokenFactory, EmptyParamsFactory.create());
        this.qqRefreshParamsFactory =
            QQLoginParamsFactory.create(accessTokenFactory, EmptyParamsFactory.create());
        this.qqUserInfoParamsFactory =
            QQBindParamsFactory.create(accessTokenFactory, EmptyParamsFactory.create());
      }

      /**
       * Same injection sequence as QQMusicRequestComponentImpl.injectQQMusicRequest, using this
       * component's factories.
       */
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(instance, DoubleCheck.lazy(commonParamsFactory));
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, DoubleCheck.lazy(wxRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, DoubleCheck.lazy(qqRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(instance, DoubleCheck.lazy(qqUserInfoParamsFactory));
        return instance;
      }

      /**
       * Creates a new QQMusicRequest and fully injects it before handing it to the manager, so
       * every injected manager owns a separate, ready request. The Application given to the
       * manager is the component's own.
       */
      private MusicPlayerManager injectMusicPlayerManagerMembers(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest()));
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }

      @Override
      public void injectMusicPlayerManager(MusicPlayerManager musicPlayerManager) {
        injectMusicPlayerManagerMembers(musicPlayerManager);
      }
    }
  }
}
