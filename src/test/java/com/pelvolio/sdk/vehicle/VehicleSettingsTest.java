/*
 * Checks that three KlSdkVehicle settings change SDK behaviour. An IProxyListener in
 * mIProxyListener supplies the HttpURLConnection for requests, which the backend sees as a
 * via=car-gateway query parameter. Automatic audio focus requests AUDIOFOCUS_GAIN on play, pauses
 * and resumes on focus changes, and abandons focus on stop. setCanContinuePlayInBackground decides
 * whether moving to the background pauses playback. Each test restores what it changes in finally,
 * since the SDK and the player are shared instances.
 */
package com.pelvolio.sdk.vehicle;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.VehicleApp;
import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerManagerTest;
import com.pelvolio.sdk.core.statistics.AppLaunchManager;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAudioManager;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

/**
 * 车载 SDK 的设置生效: 应用的代理, 自动音频焦点, 退到后台后是否继续播放
 */
@RunWith(RobolectricTestRunner.class)
public class VehicleSettingsTest {

    @Test
    public void requestsGoThroughTheAppsProxyConnectionWhenOneIsSet() throws Exception {
        Backend backend = HostApp.startSdk();
        final List<String> asked = new ArrayList<>();
        // getProxy is left returning null; the test relies on getProxyConnection being used
        // whenever a listener is set.
        KlSdkVehicle.getInstance().mIProxyListener = new IProxyListener() {
            @Override
            public String getProxy() {
                return null;
            }

            @Override
            public HttpURLConnection getProxyConnection(URL url) {
                // Each path the SDK asks about is recorded, so the test can confirm the category
                // request went through the listener.
                asked.add(url.getPath());
                try {
                    // 应用的代理网关给请求加上自己的标记
                    return (HttpURLConnection) new URL(url + "&via=car-gateway").openConnection();
                } catch (IOException e) {
                    throw new AssertionError(e);
                }
            }
        };
        try {
            List<?> categories = VehicleApp.result(cb -> new CommonDao(VehicleApp.TAG).getCategory(cb));
            assertFalse(categories.isEmpty());
        } finally {
            // The listener is cleared in finally so a failure cannot leave later requests going
            // through it.
            KlSdkVehicle.getInstance().mIProxyListener = null;
        }
        assertTrue(asked.contains("/v2/category"));
        // Appending with & assumes the request URL already has a query string; the backend sees
        // via=car-gateway only if the SDK used the returned connection instead of opening its own.
        assertEquals("car-gateway", lastRequest(backend, "/v2/category").query.get("via"));

        // 没有代理时照旧
        VehicleApp.result(cb -> new CommonDao(VehicleApp.TAG).getCategory(cb));
        assertNull(lastRequest(backend, "/v2/category").query.get("via"));
        // asked still holds one entry, so the second request did not consult the listener once it
        // was cleared.
        assertEquals(1, asked.size());
    }

    @Test
    public void autoAudioFocusIsRequestedOnPlayAndPausesAndResumesPlayback() throws Exception {
        HostApp.startSdk();
        KlSdkVehicle sdk = KlSdkVehicle.getInstance();
        PlayerManager player = PlayerManager.getInstance(sdk.getContext());
        ShadowAudioManager audio = shadowOf((AudioManager) sdk.getContext().getSystemService(Context.AUDIO_SERVICE));
        try {
            // The last focus request before playing is kept, to tell whether play makes a new one.
            ShadowAudioManager.AudioFocusRequest before = audio.getLastAudioFocusRequest();
            sdk.disableAutoAudioFocus();
            play(player, 2001L);
            // With auto focus disabled, the last request must still be the very same object as
            // before playing.
            assertSame(before, audio.getLastAudioFocusRequest());
            player.stop();

            sdk.enableAutoAudioFocus();
            play(player, 2002L);
            ShadowAudioManager.AudioFocusRequest request = audio.getLastAudioFocusRequest();
            assertNotSame(before, request);
            // Focus is requested as AUDIOFOCUS_GAIN, the lasting kind rather than a transient one.
            assertEquals(AudioManager.AUDIOFOCUS_GAIN, request.durationHint);

            // A transient loss must pause and a later gain must resume, both at once, since
            // nothing waits in between.
            request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS_TRANSIENT);
            assertTrue(player.isPaused());
            request.listener.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
            assertTrue(player.isPlaying());

            // 停止时交还焦点
            player.stop();
            // The abandoned listener must be the same one that was passed in the request.
            assertSame(request.listener, audio.getLastAbandonedAudioFocusListener());
        } finally {
            // Auto focus is re-enabled and the player stopped, so neither a setting nor playback
            // is left over for other tests.
            sdk.enableAutoAudioFocus();
            player.stop();
        }
    }

    @Test
    public void playbackPausesInTheBackgroundOnlyWhenNotAllowedToContinue() throws Exception {
        HostApp.startSdk();
        KlSdkVehicle sdk = KlSdkVehicle.getInstance();
        PlayerManager player = PlayerManager.getInstance(sdk.getContext());
        AppLaunchManager launch = AppLaunchManager.getInstance(sdk.getContext());
        try {
            play(player, 2003L);
            // While continued play is allowed, moving to the background leaves playback running.
            launch.onAppMoveToBackground();
            assertTrue(player.isPlaying());

            sdk.setCanContinuePlayInBackground(false);
            // The same move to the background, after setCanContinuePlayInBackground(false), must
            // pause playback.
            launch.onAppMoveToBackground();
            assertTrue(player.isPaused());
        } finally {
            sdk.setCanContinuePlayInBackground(true);
            player.stop();
        }
    }

    /**
     * Plays an item of duration 60000 with a URL built from the id, and returns once isPlaying
     * turns true.
     */
    private static void play(PlayerManager player, long audioId) throws Exception {
        PlayItem item = new PlayItem();
        item.setAudioId(audioId);
        item.setPlayUrl("http://audio.radio.example/" + audioId + ".aac");
        item.setDuration(60000);
        player.play(item);
        PlayerManagerTest.waitFor(player::isPlaying);
    }

    /**
     * Returns the newest request recorded for the path; with none recorded, get(-1) throws
     * IndexOutOfBoundsException.
     */
    private static Backend.Received lastRequest(Backend backend, String path) {
        List<Backend.Received> requests = backend.requests(path);
        return requests.get(requests.size() - 1);
    }
}
