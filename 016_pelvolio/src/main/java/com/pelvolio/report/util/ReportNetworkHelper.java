/*
 * Sends one report string through ReportRequest.postReport on an io thread and hands a true or
 * false outcome to a callback on the Android main thread. The Single is subscribed inside request,
 * so the post starts as soon as request is called, and the caller gets no handle to cancel it. Any
 * exception from the post becomes a false result, so the callback receives one outcome per request
 * either way.
 */
package com.pelvolio.report.util;

import android.util.Log;

import com.pelvolio.report.api.report.ReportRequest;

import io.reactivex.Single;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.concurrent.Callable;

/**
 * 进行网络数据的post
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

    /**
     * 执行网络请求的post
     * @param value 需要post的具体值
     */
    public void request(String value, final IRequestCallBack iRequestCallBack) {
        // The ReportRequest is created inside the callable, so both its construction and the post
        // happen on the io thread.
        Single.fromCallable(new Callable<Boolean>() {
            @Override
            public Boolean call() throws Exception {
                ReportRequest reportRequest = new ReportRequest();
                return reportRequest.postReport(value);
            }
        }).subscribeOn(Schedulers.io())
          .observeOn(AndroidSchedulers.mainThread())
          .subscribe(new Consumer<Boolean>() {
              @Override
              public void accept(Boolean aBoolean) throws Exception {
                  Log.e("report_tag", "执行网络请求 返回结果: " + aBoolean);
                  iRequestCallBack.result(aBoolean);
              }
          }, new Consumer<Throwable>() {
              @Override
              public void accept(Throwable throwable) throws Exception {
                  Log.e("report_tag", "执行网络请求 返回结果为 false");
                  iRequestCallBack.result(false);
              }
          });
    }

    /**
     * Called on the main thread; isSuccess is what postReport returned, or false when it threw.
     */
    public interface IRequestCallBack {
        void result(boolean isSuccess);
    }

}
