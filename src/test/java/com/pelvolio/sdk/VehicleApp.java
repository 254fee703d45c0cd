/*
 * Gives tests of the vehicle SDK's DAOs a blocking way to call them. A DAO call is wrapped as a
 * Call. await hands it a JsonResultCallback and runs the Robolectric main looper until the
 * callback fires. It stores a result wrapped in a one-element Object[] and an error as an Integer,
 * so the two cases can be told apart. result and error each unwrap one case and fail on the other.
 * login chains three DAO calls and a stub scan through result.
 */
package com.pelvolio.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvolio.sdk.core.dao.OauthDao;
import com.pelvolio.sdk.core.modle.CodeData;
import com.pelvolio.sdk.core.modle.GetTokenData;
import com.pelvolio.sdk.core.modle.QRCodeData;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;
import com.pelvolio.stub.VehicleRoutes;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

/**
 * 测试里车载 SDK 的调用方: 等 DAO 的 JsonResultCallback(期间让主线程 Looper 运转), 扫码登录
 */
public final class VehicleApp {

    /**
     * Tag passed to each DAO constructor in the tests.
     */
    public static final String TAG = "vehicle-test";

    /** 发出一个 DAO 请求, 把结果交给回调 */
    @SuppressWarnings("rawtypes")
    public interface Call {
        void start(JsonResultCallback callback);
    }

    private VehicleApp() {
    }

    /** 回调的结果; onError 时测试失败 */
    @SuppressWarnings("unchecked")
    public static <T> T result(Call call) {
        Object outcome = await(call);
        // An Integer can only come from onError, since onResult always wraps its response in an
        // array.
        if (outcome instanceof Integer) {
            throw new AssertionError("onError(" + outcome + ")");
        }
        // Unchecked: T is whatever the caller assigns to, so a wrong type throws
        // ClassCastException at the caller.
        return (T) ((Object[]) outcome)[0];
    }

    /** onError 的错误码; onResult 时测试失败 */
    public static int error(Call call) {
        Object outcome = await(call);
        if (!(outcome instanceof Integer)) {
            throw new AssertionError("onResult(" + ((Object[]) outcome)[0] + ")");
        }
        return (Integer) outcome;
    }

    /** 等回调, 最多 20 秒: 结果包在 Object[] 里, 错误为 Integer */
    @SuppressWarnings({"rawtypes", "unchecked"})
    public static Object await(Call call) {
        // AtomicReference so a callback on another thread is seen by the polling loop; null means
        // no callback has arrived yet.
        final AtomicReference<Object> outcome = new AtomicReference<>();
        call.start(new JsonResultCallback() {
            @Override
            public void onResult(Object response) {
                // Wrapped so that even a null response counts as arrived.
                outcome.set(new Object[]{response});
            }

            @Override
            public void onError(int code) {
                outcome.set(code);
            }
        });
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (outcome.get() == null) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("no callback within 20 s");
            }
            // Draining the looper between checks lets callbacks posted to the main thread run.
            idle(10);
        }
        return outcome.get();
    }

    /** 让主线程 Looper 运转 ms 毫秒(真实时间) */
    public static void idle(long ms) {
        long end = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(ms);
        do {
            shadowOf(Looper.getMainLooper()).idle();
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        } while (System.nanoTime() < end);
    }

    /** 扫码登录: 车机取二维码, 用户用手机扫码同意, 车机换 code 再换 token; 返回 token 并交给 KlSdkVehicle */
    public static GetTokenData login(String nickName) {
        OauthDao dao = new OauthDao(TAG);
        final QRCodeData qrCode = result(cb -> dao.getQRCode(new HashMap<String, String>(), cb));
        VehicleRoutes.get().scanQRCode(qrCode.getCode(), nickName);
        // After the stub scan, the QR code value is exchanged for an auth code, and that code for
        // a token.
        final CodeData code = result(cb -> dao.getCode(params("code", qrCode.getCode()), cb));
        GetTokenData token = result(cb -> dao.getToken(params("code", code.getCode()), cb));
        KlSdkVehicle.getInstance().setAccess_token(token.getAccess_token());
        KlSdkVehicle.getInstance().setOpen_uid(token.getOpen_uid());
        return token;
    }

    /**
     * Pairs names with values, so params("code", "x") gives {code=x}; with an odd count the last
     * name has no value and indexing throws, and a repeated name keeps the later value.
     */
    public static Map<String, String> params(String... namesAndValues) {
        Map<String, String> params = new HashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            params.put(namesAndValues[i], namesAndValues[i + 1]);
        }
        return params;
    }
}
