/*
 * Drives audio playback for the library: it binds to PlayerService, keeps the returned binder, and
 * passes play, pause, seek, volume and state queries through it, while the PlayerListManager and
 * PlayerRadioListManager singletons hold the current radio and playlist. Every new track goes
 * through start(), which posts a message to a main-looper Handler; the handler hands the item to a
 * single-thread executor, which notifies start listeners and posts the actual binder start back
 * onto the main looper. Listeners registered before the service connects are buffered and attached
 * once it does. An internal state listener counts effective played time for reports, saves
 * listening history when an item begins and auto-advances at track end, and most play entry points
 * report success or failure to the get-content callbacks.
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

import com.pelvolio.base.utils.DateUtil;
import com.pelvolio.base.utils.NetworkUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.base.utils.UrlUtil;
import com.pelvolio.opensdk.api.history.HistoryRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.sdk.core.dao.AudioDao;
import com.pelvolio.sdk.core.dao.CommonDao;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.model.CommonRadioBase;
import com.pelvolio.sdk.core.model.CommonRadioPGC;
import com.pelvolio.sdk.core.model.ConfigSwitchsData;
import com.pelvolio.sdk.core.model.HistoryItem;
import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.core.model.VoiceSearchData;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.core.util.ReportUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.JsonResultCallback;
import com.pelvolio.sdk.vehicle.OnAudioFocusChangeInter;
import com.pelvolio.sdk.vehicle.OnContinuePlayFunction;
import com.pelvolio.sdk.vehicle.OnKLAudioFocusChangeListener;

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
 * 播放器控制的类
 *
 * <pre>
 * 整个播放器库的入口类，所有播放相关的接口基本由此类提供，
 * 使用此类和相关方法可以方便的进行播放控制等操作。
 * </pre>
 *
 */
public class PlayerManager implements IPlayerOptions<PlayItem> {
    private static final String TAG = "PlayerManager";
    public static final boolean CAN_USE_M3U8_PLAYER = true;
    /**
     * Lazily created by getInstance and never cleared in this class, so destroy leaves the same
     * instance in place.
     */
    private static PlayerManager mPlayerManager;
    /**
     * Starts at 101, which changeQuality maps to the 64 AAC URL; setSoundQuality replaces it and
     * the new value only affects items passed to start() afterwards.
     */
    @SoundQuality.Quality
    private int mCurrentQuality = 101;
    /**
     * Null until onServiceConnected delivers a PlayerService.PlayerBinder and set back to null in
     * onServiceDisconnected; most callers check for null and become no-ops while unbound.
     */
    private PlayerService.PlayerBinder mPlayerBinder;
    private Context mContext;
    /**
     * Holds state listeners added while the binder is null; onServiceConnected attaches each
     * non-null entry and then clears the list.
     */
    private ArrayList<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();
    /**
     * Same buffering as the state-listener list, for download progress listeners registered before
     * the service connects.
     */
    private ArrayList<OnDownloadProgressListener> mUnAddedOnDownloadProgressListener = new ArrayList<>();
    /**
     * Plug-in listeners that are told about disableOtherPlayer, destroy and service
     * connect/disconnect; duplicates are kept out by addOnPlayerManagerListener.
     */
    private final List<OnPlayerManagerListener> mPlayerManagerListeners = new ArrayList<>();
    /**
     * Gate for all bookkeeping: while false, mPlayerStateListener ignores events and
     * isPlaying/isPaused report false even if the binder is active. start(), enablePlayer and
     * switchPlayerStatus set it true; disablePlayer sets it false.
     */
    private boolean isPlayerEnable = true;
    /**
     * Wall-clock time taken when an item first reaches the playing state, once per item as guarded
     * by mCurPlayStartReported.
     */
    private long mAudioStartPlayTime;
    /**
     * Loaded from SharedPreferences in the constructor, so it survives process restarts.
     */
    private boolean isFirstPlay = true;
    private boolean canUseDefaultAudioFocusLogic = true;
    /**
     * Both callback lists are created on first add, so every notify method first checks them for
     * null.
     */
    private ArrayList<GeneralCallback<PlayItem>> mStartPlayGeneralCallbacks;
    /**
     * 是否获取播放列表成功
     */
    private ArrayList<GeneralCallback<Boolean>> mGetContentGeneralCallbacks;

    public boolean getIsFirstPlay() {
        return isFirstPlay;
    }

    /**
     * Writes the flag through to SharedPreferences as well as the field, so the next process start
     * reads the same value.
     */
    public void setIsFirstPlay(boolean isFirstPlay) {
        this.isFirstPlay = isFirstPlay;
        setFirstPlayAlbumValue(isFirstPlay);
    }

    public boolean isPlayerEnable() {
        return isPlayerEnable;
    }

    /**
     * 通知已经退出播放
     */
    public void disablePlayer() {
        if (!isPlayerEnable) {
            return;
        }
        ReportUtil.reportEndPlay("2");
        mAudioPlayedTime = 0;
        isPlayerEnable = false;
        // Detaching the own state listener stops progress and end events from changing played time
        // or auto-advancing while another player owns output.
        removePlayerStateListener(mPlayerStateListener);
        // Clearing the last started item forces the next start() of the same audio id through a
        // full reset instead of a resume.
        mPrePlayItem = null;
    }

    private void removeSelfPlayerStateListener() {
        removePlayerStateListener(mPlayerStateListener);
    }

    /**
     * This method is used to check if the player plays nothing
     *
     * @return boolean [true → null] [false → not null]
     */
    public boolean isPlayerNeverPlayed() {
        if (mPlayerBinder == null) {
            return true;
        }
        return mPlayerBinder.isPlayerNeverPlayed();
    }

    @Override
    public void enablePlayer() {
        isPlayerEnable = true;
        disableOtherPlayer();
        addPlayerStateListener(mPlayerStateListener);
    }

    @Override
    public void disableOtherPlayer() {
        BroadcastRadioPlayerManager broadcastPlayMangager = BroadcastRadioPlayerManager.getInstance();
        if (broadcastPlayMangager.isBroadcastPlayerEnable()) {
            broadcastPlayMangager.disableBroadcastPlayer();
        }
        for (OnPlayerManagerListener listener : mPlayerManagerListeners) {
            listener.disableOtherPlayer();
        }
    }

    /**
     * This method is used to check if has next audio
     *
     * @return boolean
     */
    @Override
    public boolean hasNext() {
        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        if (curRadioItem == null) {
            return false;
        }
        PlayerListManager manager = PlayerListManager.getInstance();
        if (curRadioItem.getIsAllPlaylistDownloaded()) {
            List<PlayItem> list = manager.getPlayList();
            if (list != null) {
                int size = list.size();
                int curPos = manager.getCurPosition();
                return size - 1 > curPos;
            }
        } else {
            List<PlayItem> list = manager.getPlayList();
            int size = 0;
            int curPos = -1;
            if (list != null) {
                size = list.size();
                curPos = manager.getCurPosition();
                if (size - 1 > curPos) {
                    return true;
                }
            }
            return curRadioItem.getHaveNext() == 1;
        }
        return false;
    }

    /**
     * This method is used to check if has pre audio
     *
     * @return true 有前一首 false 没有前一首
     */
    @Override
    public boolean hasPre() {
        int curPos = PlayerListManager.getInstance().getCurPosition();
        if (curPos > 0) {
            return true;
        }
        PlayerRadioListItem item = PlayerRadioListManager.getInstance().getCurRadioItem();
        if (item == null || "3".equals(item.getRadioType())) {
            return false;
        }
        return item.getHavePre() == 1 || curPos > 0;
    }

    /**
     * Duplicate registrations (by equals) are ignored, so a listener is called once per start.
     */
    public void addStartPlayItemListener(GeneralCallback<PlayItem> listener) {
        if (mStartPlayGeneralCallbacks == null) {
            mStartPlayGeneralCallbacks = new ArrayList<>();
        }
        if (mStartPlayGeneralCallbacks.contains(listener)) {
            return;
        }
        mStartPlayGeneralCallbacks.add(listener);
    }

