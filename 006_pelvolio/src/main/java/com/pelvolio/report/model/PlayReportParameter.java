/*
 * Mutable holder for the report fields of one playing item, with string defaults for content type,
 * click source, obtain method and first-open flag. PlayReportManager fills it, stamps its start
 * time and play id, serializes it with Gson into the config store, and copies its fields into a
 * start-listen event. When the item is closed it is handed to an end-listen event. isSendEventNow
 * decides whether the start event is sent at once.
 */
package com.pelvolio.report.model;

public class PlayReportParameter {

    private String audioid;//音频id
    private String radioid;//电台id
    private String albumid;//专辑id
    private String type = "1";//内容类型 1，有声内容；如果有广播和互动，就是2，。。。。
    /**
     * Default "1" equals ReportConstants.POSITION_INNER_APP; POSITION_OUT_APP is "2".
     */
    private String position = "1";//点击来源
    private String isStartFirstPlay;//是否为首次启动
    /**
     * Default "3" equals ReportConstants.COTENT_BY_OTHER. It is replaced only when
     * setSearchPlayCallBack queued a play type before the next setPlayReportParameter.
     */
    private String contentObtainType = "3";//内容获取方式, 1:点击获得，2：输入搜索获得，3,其他
    private String searchResultContent;//搜索结果内容
    /**
     * Stays "0" unless ReportParameterManager reports a first listen, in which case
     * PlayReportManager sets it to FIRST_LISTEN ("1").
     */
    private String isFirst = "0";//是否第一次打开这个音频，1-是，0-否
    /**
     * Written with totalLength by PlayReportManager.setPosition; the units are whatever the caller
     * passes.
     */
    private long playPosition;
    private long totalLength;
    private String startTime;//开始播放的时间
    private String changeType;//切换的方式
    /**
     * MD5 of the audio id joined with the current milliseconds, set by
     * PlayReportManager.makePlayId. It stays null when the audio id is empty.
     */
    private String playId;
    /**
     * Only the value 1 makes isSendEventNow true; 0, the default, and any other value give normal
     * reporting.
     */
    private int isThirdParty = 0;
    /**
     * Protected and without a setter here, so only a subclass such as InnerPlayReportParameter
     * assigns it; otherwise it stays null and is reported as null in remarks6.
     */
    protected String innerPlayer;//播放器的类型
    private String radioType;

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

    public long getPlayPosition() {
        return playPosition;
    }

    public void setPlayPosition(long playPosition) {
        this.playPosition = playPosition;
    }

    public long getTotalLength() {
        return totalLength;
    }

    public void setTotalLength(long totalLength) {
        this.totalLength = totalLength;
    }

    public String getIsStartFirstPlay() {
        return isStartFirstPlay;
    }

    public void setIsStartFirstPlay(String isStartFirstPlay) {
        this.isStartFirstPlay = isStartFirstPlay;
    }

    public String getContentObtainType() {
        return contentObtainType;
    }

    public void setContentObtainType(String contentObtainType) {
        this.contentObtainType = contentObtainType;
    }

    public String getSearchResultContent() {
        return searchResultContent;
    }

    public void setSearchResultContent(String searchResultContent) {
        this.searchResultContent = searchResultContent;
    }

    public String getIsFirst() {
        return isFirst;
    }

    public void setIsFirst(String isFirst) {
        this.isFirst = isFirst;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public String getPlayId() {
        return playId;
    }

    public void setPlayId(String playId) {
        this.playId = playId;
    }

    public int getIsThirdParty() {
        return isThirdParty;
    }

    public void setIsThirdParty(int isThirdParty) {
        this.isThirdParty = isThirdParty;
    }

    /**
     * True only when isThirdParty is exactly 1. PlayReportManager passes this as the send-now flag
     * for start-listen events, while its end-listen events always pass false.
     */
    public boolean isSendEventNow() {
        return isThirdParty == 1;
    }

    public String getInnerPlayer() {
        return innerPlayer;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String radioType) {
        this.radioType = radioType;
    }
}
