/*
 * Holds the play-end event, code "101010", whose fields Gson turns into JSON keys when
 * ReportHelper.addEvent serialises it. type, position, remarks4 and remarks7 start with default
 * strings and keep them unless overwritten. playParameterToEvent fills the event from a
 * PlayReportParameter. It converts milliseconds to whole seconds, caps the play time at the track
 * length and derives the play ratio. It copies the other values across, but remarks1 and remarks7
 * are replaced only when the source value is non-empty.
 */
package com.pelvolio.report.event;

import android.util.Log;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.PlayReportParameter;

/**
 * ID：101010
 * 用户播放事件
 * 播放结束或者播放暂停后上报
 */
public class EndListenReportEvent extends BaseReportEventBean {

    /**
     * 音频ID
     */
    private String audioid;

    /**
     * 专辑ID
     */
    private String radioid;

    /**
     * 栏目ID
     */
    private String albumid;

    /**
     * 播放类型
     */
    private String type = "1";

    /**
     * 播放位置
     */
    private String position = "1";

    /**
     * 播放时长(秒)
     */
    private String playtime;

    /**
     * 播放比例
     */
    private String playrate;

    /**
     * 音频时长(秒)
     */
    private String length;

    /**
     * 内部播放器标识
     */
    private String remarks1;

    /**
     * 播放起始时间
     */
    private String remarks2;

    /**
     * 该音频是否为首次播放
     */

    private String remarks4 = "0";

    /**
     * 是否为启动后首次播放
     */
    private String remarks6;

    /**
     * 播放切换方式
     */
    private String remarks7 = "2";

    /**
     * 内容获取方式
     */
    private String remarks8;

    /**
     * 搜索结果
     */
    private String remarks9;

    /**
     * 电台类型
     */
    private String ai_mz_location;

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

    /**
     * Setting the code here keeps ReportHelper.addEvent from discarding the event for an empty
     * code.
     */
    public EndListenReportEvent() {
        setEventcode("101010");
    }


    /**
     * playReportParameter must be non-null, because it is dereferenced without a check. position
     * is always overwritten, even with null, so its default of "1" survives only if this method is
     * not called.
     */
    public void playParameterToEvent(PlayReportParameter playReportParameter) {
        setAlbumid(playReportParameter.getAlbumid());
        setAudioid(playReportParameter.getAudioid());
        // 毫秒转秒
        long totalLength = playReportParameter.getTotalLength() / 1000L;
        long playPosition = playReportParameter.getPlayPosition() / 1000L;
        setLength(String.valueOf(totalLength));
        // Keeps the ratio at or below 1. For example, a position of 130400 ms against a length of
        // 125900 ms gives 130 > 125, so playtime becomes "125".
        if (playPosition > totalLength) {
            playPosition = totalLength;
        }
        setPlaytime(String.valueOf(playPosition));
        setRadioid(playReportParameter.getRadioid());
        setPosition(playReportParameter.getPosition());
        try {
            // Formats the ratio with two decimals using the default locale, so 62 of 125 seconds
            // gives "0.50". With a zero length, playtime is also capped to 0, and 0f/0f is NaN,
            // which is formatted as "NaN" rather than throwing. Any exception leaves playrate
            // unchanged.
            setPlayrate(String.format("%.2f", (float) playPosition / (float) totalLength));
        } catch (Exception e) {
        }
        setRemarks2(playReportParameter.getStartTime());
        setRemarks4(playReportParameter.getIsFirst());
        setRemarks6(playReportParameter.getIsStartFirstPlay());
        // An empty change type keeps the default "2" instead of blanking it.
        if (!StringUtils.isEmpty(playReportParameter.getChangeType())) {
            setRemarks7(playReportParameter.getChangeType());
        }
        setRemarks8(playReportParameter.getContentObtainType());
        setRemarks9(playReportParameter.getSearchResultContent());
        setPlayid(playReportParameter.getPlayId());
        // remarks1 is set only for a non-empty inner-player marker, so otherwise it stays null or
        // keeps its earlier value.
        if (!StringUtils.isEmpty(playReportParameter.getInnerPlayer())) {
            Log.d("report_tag", "是内部播放器");
            setRemarks1(playReportParameter.getInnerPlayer());
        }
        // The radio type is stored under the ai_mz_location key.
        setAi_mz_location(playReportParameter.getRadioType());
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

    public String getRemarks1() {
        return remarks1;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public String getAi_mz_location() {
        return ai_mz_location;
    }

    public void setAi_mz_location(String ai_mz_location) {
        this.ai_mz_location = ai_mz_location;
    }
}
