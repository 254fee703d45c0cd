/*
 * Tests ReportHelper end to end against the Backend stub. Each test calls ReportApp.start, sends
 * events through ReportHelper and reads what the stubbed collector received through ReportRoutes,
 * looked up by event code and matched by playid or audioid. Events sent at once (addEvent with
 * true) are awaited directly. Batched ones go out only after ReportApp.passTime moves the test
 * clock by ReportTimerManager's timer. setCollectorDown simulates outages to show that held events
 * are sent later, also after release and a new startSdk.
 */
package com.pelvolio.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.google.gson.JsonObject;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.login.LoginRequest;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.report.event.LoginReportEvent;
import com.pelvolio.report.event.PlayerUiControlReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.report.model.ReportCarParameter;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.report.util.ReportTimerManager;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.LoginRoutes;
import com.pelvolio.stub.ReportRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 上报: 随 initSDK/activate 启动与车机参数, 上下文参数, 登录用户, 立即上报与失败后补发, 收听事件的定时批量上报, release 后重启补发
 */
@RunWith(RobolectricTestRunner.class)
public class ReportHelperTest {

    @Test
    public void theStartFetchesCarInfoAndAnImmediateEventCarriesTheDeviceAndLocation() throws Exception {
        Backend backend = ReportApp.start();
        ReportRoutes routes = ReportRoutes.of(backend);
        // start waits for the car parameters only on its first call, so this wait confirms they
        // are present before the asserts; it returns at once when they already are.
        ReportApp.idleUntil(() -> ReportParameterManager.getInstance().getReportCarParameter().getSystemTime() != 0);
        ReportCarParameter car = ReportParameterManager.getInstance().getReportCarParameter();
        assertEquals("Pelvo", car.getCarBrand());
        assertEquals(120, car.getTimer());
        // 启动时 initSDK 与 activate 之间设的位置(ReportApp.startSdk)
        JsonObject located = sendAtOnce(routes, "located-before-activation");
        assertEquals("28.10", located.get("lat").getAsString());
        assertEquals("112.90", located.get("lon").getAsString());

        // Coordinates set after start replace the ones set during startup for the next event, as
        // the login event's lat and lon show below.
        OpenSDK.getInstance().setLatitude("30.25");
        OpenSDK.getInstance().setLongitude("120.16");
        ReportHelper helper = ReportHelper.getInstance();
        helper.setPage("home");
        helper.setCarType("PX-9");
        // true sends the event at once, which the collector records as report_timely "1".
        helper.addEvent(new LoginReportEvent(), true);
        ReportApp.idleUntil(() -> !routes.events("300013").isEmpty());

        JsonObject login = routes.events("300013").get(0);
        assertEquals("1", login.get("report_timely").getAsString());
        assertEquals(Backend.APP_ID, login.get("appid").getAsString());
        String deviceId = OpenSDK.getInstance().getProfileManager().getProfile().getDeviceId();
        assertEquals(deviceId, login.get("udid").getAsString());
        // openid must match the stub's record for this device id, the same id sent as udid.
        assertEquals(backend.device(deviceId).getOpenId(), login.get("openid").getAsString());
        assertEquals("30.25", login.get("lat").getAsString());
        assertEquals("120.16", login.get("lon").getAsString());
        assertEquals("home", login.get("page").getAsString());
        assertEquals("PX-9", login.get("car_type").getAsString());
        assertEquals("Pelvo", login.get("car_brand").getAsString());
    }

    @Test
    public void aPhoneLoginHandsItsUserToTheReportsAndLogoutTakesItBack() throws Exception {
        ReportRoutes routes = ReportRoutes.of(ReportApp.start());
        LoginRequest request = new LoginRequest();
        String phone = "13800000015";
        // Register and login each use a fresh verification code, so one is requested before each
        // step and read back from LoginRoutes.
        assertTrue(HostApp.await(cb -> request.getVerificationCode(phone, cb)));
        assertTrue(HostApp.await(cb -> request.register(phone, LoginRoutes.get().smsCode(phone), 0, "20", cb)));
        assertTrue(HostApp.await(cb -> request.getVerificationCode(phone, cb)));
        assertTrue(HostApp.await(cb -> request.login(phone, LoginRoutes.get().smsCode(phone), cb)));
        // Once the user is logged in, immediate events carry the stub user's id as uid.
        assertEquals(LoginRoutes.get().user(phone).userId, sendAtOnce(routes, "logged-in").get("uid").getAsString());

        assertTrue(HostApp.await(request::logout));
        // After logout, uid is still sent, as an empty string.
        assertEquals("", sendAtOnce(routes, "logged-out").get("uid").getAsString());
    }

    @Test
    public void aFailedImmediateEventGoesOutWhenTheCollectorIsBackAndLaterBatchesGoOn() throws Exception {
        ReportRoutes routes = ReportRoutes.of(ReportApp.start());
        // With the collector down the immediate send fails and the event is held instead of being
        // lost.
        routes.setCollectorDown(true);
        ReportHelper.getInstance().addEvent(control("failed-at-once"), true);
        ReportApp.idle(500);
        routes.setCollectorDown(false);
        // One timer period runs the batch upload, which also sends the held event now that the
        // collector is back.
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> withPlayId(routes.events("300006"), "failed-at-once") != null);

