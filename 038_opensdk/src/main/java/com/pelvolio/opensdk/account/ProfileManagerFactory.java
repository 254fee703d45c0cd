/*
 * Creates ProfileManager objects by running the empty constructor and then setting the Application
 * and a UserProfile from the two providers through ProfileManager_MembersInjector; get goes
 * through this path. newInstance only constructs the object and sets neither field.
 */
package com.pelvolio.opensdk.account;

import android.app.Application;

import dagger.internal.Factory;

import javax.inject.Provider;

public final class ProfileManagerFactory implements Factory<ProfileManager> {
  private final Provider<Application> application;

  private final Provider<UserProfile> profileSettingsProvider;

  public ProfileManagerFactory(Provider<Application> application, Provider<UserProfile> profileSettingsProvider) {  
    this.application = application;
    this.profileSettingsProvider = profileSettingsProvider;
  }

  @Override
  public ProfileManager get() {  
    return createInstance(application, profileSettingsProvider);
  }

  public static ProfileManager createInstance(Provider<Application> application, Provider<UserProfile> profileSettingsProvider) {
    ProfileManager instance = new ProfileManager();
    ProfileManager_MembersInjector.injectApplication(instance, application.get());
    // The UserProfile is fetched from profileSettingsProvider each time. Separately built managers
    // share it only if that provider returns one shared object.
    ProfileManager_MembersInjector.injectUserProfile(instance, profileSettingsProvider.get());
    return instance;
  }

  public static ProfileManagerFactory newFactory(Provider<Application> application, Provider<UserProfile> profileSettingsProvider) {  
    return new ProfileManagerFactory(application, profileSettingsProvider);
  }

  public static ProfileManager newInstance() {
    return new ProfileManager();
  }
}
