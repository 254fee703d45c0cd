/*
 * Crash event, code 999999, which adds only the exception message to the common fields.
 */
package com.pelvolio.report.event;

/**
 * 应用崩溃事件(999999), message 为异常信息
 */
public class CrashReportEvent extends BaseReportEventBean {

    private String message;

    public CrashReportEvent() {
        super();
        setEventcode("999999");
    }

    public void setMessage(String message) {
        this.message = message;
    }
}
