/*
 * Fills OpenSDK's five injected fields from providers passed in at construction. injectMembers
 * wraps the InitRequest provider in DoubleCheck.lazy, so it is resolved on the first get() and
 * that result is then reused. The four account managers are taken from their providers at once and
 * assigned. The static inject methods each write one package-private field directly, which is why
 * this class sits in OpenSDK's package and why those fields are not private. No field is read by
 * another injection step, so their order does not matter.
 */
package com.pelvolio.opensdk;

import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.KaolaProfileManager;
import com.pelvolio.opensdk.account.QQMusicAccessTokenManager;
import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.api.init.InitRequest;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class OpenSDK_MembersInjector implements MembersInjector<OpenSDK> {
  /**
   * Never called here; only wrapped in a lazy handle when members are injected.
   */
  private final Provider<InitRequest> mInitRequestProvider;
  private final Provider<KaolaProfileManager> mProfileManagerProvider;
  private final Provider<KaolaAccessTokenManager> mAccessTokenManagerProvider;
  private final Provider<QQMusicAccessTokenManager> mMusicAccessTokenManagerProvider;
  private final Provider<QQMusicProfileManger> mMusicProfileMangerProvider;

  public OpenSDK_MembersInjector(
      Provider<InitRequest> mInitRequestProvider,
      Provider<KaolaProfileManager> mProfileManagerProvider,
      Provider<KaolaAccessTokenManager> mAccessTokenManagerProvider,
      Provider<QQMusicAccessTokenManager> mMusicAccessTokenManagerProvider,
      Provider<QQMusicProfileManger> mMusicProfileMangerProvider) {
    this.mInitRequestProvider = mInitRequestProvider;
    this.mProfileManagerProvider = mProfileManagerProvider;
    this.mAccessTokenManagerProvider = mAccessTokenManagerProvider;
    this.mMusicAccessTokenManagerProvider = mMusicAccessTokenManagerProvider;
    this.mMusicProfileMangerProvider = mMusicProfileMangerProvider;
  }

  /**
   * Only forwards to the constructor; the providers are not checked for null.
   */
  public static MembersInjector<OpenSDK> create(
      Provider<InitRequest> mInitRequestProvider,
      Provider<KaolaProfileManager> mProfileManagerProvider,
      Provider<KaolaAccessTokenManager> mAccessTokenManagerProvider,
      Provider<QQMusicAccessTokenManager> mMusicAccessTokenManagerProvider,
      Provider<QQMusicProfileManger> mMusicProfileMangerProvider) {
    return new OpenSDK_MembersInjector(
        mInitRequestProvider,
        mProfileManagerProvider,
        mAccessTokenManagerProvider,
        mMusicAccessTokenManagerProvider,
        mMusicProfileMangerProvider);
  }

  /**
   * Each call replaces all five fields. A repeated call fetches the managers again from their
   * providers and creates a new lazy handle.
   */
  @Override
  public void injectMembers(OpenSDK instance) {
    injectMInitRequest(instance, DoubleCheck.lazy(mInitRequestProvider));
    // Whether this is the same manager instance on each injection depends on the provider's
    // scoping, not on this class.
    injectMProfileManager(instance, mProfileManagerProvider.get());
    injectMAccessTokenManager(instance, mAccessTokenManagerProvider.get());
    injectMMusicAccessTokenManager(instance, mMusicAccessTokenManagerProvider.get());
    injectMMusicProfileManger(instance, mMusicProfileMangerProvider.get());
  }

  /**
   * Sets just one field and can be called on its own without touching the others.
   */
  public static void injectMInitRequest(OpenSDK instance, Lazy<InitRequest> mInitRequest) {
    instance.mInitRequest = mInitRequest;
  }

  public static void injectMProfileManager(
      OpenSDK instance, KaolaProfileManager mProfileManager) {
    instance.mProfileManager = mProfileManager;
  }

  public static void injectMAccessTokenManager(
      OpenSDK instance, KaolaAccessTokenManager mAccessTokenManager) {
    instance.mAccessTokenManager = mAccessTokenManager;
  }

  public static void injectMMusicAccessTokenManager(
      OpenSDK instance, QQMusicAccessTokenManager mMusicAccessTokenManager) {
    instance.mMusicAccessTokenManager = mMusicAccessTokenManager;
  }

  public static void injectMMusicProfileManger(
      OpenSDK instance, QQMusicProfileManger mMusicProfileManger) {
    instance.mMusicProfileManger = mMusicProfileManger;
  }
}
