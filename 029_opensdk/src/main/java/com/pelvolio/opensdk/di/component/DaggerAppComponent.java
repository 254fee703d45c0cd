/*
 * Wires the SDK's object graph. The builder collects the Application and optional modules, and
 * initialize assembles providers for HTTP, caching, JSON, profile and token objects. The inject
 * methods then push those objects into OpenSDK, AccessTokenManager and the request classes.
 * Providers wrapped in DoubleCheck hand out one shared instance for the component's life, while
 * bare factories build a fresh value on each get. The session, request, QQ request and music
 * player components are inner classes that read the outer component's provider fields, so they
 * depend on initialize having finished.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDK_MembersInjector;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.AccessTokenManagerFactory;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.KaolaProfileManager_Factory;
import com.pelvolio.opensdk.account.KaolaProfile_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCache_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager_Factory;
import com.pelvolio.opensdk.account.QQMusicAccessToken_Factory;
import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.account.QQMusicProfileManger_Factory;
import com.pelvolio.opensdk.account.QQMusicProfile_Factory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.account.token.AccessTokenManagerMembersInjector;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.account.token.TokenStore;
import com.pelvolio.opensdk.account.token.KaolaTokenStoreFactory;
import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseApi_MembersInjector;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.TokenInterceptor;
import com.pelvolio.opensdk.api.music.qq.TokenInterceptor_Factory;
import com.pelvolio.opensdk.di.module.CommonParamModule;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaolaParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKaoloInitParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideKradioParamsFactory;
import com.pelvolio.opensdk.di.module.CommonParamModule_ProvideProfileFactory;
import com.pelvolio.opensdk.di.module.AppModule_ProvideAccessTokenManagerFactory;
import com.pelvolio.opensdk.di.module.ErrorHandlerFactory;
import com.pelvolio.opensdk.di.module.ErrorHandlerListFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideGsonFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideGsonSpeakerFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideOkHttpClientFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideRetrofitFactory;
import com.pelvolio.opensdk.di.module.HttpClientModule_ProvideRxCacheFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideApiUrlFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCacheFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCacheFileFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideCategoryTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnGrpTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideColumnMemberTypeFactoryFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideErrorListenerListFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideHttpHandlerInterceptorFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvidePrintHttpLogLevelFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideQQMusicTokenInterceptorFactory;
import com.pelvolio.opensdk.di.module.HttpConfigModule_ProvideResponseErrorListenersFactory;
import com.pelvolio.opensdk.di.module.QQMusicModule;
import com.pelvolio.opensdk.di.module.QQMusicModule_ProvideNewHashMapFactory;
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
import com.pelvolio.opensdk.http.core.RxRequestExecutor;
import com.pelvolio.opensdk.http.core.RxRequestExecutor_Factory;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;
import com.pelvolio.opensdk.player.MusicPlayerManager;
import com.pelvolio.opensdk.player.MusicPlayerManager_MembersInjector;

import dagger.internal.DelegateFactory;
import dagger.internal.DoubleCheck;
import dagger.internal.InstanceFactory;
import dagger.internal.Preconditions;
import dagger.internal.SetFactory;

import io.rx_cache2.internal.RxCache;
import io.victoralbertos.jolyglot.GsonSpeaker;

import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Provider;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * Reached only through builder(), because the constructor is private; the constructor runs
 * initialize exactly once.
 */
public final class DaggerAppComponent implements AppComponent {
  /**
   * The same Application the builder received, kept as a plain field so that application() and the
   * music player injector can return it without going through a provider.
   */
  private Application application;

  /**
   * Wraps the builder's Application so module factories can take it like any other dependency; get
   * returns that one instance.
   */
  private Provider<Application> applicationProvider;

  private Provider<Cache.CacheFactory> provideCacheFactoryProvider;

  /**
   * Unscoped factory that feeds the response error listener set; each get of the set asks the
   * module again.
   */
  private HttpConfigModule_ProvideErrorListenerListFactory provideErrorListenerListProvider;

  /**
   * Set multibinding with one individual contributor and no collection contributors, as the
   * builder(1, 0) sizes declare.
   */
  private Provider<Set<ResponseErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<List<ResponseErrorListener>> provideResponseErrorListenersProvider;

  /**
   * Scoped URL manager; the same instance reaches HttpHandler, every BaseRequest and every
   * BaseApi, so a URL change made through one is seen by all.
   */
  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<HttpHandler> httpHandlerProvider;

