/*
 * Declares the Dagger bindings for the API layer: the service base URL, interceptors and Gson type
 * adapter factories added to multibinding sets, the error handler list, the cache directory, the
 * request log level and the selector that wraps response adapters. Each @IntoSet method adds one
 * element to its Set. NetworkModule consumes the interceptor and type adapter sets when it builds
 * the OkHttpClient and Gson, and provideErrorHandlers consumes the ErrorHandler set. The *Factory
 * classes in this package call these methods and turn a null result into an exception.
 */
package com.pelvolio.opensdk.di.network;

import android.app.Application;
import android.os.Environment;

import com.google.gson.TypeAdapterFactory;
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
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;

import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.scope.ApiScope;
import com.pelvolio.opensdk.http.adapter.CachedResponseAdapter;
import com.pelvolio.opensdk.http.cache.LruCache;
import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.error.ErrorHandler;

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
public class ApiModule {

    /**
     * This is the single base URL handed to Retrofit, and relative paths in service interfaces
     * resolve against it. HttpUrl.parse returns null for a string it cannot parse, and
     * HttpUrlFactory turns that null into a NullPointerException.
     */
    @ApiScope
    @Provides
    public HttpUrl provideHttpUrl() {
        return HttpUrl.parse("https://open.pelvolio.com");
    }

    @IntoSet
    @Provides
    public Interceptor provideHttpHandlerInterceptor(HttpHandler httpHandler) {
        // Wraps HttpHandler as an OkHttp interceptor. The handler gets the chain and the outgoing
        // request before the request is sent, and whatever request it returns is the one passed to
        // chain.proceed, so the handler can replace or rebuild the request.
        return chain -> chain.proceed(httpHandler.onHttpRequestBefore(chain, chain.request()));
    }

    @IntoSet
    @Provides
    public Interceptor provideTokenInterceptor(){
        // A new TokenInterceptor is made each time this unscoped binding is resolved. It joins the
        // other set elements that provideOkHttpClient adds as application interceptors.
        return new TokenInterceptor();
    }

    @IntoSet
    @Provides
    public ErrorHandler provideErrorHandler() {
        // Adds ErrorHandler.EMPTY to the ErrorHandler set, so the set holds at least this element
        // whenever this module is installed.
        return ErrorHandler.EMPTY;
    }

    @ApiScope
    @Provides
    public List<ErrorHandler> provideErrorHandlers(Set<ErrorHandler> errorHandlers) {
        // The list is a copy of the set and follows the set's iteration order. @ApiScope keeps one
        // list per scope instance.
        return new ArrayList<>(errorHandlers);
    }

    @IntoSet
    @Provides
    public TypeAdapterFactory provideCategoryAdapterFactory() {
        // Lets Gson choose the concrete Category subtype from a type label in the JSON. The base
        // class is registered alongside LeafCategory, so a payload can deserialize to either one.
        return RuntimeTypeAdapterFactory
                .of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @IntoSet
    @Provides
    public TypeAdapterFactory provideCategoryMemberAdapterFactory() {
        // Each subtype gets an explicit label that differs from its class name. For example, an
        // element labelled AlbumDetailTbCategoryMember is read as AlbumCategoryMember, and a label
        // missing from this list has no registered subtype.
        return RuntimeTypeAdapterFactory
                .of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @IntoSet
    @Provides
    public TypeAdapterFactory provideColumnGrpAdapterFactory() {
        // Uses the same pattern as the category factory: ColumnGrp itself and its Column subtype
        // are both concrete targets.
        return RuntimeTypeAdapterFactory
                .of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @IntoSet
    @Provides
    public TypeAdapterFactory provideColumnMemberAdapterFactory() {
        // Registers nine ColumnMember subtypes without explicit labels, so each label comes from
        // the registerSubtype(Class) overload of RuntimeTypeAdapterFactory.
        return RuntimeTypeAdapterFactory
                .of(ColumnMember.class)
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

    @ApiScope
    @CacheDirQualifier
    @Provides
    public File provideCacheDir(Application application) {
        File cacheDir;
        // The external cache is used only when the storage state is exactly MEDIA_MOUNTED. Any
        // other state falls to the internal app cache directory in the else branch.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            cacheDir = application.getExternalCacheDir();
            // no external cache dir available: fall back to a folder named after the package
            if (cacheDir == null) {
                cacheDir = new File("/mnt/sdcard/" + application.getPackageName());
                // The folder is created only when it is missing, and an existing folder is reused
                // as it is.
                if (!cacheDir.exists()) {
                    cacheDir.mkdirs();
                }
            }
        } else {
            cacheDir = application.getCacheDir();
        }
        return cacheDir;
    }

    @ApiScope
    @Provides
    public RequestInterceptor.Level provideLogLevel() {
        // Supplies Level.NONE to whatever in this scope injects RequestInterceptor.Level, so
        // changing this one value changes that level for the whole scope.
        return RequestInterceptor.Level.NONE;
    }

    @ApiScope
    @Provides
    public ResponseAdapterSelector provideResponseAdapterSelector(Application application) {
        // Each call builds a new adapter. input.create(application) makes the underlying adapter,
        // and the strategy number only decides which wrapper goes around it. For example, strategy
        // 3 gives a CachedResponseAdapter, while 0, 1 or any other value falls to default and
        // gives an LruCache.
        return input -> {
            switch (input.getCacheStrategy()) {
                // strategies 2, 3 and 4 go through the cache
                case 2:
                case 3:
                case 4:
                    return new CachedResponseAdapter<>(input.create(application));

                default:
                    return new LruCache<>(input.create(application));
            }
        };
    }
}
