/*
 * Supplies Dagger bindings for the SDK's HTTP stack: a default base URL, two request interceptors,
 * error handlers, Gson type adapter factories, the cache directory, the request log level and a
 * cache factory. Set multibinding lets several modules contribute ErrorHandlers,
 * TypeAdapterFactories and token interceptors. This module adds one error handler and four adapter
 * factories, and turns the handler set into a list. CoreInterceptor is bound under
 * DefaultQualifier. A second interceptor under CoreInterceptorQualifier lets RequestSigner rewrite
 * each request before it continues down the OkHttp chain. The adapter factories let Gson build
 * concrete category and column subclasses from labels in the JSON.
 */
package com.pelvolio.opensdk.di.modules;

import android.app.Application;
import android.os.Environment;
import android.support.annotation.NonNull;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.music.qq.QQMusicTokenInterceptor;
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
import com.pelvolio.opensdk.di.annotation.DefaultQualifier;
import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.qualifier.CoreInterceptorQualifier;
import com.pelvolio.opensdk.di.qualifier.TokenInterceptorQualifier;
import com.pelvolio.opensdk.http.cache.Cache;
import com.pelvolio.opensdk.http.cache.CacheConfig;
import com.pelvolio.opensdk.http.cache.DiskCache;
import com.pelvolio.opensdk.http.cache.MemoryCache;
import com.pelvolio.opensdk.http.core.CoreInterceptor;
import com.pelvolio.opensdk.http.core.RequestSigner;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.log.LogLevel;
import com.pelvolio.opensdk.log.Logging;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * The class is abstract because it mixes Dagger Binds methods, which must be abstract, with static
 * Provides methods.
 */
@Module
public abstract class NetworkModule {

    /**
     * {@link HttpUrl} 的默认实例
     */
    @Provides
    @DefaultQualifier
    static HttpUrl provideHttpUrl() {
        // HttpUrl.parse returns null on malformed input, so this literal must stay a valid http or
        // https URL or the injected base URL will be null.
        return HttpUrl.parse("http://api.radio.example");
    }

    /**
     * 由 {@link RequestSigner} 处理请求后再继续执行的 {@link Interceptor}
     */
    @Provides
    @CoreInterceptorQualifier
    static Interceptor provideCoreInterceptor(final RequestSigner signer) {
        // The anonymous interceptor captures the injected signer, so every request through it uses
        // the same RequestSigner instance.
        return new Interceptor() {
            @Override
            @NonNull
            public Response intercept(@NonNull Chain chain) throws IOException {
                // chain.proceed receives the request that RequestSigner returns, not the original,
                // so whatever the signer changes reaches later interceptors and the network. The
                // signer is given the chain as well as the current request.
                return chain.proceed(signer.processRequest(chain, chain.request()));
            }
        };
    }

    /**
     * {@link CoreInterceptor} 的绑定
     */
    @Binds
    @DefaultQualifier
    abstract Interceptor bindCoreInterceptor(CoreInterceptor interceptor);

    /**
     * 将 {@link QQMusicTokenInterceptor} 加入拦截器集合
     */
    @Binds
    @IntoSet
    @TokenInterceptorQualifier
    abstract Interceptor bindQQMusicTokenInterceptor(QQMusicTokenInterceptor interceptor);

    /**
     * {@link ErrorHandler} 的默认空实现
     */
    @Provides
    @IntoSet
    static ErrorHandler provideEmptyErrorHandler() {
        // Contributing EMPTY means the set, and the list built from it, always holds at least one
        // handler even when no other module adds one.
        return ErrorHandler.EMPTY;
    }

    /**
     * {@link ErrorHandler} 的默认列表实现
     */
    @Provides
    @DefaultQualifier
    static List<ErrorHandler> provideErrorHandlers(Set<ErrorHandler> handlerSet) {
        // Copies the multibound set into a new ArrayList. The list's order follows the set's
        // iteration order, which this code does not control.
        return new ArrayList<>(handlerSet);
    }

    /**
     * {@link RuntimeTypeAdapterFactory} 对于 {@link Category} 的实现
     */
    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryTypeAdapterFactory() {
        // Category is registered as one of its own subtypes beside LeafCategory, so the factory
        // can produce both the base class and the leaf class.
        return RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    /**
     * {@link RuntimeTypeAdapterFactory} 对于 {@link CategoryMember} 的实现
     */
    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryMemberTypeAdapterFactory() {
        // Each subtype here gets an explicit label that differs from its class name (for example,
        // AlbumCategoryMember is labelled AlbumDetailTbCategoryMember). These labels must match
        // the incoming JSON, and renaming a class does not change them.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class,
                        "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class,
                        "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class,
                        "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class,
                        "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class,
                        "RadioQQDetailTbCategoryMember");
    }

    /**
     * {@link RuntimeTypeAdapterFactory} 对于 {@link ColumnGrp} 的实现
     */
    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnGrpTypeAdapterFactory() {
        // As with Category, the base ColumnGrp is registered as a subtype beside Column, so both
        // can be produced.
        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    /**
     * {@link RuntimeTypeAdapterFactory} 对于 {@link ColumnMember} 的实现
     */
    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnMemberTypeAdapterFactory() {
        // Nine ColumnMember subtypes are registered without explicit labels, unlike the
        // CategoryMember ones. A new member class is unknown to this factory until it is added
        // here.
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

    /**
     * 缓存目录
     */
    @Provides
    @DefaultQualifier
    @CacheDirQualifier
    static File provideCacheDir(Application application) {
        // External storage is used only when its state is exactly MEDIA_MOUNTED; in every other
        // state the app's internal cache directory is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File file = application.getExternalCacheDir();
            // getExternalCacheDir can return null even when storage is mounted, so a directory
            // named after the package is used in that case.
            if (file == null) {
                file = new File("/mnt/sdcard/" + application.getPackageName());
                // The fallback directory is created only when it is absent, and the File is
                // returned whatever mkdirs reports.
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
            return file;
        }

        return application.getCacheDir();
    }

    @Provides
    @DefaultQualifier
    static LogLevel.RequestLevel provideRequestLevel() {
        // The method has no scope annotation, so Dagger calls it at each injection and the level
        // is read from Logging again each time.
        return Logging.getRequestLevel();
    }

    /**
     * 按缓存类型创建缓存：类型 2、3、4 使用 {@link MemoryCache}，其余使用 {@link DiskCache}
     */
    @Provides
    @DefaultQualifier
    static Cache.CacheFactory provideCacheFactory(Application application) {
        // The anonymous factory captures the injected Application, so every cache it creates can
        // size itself through config.getCacheSize(application).
        return new Cache.CacheFactory() {
            @Override
            @NonNull
            public <K, V> Cache<K, V> create(CacheConfig config) {
                // Types 2, 3 and 4 fall through to one in-memory branch, and every other value,
                // including 0 and negatives, gets a DiskCache. For example, type 3 yields
                // MemoryCache, while type 1 or 5 yields DiskCache.
                switch (config.getType()) {
                    case 2:
                    case 3:
                    case 4:
                        // K and V are inferred from the caller's create call, and both branches
                        // are sized by the same config.getCacheSize value.
                        return new MemoryCache<K, V>(config.getCacheSize(application));
                    default:
                        return new DiskCache<K, V>(config.getCacheSize(application));
                }
            }
        };
    }


}
