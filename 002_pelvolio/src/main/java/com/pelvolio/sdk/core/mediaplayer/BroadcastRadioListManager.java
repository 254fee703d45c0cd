/*
 * Keeps the program schedule of one broadcast radio station as two collections aligned by index: a
 * map from list position to the raw BroadcastRadioPlayItem, and a list of PlayItem entries for
 * display and playback. playBroadcastRadio loads the schedule and picks the living program as
 * mCurPosition. initLivingProgram fetches that program's detail and records its finish time, and
 * the countdown thread then calls countDownTime once per tick. When the living program ended 10 to
 * 11 seconds earlier by the estimated server clock, its entry switches to the replay URL and the
 * next program is loaded and started. Three listener groups receive list changes, per-program
 * updates with countdown text, and ready-item notices.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.dao.BroadcastDao;
import com.pelvolio.sdk.core.modle.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.util.CountDownThread;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.TimeUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 管理直播节目列表，负责电台直播节目单管理，回放电台单个节目管理
 */
public class BroadcastRadioListManager implements CountDownThread.OnCountDownIntegerListener {
    private static final String TAG = BroadcastRadioListManager.class.getSimpleName();
    /**
     * Keyed by list position, not by audio id, so after a load key i pairs with
     * mBroadcastArrayList.get(i).
     */
    private ConcurrentHashMap<Integer, BroadcastRadioPlayItem> mBroadcastList = new ConcurrentHashMap<Integer, BroadcastRadioPlayItem>();
    private ArrayList<PlayItem> mBroadcastArrayList = new ArrayList<PlayItem>();
    /**
     * One index shared by both collections; next and previous set it to -1 when the network is
     * down, so readers must range-check it.
     */
    private int mCurPosition;
    /**
     * Created lazily by startCountDown and then reused; it reports its ticks to countDownTime.
     */
    private CountDownThread mCountDownThread;

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();
    /**
     * These receive per-program updates and countdown text; an index of -1 in onProgramUpdated
     * means no program is available.
     */
    private ArrayList<OnBroadcastRadioListChangedListener> mOnBroadcastRadioChangedListeners = new ArrayList<OnBroadcastRadioListChangedListener>();
    /**
     * Unlike the other two groups, duplicates are not filtered here, so a listener added twice is
     * notified twice.
     */
    private ArrayList<OnPlayItemInfoListener> mOnPlayItemInfoListeners = new ArrayList<>();

    private BroadcastRadioListManager() {
    }

    /**
     * 为了支持java 多线程的单例模式
     */
    static class BROADCAST_RADIO_LIST_MANAGER_CLASS {
        private BROADCAST_RADIO_LIST_MANAGER_CLASS() {
        }

        /**
         * Holder idiom: the JVM initializes this class, and with it the single instance, on the
         * first getInstance call, and class initialization is thread-safe.
         */
        private static final BroadcastRadioListManager BROADCAST_RADIO_LIST_MANAGER_INSTANCE = new BroadcastRadioListManager();
    }

