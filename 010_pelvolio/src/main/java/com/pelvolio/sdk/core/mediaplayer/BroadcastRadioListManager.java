/*
 * Singleton that holds one broadcast station's program schedule twice, as BroadcastRadioPlayItem
 * entries keyed by position and as PlayItem objects in the same order, together with a shared
 * current position. playBroadcastRadio rebuilds both collections from the server, selects the
 * living program and fetches its details through initLivingProgram. getNextPlayItem and
 * getPrePlayItem move the position. While a CountDownThread runs, countDownTime derives the
 * current time from the server time plus elapsed seconds. Ten to eleven seconds after the living
 * program's finish time, it switches that item to its playback URL, loads the next program and
 * restarts the player. Three listener lists are notified, two of them through cloned copies so
 * callbacks can unregister while being notified.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.dao.BroadcastDao;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.response.CommonListResponse;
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
     * Index into both mBroadcastList and mBroadcastArrayList. It is set to -1 by next/previous
     * navigation when the network is down, and getCurPlayItem then returns null.
     */
    private int mCurPosition;
    /**
     * Keys are positions 0 to n-1 in the same order as mBroadcastArrayList, so one index addresses
     * both views of a program.
     */
    private ConcurrentHashMap<Integer, BroadcastRadioPlayItem> mBroadcastList =
            new ConcurrentHashMap<Integer, BroadcastRadioPlayItem>();
    private ArrayList<PlayItem> mBroadcastArrayList = new ArrayList<>();
    private ArrayList<OnBroadcastRadioListChangedListener> mOnBroadcastRadioChangedListeners =
            new ArrayList<>();
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();

    /**
     * A value of zero means no finish time is known. countDownTime does nothing in that state, and
     * stopCountDown puts it back to zero.
     */
    private long mFinishTime; //每一个节目的终点起始时间
    private long mCountDownStartTime; //请求节目详情时的服务器时间，作为计时起点
    private long mRealTimeStamp; //计时得到的当前时刻

    private CountDownThread mCountDownThread;//直播节目计时器

    /**
     * Holder class: the instance is built when getInstance first loads this class.
     */
    static class BROADCAST_RADIO_LIST_MANAGER_CLASS {
        private static final BroadcastRadioListManager BROADCAST_RADIO_LIST_MANAGER_INSTANCE =
                new BroadcastRadioListManager();
    }

    public static BroadcastRadioListManager getInstance() {
        return BROADCAST_RADIO_LIST_MANAGER_CLASS.BROADCAST_RADIO_LIST_MANAGER_INSTANCE;
    }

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

    private BroadcastRadioListManager() {

    }

    /**
     * Listeners receive the live list rather than a copy. The listener list is cloned so that a
     * callback can unregister itself without disturbing the loop.
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        ArrayList<PlayItem> mBroadcastRadioLists = getPlayList();

        int len;
        ArrayList<IPlayerListChangedListener> onPlayChangedListeners =
                (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        if (onPlayChangedListeners == null || (len = onPlayChangedListeners.size()) < 1) {
            return;
        }
        IPlayerListChangedListener listener;
        for (int i = 0; i < len; i++) {
            if ((listener = onPlayChangedListeners.get(i)) != null) {
                listener.onPlayerListChanged(mBroadcastRadioLists);
            }
        }
    }


    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Matches by audio id and takes the first match. A null argument, or an id not in the list,
     * leaves the position unchanged.
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        if (playItem == null) {
            return;
        }
        ArrayList<PlayItem> list = getPlayList();
        int mCount = list.size();

        PlayItem item;
        for (int i = 0; i < mCount; i++) {
            if ((item = list.get(i)) == null) {
                continue;
            }
            if (playItem.getAudioId() == item.getAudioId()) {
                mCurPosition = i;
                break;
            }
        }
    }

    /**
     * Returns null when the position is past the end of the list.
     */
    public BroadcastRadioPlayItem getCurRadioItem() {
        int size = mBroadcastList.size();
        if (mCurPosition >= size) {
            return null;
        }
        return mBroadcastList.get(mCurPosition);
    }


    /**
     * 返回播放列表
     *
     * @return 播放列表
     */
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
     * 清除播放列表
     */
    void clearPlayList() {
        mBroadcastList.clear();
        mBroadcastArrayList.clear();
        mCurPosition = 0;
        notifyPlayerListChanged();
    }

    /**
     * Fetches the program list for station id. A non-list result or an error reports the item as
     * unavailable. Both collections are rebuilt in step, and the position is set to the living
     * program. With no listener, only the list-changed notification is sent and no detail is
     * fetched.
     */
    void playBroadcastRadio(long id, final OnPlayItemInfoListener onPlayItemInfoListener) {
        BroadcastDao dao = new BroadcastDao(TAG);
        dao.getBroadcastProgramList(id, null,
                new JsonResultCallback<CommonListResponse<BroadcastRadioPlayItem>>() {
                    @Override
                    public void onResult(Object result) {
                        ArrayList<BroadcastRadioPlayItem> list = null;
                        if (!(result instanceof ArrayList)) {
                            if (onPlayItemInfoListener != null) {
                                onPlayItemInfoListener.onPlayItemUnavailable();
                            }
                            return;
                        }
                        list = (ArrayList<BroadcastRadioPlayItem>) result;
                        int len = list.size();
                        if (mBroadcastList.size() > 0) {
                            mBroadcastList.clear();
                        }
                        if (mBroadcastArrayList.size() > 0) {
                            mBroadcastArrayList.clear();
                        }

                        BroadcastRadioPlayItem broadcastItem;
                        boolean isLiving;
                        PlayItem item;
                        PlayItem livingItem = null;
                        for (int i = 0; i < len; i++) {
                            broadcastItem = list.get(i);

                            // The same index i is used for the map key and the list slot, which
                            // keeps the two views aligned.
                            mBroadcastList.put(i, broadcastItem);

                            isLiving = broadcastItem.isLiving();
                            item = PlayItem.translateToPlayItem(broadcastItem, isLiving, null);
                            mBroadcastArrayList.add(item);

                            if (isLiving) {
                                livingItem = item;

                                // If several items report living, the last one wins. If none does,
                                // the position keeps its previous value.
                                mCurPosition = i;
                            }
                        }
                        if (onPlayItemInfoListener == null) {
                            notifyPlayerListChanged();
                            return;
                        }

                        if (livingItem != null) {
                            // The detail request is asynchronous, so onPlayItemReady below fires
                            // before the living item's details are refreshed.
                            initLivingProgram(mCurPosition, null);
                            onPlayItemInfoListener.onPlayItemReady(livingItem);
                        } else {
                            onPlayItemInfoListener.onPlayItemUnavailable();
                        }
                        notifyPlayerListChanged();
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
     * Checks the network before moving. Offline, the position becomes -1 and listeners are told
     * the program index is -1. Past the end, the position is clamped to the last index. For
     * example, with size 5, position 4 becomes 5 and is then reset to 4, and the item is reported
     * unavailable.
     */
    void getNextPlayItem(OnPlayItemInfoListener onPlayItemInfoListener) {
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        mCurPosition++;

        int size = mBroadcastArrayList.size();
        if (mCurPosition >= size) {
            mCurPosition = size - 1;
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        PlayItem playItem;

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
     * Mirrors getNextPlayItem. Stepping back from 0 gives -1, which is clamped to 0 and reported
     * as unavailable.
     */
    void getPrePlayItem(OnPlayItemInfoListener onPlayItemInfoListener) {
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            mCurPosition = -1;
            notifyPlayItemUpdated(mCurPosition);
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        mCurPosition--;
        if (mCurPosition < 0) {
            mCurPosition = 0;
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }

        // Catches a position that now lies beyond a list that has shrunk or been cleared.
        if (mBroadcastArrayList.size() <= mCurPosition || mCurPosition < 0) {
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }

        PlayItem playItem;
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
     * Copies the fields into the existing object instead of replacing it, so the map entry and any
     * holder of that reference see the new values. The host is taken from getComperes.
     */
    private void updateProgram(BroadcastRadioPlayItem newItem, BroadcastRadioPlayItem
            needUpdateItem) {
        if (needUpdateItem == null || newItem == null) {
            return;
        }
        needUpdateItem.setProgramId(newItem.getProgramId());
        needUpdateItem.setNextProgramId(newItem.getNextProgramId());
        needUpdateItem.setPreProgramId(newItem.getPreProgramId());
        needUpdateItem.setBackLiveUrl(newItem.getBackLiveUrl());
        needUpdateItem.setBroadcastDesc(newItem.getBroadcastDesc());
        needUpdateItem.setBeginTime(newItem.getBeginTime());
        needUpdateItem.setDesc(newItem.getDesc());
        needUpdateItem.setEndTime(newItem.getEndTime());
        needUpdateItem.setFinishTime(newItem.getFinishTime());
        needUpdateItem.setStartTime(newItem.getStartTime());
        needUpdateItem.setStatus(newItem.getStatus());
        needUpdateItem.setHost(newItem.getComperes());
        needUpdateItem.setTitle(newItem.getTitle());
    }

    public void addOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.add(onPlayItemInfoListener);
    }

    public void removeOnPlayItemInfoListener(OnPlayItemInfoListener onPlayItemInfoListener) {
        mOnPlayItemInfoListeners.remove(onPlayItemInfoListener);
    }

    private ArrayList<OnPlayItemInfoListener> mOnPlayItemInfoListeners = new ArrayList<>();

    /**
     * Each registered listener receives the current play item. Nothing is sent when the position
     * does not point at an item.
     */
    private void notifyPlayItemInfoChanged() {
        for (OnPlayItemInfoListener onPlayItemInfoListener : mOnPlayItemInfoListeners) {
            if (getCurPlayItem() != null) {
                onPlayItemInfoListener.onPlayItemReady(getCurPlayItem());
            }
        }
    }

    public void addOnBroadcastRadioChangedListener(OnBroadcastRadioListChangedListener
                                                           listener) {
        if (mOnBroadcastRadioChangedListeners.contains(listener)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.add(listener);
    }

    public void removeOnPlayingRadioChangedListener(OnBroadcastRadioListChangedListener
                                                            broadcastRadioChangedListener) {
        if (!mOnBroadcastRadioChangedListeners.contains(broadcastRadioChangedListener)) {
            return;
        }
        mOnBroadcastRadioChangedListeners.remove(broadcastRadioChangedListener);
    }

    /**
     * An index of -1 tells listeners that no program is current, after a failed detail request or
     * lost network.
     */
    private void notifyPlayItemUpdated(int index) {
        int len;
        ArrayList<OnBroadcastRadioListChangedListener> onPlayChangedListeners =
                (ArrayList<OnBroadcastRadioListChangedListener>)
                        mOnBroadcastRadioChangedListeners.clone();
        if (onPlayChangedListeners == null || (len = onPlayChangedListeners.size()) < 1) {
            return;
        }

        OnBroadcastRadioListChangedListener listener;
        for (int i = 0; i < len; i++) {
            listener = onPlayChangedListeners.get(i);
            if (listener == null) {
                continue;
            }
            listener.onProgramUpdated(index);
        }
    }

    /**
     * The time string is produced by TimeUtil.getCurrDate from the computed timestamp.
     */
    private void notifyLivingCountDown(String time) {
        ArrayList<OnBroadcastRadioListChangedListener> listeners =
                (ArrayList<OnBroadcastRadioListChangedListener>) mOnBroadcastRadioChangedListeners.clone();
        int len = listeners.size();
        OnBroadcastRadioListChangedListener broadcastRadioListChangedListener;
        for (int i = 0; i < len; i++) {
            if ((broadcastRadioListChangedListener = listeners.get(i))
                    != null) {
                broadcastRadioListChangedListener.onLivingCountDown(time);
            }
        }
    }


    /**
     * Loads details for the program at position by its audio id. On success the stored entry is
     * updated in place, its PlayItem is re-translated as living, listeners are notified, the new
     * finish time is kept, and the callback gets true. An out-of-range position, a null item or a
     * request error gives false.
     */
    void initLivingProgram(final int position,
                           final GeneralCallback<Boolean> callback) {
        int size = mBroadcastArrayList.size();
        if (size <= position || position < 0) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        final BroadcastDao dao = new BroadcastDao(TAG);
        final PlayItem item;
        if ((item = mBroadcastArrayList.get(position)) == null) {
            if (callback != null) {
                callback.onResult(false);
            }
            return;
        }
        try {
            dao.getBroadcastProgramDetail(String.valueOf(item.getAudioId()),
                    new JsonResultCallback() {
                        @Override
                        public void onResult(Object result) {
                            //服务器时间尚未超过当前节目的结束时间时不更新
                            long serverTime = Long.parseLong(dao.getServerTime());
                            // The server time of this reply becomes the base that countDownTime
                            // adds elapsed seconds to.
                            mCountDownStartTime = serverTime;
                            // Skips the update while the known program has not ended. For example,
                            // with mFinishTime 1000 and serverTime 900, the result is false. A
                            // zero mFinishTime skips this check entirely.
                            if (mFinishTime > 0 && serverTime <= mFinishTime) {
                                if (callback != null) {
                                    callback.onResult(false);
                                }
                                return;
                            }
                            if (!(result instanceof BroadcastRadioPlayItem)) {
                                // A result of any other type ends here without calling the
                                // callback.
                                return;
                            }
                            BroadcastRadioPlayItem newBPlayItem = (BroadcastRadioPlayItem) result;

                            BroadcastRadioPlayItem needUpdateBPlayItem =
                                    mBroadcastList.get(position);
                            PlayItem needUpdateItem = mBroadcastArrayList.get(position);
                            updateProgram(newBPlayItem, needUpdateBPlayItem);

                            // Passing the existing PlayItem as the third argument refreshes that
                            // same object as a living item, so the list keeps its references.
                            PlayItem.translateToPlayItem(needUpdateBPlayItem, true,
                                    needUpdateItem);

                            notifyPlayItemUpdated(position);

                            notifyPlayItemInfoChanged();

                            // Stored after notifying, so the next call compares server time
                            // against this program's end.
                            mFinishTime = newBPlayItem.getFinishTime();

                            if (callback != null) {
                                callback.onResult(true);
                            }
                        }

                        @Override
                        public void onError(int code) {
                            notifyPlayItemUpdated(-1);
                            if (callback != null) {
                                callback.onResult(false);
                            }
                        }
                    });
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * timeInS is the number of seconds counted since the timer was last started from 0.
     */
    @Override
    public void countDownTime(int timeInS) {
        //拿不到完成时间则不需要准备数据
        if (mFinishTime == 0) {
            return;
        }

        //当前节目状态为1且有结束时间时才继续计时
        BroadcastRadioPlayItem currentItem;
        // Looks up by key. A position of -1, or one with no entry, ends the tick.
        if ((currentItem = mBroadcastList.get(mCurPosition)) == null) {
            return;
        }
        if (currentItem.getStatus() != 1
                || currentItem.getFinishTime() <= 0) {
            return;
        }

        //以毫秒为单位，由起始服务器时间加上已计时秒数换算
        mRealTimeStamp = mCountDownStartTime + timeInS * 1000;
        int delta;
        //超过结束时间10~11秒时切换到下一个节目
        if ((delta = (int) (mRealTimeStamp - mFinishTime)) <= 11000 && delta >= 10000) {
            //当前节目为伪直播播放的是直播，通过改变当前节目标识和播放url的方式，
            //来实现播放他的回播url的效果
            PlayItem playingItem = getCurPlayItem();
            playingItem.setIsLivingUrl(false);
            playingItem.setStatus(2);
            playingItem.setPlayUrl(currentItem.getBackLiveUrl());

            // Marking the schedule entry with status 2 means later ticks fail the status check
            // above and stop counting for it.
            currentItem.setStatus(2);

            // This may be past the end of the list, in which case initLivingProgram reports false
            // and the position stays put.
            int nextPosition = mCurPosition + 1;
            initLivingProgram(nextPosition, new GeneralCallback<Boolean>() {
                @Override
                public void onException(Throwable ex) {

                }

                @Override
                public void onError(int errorCode) {

                }

                @Override
                public void onResult(Boolean initLivingResult) {
                    if (initLivingResult) {
                        mCurPosition++;
                    }
                    //马上将伪计时器stop掉，防止初始化播放器过程中，伪计时器发送的计时广播会使状态改变
                    stopCountDown();

                    BroadcastRadioPlayerManager instance =
                            BroadcastRadioPlayerManager.getInstance();
                    // When loading the next program failed, or the player has been reset, the
                    // timer is left stopped.
                    if (!initLivingResult || instance.isReset()) {
                        return;
                    }

                    instance.start();

                    // Restarting from 0 matches mCountDownStartTime, which the detail callback has
                    // just set to the new server time.
                    mCountDownThread.startCountDown(0);
                    mCountDownThread.setOnCountDownIntegerListener(
                            BroadcastRadioListManager.this);
                }
            });
            return;
        }
        notifyLivingCountDown(TimeUtil.getCurrDate(mRealTimeStamp));
    }


    /**
     * Creates the timer on first use. It runs only while a schedule entry exists at the current
     * position and is otherwise stopped. Stopping first restarts the count from 0.
     */
    void startCountDown() {
        if (mCountDownThread == null) {
            mCountDownThread = new CountDownThread();
            mCountDownThread.removeDownThread();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.setLessenState(false);
        }
        BroadcastRadioPlayItem currentItem;
        if ((currentItem = mBroadcastList.get(mCurPosition)) != null) {
            //启动伪倒计时之前先stop一次
            stopCountDown();
            mCountDownThread.setOnCountDownIntegerListener(this);
            mCountDownThread.startCountDown(0);
            return;
        }
        stopCountDown();
    }

    void stopCountDown() {
        // Zeroing the finish time makes countDownTime return early until initLivingProgram stores
        // a new one, and lets that next initLivingProgram call update without the server-time
        // check.
        mFinishTime = 0;
        if (mCountDownThread != null) {
            mCountDownThread.removeDownThread();
            mCountDownThread.stopCountDown();
        }
    }

}
