/*
 * Payload for the search-result selection event, code "100023", set in the constructor. way starts
 * as "3", matching WAY_TYPE_UN_KNOW, and the other fields are left null until set. Gson serialises
 * the fields under their own names.
 */
package com.pelvolio.report.event;

/**
 * ID：100023
 * 用户首页搜索语音或手动类别点击上传
 */
public class SearchResultSelectReportEvent extends BaseReportEventBean {

    /**
     * 手动点击
     */
    public static final String WAY_TYPE_HAND = "2";

    /**
     * 语音点击
     */
    public static final String WAY_TYPE_AUDIO = "1";

    /**
     * 当前方式未知
     */
    public static final String WAY_TYPE_UN_KNOW = "3";

    public String getWay() {
        return way;
    }

    /**
     * Accepts any string. The WAY_TYPE constants are the expected values, but nothing here checks
     * against them.
     */
    public void setWay(String way) {
        this.way = way;
    }

    /**
     * 1 语音 2 手动 3 未知
     * 对应上方定义的常量
     */
    private String way = "3";

    /**
     * 专辑id
     */
    private String radioid;

    /**
     * 点击专辑名
     */
    private String remarks1;

    /**
     * 搜索关键字
     */
    private String remarks3;

    /**
     * 搜索类型
     */
    private String remarks9;


    /**
     * A non-empty code here lets ReportHelper.addEvent accept the event.
     */
    public SearchResultSelectReportEvent() {
        setEventcode("100023");
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getRemarks3() {
        return remarks3;
    }

    public void setRemarks3(String remarks3) {
        this.remarks3 = remarks3;
    }

    public String getRemarks9() {
        return remarks9;
    }

    public void setRemarks9(String remarks9) {
        this.remarks9 = remarks9;
    }

}
