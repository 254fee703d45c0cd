/*
 * A child graph, obtained from qqMusicRequestInjector(), that fills a QQMusicRequest using
 * ParamsModule together with the enclosing graphs' bindings.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.di.scope.SubcomponentScope;
import com.pelvolio.opensdk.di.module.ParamsModule;

import dagger.Subcomponent;

@SubcomponentScope
@Subcomponent(modules = {ParamsModule.class})
public interface QQMusicRequestSubcomponent {

    void inject(QQMusicRequest request);
}
