/*
 * RequestScope subcomponent created from SessionComponent. It injects the request base classes and
 * InitRequest with its parents' bindings, and opens the nested QQMusicRequestComponent.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.BaseApi;
import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.scope.RequestScope;

import dagger.Subcomponent;

@RequestScope
@Subcomponent
public interface RequestComponent {

    void inject(BaseRequest baseRequest);

    void inject(BaseApi baseApi);

    void inject(InitRequest initRequest);

    QQMusicRequestComponent getQQMusicRequestComponent();
}
