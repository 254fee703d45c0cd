/*
 * End-of-listening event with code 101010. playParameterToEvent fills it from a ListenParameter:
 * it copies ids and position, turns millisecond durations into whole seconds, caps play time at
 * the length, and formats their ratio as playrate. remarks6, 7, 9 and 11 are copied only when
 * non-empty, so the field defaults survive. remarks2, 4, 8 and 10, playid, ai_mz_location and
 * source are copied as they are, even when null.
 */
package com.pelvolio.report.event;

import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.opensdk.log.Logging;
import com.pelvolio.report.param.ListenParameter;

/*
* 结束收听上报事件
*/
public class EndListenReportEvent extends BaseReportEventBean {
    public EndListenReportEvent() {
        super();
        setEventcode("101010");
    }

    private String audioid;
    private String radioid;
    private String albumid;
    /**
     * Not written by playParameterToEvent, so it stays 1 unless a caller sets it.
     */
    private String type = "1";//收听方式
//    1：在线听 2：下载听 3：试听 4：续听 5：疑似离开
    private String position = "1";//收听位置
    private String playtime;//播放时长
    private String playrate;//收听时长百分比：播放时长/音频总时长
    private String length;//音频总时长：单位：秒

    /**
     * 2.从哪里启动应用。1、报站；2、上车控制；3、语音启动
     * 3.如果是IVI 通过“进入化工大厦”进来的，传专辑id
     * 4.播放模式，不传
     * 5.下载 本地专辑id；缓存 本地专辑id
     * 当为导航播放时，应上传方案id,如“{"sceneId":"1892d280afb5473882ab82e43339c78b","mzId":"站名称"}”，“非导航播放，则传其他端playid”
     * 8.点击从首页进入时为”1“，从”我的收藏”进入为”2“
     * 10.如果是进入红心，则传参数： 每6首歌插入一次，插入一首红心歌； 标识此条红心歌为哪首歌的反馈歌。例如：5，10，15（传的是index）
     * 11.进入百山介绍页，传“百山id“
    */
    private String remarks2;//多种标记共用1
    /**
     * The default lasts only until playParameterToEvent, which overwrites it with the parameter's
     * remarks4 even when that is null.
     */
    private String remarks4 = "0";//多种标记共用2  0：非随机 1：随机  添加默认值
    private String remarks6;//多种标记共用3 长音频 行为来源 ，老人模式

    /**
     * Stays 3 unless the parameter's remarks7 is non-empty.
     */
    private String remarks7 = "3";//播放状态 填3：播放中，切换至后台  4:播放中，用户选择退出

    private String remarks8;//电台播放列表id 8：点击播放历史纪录（PlayHistotyActivity）时期对应的电台id  9：本APP其他入口启动 对应相应的电台id，其他值（默认为-1）
    private String remarks9;//播放类型 音频类型 1在线 2离线 备注9传入参数需要根据后台返回的数据

    private String remarks10;//多种标记共用4;播放来源

    private String ai_mz_location;//如果是智能驾舱方案进入的播放页，需要置为1否则不需要上传

    private String source;

    private String remarks11;//车机端播放列表顺序：0 收藏列表，1 精品列表，2 订阅专辑列表，3 推荐专辑列表

    public void playParameterToEvent(ListenParameter parameter) {
        setAlbumid(parameter.getAlbumid());
        setAudioid(parameter.getAudioid());
        // Length is stored in seconds before the cap; for example, 180500 ms becomes 180.
        long length = parameter.getLength() / 1000;
        long playtime = parameter.getPlaytime() / 1000;
        setLength(String.valueOf(length));
        // Caps play time at the length; for example, 200 s against 180 s is reported as 180 s, so
        // playrate stays at or below 1.00 for non-negative values.
        if (playtime > length) {
            playtime = length;
        }
        setPlaytime(String.valueOf(playtime));
        setRadioid(parameter.getRadioid());
        setPosition(parameter.getPosition());

        // Playtime over length to two decimals; for example, 45 / 180 gives 0.25. Float division
        // does not throw, so when both are 0 the string is NaN. The decimal separator follows the
        // default locale.
        try {
            setPlayrate(String.format("%.2f", (float) playtime / (float) length));
        } catch (Exception e) {

        }

        setRemarks2(parameter.getRemarks2());
        setRemarks4(parameter.getRemarks4());
        setRemarks10(parameter.getRemarks10());

        if (!StringUtil.isEmpty(parameter.getRemarks7())) {
            setRemarks7(parameter.getRemarks7());
        }

        // Copied even when null; ListenParameter defaults it to 3.
        setRemarks8(parameter.getRemarks8());

        if (!StringUtil.isEmpty(parameter.getRemarks9())) {
            setRemarks9(parameter.getRemarks9());
        }

        // Inherited from BaseReportEventBean, since this class declares no playid field.
        setPlayid(parameter.getPlayid());

        // The log line depends only on remarks6 being non-empty; playerType is not consulted here.
        if (!StringUtil.isEmpty(parameter.getRemarks6())) {
            Logging.i("report_tag", "是内部播放器");
            setRemarks6(parameter.getRemarks6());
        }
        // The parameter's camel-case aiMzLocation maps to the snake-case field name that Gson
        // writes into the JSON.
        setAi_mz_location(parameter.getAiMzLocation());
        setSource(parameter.getSource());

        if (!StringUtil.isEmpty(parameter.getRemarks11())) {
            setRemarks11(parameter.getRemarks11());
        }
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

    public String getSource() {
        return source;
    }

    public void setSource(String source) {
        this.source = source;
    }

    public String getRemarks11() {
        return remarks11;
    }

    public void setRemarks11(String remarks11) {
        this.remarks11 = remarks11;
    }
}