    /**
     * The contains check makes removing an unknown listener a no-op.
     */
    public void removeStartPlayItemListener(GeneralCallback<PlayItem> listener) {
        if (mStartPlayGeneralCallbacks == null) {
            return;
        }
        if (mStartPlayGeneralCallbacks.contains(listener)) {
            mStartPlayGeneralCallbacks.remove(listener);
        }
    }

    /**
     * Only called from PlayRunnable.run, so these callbacks fire on the executor thread, not the
     * main thread. Iterating a clone lets a callback add or remove listeners without a
     * ConcurrentModificationException.
     */
    private void notifyStartPlayItem(PlayItem playItem) {
        if (mStartPlayGeneralCallbacks == null) {
            return;
        }
        ArrayList<GeneralCallback<PlayItem>> cloneListeners = (ArrayList<GeneralCallback<PlayItem>>) mStartPlayGeneralCallbacks.clone();
        int size = cloneListeners.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback<PlayItem> listener = cloneListeners.get(i);
            if (listener != null) {
                listener.onResult(playItem);
            }
        }
    }

    public void addGetContentListener(GeneralCallback<Boolean> listener) {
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
     * Same clone-and-iterate pattern as notifyStartPlayItem; null entries are skipped.
     */
    private void notifyGetContent(boolean isGetContentSuccess) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        ArrayList<GeneralCallback<Boolean>> cloneListeners = (ArrayList<GeneralCallback<Boolean>>) mGetContentGeneralCallbacks.clone();
        int size = cloneListeners.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback<Boolean> listener = cloneListeners.get(i);
            if (listener != null) {
                listener.onResult(isGetContentSuccess);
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
     * One instance per play request, created by the handler; it holds the manager only weakly so a
     * queued task does not keep it alive. The handler sets mPlayItem before submitting it to
     * mPlayThreadPool.
     */
    static class PlayRunnable implements Runnable {

        public PlayItem mPlayItem;
        private WeakReference<PlayerManager> mWPlayerManager;

        public PlayRunnable(PlayerManager playerManager) {
            mWPlayerManager = new WeakReference<>(playerManager);
        }

        @Override
        public void run() {
            // Runs on the pooled executor thread, so lowering priority there does not affect the
            // main thread.
            android.os.Process.setThreadPriority(android.os.Process.THREAD_PRIORITY_BACKGROUND);
            final PlayerManager playerManager = mWPlayerManager.get();
            // Without an item or with the manager collected there is nothing to start, and start
            // listeners are not notified.
            if (mPlayItem == null || playerManager == null) {
                return;
            }
            playerManager.notifyStartPlayItem(mPlayItem);
            // Using PlayRunnable.class as the token cancels any start still queued on the main
            // looper from an earlier request before posting this one.
            playerManager.mHandler.removeCallbacksAndMessages(PlayRunnable.class);
            playerManager.mHandler.postAtTime(new Runnable() {
                @Override
                public void run() {
                    playerManager.mHandler.removeCallbacks(this);
                    PlayerManager playerManager = mWPlayerManager.get();
                    // A newer request replaces mPlayRunnable in the handler, so a stale task finds
                    // itself no longer current and drops out; only the latest request reaches
                    // binder.start.
                    if (playerManager == null || playerManager.mPlayRunnable != PlayRunnable.this) {
                        return;
                    }
                    try {
                        playerManager.mPlayerBinder.start(mPlayItem);
                    } catch (RemoteException e) {
                        e.printStackTrace();
                    }
                    // The last started item is what start() compares against to resume instead of
                    // restarting the same audio id.
                    playerManager.mPrePlayItem = mPlayItem;
                    playerManager.mPreRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
                    // Only the stored preference is cleared here; the isFirstPlay field keeps its
                    // value until setIsFirstPlay is called.
                    if (playerManager.isFirstPlay) {
                        playerManager.setFirstPlayAlbumValue(false);
                    }
                }
            }, PlayRunnable.class, SystemClock.uptimeMillis());
        }
    }

    /**
     * This method is used to get the first play value from sharedPreferences.
     *
     * @return 是否第一次播放
     */
    private boolean getFirstPlayAlbumValue() {
        // Mode 0 is Context.MODE_PRIVATE; a missing key reads as true, so a fresh install counts
        // as a first play.
        SharedPreferences sp = mContext.getSharedPreferences(FIRST_PLAY_ALBUM_XML_NAME, 0);
        return sp.getBoolean(FIRST_PLAY_ALBUM_VALUE, true);
    }

    /**
     * This method is used to set the first play value to sharedPreferences.
     *
     */
    private void setFirstPlayAlbumValue(boolean isFirstPlay) {
        SharedPreferences sp = mContext.getSharedPreferences(FIRST_PLAY_ALBUM_XML_NAME, 0);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(FIRST_PLAY_ALBUM_VALUE, isFirstPlay);
        // apply() writes asynchronously and exists from API 9; older platforms fall back to the
        // synchronous commit().
        if (Build.VERSION.SDK_INT >= 9) {
            editor.apply();
        } else {
            editor.commit();
        }
    }

    /**
     * Main-looper handler that turns a start() request into a PlayRunnable; being on the main
     * looper, it serialises requests with the rest of the UI-thread calls.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_START_NEW_PLAY:
                    Bundle bundle = msg.getData();
                    PlayItem playItem = null;
                    if (bundle != null) {
                        playItem = bundle.getParcelable(KEY_PLAY_ITEM);
                    }
                    // A message that arrives before the service connects, or without an item in
                    // its bundle, is discarded rather than kept for later.
                    if (mPlayerBinder == null || playItem == null) {
                        return;
                    }
                    // Replacing mPlayRunnable before executing is what makes any earlier runnable
                    // still in flight fail its identity check.
                    mPlayRunnable = new PlayRunnable(PlayerManager.this);
                    mPlayRunnable.mPlayItem = playItem;
                    mPlayThreadPool.execute(mPlayRunnable);
                    // A new item starts with no buffering timestamp and zero counted play time, so
                    // reports for the previous item do not bleed into this one.
                    mPrePositionGottedTime = 0;
                    ReportUtil.reportStartPlay(playItem);
                    mAudioPlayedTime = 0;
                    break;
            }
        }
    };

    /**
     * Binding starts immediately but completes asynchronously, so the instance can be used before
     * mPlayerBinder is set; the early PlayRunnable only keeps mPlayRunnable non-null.
     */
    private PlayerManager(Context context) {
        mContext = context;
        isFirstPlay = getFirstPlayAlbumValue();
        mPlayRunnable = new PlayRunnable(this);
        bindService();
    }

    /**
     * This method is used to get instance of PlayerManager.When PlayerManager is instantialized, PlayerService is
     * finished binding.
     *
     * @param context context
     * @return PlayerManager instance
     */
    public static PlayerManager getInstance(Context context) {
        // Double-checked locking on PlayerListManager's class object; the context argument matters
        // only for the first call.
        if (mPlayerManager == null) {
            synchronized (PlayerListManager.class) {
                if (mPlayerManager == null) {
                    // An Activity context is swapped for the application context so the long-lived
                    // singleton does not hold the Activity; other context types are kept as
                    // passed.
                    if (context instanceof Activity) {
                        context = context.getApplicationContext();
                    }
                    mPlayerManager = new PlayerManager(context);
                }
            }
        }
        return mPlayerManager;
    }

    /**
     * 销毁播放器，释放资源
     */
    @Override
    public void destroy() {
        // The destroyed flag makes the teardown run once, even though getInstance keeps returning
        // this instance.
        if (isPlayerManagerDestroyed) {
            return;
        }
        isPlayerManagerDestroyed = true;
        // The media player is released through the binder before unbinding, since the binder is
        // still usable at that point.
        release();
        unBindService();

        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        if (mStartPlayGeneralCallbacks != null && mStartPlayGeneralCallbacks.size() > 0) {
            mStartPlayGeneralCallbacks.clear();
        }
        BroadcastRadioPlayerManager.getInstance().destroy();
        // Plug-in listeners are told to tear down only after the broadcast player has been
        // destroyed.
        for (OnPlayerManagerListener listener : mPlayerManagerListeners) {
            listener.destory();
        }
        removeSelfPlayerStateListener();
        if (isPlayerEnable) {
            reportCurrentPlayEnd();
        }
    }

    /**
     * Wires the freshly bound service into every player that shares it: broadcast player, plug-in
     * listeners, the own state listener and the buffered listeners, in that order.
     */
    private ServiceConnection mPlayerServiceConnection = new ServiceConnection() {

        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // Only a same-process PlayerService.PlayerBinder is accepted; any other binder leaves
            // mPlayerBinder as it was.
            if (service instanceof PlayerService.PlayerBinder) {
                mPlayerBinder = (PlayerService.PlayerBinder) service;
            }
            BroadcastRadioPlayerManager broadcastPlayerManager = BroadcastRadioPlayerManager.getInstance();
            broadcastPlayerManager.initPlayerBinder(mPlayerBinder);
            broadcastPlayerManager.addAllPlayerListener();
            for (OnPlayerManagerListener listener : mPlayerManagerListeners) {
                listener.onServiceConnected(mPlayerBinder);
            }
            // Any exception while attaching aborts the rest of this block but is caught, so the
            // loudness configuration below is still requested.
            try {
                mPlayerBinder.addPlayerStateListener(mPlayerStateListener);

                int size = mUnAddedPlayerStateListeners.size();
                IPlayerStateListener stateListener = null;
                for (int i = 0; i < size; i++) {
                    stateListener = mUnAddedPlayerStateListeners.get(i);
                    if (stateListener != null) {
                        mPlayerBinder.addPlayerStateListener(stateListener);
                    }
                }
                mUnAddedPlayerStateListeners.clear();

                OnDownloadProgressListener downloadProgressListener = null;
                int unAddedSize = mUnAddedOnDownloadProgressListener.size();
                for (int i = 0; i < unAddedSize; i++) {
                    downloadProgressListener = mUnAddedOnDownloadProgressListener.get(i);
                    if (downloadProgressListener != null) {
                        mPlayerBinder.addDownloadProgressListener(downloadProgressListener);
                    }
                }
                mUnAddedOnDownloadProgressListener.clear();
            } catch (Throwable throwable) {
                throwable.printStackTrace();
            }
            // The loudness setting is fetched on every connection, so a reconnected service gets
            // it again.
            initLoudnessNormalization();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            BroadcastRadioPlayerManager broadcastPlayerManager = BroadcastRadioPlayerManager.getInstance();
            broadcastPlayerManager.removePlayerStateListener(broadcastPlayerManager.getPlayerStateListener());
            for (OnPlayerManagerListener listener : mPlayerManagerListeners) {
                listener.onServiceDisconnected(name);
            }
            if (mPlayerBinder != null) {
                try {
                    mPlayerBinder.removePlayerStateListener(mPlayerStateListener);
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
                mPlayerBinder = null;
            }
        }
    };

    /**
     * BIND_AUTO_CREATE creates PlayerService if it is not already running; the binder arrives
     * later in mPlayerServiceConnection.
     */
    private void bindService() {
        Intent intent = new Intent(mContext, PlayerService.class);
        mContext.bindService(intent, mPlayerServiceConnection, Context.BIND_AUTO_CREATE);
    }

    /**
     * unbindService throws IllegalArgumentException when not bound; every throwable is caught so
     * destroy() can finish its remaining steps.
     */
    private void unBindService() {
        try {
            mContext.unbindService(mPlayerServiceConnection);
        } catch (IllegalStateException ex) {
            ex.printStackTrace();
        } catch (IllegalArgumentException ex) {
            ex.printStackTrace();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 增加播放状态监听器
     *
     */
    public void addPlayerStateListener(IPlayerStateListener listener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (!mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.add(listener);
            }
        }
    }

    /**
     * 删除播放监听事件
     *
     */
    public void removePlayerStateListener(IPlayerStateListener listener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 注册预下载进度监听器
     *
     */
    public void regDownloadProgressListener(OnDownloadProgressListener l) {
        if (mPlayerBinder != null) {
            mPlayerBinder.addDownloadProgressListener(l);
        } else {
            if (!mUnAddedOnDownloadProgressListener.contains(l)) {
                mUnAddedOnDownloadProgressListener.add(l);
            }
        }
    }

    /**
     * 取消注册预下载进度监听器
     *
     */
    public void unRegDownloadProgressListener(OnDownloadProgressListener l) {
        if (mPlayerBinder != null) {
            mPlayerBinder.removeDownloadProgressListener(l);
        }
    }

    /**
     * 开始播放音频
     *
     */
    public void play(PlayItem playItem) {
        PlayerListManager.getInstance().setCurPlayItemIndex(playItem);
        start(playItem);
    }

    /**
     * 开始播放
     *
     */
    private void start(PlayItem playItem) {
        isSeekEvent = false;
        isPlayerEnable = true;
        disableOtherPlayer();
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        long audioId = playItem.getAudioId();
        if (mPrePlayItem != null
                // 与已经播放或正在播放的音频id相等
                && audioId == mPrePlayItem.getAudioId()
                // 不是列表播放完自动下一首
                && !playerListManager.isAutoPlayComplete()
                // 被要求播放的音频正在播放或者暂停播放
                && (isPlaying() || isPaused())) {
            // 如果被要求播放的音频已经暂停播放，则恢复其播放状态
            if (isPaused()) {
                // If the same item is already playing, nothing is restarted; a paused one is
                // resumed in place.
                play();
            }
            return;
        }
        // Resetting the binder and the position baseline before the new item keeps progress deltas
        // from the old item out of the played-time count.
        reset();
        mCurrentPosition = 0;

        PlayerRadioListManager radioListManager = PlayerRadioListManager.getInstance();
        radioListManager.resetRadioIndex(playItem);
        playerListManager.setAutoPlayComplete(false);
        PlayerRadioListItem radioItem = radioListManager.getCurRadioItem();
        // 直播直接从0开始播放
        if (radioItem != null && "3".equals(radioItem.getRadioType())) {
            playItem.setPosition(0);
        } else {
            // 播放位置大于总时长，直接从0开始播放
            long position = playItem.getPosition();
            // Example: saved position 125000 with duration 120000 restarts at 0, while 60000 is
            // kept.
            if (position >= playItem.getDuration()) {
                position = 0;
            }
            playItem.setPosition((int) position);
        }
        changeQuality(playItem);
        // 删除队列中已经存在的play播放命令
        mHandler.removeCallbacksAndMessages(null);
        Message msg = mHandler.obtainMessage(MSG_START_NEW_PLAY);
        Bundle data = new Bundle();
        data.putParcelable(KEY_PLAY_ITEM, playItem);
        msg.setData(data);
        mHandler.sendMessage(msg);
    }

    /**
     * Replaces the item's play URL in place according to mCurrentQuality; an empty candidate
     * leaves the existing URL untouched. Example: quality 103 with no 320 URL falls back to the
     * 128 URL, and if that is empty too the original URL stays. Unknown quality values change
     * nothing.
     */
    private void changeQuality(PlayItem playItem) {
        String tempPlayUrl = playItem.getPlayUrl();
        String url = null;
        switch (mCurrentQuality) {
            case 100:
                url = playItem.getAacPlayUrl32();
                break;
            case 101:
                url = playItem.getAacPlayUrl64();
                break;
            case 102:
                url = playItem.getAacPlayUrl128();
                break;
            case 103:
                url = playItem.getAacPlayUrl320();
                if (TextUtils.isEmpty(url)) {
                    url = playItem.getAacPlayUrl128();
                }
                break;
            default:
                break;
        }
        if (!TextUtils.isEmpty(url)) {
            playItem.setPlayUrl(url);
        }
    }

    /**
     * 播放音频
     *
     */
    @Override
    public void play() {
        if (canReStartPlayer()) {
            playStart();
        } else {
            if (mPlayerBinder != null) {
                isSeekEvent = false;
                mPrePositionGottedTime = 0;
                mCurrentPosition = 0;
                try {
                    mPlayerBinder.play();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 开始播放（外部使用）
     *
     */
    public void playStart() {
        PlayItem curPlayItem = PlayerListManager.getInstance().getCurPlayItem();
        mCurrentPosition = 0;
        if (curPlayItem == null) {
            playNextAudio(false);
        } else {
            start(curPlayItem);
        }
    }

    /**
     * 是否可以开始一个新的播放
     *
     * @return boolean
     */
    public boolean canReStartPlayer() {
        boolean canReStartPlayer = false;
        try {
            canReStartPlayer = mPlayerBinder != null && !mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return canReStartPlayer;
    }

    /**
     * 是否播放失败
     *
     * @return boolean
     */
    public boolean isPlayerFailed() {
        boolean result = false;
        try {
            result = mPlayerBinder != null && mPlayerBinder.isState(3);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * 复位MediaPlayer
     */
    @Override
    public void reset() {
        if (mPlayerBinder != null) {
            mCurrentPosition = 0;
            mPrePositionGottedTime = 0;
            isSeekEvent = false;
            try {
                mPlayerBinder.reset();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 释放MediaPlayer
     */
    @Override
    public void release() {
        if (mPlayerBinder != null) {
            mCurrentPosition = 0;
            mPrePositionGottedTime = 0;
            isSeekEvent = false;
            try {
                mPlayerBinder.release();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 暂停播放
     *
     */
    @Override
    public void pause() {
        if (mPlayerBinder != null) {
            isSeekEvent = false;
            mCurrentPosition = 0;
            mPrePositionGottedTime = 0;
            try {
                if (isPlaying()) {
                    mPlayerBinder.pause();
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Passed straight to the binder; nothing happens while unbound.
     */
    public void continuePlay() {
        if (mPlayerBinder != null) {
            mPlayerBinder.continuePlay();
        }
    }

    /**
     * 播放进度跳转
     *
     * @param milli 毫秒值
     */
    @Override
    public void seek(int milli) {
        PlayItem playItem = PlayerListManager.getInstance().getCurPlayItem();
        if (playItem != null) {
            if (!playItem.getIsOffline()) {
                if (!NetworkUtil.isNetworkAvailable(mContext)) {
                    return;
                }
            }
            if (mPlayerBinder != null) {
                // 结尾处留出3秒
                int duration = playItem.getDuration() - 3000;
                if (duration < 0) {
                    duration = 0;
                }
                if (milli > duration) {
                    milli = duration;
                }
                try {
                    mPlayerBinder.seek(milli);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 设置音频音量
     *
     */
    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayerBinder == null) {
            return;
        }
        mPlayerBinder.setVolume(leftVolume, rightVolume);
    }

    /**
     * 停止播放
     */
    @Override
    public void stop() {
        if (mPlayerBinder != null) {
            mCurrentPosition = 0;
            mPlayerBinder.stop();
            isSeekEvent = false;
            mPrePositionGottedTime = 0;
        }
    }
    /**
     * 检测播放是否是暂停状态
     *
     * @return Boolean
     */
    public boolean isPaused() {
        if (mPlayerBinder == null) {
            return false;
        }
        if (!isPlayerEnable) {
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
     * 检测播放是否是播放状态
     *
     * @return boolean
     */
    @Override
    public boolean isPlaying() {
        if (mPlayerBinder == null) {
            return false;
        }
        if (mPlayerBinder.isPlaying()) {
            if (!isPlayerEnable) {
                return false;
            }
            return true;
        }
        return false;
    }


    /**
     * 是否可以进行上一首/下一首播放操作
     *
     * @return boolean
     */

    public boolean canSwitchNextOrPre() {
        try {
            return mPlayerBinder != null && (
                    mPlayerBinder.isState(2)
                            || mPlayerBinder.isState(4)
                            );
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 转换播放状态
     */
    @Override
    public void switchPlayerStatus() {
        if (isPlaying()) {
            pause();
        } else {
            isPlayerEnable = true;
            addPlayerStateListener(mPlayerStateListener);
            if (canReStartPlayer()) {
                playStart();
            } else {
                play();
            }
        }
    }

    /**
     * 播放前一首
     */
    @Override
    public void playPre() {
        final PlayerListManager playerListManager = PlayerListManager.getInstance();
        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        if (curRadioItem != null) {
            curRadioItem.setGetNextPage(false);
        }
        playerListManager.decreaseIndex(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                // A single ready item is started; a ready list only extends the playlist and
                // counts as success without starting anything.
                start(playItem);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> newPlayItems) {
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();
                PlayerRadioListItem playerRadioListItem = playerRadioListManager.getCurRadioItem();
                if (playerRadioListItem == null) {
                    notifyGetContent(false);
                    return;
                }
                // No earlier content is fetched for play radio types 1 and 2, for radio type "3",
                // or for an offline radio in the default list mode.
                int playRadioType = playerRadioListItem.getPlayRadioType();
                if (playRadioType == 1
                        || playRadioType == 2) {
                    notifyGetContent(false);
                    return;
                }
                if ("3".equals(playerRadioListItem.getRadioType())) {
                    notifyGetContent(false);
                    return;
                }
                if (checkIsOffline()
                        && playerListManager.isDefaultMode()) {
                    notifyGetContent(false);
                    return;
                }
                playerRadioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                    @Override
                    public void onPlayItemReady(PlayItem playItem) {
                        start(playItem);
                        notifyGetContent(true);
                    }

                    @Override
                    public void onPlayItemReady(List<PlayItem> newPlayItems) {
                        notifyGetContent(true);
                    }

                    @Override
                    public void onPlayItemUnavailable() {
                        notifyGetContent(false);
                    }
                }, false, false);
            }
        });
    }

    /**
     * This method is used to play next audio
     */
    @Override
    public void playNext() {
        playNextAudio(false);
    }

    /**
     * This method is used to play next audio
     *
     * @param bAutoPlay 是否列表播放自动播放
     */
    private void playNextAudio(final boolean bAutoPlay) {
        playNextAudio(bAutoPlay, true);
    }

    /**
     * This method is used to play next audio
     *
     * @param bAutoPlay   是否列表播放自动播放
     */
    private void playNextAudio(final boolean bAutoPlay, final boolean bCanRefresh) {
        PlayerRadioListManager plm = PlayerRadioListManager.getInstance();
        final PlayerRadioListItem playerRadioListItem = plm.getCurRadioItem();
        if (playerRadioListItem == null) {
            notifyGetContent(false);
            return;
        }
        // Marks the radio item for fetching in the next direction before increaseIndex runs.
        playerRadioListItem.setGetNextPage(true);
        PlayerListManager.getInstance().increaseIndex(new OnPlayItemInfoListener() {
            @Override
            public void onPlayItemReady(PlayItem playItem) {
                start(playItem);
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemReady(List<PlayItem> newPlayItems) {
                // 这里方法的逻辑是直接往列表list中加数据，因此这里通知为成功
                notifyGetContent(true);
            }

            @Override
            public void onPlayItemUnavailable() {
                // For play radio types 1 to 3 no further fetch is tried: a fully downloaded album
                // of the last item goes to mUpdateOnRadioItemReadyListener, otherwise the position
                // is just advanced without playing.
                int playRadioType = playerRadioListItem.getPlayRadioType();
                if (playRadioType == 1
                        || playRadioType == 2
                        || playRadioType == 3) {
                    PlayItem lastPlayItem = PlayerListManager.getInstance().getLastPlayItem();
                    PlayerRadioListItem item = null;
                    if (lastPlayItem != null) {
                        item = PlayerRadioListManager.getInstance().getRadioListByRadioId(lastPlayItem.getAlbumId());
                    }
                    notifyGetContent(false);
                    if (item != null && item.getIsAllPlaylistDownloaded()) {
                        if (null != mUpdateOnRadioItemReadyListener) {
                            mUpdateOnRadioItemReadyListener.onRadioItemUnavailable();
                        }
                    } else {
                        PlayerListManager.getInstance().increasePosition();
                    }
                    return;
                }
                PlayerRadioListManager playerRadioListManager = PlayerRadioListManager.getInstance();

                playerRadioListManager.fetchMorePlaylist(new OnPlayItemInfoListener() {
                    @Override
                    public void onPlayItemReady(PlayItem playItem) {
                        start(playItem);
                        notifyGetContent(true);
                    }

                    @Override
                    public void onPlayItemReady(List<PlayItem> newPlayItems) {
                        notifyGetContent(true);
                    }

                    @Override
                    public void onPlayItemUnavailable() {
                        PlayerListManager playerListManager = PlayerListManager.getInstance();
                        List<PlayItem> playItemList = playerListManager.getPlayList();
                        int position = playerListManager.getCurPosition();
                        // At the end of an auto-advance with nothing more to fetch, the last item
                        // is rewound and the binder reset, reported as success. Example: 10 items
                        // at position 9 gives size == position + 1. A manual next in the same
                        // state fails.
                        if (bAutoPlay && playItemList != null && playItemList.size() == position + 1) {
                            PlayItem playItem = PlayerListManager.getInstance().getCurPlayItem();
                            if (playItem != null) {
                                playItem.setPosition(0);
                            }
                            reset();
                            notifyGetContent(true);
                        } else {
                            notifyGetContent(false);
                        }
                    }
                }, bAutoPlay, false);
            }
        }, bAutoPlay, bCanRefresh);
    }

    /**
     * True only when a current radio exists and is marked offline.
     */
    private boolean checkIsOffline() {
        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        return curRadioItem != null && curRadioItem.getIsOffline();
    }

    private void reportCurrentPlayEnd() {
        PlayerListManager plm = PlayerListManager.getInstance();
        plm.getCurPlayItem();
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        prlm.getCurRadioItem();
    }

    /**
     * This method is used to create new play list and start to play from beginning
     */
    private void recreatePlaylistAndPlay(final GeneralCallback<Boolean> generalCallback) {
        PlayerRadioListManager.getInstance().recreatePlaylist(new PlayerRadioListManager.OnPlaylistInfoListener() {
            @Override
            public void onPlaylistReady(List<PlayItem> playlistInfo, int item) {
                if (playlistInfo.size() > item) {
                    start(playlistInfo.get(item));
                    notifyGetContent(true);
                    if (generalCallback != null) {
                        generalCallback.onResult(true);
                    }
                } else {
                    notifyGetContent(false);
                    if (generalCallback != null) {
                        generalCallback.onResult(false);
                    }
                }
            }

            @Override
            public void onPlaylistError(int errorCode) {
                notifyGetContent(false);
                if (generalCallback != null) {
                    generalCallback.onError(errorCode);
                }
            }
        });
    }

    /**
     * This method is used to play radio from radio detail view
     *
     * @param radioItem radio
     */
    private void playRadioFromDetail(PlayerRadioListItem radioItem) {
        // 将音频信息加入播放列表
        PlayerRadioListManager.getInstance().addRadio(radioItem);
        PlayItem playItem = PlayerListManager.getInstance().getCurPlayItem();
        if (playItem == null) {
            notifyGetContent(false);
        } else {
            start(playItem);
            notifyGetContent(true);
        }
    }

    /**
     * This method is used to play radio
     *
     * @param radioItem 一个电台类对象
     */
    private void playRadio(PlayerRadioListItem radioItem, final GeneralCallback<Boolean> generalCallback) {
        // 将音频信息加入播放列表
        PlayerRadioListManager.getInstance().addRadio(radioItem);
        List<PlayItem> playlistInfo = radioItem.getPlayList();
        disableOtherPlayer();
        if (playlistInfo == null || playlistInfo.size() <= 1) {
            recreatePlaylistAndPlay(generalCallback);
        } else {
            PlayerListManager instance = PlayerListManager.getInstance();
            instance.clearPlayList();
            instance.addPlaylist(playlistInfo);
            start(instance.getCurPlayItem());
            notifyGetContent(true);
            if (generalCallback != null) {
                generalCallback.onResult(true);
            }
        }
    }

    /**
     * This method is used to play audio
     *
     * @param historyItem 历史
     */
    public void playAudio(HistoryItem historyItem, final GeneralCallback<Boolean> generalCallback) {
        enablePlayer();
        if (historyItem == null) {
            notifyGetContent(false);
            if (generalCallback != null) {
                generalCallback.onResult(false);
            }
            return;
        }
        clearPlayerList();
        PlayerRadioListItem radio = packagePlayerRadioList(historyItem, true);
        if (!NetworkUtil.isNetworkAvailable(mContext)) {
            PlayerRadioListManager radioListManager = PlayerRadioListManager.getInstance();
            radioListManager.addRadio(radio);
            List<PlayItem> playList = radio.getPlayList();
            if (playList == null || playList.size() == 0) {
                notifyGetContent(false);
                if (generalCallback != null) {
                    generalCallback.onResult(false);
                }
                return;
            }
            PlayItem playItem = playList.get(0);
            PlayerListManager playlistManager = PlayerListManager.getInstance();
            playlistManager.addPlaylist(playList);
            start(playItem);
            notifyGetContent(true);
            if (generalCallback != null) {
                generalCallback.onResult(true);
            }
        } else {
            playRadio(radio, generalCallback);
        }
    }

    /**
     * Builds a breakpoint radio holding one play item from a history entry. A non-digit audio id
     * becomes 0, but the radio id must be numeric since Long.parseLong on it is unguarded. Any
     * order mode other than -1 is stored as 1.
     */
    private PlayerRadioListItem packagePlayerRadioList(HistoryItem historyItem, boolean isBreakPoint) {
        String audioIdStr = historyItem.getAudioId();
        long audioId = 0;
        if (StringUtil.isDigitsOnly(audioIdStr)) {
            try {
                audioId = Long.parseLong(audioIdStr);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        PlayerRadioListItem bean = new PlayerRadioListItem();
        bean.setIsBreakPointRadio(isBreakPoint);
        bean.setRadioType(historyItem.getType());
        bean.setRadioId(Long.parseLong(historyItem.getRadioId()));
        bean.setRadioName(historyItem.getRadioTitle());
        bean.setAudioId(audioId);
        bean.setTypeId(historyItem.getTypeId());
        String picUrl = UrlUtil.getCustomPicUrl("/550_550", historyItem.getPicUrl());
        bean.setPicUrl(picUrl);
        bean.setPlaylistGeneratedMode(2);
        bean.setPlayMode(2);
        int orderMode = historyItem.getOrderMode();
        if (orderMode != -1) {
            orderMode = 1;
        }
        bean.setOrderMode(orderMode);
        long duration = historyItem.getDuration();
        long audioPlayedTime = historyItem.getPlayedTime();
        int position;
        // Resumes 5 seconds before the saved point. Example: played 65000 gives 60000, played 3000
        // clamps to 0, and played equal to duration restarts a finished item at 0.
        if (audioPlayedTime == duration) {
            position = 0;
        } else {
            position = (int) ( audioPlayedTime - 5000);
            if (position < 0) {
                position = 0;
            }
        }
        PlayItem playItem = new PlayItem();
        playItem.setAudioId(audioId);
        playItem.setTitle(historyItem.getAudioTitle());
        playItem.setIsOffline(historyItem.isOffline());
        playItem.setPlayUrl(historyItem.getPlayUrl());
        playItem.setOfflinePlayUrl(historyItem.getOfflinePlayUrl());
        playItem.setPosition(position);
        playItem.setDuration((int) duration);
        playItem.setOrderNum((int) historyItem.getOrderNum());
        playItem.setAlbumName(historyItem.getRadioTitle());
        playItem.setShareUrl(historyItem.getShareUrl());
        playItem.setAlbumPic(picUrl);
        playItem.setAlbumId(Long.parseLong(historyItem.getRadioId()));
        // Every item built from history gets data source 1.
        int dataSrc = 1;
        playItem.setDataSrc(dataSrc);

        List<PlayItem> list = new ArrayList<>();
        list.add(playItem);
        bean.setPlayList(list);
        return bean;
    }

    /**
     * This method is used to clear playlist in playListmanager.
     */
    public void clearPlayerList() {
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        prlm.clearRadioList();
        prlm.clearHashMapData();
        PlayerListManager plm = PlayerListManager.getInstance();
        plm.clearPlayList();
    }

    /**
     * This method is used to play radio myself
     *
     * @param radioItem radioItem
     */
    private void playRadioSelf(RadioBean radioItem) {
        PlayerRadioListItem bean = new PlayerRadioListItem();
        bean.setIsOffline(radioItem.isOffline());
        String radioType = radioItem.getRadioType();
        int startItemIndex = radioItem.getPosition();
        bean.setRadioType(radioType);
        bean.setRadioId(radioItem.getRadioId());
        bean.setRadioName(radioItem.getRadioName());
        long mCurrentPlayAudioId = radioItem.getAudioId();
        bean.setAudioId(mCurrentPlayAudioId);
        bean.setCurrentPlayAudioId(mCurrentPlayAudioId);
        String picUrl = UrlUtil.getCustomPicUrl("/550_550", radioItem.getRadioPic());
        bean.setPicUrl(picUrl);
        bean.setPlaylistGeneratedMode(2);
        int playMode = 2;
        bean.setPlayMode(playMode);
        bean.setStartItemIndex(startItemIndex);
        List<AudioInfo> audioInfos = radioItem.getAudioInfos();
        // 电台
        if ("0".equals(radioType)) {
            // Type "0" paging: both page numbers at -1 mean everything is loaded; a next page at
            // or below 0 means no next; with no audios yet the next page is forced to 1. Example:
            // next 3, previous 1 and no audios give next page 1 and havePre 1.
            int orderMode = radioItem.getOrderMode();
            bean.setOrderMode(orderMode);
            int nextPageNum = radioItem.getNextPageNum();
            int prePageNum = radioItem.getPrePageNum();
            // 云端没有下一页的情况
            if (nextPageNum == -1 && prePageNum == -1) {
                bean.setIsAllPlaylistDownloaded(true);
            } else {
                // 设置下一个页码
                if (nextPageNum <= 0) {
                    bean.setHaveNext(0);
                } else {
                    // 没有音频数据时从第1页开始
                    if (audioInfos == null || audioInfos.size() == 0) {
                        nextPageNum = 1;
                    }
                    bean.setNextPage(nextPageNum);
                }
                // 设置前一页页码
                if (prePageNum <= 0) {
                    bean.setHavePre(0);
                } else {
                    bean.setHavePre(1);
                }
            }
        } else {
            // Non-"0" radios carry a clock id and type id instead of paging data.
            String clockId = radioItem.getClockId();
            bean.setClockId(clockId);
            String typeId = radioItem.getTypeId();
            bean.setTypeId(typeId);
        }

        // 已有音频数据时直接拼接播放列表
        if (audioInfos != null && audioInfos.size() > 0) {
            List<PlayItem> playItems = new ArrayList<>();
            PlayItem item;
            PlayerListManager instance = PlayerListManager.getInstance();
            for (int i = 0, size = audioInfos.size(); i < size; i++) {
                item = PlayItem.translateToPlayItem(audioInfos.get(i));
                if (item != null) {
                    // Saved non-zero positions are copied from the existing playlist before
                    // clearPlayerList wipes it, so a replayed item resumes where it stopped.
                    PlayItem tmpPlayItem = instance.getPlayItemByAudioId(item.getAudioId());
                    if (tmpPlayItem != null) {
                        int position = tmpPlayItem.getPosition();
                        if (position != 0) {
                            item.setPosition(position);
                        }
                    }
                    playItems.add(item);
                }
            }
            clearPlayerList();
            bean.setPlayList(playItems);
            instance.setCurPlayItemIndex(startItemIndex);
            instance.addPlaylist(playItems);
            playRadioFromDetail(bean);
            return;
        }
        clearPlayerList();
        PlayItem item = null;
        // With no current audio info the radio goes to playRadio with an empty list and its
        // playlist is rebuilt; with one it holds a single item, which is rebuilt as well.
        if (radioItem.getCurAudioInfo() != null) {
            item = PlayItem.translateToPlayItem(radioItem.getCurAudioInfo());
            List<PlayItem> playItems = new ArrayList<>();
            playItems.add(item);
            bean.setPlayList(playItems);
            //普通电台播放
            playRadio(bean, null);
        } else {
            playRadio(bean,null);
        }
    }

    /**
     * This method is used to play radio
     * @param radioItem radioItem
     */
    public void playRadio(RadioBean radioItem) {
        enablePlayer();
        if (radioItem == null) {
            notifyGetContent(false);
            return;
        }
        playRadioSelf(radioItem);
    }

    /**
     * Used by playNextAudio when a fully downloaded album has no next item; onRadioItemReady
     * restarts the current item and onRadioItemUnavailable does nothing.
     */
    PlayerRadioListManager.OnRadioItemReadyListener mUpdateOnRadioItemReadyListener = new PlayerRadioListManager.OnRadioItemReadyListener() {
        @Override
        public void onRadioItemReady() {
            PlayerListManager playerListManager = PlayerListManager.getInstance();
            PlayItem playItem = playerListManager.getCurPlayItem();
            if (playItem != null) {
                start(playItem);
            }
        }

        @Override
        public void onRadioItemUnavailable() {

        }
    };
    /**
     * Last reported progress position, with 0 meaning no baseline: the next progress event only
     * sets the baseline and adds no played time.
     */
    private int mCurrentPosition;
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onProgress(String url, int position, int duration,
                               boolean downloadComplete) {
            // Counts only forward progress between consecutive reports. Example: reports at 10000
            // and then 11000 add 1000 ms; a negative step after a seek back adds nothing.
            if (isPlayerEnable) {
                if (mCurrentPosition != 0) {
                    int playIncrement = position - mCurrentPosition;
                    if (playIncrement > 0) {
                        mAudioPlayedTime = mAudioPlayedTime + playIncrement;
                    }
                    ReportUtil.reportSetPlayPosition(mAudioPlayedTime, duration);
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {

            if (isPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {

            // Clearing the reported flag lets the next playing event save history again.
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                mCurPlayStartReported = false;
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
            // History is saved once per item, on the first playing event after an idle state.
            if (isPlayerEnable && !mCurPlayStartReported) {
                mAudioStartPlayTime = System.currentTimeMillis();
                saveHistory(playItem);
                mCurPlayStartReported = true;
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
            } else {
                return;
            }
            // Without a network an online item stops here: no auto-advance and no end report.
            if (!NetworkUtil.isNetworkAvailable(mContext)) {
                if (playItem != null && !playItem.getIsOffline()) {
                    return;
                }
            }
            // canAutoPlayNext starts true and is not reassigned in this class, so an enabled
            // player always advances with bAutoPlay true.
            if (canAutoPlayNext) {
                playNextAudio(canAutoPlayNext, true);
            }
            ReportUtil.reportEndPlay("1");
            mAudioPlayedTime = 0;
        }

        @Override
        public void onSeekStart(String url) {
            // Flags the following buffering as seek-caused and drops the baseline so the jump is
            // not counted as played time.
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                isSeekEvent = true;
            }
        }

        @Override
        public void onSeekComplete(String url) {

        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isPlayerEnable) {
                mCurrentPosition = 0;
                // The elapsedRealtime timestamp is passed to the buffering-end report so it can
                // measure buffering length.
                mPrePositionGottedTime = SystemClock.elapsedRealtime();
                ReportUtil.reportBufferingStart(playItem, isSeekEvent);
            }
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if (isPlayerEnable && playItem != null) {
                ReportUtil.reportBufferingEnd(playItem, isSeekEvent, mPrePositionGottedTime);
                isSeekEvent = false;
                mPrePositionGottedTime = 0;
            } else {
                return;
            }
        }
    };

    /**
     * Sends a listening-history record to the server for the item that just began; the result is
     * only logged.
     */
    private void saveHistory(PlayItem playItem) {
        if (playItem == null) {
            return;
        }
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        PlayerRadioListItem radioListItem = prlm.getCurRadioItem();
        if (radioListItem == null) {
            return;
        }
        String radioType = radioListItem.getRadioType();
        // History is kept for radio type "0", and for type "3" unless its play radio type is 110,
        // the subscription list built by playSubscribes.
        boolean canSaveHistory = "0".equals(radioType)
                || ("3".equals(radioType) && 110 != radioListItem.getPlayRadioType());
        if (!canSaveHistory) {
            return;
        }
        long currentPlayAudioId = playItem.getAudioId();
        int currentPlayDuration = playItem.getDuration();
        int currentPlayPosition = playItem.getPosition();
        final String radioId;
        // Type "0" records the item's album id; other types record the radio's own id.
        if ("0".equals(radioType)) {
            radioId = String.valueOf(playItem.getAlbumId());
        } else {
            radioId = String.valueOf(radioListItem.getRadioId());
        }
        //保存以服务器时间为准
        long recordTime = DateUtil.getServerTime();
        new HistoryRequest().saveListeningHistory(radioType, Long.parseLong(radioId),
                currentPlayAudioId, currentPlayPosition, currentPlayDuration, recordTime,
                new HttpCallback<Boolean>() {
                    @Override
                    public void onSuccess(Boolean aBoolean) {
                        Logging.Log.d(TAG, "saveHistory" + "保存历史: " + aBoolean);
                    }

                    @Override
                    public void onError(ApiException e) {
                        Logging.Log.e(TAG, "saveHistory" + "保存历史异常=" + e);
                    }
                });
    }

    /**
     * 播放智能电台
     *
     * @param commonRadio 智能电台对象
     */
    private void startToPlayRadio(CommonRadioBase commonRadio) {
        if (commonRadio == null) {
            notifyGetContent(false);
            return;
        }
        startToPlayRadioSelf(commonRadio);
    }

    /**
     * 开始播放
     *
     * @param commonRadio     commonRadio
     */
    private void startToPlayRadioSelf(CommonRadioBase commonRadio){
        final PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        prlm.clearHashMapData();
        prlm.clearRadioList();
        // 将新的电台数据加进列表
        prlm.appendSmartRadioDataToRadioList(commonRadio);
        PlayerRadioListManager.getInstance().recreatePlaylist(new PlayerRadioListManager.OnPlaylistInfoListener() {
            public void onPlaylistReady(List<PlayItem> playlist, int curPlayItemIndex) {

                if (playlist.size() > curPlayItemIndex) {
                    start(playlist.get(curPlayItemIndex));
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
     * 播放语音查询的结果
     *
     * @param data
     */
    public void playVoiceSearchResult(VoiceSearchData data) {
        playByResourceId(data.getId(), String.valueOf(data.getType()));
    }

    /**
     * 语音查询返回多条音频时一起播放的处理逻辑
     *
     * @param list 语音查询返回的列表结果数据
     */
    public void playVoiceSearchListsResult(ArrayList<VoiceSearchData> list) {
        if (list == null) {
            notifyGetContent(false);
            return;
        }
        AudioDao audioDao = new AudioDao(PlayerManager.class.getCanonicalName());
        StringBuilder idsBuffer = new StringBuilder();// 音频ids
        String idsSapnrator = ",";// 分隔符
        VoiceSearchData data;
        for (int i = 0, size = list.size(); i < size; i++) {
            data = list.get(i);
            if (data != null) {
                if ("1".equals(data.getType())) {
                    idsBuffer.append(data.getId()).append(idsSapnrator);
                }
            }
        }
        if (idsBuffer.length() == 0) {
            notifyGetContent(false);
            return;
        }
        // Anything other than a non-empty ArrayList, or an error, is reported as failure.
        audioDao.getAudiosInfo(idsBuffer.toString(), new JsonResultCallback<CommonListResponse<AudioInfo>>() {
            @Override
            public void onResult(Object result) {
                if (result instanceof ArrayList) {
                    ArrayList<AudioInfo> resultsData = (ArrayList<AudioInfo>) result;
                    if (resultsData != null && resultsData.size() > 0) {
                        //调用播放请求
                        playAudioList(resultsData);
                    } else {
                        notifyGetContent(false);
                    }
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int i) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * 播放选择的列表
     *
     * @param data 返回的列表数据
     */
    private void playAudioList(ArrayList<AudioInfo> data) {
        PlayerManager playerManager = getInstance(mContext);
        playerManager.enablePlayer();
        playerManager.clearPlayerList();
        PlayerListManager playListManager = PlayerListManager.getInstance();
        if (data == null || data.size() == 0) {
            notifyGetContent(false);
            return;
        }
        LinkedHashMap<Long, PlayerRadioListItem> playerRadioListItems = new LinkedHashMap<>();
        for (AudioInfo audio : data) {
            if (audio == null) {
                continue;
            }
            PlayItem item = PlayItem.translateToPlayItem(audio);
            long albumId = item.getAlbumId();
            // 以专辑为单位归纳分发所有播放单元
            PlayerRadioListItem radio = playerRadioListItems.get(albumId);
            item.setIsOffline(false);
            if (radio == null) {
                radio = new PlayerRadioListItem();
                radio.setHavePre(0);
                radio.setIsOffline(false);
                radio.setRadioType("0");
                radio.setIsAllPlaylistDownloaded(true);
                radio.setHaveNext(0);
                radio.setRadioId(item.getAlbumId());
                radio.setRadioName(item.getAlbumName());
                radio.setAudioId(item.getAudioId());
                radio.setPicUrl(item.getAlbumPic());
                radio.setPlaylistGeneratedMode(2);
                radio.setPlayMode(1);
                radio.getPlayList().add(item);
                playerRadioListItems.put(albumId, radio);
            } else {
                radio.getPlayList().add(item);
            }
        }
        Iterator<Long> iterator = playerRadioListItems.keySet().iterator();
        List<PlayerRadioListItem> radioList = PlayerRadioListManager.getInstance().getRadioList();
        List<PlayItem> tempPlaylist = new LinkedList<>();
        // 添加列表时候使用自定义的循序排列列表
        Comparator<PlayItem> comparator = new Comparator<PlayItem>() {
            @Override
            public int compare(PlayItem lhs, PlayItem rhs) {
                return lhs.getOrderNum() - rhs.getOrderNum();
            }
        };

        while (iterator.hasNext()) {
            Long key = iterator.next();
            PlayerRadioListItem item = playerRadioListItems.get(key);
            // Albums already in the radio list are skipped, so their items are not added twice.
            if (!radioList.contains(item)) {
                List<PlayItem> list = item.getPlayList();
                Collections.sort(list, comparator);
                tempPlaylist.addAll(list);
                radioList.add(item);
            }
        }
        if (tempPlaylist.size() > 0) {
            playListManager.addPlaylist(tempPlaylist);
            // Index 0 is set before play() so the first grouped item is current when start() runs.
            playListManager.setCurPlayItemIndex(0);
            PlayItem curPlayItem = tempPlaylist.get(0);
            playerManager.play(curPlayItem);
            notifyGetContent(true);
        } else {
            notifyGetContent(false);
        }
    }

    /**
     * 根据资源id 播放
     */
    private void playByResourceId(long resourceId, String resourceType) {
        if ("1".equals(resourceType)) {
            // 播放单个音频
            playAudio(resourceId);
        } else if ("0".equals(resourceType)) {
            // 播放专辑
            playAlbum(resourceId);
        } else if ("3".equals(resourceType)) {
            // 智能电台
            playPgc(resourceId);
        } else if ("11".equals(resourceType)) {
            //直播电台 获取播放列表
            BroadcastRadioPlayerManager.getInstance().playBroadcast(resourceId, new GeneralCallback<Boolean>() {
                @Override
                public void onResult(Boolean result) {
                    notifyGetContent(result);
                }

                @Override
                public void onError(int code) {

                }

                @Override
                public void onException(Throwable t) {

                }
            });
        }
    }

    /**
     * 播放指定ID的专辑
     *
     * @param albumId 专辑id
     */
    public void playAlbum(long albumId) {
        enablePlayer();
        if (albumId == 0) {
            notifyGetContent(false);
            return;
        }
        clearPlayerList();
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        prlm.fetchAlbumInfo(String.valueOf(albumId), new JsonResultCallback() {
            @Override
            public void onResult(Object result) {
                if (result instanceof ArrayList) {
                    ArrayList radios = (ArrayList) result;
                    if (radios.size() == 0) {
                        notifyGetContent(false);
                        return;
                    }
                    CommonRadioBase commonRadio = (CommonRadioBase) radios.get(0);
                    startToPlayRadio(commonRadio);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int i) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * 播放指定ID的PGC电台
     *
     * @param pgcId
     */
    public void playPgc(long pgcId) {
        enablePlayer();
        if (pgcId == 0) {
            notifyGetContent(false);
            return;
        }
        clearPlayerList();
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        prlm.fetchPgcInfo(pgcId, new JsonResultCallback() {
            @Override
            public void onResult(Object result) {
                if (result instanceof CommonRadioPGC) {
                    RadioBean radioItem = RadioBean.transformCommonRadio((CommonRadioBase) result);
                    playRadio(radioItem);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int i) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * 从当前播放列表中选择某一条并进行播放
     *
     * @param audioId 要播放的音频id
     */
    public void playAudioFromPlayList(long audioId) {
        PlayerListManager mPlaylistManager = PlayerListManager.getInstance();
        PlayItem playItem = mPlaylistManager.getPlayItemByAudioId(audioId);
        if (playItem != null) {
            play(playItem);
        }
    }

    /**
     * 播放单个音频
     *
     * @param audioId 音频的id
     */
    public void playAudio(final long audioId) {
        enablePlayer();
        if (audioId == 0) {
            notifyGetContent(false);
            return;
        }
        // 先清除已有播放列表
        clearPlayerList();
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        prlm.fetchAudioInfo(audioId, new JsonResultCallback() {
            @Override
            public void onResult(Object result) {
                if (result instanceof AudioInfo) {
                    AudioInfo audioInfo = (AudioInfo) result;
                    RadioBean radioItem = RadioBean.transformAlbumAudioInfo(audioInfo);
                    PlayerManager playerManager = getInstance(mContext);
                    playerManager.playRadio(radioItem);
                } else {
                    notifyGetContent(false);
                }
            }

            @Override
            public void onError(int i) {
                notifyGetContent(false);
            }
        });
    }

    /**
     * 播放订阅节目
     */
    public void playSubscribes() {
        enablePlayer();
        clearPlayerList();
        PlayerRadioListManager prlm = PlayerRadioListManager.getInstance();
        PlayerRadioListItem radioItem = new PlayerRadioListItem();
        radioItem.setPlayRadioType(110);
        radioItem.setRadioType("3");
        radioItem.setRadioId(-1);
        prlm.addRadio(radioItem);
        PlayerRadioListManager.getInstance().createSubscribePlaylist(new PlayerRadioListManager.OnPlaylistInfoListener() {
            @Override
            public void onPlaylistReady(List<PlayItem> playlistInfo, int curPlayItemIndex) {
                start(playlistInfo.get(0));
                notifyGetContent(true);
            }

            @Override
            public void onPlaylistError(int errorCode) {

            }
        });
    }

    /**
     * Set on the first playing event for an item and cleared on idle, so saveHistory runs once per
     * item.
     */
    private boolean mCurPlayStartReported = false;
    private boolean isPlayerManagerDestroyed;
    private boolean isSeekEvent; // 是不是拖动(手动拖动)产生的播放事件
    private static final int MSG_START_NEW_PLAY = 1;
    private static final String KEY_PLAY_ITEM = "KEY_PLAY_ITEM";
    /**
     * The most recent play request; PlayRunnable compares against it by identity to drop stale
     * starts.
     */
    private PlayRunnable mPlayRunnable;
    /**
     * <li> mAudioPlayedTime 记录音频的有效播放时间，单位为毫秒
     * <li> mAudioPlayedTime 比 mAudioStartPlayTime 更准确些。
     * <li> mAudioStartPlayTime 用于记录音频初始化的启动播放的系统时间
     */
    private long mAudioPlayedTime;
    /**
     * Last item handed to binder.start; start() compares its audio id to decide between resume and
     * restart.
     */
    private PlayItem mPrePlayItem;
    private PlayerRadioListItem mPreRadioItem;
    /**
     * A single thread runs play requests in submission order.
     */
    private ExecutorService mPlayThreadPool = Executors.newSingleThreadExecutor(); // 仅仅执行一次播放调度任务,不用创建多个任务
    private boolean canAutoPlayNext = true;
    private final int SEC_DIVISOR = 1000;
    /**
     * elapsedRealtime taken at buffering start, 0 when no buffering is in progress.
     */
    private long mPrePositionGottedTime = 0;
    /**
     * * 第一次播放音频标记
     */
    private static final String FIRST_PLAY_ALBUM_XML_NAME = "first_play_album";
    /**
     * * 第一次播放音频标记的真值
     */
    private static final String FIRST_PLAY_ALBUM_VALUE = "first_play_album_value";

    /**
     * 初始化音量均衡值
     */
    private void initLoudnessNormalization() {
        CommonDao commonDao = new CommonDao(getClass().getSimpleName());
        commonDao.getConfigSwitchs(new JsonResultCallback<CommonResponse<ConfigSwitchsData>>() {
            @Override
            public void onResult(Object result) {
                if (result instanceof ConfigSwitchsData) {
                    ConfigSwitchsData configSwitchsData = (ConfigSwitchsData) result;
                    Logging.Log.i(TAG, "ConfigSwitchsData : " + configSwitchsData.getVolume_balance());
                    if ("on".equals(configSwitchsData.getVolume_balance())) {
                        setLoudnessNormalization(1);
                    } else {
                        //把音量均衡默认为关闭状态
                        setLoudnessNormalization(0);
                    }
                }
            }

            @Override
            public void onError(int i) {
                Logging.Log.d(TAG, "ConfigSwitchsData onError : " + i);
            }
        });
    }

    /**
     * 设置音量均衡
     *
     * @param duration 所需设置的值
     */
    private void setLoudnessNormalization(int duration) {
        if (mPlayerBinder != null) {
            mPlayerBinder.setLoudnessNormalization(duration);
        }
    }

    /**
     * Duplicates by equals are ignored, so each listener gets each notification once.
     */
    public void addOnPlayerManagerListener(OnPlayerManagerListener listener) {
        if (!mPlayerManagerListeners.contains(listener)) {
            mPlayerManagerListeners.add(listener);
        }
    }

    /**
     * 设置是否可以在后台继续播放
     */
    public void setCanContinuePlayInBackground(boolean value) {
        VLCMediaPlayClient.getInstance().setCanContinuePlayInBackground(value);
    }

    /**
     * 設置播放器初始化的时候的是否要请求焦点
     *
     * @param value 是否请求焦点
     */
    public void setCanRequestAudioFocusOnPlayerInit(boolean value) {
        VLCMediaPlayClient.getInstance().setCanRequestAudioFocusOnPlayerInit(value);
    }

    /**
     * 由上层(Activity)来进行音频焦点的变化处理
     *
     * @param onAudioFocusChangeInter onAudioFocusChangeInter
     */
    public void setOnAudioFocusChangeListener(OnAudioFocusChangeInter onAudioFocusChangeInter) {
        VLCMediaPlayClient.getInstance().setOnAudioFocusChangeListener(onAudioFocusChangeInter);
    }

    /**
     * 设置是否使用默认的音频焦点逻辑
     *
     * @param value boolean
     */
    public void setCanUseDefaultAudioFocusLogic(boolean value) {
        VLCMediaPlayClient.getInstance().setCanUseDefaultAudioFocusLogic(value);
    }

    /**
     * 设置继续播放的回调
     *
     * @param onContinuePlayFunction 接口
     */
    public void setOnContinuePlayFunction(OnContinuePlayFunction onContinuePlayFunction) {
        VLCMediaPlayClient.getInstance().setOnContinuePlayListener(onContinuePlayFunction);
    }

    public void setOnKLAudioFocusChangeListener(OnKLAudioFocusChangeListener l) {
        VLCMediaPlayClient.getInstance().setOnKLAudioFocusChangeListener(l);
    }

    /**
     * 设置音质
     *
     * @param soundQuality 音质枚举
     */
    public void setSoundQuality(@SoundQuality.Quality int soundQuality) {
        mCurrentQuality = soundQuality;
    }

    /**
     * 获取当前音质
     *
     * @return 音质
     */
    @SoundQuality.Quality
    public int getSoundQuality() {
        return mCurrentQuality;
    }
}
