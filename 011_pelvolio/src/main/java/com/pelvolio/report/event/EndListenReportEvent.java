/*
 * Builds the end-of-listening report event from a PlayReportParameter snapshot. The constructor
 * fixes the event code. playParameterToEvent copies the ids and converts millisecond position and
 * total length to whole seconds, capping the played time at the length. It then derives a
 * two-decimal completion rate and fills the remarks fields from the snapshot. type is never set
 * here and keeps "1", and remarks7 keeps "2" unless the snapshot carries a change type.
 */
package com.pelvolio.report.event;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.sdk.core.util.Log;

public class EndListenReportEvent extends BaseReportEventBean {

    public EndListenReportEvent() {
        setEventcode("101010");
    }


    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * The defaults of type and position apply only while playParameterToEvent has not run; that
     * method always overwrites position.
     */
    private String type = "1";
    private String position = "1";
    private String playtime;
    private String playrate;
    private String length;
    private String  remarks2;
    private String  remarks4 = "0";
    private String  remarks6;
    private String  remarks7 = "2";
    private String  remarks8; //内容的获取方式
    private String  remarks9;
    private String remarks10;
    private String ai_mz_location;

    public void playParameterToEvent(PlayReportParameter playReportParameter) {

        setAlbumid(playReportParameter.getAlbumid());
        setAudioid(playReportParameter.getAudioid());

        // Integer division truncates toward zero, so 95500 ms becomes 95 and 999 ms becomes 0.
        long endLength = playReportParameter.getTotalLength() / 1000;
        long endPlayPosition = playReportParameter.getPlayPosition() / 1000;

        setLength(String.valueOf(endLength));
        // Capping keeps playtime at or below length; with a position of 130 s and a length of 120
        // s, 120 is reported, which keeps the rate at most 1.00 when the length is positive.
        if (endPlayPosition > endLength) {
            endPlayPosition = endLength;
        }
        setPlaytime(String.valueOf(endPlayPosition));

        setRadioid(playReportParameter.getRadioid());
        setPosition(playReportParameter.getPosition());

        //播完率=总播放时长/内容总时长
        try {
            // Float division gives 60 / 120 = "0.50", formatted with the default locale. A zero
            // length does not throw here: the clamp makes the position 0 as well, 0f/0 is NaN, and
            // the result is "NaN". If an exception is thrown, playrate stays unset.
            String rate = String.format("%.2f", (float) endPlayPosition / endLength);
            setPlayrate(rate);
        } catch (Exception e) {

        }

        setRemarks2(playReportParameter.getStartTime());
        // remarks4 is overwritten even when the snapshot has no first-listen value, so the "0"
        // default survives only if the method is not called.
        setRemarks4(playReportParameter.getIsFirst());
        setRemarks10(playReportParameter.getIsStartFirstPlay());

        // Only a non-empty change type replaces the "2" default.
        if (!StringUtils.isEmpty(playReportParameter.getChangeType())) {
            setRemarks7(playReportParameter.getChangeType());
        }

        setRemarks8(playReportParameter.getContentObtainType());
        setRemarks9(playReportParameter.getSearchResultContent());
        setPlayid(playReportParameter.getPlayId());

        // remarks6 stays null unless the snapshot names an inner player.
        if (!StringUtils.isEmpty(playReportParameter.getInnerPlayer())) {
            Log.d("report_tag", "是内部播放器");
            setRemarks6(playReportParameter.getInnerPlayer());
        }

        setAi_mz_location(playReportParameter.getRadioType());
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
