/*
 * Dagger subcomponent in QQMusicScope that injects QQMusicRequest with RequestParamsModule
 * bindings; RequestSubcomponent creates it, so it also sees that parent's bindings.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.di.scope.QQMusicScope;
import com.pelvolio.opensdk.di.providers.RequestParamsModule;

import dagger.Subcomponent;

@QQMusicScope
@Subcomponent(modules = {
        RequestParamsModule.class
})
public interface QQMusicSubcomponent {

    void injectQQMusicRequest(QQMusicRequest qqMusicRequest);

}
