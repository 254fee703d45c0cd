/*
 * Plays broadcast-radio items through a player binder, in a singleton that starts, pauses, seeks
 * and steps through items supplied by BroadcastRadioListManager. Starting an item enables this
 * player, which registers its own state listener and disables PlayerManager. It then notifies
 * item-changed listeners, starts or stops the list manager's countdown for live URLs, and closes
 * the statistics for the previous item. The internal state listener adds up played time from
 * progress ticks, retries one failure code, advances on end and queues buffering reports on a
 * single-thread executor. Listeners registered before initPlayerBinder are queued and attached
 * later by addAllPlayerListener.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.os.Handler;
import android.os.Looper;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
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
 * 集控电台的播放控制类接口
 */
public class BroadcastRadioPlayerManager implements IPlayerOptions<PlayItem> {

    /**
     * Private so the holder class creates the only instance; it builds the one runnable that every
     * buffering report reuses.
     */
    private BroadcastRadioPlayerManager() {
        mBufferingEndReportRunnable = new BufferingEndReportRunnable();
    }

    /**
     * Turns millisecond values from SystemClock.elapsedRealtime and the accumulated progress
     * deltas into whole seconds by integer division.
     */
    private final int SEC_DIVISOR = 1000;
    /**
     * elapsedRealtime captured when buffering starts; the buffering-end report subtracts it to get
     * the buffering duration, and most control calls reset it to 0.
     */
    private long mPrePositionGottedTime = 0;
    /**
     * Set by onSeekStart and sent as event type "1" or "0" in buffering reports; a buffering-end
     * report clears it, so only the first buffering after a seek is tagged.
     */
    private boolean isSeekEvent;
    /**
     * Stays true until the first playback-end report has been sent, and is kept in step with
     * PlayerManager's own first-play flag.
     */
    private boolean isFirstPlay = true;
    /**
     * Null until initPlayerBinder runs; nearly every method checks it first and returns early or
     * queues work while it is null.
     */
    private PlayerService.PlayerBinder mPlayerBinder;
    /**
     * Album id, as a string, of the item last passed to start(PlayItem).
     */
    private String mBroadcastRadioId;
    private String mTempBroadcastRadioId;
    /**
     * Gates every state-listener callback and the buffering reports; enablePlayer sets it and
     * disableBroadcastPlayer clears it.
     */
    private boolean isBroadcastPlayerEnable;
    /**
     * The item last started, kept so the next start can close its statistics and so start() can
     * fall back to it when the list has no current item.
     */
    private PlayItem prePlayItem;
    /**
     * Created on the first live-item report and reused to start and stop the periodic live
     * reporting.
     */
    private StatisticReportManager mLivingPlayReportMgr;

    private BufferingEndReportRunnable mBufferingEndReportRunnable;
    /**
     * A single shared instance: the flag is assigned just before each submit and is read when
     * run() executes on the executor thread.
     */
    private class BufferingEndReportRunnable implements Runnable {

        public boolean isBufferingStart;

        @Override
        public void run() {
            reportBuffering(isBufferingStart);
        }
    }

    /**
     * One worker thread, so buffering reports run off the callback thread and in the order they
     * were submitted.
     */
    private ExecutorService mPlayThreadPool = Executors.newSingleThreadExecutor();

