/*
 * Process singleton that installs itself as the default uncaught-exception handler and keeps
 * whatever handler was there before. On a crash it first calls the optional listener on the
 * crashing thread. It then passes the same thread and exception to the previous handler, so normal
 * crash handling still takes place.
 */
package com.pelvolio.report.util;

import android.content.Context;

/**
 * 应用崩溃时先告诉监听者, 再交给原来的未捕获异常处理器
 */
public class CrashHandler implements Thread.UncaughtExceptionHandler {

    /** 崩溃回调 */
    public interface OnCrashListener {
        void onCrash(Throwable exception);
    }

    private static CrashHandler crashHandler;

    private Thread.UncaughtExceptionHandler mDefaultHandler;
    private OnCrashListener mOnCrashListener;

    private CrashHandler() {
    }

    public static CrashHandler getInstance() {
        if (crashHandler == null) {
            synchronized (CrashHandler.class) {
                if (crashHandler == null) {
                    crashHandler = new CrashHandler();
                }
            }
        }
        return crashHandler;
    }

    /**
     * 接管未捕获异常(只一次)
     */
    public void programStart(Context context) {
        Thread.UncaughtExceptionHandler current = Thread.getDefaultUncaughtExceptionHandler();
        // Without this check, a second call would save this object as the previous handler, and
        // uncaughtException would then call itself without end.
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
    public void uncaughtException(Thread thread, Throwable exception) {
        if (mOnCrashListener != null) {
            mOnCrashListener.onCrash(exception);
        }
        if (mDefaultHandler != null) {
            mDefaultHandler.uncaughtException(thread, exception);
        }
    }
}
