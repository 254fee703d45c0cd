/*
 * Keeps one broadcast station's program schedule in two parallel collections that share the index
 * mCurPosition. The collections are raw program items keyed by position and PlayItems converted
 * from them. playBroadcastRadio loads the schedule and makes the last living entry current.
 * initLivingProgram refreshes one entry from the server, moves the index to it and records its
 * finish time. While the countdown runs, countDownTime turns each tick into a server-based
 * timestamp and reports it; 10–11 seconds after the current program's finish time it marks that
 * program as playback and advances to the next one. Stepping next or previous, or losing the
 * network, moves the index and notifies listeners.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.content.Context;

import com.pelvolio.sdk.core.dao.BroadcastDao;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.CountDownThread;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.TimeUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.concurrent.ConcurrentHashMap;

public class BroadcastRadioListManager implements CountDownThread.OnCountDownIntegerListener {

    private static final String TAG = BroadcastRadioListManager.class.getSimpleName();
    /**
     * Raw program items keyed by their position in the server list, so the same mCurPosition
     * addresses this map and mBroadcastArrayList.
     */
    private ConcurrentHashMap<Integer, BroadcastRadioPlayItem> mBroadcastList = new ConcurrentHashMap<>();
    /**
     * PlayItems built from the map entries in the same order; getPlayList returns this list itself
     * and list listeners receive it.
     */
    private ArrayList<PlayItem> mBroadcastArrayList = new ArrayList<>();
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();
    /**
     * Set to -1 when the network is lost; next/previous stepping clamps it back into 0..size-1.
     */
    private int mCurPosition;
    private CountDownThread mCountDownThread;
    /**
     * Server time in ms, taken from the detail response in initLivingProgram; countdown seconds
     * are added to it.
     */
    private long mCountDownStartTime;
    private ArrayList<OnBroadcastRadioListChangedListener> mOnBroadcastRadioChangedListeners = new ArrayList<>();
    private ArrayList<OnPlayItemInfoListener> mOnPlayItemInfoListeners = new ArrayList<>();
    private long mRealTimeStamp;
    /**
     * Finish time of the tracked live program; 0 disables countDownTime. Only a successful
     * initLivingProgram sets it, and stopCountDown zeroes it.
     */
    private long mFinishTime;

    private BroadcastRadioListManager() {
    }

    /**
     * Holder class: the single instance is created by class initialization the first time
     * getInstance reads it.
     */
    static class BROADCAST_RADIO_LIST_MANAGER_CLASS {
        private BROADCAST_RADIO_LIST_MANAGER_CLASS() {
        }

        private static final BroadcastRadioListManager BROADCAST_RADIO_LIST_MANAGER_INSTANCE = new BroadcastRadioListManager();
    }

    public static BroadcastRadioListManager getInstance() {
        return BROADCAST_RADIO_LIST_MANAGER_CLASS.BROADCAST_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * A listener already registered is ignored, so each one is called once per change.
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            return;
        }
        mIPlayerListChangedListener.add(listener);
    }

    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            mIPlayerListChangedListener.remove(listener);
        }
    }

    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        ArrayList<PlayItem> playItemArrayList = getPlayList();
        // Loops over a clone so that a listener registering or unregistering during its callback
        // does not disturb the loop; each listener gets the live list, not a copy.
        ArrayList<IPlayerListChangedListener> iPlayerStateListenerTmp = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        final int size = iPlayerStateListenerTmp.size();
        for (int i = 0; i < size; i++) {
            IPlayerListChangedListener iPlayerListChangedListener = iPlayerStateListenerTmp.get(i);
            if (iPlayerListChangedListener != null) {
                iPlayerListChangedListener.onPlayerListChanged(playItemArrayList);
            }
        }
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Matches by audio id and the first match wins; if nothing matches, mCurPosition keeps its old
     * value.
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        if (playItem == null) {
            return;
        }
        ArrayList<PlayItem> playItemArrayList = getPlayList();
        int size = playItemArrayList.size();
        for (int i = 0; i < size; i++) {
            PlayItem curItem = playItemArrayList.get(i);
            if (curItem != null) {
                if (playItem.getAudioId() == curItem.getAudioId()) {
                    mCurPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * Only the upper bound is checked here; after network loss the index is -1, there is no key -1
     * in the map, and the lookup returns null.
     */
    public BroadcastRadioPlayItem getCurRadioItem() {
        int size = mBroadcastList.size();
        if (mCurPosition >= size) {
            return null;
        }
        return mBroadcastList.get(mCurPosition);
    }

    public ArrayList<PlayItem> getPlayList() {
        return mBroadcastArrayList;
    }

    public PlayItem getCurPlayItem() {
        int size = mBroadcastArrayList.size();
        if (mCurPosition >= size || mCurPosition < 0) {
            return null;
        }
        return mBroadcastArrayList.get(mCurPosition);
    }

    /**
     * Linear scan that returns the first item with the given audio id, or null.
     */
    public PlayItem getPlayItemByAudioId(long audioId) {
        if (mBroadcastArrayList == null || mBroadcastArrayList.size() == 0) {
            return null;
        }
        int size = mBroadcastArrayList.size();
        for (int i = 0; i < size; i++) {
            PlayItem item = mBroadcastArrayList.get(i);
            if (item != null && item.getAudioId() == audioId) {
                return item;
            }
        }
        return null;
    }

    /**
     * 清空播放列表
     */
    void clearPlayList() {
        // Resets the index to 0 and publishes the now-empty list to list listeners.
        mBroadcastList.clear();
        mBroadcastArrayList.clear();
        mCurPosition = 0;
        notifyPlayerListChanged();
    }

    /**
     * 播放节目
     *
     * @param broadcastId 节目id
     */
    void playBroadcastRadio(final long broadcastId, final OnPlayItemInfoListener onPlayItemInfoListener) {
        BroadcastDao broadcastDao = new BroadcastDao(TAG);
        broadcastDao.getBroadcastProgramList(broadcastId, null, new JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>>() {

            @Override
            public void onResult(Object obj) {
                // A result that is not a list, or an empty list, falls back to obtainDetailPlay,
                // which reports a single station item instead of a schedule.
                if (obj instanceof ArrayList) {
                    ArrayList<BroadcastRadioPlayItem> broadcastRadioPlayItems = (ArrayList<BroadcastRadioPlayItem>) obj;
                    int size = broadcastRadioPlayItems.size();
                    if (size == 0) {
                        obtainDetailPlay(broadcastId, onPlayItemInfoListener);
                        return;
                    }
                    // Both collections are emptied before refilling so that map keys and list
                    // positions stay aligned with the new response.
                    if (mBroadcastList.size() > 0) {
                        mBroadcastList.clear();
                    }
                    if (mBroadcastArrayList.size() > 0) {
                        mBroadcastArrayList.clear();
                    }
                    PlayItem playItem = null;
                    // Example: entries [ended, living, upcoming] give mCurPosition 1 and the
                    // second PlayItem; if several entries are living, the last one wins.
                    for (int i = 0; i < size; i++) {
                        BroadcastRadioPlayItem broadcastRadioPlayItem = broadcastRadioPlayItems.get(i);
                        mBroadcastList.put(i, broadcastRadioPlayItem);
                        boolean isLiving = broadcastRadioPlayItem.isLiving();
                        PlayItem playItemTmp = PlayItem.translateToPlayItem(broadcastRadioPlayItem,
                                isLiving, null);
                        mBroadcastArrayList.add(playItemTmp);
                        if (isLiving) {
                            mCurPosition = i;
                            playItem = playItemTmp;
                        }
                    }
                    // With no listener, the list is only stored and published, and
                    // initLivingProgram is not called.
                    if (onPlayItemInfoListener == null) {
                        notifyPlayerListChanged();
                        return;
                    }
                    if (playItem != null) {
                        // Refreshes the current entry with no callback, before the listener
                        // receives the item built from the schedule data.
                        initLivingProgram(mCurPosition, null);
                        onPlayItemInfoListener.onPlayItemReady(playItem);
                    } else {
                        // When no entry is living, the schedule is still stored and published, but
                        // the listener is told that nothing is playable.
                        onPlayItemInfoListener.onPlayItemUnavailable();
                    }
                    notifyPlayerListChanged();
                } else {
                    obtainDetailPlay(broadcastId, onPlayItemInfoListener);
                }
            }

            @Override
            public void onError(int errorCode) {
                if (onPlayItemInfoListener == null) {
                    return;
                }
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
        });
    }

    /**
     * Both this manager's list and PlayerListManager's list are emptied before the single detail
     * item is reported; a result of any other type produces no callback.
     */
    private void obtainDetailPlay(long id, final OnPlayItemInfoListener onPlayItemInfoListener) {
        BroadcastDao broadcastDao = new BroadcastDao(TAG);
        broadcastDao.getBroadcastDetail(id, new JsonResultCallback<CommonResponse<BroadcastRadioDetailData>>() {

            @Override
            public void onResult(Object obj) {
                if (obj instanceof BroadcastRadioDetailData) {
                    PlayItem playItem = PlayItem.translateToPlayItem((BroadcastRadioDetailData) obj);
                    BroadcastRadioListManager.getInstance().clearPlayList();
                    PlayerListManager.getInstance().clearPlayList();
                    if (onPlayItemInfoListener != null) {
                        onPlayItemInfoListener.onPlayItemReady(playItem);
                    }
                }
            }

            @Override
            public void onError(int errorCode) {
                if (onPlayItemInfoListener == null) {
                    return;
                }
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
        });
    }

    /**
     * 获取下一个节目
     *
     * @param playItemInfoListener 节目信息回调
     */
    void getNextPlayItem(final OnPlayItemInfoListener playItemInfoListener) {
        // The network check comes before the index moves. When offline the index becomes -1, so
        // getCurPlayItem returns null, and broadcast listeners get onProgramUpdated(-1).
        Context context = KlSdkVehicle.getInstance().getContext();
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(context);
        if (!isNetAvailable) {
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        // Example: size 3 and index 2 become 3, which is clamped back to 2 and reported as
        // unavailable, so the index stays on the last entry.
        mCurPosition++;
        int size = mBroadcastArrayList.size();
        if (mCurPosition >= size) {
            mCurPosition = size - 1;
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem playItem = mBroadcastArrayList.get(mCurPosition);
        if (playItem == null) {
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        if (playItemInfoListener != null) {
            playItemInfoListener.onPlayItemReady(playItem);
        }
    }

    /**
     * 获取上一个节目
     *
     * @param playItemInfoListener 节目信息回调
     */
    void getPrePlayItem(final OnPlayItemInfoListener playItemInfoListener) {
        Context context = KlSdkVehicle.getInstance().getContext();
        boolean isNetAvailable = NetworkUtil.isNetworkAvailable(context);
        if (!isNetAvailable) {
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        // Example: index 0 becomes -1, is reset to 0 and reported as unavailable.
        mCurPosition--;
        if (mCurPosition < 0) {
            mCurPosition = 0;
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        int size = mBroadcastArrayList.size();
        // Catches an index past the end of the list, for example when the list holds fewer entries
        // than the index.
        if (size <= mCurPosition || mCurPosition < 0) {
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem playItem = mBroadcastArrayList.get(mCurPosition);
        if (playItem == null) {
            if (playItemInfoListener != null) {
                playItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        if (playItemInfoListener != null) {
            playItemInfoListener.onPlayItemReady(playItem);
        }
    }

    /**
     * 添加在线节目信息
     *
     * @param onlineRadio   在线数据
     * @param offlineRadio  断网数据
     */
    private void updateProgram(BroadcastRadioPlayItem onlineRadio, BroadcastRadioPlayItem offlineRadio) {
        // Copies the server's fresh schedule fields onto the stored item in place; the host is
        // taken from the online item's comperes.
        if(offlineRadio == null || onlineRadio == null) {
            return;
        }
        offlineRadio.setProgramId(onlineRadio.getProgramId());
        offlineRadio.setNextProgramId(onlineRadio.getNextProgramId());
        offlineRadio.setPreProgramId(onlineRadio.getPreProgramId());
        offlineRadio.setBackLiveUrl(onlineRadio.getBackLiveUrl());
        offlineRadio.setBroadcastDesc(onlineRadio.getBroadcastDesc());
        offlineRadio.setBeginTime(onlineRadio.getBeginTime());
        offlineRadio.setDesc(onlineRadio.getDesc());
        offlineRadio.setEndTime(onlineRadio.getEndTime());
        offlineRadio.setFinishTime(onlineRadio.getFinishTime());
        offlineRadio.setStartTime(onlineRadio.getStartTime());
        offlineRadio.setStatus(onlineRadio.getStatus());
        offlineRadio.setHost(onlineRadio.getComperes());
        offlineRadio.setTitle(onlineRadio.getTitle());
    }

    /**
     * 设置节目信息回调，只会回调可用节目
     *
     * @param onPlayItemInfoListener 节目信息回调
     */
    public void addOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        // Duplicates are not filtered here, so a listener added twice is called twice.
        mOnPlayItemInfoListeners.add(onPlayItemInfoListener);
    }

    /**
     * 移除设置节目信息回调，只会回调可用节目
     *
     * @param onPlayItemInfoListener 节目信息回调
     */
    public void removeOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.remove(onPlayItemInfoListener);
    }

    /**
     * Iterates the live list without a copy, and calls no listener while there is no current item.
     */
    private void notifyPlayItemInfoChanged() {
        for (OnPlayItemInfoListener onPlayItemInfoListener : mOnPlayItemInfoListeners) {
            if(getCurPlayItem() == null) {
                continue;
            }
            onPlayItemInfoListener.onPlayItemReady(getCurPlayItem());
        }
    }

    /**
     * 添加节目信息变更回调，节目更新、倒计时都会回调
     *
     * @param onBroadcastRadioChangedListener 广播变更回调
     */
    public void addOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener
                                                           onBroadcastRadioChangedListener) {
        if (mOnBroadcastRadioChangedListeners.contains(onBroadcastRadioChangedListener)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.add(onBroadcastRadioChangedListener);

    }

    /**
     * 移除节目信息变更回调，节目更新、倒计时都会回调
     *
     * @param onBroadcastRadioChangedListener 广播变更回调
     */
    public void removeOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener
                                                              onBroadcastRadioChangedListener) {
        if (!mOnBroadcastRadioChangedListeners.contains(onBroadcastRadioChangedListener)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.remove(onBroadcastRadioChangedListener);
    }

    private void notifyPlayItemUpdated(int position) {
        // Iterates a clone, as notifyPlayerListChanged does, so listener changes made during a
        // callback do not affect the loop.
        ArrayList<OnBroadcastRadioListChangedListener> iPlayerStateListenerTmp = (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        final int size = iPlayerStateListenerTmp.size();
        for (int i = 0; i < size; i++) {
            OnBroadcastRadioListChangedListener onBroadcastRadioChangedListener = iPlayerStateListenerTmp.get(i);
            if (onBroadcastRadioChangedListener != null) {
                onBroadcastRadioChangedListener.onProgramUpdated(position);
            }
        }
    }

    /**
     * 广播倒计时监听
     *
     * @param second 参数
     */
    @Override
    public void countDownTime(int second) {
        // A zero finish time means no program is tracked, which happens after stopCountDown or
        // before a successful refresh, so the tick is ignored.
        if(mFinishTime == 0) {
            return;
        }
        BroadcastRadioPlayItem broadcastRadioPlayItem = mBroadcastList.get(mCurPosition);
        if(broadcastRadioPlayItem == null) {
            return;
        }
        // Acts only while the stored item's status is 1 and it has a positive finish time.
        if (broadcastRadioPlayItem.getStatus() == 1 && broadcastRadioPlayItem.getFinishTime() > 0) {
            // Example: start 1,000,000 ms and second 30 give a real time of 1,030,000 ms.
            mRealTimeStamp = mCountDownStartTime + second * 1000;
            int timeDiff = (int) (mRealTimeStamp - mFinishTime);
            // A window one second wide, from 10 to 11 s after the finish time, so whole-second
            // ticks match it once. Example: finish 1,000,000 and real time 1,010,000 give a
            // difference of 10,000, which triggers the switch; earlier ticks fall through to the
            // clock report.
            if (timeDiff <= 11000 && timeDiff >= 10000) {
                // 节目播放完毕
                PlayItem playItem = getCurPlayItem();
                // The finished program's PlayItem becomes a non-live item pointing at the
                // back-live url, and both it and the stored item get status 2.
                playItem.setIsLivingUrl(false);
                playItem.setStatus(2);
                playItem.setPlayUrl(broadcastRadioPlayItem.getBackLiveUrl());
                broadcastRadioPlayItem.setStatus(2);
                // 触发更新节目信息，并在回调中播放下一个节目
                initLivingProgram(mCurPosition + 1, new GeneralCallback<Boolean>() {

                    @Override
                    public void onResult(Boolean result) {
                        // stopCountDown zeroes mFinishTime, so the new value is saved first and
                        // restored only on success; on failure it stays 0 and later ticks are
                        // ignored.
                        long finishTime = mFinishTime;
                        stopCountDown();
                        if (result) {
                            mFinishTime = finishTime;
                        }
                        BroadcastRadioPlayerManager broadcastRadioPlayerManager = BroadcastRadioPlayerManager.getInstance();
                        // The countdown restarts from 0, so later ticks are added to the
                        // mCountDownStartTime that the refresh response just set.
                        if (result && !broadcastRadioPlayerManager.isReset()) {
                            broadcastRadioPlayerManager.start();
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
                // Before the window, listeners get the current server-based time as text.
                String currDate = TimeUtil.getCurrDate(mRealTimeStamp);
                notifyLivingCountDown(currDate);
            }
        }
    }

    /**
     * 直播倒计时
     *
     * @param time 时间
     */
    private void notifyLivingCountDown(String time) {
        // Unlike notifyPlayItemUpdated, this loop runs over the live list, not a clone.
        final int size = mOnBroadcastRadioChangedListeners.size();
        for (int i = 0; i < size; i++) {
            OnBroadcastRadioListChangedListener iPlayerStateListener = mOnBroadcastRadioChangedListeners.get(i);
            if (iPlayerStateListener != null) {
                iPlayerStateListener.onLivingCountDown(time);
            }
        }
    }

    /**
     * 加载节目信息（切台，播放完毕）
     *
     * @param position 位置
     */
    void initLivingProgram(final int position, final GeneralCallback<Boolean> callback) {
        // position must point at an existing list entry; otherwise the callback gets false at once
        // and no request is made.
        if (mBroadcastArrayList.size() <= position || position < 0) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        final BroadcastDao broadcastDao = new BroadcastDao(TAG);
        final PlayItem surfPlayItem = mBroadcastArrayList.get(position);
        if (surfPlayItem == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        try {
            broadcastDao.getBroadcastProgramDetail(String.valueOf(surfPlayItem.getAudioId()), new JsonResultCallback() {

                @Override
                public void onResult(Object obj) {

                    // The DAO's server time becomes the base for countdown timestamps, whatever
                    // the outcome below.
                    long serverTimeStamp = Long.parseLong(broadcastDao.getServerTime());
                    mCountDownStartTime = serverTimeStamp;
                    // While a finish time is set and the server clock has not passed it, the
                    // refresh is refused. Example: finish 1,000,000 and server time 999,000 give
                    // false.
                    if (mFinishTime > 0 && serverTimeStamp <= mFinishTime) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    }
                    // Checked again against the map, since the entry is read from the map below.
                    if (position >= mBroadcastList.size()) {
                        if (callback != null) {
                            callback.onResult(false);
                        }
                        return;
                    }
                    // The order matters. The PlayItem is marked live from the stored item before
                    // updateProgram copies the fresh fields. Broadcast listeners are told next,
                    // then the index moves, then info listeners see the new current item, and only
                    // then is the finish time updated. A result of any other type produces no
                    // callback.
                    if (obj instanceof BroadcastRadioPlayItem) {
                        BroadcastRadioPlayItem onlineRadio = (BroadcastRadioPlayItem) obj;
                        BroadcastRadioPlayItem offlineRadio = mBroadcastList.get(position);
                        PlayItem.translateToPlayItem(offlineRadio, true, mBroadcastArrayList.get(position));
                        updateProgram(onlineRadio, offlineRadio);
                        notifyPlayItemUpdated(position);
                        mCurPosition = position;
                        notifyPlayItemInfoChanged();
                        mFinishTime = onlineRadio.getFinishTime();
                        if (callback != null) {
                            callback.onResult(true);
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    // Broadcast listeners get -1 on error, the same value used for network loss.
                    notifyPlayItemUpdated(-1);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                }
            });
        } catch (Exception e) {
            // Catches only exceptions thrown while issuing the request; the callback is not called
            // in that case.
            e.printStackTrace();
        }
    }

    /**
     * Creates the countdown thread once, then restarts it from 0 only if a stored item exists at
     * the current index. Either way stopCountDown zeroes mFinishTime, so ticks are ignored until
     * initLivingProgram succeeds again.
     */
    void startCountDown() {
        if (mCountDownThread == null) {
            mCountDownThread = new CountDownThread();
            mCountDownThread.removeDownThread();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.setLessenState(false);
        }
        BroadcastRadioPlayItem playItem = mBroadcastList.get(mCurPosition);
        if (playItem != null) {
            stopCountDown();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.startCountDown(0);
        } else {
            stopCountDown();
        }
    }

    /**
     * Zeroing the finish time first makes countDownTime ignore any tick that still arrives.
     */
    void stopCountDown() {
        //停止倒计时服务，重置完成时间
        mFinishTime = 0;
        if (mCountDownThread != null) {
            mCountDownThread.removeDownThread();
            mCountDownThread.stopCountDown();
        }
    }
}
