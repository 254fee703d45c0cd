/*
 * Front end of event reporting. Public report methods build events, a background task stores each
 * one through StatisticsDbManager, and each store is followed by toSend(), which starts
 * StatisticsService to upload what is in the table. A start is attempted only while the network is
 * available and sending has not been stopped. Events stored while offline wait in the table until
 * the network listener or a later store calls toSend() again. The singleton also holds a
 * persistent action counter drawn on by each EventBase, the current play id, and a crash listener
 * that stores a stack-trace event on the crashing thread.
 */
package com.pelvolio.sdk.core.statistics;

import android.app.Activity;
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

public class StatisticsManager {

    private Context mContext;

    private static StatisticsManager sStatisticsManager = null;

    private NetworkMonitor mNetworkMonitor;

    /**
     * 表示网络可用
     */
    public static final String NETWORK_OK = "0";

    /**
     * 表示网络不可用
     */
    public static final String NETWORK_NOT_OK = "1";

    public static StatisticsManager getInstance(){
        if(sStatisticsManager == null){
            synchronized (StatisticsManager.class){
                if(sStatisticsManager == null){
                    sStatisticsManager = new StatisticsManager();
                }
            }
        }
        return sStatisticsManager;
    }

    private StatisticsManager(){
        mContext = KlSdkVehicle.getInstance().getContext();

        // The constructor runs in a fixed order: it loads the saved action index before any event
        // can draw from it, registers the crash listener, flushes events left from earlier runs,
        // then watches the network for later flushes.
        initActionIndex();

        initCrashHandler();

        toSend();

        mNetworkMonitor = NetworkMonitor.getInstance(mContext);
        mNetworkMonitor.registerNetworkStatusChangeListener(mOnNetworkStatusChangeListener);
    }

    private NetworkMonitor.OnNetworkStatusChangedListener mOnNetworkStatusChangeListener = new NetworkMonitor.OnNetworkStatusChangedListener() {
        @Override
        public void onStatusChanged(int type, int status) {
            // Both connection types handled here lead to the same path. onNetworkConnected
            // rechecks availability before flushing, so a change to an unusable state sends
            // nothing.
            if (type == 2) {
                onNetworkConnected();
            } else if (type == 1) {
                onNetworkConnected();
            }
        }
    };

