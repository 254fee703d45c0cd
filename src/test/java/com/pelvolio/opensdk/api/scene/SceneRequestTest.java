/*
 * Checks SceneRequest.getSceneInfo, which takes the callback first, then optional extra
 * parameters, then any number of scenes. It fails with an ApiException when given no scene.
 */
package com.pelvolio.opensdk.api.scene;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.http.error.ApiException;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Collections;

/**
 * 场景推荐: 车速场景(多个场景时取第一个有推荐的), 没有场景时报错
 */
@RunWith(RobolectricTestRunner.class)
public class SceneRequestTest {

    @Test
    public void speedSceneIsRecommended() throws Exception {
        HostApp.startSdk();
        // With extra parameters and the high-speed scene listed before the low-speed one, the
        // recommendation returned is content 3300001.
        SceneInfo high = HostApp.await(cb -> new SceneRequest().getSceneInfo(cb,
                Collections.singletonMap("brand", "Pelvolio"), new SpeedScene(SpeedScene.TYPE_HIGH_SPEED),
                new SpeedScene(SpeedScene.TYPE_LOW_SPEED)));
        assertEquals(3300001, high.getContentId());
        SceneInfo low = HostApp.await(cb -> new SceneRequest().getSceneInfo(cb,
                new SpeedScene(SpeedScene.TYPE_LOW_SPEED)));
        assertEquals("亲子时光", low.getContentName());
    }

    @Test
    public void noSceneIsAnError() throws Exception {
        HostApp.startSdk();
        try {
            HostApp.<SceneInfo>await(cb -> new SceneRequest().getSceneInfo(cb));
            fail("no scene must be an error");
        } catch (ApiException e) {
            // The message is compared exactly as written, so rewording it breaks this test.
            assertEquals("参数scenes为空.", e.getMessage());
        }
    }
}
