/*
 * Fills OpenSDK's four injectable fields from providers supplied at construction. injectMembers
 * pulls the profile, session and token managers immediately, while InitRequest is wrapped with
 * DoubleCheck.lazy so its provider is called at most once, on the first get(), and the result
 * cached. Whether repeated injections share instances depends on each provider's scope. The static
 * inject methods each assign one field directly from a ready value, for callers that already hold
 * the dependency; create is equivalent to the constructor.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.profile.AppInfoProvider;
import com.pelvolio.opensdk.account.profile.CommonParams;
import com.pelvolio.opensdk.account.token.AccessTokenManager;
import com.pelvolio.opensdk.api.init.InitRequest;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OpenSDKMembersInjector implements MembersInjector<OpenSDK> {
  private final Provider<InitRequest> initRequestProvider;

  private final Provider<AppInfoProvider> profileManagerProvider;

  private final Provider<CommonParams> sessionManagerProvider;

  private final Provider<AccessTokenManager> accessTokenManagerProvider;

  public OpenSDKMembersInjector(
      Provider<InitRequest> initRequestProvider,
      Provider<AppInfoProvider> profileManagerProvider,
      Provider<CommonParams> sessionManagerProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    this.initRequestProvider = initRequestProvider;
    this.profileManagerProvider = profileManagerProvider;
    this.sessionManagerProvider = sessionManagerProvider;
    this.accessTokenManagerProvider = accessTokenManagerProvider;
  }

  public static MembersInjector<OpenSDK> create(
      Provider<InitRequest> initRequestProvider,
      Provider<AppInfoProvider> profileManagerProvider,
      Provider<CommonParams> sessionManagerProvider,
      Provider<AccessTokenManager> accessTokenManagerProvider) {
    return new OpenSDKMembersInjector(
        initRequestProvider,
        profileManagerProvider,
        sessionManagerProvider,
        accessTokenManagerProvider);
  }

  @Override
  public void injectMembers(OpenSDK instance) {
    // Keeps InitRequest construction out of injection; OpenSDK triggers it only in activate.
    instance.initRequest = DoubleCheck.lazy(initRequestProvider);
    // Each provider's get() is called once per injectMembers call.
    instance.profileManager = profileManagerProvider.get();
    instance.sessionManager = sessionManagerProvider.get();
    instance.accessTokenManager = accessTokenManagerProvider.get();
  }

  public static void injectInitRequest(OpenSDK instance, Lazy<InitRequest> initRequest) {
    instance.initRequest = initRequest;
  }

  public static void injectProfileManager(OpenSDK instance, AppInfoProvider profileManager) {
    instance.profileManager = profileManager;
  }

  public static void injectSessionManager(OpenSDK instance, CommonParams sessionManager) {
    instance.sessionManager = sessionManager;
  }

  public static void injectAccessTokenManager(
      OpenSDK instance, AccessTokenManager accessTokenManager) {
    instance.accessTokenManager = accessTokenManager;
  }
}
