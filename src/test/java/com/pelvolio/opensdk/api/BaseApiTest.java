/*
 * Uses BroadcastApi to check BaseApi's request control. A tagged request still completes, and
 * cancelling a tag right after sending silences its request. A request bound to a live lifecycle
 * completes, while one bound to a lifecycle already at its end event fails through onError.
 */
package com.pelvolio.opensdk.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.broadcast.BroadcastApi;
import com.pelvolio.opensdk.api.broadcast.BroadcastDetails;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.trello.rxlifecycle2.RxLifecycle;

import io.reactivex.subjects.BehaviorSubject;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.atomic.AtomicReference;

/**
 * BaseApi: 给请求打标记并按标记取消, 把请求绑定到生命周期 (通过 BaseApi 的子类 BroadcastApi)
 */
@RunWith(RobolectricTestRunner.class)
public class BaseApiTest {

    @Test
    public void taggedRequestRunsAndCancelByTagDropsIt() throws Exception {
        HostApp.startSdk();
        BroadcastApi tagged = new BroadcastApi().setTag("page-1");
        BroadcastDetails details = HostApp.await(cb -> tagged.getBroadcastDetails(3300002L, cb));
        assertEquals(3300002L, details.getBroadcastId());

        final AtomicReference<Object> answer = new AtomicReference<>();
        BroadcastApi cancelled = new BroadcastApi().setTag("page-2");
        cancelled.getBroadcastDetails(3300002L, new HttpCallback<BroadcastDetails>() {
            @Override
            public void onSuccess(BroadcastDetails broadcastDetails) {
                answer.set(broadcastDetails);
            }

            @Override
            public void onError(ApiException e) {
                answer.set(e);
            }
        });
        cancelled.cancel("page-2");
        // Pumps the main looper for 1.5 s so that any callback still on its way would run before
        // the null check.
        long end = System.currentTimeMillis() + 1500;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Neither onSuccess nor onError may fire.
        assertNull("a cancelled request calls nothing back", answer.get());
    }

    @Test
    public void lifecycleBoundRequestEndsWithTheLifecycle() throws Exception {
        HostApp.startSdk();
        BroadcastApi live = new BroadcastApi()
                .bindLifecycle(RxLifecycle.bindUntilEvent(BehaviorSubject.createDefault("resume"), "destroy"));
        BroadcastDetails details = HostApp.await(cb -> live.getBroadcastDetails(3300002L, cb));
        assertEquals(3300002L, details.getBroadcastId());

        BroadcastApi ended = new BroadcastApi()
                .bindLifecycle(RxLifecycle.bindUntilEvent(BehaviorSubject.createDefault("destroy"), "destroy"));
        try {
            // The end must arrive as an ApiException through onError. A silent end would make
            // await fail with an AssertionError after 20 s, which this catch does not take.
            HostApp.<BroadcastDetails>await(cb -> ended.getBroadcastDetails(3300002L, cb));
            fail("a request bound to an ended lifecycle gives no result");
        } catch (ApiException expected) {
            // 生命周期结束, 请求被终止
        }
    }
}
