/*
 * Builds and holds the SDK's object graph from an Application supplied through the builder:
 * accounts, access tokens, Gson, the OkHttp and Retrofit stack, and request parameter maps. The
 * constructor runs initialize once, which creates every provider in dependency order and wraps the
 * shared ones in DoubleCheck so each is built at most once, on first use, for the component's
 * whole life. Nested session, request, QQ music request and music player components keep no
 * singletons of their own; they read the outer instance's provider fields directly, so every level
 * shares one RepositoryManager, RetrofitUrlManager, Gson and AccessTokenManager. Injection methods
 * only copy provider results, or Lazy wrappers around them, into target objects, so nothing heavy
 * is built until a target first asks for it.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.Configuration;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDK_MembersInjector;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager;
import com.pelvolio.opensdk.account.profile.KaolaProfileManager_Factory;
import com.pelvolio.opensdk.account.profile.KaolaProfile_Factory;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger;
import com.pelvolio.opensdk.account.profile.QQMusicProfileManger_Factory;
import com.pelvolio.opensdk.account.profile.QQMusicProfile_Factory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManager_MembersInjector;
import com.pelvolio.opensdk.account.token.ITokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.TokenInterceptor_Factory;
import com.pelvolio.opensdk.di.module.AppModule_ProvideAccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideDomainsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKradioParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideOpenKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideProfileFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideSubscribeParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideVoiceSearchParamsFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideGsonFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideRetrofitFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideApiUrlFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCacheFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnGrpTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideErrorListenerListFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideHttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvidePrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideNewHashMapFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideQQMusicAccessTokenFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideQQMusicCommonParamFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideQQRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideQQUserInfoParamsFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideWxRefreshParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.FormatPrinter_Factory;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpHandler_Factory;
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

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class DaggerAppComponent implements AppComponent {
  // Wraps the builder's Application so factories that take a Provider can receive it; the plain
  // application field below holds the same object for code that needs the value directly, such as
  // the token caches and MusicPlayerManager.
  private Provider<Application> applicationProvider;

  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  private Provider<QQMusicProfileManger> qQMusicProfileMangerProvider;

  // One memoized AccessTokenManager shared by OpenSDK, the token interceptor, the Kaola and QQ
  // music token factories, and every request through a Lazy.
  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private Application application;

  // A SetFactory builds a new set from its member providers on every get, but its only consumer is
  // the memoized Gson provider, so in practice the set is built once.
  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Cache.Factory> provideCacheFactoryProvider;

  private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  // The CommonParamModule factories stored in these fields are not wrapped in DoubleCheck, so each
  // get calls the module again and returns a freshly computed value that reflects the current
  // profile and token.
  private CommonParamModule_ProvideDomainsFactory provideDomainsProvider;

  private CommonParamModule_ProvideProfileFactory provideProfileProvider;

  private CommonParamModule_ProvideKaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private CommonParamModule_ProvideKradioParamsFactory provideKradioParamsProvider;

  private CommonParamModule_ProvideKaolaParamsFactory provideKaolaParamsProvider;

  private CommonParamModule_ProvideOpenKaolaParamsFactory provideOpenKaolaParamsProvider;

  private CommonParamModule_ProvideVoiceSearchParamsFactory provideVoiceSearchParamsProvider;

  private CommonParamModule_ProvideSubscribeParamsFactory provideSubscribeParamsProvider;

  // Maps each parameter qualifier key to a provider rather than a value, so no parameter map is
  // computed until a consumer calls get on one entry.
  private Provider<Map<String, Provider<Map<String, String>>>>
      paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<RequestInterceptor.Level> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private HttpConfigModule_ProvideHttpHandlerInterceptorFactory
      provideHttpHandlerInterceptorProvider;

  // Unscoped: each get creates a new interceptor; it is read only through the interceptor set
  // below, which is itself read only by the memoized client builder.
  private TokenInterceptor_Factory tokenInterceptorProvider;

  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  // Unscoped and handed to InitRequest as a provider, so each get on it rebuilds the init
  // parameters.
  private CommonParamModule_ProvideKaoloInitParamsFactory provideKaoloInitParamsProvider;

  // Private, so Builder.build is the only path in, and it runs only after the required inputs have
  // been checked.
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponent.Builder builder() {
    return new Builder();
  }

  // Builds a new cache on each call and fills its fields; nothing memoizes it, so each
  // AccessTokenManager injection receives its own cache objects.
  private KaolaAccessTokenCache getKaolaAccessTokenCache() {
    return injectKaolaAccessTokenCache(
        KaolaAccessTokenCache_Factory.newKaolaAccessTokenCache(application));
  }

  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(
        QQMusicAccessTokenCache_Factory.newQQMusicAccessTokenCache(application));
  }

  // Keys are "token_kaola" and "token_qq_music"; the expected size 2 matches the two entries. Both
  // caches are constructed again every time this is called.
  private Map<String, ITokenCache> getAccessTokenQualifierMapOfStringAndITokenCache() {
    return MapBuilder.<String, ITokenCache>newMapBuilder(2)
        .put("token_kaola", getKaolaAccessTokenCache())
        .put("token_qq_music", getQQMusicAccessTokenCache())
        .build();
  }

  // Order matters: each factory stores the provider objects it is given at create time, so a field
  // must be assigned before any later line passes it on. For example, provideProfileProvider is
  // set before the Kradio, Kaola and RetrofitUrlManager factories that take it; moving it later
  // would hand them null.
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The profile factory is passed as a provider, so the manager can create profile objects on
    // demand instead of receiving one fixed instance.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            KaolaProfileManager_Factory.create(
                applicationProvider, KaolaProfile_Factory.create()));
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            QQMusicProfileManger_Factory.create(
                applicationProvider, QQMusicProfile_Factory.create()));
    // Takes no module instance and no dependencies; DoubleCheck keeps its single result for all
    // consumers.
    this.provideAccessTokenManagerProvider =
        DoubleCheck.provider(AppModule_ProvideAccessTokenManagerFactory.create());
    this.application = builder.application;
    // The arguments mean four individual element providers and zero collection providers, matching
    // the four addProvider calls.
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(HttpConfigModule_ProvideCategoryTypeFactoryFactory.create())
            .addProvider(HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory.create())
            .addProvider(HttpConfigModule_ProvideColumnGrpTypeFactoryFactory.create())
            .addProvider(HttpConfigModule_ProvideColumnMemberTypeFactoryFactory.create())
            .build();
    // builder.httpClientModule is never null here, because build() fills in a default module
    // before construction.
    this.provideGsonProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideGsonFactory.create(
                builder.httpClientModule, setOfTypeAdapterFactoryProvider));
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(
            HttpConfigModule_ProvideCacheFactoryFactory.create(applicationProvider));
    // One element provider, zero collection providers; the set is turned into a list by the next
    // provider.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ResponseErrorListener>builder(1, 0)
            .addProvider(HttpConfigModule_ProvideErrorListenerListFactory.create())
            .build();
    // Memoized, so the set-to-list conversion runs once and every RepositoryManager lookup sees
    // the same list.
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            HttpConfigModule_ProvideResponseErrorListenersFactory.create(
                setOfResponseErrorListenerProvider));
    this.provideDomainsProvider =
        CommonParamModule_ProvideDomainsFactory.create(builder.commonParamModule);
    // The profile is taken from the memoized Kaola profile manager, but this factory itself is
    // unscoped, so each get asks the manager again.
    this.provideProfileProvider =
        CommonParamModule_ProvideProfileFactory.create(
            builder.commonParamModule, kaolaProfileManagerProvider);
    this.provideKaolaAccessTokenProvider =
        CommonParamModule_ProvideKaolaAccessTokenFactory.create(
            builder.commonParamModule, provideAccessTokenManagerProvider);
    // Kradio and Kaola parameters both combine the same profile and Kaola token providers; neither
    // caches its result.
    this.provideKradioParamsProvider =
        CommonParamModule_ProvideKradioParamsFactory.create(
            builder.commonParamModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        CommonParamModule_ProvideKaolaParamsFactory.create(
            builder.commonParamModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // Open Kaola, voice search and subscribe parameters all derive from
    // provideKaolaParamsProvider, so each get on any of them recomputes the Kaola parameters
    // underneath.
    this.provideOpenKaolaParamsProvider =
        CommonParamModule_ProvideOpenKaolaParamsFactory.create(
            builder.commonParamModule, provideKaolaParamsProvider);
    this.provideVoiceSearchParamsProvider =
        CommonParamModule_ProvideVoiceSearchParamsFactory.create(
            builder.commonParamModule, provideKaolaParamsProvider);
    this.provideSubscribeParamsProvider =
        CommonParamModule_ProvideSubscribeParamsFactory.create(
            builder.commonParamModule, provideKaolaParamsProvider);
    // Capacity 4 matches the four keys put below; a RetrofitUrlManager lookup by key picks which
    // parameter set to compute.
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider =
        MapProviderFactory.<String, Map<String, String>>builder(4)
            .put("kradio_user", provideKradioParamsProvider)
            .put("open_kaola", provideOpenKaolaParamsProvider)
            .put("voice_search", provideVoiceSearchParamsProvider)
            .put("kradio_subscribe", provideSubscribeParamsProvider)
            .build();
    // The URL manager receives the domains provider, the keyed parameter providers and the profile
    // provider, and is itself memoized, so all requests share one instance.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(
            RetrofitUrlManager_Factory.create(
                provideDomainsProvider,
                paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider,
                provideProfileProvider));
    // HttpHandler depends only on the URL manager and is shared by both the request interceptor
    // and the handler interceptor provider below.
    this.httpHandlerProvider =
        DoubleCheck.provider(HttpHandler_Factory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(HttpConfigModule_ProvidePrintHttpLogLevelFactory.create());
    // FormatPrinter_Factory.create() is unscoped, but it is only called when the memoized
    // interceptor is built, so one printer ends up inside it.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptor_Factory.create(
                httpHandlerProvider,
                FormatPrinter_Factory.create(),
                providePrintHttpLogLevelProvider));
    // Unscoped; it is read only by the memoized client-builder provider, so it is evaluated once
    // in practice.
    this.provideHttpHandlerInterceptorProvider =
        HttpConfigModule_ProvideHttpHandlerInterceptorFactory.create(httpHandlerProvider);
    this.tokenInterceptorProvider =
        TokenInterceptor_Factory.create(provideAccessTokenManagerProvider);
    // A one-element set holding the token interceptor; its providers are called again whenever the
    // set is requested.
    this.httpInterceptorSetOfInterceptorProvider =
        SetFactory.<Interceptor>builder(1, 0).addProvider(tokenInterceptorProvider).build();
    // The raw-type double cast lets a Provider<RequestInterceptor> be passed where a
    // Provider<Interceptor> is expected, since Java generics are invariant; the class-level
    // warning suppression covers it.
    this.provideOkHttpClientBuilderProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideOkHttpClientBuilderFactory.create(
                builder.httpClientModule,
                (Provider<Interceptor>) (Provider) requestInterceptorProvider,
                provideHttpHandlerInterceptorProvider,
                httpInterceptorSetOfInterceptorProvider));
    // The client is built from the memoized builder, so the builder, its three interceptor inputs
    // and the client are each created once.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideOkHttpClientFactory.create(
                builder.httpClientModule, provideOkHttpClientBuilderProvider));
    this.provideApiUrlProvider =
        DoubleCheck.provider(HttpConfigModule_ProvideApiUrlFactory.create());
    // Requesting Retrofit the first time pulls in and fixes the client, base URL and Gson; after
    // that all three stay the same for the component's life.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideRetrofitFactory.create(
                builder.httpClientModule,
                provideOkHttpClientProvider,
                provideApiUrlProvider,
                provideGsonProvider));
    // RepositoryManager combines cache factory, error listeners and Retrofit; memoizing it means
    // one repository shared by every request.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManager_Factory.create(
                provideCacheFactoryProvider,
                provideResponseErrorListenersProvider,
                provideRetrofitProvider));
    // Needs the Application as well as the profile, unlike the other CommonParamModule parameter
    // factories.
    this.provideKaoloInitParamsProvider =
        CommonParamModule_ProvideKaoloInitParamsFactory.create(
            builder.commonParamModule,
            applicationProvider,
            provideProfileProvider);
  }

  @Override
  public void inject(OpenSDK openSDK) {
    // Fills OpenSDK's profile managers and token manager from the shared memoized providers.
    injectOpenSDK(openSDK);
  }

  @Override
  public void inject(AccessTokenManager tokenManager) {
    // Only sets the token cache map; the manager itself is the one from the memoized provider when
    // OpenSDK uses it.
    injectAccessTokenManager(tokenManager);
  }

  @Override
  public Application application() {
    // The same object that was passed to Builder.application and wrapped in applicationProvider.
    return application;
  }

  @Override
  public SessionComponent getSessionComponent() {
    // A new session object each call, but it holds no state of its own, so every session shares
    // the outer component's singletons.
    return new SessionComponentImpl();
  }

  // Each get on a memoized provider returns the one instance built on its first call, so repeated
  // injections of OpenSDK objects receive the same managers.
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDK_MembersInjector.injectMProfileManager(instance, kaolaProfileManagerProvider.get());
    OpenSDK_MembersInjector.injectMMusicProfileManger(
        instance, qQMusicProfileMangerProvider.get());
    OpenSDK_MembersInjector.injectMAccessTokenManager(
        instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  // Each cache gets its own new KaolaAccessToken, while Gson is wrapped in a Lazy so it is built
  // only when the cache first needs it.
  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    KaolaAccessTokenCache_MembersInjector.injectMAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCache_MembersInjector.injectMGsonLazy(
        instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  // Same wiring as the Kaola cache, with a new QQMusicAccessToken per cache and a lazily resolved
  // shared Gson.
  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    QQMusicAccessTokenCache_MembersInjector.injectMGsonLazy(
        instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCache_MembersInjector.injectMAccessToken(
        instance, new QQMusicAccessToken());
    return instance;
  }

  // The injected map is rebuilt per call, so two injections give a manager two separate sets of
  // cache objects.
  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    AccessTokenManager_MembersInjector.injectMTokenCaches(
        instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  // Collects the component's inputs; the module fields fall back to new default modules, while
  // application and configuration have no default.
  private static final class Builder implements AppComponent.Builder {
    private Application application;

    private Configuration configuration;

    private HttpClientModule httpClientModule;

    private CommonParamModule commonParamModule;

    @Override
    public AppComponent build() {
      // Missing modules are created before the required-input checks, so a build that throws still
      // leaves this builder with default modules set.
      if (httpClientModule == null) {
        this.httpClientModule = new HttpClientModule();
      }
      if (commonParamModule == null) {
        this.commonParamModule = new CommonParamModule();
      }
      // Throws IllegalStateException naming the missing type instead of letting a null reach the
      // constructor.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // Configuration is required in the same way as the Application.
      if (configuration == null) {
        throw new IllegalStateException(Configuration.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // checkNotNull throws at the setter, so a null argument is rejected here rather than later
      // at build.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder configuration(Configuration config) {
      // Rejects null immediately, like the application setter.
      this.configuration = Preconditions.checkNotNull(config);
      return this;
    }
  }

  // An inner class, so it reaches the outer instance's provider fields directly and adds no
  // bindings of its own.
  private final class SessionComponentImpl implements SessionComponent {
    private SessionComponentImpl() {}

    @Override
    public RequestComponent getRequestComponent() {
      // Returns a new request component on each call; it keeps no state.
      return new RequestComponentImpl();
    }

    @Override
    public MusicPlayerComponent getMusicPlayerComponent() {
      // Each call builds a new player component with its own unscoped QQ parameter factories.
      return new MusicPlayerComponentImpl();
    }

    /**
     * Holds no fields: base and init requests are filled entirely from the outer component's
     * providers.
     */
    private final class RequestComponentImpl implements RequestComponent {
      private RequestComponentImpl() {}

      @Override
      public void inject(BaseRequest request) {
        injectBaseRequest(request);
      }

      @Override
      public void inject(InitRequest request) {
        injectInitRequest(request);
      }

      @Override
      public QQMusicRequestComponent getQQMusicRequestComponent() {
        return new QQMusicRequestComponentImpl();
      }

      /**
       * Repository and URL managers are fetched now and shared; profile, Gson and token manager
       * are wrapped in Lazy, so each is resolved at most once per request and only when first
       * used. The profile Lazy sits on an unscoped provider, so two requests may see different
       * profiles.
       */
      private BaseRequest injectBaseRequest(BaseRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Repeats the base-request fields because InitRequest is injected as its own type, then adds
       * the init-parameter provider itself rather than a value or Lazy, so each get on it
       * recomputes the parameters.
       */
      private InitRequest injectInitRequest(InitRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        InitRequest_MembersInjector.injectMKaolaInitParams(
            instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Each instance creates its own unscoped QQ music factories in its constructor; only the
       * providers they wrap come from the outer component.
       */
      private final class QQMusicRequestComponentImpl implements QQMusicRequestComponent {
        private QQMusicModule_ProvideQQMusicAccessTokenFactory provideQQMusicAccessTokenProvider;

        private QQMusicModule_ProvideQQMusicCommonParamFactory provideQQMusicCommonParamProvider;

        private QQMusicModule_ProvideWxRefreshParamsFactory provideWxRefreshParamsProvider;

        private QQMusicModule_ProvideQQRefreshParamsFactory provideQQRefreshParamsProvider;

        private QQMusicModule_ProvideQQUserInfoParamsFactory provideQQUserInfoParamsProvider;

        private QQMusicRequestComponentImpl() {
          initialize();
        }

        @SuppressWarnings("unchecked")
        private void initialize() {
          // Reads the QQ music token through the shared memoized AccessTokenManager.
          this.provideQQMusicAccessTokenProvider =
              QQMusicModule_ProvideQQMusicAccessTokenFactory.create(provideAccessTokenManagerProvider);
          // Every QQ parameter factory receives its own ProvideNewHashMap factory, so each
          // computed parameter set starts from a new map rather than one shared between them.
          this.provideQQMusicCommonParamProvider =
              QQMusicModule_ProvideQQMusicCommonParamFactory.create(
                  qQMusicProfileMangerProvider,
                  QQMusicModule_ProvideNewHashMapFactory.create(),
                  provideQQMusicAccessTokenProvider);
          this.provideWxRefreshParamsProvider =
              QQMusicModule_ProvideWxRefreshParamsFactory.create(
                  provideQQMusicAccessTokenProvider,
                  QQMusicModule_ProvideNewHashMapFactory.create());
          this.provideQQRefreshParamsProvider =
              QQMusicModule_ProvideQQRefreshParamsFactory.create(
                  provideQQMusicAccessTokenProvider,
                  QQMusicModule_ProvideNewHashMapFactory.create());
          this.provideQQUserInfoParamsProvider =
              QQMusicModule_ProvideQQUserInfoParamsFactory.create(
                  provideQQMusicAccessTokenProvider,
                  QQMusicModule_ProvideNewHashMapFactory.create());
        }

        @Override
        public void inject(QQMusicRequest musicRequest) {
          // Delegates to the private injector below.
          injectQQMusicRequest(musicRequest);
        }

        /**
         * After the base-request fields, the four QQ parameter factories are injected as providers
         * themselves, so every get on them calls the module again with the current profile and
         * token.
         */
        private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
          BaseRequest_MembersInjector.injectMRepositoryManager(
              instance, repositoryManagerProvider.get());
          BaseRequest_MembersInjector.injectMRetrofitUrlManager(
              instance, retrofitUrlManagerProvider.get());
          BaseRequest_MembersInjector.injectMProfileLazy(
              instance, DoubleCheck.lazy(provideProfileProvider));
          BaseRequest_MembersInjector.injectMGsonLazy(
              instance, DoubleCheck.lazy(provideGsonProvider));
          BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
              instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(
              instance, provideQQMusicCommonParamProvider);
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
              instance, provideWxRefreshParamsProvider);
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
              instance, provideQQRefreshParamsProvider);
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
              instance, provideQQUserInfoParamsProvider);
          return instance;
        }
      }
    }

    /**
     * Not nested in the request component, so it sets up its own copies of the QQ music factories
     * to build a QQMusicRequest for the player.
     */
    private final class MusicPlayerComponentImpl implements MusicPlayerComponent {
      private QQMusicModule_ProvideQQMusicAccessTokenFactory provideQQMusicAccessTokenProvider;

      private QQMusicModule_ProvideQQMusicCommonParamFactory provideQQMusicCommonParamProvider;

      private QQMusicModule_ProvideWxRefreshParamsFactory provideWxRefreshParamsProvider;

      private QQMusicModule_ProvideQQRefreshParamsFactory provideQQRefreshParamsProvider;

      private QQMusicModule_ProvideQQUserInfoParamsFactory provideQQUserInfoParamsProvider;

      private MusicPlayerComponentImpl() {
        initialize();
      }

      /**
       * Creates a new QQMusicRequest through its no-argument factory and injects it, so each call
       * yields a separate request.
       */
      private QQMusicRequest getQQMusicRequest() {
        return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        // Same chain as in the QQ music request component: token first, since the common, Wx, QQ
        // refresh and user-info factories all take it.
        this.provideQQMusicAccessTokenProvider =
            QQMusicModule_ProvideQQMusicAccessTokenFactory.create(
                provideAccessTokenManagerProvider);
        this.provideQQMusicCommonParamProvider =
            QQMusicModule_ProvideQQMusicCommonParamFactory.create(
                qQMusicProfileMangerProvider,
                QQMusicModule_ProvideNewHashMapFactory.create(),
                provideQQMusicAccessTokenProvider);
        this.provideWxRefreshParamsProvider =
            QQMusicModule_ProvideWxRefreshParamsFactory.create(
                provideQQMusicAccessTokenProvider,
                QQMusicModule_ProvideNewHashMapFactory.create());
        this.provideQQRefreshParamsProvider =
            QQMusicModule_ProvideQQRefreshParamsFactory.create(
                provideQQMusicAccessTokenProvider,
                QQMusicModule_ProvideNewHashMapFactory.create());
        this.provideQQUserInfoParamsProvider =
            QQMusicModule_ProvideQQUserInfoParamsFactory.create(
                provideQQMusicAccessTokenProvider,
                QQMusicModule_ProvideNewHashMapFactory.create());
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        // Delegates to the private injector below, which also builds the player's request.
        injectMusicPlayerManager(musicPlayerManager);
      }

      /**
       * Same field wiring as the QQ music request component's injector, using this component's own
       * factory instances.
       */
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(
            instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParams(
            instance, provideQQMusicCommonParamProvider);
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
            instance, provideWxRefreshParamsProvider);
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
            instance, provideQQRefreshParamsProvider);
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
            instance, provideQQUserInfoParamsProvider);
        return instance;
      }

      /**
       * Each injection gives the player a brand-new QQMusicRequest, while the application is the
       * single object held by the outer component.
       */
      private MusicPlayerManager injectMusicPlayerManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(
            instance, getQQMusicRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
