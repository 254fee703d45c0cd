/*
 * Wires the SDK's object graph. A builder takes the Application and an optional HTTP config
 * module, and then one initialize pass creates a provider for every dependency, from the OkHttp
 * client, Gson and Retrofit up to the HTTP core, RxCache and the account token and profile
 * managers. Providers wrapped in DoubleCheck hand out one instance for the life of the component,
 * so every session and injector below shares them. Session objects from getSessionComponent are
 * inner classes that read the outer providers, and they fill requests and the music player by
 * calling member injectors in a fixed order.
 */
package com.pelvolio.opensdk.di.component;

import android.app.Application;

import com.google.gson.Gson;
import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.OpenSDKMembersInjector;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaAccessTokenManagerFactory;
import com.pelvolio.opensdk.account.QQMusicProfileStoreFactory;
import com.pelvolio.opensdk.account.KaolaAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.KaolaProfileManagerFactory;
import com.pelvolio.opensdk.account.KaolaProfileStoreFactory;
import com.pelvolio.opensdk.account.KaolaTokenStoreFactory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenCacheFactory;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManagerFactory;
import com.pelvolio.opensdk.account.QQMusicProfileManager;
import com.pelvolio.opensdk.account.QQMusicProfileManagerFactory;
import com.pelvolio.opensdk.account.QQMusicTokenStoreFactory;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.BaseRequest_MembersInjector;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.api.init.InitRequest_Factory;
import com.pelvolio.opensdk.api.init.InitRequest_MembersInjector;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_Factory;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest_MembersInjector;
import com.pelvolio.opensdk.di.modules.QQMusicModule;
import com.pelvolio.opensdk.di.modules.QQMusicCommonParamsModule;
import com.pelvolio.opensdk.di.modules.QQMusicCommonParamsFactory;
import com.pelvolio.opensdk.di.modules.QQMusicRefreshParamsFactory;
import com.pelvolio.opensdk.di.modules.QQMusicUserInfoParamsFactory;
import com.pelvolio.opensdk.di.modules.QQMusicWxRefreshParamsFactory;
import com.pelvolio.opensdk.di.modules.RequestStrategyFactory;
import com.pelvolio.opensdk.di.modules.CacheDirFactory;
import com.pelvolio.opensdk.di.modules.CategoryMemberAdapterFactory;
import com.pelvolio.opensdk.di.modules.CategoryAdapterFactory;
import com.pelvolio.opensdk.di.modules.ColumnGrpAdapterFactory;
import com.pelvolio.opensdk.di.modules.ColumnMemberAdapterFactory;
import com.pelvolio.opensdk.di.modules.ErrorListenerFactory;
import com.pelvolio.opensdk.di.modules.GsonModule;
import com.pelvolio.opensdk.di.modules.GsonSpeakerFactory;
import com.pelvolio.opensdk.di.modules.HttpConfigModule;
import com.pelvolio.opensdk.di.modules.HttpUrlFactory;
import com.pelvolio.opensdk.di.modules.InterceptorFactory;
import com.pelvolio.opensdk.di.modules.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.di.modules.KaolaParamsFactory;
import com.pelvolio.opensdk.di.modules.KaoloInitParamsFactory;
import com.pelvolio.opensdk.di.modules.KradioParamsFactory;
import com.pelvolio.opensdk.di.modules.LogLevelFactory;
import com.pelvolio.opensdk.di.modules.OkHttpClientFactory;
import com.pelvolio.opensdk.di.modules.ParamsModule;
import com.pelvolio.opensdk.di.modules.ProfileFactory;
import com.pelvolio.opensdk.di.modules.RetrofitFactory;
import com.pelvolio.opensdk.di.modules.RxCacheModule;
import com.pelvolio.opensdk.di.modules.TokenInterceptorFactory;
import com.pelvolio.opensdk.di.modules.ErrorListListFactory;
import com.pelvolio.opensdk.http.cache.factory.RequestStrategy;
import com.pelvolio.opensdk.http.core.HttpCore;
import com.pelvolio.opensdk.http.core.HttpCoreImpl;
import com.pelvolio.opensdk.http.core.HttpCoreImplFactory;
import com.pelvolio.opensdk.http.core.HttpLogInterceptor;
import com.pelvolio.opensdk.http.core.HttpLogInterceptorFactory;
import com.pelvolio.opensdk.http.core.HttpRequestHandler;
import com.pelvolio.opensdk.http.core.HttpRequestHandlerFactory;
import com.pelvolio.opensdk.http.core.HttpRequestParamsFactory;
import com.pelvolio.opensdk.http.core.RetrofitUrlManager;
import com.pelvolio.opensdk.http.core.RetrofitUrlManagerFactory;
import com.pelvolio.opensdk.http.error.ErrorListener;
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
 * Implements AppComponent with one provider field per binding. All fields are assigned once, in
 * initialize, which only the private constructor calls, and they are never reassigned afterwards.
 */
