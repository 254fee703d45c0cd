/*
 * Subcomponent reached through SessionComponent that injects MusicPlayerManager with QQMusicModule
 * bindings; it declares no scope.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.di.module.QQMusicModule;
import com.pelvolio.opensdk.player.MusicPlayerManager;

import dagger.Subcomponent;

@Subcomponent(modules = QQMusicModule.class)
public interface MusicPlayerComponent {

    void inject(MusicPlayerManager musicPlayerManager);

}
