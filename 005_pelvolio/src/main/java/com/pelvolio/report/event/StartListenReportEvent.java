/*
 * Start-of-listening event with code 101013. No method here fills it from a ListenParameter, so
 * callers set each field themselves. type, position, remarks1, remarks2 and remarks4 have
 * defaults; the other fields stay null and are left out of the JSON until set.
 */
package com.pelvolio.report.event;

public class StartListenReportEvent extends BaseReportEventBean {
    public StartListenReportEvent() {
        super();
        setEventcode("101013");
    }

    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * 收听类型：1享听专辑列表2试听广播3精选专辑列表4历史收听
     * 5订阅专辑收听 6个人中心历史 7卡拉OK 8收听文件 10疑似离开
     * 11 免费专辑收听 12 付费专辑试听 13 车机切换
     * 14 兜圈车机特有，收听 15 智能推荐流 16主动拉取流
     */
    private String type = "1";

    /**
     * Same default of 1 as in EndListenReportEvent and ListenParameter.
     */
    private String position = "1";// "收听位置   1          2         车机切换（13） 车机链接"

    private String remarks1 = "0";// "从哪里启动该应用 默认参数"，缺省值

    /**
     * Here the play state sits in remarks2, while EndListenReportEvent keeps the same default of 3
     * in remarks7.
     */
    private String remarks2 = "3";// "播放状态    1:完成播放 			      2:手动切换下一首   3:播放中，切换至后台  4:播放中，用户选择退出  5:播放中，出错退出  6:播放中，强制退出（闪退）", "7:播放中，非本APP获得播放源  8:播放中，点击播放历史项记录  9:播放中，本APP其他入口启动 10：播放中，语音播放

    /**
     * This event carries remarks9 but has no remarks7, remarks8 or remarks10.
     */
    private String remarks9;// "电台播放列表id 8：点击播放历史纪录（PlayHistotyActivity）时期对应的电台id  9：本APP其他入口启动 对应相应的电台id，其他值（默认为-1）"

    private String remarks4 = "0";// "播放模式 0：单曲循环 1：顺序播放 4：随机播放",有默认值

    /**
     * No default; only callers set it.
     */
    private String remarks6;//长音频 行为来源 ,老人模式


    private String ai_mz_location;//如果是智能驾舱方案进入的播放页，需要置为1否则不需要上传

    private String source;

    private String remarks11;//车机端播放列表顺序：0 收藏列表，1 精品列表，2 订阅专辑列表，3 推荐专辑列表

    public String getAudioid() {
        return audioid;
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public String getRadioid() {
        return radioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public String getAlbumid() {
        return albumid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public String getRemarks4() {
        return remarks4;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public String getRemarks9() {
        return remarks9;
    }

    public void setRemarks9(String remarks9) {
        this.remarks9 = remarks9;
    }

    public String getAi_mz_location() {
        return ai_mz_location;
    }

    public void setAi_mz_location(String ai_mz_location) {
        this.ai_mz_location = ai_mz_location;
    }

    public String getRemarks6() {
        return remarks6;
    }

    public void setRemarks6(String remarks6) {
        this.remarks6 = remarks6;
    }

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRemarks11() {
        return remarks11;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }
}
