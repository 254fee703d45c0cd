/*
 * Singleton front end for statistics. It keeps the persisted action index and the current play id
 * that EventBase reads, turns reporting calls into events, stores them through
 * StatisticsDbManager, and then starts StatisticsService to upload whatever is stored.
 * Construction loads the action index, hooks the crash handler so crashes are stored as error
 * events, tries an upload at once, and registers a network listener that retries uploads when
 * connectivity changes. Events are written on a background task, and the service is started only
 * afterwards, so the row exists before the upload pass begins.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.text.TextUtils;

import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager;
import com.pelvolio.sdk.core.util.KaolaTask;
import com.pelvolio.sdk.core.util.MD5;
import com.pelvolio.sdk.core.util.NetworkMonitor;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.PrintWriter;

/**
 * @hide 收集反馈、用户行为数据分析
 */
public class StatisticsManager {

    private static StatisticsManager sStatisticsManager;
    private Context mContext;
    private NetworkMonitor mNetworkMonitor ;

    public static final String NETWORK_OK = "0";
    public static final String NETWORK_NOT_OK = "1";

    /**
     * Double-checked singleton; the first call needs KlSdkVehicle to already hold a context,
     * because the constructor reads it.
     */
    public static StatisticsManager getInstance() {
        if (sStatisticsManager == null) {
            synchronized (StatisticsManager.class) {
                if (sStatisticsManager == null) {
                    sStatisticsManager = new StatisticsManager();
                }
            }
        }
        return sStatisticsManager;
    }

    /**
     * Java runs field initializers first, so canSendEvent is true and the network listener exists
     * before toSend and the registration below run.
     */
    private StatisticsManager() {
        mContext = KlSdkVehicle.getInstance().getContext();
        initActionIndex();
        initCrashHandler();
        toSend();
        //监听网络状态，当网络连接后才会上传
        mNetworkMonitor = NetworkMonitor.getInstance(mContext);
        mNetworkMonitor.registerNetworkStatusChangeListener(mOnNetworkstatusChangeListener);
    }

    /**
     * 监听网络状态变化
     */
    private NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkstatusChangeListener =
			       new NetworkMonitor.OnNetworkStatusChangedListener() {

		@Override
		public void onStatusChanged(int current, int previous) {

			// Status values 1 and 2 both trigger an upload attempt; every other value is ignored.
			if(current == 2){
				onNetworkConnected();
			}else if(current == 1){
				onNetworkConnected();
			}

		}
    };

    /**
     * Both network callbacks funnel here; the availability check skips the attempt when a status
     * change still leaves no usable network.
     */
    private void onNetworkConnected() {
	    if(NetworkUtil.isNetworkAvailable(mContext)){
		    toSend();
	    }
    }


    /**
     * 普通事件编码
     */
    public static final class CommonEventCode {

        /**
         * 播放完成
         */
        public static final String PLAY_FINISH = "101010";

        /**
         * 听记录<br/>
         * 点播心跳接口
         */
        public static final String LIVE_LISTEN_RECORD = "101015";

        /**
         * 播放信息；广播心跳上报时间信息
         */
        public static final String PLAY_BACK_END = "101017";

    }

    /**
     * 用户操作事件编码
     */
    public static final class UserOperateEventCode {

        /**
         * 用户手动开始点击卡顿
         */
        public static final String PLAY_NOT_SMOOTH_START = "300030";

        /**
         * 用户手动结束卡顿上报
         */
        public static final String PLAY_NOT_SMOOTH_END = "300022";

    }


    /**
     * 错误事件编码
     */
    public static final class ErrorEventCode {

        /**
         * 收听错误<br/>
         * 广播,播放失败
         */
        public static final String LIVE_ERROR = "992000";

    }

    /**
     * 标识事件在session中发送的先后顺序
     */
    private static long sActionIndex = 1;

    /**
     * The counter persists in SharedPreferences so the sequence continues across process restarts;
     * it starts at 1 when nothing is stored.
     */
    private long getActionIndex() {
        SharedPreferences sp = mContext.getSharedPreferences("pelvolio_rp", Context.MODE_PRIVATE);
        return sp.getLong("action_index_3.1", 1);
    }

    private void saveActionIndex(long actionIndex) {
        SharedPreferences sp = mContext.getSharedPreferences("pelvolio_rp", Context.MODE_PRIVATE);
        // commit writes synchronously, so the next index is on disk before inCreaseActionIndex
        // returns.
        sp.edit().putLong("action_index_3.1", actionIndex).commit();
    }

    /**
     * 初始化处理ActionIndex。
     */
    public void initActionIndex() {
        sActionIndex = getActionIndex();
    }

    /**
     * 获取下一个可用的ActionIndex。<br/>
     * 在多线程中使用，必须进行加锁同步
     */
    public synchronized long inCreaseActionIndex() {
        // Returns the current index and persists the next one; for example, with 5 stored this
        // returns 5 and saves 6.
        long lastActionIndex = sActionIndex++;
        saveActionIndex(sActionIndex);
        return lastActionIndex;
    }

    /**
     * 初始化处理异常情况
     */
    public void initCrashHandler() {
        CrashHandler crashHandler = CrashHandler.getInstance();
        crashHandler.programStart(mContext);
        // Crashes are reported via reportErrorEvent, which stores the event synchronously rather
        // than through the background task.
        crashHandler.setOnCrashListener(new CrashHandler.OnCrashListener() {
            @Override
            public void onCrash(Throwable ex) {
                reportErrorEvent(ex);
            }
        });
    }

