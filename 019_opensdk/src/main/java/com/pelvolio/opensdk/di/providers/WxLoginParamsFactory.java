/*
 * Supplies the WeChat login parameter map by calling ParamsModule.provideWxLoginParams with a
 * session and a base map, both resolved from the providers on every get. The module fills that
 * base map with the refresh flag, music id and key, WeChat openid and refresh token, and a secret
 * hashed from the music id, then returns the same map. The static provideWxLoginParams works on
 * already resolved values, and a null result from the module raises NullPointerException with the
 * given message.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.account.AccountSession;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class WxLoginParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<AccountSession> credentialsProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  public WxLoginParamsFactory(ParamsModule module,
      Provider<AccountSession> credentialsProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.credentialsProvider = credentialsProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override
  public HashMap<String, String> get() {
    return proxyWxLoginParams(module, credentialsProvider, paramsProvider);
  }

  public static HashMap<String, String> proxyWxLoginParams(ParamsModule instance,
      Provider<AccountSession> credentialsProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return Preconditions.checkNotNull(instance.provideWxLoginParams(credentialsProvider.get(), paramsProvider.get()), "Cannot return null from a non-@Nullable @Provides method");
  }

  public static WxLoginParamsFactory create(ParamsModule module,
      Provider<AccountSession> credentialsProvider,
      Provider<HashMap<String, String>> paramsProvider) {
    return new WxLoginParamsFactory(module, credentialsProvider, paramsProvider);
  }

  public static HashMap<String, String> provideWxLoginParams(ParamsModule instance,
      AccountSession userSession, HashMap<String, String> params) {
    return Preconditions.checkNotNull(instance.provideWxLoginParams(userSession, params), "Cannot return null from a non-@Nullable @Provides method");
  }
}
