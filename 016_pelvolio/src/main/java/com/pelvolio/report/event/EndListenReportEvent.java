/*
 * Builds the end-of-listening report event from a PlayReportParameter snapshot.
 * playParameterToEvent copies the ids, divides length and play position by 1000, caps the play
 * time at the length and derives a two-decimal play rate. All fields are strings, and several
 * start with defaults that hold unless the snapshot overrides them.
 */
package com.pelvolio.report.event;

import static com.pelvolio.report.util.ReportConstants.EVENT_ID_LISTEN_END;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.model.PlayReportParameter;

public class EndListenReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * Default "1"; playParameterToEvent never changes it.
     */
    private String type = "1";
    /**
     * Default "1", but playParameterToEvent always overwrites it with the snapshot's position,
     * even when that is null.
     */
    private String position = "1";
    private String playtime;
    private String playrate;
    private String length;
    private String remarks2;
    /**
     * Default "0", but playParameterToEvent always overwrites it with the snapshot's isFirst,
     * which PlayReportManager sets to FIRST_LISTEN on a first listen.
     */
    private String remarks4 = "0";
    private String remarks6;
    /**
     * Default "2" stays unless the snapshot carries a non-empty changeType.
     */
    private String remarks7 = "2";
    private String remarks8;
    private String remarks9;

    /**
     * The event code is fixed at construction, so every instance reports as EVENT_ID_LISTEN_END.
     */
    public EndListenReportEvent() {
        setEventcode(EVENT_ID_LISTEN_END);
    }

    public void playParameterToEvent(PlayReportParameter playReportParameter) {
        setAlbumid(playReportParameter.getAlbumid());
        setAudioid(playReportParameter.getAudioid());

        // Integer division truncates: a totalLength of 180500 gives 180, and a playPosition of
        // 95900 gives 95.
        long countTime = playReportParameter.getTotalLength() / 1000;
        long playTime = playReportParameter.getPlayPosition() / 1000;

        setLength(String.valueOf(countTime));
        // 播放时长不超过总时长
        if (playTime > countTime) {
            // For example, a position of 200 against a length of 180 is reported as 180.
            playTime = countTime;
        }
        setPlaytime(String.valueOf(playTime));
        setRadioid(playReportParameter.getRadioid());
        setPosition(playReportParameter.getPosition());
        try {
            // With 95 of 180 the rate is 0.5277..., which is formatted as "0.53". A capped play
            // time gives "1.00". If formatting throws, playrate stays unset.
            setPlayrate(String.format("%.2f", (float)(playTime) / countTime));
        } catch (Exception e) {
        }
        // This is the start time string that PlayReportManager stamps when the track is set.
        setRemarks2(playReportParameter.getStartTime());
        setRemarks4(playReportParameter.getIsFirst());
        setRemarks6(playReportParameter.getIsStartFirstPlay());
        if (!StringUtils.isEmpty(playReportParameter.getChangeType())) {
            setRemarks7(playReportParameter.getChangeType());
        }
        setRemarks8(playReportParameter.getContentObtainType());
        setRemarks9(playReportParameter.getSearchResultContent());
        // Uses the inherited setter to carry the id made in PlayReportManager.makePlayId, if one
        // was made for this track.
        setPlayid(playReportParameter.getPlayId());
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
}
