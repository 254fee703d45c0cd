/*
 * Plain mutable row of the report queue table, with a boxed Long key, an int type and the event's
 * serialized JSON, kept as text until it is uploaded.
 */
package com.pelvolio.report.database;

/**
 * 待上报的一条事件(表 REPORT_DATA): 事件 json 存在 sendStr
 */
public class ReportData {

    private Long id;
    private int type;
    /**
     * Stored as the exact text to send, so nothing in this class parses it back.
     */
    private String sendStr;

    public ReportData(Long id, int type, String sendStr) {
        this.id = id;
        this.type = type;
        this.sendStr = sendStr;
    }

    public ReportData() {
    }

    public Long getId() {
        return id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getSendStr() {
        return sendStr;
    }

    public void setSendStr(String sendStr) {
        this.sendStr = sendStr;
    }
}
