/*
 * Turns the multibound Set<ResponseErrorListener> into a new ArrayList, so consumers receive a
 * List holding the same listeners.
 */
package com.pelvolio.opensdk.di.providers;

import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import dagger.Module;
import dagger.Provides;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

/**
 * 把注入的网络错误监听集合整理成列表
 */
@Module
public abstract class ErrorListModule {

    @Provides
    static List<ResponseErrorListener> provideListenerList(Set<ResponseErrorListener> listenerSet) {
        return new ArrayList<>(listenerSet);
    }
}
