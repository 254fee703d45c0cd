/*
 * Fills the MusicListManager singleton with the songs of chart 4 fetched through QQMusicRequest,
 * both as PlayItems and as Song objects. It then moves the current index forward and back. It also
 * checks which next item is chosen under play modes 1 and 0.
 */
package com.pelvolio.opensdk.player;

import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * QQ音乐的播放队列: 加入一个榜单的歌, 下一首, 上一首, 单曲循环
 */
@RunWith(RobolectricTestRunner.class)
public class MusicListManagerTest {

    @Test
    public void aChartsSongsQueueNextPreviousAndRepeatOne() throws Exception {
        HostApp.startSdk();
        SongChartsResult chart = HostApp.await(cb -> new QQMusicRequest().getSongListOfSongCharts(4, cb));
        ArrayList<PlayItem> items = new ArrayList<>();
        for (Song song : chart.getResult()) {
            items.add(song.transform2PlayItem());
        }
        MusicListManager list = MusicListManager.getInstance();
        // The manager is a shared singleton, so the list is cleared first to drop items left by
        // earlier tests.
        list.clearPlayList();
        list.addPlayList(items);
        list.addSongList(chart.getResult());
        // setCurPlayItemIndex takes an item, not a number; here it points the index at the first
        // song.
        list.setCurPlayItemIndex(items.get(0));
        assertEquals("晴天", list.getCurPlayItem().getTitle());

        list.setCurPlayItemIndex(list.getNextPlayItem(false));
        assertEquals("七里香", list.getCurPlayItem().getTitle());
        assertEquals("七里香", list.getCurrentSong().getSongName());
        list.setCurPlayItemIndex(list.getPrePlayItem());
        assertEquals("晴天", list.getCurPlayItem().getTitle());

        // 单曲循环: 播完后还是这一首, 手动下一首照常
        list.setCurrentPlayMode(1);
        assertEquals("晴天", list.getNextPlayItem(true).getTitle());
        assertEquals("七里香", list.getNextPlayItem(false).getTitle());
        // Puts the mode back to 0 so the singleton does not carry mode 1 into later tests.
        list.setCurrentPlayMode(0);
    }
}