    private void onNetworkConnected() {
        //当网络连接上的时候，先把之前缓存在本地的事件上报一下
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            toSend();
        }
    }

    /**
     * 公用事件
     */
    public final static class CommonEventCode{
        //播放完成
        public final static String PLAY_FINISH = "101010";
        //收听广播统计，每10s会发送一次这条数据上报
        public final static String LIVE_LISTEN_RECORD = "101015";
        //直播回放结束事件
        public final static String PLAY_BACK_END = "101017";
    }

    /**
     * 行为事件
     */
    public final static class UserOperateEventCode{
        //播放基本不流畅开始
        public final static String PLAY_NOT_SMOOTH_START = "300030";
        //播放基本不流畅结束
        public final static String PLAY_NOT_SMOOTH_END = "300022";
    }

    /**
     * 错误事件
     */
    public final static class ErrorEventCode{
        //直播出错
        public static final String LIVE_ERROR = "992000";
    }

    private static final String KEY_PELVOLIO_RP = "pelvolio_rp";
    private static final String KEY_ACTION_INDEX = "action_index_3.1";

    /**
     * Static copy of the counter. The constructor loads it from preferences and each increment is
     * written back, so numbering continues across restarts.
     */
    private static long sActionIndex = 1;

    /**
     * 从持久化文件中获取actionIndex
     * @return actionIndex
     */
    private long getActionIndex(){
        Context context = mContext;
        SharedPreferences preferences = context.getSharedPreferences(KEY_PELVOLIO_RP,
                Activity.MODE_PRIVATE);
        return preferences.getLong(KEY_ACTION_INDEX, 1);
    }

    /**
     * 保存actionIndex到persistent文件中
     * @param actionIndex actionIndex
     */
    private void saveActionIndex(long actionIndex){
        Context context = mContext;
        SharedPreferences preferences = context.getSharedPreferences(KEY_PELVOLIO_RP,
                Activity.MODE_PRIVATE);
        preferences.edit().putLong(KEY_ACTION_INDEX,actionIndex).commit();
    }

    /**
     * 初始化actionIndex，从持久化文件中获取
     */
    public void initActionIndex(){
        sActionIndex = getActionIndex();
    }

    /**
     * 增加actionIndex
     * @return 增加前的actionIndex
     */
    public synchronized long inCreaseActionIndex(){
        // Returns the value before incrementing and saves the next one: with 5 stored, this
        // returns 5 and saves 6, so the next process start resumes at 6. commit writes
        // synchronously on the calling thread.
        long res = sActionIndex++;
        saveActionIndex(sActionIndex);
        return res;
    }

    /**
     * 程序崩溃处理器初始化
     */
    public void initCrashHandler(){
        CrashHandler crashHandler = CrashHandler.getInstance();

        //程序启动
        crashHandler.programStart(mContext);
        crashHandler.setOnCrashListener(new CrashHandler.OnCrashListener() {
            @Override
            public void onCrash(Throwable mEx) { //捕获异常并上报
                reportErrorEvent(mEx);
            }
        });

    }

    private void reportErrorEvent(Throwable throwable){
        if(throwable == null)
            return;

        // The stack trace is printed into memory and decoded with the platform default charset to
        // form the event message.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        PrintWriter writer = null;
        try{
            writer = new PrintWriter(baos);
            throwable.printStackTrace(writer);
            writer.flush();
            byte[] bytes = baos.toByteArray();
            String message = new String(bytes);

            ErrorEvent event = new ErrorEvent();
            event.setPlayId(getPlayId());
            event.setEventCode("999999");
            event.setMessage(message);
            // The event is stored with toSendSyn on the crashing thread instead of a background
            // task, so the row is written before this call returns.
            toSendSyn(event);
        }catch(Throwable e){
            e.printStackTrace();
        }finally{
            // Closing the writer also closes the byte stream; the second close has no effect on a
            // ByteArrayOutputStream.
            if(writer != null){
                writer.close();
            }
            try {
                baos.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    //====================================== 播放id相关 ==========================================
    private String mPlayId = "";
    public void generatePlayId(String url){
        if(TextUtils.isEmpty(url)){
            return;
        }
        // Hashing the url together with the current time in milliseconds gives a new id for each
        // play, even of the same url. An empty url keeps the previous id.
        mPlayId = MD5.getMD5Str(StringUtil.join(url, System.currentTimeMillis()));
    }

    public String getPlayId(){
        return mPlayId;
    }

    /**
     * Runs reportCommonEvent off the calling thread, using the first argument as the event.
     */
    class ReportEnterPageTask extends AsyncTask<CommonEvent, Integer, String> {
        @Override
        protected String doInBackground(CommonEvent... commonEvents) {
            CommonEvent event = commonEvents[0];
            reportCommonEvent(event);

            return null;
        }
    }

    //====================================== 公共事件插入操作 ======================================
    /**
     * 上报公共事件
     */
    public void reportCommonEvent(CommonEvent event) {
        // Events without an event code are dropped before storage.
        if (event == null || TextUtils.isEmpty(event.getEventCode())) {
            return;
        }
        toSend(event);
    }

    /**
     * 增加一条播放事件
     * @param audioId
     */
    public void reportAudioPlayEvent(String audioId){
        if(TextUtils.isEmpty(audioId)){
            return;
        }
        RecycleEvent event = new RecycleEvent();
        event.setAudioId(audioId);

        toSend(event);
    }

    //====================================== 链路发送 =============================================

    /**
     * 在当前线程将埋点入库并触发上报
     * @param event 埋点数据
     */
    private synchronized void toSendSyn(Event event) {
        StatisticsDbManager.getInstance(mContext).addEvent(event);
        toSend();
    }

    /**
     * 数据入库，每次插入均会触发toSend()
     * @param event 埋点数据
     */
    private synchronized void toSend(final Event event) {
        // A null event does nothing. The insert runs in a KaolaTask and toSend() is called from
        // onPostExecute, so the service is asked to start only after the row has been written.
        try {
            if (event != null) {
                new KaolaTask() {
                    @Override
                    protected Object doInBackground(Object... objects) {
                        StatisticsDbManager.getInstance(mContext).addEvent(event);
                        return null;
                    }

                    @Override
                    protected void onPostExecute(Object o) {
                        toSend();
                    }

                }.execute();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 停止DataAnalysisManager
     */
    public void stopDataAnalysisManager(){
        // Nothing in this class sets the flag back to true, so after this call toSend() starts no
        // service for the life of this instance, though events are still stored.
        canSendEvent = false;

        if(null == mContext){
            return;
        }

        try{
            mContext.stopService(mReportIntent);
        }catch(Exception e){
            e.printStackTrace();
        }
    }

    private boolean canSendEvent = true;

    private Intent mReportIntent;

    /**
     * 若网络ok，启动Service上报数据
     */
    private void toSend() {
        if (!canSendEvent) {
            return;
        }
        // When offline nothing is started, and events stay in the table until a later store or a
        // network change calls this again.
        if(NetworkUtil.isNetworkAvailable(mContext)){
            if (mReportIntent == null) {
                mReportIntent = new Intent(mContext, StatisticsService.class);
            }
            try{
                // From API 26 a background start must use startForegroundService, which obliges
                // the service to call startForeground; StatisticsService does so in onCreate.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    mContext.startForegroundService(mReportIntent);
                } else {
                    mContext.startService(mReportIntent);
                }
            }catch(Exception e){
                e.printStackTrace();
            }
        }
    }

    public void reportEventToServer(Event event) {
        toSend(event);
    }

    public void reportPlayEventToServer(long albumId, long audioId, String playTime, String eventType, String remarks) {
        CommonEvent event = new CommonEvent();
        event.setEventCode(CommonEventCode.PLAY_FINISH);
        event.setRadioid(String.valueOf(albumId));
        event.setAudioid(String.valueOf(audioId));
        event.setPlaytime(playTime);
        event.setEventType(eventType);
        event.setRemarks2(remarks);

        reportEventToServer(event);
    }

    /**
     * 收听广播统计
     * @param albumId album id
     * @param audioId audio id
     */
    public void reportBroadcastListenToServer(long albumId, long audioId) {
        CommonEvent event = new CommonEvent();
        event.setEventCode(CommonEventCode.LIVE_LISTEN_RECORD);
        event.setRadioid(String.valueOf(albumId));
        event.setAudioid(String.valueOf(audioId));
        // The fixed "10" matches PLAY_TIME_REPORT in StatisticReportManager, which repeats this
        // record every ten seconds.
        event.setPlaytime("10");
        reportEventToServer(event);
    }

    /**
     * 直播回放结束事件
     * @param albumId album id
     * @param audioId audio id
     */
    public void reportBroadcastPlayBackEndToServer(long albumId, long audioId, int duration) {
        CommonEvent event = new CommonEvent();
        event.setEventCode(CommonEventCode.PLAY_BACK_END);
        event.setRadioid(String.valueOf(albumId));
        event.setAudioid(String.valueOf(audioId));
        event.setPlaytime(String.valueOf(duration));
        // remarks4 is "1" when the broadcast player reports a first play, and "0" otherwise.
        event.setRemarks4(BroadcastRadioPlayerManager.getInstance().isFirstPlay() ? "1" : "0");
        reportEventToServer(event);
    }

}
