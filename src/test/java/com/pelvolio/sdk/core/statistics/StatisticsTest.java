/*
 * Robolectric tests of listening statistics. StatisticReportManager stores a listen report with
 * code 101015 at once and again every ten seconds of main-looper time, until it is stopped or
 * handed a new item. StatisticsManager stores common and audio events together with the location
 * set at report time. StatisticsService uploads stored events to /c.gif, keeps them when the
 * upload fails and sends them on its next start. The helpers read the database through
 * StatisticsDbManager, empty it before each test, and poll with VehicleApp.idle because events are
 * written on background threads.
 */
package com.pelvolio.sdk.core.statistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.VehicleApp;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.VehicleRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 收听统计: 播放中按间隔上报收听时长, 事件记入数据库, 由 StatisticsService 上传, 失败后下次再传
 */
@RunWith(RobolectricTestRunner.class)
public class StatisticsTest {

    @Test
    public void listeningTimeIsReportedEveryTenSecondsUntilStopped() throws Exception {
        HostApp.startSdk();
        clearStoredEvents();
        PlayItem item = new PlayItem();
        item.setAlbumId(1100001);
        item.setAudioId(1000012);
        StatisticReportManager reports = new StatisticReportManager();
        // The first report is stored right away, before any looper time passes.
        reports.sendReport(item, KlSdkVehicle.getInstance().getContext());
        assertEquals(1, storedListenReports("1000012"));

        // Ten seconds of main-looper time fire the next report, so the count becomes 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(2, storedListenReports("1000012"));

        reports.stopSendReport();
        // Without the stop, 30 more seconds would add three reports, but the count stays at 2.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(30));
        assertEquals(2, storedListenReports("1000012"));
    }

    @Test
    public void aNewItemTakesOverTheRunningReportLoop() throws Exception {
        HostApp.startSdk();
        clearStoredEvents();
        PlayItem first = new PlayItem();
        first.setAlbumId(1100001);
        first.setAudioId(1000012);
        PlayItem next = new PlayItem();
        next.setAlbumId(1100001);
        next.setAudioId(1000013);
        StatisticReportManager reports = new StatisticReportManager();
        reports.sendReport(first, KlSdkVehicle.getInstance().getContext());
        // The second call replaces the running loop: 1000012 keeps only its first report, while
        // 1000013 gets its first report plus the one fired after 10 s, which makes 2.
        reports.sendReport(next, KlSdkVehicle.getInstance().getContext());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // Stopping before counting means no later tick can change the numbers.
        reports.stopSendReport();
        assertEquals(1, storedListenReports("1000012"));
        assertEquals(2, storedListenReports("1000013"));
    }

    @Test
    public void commonAndAudioEventsAreStoredWithTheLocation() throws Exception {
        HostApp.startSdk();
        clearStoredEvents();
        KlSdkVehicle.getInstance().setLon("116.39");
        KlSdkVehicle.getInstance().setLat("39.91");
        CommonEvent event = new CommonEvent();
        // This code is read back below as "300030".
        event.setEventCode(StatisticsManager.UserOperateEventCode.PLAY_NOT_SMOOTH_START);
        StatisticsManager.getInstance().reportCommonEvent(event);
        StatisticsManager.getInstance().reportCommonEvent(new CommonEvent()); // 没有事件编码, 不记
        StatisticsManager.getInstance().reportAudioPlayEvent("1000021");
        KlSdkVehicle.getInstance().setLon("0"); // 读回的是上报时存下的位置

        // Only two events are stored, because the common event without a code is dropped.
        List<Event> events = waitForStoredEvents(2);
        assertEquals(2, events.size());
        // Events come back in the order they were reported: the common event first, then the audio
        // event as a RecycleEvent.
        CommonEvent common = (CommonEvent) events.get(0);
        assertEquals("300030", common.getEventCode());
        assertEquals("116.39", common.getLongitude());
        assertEquals("39.91", common.getLat());
        assertEquals("1000021", ((RecycleEvent) events.get(1)).getAudioId());
        assertEquals("116.39", ((RecycleEvent) events.get(1)).getLongitude());
    }

