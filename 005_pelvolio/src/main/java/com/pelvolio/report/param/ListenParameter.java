/*
 * Mutable holder for one listening session. The playParameterToEvent methods of
 * EndListenReportEvent and BroadcastEndListenReportEvent read it to build an end event. Those
 * methods divide playtime and length by 1000 to report whole seconds, so both fields hold
 * milliseconds. Neither method reads remarks12 to remarks16, mode, playerType or type. Most fields
 * have a getter and a setter; remarks6 has only a getter.
 */
package com.pelvolio.report.param;

/**
 * 收听参数,用于收听结束时计算收听行为
 */
public class ListenParameter {
    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * 收听类型：1享听专辑列表2试听广播3精选专辑列表4历史收听
     * 5订阅专辑收听 6个人中心历史 7卡拉OK 8收听文件 10疑似离开
     * 11 免费专辑收听 12 付费专辑试听 13 车机切换
     * 14 兜圈车机特有，收听 15 智能推荐流 16主动拉取流
     */
    private String type = "1";

    private String position = "1";// "收听位置   1          2         车机切换（13） 车机链接"
    /**
     * Milliseconds actually played; after conversion to seconds, the end events cap it at length.
     */
    private long playtime;
    /**
     * Total length in milliseconds, 0 by default.
     */
    private long length;
    private String remarks10;
    /**
     * The default 3 reaches EndListenReportEvent.remarks8 unchanged, because that copy has no
     * empty check.
     */
    private String remarks8 = "3";
    private String remarks9;
    private String remarks4 = "0";// "播放模式 0：单曲循环 1：顺序播放 4：随机播放",有默认值
    /**
     * No default; copied straight into EndListenReportEvent.remarks2.
     */
    private String remarks2;
    /**
     * No default; while it is null or empty, the end event keeps its own remarks7 of 3.
     */
    private String remarks7;

    private String playid;
    /**
     * There is no setter, so only a subclass or code in this package can assign it. While it is
     * null or empty, the end event leaves its remarks6 alone.
     */
    protected String remarks6;

    //播放器类型, 1为内部播放器
    private int playerType = 0;
    /**
     * Copied into the end event's ai_mz_location field.
     */
    private String aiMzLocation;

    private String source;
    private String remarks11;
    private String remarks12;
    private String remarks13;
    private String remarks14;
    private String remarks15;
    private String remarks16;
    /**
     * 当前收听状态：1 直播，2 回放
     */
    private String status;
    //每六首歌插入一次的收听模式，默认是1，红心是2
    private int mode = 1;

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

    public long getPlaytime() {
        return playtime;
    }

    public void setPlaytime(long playtime) {
        this.playtime = playtime;
    }

    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public String getRemarks10() {
        return remarks10;
    }

    public void setRemarks10(String remarks10) {
        this.remarks10 = remarks10;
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

    public String getRemarks4() {
        return remarks4;
    }

    public void setRemarks4(String remarks4) {
        this.remarks4 = remarks4;
    }

    public String getRemarks2() {
        return remarks2;
    }

    public void setRemarks2(String remarks2) {
        this.remarks2 = remarks2;
    }

    public String getRemarks7() {
        return remarks7;
    }

    public void setRemarks7(String remarks7) {
        this.remarks7 = remarks7;
    }

    public String getPlayid() {
        return playid;
    }

    public void setPlayid(String playid) {
        this.playid = playid;
    }

    public int getPlayerType() {
        return playerType;
    }

    public void setPlayerType(int playerType) {
        this.playerType = playerType;
    }

    /**
     * True only when playerType is 1; with the default 0 it returns false.
     */
    public boolean isInnerPlayer() {
        return playerType == 1;
    }

    public String getRemarks6() {
        return remarks6;
    }

    public void setAiMzLocation(String ai_mz_location) {
        this.aiMzLocation = ai_mz_location;
    }

    public String getAiMzLocation() {
        return this.aiMzLocation;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getSource() {
        return source;
    }

    public void setRemarks11(String str) {
        this.remarks11 = str;
    }

    public String getRemarks11() {
        return this.remarks11;
    }

    public void setRemarks12(String str) {
        this.remarks12 = str;
    }

    public String getRemarks12() {
        return this.remarks12;
    }

    public void setRemarks13(String str) {
        this.remarks13 = str;
    }

    public String getRemarks13() {
        return this.remarks13;
    }

    public void setRemarks14(String str) {
        this.remarks14 = str;
    }

    public String getRemarks14() {
        return this.remarks14;
    }

    public void setRemarks15(String str) {
        this.remarks15 = str;
    }

    public String getRemarks15() {
        return this.remarks15;
    }

    public void setRemarks16(String str) {
        this.remarks16 = str;
    }

    public String getRemarks16() {
        return this.remarks16;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
    }
}
