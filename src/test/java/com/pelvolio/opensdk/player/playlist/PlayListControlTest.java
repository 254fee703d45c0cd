/*
 * Builds one play-list control per content kind (album, radio, broadcast, live), each fed by its
 * own PlayerBuilder id. It checks what initPlayList returns and how next and previous items and
 * pages are fetched from the backend. The init and listener helpers turn the callback-style API
 * into blocking calls through HostApp.await, so a reported error code comes back as a thrown
 * ApiException.
 */
package com.pelvolio.opensdk.player.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.IPlayListControl;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.AlbumPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.BroadcastPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.LivePlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.core.model.RadioPlayerBuilder;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/**
 * 播单: 专辑、电台(PGC)、广播、直播的播单从后台取条目, 上一条/下一条, 上一页/下一页
 */
@RunWith(RobolectricTestRunner.class)
public class PlayListControlTest {

    @Test
    public void albumPlaylistStepsThroughItsAudios() throws Exception {
        HostApp.startSdk();
        AlbumPlayListControl control = new AlbumPlayListControl();
        AlbumPlayerBuilder builder = new AlbumPlayerBuilder();
        builder.setId("1100001");
        // With only an id set, the list opens at the album's first audio and holds three items, so
        // there is nothing before it.
        PlayItem first = init(control, builder);
        assertEquals(1000011L, first.getAudioId());
        assertEquals(1501000, first.getDuration());
        assertEquals(3, control.getPlayList().size());
        assertFalse(control.hasPre());

        PlayItem next = HostApp.await(cb -> control.getNextPlayItem(listener(cb)));
        assertEquals(1000012L, next.getAudioId());
        // The position is set to the returned item before asking for the previous one, so the step
        // back is counted from 1000012 and lands on 1000011.
        control.setCurPosition(next);
        PlayItem pre = HostApp.await(cb -> control.getPrePlayItem(listener(cb)));
        assertEquals(1000011L, pre.getAudioId());
    }

    @Test
    public void albumPlaylistFromALaterAudioLoadsThePreviousPage() throws Exception {
        HostApp.startSdk();
        AlbumPlayListControl control = new AlbumPlayListControl();
        AlbumPlayerBuilder builder = new AlbumPlayerBuilder();
        builder.setId("1100001");
        // setChildId opens the album at a later audio, which lands on a page that has an earlier
        // page before it.
        builder.setChildId("1000012");
        PlayItem first = init(control, builder);
        assertEquals(1000012L, first.getAudioId());
        assertTrue(control.hasPrePage());
        // 本页到顶, 取上一页: 前面的音频插到列表前头
        PlayItem pre = HostApp.await(cb -> control.getPrePlayItem(listener(cb)));
        assertEquals(1000011L, pre.getAudioId());
        assertEquals(3, control.getPlayList().size());
        assertEquals(pre, control.getPlayList().get(0));
        // Inserting the earlier page at the front must not change which item is current.
        assertEquals(first, control.getCurPlayItem());
        assertFalse(control.hasPrePage());
    }

    @Test
    public void radioPlaylistLoadsTheNextPageByClockId() throws Exception {
        HostApp.startSdk();
        PGCPlayListControl control = new PGCPlayListControl();
        RadioPlayerBuilder builder = new RadioPlayerBuilder();
        builder.setId("2200001");
        assertEquals(1000011L, init(control, builder).getAudioId());
        int firstPage = control.getPlayList().size();
        assertTrue(firstPage > 0);
        assertEquals("评书精选", control.getPlayListInfo().getAlbumName());
        // Moving to the last index of the first page makes hasNext false, so the next call has to
        // fetch another page.
        control.setCurPosition(firstPage - 1);
        assertFalse(control.hasNext());
        // 本页到底, 电台总有下一页
        PlayItem next = HostApp.await(cb -> control.getNextPlayItem(listener(cb)));
        assertTrue(control.getPlayList().size() > firstPage);
        // The fetched page is appended, so the new item sits exactly at the old list size.
        assertEquals(control.getPlayList().get(firstPage), next);
        assertEquals(1000013L, next.getAudioId());
    }

