/*
 * Subscribes to radio 2200003 and reads that radio's audio ids from the backend catalogue. It then
 * builds a PlayListControl of type 4 and checks that initPlayList and getNextPlayItem only yield
 * those ids, three items per batch. The listener helper adapts the play-list callback to
 * HttpCallback so HostApp.await can block on it. The backend request log confirms how the
 * follow-up batch was asked for.
 */
package com.pelvolio.opensdk.player.playlist;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonElement;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.subscribe.SubscribeRequest;
import com.pelvolio.opensdk.api.subscribe.SubscribeStatus;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.player.core.listener.IPlayListGetListener;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键收听播单 (经 PlayListControl 按类型 4 建出): 只放订阅了的电台的音频; 取第一批, 下一条,
 * 本批到底时按最后一条的 clockId 取下一批
 */
@RunWith(RobolectricTestRunner.class)
public class OneKeyListenPlayListControlTest {

    @Test
    public void playsNextAndLoadsTheNextBatchByClockId() throws Exception {
        Backend backend = HostApp.startSdk();
        // The subscription must exist before initPlayList runs; the matching unsubscribe at the
        // end keeps it from carrying into other tests.
        HostApp.<SubscribeStatus>await(cb -> new SubscribeRequest().subscribe(2200003, cb));
        List<Long> followed = new ArrayList<>();
        for (JsonElement radio : backend.catalogue().getAsJsonArray("radios")) {
            if (radio.getAsJsonObject().get("id").getAsLong() == 2200003L) {
                for (JsonElement id : radio.getAsJsonObject().getAsJsonArray("audioIds")) {
                    followed.add(id.getAsLong());
                }
            }
        }
        PlayListControl control = new PlayListControl();
        PlayerBuilder builder = new PlayerBuilder();
        builder.setType(4);
        PlayItem first = HostApp.await(cb -> control.initPlayList(builder, listener(cb)));
        assertEquals(followed.get(0).longValue(), first.getAudioId());
        assertEquals(3, control.getPlayList().size());
        assertEquals(4, first.getDataSrc());

        PlayItem next = HostApp.await(cb -> control.getNextPlayItem(listener(cb)));
        assertEquals(followed.get(1).longValue(), next.getAudioId());
        // 本批到底, 一键收听总有下一批
        control.setCurPosition(2);
        PlayItem fourth = HostApp.await(cb -> control.getNextPlayItem(listener(cb)));
        // The index wraps with the modulo. If the radio has three audios, 3 % 3 = 0, so the fourth
        // item is expected to repeat the first one.
        assertEquals(followed.get(3 % followed.size()).longValue(), fourth.getAudioId());
        assertEquals(6, control.getPlayList().size());
        for (Object item : control.getPlayList()) {
            assertTrue(followed.contains(((PlayItem) item).getAudioId()));
        }
        List<Backend.Received> asked = backend.requests("/v2/kradio/user/followradio");
        // Only the newest request to this path is checked, since the first batch was fetched by an
        // earlier request to the same path.
        assertEquals("3", asked.get(asked.size() - 1).query.get("clockid"));
        HostApp.<Boolean>await(cb -> new SubscribeRequest().unsubscribe(2200003, cb));
    }

    /** 播单的回调转成 HttpCallback, 错误码放进 ApiException */
    private static IPlayListGetListener listener(final HttpCallback<PlayItem> callback) {
        return new IPlayListGetListener() {
            @Override
            public void onDataGet(PlayItem playItem, ArrayList<PlayItem> playItems) {
                // The item list passed alongside is ignored; callers read the list back from the
                // control instead.
                callback.onSuccess(playItem);
            }

            @Override
            public void onDataGetError(int errorCode) {
                callback.onError(new ApiException(errorCode, "play list error"));
            }
        };
    }
}
