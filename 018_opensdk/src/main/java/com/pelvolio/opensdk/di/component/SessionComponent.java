/*
 * Unscoped middle layer between AppComponent and the request and music-player subcomponents.
 */
package com.pelvolio.opensdk.di.component;

import dagger.Subcomponent;

/**
 * Session级别组件，Session有效期依赖于AppComponent
 */
@Subcomponent
public interface SessionComponent {

    RequestComponent getRequestComponent();

    MusicPlayerComponent getMusicPlayerComponent();
}
