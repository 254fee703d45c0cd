/*
 * App-start event, code 100010, which adds only the launch type to the common fields.
 */
package com.pelvolio.report.event;

/**
 * 应用启动事件(100010), type 为启动方式
 */
public class StartReportEvent extends BaseReportEventBean {

    private String type;

    public StartReportEvent() {
        super();
        setEventcode("100010");
    }

    public void setType(String type) {
        this.type = type;
    }
}
