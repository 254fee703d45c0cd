/*
 * Pairs a deferred Single result with an int code; ReportManager uses it to queue a database
 * insert's Single<Long> tagged with code 1.
 */
package com.pelvolio.report.model;

import io.reactivex.Single;

/**
 * 未来数据,可附带resultCode
 */
public class PendingResult<T> {

    private int resultCode;
    private Single<T> result;

    public Single<T> getResult() {
        return result;
    }

    public void setResult(Single<T> result) {
        this.result = result;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }
}
