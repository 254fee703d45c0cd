/*
 * Runs live-broadcast playback as a lazily created singleton that forwards commands to a
 * player-service binder, records whether it currently owns playback, adds up played time from
 * progress callbacks and drives listening statistics. init must supply the binder first; until
 * then most commands return early, and listeners are queued until addAllPlayerListener registers
 * them. enablePlayer registers the internal state listener and disables the music player, while
 * disablePlayer unregisters that listener and gives up ownership. manageCalling and
 * manageCallHandUp pair up around a phone call through the mReplay flag, pausing or resetting
 * playback and then resuming it.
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
 * 直播资源播放器
 */
public final class LiveBroadcastPlayerManager implements IPlayerOptions<PlayItem> {
    private final int SEC_DIVISOR = 1000;
    /**
     * Listeners requested while no binder is set, kept without duplicates until
     * addAllPlayerListener registers them and clears the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners;
    private PlayerService.PlayerBinder mPlayerBinder;
    /**
     * Set by manageCalling only when it interrupted running playback and cleared by
     * manageCallHandUp, so only playback that was running before the call is resumed.
     */
    private boolean mReplay;
    /**
     * True while this player owns playback; it is required by isPlaying and by every
     * state-callback update, set by enablePlayer and cleared by disablePlayer.
     */
    private boolean isLiveBroadcastPlayerEnable;

    /**
     * Total played time, built only from positive progress deltas in onProgress, in whatever units
     * the binder reports progress.
     */
    private long mAudioPlayedTime;
    /**
     * Last progress value seen; 0 means there is no baseline, so the next onProgress only records
     * a position and adds nothing to mAudioPlayedTime.
     */
    private int mCurrentPosition;
    /**
     * 当前播放的直播item
     */
    private PlayItem mPlayItem;

    /**
     * Created on the first listening report and reused after that; stopReportLivingPlay does
     * nothing while it is still null.
     */
    private StatisticReportManager mLivingPlayReportMgr;

    private LiveBroadcastPlayerManager() {
        mUnAddedPlayerStateListeners = new ArrayList<>();
    }

    /**
     * Holder idiom: the JVM initialises this class on the first getInstance call, so the singleton
     * is created lazily and exactly once without explicit locking.
     */
    private static class PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE {
        private static LiveBroadcastPlayerManager PLAYER_LIVE_BROADCAST_MANAGER = new LiveBroadcastPlayerManager();
    }

    public static LiveBroadcastPlayerManager getInstance() {
        return PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE.PLAYER_LIVE_BROADCAST_MANAGER;
    }

    /**
     * Must be called before any command has effect; until then most methods return early and
     * listener registrations are queued.
     */
    public void init(PlayerService.PlayerBinder binder) {
        mPlayerBinder = binder;
    }

    /**
     * Only sends the listening report; playback itself is started through play(PlayItem).
     */
    public void start(PlayItem item) {
        //这里上报开始聆听
        reportLivingPlay();
    }

    public void start() {
    }

    public PlayItem getPlayItem() {
        return mPlayItem;
    }

    /**
     * Resolves to the private two-argument overload, because the public one-argument start only
     * reports.
     */
    public void play(PlayItem item) {
        start(item, true);
    }

    public String getRadioId() {
        if (mPlayItem != null) {
            return String.valueOf(mPlayItem.getLiveId());
        }
        return null;
    }

