/*
 * Process-wide uncaught-exception handler. programStart installs the single instance and remembers
 * the handler it replaced. uncaughtException first calls the crash listener, then passes the same
 * thread and throwable to that earlier handler.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;

/**
 * @hide 捕获未处理的异常：先通知监听者(上报错误事件)，再交给原来的处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /**
     * 崩溃回调
     */
    public interface OnCrashListener {
        void onCrash(Throwable ex);
    }

    /**
     * volatile so the double-checked locking in getInstance never hands out a partly built object.
     */
    private static volatile CrashHandler sInstance;

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private OnCrashListener mOnCrashListener;

    public static CrashHandler getInstance() {
        if (sInstance == null) {
            synchronized (CrashHandler.class) {
                if (sInstance == null) {
                    sInstance = new CrashHandler();
                }
            }
        }
        return sInstance;
    }

    private CrashHandler() {
    }

    /**
     * 程序启动时调用，安装为默认的未捕获异常处理器(只安装一次)
     */
    public synchronized void programStart(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // If this handler were saved as mDefaultHandler, uncaughtException would call itself
        // without end, so a repeat call leaves everything as it is.
        if (current == this) {
            return;
        }
        mDefaultHandler = current;
        Thread.setDefaultUncaughtExceptionHandler(this);
    }

    public void setOnCrashListener(OnCrashListener onCrashListener) {
        mOnCrashListener = onCrashListener;
    }

    @Override
    public void uncaughtException(Thread thread, Throwable ex) {
        OnCrashListener listener = mOnCrashListener;
        if (listener != null) {
            try {
                listener.onCrash(ex);
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        // With no earlier handler, the exception goes no further than the listener.
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, ex);
        }
    }
}
