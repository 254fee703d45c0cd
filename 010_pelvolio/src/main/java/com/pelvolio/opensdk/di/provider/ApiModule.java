/*
 * Dagger module that wires the SDK's HTTP layer: a base URL, request interceptors and error
 * handlers contributed into sets, Gson type adapter factories for polymorphic category and column
 * models, a cache directory, a log level and a factory that picks call adapters. Providers marked
 * IntoSet are gathered by Dagger into Set injections, and provideErrorHandlerList copies the
 * handler set into a list. Providers marked SdkScope yield one instance per scoped component; the
 * unscoped ones run again for each injection.
 */
package com.pelvolio.opensdk.di.provider;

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
import com.pelvolio.opensdk.di.qualifier.CacheDirKey;
import com.pelvolio.opensdk.di.scope.SdkScope;
import com.pelvolio.opensdk.http.adapter.CallAdapter.CallAdapterFactory;
import com.pelvolio.opensdk.http.adapter.DirectCallAdapter;
import com.pelvolio.opensdk.http.adapter.RxCallAdapter;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.RequestInterceptor;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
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
public final class ApiModule {

    @Provides
    @SdkScope
    static HttpUrl provideBaseUrl() {
        // HttpUrl.parse returns null rather than throwing if the string is not a valid http or
        // https URL, so a malformed value here would inject null.
        return HttpUrl.parse("http://api.example");
    }

    @Provides
    @IntoSet
    public static Interceptor provideSigningInterceptor(HttpHandler requestSigner) {
        // 给每个请求加上签名
        return (Interceptor.Chain chain) -> {
            // Whatever request the signer returns is the one sent on, so the original request is
            // replaced rather than modified in place.
            return chain.proceed(requestSigner.onHttpRequestBefore(chain, chain.request()));
        };
    }

    @Provides
    @IntoSet
    static Interceptor provideTokenInterceptor() {
        // Unscoped, so each injection of the interceptor set gets a fresh TokenInterceptor.
        return new TokenInterceptor();
    }

    @Provides
    @IntoSet
    static ErrorHandler provideEmptyErrorHandler() {
        // Contributing EMPTY guarantees the error handler set holds at least one element even when
        // no other module adds a handler.
        return ErrorHandler.EMPTY;
    }

    @Provides
    @SdkScope
    static List<ErrorHandler> provideErrorHandlerList(Set<ErrorHandler> errorHandlers) {
        // Copies the multibound set into a list once per scope, giving consumers an indexed
        // collection built from the same handlers.
        return new ArrayList<>(errorHandlers);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryTypeAdapterFactory() {
        // Category is registered as its own subtype so plain categories deserialize as well as
        // LeafCategory.
        return RuntimeTypeAdapterFactory.of(Category.class)
            .registerSubtype(Category.class)
            .registerSubtype(LeafCategory.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideCategoryMemberTypeAdapterFactory() {
        // Each subtype has an explicit label that differs from its class name; for example, JSON
        // labelled "RadioDetailTbCategoryMember" becomes a RadioCategoryMember, so a renamed label
        // breaks deserialization of that member type.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class)
            .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
            .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
            .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
            .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
            .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnGrpTypeAdapterFactory() {
        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
            .registerSubtype(ColumnGrp.class).registerSubtype(Column.class);
    }

    @Provides
    @IntoSet
    static TypeAdapterFactory provideColumnMemberTypeAdapterFactory() {
        // No labels are passed here, so the factory's default label for each class applies.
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
    @SdkScope
    @CacheDirKey
    static File provideCacheDir(Application application) {
        // "mounted" matches the value Environment.MEDIA_MOUNTED reports when external storage is
        // available.
        String cache = "mounted";
        if (Environment.getExternalStorageState().equals(cache)) {

            File cacheDir = application.getExternalCacheDir();
            // getExternalCacheDir can return null even when storage reports mounted, so a fixed
            // path named after the package is used instead.
            if (cacheDir == null) {
                cacheDir = new File("/mnt/sdcard/" + application.getPackageName());
                if (!cacheDir.exists()) {
                    // The result of mkdirs is ignored, so the returned directory may not exist if
                    // creation fails.
                    cacheDir.mkdirs();
                }
            }
            return cacheDir;
        } else {
            // Falls back to internal app cache whenever external storage is in any other state.
            return application.getCacheDir();
        }
    }

    @Provides
    @SdkScope
    static RequestInterceptor.Level provideLogLevel() {
        // Logged at error level each time this scoped provider runs, although it only reports that
        // HTTP logging is off.
        Log.e("HttpConfigModule", "providePrintHttpLogLevel: false");
        return RequestInterceptor.Level.NONE;
    }

    @Provides
    @SdkScope
    public static CallAdapterFactory provideCallAdapterFactory(final Application application) {
        return spec -> {
            // Spec types 2, 3 and 4 get an RxCallAdapter; any other value, such as 1 or 0, falls
            // to a DirectCallAdapter. Both wrap the call that spec.create builds with the
            // application.
            switch (spec.getType()) {
                case 2:
                case 3:
                case 4:
                    return new RxCallAdapter<>(spec.create(application));
                default:
                    return new DirectCallAdapter<>(spec.create(application));
            }
        };
    }
}
