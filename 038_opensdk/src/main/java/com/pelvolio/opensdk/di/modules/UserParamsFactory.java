package com.pelvolio.opensdk.di.modules;

import dagger.internal.Factory;
import dagger.internal.Preconditions;

import java.util.HashMap;

import javax.inject.Provider;

import com.pelvolio.opensdk.account.AccountManager;

public final class UserParamsFactory implements Factory<HashMap<String, String>> {
    private final ParamsModule module;

    private final Provider<AccountManager> userProvider;

    private final Provider<HashMap<String, String>> paramsProvider;

    public UserParamsFactory(ParamsModule module,
            Provider<AccountManager> userProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        this.module = module;
        this.userProvider = userProvider;
        this.paramsProvider = paramsProvider;
    }

    @Override
    public HashMap<String, String> get() {
        return provideInstance(module, userProvider, paramsProvider);
    }

    public static HashMap<String, String> provideInstance(ParamsModule instance,
            Provider<AccountManager> userProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return provideMap(instance, userProvider.get(), paramsProvider.get());
    }

    public static HashMap<String, String> provideMap(ParamsModule instance,
            AccountManager account, HashMap<String, String> params) {
        return Preconditions.checkNotNull(
                instance.provideUserParams(account, params),
                "Cannot return null from a non-@Nullable @Provides method");
    }

    public static UserParamsFactory create(ParamsModule module,
            Provider<AccountManager> userProvider,
            Provider<HashMap<String, String>> paramsProvider) {
        return new UserParamsFactory(module, userProvider, paramsProvider);
    }
}
