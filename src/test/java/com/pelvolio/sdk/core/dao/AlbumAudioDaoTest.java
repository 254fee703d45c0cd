/*
 * Checks AlbumDao's album details and AudioDao's audio details and album playlist against the stub
 * after HostApp.startSdk, making each call blocking with VehicleApp.result.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.modle.AlbumAudioListData;
import com.pelvolio.sdk.core.modle.AudioInfo;
import com.pelvolio.sdk.core.modle.CommonRadioAlbum;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 专辑和音频: 专辑详情, 音频详情, 专辑的音频列表(分页, 按音频定位页)
 */
@RunWith(RobolectricTestRunner.class)
public class AlbumAudioDaoTest {

    @Test
    public void albumAndAudioDetailsAndAnAlbumsPlaylist() throws Exception {
        HostApp.startSdk();
        // Both ids go in one comma-separated string.
        List<CommonRadioAlbum> albums = result(cb -> new AlbumDao(TAG).getAlbumInfo("1100001,1100003", cb));
        assertEquals(2, albums.size());
        assertEquals("晚安故事", albums.get(1).getName());

        final AudioDao dao = new AudioDao(TAG);
        AudioInfo audio = result(cb -> dao.getAudioInfo(1000012, cb));
        assertEquals("第二回 张翼德怒鞭督邮", audio.getAudioName());
        assertEquals("三国演义（评书）", audio.getAlbumName());

        // The fourth argument is the page number and the fifth an audio id, 0 here for none;
        // haveNext 1 shows that more pages follow.
        AlbumAudioListData first = result(cb -> dao.getAlbumPlaylist(1100001, 1, 2, 1, 0, cb));
        assertEquals(2, first.getDataList().size());
        assertEquals(1, first.getHaveNext());
        // 页码为 0 且给了音频: 返回那个音频所在的页
        AlbumAudioListData located = result(cb -> dao.getAlbumPlaylist(1100001, 1, 2, 0, 1000013, cb));
        // The returned page begins with the requested audio.
        assertEquals(1000013, located.getDataList().get(0).getAudioId());
    }
}
