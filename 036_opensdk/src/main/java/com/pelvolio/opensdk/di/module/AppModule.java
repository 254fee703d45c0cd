/*
 * Dagger module that assembles the HTTP layer: the base URL, signing and common-parameter
 * interceptors, error handlers, Gson adapter factories for polymorphic models, a cache directory,
 * the app config and a response adapter factory. Static @Provides methods build values, abstract
 * @Binds methods alias an implementation to a key, and each @IntoSet method adds one element to a
 * Set that Dagger collects.
 */
package com.pelvolio.opensdk.di.module;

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
import com.pelvolio.opensdk.config.AppConfigs;
import com.pelvolio.opensdk.config.model.AppConfig;
import com.pelvolio.opensdk.di.qualifier.CacheDirQualifier;
import com.pelvolio.opensdk.di.qualifier.QqMusicQualifier;
import com.pelvolio.opensdk.di.qualifier.RequestSignerQualifier;
import com.pelvolio.opensdk.di.scope.ApiScopeQualifier;
import com.pelvolio.opensdk.http.adapter.JsonResponseAdapter;
import com.pelvolio.opensdk.http.adapter.RawResponseAdapter;
import com.pelvolio.opensdk.http.adapter.factory.ResponseAdapterFactory;
import com.pelvolio.opensdk.http.core.CommonParamsInterceptor;
import com.pelvolio.opensdk.http.core.RequestSigner;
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
import okhttp3.Request;

@Module
public abstract class AppModule {

  @Provides
  @ApiScopeQualifier
  static HttpUrl provideOpenHttpUrl() {
    // HttpUrl.parse returns null for a malformed string, so this literal has to remain a valid
    // http or https URL.
    return HttpUrl.parse("http://open.api.example");
  }

  @Provides
  @RequestSignerQualifier
  static Interceptor provideRequestSignerInterceptor(RequestSigner requestSigner) {
    // Proceeds with whatever sign returns instead of the original chain.request(), so later
    // interceptors and the network see the signed result.
    return chain -> {
      Request request = requestSigner.sign(chain, chain.request());
      return chain.proceed(request);
    };
  }

  @Binds
  @ApiScopeQualifier
  abstract Interceptor bindCommonParamsInterceptor(CommonParamsInterceptor interceptor);

  @Binds
  @IntoSet
  @QqMusicQualifier
  abstract Interceptor bindQqMusicInterceptor(TokenInterceptor tokenInterceptor);

  @Provides
  @IntoSet
  static ErrorHandler provideEmptyErrorHandler() {
    // Guarantees that the multibound ErrorHandler set holds at least one element even when nothing
    // else contributes.
    return ErrorHandler.EMPTY;
  }

  @Provides
  @ApiScopeQualifier
  static List<ErrorHandler> provideErrorHandlers(Set<ErrorHandler> errorHandlerSet) {
    // Builds a fresh ArrayList on each provision, ordered by the set's iteration; changing the
    // list leaves the set untouched.
    return new ArrayList<>(errorHandlerSet);
  }

  @Provides
  @IntoSet
  static TypeAdapterFactory provideCategoryTypeAdapterFactory() {
    return RuntimeTypeAdapterFactory.of(Category.class)
        .registerSubtype(Category.class)
        .registerSubtype(LeafCategory.class);
  }

  @Provides
  @IntoSet
  static TypeAdapterFactory provideCategoryMemberTypeAdapterFactory() {
    // Each subclass is paired with an explicit label, such as AlbumCategoryMember with
    // AlbumDetailTbCategoryMember. RadioQQMusicCategoryMember's label is
    // RadioQQDetailTbCategoryMember, which is not derived from its class name.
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
    // As for Category, the base class is registered beside its subclass, so ColumnGrp and Column
    // are the two accepted types.
    return RuntimeTypeAdapterFactory.of(ColumnGrp.class)
        .registerSubtype(ColumnGrp.class)
        .registerSubtype(Column.class);
  }

  /**
   * 设置Column成员序列化
   *
   * @return 解析器工厂
   */
  @Provides
  @IntoSet
  static TypeAdapterFactory provideColumnMemberTypeAdapterFactory() {
    // All nine subclasses register by class alone. ColumnMember itself is not registered, unlike
    // the Category and ColumnGrp factories.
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
   * 缓存
   *
   * @param application 上下文
   * @return 缓存目录
   */
  @Provides
  @ApiScopeQualifier
  @CacheDirQualifier
  static File provideCacheDir(Application application) {
    String state = Environment.getExternalStorageState();
    // Only the exact MEDIA_MOUNTED state counts; read-only or absent media use the internal cache
    // directory.
    boolean isSDCardEnable = state.equals(Environment.MEDIA_MOUNTED);
    File cacheDir;
    if (isSDCardEnable) {
      cacheDir = application.getExternalCacheDir();
      // getExternalCacheDir may return null even when storage is mounted. The fallback is a
      // package-named folder under /mnt/sdcard; for example, com.example.app gives
      // /mnt/sdcard/com.example.app.
      if (cacheDir == null) {
        cacheDir = new File("/mnt/sdcard/" + application.getPackageName());
        if (!cacheDir.exists()) {
          cacheDir.mkdirs();
        }
      }
    } else {
      cacheDir = application.getCacheDir();
    }

    return cacheDir;
  }

  @Provides
  @ApiScopeQualifier
  static AppConfig provideAppConfig() {
    // Read from the static AppConfigs holder on each provision; nothing is cached here.
    return AppConfigs.getAppConfig();
  }

  /**
   * 按类型选择适配器实现
   *
   * @param application 上下文
   * @return 适配器工厂
   */
  @Provides
  @ApiScopeQualifier
  static ResponseAdapterFactory provideResponseAdapterFactory(Application application) {
    return type -> {
      // Ids 2, 3 and 4 get a JsonResponseAdapter and every other id gets a RawResponseAdapter, so
      // id 3 is JSON and id 1 is raw. Both take type.getSize(application), computed on each call.
      switch (type.getId()) {
        case 2:
        case 3:
        case 4:
          return new JsonResponseAdapter<>(type.getSize(application));
        default:
          return new RawResponseAdapter<>(type.getSize(application));
      }
    };
  }
}
