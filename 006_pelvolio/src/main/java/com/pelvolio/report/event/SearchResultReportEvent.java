/*
 * Report event for a search outcome, fixed to event code 100024. It carries the request source,
 * the search type, the result kind, and an optional play type and content-fetch method, all as
 * strings. The public constants give the codes for the type and result fields.
 */
package com.pelvolio.report.event;

/**
 * Every code is a String because the fields that take them are Strings and are serialized as they
 * are.
 */
public class SearchResultReportEvent extends BaseReportEventBean {

    //搜索类型
    //搜索类型=1，手动输入搜索
    public static final String SEARCH_TYPE_HAND = "1";
    //搜索类型=2，手动点击历史搜索记录搜索
    public static final String SEARCH_TYPE_HISTORY = "2";
    //搜索类型=3，手动点击联想词搜索
    public static final String SEARCH_TYPE_THINK_WORD = "3";
    //搜索类型=4，语音搜索
    public static final String SEARCH_TYPE_AUDIO = "4";
    //搜索返回结果
    //搜索返回结果=0，接口请求超时
    public static final String SEARCH_RESULT_TYPE_TIME_OUT = "0";
    //搜索返回结果=1，接口返回参数错误
    public static final String SEARCH_RESULT_TYPE_PARAM_ERROR = "1";
    //搜索返回结果=2，接口返回无结果
    public static final String SEARCH_RESULT_TYPE_NO_RESULT = "2";
    //搜索返回结果=3，接口返回有结果
    public static final String SEARCH_RESULT_TYPE_SUCCESS = "3";

    public SearchResultReportEvent() {
        setEventcode("100024");
    }

    /**
     * @desc 【必填】搜索请求来源
     */
    private String request_agent;

    /**
     * @desc 搜索类型
     */
    private String type = "1";

    /**
     * @desc 【必填】搜索返回结果
     */
    private String result = "3";

    /**
     * @desc 【非必填】播放类型
     */
    private String playtype;

    /**
     * @desc 【非必填】内容获取方式
     */
    private String remarks1;


    public String getRequest_agent() {
        return request_agent;
    }

    public void setRequest_agent(String request_agent) {
        this.request_agent = request_agent;
    }

    /**
     * Defaults to 1, the same value as SEARCH_TYPE_HAND, so history, suggestion and voice searches
     * must set it explicitly.
     */
    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    /**
     * Defaults to 3, the same value as SEARCH_RESULT_TYPE_SUCCESS, so a caller reporting a
     * timeout, parameter error or empty result must set it explicitly.
     */
    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public String getPlaytype() {
        return playtype;
    }

    public void setPlaytype(String playtype) {
        this.playtype = playtype;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

}
