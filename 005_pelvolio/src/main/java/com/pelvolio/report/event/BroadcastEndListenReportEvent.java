/*
 * End-of-broadcast-listening event with code 101015. playParameterToEvent copies ids and status
 * from a ListenParameter and turns its millisecond play time into whole seconds, capped at the
 * item length.
 */
package com.pelvolio.report.event;

import com.pelvolio.report.param.ListenParameter;

public class BroadcastEndListenReportEvent extends BaseReportEventBean {
    public BroadcastEndListenReportEvent() {
        super();
        setEventcode("101015");
    }

    private String audioid;
    private String radioid;
    //当前收听状态(code值)：1 直播，2 回放
    private String status;
    private String playtime;//播放时长


    public void playParameterToEvent(ListenParameter parameter) {
        setRadioid(parameter.getRadioid());
        setAudioid(parameter.getAudioid());
        // Integer division truncates to whole seconds. For example, a playtime of 75500 ms with a
        // length of 60000 ms gives 75 and 60, and the cap below reports 60. Unlike the end-listen
        // event, length here only feeds the cap and is not stored.
        long length = parameter.getLength() / 1000;
        long playtime = parameter.getPlaytime() / 1000;
        if (playtime > length) {
            playtime = length;
        }
        setPlaytime(String.valueOf(playtime));
        setStatus(parameter.getStatus());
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

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getPlaytime() {
        return playtime;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

}
