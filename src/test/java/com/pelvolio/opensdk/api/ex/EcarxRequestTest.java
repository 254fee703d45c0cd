/*
 * Checks that binding a user to the device through EcarxRequest makes the returned token the SDK's
 * current token, keeps the device's openId and autoId, leaves it unexpired, and records it on the
 * stub backend under this device's id.
 */
package com.pelvolio.opensdk.api.ex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 设备绑定用户: 换来的令牌成为当前令牌(保留设备的 openId/autoId), 过期时间按新令牌的有效时长算
 */
@RunWith(RobolectricTestRunner.class)
public class EcarxRequestTest {

    @Test
    public void boundUsersTokenBecomesCurrentAndIsNotExpired() throws Exception {
        Backend backend = HostApp.startSdk();
        KaolaAccessTokenManager manager = OpenSDK.getInstance().getAccessTokenManager();
        KaolaAccessToken before = manager.getAccessToken();
        // The token manager is shared SDK state, so the finally block puts the earlier token back
        // even when an assertion fails and later tests don't start with the bound user's token.
        try {
            DeviceInfo info = HostApp.await(cb -> new EcarxRequest().bindDeviceId("13800000000", "Li", null, cb));
            KaolaAccessToken current = manager.getAccessToken();
            assertEquals(info.getUserId(), current.getUserId());
            assertEquals(info.getAccessToken(), current.getToken());
            assertEquals(before.getOpenId(), current.getOpenId());
            assertEquals(before.getAutoId(), current.getAutoId());
            assertFalse(current.isExpires());
            String deviceId = OpenSDK.getInstance().getProfileManager().getProfile().getDeviceId();
            assertEquals(info.getAccessToken(), backend.device(deviceId).getToken());
        } finally {
            manager.setCurrentAccessToken(before);
        }
    }
}