  private Provider<RequestInterceptor.Level> providePrintHttpLogLevelProvider;

  private Provider<RequestInterceptor> requestInterceptorProvider;

  private HttpConfigModule_ProvideHttpHandlerInterceptorFactory provideHttpHandlerInterceptorProvider;

  /**
   * Unscoped wrapper that reads the token interceptor through tokenInterceptorProvider, which
   * receives its real provider only near the end of initialize.
   */
  private HttpConfigModule_ProvideQQMusicTokenInterceptorFactory provideQQMusicTokenInterceptorProvider;

  /**
   * Extra interceptors handed to the OkHttp client besides the request interceptor: the
   * HttpHandler interceptor and the QQ-named token interceptor.
   */
  private Provider<Set<Interceptor>> setOfInterceptorProvider;

  private Provider<OkHttpClient> provideOkHttpClientProvider;

  private Provider<HttpUrl> provideApiUrlProvider;

  private HttpConfigModule_ProvideCategoryTypeFactoryFactory provideCategoryTypeFactoryProvider;

  private HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory provideCategoryMemberTypeFactoryProvider;

  private HttpConfigModule_ProvideColumnGrpTypeFactoryFactory provideColumnGrpTypeFactoryProvider;

  private HttpConfigModule_ProvideColumnMemberTypeFactoryFactory provideColumnMemberTypeFactoryProvider;

  /**
   * The four type adapter factories registered with the Gson instance built by
   * provideGsonProvider.
   */
  private Provider<Set<TypeAdapterFactory>> setOfTypeAdapterFactoryProvider;

  private Provider<Gson> provideGsonProvider;

  private Provider<Retrofit> provideRetrofitProvider;

  private Provider<File> provideCacheFileProvider;

  private Provider<GsonSpeaker> provideGsonSpeakerProvider;

  private Provider<RxCache> provideRxCacheProvider;

  private Provider<RepositoryManager> repositoryManagerProvider;

  private Provider<RxRequestExecutor> rxRequestExecutorProvider;

  /**
   * Scoped, so OpenSDK, the profile provider and every request share one profile manager.
   */
  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  /**
   * Unscoped: each get calls the module again with the shared profile manager, so a fresh get sees
   * the profile as it is at that moment.
   */
  private CommonParamModule_ProvideProfileFactory provideProfileProvider;

  /**
   * Not wrapped in DoubleCheck, so every get builds a new token store. inject(AccessTokenManager)
   * therefore receives a new one on each call, while kaolaAccessTokenManagerProvider reads it from
   * behind a DoubleCheck.
   */
  private KaolaTokenStoreFactory kaolaAccessTokenCacheProvider;

  private Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerProvider;

  /**
   * Unscoped; resolves the access token from the shared token manager each time it is asked.
   */
  private CommonParamModule_ProvideKaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  /**
   * Unscoped parameter provider built from the profile and token providers; request classes
   * receive the provider itself, so they can rebuild parameters from current values.
   */
  private CommonParamModule_ProvideKradioParamsFactory provideKradioParamsProvider;

  private CommonParamModule_ProvideKaolaParamsFactory provideKaolaParamsProvider;

  /**
   * Init parameters built from the Application and the profile; only InitRequest receives them.
   */
  private CommonParamModule_ProvideKaoloInitParamsFactory provideKaoloInitParamsProvider;

  /**
   * Unscoped, so each get creates a new InitRequest; OpenSDK wraps it in DoubleCheck.lazy so that
   * only one is created, on first use.
   */
  private InitRequest_Factory initRequestProvider;

  /**
   * Scoped QQ-named token cache, shared by AccessTokenManager injection and the QQ token manager.
   */
  private Provider<QQMusicAccessTokenCache> qQMusicAccessTokenCacheProvider;

  /**
   * Scoped QQ token manager, shared by OpenSDK, the token interceptor, the QQ parameter factories
   * and every QQMusicRequest.
   */
  private Provider<QQMusicAccessTokenManager> qQMusicAccessTokenManagerProvider;

  private Provider<QQMusicProfileManger> qQMusicProfileMangerProvider;

  /**
   * Holds an empty DelegateFactory until the last steps of initialize fill it in.
   */
  private Provider<TokenInterceptor> tokenInterceptorProvider;

