/*
 * A child graph, reached through playerInjector(), that injects MusicPlayerManager using
 * ParamsModule plus the parent's bindings.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.di.module.ParamsModule;
import com.pelvolio.opensdk.player.MusicPlayerManager;

import dagger.Subcomponent;

@Subcomponent(modules = {ParamsModule.class})
public interface PlayerSubcomponent {
    void inject(MusicPlayerManager musicPlayerManager);
}
