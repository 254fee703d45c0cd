package com.pelvolio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.JsonObject;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.event.LoginReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTimerManager;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.ReportRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 上报: 启动与车机参数, 上下文参数, 立即上报, 收听事件的定时批量上报, 重启后补发
 */
@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {

    @Test
    public void startFetchesCarInfoAndAnImmediateEventCarriesTheContext() throws Exception {
        Backend backend = ReportApp.start();
        ReportRoutes routes = ReportRoutes.of(backend);
        ReportApp.idleUntil(() -> ReportParameterManager.getInstance().getReportCarParameter().getSystemTime() != 0);
        ReportCarParameter car = ReportParameterManager.getInstance().getReportCarParameter();
        assertEquals("Pelvo", car.getCarBrand());
        assertEquals(120, car.getTimer());

        ReportHelper helper = ReportHelper.getInstance();
        helper.initUid("user-7");
        helper.setLat("30.25");
        helper.setLon("120.16");
        helper.setPage("home");
        helper.setCarType("PX-9");
        helper.addEvent(new LoginReportEvent(), true);
        ReportApp.idleUntil(() -> !routes.events("300013").isEmpty());

        JsonObject login = routes.events("300013").get(0);
        assertEquals("1", login.get("report_timely").getAsString());
        assertEquals(Backend.APP_ID, login.get("appid").getAsString());
        assertEquals("user-7", login.get("uid").getAsString());
        assertEquals("30.25", login.get("lat").getAsString());
        assertEquals("120.16", login.get("lon").getAsString());
        assertEquals("home", login.get("page").getAsString());
        assertEquals("PX-9", login.get("car_type").getAsString());
        assertEquals("Pelvo", login.get("car_brand").getAsString());
    }

    @Test
    public void listeningEventsGoOutInTheTimersBatch() throws Exception {
        ReportRoutes routes = ReportRoutes.of(ReportApp.start());
        ReportHelper helper = ReportHelper.getInstance();
        helper.addStartListenReport(play("9001"));
        helper.setPlayPosition(30000, 120000);
        helper.setSearchAudioPlayCallBack("2", "周杰伦");
        helper.addStartListenReport(play("9002"));
        helper.addEndListenReport("1", true);
        helper.addAppStart("2");
        ReportApp.idle(500);
        assertNull(find(routes.events("101010"), "9001"));

        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> find(routes.events("101010"), "9002") != null);
        JsonObject first = find(routes.events("101010"), "9001");
        assertEquals("30", first.get("playtime").getAsString());
        assertEquals("120", first.get("length").getAsString());
        assertEquals("0.25", first.get("playrate").getAsString());
        JsonObject second = find(routes.events("101010"), "9002");
        assertEquals("1", second.get("remarks7").getAsString());
        assertEquals("2", second.get("remarks8").getAsString());
        assertEquals("周杰伦", second.get("remarks9").getAsString());
        JsonObject start = find(routes.events("101013"), "9002");
        assertEquals(second.get("playid").getAsString(), start.get("playid").getAsString());
        ReportApp.idleUntil(() -> routes.events("100010").stream()
                .anyMatch(event -> "2".equals(event.get("type").getAsString())));
    }

    @Test
    public void anUncaughtExceptionIsReportedAsACrash() throws Exception {
        ReportRoutes routes = ReportRoutes.of(ReportApp.start());
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(),
                new IllegalStateException("boom"));
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> !routes.events("999999").isEmpty());
        assertEquals("boom", routes.events("999999").get(0).get("message").getAsString());
    }

    @Test
    public void carInfoIsFetchedAgainOnlyAfterSevenDays() throws Exception {
        Backend backend = ReportApp.start();
        ReportCarParameter car = ReportParameterManager.getInstance().getReportCarParameter();
        int requests = backend.requests("/v2/app/carInfo").size();
        car.setSystemTime(DateUtil.getServerTime() - TimeUnit.DAYS.toMillis(6));
        InitUtil.initCarInfo();
        ReportApp.idle(500);
        assertEquals(requests, backend.requests("/v2/app/carInfo").size());

        car.setSystemTime(DateUtil.getServerTime() - TimeUnit.DAYS.toMillis(7));
        InitUtil.initCarInfo();
        ReportApp.idleUntil(() -> backend.requests("/v2/app/carInfo").size() == requests + 1);
    }

    @Test
    public void eventsWaitInTheDatabaseAcrossARestart() throws Exception {
        Backend backend = ReportApp.start();
        ReportRoutes routes = ReportRoutes.of(backend);
        int carInfoRequests = backend.requests("/v2/app/carInfo").size();
        routes.setCollectorDown(true);
        ReportHelper.getInstance().addEvent(new LoginReportEvent());
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idle(500);
        ReportHelper.getInstance().release();
        routes.setCollectorDown(false);
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        assertTrue(routes.events("300013").isEmpty() || allTimely(routes.events("300013")));

        int session = ReportParameterManager.getInstance().getmSessionId();
        ReportApp.initReport();
        ReportApp.idleUntil(() -> ReportParameterManager.getInstance().getmSessionId() > session);
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> !allTimely(routes.events("300013")));
        // 车机参数不到 7 天, 重启不再请求
        assertEquals(carInfoRequests, backend.requests("/v2/app/carInfo").size());
    }

    private static boolean allTimely(List<JsonObject> events) {
        for (JsonObject event : events) {
            if (!"1".equals(event.get("report_timely").getAsString())) {
                return false;
            }
        }
        return true;
    }

    private static JsonObject find(List<JsonObject> events, String audioId) {
        for (JsonObject event : events) {
            if (event.has("audioid") && audioId.equals(event.get("audioid").getAsString())) {
                return event;
            }
        }
        return null;
    }

    private static PlayReportParameter play(String audioId) {
        PlayReportParameter parameter = new PlayReportParameter();
        parameter.setAudioid(audioId);
        parameter.setAlbumid("1100001");
        parameter.setRadioid("1100001");
        return parameter;
    }
}
