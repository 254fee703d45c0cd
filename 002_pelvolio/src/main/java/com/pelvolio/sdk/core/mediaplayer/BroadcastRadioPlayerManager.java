/*
 * Singleton that plays broadcast-radio items through a PlayerService binder, taking items from
 * BroadcastRadioListManager and sending statistics events. Public entry points (play, start,
 * playBroadcast, playPre, playNext, switchPlayerStatus) resolve an item and funnel into the
 * private start(PlayItem). That method enables this player, which registers the shared state
 * listener and disables the PlayerManager player, then hands the item to the binder, toggles the
 * living-program countdown and reports on the previous item. Each state-listener callback that has
 * a body acts only while isBroadcastPlayerEnable is true. Listeners registered before
 * initPlayerBinder are queued, and addAllPlayerListener attaches them once the binder is set.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.sdk.core.modle.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticReportManager;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 直播电台 播放器管理类
 */

public class BroadcastRadioPlayerManager implements IPlayerOptions<PlayItem> {
    /**
     * Private so the holder class creates the only instance; the single BufferingEndReportRunnable
     * made here is reused for every buffering report.
     */
    private BroadcastRadioPlayerManager() {
        mBufferingEndReportRunnable = new BufferingEndReportRunnable();
    }

    /**
     * Created lazily by reportLivingPlay; until then stopReportLivingPlay does nothing.
     */
    private StatisticReportManager mLivingPlayReportMgr;

    //毫秒转换为秒的除数
    private final int SEC_DIVISOR = 1000;
    //记录上一次的播放进度值
    private int mCurrentPosition;

    //记录缓冲上报事件是否由拖动产生
    private boolean isSeekEvent;

    //记录获取当前音频播放进度的时间
    private long mPrePositionGottedTime = 0l;

    /**
     * One shared runnable whose isBufferingStart flag is set just before each execute on the
     * single-thread pool.
     */
    private BufferingEndReportRunnable mBufferingEndReportRunnable;
    //此线程池用于执行缓冲上报
    private ExecutorService mPlayThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Sum of forward position changes seen by onProgress, in the listener's position units;
     * reportPlayBackEnd divides it by SEC_DIVISOR and then zeroes it.
     */
    private long mAudioPlayedTime;
    /**
     * Callbacks told by playBroadcast, playPre and playNext whether an item was obtained; the list
     * is created on the first add.
     */
    private ArrayList<GeneralCallback<Boolean>> mGetContentGeneralCallbacks;

