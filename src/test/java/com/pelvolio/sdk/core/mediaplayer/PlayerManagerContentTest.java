/*
 * Plays content by id through the on-demand PlayerManager and waits until the expected audio is
 * current and playing. It covers a PGC radio whose audios arrive in batches, and voice search
 * results of different kinds. It also covers an audio that runs to its end so the next one starts
 * on its own. waitForPlaying polls isPlaying together with PlayerListManager's current item, using
 * the shared waitFor loop that drains the main looper between checks.
 */
package com.pelvolio.sdk.core.mediaplayer;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.result;
import static com.pelvolio.sdk.core.mediaplayer.PlayerManagerTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.dao.VoiceSearchDao;
import com.pelvolio.sdk.core.modle.VoiceSearchData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.List;

/**
 * 点播播放器按内容播放: PGC 电台按批取音频, 语音搜索的结果, 一首播完接着播下一首
 */
@RunWith(RobolectricTestRunner.class)
public class PlayerManagerContentTest {

    @Test
    public void pgcRadioPlaysItsAudiosInOrderAcrossBatches() throws Exception {
        HostApp.startSdk();
        PlayerManager player = PlayerManager.getInstance(HostApp.application());
        player.playPgc(2200002L);
        waitForPlaying(player, 1000021L);
        // Switching to another radio must make its own first audio current, not an item left over
        // from 2200002.
        player.playPgc(2200001L);
        waitForPlaying(player, 1000011L);
        player.playNext();
        waitForPlaying(player, 1000012L);
        // 本批到底, 按留下的 clockId 取下一批
        player.playNext();
        // Three items after the second batch means 1000013 was appended to the two audios already
        // loaded: 1000011 and 1000012.
        waitForPlaying(player, 1000013L);
        assertEquals(3, PlayerListManager.getInstance().getPlayList().size());
    }

    @Test
    public void voiceSearchResultsPlay() throws Exception {
        HostApp.startSdk();
        PlayerManager player = PlayerManager.getInstance(HostApp.application());
        // Each search hit is played according to its kind; these first two end up in the on-demand
        // list and are checked by audio id.
        player.playVoiceSearchResult(firstFound("晚安"));
        waitForPlaying(player, 1000031L);
        player.playVoiceSearchResult(firstFound("Asking the Way"));
        waitForPlaying(player, 1000022L);
        // 全天都有节目的广播
        player.playVoiceSearchResult(firstFound("全天音乐台"));
        // A broadcast hit is played by BroadcastRadioPlayerManager rather than PlayerManager, so
        // the wait checks that manager and the album id of its list's current item.
        waitFor(() -> BroadcastRadioPlayerManager.getInstance().isPlaying()
                && BroadcastRadioListManager.getInstance().getCurPlayItem() != null
                && BroadcastRadioListManager.getInstance().getCurPlayItem().getAlbumId() == 3300004L);
    }

    @Test
    public void aSongEndsOnTheEngineAndTheNextPlays() throws Exception {
        HostApp.startSdk();
        PlayerManager player = PlayerManager.getInstance(HostApp.application());
        player.playAlbum(1100002L);
        waitForPlaying(player, 1000021L);
        // 跳到结尾前3秒, 再过4秒就播完了
        player.seek(600000);
        // idleFor advances the main looper clock by 4 seconds, past the end of the audio, so
        // completion is reported and the player moves on to 1000022.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        waitForPlaying(player, 1000022L);
    }

    private static VoiceSearchData firstFound(String word) {
        // Returns the first hit of an all-types search; the callers rely on the word matching at
        // least one result.
        List<VoiceSearchData> found = result(cb -> new VoiceSearchDao(TAG).getVoiceSearchResult(word, cb));
        return found.get(0);
    }

    private static void waitForPlaying(PlayerManager player, long audioId) throws Exception {
        waitFor(() -> player.isPlaying() && PlayerListManager.getInstance().getCurPlayItem() != null
                && PlayerListManager.getInstance().getCurPlayItem().getAudioId() == audioId);
    }
}
