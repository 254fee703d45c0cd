/*
 * Drives the LivePlayerManager singleton through one live stream. The recording listener is
 * attached before the SDK starts. Then play, pause, switchPlayerStatus and stop are checked
 * through isPlaying and the listener's events, each tagged with the item's id 7001.
 */
package com.pelvolio.opensdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerManagerTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 直播播放器: 经 initSDK 拿到播放服务后播放直播流, 暂停、继续、切换、停止
 */
@RunWith(RobolectricTestRunner.class)
public class LivePlayerManagerTest {

    @Test
    public void playsALiveStreamAndControlsIt() throws Exception {
        LivePlayerManager livePlayer = LivePlayerManager.getInstance();
        // 宿主可在服务绑定之前加监听
        PlayerManagerTest.RecordingListener listener = new PlayerManagerTest.RecordingListener();
        livePlayer.addPlayerStateListener(listener);
        // Placing startSdk after addPlayerStateListener is what exercises the early-listener case;
        // moving it up would lose that coverage.
        HostApp.startSdk();

        PlayItem live = new PlayItem();
        live.setAudioId(7001L);
        live.setLiveId(7001L);
        live.setPlayUrl("http://live.radio.example/7001.m3u8");
        live.setIsLivingUrl(true);
        livePlayer.play(live);
        PlayerManagerTest.waitFor(livePlayer::isPlaying);
        assertTrue(livePlayer.isPlayerEnable());
        assertEquals("7001", livePlayer.getRadioId());
        assertTrue(listener.events.contains("playing:7001"));

        livePlayer.pause();
        assertFalse(livePlayer.isPlaying());
        assertTrue(listener.events.contains("paused:7001"));
        // After pause, switchPlayerStatus resumes playback, so isPlaying is true again without a
        // new play call.
        livePlayer.switchPlayerStatus();
        assertTrue(livePlayer.isPlaying());

        livePlayer.stop();
        assertFalse(livePlayer.isPlaying());
        assertTrue(listener.events.contains("idle:7001"));
        livePlayer.removePlayerStateListener(listener);
    }
}
