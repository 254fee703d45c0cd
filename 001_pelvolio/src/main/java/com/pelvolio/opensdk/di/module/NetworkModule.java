/*
 * Wires the SDK's networking for Dagger: the API base URL, request interceptors, error listeners,
 * Gson type adapter factories for polymorphic category and column models, the cache directory, the
 * default interceptor mode, and the factory that picks a loader for a content page. Set
 * contributions such as the error listener, the type adapter factories and one interceptor are
 * gathered by Dagger into sets that other bindings consume, as the error listener list is built
 * from its set. Abstract bindings map interfaces to implementations, while static provides methods
 * build values directly.
 */
package com.pelvolio.opensdk.di.module;

import android.app.Application;
import android.os.Environment;

import com.google.gson.TypeAdapterFactory;
import com.pelvolio.opensdk.api.music.qq.QQMusicInterceptor;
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
import com.pelvolio.opensdk.di.qualifier.HandlerInterceptorQualifier;
import com.pelvolio.opensdk.di.qualifier.QqMusicInterceptorQualifier;
import com.pelvolio.opensdk.di.scope.ApiQualifier;
import com.pelvolio.opensdk.http.core.HttpHandler;
import com.pelvolio.opensdk.http.core.HttpInterceptor;
import com.pelvolio.opensdk.http.core.RuntimeTypeAdapterFactory;
import com.pelvolio.opensdk.http.error.ErrorListener;
import com.pelvolio.opensdk.http.loader.DefaultLoader;
import com.pelvolio.opensdk.http.loader.Loader;
import com.pelvolio.opensdk.http.loader.TypedLoader;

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
public abstract class NetworkModule {

    @Provides
    @ApiQualifier
    static HttpUrl provideHttpUrl(){
        // HttpUrl.parse returns null for a string it cannot parse, so this value must stay a valid
        // http or https URL.
        return HttpUrl.parse("https://open.api.example");
    }

    @Provides
    @HandlerInterceptorQualifier
    static Interceptor provideHandlerInterceptor(HttpHandler handler) {
        // The handler receives the chain and the current request and may return a different
        // request; the returned request, not the original, is what proceeds down the chain.
        return chain -> chain.proceed(handler.handleRequest(chain, chain.request()));
    }

    /**
     * Requests for the ApiQualifier Interceptor receive the HttpInterceptor implementation.
     */
    @ApiQualifier
    @Binds
    abstract Interceptor bindInterceptor(HttpInterceptor interceptor);

    /**
     * Adds the QQ music interceptor to the set of interceptors under this qualifier, alongside
     * anything else contributed to that set.
     */
    @QqMusicInterceptorQualifier
    @IntoSet
    @Binds
    abstract Interceptor bindQqMusicInterceptor(QQMusicInterceptor interceptor);

    @IntoSet
    @Provides
    static ErrorListener provideEmptyErrorListener() {
        // Contributing ErrorListener.EMPTY keeps the listener set non-empty even when nothing else
        // adds a listener.
        return ErrorListener.EMPTY;
    }

    @ApiQualifier
    @Provides
    static List<ErrorListener> provideErrorListenerList(Set<ErrorListener> listenerSet) {
        // The list is a new copy whose order follows the set's iteration order.
        return new ArrayList<>(listenerSet);
    }

    @IntoSet
    @Provides
    static TypeAdapterFactory provideCategoryAdapterFactory(){
        // Each type adapter factory here lets Gson read a field declared as a base type as the
        // matching subclass. The base class is registered as a subtype too, so objects of the base
        // type itself can still be read.
        return RuntimeTypeAdapterFactory.of(Category.class)
                .registerSubtype(Category.class)
                .registerSubtype(LeafCategory.class);
    }

    @IntoSet
    @Provides
    static TypeAdapterFactory provideCategoryMemberAdapterFactory(){
        // Each category member subtype carries an explicit label string, which must match the type
        // label found in the JSON for that member.
        return RuntimeTypeAdapterFactory.of(CategoryMember.class)
                .registerSubtype(AlbumCategoryMember.class, "AlbumDetailTbCategoryMember")
                .registerSubtype(BroadcastCategoryMember.class, "BroadcastDetailTbCategoryMember")
                .registerSubtype(LiveProgramCategoryMember.class, "LiveProgramDetailTbCategoryMember")
                .registerSubtype(RadioCategoryMember.class, "RadioDetailTbCategoryMember")
                .registerSubtype(RadioQQMusicCategoryMember.class, "RadioQQDetailTbCategoryMember");
    }

    @IntoSet
    @Provides
    static TypeAdapterFactory provideColumnGrpAdapterFactory(){
        return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
                .registerSubtype(ColumnGrp.class)
                .registerSubtype(Column.class);
    }

    @IntoSet
    @Provides
    static TypeAdapterFactory provideColumnMemberAdapterFactory(){
        // Nine column member subtypes are registered by class alone; a new column member class
        // needs its own line here.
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
    @ApiQualifier
    @CacheDirQualifier
    static File provideCacheDir(Application application){
        // Prefers the app's external cache directory when external storage is mounted, and falls
        // back to internal cache storage otherwise.
        if(Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)){
            File file = application.getExternalCacheDir();
            // getExternalCacheDir can return null even while storage reports mounted; a directory
            // named after the package under the sdcard mount is then used, created if absent.
            if(file == null){
                file = new File("/mnt/sdcard/"+application.getPackageName());
                if(!file.exists())
                    file.mkdirs();
            }
            return file;
        }else{
            return application.getCacheDir();
        }
    }

    @Provides
    @ApiQualifier
    static HttpInterceptor.Mode provideDefaultMode() {
        // The default interceptor mode is ALL.
        return HttpInterceptor.Mode.ALL;

    }

    @Provides
    @ApiQualifier
    static Loader.Factory provideLoaderFactory(Application application){
        return contentPage -> {
            // The loader depends on the page's type id: ids 2, 3 and 4 get a TypedLoader and any
            // other id a DefaultLoader, both sized from the page's size for this application. For
            // example, typeId 3 gives a TypedLoader and typeId 1 a DefaultLoader.
            switch (contentPage.getTypeId()){
                case 2:
                case 3:
                case 4:
                    return new TypedLoader<>(contentPage.getSize(application));
                default:
                    return new DefaultLoader<>(contentPage.getSize(application));
            }
        };
    }
}