    /**
     * Does nothing when there is no binder, the item is null or its URL is empty, so mPlayItem
     * keeps its old value. Otherwise the item becomes current, this player takes ownership
     * (stopping the music player), and the position is set to 0 before the binder is called.
     */
    private void start(PlayItem item, boolean needCallBack) {
        if (mPlayerBinder == null || item == null || TextUtils.isEmpty(item.getPlayUrl())) {
            return;
        }
        mPlayItem = item;
        enablePlayer();
        item.setPosition(0);
        try {
            mPlayerBinder.start(item);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void play() {
        // Clearing the baseline before resuming keeps the gap since the last progress report out
        // of mAudioPlayedTime.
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
        mCurrentPosition = 0;
        // The report stops before the binder check, so it stops even when no binder is set.
        stopReportLivingPlay();

        if (checkBinderIsNull()) {
            return;
        }
        try {
            // Pause is forwarded only when isPlaying is true, which also requires ownership, so
            // the binder is left alone while another player owns playback.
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
        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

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

    public void release() {
        mCurrentPosition = 0;
    }

    public void switchPlayerStatus() {
        if (checkBinderIsNull()) {
            return;
        }
        // Toggles playback: pause when playing, otherwise canReStartPlayer chooses between start()
        // and play().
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
        // The binder can be playing for another player, so ownership is checked as well.
        return mPlayerBinder.isPlaying() && isLiveBroadcastPlayerEnable;
    }

    @Override
    public void seek(int position) {
        // The seek is dropped when NetworkUtil reports no network for the vehicle SDK context.
        if (checkBinderIsNull() || !NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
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

    @Override
    public void playNext() {

    }

    /**
     * 销毁播放器：移除自己的监听、清空获取内容的回调并停止聆听上报
     */
    public void destroy() {
        // Goes through removePlayerStateListener, which also stops the listening report; the
        // enabled flag is not changed here.
        removeSelfPlayerStateListener();
        if (isLiveBroadcastPlayerEnable) {
        }
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        //关闭聆听上报
        stopReportLivingPlay();
    }

    @Override
    public void enablePlayer() {
        // The early return keeps repeated calls from registering the listener again or disabling
        // the music player again.
        if (isLiveBroadcastPlayerEnable) {
            return;
        }
        isLiveBroadcastPlayerEnable = true;
        //注册自己的音频状态监听，再次注册已经注册过的不影响
        addPlayerStateListener(mPlayerStateListener);
        //如果前台有其他播放器，则停掉。
        disableOtherPlayer();
    }

    @Override
    public void disableOtherPlayer() {
        // Only the music player is checked; disabling it when live playback is enabled keeps both
        // players from owning playback at once.
        MusicPlayerManager instance = MusicPlayerManager.getInstance();
        //其他播放器可用时将其停用
        if (instance.isPlayerEnable()) {
            instance.disablePlayer();
        }
    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.setVolume(leftVolume, rightVolume);
    }

    /**
     * 是否有下一个
     *
     * @return true有，false没有。
     */
    @Override
    public boolean hasNext() {
        BroadcastRadioListManager broadcastRadioListManagerInstance = BroadcastRadioListManager.getInstance();
        ArrayList<PlayItem> playListInfo = broadcastRadioListManagerInstance.getPlayList();
        // A null list means there is no next item.
        if (playListInfo == null) {
            return false;
        }
        int curPosition = broadcastRadioListManagerInstance.getCurPosition();
        // Example: with 3 items and current position 1, 3 > 2 gives true; at position 2, 3 > 3
        // gives false.
        return playListInfo.size() > curPosition + 1;
    }

    /**
     * 是否有上一个
     *
     * @return true有，false没有。
     */
    @Override
    public boolean hasPre() {
        BroadcastRadioListManager broadcastRadioListManagerInstance = BroadcastRadioListManager.getInstance();
        int curPosition = broadcastRadioListManagerInstance.getCurPosition();
        // Only the current index is used, not the list; position 0 or a negative index gives
        // false.
        return curPosition > 0;
    }

    public void disablePlayer() {
        isLiveBroadcastPlayerEnable = false;
        // Uses removeIPlayerStateListener, which, unlike removePlayerStateListener, leaves the
        // listening report running.
        removeIPlayerStateListener(mPlayerStateListener);
    }

    /**
     * 直播资源播放器是否可以使用
     *
     * @return true可以使用，false不可以使用
     */
    public boolean isPlayerEnable() {
        return isLiveBroadcastPlayerEnable;
    }

    private boolean checkBinderIsNull() {
        return mPlayerBinder == null;
    }

    /**
     * 移除自己的监听
     */
    public void removeSelfPlayerStateListener() {
        removePlayerStateListener(mPlayerStateListener);
    }

    public void removePlayerStateListener(IPlayerStateListener l) {
        // The report stops for any listener being removed, not only the internal one, and before
        // the binder check.
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.removePlayerStateListener(l);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public void addPlayerStateListener(IPlayerStateListener l) {
        // Without a binder the listener is queued once, with duplicates ignored by equals, for
        // addAllPlayerListener to register later.
        if (checkBinderIsNull()) {
            if (!mUnAddedPlayerStateListeners.contains(l)) {
                mUnAddedPlayerStateListeners.add(l);
            }
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(l);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IPlayerStateListener getPlayerStateListener() {
        return mPlayerStateListener;
    }

    /**
     * Internal listener that only maintains the progress baseline and played time; every event
     * that arrives while the player is disabled is ignored.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {

        @Override
        public void onProgress(String url, int progress, int duration, boolean isPreDownloadComplete) {
            //累计音频已播放时长
            if (isLiveBroadcastPlayerEnable) {
                // Example: baseline 0 and progress 5000 only store 5000; 6000 then adds 1000; a
                // drop to 3000 gives a negative delta, adds nothing and becomes the new baseline.
                if (mCurrentPosition != 0) { // 保证只有在0之后加
                    int delta = progress - mCurrentPosition;
                    if (delta > 0) {
                        mAudioPlayedTime += delta;
                    }
                }
                mCurrentPosition = progress;
            }
        }

        @Override
        public void onIdle(PlayItem item) {
            if (isLiveBroadcastPlayerEnable) {
                // Idle, preparing, pause, failure, end, seek and buffering events all clear the
                // baseline, so the time spent in them is not counted as played.
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem item) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem item) {}

        @Override
        public void onPlayerPaused(PlayItem item) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem item, int what, int extra) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                switch (what) {
                    case -10000:
                        break;
                    default:
                        break;
                }
            }
        }

        @Override
        public void onPlayerEnd(PlayItem item) {
            if (!isLiveBroadcastPlayerEnable) {
            } else {
                mCurrentPosition = 0;
                if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                    return;
                }
            }
        }

        @Override
        public void onSeekStart(String url) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String url) {}

        @Override
        public void onBufferingStart(PlayItem item) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onBufferingEnd(PlayItem item) {}
    };


    /**
     * 处理电话接听后，恢复音频操作
     */
    void manageCallHandUp() {
        // The flag is cleared before resuming, so a second hang-up event does not start playback
        // again.
        if (mReplay) {
            mReplay = false;
            PlayItem listItem = BroadcastRadioListManager.getInstance()
                .getCurPlayItem();
            // A live URL item is restarted through play(PlayItem) because manageCalling reset the
            // player for it; any other item is resumed with play().
            if (listItem != null && listItem.isLivingUrl()) {
                play(listItem);
            } else {
                play();
            }
        }
    }

    /**
     * 处理电话中断播放操作
     */
    void manageCalling() {
        // Acts only while this player is actually playing, so a call that arrives while idle or
        // while another player owns playback leaves mReplay false.
        if (isPlaying()) {
            PlayItem listItem = BroadcastRadioListManager.getInstance()
                .getCurPlayItem();
            if (listItem != null && listItem.isLivingUrl()) {
                // A live stream is reset rather than paused, and manageCallHandUp restarts it from
                // the item.
                reset();
            } else {
                pause();
            }
            mReplay = true;
        }
    }

    /**
     * True when a binder exists and is not in STATE_PAUSED, or when the current list item has a
     * live URL. A RemoteException leaves canRestart false, so the result then depends only on the
     * live URL check.
     */
    public boolean canReStartPlayer() {
        boolean canRestart = false;
        try {
            canRestart = (mPlayerBinder != null && !mPlayerBinder.isState(PlayerService.STATE_PAUSED));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (curPlayItem != null) {
            return canRestart || curPlayItem.isLivingUrl();
        }
        return canRestart;
    }

    /**
     * 直播获取新的数据，注册通知
     * true 获取成功，false 获取失败
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;

    public void addGetContentListener(GeneralCallback<Boolean> listener) {
        // The list is created on the first registration; a listener that is already present is not
        // added twice.
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if (mGetContentGeneralCallbacks.contains(listener)) {
            return;
        }
        mGetContentGeneralCallbacks.add(listener);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> listener) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        if (mGetContentGeneralCallbacks.contains(listener)) {
            mGetContentGeneralCallbacks.remove(listener);
        }
    }

    /**
     * 本地管理的监听重新加载到播发器里面。
     */
    void addAllPlayerListener() {
        // Without a binder nothing happens and the queue is kept for a later call.
        if (checkBinderIsNull()) {
            return;
        }
        try {
            // The internal listener is registered first, then the queued ones in insertion order,
            // skipping nulls. The queue is cleared only if every registration succeeds; any
            // Throwable ends the loop and leaves the whole queue in place, including entries
            // already registered.
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            int uTLSize = mUnAddedPlayerStateListeners.size();
            for (int index = 0; index < uTLSize; index++) {
                IPlayerStateListener iPlayerStateListener = mUnAddedPlayerStateListeners.get(index);
                if (iPlayerStateListener != null) {
                    mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        // Behaves the same as addPlayerStateListener: direct registration with a binder,
        // deduplicated queueing without one.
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
     * 删除播放状态的监听
     */
    public void removeIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        // Acts only on the binder; a listener still waiting in mUnAddedPlayerStateListeners stays
        // queued.
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(iPlayerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 通知有没有获取新的数据
     *
     * @param result true获取成功，false 失败。
     */
    private void notifyGetContent(boolean result) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        // Iterates over a shallow copy, so a callback that adds or removes listeners inside
        // onResult does not change the list being looped over.
        ArrayList clone = (ArrayList) mGetContentGeneralCallbacks.clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback<Boolean> listener = (GeneralCallback<Boolean>) clone.get(i);
            if (listener != null) {
                listener.onResult(result);
            }
        }
    }

    /***
     * 上报直播开始聆听
     */
    private void reportLivingPlay() {
        if (mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }
        //开始前台SDK聆听上报
        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (playItem != null) {
            mLivingPlayReportMgr.sendReport(playItem, KlSdkVehicle.getInstance().getContext());
        }
    }

    private void stopReportLivingPlay() {
        //停止聆听上报
        if (mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }

}
