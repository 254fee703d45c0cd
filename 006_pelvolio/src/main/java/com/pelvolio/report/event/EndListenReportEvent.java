/*
 * Report event for the end of an audio playback, fixed to event code 101010 by its constructor.
 * playParameterToEvent copies a PlayReportParameter onto the fields. It converts millisecond
 * positions to whole seconds, caps the played time at the total length and derives a play rate
 * with two decimals. Several fields start with defaults, and the copy overwrites some of them
 * always and others only when the parameter supplies a non-empty value.
 */
package com.pelvolio.report.event;

import android.util.Log;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.PlayReportParameter;

public class EndListenReportEvent extends BaseReportEventBean {

    public EndListenReportEvent() {
        setEventcode("101010");
    }

    private String audioid;//[必填]播放的单讲id
    private String radioid;//[非必填]播放的电台id
    private String albumid;//[非必填]专辑id
    private String type = "1";//[必填]播放类型
    private String position = "1";//[必填]播放位置
    private String playtime;//[非必填]播放了多长时间，单位是秒
    private String playrate;//[非必填]播放进度，播放进度=播放的时长/总时长，保留2位小数
    private String length;//[必填]总时长，单位是秒
    private String remarks2;//[必填]音频开始播放的时间
    private String remarks4 = "0";//[必填]是否非第一次听
    private String remarks6;//[必填]播放器标识
    private String remarks7 = "2";//[必填]播放改变类型
    private String remarks8;//[必填]内容获取方式
    private String remarks9;//[必填]语音搜索结果内容
    private String remarks10;//[非必填]是否是第一次播放命令
    /**
     * Filled from the parameter's radio type.
     */
    private String ai_mz_location;

    // 封装播放参数转换到数据上报事件
    public void playParameterToEvent(PlayReportParameter parameter) {
        // parameter must be non-null, since every getter is called on it without a check.
        setAlbumid(parameter.getAlbumid());
        setAudioid(parameter.getAudioid());
        // Integer division truncates: 185900 ms of total length gives 185 s, and 95999 ms of
        // position gives 95 s.
        long length = parameter.getTotalLength() / 1000;
        long playtime = parameter.getPlayPosition() / 1000;
        setLength(String.valueOf(length));
        // The position can run past the length, for example 190 s against 185 s. The cap sets
        // playtime to 185, which keeps the rate at 1.00 or below.
        if (playtime > length) {
            playtime = length;
        }
        setPlaytime(String.valueOf(playtime));
        setRadioid(parameter.getRadioid());
        // Always replaces the default of 1 with the parameter's value, even null.
        setPosition(parameter.getPosition());
        try {
            // Example: 95 of 240 s gives 0.3958, formatted as 0.40 in the default locale. Float
            // division by zero does not throw, so a length of 0 gives NaN, and NaN is stored as
            // the text.
            float rate = (float) playtime / (float) length;
            String rateText = String.format("%.2f", rate);
            setPlayrate(rateText);
        } catch (Exception e) {
        }
        setRemarks2(parameter.getStartTime());
        setRemarks4(parameter.getIsFirst());
        setRemarks10(parameter.getIsStartFirstPlay());
        // Only a non-empty change type replaces the default of 2; remarks8, remarks9 and remarks10
        // are copied as they are, nulls included.
        if (!StringUtils.isEmpty(parameter.getChangeType())) {
            setRemarks7(parameter.getChangeType());
        }
        setRemarks8(parameter.getContentObtainType());
        setRemarks9(parameter.getSearchResultContent());
        // setPlayid is inherited from BaseReportEventBean.
        setPlayid(parameter.getPlayId());
        // remarks6 stays null unless the parameter names an inner player.
        if (!StringUtils.isEmpty(parameter.getInnerPlayer())) {
            Log.d("report_tag", "是内部播放器");
            setRemarks6(parameter.getInnerPlayer());
        }
        setAi_mz_location(parameter.getRadioType());
    }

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

    public String getAi_mz_location() {
        return ai_mz_location;
    }

    public void setAi_mz_location(String ai_mz_location) {
        this.ai_mz_location = ai_mz_location;
    }

    public String getRemarks10() {
        return remarks10;
    }

    public void setRemarks10(String remarks10) {
        this.remarks10 = remarks10;
    }
}
