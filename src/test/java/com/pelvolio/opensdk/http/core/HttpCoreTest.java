/*
 * Feeds ready-made responses into the three request cores. A success code must reach the callback
 * as the result, and any other code must arrive as an ApiException carrying the code and message
 * from the body. The error listener and handler lists are set empty so nothing but the callback
 * reacts to the errors.
 */
package com.pelvolio.opensdk.http.core;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.http.error.ErrorHandler;
import com.pelvolio.opensdk.http.error.ResponseErrorListener;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * 三种请求核心 (HttpCore, HttpManager, HttpRequestManagerImpl): code 为 0 或 10000 时回调结果, 其他 code 回调 ApiException
 */
@RunWith(RobolectricTestRunner.class)
public class HttpCoreTest {

    @Test
    public void resultCodeDecidesSuccessOrError() throws Exception {
        HostApp.startSdk();
        final HttpCore core = new HttpCore();
        core.responseErrorListeners = Collections.<ResponseErrorListener>emptyList();
        final HttpManager manager = new HttpManager();
        manager.errorHandlers = Collections.<ErrorHandler>emptyList();
        final HttpRequestManagerImpl impl = new HttpRequestManagerImpl();
        impl.errorHandlers = Collections.<ErrorHandler>emptyList();

        // Success codes are tried as 10000 through HttpCore and 0 through the other two.
        assertEquals(10000, HostApp.<Response>await(cb -> core.requestSingle(Single.just(response(10000)), cb)).getCode());
        assertEquals(0, HostApp.<Response>await(cb -> manager.executeSingle(Single.just(response(0)), cb)).getCode());
        assertEquals(0, HostApp.<Response>await(cb -> impl.executeSingle(Single.just(response(0)), cb)).getCode());
        // 40100 is not a success code, so each core must raise an ApiException with code 40100 and
        // message m40100.
        assertErrorCode(40100, cb -> core.requestSingle(Single.just(response(40100)), cb));
        assertErrorCode(40100, cb -> manager.executeSingle(Single.just(response(40100)), cb));
        assertErrorCode(40100, cb -> impl.executeSingle(Single.just(response(40100)), cb));
    }

    private static Response response(int code) {
        // Builds the body through Gson so code and message are parsed as from a real reply; code
        // 40100 gives message m40100.
        return new Gson().fromJson("{\"code\":" + code + ",\"message\":\"m" + code + "\"}", Response.class);
    }

    private static void assertErrorCode(int code, HostApp.Call<Response> call) {
        // fail raises an AssertionError outside the ApiException catch, so a call that succeeds
        // fails the test.
        try {
            HostApp.await(call);
            fail("expected ApiException " + code);
        } catch (ApiException e) {
            assertEquals(code, e.getCode());
            assertEquals("m" + code, e.getMessage());
        }
    }
}
