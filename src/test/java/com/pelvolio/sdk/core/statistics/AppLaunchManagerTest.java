/*
 * Checks that AppLaunchManager starts a new session only when the app returns after more than
 * three hours in the background. The current session id is read from a freshly built CommonEvent
 * after each return.
 */
package com.pelvolio.sdk.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pelvolio.opensdk.HostApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * 应用从后台回来: 在后台超过 3 小时算一次新启动, 之后的统计事件带新会话; 不到 3 小时仍是原会话
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchManagerTest {

    @Test
    public void aReturnAfterMoreThanThreeHoursStartsANewSession() throws Exception {
        HostApp.startSdk();
        AppLaunchManager launch = AppLaunchManager.getInstance(HostApp.application());
        String session = launch.getSessionId();

        launch.onAppMoveToBackground();
        // An immediate return from the background must keep the original session.
        launch.checkToReportAppLaunchFromBackground();
        assertEquals(session, new CommonEvent().getSessionId());

        // 应用在后台已经 3 小时 1 秒
        Field movedToBackground = AppLaunchManager.class.getDeclaredField("mMoveToBackgroundTime");
        movedToBackground.setAccessible(true);
        movedToBackground.setLong(launch, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3) - 1000);
        launch.checkToReportAppLaunchFromBackground();
        assertNotEquals(session, new CommonEvent().getSessionId());
    }
}
