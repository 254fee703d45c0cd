/*
 * Wraps the bound player service's binder so callers can start, pause, seek and step through
 * tracks, and turns play-list, history, album and search lookups into start requests. Every new
 * track goes through start(), which posts a message to a main-thread handler; the handler hands a
 * PlayRunnable to a single-thread executor, which notifies start listeners, posts the binder start
 * back to the main thread and reports the end of the previous track. Listeners added before the
 * service connects are queued and attached in onServiceConnected. An internal state listener
 * tracks position and played time for statistics and advances to the next track on end. Play-list
 * state lives in the PlayerListManager and PlayerRadioListManager singletons, which most methods
 * read and update.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.sdk.core.dao.AudioDao;
import com.pelvolio.sdk.core.modle.AudioInfo;
import com.pelvolio.sdk.core.modle.CommonRadioBase;
import com.pelvolio.sdk.core.modle.CommonRadioPGC;
import com.pelvolio.sdk.core.model.HistoryItem;
import com.pelvolio.sdk.core.modle.PlayerRadioListItem;
import com.pelvolio.sdk.core.modle.VoiceSearchData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.core.util.KaolaTask;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.core.util.StringUtil;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 播放器管理类，对Service中的Binder的封装调用，并内部处理了播放中传递的异常
 */
public class PlayerManager implements IPlayerOptions<PlayItem> {

    //是否使用m3u8进行数据预取加载
    public static final boolean CAN_USE_M3U8_PLAYER = true;

    /**
     * Bundle key under which start() stores the PlayItem in the MSG_START_NEW_PLAY message; the
     * handler reads the item back with the same key.
     */
    private static final String KEY_PLAY_ITEM = "KEY_PLAY_ITEM";

    /**
     * Milliseconds per second. reportPlayEnd and reportBuffering divide millisecond values by it
     * with integer division, so 12500 ms becomes 12.
     */
    private final int SEC_DIVISOR = 1000;

    /**
     * Holds the application context when getInstance is given an Activity, so the singleton does
     * not keep an Activity alive; used for binding, preferences and network checks.
     */
    private Context mContext;
    /**
     * Set in onServiceConnected and cleared in onServiceDisconnected. Most methods check it for
     * null and return early, or queue listeners, while the service is not connected.
     */
    private PlayerService.PlayerBinder mPlayerBinder;

    /**
     * 当前播放条目
     */
    private PlayItem mPrePlayItem;

    /**
     * 前一个播放的专辑
     */
    private PlayerRadioListItem mPreRadioItem;

    /**
     * 记录前一次播放的时间
     */
    private long mPrePositionGottedTime = 0;

    /**
     * Playing time in milliseconds for the current track, summed from positive position deltas in
     * onProgress and set back to zero after each end-of-play report.
     */
    private long mAudioPlayedTime;

    /**
     * Message code for handing a new PlayItem from start() to the main-thread handler.
     */
    private static final int MSG_START_NEW_PLAY = 1;

    /**
     * State listeners registered while no binder exists; onServiceConnected adds them to the
     * binder in order and then clears the list.
     */
    private ArrayList<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * Download progress listeners registered while no binder exists; attached and cleared in
     * onServiceConnected after the state listeners.
     */
    private ArrayList<OnDownloadProgressListener> mUnAddedOnDownloadProgressListener = new ArrayList<>();

    /**
     * Other player managers that are told to disable themselves, and told about service connect,
     * disconnect and destroy.
     */
    private final List<OnPlayerManagerListener> mPlayerManagerListeners = new ArrayList<>();

    /**
     * Lazily created singleton returned by getInstance.
     */
    private static PlayerManager mPlayerManager;

    /**
     * Set back to false by each new start message; the first onPlayerPlaying afterwards records
     * mAudioStartPlayTime and sets it true, so a later resume of the same track keeps the original
     * start time.
     */
    private boolean mCurPlayStartReported = false;

    /**
     * While false, the internal state listener ignores callbacks and isPlaying and isPaused report
     * false. Set by enablePlayer and start, cleared by disablePlayer.
     */
    private boolean isPlayerEnable = true;

    /**
     * Set by onSeekStart and cleared by play control calls and by the buffering-end report;
     * reportBuffering marks its event type "1" while it is set and "0" otherwise.
     */
    private boolean isSeekEvent;

    /**
     * Gate for the automatic advance in onPlayerEnd; this class never changes it, so auto-advance
     * stays on.
     */
    private boolean canAutoPlayNext = true;

    /**
     * Single-thread executor, so PlayRunnables run one at a time in the order the handler submits
     * them.
     */
    private ExecutorService mPlayThreadPool = Executors.newSingleThreadExecutor();
    /**
     * The most recent runnable handed to the executor; replaced by a new instance for every start
     * message.
     */
    private PlayRunnable mPlayRunnable;

    /**
     * Wall-clock milliseconds of the first playing callback after a start; reportPlayEnd sends it
     * in seconds.
     */
    private long mAudioStartPlayTime;

    /**
     * Loaded from preferences in the constructor; reportPlayEnd sends it as the first-play marker
     * and then sets it false.
     */
    private boolean isFirstPlay = true;

    /**
     * Per-track work run on the executor thread: notifies start listeners, schedules the binder
     * start on the main thread and closes the statistics of the previous track.
     */
    static class PlayRunnable implements Runnable {

        /**
         * Weak reference so a queued runnable does not keep the manager alive; each use reads it
         * again and stops if it has been cleared.
         */
        private WeakReference<PlayerManager> mWPlayerManager;

        /**
         * Assigned by the handler right after construction and before execute; run returns at once
         * if it is still null.
         */
        public PlayItem mPlayItem;


        public PlayRunnable(PlayerManager manager) {
            mWPlayerManager = new WeakReference<>(manager);
        }

        @Override
        public void run() {
            // The executor thread only notifies and reports, so it runs at background priority.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            final PlayerManager playerManager = mWPlayerManager.get();
            if (null == mPlayItem || null == playerManager) {
                return;
            }
            // Start listeners run on this executor thread, before the binder start is even posted.
            playerManager.notifyStartPlayItem(mPlayItem);
            // Uses PlayRunnable.class as a token: removing callbacks for it drops a binder start
            // posted by an earlier runnable that has not run yet, so only the latest item reaches
            // the binder.
            playerManager.mHandler.removeCallbacksAndMessages(PlayRunnable.class);
            // Posted at the current uptime, so the binder start runs on the main looper as soon as
            // the queue allows, tagged with the same token.
            playerManager.mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    playerManager.mHandler.removeCallbacks(this);
                    // The posted runnable can run after the manager is gone, so the weak reference
                    // is checked again.
                    PlayerManager currentManager = mWPlayerManager.get();
                    if (null == currentManager) {
                        return;
                    }

                    try {
                        // A RemoteException is only printed, so a failed start gives listeners no
                        // signal from here.
                        currentManager.mPlayerBinder.start(mPlayItem);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                }
            }, PlayRunnable.class, SystemClock.uptimeMillis());


            // Closes the previous track before the fields are replaced: reportPlayEnd uses the
            // played time gathered so far and then zeroes it. No end event is sent when either
            // previous value is null, as after disablePlayer clears mPrePlayItem.
            if (null != playerManager.mPrePlayItem && null != playerManager.mPreRadioItem) {
                playerManager.reportPlayEnd(playerManager.mPrePlayItem, playerManager.mPreRadioItem);
            }
            // Must come after the report above, which reads the old values.
            playerManager.mPrePlayItem = mPlayItem;
            // Taken when the runnable runs, so it is whichever radio is current at that moment on
            // this thread.
            playerManager.mPreRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();

