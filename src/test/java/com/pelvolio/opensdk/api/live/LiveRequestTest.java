/*
 * Exercises LiveRequest against the stub backend: a programme info lookup, and chat-room tokens
 * both for a phone-number user and for a third-party user given by an id, avatar URL and nickname.
 */
package com.pelvolio.opensdk.api.live;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.live.model.ChatRoomTokenDetail;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 直播: 直播节目信息, K-radio 用户和三方用户的聊天室 token
 */
@RunWith(RobolectricTestRunner.class)
public class LiveRequestTest {

    @Test
    public void liveInfo() throws Exception {
        HostApp.startSdk();
        LiveInfoDetail live = HostApp.await(cb -> new LiveRequest().getLiveInfo("5500001", cb));
        assertEquals(5500001L, live.getProgramId());
        assertEquals("room-5500001", live.getRoomId());
        assertEquals("21:00", live.getBeginTime());
        assertEquals(601L, live.getComperesId());
        // An unknown programme id makes await throw ApiException instead of returning an empty
        // detail.
        try {
            HostApp.<LiveInfoDetail>await(cb -> new LiveRequest().getLiveInfo("5599999", cb));
            fail("an unknown live programme has no info");
        } catch (ApiException expected) {
            // 没有 result
        }
    }

    @Test
    public void chatRoomTokenForAKradioUser() throws Exception {
        HostApp.startSdk();
        ChatRoomTokenDetail token = HostApp.await(cb -> new LiveRequest().getChatRoomToken("7001", "13800001234", cb));
        assertEquals("kradio_7001", token.getAccid());
        // The nickname ends with the last four digits of the phone number, 13800001234 giving
        // 1234.
        assertEquals("听友1234", token.getNickName());
        assertFalse(token.getToken().isEmpty());
        try {
            // An empty phone number is refused with the backend's parameter-error code instead of
            // being answered with a token.
            HostApp.<ChatRoomTokenDetail>await(cb -> new LiveRequest().getChatRoomToken("7001", "", cb));
            fail("a token needs the phone number");
        } catch (ApiException e) {
            assertEquals(Backend.CODE_PARAMS_ERROR, e.getCode());
        }
    }

    @Test
    public void chatRoomTokenForAThirdPartyUser() throws Exception {
        HostApp.startSdk();
        ChatRoomTokenDetail first = HostApp.await(cb -> new LiveRequest()
                .getChatRoomToken("car-42", "http://img.example/a.png", "小王", cb));
        // Third-party users get an other_ prefix on their id, where the phone-user test above gets
        // kradio_.
        assertEquals("other_car-42", first.getAccid());
        assertEquals("小王", first.getNickName());
        ChatRoomTokenDetail again = HostApp.await(cb -> new LiveRequest()
                .getChatRoomToken("car-42", "http://img.example/a.png", "小王", cb));
        // Repeating the call for the same id keeps the account id built from it but issues a fresh
        // token each time.
        assertEquals(first.getAccid(), again.getAccid());
        assertNotEquals(first.getToken(), again.getToken());
    }
}
