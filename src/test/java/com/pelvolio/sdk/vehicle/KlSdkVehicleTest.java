/*
 * Tests the start-up of KlSdkVehicle. After HostApp.startSdk, the backend lists the device by its
 * udid as active, and InitManager holds the same openId. With the openId cleared, a CommonDao
 * request is held back, neither sent nor answered. initOpenId then fetches the openId again and
 * releases that request, so both callbacks fire and exactly one /v2/category request goes out. The
 * second test reloads the SDK from manifest meta-data and restores the context and ids afterwards,
 * because later tests share the KlSdkVehicle instance.
 */
package com.pelvolio.sdk.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.VehicleApp;
import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.dao.InitManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 车载 SDK 的启动: 取 openId(激活), 在 openId 之前发出的请求等它到了再发; meta-data 的读取
 */
@RunWith(RobolectricTestRunner.class)
public class KlSdkVehicleTest {

    @Test
    public void initObtainsTheOpenIdAndReleasesTheRequestsThatWaited() throws Exception {
        Backend backend = HostApp.startSdk();
        KlSdkVehicle sdk = KlSdkVehicle.getInstance();
        // The udid computed from the SDK context is the key the backend stores the device under.
        Backend.Device device = backend.device(DeviceUtil.getUdid(sdk.getContext()));
        assertTrue(device.isOpenActive());
        assertEquals(device.getOpenId(), InitManager.getInstance().getOpenId());

        // 没有 openId 时的请求先等着, 不发出
        InitManager.getInstance().saveOpenId(null);
        // The request count is taken after the openId is cleared and before the call, so only what
        // this request sends is compared.
        int sent = backend.requests("/v2/category").size();
        final AtomicReference<Object> categories = new AtomicReference<>();
        // The callback stores either the response or the int error code, so a null below means
        // neither arrived.
        new CommonDao(VehicleApp.TAG).getCategory(new JsonResultCallback() {
            @Override
            public void onResult(Object response) {
                categories.set(response);
            }

            @Override
            public void onError(int code) {
                categories.set(code);
            }
        });
        // After idling, an unchanged count and a null result show the request was neither sent nor
        // failed.
        VehicleApp.idle(200);
        assertEquals(sent, backend.requests("/v2/category").size());
        assertNull(categories.get());

        // 再取到 openId 后, 等着的请求发出并回调
        final AtomicReference<Boolean> inited = new AtomicReference<>();
        // Both error paths store false, so TRUE can only come from a successful result.
        sdk.initOpenId(new GeneralCallback<Boolean>() {
            @Override
            public void onResult(Boolean result) {
                inited.set(result);
            }

            @Override
            public void onError(int code) {
                inited.set(false);
            }

            @Override
            public void onException(Throwable throwable) {
                inited.set(false);
            }
        });
        // Loops until both the init callback and the held request's callback have fired, or until
        // 400 rounds have passed.
        for (int i = 0; i < 400 && (inited.get() == null || categories.get() == null); i++) {
            VehicleApp.idle(50);
        }
        assertEquals(Boolean.TRUE, inited.get());
        assertEquals(device.getOpenId(), InitManager.getInstance().getOpenId());
        // A List rather than an Integer code shows the held request succeeded instead of reaching
        // onError.
        assertTrue(categories.get() instanceof List);
        assertEquals(sent + 1, backend.requests("/v2/category").size());
    }

    @Test
    public void aMissingMetaDataKeyStaysUnset() throws Exception {
        HostApp.startSdk();
        KlSdkVehicle sdk = KlSdkVehicle.getInstance();
        Context context = sdk.getContext();
        String appId = sdk.getAppId();
        String appKey = sdk.getAppKey();
        String channel = sdk.getChannel();
        Application application = HostApp.application();
        // The app id is stored as an int, so the value read must come back as the string 12345; no
        // channel key is put, which is the missing key under test.
        Bundle metaData = new Bundle();
        metaData.putInt("kl_vehicle_app_id", 12345);
        metaData.putString("kl_vehicle_app_key", "key-from-manifest");
        // The meta-data is placed on the application's ApplicationInfo and also on the package
        // manager's package info, so it is found whichever source initKlSdkVehicle reads.
        application.getApplicationInfo().metaData = metaData;
        shadowOf(application.getPackageManager())
                .getInternalMutablePackageInfo(application.getPackageName()).applicationInfo.metaData = metaData;
        try {
            // Clearing the three values first makes the assertions depend only on what init reads
            // from the meta-data.
            sdk.setAppId(null);
            sdk.setAppKey(null);
            sdk.setChannel(null);
            sdk.initKlSdkVehicle(application, null);
            assertEquals("12345", sdk.getAppId());
            assertEquals("key-from-manifest", sdk.getAppKey());
            assertNull(sdk.getChannel());
            // The absent channel must stay null and must not be turned into the text "null".
            assertFalse("null".equals(sdk.getChannel()));
        } finally {
            // The finally block restores the context and the three values so other tests see the
            // original setup.
            sdk.setContext(context);
            sdk.setAppId(appId);
            sdk.setAppKey(appKey);
            sdk.setChannel(channel);
        }
    }
}
