package com.pelvolio.opensdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * QQ音乐播放器: 播放一个榜单, 暂停, 下一首, 正在播放什么
 */
@RunWith(RobolectricTestRunner.class)
public class MusicPlayerManagerTest {

    @Test
    public void playsAChartThroughThePlayerService() throws Exception {
        HostApp.startSdk();
        final MusicPlayerManager player = MusicPlayerManager.getInstance();
        player.playCharts(4);
        waitUntil(player::isPlaying);
        assertEquals(1002, player.getMusicInfo().getType());
        assertEquals("晴天", MusicListManager.getInstance().getCurPlayItem().getTitle());

        player.pause();
        waitUntil(() -> !player.isPlaying());
        assertFalse(player.isPlaying());

        player.playNext();
        waitUntil(player::isPlaying);
        assertEquals("七里香", MusicListManager.getInstance().getCurPlayItem().getTitle());
        assertTrue(player.isPlaying());
        player.stop();
    }

    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