    /**
     * 上报错误事件
     */
    private void reportErrorEvent(Throwable ex) {
        if (ex == null) {
            return;
        }
        ByteArrayOutputStream bais = new ByteArrayOutputStream();
        PrintWriter writer = null;
        try {
            writer = new PrintWriter(bais);
            ex.printStackTrace(writer);
            writer.flush();
            byte[] dataByte = bais.toByteArray();
            // Decodes the captured stack trace with the platform default charset.
            String dataStr = new String(dataByte);
            final ErrorEvent event = new ErrorEvent();
            event.setPlayId(getPlayId());
            event.setEventCode("999999");
            event.setMessage(dataStr);
            // Stored on the calling thread so the row is written before this method returns,
            // unlike the asynchronous path used for other events.
            toSendSyn(event);
        } catch (Throwable th) {
            th.printStackTrace();
        } finally {
            // Closing the writer also closes the byte stream it wraps.
            if (writer != null) {
                writer.close();
            }
            if (bais != null) {
                try {
                    bais.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 播放id
     */
    private String mPlayId = "";

    /**
     * 生成播放Id
     */
    public void generatePlayId(String seed) {
        // An empty seed leaves the previous play id unchanged.
        if (TextUtils.isEmpty(seed)) {
            return;
        }
        // Appending the current time in milliseconds gives a different hash for the same seed on
        // each call.
        seed = StringUtil.join(seed, System.currentTimeMillis());
        mPlayId = MD5.getMD5Str(seed);
    }


    /**
     * 获取播放id
     */
    public String getPlayId() {
        return mPlayId;
    }

    class ReportEnterPageTask extends AsyncTask<CommonEvent, Integer, String> {

        private ReportEnterPageTask() {
        }

        @Override
        protected String doInBackground(CommonEvent... events) {
            // Only the first argument is reported; any further events passed to execute are
            // ignored.
            CommonEvent event = events[0];
            reportCommonEvent(event);
            return null;
        }
    }


    /**
     * 上报普通事件
     *
     * @param event 普通事件
     */
    public void reportCommonEvent(CommonEvent event) {
        // Events without an event code are dropped; reportEventToServer does not apply this check.
        if (event == null || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        toSend(event);
    }

    /**
     * 上报循环收听事件(隐藏)
     *
     * @param audioId 在线声音Id
     */
    public void reportAudioPlayEvent(String audioId) {
        if (TextUtils.isEmpty(audioId)) {
            return;
        }
        RecycleEvent event = new RecycleEvent();
        event.setAudioId(audioId);
        toSend(event);
    }

    /**
     * 同步发送事件
     */
    private synchronized void toSendSyn(Event event) {
        StatisticsDbManager statisticsDbManager = StatisticsDbManager.getInstance(mContext);
        statisticsDbManager.addEvent(event);
        toSend();
    }

    /**
     * 异步发送事件
     */
    private synchronized void toSend(final Event event) {
        try {
            // A null event is ignored. Otherwise the insert runs on the task's background thread,
            // and onPostExecute starts the upload only after the row is stored.
            if (event != null) {
                new KaolaTask() {

                    @Override
                    protected Object doInBackground(Object... params) {
                        StatisticsDbManager.getInstance(mContext).addEvent(event);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object result) {
                        StatisticsManager.this.toSend();
                    }
                }.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void stopDataAnalysisManager() {
        // Cleared first so later toSend calls no longer start the service, even if stopping it
        // below fails.
        canSendEvent = false;

        if(mContext == null){
            return;
        }

		try {
            mContext.stopService(mReportIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private Intent mReportIntent;
    private boolean canSendEvent = true;

    /**
     * 发送事件
     */
    private void toSend() {
        // Nothing starts while reporting is stopped or the network is down; stored events wait for
        // the next trigger, such as a network change.
        if (canSendEvent && NetworkUtil.isNetworkAvailable(mContext)) {
            if (mReportIntent == null) {
                mReportIntent = new Intent(mContext, StatisticsService.class);
            }
            try {
                // API level 26 (O) and later use startForegroundService; older levels use
                // startService.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(mReportIntent);
                } else {
                    mContext.startService(mReportIntent);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void reportEventToServer(Event event) {
        toSend(event);
    }

    /**
     * Builds a play-finish event from the given values; the ids are sent as decimal strings.
     */
    public void reportPlayEventToServer(long radioid, long audioid, String playTime, String eventType, String remarks2) {
        CommonEvent event = new CommonEvent();
        event.setEventCode(CommonEventCode.PLAY_FINISH);// 播放完成
        event.setRadioid(String.valueOf(radioid));
        event.setAudioid(String.valueOf(audioid));
        event.setPlaytime(playTime);
        event.setEventType(eventType);
        event.setRemarks2(remarks2);

        reportEventToServer(event);
    }

    /**
     * 点播心跳接口，用户播放的专辑、声音、时长等信息
     */
    public void reportBroadcastListenToServer(long radioid, long audioid) {
        CommonEvent event = new CommonEvent();
        event.setEventCode(CommonEventCode.LIVE_LISTEN_RECORD);// 收听记录
        event.setRadioid(String.valueOf(radioid));
        event.setAudioid(String.valueOf(audioid));
        // Fixed play time of ten, the same per-heartbeat value that StatisticReportManager sends.
        event.setPlaytime("10");

        reportEventToServer(event);
    }

    public void reportBroadcastPlayBackEndToServer(long radioid, long audioid, int playTime) {
        CommonEvent event = new CommonEvent();
        event.setEventCode(CommonEventCode.PLAY_BACK_END);// 播放信息
        event.setRadioid(String.valueOf(radioid));
        event.setAudioid(String.valueOf(audioid));
        event.setPlaytime(String.valueOf(playTime));
        // Remarks4 is "1" when the broadcast player reports a first play, otherwise "0".
        event.setRemarks4(BroadcastRadioPlayerManager.getInstance().isFirstPlay() ? "1" : "0");//是否首次进入

        reportEventToServer(event);
    }
}
