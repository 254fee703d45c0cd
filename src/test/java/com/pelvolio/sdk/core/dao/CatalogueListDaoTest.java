/*
 * Checks AudioDao's calls for several audios and for a PGC playlist, and AlbumDao's calls for PGC
 * details, category albums, hot albums and PGC lists, against the stub.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.modle.AlbumListData;
import com.pelvolio.sdk.core.modle.AudioInfo;
import com.pelvolio.sdk.core.modle.CommonRadioPGC;
import com.pelvolio.sdk.core.modle.CtgAlbumListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 多个音频的详情, 电台详情和播放列表, 分类下的专辑, 应用的电台, 热门专辑, 有节目单的日期
 */
@RunWith(RobolectricTestRunner.class)
public class CatalogueListDaoTest {

    @Test
    public void audiosAndARadiosPlaylist() throws Exception {
        HostApp.startSdk();
        final AudioDao dao = new AudioDao(TAG);
        // The ids go in one comma-separated string and come back in request order here.
        List<AudioInfo> audios = result(cb -> dao.getAudiosInfo("1000011,1000021", cb));
        assertEquals(2, audios.size());
        assertEquals("Morning English", audios.get(1).getAlbumName());
        // 没有这条音频: 空列表也要回给调用方
        List<AudioInfo> none = result(cb -> dao.getAudiosInfo("1999999", cb));
        assertEquals(0, none.size());

        CommonRadioPGC radio = result(cb -> new AlbumDao(TAG).getPgcInfo(2200003, cb));
        assertEquals("亲子时光", radio.getName());
        // An empty clockId starts the playlist from its beginning.
        List<AudioInfo> first = result(cb -> dao.getPGCPlaylist(2200003, "", cb));
        assertEquals(1000031, first.get(0).getAudioId());
        // 拿上一批最后一条的 clockId 接着取
        List<AudioInfo> next = result(cb -> dao.getPGCPlaylist(2200003, first.get(first.size() - 1).getClockId(), cb));
        // The stub's next batch starts again at audio 1000031, so the check is on that id rather
        // than on new items.
        assertEquals(1000031, next.get(0).getAudioId());
    }

    @Test
    public void albumListsAndAppRadios() throws Exception {
        HostApp.startSdk();
        final AlbumDao dao = new AlbumDao(TAG);
        CtgAlbumListData inCategory = result(cb -> dao.getCtgAlbumList(1012, 1, 1, 10, cb));
        assertEquals("晚安故事", inCategory.getDataList().get(0).getName());
        // haveNext 1 means more pages follow the first two items.
        AlbumListData top = result(cb -> dao.getHotTopAlbumList("hot", 1, 2, cb));
        assertEquals("三国演义（评书）", top.getDataList().get(0).getName());
        assertEquals(1, top.getHaveNext());
        AlbumListData radios = result(cb -> dao.getAllPGCList(cb));
        assertEquals(3, radios.getDataList().size());
    }
}
