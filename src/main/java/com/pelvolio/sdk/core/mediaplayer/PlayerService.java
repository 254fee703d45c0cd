/*
 * Bound Android service that owns one IjkMediaPlayer and drives it through a small state machine
 * (idle, preparing, playing, paused, failed), exposed to clients through the PlayerBinder returned
 * from onBind. A start call records the item, resets the engine, sets the URL and prepares
 * asynchronously. The prepared callback seeks to any saved position and starts playback, after
 * which a main-looper Runnable reports progress every second until the state leaves playing. Each
 * transition updates mState and then notifies a snapshot of the registered state listeners. Audio
 * focus is requested when playback starts and abandoned on stop and release; a focus loss pauses
 * playback that a later focus gain resumes.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.app.Service;
import android.content.Intent;
import android.media.AudioManager;
import android.os.Binder;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.RemoteException;

import com.pelvolio.sdk.core.util.DeviceUtil;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.io.IOException;
import java.util.ArrayList;

import tv.danmaku.ijk.media.player.IMediaPlayer;
import tv.danmaku.ijk.media.player.IjkMediaPlayer;

/**
 * 播放服务：持有播放引擎，PlayerManager等通过{@link PlayerBinder}控制播放并接收状态回调
 */
public class PlayerService extends Service {

    /** 空闲 */
    public static final int STATE_IDLE = 0;
    /** 准备中 */
    public static final int STATE_PREPARING = 1;
    /** 播放中 */
    public static final int STATE_PLAYING = 2;
    /** 播放失败 */
    public static final int STATE_FAILED = 3;
    /** 暂停 */
    public static final int STATE_PAUSED = 4;

    /**
     * Delay between progress callbacks while playing; each tick also writes the position back into
     * the current item.
     */
    private static final int PROGRESS_INTERVAL_MS = 1000;

    /**
     * Main-looper handler that runs the progress Runnable; every path that leaves the playing
     * state removes that Runnable from it, so no stale ticks fire.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private final PlayerBinder mBinder = new PlayerBinder();
    /**
     * Guarded by synchronizing on the list itself; callbacks iterate over a copy instead.
     */
    private final ArrayList<IPlayerStateListener> mPlayerStateListeners = new ArrayList<>();
    private final ArrayList<OnDownloadProgressListener> mDownloadProgressListeners = new ArrayList<>();

    /**
     * Created lazily by obtainPlayer and set back to null by releasePlayer, so null means no
     * engine exists.
     */
    private IjkMediaPlayer mMediaPlayer;
    /**
     * Item last passed to start; its position field carries the resume point across pause, seek
     * and a later start of the same item.
     */
    private PlayItem mPlayItem;
    /**
     * One of the STATE_ constants; play and pause check it so that only paused-to-playing and
     * playing-to-paused are allowed.
     */
    private int mState = STATE_IDLE;
    /**
     * Set by the first startPlaying and not cleared anywhere in this class.
     */
    private boolean mEverPlayed;
    /** 因失去音频焦点而暂停, 重新获得焦点时继续 */
    private boolean mPausedByFocusLoss;