    @Test
    public void storedEventsAreUploadedAndAFailedUploadIsRetried() throws Exception {
        Backend backend = HostApp.startSdk();
        clearStoredEvents();
        VehicleRoutes routes = VehicleRoutes.get();
        // While this is set, the stub's statistics route fails every upload.
        routes.setStatisticsDown(true);
        ServiceController<StatisticsService> service;
        // The count of /c.gif requests before the test, so the loop below can tell when a new
        // upload attempt has been made.
        int failed = backend.requests("/c.gif").size();
        try {
            // Stored as a listen event (code 101015) and uploaded later with radioid 3300001 and
            // audioid 4400012.
            StatisticsManager.getInstance().reportBroadcastListenToServer(3300001, 4400012);
            waitForStoredEvents(1);
            // StatisticsManager 启动服务, 宿主(Android)建起它并交给它这个 intent
            Intent started = shadowOf(HostApp.application()).getNextStartedService();
            // Skips any other services queued on the application until the StatisticsService
            // intent is found.
            while (started != null && !StatisticsService.class.getName().equals(started.getComponent().getClassName())) {
                started = shadowOf(HostApp.application()).getNextStartedService();
            }
            assertNotNull(started);
            // The service is built with the intent it was started with; startCommand(0, 1) means
            // flags 0 and start id 1.
            service = Robolectric.buildService(StatisticsService.class, started).create().startCommand(0, 1);
            // 前台服务: 它的通知在自己的通知渠道上
            Notification notification = shadowOf(service.get()).getLastForegroundNotification();
            NotificationManager manager = (NotificationManager) service.get().getSystemService(Context.NOTIFICATION_SERVICE);
            assertNotNull(manager.getNotificationChannel(notification.getChannelId()));
            // Polls for at most 400 × 50 ms until a new /c.gif request shows that the failed
            // upload was attempted.
            for (int i = 0; i < 400 && backend.requests("/c.gif").size() == failed; i++) {
                VehicleApp.idle(50);
            }
            // An extra idle lets the failure handling finish before the test checks that the event
            // is still stored.
            VehicleApp.idle(300);
            assertEquals(1, storedEvents().size());
        } finally {
            // Restored in finally so that uploads in later tests and in the retry below succeed.
            routes.setStatisticsDown(false);
        }

        // 下一次启动服务时再传, 传上后从数据库删除
        int received = routes.statistics().size();
        // A second start command, with start id 2, makes the service try the stored event again.
        service.startCommand(0, 2);
        for (int i = 0; i < 400 && !storedEvents().isEmpty(); i++) {
            VehicleApp.idle(50);
        }
        assertTrue(storedEvents().isEmpty());
        List<Map<String, String>> uploaded = routes.statistics();
        // Exactly one event was uploaded on the retry, and it was the one that had failed.
        assertEquals(received + 1, uploaded.size());
        Map<String, String> last = uploaded.get(uploaded.size() - 1);
        assertEquals("101015", last.get("eventCode"));
        assertEquals("3300001", last.get("radioid"));
        assertEquals("4400012", last.get("audioid"));
    }

    private static StatisticsDbManager db() {
        Context context = KlSdkVehicle.getInstance().getContext();
        // Every helper goes through this database instance, which is built from the vehicle SDK's
        // context.
        return StatisticsDbManager.getInstance(context);
    }

    private static void clearStoredEvents() {
        for (Event event : storedEvents()) {
            // The stored events are deleted one by one, by id, so each test starts with an empty
            // table.
            db().deleteEvents(event.getId());
        }
    }

    private static List<Event> storedEvents() {
        List<Event> events = db().getEvents();
        // A null result is turned into an empty list, so callers can call size and iterate without
        // checks.
        return events == null ? new ArrayList<Event>() : events;
    }

    /** 事件由后台线程写入: 等到数据库里至少有 count 条 */
    private static List<Event> waitForStoredEvents(int count) {
        // Waits at most 400 × 20 ms for the count, then idles another 100 ms so that later writes
        // can land.
        for (int i = 0; i < 400 && storedEvents().size() < count; i++) {
            VehicleApp.idle(20);
        }
        VehicleApp.idle(100);
        return storedEvents();
    }

    private static int storedListenReports(String audioId) {
        // Idles first so that pending background writes are stored before counting.
        VehicleApp.idle(100);
        int found = 0;
        for (Event event : storedEvents()) {
            // Counts only listen reports (code 101015) for the given audio id.
            if (event instanceof CommonEvent && "101015".equals(((CommonEvent) event).getEventCode())
                    && audioId.equals(((CommonEvent) event).getAudioid())) {
                found++;
            }
        }
        return found;
    }
}
