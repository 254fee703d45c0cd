/*
 * Keeps one radio station's program list for the player as a singleton. playBroadcastRadio fetches
 * the programs and fills two collections indexed the same way: raw items in a map keyed by
 * position, and translated PlayItems in a list. It points mCurPosition at the live entry, and an
 * empty or non-list reply falls back to one detail item. initLivingProgram refreshes an entry and
 * records its finish time. countDownTime compares that finish time with server-based elapsed time
 * on each tick and, about ten seconds after the end, switches to playback and loads the next
 * program.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.base.utils.NetworkUtil;
import com.pelvolio.sdk.core.dao.BroadcastDao;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.CountDownThread;
import com.pelvolio.sdk.core.util.TimeUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * 电台列表管理
 */

public class BroadcastRadioListManager implements CountDownThread.OnCountDownIntegerListener {

    private static final String TAG = BroadcastRadioListManager.class.getSimpleName();

    /**
     * Raw program items keyed by their index in mBroadcastArrayList, so the same mCurPosition
     * addresses both. setPlayList fills only the list, which leaves this map empty.
     */
    private ConcurrentHashMap<Integer, BroadcastRadioPlayItem> mBroadcastList = new ConcurrentHashMap<>();

    /**
     * Translated items handed out to players. getPlayList returns this same instance, not a copy.
     */
    private ArrayList<PlayItem> mBroadcastArrayList = new ArrayList<>();

    private ArrayList<OnBroadcastRadioListChangedListener> mOnBroadcastRadioChangedListeners = new ArrayList<>();

    private ArrayList<OnPlayItemInfoListener> mOnPlayItemInfoListeners = new ArrayList<>();

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();

    /**
     * Shared index into both collections. It is set to -1 when the network is down, so every
     * reader bounds-checks it.
     */
    private int mCurPosition;

    private CountDownThread mCountDownThread;

    /**
     * Server time taken when the last program-detail response arrived. The countdown ticks are
     * added to this value.
     */
    private long mCountDownStartTime;

    /**
     * Finish time of the live program being counted down. A value of 0 disables countDownTime and
     * also lets initLivingProgram proceed; only stopCountDown clears it.
     */
    private long mFinishTime;

    /**
     * Last computed server-based clock, start time plus elapsed ticks in milliseconds.
     */
    private long mRealTimeStamp;

    private BroadcastRadioListManager() {
    }

    /**
     * Holder class whose static field is created on first use of getInstance, giving a lazily
     * built singleton without explicit locking.
     */
    static class BROADCAST_RADIO_LIST_MANAGER_CLASS {
        private static final BroadcastRadioListManager BROADCAST_RADIO_LIST_MANAGER_INSTANCE = new BroadcastRadioListManager();

        private BROADCAST_RADIO_LIST_MANAGER_CLASS() {

        }
    }

