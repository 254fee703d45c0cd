/*
 * Runs doInBackground on one shared background thread and posts its return value to onPostExecute
 * on the main looper. The executor is static and single-threaded, so tasks from all instances run
 * one at a time, in submit order.
 */
package com.pelvolio.sdk.core.util;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 轻量的后台任务：{@link #doInBackground(Object...)}在后台线程执行，
 * 结果交给主线程的{@link #onPostExecute(Object)}
 */
public abstract class KaolaTask {

    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor();
    private static final Handler MAIN_HANDLER = new Handler(Looper.getMainLooper());

    /**
     * 后台执行的工作
     */
    protected abstract Object doInBackground(Object... params);

    /**
     * 后台工作完成后在主线程回调，默认什么都不做
     */
    protected void onPostExecute(Object result) {
    }

    /**
     * 提交任务
     */
    public void execute(final Object... params) {
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                // If this throws, nothing is posted and onPostExecute never runs for this task.
                final Object result = doInBackground(params);
                MAIN_HANDLER.post(new Runnable() {
                    @Override
                    public void run() {
                        onPostExecute(result);
                    }
                });
            }
        });
    }
}