    public static BroadcastRadioListManager getInstance() {
        return BROADCAST_RADIO_LIST_MANAGER_CLASS.BROADCAST_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * 注册播放列表变化监听
     *
     * @param listener 播放列表变化监听接口实例
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            return;
        }
        mIPlayerListChangedListener.add(listener);
    }

    /**
     * 注销播放列表变化监听
     *
     * @param listener 播放列表变化监听接口实例
     */
    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            mIPlayerListChangedListener.remove(listener);
        }
    }

    /**
     * 通知播放列表变化
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        ArrayList<PlayItem> list = getPlayList();
        // Iterates a copy so a listener may unregister itself inside its callback without
        // disturbing the loop; every listener receives the same live list object, not a snapshot.
        ArrayList<IPlayerListChangedListener> cloneList = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();

        int len = cloneList.size();
        for (int i = 0; i < len; i++) {
            IPlayerListChangedListener listener = cloneList.get(i);
            if (listener != null) {
                listener.onPlayerListChanged(list);
            }
        }
    }

    /**
     * Estimated current server time, recomputed on each tick as the countdown start time plus the
     * tick count times 1000.
     */
    private long mRealTimeStamp;

    /**
     * 获取当前播放节目所在的index
     *
     * @return 当前播放节目的index
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 设置当前播放的节目在节目列表中的index
     *
     * @param curPii 当前节目的{@link PlayItem}对象
     */
    public void setCurPlayItemIndex(PlayItem curPii) {
        if (curPii == null) {
            return;
        }
        ArrayList<PlayItem> list = getPlayList();
        int len = list.size();
        // Takes the first entry with the same audio id; if none matches, mCurPosition keeps its
        // old value.
        for (int i = 0; i < len; i++) {
            PlayItem pi = list.get(i);
            if (pi != null && curPii.getAudioId() == pi.getAudioId()) {
                mCurPosition = i;
                break;
            }
        }
    }

    /**
     * 获取当前播放的节目对象，返回为{@link BroadcastRadioPlayItem}
     *
     * @return 当前播放的节目对象
     */
    public BroadcastRadioPlayItem getCurRadioItem() {
        int len = mBroadcastList.size();
        // A position past the map size has no entry; a negative position matches no key, so the
        // map returns null for it as well.
        if (mCurPosition >= len) {
            return null;
        }
        BroadcastRadioPlayItem broadcastRadioPlayItem = mBroadcastList.get(mCurPosition);
        return broadcastRadioPlayItem;
    }

    /**
     * 获取列表的展示对象{@link PlayItem}
     *
     * @return 返回列表
     */
    public ArrayList<PlayItem> getPlayList() {
        return mBroadcastArrayList;
    }

    /**
     * 获取当前播放的节目
     *
     * @return 当前播放的节目
     */
    public PlayItem getCurPlayItem() {
        int len = mBroadcastArrayList.size();
        if (mCurPosition >= len || mCurPosition < 0) {
            return null;
        }
        PlayItem playItem = mBroadcastArrayList.get(mCurPosition);
        return playItem;
    }

    /**
     * 清除当前播放列表
     */
    void clearPlayList() {
        // Resets the position to the first slot and notifies list listeners, who then receive the
        // now empty list.
        mBroadcastList.clear();
        mBroadcastArrayList.clear();
        mCurPosition = 0;
        notifyPlayerListChanged();
    }

    /**
     * 获取广播电台直播节目
     *
     * @param dataid 当前直播的音频id
     */
    void playBroadcastRadio(long dataid, final OnPlayItemInfoListener onPlayItemInfoListener) {
        BroadcastDao broadcastDao = new BroadcastDao(TAG);
        broadcastDao.getBroadcastProgramList(dataid, null, new JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>>() {
            @Override
            public void onResult(Object commonDataResponse) {
                // Any response other than an ArrayList, including null, counts as no schedule and
                // is reported as unavailable.
                if (commonDataResponse instanceof ArrayList) {
                    @SuppressWarnings("unchecked")
                    ArrayList<BroadcastRadioPlayItem> list = (ArrayList<BroadcastRadioPlayItem>) commonDataResponse;
                    int len = list.size();
                    // Both collections are cleared before refilling, so entries beyond the new
                    // length left from an earlier schedule do not linger.
                    if (mBroadcastList.size() > 0) {
                        mBroadcastList.clear();
                    }
                    if (mBroadcastArrayList.size() > 0) {
                        mBroadcastArrayList.clear();
                    }
                    PlayItem readyPlayItem = null;
                    for (int i = 0; i < len; i++) {
                        BroadcastRadioPlayItem record = list.get(i);

                        mBroadcastList.put(i, record);

                        boolean isLiving = record.isLiving();

                        PlayItem playItem = PlayItem.translateToPlayItem(record, isLiving, null);
                        mBroadcastArrayList.add(playItem);

                        // If several records report living, the last one wins; living flags false,
                        // true, false give mCurPosition 1. With none living, mCurPosition keeps
                        // its previous value.
                        if (isLiving) {
                            readyPlayItem = playItem;
                            mCurPosition = i;
                        }
                    }

                    // Without a caller listener only the list is refreshed; the living program's
                    // detail is not fetched and no finish time is set.
                    if (onPlayItemInfoListener == null) {
                        notifyPlayerListChanged();
                        return;
                    }

                    if (readyPlayItem != null) {
                        // The detail fetch is started with no callback of its own, and the caller
                        // learns readiness from onPlayItemReady on the next line, regardless of
                        // how the fetch turns out.
                        initLivingProgram(mCurPosition, null);
                        onPlayItemInfoListener.onPlayItemReady(readyPlayItem);
                    } else {
                        onPlayItemInfoListener.onPlayItemUnavailable();
                    }

                    notifyPlayerListChanged();
                } else {
                    if (onPlayItemInfoListener != null) {
                        onPlayItemInfoListener.onPlayItemUnavailable();
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
            }
        });
    }

    /**
     * 获取下一个节目
     */
    void getNextPlayItem(final OnPlayItemInfoListener onPlayItemInfoListener) {
        // With no network the position becomes -1 and onProgramUpdated(-1) marks the schedule
        // unavailable; the next call made with a network then increments from -1 to 0.
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }

        mCurPosition++;

        int length = mBroadcastArrayList.size();
        // Clamps at the last entry: with 3 programs at position 2 the increment gives 3, which is
        // reset to 2 and reported unavailable. An empty list clamps to -1.
        if (mCurPosition >= length) {
            mCurPosition = length - 1;
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem playItem = mBroadcastArrayList.get(mCurPosition);
        if (playItem == null) {
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        if (onPlayItemInfoListener != null) {
            onPlayItemInfoListener.onPlayItemReady(playItem);
        }
    }

    /**
     * 获取上一个节目
     */
    void getPrePlayItem(final OnPlayItemInfoListener onPlayItemInfoListener) {
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }

        mCurPosition--;
        // Stepping back from 0 clamps to 0 and reports unavailable; from -1 after an offline call
        // the decrement gives -2, which also clamps to 0.
        if (mCurPosition < 0) {
            mCurPosition = 0;
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        // Catches positions past the end of the list, such as a list emptied since the position
        // was last set.
        if (!(mBroadcastArrayList.size() > mCurPosition && mCurPosition >= 0)) {
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem playItem = mBroadcastArrayList.get(mCurPosition);
        if (playItem == null) {
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }

        if (onPlayItemInfoListener != null) {
            onPlayItemInfoListener.onPlayItemReady(playItem);
        }
    }

    /**
     * 更新当前music实体
     *
     * @param broadcastRadioPlayItem 当前播放的{@link BroadcastRadioPlayItem}对象
     * @param realPlayItem           当前音频
     */
    private void updateProgram(BroadcastRadioPlayItem broadcastRadioPlayItem, BroadcastRadioPlayItem realPlayItem) {
        // Copies the fetched detail onto the stored schedule record; the presenter list moves from
        // getComperes to setHost.
        if(realPlayItem == null || broadcastRadioPlayItem == null) {
            return;
        }
        realPlayItem.setProgramId(broadcastRadioPlayItem.getProgramId());
        realPlayItem.setNextProgramId(broadcastRadioPlayItem.getNextProgramId());
        realPlayItem.setPreProgramId(broadcastRadioPlayItem.getPreProgramId());
        realPlayItem.setBackLiveUrl(broadcastRadioPlayItem.getBackLiveUrl());
        realPlayItem.setBroadcastDesc(broadcastRadioPlayItem.getBroadcastDesc());
        realPlayItem.setBeginTime(broadcastRadioPlayItem.getBeginTime());
        realPlayItem.setDesc(broadcastRadioPlayItem.getDesc());
        realPlayItem.setEndTime(broadcastRadioPlayItem.getEndTime());
        realPlayItem.setFinishTime(broadcastRadioPlayItem.getFinishTime());
        realPlayItem.setStartTime(broadcastRadioPlayItem.getStartTime());
        realPlayItem.setStatus(broadcastRadioPlayItem.getStatus());
        realPlayItem.setHost(broadcastRadioPlayItem.getComperes());
        realPlayItem.setTitle(broadcastRadioPlayItem.getTitle());
    }

    /**
     * 添加当前播放节目信息变化监听
     *
     * @param listener 播放信息变化监听接口实例
     */
    public void addOnPlayItemInfoListener(OnPlayItemInfoListener listener) {
        mOnPlayItemInfoListeners.add(listener);
    }

    /**
     * 移除当前播放节目信息变化监听接口实例
     *
     * @param listener 播放信息变化监听接口实例
     */
    public void removeOnPlayItemInfoListener(OnPlayItemInfoListener listener) {
        mOnPlayItemInfoListeners.remove(listener);
    }

    /**
     * 通知当前播放信息变化
     */
    private void notifyPlayItemInfoChanged() {
        // Sends the current item to each listener; when the current position is out of range, no
        // listener is called.
        for (OnPlayItemInfoListener listener : mOnPlayItemInfoListeners) {
            if (getCurPlayItem() != null) {
                listener.onPlayItemReady(getCurPlayItem());
            }
        }
    }

    /**
     * 添加播放变化监听
     *
     * @param listener 播放变化监听接口实例
     */
    public void addOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener listener) {
        if (mOnBroadcastRadioChangedListeners.contains(listener)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.add(listener);
    }

    /**
     * 移除播放变化监听
     *
     * @param listener 播放变化监听接口实例
     */
    public void removeOnPlayingRadioChangedListener(OnBroadcastRadioListChangedListener listener) {
        if (!mOnBroadcastRadioChangedListeners.contains(listener)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.remove(listener);
    }

    /**
     * 通知节目更新
     *
     * @param index 更新的节目索引，-1 表示不可用
     */
    private void notifyPlayItemUpdated(int index) {
        // Copied so listeners may remove themselves during onProgramUpdated.
        ArrayList<OnBroadcastRadioListChangedListener> cloneList = (ArrayList<OnBroadcastRadioListChangedListener>) (mOnBroadcastRadioChangedListeners)
                .clone();
        int len = cloneList.size();
        for (int i = 0; i < len; i++) {
            OnBroadcastRadioListChangedListener listener = cloneList.get(i);
            if (listener != null) {
                listener.onProgramUpdated(index);
            }
        }
    }

    /**
     * 根据当前的回调更新当前播放的 每个节目的播放进度
     *
     * @param time 当前计算的播放时间
     */
    private void notifyLivingCountDown(String time) {
        // Called once per tick with the formatted estimated server time.
        int len = mOnBroadcastRadioChangedListeners.size();
        for (int i = 0; i < len; i++) {
            OnBroadcastRadioListChangedListener listener = mOnBroadcastRadioChangedListeners.get(i);
            if (listener != null) {
                listener.onLivingCountDown(time);
            }
        }
    }

    /**
     * 初始化数据
     *
     * @param position 播放列表开始时候的索引
     * @param generalCallback 回调接口
     */
    void initLivingProgram(final int position, final GeneralCallback<Boolean> generalCallback) {
        // Out-of-range positions, such as the one after the last program when the schedule runs
        // out, report false without making any request.
        if (!(mBroadcastArrayList.size() > position && position >= 0)) {
            if (generalCallback != null)
                generalCallback.onResult(false);
            return;
        }

        final BroadcastDao dao = new BroadcastDao(TAG);
        PlayItem playItem = mBroadcastArrayList.get(position);
        if (playItem == null) {
            if (generalCallback != null)
                generalCallback.onResult(false);
            return;
        }
        try {
            dao.getBroadcastProgramDetail(String.valueOf(playItem.getAudioId()), new JsonResultCallback() {
                @Override
                public void onResult(Object response) {
                    // The server time from this DAO becomes the countdown's base, and later ticks
                    // add whole seconds to it.
                    String date = dao.getServerTime();
                    long time = Long.parseLong(date);
                    // The start time is set before the finish check, so even a refused load moves
                    // the countdown base to this server time.
                    mCountDownStartTime = time;
                    //  如果 当前计时时间 小于或等于 当前播放的流的finishTime时
                    if (mFinishTime > 0 && time <= mFinishTime) {
                        // Reached while mFinishTime, the finish of the program loaded last, has
                        // not yet passed by server time; the new detail is discarded. A zero
                        // mFinishTime after stopCountDown skips this check.
                        if (generalCallback != null) {
                            generalCallback.onResult(false);
                        }
                        return;
                    }
                    // Any other response type ends here without calling generalCallback.
                    if (response instanceof BroadcastRadioPlayItem) {
                        BroadcastRadioPlayItem programDetailList = (BroadcastRadioPlayItem) response;
                        BroadcastRadioPlayItem tempItem = mBroadcastList.get(position);
                        PlayItem playItem = mBroadcastArrayList.get(position);
                        // The existing list entry is passed in with the living flag set, and the
                        // detail is merged before listeners are notified so they see the new
                        // fields.
                        PlayItem.translateToPlayItem(tempItem, true, playItem);

                        updateProgram(programDetailList, tempItem);
                        notifyPlayItemUpdated(position);
                        notifyPlayItemInfoChanged();
                        // Set last; countDownTime does nothing while this is 0.
                        mFinishTime = programDetailList.getFinishTime();
                        if (generalCallback != null) {
                            generalCallback.onResult(true);
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    notifyPlayItemUpdated(-1);
                    if (generalCallback != null) {
                        generalCallback.onResult(false);
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private long mCountDownStartTime;
    private long mFinishTime;

    /**
     * 计时回调
     *
     * @param downTimeInteger 每隔一秒的返回值
     */
    @Override
    public void countDownTime(int downTimeInteger) {
        // A zero finish time means no living program has been loaded since the last stop, so the
        // tick is ignored.
        if (mFinishTime == 0) {
            return;
        }

        BroadcastRadioPlayItem programData = mBroadcastList.get(mCurPosition);
        if (programData == null) {
            return;
        }
        // Only a record with status 1 and a known finish time is tracked; once the switch below
        // sets status 2, later ticks return here until the next program loads.
        if (!(programData.getStatus() == 1 && programData.getFinishTime() > 0)) {
            return;
        }

        mRealTimeStamp = mCountDownStartTime + downTimeInteger * 1000;
        // Example in milliseconds: start time 1,000,000, tick 25 and finish 1,014,500 give a real
        // time of 1,025,000 and a difference of 10,500, inside the window, so the switch runs; at
        // tick 24 the difference is 9,500 and only the countdown text is sent.
        long differenceTime = (int) (mRealTimeStamp - mFinishTime);
        // 直播结束 10~11 秒后切换为回放流，并准备下一个节目
        if (differenceTime <= 11 * 1000 && differenceTime >= 10 * 1000) {
            PlayItem playItem = getCurPlayItem();
            // Switches the current entry from the live stream to its replay URL, with status 2.
            playItem.setIsLivingUrl(false);
            playItem.setStatus(2);
            playItem.setPlayUrl(programData.getBackLiveUrl());

            programData.setStatus(2);
            initLivingProgram(mCurPosition + 1, new GeneralCallback<Boolean>() {
                @Override
                public void onResult(Boolean isSuccess) {
                    // The position advances whether or not the next program loaded.
                    mCurPosition++;
                    // stopCountDown zeroes mFinishTime, which initLivingProgram has just set for
                    // the new program, so the value is saved and restored around the stop.
                    long finishTime = mFinishTime;
                    stopCountDown();
                    mFinishTime = finishTime;
                    BroadcastRadioPlayerManager instance = BroadcastRadioPlayerManager.getInstance();
                    if (isSuccess && !instance.isReset()) {
                        instance.start();
                        // Ticks restart from 0 because the detail callback has already reset the
                        // start time to the new server time.
                        mCountDownThread.startCountDown(0);
                        mCountDownThread.setOnCountDownIntegerListener(BroadcastRadioListManager.this);
                    }
                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onException(Throwable e) {

                }
            });
        } else {
            // Outside the window, the estimated server time, formatted by TimeUtil, goes to the
            // countdown listeners.
            notifyLivingCountDown(TimeUtil.getCurrDate(mRealTimeStamp));
        }
    }

    /**
     * 开始计时
     */
    void startCountDown() {
        if (mCountDownThread == null) {
            mCountDownThread = new CountDownThread();
            mCountDownThread.removeDownThread();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.setLessenState(false);
        }
        BroadcastRadioPlayItem broadcastRadioPlayItem = mBroadcastList.get(mCurPosition);
        // With no record at the current position, counting is stopped instead of started.
        if (null == broadcastRadioPlayItem) {
            stopCountDown();
            return;
        }

        // Stopping first also zeroes mFinishTime, so ticks are ignored until initLivingProgram
        // records the finish time of the loaded program.
        stopCountDown();
        mCountDownThread.setOnCountDownIntegerListener(this);
        mCountDownThread.startCountDown(0);
    }

    /**
     * 停止倒计时任务
     */
    void stopCountDown() {
        // Clearing the finish time disables countDownTime and the finish check in
        // initLivingProgram.
        mFinishTime = 0;
        if (mCountDownThread != null) {
            mCountDownThread.removeDownThread();
            mCountDownThread.stopCountDown();
        }
    }
}
