/*
 * Runs the listening-history calls against the stub backend in one sequence: clear, save three
 * plays, list, clear again, then list empty.
 */
package com.pelvolio.opensdk.api.history;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 收听历史: 保存, 列表(最近的在前, 同一音频只留一条), 清空
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryRequestTest {

    @Test
    public void saveListAndClear() throws Exception {
        HostApp.startSdk();
        // Clearing first makes the list depend only on the saves below, whatever earlier tests
        // stored.
        assertTrue(HostApp.await(cb -> new HistoryRequest().clearListeningHistory(cb)));
        assertTrue(HostApp.await(cb -> new HistoryRequest().saveListeningHistory("2", 1100001, 1000011,
                60000, 1501000, 1000L, cb)));
        assertTrue(HostApp.await(cb -> new HistoryRequest().saveListeningHistory("2", 1100002, 1000021,
                30000, 600000, 2000L, cb)));
        // The third save repeats audio 1000011 with a later timestamp (3000 after 1000) and 90000
        // played. The list keeps one entry for that audio, first and with the newer played time,
        // so two entries remain.
        assertTrue(HostApp.await(cb -> new HistoryRequest().saveListeningHistory("2", 1100001, 1000011,
                90000, 1501000, 3000L, cb)));

        List<ListeningHistory> list = HostApp.await(cb -> new HistoryRequest().getHistoryList(cb));
        assertEquals(2, list.size());
        assertEquals(1000011, list.get(0).getAudioId());
        assertEquals(90000, list.get(0).getPlayedTime());
        assertEquals("第一回 宴桃园豪杰三结义", list.get(0).getAudioTitle());

        assertTrue(HostApp.await(cb -> new HistoryRequest().clearListeningHistory(cb)));
        assertTrue(HostApp.<List<ListeningHistory>>await(cb -> new HistoryRequest().getHistoryList(cb)).isEmpty());
    }
}
