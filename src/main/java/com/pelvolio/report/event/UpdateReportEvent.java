/*
 * App-update event, code 100005, which carries the version before the update in remarks1 and the
 * version after it in remarks2.
 */
package com.pelvolio.report.event;

/**
 * 应用更新事件(100005): remarks1 更新前版本, remarks2 更新后版本
 */
public class UpdateReportEvent extends BaseReportEventBean {

    private String remarks1;
    private String remarks2;

    public UpdateReportEvent() {
        super();
        setEventcode("100005");
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }
}
