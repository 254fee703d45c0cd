// Stand-in for ijkplayer (tv.danmaku.ijk.media.player.IjkMediaPlayer, bilibili, not on Maven Central).
// It decodes nothing: it keeps the player state that the SDK reads (data source, prepared, playing,
// position, duration, volume) and calls the prepared/completion/error listeners the SDK registers.
package tv.danmaku.ijk.media.player;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

/**
 * 播放引擎的替身：不解码，只保存状态并回调监听
 */
public class IjkMediaPlayer {

    public interface OnPreparedListener {
        void onPrepared(IjkMediaPlayer mp);
    }

    public interface OnCompletionListener {
        void onCompletion(IjkMediaPlayer mp);
    }

    public interface OnErrorListener {
        boolean onError(IjkMediaPlayer mp, int what, int extra);
    }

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

    public void setDataSource(String path) {
        if (mDataSource != null) {
            throw new IllegalStateException("data source already set, call reset() first");
        }
        mDataSource = path;
    }


    /**
     * 异步准备；没有地址时回调错误，否则在主线程回调prepared。
     * 替身无法读出媒体长度：时长来自{@link #setDuration(long)}(由调用方按节目信息给出)，未知时为0。
     */
    public void prepareAsync() {
        final String source = mDataSource;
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
                    mPrepared = true;
                    if (mOnPreparedListener != null) {
                        mOnPreparedListener.onPrepared(IjkMediaPlayer.this);
                    }
                }
            }
        });
    }

    public void setDuration(long duration) {
        mDuration = duration;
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
