/*
 * Public singleton facade for the SDK. Each method forwards to the matching static method of
 * SdkInitializer, which holds all the state, so the rules for initialization and activation live
 * there.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.support.annotation.RestrictTo;

import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * SDK初始化，及API的实现接口
 */
public final class OpenSDK {

    private static OpenSDK instance;

    private OpenSDK() {

    }

    /**
     * Double-checked creation under the class lock; the instance itself holds no state.
     */
    public static OpenSDK getInstance() {
        if (instance == null) {
            synchronized (OpenSDK.class) {
                if (instance == null) {
                    instance = new OpenSDK();

                }
            }
        }
        return instance;
    }

    /**
     * 返回用于sdk初始化的Application对象
     */
    public Application getContext() {
        return SdkInitializer.getApplication();
    }

    /**
     * 初始化sdk
     *
     * @param application 用于sdk初始化的Application对象
     */
    public void initSDK(Application application) {
        // Same as initSDK with a null callback, so a second call while already initialized does
        // nothing visible.
        SdkInitializer.init(application, null);
    }

    /**
     * 初始化sdk
     *
     * @param application 用于sdk初始化的Application对象
     * @param callback    sdk初始化完毕后的回调
     */
    public void initSDK(Application application, HttpCallback<Boolean> callback) {
        SdkInitializer.init(application, callback);
    }


    /**
     * sdk激活接口
     */
    public void activate(HttpCallback<Boolean> callback) {
        // Throws RuntimeException if initSDK has not run or release was called; the activation
        // result arrives through the callback.
        SdkInitializer.activate(callback);

    }

    /**
     * 是否激活标记
     *
     * @return boolean 激活标记
     */
    public boolean isActivate() {
        return SdkInitializer.isActivate();
    }


    /**
     * 初始化并激活sdk
     */
    public void initAndActivate(Application application, HttpCallback<Boolean> callback) {
        // Initialization itself gets no callback; the given callback reports only the activation
        // result.
        SdkInitializer.initAndActivate(application, callback);
    }

    /**
     * 依赖注入配置类
     *
     * @return 依赖注入类
     */
    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public com.pelvolio.opensdk.di.component.AppComponent getAppComponent() {
        // Throws NullPointerException before initialization or after release.
        return SdkInitializer.getAppComponent();
    }


    /**
     * 经度
     *
     * @param longitude 经度
     */
    public void setLongitude(String longitude) {
        // Dropped silently when called before the first initialization.
        SdkInitializer.setLongitude(longitude);
    }

    /**
     * 纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(String latitude) {
        SdkInitializer.setLatitude(latitude);
    }

    /**
     * sdk注销
     */
    public void release() {
        SdkInitializer.release();
    }

}
