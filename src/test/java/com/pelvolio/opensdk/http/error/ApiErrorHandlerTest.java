/*
 * Checks how ApiErrorHandler turns a failure into an ApiException handed to the callback's
 * onError. Network and timeout errors get their own codes, and a retrofit HttpException keeps its
 * HTTP status with a fixed message. An existing ApiException is handed on as the same object.
 */
package com.pelvolio.opensdk.http.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.http.core.HttpCallback;

import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.MediaType;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import retrofit2.HttpException;
import retrofit2.Response;

/**
 * 请求失败转成 ApiException: 网络/超时/HTTP 错误码, 已是 ApiException 的原样交出
 */
@RunWith(RobolectricTestRunner.class)
public class ApiErrorHandlerTest {

    @Test
    public void failuresBecomeApiExceptionsWithTheirCodes() throws Exception {
        HostApp.startSdk();
        // An unknown host maps to 602 and a socket timeout to 604.
        assertEquals(602, handle(new UnknownHostException("x")).getCode());
        assertEquals(604, handle(new SocketTimeoutException()).getCode());

        // A 404 with an empty plain-text body still yields code 404 and the fixed message.
        ApiException notFound = handle(new HttpException(Response.error(404,
                ResponseBody.create(MediaType.parse("text/plain"), ""))));
        assertEquals(404, notFound.getCode());
        assertEquals("请求地址不存在", notFound.getMessage());

        ApiException server = new ApiException(40100, "身份验证未通过");
        assertSame(server, handle(server));
    }

    /**
     * Captures what onError receives. It returns null if handleError does not call back before
     * returning, because result.get() is read right after the call.
     */
    private static ApiException handle(Throwable e) {
        final AtomicReference<ApiException> result = new AtomicReference<>();
        new ApiErrorHandler().handleError(e, new HttpCallback<Object>() {
            @Override
            public void onSuccess(Object o) {
            }

            @Override
            public void onError(ApiException exception) {
                result.set(exception);
            }
        });
        return result.get();
    }
}