  /**
   * Reached only from Builder.build, after the Application has been checked.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * A caller sets the Application, may set an HttpConfigModule, and then calls build.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Order matters: each factory stores the provider references it is given at create time, so
   * every field must be assigned before it appears as an argument. The one forward reference is
   * bridged by the DelegateFactory in tokenInterceptorProvider.
   */
  private void initialize(final Builder builder) {

    this.applicationProvider = InstanceFactory.create(builder.application);

    // Cache factory created once per component and shared by RepositoryManager and
    // RxRequestExecutor.
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(
            HttpConfigModule_ProvideCacheFactoryFactory.create(
                builder.httpConfigModule, applicationProvider));

    this.provideErrorListenerListProvider =
        HttpConfigModule_ProvideErrorListenerListFactory.create(builder.httpConfigModule);

    // Gathers the module's listener into a set; the DoubleCheck below turns that set into one
    // list, computed once.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ResponseErrorListener>builder(1, 0)
            .addProvider(provideErrorListenerListProvider)
            .build();

    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            HttpConfigModule_ProvideResponseErrorListenersFactory.create(
                builder.httpConfigModule, setOfResponseErrorListenerProvider));

    // Created with no inputs and scoped, so HttpHandler and all requests share it.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(RetrofitUrlManager_Factory.create());

    this.httpHandlerProvider =
        DoubleCheck.provider(HttpHandler_Factory.create(retrofitUrlManagerProvider));

    // The log level is computed once and reused by the scoped RequestInterceptor.
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(
            HttpConfigModule_ProvidePrintHttpLogLevelFactory.create());

    // The printer factory is unscoped, but because the interceptor is scoped, the printer is only
    // requested when the interceptor is first built.
    this.requestInterceptorProvider =
        DoubleCheck.provider(
            RequestInterceptor_Factory.create(
                httpHandlerProvider, FormatPrinter_Factory.create(), providePrintHttpLogLevelProvider));

    this.provideHttpHandlerInterceptorProvider =
        HttpConfigModule_ProvideHttpHandlerInterceptorFactory.create(
            builder.httpConfigModule, httpHandlerProvider);

    // The token interceptor needs the QQ-named profile and token providers that are assigned
    // further down, yet the interceptor set below must capture a provider now. This empty
    // DelegateFactory is passed in its place and receives its real provider near the end of
    // initialize. Calling get on it before then throws IllegalStateException.
    this.tokenInterceptorProvider = new DelegateFactory<>();

    this.provideQQMusicTokenInterceptorProvider =
        HttpConfigModule_ProvideQQMusicTokenInterceptorFactory.create(
            builder.httpConfigModule, tokenInterceptorProvider);

    // Two individual providers and no collection providers; only the scoped OkHttp client reads
    // this set, when it is first built.
    this.setOfInterceptorProvider =
        SetFactory.<Interceptor>builder(2, 0)
            .addProvider(provideHttpHandlerInterceptorProvider)
            .addProvider(provideQQMusicTokenInterceptorProvider)
            .build();

