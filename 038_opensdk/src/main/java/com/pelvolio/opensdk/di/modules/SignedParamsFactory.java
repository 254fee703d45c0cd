package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.AccountInitializer;

public final class SignedParamsFactory implements Factory<HashMap<String, String>> {
    private final ParamsModule module;

    private final Provider<AccountInitializer> accountProvider;

    private final Provider<HashMap<String, String>> paramsProvider;

    public SignedParamsFactory(ParamsModule module,
            Provider<AccountInitializer> accountProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        this.module = module;
        this.accountProvider = accountProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public HashMap<String, String> get() {
        return provideInstance(module, accountProvider, paramsProvider);
    }

    public static HashMap<String, String> provideInstance(ParamsModule instance,
            Provider<AccountInitializer> accountProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return provideMap(instance, accountProvider.get(), paramsProvider.get());
    }

    public static HashMap<String, String> provideMap(ParamsModule instance,
            AccountInitializer account, HashMap<String, String> params) {
        return Preconditions.checkNotNull(
                instance.provideSignedParams(account, params),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static SignedParamsFactory create(ParamsModule module,
            Provider<AccountInitializer> accountProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return new SignedParamsFactory(module, accountProvider, paramsProvider);
    }
}