public final class DaggerAppComponent implements AppComponent {
  private Provider<Application> applicationProvider;

  private Provider<RequestStrategy> provideCacheFactoryProvider;

  /**
   * Held as the concrete factory type and not wrapped in DoubleCheck, so this component adds no
   * caching to the error listener it supplies.
   */
  private ErrorListenerFactory provideErrorListenerListProvider;

  /**
   * Set assembled from the single error-listener provider and then turned into the list field
   * below.
   */
  private Provider<Set<ErrorListener>> setOfResponseErrorListenerProvider;

  private Provider<List<ErrorListener>> provideResponseErrorListenersProvider;

  private Provider<RetrofitUrlManager> retrofitUrlManagerProvider;

  private Provider<HttpRequestHandler> httpHandlerProvider;

  private Provider<HttpLogInterceptor.LogLevel> providePrintHttpLogLevelProvider;

  private Provider<HttpLogInterceptor> requestInterceptorProvider;

  /**
   * Not wrapped in DoubleCheck; it is only reached through the interceptor set used when the
   * client is first built.
   */
  private InterceptorFactory provideHttpHandlerInterceptorProvider;

  private TokenInterceptorFactory provideQQMusicTokenInterceptorProvider;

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
   * Typed as the implementation class; where HttpCore is expected it is passed through a raw cast.
   */
  private Provider<HttpCoreImpl> repositoryManagerProvider;

  private Provider<KaolaProfileManager> kaolaProfileManagerProvider;

  /**
   * Unscoped, like the parameter factories declared after it, so this component caches none of
   * their values.
   */
  private ProfileFactory provideProfileProvider;

  private KaolaAccessTokenCacheFactory kaolaAccessTokenCacheProvider;

  private Provider<KaolaAccessTokenManager> kaolaAccessTokenManagerProvider;

  private KaolaAccessTokenFactory provideKaolaAccessTokenProvider;

  private KradioParamsFactory provideKradioParamsProvider;

  private KaolaParamsFactory provideKaolaParamsProvider;

  private KaoloInitParamsFactory provideKaoloInitParamsProvider;

  /**
   * Unscoped. Each Lazy made from it calls it once, on first access, and keeps what it returns.
   */
  private InitRequest_Factory initRequestProvider;

  private QQMusicAccessTokenCacheFactory qQMusicAccessTokenCacheProvider;

  private Provider<QQMusicAccessTokenManager> qQMusicAccessTokenManagerProvider;

  private Provider<QQMusicProfileManager> qQMusicProfileMangerProvider;

  /**
   * Same object that applicationProvider wraps; kept as a plain field for application() and for
   * MusicPlayerManager injection.
   */
  private Application application;

  /**
   * Only Builder.build calls this, after it has checked that an Application is set, so initialize
   * can rely on builder.application being non-null.
   */
  private DaggerAppComponent(Builder builder) {
    initialize(builder);
  }

  /**
   * Each call returns a fresh, empty Builder; builders share nothing.
   */
  public static AppComponent.Builder builder() {
    return new Builder();
  }

