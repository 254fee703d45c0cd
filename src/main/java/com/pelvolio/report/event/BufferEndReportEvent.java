/*
 * Buffering-finished event, code 300022, built on the common fields. The caller sets the ids, the
 * buffering time in seconds as text, and type "1" when a seek caused the wait; otherwise type
 * stays "0".
 */
package com.pelvolio.report.event;

/**
 * 播放缓冲结束事件(300022), playtime 为缓冲用了多少秒, type 为 "1" 时是拖拽引起的缓冲
 */
public class BufferEndReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String albumid;
    private String type = "0";
    private String playtime;
    private String remarks1;//DNS
    private String remarks2;//播放地址

    public BufferEndReportEvent() {
        super();
        // The code is set after super(), so every caller setter runs on a bean that already
        // carries it.
        setEventcode("300022");
    }

    public void setAudioid(String audioid) {
        this.audioid = audioid;
    }

    public void setRadioid(String radioid) {
        this.radioid = radioid;
    }

    public void setAlbumid(String albumid) {
        this.albumid = albumid;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setPlaytime(String playtime) {
        this.playtime = playtime;
    }

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }
}