    /**
     * Builds one buffering statistics event for the list manager's current item and sends it;
     * nothing is sent when this player is disabled or there is no current item.
     */
    private void reportBuffering(boolean isStart) {
        if(!isBroadcastPlayerEnable) {
            return;
        }

        BroadcastRadioListManager mBroadcastRadioListManager = BroadcastRadioListManager.getInstance();
        PlayItem playItem = mBroadcastRadioListManager.getCurPlayItem();
        if(playItem == null) {
            return;
        }
        String isSeek = isSeekEvent ? "1" : "0";
        String deviceDNS = DeviceUtil.getDeviceDns();
        String dnsState = playItem.getDnsAddress();
        String dnsAddress = null;
        if(!TextUtils.isEmpty(dnsState)) {
            if(dnsState.contains(",")) {
                String[] dnsStateArr = dnsState.split(",");
                if(dnsStateArr != null && dnsStateArr.length > 0) {
                    dnsAddress = dnsStateArr[0];
                }
            } else {
                dnsAddress = dnsState;
            }
        }

        CommonEvent commEvent = new CommonEvent();
        commEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        commEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        // The flow field is set only when the list manager also has a current radio item.
        BroadcastRadioPlayItem broadcastRadioPlayItem = mBroadcastRadioListManager.getCurRadioItem();
        if(broadcastRadioPlayItem != null) {
            commEvent.setFlow(String.valueOf(broadcastRadioPlayItem.getClassifyId()));
        }
        commEvent.setEventType(isSeek);
        commEvent.setRemarks1(deviceDNS);
        commEvent.setRemarks2(playItem.getPlayUrl());
        commEvent.setRemarks3(dnsState);
        commEvent.setRemarks4(dnsAddress);

        // A start report carries no duration. An end report sends the whole seconds since
        // buffering began: for example, a start at 10,500 ms and an end at 13,200 ms gives 2,700 /
        // 1000 = 2.
        if(isStart) {
            commEvent.setEventCode("300030");
        } else {
            commEvent.setEventCode("300022");
            isSeekEvent = false;
            long duration = (SystemClock.elapsedRealtime() - mPrePositionGottedTime) / SEC_DIVISOR;
            commEvent.setPlaytime(String.valueOf(duration));
        }

        StatisticsManager.getInstance().reportEventToServer(commEvent);
    }

    public String getTempBroadcastRadioId() {
        return mTempBroadcastRadioId;
    }

    public void setTempBroadcastRadioId(String tempBroadcastRadioId) {
        this.mTempBroadcastRadioId = tempBroadcastRadioId;
    }

    /**
     * Moves the list manager's current index to this item first, because start reads
     * getCurPosition and reportLivingPlay reads getCurPlayItem, and both must point at the same
     * item.
     */
    public void play(PlayItem playItem) {
        BroadcastRadioListManager.getInstance().setCurPlayItemIndex(playItem);
        start(playItem);
    }

    /**
     * Does nothing without a binder or an item. Otherwise it resets the position counters, enables
     * this player, starts the item from position 0, then closes the previous item's statistics and
     * opens new ones.
     */
    private void start(PlayItem playItem) {
        if (checkBinderIsNull()) {
            return;
        }

        if (playItem == null) {
            return;
        }
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        mCurrentPosition = 0;
        // Enabling comes before the binder start so the own state listener is attached and the
        // other player is disabled before any state callbacks for this item arrive.
        enablePlayer();
        String albumFlag = String.valueOf(playItem.getAlbumId());
        playItem.setPosition(0);
        try {
            mPlayerBinder.start(playItem);
            // Item-changed listeners hear of the item only when the binder start did not throw.
            notifyOnPlayingItemChangedListeners(playItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        if (!TextUtils.equals(mBroadcastRadioId, albumFlag)) {
            mBroadcastRadioId = albumFlag;
        }
        // Live items start the list manager's countdown and load the live program at its current
        // position; any other item stops the countdown.
        if (playItem.isLivingUrl()) {
            BroadcastRadioListManager mBroadcastRadioListManager = BroadcastRadioListManager.getInstance();
            mBroadcastRadioListManager.startCountDown();
            mBroadcastRadioListManager.initLivingProgram(mBroadcastRadioListManager.getCurPosition(), null);
        } else {
            BroadcastRadioListManager.getInstance().stopCountDown();
        }

        // Closes the previous item's statistics: a live item stops its periodic report, while an
        // on-demand item sends a playback-end event with the played time accumulated so far.
        if(prePlayItem != null) {
            if(prePlayItem.isLivingUrl()) {
                stopReportLivingPlay();
            } else {
                reportPlayBackEnd(prePlayItem);
            }
        }

        // reportLivingPlay reports the list manager's current item, not playItem directly, so the
        // list index must already match.
        if(playItem.isLivingUrl()) {
            reportLivingPlay();
        } else {
            stopReportLivingPlay();
        }

        prePlayItem = playItem;
    }

    /**
     * Restarts the list manager's current item from the beginning, or prePlayItem when the list
     * has no current item; start returns silently if both are null.
     */
    public void start() {
        PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (curPlayItem == null) {
            curPlayItem = prePlayItem;
        }
        start(curPlayItem);
    }

    public PlayItem getPrePlayItem() {
        return prePlayItem;
    }

    /**
     * Asks the list manager to load the radio for deptId. The callback gets true only when a
     * single item was started or a non-empty list came back, but the get-content listeners receive
     * true in every branch.
     */
    public void playBroadcast(long deptId, final GeneralCallback<Boolean> callback) {
        BroadcastRadioListManager listManager = BroadcastRadioListManager.getInstance();
        listManager.playBroadcastRadio(deptId, new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                if (playItem == null) {
                    notifyGetContent(true);
                    if (callback != null) {
                        callback.onResult(false);
                    }
                    return;
                }
                start(playItem);
                notifyGetContent(true);
                if (callback != null) {
                    callback.onResult(true);
                }
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItems) {
                notifyGetContent(true);
                if (callback != null) {
                    callback.onResult(playItems != null && playItems.size() > 0);
                }
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(true);
                if (callback != null) {
                    callback.onResult(false);
                }
            }
        });
    }


