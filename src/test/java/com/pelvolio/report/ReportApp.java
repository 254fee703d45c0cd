package com.pelvolio.report;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaProfile;
import com.pelvolio.report.util.InitUtil;
import com.pelvolio.report.util.ReportParameterManager;
import com.pelvolio.stub.Backend;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;

import java.util.concurrent.Callable;
import java.util.concurrent.TimeUnit;

/**
 * 测试里宿主应用的上报部分: 像应用一样启动上报(只一次), 上报的定时器走测试时钟
 */
final class ReportApp {

    /** 上报的定时器(上传周期、播放位置保存)所用的时钟 */
    static final TestScheduler TIMERS = new TestScheduler();

    private static boolean sStarted;

    private ReportApp() {
    }

    /** 启动 SDK 与后台替身, 第一次时由应用启动上报并等到车机参数取回 */
    static Backend start() throws Exception {
        Backend backend = HostApp.startSdk();
        if (!sStarted) {
            initReport();
            // 第一次启动时本地没有车机参数, 读完本地记录后去取
            idleUntil(() -> ReportParameterManager.getInstance().getReportCarParameter().getSystemTime() != 0);
            sStarted = true;
        }
        return backend;
    }

    /** 应用调用 ReportHelper.init(重启时用原来的 Context, 即同一应用的数据); 其间建立的定时器落在 {@link #TIMERS} 上 */
    static void initReport() {
        KaolaProfile profile = OpenSDK.getInstance().getProfileManager().getProfile();
        Context context = ReportHelper.getInstance().getContext() != null
                ? ReportHelper.getInstance().getContext() : HostApp.application();
        RxJavaPlugins.setComputationSchedulerHandler(scheduler -> TIMERS);
        try {
            ReportHelper.getInstance().init(context, InitUtil.init(profile.getDeviceId(),
                    profile.getAppId(), "test-open-id", "user-1", "1.0.0", profile.getChannel()));
        } finally {
            RxJavaPlugins.setComputationSchedulerHandler(null);
        }
    }

    /** 让时钟走过一段时间, 再等主线程与 io 线程把事情做完 */
    static void passTime(long seconds) throws Exception {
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
        do {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        } while (System.nanoTime() < deadline);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
