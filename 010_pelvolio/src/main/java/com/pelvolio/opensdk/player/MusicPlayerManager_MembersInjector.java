/*
 * Implements Dagger's MembersInjector for MusicPlayerManager, filling its mMusicRequest and
 * mApplication fields from two Providers. Each injectMembers call takes a fresh value from each
 * provider, the music request first and then the application. The static inject methods set one
 * field directly and need no injector instance.
 */
package com.pelvolio.opensdk.player;

import android.app.Application;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerManager_MembersInjector implements MembersInjector<MusicPlayerManager> {
  private final Provider<QQMusicRequest> mMusicRequestProvider;

  private final Provider<Application> mApplicationProvider;

  public MusicPlayerManager_MembersInjector(Provider<QQMusicRequest> mMusicRequestProvider,
      Provider<Application> mApplicationProvider) {
    this.mMusicRequestProvider = mMusicRequestProvider;
    this.mApplicationProvider = mApplicationProvider;
  }

  /**
   * Static factory with the same arguments as the constructor.
   */
  public static MembersInjector<MusicPlayerManager> create(
      Provider<QQMusicRequest> mMusicRequestProvider,
      Provider<Application> mApplicationProvider) {
    return new MusicPlayerManager_MembersInjector(mMusicRequestProvider, mApplicationProvider);
  }

  @Override
  public final void injectMembers(MusicPlayerManager instance) {
    // Provider.get() runs on every injection, so the provider decides whether instances are
    // shared.
    injectMMusicRequest(instance, mMusicRequestProvider.get());
    injectMApplication(instance, mApplicationProvider.get());
  }

  public static void injectMMusicRequest(
      MusicPlayerManager instance, QQMusicRequest mMusicRequest) {
    instance.mMusicRequest = mMusicRequest;
  }

  public static void injectMApplication(
      MusicPlayerManager instance, Application mApplication) {
    instance.mApplication = mApplication;
  }
}
