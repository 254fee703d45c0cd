/*
 * Positive-feedback event with code 300032, carrying audio, radio and album ids plus remarks11 for
 * the feedback song. Unlike the negative-feedback event, it has no position.
 */
package com.pelvolio.report.event;

public class PlusFeedbackReportEvent extends BaseReportEventBean {
    public PlusFeedbackReportEvent() {
        super();
        setEventcode("300032");
    }

    private String audioid;
    private String radioid;
    private String albumid;
    private String remarks11;//反馈歌曲信息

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
}