    public static BroadcastRadioListManager getInstance() {
        return BROADCAST_RADIO_LIST_MANAGER_CLASS.BROADCAST_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * Duplicates are ignored, so a listener registered twice is still called once per change.
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener iPlayerListChangedListener) {
        if (mIPlayerListChangedListener.contains(iPlayerListChangedListener)) {
            return;
        }
        mIPlayerListChangedListener.add(iPlayerListChangedListener);
    }

    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener iPlayerListChangedListener) {
        if (mIPlayerListChangedListener.contains(iPlayerListChangedListener)) {
            mIPlayerListChangedListener.remove(iPlayerListChangedListener);
        }
    }

    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        // The live list itself is passed, so listeners see later changes to it.
        ArrayList<PlayItem> playList = getPlayList();
        // Iterating a clone lets a listener unregister itself during the callback without breaking
        // the loop.
        ArrayList<IPlayerListChangedListener> listeners = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int length = listeners.size();
        for (int i = 0; i < length; i++) {
            IPlayerListChangedListener listener = listeners.get(i);
            if (null != listener) {
                listener.onPlayerListChanged(playList);
            }
        }
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Finds the first entry with the same audio id. If nothing matches, mCurPosition keeps its old
     * value.
     */
    public void setCurPlayItemIndex(PlayItem item) {
        if (item == null) {
            return;
        }
        ArrayList<PlayItem> list = getPlayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PlayItem playItem = list.get(i);
            if (playItem != null && item.getAudioId() == playItem.getAudioId()) {
                mCurPosition = i;
                break;
            }
        }
    }

    /**
     * Only the upper bound is checked. A position of -1 simply finds no key in the map and yields
     * null.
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
     * Linear scan by audio id that returns the first match, or null for an empty list.
     */
    public PlayItem getPlayItemByAudioId(long audioId) {
        if (null == mBroadcastArrayList || 0 == mBroadcastArrayList.size()) {
            return null;
        }

        int size = mBroadcastArrayList.size();
        PlayItem item;

        for (int i = 0; i < size; i++) {
            item = mBroadcastArrayList.get(i);
            if (null != item && item.getAudioId() == audioId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Resets the position to 0 and tells list listeners. Those listeners then receive the emptied
     * list.
     */
    void clearPlayList() {
        mBroadcastList.clear();
        mBroadcastArrayList.clear();
        mCurPosition = 0;
        notifyPlayerListChanged();
    }

    /**
     * Asynchronous. Exactly one outcome reaches the listener: the live item, unavailable, or
     * whatever the detail fallback delivers.
     */
    void playBroadcastRadio(final long id, final OnPlayItemInfoListener onPlayItemInfoListener) {
        BroadcastDao broadcastDao = new BroadcastDao(TAG);
        broadcastDao.getBroadcastProgramList(id, null, new JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>>() {
            @Override
            public void onResult(Object data) {
                if (data instanceof ArrayList) {
                    ArrayList<BroadcastRadioPlayItem> broadcastRadioList = (ArrayList<BroadcastRadioPlayItem>) data;
                    int size = broadcastRadioList.size();
                    PlayItem livingPlayItem = null;
                    // An empty program list means the id is treated as a single replay or live
                    // item, fetched through the detail call instead.
                    if (size == 0) {
                        obtainDetailPlay(id, onPlayItemInfoListener);
                        return;
                    }
                    if (mBroadcastList.size() > 0) {
                        mBroadcastList.clear();
                    }
                    if (mBroadcastArrayList.size() > 0) {
                        mBroadcastArrayList.clear();
                    }
                    // When several programs report living, the loop overwrites each time, so the
                    // last live entry wins for both livingPlayItem and mCurPosition.
                    for (int i = 0; i < size; i++) {
                        BroadcastRadioPlayItem broadcastRadioItem = broadcastRadioList.get(i);
                        mBroadcastList.put(i, broadcastRadioItem);
                        boolean isLive = broadcastRadioItem.isLiving();
                        PlayItem playItem = PlayItem.translateToPlayItem(broadcastRadioItem, isLive, null);
                        mBroadcastArrayList.add(playItem);
                        if (isLive) {
                            livingPlayItem = playItem;
                            mCurPosition = i;
                        }
                    }
                    // With no listener, only the list is published. The live entry's detail is not
                    // refreshed.
                    if (onPlayItemInfoListener == null) {
                        notifyPlayerListChanged();
                        return;
                    }
                    //直播为空
                    if (livingPlayItem == null) {
                        onPlayItemInfoListener.onPlayItemUnavailable();
                    } else {
                        //如果是直播更新直播数据
                        initLivingProgram(mCurPosition, null);
                        onPlayItemInfoListener.onPlayItemReady(livingPlayItem);
                    }
                    notifyPlayerListChanged();
                } else {
                    //电台列表为空属于回放或者直播
                    obtainDetailPlay(id, onPlayItemInfoListener);
                }
            }

            @Override
            public void onError(int code) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
            }
        });
    }

    /**
     * Fetches one detail record and delivers it as a standalone item. Any reply that is not a
     * detail object produces no callback at all.
     */
    private void obtainDetailPlay(final long id, final OnPlayItemInfoListener onPlayItemInfoListener) {
        BroadcastDao broadcastDao = new BroadcastDao(TAG);
        broadcastDao.getBroadcastDetail(id, new JsonResultCallback<CommonResponse<BroadcastRadioDetailData>>() {
            @Override
            public void onResult(Object data) {
                if (data instanceof BroadcastRadioDetailData) {
                    BroadcastRadioDetailData broadcastRadioList = (BroadcastRadioDetailData) data;
                    //列表为空表示获取当前回放记录
                    PlayItem item = PlayItem.translateToPlayItem(broadcastRadioList);
                    // Both this manager's list and the general player list are emptied, so neither
                    // keeps stale entries next to the single item.
                    BroadcastRadioListManager.getInstance().clearPlayList();
                    PlayerListManager.getInstance().clearPlayList();
                    if (onPlayItemInfoListener != null) {
                        onPlayItemInfoListener.onPlayItemReady(item);
                    }
                }
            }

            @Override
            public void onError(int code) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
            }
        });
    }

    /**
     * 获取下一条播放数据
     */
    void getNextPlayItem(OnPlayItemInfoListener onPlayItemInfoListener) {
        // Without a network the position becomes -1 and program listeners receive -1, so no entry
        // counts as current until a position is set again.
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            //没有网络处理特殊情况
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        // Stepping past the end clamps back to the last index. For example, with 3 items, position
        // 2 becomes 3 and is reset to 2. With an empty list, position 0 becomes 1 and is then set
        // to -1.
        mCurPosition++;
        PlayItem playItem;
        int size = mBroadcastArrayList.size();
        if (mCurPosition >= size) {
            mCurPosition = size - 1;
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        playItem = mBroadcastArrayList.get(mCurPosition);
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
     * 获取上一条数据
     */
    void getPrePlayItem(OnPlayItemInfoListener onPlayItemInfoListener) {
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            //没有网络处理特殊情况
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        // Stepping below 0 clamps to 0 and reports unavailable. The later bounds check still
        // covers a list shorter than the position.
        mCurPosition--;
        if (mCurPosition < 0) {
            mCurPosition = 0;
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        if (mBroadcastArrayList.size() > mCurPosition && mCurPosition >= 0) {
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
        } else {
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
        }
    }

    /**
     * Copies each program field from the fresh server record onto the cached item in place. Note
     * that the host is taken from getComperes.
     */
    private void updateProgram(BroadcastRadioPlayItem programmeData, BroadcastRadioPlayItem curItem) {
        if (curItem == null || programmeData == null) {
            return;
        }
        curItem.setProgramId(programmeData.getProgramId());
        curItem.setNextProgramId(programmeData.getNextProgramId());
        curItem.setPreProgramId(programmeData.getPreProgramId());
        curItem.setBackLiveUrl(programmeData.getBackLiveUrl());
        curItem.setBroadcastDesc(programmeData.getBroadcastDesc());
        curItem.setBeginTime(programmeData.getBeginTime());
        curItem.setDesc(programmeData.getDesc());
        curItem.setEndTime(programmeData.getEndTime());
        curItem.setFinishTime(programmeData.getFinishTime());
        curItem.setStartTime(programmeData.getStartTime());
        curItem.setStatus(programmeData.getStatus());
        curItem.setHost(programmeData.getComperes());
        curItem.setTitle(programmeData.getTitle());
    }

    /**
     * Unlike the other registrations, duplicates are not filtered here, so a listener added twice
     * is called twice.
     */
    public void addOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.add(onPlayItemInfoListener);
    }

    public void removeOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.remove(onPlayItemInfoListener);
    }

    private void notifyPlayItemInfoChanged() {
        // This loop runs over the live list, not a clone, so changing the listeners during a
        // callback would disturb the iteration.
        for (OnPlayItemInfoListener listener : mOnPlayItemInfoListeners) {
            if (getCurPlayItem() != null) {
                listener.onPlayItemReady(getCurPlayItem());
            }
        }
    }

    public void addOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener onBroadcastRadioChangedListeners) {
        if (mOnBroadcastRadioChangedListeners.contains(onBroadcastRadioChangedListeners)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.add(onBroadcastRadioChangedListeners);
    }

    public void removeOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener onBroadcastRadioChangedListeners) {
        if (!mOnBroadcastRadioChangedListeners.contains(onBroadcastRadioChangedListeners)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.remove(onBroadcastRadioChangedListeners);
    }

    /**
     * Listeners get the index of the refreshed entry, or -1 when the refresh failed or the network
     * is down.
     */
    private void notifyPlayItemUpdated(int position) {
        @SuppressWarnings("unchecked")
        ArrayList<OnBroadcastRadioListChangedListener> clone = (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        int length = clone.size();
        for (int i = 0; i < length; i++) {
            OnBroadcastRadioListChangedListener listener = clone.get(i);
            if (null != listener) {
                listener.onProgramUpdated(position);
            }
        }
    }

    private void notifyLivingCountDown(String time) {
        @SuppressWarnings("unchecked")
        ArrayList<OnBroadcastRadioListChangedListener> clone = (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        int length = clone.size();
        for (int i = 0; i < length; i++) {
            OnBroadcastRadioListChangedListener listener = clone.get(i);
            if (null != listener) {
                listener.onLivingCountDown(time);
            }
        }
    }

    /**
     * Refreshes the entry at position from the server. The callback receives true only when the
     * entry was updated; an out-of-range or null entry reports false at once.
     */
    void initLivingProgram(final int position, final GeneralCallback<Boolean> generalCallback) {
        if (mBroadcastArrayList.size() <= position || position < 0) {
            if (generalCallback != null) {
                generalCallback.onResult(false);
            }
            return;
        }
        final BroadcastDao broadcastDao = new BroadcastDao(TAG);
        final PlayItem playItem = mBroadcastArrayList.get(position);
        if (playItem == null) {
            if (generalCallback != null) {
                generalCallback.onResult(false);
            }
            return;
        }
        try {
            broadcastDao.getBroadcastProgramDetail(String.valueOf(playItem.getAudioId()), new JsonResultCallback() {
                @Override
                public void onResult(Object data) {
                    // The server time from this response becomes the countdown base even when the
                    // update below is skipped.
                    long currentTimeMillis = Long.parseLong(broadcastDao.getServerTime());
                    mCountDownStartTime = currentTimeMillis;
                    // A finish time still in the future means the program being counted down has
                    // not ended yet, so the entry is left as is.
                    if (mFinishTime > 0 && currentTimeMillis <= mFinishTime) {
                        if (generalCallback != null) {
                            generalCallback.onResult(false);
                        }
                        return;
                    }
                    // The map can be shorter than the list, for example after setPlayList, so the
                    // position is checked again against the map.
                    if (position >= mBroadcastList.size()) {
                        if (generalCallback != null) {
                            generalCallback.onResult(false);
                        }
                        return;
                    }
                    if (data instanceof BroadcastRadioPlayItem) {
                        BroadcastRadioPlayItem programmeData = (BroadcastRadioPlayItem) data;
                        BroadcastRadioPlayItem item = mBroadcastList.get(position);
                        updateProgram(programmeData, item);
                        // The existing PlayItem is passed as the target, so its list slot is
                        // updated rather than replaced.
                        PlayItem.translateToPlayItem(item, true, mBroadcastArrayList.get(position));
                        notifyPlayItemUpdated(position);
                        notifyPlayItemInfoChanged();
                        // Recorded after the notifications. From here on countDownTime starts
                        // measuring against this program's end.
                        mFinishTime = programmeData.getFinishTime();
                        if (generalCallback != null) {
                            generalCallback.onResult(true);
                        }
                    }
                }

                @Override
                public void onError(int code) {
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

    @Override
    public void countDownTime(int time) {
        if (mFinishTime == 0) {
            return;
        }
        BroadcastRadioPlayItem playItem = mBroadcastList.get(mCurPosition);
        if (null == playItem || playItem.getStatus() != 1 || playItem.getFinishTime() <= 0) {
            return;
        }
        // Example: with start 950,000 ms, finish 1,000,000 ms and time 60, the clock is 1,010,000
        // and diffTime is 10,000, which falls inside the switch window.
        mRealTimeStamp = mCountDownStartTime + time * 1000;
        int diffTime = (int) (mRealTimeStamp - mFinishTime);
        // The window is 1000 ms wide, so with time counted in seconds it matches a single tick.
        // Outside it, listeners only get the formatted clock.
        if (diffTime <= 11000 && diffTime >= 10000) {
            PlayItem playItem1 = getCurPlayItem();
            // The ended program is switched to its playback URL and marked status 2 in both the
            // PlayItem and the raw item. Once marked, later ticks skip it because its status is no
            // longer 1.
            playItem1.setIsLivingUrl(false);
            playItem1.setStatus(2);
            playItem1.setPlayUrl(playItem.getBackLiveUrl());
            playItem.setStatus(2);
            initLivingProgram(mCurPosition + 1, new GeneralCallback<Boolean>() {
                @Override
                public void onResult(Boolean isInit) {
                    // The position advances whether or not the next program loaded.
                    mCurPosition++;
                    // stopCountDown zeroes mFinishTime, so the value set by the refresh is saved
                    // first and restored only on success.
                    long finishTime = mFinishTime;
                    stopCountDown();
                    if (isInit) {
                        mFinishTime = finishTime;
                    }
                    BroadcastRadioPlayerManager player = BroadcastRadioPlayerManager.getInstance();
                    // Playback restarts and the countdown resumes from 0, measured against the new
                    // mCountDownStartTime, only if the refresh succeeded and the player was not
                    // reset.
                    if (isInit && !player.isReset()) {
                        //播放公共处理逻辑
                        //重新播放下一个数据
                        player.start();
                        //重置倒计时
                        mCountDownThread.startCountDown(0);
                        mCountDownThread.setOnCountDownIntegerListener(BroadcastRadioListManager.this);
                    }
                }

                @Override
                public void onError(int errCode) {

                }

                @Override
                public void onException(Throwable throwable) {

                }
            });
        } else {
            notifyLivingCountDown(TimeUtil.getCurrDate(mRealTimeStamp));
        }
    }

    /**
     * Creates the countdown thread on first use, then restarts it from 0 when the current position
     * has a raw item. Because stopCountDown runs first and clears mFinishTime, ticks do nothing
     * until initLivingProgram succeeds again.
     */
    void startCountDown() {
        if (mCountDownThread == null) {
            mCountDownThread = new CountDownThread();
            mCountDownThread.removeDownThread();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.setLessenState(false);
        }
        BroadcastRadioPlayItem broadcastRadioItem = mBroadcastList.get(mCurPosition);
        if (null != broadcastRadioItem) {
            stopCountDown();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.startCountDown(0);
        } else {
            stopCountDown();
        }
    }

    /**
     * Also clears mFinishTime, which disables countDownTime and removes the finish-time guard in
     * initLivingProgram.
     */
    void stopCountDown() {
        mFinishTime = 0;
        if (mCountDownThread != null) {
            mCountDownThread.removeDownThread();
            mCountDownThread.stopCountDown();
        }
    }

    /**
     * Only the PlayItem list is filled here. The raw map stays empty, so getCurRadioItem returns
     * null and the countdown never starts for these items.
     */
    public void setPlayList(List<PlayItem> playList) {
        clearPlayList();
        mBroadcastArrayList.addAll(playList);
        notifyPlayerListChanged();
    }
}
