/*
 * Negative-feedback event with code 300033. It adds a position to the ids and feedback song info
 * that PlusFeedbackReportEvent carries.
 */
package com.pelvolio.report.event;

public class MinusFeedbackReportEvent extends BaseReportEventBean {
    public MinusFeedbackReportEvent() {
        super();
        setEventcode("300033");
    }

    /**
     * Values for position; 1 and 2 match the same-named constants in PlayerUiControlReportEvent.
     */
    public static final String POSITION_PLAY_BAR = "1";// "播放条"
    public static final String POSITION_PLAY_FRAGEMNT = "2";//播放fragment

    private String audioid;
    private String radioid;
    private String albumid;
    private String remarks11;//反馈歌曲信息
    /**
     * No default, so it is absent from the JSON unless a caller sets it.
     */
    private String position;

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

    public String getRemarks11() {
        return remarks11;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
