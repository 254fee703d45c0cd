/*
 * Drives PlayerManager through a full cycle on one item: play, pause, resume, seek, volume and
 * stop. It checks the state queries and the callbacks recorded by a registered RecordingListener.
 * waitFor is the polling helper the other player tests share: it re-evaluates a condition, runs
 * queued main-looper work between tries, and fails after 10 seconds. item builds a minimal
 * PlayItem from an id and a duration.
 */
package com.pelvolio.sdk.core.mediaplayer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * 点播播放器: 经 initSDK 绑定的 PlayerService 播放、暂停、继续、跳转、音量、停止, 状态监听收到回调
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerTest {

    @Test
    public void controlsPlaybackAndTellsStateListeners() throws Exception {
        HostApp.startSdk();
        PlayerManager playerManager = PlayerManager.getInstance(HostApp.application());
        RecordingListener listener = new RecordingListener();
        playerManager.addPlayerStateListener(listener);

        PlayItem item = item(1001L, 60000);
        PlayerListManager.getInstance().addPlaylist(Collections.singletonList(item));
        playerManager.play(item);
        // Preparation does not finish within play, so the test polls until isPlaying turns true
        // before checking that both the preparing and the playing callbacks arrived for id 1001.
        waitFor(playerManager::isPlaying);
        assertTrue(listener.events.contains("preparing:1001"));
        assertTrue(listener.events.contains("playing:1001"));

        // pause and the play that follows are checked at once without waitFor, so these state
        // changes must take effect synchronously.
        playerManager.pause();
        assertTrue(playerManager.isPaused());
        assertFalse(playerManager.isPlaying());
        assertTrue(listener.events.contains("paused:1001"));

        playerManager.play();
        assertTrue(playerManager.isPlaying());

        // 跳转不超过结尾前3秒
        playerManager.seek(59000);
        assertTrue(listener.events.contains("seekComplete"));
        // With a duration of 60000, the limit is 60000 - 3000 = 57000, so a seek to 59000 is held
        // back and the position must lie in [57000, 59000).
        assertTrue(item.getPosition() >= 57000 && item.getPosition() < 59000);

        playerManager.setVolume(0.5f, 0.5f);
        // stop must leave the player not playing and fire onIdle for the item; the listener is
        // then removed so later use of the shared instance does not feed it.
        playerManager.stop();
        assertFalse(playerManager.isPlaying());
        assertTrue(listener.events.contains("idle:1001"));
        playerManager.removePlayerStateListener(listener);
    }

    static PlayItem item(long audioId, int duration) {
        PlayItem item = new PlayItem();
        item.setAudioId(audioId);
        item.setTitle("audio " + audioId);
        item.setPlayUrl("http://audio.radio.example/" + audioId + ".aac");
        item.setDuration(duration);
        return item;
    }

    /**
     * Each time the condition is false, the loop runs all due main-looper tasks and sleeps 10 ms,
     * so callbacks posted to the main thread and work on other threads can both finish. The
     * deadline is 10 s of wall-clock time, and any exception the condition throws reaches the
     * caller.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            if (System.currentTimeMillis() > deadline) {
                throw new AssertionError("condition not met within 10 s");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** 记下播放器的每个回调 */
    public static class RecordingListener implements IPlayerStateListener {
        /**
         * Events in arrival order as kind:audioId; failed and seekComplete carry no id, and
         * progress, seek start and buffering are not recorded.
         */
        public final List<String> events = new ArrayList<>();

        @Override
        public void onIdle(PlayItem playItem) {
            events.add("idle:" + playItem.getAudioId());
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            events.add("preparing:" + playItem.getAudioId());
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            events.add("playing:" + playItem.getAudioId());
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            events.add("paused:" + playItem.getAudioId());
        }

        @Override
        public void onProgress(String url, int position, int duration, boolean isPreDownloadComplete) {
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            events.add("failed");
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            events.add("end:" + playItem.getAudioId());
        }

        @Override
        public void onSeekStart(String url) {
        }

        @Override
        public void onSeekComplete(String url) {
            events.add("seekComplete");
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
        }
    }
}