            // Only the stored preference is set to false here; the field stays true until
            // reportPlayEnd clears it, so the first end event still carries the first-play marker.
            if (playerManager.isFirstPlay) {
                //保存数据
                playerManager.setFirstPlayAlbumValue(false);
            }
        }
    }

    public boolean getIsFirstPlay() {
        return isFirstPlay;
    }

    /**
     * Updates the field and the stored preference together, so the value is also read by the next
     * constructor run.
     */
    public void setIsFirstPlay(boolean isFirstPlay) {
        this.isFirstPlay = isFirstPlay;
        //保存数据
         setFirstPlayAlbumValue(isFirstPlay);
    }


    public boolean isPlayerEnable() {
        return isPlayerEnable;
    }

    /**
     * Acts only when going from enabled to disabled. Detaching the internal state listener stops
     * statistics and auto-advance, and clearing mPrePlayItem means the next PlayRunnable sends no
     * end event and start() will not treat the next item as the track already playing.
     */
    public void disablePlayer() {
        if (isPlayerEnable) {
            isPlayerEnable = false;
            removeSelfPlayerStateListener();
            mPrePlayItem = null;
        }
    }

    private void removeSelfPlayerStateListener() {
        this.removePlayerStateListener(mPlayerStateListener);
    }

    /**
     * Reports true while no binder is connected; otherwise the binder decides.
     */
    public boolean isPlayerNeverPlayed() {
        if (null == mPlayerBinder) {
            return true;
        }

        return mPlayerBinder.isPlayerNeverPlayed();
    }

    /**
     * Re-enables this player, disables the others, and re-attaches the internal state listener; if
     * the binder is not connected yet the listener is queued, once, for onServiceConnected.
     */
    @Override
    public void enablePlayer() {
        isPlayerEnable = true;
        disableOtherPlayer();
        this.addPlayerStateListener(mPlayerStateListener);
    }

    /**
     * The broadcast player is disabled only if it is enabled; then every registered manager
     * listener is asked to disable its player.
     */
    @Override
    public void disableOtherPlayer() {
        BroadcastRadioPlayerManager broadcastPlayerManager = BroadcastRadioPlayerManager.getInstance();
        if (broadcastPlayerManager.isBroadcastPlayerEnable()) {
            broadcastPlayerManager.disableBroadcastPlayer();
        }

        for (OnPlayerManagerListener onPlayerManagerListener : mPlayerManagerListeners) {
            onPlayerManagerListener.disableOtherPlayer();
        }
    }

    /**
     * @return 当前播放条目的后面是否有播放条目
     */
    @Override
    public boolean hasNext() {

        // With no current radio there is nothing to follow.
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();

        if (null == playerRadioListItem) {
            return false;
        }

        PlayerListManager playerListManager = PlayerListManager.getInstance();

        // When the radio's whole list is downloaded only the local list counts: with 5 items,
        // index 3 gives 4 > 3, so true; index 4 gives false.
        if (playerRadioListItem.getIsAllPlaylistDownloaded()) {
            ArrayList<PlayItem> playList = playerListManager.getPlayList();
            if (null != playList) {
                int curPlayItemIndex = playerListManager.getCurPosition();
                if (playList.size() - 1 > curPlayItemIndex) {
                    return true;
                }
            }

            return false;
        } else {
            // Otherwise a later local item is enough; failing that only a haveNext value of 1 on
            // the radio gives true.
            ArrayList<PlayItem> playList = playerListManager.getPlayList();
            boolean isNextItemExistInList = false;
            if (null != playList) {
                int curPlayItemIndex = playerListManager.getCurPosition();
                isNextItemExistInList = playList.size() - 1 > curPlayItemIndex;
            }

            if (isNextItemExistInList) {
                return true;
            }

            int haveNext = playerRadioListItem.getHaveNext();
            return haveNext == 1;
        }
    }

    /**
     * @return 当前播放条目前面是否有播放条目
     */
    @Override
    public boolean hasPre() {
        // An index above 0 is enough. Otherwise only a havePre value of 1 counts, and radio type
        // "3" or a missing radio always gives false.
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        if (playerListManager.getCurPosition() > 0) {
            return true;
        }

        PlayerRadioListItem playerRadioListItem =
                PlayerRadioListManager.getInstance().getCurRadioItem();

        if (null == playerRadioListItem || "3".equals(playerRadioListItem.getRadioType())) {
            return false;
        }

        int havePre = playerRadioListItem.getHavePre();
        return havePre == 1;
    }

    /**
     * 开始新的一首歌暴露给外部的调用监听器
     */
    private ArrayList<GeneralCallback<PlayItem>> mStartPlayGeneralCallbacks;

    /**
     * The list is created on first use; a callback already present (by equals) is not added twice.
     */
    public void addStartPlayItemListener(GeneralCallback<PlayItem> generalCallback) {
        if (null == mStartPlayGeneralCallbacks) {
            mStartPlayGeneralCallbacks = new ArrayList<>();
        }

        if (mStartPlayGeneralCallbacks.contains(generalCallback)) {
            return;
        }

        mStartPlayGeneralCallbacks.add(generalCallback);
    }

    /**
     * Does nothing if no list exists yet or the callback is not in it.
     */
    public void removeStartPlayItemListener(GeneralCallback<PlayItem> generalCallback) {

        if (null == mStartPlayGeneralCallbacks) {
            return;
        }

        if (mStartPlayGeneralCallbacks.contains(generalCallback)) {
            mStartPlayGeneralCallbacks.remove(generalCallback);
        }
    }

    /**
     * Iterates a shallow clone, so callbacks may add or remove listeners while being notified;
     * null entries are skipped. Called from PlayRunnable on the executor thread.
     */
    private void notifyStartPlayItem(PlayItem playItem) {
        if (null == mStartPlayGeneralCallbacks) {
            return;
        }

        ArrayList<GeneralCallback<PlayItem>> arrayList =
                (ArrayList<GeneralCallback<PlayItem>>) mStartPlayGeneralCallbacks.clone();
        for (int i = 0, size = arrayList.size(); i < size; i++) {
            GeneralCallback<PlayItem> getContentCallback = arrayList.get(i);
            if (null != getContentCallback) {
                getContentCallback.onResult(playItem);
            }
        }
    }

    /**
     * 播放器加载歌曲回调，如果在播放歌曲成功，或者加载更多歌曲成功会调用监听器的onResult方法上报true,否则则调用onResult上报false
     */
    private ArrayList<GeneralCallback<Boolean>> mGetContentGeneralCallbacks;


    /**
     * The list is created on first use; a callback already present is not added twice.
     */
    public void addGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (null == mGetContentGeneralCallbacks) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }

        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            return;
        }

        mGetContentGeneralCallbacks.add(generalCallback);
    }

    /**
     * Does nothing if no list exists yet or the callback is not in it.
     */
    public void removeGetContentListener(GeneralCallback<Boolean> generalCallback) {

        if (null == mGetContentGeneralCallbacks) {
            return;
        }

        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            mGetContentGeneralCallbacks.remove(generalCallback);
        }
    }

    /**
     * Called with true when a start is issued or a page of items arrives and false when a lookup
     * fails; iterates a clone so callbacks may change the list, skipping null entries.
     */
    private void notifyGetContent(boolean isSuccess) {
        if (null == mGetContentGeneralCallbacks) {
            return;
        }

        ArrayList<GeneralCallback<Boolean>> arrayList =
                (ArrayList<GeneralCallback<Boolean>>) mGetContentGeneralCallbacks.clone();

        for (int i = 0, size = arrayList.size(); i < size; i++) {
            GeneralCallback<Boolean> getContentCallback = arrayList.get(i);
            if (null != getContentCallback) {
                getContentCallback.onResult(isSuccess);
            }
        }
    }

    public interface OnPlayingItemChangedListener {
        void onPlayingItemChanged();
    }

    public interface OnLockModeChangedListener {
        void unlock();
    }

    /**
     * Preferences file and key that persist the first-play flag.
     */
    private static final String FIRST_PLAY_ALBUM_XML_NAME = "first_play_album" ;
    private static final String FIRST_PLAY_ALBUM_VALUE = "first_play_album_value" ;

    /**
     * Defaults to true when the key was never written, so a fresh install counts as a first play.
     */
    private boolean getFirstPlayAlbumValue() {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FIRST_PLAY_ALBUM_XML_NAME, Context.MODE_PRIVATE);
        boolean value = sharedPreferences.getBoolean(FIRST_PLAY_ALBUM_VALUE, true);
        return value;
    }

   /**
    * apply writes asynchronously on API 9 and later; commit writes synchronously on older
    * platforms.
    */
   private void setFirstPlayAlbumValue(boolean value) {
        SharedPreferences sharedPreferences = mContext.getSharedPreferences(FIRST_PLAY_ALBUM_XML_NAME, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(FIRST_PLAY_ALBUM_VALUE, value);
         if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
             editor.apply();
         } else {
             editor.commit();
         }
    }

    /**
     * Bound to the main looper, so the step from start() to the executor and the statistics setup
     * run on the main thread whatever thread called start().
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_NEW_PLAY: {
                    PlayItem playItem = null;

                    // If the binder is not connected or the item is missing the start request is
                    // dropped with no notification.
                    Bundle bundle = msg.getData();
                    if (null != bundle) {
                        playItem = bundle.getParcelable(KEY_PLAY_ITEM);
                    }

                    if (null == mPlayerBinder || null == playItem) {
                        return;
                    }

                    // A fresh runnable per message, so an item still queued on the executor is not
                    // overwritten by a later start.
                    mPlayRunnable = new PlayRunnable(PlayerManager.this);
                    mPlayRunnable.mPlayItem = playItem;
                    mPlayThreadPool.execute(mPlayRunnable);
                    // Clears the buffering start time for the new track.
                    mPrePositionGottedTime = 0;

                    // A new play id is generated from the audio id before the audio-play event for
                    // that id is reported.
                    StatisticsManager statisticsManager = StatisticsManager.getInstance();
                    statisticsManager.generatePlayId(String.valueOf(playItem.getAudioId()));

                    // Re-arms the start-time capture for the next onPlayerPlaying.
                    mCurPlayStartReported = false;
                    statisticsManager.reportAudioPlayEvent(String.valueOf(playItem.getAudioId()));
                }
                    break;
            }
        }
    };
    /**
     * Keeps destroy from running its teardown twice.
     */
    private boolean isPlayerManagerDestroyed;

    /**
     * Reads the persisted first-play flag, then binds; the binder arrives later in
     * onServiceConnected, so calls made right after creation see no binder and queue listeners or
     * return early.
     */
    private PlayerManager(Context context) {
        mContext = context;
        isFirstPlay = getFirstPlayAlbumValue();
        mPlayRunnable = new PlayRunnable(this);
        bindService();
    }

    /**
     * Double-checked lazy singleton, locking on PlayerListManager.class. An Activity context is
     * swapped for its application context, other contexts are kept as given; only the first call's
     * context is used.
     */
    public static PlayerManager getInstance(Context context) {
        if (null == mPlayerManager) {
            synchronized (PlayerListManager.class) {
                if (null == mPlayerManager) {
                    Context local = context;
                    if (context instanceof Activity) {
                        local = context.getApplicationContext();
                    }

                    mPlayerManager = new PlayerManager(local);
                }
            }
        }

        return mPlayerManager;
    }

    /**
     * Teardown order: release the player, unbind, clear both callback lists, destroy the broadcast
     * manager, tell each manager listener, detach the internal listener, report the current
     * track's end only while enabled, then stop the statistics manager. Unbinding does not clear
     * mPlayerBinder here, so the later listener removal still goes through the stored binder.
     */
    @Override
    public void destroy() {
        if (isPlayerManagerDestroyed) {
            return;
        }
        isPlayerManagerDestroyed = true;

        release();
        unBindService();

        if (null != mGetContentGeneralCallbacks && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        if (null != mStartPlayGeneralCallbacks && mStartPlayGeneralCallbacks.size() > 0) {
            mStartPlayGeneralCallbacks.clear();
        }

        BroadcastRadioPlayerManager.getInstance().destroy();

        for (OnPlayerManagerListener onPlayerManagerListener : mPlayerManagerListeners) {
            onPlayerManagerListener.destory();
        }

        removeSelfPlayerStateListener();
        if (isPlayerEnable) {
            reportCurrentPlayEnd();
        }
        StatisticsManager.getInstance().stopDataAnalysisManager();
    }


    private ServiceConnection mPlayerServiceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only the in-process PlayerBinder type is kept; for any other binder mPlayerBinder
            // keeps its previous value.
            if (service instanceof PlayerService.PlayerBinder) {
                mPlayerBinder = (PlayerService.PlayerBinder) service;
            }

            // The broadcast manager and every manager listener are handed the same binder before
            // listeners are attached.
            BroadcastRadioPlayerManager broadcastPlayerManager = BroadcastRadioPlayerManager.getInstance();
            broadcastPlayerManager.initPlayerBinder(mPlayerBinder);
            broadcastPlayerManager.addAllPlayerListener();

            for (OnPlayerManagerListener onPlayerManagerListener : mPlayerManagerListeners) {
                onPlayerManagerListener.onServiceConnected(mPlayerBinder);
            }

            // The internal listener goes first, then the queued ones in order, skipping nulls,
            // then the queues are cleared. Any throwable stops the block, so a failure part-way
            // leaves the remaining entries queued.
            try {
                mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
                int i = 0, size = mUnAddedPlayerStateListeners.size();
                while (i < size) {
                    IPlayerStateListener listener =
                            mUnAddedPlayerStateListeners.get(i++);
                    if (null != listener) {
                        mPlayerBinder.addPlayerStateListener(listener);
                    }
                }
                mUnAddedPlayerStateListeners.clear();

                int j = 0, size2 = mUnAddedOnDownloadProgressListener.size();
                while (j < size2) {
                    OnDownloadProgressListener listener =
                            mUnAddedOnDownloadProgressListener.get(j++);
                    if (null != listener) {
                        mPlayerBinder.addDownloadProgressListener(listener);
                    }
                }
                mUnAddedOnDownloadProgressListener.clear();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BroadcastRadioPlayerManager broadcastPlayerManager = BroadcastRadioPlayerManager.getInstance();
            broadcastPlayerManager.removePlayerStateListener(broadcastPlayerManager.getPlayerStateListener());

            for (OnPlayerManagerListener onPlayerManagerListener : mPlayerManagerListeners) {
                onPlayerManagerListener.onServiceDisconnected(name);
            }

            if (null != mPlayerBinder) {
                try {
                    mPlayerBinder.removePlayerStateListener(mPlayerStateListener);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                mPlayerBinder = null;
            }
        }
    };

    /**
     * Internal binder listener that feeds played-time statistics and auto-advance; every callback
     * that acts first checks isPlayerEnable.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onIdle(PlayItem playItem) {
            if (isPlayerEnable) {
                // A zero position means no baseline, so the next onProgress only sets the baseline
                // and counts no time.
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onProgress(String playId, int position, int duration, boolean isBuffering) {
            // Adds the delta between consecutive positions when positive: 10000 then 10500 adds
            // 500 ms; a backward jump adds nothing, and the first report after a reset to 0 only
            // sets the baseline.
            if (isPlayerEnable) {
                if (mCurrentPosition != 0) {
                    int playedTime = position - mCurrentPosition;
                    if (playedTime > 0) {
                        mAudioPlayedTime += playedTime;
                    }
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {

            if (isPlayerEnable) {
                // Only the first playing callback after a start records the start time.
                if (!mCurPlayStartReported) {
                    mAudioStartPlayTime = System.currentTimeMillis();
                    mCurPlayStartReported = true;
                }
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                // With no network an online-only item stops here without advancing; offline items
                // and a null item still advance.
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    if (null != playItem && !playItem.getIsOffline()) {
                        return;
                    }
                }

                // Advances as an automatic play, so playNextAudio may rewind and reset at the end
                // of the list instead of reporting failure.
                if (canAutoPlayNext) {
                    playNextAudio(canAutoPlayNext, true);
                }
            }
        }

        @Override
        public void onSeekStart(String playId) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                isSeekEvent = true;
            }

        }

        @Override
        public void onSeekComplete(String playId) {

        }

        @Override
        public void onBufferingStart(final PlayItem playItem) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                mPrePositionGottedTime = SystemClock.elapsedRealtime();
                new KaolaTask() {
                    @Override
                    protected Object doInBackground(Object[] params) {
                        reportBuffering(playItem, true);
                        return null;
                    }
                }.execute();

            }
        }

        @Override
        public void onBufferingEnd(final PlayItem playItem) {
            // Ignored when disabled or with no item; the end report measures its duration from the
            // time recorded in onBufferingStart.
            if (!isPlayerEnable || null == playItem) {
                return;
            }
            new KaolaTask() {
                @Override
                protected Object doInBackground(Object[] params) {
                    reportBuffering(playItem, false);
                    return null;
                }
            }.execute();
        }

        @Override
        public void onPlayerFailed(final PlayItem playItem, int categoryType, int errorCode) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                if (categoryType == -10000) {
                    switch (errorCode) {
                        case -1:
                            if (null != playItem) {
                                mHandler.postDelayed(new Runnable() {
                                    @Override
                                    public void run() {
                                        mHandler.removeCallbacks(this);
                                        start(playItem);
                                    }
                                }, 2000);
                            }
                            break;
                    }
                }
            }
        }
    };

    /**
     * BIND_AUTO_CREATE creates the service if needed; the binder is delivered to
     * mPlayerServiceConnection.
     */
    private void bindService() {
        Intent serviceIntent = new Intent(mContext, PlayerService.class);
        mContext.bindService(serviceIntent, mPlayerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * Unbind errors, such as not being bound, are only printed so destroy can continue.
     */
    private void unBindService() {
        try {
            mContext.unbindService(mPlayerServiceConnection);
        } catch (IllegalStateException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            e.printStackTrace();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Attaches at once when connected; otherwise queues the listener once for onServiceConnected.
     */
    public void addPlayerStateListener(IPlayerStateListener stateListener) {
        if (null != mPlayerBinder) {
            try {
                mPlayerBinder.addPlayerStateListener(stateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (!mUnAddedPlayerStateListeners.contains(stateListener)) {
                mUnAddedPlayerStateListeners.add(stateListener);
            }
        }
    }

    /**
     * Acts only while connected; a RemoteException is printed and ignored.
     */
    public void removePlayerStateListener(IPlayerStateListener stateListener) {
        if (null != mPlayerBinder) {
            try {
                mPlayerBinder.removePlayerStateListener(stateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Attaches at once when connected; otherwise queues the listener once for onServiceConnected.
     */
    public void regDownloadProgressListener(OnDownloadProgressListener listener) {
        if (null != mPlayerBinder) {
            mPlayerBinder.addDownloadProgressListener(listener);
        } else {
            if (!mUnAddedOnDownloadProgressListener.contains(listener)) {
                mUnAddedOnDownloadProgressListener.add(listener);
            }
        }
    }

    /**
     * Acts only while connected.
     */
    public void unRegDownloadProgressListener(OnDownloadProgressListener listener) {
        if (null != mPlayerBinder) {
            mPlayerBinder.removeDownloadProgressListener(listener);
        }
    }

    /************************************播放器操作api*****************************************************/

    /**
     * 开始播放新的一首歌
     *
     * @param playItem 播放条目
     */
    public void play(PlayItem playItem) {
        // Marks the item as current in the list manager first, so the list position matches what
        // starts.
        PlayerListManager.getInstance().setCurPlayItemIndex(playItem);
        start(playItem);
    }

    /**
     * Common start path: enables this player, decides whether the item is really new, normalises
     * its start position and posts it to the handler.
     */
    private void start(final PlayItem playItem) {
        isSeekEvent = false;
        isPlayerEnable = true;
        disableOtherPlayer();
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();


        long playItemAudioId = playItem.getAudioId();

        // Same audio id as the last started item, list not auto-completed, and currently playing
        // or paused: nothing restarts. A paused track resumes through play(); a playing one is
        // left alone.
        if (null != mPrePlayItem && playItemAudioId == mPrePlayItem.getAudioId()
                && !playerListManager.isAutoPlayComplete() && (isPlaying() || isPaused())) {
            if (isPaused()) {
                play();
            }
            return;
        }

        // For a new start the progress baseline is cleared, the radio index is aligned to the item
        // and the auto-complete flag is cleared.
        this.mCurrentPosition = 0;

        playerRadioListManager.resetRadioIndex(playItem);
        playerListManager.setAutoPlayComplete(false);

        PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();

        // Radio type "3" always starts at 0. Otherwise the saved position is kept unless it
        // reaches the duration: 180000 of 180000 becomes 0, 60000 of 180000 stays 60000.
        if (null != playerRadioListItem && "3".equals(playerRadioListItem.getRadioType())) {
            playItem.setPosition(0);
        } else {
            long position = playItem.getPosition();
            if (position >= playItem.getDuration()) {
                position = 0;
            }
            playItem.setPosition((int) position);
        }

        // Removes every pending message and callback on the handler, including earlier start
        // messages, pending binder starts and delayed retries, so only this item reaches the
        // executor.
        mHandler.removeCallbacksAndMessages(null);
        Message message = mHandler.obtainMessage(MSG_START_NEW_PLAY);
        Bundle bundle = new Bundle();
        bundle.putParcelable(KEY_PLAY_ITEM, playItem);
        message.setData(bundle);
        mHandler.sendMessage(message);
    }

    @Override
    public void play() {
        if (null == mPlayerBinder) {
            return;
        }
        isSeekEvent = false;
        this.mPrePositionGottedTime = 0;
        this.mCurrentPosition = 0;
        try {
            mPlayerBinder.play();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the list's current item; with none, tries to advance as a manual next, which may
     * fetch a page.
     */
    public void playStart() {
        PlayItem playItem = PlayerListManager.getInstance().getCurPlayItem();
        this.mCurrentPosition = 0;
        if (null == playItem) {
            playNextAudio(false);
            return;
        }
        start(playItem);
    }

    /**
     * True when connected and not paused; false when paused, not connected or the state query
     * throws. switchPlayerStatus uses it to choose a full start over a resume.
     */
    public boolean canReStartPlayer() {
        boolean canRestart = false;

        try {
            // 4: 暂停状态
            if (null != mPlayerBinder && !mPlayerBinder.isState(PlayerService.STATE_PAUSED)) {
                canRestart = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return canRestart;
    }

    /**
     * True only when connected and the binder reports the failed state; a RemoteException yields
     * false.
     */
    public boolean isPlayerFailed() {
        boolean isPlayerFailed = false;

        try {
            // 3: 播放失败状态
            if (null != mPlayerBinder && mPlayerBinder.isState(PlayerService.STATE_FAILED)) {
                isPlayerFailed = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return isPlayerFailed;
    }

    @Override
    public void reset() {
        if (null == mPlayerBinder) {
            return;
        }
        this.mCurrentPosition = 0;
        this.mPrePositionGottedTime = 0;
        isSeekEvent = false;
        try {
            mPlayerBinder.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        if (null == mPlayerBinder) {
            return;
        }
        this.mCurrentPosition = 0;
        this.mPrePositionGottedTime = 0;
        isSeekEvent = false;
        try {
            mPlayerBinder.release();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        if (null == mPlayerBinder) {
            return;
        }
        isSeekEvent = false;
        this.mCurrentPosition = 0;
        this.mPrePositionGottedTime = 0;
        try {
            if (isPlaying()) {
                mPlayerBinder.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

    }

    /**
     * Does nothing while not connected.
     */
    public void continuePlay() {
        if (null == mPlayerBinder) {
            return;
        }
        mPlayerBinder.continuePlay();
    }

    @Override
    public void seek(final int seekPosition) {
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        final PlayItem curPlayItem = playerListManager.getCurPlayItem();
        if (null == curPlayItem) {
            return;
        }

        boolean cannotSeek = !curPlayItem.getIsOffline() && !NetworkUtil.isNetworkAvailable(mContext);
        if (cannotSeek) {
            return;
        }

        if (null == mPlayerBinder) {
            return;
        }

        int duration = curPlayItem.getDuration();
        int seekEndPositionGap = 3000;
        int position = duration - seekEndPositionGap;

        if (position < 0) {
            position = 0;
        }

        if (seekPosition < position) {
            position = seekPosition;
        }

        try {
            mPlayerBinder.seek(position);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void setVolume(float left, float right) {
        if (null == mPlayerBinder) {
            return;
        }

        mPlayerBinder.setVolume(left, right);
    }

    @Override
    public void stop() {
        if (null != mPlayerBinder) {
            this.mCurrentPosition = 0;
            mPlayerBinder.stop();
            isSeekEvent = false;
            this.mPrePositionGottedTime = 0;
        }
    }

    /**
     * False while not connected or disabled, even if the binder itself is paused; a
     * RemoteException also yields false.
     */
    public boolean isPaused() {
        if (null == mPlayerBinder) {
            return false;
        }

        if (!isPlayerEnable) {
            return false;
        }

        try {
            // 4: 暂停状态
            if (mPlayerBinder.isState(PlayerService.STATE_PAUSED)) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        if (null == mPlayerBinder) {
            return false;
        }

        if (!mPlayerBinder.isPlaying()) {
            return false;
        }

        if (!isPlayerEnable) {
            return false;
        }

        return true;
    }

    /**
     * Switching is allowed only in the playing or paused state; unconnected or a RemoteException
     * gives false.
     */
    public boolean canSwitchNextOrPre() {
        try {
            if (null == mPlayerBinder) {
                return false;
            }

            // 2: 播放状态, 4: 暂停状态
            if (mPlayerBinder.isState(PlayerService.STATE_PLAYING) || mPlayerBinder.isState(PlayerService.STATE_PAUSED)) {
                return true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return false;
    }

    @Override
    public void switchPlayerStatus() {
        if (isPlaying()) {
            pause();
        } else {
            enablePlayer();
            if (canReStartPlayer()) {
                playStart();
            } else {
                play();
            }
        }
    }

    @Override
    public void playPre() {
        final PlayerListManager playerListManager = PlayerListManager.getInstance();
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();
        if (null != playerRadioListItem) {
            playerRadioListItem.setbGetNextPage(false);
        }

        // An item ready in the list starts at once; a list-only result just reports success.
        playerListManager.decreaseIndex(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                start(playItem);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
                PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();
                if (null == playerRadioListItem) {
                    notifyGetContent(false);
                    return;
                }

                int playRadioType = playerRadioListItem.getmPlayRadioType();

                boolean enab =
                        playRadioType == 1 ||
                                playRadioType == 2 ||
                                ("3".equals(playerRadioListItem.getRadioType()));
                if (enab) {
                    notifyGetContent(false);
                    return;
                }
                // Fetching is skipped only when the current radio is offline and the list manager
                // is in default mode; an online radio, or an offline one in another mode, fetches
                // more.
                boolean canExecuteFetchPlaylistWork = !checkIsOffline() || !playerListManager.isDefaultMode();

                if (canExecuteFetchPlaylistWork) {
                    playerRadioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                        @Override
                        public void onPlayItemReady(PlayItem playItem) {
                            start(playItem);
                            notifyGetContent(true);
                        }

                        @Override
                        public void onPlayItemUnavailable() {
                            notifyGetContent(false);
                        }

                        @Override
                        public void onPlayItemReady(List<PlayItem> playItem) {
                            notifyGetContent(true);
                        }
                    }, false, false);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItem) {
                notifyGetContent(true);
            }
        });
    }


    @Override
    public void playNext() {
        playNextAudio(false);
    }

    private void playNextAudio(boolean bAutoPlay) {
        this.playNextAudio(bAutoPlay, true);
    }

    /**
     * No radio means failure at once; otherwise the next-page flag is set and the list manager
     * tries to advance, falling back to fetching.
     */
    private void playNextAudio(final boolean bAutoPlay, final boolean isNotifyOnly) {
        final PlayerRadioListItem playerRadioListItem =
                PlayerRadioListManager.getInstance().getCurRadioItem();

        if (null == playerRadioListItem) {
            notifyGetContent(false);
            return;
        }

        playerRadioListItem.setbGetNextPage(true);

        final PlayerListManager playerListManager = PlayerListManager.getInstance();

        playerListManager.increaseIndex(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                start(playItem);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> playItem) {
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                // For play radio types 1, 2 and 3 nothing is fetched: failure is reported, then
                // the last item's radio is looked up by album id. If that radio is fully
                // downloaded the update listener is told it is unavailable, otherwise the list
                // manager's position is moved on.
                int playRadioType = playerRadioListItem.getmPlayRadioType();

                boolean isNotNormalRadio =
                        playRadioType == 1 ||
                                playRadioType == 2 ||
                                playRadioType == 3;
                if (isNotNormalRadio) {
                    PlayItem lastPlayItem = playerListManager.getLastPlayItem();
                    PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
                    PlayerRadioListItem playerRadioListItem = null;
                    if (lastPlayItem != null) {
                        playerRadioListItem = playerRadioListManager.getRadioListByRadioId(lastPlayItem.getAlbumId());
                    }


                    notifyGetContent(false);
                    if (playerRadioListItem != null && playerRadioListItem.getIsAllPlaylistDownloaded()) {
                        if (null != mUpdateOnRadioItemReadyListener) {
                            mUpdateOnRadioItemReadyListener.onRadioItemUnavailable();
                        }
                    } else {
                        playerListManager.increasePosition();
                    }
                    return;
                }

                // Any other play radio type fetches the next page and starts its item if one is
                // ready.
                PlayerRadioListManager playerRadioListManager =
                        PlayerRadioListManager.getInstance();
                // 需要获取下一页的歌曲
                playerRadioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                    @Override
                    public void onPlayItemReady(PlayItem playItem) {
                        start(playItem);
                        notifyGetContent(true);
                    }

                    @Override
                    public void onPlayItemReady(List<PlayItem> playItem) {
                        notifyGetContent(true);
                    }

                    @Override
                    public void onPlayItemUnavailable() {
                        PlayerListManager playerListManager = PlayerListManager.getInstance();
                        ArrayList<PlayItem> playList =
                                playerListManager.getPlayList();
                        int curPosition = playerListManager.getCurPosition();
                        if (bAutoPlay &&
                                playList != null &&
                                playList.size() == curPosition + 1) {
                            PlayItem curPlayItem = PlayerListManager.getInstance().getCurPlayItem();
                            if (null != curPlayItem)
                                curPlayItem.setPosition(0);
                            reset();
                            notifyGetContent(true);
                            return;
                        }
                        notifyGetContent(false);
                    }
                }, bAutoPlay, false);
            }
        }, bAutoPlay, true);

    }

    /**
     * Starts the list's current item when a radio becomes ready; unavailable radios are ignored.
     */
    PlayerRadioListManager.OnRadioItemReadyListener mUpdateOnRadioItemReadyListener = new PlayerRadioListManager.OnRadioItemReadyListener() {
        @Override
        public void onRadioItemReady() {
            PlayItem playItem = PlayerListManager.getInstance().getCurPlayItem();
            if (null != playItem) {
                start(playItem);
            }
        }

        @Override
        public void onRadioItemUnavailable() {
        }
    };

    /**
     * True only when a current radio exists and is marked offline.
     */
    private boolean checkIsOffline() {
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();

        PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();
        if (null == playerRadioListItem || !playerRadioListItem.getIsOffline()) {
            return false;
        }

        return true;
    }

    /**
     * Sends the end-of-play event for an item and its radio. Played time is seconds plus one:
     * 12500 ms gives 13, 0 ms gives 1. Event type is "0" for offline items and "1" otherwise, with
     * the start time in seconds and the first-play marker. Then clears the first-play flag and the
     * played time so the next track counts from zero.
     */
    private void reportPlayEnd(PlayItem playItem, PlayerRadioListItem playerRadioListItem) {
        if (null == playItem || null == playerRadioListItem) {
            return;
        }

        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setEventCode("101010");

        commonEvent.setRadioid(String.valueOf(playerRadioListItem.getRadioId()));
        commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        commonEvent.setPlaytime(String.valueOf(mAudioPlayedTime / SEC_DIVISOR + 1));

        commonEvent.setEventType(playItem.getIsOffline() ? "0" : "1");

        commonEvent.setRemarks1("player");
        commonEvent.setRemarks2(String.valueOf(mAudioStartPlayTime / SEC_DIVISOR));
        commonEvent.setRemarks4(isFirstPlay ? "1" : "0");

        StatisticsManager.getInstance().reportEventToServer(commonEvent);

        isFirstPlay = false;
        mAudioPlayedTime = 0;
    }

    /**
     * Uses the list's current item and radio rather than mPrePlayItem; destroy calls it for the
     * track still playing.
     */
    private void reportCurrentPlayEnd() {
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        PlayItem playItem = playerListManager.getCurPlayItem();
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();
        reportPlayEnd(playItem, playerRadioListItem);
    }

    /**
     * Asks the radio list manager to rebuild the list and starts the item at the returned index if
     * it exists: 3 items with index 2 start, index 3 fails. Errors pass their code to onError.
     */
    private void recreatePlaylistAndPlay(final GeneralCallback<Boolean> generalCallback) {
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        playerRadioListManager.recreatePlaylist(new PlayerRadioListManager.OnPlaylistInfoListener() {
            @Override
            public void onPlaylistReady(List<PlayItem> playItemList, int startItemIndex) {
                if (playItemList.size() > startItemIndex) {
                    start(playItemList.get(startItemIndex));
                    notifyGetContent(true);

                    if (null != generalCallback) {
                        generalCallback.onResult(true);
                    }
                } else {
                    notifyGetContent(false);
                    if (null != generalCallback) {
                        generalCallback.onResult(false);
                    }
                }
            }

            @Override
            public void onPlaylistError(int code) {
                notifyGetContent(false);
                if (null != generalCallback) {
                    generalCallback.onError(code);
                }
            }
        });
    }


    /**
     * Adds the radio and starts whatever the list manager holds as current, so the list and index
     * must be set first, as playRadioSelf does.
     */
    private void playRadioFromDetail(PlayerRadioListItem playerRadioListItem) {
        PlayerRadioListManager.getInstance().addRadio(playerRadioListItem);
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        PlayItem playItem = playerListManager.getCurPlayItem();
        if (null != playItem) {
            start(playItem);
            notifyGetContent(true);
        } else {
            notifyGetContent(false);
        }
    }

    /**
     * 异步获取歌曲列表并播放
     *
     * @param playerRadioListItem
     */
    private void playRadio(PlayerRadioListItem playerRadioListItem,
                           final GeneralCallback<Boolean> generalCallback) {
        PlayerRadioListManager.getInstance().addRadio(playerRadioListItem);
        List<PlayItem> playList = playerRadioListItem.getPlayList();
        disableOtherPlayer();
        if (null != playList && playList.size() > 1) {
            PlayerListManager playerListManager = PlayerListManager.getInstance();
            playerListManager.clearPlayList();
            playerListManager.addPlaylist(playList);
            start(playerListManager.getCurPlayItem());
            notifyGetContent(true);
            if (null != generalCallback) {
                generalCallback.onResult(true);
            }
        } else {
            recreatePlaylistAndPlay(generalCallback);
        }
    }

    /**
     * 播放历史
     *
     * @param historyItem
     * @param generalCallback
     */
    public void playAudio(HistoryItem historyItem, final GeneralCallback<Boolean> generalCallback) {
        enablePlayer();
        if (null == historyItem) {
            notifyGetContent(false);
            if (null != generalCallback) {
                generalCallback.onResult(false);
            }
            return;
        }
        clearPlayerList();
        PlayerRadioListItem playerRadioListItem = packagePlayerRadioList(historyItem, true);
        if (NetworkUtil.isNetworkAvailable(mContext)) {
            playRadio(playerRadioListItem, generalCallback);
        } else {
            PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
            playerRadioListManager.addRadio(playerRadioListItem);
            List<PlayItem> playItems = playerRadioListItem.getPlayList();
            if (null != playItems && playItems.size() != 0) {
                PlayItem playItem = playItems.get(0);
                PlayerListManager.getInstance().addPlaylist(playItems);
                start(playItem);
                notifyGetContent(true);
                if (null != generalCallback) {
                    generalCallback.onResult(true);
                }
            } else {
                notifyGetContent(false);
                if (null != generalCallback) {
                    generalCallback.onResult(false);
                }
            }
        }
    }

    /**
     * 封装数据支持离线情形下的播放
     */
    private PlayerRadioListItem packagePlayerRadioList(HistoryItem alarmItem, boolean mIsBreakPointRadio) {
        PlayerRadioListItem playerRadioListItem = new PlayerRadioListItem();
        String audioId = alarmItem.getAudioId();

        long mAudioId = 0;
        if (StringUtil.isDigitsOnly(audioId)) {
            try {
                mAudioId = Long.parseLong(audioId);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        playerRadioListItem.setmIsBreakPointRadio(mIsBreakPointRadio);

        playerRadioListItem.setRadioType(alarmItem.getType());
        playerRadioListItem.setRadioId(Long.parseLong(alarmItem.getRadioId()));
        playerRadioListItem.setRadioName(alarmItem.getRadioTitle());
        playerRadioListItem.setmAudioId(mAudioId);
        playerRadioListItem.setTypeId(alarmItem.getTypeId());

        // The picture URL is adjusted by UrlUtil with the given size segment and reused as the
        // item's album picture.
        String url = UrlUtil.getCustomPicUrl("/550_550", alarmItem.getPicUrl());
        playerRadioListItem.setPicUrl(url);

        playerRadioListItem.setPlaylistGeneratedMode(2);
        playerRadioListItem.setPlayMode(2);

        // An order mode of -1 is kept; any other value becomes 1, so 0 becomes 1.
        int order = alarmItem.getOrderMode();
        playerRadioListItem.setOrderMode(order == -1 ? order : 1);

        //playlist
        PlayItem playItem = new PlayItem();
        playItem.setAudioId(mAudioId);
        playItem.setTitle(alarmItem.getAudioTitle());
        playItem.setIsOffline(alarmItem.isOffline());

        playItem.setPlayUrl(alarmItem.getPlayUrl());
        playItem.setOfflinePlayUrl(alarmItem.getOfflinePlayUrl());

        // Resumes 5000 ms before the saved point, floored at 0, and from the start once fully
        // played: played 65000 gives 60000, 3000 gives 0, and 180000 of 180000 gives 0.
        long playedTime = alarmItem.getPlayedTime();
        long duration = alarmItem.getDuration();
        long position = duration == playedTime ? 0 : playedTime - 5000;
        position = position < 0 ? 0 : position;
        playItem.setPosition((int) position);
        playItem.setDuration((int) duration);

        int orderNum = (int) alarmItem.getOrderNum();
        playItem.setOrderNum(orderNum);
        playItem.setAlbumName(alarmItem.getRadioTitle());
        playItem.setShareUrl(alarmItem.getShareUrl());
        playItem.setAlbumPic(url);
        playItem.setAlbumId(Long.parseLong(alarmItem.getRadioId()));
        playItem.setDataSrc(1);
        List<PlayItem> playItemList = new ArrayList<PlayItem>();
        playItemList.add(playItem);
        playerRadioListItem.setPlayList(playItemList);
        return playerRadioListItem;
    }

    /**
     * 清除数据
     */
    public void clearPlayerList() {
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();

        playerRadioListManager.clearRadioList();
        playerRadioListManager.clearHashMapData();
        PlayerListManager.getInstance().clearPlayList();
    }

    // 收音机模式
    //数据已经获取，直接走这里
    private void playRadioSelf(RadioBean radioBean) {
        PlayerRadioListItem playerRadioListItem = new PlayerRadioListItem();
        playerRadioListItem.setIsOffline(radioBean.isOffline());
        String radioType = radioBean.getRadioType();
        int startItemIndex = radioBean.getPosition();
        playerRadioListItem.setRadioType(radioType);
        playerRadioListItem.setRadioId(radioBean.getRadioId());
        playerRadioListItem.setRadioName(radioBean.getRadioName());
        long audioId = radioBean.getAudioId();
        playerRadioListItem.setmAudioId(audioId);
        playerRadioListItem.setmCurrentPlayAudioId(audioId);

        String url = UrlUtil.getCustomPicUrl("/550_550", radioBean.getRadioPic());
        playerRadioListItem.setPicUrl(url);

        playerRadioListItem.setPlaylistGeneratedMode(2);
        playerRadioListItem.setPlayMode(2);
        playerRadioListItem.setStartItemIndex(startItemIndex);

        List<AudioInfo> audioInfoList = radioBean.getAudioInfos();
        boolean isNow = "0".equals(radioType);

        if (isNow) {
            playerRadioListItem.setOrderMode(radioBean.getOrderMode());

            int nextPageNum = radioBean.getNextPageNum();
            int prePageNum = radioBean.getPrePageNum();

            // Both page numbers -1 mark the whole list as downloaded. Otherwise a next page number
            // of 0 or less clears haveNext; a positive one is used as is, or 1 when the bean has
            // no items (3 with items gives 3, without items 1). A previous page number of 1 or
            // less clears havePre, larger sets it with that page.
            if (nextPageNum == -1 && prePageNum == -1) {
                playerRadioListItem.setIsAllPlaylistDownloaded(true);
            } else {
                if (nextPageNum <= 0) {
                    playerRadioListItem.setHaveNext(0);
                } else {
                    int nextPage;
                    if (audioInfoList == null || audioInfoList.size() == 0) {
                        nextPage = 1;
                    } else {
                        nextPage = nextPageNum;
                    }
                    playerRadioListItem.setNextPage(nextPage);
                }

                if (prePageNum <= 1) {
                    playerRadioListItem.setHavePre(0);
                } else {
                    playerRadioListItem.setHavePre(1);
                    playerRadioListItem.setPrePage(prePageNum);
                }
            }
        } else {
            playerRadioListItem.setClockId(radioBean.getClockId());
            playerRadioListItem.setTypeId(radioBean.getTypeId());
        }

        // Each audio info is converted and takes over a non-zero saved position from the list item
        // with the same audio id. Positions must be read before clearPlayerList removes those
        // items; the index is set, the list added, then playRadioFromDetail starts the current
        // item.
        if (audioInfoList != null && audioInfoList.size() > 0) {
            List<PlayItem> playList = new ArrayList<>();

            PlayerListManager playerListManager = PlayerListManager.getInstance();
            PlayItem quicklyPlayItem;
            for (int i = 0, size = audioInfoList.size(); i < size; i++) {
                quicklyPlayItem = PlayItem.translateToPlayItem(audioInfoList.get(i));
                if (null != quicklyPlayItem) {
                    PlayItem playItem = playerListManager.getPlayItemByAudioId(quicklyPlayItem.getAudioId());
                    if (null != playItem && playItem.getPosition() != 0) {
                        quicklyPlayItem.setPosition(playItem.getPosition());
                    }
                    playList.add(quicklyPlayItem);
                }
            }

            clearPlayerList();
            playerRadioListItem.setPlayList(playList);
            playerListManager.setCurPlayItemIndex(startItemIndex);
            playerListManager.addPlaylist(playList);
            playRadioFromDetail(playerRadioListItem);
        } else {
            // Without items the lists are cleared, the bean's current audio becomes a one-item
            // list if present, and playRadio rebuilds the list without a caller callback.
            clearPlayerList();

            if (null != radioBean && null != radioBean.getCurAudioInfo()) {
                PlayItem playItem = PlayItem.translateToPlayItem(radioBean.getCurAudioInfo());
                List<PlayItem> playList = new ArrayList<>();
                playList.add(playItem);
                playerRadioListItem.setPlayList(playList);
            }
            playRadio(playerRadioListItem, null);
        }
    }

    /**
     * 获取列表播放
     *
     * @param radioBean
     */
    public void playRadio(RadioBean radioBean) {
        enablePlayer();
        if (null == radioBean) {
            notifyGetContent(false);
            return;
        }

        playRadioSelf(radioBean);
    }

    /**
     * 歌曲播放相关上报数据
     */
    private int mCurrentPosition;

    // 缓冲信息的上报
    private void reportBuffering(PlayItem playItem, boolean bStart) {
        if (null == playItem) {
            return;
        }

        String eventType = isSeekEvent ? "1" : "0";
        String deviceDns = DeviceUtil.getDeviceDns();
        String firstLocalDns = null;

        String server = playItem.getDnsAddress();
        if (!TextUtils.isEmpty(server)) {
            if (server.contains(",")) {
                String dnsServers[] = server.split(",");
                if (null != dnsServers && dnsServers.length > 0) {
                    firstLocalDns = dnsServers[0];
                }
            } else {
                firstLocalDns = server;
            }
        }

        // 准备上报数据
        CommonEvent commonEvent = new CommonEvent();
        commonEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        commonEvent.setEventType(eventType);
        commonEvent.setRemarks1(deviceDns);
        commonEvent.setRemarks2(playItem.getPlayUrl());
        commonEvent.setRemarks3(server);
        commonEvent.setRemarks4(firstLocalDns);

        // A start report carries only the data above; an end report also clears the seek flag and
        // adds the buffering time in seconds, such as 3 for a start at 50000 ms and an end at
        // 53700 ms.
        if (bStart) {
            commonEvent.setEventCode("300030");
        } else {
            commonEvent.setEventCode("300022");
            isSeekEvent = false;
            long elapsedTime = SystemClock.elapsedRealtime() - mPrePositionGottedTime;
            commonEvent.setPlaytime(String.valueOf(elapsedTime / SEC_DIVISOR));

        }

        StatisticsManager.getInstance().reportEventToServer(commonEvent);
    }


    /**
     * A null radio reports failure without touching the lists.
     */
    private void startToPlayRadio(CommonRadioBase commonRadioBase) {
        if (null == commonRadioBase) {
            notifyGetContent(false);
            return;
        }

        startToPlayRadioSelf(commonRadioBase);
    }

    /**
     * Replaces the radio list with the given data and rebuilds the list, starting the returned
     * index when it falls inside the list, failing otherwise.
     */
    private void startToPlayRadioSelf(CommonRadioBase commonRadioBase) {
        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        playerRadioListManager.clearHashMapData();
        playerRadioListManager.clearRadioList();

        playerRadioListManager.appendSmartRadioDataToRadioList(commonRadioBase);
        PlayerRadioListManager.getInstance().recreatePlaylist(new PlayerRadioListManager.OnPlaylistInfoListener() {
            @Override
            public void onPlaylistReady(List<PlayItem> playItemList, int mStartItemIndex) {
                if (playItemList.size() > mStartItemIndex) {
                    start(playItemList.get(mStartItemIndex));
                    notifyGetContent(true);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onPlaylistError(int errorCode) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * 语音搜索结果展示
     *
     * @param firstData
     */
    public void playVoiceSearchResult(VoiceSearchData firstData) {
        long id = firstData.getId();
        int type = firstData.getType();
        playByResourceId(id, String.valueOf(type));
    }

    /**
     * 推荐语音搜索数据结果展示
     *
     * @param voiceSearchDataArrayList
     */
    public void playVoiceSearchListsResult(ArrayList<VoiceSearchData> voiceSearchDataArrayList) {
        if (voiceSearchDataArrayList == null) {
            notifyGetContent(false);
            return;
        }
        AudioDao audioDao = new AudioDao(PlayerManager.class.getCanonicalName());
        StringBuilder builder = new StringBuilder();
        for (int i = 0, size = voiceSearchDataArrayList.size(); i < size; i++) {
            VoiceSearchData data = voiceSearchDataArrayList.get(i);
            if (data != null) {
                String audioId = String.valueOf(data.getType());
                if ("1".equals(audioId)) {
                    builder.append(data.getId())
                            .append(",");
                }
            }
        }
        if (builder.length() == 0) {
            notifyGetContent(false);
            return;
        }
        audioDao.getAudiosInfo(builder.toString(), new JsonResultCallback<CommonListResponse<AudioInfo>>() {
            @Override
            public void onResult(Object obj) {
                if (obj instanceof ArrayList) {
                    ArrayList<AudioInfo> audioInfos = (ArrayList<AudioInfo>) obj;
                    if (audioInfos.size() > 0) {
                        playAudioList(audioInfos);
                    } else {
                        notifyGetContent(false);
                    }

                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * Takes over playback and clears the lists before checking the input. Items are grouped by
     * album id in arrival order, each group becoming a fully downloaded radio with no previous or
     * next page.
     */
    private void playAudioList(ArrayList<AudioInfo> audioInfos) {
        PlayerManager playerManager = PlayerManager.getInstance(mContext);
        playerManager.enablePlayer();
        playerManager.clearPlayerList();
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        if (null == audioInfos || audioInfos.size() == 0) {
            notifyGetContent(false);
            return;
        }
        LinkedHashMap<Long, PlayerRadioListItem> hashMap = new LinkedHashMap<>();
        for (AudioInfo audioInfo : audioInfos) {
            if (null == audioInfo) {
                continue;
            }
            PlayItem playItem = PlayItem.translateToPlayItem(audioInfo);
            long albumId = playItem.getAlbumId();
            PlayerRadioListItem radioListItem = hashMap.get(albumId);
            playItem.setIsOffline(false);
            if (null == radioListItem) {
                radioListItem = new PlayerRadioListItem();
                radioListItem.setHavePre(0);
                radioListItem.setIsOffline(false);
                radioListItem.setRadioType("0");
                radioListItem.setIsAllPlaylistDownloaded(true);
                radioListItem.setHaveNext(0);

                radioListItem.setRadioId(playItem.getAlbumId());
                radioListItem.setRadioName(playItem.getAlbumName());
                radioListItem.setmAudioId(playItem.getAudioId());
                radioListItem.setPicUrl(playItem.getAlbumPic());

                radioListItem.setPlaylistGeneratedMode(2);
                radioListItem.setPlayMode(1);
                List<PlayItem> tempPlayItems = radioListItem.getPlayList();
                tempPlayItems.add(playItem);
                hashMap.put(albumId, radioListItem);
            } else {
                List<PlayItem> tempPlayItems = radioListItem.getPlayList();
                tempPlayItems.add(playItem);
            }
        }

        //单品按照专辑维度初始化完毕

        Iterator<Long> iterator = hashMap.keySet().iterator();

        PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
        List<PlayerRadioListItem> globalRadio = playerRadioListManager.getRadioList();
        LinkedList<PlayItem> globalPlaylist = new LinkedList<>();


        // Orders items by orderNum within an album: 3 against 5 gives -2, so 3 comes first.
        Comparator<PlayItem> comparator = new Comparator<PlayItem>() {
            @Override
            public int compare(PlayItem o1, PlayItem o2) {
                return o1.getOrderNum() - o2.getOrderNum();
            }
        };

        while (iterator.hasNext()) {
            Long key = iterator.next();
            PlayerRadioListItem radioItem = hashMap.get(key);
            // Albums already in the global radio list are skipped with their items; the rest are
            // sorted and appended to both lists.
            if (!globalRadio.contains(radioItem)) {
                List<PlayItem> playItemList = radioItem.getPlayList();
                Collections.sort(playItemList, comparator);
                globalPlaylist.addAll(playItemList);
                globalRadio.add(radioItem);
            }
        }

        // Starts from the first item of the combined list, or reports failure when every album was
        // skipped.
        if (globalPlaylist.size() > 0) {
            playerListManager.addPlaylist(globalPlaylist);
            playerListManager.setCurPlayItemIndex(0);
            playerManager.play(globalPlaylist.get(0));
            notifyGetContent(true);
        } else {
            notifyGetContent(false);
        }
    }

    /**
     * Type "1" plays an audio, "0" an album, "3" a PGC and "11" a broadcast; any other type does
     * nothing and sends no notification. For a broadcast only the result is passed on, errors and
     * exceptions send nothing.
     */
    private void playByResourceId(long id, String type) {
        if ("1".equals(type)) {
            playAudio(id);
        } else if ("0".equals(type)) {
            playAlbum(id);
        } else if ("3".equals(type)) {
            playPgc(id);
        } else if ("11".equals(type)) {
            BroadcastRadioPlayerManager.getInstance().playBroadcast(id,
                    new GeneralCallback<Boolean>() {
                        @Override
                        public void onResult(Boolean isOk) {
                            notifyGetContent(isOk);
                        }

                        @Override
                        public void onError(int errorCode) {

                        }

                        @Override
                        public void onException(Throwable e) {

                        }
                    });
        }
    }

    /**
     * Takes over playback; an id of 0 fails at once. After clearing, the first radio of the
     * fetched list is played, and an empty or unexpected result fails.
     */
    public void playAlbum(long albumId) {
        enablePlayer();
        if (albumId == 0) {
            notifyGetContent(false);
            return;
        }
        clearPlayerList();
        PlayerRadioListManager playerRadioListManager =
                PlayerRadioListManager.getInstance();
        playerRadioListManager.fetchAlbumInfo(String.valueOf(albumId), new JsonResultCallback() {
            @Override
            public void onResult(Object obj) {
                if (obj instanceof ArrayList) {
                    ArrayList<CommonRadioBase> commonRadioBases = (ArrayList<CommonRadioBase>) obj;
                    if (commonRadioBases.size() != 0) {
                        startToPlayRadio(commonRadioBases.get(0));
                    } else {
                        notifyGetContent(false);
                    }
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * Takes over playback; an id of 0 fails at once. The fetched PGC data is turned into a
     * RadioBean and played through playRadio.
     */
    public void playPgc(long pgcId) {
        enablePlayer();
        if (pgcId == 0) {
            notifyGetContent(false);
            return;
        }
        clearPlayerList();

        PlayerRadioListManager playerRadioListManager =
                PlayerRadioListManager.getInstance();
        playerRadioListManager.fetchPgcInfo(pgcId, new JsonResultCallback() {
            @Override
            public void onResult(Object obj) {
                if (obj instanceof CommonRadioPGC) {
                    CommonRadioPGC commonRadioPgc = (CommonRadioPGC) obj;
                    RadioBean radioBean = RadioBean.transformCommonRadio(commonRadioPgc);
                    playRadio(radioBean);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * Takes over playback; an id of 0 fails at once. The fetched audio info is turned into a
     * RadioBean and played through the singleton's playRadio.
     */
    public void playAudio(long audioId) {
        enablePlayer();
        if (audioId == 0) {
            notifyGetContent(false);
            return;
        }
        clearPlayerList();
        PlayerRadioListManager playerRadioListManager =
                PlayerRadioListManager.getInstance();
        playerRadioListManager.fetchAudioInfo(audioId, new JsonResultCallback() {
            @Override
            public void onResult(Object obj) {
                if (obj instanceof AudioInfo) {
                    AudioInfo audioInfo = (AudioInfo) obj;
                    PlayerManager playerManager = PlayerManager.getInstance(mContext);
                    RadioBean radioBean = RadioBean.transformAlbumAudioInfo(audioInfo);
                    playerManager.playRadio(radioBean);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int errorCode) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * A listener already present is not added twice.
     */
    public void addOnPlayerManagerListener(OnPlayerManagerListener onPlayerManagerListener) {
        if (mPlayerManagerListeners.contains(onPlayerManagerListener)) {
            return;
        }

        mPlayerManagerListeners.add(onPlayerManagerListener);
    }
}
