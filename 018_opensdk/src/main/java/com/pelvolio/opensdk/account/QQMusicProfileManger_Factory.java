/*
 * Builds QQMusicProfileManger objects. provideInstance calls the empty constructor, then sets
 * mApplication and mMusicProfile through the members injector, reading both providers at build
 * time. get() delegates there, so each call makes a new manager.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class QQMusicProfileManger_Factory implements Factory<QQMusicProfileManger> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<QQMusicProfile> mMusicProfileProvider;

  public QQMusicProfileManger_Factory(Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mMusicProfileProvider = mMusicProfileProvider;
  }

  @Override
  public QQMusicProfileManger get() {
    return provideInstance(mApplicationProvider, mMusicProfileProvider);
  }

  public static QQMusicProfileManger provideInstance(Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    QQMusicProfileManger instance = new QQMusicProfileManger();
    // Both fields must be set before use: getDeviceId reads mApplication, and the app id, key and
    // sign methods read mMusicProfile.
    QQMusicProfileManger_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    QQMusicProfileManger_MembersInjector.injectMMusicProfile(instance, mMusicProfileProvider.get());
    return instance;
  }

  public static QQMusicProfileManger_Factory create(Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    return new QQMusicProfileManger_Factory(mApplicationProvider, mMusicProfileProvider);
  }

  /**
   * Runs only the constructor, so both injected fields stay null.
   */
  public static QQMusicProfileManger newQQMusicProfileManger() {
    return new QQMusicProfileManger();
  }
}
