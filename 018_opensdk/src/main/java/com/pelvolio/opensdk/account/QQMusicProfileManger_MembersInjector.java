/*
 * Fills mApplication and mMusicProfile on an existing QQMusicProfileManger. injectMembers reads
 * both providers each time it runs. The manager factory calls the static setters directly after
 * construction.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class QQMusicProfileManger_MembersInjector implements MembersInjector<QQMusicProfileManger> {
  private final Provider<Application> mApplicationProvider;

  private final Provider<QQMusicProfile> mMusicProfileProvider;

  public QQMusicProfileManger_MembersInjector(Provider<Application> mApplicationProvider,
      Provider<QQMusicProfile> mMusicProfileProvider) {
    this.mApplicationProvider = mApplicationProvider;
    this.mMusicProfileProvider = mMusicProfileProvider;
  }

  public static MembersInjector<QQMusicProfileManger> create(
      Provider<Application> mApplicationProvider, Provider<QQMusicProfile> mMusicProfileProvider) {
    return new QQMusicProfileManger_MembersInjector(mApplicationProvider, mMusicProfileProvider);
  }

  @Override
  public void injectMembers(QQMusicProfileManger instance) {
    // The order here is free, since neither setter reads the other field.
    injectMApplication(instance, mApplicationProvider.get());
    injectMMusicProfile(instance, mMusicProfileProvider.get());
  }

  public static void injectMApplication(QQMusicProfileManger instance, Application mApplication) {
    instance.mApplication = mApplication;
  }

  /**
   * Unlike injectMApplication, the profile arrives as Object and is cast, so a wrong type fails
   * with ClassCastException.
   */
  public static void injectMMusicProfile(QQMusicProfileManger instance, Object mMusicProfile) {
    instance.mMusicProfile = (QQMusicProfile) mMusicProfile;
  }
}
