/*
 * Creates QQMusicProfileManger objects by calling the empty constructor and then setting the
 * Application and a QQMusicProfile from the two providers through
 * QQMusicProfileManger_MembersInjector; get uses this path. newInstance only runs the constructor
 * and leaves both fields unset.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class AccountInfoFactory implements Factory<QQMusicProfileManger> {
  private final Provider<Application> application;

  private final Provider<QQMusicProfile> loginInfoProvider;

  public AccountInfoFactory(Provider<Application> application, Provider<QQMusicProfile> loginInfoProvider) {  
    this.application = application;
    this.loginInfoProvider = loginInfoProvider;
  }

  @Override
  public QQMusicProfileManger get() {  
    return createInstance(application, loginInfoProvider);
  }

  public static QQMusicProfileManger createInstance(Provider<Application> application, Provider<QQMusicProfile> loginInfoProvider) {
    QQMusicProfileManger instance = new QQMusicProfileManger();
    QQMusicProfileManger_MembersInjector.injectMApplication(instance, application.get());
    // The profile is taken from loginInfoProvider at construction time and passed to the injector
    // typed as Object.
    QQMusicProfileManger_MembersInjector.injectMMusicProfile(instance, (Object) loginInfoProvider.get());
    return instance;
  }

  public static AccountInfoFactory newFactory(Provider<Application> application, Provider<QQMusicProfile> loginInfoProvider) {  
    return new AccountInfoFactory(application, loginInfoProvider);
  }

  public static QQMusicProfileManger newInstance() {
    return new QQMusicProfileManger();
  }
}
