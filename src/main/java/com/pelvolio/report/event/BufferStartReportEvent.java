/*
 * Buffering-started event, code 300030, built on the common fields. It carries the same ids, DNS
 * and play address as the end event, but no duration.
 */
package com.pelvolio.report.event;

/**
 * 播放开始缓冲事件(300030), type 为 "1" 时是拖拽引起的缓冲
 */
public class BufferStartReportEvent extends BaseReportEventBean {

    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * The default "0" means the buffering was not caused by a seek.
     */
    private String type = "0";
    private String remarks1;//DNS
    private String remarks2;//播放地址

    public BufferStartReportEvent() {
        super();
        setEventcode("300030");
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

    public void setRemarks1(String remarks1) {
        this.remarks1 = remarks1;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }
}
