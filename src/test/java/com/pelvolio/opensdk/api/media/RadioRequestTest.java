/*
 * Checks RadioRequest details and a radio playlist fetched in batches, where each batch continues
 * from the clockId of the previous batch's last item.
 */
package com.pelvolio.opensdk.api.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.opensdk.http.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 电台: 详情, 按 clockId 接着取的播放列表
 */
@RunWith(RobolectricTestRunner.class)
public class RadioRequestTest {

    @Test
    public void radioDetails() throws Exception {
        HostApp.startSdk();
        RadioDetails radio = HostApp.await(cb -> new RadioRequest().getRadioDetails(2200002L, cb));
        assertEquals(2200002L, radio.getId());
        assertEquals("English on the Road", radio.getName());
        // An unknown radio id fails through await instead of returning null.
        try {
            HostApp.<RadioDetails>await(cb -> new RadioRequest().getRadioDetails(2299999L, cb));
            fail("an unknown radio has no details");
        } catch (ApiException expected) {
            // 没有 result
        }
    }

    @Test
    public void playlistContinuesFromTheLastClockId() throws Exception {
        HostApp.startSdk();
        List<AudioDetails> first = HostApp.await(cb -> new RadioRequest().getPlaylist(2200001L, "", cb));
        assertEquals(2, first.size());
        assertEquals(1000011L, first.get(0).getAudioId());
        // The last item's clockId is the cursor for the next call.
        String clockId = first.get(first.size() - 1).getClockId();

        // From that cursor the next batch starts at 1000013, right after the first batch's two
        // items.
        List<AudioDetails> next = HostApp.await(cb -> new RadioRequest().getPlaylist(2200001L, clockId, cb));
        assertEquals(1000013L, next.get(0).getAudioId());
        // 一批不跨过一轮的结尾
        assertEquals(1, next.size());
    }

    @Test
    public void playlistWithoutClockIdStartsAtTheFirstBatch() throws Exception {
        HostApp.startSdk();
        // clockid 可不给 (null), 同空串一样从头起
        List<AudioDetails> first = HostApp.await(cb -> new RadioApi().getPlaylist(2200001L, null, cb));
        assertEquals(2, first.size());
        assertEquals(1000011L, first.get(0).getAudioId());
    }
}
