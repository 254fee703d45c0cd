/*
 * Checks AlbumRequest against the stub catalogue: details for one album or for a batch, and a
 * paged, sortable playlist that can start at a given audio. The two helpers turn a page into its
 * audio ids so whole pages can be compared.
 */
package com.pelvolio.opensdk.api.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.BasePageResult;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 专辑: 详情 (一个 id / 多个 id), 播放列表 (分页, 排序, 从某个音频起)
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumRequestTest {

    @Test
    public void albumDetailsForOneIdAndForSeveral() throws Exception {
        HostApp.startSdk();
        AlbumDetails album = HostApp.await(cb -> new AlbumRequest().getAlbumDetails(1100002L, cb));
        assertEquals("Morning English", album.getName());
        assertEquals(2, album.getCountNum());

        // 不认识的 id 被略过, 顺序照请求
        List<AlbumDetails> albums = HostApp.await(cb -> new AlbumRequest()
                .getAlbumDetails(new Long[]{1100003L, 1999999L, 1100001L}, cb));
        // Of the three ids, 1100003 and 1100001 come back, so the size is 2 with 1100003 first.
        assertEquals(2, albums.size());
        assertEquals(1100003L, albums.get(0).getId());
        assertEquals(1100001L, albums.get(1).getId());

        try {
            // Asked for alone, the same unknown id fails through await instead of returning null.
            HostApp.<AlbumDetails>await(cb -> new AlbumRequest().getAlbumDetails(1999999L, cb));
            fail("an unknown album has no details");
        } catch (ApiException expected) {
            // 结果列表为空
        }
    }

    @Test
    public void playlistIsPagedAndSorted() throws Exception {
        HostApp.startSdk();
        // Album 1100001 yields three audios here. Descending with 2 per page gives 1000013 and
        // 1000012 on page 1 and 1000011 on page 2.
        assertEquals(ids(1000013L, 1000012L), audioIds(HostApp.<BasePageResult<List<AudioDetails>>>await(cb ->
                new AlbumRequest().getPlaylist(1100001L, AlbumRequest.SORT_DESC, 2, 1, cb))));
        assertEquals(ids(1000011L), audioIds(HostApp.<BasePageResult<List<AudioDetails>>>await(cb ->
                new AlbumRequest().getPlaylist(1100001L, AlbumRequest.SORT_DESC, 2, 2, cb))));
        // 越过最后一页: 空列表
        assertTrue(HostApp.<BasePageResult<List<AudioDetails>>>await(cb ->
                new AlbumRequest().getPlaylist(1100001L, AlbumRequest.SORT_ACS, 2, 3, cb)).getDataList().isEmpty());
    }

    @Test
    public void playlistStartsFromTheGivenAudio() throws Exception {
        HostApp.startSdk();
        // Starting from audio 1000012 in ascending order gives 1000012 then 1000013. The start
        // audio is included and the earlier 1000011 is left out, and each item also carries its
        // album's name.
        BasePageResult<List<AudioDetails>> page = HostApp.await(cb ->
                new AlbumRequest().getPlaylist(1100001L, 1000012L, AlbumRequest.SORT_ACS, 10, 1, cb));
        assertEquals(ids(1000012L, 1000013L), audioIds(page));
        assertEquals("三国演义（评书）", page.getDataList().get(0).getAlbumName());
    }

    /**
     * Collects audio ids in page order so a whole page can be compared with one assertEquals.
     */
    private static List<Long> audioIds(BasePageResult<List<AudioDetails>> page) {
        List<Long> ids = new ArrayList<>();
        for (AudioDetails audio : page.getDataList()) {
            ids.add(audio.getAudioId());
        }
        return ids;
    }

    /**
     * Builds a List<Long> from varargs so it compares equal to the result of audioIds.
     */
    private static List<Long> ids(Long... ids) {
        List<Long> list = new ArrayList<>();
        for (Long id : ids) {
            list.add(id);
        }
        return list;
    }
}
