/*
 * Tracks launch timing for the whole process: one shared instance keeps the cold-launch time, the
 * last move-to-background time and the last return-to-foreground time, and builds a session id
 * from the device udid plus the launch time. onAppMoveToBackground records when the app left and
 * pauses both players unless the vehicle layer allows background play.
 * checkToReportAppLaunchFromBackground is meant to follow it, comparing the return time with that
 * record; after more than three hours away it starts a new session and reports an app start of
 * type 3. The session id is built lazily on first read and rebuilt only on such a long return.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import com.pelvolio.report.ReportHelper;
import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * App启动时间管理器
 *
 */
public class AppLaunchManager {

    private Context mContext;
    private static AppLaunchManager sAppLaunchManager;

    private boolean mIsAppLaunched = false;

    // APP-LAUNCH-TYPE 1：冷启动（正常启动） 2：推送启动 3：从后台回来
    public static final int TYPE_LAUNCH = 1;
    public static final int TYPE_PUSH = 2;
    public static final int TYPE_THREE_HOURS = 3;

    /**
     * 3 * 60 * 60 * 1000 = 10,800,000 ms, three hours; the product fits in int before it is
     * widened to long.
     */
    private static final long MAX_LAUNCH_APP_INTERVAL = 3 * 60 * 60 * 1000;

    /**
     * app启动时间戳--冷启动，
     */
    private long mAppLaunchTime = System.currentTimeMillis();

    /**
     * app从后台切回前台的时间戳
     */
    private long mResumeToForegroundTime = System.currentTimeMillis();

    /**
     * app移动到后台的时间戳
     */
    private long mMoveToBackgroundTime = System.currentTimeMillis();

    private String mSessionId = "";

    private AppLaunchManager(Context context) {
        mContext = context;
    }

    public static AppLaunchManager getInstance(Context context) {
        if (sAppLaunchManager == null) {
            synchronized (AppLaunchManager.class) {
                if (sAppLaunchManager == null) {
                    // An Activity is swapped for its application context, so the long-lived
                    // instance holds no Activity reference; other contexts are stored as passed,
                    // and the argument is ignored once the instance exists.
                    Context appContext = (context instanceof Activity ? context.getApplicationContext() : context);
                    sAppLaunchManager = new AppLaunchManager(appContext);
                }
            }
        }
        return sAppLaunchManager;
    }

    public boolean isAppLaunched() {
        return mIsAppLaunched;
    }

    /**
     * app移动到后台的时候调用
     */
    public void onAppMoveToBackground() {
        mMoveToBackgroundTime = System.currentTimeMillis();
        // The background time is recorded before this check, so it is kept whether or not playback
        // is paused.
        if (!KlSdkVehicle.getInstance().isCanContinuePlayInBackground()) {
            PlayerManager.getInstance(mContext).pause();
            BroadcastRadioPlayerManager.getInstance().pause();
        }
    }

    public void checkToReportAppLaunchFromBackground() {
        mResumeToForegroundTime = System.currentTimeMillis();
        // Strictly greater: leaving at 0 ms and returning at 10,800,001 ms reports, returning at
        // exactly 10,800,000 ms does not; before any move to background the comparison uses the
        // construction time.
        if (mResumeToForegroundTime - mMoveToBackgroundTime > MAX_LAUNCH_APP_INTERVAL) {
            // The launch time must change before generateSessionId, because the new id embeds it.
            mAppLaunchTime = mResumeToForegroundTime;
            generateSessionId();
            ReportHelper.getInstance().addAppStart(String.valueOf(TYPE_THREE_HOURS));
        }
    }

    public String getSessionId() {
        // A null or empty id triggers generation, so the first caller gets an id even if no long
        // return has happened yet.
        if(TextUtils.isEmpty(mSessionId)) {
            generateSessionId();
        }
        return mSessionId;
    }

    private void generateSessionId() {
        String udid = DeviceUtil.getUdid(mContext);
        // Plain string concatenation of the udid and the decimal millisecond value, e.g. udid
        // "abc" with launch time 12345 gives "abc12345".
        mSessionId = udid + mAppLaunchTime;
    }
}
