/*
 * Player control event with code 300006, recording which control was used, how it was triggered,
 * and where.
 */
package com.pelvolio.report.event;

public class PlayerUiControlReportEvent extends BaseReportEventBean {
    public PlayerUiControlReportEvent() {
        super();
        setEventcode("300006");
    }

    /**
     * Values for type.
     */
    public final static String TYPE_SELECT_PAUSE = "1";//暂停
    public final static String TYPE_SELECT_PLAY = "2";//播放
    public final static String TYPE_SELECT_PREVIOUS = "3";//上一首
    public final static String TYPE_SELECT_NEXT = "4";//下一首
    public final static String TYPE_SELECT_PLAY_LIST = "5";//播放列表

    /**
     * Values for controltype. The field comment lists only 1 and 2, but 3 and 4 are defined here
     * as well.
     */
    public final static String CONTROL_TYPE_CLICK = "1";//点击
    public final static String CONTROL_TYPE_VOICE = "2";//语音控制
    public final static String CONTROL_TYPE_HARD_WARE = "3";//硬件控制
    public final static String CONTROL_TYPE_OTHER = "4";//接收外部信号

    /**
     * Values for position.
     */
    public final static String POSITION_PLAY_BAR = "1";// "播放条"
    public final static String POSITION_PLAY_FRAGEMNT = "2";//播放fragment
    public final static String POSITION_WIDGET = "3";//widget 小部件

    /**
     * All three fields start null, so each must be set or it is left out of the JSON.
     */
    private String type;        //【备注1】点击区域
    private String controltype;//【备注2】 点击类型(1：点击；2 语音控制)



    private String position;//【备注3】位置信息


    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getControltype() {
        return controltype;
    }

    public void setControltype(String controltype) {
        this.controltype = controltype;
    }

    public String getPosition() {
        return position;
    }

    public void setPosition(String position) {
        this.position = position;
    }
}
