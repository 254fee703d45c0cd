/*
 * Starts the SDK the way a host app would and turns its asynchronous callbacks into return values.
 * startSdk writes the app meta-data, makes bindService to PlayerService yield a real binder and
 * runs initSDK once. await drives the main looper until a callback arrives or 20 seconds pass.
 */
package com.pelvolio.opensdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.IBinder;
import android.os.Bundle;
import android.os.Looper;

import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;

import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.stub.Backend;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 测试里宿主应用的部分: meta-data, 以及等待 SDK 的回调(期间让主线程 Looper 运转)
 */
public final class HostApp {

    /** 发出一个请求, 把结果交给回调 */
    public interface Call<T> {
        void start(HttpCallback<T> callback);
    }

    /** initSDK 只做一次, 再调用时不回调 */
    private static boolean sStarted;

    private HostApp() {
    }

    /**
     * 像宿主应用一样启动 SDK: 启动后台替身, 写入 meta-data, 交出 PlayerService, 调用 initSDK(只一次)
     */
    public static Backend startSdk() throws ApiException {
        Backend backend = Backend.start();
        // Later calls skip setup and reuse the SDK set up by the first call; only Backend.start
        // runs each time.
        if (!sStarted) {
            putMetaData(Backend.APP_ID, Backend.APP_KEY, Backend.CHANNEL);
            registerPlayerService();
            Boolean inited = await(callback -> OpenSDK.getInstance().initSDK(application(), callback));
            // Boolean.TRUE.equals also treats a null result as failure.
            if (!Boolean.TRUE.equals(inited)) {
                throw new AssertionError("initSDK failed");
            }
            sStarted = true;
        }
        return backend;
    }

    public static Application application() {
        return RuntimeEnvironment.getApplication();
    }

    /** 宿主(Android)绑定 SDK 的 PlayerService 时交出它的 binder */
    public static void registerPlayerService() {
        ComponentName name = new ComponentName(application(), PlayerService.class);
        IBinder binder = Robolectric.setupService(PlayerService.class).onBind(new Intent().setComponent(name));
        // Robolectric then hands this binder to any bindService for that component, in place of
        // the system.
        shadowOf(application()).setComponentNameAndServiceForBindService(name, binder);
    }

    public static void putMetaData(String appId, String appKey, String channel) {
        Bundle metaData = new Bundle();
        metaData.putString("kl_vehicle_app_id", appId);
        metaData.putString("kl_vehicle_app_key", appKey);
        metaData.putString("kl_vehicle_app_channel", channel);
        // Set on both the application's ApplicationInfo and the package manager's copy, so code
        // that reads meta-data either way finds the same three keys.
        application().getApplicationInfo().metaData = metaData;
        shadowOf(application().getPackageManager())
                .getInternalMutablePackageInfo(application().getPackageName()).applicationInfo.metaData = metaData;
    }

    /** 等回调的结果; onError 时抛出那个 ApiException */
    public static <T> T await(Call<T> call) throws ApiException {
        final AtomicReference<Object> result = new AtomicReference<>();
        call.start(new HttpCallback<T>() {
            @Override
            public void onSuccess(T t) {
                // Wrapped in an array so that a null success value still differs from the empty
                // reference, which means no callback yet.
                result.set(new Object[]{t});
            }

            @Override
            public void onError(ApiException e) {
                result.set(e);
            }
        });
        // A callback that never comes fails the test instead of hanging it.
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (result.get() == null) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("no callback within 20 s");
            }
            // Runs whatever was posted to the main thread; without this, a result delivered
            // through the main looper would never arrive.
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        if (result.get() instanceof ApiException) {
            throw (ApiException) result.get();
        }
        @SuppressWarnings("unchecked")
        T value = (T) ((Object[]) result.get())[0];
        return value;
    }
}
