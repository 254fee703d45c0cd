/*
 * Request-scoped Dagger subcomponent with no modules of its own; it injects InitRequest and
 * BaseRequest instances and creates QQMusicSubcomponent as its child.
 */
package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.api.BaseRequest;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.di.scope.RequestScope;

import dagger.Subcomponent;

/**
 * Subcomponent for request-specific dependencies
 */

@RequestScope
@Subcomponent
public interface RequestSubcomponent {

   void injectInitRequest(InitRequest initRequest);

   void injectBaseRequest(BaseRequest baseRequest);

   /**
    * The child inherits the bindings visible here and adds RequestParamsModule's bindings on top.
    */
   QQMusicSubcomponent getQQMusicComponent();
}
