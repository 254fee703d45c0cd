/*
 * QQMusicScope subcomponent, opened from RequestComponent, that injects QQMusicRequest using
 * QQMusicModule bindings on top of everything its parent components provide.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.di.module.QQMusicModule;
import com.pelvolio.opensdk.di.scope.QQMusicScope;

import dagger.Subcomponent;

@QQMusicScope
@Subcomponent(modules = QQMusicModule.class)
public interface QQMusicRequestComponent {

    void inject(QQMusicRequest qqMusicRequest);
}
