/*
 * Boots the SDK for the report tests and, on the first call only, releases it and starts it again
 * so that reporting runs its timers on the shared TestScheduler. start calls startSdk, which
 * points RxJava's computation scheduler at TIMERS only while initSDK and activate run. Timers
 * created in that window fire only when passTime advances the clock. Waiting is done by polling:
 * idleUntil calls idle over and over, and idle drains the Robolectric main looper and sleeps in
 * real time so that background threads can finish their work.
 */
package com.pelvolio.report;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.stub.Backend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 测试里宿主应用的上报部分: 上报随 initSDK 与 activate 启动(只一次), 上报的定时器走测试时钟
 */
final class ReportApp {

    /** 上报的定时器(上传周期、播放位置保存)所用的时钟 */
    static final TestScheduler TIMERS = new TestScheduler();

    /**
     * Static, so the release and restart in start happen once while this class stays loaded,
     * however many tests or test classes call start.
     */
    private static boolean sStarted;

    private ReportApp() {
    }

    /**
     * 启动 SDK 与后台替身; 第一次时 release 后重新 initSDK 并 activate, 上报随之启动(车机已激活时在 initSDK,
     * 否则在 activate), 其定时器落在 {@link #TIMERS} 上; 并等到车机参数取回
     */
    static Backend start() throws Exception {
        Backend backend = HostApp.startSdk();
        if (!sStarted) {
            Application application = OpenSDK.getInstance().getContext();
            // Released first so that the following initSDK starts reporting again under the test
            // clock, instead of keeping the instance that HostApp.startSdk set up.
            OpenSDK.getInstance().release();
            startSdk(application);
            // 第一次启动时本地没有车机参数, 读完本地记录后去取
            idleUntil(() -> ReportParameterManager.getInstance().getReportCarParameter().getSystemTime() != 0);
            sStarted = true;
        }
        return backend;
    }

    /**
     * 应用(清单里带着 meta-data)调用 initSDK, 设经纬度, 再 activate, 返回 initSDK 回调的结果; 其间建立的定时器落在 {@link #TIMERS} 上.
     * 等到上报读完本地记录(会话数加一)
     */
    static Boolean startSdk(Application application) throws Exception {
        HostApp.putMetaData(Backend.APP_ID, Backend.APP_KEY, Backend.CHANNEL);
        // Session count before init; the wait at the end compares against it, so a restart is
        // detected even when the count is already above zero.
        int session = ReportParameterManager.getInstance().getmSessionId();
        Boolean inited;
        // Reset in finally, so Rx computation work outside this window uses the default scheduler
        // again even if an await throws.
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> TIMERS);
        try {
            inited = HostApp.await(callback -> OpenSDK.getInstance().initSDK(application, callback));
            OpenSDK.getInstance().setLatitude("28.10");
            OpenSDK.getInstance().setLongitude("112.90");
            HostApp.<Boolean>await(callback -> OpenSDK.getInstance().activate(callback));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
        idleUntil(() -> ReportParameterManager.getInstance().getmSessionId() > session);
        return inited;
    }

    /** 让时钟走过一段时间, 再等主线程与 io 线程把事情做完 */
    static void passTime(long seconds) throws Exception {
        // Runs every TIMERS task that falls due within the span, so passTime(120) fires a
        // 120-second period once; idle(500) then gives the work that follows half a second of real
        // time.
        TIMERS.advanceTimeBy(seconds, TimeUnit.SECONDS);
        idle(500);
    }

    static void idleUntil(Callable<Boolean> condition) throws Exception {
        long deadline = System.nanoTime() + TimeUnit.SECONDS.toNanos(20);
        while (!condition.call()) {
            if (System.nanoTime() > deadline) {
                throw new AssertionError("condition not met within 20 s");
            }
            idle(10);
        }
    }

    static void idle(long millis) throws InterruptedException {
        long deadline = System.nanoTime() + TimeUnit.MILLISECONDS.toNanos(millis);
        // The do-while drains the looper at least once even for idle(0), and the final idle picks
        // up messages posted during the last sleep.
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.nanoTime() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