  /**
   * Creates the providers in dependency order. Each factory captures the provider fields passed to
   * it at that moment, so a field must be assigned before any line that passes it on, or the
   * factory would hold null. The unchecked suppression covers the raw Provider casts below.
   */
  @SuppressWarnings("unchecked")
  private void initialize(final Builder builder) {

    // Wraps the instance the builder already holds, so every get() returns that same Application.
    this.applicationProvider = InstanceFactory.create(builder.application);
    // The request strategy needs the Application. DoubleCheck makes the first get() build it once,
    // under a lock, and later calls reuse it.
    this.provideCacheFactoryProvider =
        DoubleCheck.provider(RequestStrategyFactory.create(builder.networkModule, applicationProvider));
    this.provideErrorListenerListProvider = ErrorListenerFactory.create(builder.networkModule);
    // Multibinding set with 1 individual provider and 0 collection providers; its get() builds a
    // set from the error-listener provider's value.
    this.setOfResponseErrorListenerProvider =
        SetFactory.<ErrorListener>builder(1, 0)
            .addProvider(provideErrorListenerListProvider)
            .build();
    // The list handed to the HTTP core is derived from that set once and then cached.
    this.provideResponseErrorListenersProvider =
        DoubleCheck.provider(
            ErrorListListFactory.create(builder.networkModule, setOfResponseErrorListenerProvider));
    // Shared by the request handler here and by every injected request, so all of them see one
    // instance and whatever state it holds.
    this.retrofitUrlManagerProvider =
        DoubleCheck.provider(RetrofitUrlManagerFactory.create());
    this.httpHandlerProvider =
        DoubleCheck.provider(HttpRequestHandlerFactory.create(retrofitUrlManagerProvider));
    this.providePrintHttpLogLevelProvider =
        DoubleCheck.provider(LogLevelFactory.create(builder.networkModule));
    // The log interceptor combines the request handler, a request-params factory and the log level
    // chosen by the HTTP config module.
    this.requestInterceptorProvider =
        DoubleCheck.provider(HttpLogInterceptorFactory.create(
            httpHandlerProvider, HttpRequestParamsFactory.create(), providePrintHttpLogLevelProvider));
    this.provideHttpHandlerInterceptorProvider =
        InterceptorFactory.create(builder.networkModule, httpHandlerProvider);
    this.provideQQMusicTokenInterceptorProvider =
        TokenInterceptorFactory.create(builder.networkModule);
    // Set with 2 individual providers and 0 collection providers: the handler interceptor and the
    // QQ Music token interceptor.
    this.setOfInterceptorProvider =
        SetFactory.<Interceptor>builder(2, 0)
            .addProvider(provideHttpHandlerInterceptorProvider)
            .addProvider(provideQQMusicTokenInterceptorProvider)
            .build();
    // The cast through the raw Provider type is needed because Java generics are invariant: a
    // Provider<HttpLogInterceptor> cannot be passed where a Provider<Interceptor> is declared. The
    // client is built once, from that interceptor and the interceptor set.
    this.provideOkHttpClientProvider =
        DoubleCheck.provider(OkHttpClientFactory.create(
            (Provider<Interceptor>) (Provider) requestInterceptorProvider, setOfInterceptorProvider));
    this.provideApiUrlProvider = DoubleCheck.provider(HttpUrlFactory.create(builder.networkModule));
    this.provideCategoryTypeFactoryProvider =
        CategoryAdapterFactory.create(builder.networkModule);
    this.provideCategoryMemberTypeFactoryProvider =
        CategoryMemberAdapterFactory.create(builder.networkModule);
    this.provideColumnGrpTypeFactoryProvider =
        ColumnGrpAdapterFactory.create(builder.networkModule);
    this.provideColumnMemberTypeFactoryProvider =
        ColumnMemberAdapterFactory.create(builder.networkModule);
    // Set with 4 individual providers and 0 collection providers, one for each adapter factory
    // (category, category member, column group, column member), passed to the Gson module below.
    this.setOfTypeAdapterFactoryProvider =
        SetFactory.<TypeAdapterFactory>builder(4, 0)
            .addProvider(provideCategoryTypeFactoryProvider)
            .addProvider(provideCategoryMemberTypeFactoryProvider)
            .addProvider(provideColumnGrpTypeFactoryProvider)
            .addProvider(provideColumnMemberTypeFactoryProvider)
            .build();
    this.provideGsonProvider =
        DoubleCheck.provider(GsonModule.create(setOfTypeAdapterFactoryProvider));
    // Retrofit depends on the client, the base URL and Gson, so those three must be assigned
    // above; it is built once, on first use.
    this.provideRetrofitProvider =
        DoubleCheck.provider(RetrofitFactory.create(
            provideOkHttpClientProvider, provideApiUrlProvider, provideGsonProvider));
    this.provideCacheFileProvider =
        DoubleCheck.provider(CacheDirFactory.create(builder.networkModule, applicationProvider));
    // The RxCache serializer is given the same Gson provider as Retrofit.
    this.provideGsonSpeakerProvider =
        DoubleCheck.provider(GsonSpeakerFactory.create(provideGsonProvider));
    // RxCache is built once from the cache directory, which comes from the Application and the
    // HTTP config module, and from that serializer.
    this.provideRxCacheProvider =
        DoubleCheck.provider(
            RxCacheModule.create(
                provideCacheFileProvider, provideGsonSpeakerProvider));
    // The HTTP core takes the Application, the request strategy, the error-listener list, Retrofit
    // and RxCache. Being wrapped in DoubleCheck, it is one object for all requests.
    this.repositoryManagerProvider =
        DoubleCheck.provider(HttpCoreImplFactory.create(
            applicationProvider,
            provideCacheFactoryProvider,
            provideResponseErrorListenersProvider,
            provideRetrofitProvider,
            provideRxCacheProvider));
    // Kaola profile manager singleton, built with a store whose factory is created inline.
    this.kaolaProfileManagerProvider =
        DoubleCheck.provider(KaolaProfileManagerFactory.create(
            applicationProvider, KaolaProfileStoreFactory.create()));
    // Profile, the Kaola token and the parameter factories below are unscoped, so every get() goes
    // back to the params module and does not reuse a value cached by this component.
    this.provideProfileProvider =
        ProfileFactory.create(builder.paramsModule, kaolaProfileManagerProvider);
    // Unscoped, but only the DoubleCheck-wrapped manager below reads it, so it is asked once, when
    // that manager is first built.
    this.kaolaAccessTokenCacheProvider =
        KaolaAccessTokenCacheFactory.create(
            applicationProvider, KaolaTokenStoreFactory.create(), provideGsonProvider);
    this.kaolaAccessTokenManagerProvider =
        DoubleCheck.provider(KaolaAccessTokenManagerFactory.create(kaolaAccessTokenCacheProvider));
    this.provideKaolaAccessTokenProvider =
        KaolaAccessTokenFactory.create(builder.paramsModule, kaolaAccessTokenManagerProvider);
    // The Kradio and Kaola params both draw on the same profile and access-token providers.
    this.provideKradioParamsProvider =
        KradioParamsFactory.create(
            builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    this.provideKaolaParamsProvider =
        KaolaParamsFactory.create(
            builder.paramsModule, provideProfileProvider, provideKaolaAccessTokenProvider);
    // Init params need the Application and the profile, but no access token.
    this.provideKaoloInitParamsProvider =
        KaoloInitParamsFactory.create(
            builder.paramsModule, applicationProvider, provideProfileProvider);
    // InitRequest gets eight dependencies. The HTTP core goes through a raw cast because the field
    // is typed as HttpCoreImpl while HttpCore is expected here.
    this.initRequestProvider =
        InitRequest_Factory.create(
            (Provider<HttpCore>) (Provider) repositoryManagerProvider,
            retrofitUrlManagerProvider,
            provideKradioParamsProvider,
            provideKaolaParamsProvider,
            provideProfileProvider,
            provideGsonProvider,
            kaolaAccessTokenManagerProvider,
            provideKaoloInitParamsProvider);
    // Mirrors the Kaola token cache: the Application, the shared Gson and a token store. Only the
    // manager below reads it.
    this.qQMusicAccessTokenCacheProvider =
        QQMusicAccessTokenCacheFactory.create(
            applicationProvider,
            provideGsonProvider,
            QQMusicTokenStoreFactory.create());
    this.qQMusicAccessTokenManagerProvider =
        DoubleCheck.provider(QQMusicAccessTokenManagerFactory.create(qQMusicAccessTokenCacheProvider));
    // QQ Music profile manager singleton; the QQ Music common-params factories in each injector
    // read it.
    this.qQMusicProfileMangerProvider =
        DoubleCheck.provider(QQMusicProfileManagerFactory.create(
            applicationProvider, QQMusicProfileStoreFactory.create()));
    // Stored last; it is the same reference that applicationProvider wraps.
    this.application = builder.application;
  }

  /**
   * Fills the SDK entry object's fields through injectOpenSDK.
   */
  @Override
  public void inject(OpenSDK openSDK) {
    injectOpenSDK(openSDK);
  }

  @Override
  public Application application() {
    return application;
  }

  /**
   * Every call returns a new session object. It reads this component's providers, so scoped
   * singletons such as the HTTP core and the token managers are shared by all sessions.
   */
  @Override
  public SessionComponent getSessionComponent() {
    return new SessionComponentImpl();
  }

  /**
   * InitRequest is wrapped in a Lazy, so it is only built when OpenSDK first asks for it. The four
   * account managers are resolved now and created on the first get(). A later call, on the same or
   * another OpenSDK, receives the same manager instances because their providers are
   * DoubleCheck-wrapped.
   */
  private OpenSDK injectOpenSDK(OpenSDK instance) {
    OpenSDKMembersInjector.injectInitRequest(instance, DoubleCheck.lazy(initRequestProvider));
    OpenSDKMembersInjector.injectKaolaProfileManager(instance, kaolaProfileManagerProvider.get());
    OpenSDKMembersInjector.injectKaolaAccessTokenManager(instance, kaolaAccessTokenManagerProvider.get());
    OpenSDKMembersInjector.injectQQMusicAccessTokenManager(instance, qQMusicAccessTokenManagerProvider.get());
    OpenSDKMembersInjector.injectQQMusicProfileManager(instance, qQMusicProfileMangerProvider.get());
    return instance;
  }

  /**
   * Collects the component's inputs; build supplies default modules and refuses a missing
   * Application.
   */
  private static final class Builder implements AppComponent.Builder {
    /**
     * Replaced by a default instance in build when it was never set.
     */
    private HttpConfigModule networkModule;

    /**
     * This builder has no setter for this module, so build always creates it itself.
     */
    private ParamsModule paramsModule;

    private Application application;

    private Builder() {}

    @Override
    public AppComponent build() {
      // Defaults only apply to modules left unset; a module passed in earlier is kept.
      if (networkModule == null) {
        this.networkModule = new HttpConfigModule();
      }
      if (paramsModule == null) {
        this.paramsModule = new ParamsModule();
      }
      // Example: builder().build() with no Application set throws IllegalStateException with the
      // message "android.app.Application must be set", before any provider is created.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      return new DaggerAppComponent(this);
    }

    /**
     * Preconditions.checkNotNull throws NullPointerException on null, so a null Application fails
     * here and not in build.
     */
    public Builder application(Application application) {
      this.application = Preconditions.checkNotNull(application);
      return this;
    }

    public Builder networkModule(HttpConfigModule networkModule) {
      this.networkModule = Preconditions.checkNotNull(networkModule);
      return this;
    }

    /**
     * The interface setters forward to the concrete ones and keep their null checks.
     */
    @Override
    public AppComponent.Builder setNetworkModule(HttpConfigModule networkModule) {
      return networkModule(networkModule);
    }

    @Override
    public AppComponent.Builder setApplication(Application application) {
      return application(application);
    }
  }

  /**
   * Inner, non-static class: all its injectors read the enclosing component's provider fields.
   */
  private final class SessionComponentImpl implements SessionComponent {
    /**
     * New injector per call; it holds no state of its own.
     */
    @Override
    public RequestInjector getRequestInjector() {
      return new SessionRequestInjector();
    }

    /**
     * New player injector per call, each with its own QQ Music module and parameter factories.
     */
    @Override
    public MusicPlayerComponent getMusicPlayerComponent() {
      return new MusicPlayerInjector();
    }

    private final class SessionRequestInjector implements RequestInjector {
      @Override
      public void inject(BaseRequest baseRequest) {
        injectBaseRequest(baseRequest);
      }

      @Override
      public void inject(InitRequest initRequest) {
        injectInitRequest(initRequest);
      }

      /**
       * A new QQ Music injector each time, with fresh QQ Music module and factory objects. It
       * shares the component-wide token and profile managers.
       */
      @Override
      public QQMusicRequestInjector getQQMusicRequestInjector() {
        return new SessionQQMusicRequestInjector();
      }

      /**
       * The repository manager and URL manager are resolved at once. The Kradio and Kaola params
       * are passed as providers, so the request can ask for them when it needs them. Profile, Gson
       * and the Kaola token manager arrive as Lazy values that resolve on first use and then stay
       * fixed for this request.
       */
      private BaseRequest injectBaseRequest(BaseRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Same seven BaseRequest fields in the same order, then the init-params provider that only
       * InitRequest receives.
       */
      private InitRequest injectInitRequest(InitRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
        // Passed as a provider, not a value, so the request decides when to read the init params.
        InitRequest_MembersInjector.injectMKaolaInitParams(instance, provideKaoloInitParamsProvider);
        return instance;
      }

      /**
       * Builds one QQ Music module per injector instance and derives four parameter factories from
       * it; every request this injector fills shares these factories.
       */
      private final class SessionQQMusicRequestInjector implements QQMusicRequestInjector {
        private QQMusicModule qqMusicModule;

        private QQMusicCommonParamsModule qqMusicCommonParamsModule;

        private QQMusicCommonParamsFactory qqMusicCommonParamsFactory;

        private QQMusicWxRefreshParamsFactory qqMusicWxRefreshParamsFactory;

        private QQMusicRefreshParamsFactory qqMusicRefreshParamsFactory;

        private QQMusicUserInfoParamsFactory qqMusicUserInfoParamsFactory;

        /**
         * The factories must exist before inject is called, so they are built in the constructor.
         */
        private SessionQQMusicRequestInjector() {

          initialize();

        }

        @SuppressWarnings("unchecked")
        private void initialize() {

          // The common-params module wraps this QQMusicModule, and all four factories take both,
          // so those factories must be created after these two lines.
          this.qqMusicModule = new QQMusicModule();
          this.qqMusicCommonParamsModule = QQMusicCommonParamsModule.create(qqMusicModule);
          // Common params draw on the QQ Music profile manager; the other three factories draw on
          // the QQ Music access token manager.
          this.qqMusicCommonParamsFactory =
              QQMusicCommonParamsFactory.create(
                  qqMusicModule, qQMusicProfileMangerProvider, qqMusicCommonParamsModule);
          this.qqMusicWxRefreshParamsFactory =
              QQMusicWxRefreshParamsFactory.create(
                  qqMusicModule,
                  qQMusicAccessTokenManagerProvider,
                  qqMusicCommonParamsModule);
          this.qqMusicRefreshParamsFactory =
              QQMusicRefreshParamsFactory.create(
                  qqMusicModule,
                  qQMusicAccessTokenManagerProvider,
                  qqMusicCommonParamsModule);
          this.qqMusicUserInfoParamsFactory =
              QQMusicUserInfoParamsFactory.create(
                  qqMusicModule,
                  qQMusicAccessTokenManagerProvider,
                  qqMusicCommonParamsModule);
        }

        @Override
        public void inject(QQMusicRequest qqMusicRequest) {
          injectQQMusicRequest(qqMusicRequest);
        }

        /**
         * Base fields first, as in injectBaseRequest, then five QQ Music fields as Lazy values.
         * Each Lazy calls its source once, on first access, and keeps the result for this request
         * only.
         */
        private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
          BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
          BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
          BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
          BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
          BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
          BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
          BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
          QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
              instance, DoubleCheck.lazy(qqMusicCommonParamsFactory));
          QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, DoubleCheck.lazy(qqMusicWxRefreshParamsFactory));
          QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, DoubleCheck.lazy(qqMusicRefreshParamsFactory));
          QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
              instance, DoubleCheck.lazy(qqMusicUserInfoParamsFactory));
          QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
              instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
          return instance;
        }
      }
    }

    /**
     * Creates and injects a QQMusicRequest itself, without taking one from the caller, and hands
     * it to the player manager.
     */
    private final class MusicPlayerInjector implements MusicPlayerComponent {
      private QQMusicModule qqMusicModule;

      private QQMusicCommonParamsModule qqMusicCommonParamsModule;

      private QQMusicCommonParamsFactory qqMusicCommonParamsFactory;

      private QQMusicWxRefreshParamsFactory qqMusicWxRefreshParamsFactory;

      private QQMusicRefreshParamsFactory qqMusicRefreshParamsFactory;

      private QQMusicUserInfoParamsFactory qqMusicUserInfoParamsFactory;

      /**
       * The factories are set up here so that createQQMusicRequest can use them as soon as inject
       * is called.
       */
      private MusicPlayerInjector() {

        initialize();

      }

      /**
       * Builds a bare request and fills it; each call yields a separate request object.
       */
      private QQMusicRequest createQQMusicRequest() {
        return injectQQMusicRequest(QQMusicRequest_Factory.newQQMusicRequest());
      }

      @SuppressWarnings("unchecked")
      private void initialize() {

        // Repeats the session QQ Music injector's setup, so this player component's factories are
        // separate objects from any request injector's.
        this.qqMusicModule = new QQMusicModule();
        this.qqMusicCommonParamsModule = QQMusicCommonParamsModule.create(qqMusicModule);
        this.qqMusicCommonParamsFactory =
            QQMusicCommonParamsFactory.create(
                qqMusicModule, qQMusicProfileMangerProvider, qqMusicCommonParamsModule);
        this.qqMusicWxRefreshParamsFactory =
            QQMusicWxRefreshParamsFactory.create(
                qqMusicModule,
                qQMusicAccessTokenManagerProvider,
                qqMusicCommonParamsModule);
        this.qqMusicRefreshParamsFactory =
            QQMusicRefreshParamsFactory.create(
                qqMusicModule,
                qQMusicAccessTokenManagerProvider,
                qqMusicCommonParamsModule);
        this.qqMusicUserInfoParamsFactory =
            QQMusicUserInfoParamsFactory.create(
                qqMusicModule,
                qQMusicAccessTokenManagerProvider,
                qqMusicCommonParamsModule);
      }

      @Override
      public void inject(MusicPlayerManager musicPlayerManager) {
        injectMusicPlayerManager(musicPlayerManager);
      }

      /**
       * Fills the same fields, in the same order, as the session QQ Music injector's method of the
       * same name.
       */
      private QQMusicRequest injectQQMusicRequest(QQMusicRequest instance) {
        BaseRequest_MembersInjector.injectMRepositoryManager(instance, repositoryManagerProvider.get());
        BaseRequest_MembersInjector.injectMRetrofitUrlManager(instance, retrofitUrlManagerProvider.get());
        BaseRequest_MembersInjector.injectMKradioParams(instance, provideKradioParamsProvider);
        BaseRequest_MembersInjector.injectMKaolaParams(instance, provideKaolaParamsProvider);
        BaseRequest_MembersInjector.injectMProfileLazy(instance, DoubleCheck.lazy(provideProfileProvider));
        BaseRequest_MembersInjector.injectMGsonLazy(instance, DoubleCheck.lazy(provideGsonProvider));
        BaseRequest_MembersInjector.injectMKaolaAccessTokenManagerLazy(instance, DoubleCheck.lazy(kaolaAccessTokenManagerProvider));
        QQMusicRequest_MembersInjector.injectMQQMusicCommonParamsLazy(
            instance, DoubleCheck.lazy(qqMusicCommonParamsFactory));
        QQMusicRequest_MembersInjector.injectMWxRefreshParamsLazy(instance, DoubleCheck.lazy(qqMusicWxRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQRefreshParamsLazy(instance, DoubleCheck.lazy(qqMusicRefreshParamsFactory));
        QQMusicRequest_MembersInjector.injectMQQUserInfoParamsLazy(
            instance, DoubleCheck.lazy(qqMusicUserInfoParamsFactory));
        QQMusicRequest_MembersInjector.injectMTokenManagerLazy(
            instance, DoubleCheck.lazy(qQMusicAccessTokenManagerProvider));
        return instance;
      }

      /**
       * Each injected player manager gets its own newly built, fully injected request, plus the
       * component's Application.
       */
      private MusicPlayerManager injectMusicPlayerManager(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, createQQMusicRequest());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, application);
        return instance;
      }
    }
  }
}
