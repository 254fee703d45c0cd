package com.pelvolio.opensdk.di.modules;

import com.pelvolio.opensdk.di.module.QQMusicModule;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.QQMusicProfileManger;

public final class SignedParamsFactory implements Factory<HashMap<String, String>> {
    private final QQMusicModule module;

    private final Provider<QQMusicProfileManger> accountProvider;

    private final Provider<HashMap<String, String>> paramsProvider;

    public SignedParamsFactory(QQMusicModule module,
            Provider<QQMusicProfileManger> accountProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public HashMap<String, String> get() {
        return provideInstance(module, accountProvider, paramsProvider);
    }

    public static HashMap<String, String> provideInstance(QQMusicModule instance,
            Provider<QQMusicProfileManger> accountProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return provideMap(instance, accountProvider.get(), paramsProvider.get());
    }

    public static HashMap<String, String> provideMap(QQMusicModule instance,
            QQMusicProfileManger account, HashMap<String, String> params) {
        return Preconditions.checkNotNull(
                instance.provideQQMusicCommonParam(account, params),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SignedParamsFactory create(QQMusicModule module,
            Provider<QQMusicProfileManger> accountProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return new SignedParamsFactory(module, accountProvider, paramsProvider);
    }
}
