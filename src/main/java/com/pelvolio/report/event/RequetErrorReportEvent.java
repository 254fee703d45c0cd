/*
 * Request-failure event, code 992000, sent when a play address could not be fetched. It adds the
 * ids, the url, the error code and three remark strings to the common fields.
 */
package com.pelvolio.report.event;

/**
 * 播放地址请求失败事件(992000): url 为播放地址, result 为错误码,
 * remarks1 为远端地址, remarks2 为 DNS, remarks3 为错误种类, speed 为 "1" 时没有网络
 */
public class RequetErrorReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String url;
    private String result;
    /**
     * Defaults to "0"; the caller sets "1" when no network was available, so a plain failure and
     * an offline failure can be told apart.
     */
    private String speed = "0";
    private String remarks1;
    private String remarks2;
    private String remarks3;

    public RequetErrorReportEvent() {
        super();
        setEventcode("992000");
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setSpeed(String speed) {
        this.speed = speed;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }
}
