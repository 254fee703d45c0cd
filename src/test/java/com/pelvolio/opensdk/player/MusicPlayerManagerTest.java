/*
 * Starts the SDK and plays QQ Music content through the MusicPlayerManager singleton in three
 * ways: by chart id, by the logged-in user's liked list, and by a single song mid on an empty play
 * list. Each test polls isPlaying through waitUntil. It then checks the current item that
 * MusicListManager holds and, where asserted, the type code getMusicInfo reports.
 */
package com.pelvolio.opensdk.player;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.model.TencentUserInfo;
import com.pelvolio.stub.QQMusicRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.concurrent.Callable;

/**
 * QQ音乐播放器: 播放一个榜单, 暂停, 下一首, 正在播放什么; 播放登录用户的"我喜欢"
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

    @Test
    public void playsTheLoggedInUsersLikedSongs() throws Exception {
        HostApp.startSdk();
        QQMusicRequest request = new QQMusicRequest();
        // Login comes first so that getMyLikeId and likeThis act for that user. Liking 2003 makes
        // sure the liked list has the song that playMyLike is expected to start with.
        String code = QQMusicRoutes.get().authorize(2);
        HostApp.<TencentUserInfo>await(cb -> request.loginQQMusicWithQQAuthorizationCode(code, cb));
        long myLikeId = HostApp.await(request::getMyLikeId);
        HostApp.<Boolean>await(cb -> request.likeThis(myLikeId, "2003", cb));
        MusicPlayerManager player = MusicPlayerManager.getInstance();
        player.playMyLike("我喜欢");
        waitUntil(player::isPlaying);
        assertEquals(1012, player.getMusicInfo().getType());
        assertEquals("后来", MusicListManager.getInstance().getCurPlayItem().getTitle());
        player.stop();
    }

    @Test
    public void playsOneSongAskedForByMidWhenThePlayListIsEmpty() throws Exception {
        HostApp.startSdk();
        MusicListManager.getInstance().clearPlayList(); // 第一次使用: 播放列表是空的
        MusicPlayerManager player = MusicPlayerManager.getInstance();
        player.playByMids("001Song05");
        waitUntil(player::isPlaying);
        assertTrue(player.isPlaying());
        assertEquals("平凡之路", MusicListManager.getInstance().getCurPlayItem().getTitle());
        player.stop();
    }

    /**
     * Polls the condition up to 1000 times, draining the main looper and sleeping 10 ms each
     * round, so it gives up after roughly 10 s without failing. The caller's own asserts then
     * catch a timeout.
     */
    private static void waitUntil(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 1000 && !condition.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
