/*
 * Robolectric tests of SDK startup against the stub backend returned by HostApp.startSdk.
 * Initialising and then activating keeps the auto id that the backend issued for this device, and
 * a token store built later reads the same id back. A fresh OpenSDK instance can activate from
 * inside its own init callback, and a wrong app key makes activation fail with the backend's
 * refusal code. Each test blocks on HostApp.await, which returns the callback's value or throws
 * the ApiException passed to onError.
 */
package com.pelvolio.opensdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.app.Application;

import com.google.gson.Gson;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.account.token.KaolaTokenStore;
import com.pelvolio.opensdk.account.token.KaolaTokenStoreFactory;
import com.pelvolio.opensdk.api.init.InitRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;

/**
 * 启动: initSDK, activate, 重复激活的回退, 被拒绝的激活
 */
@RunWith(RobolectricTestRunner.class)
public class OpenSDKTest {

    @Test
    public void initThenActivateStoresTheIssuedAutoId() throws Exception {
        Backend backend = HostApp.startSdk();
        // 重复初始化也回调结果
        assertTrue(HostApp.await(callback -> OpenSDK.getInstance().initSDK(HostApp.application(), callback)));
        // Activation runs only after the init above has succeeded, so the profile and token
        // manager are already set up.
        Boolean activated = HostApp.await(callback -> OpenSDK.getInstance().activate(callback));
        assertTrue(activated);
        String autoId = OpenSDK.getInstance().getAccessTokenManager().getAutoId();
        String deviceId = OpenSDK.getInstance().getProfileManager().getProfile().getDeviceId();
        // The auto id held by the token manager must equal the one the backend recorded for this
        // device id.
        assertEquals(backend.device(deviceId).getAutoId(), autoId);
        assertTrue(OpenSDK.getInstance().isActivate());
        // 下次启动从设备上读回同一个 autoId
        KaolaTokenStore store = KaolaTokenStoreFactory.create(() -> OpenSDK.getInstance().getContext(),
                KaolaAccessTokenFactory.create(), Gson::new).get();
        assertEquals(autoId, store.load().getAutoId());

        // 重复激活: 服务器回 50500, InitRequest 回退到 init, 拿到同一个 autoId
        String again = HostApp.await(callback -> new InitRequest().activateOrInit(callback));
        assertEquals(autoId, again);
        // The backend logged at least one request to the init route, so the matching id came from
        // the fallback and not from activate.
        assertFalse(backend.requests("/thirdpart/activate/init").isEmpty());
    }

    @Test
    public void aLaterLaunchWithTheKeptOpenIdCanActivateFromTheInitCallback() throws Exception {
        HostApp.startSdk();
        Application application = OpenSDK.getInstance().getContext();
        // 下次启动(新进程里新的 OpenSDK), 上次取得的 open id 还在; 宿主在 initSDK 的回调里直接 activate
        Field instance = OpenSDK.class.getDeclaredField("mInstance");
        instance.setAccessible(true);
        // Kept so that the finally block can put the started SDK back for the tests that run after
        // this one in the same JVM.
        Object running = instance.get(null);
        instance.set(null, null);
        try {
            // The new instance is given the stub backend's app id, key and channel again before
            // its initSDK runs.
            HostApp.putMetaData(Backend.APP_ID, Backend.APP_KEY, Backend.CHANNEL);
            Boolean activated = HostApp.await(callback -> OpenSDK.getInstance().initSDK(application, new HttpCallback<Boolean>() {
                @Override
                public void onSuccess(Boolean inited) {
                    // The outer await callback is handed to activate, so await ends with the
                    // activation result and not with the init result.
                    OpenSDK.getInstance().activate(callback);
                }

                @Override
                public void onError(ApiException e) {
                    // An init failure goes straight to await, which then throws it instead of
                    // waiting for an activation that never starts.
                    callback.onError(e);
                }
            }));
            assertTrue(activated);
        } finally {
            instance.set(null, running);
        }
    }

    @Test
    public void refusedActivationReportsTheServersCode() throws Exception {
        HostApp.startSdk();
        KaolaProfile profile = OpenSDK.getInstance().getProfileManager().getProfile();
        // With a key the backend does not know, the request sign no longer matches and the backend
        // must refuse it.
        profile.setAppKey("not-the-key");
        try {
            HostApp.<String>await(callback -> new InitRequest().activate(callback));
            fail("a wrong sign must be refused");
        } catch (ApiException e) {
            assertEquals(Backend.CODE_AUTH_NOT_PASSED, e.getCode());
        } finally {
            // The profile is shared across tests, so the real key is restored even when the
            // assertion fails.
            profile.setAppKey(Backend.APP_KEY);
        }
    }
}
