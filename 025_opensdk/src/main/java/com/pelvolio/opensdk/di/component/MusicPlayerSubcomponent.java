/*
 * Dagger subcomponent that injects a MusicPlayerManager using RequestParamsModule bindings; it
 * carries no scope annotation of its own.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.di.providers.RequestParamsModule;
import com.pelvolio.opensdk.player.MusicPlayerManager;

import dagger.Subcomponent;

@Subcomponent(modules = {
        RequestParamsModule.class
})
public interface MusicPlayerSubcomponent {
    void injectMusicPlayerManager(MusicPlayerManager musicPlayerManager);
}
