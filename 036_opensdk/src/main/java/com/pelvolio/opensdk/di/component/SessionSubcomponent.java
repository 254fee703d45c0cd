/*
 * Session-scoped subcomponent contract that injects BaseApi and InitRequest objects and creates QQ
 * music subcomponents.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.scope.SessionScope;

import dagger.Subcomponent;

@SessionScope
@Subcomponent
public interface SessionSubcomponent {
    void injectApi(BaseApi api);

    void injectInitApi(InitRequest api);

    QqMusicSubcomponent createQqSubcomponent();
}
