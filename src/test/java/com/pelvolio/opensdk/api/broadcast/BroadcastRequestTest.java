/*
 * Runs each broadcast request against the Backend stub and checks the fields it maps. It covers
 * station details for two known ids, failure for an unknown id, a day's programme list with times
 * in epoch milliseconds, one programme's details and the programme on air now.
 */
package com.pelvolio.opensdk.api.broadcast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.http.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.TimeZone;

/**
 * 广播: 电台详情, 某天的节目单, 节目详情, 当前节目
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastRequestTest {

    @Test
    public void broadcastDetails() throws Exception {
        HostApp.startSdk();
        BroadcastDetails details = HostApp.await(cb -> new BroadcastRequest().getBroadcastDetails(3300002L, cb));
        assertEquals(3300002L, details.getBroadcastId());
        assertEquals("北京交通广播", details.getName());
        assertEquals("http://media.radio.example/img/3300002.jpg", details.getImg());
        details = HostApp.await(cb -> new BroadcastRequest().getBroadcastDetails(3300001L, cb));
        assertEquals("中国之声", details.getName());
        assertEquals("http://media.radio.example/live/3300001.m3u8", details.getPlayUrl());
        try {
            // An id the stub does not know must end in onError, not in a success with empty
            // fields.
            HostApp.<BroadcastDetails>await(cb -> new BroadcastRequest().getBroadcastDetails(3399999L, cb));
            fail("an unknown station has no details");
        } catch (ApiException expected) {
            // 没有 result
        }
    }

    @Test
    public void programListOfADate() throws Exception {
        HostApp.startSdk();
        List<ProgramDetails> programmes = HostApp.await(cb ->
                new BroadcastRequest().getBroadcastProgramList(3300001L, "2019-06-01", cb));
        assertEquals(3, programmes.size());
        assertEquals("新闻和报纸摘要", programmes.get(0).getTitle());
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Fixing the zone makes the expected milliseconds independent of the machine's default
        // time zone.
        format.setTimeZone(TimeZone.getTimeZone("Asia/Shanghai"));
        assertEquals(format.parse("2019-06-01 06:30").getTime(), programmes.get(0).getStartTime());
        assertEquals(4400012, programmes.get(0).getNextProgramId());
    }

    @Test
    public void programDetailsAndTheCurrentProgram() throws Exception {
        HostApp.startSdk();
        ProgramDetails program = HostApp.await(cb -> new BroadcastRequest().getBroadcastProgramDetails(4400022L, cb));
        assertEquals("欢乐正前方", program.getTitle());
        // A programme's details carry the id of the station that airs it.
        assertEquals(3300002L, program.getBroadcastId());

        // 全天有节目的电台: 当前节目包含请求的时刻
        long before = System.currentTimeMillis();
        // The time is taken before the request, so the returned programme's half-open window from
        // start to finish must contain that moment.
        ProgramDetails current = HostApp.await(cb ->
                new BroadcastRequest().getBroadcastCurrentProgramDetails(3300004L, cb));
        assertEquals(3300004L, current.getBroadcastId());
        assertTrue(current.getStartTime() <= before && before < current.getFinishTime());
    }
}
