package com.pelvolio.opensdk.di.component;

import com.pelvolio.opensdk.di.module.MemberHandlerModule;
import com.pelvolio.opensdk.utils.member.MemberHelper;

import dagger.Component;

/**
 * Description : Dagger2 Component
 * <p>
 */
@Component(modules = {MemberHandlerModule.class})
public interface SdkComponent {
    /**
     *
     * @param helper the Helper that need inject Handlers
     */
    void inject(MemberHelper helper);
}
