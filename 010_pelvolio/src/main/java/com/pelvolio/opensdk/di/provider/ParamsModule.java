package com.pelvolio.opensdk.di.provider;

import com.pelvolio.opensdk.account.LoginManager;
import com.pelvolio.opensdk.account.RequestSigner;
import com.pelvolio.opensdk.di.qualifier.AppParams;
import com.pelvolio.opensdk.di.qualifier.BaseParams;
import com.pelvolio.opensdk.di.qualifier.QqBindParams;
import com.pelvolio.opensdk.di.qualifier.QqLoginParams;
import com.pelvolio.opensdk.di.qualifier.WxLoginParams;
import com.pelvolio.opensdk.di.scope.SdkScope;
import com.pelvolio.opensdk.utils.DeviceUtil;
import com.pelvolio.sdk.core.util.MD5;

import dagger.Module;
import dagger.Provides;

import java.util.HashMap;

@Module
public final class ParamsModule {
    @Provides
    @AppParams
    private static HashMap<String, String> provideAppParams(@SdkScope RequestSigner signer, @BaseParams HashMap<String, String> params) {
        params.put("app_id", signer.getAppId());
        params.put("app_key", signer.getAppSecret());
        params.put("sign", signer.computeSignature());
        params.put("device_id", signer.getDeviceId());
        params.put("client_ip", DeviceUtil.getClientIP());
        params.put("timestamp", RequestSigner.getTimestamp());
        return params;
    }

    @Provides
    @WxLoginParams
    private static HashMap<String, String> provideWxParams(@SdkScope LoginManager loginManager, @BaseParams HashMap<String, String> params) {
        params.put("refresh_key", "1");
        params.put("music_id", String.valueOf(loginManager.getRefreshTime()));
        params.put("music_key", loginManager.getToken());
        params.put("wx_openid", loginManager.getRefreshToken());
        params.put("wx_refresh_token", loginManager.getUnionId());
        params.put("secret", MD5.getMD5Str(loginManager.getRefreshTime() + "<wx-login-salt>").toLowerCase());
        return params;
    }

    @Provides
    @QqLoginParams
    private static HashMap<String, String> provideQqLoginParams(@SdkScope LoginManager loginManager, @BaseParams HashMap<String, String> params) {
        params.put("cmd", "2");
        params.put("qq_access_token", loginManager.getOpenId());
        params.put("qq_openid", loginManager.getRefreshToken());
        params.put("qq_refresh_token", loginManager.getUnionId());
        params.put("secret", MD5.getMD5Str(loginManager.getRefreshToken() + "<qq-login-salt>").toLowerCase());
        return params;
    }

    @Provides
    @QqBindParams
    private static HashMap<String, String> provideQqBindParams(@SdkScope LoginManager loginManager, @BaseParams HashMap<String, String> params) {
        params.put("cmd", "3");
        params.put("qq_access_token", loginManager.getOpenId());
        params.put("qq_openid", loginManager.getRefreshToken());
        return params;
    }

    @Provides
    @BaseParams
    private static HashMap<String, String> provideBaseParams() {
        return new HashMap<>();
    }
}
