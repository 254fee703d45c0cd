/*
 * Drives reporting through the ReportManager facade. start initialises it once with init2 under
 * the test clock. The tests then send immediate and queued events through ReportManager or
 * ReportHelper and check what the ReportRoutes collector stub received. The file reuses
 * ReportApp's TIMERS, idle helpers and clock advancing. A collector outage shows that a failed
 * immediate event is kept and later sent along with the queued events. The last test checks
 * CarInfoApi against the stub.
 */
package com.pelvolio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.report.api.carinfo.CarInfoApi;
import com.pelvolio.report.api.carinfo.model.CarInfoData;
import com.pelvolio.report.event.LivingLeaveMessageReportEvent;
import com.pelvolio.report.event.MinusFeedbackReportEvent;
import com.pelvolio.report.event.PlusFeedbackReportEvent;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportQueue;
import com.pelvolio.report.util.ReportScheduler;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.ReportRoutes;

import io.reactivex.plugins.RxJavaPlugins;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 上报门面 ReportManager: 单独 init2 即启动 ReportHelper 那一个上报 SDK, 立即上报(失败时存库), 入队的事件由调度器读库分批上传, 车机信息接口
 */
@RunWith(RobolectricTestRunner.class)
public class ReportManagerTest {

    /**
     * One flag for this class, so init2 runs only for the first test here that calls start.
     */
    private static boolean sStarted;

    /** initSDK 后应用直接启动上报门面 init2(只一次, 此前无别的上报调用); 其间建立的定时器走测试时钟 */
    private static ReportRoutes start() throws Exception {
        Backend backend = HostApp.startSdk();
        if (!sStarted) {
            // Device, app id and channel come from the profile that HostApp.startSdk created, so
            // events carry the same udid and appid that the SDK uses.
            KaolaProfile profile = OpenSDK.getInstance().getProfileManager().getProfile();
            // Session count before init2; the wait below ends once init2 has read the local
            // records and raised it.
            int session = ReportParameterManager.getInstance().getmSessionId();
            RxJavaPlugins.setComputationSchedulerHandler(scheduler -> ReportApp.TIMERS);
            try {
                ReportManager.getInstance().init2(OpenSDK.getInstance().getContext(), InitUtil.init(profile.getDeviceId(),
                        profile.getAppId(), "test-open-id", "user-1", "1.0.0", profile.getChannel()));
                // Obtained while the override is still active, so anything it sets up on the
                // computation scheduler uses TIMERS.
                ReportQueue.getInstance();
            } finally {
                RxJavaPlugins.setComputationSchedulerHandler(null);
            }
            ReportApp.idleUntil(() -> ReportParameterManager.getInstance().getmSessionId() > session);
            sStarted = true;
        }
        return ReportRoutes.of(backend);
    }

    @Test
    public void init2AloneStartsTheOneReportSdkThatBothFrontsUse() throws Exception {
        ReportRoutes routes = start();
        // Sent through ReportHelper, not ReportManager, to show that init2 alone starts it; the
        // udid proves it uses the same device profile.
        ReportHelper.getInstance().addEvent(new LivingLeaveMessageReportEvent(), true);
        ReportApp.idleUntil(() -> !routes.events("300031").isEmpty());
        assertEquals(OpenSDK.getInstance().getProfileManager().getProfile().getDeviceId(),
                routes.events("300031").get(0).get("udid").getAsString());
    }

    @Test
    public void anEventReportedAtOnceGoesOutWithTheContextSetHere() throws Exception {
        ReportRoutes routes = start();
        ReportManager manager = ReportManager.getInstance();
        manager.setUserId("user-9");
        manager.setCarType("PX-5");
        // true sends at once with report_timely "1"; uid and car_type come from the setters just
        // called on the manager.
        manager.addEventWithTiming(new MinusFeedbackReportEvent(), true);
        ReportApp.idleUntil(() -> !routes.events("300033").isEmpty());

        JsonObject event = routes.events("300033").get(0);
        assertEquals("1", event.get("report_timely").getAsString());
        assertEquals("user-9", event.get("uid").getAsString());
        assertEquals("PX-5", event.get("car_type").getAsString());
        assertEquals(Backend.APP_ID, event.get("appid").getAsString());
    }

    @Test
    public void queuedEventsGoOutInBatchesAndAFailedImmediateOneWithThem() throws Exception {
        ReportRoutes routes = start();
        ReportManager manager = ReportManager.getInstance();
        routes.setCollectorDown(true);
        PlusFeedbackReportEvent failed = new PlusFeedbackReportEvent();
        failed.setPlayid("kept-for-retry");
        // Sending fails while the collector is down, and the event is kept for a later try.
        manager.addEventWithTiming(failed, true);
        ReportApp.idle(500);
        routes.setCollectorDown(false);
        // Bringing the collector back does not resend the event on its own.
        assertTrue(routes.events("300032").isEmpty());

        for (int i = 0; i < 10; i++) {
            PlusFeedbackReportEvent queued = new PlusFeedbackReportEvent();
            queued.setPlayid("queued-" + i);
            manager.addEvent(queued);
        }
        // 满 10 条即上传一批, 余下的随调度器的定时器上传
        ReportApp.idleUntil(() -> {
            // Each poll advances the clock a full scheduler interval, so the condition drives the
            // timer uploads and the waiting together; 11 means the 10 queued events plus the kept
            // one.
            ReportApp.passTime(ReportScheduler.getInstance().getTimerInterval());
            return playIds(routes.events("300032")).size() == 11;
        });
        Map<String, String> timely = playIds(routes.events("300032"));
        // The kept immediate event still shows report_timely "1", while queued ones show "0".
        assertEquals("1", timely.get("kept-for-retry"));
        assertEquals("0", timely.get("queued-9"));
    }

    /** 收到的事件: playid -> report_timely */
    private static Map<String, String> playIds(List<JsonObject> events) {
        Map<String, String> found = new HashMap<>();
        for (JsonObject event : events) {
            found.put(event.get("playid").getAsString(), event.get("report_timely").getAsString());
        }
        return found;
    }

    @Test
    public void carInfoComesFromTheOpenPlatform() throws Exception {
        start();
        // A direct API call made blocking by HostApp.await; the values come from the stub's car
        // info.
        CarInfoData data = HostApp.await(cb -> new CarInfoApi().fetchCarInfo(cb));
        assertEquals("Pelvo", data.getCarInfo().getCarBrand());
        assertEquals(120, data.getCarConfig().getReportInterval());
    }
}
