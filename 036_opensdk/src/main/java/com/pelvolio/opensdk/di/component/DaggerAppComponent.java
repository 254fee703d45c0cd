/*
 * Builds the SDK's object graph with Dagger. The Builder collects the Application, the config and
 * two modules, and initialize creates the providers in dependency order, so each one receives
 * providers that are already assigned. Many providers are wrapped in DoubleCheck, so the first
 * get() creates the Gson, OkHttp client, Retrofit, URL manager, repository manager, access token
 * manager and account objects, and later calls return the same instance. The inject methods push
 * these into OpenSDK and AccessTokenManager. getSessionComponent returns nested implementations
 * that reuse the outer providers to fill API request objects and the music player manager.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDKMembersInjector;
import com.pelvolio.opensdk.OpenSdkConfig;
import com.pelvolio.opensdk.account.profile.AccountConfigFactory;
import com.pelvolio.opensdk.account.profile.AccountInfo;
import com.pelvolio.opensdk.account.profile.AccountInfoFactory;
import com.pelvolio.opensdk.account.profile.AccountInitializer;
import com.pelvolio.opensdk.account.profile.QqAccountConfigFactory;
import com.pelvolio.opensdk.account.profile.QqAccountInitializerFactory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManagerMembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCache;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheMembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenCacheProvider;
import com.pelvolio.opensdk.account.token.QQMusicAccessToken;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheMembersInjector;
import com.pelvolio.opensdk.account.token.QQMusicAccessTokenCacheProvider;
import com.pelvolio.opensdk.account.token.TokenCache;
import com.pelvolio.opensdk.api.ApiFieldInjector;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequestMembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequestMembersInjector;
import com.pelvolio.opensdk.api.music.qq.QqMusicApi;
import com.pelvolio.opensdk.api.music.qq.QqMusicApiFactory;
import com.pelvolio.opensdk.api.music.qq.TokenInterceptorFactory;
import com.pelvolio.opensdk.common.log.AppConfig;
import com.pelvolio.opensdk.di.component.AppComponent.AppComponentBuilder;
import com.pelvolio.opensdk.di.module.AccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.ApiUrlFactory;
import com.pelvolio.opensdk.di.module.AppConfigFactory;
import com.pelvolio.opensdk.di.module.AppModule;
import com.pelvolio.opensdk.di.module.CacheFactory;
import com.pelvolio.opensdk.di.module.CommonTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.DomainsFactory;
import com.pelvolio.opensdk.di.module.ErrorHandlerFactory;
import com.pelvolio.opensdk.di.module.GsonFactory;
import com.pelvolio.opensdk.di.module.HttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.module.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.KaolaParamsFactory;
import com.pelvolio.opensdk.di.module.KaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.KradioParamsFactory;
import com.pelvolio.opensdk.di.module.ListTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.OkHttpClientBuilderFactory;
import com.pelvolio.opensdk.di.module.OkHttpClientFactory;
import com.pelvolio.opensdk.di.module.OpenKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.ProfileFactory;
import com.pelvolio.opensdk.di.module.QqCommonParamsFactory;
import com.pelvolio.opensdk.di.module.QqMusicParamsFactory;
import com.pelvolio.opensdk.di.module.QqRefreshParamsFactory;
import com.pelvolio.opensdk.di.module.QqTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.QqUserInfoParamsFactory;
import com.pelvolio.opensdk.di.module.ResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.ResponseTypeAdapterFactory;
import com.pelvolio.opensdk.di.module.RetrofitFactory;
import com.pelvolio.opensdk.di.module.ServiceModule;
import com.pelvolio.opensdk.di.module.SubscribeParamsFactory;
import com.pelvolio.opensdk.di.module.TokenManagerFactory;
import com.pelvolio.opensdk.di.module.VoiceSearchParamsFactory;
import com.pelvolio.opensdk.di.module.WxRefreshParamsFactory;
import com.pelvolio.opensdk.http.cache.Cache.ResponseAdapterFactory;
import com.pelvolio.opensdk.http.core.CommonParamsFactory;
import com.pelvolio.opensdk.http.core.CommonParamsInterceptor;
import com.pelvolio.opensdk.http.core.CommonParamsInterceptorFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerFactory;
import com.pelvolio.opensdk.http.core.RepositoryManagerWrapper;
import com.pelvolio.opensdk.http.core.RequestSigner;
import com.pelvolio.opensdk.http.core.RequestSignerFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManagerFactory;
import com.pelvolio.opensdk.http.error.ErrorHandler;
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
  // Wraps the Application given to the Builder; build() guarantees it is non-null before this
  // component exists.
  private Provider<Application> applicationProvider;

  // Set of the four Gson TypeAdapterFactory providers that GsonFactory combines; it is not wrapped
  // in DoubleCheck, so each get() assembles a new set.
  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<ResponseAdapterFactory> provideCacheFactoryProvider;

  private DomainsFactory provideDomainsProvider;

  private ProfileFactory provideProfileProvider;

  private Provider<AccountInitializer> qQMusicProfileMangerProvider;

  private Provider<AccountInfo> kaolaProfileManagerProvider;

  private KaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private KradioParamsFactory provideKradioParamsProvider;

  private KaolaParamsFactory provideKaolaParamsProvider;

  private OpenKaolaParamsFactory provideOpenKaolaParamsProvider;

  private VoiceSearchParamsFactory provideVoiceSearchParamsProvider;

  private SubscribeParamsFactory provideSubscribeParamsProvider;

  // Maps a parameter qualifier key to the provider of that group of string parameters, for example
  // "open_kaola" to the open Kaola params; RetrofitUrlManager receives the whole map.
  private Provider<Map<String, Provider<Map<String, String>>>> paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<RequestSigner> httpHandlerProvider;

  private Provider<AppConfig> providePrintHttpLogLevelProvider;

  private Provider<CommonParamsInterceptor> requestInterceptorProvider;

  private HttpHandlerInterceptorFactory provideHttpHandlerInterceptorProvider;

  private TokenInterceptorFactory tokenInterceptorProvider;

  // Extra OkHttp interceptors contributed as a set; initialize fills it with the token interceptor
  // only.
  private Provider<Set<Interceptor>> httpInterceptorSetOfInterceptorProvider;

  private Provider<OkHttpClient.Builder> provideOkHttpClientBuilderProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<Set<ErrorHandler>> setOfResponseErrorListenerProvider;

  private Provider<List<ErrorHandler>> provideResponseErrorListenersProvider;

  private Provider<RepositoryManagerWrapper> repositoryManagerProvider;

  private Provider<AccessTokenManager> provideAccessTokenManagerProvider;

  private KaoloInitParamsFactory provideKaoloInitParamsProvider;

  // Held directly, not through a provider, for application(), the token cache providers and
  // MusicPlayerManager injection.
  private Application application;

  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  public static AppComponentBuilder builder() {
    return new Builder();
  }

  private KaolaAccessTokenCache getKaolaAccessTokenCache() {
    // A new cache is created and injected on every call; no instance is kept between calls.
    return injectKaolaAccessTokenCache(KaolaAccessTokenCacheProvider.provide(application));
  }

  private QQMusicAccessTokenCache getQQMusicAccessTokenCache() {
    return injectQQMusicAccessTokenCache(QQMusicAccessTokenCacheProvider.provide(application));
  }

  private Map<String, TokenCache> getAccessTokenQualifierMapOfStringAndITokenCache() {
    // Builds a two-entry map keyed "token_kaola" and "token_qq_music". Because both getters create
    // fresh caches, two calls return maps holding different cache objects.
    return MapBuilder.<String, TokenCache>newMapBuilder(2).put("token_kaola", getKaolaAccessTokenCache()).put("token_qq_music", getQQMusicAccessTokenCache()).build();
  }

  private void initialize(final Builder builder) {
    // Each field below may only use providers that are assigned above it. If a line is moved
    // earlier than a provider it depends on, a null is captured in place of that provider.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // DoubleCheck makes the account objects single instances for this component, so OpenSDK and
    // the QQ parameter factories share the same ones.
    this.kaolaProfileManagerProvider = DoubleCheck.provider(AccountInfoFactory.create(applicationProvider, AccountConfigFactory.create()));
    this.qQMusicProfileMangerProvider = DoubleCheck.provider(QqAccountInitializerFactory.create(applicationProvider, QqAccountConfigFactory.create()));
    // The token manager is created here without its token caches; those are added only when
    // inject(AccessTokenManager) runs.
    this.provideAccessTokenManagerProvider = DoubleCheck.provider(AccessTokenManagerFactory.create());
    this.application = builder.application;
    // The builder arguments are 4 individual providers and 0 set-valued providers, matching the
    // four addProvider calls.
    this.setOfTypeAdapterFactoryProvider = SetFactory.<TypeAdapterFactory>builder(4, 0).addProvider(CommonTypeAdapterFactory.create()).addProvider(QqTypeAdapterFactory.create()).addProvider(ResponseTypeAdapterFactory.create()).addProvider(ListTypeAdapterFactory.create()).build();
    // One Gson for the whole component, built with ServiceModule and the adapter set; token caches
    // and APIs reach it through lazies over this provider.
    this.provideGsonProvider = DoubleCheck.provider(GsonFactory.create(builder.serviceModule, setOfTypeAdapterFactoryProvider));
    this.provideCacheFactoryProvider = DoubleCheck.provider(CacheFactory.create(applicationProvider));
    this.provideDomainsProvider = DomainsFactory.create(builder.appModule);
    // Profile comes from the Kaola account object. It is not wrapped in DoubleCheck, so any
    // caching depends on ProfileFactory itself.
    this.provideProfileProvider = ProfileFactory.create(builder.appModule, kaolaProfileManagerProvider);
    this.provideKaolaAccessTokenProvider = KaolaAccessTokenFactory.create(builder.appModule, provideAccessTokenManagerProvider);
    // Kradio and Kaola parameter groups both combine the profile with the Kaola access token. The
    // open Kaola, voice search and subscribe groups below are derived from the Kaola group.
    this.provideKradioParamsProvider = KradioParamsFactory.create(builder.appModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider = KaolaParamsFactory.create(builder.appModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideOpenKaolaParamsProvider = OpenKaolaParamsFactory.create(builder.appModule, provideKaolaParamsProvider);
    this.provideVoiceSearchParamsProvider = VoiceSearchParamsFactory.create(builder.appModule, provideKaolaParamsProvider);
    this.provideSubscribeParamsProvider = SubscribeParamsFactory.create(builder.appModule, provideKaolaParamsProvider);
    // Registers four keyed parameter groups; a request that uses a key other than these four finds
    // no entry.
    this.paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider = MapProviderFactory.<String, Map<String, String>>builder(4).put("kradio_user", provideKradioParamsProvider).put("open_kaola", provideOpenKaolaParamsProvider).put("voice_search", provideVoiceSearchParamsProvider).put("kradio_subscribe", provideSubscribeParamsProvider).build();
    // The single URL manager combines domains, the parameter map and the profile. Both the request
    // signer and every injected API use this instance.
    this.retrofitUrlManagerProvider = DoubleCheck.provider(RetrofitUrlManagerFactory.create(provideDomainsProvider, paramQualifierMapOfStringAndProviderOfMapOfStringAndStringProvider, provideProfileProvider));
    this.httpHandlerProvider = DoubleCheck.provider(RequestSignerFactory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider = DoubleCheck.provider(AppConfigFactory.create());
    // Common-params interceptor built from the signer, the common parameters and the log-level
    // config, and kept as one instance.
    this.requestInterceptorProvider = DoubleCheck.provider(CommonParamsInterceptorFactory.create(httpHandlerProvider, CommonParamsFactory.create(), providePrintHttpLogLevelProvider));
    this.provideHttpHandlerInterceptorProvider = HttpHandlerInterceptorFactory.create(httpHandlerProvider);
    this.tokenInterceptorProvider = TokenInterceptorFactory.create(provideAccessTokenManagerProvider);
    // Built with capacity 1 for the single token interceptor.
    this.httpInterceptorSetOfInterceptorProvider = SetFactory.<Interceptor>builder(1, 0).addProvider(tokenInterceptorProvider).build();
    // The request interceptor provider is handed over as a plain Provider<Interceptor>.
    this.provideOkHttpClientBuilderProvider = DoubleCheck.provider(OkHttpClientBuilderFactory.create(builder.serviceModule, (Provider) requestInterceptorProvider, provideHttpHandlerInterceptorProvider, httpInterceptorSetOfInterceptorProvider));
    // The client is built from the cached builder, so every part of the component that uses OkHttp
    // shares one client.
    this.provideOkHttpClientProvider = DoubleCheck.provider(OkHttpClientFactory.create(builder.serviceModule, provideOkHttpClientBuilderProvider));
    this.provideApiUrlProvider = DoubleCheck.provider(ApiUrlFactory.create());
    // Retrofit joins the shared client, the API base URL and the shared Gson.
    this.provideRetrofitProvider = DoubleCheck.provider(RetrofitFactory.create(builder.serviceModule, provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
    // The error handler set feeds a cached list of response error listeners used by the repository
    // manager.
    this.setOfResponseErrorListenerProvider = SetFactory.<ErrorHandler>builder(1, 0).addProvider(ErrorHandlerFactory.create()).build();
    this.provideResponseErrorListenersProvider = DoubleCheck.provider(ResponseErrorListenersFactory.create(setOfResponseErrorListenerProvider));
    // Repository manager ties the response cache, Retrofit and error listeners together; every API
    // injection receives this instance.
    this.repositoryManagerProvider = DoubleCheck.provider(RepositoryManagerFactory.create(provideCacheFactoryProvider, provideRetrofitProvider, provideResponseErrorListenersProvider));
    // Kaola init parameters use the Application and the profile and are given only to InitRequest.
    this.provideKaoloInitParamsProvider = KaoloInitParamsFactory.create(builder.appModule, applicationProvider, provideProfileProvider);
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

  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDKMembersInjector.injectAccountInfo(instance, kaolaProfileManagerProvider.get());
    OpenSDKMembersInjector.injectAccountInitializer(instance, qQMusicProfileMangerProvider.get());
    OpenSDKMembersInjector.injectAccessTokenManager(instance, provideAccessTokenManagerProvider.get());
    return instance;
  }

  private KaolaAccessTokenCache injectKaolaAccessTokenCache(KaolaAccessTokenCache instance) {
    // Each cache gets its own new token object, while Gson arrives as a lazy and is only built on
    // first use.
    KaolaAccessTokenCacheMembersInjector.injectAccessToken(instance, new KaolaAccessToken());
    KaolaAccessTokenCacheMembersInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    return instance;
  }

  private QQMusicAccessTokenCache injectQQMusicAccessTokenCache(QQMusicAccessTokenCache instance) {
    // Same wiring as the Kaola cache, in the opposite order; the two calls set independent fields.
    QQMusicAccessTokenCacheMembersInjector.injectGson(instance, DoubleCheck.lazy(provideGsonProvider));
    QQMusicAccessTokenCacheMembersInjector.injectAccessToken(instance, new QQMusicAccessToken());
    return instance;
  }

  private AccessTokenManager injectAccessTokenManager(AccessTokenManager instance) {
    // Replaces the token manager's cache map with fresh caches on every call.
    AccessTokenManagerMembersInjector.injectTokenCaches(instance, getAccessTokenQualifierMapOfStringAndITokenCache());
    return instance;
  }

  // Collects the inputs for the component; build() must run after setApplication and
  // setOpenSdkConfig.
  private static final class Builder implements AppComponentBuilder {
    private ServiceModule serviceModule;

    private AppModule appModule;

    private OpenSdkConfig openSdkConfig;

    private Application application;

    @Override
    public AppComponentBuilder setApplication(Application application) {
      // Preconditions.checkNotNull throws NullPointerException on null, so a null Application
      // fails here rather than later in build().
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public AppComponentBuilder setOpenSdkConfig(OpenSdkConfig openSdkConfig) {
      this.openSdkConfig = Preconditions.checkNotNull(openSdkConfig);
      return this;
    }

    @Override
    public AppComponent build() {
      // The modules have no setters here, so build() always creates default instances of them.
      if (serviceModule == null) {
        this.serviceModule = new ServiceModule();
      }
      if (appModule == null) {
        this.appModule = new AppModule();
      }
      // Application and config are required. Missing either one raises IllegalStateException, with
      // the canonical class name in the message.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      if (openSdkConfig == null) {
        throw new IllegalStateException(OpenSdkConfig.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }
  }

  // Session-level factory that creates API subcomponents and player components, both drawing on
  // the enclosing component's providers.
  private final class SessionComponentImpl implements SessionComponent {
    @Override
    public SessionSubcomponent createSubcomponent() {
      return new SubcomponentImpl();
    }

    @Override
    public PlayerComponent createPlayerComponent() {
      return new PlayerComponentImpl();
    }

    private final class SubcomponentImpl implements SessionSubcomponent {
      @Override
      public void injectApi(BaseApi api) {
        // Java picks the overload by static type, so an InitRequest passed as a BaseApi goes to
        // the BaseApi overload and does not receive the Kaola init parameters.
        injectApiFields(api);
      }

      @Override
      public void injectInitApi(InitRequest initRequest) {
        injectApiFields(initRequest);
      }

      @Override
      public QqMusicSubcomponent createQqSubcomponent() {
        return new QqSubcomponentImpl();
      }

      /**
       * Repository and URL managers are fetched immediately. Profile, Gson and token manager are
       * injected as lazies, so they are resolved only when the API first uses them.
       */
      private BaseApi injectApiFields(BaseApi instance) {
        ApiFieldInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        ApiFieldInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        ApiFieldInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Does the same work as the BaseApi overload and also sets the Kaola init parameter
       * provider, which only InitRequest carries.
       */
      private InitRequest injectApiFields(InitRequest instance) {
        ApiFieldInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        ApiFieldInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        ApiFieldInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        InitRequestMembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Each QQ subcomponent builds its own parameter factories, and those factories read the
       * shared token manager and QQ account provider.
       */
      private final class QqSubcomponentImpl implements QqMusicSubcomponent {
        private TokenManagerFactory tokenManagerFactory;

        private QqCommonParamsFactory qQMusicCommonParamsProvider;

        private WxRefreshParamsFactory wxRefreshParamsProvider;

        private QqRefreshParamsFactory qQRefreshParamsProvider;

        private QqUserInfoParamsFactory qQUserInfoParamsProvider;

        private QqSubcomponentImpl() {

          initialize3();
        }

        private void initialize3() {
          // The token manager factory is built first because the common, WeChat refresh, QQ
          // refresh and user-info parameter factories all take it.
          this.tokenManagerFactory = TokenManagerFactory.create(provideAccessTokenManagerProvider);
          this.qQMusicCommonParamsProvider = QqCommonParamsFactory.create(qQMusicProfileMangerProvider, QqMusicParamsFactory.create(), tokenManagerFactory);
          this.wxRefreshParamsProvider = WxRefreshParamsFactory.create(tokenManagerFactory, QqMusicParamsFactory.create());
          this.qQRefreshParamsProvider = QqRefreshParamsFactory.create(tokenManagerFactory, QqMusicParamsFactory.create());
          this.qQUserInfoParamsProvider = QqUserInfoParamsFactory.create(tokenManagerFactory, QqMusicParamsFactory.create());
        }

        @Override
        public void injectQqRequest(QqMusicApi api) {
          injectQqRequestFields(api);
        }

        /**
         * Fills the common API fields the same way as injectApiFields, then adds the four QQ
         * parameter providers.
         */
        private QqMusicApi injectQqRequestFields(QqMusicApi instance) {
          ApiFieldInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
          ApiFieldInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
          ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
          ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
          ApiFieldInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
          QQMusicRequestMembersInjector.injectMQQMusicCommonParams(instance, qQMusicCommonParamsProvider);
          QQMusicRequestMembersInjector.injectMWxRefreshParamsLazy(instance, wxRefreshParamsProvider);
          QQMusicRequestMembersInjector.injectMQQRefreshParamsLazy(instance, qQRefreshParamsProvider);
          QQMusicRequestMembersInjector.injectMQQUserInfoParamsLazy(instance, qQUserInfoParamsProvider);
          return instance;
        }
      }
    }

    /**
     * Repeats the QQ parameter wiring of the QQ subcomponent so the player can own a fully
     * injected QQ music request.
     */
    private final class PlayerComponentImpl implements PlayerComponent {
      private TokenManagerFactory tokenManagerFactory;

      private QqCommonParamsFactory qQMusicCommonParamsProvider;

      private WxRefreshParamsFactory wxRefreshParamsProvider;

      private QqRefreshParamsFactory qQRefreshParamsProvider;

      private QqUserInfoParamsFactory qQUserInfoParamsProvider;

      private PlayerComponentImpl() {

        initialize2();
      }

      private QqMusicApi createQqRequest() {
        // Creates a new QqMusicApi and injects it before returning it, so each player manager
        // injection gets a separate request object.
        return injectQqRequestFields(QqMusicApiFactory.newQQMusicRequest());
      }

      private void initialize2() {
        this.tokenManagerFactory = TokenManagerFactory.create(provideAccessTokenManagerProvider);
        this.qQMusicCommonParamsProvider = QqCommonParamsFactory.create(qQMusicProfileMangerProvider, QqMusicParamsFactory.create(), tokenManagerFactory);
        this.wxRefreshParamsProvider = WxRefreshParamsFactory.create(tokenManagerFactory, QqMusicParamsFactory.create());
        this.qQRefreshParamsProvider = QqRefreshParamsFactory.create(tokenManagerFactory, QqMusicParamsFactory.create());
        this.qQUserInfoParamsProvider = QqUserInfoParamsFactory.create(tokenManagerFactory, QqMusicParamsFactory.create());
      }

      @Override
      public void inject(MusicPlayerManager manager) {
        injectPlayerManager(manager);
      }

      private QqMusicApi injectQqRequestFields(QqMusicApi instance) {
        ApiFieldInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        ApiFieldInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        ApiFieldInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        ApiFieldInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        ApiFieldInjector.injectMAccessTokenManagerLazy(instance, DoubleCheck.lazy(provideAccessTokenManagerProvider));
        QQMusicRequestMembersInjector.injectMQQMusicCommonParams(instance, qQMusicCommonParamsProvider);
        QQMusicRequestMembersInjector.injectMWxRefreshParamsLazy(instance, wxRefreshParamsProvider);
        QQMusicRequestMembersInjector.injectMQQRefreshParamsLazy(instance, qQRefreshParamsProvider);
        QQMusicRequestMembersInjector.injectMQQUserInfoParamsLazy(instance, qQUserInfoParamsProvider);
        return instance;
      }

      private MusicPlayerManager injectPlayerManager(MusicPlayerManager instance) {
        // Gives the manager its own newly injected QQ request and the component's Application.
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, createQqRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
