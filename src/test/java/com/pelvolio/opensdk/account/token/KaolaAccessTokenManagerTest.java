/*
 * Stores a token through one manager and reads it through fresh ones, so every value checked must
 * come from storage. Logout then clears the user id and token but keeps the open id.
 */
package com.pelvolio.opensdk.account.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.google.gson.Gson;
import com.pelvolio.opensdk.HostApp;

import dagger.internal.DoubleCheck;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 考拉 token 存在 SharedPreferences 中: 重启后读回, 登出只清除用户信息
 */
@RunWith(RobolectricTestRunner.class)
public class KaolaAccessTokenManagerTest {

    @Test
    public void tokenIsKeptAcrossRestartsAndLogoutKeepsOpenId() {
        KaolaAccessToken token = new KaolaAccessToken();
        token.setOpenId("open-1");
        token.setUserId("user-1");
        token.setToken("tok-1");
        newManager().storeAccessToken(token);

        KaolaAccessToken loaded = newManager().loadAccessToken();
        assertEquals("open-1", loaded.getOpenId());
        assertEquals("user-1", loaded.getUserId());
        assertEquals("tok-1", loaded.getToken());

        KaolaAccessTokenManager manager = newManager();
        manager.loadAccessToken();
        manager.logout();
        loaded = newManager().loadAccessToken();
        assertEquals("open-1", loaded.getOpenId());
        assertNull(loaded.getUserId());
        assertNull(loaded.getToken());
    }

    private static KaolaAccessTokenManager newManager() {
        KaolaAccessTokenManager manager = new KaolaAccessTokenManager(HostApp.application());
        // The fields are set by hand here; DoubleCheck.lazy creates the Gson once, on first use.
        manager.gsonLazy = DoubleCheck.lazy(Gson::new);
        // Each manager starts from an empty token before it stores or loads.
        manager.accessToken = new KaolaAccessToken();
        return manager;
    }
}
