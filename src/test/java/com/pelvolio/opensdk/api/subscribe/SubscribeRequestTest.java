/*
 * Walks SubscribeRequest through subscribing, repeating a subscription, checking, paging the list
 * and unsubscribing, once with callbacks and once with the synchronous calls. State lives in the
 * stub backend, so each step in a test depends on the ones before it.
 */
package com.pelvolio.opensdk.api.subscribe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.BasePageResult;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 订阅, 重复订阅, 查询, 订阅列表(分页), 取消订阅, 取消未订阅的; 同步请求
 */
@RunWith(RobolectricTestRunner.class)
public class SubscribeRequestTest {

    @Test
    public void subscribeListAndUnsubscribe() throws Exception {
        HostApp.startSdk();
        SubscribeStatus first = HostApp.await(cb -> new SubscribeRequest().subscribe(1100002, cb));
        assertEquals(SubscribeStatus.STATE_SUCCESS, first.getStatus());
        SubscribeStatus twice = HostApp.await(cb -> new SubscribeRequest().subscribe(1100002, cb));
        // A second subscribe to the same id is not an error; it reports STATE_HAD_SUBSCRIBE
        // instead.
        assertEquals(SubscribeStatus.STATE_HAD_SUBSCRIBE, twice.getStatus());
        HostApp.<SubscribeStatus>await(cb -> new SubscribeRequest().subscribe(2200002, cb));
        assertTrue(HostApp.await(cb -> new SubscribeRequest().isSubscribed(1100002, cb)));

        // Two ids are subscribed by now, and arguments 2 and 1 give a page holding exactly one
        // entry, named English on the Road.
        BasePageResult<List<SubscribeInfo>> page2 = HostApp.await(cb ->
                new SubscribeRequest().getSubscribeList(2, 1, cb));
        assertEquals(1, page2.getDataList().size());
        assertEquals("English on the Road", page2.getDataList().get(0).getName());

        assertTrue(HostApp.await(cb -> new SubscribeRequest().unsubscribe(2200002, cb)));
        // Unsubscribing an id that is no longer subscribed answers false rather than raising an
        // error.
        assertFalse(HostApp.await(cb -> new SubscribeRequest().unsubscribe(2200002, cb)));
        assertFalse(HostApp.await(cb -> new SubscribeRequest().isSubscribed(2200002, cb)));
    }

    @Test
    public void syncRequestsReturnTheServersAnswer() throws Exception {
        HostApp.startSdk();
        SubscribeRequest request = new SubscribeRequest();
        // Sync calls return a SubscribeStatus even for the check, where STATE_SUCCESS means
        // subscribed and STATE_FAILURE means not.
        assertEquals(SubscribeStatus.STATE_SUCCESS, request.subscribeSync(1100003).getStatus());
        assertEquals(SubscribeStatus.STATE_SUCCESS, request.isSubscribedSync(1100003).getStatus());
        boolean listed = false;
        for (SubscribeInfo info : request.getSubscribeListSync(1, 20).getDataList()) {
            // The |= keeps the flag set once any entry matches, so the id may sit anywhere in the
            // returned page.
            listed |= info.getId() == 1100003;
        }
        assertTrue(listed);
        assertEquals(SubscribeStatus.STATE_SUCCESS, request.unsubscribeSync(1100003).getStatus());
        assertEquals(SubscribeStatus.STATE_FAILURE, request.isSubscribedSync(1100003).getStatus());
    }
}