    /**
     * Duplicates are detected with contains, so adding the same callback twice keeps a single
     * entry.
     */
    public void addGetContentListener(GeneralCallback<Boolean> cb) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>(2);
        }
        if (mGetContentGeneralCallbacks.contains(cb)) {
            return;
        }

        mGetContentGeneralCallbacks.add(cb);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> cb) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }

        if (mGetContentGeneralCallbacks.contains(cb)) {
            mGetContentGeneralCallbacks.remove(cb);
        }
    }

    /**
     * Iterates over a clone so a callback that adds or removes listeners inside onResult cannot
     * disturb the loop; null entries are skipped.
     */
    private void notifyGetContent(boolean isGetPlayItem) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }

        ArrayList<GeneralCallback<Boolean>> callbacks = (ArrayList) mGetContentGeneralCallbacks.clone();
        int size = callbacks.size();
        for (int i = 0; i < size; i++) {
            if (callbacks.get(i) == null) {
                continue;
            }
            callbacks.get(i).onResult(isGetPlayItem);
        }
    }

    /**
     * Most binder operations return early when this is true, while listener registration queues
     * the listener instead.
     */
    private boolean checkBinderIsNull() {
        if (mPlayerBinder == null) {
            return true;
        }
        return false;
    }

    private void clearRadioData() {
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        playerRadioListManager.clearRadioList();
        playerRadioListManager.clearHashMapData();

        //清空当前播放列表
        PlayerListManager.getInstance().clearPlayList();

    }

    public String getTempBroadcastRadioId() {
        return mTempBroadcastRadioId;
    }

    public void setTempBroadcastRadioId(String mTempBroadcastRadioId) {
        this.mTempBroadcastRadioId = mTempBroadcastRadioId;
    }

    /**
     * 用于记录临时保存的播放电台的id
     */
    private String mTempBroadcastRadioId;

    /**
     * Album id, as a string, of the item last given to start.
     */
    private String mBroadcastRadioId;
    /**
     * Last item passed to start; used to report the end of the previous item and as the fallback
     * in start().
     */
    private PlayItem prePlayItem;
    /**
     * Gate for every state-listener callback and for isPlaying, isPaused, isReset and
     * reportBuffering; set by enablePlayer, cleared by disableBroadcastPlayer.
     */
    private boolean isBroadcastPlayerEnable;

    /**
     * The index is recorded before start runs, so it is updated even when start then returns early
     * because the binder or the item is null.
     */
    public void play(PlayItem playItem) {
        //记录当前播放的对象的索引
        BroadcastRadioListManager.getInstance().setCurPlayItemIndex(playItem);
        start(playItem);
    }

    /**
     * Does nothing without a binder or with a null item; otherwise the item always starts from
     * position 0.
     */
    private void start(PlayItem playItem) {
        if (checkBinderIsNull()) {
            return;
        }

        if (playItem == null) {
            return;
        }

        // Clearing mCurrentPosition makes the first onProgress of the new item only set a
        // baseline, so no delta carries over from the previous item.
        isSeekEvent = false;
        mPrePositionGottedTime = 0l;
        mCurrentPosition = 0;

        // Enabling first means state callbacks for the new item pass the isBroadcastPlayerEnable
        // check and the PlayerManager player is disabled before playback begins.
        enablePlayer();

        String playItemAlbumId = String.valueOf(playItem.getAlbumId());

        //设置播放位置，图标显示和此播放位置进度相关
        playItem.setPosition(0);


        // A RemoteException is only printed, and the countdown and reporting below still run as if
        // the item had started.
        try {
            mPlayerBinder.start(playItem);
            notifyOnPlayingItemChangedListeners(playItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }


        if (!TextUtils.equals(mBroadcastRadioId, playItemAlbumId)) {

            mBroadcastRadioId = playItemAlbumId;
        }

        //开始播放的广播电台若为直播类型 则开启倒计时并刷新相应数据

        if (playItem.isLivingUrl()) {

            // Live items get the countdown and a refresh of the living program at the list
            // manager's current position.
            BroadcastRadioListManager.getInstance().startCountDown();

            BroadcastRadioListManager.getInstance().initLivingProgram(
                    BroadcastRadioListManager.getInstance().getCurPosition(), null);


        } else {
            //如果为点播的电台，需要关闭相应的倒计时功能

            BroadcastRadioListManager.getInstance().stopCountDown();

        }

        //上一个播放对象的上报逻辑
        if (prePlayItem != null) {
            // The previous item is reported by type: a live item only has its periodic living
            // report stopped, while an on-demand item gets a play-end event with the time
            // accumulated so far.
            if (prePlayItem.isLivingUrl()) {
                stopReportLivingPlay();
            } else {
                reportPlayBackEnd(prePlayItem);
            }
        }
        //直播类型的播放端上报逻辑
        if (playItem.isLivingUrl()) {
            // reportLivingPlay reports the list manager's current item, not necessarily the
            // argument, when playItem was not set as current through play().
            reportLivingPlay();
        } else {
            stopReportLivingPlay();
        }
        // Stored last so the next start call reports on this item.
        prePlayItem = playItem;

    }

    /**
     * Prefers the list manager's current item and falls back to prePlayItem; when both are null,
     * start(PlayItem) returns without doing anything.
     */
    public void start() {
        PlayItem startPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (startPlayItem == null) {
            startPlayItem = prePlayItem;
        }
        start(startPlayItem);
    }

    public PlayItem getPrePlayItem() {
        return prePlayItem;
    }

    /**
     * The list manager resolves radioId asynchronously; get-content listeners receive true in all
     * three outcomes, while generalCallback receives whether playback content was found.
     */
    public void playBroadcast(long radioId, final GeneralCallback<Boolean> generalCallback) {
        BroadcastRadioListManager.getInstance().playBroadcastRadio(radioId, new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem item) {
                if (item == null) {
                    notifyGetContent(true);
                    if (generalCallback != null) {
                        generalCallback.onResult(false);
                    }
                    return;
                }
                // Only a single ready item starts playback; the list variant below only reports
                // whether the list was non-empty.
                start(item);
                notifyGetContent(true);
                if (generalCallback != null) {
                    generalCallback.onResult(true);
                }
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(true);
                if (generalCallback != null) {
                    generalCallback.onResult(false);
                }
            }

            @Override
            public void onPlayItemReady(List<PlayItem> items) {
                notifyGetContent(true);
                if (generalCallback != null) {
                    generalCallback.onResult(items != null && items.size() > 0);
                }
            }
        });
    }


    /**
     * Resumes whatever the binder holds without choosing an item; the tracking fields are reset
     * even when there is no binder.
     */
    @Override
    public void play() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0l;
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.play();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * The living report is stopped before the binder check, so it stops even without a binder; the
     * binder is paused only when isPlaying, which also needs this player to be enabled.
     */
    @Override
    public void pause() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0l;
        mCurrentPosition = 0;

        stopReportLivingPlay();

        if (checkBinderIsNull()) {
            return;
        }

        try {
            if (isPlaying()) {
                mPlayerBinder.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }


    }

    /**
     * Only resets the tracking fields; no binder call is made.
     */
    @Override
    public void stop() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0l;
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }

    }

    @Override
    public void reset() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0l;
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }

        try {
            mPlayerBinder.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Only resets the tracking fields; the binder and listeners are left as they are.
     */
    @Override
    public void release() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0l;
        mCurrentPosition = 0;

    }

    /**
     * Playing leads to pause; otherwise canReStartPlayer chooses between start(), which
     * re-resolves the current item and restarts it from position 0, and play(), which resumes the
     * binder.
     */
    @Override
    public void switchPlayerStatus() {
        if (checkBinderIsNull()) {
            return;
        }
        if (isPlaying()) {
            pause();
        } else if (canReStartPlayer()) {
            start();
        } else {
            play();
        }
    }

    /**
     * True when the binder exists and is not in state 4, the state isPaused tests, or when the
     * current item is live. A paused live item therefore gives true and is restarted, while a
     * paused on-demand item gives false and is resumed with play().
     */
    public boolean canReStartPlayer() {
        boolean canRestart = false;
        try {
            // If isState throws, canRestart stays false and only the live-item check can make it
            // true.
            canRestart = mPlayerBinder != null && !mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PlayItem BroadcastPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (BroadcastPlayItem != null) {
            canRestart = canRestart || BroadcastPlayItem.isLivingUrl();
        }
        return canRestart;
    }

    /**
     * Requires both the binder to be playing and this player to be enabled, so after
     * disableBroadcastPlayer it returns false even while the shared binder is playing.
     */
    @Override
    public boolean isPlaying() {
        if (checkBinderIsNull()) {
            return false;
        }
        boolean isPlaying = false;
        if (mPlayerBinder != null) {
            isPlaying = mPlayerBinder.isPlaying() && isBroadcastPlayerEnable;
        }
        return isPlaying;
    }

    /**
     * False whenever this player is disabled, whatever state the binder is in.
     */
    public boolean isPaused() {
        if (checkBinderIsNull() || !isBroadcastPlayerEnable) {
            return false;
        }
        try {
            return mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same gating as isPaused, testing state 0 instead.
     */
    boolean isReset() {
        if (checkBinderIsNull() || !isBroadcastPlayerEnable) {
            return false;
        }

        try {
            return mPlayerBinder.isState(0);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Skipped without a binder or without a network connection; the value goes to the binder
     * unchanged.
     */
    @Override
    public void seek(int mesc) {
        if (checkBinderIsNull() || !NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }

        try {
            mPlayerBinder.seek(mesc);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Unlike playBroadcast, a null item or an unavailable item reports false to the get-content
     * listeners.
     */
    @Override
    public void playPre() {
        BroadcastRadioListManager.getInstance().getPrePlayItem(new OnPlayItemInfoListener() {

            @Override
            public void onPlayItemReady(PlayItem item) {

                if (item == null) {
                    notifyGetContent(false);
                    return;
                }
                start(item);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(false);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> items) {
                notifyGetContent(true);
            }
        });
    }

    /**
     * Same result handling as playPre; onPlayerEnd also calls this to advance automatically.
     */
    @Override
    public void playNext() {
        BroadcastRadioListManager.getInstance().getNextPlayItem(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem item) {
                if (item == null) {
                    notifyGetContent(false);
                    return;
                }
                start(item);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(false);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> items) {
                notifyGetContent(true);
            }
        });


    }

    /**
     * The play list is cleared before the play-end report, and reportPlayBackEnd returns without
     * reporting when the list manager then has no current item.
     */
    @Override
    public void destroy() {
        BroadcastRadioListManager.getInstance().clearPlayList();
        //反注册播放器状态监听
        removeSelfPlayerStateListener();
        if (isBroadcastPlayerEnable) {
            reportPlayBackEnd(BroadcastRadioListManager.getInstance().getCurPlayItem());
        }
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }

        //停止播放端上报
        stopReportLivingPlay();

    }

    /**
     * Keeps the two managers from both holding an enabled player: the PlayerManager player is
     * disabled only when it is currently enabled.
     */
    @Override
    public void disableOtherPlayer() {
        PlayerManager activedPlayer = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext());
        if(activedPlayer.isPlayerEnable()) {
            activedPlayer.disablePlayer();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.setVolume(leftVolume, rightVolume);
    }

    /**
     * Example: with a list of 3 items and current position 1, 3 > 2 gives true; at position 2, 3 >
     * 3 gives false.
     */
    @Override
    public boolean hasNext() {
        //获取当前播放列表
        ArrayList<PlayItem> playList = BroadcastRadioListManager.getInstance().getPlayList();
        if (playList == null) {
            return false;
        }
        int curPlayIndex = BroadcastRadioListManager.getInstance().getCurPosition();
        return playList.size() > curPlayIndex + 1;
    }

    /**
     * Only the position is checked, so the first item has no previous one.
     */
    @Override
    public boolean hasPre() {
        return BroadcastRadioListManager.getInstance().getCurPosition() > 0;
    }


    /**
     * Holder class: the JVM creates the instance on the first getInstance call, under
     * class-initialisation locking.
     */
    static class PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE {

        private static BroadcastRadioPlayerManager PLAYER_BROADCAST_RADIO_MANAGER = new BroadcastRadioPlayerManager();

        private PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE() {
        }
    }

    /**
     * 获取播放器管理类的对象（单例模式，静态内部类持有）
     *
     * @return 播放器管理类对象
     */
    public static BroadcastRadioPlayerManager getInstance() {
        return PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE.PLAYER_BROADCAST_RADIO_MANAGER;
    }

    /**
     * Writes through the holder to the singleton; call addAllPlayerListener afterwards so
     * listeners queued while the binder was null get attached.
     */
    public void initPlayerBinder(PlayerService.PlayerBinder playerBinder) {
        PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE.PLAYER_BROADCAST_RADIO_MANAGER.mPlayerBinder = playerBinder;
    }

    /**
     * Registers this manager's own state listener and then each queued listener. Any Throwable
     * stops the work midway, and a queue is cleared only after its loop finishes.
     */
    void addAllPlayerListener() {
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            int size = mUnAddedPlayerStateListeners.size();
            for (int i = 0; i < size; i++) {
                IPlayerStateListener listener = mUnAddedPlayerStateListeners.get(i);
                if (listener != null) {
                    mPlayerBinder.addPlayerStateListener(listener);
                }
            }
            mUnAddedPlayerStateListeners.clear();

            size = mUnAddedOnDownloadProgressListener.size();
            for (int i = 0; i < size; i++) {
                OnDownloadProgressListener listener = mUnAddedOnDownloadProgressListener.get(i);
                if (listener != null) {
                    mPlayerBinder.addDownloadProgressListener(listener);
                }
            }
            mUnAddedOnDownloadProgressListener.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * State listeners registered while the binder was null, waiting for addAllPlayerListener.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * With no binder the listener is queued once, skipping duplicates; otherwise it goes straight
     * to the binder.
     */
    public void addPlayerStateListener(IPlayerStateListener listener) {
        if (checkBinderIsNull()) {
            if (!mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.add(listener);
            }
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Stops the living report on every call, even when the listener being removed is not this
     * manager's own.
     */
    public void removePlayerStateListener(IPlayerStateListener listener) {
        stopReportLivingPlay();

        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.removePlayerStateListener(listener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IPlayerStateListener getPlayerStateListener() {
        return mPlayerStateListener;
    }

    /**
     * Shared state listener: tracks progress for played-time reporting, retries after a set
     * failure, advances at the end of an item and schedules buffering reports.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onProgress(String playUrl, int position, int trackLength, boolean totalDurationLoaded) {
            if (isBroadcastPlayerEnable) {
                if (mCurrentPosition != 0) {
                    //根据当前播放位置，累加播放的时间 用于上报
                    int secIncrease = position - mCurrentPosition;
                    if (secIncrease > 0) {
                        mAudioPlayedTime += secIncrease;
                    }
                }
                mCurrentPosition = position;
            }
        }

        // Idle, preparing and paused each clear the baseline so the next progress value only
        // restarts tracking.
        @Override
        public void onIdle(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }

        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {

        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        // Only errorIndex -10000 with extra -1 schedules a retry of the same item 2000 ms later on
        // the main looper; every other failure only resets the baseline.
        @Override
        public void onPlayerFailed(final PlayItem playItem, int errorIndex, int extra) {
            if (!isBroadcastPlayerEnable) {
                return;
            }
            //重置播放进度记录
            mCurrentPosition = 0;

            switch (errorIndex) {
                case -10000:
                    switch (extra) {
                        case -1:
                            //延迟2秒后重新播放当前对象
                            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                                @Override
                                public void run() {
                                    start(playItem);
                                }

                            }, 2000);
                            break;
                    }
                    break;

            }
        }

        // Advances to the next item only while the network is available; otherwise playback stays
        // at the end of the item.
        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if(!isBroadcastPlayerEnable) {
                return;
            }
            mCurrentPosition = 0;
            if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                //网络未连接时不调用播放下一首
                return;
            }
            playNext();
        }

        // Marks the next buffering reports as seek-triggered and clears the baseline so the
        // jumped-over span is not counted as played time.
        @Override
        public void onSeekStart(String playUrl) {
            if (isBroadcastPlayerEnable) {
                isSeekEvent = true;
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String playUrl) {

        }

        // Records when buffering began so the matching end report can compute its duration, then
        // queues a start report.
        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                mPrePositionGottedTime = SystemClock.elapsedRealtime();
                mBufferingEndReportRunnable.isBufferingStart = true;
                mPlayThreadPool.execute(mBufferingEndReportRunnable);
            }

        }

        // Queues an end report; its duration is measured from the time stored at buffering start.
        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if (isBroadcastPlayerEnable) {
                mBufferingEndReportRunnable.isBufferingStart = false;
                mPlayThreadPool.execute(mBufferingEndReportRunnable);
            }
        }
    };

    public boolean isBroadcastPlayerEnable() {
        return isBroadcastPlayerEnable;
    }

    /**
     * removePlayerStateListener also stops the living report; the flag is cleared after that, so
     * callbacks still arriving are ignored.
     */
    public void disableBroadcastPlayer() {

        removePlayerStateListener(mPlayerStateListener);
        isBroadcastPlayerEnable = false;

        //如果disableBroadcastPlayer触发，那么定时也应该停止
        BroadcastRadioListManager.getInstance().stopCountDown();

    }

    public void removeSelfPlayerStateListener() {
        removePlayerStateListener(mPlayerStateListener);
    }

    /**
     * The flag is set before the listener is registered, so the first callbacks are accepted.
     */
    @Override
    public void enablePlayer() {
        isBroadcastPlayerEnable = true;
        addPlayerStateListener(mPlayerStateListener);
        disableOtherPlayer();
    }

    /**
     * Told about each item that start hands to the binder without a RemoteException.
     */
    public interface OnPlayingItemChangedListener {
        void onPlayingItemChanged(PlayItem playItem);
    }

    private ArrayList<OnPlayingItemChangedListener> mOnPlayingItemChangedListeners = new ArrayList<>();

    public void addOnPlayingItemChangedListener(OnPlayingItemChangedListener listener) {
        if (mOnPlayingItemChangedListeners.contains(listener)) {
            return;
        }
        mOnPlayingItemChangedListeners.add(listener);
    }

    public void removeOnPlayingItemChangedListener(OnPlayingItemChangedListener listener) {
        if (mOnPlayingItemChangedListeners.contains(listener)) {
            mOnPlayingItemChangedListeners.remove(listener);
        }
    }

    /**
     * Runs synchronously on the thread that called start, right after the binder call.
     */
    public void notifyOnPlayingItemChangedListeners(PlayItem playItem) {
        int size = mOnPlayingItemChangedListeners.size();
        for (int i = 0; i < size; i++) {
            OnPlayingItemChangedListener listener = mOnPlayingItemChangedListeners.get(i);
            if (listener != null) {
                listener.onPlayingItemChanged(playItem);
            }
        }
    }

    /**
     * Download-progress listeners registered while the binder was null, waiting for
     * addAllPlayerListener.
     */
    private List<OnDownloadProgressListener> mUnAddedOnDownloadProgressListener = new ArrayList<>();

    /**
     * With no binder the listener is queued once; otherwise it goes directly to the binder.
     */
    public void regDownloadProgressListener(OnDownloadProgressListener listener) {
        if (checkBinderIsNull()) {
            if (!mUnAddedOnDownloadProgressListener.contains(listener)) {
                mUnAddedOnDownloadProgressListener.add(listener);
            }
        } else {
            mPlayerBinder.addDownloadProgressListener(listener);
        }
    }

    /**
     * Does nothing without a binder, so a listener that is still queued stays queued.
     */
    public void unRegDownloadProgressListener(OnDownloadProgressListener listener) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.removeDownloadProgressListener(listener);
    }

    /**
     * Starts periodic living-play reports for the list manager's current item; no report starts
     * when it is null.
     */
    private void reportLivingPlay() {
        if (mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }
        PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (curPlayItem != null) {
            mLivingPlayReportMgr.sendReport(curPlayItem, KlSdkVehicle.getInstance().getContext());
        }
    }

    private void stopReportLivingPlay() {
        if (mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }

    /**
     * Set only through initPlayerBinder; null means the playback service is not yet connected.
     */
    private PlayerService.PlayerBinder mPlayerBinder;

    /**
     * 音频缓冲开始/结束的上报事件
     */
    class BufferingEndReportRunnable implements Runnable {
        /**
         * Written by the state listener just before execute and read later on the executor thread.
         */
        public boolean isBufferingStart;

        private BufferingEndReportRunnable() {
        }

        @Override
        public void run() {
            reportBuffering(isBufferingStart);
        }
    }

    /**
     * Builds one buffering event for the list manager's current item and sends it; nothing is sent
     * when this player is disabled or there is no current item.
     */
    private void reportBuffering(boolean isBufferingStart) {
        if (!isBroadcastPlayerEnable) {
            return;
        }
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        PlayItem playItem = broadcastRadioListManager.getCurPlayItem();
        if (playItem == null) {
            return;
        }
        //事件类型 0表示自动 1表示拖动
        String eventType = isSeekEvent ? "1" : "0";
        String channel = DeviceUtil.getDeviceDns();

        // ip takes the first comma-separated entry of the DNS address, for example "a,b" gives
        // "a"; without a comma the whole value is used, and an empty value leaves it null.
        String ip = null;
        String reportIp = playItem.getDnsAddress();
        if (!TextUtils.isEmpty(reportIp)) {
            if (reportIp.contains(",")) {
                String[] ips = reportIp.split(",");
                if (ips != null && ips.length > 0) {
                    ip = ips[0];
                }
            } else {
                ip = reportIp;
            }
        }

        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        BroadcastRadioPlayItem radioPlayItem = broadcastRadioListManager.getCurRadioItem();
        if (radioPlayItem != null) {
            commonEvent.setFlow(String.valueOf(radioPlayItem.getClassifyId()));
        }
        commonEvent.setEventType(eventType);
        commonEvent.setRemarks1(channel);
        commonEvent.setRemarks2(playItem.getPlayUrl());
        commonEvent.setRemarks3(reportIp);
        commonEvent.setRemarks4(ip);

        // isBufferingStart chooses between the two event codes; only the end event carries a
        // duration.
        if (isBufferingStart) {
            commonEvent.setEventCode("300030");
        } else {
            commonEvent.setEventCode("300022");
            // The seek flag is cleared only at buffering end, so both the start and end reports
            // after a seek carry event type "1".
            isSeekEvent = false;
            //记录缓冲时间，粗略的记录
            long playTime = SystemClock.elapsedRealtime();
            playTime = playTime - mPrePositionGottedTime;
            playTime = playTime / SEC_DIVISOR;
            commonEvent.setPlaytime(String.valueOf(playTime));
        }
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
    }

    /**
     * 是否为点播电台的第一次播 上报时1为第一次 0为非第一次
     */
    private boolean isFirstPlay = true;

    /**
     * Reflects the local flag, which only becomes false after the first play-end report or after
     * reading a persisted false from PlayerManager.
     */
    public boolean isFirstPlay() {
        return isFirstPlay;
    }

    /**
     * Sends a play-end event with the accumulated played time and a first-play marker, then zeroes
     * the accumulator.
     */
    private void reportPlayBackEnd(PlayItem playItem) {
        if (playItem == null) {
            return;
        }
        if (isFirstPlay) {
            //若之前第一次播的标志是true，就取SP的值，SP值可能是false
            isFirstPlay = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).getIsFirstPlay();
        }
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("101017");
        commonEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        // Played time in seconds plus one; for example 2500 accumulated gives 2 + 1 = 3, and 0
        // gives 1.
        commonEvent.setPlaytime(String.valueOf((mAudioPlayedTime / SEC_DIVISOR) + 1));
        commonEvent.setRemarks1("player");
        commonEvent.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(commonEvent);
        // Zeroing here keeps the next item's report from including this item's time.
        mAudioPlayedTime = 0;

        //判断第一次播的标志是否为true，是，下次播放就相当于非第一次播
        if (isFirstPlay) {
            // After the first report the flag becomes false both locally and in PlayerManager, so
            // only one report ever carries "1".
            isFirstPlay = false;
            //第一次播的标志固定为false
            PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).setIsFirstPlay(false);
        }

    }


}
