/*
 * Runs a once-per-second counter on the main thread and reports each value to up to two listeners:
 * one takes the raw integer and one takes text from TimeUtil.getFormatTime. Each start or resume
 * call clears any pending tick and posts a new one a second later. The handler then re-posts
 * itself while not stopped, moves timeCount by one up or down depending on lessenState, and
 * notifies the listeners. Pausing only sets stopState, so the tick already queued still fires once
 * before the chain ends.
 */
package com.pelvolio.sdk.core.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * 倒计时取整数
 *
 */
public class CountDownThread {
    private final int MESSAGE_WHAT = 0;
    private final int COUNT_DOWN_DELAYED_TIME = 1000;
    private int timeCount = 0;
    /**
     * Holds the value timeCount had at the last startCountDown(long) call, which getSubTime uses
     * as its base.
     */
    private int startTime = 0;
    /**
     * 是否暂停倒计时
     */
    private boolean stopState = false;
    /**
     * 是否是减少计数的倒计时<br>
     * true : 减
     */
    private boolean lessenState = false;

    private OnCountDownIntegerListener onCountDownIntegerListener;

    private OnCountDownListener onCountDownListener;

    /**
     * 开始倒计时，超过int范围时从0开始计数
     *
     * @param time
     */
    public void startCountDown(long time) {
        // The queued tick is cleared first so that two tick chains never run at once, which would
        // move the count twice per second.
        handler.removeMessages(MESSAGE_WHAT);
        // Values past int range restart from zero instead of wrapping; for example, 3000000000
        // gives a count of 0.
        if (time > Integer.MAX_VALUE) {
            timeCount = 0;
        } else {
            timeCount = (int) time;
        }
        setStartTime(timeCount);
        setStopState(false);
        if (onCountDownListener != null) {
            onCountDownListener.countDownTime(TimeUtil.getFormatTime(timeCount));
        }

        if (onCountDownIntegerListener != null) {
            onCountDownIntegerListener.countDownTime(timeCount);
        }
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, COUNT_DOWN_DELAYED_TIME);
    }

    /**
     * 获得跑了多少秒
     */
    public int getSubTime() {
        // In lessen mode this is negative: starting at 60 and ticking three times leaves 57, which
        // gives -3.
        return timeCount - startTime;
    }

    public int getStartTime() {
        return startTime;
    }

    public void setStartTime(int startTime) {
        this.startTime = startTime;
    }

    /**
     * 开始倒计时
     */
    public void startCountDown() {
        // Unlike startCountDown(long), this keeps the current count and start time and notifies
        // only the string listener, so counting goes on from where a pause left it.
        handler.removeMessages(MESSAGE_WHAT);
        setStopState(false);
        if (onCountDownListener != null) {
            onCountDownListener.countDownTime(TimeUtil.getFormatTime(timeCount));
        }
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, COUNT_DOWN_DELAYED_TIME);
    }

    public void setOnCountDownIntegerListener(OnCountDownIntegerListener onCountDownIntegerListener) {
        this.onCountDownIntegerListener = onCountDownIntegerListener;
    }

    public void setOnCountDownListener(OnCountDownListener onCountDownListener) {
        this.onCountDownListener = onCountDownListener;
    }

    /**
     * 暂停倒计时
     */
    public void setPauseState() {
        setStopState(true);
    }

    public void setResumeState() {
        // This removes a tick that may still be queued from before the pause, so resuming does not
        // start a second chain.
        handler.removeMessages(MESSAGE_WHAT);
        setStopState(false);
        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, COUNT_DOWN_DELAYED_TIME);
    }

    /**
     * 是否采用减少计数的计时方式
     *
     * @param state
     */
    public void setLessenState(boolean state) {
        lessenState = state;
    }

    public boolean isStopState() {
        return stopState;
    }

    public void setStopState(boolean stopState) {
        this.stopState = stopState;
    }

    public void stopCountDown() {
        setStopState(true);
    }

    /**
     * 停止计时<br>
     * 移除监听和待处理的消息
     */
    public void removeDownThread() {

        // With both listeners null, a tick that still runs neither counts nor re-posts, so the
        // chain ends.
        onCountDownListener = null;
        onCountDownIntegerListener = null;
        handler.removeMessages(MESSAGE_WHAT);
    }

    private Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message message) {
            super.handleMessage(message);
            if (message.what == MESSAGE_WHAT) {
                // With no listener set, the tick neither counts nor re-posts, so the counter also
                // stops when every listener has been removed.
                if (onCountDownListener != null || onCountDownIntegerListener != null) {
                    // The next tick is posted before the count changes. Once stopState is set,
                    // this tick is the last one, but it still counts and notifies.
                    if (handler != null && !isStopState()) {
                        handler.sendEmptyMessageDelayed(MESSAGE_WHAT, COUNT_DOWN_DELAYED_TIME);
                    }
                    if (lessenState) {
                        timeCount--;
                    } else {
                        timeCount++;
                    }
                    if (onCountDownListener != null) {
                        String formatTime = null;
                        // The string listener receives null at zero or below, for example when a
                        // lessen-mode count reaches 0, while the integer listener still receives
                        // the number.
                        if (timeCount > 0) {
                            formatTime = TimeUtil.getFormatTime(timeCount);
                        }
                        onCountDownListener.countDownTime(formatTime);
                    }
                    if (onCountDownIntegerListener != null) {
                        onCountDownIntegerListener.countDownTime(timeCount);
                    }
                }
            }
        }
    };

    public interface OnCountDownIntegerListener {
        public void countDownTime(int time);
    }

    public interface OnCountDownListener {
        public void countDownTime(String countDownTime);
    }

}
