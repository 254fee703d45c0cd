/*
 * Start-of-broadcast-listening event with code 101014, carrying audio and radio ids and a
 * listening status.
 */
package com.pelvolio.report.event;

public class BroadcastStartListenReportEvent extends BaseReportEventBean {
    public BroadcastStartListenReportEvent() {
        super();
        setEventcode("101014");
    }

    private String audioid;
    private String radioid;
    //当前收听状态(code值)：1 直播，2 回放
    private String status;

    /**
     * Values for status: STATUS_LIVING means live and STATUS_PLAYBACK means replay.
     */
    public final static String STATUS_LIVING= "1";
    public final static String STATUS_PLAYBACK= "2";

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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
