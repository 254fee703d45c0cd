/*
 * Public entry point of the SDK: a lazily created singleton whose methods each forward to static
 * methods of SdkCore, where all real state lives. Callers must call initSDK before activate,
 * because SdkCore.activate throws when the SDK is not initialized. release resets that state so
 * that initSDK can run again.
 */
package com.pelvolio.opensdk;

import android.app.Application;
import android.support.annotation.RestrictTo;

import com.pelvolio.opensdk.di.component.AppComponent;
import com.pelvolio.opensdk.http.core.HttpCallback;

/**
 * openSDK入口
 *
 */
public final class OpenSDK {

    private static OpenSDK sharedInstance;

    private OpenSDK() {
    }

    /**
     * 获取单例
     *
     * @return OpenSDK单例
     */
    public static OpenSDK getInstance() {
        // The outer null check skips locking once the instance exists. The inner check, made under
        // the class lock, stops two threads that both saw null from each creating an instance.
        if (sharedInstance == null) {
            synchronized (OpenSDK.class) {
                if (sharedInstance == null) {
                    sharedInstance = new OpenSDK();
                }
            }
        }
        return sharedInstance;
    }

    /**
     * 注册SDK方法
     *
     * @param application 应用的Application对象
     */
    public void initSDK(Application application) {
        // Passes a null callback, which SdkCore checks before every notification, so
        // initialization runs without reporting a result.
        initSDK(application, null);
    }

    /**
     * 初始化SDK方法
     *
     * @param application 应用的Application对象
     * @param callback    回调
     */
    public void initSDK(Application application, final HttpCallback<Boolean> callback) {
        SdkCore.initSdk(application, callback);
    }

    /**
     * 激活或者初始化考拉对象
     *
     * @param callback 回调
     */
    public void activate(HttpCallback<Boolean> callback) {
        SdkCore.activate(callback);
    }

    /**
     * True once the current access token carries a non-empty open ID; it reads the token manager
     * that initSDK injects.
     */
    public boolean isActivate() {
        return SdkCore.isActivated();
    }

    @RestrictTo(RestrictTo.Scope.LIBRARY)
    public AppComponent getAppComponent() {
        return SdkCore.getAppComponent();
    }

    /**
     * 设置应用的经度
     *
     * @param longitude 经度
     */
    public void setLongitude(String longitude) {
        SdkCore.setLongitude(longitude);
    }

    /**
     * 设置应用的纬度
     *
     * @param latitude 纬度
     */
    public void setLatitude(String latitude) {
        SdkCore.setLatitude(latitude);
    }

    public void release() {
        SdkCore.release();
    }

    public Application getContext() {
        return SdkCore.getApplication();
    }

}