    /**
     * AudioManager loss codes are all negative, so permanent, transient and duckable loss all
     * pause a playing item and mark it; only AUDIOFOCUS_GAIN resumes, and only an item still
     * paused because of that loss.
     */
    private final AudioManager.OnAudioFocusChangeListener mAudioFocusListener = new AudioManager.OnAudioFocusChangeListener() {
        @Override
        public void onAudioFocusChange(int focusChange) {
            if (focusChange == AudioManager.AUDIOFOCUS_GAIN && mPausedByFocusLoss && mState == STATE_PAUSED) {
                startPlaying();
            } else if (focusChange < 0 && mState == STATE_PLAYING) {
                try {
                    mBinder.pause();
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
                // Set after the pause so the gain branch can tell this pause came from focus loss;
                // startPlaying clears it again.
                mPausedByFocusLoss = true;
            }
        }
    };

    /**
     * Self-rescheduling tick: while playing it reads position and duration in milliseconds from
     * the engine, stores the position in the item, reports both to every listener and posts itself
     * again after PROGRESS_INTERVAL_MS. It stops rescheduling as soon as the state is not playing
     * or the engine or item is gone.
     */
    private final Runnable mProgressRunnable = new Runnable() {
        @Override
        public void run() {
            if (mState != STATE_PLAYING || mMediaPlayer == null || mPlayItem == null) {
                return;
            }
            int position = (int) mMediaPlayer.getCurrentPosition();
            int duration = (int) mMediaPlayer.getDuration();
            mPlayItem.setPosition(position);
            for (IPlayerStateListener listener : copyStateListeners()) {
                // The play URL serves as the request id, even when the item is playing from its
                // offline URL.
                listener.onProgress(mPlayItem.getPlayUrl(), position, duration, false);
            }
            mHandler.postDelayed(this, PROGRESS_INTERVAL_MS);
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return mBinder;
    }

    @Override
    public void onDestroy() {
        // Stops ticks, drops audio focus and frees the native engine before the service goes away.
        releasePlayer();
        super.onDestroy();
    }

    /**
     * Snapshot taken under the lock so callbacks run outside it, and a listener may add or remove
     * listeners while being notified.
     */
    private ArrayList<IPlayerStateListener> copyStateListeners() {
        synchronized (mPlayerStateListeners) {
            return new ArrayList<>(mPlayerStateListeners);
        }
    }

    /**
     * Returns the shared engine, creating it on first use. Creation optionally requests audio
     * focus per the vehicle setting and wires the prepared, completion and error callbacks, so a
     * new engine built after release is wired the same way.
     */
    private IjkMediaPlayer obtainPlayer() {
        if (mMediaPlayer == null) {
            if (KlSdkVehicle.getInstance().isCanRequestAudioFocusOnPlayerInit()) {
                requestAudioFocus();
            }
            mMediaPlayer = new IjkMediaPlayer();
            mMediaPlayer.setOnPreparedListener(new IMediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(IMediaPlayer mp) {
                    onPlayerPrepared();
                }
            });
            mMediaPlayer.setOnCompletionListener(new IMediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(IMediaPlayer mp) {
                    // Completion ends the tick chain and returns to idle before listeners hear
                    // onPlayerEnd with the finished item.
                    mHandler.removeCallbacks(mProgressRunnable);
                    mState = STATE_IDLE;
                    for (IPlayerStateListener listener : copyStateListeners()) {
                        listener.onPlayerEnd(mPlayItem);
                    }
                }
            });
            mMediaPlayer.setOnErrorListener(new IMediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(IMediaPlayer mp, int what, int extra) {
                    notifyFailed(what, extra);
                    // Returning true reports the error as handled by this listener.
                    return true;
                }
            });
        }
        return mMediaPlayer;
    }

    /**
     * Runs when prepareAsync finishes. For an on-demand item with a saved position it seeks there
     * first, e.g. an item paused at 30000 ms resumes at 30000 ms; live items and position 0 start
     * without a seek.
     */
    private void onPlayerPrepared() {
        if (mPlayItem == null) {
            return;
        }
        if (mPlayItem.getPosition() > 0 && !mPlayItem.isLivingUrl()) {
            mMediaPlayer.seekTo(mPlayItem.getPosition());
        }
        startPlaying();
    }

    /**
     * 按设置自动向系统请求音频焦点
     */
    private void requestAudioFocus() {
        // Skipped entirely when automatic focus handling is off; otherwise asks for permanent
        // focus on the music stream, with mAudioFocusListener as the callback.
        if (KlSdkVehicle.getInstance().getAutoAudioFocus()) {
            ((AudioManager) getSystemService(AUDIO_SERVICE)).requestAudioFocus(mAudioFocusListener,
                    AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
        }
    }

    /**
     * Requires a non-null, prepared or paused engine. Focus is requested before starting and the
     * focus-loss flag is cleared. The tick chain is removed before it is posted, so resuming never
     * leaves two chains running.
     */
    private void startPlaying() {
        requestAudioFocus();
        mPausedByFocusLoss = false;
        mMediaPlayer.start();
        mState = STATE_PLAYING;
        mEverPlayed = true;
        for (IPlayerStateListener listener : copyStateListeners()) {
            listener.onPlayerPlaying(mPlayItem);
        }
        mHandler.removeCallbacks(mProgressRunnable);
        mHandler.post(mProgressRunnable);
    }

    /**
     * Used for engine errors and for a failed setDataSource; it stops ticks, marks FAILED and
     * passes the codes to listeners unchanged.
     */
    private void notifyFailed(int what, int extra) {
        mHandler.removeCallbacks(mProgressRunnable);
        mState = STATE_FAILED;
        for (IPlayerStateListener listener : copyStateListeners()) {
            listener.onPlayerFailed(mPlayItem, what, extra);
        }
    }

    /**
     * Frees the engine and nulls it so the next obtainPlayer builds and rewires a new one;
     * mPlayItem, mEverPlayed and the listener lists are kept.
     */
    private void releasePlayer() {
        mHandler.removeCallbacks(mProgressRunnable);
        ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(mAudioFocusListener);
        if (mMediaPlayer != null) {
            mMediaPlayer.release();
            mMediaPlayer = null;
        }
        mState = STATE_IDLE;
    }

    /**
     * 播放控制接口。方法声明RemoteException以便服务将来跨进程
     */
    public class PlayerBinder extends Binder {

        /**
         * 开始播放一项：离线项播放离线地址，否则在线地址；没有地址的项被忽略
         */
        public void start(PlayItem playItem) throws RemoteException {
            // A null item, or an item whose chosen URL is null or empty, returns without touching
            // current playback or state.
            if (playItem == null) {
                return;
            }
            // Offline items use only the offline URL; e.g. an offline item with an empty offline
            // URL is ignored even if it has an online URL.
            String url = playItem.getIsOffline() ? playItem.getOfflinePlayUrl() : playItem.getPlayUrl();
            if (url == null || url.length() == 0) {
                return;
            }
            // Ticks are cancelled before mPlayItem is replaced, so no tick reports the new item
            // with the old stream's position.
            mHandler.removeCallbacks(mProgressRunnable);
            mPlayItem = playItem;
            // Records the device DNS on the item at each start.
            playItem.setDnsAddress(DeviceUtil.getDeviceDns());
            IjkMediaPlayer player = obtainPlayer();
            // Reset lets a new data source be set whatever state the engine was in.
            player.reset();
            try {
                player.setDataSource(url);
            } catch (IOException e) {
                // A data source that cannot be set fails at once with a fixed code pair and never
                // reaches PREPARING.
                notifyFailed(1, -1004);
                return;
            }
            // Listeners hear PREPARING before prepareAsync; onPlayerPrepared then moves the state
            // on to PLAYING.
            mState = STATE_PREPARING;
            for (IPlayerStateListener listener : copyStateListeners()) {
                listener.onPlayerPreparing(playItem);
            }
            player.prepareAsync();
        }

        /**
         * 暂停后继续播放
         */
        public void play() throws RemoteException {
            // Resumes only from PAUSED; in any other state, or without an engine, it does nothing.
            if (mMediaPlayer == null || mState != STATE_PAUSED) {
                return;
            }
            startPlaying();
        }

        /**
         * 暂停后继续；同{@link #play()}
         */
        public void continuePlay() {
            // Same guard and effect as play.
            if (mMediaPlayer == null || mState != STATE_PAUSED) {
                return;
            }
            startPlaying();
        }

        public void pause() throws RemoteException {
            // Only a playing engine can be paused.
            if (mMediaPlayer == null || mState != STATE_PLAYING) {
                return;
            }
            mMediaPlayer.pause();
            mHandler.removeCallbacks(mProgressRunnable);
            if (mPlayItem != null) {
                // Saves the resume point so a later start of the same item seeks back to it.
                mPlayItem.setPosition((int) mMediaPlayer.getCurrentPosition());
            }
            mState = STATE_PAUSED;
            for (IPlayerStateListener listener : copyStateListeners()) {
                listener.onPlayerPaused(mPlayItem);
            }
        }

        /**
         * Works from any state while an engine exists. Unlike pause it also gives up audio focus,
         * and listeners get onIdle with the current item.
         */
        public void stop() {
            if (mMediaPlayer == null) {
                return;
            }
            mMediaPlayer.stop();
            mHandler.removeCallbacks(mProgressRunnable);
            ((AudioManager) getSystemService(AUDIO_SERVICE)).abandonAudioFocus(mAudioFocusListener);
            mState = STATE_IDLE;
            for (IPlayerStateListener listener : copyStateListeners()) {
                listener.onIdle(mPlayItem);
            }
        }

        /**
         * Returns the engine to its initial state and marks idle without notifying listeners or
         * dropping focus; a new start is needed before playing again.
         */
        public void reset() throws RemoteException {
            if (mMediaPlayer != null) {
                mMediaPlayer.reset();
            }
            mHandler.removeCallbacks(mProgressRunnable);
            mState = STATE_IDLE;
        }

        public void release() throws RemoteException {
            // Unlike reset, frees both the engine and audio focus; the next start or setVolume
            // creates a new engine.
            releasePlayer();
        }

        /**
         * 跳到指定位置(毫秒)
         */
        public void seek(int position) throws RemoteException {
            // Needs an engine and an item. Listeners hear onSeekStart and onSeekComplete around
            // the call, keyed by the item's play URL, and the item keeps whatever position the
            // engine reports straight after seekTo.
            if (mMediaPlayer == null || mPlayItem == null) {
                return;
            }
            String reqId = mPlayItem.getPlayUrl();
            for (IPlayerStateListener listener : copyStateListeners()) {
                listener.onSeekStart(reqId);
            }
            mMediaPlayer.seekTo(position);
            mPlayItem.setPosition((int) mMediaPlayer.getCurrentPosition());
            for (IPlayerStateListener listener : copyStateListeners()) {
                listener.onSeekComplete(reqId);
            }
        }

        public void setVolume(float leftVolume, float rightVolume) {
            // Creates the engine if none exists yet, so volume can be set before the first start.
            obtainPlayer().setVolume(leftVolume, rightVolume);
        }

        /**
         * True only in PLAYING; preparing and paused both give false.
         */
        public boolean isPlaying() {
            return mState == STATE_PLAYING;
        }

        /**
         * 是否处于某状态：0空闲，1准备中，2播放中，3失败，4暂停
         */
        public boolean isState(int state) throws RemoteException {
            // Compares against the STATE_ constants; any other value gives false.
            return mState == state;
        }

        /**
         * 本服务是否还从未播放过
         */
        public boolean isPlayerNeverPlayed() {
            // Returns true until the first move to PLAYING in this service instance.
            return !mEverPlayed;
        }

        public void addPlayerStateListener(IPlayerStateListener listener) throws RemoteException {
            synchronized (mPlayerStateListeners) {
                // Null listeners and listeners already registered (by equals) are ignored, so each
                // listener is notified once per event.
                if (listener != null && !mPlayerStateListeners.contains(listener)) {
                    mPlayerStateListeners.add(listener);
                }
            }
        }

        public void removePlayerStateListener(IPlayerStateListener listener) throws RemoteException {
            synchronized (mPlayerStateListeners) {
                // Removing a listener that is not registered does nothing.
                mPlayerStateListeners.remove(listener);
            }
        }

        public void addDownloadProgressListener(OnDownloadProgressListener listener) {
            synchronized (mDownloadProgressListeners) {
                // Same rules as the state listeners: null and duplicate listeners are ignored.
                if (listener != null && !mDownloadProgressListeners.contains(listener)) {
                    mDownloadProgressListeners.add(listener);
                }
            }
        }

        public void removeDownloadProgressListener(OnDownloadProgressListener listener) {
            synchronized (mDownloadProgressListeners) {
                mDownloadProgressListeners.remove(listener);
            }
        }
    }
}
