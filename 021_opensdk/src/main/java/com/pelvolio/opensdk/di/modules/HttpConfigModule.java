/*
 * Declares the HTTP-side bindings of the dependency graph: the base URL, request interceptors, the
 * error listener set and the list copied from it, Gson type adapter factories for polymorphic
 * category and column models, the cache directory, the log level, and the rule that picks a
 * response adapter per request. Each @IntoSet method adds one element to a set that other
 * providers receive as a whole, such as the interceptor and type adapter factory sets consumed by
 * NetworkModule. The generated factories in this package call these methods and reject null
 * results.
 */
package com.pelvolio.opensdk.di.modules;

import android.app.Application;
import android.os.Environment;
import android.util.Log;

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
import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.app.ApplicationQualifier;
import com.pelvolio.opensdk.http.adapter.CachedResponseAdapter;
import com.pelvolio.opensdk.http.cache.LruCache;
import com.pelvolio.opensdk.http.adapter.selector.ResponseAdapterSelector;
import com.pelvolio.opensdk.http.core.RequestInterceptor.Level;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.error.ErrorListener;

import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.Request;

@Module
public class HttpConfigModule {

    @Provides
    @ApplicationQualifier
    public HttpUrl provideHttpUrl() {

        // HttpUrl.parse returns null for a malformed string, and a null here would be rejected as
        // a non-@Nullable @Provides result.
        return HttpUrl.parse("https://open.radio-sdk.example");
    }

    @Provides
    @IntoSet
    public Interceptor provideHttpInterceptor(final HttpHandler httpHandler) {

        // Each request is handed to the HttpHandler first, and whatever request it returns, not
        // the original, is what proceeds down the chain.
        return chain -> {
            Request request = httpHandler.onHttpRequestBefore(chain, chain.request());
            return chain.proceed(request);
        };
    }


    @Provides
    @IntoSet
    public Interceptor provideTokenInterceptor() {
        return new TokenInterceptor();
    }

    @Provides
    @IntoSet
    public ErrorListener provideErrorListener() {
        // This contribution keeps the error listener set non-empty, so the list built below always
        // holds at least this element.
        return ErrorListener.EMPTY;
    }

    @Provides
    @ApplicationQualifier
    public List<ErrorListener> provideErrorListeners(Set<ErrorListener> errorListeners) {
        // The copy gives consumers a List in the set's iteration order; with only the contribution
        // above, it holds one element.
        return new ArrayList<>(errorListeners);
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideCategoryAdapterFactory() {

        // The base class is listed as a subtype next to LeafCategory, the same pattern used for
        // ColumnGrp below.
        return RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideCategoryMemberAdapterFactory() {

        // Each subtype is tied to an explicit label string, unlike the other factories here, which
        // register subtypes without one.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideColumnGrpAdapterFactory() {

        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @Provides
    @IntoSet
    public TypeAdapterFactory provideColumnMemberAdapterFactory() {

        // Nine ColumnMember subclasses are registered, all without explicit labels.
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
    @ApplicationQualifier
    @CacheDirQualifier
    public File provideCacheDir(Application application) {

        File cacheFilePath;

        // External storage is tried first; getExternalCacheDir can return null even when the state
        // reads as mounted, which the branch below covers.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) { //判断存储卡是否可以用，可用进行存储存储卡
            cacheFilePath = application.getExternalCacheDir();
            if (cacheFilePath == null) {
                // The fallback is a package-named folder under the fixed path, created with mkdirs
                // when it does not exist yet.
                cacheFilePath = new File("/mnt/sdcard/" + application.getPackageName());
                if (!cacheFilePath.exists()) {
                    cacheFilePath.mkdirs();
                }
            }
        } else {
            // Without mounted external storage, the app's internal cache directory is used.
            cacheFilePath = application.getCacheDir();
        }
        return cacheFilePath;
    }

    @Provides
    @ApplicationQualifier
    public Level provideLogLevel() {

        // isOpenHttpLog is fixed at false, so the method returns Level.NONE; setting it true
        // selects Level.ALL.
        boolean isOpenHttpLog = false;
        Level level = Level.NONE;

        if (isOpenHttpLog) {
            level = Level.ALL;
        }

        // The flag is logged at error level on every call to this provider.
        Log.e("HttpConfigModule", "providePrintHttpLogLevel: " + isOpenHttpLog);
        return level;
    }

    @Provides
    @ApplicationQualifier
    public ResponseAdapterSelector provideRequestStrategy(Application application) {

        // Types 2, 3 and 4 are served through the response cache, all others go to the network
        return request -> {
            // The request decides its own strategy: for example 3 wraps
            // request.create(application) in a CachedResponseAdapter, while 0, 1, 5 or any other
            // value wraps it in an LruCache.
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
