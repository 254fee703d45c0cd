/*
 * Checks SingleErrorFunction as an onErrorResumeNext step. A timeout becomes an ApiException with
 * code SOCKET_TIMEOUT, and that same object goes both to the ErrorHandler and downstream. An
 * ApiException already in the stream is passed on unchanged.
 */
package com.pelvolio.opensdk.http.error;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import com.pelvolio.opensdk.HostApp;

import io.reactivex.Single;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.net.SocketTimeoutException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * 请求出错时: 异常转成带错误码的 ApiException, 并交给全局错误处理器
 */
@RunWith(RobolectricTestRunner.class)
public class ErrorFunctionTest {

    @Test
    public void aTimeoutBecomesApiExceptionAndReachesTheHandlers() throws Exception {
        HostApp.startSdk();
        final List<ApiException> handled = new ArrayList<>();
        ErrorHandler handler = new ErrorHandler() {
            @Override
            public void handleError(ApiException e) {
                handled.add(e);
            }
        };
        ApiException sent = new ApiException(ErrorCodes.SOCKET_TIMEOUT, "x");
        List<ErrorHandler> handlers = Collections.singletonList(handler);
        // Single.error fails on subscribe, so test() has already collected the error by the time
        // errors() is read.
        Throwable error = Single.<String>error(new SocketTimeoutException())
                .onErrorResumeNext(new SingleErrorFunction<String>(handlers))
                .test().errors().get(0);
        assertSame(handled.get(0), error);
        assertEquals(ErrorCodes.SOCKET_TIMEOUT, handled.get(0).getCode());

        Single.<String>error(sent).onErrorResumeNext(new SingleErrorFunction<String>(handlers)).test();
        // An error that is already an ApiException reaches the handler as the same instance, not
        // as a wrapped copy.
        assertSame(sent, handled.get(1));
    }
}
