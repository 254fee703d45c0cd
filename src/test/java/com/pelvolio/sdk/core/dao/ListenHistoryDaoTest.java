/*
 * Uploads one listening record for a logged-in user through ListenHistoryDao, reads it back from
 * the history list, then clears the history. The order matters: the list holds exactly that record
 * only after the upload, and it is empty only after the clear.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.VehicleApp;
import com.pelvolio.sdk.core.modle.ListenHistoryData;
import com.pelvolio.sdk.core.modle.UploadListenHistoryData;
import com.pelvolio.sdk.core.modle.UploadListenHistoryStateBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * 收听历史: 上传, 列出, 清空
 */
@RunWith(RobolectricTestRunner.class)
public class ListenHistoryDaoTest {

    @Test
    public void uploadedHistoryIsListedUntilCleared() throws Exception {
        HostApp.startSdk();
        VehicleApp.login("小张");
        final ListenHistoryDao dao = new ListenHistoryDao(TAG);
        // The list entry must echo audioId 1000012 and playedTime 300000 exactly, so these setters
        // define what the assertions below compare.
        final UploadListenHistoryData played = new UploadListenHistoryData();
        played.setType("2");
        played.setRadioId("1100001");
        played.setAudioId("1000012");
        played.setPlayedTime(300000);
        played.setDuration(1498000);
        played.setTimeStamp(System.currentTimeMillis());
        UploadListenHistoryStateBean saved = result(cb -> dao.requestUploadHistory(played, cb));
        assertEquals(1, saved.getStatus());

        // Expecting exactly one entry means this user's history must hold nothing but the record
        // just uploaded.
        ListenHistoryData history = result(cb -> dao.requestHistroyList(cb));
        assertEquals(1, history.getDataList().size());
        assertEquals("1000012", history.getDataList().get(0).getAudioId());
        assertEquals(300000, history.getDataList().get(0).getPlayedTime());

        // The clear call's response is ignored; the empty list fetched afterwards is the actual
        // check.
        result(cb -> dao.requestClearHistroy(cb));
        ListenHistoryData cleared = result(cb -> dao.requestHistroyList(cb));
        assertEquals(0, cleared.getDataList().size());
    }
}
