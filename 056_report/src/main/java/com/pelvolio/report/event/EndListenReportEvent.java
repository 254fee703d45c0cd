/*
 * Describes the listen-end report event and fills it from a play parameter. The constructor fixes
 * event code 101010. The fields carry defaults (type 1, position 1, first-listen flag 0, end type
 * 2) that stay in place unless a setter or playParameterToEvent replaces them.
 * playParameterToEvent turns the player's millisecond progress and length into whole seconds,
 * derives a completion ratio from them, and copies ids, start time, flags and search context
 * across.
 */
package com.pelvolio.report.event;

import com.pelvolio.report.model.PlayReportParameter;

import unnamed.f;

public class EndListenReportEvent extends BaseReportEventBean {

    public EndListenReportEvent() {
        setEventcode("101010");
    }

    /**
     * playparameter转换成上报的事件参数
     *
     * @param parameter 播放上报参数
     */
    public void playParameterToEvent(PlayReportParameter parameter) {
        setAlbumid(parameter.getAlbumid());
        setAudioid(parameter.getAudioid());
        // Integer division truncates: a length of 185,700 ms becomes 185 and a progress of 92,999
        // ms becomes 92.
        long length = parameter.getTotalLength() / 1000L;
        long playtime = parameter.getPlayPosition() / 1000L;
        setLength(String.valueOf(length));
        setPlaytime(String.valueOf(playtime));
        setRadioid(parameter.getRadioid());
        // Overwrites the default "1" with whatever the parameter holds.
        setPosition(parameter.getPosition());
        //播放比率
        try {
            // The ratio uses the truncated seconds, so 92 of 185 gives 0.497…, which is written as
            // "0.50"; String.format uses the default locale for the decimal mark.
            float playrate = (float) playtime / (float) length;
            setPlayrate(String.format("%.2f", playrate));
        } catch (Exception e) {
            //ignore
        }

        setRemarks2(parameter.getStartTime());
        // Replaces the default "0" with the parameter's value in every case.
        setRemarks4(parameter.getIsFirst());
        setRemarks6(parameter.getIsStartFirstPlay());
        // The end type is copied only when f.b returns false for it; otherwise the default "2"
        // stays.
        if (!f.b(parameter.getChangeType())) {
            setRemarks7(parameter.getChangeType());
        }
        setRemarks8(parameter.getContentObtainType());
        setRemarks9(parameter.getSearchResultContent());
        setPlayid(parameter.getPlayId());
    }

    /**
     * The three ids start null and are filled only by playParameterToEvent or their setters.
     */
    private String audioid;
    private String radioid;
    private String albumid;
    private String type = "1";//默认1
    private String position = "1";//入口位置
    private String playtime;//播放进度
    private String playrate;//播放完成比率
    private String length;//音频总时长
    private String remarks2;//播放开始时间
    private String remarks4 = "0";//是否是首次收听
    private String remarks6;//是否是启动后首个播放
    private String remarks7 = "2";//播放结束类型
    private String remarks8;//内容获取类型 (从事件播放上报参数取值，无需调用方赋值)
    private String remarks9;//搜索结果内容(从事件播放上报参数取值，无需调用方赋值)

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

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public String getPlayrate() {
        return playrate;
    }

    public void setPlayrate(String playrate) {
        this.playrate = playrate;
    }

    public String getLength() {
        return length;
    }

    public void setLength(String length) {
        this.length = length;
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

    public String getRemarks6() {
        return remarks6;
    }

    public void setRemarks6(String remarks6) {
        this.remarks6 = remarks6;
    }

    public String getRemarks7() {
        return remarks7;
    }

    public void setRemarks7(String remarks7) {
        this.remarks7 = remarks7;
    }

    public String getRemarks8() {
        return remarks8;
    }

    public void setRemarks8(String remarks8) {
        this.remarks8 = remarks8;
    }

    public String getRemarks9() {
        return remarks9;
    }

    public void setRemarks9(String remarks9) {
        this.remarks9 = remarks9;
    }
}
