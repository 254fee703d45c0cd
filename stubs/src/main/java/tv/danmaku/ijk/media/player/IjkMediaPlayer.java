// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer, bilibili, not on Maven Central).
// It decodes nothing: it keeps the player state that the SDK reads (data source, prepared, playing,
// position, duration, volume) and calls the prepared/completion/error listeners the SDK registers.
// Like the real engine it opens the source to learn its length: the X-Content-Duration header (seconds)
// of what is served there; a source without it (a live stream, an unreachable one) has length 0.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * 播放引擎的替身：不解码，只保存状态并回调监听
 */
public class IjkMediaPlayer implements IMediaPlayer {

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    private OnErrorListener mOnErrorListener;

    private String mDataSource;
    private boolean mPrepared;
    private boolean mPlaying;
    private long mDuration;
    private long mPositionBase;
    private long mStartedAt;
    private float mLeftVolume = 1f;
    private float mRightVolume = 1f;

    private final Runnable mCompletionCheck = new Runnable() {
        @Override
        public void run() {
            if (!mPlaying) {
                return;
            }
            if (mDuration > 0 && getCurrentPosition() >= mDuration) {
                mPositionBase = mDuration;
                mPlaying = false;
                if (mOnCompletionListener != null) {
                    mOnCompletionListener.onCompletion(IjkMediaPlayer.this);
                }
            } else {
                mHandler.postDelayed(this, 200);
            }
        }
    };

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setDataSource(String path) throws IOException {
        if (mDataSource != null) {
            throw new IllegalStateException("data source already set, call reset() first");
        }
        mDataSource = path;
    }


    /**
     * 异步准备；没有地址时回调错误，否则在后台线程打开地址读出时长，再在主线程回调prepared。
     */
    public void prepareAsync() {
        final String source = mDataSource;
        new Thread(new Runnable() {
            @Override
            public void run() {
                final long duration = readDuration(source);
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (source == null || source.length() == 0) {
                            if (mOnErrorListener != null) {
                                mOnErrorListener.onError(IjkMediaPlayer.this, 1, -1004);
                            }
                            return;
                        }
                        if (source.equals(mDataSource)) {
                            mDuration = duration;
                            mPrepared = true;
                            if (mOnPreparedListener != null) {
                                mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                            }
                        }
                    }
                });
            }
        }, "ijk-prepare").start();
    }

    /** 源的时长(毫秒)：地址上所给内容的 X-Content-Duration (秒)；读不到为0。 */
    private static long readDuration(String source) {
        if (source == null || !source.startsWith("http")) {
            return 0;
        }
        try {
            HttpURLConnection connection = (HttpURLConnection) new URL(source).openConnection();
            connection.setConnectTimeout(5000);
            connection.setReadTimeout(5000);
            try {
                String seconds = connection.getResponseCode() == 200
                        ? connection.getHeaderField("X-Content-Duration") : null;
                return seconds == null ? 0 : Math.round(Double.parseDouble(seconds) * 1000);
            } finally {
                connection.disconnect();
            }
        } catch (IOException | NumberFormatException e) {
            return 0;
        }
    }

    public void start() {
        if (!mPrepared || mPlaying) {
            return;
        }
        mPlaying = true;
        mStartedAt = SystemClock.elapsedRealtime();
        mHandler.post(mCompletionCheck);
    }

    public void pause() {
        if (!mPlaying) {
            return;
        }
        mPositionBase = getCurrentPosition();
        mPlaying = false;
        mHandler.removeCallbacks(mCompletionCheck);
    }

    public void stop() {
        pause();
        mPrepared = false;
    }

    /**
     * The new position takes effect at once, with no seek-complete callback, unlike ijkplayer,
     * where seeking is asynchronous and its end is reported to a seek-complete listener.
     */
    public void seekTo(long msec) {
        mPositionBase = Math.max(0, mDuration > 0 ? Math.min(msec, mDuration) : msec);
        mStartedAt = SystemClock.elapsedRealtime();
    }

    public long getCurrentPosition() {
        if (!mPlaying) {
            return mPositionBase;
        }
        long position = mPositionBase + SystemClock.elapsedRealtime() - mStartedAt;
        return mDuration > 0 ? Math.min(position, mDuration) : position;
    }

    public long getDuration() {
        return mDuration;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    /**
     * The volumes are only stored and nothing in this stub reads them back, so no sound changes,
     * unlike ijkplayer, which applies the left and right volume to its audio output.
     */
    public void setVolume(float leftVolume, float rightVolume) {
        mLeftVolume = leftVolume;
        mRightVolume = rightVolume;
    }

    public void reset() {
        mHandler.removeCallbacksAndMessages(null);
        mDataSource = null;
        mPrepared = false;
        mPlaying = false;
        mDuration = 0;
        mPositionBase = 0;
    }

    public void release() {
        reset();
        mOnPreparedListener = null;
        mOnCompletionListener = null;
        mOnErrorListener = null;
    }
}
