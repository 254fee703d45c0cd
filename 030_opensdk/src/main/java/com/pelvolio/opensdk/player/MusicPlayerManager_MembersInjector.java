/*
 * Dagger members injector that fills MusicPlayerManager's fields after construction. create builds
 * it from two providers. injectMembers takes one value from each provider per call and writes it
 * through the static inject methods.
 */
package com.pelvolio.opensdk.player;

import android.app.Application;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class MusicPlayerManager_MembersInjector implements MembersInjector<MusicPlayerManager> {
    private final Provider<QQMusicRequest> mMusicRequestProvider;
    private final Provider<Application> mApplicationProvider;

    public MusicPlayerManager_MembersInjector(
            Provider<QQMusicRequest> musicRequestProvider,
            Provider<Application> applicationProvider) {
        this.mMusicRequestProvider = musicRequestProvider;
        this.mApplicationProvider = applicationProvider;
    }

    public static MembersInjector<MusicPlayerManager> create(
            Provider<QQMusicRequest> musicRequestProvider,
            Provider<Application> applicationProvider) {
        return new MusicPlayerManager_MembersInjector(
                musicRequestProvider,
                applicationProvider);
    }

    @Override
    public void injectMembers(MusicPlayerManager instance) {
        // The request is injected before the application. Each call asks the providers again, so
        // an unscoped provider may supply a new instance on every injection.
        injectMMusicRequest(instance, mMusicRequestProvider.get());
        injectMApplication(instance, mApplicationProvider.get());
    }

    /**
     * Assigns the field directly, so mMusicRequest must be visible from this package, as
     * mApplication must be below.
     */
    public static void injectMMusicRequest(MusicPlayerManager instance, QQMusicRequest mMusicRequest) {
        instance.mMusicRequest = mMusicRequest;
    }

    public static void injectMApplication(MusicPlayerManager instance, Application mApplication) {
        instance.mApplication = mApplication;
    }
}
