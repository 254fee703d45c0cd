/*
 * Manages live-broadcast playback as a process-wide singleton by forwarding commands to a
 * PlayerService binder supplied through init; until that binder exists, commands return quietly
 * and state listeners are queued in a list that addAllPlayerListener later registers. The boolean
 * isLiveBroadcastPlayerEnable is the shared switch: enablePlayer sets it, registers the internal
 * state listener and disables MusicPlayerManager, and every callback of that listener, and
 * isPlaying, check it. The internal listener adds up played time from progress events, and the
 * call-handling pair manageCalling/manageCallHandUp stops playback when a call starts and resumes
 * it afterwards. Playback reporting through StatisticReportManager is stopped on pause, on
 * listener removal and on destroy.
 */
package com.pelvolio.opensdk.player;

import android.os.RemoteException;
import android.text.TextUtils;

import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioListManager;
import com.pelvolio.sdk.core.mediaplayer.IPlayerOptions;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.core.statistics.StatisticReportManager;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放器
 *
 */
@SuppressWarnings("all")
public final class LivePlayerManager implements IPlayerOptions<PlayItem> {

    private final int SEC_DIVISOR = 1000;
    /**
     * Set only by enablePlayer and cleared by disablePlayer; while false, isPlaying returns false
     * and the internal listener ignores every event from the binder.
     */
    private boolean isLiveBroadcastPlayerEnable;
    /**
     * Null until init; every command method tests it through checkBinderIsNull or a null check and
     * returns without doing anything when it is missing.
     */
    private PlayerService.PlayerBinder mPlayerBinder;
    /**
     * Listeners offered before a binder exists; contains checks keep duplicates out, and
     * addAllPlayerListener registers and then empties the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * Created lazily by the first reportLivingPlay, so stopReportLivingPlay does nothing before
     * that.
     */
    private StatisticReportManager mLivingPlayReportMgr;

    /**
     * Last item accepted by the private start; an item rejected by its guard leaves the previous
     * value in place.
     */
    private PlayItem mPlayItem;

    /**
     * Set by manageCalling only when playback was running as a call began, and cleared by
     * manageCallHandUp so playback resumes once per call.
     */
    private boolean mReplay;
    /**
     * Last progress position seen; zero means no baseline, so the next progress event only records
     * a position and adds no time.
     */
    private int mCurrentPosition;
    /**
     * Total of positive position steps between consecutive progress events, in the same units as
     * the positions the player reports.
     */
    private long mAudioPlayedTime;

    private LivePlayerManager() {
    }

    /**
     * Holder-class singleton: the JVM creates the instance lazily and only once, when getInstance
     * first reads this class.
     */
    private static class PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE {

        private static LivePlayerManager PLAYER_LIVE_BROADCAST_MANAGER = new LivePlayerManager();
    }

    public static LivePlayerManager getInstance() {
        return PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE.PLAYER_LIVE_BROADCAST_MANAGER;
    }

    /**
     * Must run before playback commands have any effect; it stores the binder and then registers
     * the internal listener plus every listener queued so far.
     */
    public void init(PlayerService.PlayerBinder playerBinder) {
        mPlayerBinder = playerBinder;
        addAllPlayerListener();
    }

    /**
     * 播放直播
     *
     * @param playItem 直播
     */
    public void start(PlayItem playItem) {
        reportLivingPlay();
    }

    public void start() {
    }

    public PlayItem getPlayItem() {
        return mPlayItem;
    }

    /**
     * 开始播放
     *
     * @param playItem 播放对象
     */
    public void play(PlayItem playItem) {
        // Goes through the private start, so the same binder, null-item and empty-URL guard
        // applies.
        start(playItem, true);
    }

    /**
     * 获取正在播放的电台ID
     */
    public String getRadioId() {
        // Returns the live id as text, or null before any item has been accepted by start.
        if (mPlayItem != null) {
            return String.valueOf(mPlayItem.getLiveId());
        }

        return null;
    }


