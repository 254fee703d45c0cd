/*
 * Drives the LiveBroadcastPlayerManager singleton through one live item after the SDK is started.
 * It plays until isPlaying turns true, then pauses, stops and disables, checking state, radio id
 * and the events a recording listener sees. It also checks that playing this item leaves
 * MusicPlayerManager not enabled.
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
 * 直播资源播放器: 经 initSDK 拿到播放服务后播放直播流, 停用其他播放器, 暂停、停止
 */
@RunWith(RobolectricTestRunner.class)
public class LiveBroadcastPlayerManagerTest {

    @Test
    public void playsALiveStreamAndControlsIt() throws Exception {
        HostApp.startSdk();
        LiveBroadcastPlayerManager player = LiveBroadcastPlayerManager.getInstance();
        PlayerManagerTest.RecordingListener listener = new PlayerManagerTest.RecordingListener();
        player.addPlayerStateListener(listener);

        PlayItem live = new PlayItem();
        live.setAudioId(7002L);
        live.setLiveId(7002L);
        live.setPlayUrl("http://live.radio.example/7002.m3u8");
        live.setIsLivingUrl(true);
        player.play(live);
        // play returns before playback starts, so the test polls isPlaying before asserting
        // anything.
        PlayerManagerTest.waitFor(player::isPlaying);
        assertTrue(player.isPlayerEnable());
        assertFalse(MusicPlayerManager.getInstance().isPlayerEnable());
        // getRadioId gives the id back as a string, matching the 7002 set on the item.
        assertEquals("7002", player.getRadioId());
        assertTrue(listener.events.contains("playing:7002"));

        player.pause();
        assertFalse(player.isPlaying());
        assertTrue(listener.events.contains("paused:7002"));
        player.stop();
        assertTrue(listener.events.contains("idle:7002"));
        player.disablePlayer();
        player.removePlayerStateListener(listener);
    }
}
