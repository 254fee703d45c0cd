/*
 * Singleton that drives a bound player service for live broadcast items and tracks how long audio
 * has played. play(PlayItem) stores the item, enables this manager (registering its state listener
 * and turning off the music manager) and starts the item from position 0 through the binder; other
 * controls forward to the binder and swallow RemoteException. State listeners added before init
 * supplies a binder are queued and attached later by addAllPlayerListener. The inner listener adds
 * up played milliseconds from forward progress steps, only while this manager is enabled.
 * start(PlayItem) only sends a statistic report for the broadcast list's current item.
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
 * 直播播放管理类
 */
public final class LivePlayerManager implements IPlayerOptions<PlayItem> {

    /**
     * Holder class: the JVM creates the instance lazily and thread-safely the first time
     * getInstance reads this field.
     */
    private static class PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE {
        private static LivePlayerManager PLAYER_LIVE_BROADCAST_MANAGER = new LivePlayerManager();
    }

    public static LivePlayerManager getInstance() {
        return PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE.PLAYER_LIVE_BROADCAST_MANAGER;
    }

    private LivePlayerManager() {
    }

    /**
     * Null until init runs; binder-using methods check it and return quietly (or return false)
     * while it is null.
     */
    private PlayerService.PlayerBinder mPlayerBinder;
    final private int SEC_DIVISOR = 1000;
    /**
     * Created on the first reportLivingPlay call, so stopReportLivingPlay does nothing before
     * then.
     */
    private StatisticReportManager mLivingPlayReportMgr;
    private PlayItem mPlayItem;

    /**
     * Only stores the binder; listeners queued earlier are attached by addAllPlayerListener, not
     * here.
     */
    public void init(PlayerService.PlayerBinder playerBinder) {
        mPlayerBinder = playerBinder;
    }

    /**
     * 保留方法
     */
    public void start() {

    }

    /**
     * 只上报直播播放统计，不会播放
     */
    public void start(PlayItem playItem) {
        // The argument is ignored; reportLivingPlay builds its report from
        // BroadcastRadioListManager's current item.
        reportLivingPlay();
    }

    public PlayItem getPlayItem() {
        return mPlayItem;
    }

    public void play(PlayItem playItem) {
        start(playItem, true);
    }

    /**
     * Returns null until start(PlayItem, boolean) has stored an item.
     */
    public String getRadioId() {
        if (mPlayItem != null) {
            return String.valueOf(mPlayItem.getLiveId());
        }
        return null;
    }

