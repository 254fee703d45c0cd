/*
 * Uploads one report string off the main thread and reports the outcome on the Android main
 * thread. request wraps ReportRequest.postReport in a Single that runs on the RxJava io scheduler
 * and is observed on AndroidSchedulers.mainThread. Both the success consumer and the error
 * consumer call the given IRequestCallBack: a failed response and a thrown exception each arrive
 * as false. The single shared instance is created lazily with double-checked locking.
 */
package com.pelvolio.report.util;

import com.pelvolio.report.api.report.ReportRequest;

import java.util.concurrent.Callable;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 在io线程发送上报请求，结果回调到主线程
 */
class ReportNetworkHelper {

    private static ReportNetworkHelper reportNetworkHelper;

    private ReportNetworkHelper() {
    }

    public static ReportNetworkHelper getInstance() {
        if (reportNetworkHelper == null) {
            synchronized (ReportNetworkHelper.class) {
                if (reportNetworkHelper == null) {
                    reportNetworkHelper = new ReportNetworkHelper();
                }
            }
        }
        return reportNetworkHelper;
    }

    public void request(final String data, final IRequestCallBack iRequestCallBack) {
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // A new ReportRequest is built for each upload, so its domain registration and
                // service creation run again on every call.
                return new ReportRequest().postReport(data);
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Boolean>() {
                    @Override
                    public void accept(Boolean aBoolean) {
                        iRequestCallBack.result(aBoolean);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) {
                        // Any exception from the upload, including network errors, reaches the
                        // caller as a plain false with no error details.
                        iRequestCallBack.result(false);
                    }
                });
    }

    /**
     * Receives exactly one boolean per request call, on the main thread.
     */
    public interface IRequestCallBack {
        /**
         * 结果
         *
         * @param result true 成功 false 失败
         */
        void result(boolean result);
    }

}
