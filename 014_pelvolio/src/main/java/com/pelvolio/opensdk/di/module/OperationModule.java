/*
 * Dagger module that gathers the six operation processors into one set of IOperationProcessor
 * through @Binds @IntoSet, each binding exposing a concrete processor under the interface type,
 * and then offers that set as a List. Code asking for the list receives every bound processor
 * without knowing the concrete classes.
 */
package com.pelvolio.opensdk.di.module;

import com.pelvolio.opensdk.utils.operation.AlbumProcessor;
import com.pelvolio.opensdk.utils.operation.BroadcastProcessor;
import com.pelvolio.opensdk.utils.operation.CategoryProcessor;
import com.pelvolio.opensdk.utils.operation.IOperationProcessor;
import com.pelvolio.opensdk.utils.operation.LiveProcessor;
import com.pelvolio.opensdk.utils.operation.QQMusicProcessor;
import com.pelvolio.opensdk.utils.operation.RadioProcessor;

import dagger.Binds;
import dagger.Module;
import dagger.Provides;
import dagger.multibindings.IntoSet;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 动作操作注入用到的Module
 *
 */
@Module
public abstract class OperationModule {

  /**
   * 专辑节目处理
   */
  @Binds
  @IntoSet
  abstract IOperationProcessor bindAlbumProcessor(AlbumProcessor albumProcessor);

  /**
   * 处理广播
   */
  @Binds
  @IntoSet
  abstract IOperationProcessor bindBroadcastProcessor(BroadcastProcessor broadcastProcessor);

  /**
   * 处理直播
   */
  @Binds
  @IntoSet
  abstract IOperationProcessor bindLiveProcessor(LiveProcessor liveProcessor);

  /**
   * 处理QQ音乐
   */
  @Binds
  @IntoSet
  abstract IOperationProcessor bindQQMusicProcessor(QQMusicProcessor qqMusicProcessor);

  /**
   * 处理电台
   */
  @Binds
  @IntoSet
  abstract IOperationProcessor bindRadioProcessor(RadioProcessor radioProcessor);

  /**
   * 处理分类
   */
  @Binds
  @IntoSet
  abstract IOperationProcessor bindCategoryProcessor(CategoryProcessor categoryProcessor);

  /**
   * The list is a new ArrayList copied from the set, so its order is the set's iteration order and
   * it holds no duplicates; changing it leaves the set untouched.
   */
  @Provides
  public static List<IOperationProcessor> provideOperationProcessorList(
          Set<IOperationProcessor> processorSet) {
    return new ArrayList<>(processorSet);
  }


}
