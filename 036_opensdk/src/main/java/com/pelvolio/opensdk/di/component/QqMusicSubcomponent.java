/*
 * Subcomponent contract that fills a QqMusicApi's fields within the QqMusicScope, using
 * QqMusicModule bindings.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.music.qq.QqMusicApi;
import com.pelvolio.opensdk.di.module.QqMusicModule;
import com.pelvolio.opensdk.di.scope.QqMusicScope;

import dagger.Subcomponent;

@QqMusicScope
@Subcomponent(modules = QqMusicModule.class)
public interface QqMusicSubcomponent {
    void injectQqRequest(QqMusicApi api);
}
