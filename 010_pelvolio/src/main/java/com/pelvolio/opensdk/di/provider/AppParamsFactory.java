/*
 * Supplies the app-level request parameter map. Each get() pulls a QQMusicProfileManger and a base
 * map from its providers, writes six identity and signing keys into that map in place, and returns
 * the same map object. The profile values, client IP and timestamp are read on every call, so two
 * calls can yield different sign and timestamp entries.
 */
package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.QQMusicProfileManger;
import com.pelvolio.opensdk.utils.DeviceUtil;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

public final class AppParamsFactory implements Factory<HashMap<String, String>> {
  private final ParamsModule module;

  private final Provider<QQMusicProfileManger> signerProvider;

  private final Provider<HashMap<String, String>> paramsProvider;

  private AppParamsFactory(ParamsModule module, Provider<QQMusicProfileManger> signerProvider, Provider<HashMap<String, String>> paramsProvider) {
    this.module = module;
    this.signerProvider = signerProvider;
    this.paramsProvider = paramsProvider;
  }

  @Override 
  public final HashMap<String, String> get() {
    return appParams(signerProvider.get(), paramsProvider.get());
  }

  private HashMap<String, String> newAppParams() {
    return appParams(signerProvider.get(), paramsProvider.get());
  }

  private static HashMap<String, String> appParamsFromProviders(Provider<QQMusicProfileManger> signerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return appParams(signerProvider.get(), paramsProvider.get());
  }

  public static AppParamsFactory create(ParamsModule module, Provider<QQMusicProfileManger> signerProvider, Provider<HashMap<String, String>> paramsProvider) {
    return new AppParamsFactory(module, signerProvider, paramsProvider);
  }

  /**
   * HashMap.put overwrites any existing entries with these keys. Null getter results are stored as
   * null values, which HashMap allows. A null params would throw at the first put.
   */
  private static HashMap<String, String> appParams(QQMusicProfileManger signer, HashMap<String, String> params) {
    params.put("app_id", signer.getAppId());

    params.put("app_key", signer.getAppKey());

    params.put("sign", signer.getSign());

    params.put("device_id", signer.getDeviceId());

    params.put("client_ip", DeviceUtil.getClientIP());

    params.put("timestamp", signer.getTimestamp());
    return Preconditions.checkNotNull(params, "Cannot return null from a non-@Nullable @Provides method");
  }
}
