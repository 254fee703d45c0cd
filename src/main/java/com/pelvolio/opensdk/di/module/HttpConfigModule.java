/*
 * Supplies the settings the HTTP stack consumes: the parsed base URL, a log level, the on-disk
 * RxCache directory, an in-memory cache factory, extra OkHttp interceptors, response error
 * listeners, and Gson type adapter factories that decode base classes into concrete subclasses.
 * Interceptors, error listeners and type adapter factories are multibound with @IntoSet, so other
 * modules can add to the same sets, and HttpClientModule iterates them when building the client
 * and the Gson.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.HostConstant;
import com.pelvolio.opensdk.api.music.qq.TokenInterceptor;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.BroadcastCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.Category;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.LeafCategory;
import com.pelvolio.opensdk.api.operation.model.category.LiveProgramCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.AudioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.BroadcastDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.CategoryColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.LiveProgramDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.SearchResultColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.WebViewColumnMember;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheMode;
import com.pelvolio.opensdk.http.cache.LruCache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import dagger.Lazy;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;
import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * 网络请求的配置: 默认地址, 拦截器, 缓存, 日志等级, 错误监听和 Gson 的多态解析
 */
@Module
public class HttpConfigModule {

    /**
     * Subdirectory name, under the app cache directory, for RxCache files.
     */
    private static final String CACHE_DIR = "RxCache";

    /**
     * Passed to each LruCache that the cache factory creates.
     */
    private static final int CACHE_SIZE = 150;

    @AppScope
    @Provides
    public HttpUrl provideApiUrl() {
        // HttpUrl.parse returns null for a string that is not a well-formed http or https URL; the
        // factory's non-null check then throws when the URL is first requested.
        return HttpUrl.parse(HostConstant.BASE_HOST_URL_OPEN_KAOLA_FM);
    }

    @AppScope
    @Provides
    static RequestInterceptor.Level providePrintHttpLogLevel() {
        return RequestInterceptor.Level.ALL;
    }

    @AppScope
    @Provides
    public File provideCacheFile(Application application) {
        // mkdirs creates the directory and any missing parents; if it already exists, nothing
        // changes on later calls.
        File file = new File(application.getCacheDir(), CACHE_DIR);
        file.mkdirs();
        return file;
    }

    @AppScope
    @Provides
    Cache.CacheFactory provideCacheFactory(Application application) {
        // Each create call builds a separate LruCache sized CACHE_SIZE, so callers never share an
        // instance, and the result is the same for every CacheMode.
        return new Cache.CacheFactory() {
            @Override
            public <K, V> Cache<K, V> create(CacheMode mode) {
                return new LruCache<>(CACHE_SIZE);
            }
        };
    }

    @Provides
    @IntoSet
    Interceptor provideHttpHandlerInterceptor(final HttpHandler httpHandler) {
        // onHttpRequestBefore's returned request is what chain.proceed sends, and
        // onHttpResultResponse then receives the real response and returns the one the caller
        // sees, so the before hook always runs ahead of the network call.
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                return httpHandler.onHttpResultResponse(chain,
                        chain.proceed(httpHandler.onHttpRequestBefore(chain, chain.request())));
            }
        };
    }

    @Provides
    @IntoSet
    Interceptor provideQQMusicTokenInterceptor(final Lazy<TokenInterceptor> tokenInterceptor) {
        // Lazy defers creating TokenInterceptor until the first request reaches this wrapper, and
        // later calls reuse that same instance; the wrapper hands the whole chain to it.
        return new Interceptor() {
            @Override
            public okhttp3.Response intercept(Chain chain) throws java.io.IOException {
                return tokenInterceptor.get().intercept(chain);
            }
        };
    }

    @Provides
    @IntoSet
    ResponseErrorListener provideErrorListenerList() {
        // Contributing EMPTY guarantees the set has at least one member.
        return ResponseErrorListener.EMPTY;
    }

    @AppScope
    @Provides
    List<ResponseErrorListener> provideResponseErrorListeners(Set<ResponseErrorListener> listenerSet) {
        // Copies the set into a new ArrayList, in the set's iteration order.
        return new ArrayList<>(listenerSet);
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideCategoryTypeFactory() {
        // Category itself is registered along with LeafCategory, so plain categories and leaves
        // both decode through this one factory.
        return RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideCategoryMemberTypeFactory() {
        // Each label ties a server-sent type name to one subclass; for example,
        // "AlbumDetailTbCategoryMember" decodes to AlbumCategoryMember. The base CategoryMember
        // itself is not registered here.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideColumnGrpTypeFactory() {
        // Like the category factory, this registers the base ColumnGrp itself together with
        // Column.
        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideColumnMemberTypeFactory() {
        // Registers nine subclasses without explicit labels, unlike the category member factory. A
        // new ColumnMember subtype must be listed here for this factory to choose it.
        return RuntimeTypeAdapterFactory.of(ColumnMember.class)
                .registerSubtype(AlbumDetailColumnMember.class)
                .registerSubtype(AudioDetailColumnMember.class)
                .registerSubtype(BroadcastDetailColumnMember.class)
                .registerSubtype(CategoryColumnMember.class)
                .registerSubtype(LiveProgramDetailColumnMember.class)
                .registerSubtype(RadioDetailColumnMember.class)
                .registerSubtype(RadioQQMusicDetailColumnMember.class)
                .registerSubtype(SearchResultColumnMember.class)
                .registerSubtype(WebViewColumnMember.class);
    }
}
