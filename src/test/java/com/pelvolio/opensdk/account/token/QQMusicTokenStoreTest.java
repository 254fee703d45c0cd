package com.pelvolio.opensdk.account.token;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import com.pelvolio.opensdk.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * QQ音乐 token 经 AccessTokenManager 存进本地(读回的是存下的 json), 移除后不再读回
 */
@RunWith(RobolectricTestRunner.class)
public class QQMusicTokenStoreTest {

    @Test
    public void savesRestoresAndRemovesTheQQMusicToken() throws Exception {
        HostApp.startSdk();
        AccessTokenManager manager = AccessTokenManager.getInstance();
        QQMusicAccessToken login = new QQMusicAccessToken();
        login.setMusicId(42);
        login.setMusicKey("key-42");
        manager.saveToken(login);
        assertSame(login, manager.getQQMusicToken());

        manager.restoreTokens();
        QQMusicAccessToken restored = manager.getQQMusicToken();
        assertNotSame(login, restored);
        assertEquals("key-42", restored.getMusicKey());

        manager.removeQQMusicToken();
        assertNull(manager.getQQMusicToken());
        manager.restoreTokens();
        assertFalse(manager.getQQMusicToken().isValid());
    }
}
