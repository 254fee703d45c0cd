/*
 * Dagger module that builds the app-wide networking and caching graph for the SDK. Each outgoing
 * OkHttp request first passes through the injected HttpHandler. Error handlers and Gson type
 * adapter factories are contributed into multibound sets; the error handler set is then copied
 * into a list. A cache directory is chosen based on whether external storage is mounted. A
 * response adapter selector chooses how a response is wrapped from the numeric cache strategy of
 * each cache type, using the Application to build the underlying object.
 */
package com.pelvolio.opensdk.di.providers;

import android.app.Application;
import android.os.Environment;

import com.google.gson.TypeAdapterFactory;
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
import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.qualifier.HandlerInterceptor;
import com.pelvolio.opensdk.di.qualifier.InterceptorSet;
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.http.adapter.CachedResponseAdapter;
import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;
import com.pelvolio.opensdk.http.cache.LruCache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.error.ErrorHandler;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;

/**
 * Module that provides shared dependencies: the base url, the common request interceptor,
 * error handlers, gson type adapter factories, the cache directory, the cache policy and the
 * cache factory.
 */
@Module
public abstract class AppModule2 {

    @Provides
    @AppScope
    static HttpUrl provideBaseUrl() {
        // HttpUrl.parse returns null for malformed input, and Dagger rejects null from a provider
        // that is not marked @Nullable, so any edit to this string must keep it a valid http or
        // https URL.
        return HttpUrl.parse("http://api.radio.example");
    }

    @Provides
    @HandlerInterceptor
    static Interceptor provideInterceptor(HttpHandler handler) {
        // The request handed to chain.proceed is whatever onHttpRequestBefore returns, so the
        // handler can rewrite or replace the original request before it is sent.
        return chain -> chain.proceed(handler.onHttpRequestBefore(chain, chain.request()));
    }

    @Binds
    @AppScope
    abstract Interceptor bindInterceptor();

    @Binds
    @IntoSet
    @InterceptorSet
    abstract Interceptor bindSetInterceptor();

    @Provides
    @IntoSet
    static ErrorHandler provideEmptyErrorHandler() {
        // Contributing EMPTY gives the Set<ErrorHandler> multibinding at least one element. Dagger
        // requires this unless the set is declared with @Multibinds, so removing it can break
        // graph validation when no other handler is contributed.
        return ErrorHandler.EMPTY;
    }

    @Provides
    @AppScope
    static List<ErrorHandler> provideErrorHandlers(Set<ErrorHandler> set) {
        // The set is copied into a new ArrayList once per AppScope, so every consumer in that
        // scope shares the same list instance.
        return new ArrayList<>(set);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryTypeAdapterFactory() {
        // The base Category is registered alongside LeafCategory, so JSON for either concrete type
        // can be read through a field declared as Category.
        return RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryMemberTypeAdapterFactory() {
        // The labels here differ from the class names, so the type tag in the JSON must match
        // these strings exactly; for example, a tag of "RadioDetailTbCategoryMember" deserializes
        // to RadioCategoryMember.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class).registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnGrpTypeAdapterFactory() {
        // As with Category, both the base ColumnGrp and its subtype Column are registered under
        // the ColumnGrp hierarchy.
        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnMemberTypeAdapterFactory() {
        // No explicit labels are passed for these nine column member subtypes, unlike the category
        // members above.
        return RuntimeTypeAdapterFactory.of(ColumnMember.class).registerSubtype(AlbumDetailColumnMember.class)
                .registerSubtype(AudioDetailColumnMember.class)
                .registerSubtype(BroadcastDetailColumnMember.class)
                .registerSubtype(CategoryColumnMember.class)
                .registerSubtype(LiveProgramDetailColumnMember.class)
                .registerSubtype(RadioDetailColumnMember.class)
                .registerSubtype(RadioQQMusicDetailColumnMember.class)
                .registerSubtype(SearchResultColumnMember.class)
                .registerSubtype(WebViewColumnMember.class);
    }

    @Provides
    @AppScope
    @CacheDirQualifier
    static File provideCacheDir(Application application) {
        File file;
        // The external cache is used only when external storage reports MEDIA_MOUNTED; any other
        // state falls through to the internal cache directory.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            // getExternalCacheDir can return null even while the storage is mounted, which is why
            // the fallback below exists.
            file = application.getExternalCacheDir();
            // Fall back to a folder named after the package on the sd card
            if (file == null) {
                file = new File("/mnt/sdcard/" + application.getPackageName());
                if (!file.exists()) {
                    file.mkdirs();
                }
            }
        } else {
            // Internal app cache directory, used when external storage is unavailable.
            file = application.getCacheDir();
        }

        return file;
    }

    @Provides
    @AppScope
    static RequestInterceptor.Level provideCachePolicy() {
        // Cache level used by default across the app scope.
        return RequestInterceptor.Level.NONE;
    }

    @Provides
    @AppScope
    static ResponseAdapterSelector provideAdapterFactory(Application application) {
        return cacheType -> {
            // Strategies 2, 3 and 4 get a CachedResponseAdapter, and every other value gets an
            // LruCache. For example, a strategy of 4 is wrapped in CachedResponseAdapter, while 0
            // or 1 is wrapped in LruCache. In both branches the wrapped object comes from
            // cacheType.create(application).
            switch (cacheType.getCacheStrategy()) {
                case 2:
                case 3:
                case 4:
                    return new CachedResponseAdapter<>(cacheType.create(application));
                default:
                    return new LruCache<>(cacheType.create(application));
            }
        };
    }

}