    /**
     * Rejects the call without storing anything when the binder is missing, the item is null, or
     * its URL is null or empty.
     */
    private void start(PlayItem playItem, boolean isAutoPlay) {
        if (mPlayerBinder == null || playItem == null || TextUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }
        // The item is stored and the manager enabled before the binder starts it, so progress from
        // this start reaches the state listener.
        mPlayItem = playItem;
        enablePlayer();
        playItem.setPosition(0);
        try {
            mPlayerBinder.start(playItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    @Override
    public void play() {
        // Clears the progress baseline so the gap since the last recorded position is not counted.
        // For example, with 30000 recorded and a next report of 30500, the first report only seeds
        // the baseline instead of adding 500 ms.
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

    @Override
    public void pause() {
        mCurrentPosition = 0;
        // Runs before the binder check, so the report stops even when no binder is bound.
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            // isPlaying also requires this manager to be enabled, so a disabled manager never
            // pauses the shared player.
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

    @Override
    public void stop() {
        // Unlike the other controls, leaves mCurrentPosition and the statistic report untouched.
        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    @Override
    public void reset() {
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

    @Override
    public void release() {
        // Only clears the progress baseline; the binder is not called.
        mCurrentPosition = 0;
    }

    @Override
    public void switchPlayerStatus() {
        if (checkBinderIsNull()) {
            return;
        }
        // Toggles playback: playing leads to pause; otherwise canReStartPlayer chooses between the
        // no-argument start() and play().
        if (isPlaying()) {
            pause();
        } else {
            if (canReStartPlayer()) {
                start();
            } else {
                play();
            }
        }
    }

    /**
     * True when a binder exists and its isState(4) check is false, or when the list's current item
     * has a living URL. A RemoteException leaves the binder part false, but the URL check still
     * runs.
     */
    public boolean canReStartPlayer() {
        boolean canReStart = false;
        try {
            canReStart = mPlayerBinder != null && !mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (playItem != null) {
            canReStart = canReStart || playItem.isLivingUrl();
        }
        return canReStart;
    }

    @Override
    public boolean isPlaying() {
        if (checkBinderIsNull()) {
            return false;
        }
        // Reports false while this manager is disabled, even if the binder is playing.
        return mPlayerBinder.isPlaying() && isLiveBroadcastPlayerEnable;
    }

    @Override
    public void seek(int ms) {
        if (checkBinderIsNull()) {
            return;
        }
        // Without a network connection the seek is dropped silently.
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }
        try {
            mPlayerBinder.seek(ms);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playPre() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void destroy() {
        // Does not clear the binder or the enabled flag; removeSelfPlayerStateListener already
        // stops the report, and the later stopReportLivingPlay repeats that.
        removeSelfPlayerStateListener();
        if (isLiveBroadcastPlayerEnable) {
        }
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        stopReportLivingPlay();
    }

    /**
     * Last progress position in ms seen by the listener; 0 means there is no baseline yet.
     */
    private int mCurrentPosition;
    /**
     * Total played time in ms; it only grows, and nothing in this class resets it.
     */
    private long mAudioPlayedTime;

    @Override
    public void enablePlayer() {
        // Returns early when already enabled, so a repeated call does not register the listener
        // twice.
        if (isLiveBroadcastPlayerEnable) {
            return;
        }
        isLiveBroadcastPlayerEnable = true;
        // When the binder is still null, the listener is queued for addAllPlayerListener.
        addPlayerStateListener(mPlayerStateListener);
        disableOtherPlayer();
    }

    /**
     * Gates every listener callback and isPlaying.
     */
    private boolean isLiveBroadcastPlayerEnable;

    @Override
    public void disableOtherPlayer() {
        // Turns off the music manager only when it is currently enabled.
        MusicPlayerManager musicPlayerManager = MusicPlayerManager.getInstance();
        if (musicPlayerManager.isPlayerEnable()) {
            musicPlayerManager.disablePlayer();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.setVolume(left, right);
    }

    @Override
    public boolean hasNext() {
        // A null list means false. For example, with 3 items, position 1 gives 3 > 2, so true;
        // position 2 gives false.
        BroadcastRadioListManager manager = BroadcastRadioListManager.getInstance();
        List<PlayItem> playItems = manager.getPlayList();
        if (playItems == null) {
            return false;
        }
        int curPosition = manager.getCurPosition();
        return playItems.size() > curPosition + 1;
    }

    @Override
    public boolean hasPre() {
        // Checks only the index, not the list.
        BroadcastRadioListManager manager = BroadcastRadioListManager.getInstance();
        int curPosition = manager.getCurPosition();
        return curPosition > 0;
    }

    /**
     * Unregisters through removeIPlayerStateListener, which, unlike removePlayerStateListener,
     * leaves the statistic report running.
     */
    public void disablePlayer() {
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

    public void removePlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        // Stops the report whichever listener is being removed, even when no binder is bound.
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }

        try {
            mPlayerBinder.removePlayerStateListener(iPlayerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        // Without a binder the listener is queued, skipping duplicates, until addAllPlayerListener
        // runs.
        if (checkBinderIsNull()) {
            if (!mUnAddedPlayerStateListeners.contains(iPlayerStateListener)) {
                mUnAddedPlayerStateListeners.add(iPlayerStateListener);
            }
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Set by manageCalling when a call interrupted playback; manageCallHandUp consumes it once.
     */
    private boolean mReplay;

    /**
     * Live-URL items go back through play(PlayItem) because manageCalling reset them; other items
     * resume through play().
     */
    void manageCallHandUp() {
        if (mReplay) {
            mReplay = false;
            PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
            if (curPlayItem != null && curPlayItem.isLivingUrl()) {
                play(curPlayItem);
            } else {
                play();
            }
        }
    }

    /**
     * Acts only while playing: live-URL items are reset, and other items are paused.
     */
    void manageCalling() {
        if (isPlaying()) {
            mReplay = true;
            PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
            if (curPlayItem != null && curPlayItem.isLivingUrl()) {
                reset();
            } else {
                pause();
            }
        }
    }

    public IPlayerStateListener getPlayerStateListener() {
        return mPlayerStateListener;
    }

    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onProgress(String url, int msec, int total, boolean isPreDownloadComplete) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
            if (mCurrentPosition != 0) {
                int sub = msec - mCurrentPosition;
                if (sub > 0) {
                    mAudioPlayedTime += sub;
                }
            }
            mCurrentPosition = msec;
        }

        @Override
        public void onIdle(PlayItem playItem) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
            mCurrentPosition = 0;
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
            mCurrentPosition = 0;
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {

            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
            mCurrentPosition = 0;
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
        public void onSeekStart(String url) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
            mCurrentPosition = 0;

        }

        @Override
        public void onSeekComplete(String url) {

        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
            mCurrentPosition = 0;
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if (!isLiveBroadcastPlayerEnable) {
                return;
            }
        }
    };

    /**
     * Created on first add; duplicates are rejected.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;

    public void addGetContentListener(GeneralCallback<Boolean> callback) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if (mGetContentGeneralCallbacks.contains(callback)) {
            return;
        }
        mGetContentGeneralCallbacks.add(callback);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> callback) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        if (mGetContentGeneralCallbacks.contains(callback)) {
            mGetContentGeneralCallbacks.remove(callback);
        }
    }

    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * Attaches the manager's own listener plus every queued non-null one, then empties the queue.
     * A throw partway skips the clear, so the queue keeps its entries.
     */
    void addAllPlayerListener() {
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);

            int unAddedListenerSize = mUnAddedPlayerStateListeners.size();

            for (int i = 0; i < unAddedListenerSize; i++) {
                IPlayerStateListener iPlayerStateListener = mUnAddedPlayerStateListeners.get(i);
                if (iPlayerStateListener != null) {
                    mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same path as addPlayerStateListener: the listener goes to the binder directly, or is queued
     * without duplicates when the binder is null.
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

    /**
     * Does nothing when the binder is null, and does not touch the pending queue.
     */
    public void removeIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(iPlayerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyGetContent(boolean result) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        // Iterates over a copy so callbacks can add or remove listeners during notification
        // without a ConcurrentModificationException.
        ArrayList<GeneralCallback> clonelist = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        int size = clonelist.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback<Boolean> getContentGeneralCallback = clonelist.get(i);
            if (getContentGeneralCallback != null) {
                getContentGeneralCallback.onResult(result);
            }
        }
    }

    /**
     * Reports the broadcast list's current item, not mPlayItem; when that item is null, nothing is
     * sent.
     */
    private void reportLivingPlay() {
        if (mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }
        PlayItem currentPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (currentPlayItem != null) {
            mLivingPlayReportMgr.sendReport(currentPlayItem, KlSdkVehicle.getInstance().getContext());
        }
    }

    private void stopReportLivingPlay() {
        if (mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }
}
