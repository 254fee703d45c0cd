/*
 * Checks AudioRequest detail lookups for a single id and for a batch, and that an empty id array
 * still reaches the backend.
 */
package com.pelvolio.opensdk.api.media;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.http.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 音频详情: 一个 id / 多个 id
 */
@RunWith(RobolectricTestRunner.class)
public class AudioRequestTest {

    @Test
    public void audioDetailsForOneIdAndForSeveral() throws Exception {
        HostApp.startSdk();
        // A single lookup returns the audio with its album id, 1100002 here.
        AudioDetails audio = HostApp.await(cb -> new AudioRequest().getAudioDetails(1000021L, cb));
        assertEquals("Episode 1: Ordering Coffee", audio.getAudioName());
        assertEquals(1100002L, audio.getAlbumId());

        List<AudioDetails> audios = HostApp.await(cb -> new AudioRequest()
                .getAudioDetails(new Long[]{1000031L, 1000012L}, cb));
        // The batch answer follows the order of the requested ids: 1000031 first, 1000012 second.
        assertEquals(2, audios.size());
        assertEquals("小兔子乖乖", audios.get(0).getAudioName());
        assertEquals(1000012L, audios.get(1).getAudioId());
    }

    @Test
    public void noIdsAreAnsweredThroughTheCallback() throws Exception {
        HostApp.startSdk();
        try {
            // await surfaces the callback's failure as an ApiException carrying code 40000.
            HostApp.<List<AudioDetails>>await(cb -> new AudioRequest().getAudioDetails(new Long[0], cb));
            fail("the backend refuses a request without ids");
        } catch (ApiException expected) {
            // 请求发出, 后台答: 缺少 ids
            assertEquals(40000, expected.getCode());
        }
    }
}
