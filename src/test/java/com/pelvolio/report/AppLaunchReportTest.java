package com.pelvolio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.google.gson.JsonObject;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.report.util.ReportTimerManager;
import com.pelvolio.sdk.core.statistics.AppLaunchManager;
import com.pelvolio.stub.ReportRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

/**
 * 车载 SDK 的应用从后台回来: 在后台超过 3 小时算一次新启动(新会话, 上报启动类型 3), 不到则不算
 */
@RunWith(RobolectricTestRunner.class)
public class AppLaunchReportTest {

    @Test
    public void aReturnAfterMoreThanThreeHoursStartsASessionAndIsReported() throws Exception {
        ReportRoutes routes = ReportRoutes.of(ReportApp.start());
        int reported = launchesFromBackground(routes);
        AppLaunchManager launch = AppLaunchManager.getInstance(HostApp.application());
        String session = launch.getSessionId();

        launch.onAppMoveToBackground();
        launch.checkToReportAppLaunchFromBackground();
        assertEquals(session, launch.getSessionId());
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        assertEquals(reported, launchesFromBackground(routes));

        // 应用在后台已经 3 小时 1 秒
        Field movedToBackground = AppLaunchManager.class.getDeclaredField("mMoveToBackgroundTime");
        movedToBackground.setAccessible(true);
        movedToBackground.setLong(launch, System.currentTimeMillis() - TimeUnit.HOURS.toMillis(3) - 1000);
        launch.checkToReportAppLaunchFromBackground();
        assertNotEquals(session, launch.getSessionId());
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> launchesFromBackground(routes) > reported);
    }

    private static int launchesFromBackground(ReportRoutes routes) {
        int found = 0;
        for (JsonObject event : routes.events("100010")) {
            if ("3".equals(event.get("type").getAsString())) {
                found++;
            }
        }
        return found;
    }
}
