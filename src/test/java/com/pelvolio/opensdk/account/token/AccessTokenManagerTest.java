package com.pelvolio.opensdk.account.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * token 管理: 读回已存的 token, 移除时只忘掉用户, 保存新 token
 */
@RunWith(RobolectricTestRunner.class)
public class AccessTokenManagerTest {

    @Test
    public void restoresRemovesAndSavesTheKaolaToken() throws Exception {
        HostApp.startSdk();
        KaolaAccessToken login = new KaolaAccessToken();
        login.setAutoId("auto-1");
        login.setUserId("user-1");
        login.setToken("token-1");
        OpenSDK.getInstance().getAccessTokenManager().setCurrentAccessToken(login);

        AccessTokenManager manager = AccessTokenManager.getInstance();
        manager.restoreTokens();
        assertEquals("user-1", manager.getKaolaToken().getUserId());

        manager.removeKaolaToken();
        assertNull(manager.getKaolaToken());
        KaolaAccessToken next = store().load();
        assertEquals("auto-1", next.getAutoId());
        assertTrue(TextUtils.isEmpty(next.getUserId()));

        KaolaAccessToken other = new KaolaAccessToken();
        other.setUserId("user-2");
        manager.saveToken(other);
        assertSame(other, manager.getKaolaToken());
        assertEquals("user-2", store().load().getUserId());
    }

    private static KaolaTokenStore store() {
        return KaolaTokenStoreFactory.create(() -> OpenSDK.getInstance().getContext(),
                KaolaAccessTokenFactory.create(), Gson::new).get();
    }
}