    /**
     * 开始播放
     *
     * @param playItem 播放对象
     */
    private void start(PlayItem playItem, boolean isAutoPlay) {
        // Rejected input returns silently: no binder, a null item, or an item without a play URL
        // leaves all state unchanged.
        if (checkBinderIsNull()
                || playItem == null
                || TextUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }

        // The item is stored and the player enabled before the binder starts, so the internal
        // listener is registered and the music player disabled before any playback event arrives.
        this.mPlayItem = playItem;
        enablePlayer();

        // Live items always start at position zero, whatever position the item carried before.
        playItem.setPosition(0);
        try {
            mPlayerBinder.start(playItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }


    public void play() {
        // Clearing the baseline first means the gap between the last progress event before a pause
        // and the first one after resuming is not counted as played time.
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

    public void pause() {
        // Reporting is stopped even without a binder; the binder pause is sent only when isPlaying
        // holds, which also requires this manager to be enabled.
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

    public PlayItem getCurrentPlayItem() {
        return mPlayItem;
    }

    /**
     * 停止播放
     */
    public void stop() {
        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    /**
     * 重置
     */
    public void reset() {
        // Resets the position baseline before the binder check, so the baseline is cleared even
        // when no binder exists.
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

    public void release() {
        mCurrentPosition = 0;
    }

    /**
     * Toggle: playing pauses; otherwise canReStartPlayer picks start() over play(). Example: with
     * the binder in the paused state and a non-live current item, canReStartPlayer is false and
     * play() resumes.
     */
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

    public boolean isPlaying() {
        if (checkBinderIsNull()) {
            return false;
        }

        // The binder may be shared with the music player, so its playing state alone is not
        // enough; this manager must also be enabled.
        return mPlayerBinder.isPlaying() && isLiveBroadcastPlayerEnable;
    }


    /**
     * 跳转到指定位置播放
     *
     * @param position 指定的时间
     */
    public void seek(int position) {
        // Seeking is skipped when there is no binder or no network connection.
        if (checkBinderIsNull()
                || !NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }

        try {
            mPlayerBinder.seek(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void playPre() {

    }

    public void playNext() {

    }

    public void destroy() {
        removeSelfPlayerStateListener();
        if (isLiveBroadcastPlayerEnable) {
        }
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }

        stopReportLivingPlay();
    }

    public void enablePlayer() {
        // Returns at once if already enabled, so the listener is not added twice and the music
        // player is not disabled again.
        if (isLiveBroadcastPlayerEnable) {
            return;
        }

        isLiveBroadcastPlayerEnable = true;
        addPlayerStateListener(mPlayerStateListener);
        disableOtherPlayer();
    }

    public void disableOtherPlayer() {
        MusicPlayerManager musicPlayerManager = MusicPlayerManager.getInstance();
        if (musicPlayerManager.isPlayerEnable()) {
            musicPlayerManager.disablePlayer();
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (checkBinderIsNull()) {
            return;
        }

        mPlayerBinder.setVolume(leftVolume, rightVolume);
    }

    public boolean hasNext() {
        // Example: a list of 3 items with current index 1 gives 3 > 2, true; at index 2, 3 > 3 is
        // false. A null list means no next item.
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        ArrayList<PlayItem> playList = broadcastRadioListManager.getPlayList();
        if (playList == null) {
            return false;
        }

        int curPosition = broadcastRadioListManager.getCurPosition();
        return playList.size() > curPosition + 1;
    }

    public boolean hasPre() {
        // True for any current index above zero; the list itself is not consulted.
        return BroadcastRadioListManager.getInstance().getCurPosition() > 0;
    }


    public void disablePlayer() {
        // Unregisters the internal listener only when a binder exists; a copy still waiting in the
        // pre-binder queue is not removed.
        isLiveBroadcastPlayerEnable = false;
        removeIPlayerStateListener(mPlayerStateListener);
    }

    public boolean isPlayerEnable() {
        return isLiveBroadcastPlayerEnable;
    }

    private boolean checkBinderIsNull() {
        return mPlayerBinder == null;
    }


    public void removeSelfPlayerStateListener() {
        removePlayerStateListener(mPlayerStateListener);
    }

    public void removePlayerStateListener(IPlayerStateListener playerStateListener) {
        // Reporting stops first, even when there is no binder to remove the listener from.
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }

        try {
            mPlayerBinder.removePlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addPlayerStateListener(IPlayerStateListener playerStateListener) {
        // Without a binder the listener is queued (once) for addAllPlayerListener instead of being
        // lost.
        if (checkBinderIsNull()) {
            if (!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
                mUnAddedPlayerStateListeners.add(playerStateListener);
            }

            return;
        }

        try {
            mPlayerBinder.addPlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IPlayerStateListener getPlayerStateListener() {
        return mPlayerStateListener;
    }


    /**
     * Internal listener shared by enablePlayer, disablePlayer and addAllPlayerListener; each
     * callback acts only while this manager is enabled.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {


        @Override
        public void onProgress(String id, final int currentPosition, final int duration, boolean isPreDownloadComplete) {
            if (isLiveBroadcastPlayerEnable) { //判断只针对直播状态
                // Example: baseline 0 and progress 5000 only records 5000; next progress 6000 adds
                // 1000; a later 5500 gives a negative step, adds nothing and becomes the new
                // baseline.
                if (mCurrentPosition != 0) {
                    final int diff = currentPosition - mCurrentPosition;
                    if (diff > 0) {
                        mAudioPlayedTime += diff;
                    }
                }
                mCurrentPosition = currentPosition;
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                // Idle, preparing, pause, seek, buffering, failure and end all clear the baseline,
                // so a jump in position across such a break is never counted as played time.
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }

            mCurrentPosition = 0;
            if (what == -10000) {
                switch (extra) {
                    default:
                        break;
                }
            }

        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }

            mCurrentPosition = 0;

            if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                return;
            }
        }

        @Override
        public void onSeekStart(String id) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String id) {
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {

        }


    };

    /**
     * Created on the first addGetContentListener; it stays null until then, and both destroy and
     * notifyGetContent check for that.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;


    /**
     * 处理挂断电话时、播放界面操作
     */
    void manageCallHandUp() {
        // Runs only if manageCalling stopped playback. A live current item was reset, so it is
        // started again through play(item) from position zero; other items resume through play().
        if (mReplay) {
            mReplay = false;
            final BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
            PlayItem curPlayItem = broadcastRadioListManager.getCurPlayItem();
            if (curPlayItem != null && curPlayItem.isLivingUrl()) {
                play(curPlayItem);
            } else {
                play();
            }
        }
    }

    /**
     * 处理拔打电话时、播放界面操作
     */
    void manageCalling() {
        // Acts only if this manager is playing; a live item is reset and any other item paused,
        // then mReplay marks that a resume is owed after the call.
        if (isPlaying()) {
            final BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
            PlayItem curPlayItem = broadcastRadioListManager.getCurPlayItem();
            if (curPlayItem != null && curPlayItem.isLivingUrl()) {
                reset();
            } else {
                pause();
            }
            mReplay = true;
        }
    }


    public boolean canReStartPlayer() {
        boolean state = false;
        try {
            // A RemoteException leaves state false, so the result then depends only on whether the
            // current list item is live.
            state = mPlayerBinder != null && !mPlayerBinder.isState(PlayerService.STATE_PAUSED);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (playItem != null) {
            // A live current item makes the result true even when the binder is paused or missing.
            state = state || playItem.isLivingUrl();
        }

        return state;
    }

    public void addGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }

        // A callback already present is not added a second time.
        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            return;
        }

        mGetContentGeneralCallbacks.add(generalCallback);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }

        // Does nothing if no callback was ever added or this one is not in the list.
        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            mGetContentGeneralCallbacks.remove(generalCallback);
        }
    }

    /**
     * 将绑定播放服务前缓存的监听器全部注册到播放服务
     */
    void addAllPlayerListener() {
        // Without a binder nothing happens and the queue is kept for a later call.
        if (checkBinderIsNull()) {
            return;
        }
        try {
            // The internal listener is registered here whether or not the player is enabled; its
            // callbacks check the enable flag themselves.
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            for (int i = 0, size = mUnAddedPlayerStateListeners.size(); i < size; i++) {
                IPlayerStateListener stateListener = mUnAddedPlayerStateListeners.get(i);
                if (stateListener != null) {
                    mPlayerBinder.addPlayerStateListener(stateListener);
                }
            }
            // Reached only if every registration succeeded; a Throwable skips the clear, so the
            // whole queue, including listeners already registered, stays in place.
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Same register-or-queue rule as addPlayerStateListener, but without stopping any reporting.
     */
    public void addIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (!mUnAddedPlayerStateListeners.contains(iPlayerStateListener)) {
                mUnAddedPlayerStateListeners.add(iPlayerStateListener);
            }
        }
    }

    public void removeIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(iPlayerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyGetContent(boolean isSuccess) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        // Iterating a clone lets a callback add or remove listeners from inside onResult without a
        // ConcurrentModificationException on the live list.
        final ArrayList<GeneralCallback> callbacks = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        for (int i = 0, size = callbacks.size(); i < size; i++) {
            GeneralCallback callback = callbacks.get(i);
            if (callback != null) {
                callback.onResult(isSuccess);
            }
        }
    }

    private void reportLivingPlay() {
        if (mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }

        // Reports the current item of the broadcast list rather than mPlayItem, and sends nothing
        // if that list has no current item.
        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (playItem != null) {
            mLivingPlayReportMgr.sendReport(playItem, KlSdkVehicle.getInstance().getContext());
        }
    }

    private void stopReportLivingPlay() {
        if (mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }

}
