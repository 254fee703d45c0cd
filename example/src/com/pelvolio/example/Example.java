/*
 * Runs a Robolectric test that plays the part of a host app for the SDK. It starts the backend
 * stub and writes appId, appKey and channel into the app's meta-data under the same keys that
 * KaolaProfileManager reads. It then registers the binder of PlayerService so that binding to that
 * component succeeds. Finally it calls initSDK and then activate, waiting after each call until
 * the callback fills the shared one-slot result, and prints the activation state and the two ids.
 */
package com.pelvolio.example;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Looper;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/**
 * 示例: 宿主应用的部分. 启动后台替身, 写入 meta-data, 交出 PlayerService, 像应用一样调用 initSDK 和 activate, 打印结果.
 * 运行: mvn -q test -Dtest=Example -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
public class Example {

    /**
     * Result slot shared by the callbacks and waitForResult. Null means the call is still pending,
     * a Boolean means success, and an ApiException means failure.
     */
    private final Object[] mResult = new Object[1];

    @Test
    public void run() throws Exception {
        Backend.start();
        Application app = RuntimeEnvironment.getApplication();
        Bundle metaData = new Bundle();
        metaData.putString("kl_vehicle_app_id", Backend.APP_ID);
        metaData.putString("kl_vehicle_app_key", Backend.APP_KEY);
        metaData.putString("kl_vehicle_app_channel", Backend.CHANNEL);
        // Replaces the meta-data of the shadowed package info before initSDK runs, so the keys are
        // already present whenever the SDK reads them.
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData = metaData;
        // Android 绑定清单里声明的 PlayerService 时交出它的 binder
        ComponentName player = new ComponentName(app, PlayerService.class);
        // setupService builds the service and drives its create lifecycle. onBind then returns the
        // binder that the fake binding hands out.
        IBinder binder = Robolectric.setupService(PlayerService.class).onBind(new Intent().setComponent(player));
        // After this, any bindService call for this component receives this binder instead of
        // failing to resolve the service.
        shadowOf(app).setComponentNameAndServiceForBindService(player, binder);

        // printer runs as the argument is evaluated, so it clears the result before initSDK
        // starts. Each call must be followed by waitForResult, because the callback may only run
        // once the main looper is idled.
        OpenSDK.getInstance().initSDK(app, printer("initSDK"));
        waitForResult();
        OpenSDK.getInstance().activate(printer("activate"));
        waitForResult();
        System.out.println("isActivate: " + OpenSDK.getInstance().isActivate());
        System.out.println("autoId: " + OpenSDK.getInstance().getAccessTokenManager().getAutoId()
                + ", openId: " + OpenSDK.getInstance().getAccessTokenManager().getOpenId());
    }

    /**
     * Clears the result slot and returns a callback that prints the outcome and fills the slot,
     * which ends the wait in waitForResult. Reusing the slot is why the calls must run one at a
     * time.
     */
    private HttpCallback<Boolean> printer(final String name) {
        mResult[0] = null;
        return new HttpCallback<Boolean>() {
            @Override
            public void onSuccess(Boolean ok) {
                System.out.println(name + ": " + ok);
                mResult[0] = ok;
            }

            @Override
            public void onError(ApiException e) {
                System.out.println(name + " failed: " + e.getCode() + " " + e.getMessage());
                mResult[0] = e;
            }
        };
    }

    /**
     * Idles the main looper so that posted callbacks run, then sleeps 10 ms, for at most 2000
     * rounds, which is about 20 s of sleeping. On timeout it returns without failing, and the test
     * goes on with the slot still null.
     */
    private void waitForResult() throws InterruptedException {
        for (int i = 0; i < 2000 && mResult[0] == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
