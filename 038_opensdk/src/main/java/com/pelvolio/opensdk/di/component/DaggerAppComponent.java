/*
 * Builds the SDK's object graph. An Application and two modules become a set of providers for
 * HTTP, JSON, cache and account objects, and those providers then fill the fields of OpenSDK,
 * request objects and MusicPlayerManager. The builder checks its inputs and supplies default
 * modules. The constructor wires every provider once, in dependency order, and the inject methods
 * pull values from those providers. Session components, request injectors and player injectors are
 * inner classes that reuse the outer providers, so anything memoized at the outer level is one
 * instance shared by all of them. The parameter factories used by QQMusicRequest are rebuilt for
 * each injector object.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDK_MembersInjector;
import com.pelvolio.opensdk.account.AccessTokenCacheFactory;
import com.pelvolio.opensdk.account.AccessTokenInfoFactory;
import com.pelvolio.opensdk.account.AccessTokenManagerFactory;
import com.pelvolio.opensdk.account.AccountCacheFactory;
import com.pelvolio.opensdk.account.AccountInfoFactory;
import com.pelvolio.opensdk.account.AccountInitializer;
import com.pelvolio.opensdk.account.AccountManager;
import com.pelvolio.opensdk.account.AccountManagerFactory;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.LoginInfoFactory;
import com.pelvolio.opensdk.account.ProfileManager;
import com.pelvolio.opensdk.account.ProfileManagerFactory;
import com.pelvolio.opensdk.account.ProfileSettingsFactory;
import com.pelvolio.opensdk.account.TokenInfoFactory;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.di.modules.AccessTokenFactory;
import com.pelvolio.opensdk.di.modules.AccountModule;
import com.pelvolio.opensdk.di.modules.AccountParamsFactory;
import com.pelvolio.opensdk.di.modules.AppModule;
import com.pelvolio.opensdk.di.modules.AppParamsFactory;
import com.pelvolio.opensdk.di.modules.ClientProfileFactory;
import com.pelvolio.opensdk.di.modules.GsonFactory;
import com.pelvolio.opensdk.di.modules.GsonSpeakerFactory;
import com.pelvolio.opensdk.di.modules.HttpUrlFactory;
import com.pelvolio.opensdk.di.modules.OkHttpClientFactory;
import com.pelvolio.opensdk.di.modules.ParamsModule;
import com.pelvolio.opensdk.di.modules.ProvideApiServiceFactory;
import com.pelvolio.opensdk.di.modules.ProvideAuthInterceptorFactory;
import com.pelvolio.opensdk.di.modules.ProvideCacheFileFactory;
import com.pelvolio.opensdk.di.modules.ProvideCoreConfigFactory;
import com.pelvolio.opensdk.di.modules.ProvideDefaultInterceptorFactory;
import com.pelvolio.opensdk.di.modules.ProvideErrorMapperFactory;
import com.pelvolio.opensdk.di.modules.ProvideErrorMappersFactory;
import com.pelvolio.opensdk.di.modules.ProvideTypeAdapterFourFactory;
import com.pelvolio.opensdk.di.modules.ProvideTypeAdapterOneFactory;
import com.pelvolio.opensdk.di.modules.ProvideTypeAdapterThreeFactory;
import com.pelvolio.opensdk.di.modules.ProvideTypeAdapterTwoFactory;
import com.pelvolio.opensdk.di.modules.RetrofitFactory;
import com.pelvolio.opensdk.di.modules.RxCacheFactory;
import com.pelvolio.opensdk.di.modules.SessionParamsFactory;
import com.pelvolio.opensdk.di.modules.SignedParamsFactory;
import com.pelvolio.opensdk.di.modules.StringMapFactory;
import com.pelvolio.opensdk.di.modules.UserHeadersFactory;
import com.pelvolio.opensdk.di.modules.UserParamsFactory;
import com.pelvolio.opensdk.di.modules.UserQueryFactory;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.core.ApiClient;
import com.pelvolio.opensdk.http.core.ApiClientFactory;
import com.pelvolio.opensdk.http.core.HttpLoggerFactory;
import com.pelvolio.opensdk.http.core.LogPrinterFactory;
import com.pelvolio.opensdk.http.core.NetworkService;
import com.pelvolio.opensdk.http.core.NetworkServiceFactory;
import com.pelvolio.opensdk.http.core.ResponseHandler;
import com.pelvolio.opensdk.http.core.ResponseHandlerFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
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
 * Holds one provider field per binding, so a value is created on demand rather than at
 * construction. Instances come only from builder().build().
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * Wraps the Application given to the builder so factories can take it as a Provider; each get
   * returns that same object.
   */
  private Provider<Application> applicationProvider;

  /**
   * Memoized Cache.ApiConfig from ProvideApiServiceFactory; it is read only when the ApiClient
   * provider builds its value.
   */
  private Provider<Cache.ApiConfig> provideCacheFactoryProvider;

  private ProvideErrorMapperFactory provideErrorListenerListProvider;

  /**
   * A set with one element contributed by provideErrorListenerListProvider; the module turns it
   * into the list held below.
   */
  private Provider<Set<ErrorHandler>> setOfResponseErrorListenerProvider;

  private Provider<List<ErrorHandler>> provideResponseErrorListenersProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<ResponseHandler> httpHandlerProvider;

  private Provider<NetworkService.Listener> providePrintHttpLogLevelProvider;

  /**
   * Memoized NetworkService; OkHttpClientFactory receives it alongside the interceptor set.
   */
  private Provider<NetworkService> requestInterceptorProvider;

  private ProvideAuthInterceptorFactory provideHttpHandlerInterceptorProvider;

  private ProvideDefaultInterceptorFactory provideQQMusicTokenInterceptorProvider;

  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private ProvideTypeAdapterTwoFactory provideCategoryTypeFactoryProvider;

  private ProvideTypeAdapterOneFactory provideCategoryMemberTypeFactoryProvider;

  private ProvideTypeAdapterThreeFactory provideColumnGrpTypeFactoryProvider;

  private ProvideTypeAdapterFourFactory provideColumnMemberTypeFactoryProvider;

  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<GsonSpeaker> provideGsonSpeakerProvider;

  private Provider<RxCache> provideRxCacheProvider;

  /**
   * Memoized ApiClient that each BaseRequest, InitRequest and QQMusicRequest injection receives,
   * so all requests from one component share it.
   */
  private Provider<ApiClient> repositoryManagerProvider;

  private Provider<ProfileManager> kaolaProfileManagerProvider;

  private ClientProfileFactory provideProfileProvider;

  private AccessTokenCacheFactory kaolaAccessTokenCacheProvider;

  private Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerProvider;

  private AccessTokenFactory provideKaolaAccessTokenProvider;

  private SessionParamsFactory provideKradioParamsProvider;

  private AccountParamsFactory provideKaolaParamsProvider;

  private AppParamsFactory provideKaoloInitParamsProvider;

  private InitRequest_Factory initRequestProvider;

  private AccountCacheFactory qQMusicAccessTokenCacheProvider;

  /**
   * Memoized AccountManager shared by OpenSDK and the parameter factories used for QQMusicRequest.
   */
  private Provider<AccountManager> qQMusicAccessTokenManagerProvider;

  private Provider<AccountInitializer> qQMusicProfileMangerProvider;

  /**
   * Private so that only Builder.build reaches it, after checking that the application is set.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a new builder, and each component it builds owns separate providers, so two
   * components never share memoized instances.
   */
  public static AppComponent.AppComponentBuilder builder() {
    return new Builder();
  }

  /**
   * The suppression covers the raw Provider casts used when passing the NetworkService and
   * ApiClient providers into factories typed differently.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {
    // Must come first because many factories below take applicationProvider. Each field is read at
    // the moment it is passed, so moving an assignment below its first use would hand null to that
    // factory.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck.provider memoizes: the first get calls the wrapped factory and later gets return
    // the same object, with locking so concurrent first calls still yield one instance.
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(ProvideApiServiceFactory.create(builder.appModule, applicationProvider));
    // Left unmemoized because it only feeds the set below, which the memoized list provider reads
    // once.
    this.provideErrorListenerListProvider =
        ProvideErrorMapperFactory.create(builder.appModule);
    // builder(1, 0) is sized for one single-element provider and no collection providers, matching
    // the single addProvider call.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ErrorHandler>builder(1, 0)
            .addProvider(provideErrorListenerListProvider)
            .build();
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            ProvideErrorMappersFactory.create(
                builder.appModule, setOfResponseErrorListenerProvider));
    // Memoized, so BaseRequest injection, InitRequest and ResponseHandler all see one
    // RetrofitUrlManager.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(HttpLoggerFactory.getInstance());
    // The handler depends on the URL manager and is shared by NetworkService and the auth
    // interceptor factory.
    this.httpHandlerProvider =
        DoubleCheck.provider(ResponseHandlerFactory.createFactory(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(ProvideCoreConfigFactory.create(builder.appModule));
    // Combines the shared ResponseHandler, a log printer from LogPrinterFactory and the listener
    // from the core config provider.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            NetworkServiceFactory.createFactory(
                httpHandlerProvider,
                LogPrinterFactory.getInstance(),
                providePrintHttpLogLevelProvider));
    // The interceptor providers are unmemoized; the memoized OkHttpClient reads them only once.
    this.provideHttpHandlerInterceptorProvider =
        ProvideAuthInterceptorFactory.create(builder.appModule, httpHandlerProvider);
    this.provideQQMusicTokenInterceptorProvider =
        ProvideDefaultInterceptorFactory.create(builder.appModule);
    // builder(2, 0) matches the two addProvider calls. Adding an interceptor needs a new provider
    // here and the first argument raised, for example from 2 to 3.
    this.setOfInterceptorProvider =
        SetFactory.<Interceptor>builder(2, 0)
            .addProvider(provideHttpHandlerInterceptorProvider)
            .addProvider(provideQQMusicTokenInterceptorProvider)
            .build();
    // The first get pulls the whole network chain: NetworkService, which pulls ResponseHandler,
    // which pulls RetrofitUrlManager, plus both interceptors.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            OkHttpClientFactory.create(
                (Provider) requestInterceptorProvider, setOfInterceptorProvider));
    // The base URL comes from appModule and is memoized for Retrofit.
    this.provideApiUrlProvider =
        DoubleCheck.provider(HttpUrlFactory.create(builder.appModule));
    // The four type adapter factories reach Gson only through the set below. Adding one needs a
    // field, a create call here and the set size raised, for example from 4 to 5.
    this.provideCategoryTypeFactoryProvider =
        ProvideTypeAdapterTwoFactory.create(builder.appModule);
    this.provideCategoryMemberTypeFactoryProvider =
        ProvideTypeAdapterOneFactory.create(builder.appModule);
    this.provideColumnGrpTypeFactoryProvider =
        ProvideTypeAdapterThreeFactory.create(builder.appModule);
    this.provideColumnMemberTypeFactoryProvider =
        ProvideTypeAdapterFourFactory.create(builder.appModule);
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(provideCategoryTypeFactoryProvider)
            .addProvider(provideCategoryMemberTypeFactoryProvider)
            .addProvider(provideColumnGrpTypeFactoryProvider)
            .addProvider(provideColumnMemberTypeFactoryProvider)
            .build();
    // One memoized Gson is shared by Retrofit, GsonSpeaker, both token caches and the lazily
    // injected Gson in requests.
    this.provideGsonProvider =
        DoubleCheck.provider(GsonFactory.create(setOfTypeAdapterFactoryProvider));
    // Retrofit combines the memoized client, URL and Gson, so its first get also triggers the
    // network chain and the type adapter set.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            RetrofitFactory.create(
                provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
    // The cache directory is derived from the application through appModule.
    this.provideCacheFileProvider =
        DoubleCheck.provider(
            ProvideCacheFileFactory.create(builder.appModule, applicationProvider));
    // Wraps the same memoized Gson, so RxCache serializes with the same type adapters as Retrofit.
    this.provideGsonSpeakerProvider =
        DoubleCheck.provider(GsonSpeakerFactory.create(provideGsonProvider));
    // RxCache needs both the cache file and the GsonSpeaker; both are memoized, so it is built
    // once.
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            RxCacheFactory.create(provideCacheFileProvider, provideGsonSpeakerProvider));
    // Gathers five memoized providers, so the first get of ApiClient builds Retrofit, RxCache, the
    // error handler list and the ApiConfig if they do not exist yet.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            ApiClientFactory.createFactory(
                applicationProvider,
                provideCacheFactoryProvider,
                provideResponseErrorListenersProvider,
                provideRetrofitProvider,
                provideRxCacheProvider));
    // Memoized ProfileManager, shared by OpenSDK injection and provideProfileProvider.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            ProfileManagerFactory.newFactory(
                applicationProvider, ProfileSettingsFactory.getInstance()));
    // Not memoized: each get asks accountModule for the profile from the shared ProfileManager.
    this.provideProfileProvider =
        ClientProfileFactory.create(builder.accountModule, kaolaProfileManagerProvider);
    // The token cache is not memoized, but its only consumer is the memoized manager below.
    this.kaolaAccessTokenCacheProvider =
        AccessTokenCacheFactory.newFactory(
            applicationProvider, AccessTokenInfoFactory.getInstance(),
            provideGsonProvider);
    this.kaolaAccessTokenManagerProvider =
        DoubleCheck.provider(AccessTokenManagerFactory.newFactory(kaolaAccessTokenCacheProvider));
    this.provideKaolaAccessTokenProvider =
        AccessTokenFactory.create(builder.accountModule, kaolaAccessTokenManagerProvider);
    // The session and account params providers take the same profile and access token providers
    // and are injected into requests as Providers, not as values.
    this.provideKradioParamsProvider =
        SessionParamsFactory.create(
            builder.accountModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        AccountParamsFactory.create(
            builder.accountModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // Init params need the application and the profile; only InitRequest uses them.
    this.provideKaoloInitParamsProvider =
        AppParamsFactory.create(
            builder.accountModule, applicationProvider, provideProfileProvider);
    // Not memoized. Each Lazy made from it in injectOpenSDK builds its own InitRequest. The
    // ApiClient provider goes in through a raw cast.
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
    // A cache for the second token manager, built from the application, the shared Gson and the
    // TokenInfoFactory instance.
    this.qQMusicAccessTokenCacheProvider =
        AccountCacheFactory.newFactory(
            applicationProvider, provideGsonProvider, TokenInfoFactory.getInstance());
    this.qQMusicAccessTokenManagerProvider =
        DoubleCheck.provider(
            AccountManagerFactory.newFactory(qQMusicAccessTokenCacheProvider));
    // Memoized AccountInitializer; SignedParamsFactory reads it in both injector classes.
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            AccountInfoFactory.newFactory(applicationProvider, LoginInfoFactory.getInstance()));
    // Stored last, after all providers; application() and MusicPlayerManager injection read it.
    this.application = builder.application;
  }

  @Override
  public void inject(OpenSDK openSDK) {
    injectOpenSDK(openSDK);
  }

  private Application application;

  @Override
  public Application application() {
    return application;
  }

  @Override
  public SessionComponent getSessionComponent() {
    // SessionComponentImpl has no fields of its own, so a new one per call is cheap, and every
    // session shares the outer providers.
    return new SessionComponentImpl();
  }

  private OpenSDK injectOpenSDK(OpenSDK instance) {
    // Lazy defers building InitRequest, and whatever its factory pulls from its providers, until
    // the first Lazy.get. It then keeps that instance for this OpenSDK.
    OpenSDK_MembersInjector.injectInitRequest(instance, DoubleCheck.lazy(initRequestProvider));
    // Unlike InitRequest, the managers are fetched eagerly, so injecting OpenSDK constructs them
    // now.
    OpenSDK_MembersInjector.injectProfileManager(
        instance, kaolaProfileManagerProvider.get());
    // Building this manager pulls its token cache and therefore the memoized Gson with its four
    // type adapter factories.
    OpenSDK_MembersInjector.injectAccessTokenManager(
        instance, kaolaAccessTokenManagerProvider.get());
    OpenSDK_MembersInjector.injectQQMusicAccessTokenManager(
        instance, qQMusicAccessTokenManagerProvider.get());
    OpenSDK_MembersInjector.injectQQMusicProfileManager(instance,
        qQMusicProfileMangerProvider.get());
    return instance;
  }

  /**
   * Collects the inputs for one component. appModule and accountModule get defaults, while
   * application is required.
   */
  private static final class Builder implements AppComponent.AppComponentBuilder {
    private AppModule appModule;

    private AccountModule accountModule;

    private Application application;

    @Override
    public AppComponent build() {
      // A missing appModule is replaced by a default instance rather than rejected.
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // This builder has no setter for accountModule, so build always creates a new AccountModule.
      if (accountModule == null) {
        this.accountModule = new AccountModule();
      }
      // Fails at build time, because the Application cannot be defaulted and many providers depend
      // on it.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException, so null is rejected here rather than
     * being reported later as unset.
     */
    public Builder setApplication(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public Builder setAppModule(AppModule appModule) {
      this.appModule = Preconditions.checkNotNull(appModule);
      return this;
    }

    /**
     * Delegates to the concrete setter so the null check happens in one place; the return type is
     * widened to the interface.
     */
    @Override
    public AppComponent.AppComponentBuilder appModule(AppModule appModuleParam) {
      return setAppModule(appModuleParam);
    }

    @Override
    public AppComponent.AppComponentBuilder application(Application appParam) {
      return setApplication(appParam);
    }
  }

  /**
   * Entry point for per-session injectors. Each call creates a new injector object with no cached
   * values of its own beyond its parameter factories.
   */
  private final class SessionComponentImpl implements SessionComponent {
    @Override
    public RequestInjector requestInjector() {
      return new RequestInjectorImpl();
    }

    @Override
    public MusicPlayerInjector musicPlayerInjector() {
      return new MusicPlayerInjectorImpl();
    }

    private final class RequestInjectorImpl implements RequestInjector {
      /**
       * The overload is chosen by static type, so an InitRequest passed as a BaseRequest goes here
       * and does not receive its init params.
       */
      @Override
      public void inject(BaseRequest request) {
        injectBaseRequest(request);
      }

      @Override
      public void inject(InitRequest request) {
        injectInitRequest(request);
      }

      /**
       * Each call builds a new QQMusicRequestInjectorImpl with its own ParamsModule and parameter
       * factories.
       */
      @Override
      public QQMusicRequestInjector qqMusicRequestInjector() {
        return new QQMusicRequestInjectorImpl();
      }

      /**
       * The ApiClient and URL manager are fetched now. The two params are stored as Providers, so
       * each use can call them again. Profile, Gson and the token manager are new Lazy wrappers
       * per request, so each value is computed at most once per request.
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
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Same base members as injectBaseRequest plus the init params provider; the two must change
       * together when BaseRequest gains a field.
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
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
        InitRequest_MembersInjector.injectMKaolaInitParams(
            instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * The factories are built once in the constructor and reused for every QQMusicRequest
       * injected through this object.
       */
      private final class QQMusicRequestInjectorImpl implements QQMusicRequestInjector {
        private StringMapFactory stringMapFactory;

        private SignedParamsFactory signedParamsFactory;

        private UserQueryFactory userQueryFactory;

        private UserParamsFactory userParamsFactory;

        private UserHeadersFactory userHeadersFactory;

        private ParamsModule module;

        private QQMusicRequestInjectorImpl() {
          initialize();
        }

        /**
         * ParamsModule must exist first and stringMapFactory must be created before the four
         * factories that take it. Signed params depend on the AccountInitializer; the other three
         * depend on the AccountManager.
         */
        @SuppressWarnings("unchecked")
        private void initialize() {
          this.module = new ParamsModule();
          this.stringMapFactory = StringMapFactory.create(module);
          this.signedParamsFactory =
              SignedParamsFactory.create(
                  module, qQMusicProfileMangerProvider, stringMapFactory);
          this.userQueryFactory =
              UserQueryFactory.create(module, qQMusicAccessTokenManagerProvider,
                  stringMapFactory);
          this.userParamsFactory =
              UserParamsFactory.create(module, qQMusicAccessTokenManagerProvider,
                  stringMapFactory);
          this.userHeadersFactory =
              UserHeadersFactory.create(
                  module, qQMusicAccessTokenManagerProvider, stringMapFactory);
        }

        @Override
        public void inject(QQMusicRequest request) {
          injectQQMusicRequest(request);
        }

        /**
         * Base members first, then five Lazy parameter holders. Each DoubleCheck.lazy here is new,
         * so values are cached per request, not across requests.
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
          BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
              instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
              instance, DoubleCheck.lazy(signedParamsFactory));
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
              instance, DoubleCheck.lazy(userQueryFactory));
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
              instance, DoubleCheck.lazy(userParamsFactory));
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
              instance, DoubleCheck.lazy(userHeadersFactory));
          QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
              instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
          return instance;
        }
      }
    }

    /**
     * Same parameter wiring as QQMusicRequestInjectorImpl but with its own ParamsModule. It builds
     * a request for each MusicPlayerManager it injects.
     */
    private final class MusicPlayerInjectorImpl implements MusicPlayerInjector {
      private StringMapFactory stringMapFactory;

      private SignedParamsFactory signedParamsFactory;

      private UserQueryFactory userQueryFactory;

      private UserParamsFactory userParamsFactory;

      private UserHeadersFactory userHeadersFactory;

      private ParamsModule module;

      private MusicPlayerInjectorImpl() {
        initialize();
      }

      /**
       * Constructs the request directly through QQMusicRequest_Factory and fills it below, without
       * going through a RequestInjector.
       */
      private QQMusicRequest createQQMusicRequest() {
        return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {
        this.module = new ParamsModule();
        this.stringMapFactory = StringMapFactory.create(module);
        this.signedParamsFactory =
            SignedParamsFactory.create(
                module, qQMusicProfileMangerProvider, stringMapFactory);
        this.userQueryFactory =
            UserQueryFactory.create(module, qQMusicAccessTokenManagerProvider,
                stringMapFactory);
        this.userParamsFactory =
            UserParamsFactory.create(module, qQMusicAccessTokenManagerProvider,
                stringMapFactory);
        this.userHeadersFactory =
            UserHeadersFactory.create(module, qQMusicAccessTokenManagerProvider, stringMapFactory);
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        injectMusicPlayerManager(musicPlayerManager);
      }

      /**
       * Mirrors injectQQMusicRequest in QQMusicRequestInjectorImpl; both must change together when
       * QQMusicRequest or BaseRequest gains a field.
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
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
            instance, DoubleCheck.lazy(signedParamsFactory));
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
            instance, DoubleCheck.lazy(userQueryFactory));
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
            instance, DoubleCheck.lazy(userParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
            instance, DoubleCheck.lazy(userHeadersFactory));
        QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
            instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Each injection gives the manager a new QQMusicRequest; the application comes from the
       * outer field set when the component was built.
       */
      private MusicPlayerManager injectMusicPlayerManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, createQQMusicRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