    /**
     * Resumes the binder's current item without changing it; the counters are cleared so progress
     * accumulation restarts from a fresh baseline.
     */
    @Override
    public void play() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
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
     * Stops live reporting even without a binder. The binder is paused only when isPlaying is
     * true, which also requires this player to be enabled.
     */
    @Override
    public void pause() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        mCurrentPosition = 0;
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            if(isPlaying()) {
                mPlayerBinder.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Clears the seek flag, buffering timestamp and last position.
     */
    @Override
    public void stop() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        mCurrentPosition = 0;
        if (checkBinderIsNull()) {
            return;
        }
    }

    /**
     * Clears the same counters as the other control calls, then resets the binder.
     */
    @Override
    public void reset() {
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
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
        isSeekEvent = false;
        mPrePositionGottedTime = 0;
        mCurrentPosition = 0;
    }

    /**
     * Toggles playback. While playing it pauses. A paused on-demand item makes canReStartPlayer
     * false, so play() resumes it. A live item, or any non-paused state, goes through start(),
     * which restarts the current item from position 0.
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
     * True when the binder exists and is not in the paused state, or when the current list item is
     * live; a RemoteException leaves the binder part false.
     */
    public boolean canReStartPlayer() {
        boolean canRestart = false;
        try {
            // 4: 暂停状态
            canRestart = mPlayerBinder != null && !mPlayerBinder.isState(PlayerService.STATE_PAUSED);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if(playItem != null) {
            canRestart = canRestart || playItem.isLivingUrl();
        }
        return canRestart;
    }

    /**
     * Reports false whenever this player is disabled, even if the shared binder is playing for
     * another player.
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
     * True only when a binder exists, this player is enabled and the binder reports the paused
     * state; a RemoteException gives false.
     */
    public boolean isPaused() {
        if (checkBinderIsNull()) {
            return false;
        }
        if(!isBroadcastPlayerEnable) {
            return false;
        }

        try {
            // 4: 暂停状态
            if(!mPlayerBinder.isState(PlayerService.STATE_PAUSED)) {
                return false;
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Same checks as isPaused, but tests for the idle state.
     */
    boolean isReset() {
        if(checkBinderIsNull()) {
            return false;
        }
        if(!isBroadcastPlayerEnable) {
            return false;
        }
        try {
            // 0: 重置后的初始状态
            if(!mPlayerBinder.isState(PlayerService.STATE_IDLE)) {
                return false;
            }
            return true;
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Ignored silently when there is no binder or the network is unavailable.
     */
    @Override
    public void seek(int msec) {
        if (checkBinderIsNull()) {
            return;
        }
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }
        try {
            mPlayerBinder.seek(msec);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * The list manager finds the previous item asynchronously. A single item is started and
     * reported as true, a null item or an unavailable result reports false, and a list reports
     * true without starting anything.
     */
    @Override
    public void playPre() {
        BroadcastRadioListManager.getInstance().getPrePlayItem(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                if (playItem == null) {
                    notifyGetContent(false);
                    return;
                }
                start(playItem);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItems) {
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(false);
            }
        });
    }

    /**
     * Mirrors playPre, but asks the list manager for the next item; onPlayerEnd also calls this to
     * advance automatically.
     */
    @Override
    public void playNext() {
        BroadcastRadioListManager.getInstance().getNextPlayItem(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                if (playItem == null) {
                    notifyGetContent(false);
                    return;
                }
                start(playItem);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItems) {
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                notifyGetContent(false);
            }
        });
    }

    /**
     * Clears the list and detaches the own state listener. If this player is enabled, it sends a
     * playback-end event for whatever getCurPlayItem then returns, which returns early on null. It
     * then drops the get-content callbacks and stops live reporting; the enable flag is left
     * unchanged.
     */
    @Override
    public void destroy() {
        BroadcastRadioListManager.getInstance().clearPlayList();
        removeSelfPlayerStateListener();
        if(isBroadcastPlayerEnable) {
            reportPlayBackEnd(BroadcastRadioListManager.getInstance().getCurPlayItem());
        }

        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        stopReportLivingPlay();
    }

    /**
     * Turns PlayerManager off if it is enabled, so only one of the two players drives output.
     */
    @Override
    public void disableOtherPlayer() {
        PlayerManager playerManager = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext());
        if (playerManager.isPlayerEnable()) {
            playerManager.disablePlayer();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if(checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.setVolume(left, right);
    }

    /**
     * True when an index exists after the current position: with 3 items, position 1 gives 3 > 2,
     * so true, and position 2 gives false. A null list gives false.
     */
    @Override
    public boolean hasNext() {
        BroadcastRadioListManager listManager = BroadcastRadioListManager.getInstance();
        ArrayList<PlayItem> playItems = listManager.getPlayList();
        if (playItems == null) {
            return false;
        }
        int position = listManager.getCurPosition();
        if (playItems.size() > (position + 1)) {
            return true;
        }

        return false;
    }

    /**
     * Looks only at the current position, so any position above 0 counts as having a previous
     * item.
     */
    @Override
    public boolean hasPre() {
        BroadcastRadioListManager listManager = BroadcastRadioListManager.getInstance();
        int position = listManager.getCurPosition();
        if (position > 0) {
            return true;
        }

        return false;
    }

    /**
     * The instance is created when this holder class is first loaded, on the first getInstance
     * call, and the JVM's class initialization makes that happen once.
     */
    static class PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE {
        private PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE() {}

        private static BroadcastRadioPlayerManager PLAYER_BROADCAST_RADIO_MANAGER = new BroadcastRadioPlayerManager();
    }

    public static BroadcastRadioPlayerManager getInstance() {
        return PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE.PLAYER_BROADCAST_RADIO_MANAGER;
    }

    /**
     * Stores the binder on the singleton. addAllPlayerListener must run afterwards to attach this
     * player's own listener and the queued ones.
     */
    public void initPlayerBinder(PlayerService.PlayerBinder playerBinder) {
        PLAYER_BROADCAST_RADIO_MANAGER_INSTANCE.PLAYER_BROADCAST_RADIO_MANAGER.mPlayerBinder = playerBinder;
    }

    private boolean checkBinderIsNull() {
        if (mPlayerBinder == null) {
            return true;
        }
        return false;
    }

    /**
     * Listeners registered while the binder is null wait here, without duplicates, until
     * addAllPlayerListener attaches them.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<IPlayerStateListener>();
    private List<OnDownloadProgressListener> mUnAddedOnDownloadProgressListener = new ArrayList<OnDownloadProgressListener>();

    /**
     * Attaches the own state listener first, then every queued state and download listener,
     * skipping nulls, and empties each queue after its loop.
     */
    void addAllPlayerListener() {
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            IPlayerStateListener stateListener;
            int size = mUnAddedPlayerStateListeners.size();
            for (int i = 0; i < size; i++) {
                stateListener = mUnAddedPlayerStateListeners.get(i);
                if (stateListener != null) {
                    mPlayerBinder.addPlayerStateListener(stateListener);
                }
            }
            mUnAddedPlayerStateListeners.clear();

            OnDownloadProgressListener listener;
            int size1 = mUnAddedOnDownloadProgressListener.size();
            for (int i = 0; i < size1; i++) {
                listener = mUnAddedOnDownloadProgressListener.get(i);
                if (listener != null) {
                    mPlayerBinder.addDownloadProgressListener(listener);
                }
            }
            mUnAddedOnDownloadProgressListener.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Without a binder the listener is queued once; with a binder it goes straight to the binder.
     */
    public void addPlayerStateListener(IPlayerStateListener playerStateListener) {
        if(checkBinderIsNull()) {
            if(!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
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

    /**
     * Stops live reporting before detaching, whatever listener is being removed and even when
     * there is no binder.
     */
    public void removePlayerStateListener(IPlayerStateListener playerStateListener) {
        stopReportLivingPlay();
        if(checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.removePlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IPlayerStateListener getPlayerStateListener() {
        return mPlayerStateListener;
    }

    /**
     * Every callback does nothing while this player is disabled. Resetting mCurrentPosition to 0
     * on idle, preparing, pause, failure, seek and buffering makes the next progress tick a fresh
     * baseline instead of a delta against a stale position.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onIdle(PlayItem playItem) {
            if(isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if(isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {

        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if(isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerFailed(final PlayItem playItem, int what, int extra) {
            if(isBroadcastPlayerEnable) {

                // The retry is posted on the main looper 2,000 ms later and restarts the same item
                // through start, which re-enables the player and redoes the statistics.
                mCurrentPosition = 0;
                // 特定错误（-10000 / -1）时，2秒后重新播放当前条目
                if(what == -10000) {
                    switch (extra) {
                        case -1:
                            Handler handler = new Handler(Looper.getMainLooper());
                            handler.postDelayed(new Runnable() {

                                @Override
                                public void run() {
                                    start(playItem);
                                }
                            }, 2000);
                            break;
                    }
                }
            }
        }

        // Advances to the next item only when the network is available; otherwise playback stays
        // at the end.
        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if(isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                    return;
                }
                playNext();
            }
        }

        // The parameter shadows the field, hence the qualified name. Only positive deltas are
        // added: ticks at 5,000 and 6,000 add 1,000 ms, a backward jump is ignored, and a tick
        // after a reset to 0 only sets the baseline.
        @Override
        public void onProgress(String id, int mCurrentPosition, int duration, boolean isBufferComplete) {
            if(isBroadcastPlayerEnable) {
                if (BroadcastRadioPlayerManager.this.mCurrentPosition != 0) {
                    int temp = mCurrentPosition - BroadcastRadioPlayerManager.this.mCurrentPosition;
                    if (temp > 0) {
                        mAudioPlayedTime += temp;
                    }
                }
                BroadcastRadioPlayerManager.this.mCurrentPosition = mCurrentPosition;
            }
        }

        @Override
        public void onSeekStart(String id) {
            if(isBroadcastPlayerEnable) {
                isSeekEvent = true;
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String id) {

        }

        // Records the buffering start time that the end report measures from, then queues a start
        // report.
        @Override
        public void onBufferingStart(PlayItem playItem) {
            if(isBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                mPrePositionGottedTime = SystemClock.elapsedRealtime();
                mBufferingEndReportRunnable.isBufferingStart = true;
                mPlayThreadPool.execute(mBufferingEndReportRunnable);
            }
        }

        // Queues the end report; its duration comes from the timestamp recorded at buffering
        // start.
        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if(isBroadcastPlayerEnable) {
                mBufferingEndReportRunnable.isBufferingStart = false;
                mPlayThreadPool.execute(mBufferingEndReportRunnable);
            }
        }
    };

    public boolean isBroadcastPlayerEnable() {
        return isBroadcastPlayerEnable;
    }

    /**
     * Created on the first addGetContentListener call, so it can still be null when
     * notifyGetContent or removeGetContentListener runs.
     */
    private ArrayList<GeneralCallback<Boolean>> mGetContentGeneralCallbacks;

    public void addGetContentListener(GeneralCallback<Boolean> listener) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<GeneralCallback<Boolean>>();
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
     * Iterates over a clone, so a callback may add or remove get-content listeners without
     * disturbing this loop.
     */
    private void notifyGetContent(boolean param) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        ArrayList<GeneralCallback<Boolean>> listenerList = (ArrayList<GeneralCallback<Boolean>>) mGetContentGeneralCallbacks.clone();
        int size = listenerList.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback<Boolean> listener = listenerList.get(i);
            if (listener != null) {
                listener.onResult(param);
            }
        }
    }

    /**
     * Detaches the own listener, which also stops live reporting through
     * removePlayerStateListener, then clears the enable flag and stops the list manager's
     * countdown.
     */
    public void disableBroadcastPlayer() {
        removePlayerStateListener(mPlayerStateListener);
        isBroadcastPlayerEnable = false;
        BroadcastRadioListManager mBroadcastRadioListManager = BroadcastRadioListManager.getInstance();
        mBroadcastRadioListManager.stopCountDown();
    }

    public void removeSelfPlayerStateListener() {
        removePlayerStateListener(mPlayerStateListener);
    }

    /**
     * The flag is set before attaching the listener. Without a binder the listener is queued, and
     * PlayerManager is disabled either way.
     */
    @Override
    public void enablePlayer() {
        isBroadcastPlayerEnable = true;
        addPlayerStateListener(mPlayerStateListener);
        disableOtherPlayer();
    }

    private ArrayList<OnPlayingItemChangedListener> mOnPlayingItemChangedListeners = new ArrayList<OnPlayingItemChangedListener>();

    public interface OnPlayingItemChangedListener{
        void onPlayingItemChanged(PlayItem playItem);
    }

    public void addOnPlayingItemChangedListener(OnPlayingItemChangedListener listener) {
        if(mOnPlayingItemChangedListeners.contains(listener)) {
            return;
        }


        mOnPlayingItemChangedListeners.add(listener);
    }

    public void removeOnPlayingItemChangedListener(OnPlayingItemChangedListener listener) {
        if(mOnPlayingItemChangedListeners.contains(listener)) {
            mOnPlayingItemChangedListeners.remove(listener);
        }

    }

    /**
     * Called from start only after the binder has accepted the item.
     */
    public void notifyOnPlayingItemChangedListeners(PlayItem playItem) {
        int count = mOnPlayingItemChangedListeners.size();
        for(int i = 0; i < count; i++) {
            OnPlayingItemChangedListener listener = mOnPlayingItemChangedListeners.get(i);
            if(listener != null) {
                listener.onPlayingItemChanged(playItem);
            }
        }
    }

    /**
     * Queued once while there is no binder, and attached later by addAllPlayerListener.
     */
    public void regDownloadProgressListener(OnDownloadProgressListener onDownloadProgressListener) {

        if (checkBinderIsNull()) {

            if (!mUnAddedOnDownloadProgressListener.contains(onDownloadProgressListener)) {
                mUnAddedOnDownloadProgressListener.add(onDownloadProgressListener);
            }
            return;
        } else {
            mPlayerBinder.addDownloadProgressListener(onDownloadProgressListener);
        }
    }

    public void unRegDownloadProgressListener(OnDownloadProgressListener onDownloadProgressListener) {
        if (checkBinderIsNull()) {
            return;
        } else {
            mPlayerBinder.removeDownloadProgressListener(onDownloadProgressListener);
        }
    }

    /**
     * Creates the report manager on first use and starts reporting for the list manager's current
     * item, if there is one.
     */
    private void reportLivingPlay() {
        if(mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }

        BroadcastRadioListManager radioListManager = BroadcastRadioListManager.getInstance();
        PlayItem playItem = radioListManager.getCurPlayItem();
        if(playItem != null) {
            mLivingPlayReportMgr.sendReport(playItem, KlSdkVehicle.getInstance().getContext());
        }
    }

    private void stopReportLivingPlay() {
        if(mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }

    public boolean isFirstPlay() {
        return isFirstPlay;
    }

    /**
     * Last progress position in milliseconds seen by onProgress; 0 means there is no baseline yet.
     */
    private int mCurrentPosition;
    /**
     * Milliseconds of forward progress summed since the last playback-end report, which resets it.
     */
    private long mAudioPlayedTime;

    /**
     * Sends a playback-end event for the given item, or nothing for null. Play time is whole
     * seconds plus one: 12,345 ms gives 12 + 1 = 13, and 0 ms gives 1.
     */
    private void reportPlayBackEnd(PlayItem mTempPlayItem) {
        if(mTempPlayItem == null) {
            return;
        }

        // While the local flag is still true it is refreshed from PlayerManager, so both players
        // share a single first-play decision.
        if(isFirstPlay) {
            isFirstPlay = PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).getIsFirstPlay();
        }

        CommonEvent commEvent = new CommonEvent();
        commEvent.setEventCode("101017");
        commEvent.setRadioid(String.valueOf(mTempPlayItem.getAlbumId()));
        commEvent.setAudioid(String.valueOf(mTempPlayItem.getAudioId()));
        commEvent.setPlaytime(String.valueOf(mAudioPlayedTime / SEC_DIVISOR + 1));
        commEvent.setRemarks1("player");
        commEvent.setRemarks4(isFirstPlay ? "1" : "0");

        StatisticsManager.getInstance().reportEventToServer(commEvent);

        mAudioPlayedTime = 0;

        // After the first report both the local flag and PlayerManager's flag become false, so
        // every later report sends "0".
        if(isFirstPlay) {
            isFirstPlay = false;
            PlayerManager.getInstance(KlSdkVehicle.getInstance().getContext()).setIsFirstPlay(false);
        }

    }
}