    // Generics are invariant, so the two-step raw cast is needed to pass the RequestInterceptor
    // provider where a Provider<Interceptor> is required; nothing is converted at run time. The
    // request interceptor is passed separately from the interceptor set.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideOkHttpClientFactory.create(
                (Provider<Interceptor>) (Provider) requestInterceptorProvider, setOfInterceptorProvider));

    // Base URL from the HTTP config module, resolved once.
    this.provideApiUrlProvider =
        DoubleCheck.provider(HttpConfigModule_ProvideApiUrlFactory.create(builder.httpConfigModule));

    this.provideCategoryTypeFactoryProvider =
        HttpConfigModule_ProvideCategoryTypeFactoryFactory.create(builder.httpConfigModule);

    this.provideCategoryMemberTypeFactoryProvider =
        HttpConfigModule_ProvideCategoryMemberTypeFactoryFactory.create(builder.httpConfigModule);

    this.provideColumnGrpTypeFactoryProvider =
        HttpConfigModule_ProvideColumnGrpTypeFactoryFactory.create(builder.httpConfigModule);

    this.provideColumnMemberTypeFactoryProvider =
        HttpConfigModule_ProvideColumnMemberTypeFactoryFactory.create(builder.httpConfigModule);

    // Four individual adapter factories and no collection providers; because Gson is scoped, this
    // set is read only when Gson is first built.
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(provideCategoryTypeFactoryProvider)
            .addProvider(provideCategoryMemberTypeFactoryProvider)
            .addProvider(provideColumnGrpTypeFactoryProvider)
            .addProvider(provideColumnMemberTypeFactoryProvider)
            .build();

    this.provideGsonProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideGsonFactory.create(setOfTypeAdapterFactoryProvider));

    // Combines the shared client, base URL and Gson; scoped, so the repository manager and the
    // executor use the same Retrofit.
    this.provideRetrofitProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideRetrofitFactory.create(
                provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));

    // Cache directory derived from the Application by the config module, resolved once.
    this.provideCacheFileProvider =
        DoubleCheck.provider(
            HttpConfigModule_ProvideCacheFileFactory.create(
                builder.httpConfigModule, applicationProvider));

    this.provideGsonSpeakerProvider =
        DoubleCheck.provider(HttpClientModule_ProvideGsonSpeakerFactory.create(provideGsonProvider));

    // The RxCache combines the cache directory with a GsonSpeaker that wraps the same scoped Gson
    // that Retrofit uses.
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            HttpClientModule_ProvideRxCacheFactory.create(
                provideCacheFileProvider, provideGsonSpeakerProvider));

    // Repository manager for BaseRequest subclasses, built from the cache factory, the error
    // listener list and Retrofit.
    this.repositoryManagerProvider =
        DoubleCheck.provider(
            RepositoryManager_Factory.create(
                provideCacheFactoryProvider,
                provideResponseErrorListenersProvider,
                provideRetrofitProvider));

    // Executor that BaseApi receives as its repository manager. Its error handler list comes from
    // a one-entry set holding ErrorHandlerFactory's handler; that list is built only when the
    // scoped executor is first requested.
    this.rxRequestExecutorProvider =
        DoubleCheck.provider(
            RxRequestExecutor_Factory.create(
                provideRetrofitProvider,
                provideCacheFactoryProvider,
                ErrorHandlerListFactory.create(
                    SetFactory.<ErrorHandler>builder(1, 0)
                        .addProvider(ErrorHandlerFactory.create())
                        .build())));

    // Needs the Application and a profile factory; scoped, so there is one profile manager per
    // component.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(
            KaolaProfileManager_Factory.create(applicationProvider, KaolaProfile_Factory.create()));

    this.provideProfileProvider =
        CommonParamModule_ProvideProfileFactory.create(
            builder.commonParamModule, kaolaProfileManagerProvider);

    // Token store built from the Application, a token factory and the shared Gson.
    this.kaolaAccessTokenCacheProvider =
        KaolaTokenStoreFactory.create(
            applicationProvider, KaolaAccessTokenFactory.create(), provideGsonProvider);

    // The store factory is unscoped, but the manager is scoped, so DoubleCheck runs
    // AccessTokenManagerFactory at most once per component.
    this.kaolaAccessTokenManagerProvider =
        DoubleCheck.provider(AccessTokenManagerFactory.newFactory(kaolaAccessTokenCacheProvider));

    this.provideKaolaAccessTokenProvider =
        CommonParamModule_ProvideKaolaAccessTokenFactory.create(
            builder.commonParamModule, kaolaAccessTokenManagerProvider);

    // Takes the same profile and token providers as the next binding; the two differ only in the
    // module method that builds the parameters.
    this.provideKradioParamsProvider =
        CommonParamModule_ProvideKradioParamsFactory.create(
            builder.commonParamModule, provideProfileProvider, provideKaolaAccessTokenProvider);

    this.provideKaolaParamsProvider =
        CommonParamModule_ProvideKaolaParamsFactory.create(
            builder.commonParamModule, provideProfileProvider, provideKaolaAccessTokenProvider);

    this.provideKaoloInitParamsProvider =
        CommonParamModule_ProvideKaoloInitParamsFactory.create(
            builder.commonParamModule, applicationProvider, provideProfileProvider);

    // The RepositoryManager provider is cast to Provider<IRepositoryManager> for the same
    // invariance reason as the interceptor cast above.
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

    // Built from the Application, the shared Gson and a token factory; scoped, so
    // AccessTokenManager injection and the token manager share one cache.
    this.qQMusicAccessTokenCacheProvider =
        DoubleCheck.provider(
            QQMusicAccessTokenCache_Factory.create(
                applicationProvider, provideGsonProvider, QQMusicAccessToken_Factory.create()));

    this.qQMusicAccessTokenManagerProvider =
        DoubleCheck.provider(
            QQMusicAccessTokenManager_Factory.create(qQMusicAccessTokenCacheProvider));

    // Scoped, so the token interceptor's parameters and every QQ request component read the same
    // profile manager.
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(
            QQMusicProfileManger_Factory.create(applicationProvider, QQMusicProfile_Factory.create()));

    // Fills the placeholder with a TokenInterceptor built from the QQ common parameters, the token
    // manager and a request supplier; it uses a QQMusicModule local to this step. The method
    // reference serves as a Provider<QQMusicRequest>, so each get calls newQQMusicRequest. From
    // here on, tokenInterceptorProvider.get works.
    QQMusicModule qQMusicModule = new QQMusicModule();
    ((DelegateFactory<TokenInterceptor>) tokenInterceptorProvider).setDelegatedProvider(
        TokenInterceptor_Factory.create(
            QQMusicModule_ProvideQQMusicCommonParamFactory.create(
                qQMusicModule, qQMusicProfileMangerProvider,
                QQMusicModule_ProvideNewHashMapFactory.create(qQMusicModule), qQMusicAccessTokenManagerProvider),
            qQMusicAccessTokenManagerProvider,
            QQMusicRequest_Factory::newQQMusicRequest));

    // Read by application() and by music player injection, both of which can only run after
    // construction.
    this.application = builder.application;
  }

  @Override
  public void inject(OpenSDK openSDK) {
    // Injection works on the passed instance in place, so the returned value is not needed.
    injectOpenSDK(openSDK);
  }

  @Override
  public void inject(AccessTokenManager tokenManager) {
    // A new map is built on every call. The kaola-named store is created anew each time by its
    // unscoped factory, while the QQ-named store is the shared scoped cache. HashMap replaces a
    // value on an equal key, so both stores are present only if the two key constants differ.
    Map<String, TokenStore> tokenStores = new HashMap<>();
    tokenStores.put(AccessTokenManager.KAOLA_TOKEN_KEY, kaolaAccessTokenCacheProvider.get());
    tokenStores.put(AccessTokenManager.QQ_MUSIC_TOKEN_KEY, qQMusicAccessTokenCacheProvider.get());
    AccessTokenManagerMembersInjector.injectTokenStores(tokenManager, tokenStores);
  }

  @Override
  public Application application() {
    // Non-null once build has returned, because build rejects a missing Application.
    return application;
  }

  @Override
  public SessionComponent getSessionComponent() {
    // Returns a new session on each call; sessions have no fields and use this component's
    // providers, so every session shares the same scoped objects.
    return new SessionComponentImpl();
  }

  /**
   * The init request is injected as a lazy, so building it and its dependencies waits until
   * OpenSDK first calls get on it. The profile and token managers are fetched immediately.
   */
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDK_MembersInjector.injectMInitRequest(instance, DoubleCheck.lazy(initRequestProvider));
    // Calling get here forces the scoped profile manager to be created during injection.
    OpenSDK_MembersInjector.injectMProfileManager(instance, kaolaProfileManagerProvider.get());
    OpenSDK_MembersInjector.injectMAccessTokenManager(
        instance, kaolaAccessTokenManagerProvider.get());
    OpenSDK_MembersInjector.injectMMusicAccessTokenManager(
        instance, qQMusicAccessTokenManagerProvider.get());
    OpenSDK_MembersInjector.injectMMusicProfileManger(instance, qQMusicProfileMangerProvider.get());
    return instance;
  }

  /**
   * Private, so the component can only be built through builder(). There is no setter for
   * commonParamModule, so build always supplies the default one.
   */
  private static final class Builder implements AppComponent.Builder {
    private HttpConfigModule httpConfigModule;

    private Application application;

    private CommonParamModule commonParamModule;

    @Override
    public AppComponent build() {
      // A missing module falls back to a default instance; only the Application is required.
      if (httpConfigModule == null) {
        this.httpConfigModule = new HttpConfigModule();
      }
      if (commonParamModule == null) {
        this.commonParamModule = new CommonParamModule();
      }
      // Fails with IllegalStateException before any provider is built, naming
      // android.app.Application in the message.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    @Override
    public Builder application(Application application) {
      // Preconditions.checkNotNull throws NullPointerException for null, so a null is rejected
      // here; a missing call surfaces at build instead.
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    @Override
    public Builder httpConfigModule(HttpConfigModule httpConfigModule) {
      // The same null rule applies; if this is called twice, the last module wins.
      this.httpConfigModule = Preconditions.checkNotNull(httpConfigModule);
      return this;
    }
  }

  /**
   * Has no fields and reaches the outer component's providers directly, so scoped objects are
   * shared across sessions.
   */
  private final class SessionComponentImpl implements SessionComponent {
    @Override
    public RequestComponent getRequestComponent() {
      // A new, stateless request component on each call, backed by the outer providers.
      return new RequestComponentImpl();
    }

    @Override
    public MusicPlayerComponent getMusicPlayerComponent() {
      // Each call builds a MusicPlayerComponentImpl with its own QQMusicModule and parameter
      // factories.
      return new MusicPlayerComponentImpl();
    }

    /**
     * Injects request and API classes from the outer component's shared repository, URL manager,
     * parameter providers and lazies.
     */
    private final class RequestComponentImpl implements RequestComponent {
      @Override
      public void inject(BaseRequest request) {
        injectBaseRequest(request);
      }

      @Override
      public void inject(InitRequest request) {
        injectInitRequest(request);
      }

      @Override
      public void inject(BaseApi api) {
        injectBaseApi(api);
      }

      @Override
      public QQMusicRequestComponent getQQMusicRequestComponent() {
        return new QQMusicRequestComponentImpl();
      }

      /**
       * The repository and URL manager are fetched eagerly, and the parameter providers are passed
       * as they are so each use builds fresh values. Profile, Gson and token manager are wrapped
       * in DoubleCheck.lazy, so each request resolves them at most once. Over the scoped Gson this
       * still yields the shared instance; over the unscoped profile provider it pins the first
       * profile this request reads.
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
       * BaseApi's repository manager is the RxRequestExecutor, not RepositoryManager. Its access
       * token manager lazy comes from AppModule_ProvideAccessTokenManagerFactory.create(), which
       * takes no component providers, rather than from kaolaAccessTokenManagerProvider.
       */
      private BaseApi injectBaseApi(BaseApi instance) {
        BaseApi_MembersInjector.injectMRepositoryManager(instance, rxRequestExecutorProvider.get());
        BaseApi_MembersInjector.injectMRetrofitUrlManager(
            instance, retrofitUrlManagerProvider.get());
        BaseApi_MembersInjector.injectMProfileLazy(
            instance, DoubleCheck.lazy(provideProfileProvider));
        BaseApi_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseApi_MembersInjector.injectMAccessTokenManagerLazy(
            instance, DoubleCheck.lazy(AppModule_ProvideAccessTokenManagerFactory.create()));
        return instance;
      }

      /**
       * Repeats the steps of injectBaseRequest instead of calling it, so any member added to
       * BaseRequest must be added here as well.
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
        // Passed as a provider, so each use rebuilds the init parameters from the Application and
        // the current profile.
        InitRequest_MembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Builds its own QQMusicModule and QQ parameter factories at construction; these factories
       * are unscoped, so every get calls the module again.
       */
      private final class QQMusicRequestComponentImpl implements QQMusicRequestComponent {
        private QQMusicModule qQMusicModule;

        private QQMusicModule_ProvideNewHashMapFactory provideNewHashMapProvider;

        private QQMusicModule_ProvideQQMusicCommonParamFactory provideQQMusicCommonParamProvider;

        private QQMusicModule_ProvideWxRefreshParamsFactory provideWxRefreshParamsProvider;

        private QQMusicModule_ProvideQQRefreshParamsFactory provideQQRefreshParamsProvider;

        private QQMusicModule_ProvideQQUserInfoParamsFactory provideQQUserInfoParamsProvider;

        private QQMusicRequestComponentImpl() {
          initialize();
        }

        private void initialize() {
          // A separate module instance from the one used for the token interceptor and from the
          // one in MusicPlayerComponentImpl.
          this.qQMusicModule = new QQMusicModule();
          // Shared by the four parameter factories below as their source of maps.
          this.provideNewHashMapProvider =
              QQMusicModule_ProvideNewHashMapFactory.create(qQMusicModule);

          this.provideQQMusicCommonParamProvider =
              QQMusicModule_ProvideQQMusicCommonParamFactory.create(
                  qQMusicModule, qQMusicProfileMangerProvider, provideNewHashMapProvider,
                  qQMusicAccessTokenManagerProvider);

          this.provideWxRefreshParamsProvider =
              QQMusicModule_ProvideWxRefreshParamsFactory.create(
                  qQMusicModule, qQMusicAccessTokenManagerProvider, provideNewHashMapProvider);

          this.provideQQRefreshParamsProvider =
              QQMusicModule_ProvideQQRefreshParamsFactory.create(
                  qQMusicModule, qQMusicAccessTokenManagerProvider, provideNewHashMapProvider);

          this.provideQQUserInfoParamsProvider =
              QQMusicModule_ProvideQQUserInfoParamsFactory.create(
                  qQMusicModule, qQMusicAccessTokenManagerProvider, provideNewHashMapProvider);
        }

        @Override
        public void inject(QQMusicRequest musicRequest) {
          injectQQMusicRequest(musicRequest);
        }

        /**
         * Starts with the same BaseRequest members as injectBaseRequest, then adds the QQ
         * parameter providers and the scoped QQ token manager.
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
          // The parameter providers are handed over unwrapped, so each get builds the parameters
          // again from the current profile and token.
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
              instance, provideQQMusicCommonParamProvider);
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
              instance, provideWxRefreshParamsProvider);
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
              instance, provideQQRefreshParamsProvider);
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
              instance, provideQQUserInfoParamsProvider);
          // Wrapped in DoubleCheck.lazy over a scoped provider, so every request ends up with the
          // one shared QQ token manager.
          QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
              instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
          return instance;
        }
      }
    }

    /**
     * Holds its own QQMusicModule and parameter factories, built in the constructor, and uses them
     * to inject a QQMusicRequest into MusicPlayerManager.
     */
    private final class MusicPlayerComponentImpl implements MusicPlayerComponent {
      private QQMusicModule qQMusicModule;

      private QQMusicModule_ProvideNewHashMapFactory provideNewHashMapProvider;

      private QQMusicModule_ProvideQQMusicCommonParamFactory provideQQMusicCommonParamProvider;

      private QQMusicModule_ProvideWxRefreshParamsFactory provideWxRefreshParamsProvider;

      private QQMusicModule_ProvideQQRefreshParamsFactory provideQQRefreshParamsProvider;

      private QQMusicModule_ProvideQQUserInfoParamsFactory provideQQUserInfoParamsProvider;

      private MusicPlayerComponentImpl() {
        initialize();
      }

      /**
       * Creates a new QQMusicRequest through newQQMusicRequest and injects it, so each call yields
       * a separate request.
       */
      private QQMusicRequest getQQMusicRequest() {
        return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
      }

      /**
       * Mirrors QQMusicRequestComponentImpl.initialize; a change to how QQ parameters are wired
       * must be made in both.
       */
      private void initialize() {
        this.qQMusicModule = new QQMusicModule();
        this.provideNewHashMapProvider =
            QQMusicModule_ProvideNewHashMapFactory.create(qQMusicModule);

        this.provideQQMusicCommonParamProvider =
            QQMusicModule_ProvideQQMusicCommonParamFactory.create(
                qQMusicModule, qQMusicProfileMangerProvider, provideNewHashMapProvider,
                qQMusicAccessTokenManagerProvider);

        this.provideWxRefreshParamsProvider =
            QQMusicModule_ProvideWxRefreshParamsFactory.create(
                qQMusicModule, qQMusicAccessTokenManagerProvider, provideNewHashMapProvider);

        this.provideQQRefreshParamsProvider =
            QQMusicModule_ProvideQQRefreshParamsFactory.create(
                qQMusicModule, qQMusicAccessTokenManagerProvider, provideNewHashMapProvider);

        this.provideQQUserInfoParamsProvider =
            QQMusicModule_ProvideQQUserInfoParamsFactory.create(
                qQMusicModule, qQMusicAccessTokenManagerProvider, provideNewHashMapProvider);
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        injectMusicPlayerManager(musicPlayerManager);
      }

      /**
       * Same steps as the QQ request component's injector, but drawing on this component's own
       * parameter factories.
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
            instance, provideQQMusicCommonParamProvider);
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(
            instance, provideWxRefreshParamsProvider);
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(
            instance, provideQQRefreshParamsProvider);
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
            instance, provideQQUserInfoParamsProvider);
        QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
            instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
        return instance;
      }

      private MusicPlayerManager injectMusicPlayerManager(MusicPlayerManager instance) {
        // Each MusicPlayerManager injection receives its own request from getQQMusicRequest.
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, getQQMusicRequest());
        // Uses the outer component's application field, which is set at the end of initialize.
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
