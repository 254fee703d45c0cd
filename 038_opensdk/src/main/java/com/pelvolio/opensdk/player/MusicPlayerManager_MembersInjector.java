/*
 * Sets the package-visible fields mMusicRequest and mApplication on an existing MusicPlayerManager
 * for Dagger. injectMembers pulls one value from each stored provider at call time and hands it to
 * the static setters, which other code can also call directly to fill a single field. The request
 * is injected before the application, and each provider is queried once per injection.
 */
package com.pelvolio.opensdk.player;

import android.app.Application;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerManager_MembersInjector implements MembersInjector<MusicPlayerManager> {

    private final Provider<QQMusicRequest> mMusicRequestProvider;
    private final Provider<Application> mApplicationProvider;

    public MusicPlayerManager_MembersInjector(Provider<QQMusicRequest> musicRequestProvider, Provider<Application> applicationProvider) {
        mMusicRequestProvider = musicRequestProvider;
        mApplicationProvider = applicationProvider;
    }

    public static MembersInjector<MusicPlayerManager> create(Provider<QQMusicRequest> musicRequestProvider, Provider<Application> applicationProvider) {
        return new MusicPlayerManager_MembersInjector(musicRequestProvider, applicationProvider);
    }

    @Override
    public void injectMembers(MusicPlayerManager instance) {
        MusicPlayerManager_MembersInjector.injectMMusicRequest(instance, mMusicRequestProvider.get());
        MusicPlayerManager_MembersInjector.injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Writes the field directly without a null check, so a null request is stored as given and
     * replaces any earlier value.
     */
    public static void injectMMusicRequest(MusicPlayerManager instance, QQMusicRequest musicRequest) {
        instance.mMusicRequest = musicRequest;
    }

    public static void injectMApplication(MusicPlayerManager instance, Application application) {
        instance.mApplication = application;
    }
}