    @Test
    public void broadcastFollowsTheProgrammeSchedule() throws Exception {
        HostApp.startSdk();
        BroadcastPlayListControl control = new BroadcastPlayListControl();
        BroadcastPlayerBuilder builder = new BroadcastPlayerBuilder();
        builder.setId("3300001");
        PlayItem current = init(control, builder);
        ArrayList<PlayItem> programmes = control.getPlayList();
        assertEquals(3, programmes.size());
        // The broadcast list opens at whichever programme its control picks as current, so the
        // test matches by position instead of a fixed id.
        assertEquals(programmes.get(control.getCurPosition()), current);

        control.setCurPosition(0);
        PlayItem next = HostApp.await(cb -> control.getNextPlayItem(listener(cb)));
        assertEquals(4400012L, next.getAudioId());
        long now = System.currentTimeMillis();
        // The branch depends on the clock. A finished programme must have status 2 and a playback
        // URL; an ongoing one must have a live URL; a future one is not checked.
        if (next.getFinishTime() < now) {
            // 已结束的节目是回听
            assertEquals(2, next.getStatus());
            assertTrue(next.getPlayUrl().contains("/playback/4400012/"));
        } else if (next.getStartTime() <= now) {
            assertTrue(next.isLivingUrl());
            assertTrue(next.getPlayUrl().contains("/live/3300001"));
        }
        // 节目结束后再取, 标记为回听
        BroadcastPlayerBuilder first = new BroadcastPlayerBuilder();
        first.setId("3300001");
        first.setChildId("4400011");
        PlayItem morning = control.getPlayItem(first);
        // Expects status 2 when the morning programme has already ended, and otherwise accepts
        // whatever status it has.
        assertEquals(morning.getFinishTime() < now ? 2 : morning.getStatus(), morning.getStatus());
    }

    @Test
    public void livePlaylistGivesTheLiveStream() throws Exception {
        HostApp.startSdk();
        LivePlayListControl control = new LivePlayListControl();
        LivePlayerBuilder builder = new LivePlayerBuilder();
        builder.setId("5500001");
        PlayItem live = init(control, builder);
        assertEquals(5500001L, live.getLiveId());
        assertTrue(live.isLivingUrl());
        // The stream URL is built from the live id set on the builder.
        assertTrue(live.getPlayUrl().startsWith("http://media.radio.example/live/5500001"));
    }

    @Test
    public void unknownAlbumIsAnError() throws Exception {
        HostApp.startSdk();
        AlbumPlayerBuilder builder = new AlbumPlayerBuilder();
        builder.setId("1");
        try {
            init(new AlbumPlayListControl(), builder);
            // Reaching this line means init returned normally, which fails the test. An
            // ApiException from the error callback is the passing path.
            throw new AssertionError("expected an error");
        } catch (ApiException expected) {
        }
    }

    /**
     * Blocks until initPlayList reports either a first item or an error code.
     */
    private static PlayItem init(IPlayListControl control, PlayerBuilder builder) throws ApiException {
        return HostApp.await(cb -> control.initPlayList(builder, listener(cb)));
    }

    /** 播单的回调转成 HttpCallback, 错误码放进 ApiException */
    private static IPlayListGetListener listener(final HttpCallback<PlayItem> callback) {
        return new IPlayListGetListener() {
            @Override
            public void onDataGet(PlayItem playItem, ArrayList<PlayItem> playItems) {
                callback.onSuccess(playItem);
            }

            @Override
            public void onDataGetError(int errorCode) {
                // Only the code survives; the message is fixed text.
                callback.onError(new ApiException(errorCode, "play list error"));
            }
        };
    }
}