        // Without true the event waits for the next timer period, which the following passTime
        // triggers.
        ReportHelper.getInstance().addEvent(control("a-later-batch"));
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> withPlayId(routes.events("300006"), "a-later-batch") != null);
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
        // Listening events are never sent at once: nothing for 9001 arrives before the clock
        // moves.
        assertNull(find(routes.events("101010"), "9001"));

        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> find(routes.events("101010"), "9002") != null);
        JsonObject first = find(routes.events("101010"), "9001");
        assertEquals("30", first.get("playtime").getAsString());
        assertEquals("120", first.get("length").getAsString());
        // The position 30000 ms of 120000 ms gives playtime 30, length 120 and playrate 30 / 120 =
        // 0.25.
        assertEquals("0.25", first.get("playrate").getAsString());
        JsonObject second = find(routes.events("101010"), "9002");
        assertEquals("1", second.get("remarks7").getAsString());
        assertEquals("2", second.get("remarks8").getAsString());
        // remarks9 carries the keyword passed to setSearchAudioPlayCallBack before 9002 started.
        assertEquals("周杰伦", second.get("remarks9").getAsString());
        JsonObject start = find(routes.events("101013"), "9002");
        // The start event and the listening event for 9002 share one playid, which links the two
        // records.
        assertEquals(second.get("playid").getAsString(), start.get("playid").getAsString());
        // 上报由 SDK 启动(initBySdk): 应用启动不上报
        assertTrue(routes.events("100010").isEmpty());
    }

    @Test
    public void anUncaughtExceptionIsReportedAsACrash() throws Exception {
        ReportRoutes routes = ReportRoutes.of(ReportApp.start());
        // Calls the installed default handler directly, as the runtime would for an uncaught
        // exception; the crash report then goes out on the next timer period.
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
        // Six days old is under the seven-day limit, so initCarInfo sends no request and the count
        // stays the same.
        car.setSystemTime(DateUtil.getServerTime() - TimeUnit.DAYS.toMillis(6));
        InitUtil.initCarInfo();
        ReportApp.idle(500);
        assertEquals(requests, backend.requests("/v2/app/carInfo").size());

        // Exactly seven days old triggers one more car info request, which marks the boundary.
        car.setSystemTime(DateUtil.getServerTime() - TimeUnit.DAYS.toMillis(7));
        InitUtil.initCarInfo();
        ReportApp.idleUntil(() -> backend.requests("/v2/app/carInfo").size() == requests + 1);
    }

    @Test
    public void afterReleaseInitSdkStartsAgainAndSendsTheEventsThatWaited() throws Exception {
        Backend backend = ReportApp.start();
        ReportRoutes routes = ReportRoutes.of(backend);
        int carInfoRequests = backend.requests("/v2/app/carInfo").size();
        routes.setCollectorDown(true);
        ReportHelper.getInstance().addEvent(control("waited"));
        // The upload in this period fails while the collector is down, so the event stays held.
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idle(500);
        Application application = OpenSDK.getInstance().getContext();
        OpenSDK.getInstance().release();
        routes.setCollectorDown(false);
        // After release nothing is sent even with the collector up, because reporting has stopped.
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        assertNull(withPlayId(routes.events("300006"), "waited"));

        // Restarting with startSdk brings the held event out on the next period.
        assertTrue(ReportApp.startSdk(application));
        ReportApp.passTime(ReportTimerManager.getInstance().getTimer());
        ReportApp.idleUntil(() -> withPlayId(routes.events("300006"), "waited") != null);
        // 车机参数不到 7 天, 重启不再请求
        assertEquals(carInfoRequests, backend.requests("/v2/app/carInfo").size());
    }

    /**
     * Returns the first event whose audioid matches, or null; events without an audioid are
     * skipped.
     */
    private static JsonObject find(List<JsonObject> events, String audioId) {
        for (JsonObject event : events) {
            if (event.has("audioid") && audioId.equals(event.get("audioid").getAsString())) {
                return event;
            }
        }
        return null;
    }

    /**
     * Same search as find, by playid.
     */
    private static JsonObject withPlayId(List<JsonObject> events, String playId) {
        for (JsonObject event : events) {
            if (event.has("playid") && playId.equals(event.get("playid").getAsString())) {
                return event;
            }
        }
        return null;
    }

    /**
     * A control event marked only by its playid, which the tests use to find it at the collector.
     */
    private static PlayerUiControlReportEvent control(String playId) {
        PlayerUiControlReportEvent event = new PlayerUiControlReportEvent();
        event.setPlayid(playId);
        return event;
    }

    /** 立即上报一个事件, 等收集端收到后返回它 */
    private static JsonObject sendAtOnce(ReportRoutes routes, String playId) throws Exception {
        ReportHelper.getInstance().addEvent(control(playId), true);
        ReportApp.idleUntil(() -> withPlayId(routes.events("300006"), playId) != null);
        // Looked up again because the lambda cannot hand the match out; the wait above makes sure
        // it is there.
        return withPlayId(routes.events("300006"), playId);
    }

    /**
     * Only the audioid changes; the album and radio ids are fixed sample values.
     */
    private static PlayReportParameter play(String audioId) {
        PlayReportParameter parameter = new PlayReportParameter();
        parameter.setAudioid(audioId);
        parameter.setAlbumid("1100001");
        parameter.setRadioid("1100001");
        return parameter;
    }
}
