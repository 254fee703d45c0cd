/*
 * Supplies app-wide bindings: the repository manager, the token manager singleton, the base URL,
 * and an interceptor that routes each request through HttpHandler. It also provides error handlers
 * gathered by a set multibinding, Gson polymorphic adapters for category and column models, the
 * cache directory, the log level, and a selector that picks a response adapter by cache strategy.
 * Scoped bindings are shared within their component, while the interceptor and the into-set
 * contributions are built anew whenever injected.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Environment;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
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
import com.pelvolio.opensdk.di.scope.AppScope;
import com.pelvolio.opensdk.di.scope.ComponentScope;
import com.pelvolio.opensdk.http.adapter.CachedResponseAdapter;
import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;
import com.pelvolio.opensdk.http.cache.LruCache;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.IRepositoryManager;
import com.pelvolio.opensdk.http.core.RepositoryManager;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.log.Logging;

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

@Module
public abstract class AppModule {

    /**
     * Any request for IRepositoryManager receives the single RepositoryManager held by the
     * AppScope component.
     */
    @AppScope
    @Binds
    abstract IRepositoryManager bindRepositoryManager(RepositoryManager repositoryManager);

    @AppScope
    @Provides
    static AccessTokenManager provideAccessTokenManager() {
        // Delegates to the existing singleton accessor instead of constructing a token manager
        // here.
        return AccessTokenManager.getInstance();
    }

    @ComponentScope
    @Provides
    static HttpUrl provideHttpUrl() {
        return HttpUrl.parse("http://open.pelvolio.com");
    }

    @Provides
    @HandlerInterceptor
    static Interceptor provideInterceptor(HttpHandler httpHandler) {
        // HttpHandler sees the chain and the outgoing request first, and whatever request it
        // returns is the one passed down the chain, so its changes reach the network.
        return chain -> chain.proceed(httpHandler.onHttpRequestBefore(chain, chain.request()));
    }

    @Provides
    @IntoSet
    static ErrorHandler provideErrorHandler() {
        // Contributing ErrorHandler.EMPTY guarantees the multibound Set<ErrorHandler> has at least
        // one element even when no other module adds a handler.
        return ErrorHandler.EMPTY;
    }

    @Provides
    @ComponentScope
    static List<ErrorHandler> provideErrorHandlers(Set<ErrorHandler> handlers) {
        // Copies the set into a list for consumers that take a List; the copy is made once per
        // scope.
        return new ArrayList<>(handlers);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryAdapterFactory() {
        // Lets Gson read a Category as either Category or LeafCategory; both are registered
        // without a label, so the factory's default labelling applies.
        return RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryMemberAdapterFactory() {
        // Maps each explicit JSON type label to its member class; for example, a member labelled
        // BroadcastDetailTbCategoryMember is read as BroadcastCategoryMember.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnGrpAdapterFactory() {
        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnMemberAdapterFactory() {
        // Nine column member subtypes are registered without explicit labels, so each is matched
        // by the factory's default label for its class.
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

    @Provides
    @ComponentScope
    @CacheDirQualifier
    static File provideCacheDir(Application application) {
        // The external cache dir is used only while external storage reports mounted; otherwise
        // the internal cache dir is returned.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            File cache = application.getExternalCacheDir();
            // getExternalCacheDir can return null even when storage is mounted, so a package-named
            // directory is used instead and created if absent.
            if (cache == null) {
                cache = new File("/mnt/sdcard/" + application.getPackageName());
                if (!cache.exists()) {
                    cache.mkdirs();
                }
            }
            return cache;
        } else {
            return application.getCacheDir();
        }
    }

    @ComponentScope
    @Provides
    static RequestInterceptor.Level provideRequestLevel() {
        // The level is read once per scope, so later changes in Logging are not seen by a
        // component that already holds the value.
        return Logging.getRequestLevel();
    }

    @ComponentScope
    @Provides
    static ResponseAdapterSelector provideRequestFactory(Application application) {
        return request -> {
            // Cache strategies 2, 3 and 4 get a CachedResponseAdapter, while any other value, such
            // as 0 or 1, gets an LruCache; both wrap what request.create builds from the
            // Application.
            switch (request.getCacheStrategy()) {
                case 2:
                case 3:
                case 4:
                    return new CachedResponseAdapter<>(request.create(application));
                default:
                    return new LruCache<>(request.create(application));
            }
        };
    }
}
