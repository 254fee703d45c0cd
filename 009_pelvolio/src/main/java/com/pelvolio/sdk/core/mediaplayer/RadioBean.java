/*
 * Holds what a caller wants the player to start from: a whole radio or album with an optional
 * loaded page of tracks, or one track identified by audio id. Three static factories build it from
 * an album track, a generic radio entry or an album detail response. Each factory returns null for
 * a null source and otherwise fills only the fields it knows, leaving the rest at their defaults.
 * The other methods are plain accessors, so the object is mutable and no field is validated.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.modle.AudioInfo;
import com.pelvolio.sdk.core.modle.CommonRadioAlbum;
import com.pelvolio.sdk.core.modle.CommonRadioBase;
import com.pelvolio.sdk.core.modle.PlayerRadioListItem;

import java.util.ArrayList;

public class RadioBean {

    /**
     * Values for rbType: NORMAL_TYPE marks a bean built around a radio or album id, AUDIO_TYPE one
     * built around a single track. Of the factories, only transformAlbumAudioInfo sets AUDIO_TYPE.
     */
    public static final int NORMAL_TYPE = 0;

    public static final int AUDIO_TYPE = 1;

    private long radioId;

    /**
     * 0普通typeId,1单曲,2直播流,3专辑
     */
    private String radioType;

    private String radioName;

    private String radioPic;

    private String clockId;

    /**
     * Starts as the positive order constant of PlayerRadioListItem and changes only through
     * setOrderMode, which transformAlbumAudioListInfo calls.
     */
    private int orderMode = PlayerRadioListItem.ORDER_MODE_POSITIVE;

    /**
     * Stays null unless a non-empty list is passed to transformAlbumAudioListInfo or set directly,
     * so readers must handle null.
     */
    private ArrayList<AudioInfo> audioInfos;

    private int position;

    /**
     * 上一页数据
     */
    private int prePageNum = 1;

    /**
     * 下一页数据
     */
    private int nextPageNum = 1;

    /**
     * Set in place of radioId when transformCommonRadio gets a type other than 0 or 3, and always
     * set by transformAlbumAudioInfo; otherwise it stays 0.
     */
    private long audioId;

    private boolean isOffline;

    private AudioInfo curAudioInfo;

    /**
     * 0：普通;1:单曲
     */
    private int rbType = NORMAL_TYPE;

    /**
     * -1 means no type id was supplied; of the factories, only transformCommonRadio copies one in.
     */
    private int typeId= -1;

    private int cId;

    public RadioBean() {
    }

    /**
     * Wraps one track as a single-track bean. The album's id, name and picture describe the radio,
     * the track itself is kept in curAudioInfo, and rbType is AUDIO_TYPE while radioType is "0".
     */
    public static RadioBean transformAlbumAudioInfo(AudioInfo audioInfo) {
        if (audioInfo == null) {
            return null;
        }
        RadioBean bean = new RadioBean();
        bean.setAudioId(audioInfo.getAudioId());
        bean.setRadioId(audioInfo.getAlbumId());
        bean.setRadioName(audioInfo.getAlbumName());
        bean.setRadioPic(audioInfo.getAlbumPic());
        //单曲
        bean.setRadioType("0");
        bean.setRbType(AUDIO_TYPE);
        bean.setCurAudioInfo(audioInfo);
        return bean;


    }

    /**
     * CommonRadioBase转RadioBean
     */
    public static RadioBean transformCommonRadio(CommonRadioBase commonRadioBase) {
        if (commonRadioBase == null) {
            return null;
        }

        RadioBean bean = new RadioBean();
        // The numeric type is compared as text. Types 0 and 3 keep the entry id as radioId. Any
        // other type, e.g. 1, is stored as radioType "0" with the id moved to audioId and radioId
        // left at 0. rbType stays NORMAL_TYPE in both branches.
        String type = String.valueOf(commonRadioBase.getType());
        if ("0".equals(type) || "3".equals(type)) {
            bean.setRadioType(type);
            bean.setRadioId(commonRadioBase.getId());
        } else {
            //单曲
            bean.setRadioType("0");
            bean.setAudioId(commonRadioBase.getId());
        }
        bean.setRadioName(commonRadioBase.getName());
        bean.setTypeId(commonRadioBase.getTypeId());
        bean.setRadioPic(commonRadioBase.getImg());
        return bean;
    }

    /**
     * 专辑详情
     */
    public static RadioBean transformAlbumAudioListInfo(CommonRadioAlbum commonRadioAlbum, int orderMode,
                                                        ArrayList<AudioInfo> audioInfos, int position, int prePageNum, int nextPageNum) {
        // Copies album identity plus the caller's list, position and page numbers unchanged;
        // nothing checks position against the list size.
        if (commonRadioAlbum == null) {
            return null;
        }

        RadioBean bean = new RadioBean();
        bean.setRadioId(commonRadioAlbum.getId());
        bean.setRadioType(String.valueOf(commonRadioAlbum.getType()));
        bean.setRadioName(commonRadioAlbum.getName());
        bean.setRadioPic(commonRadioAlbum.getImg());
        bean.setOrderMode(orderMode);
        // An empty list is treated like null, leaving audioInfos null rather than holding an empty
        // list.
        if (audioInfos != null && audioInfos.size() > 0) {
            bean.setAudioInfos(audioInfos);
        }
        bean.setPosition(position);
        bean.setNextPageNum(nextPageNum);
        bean.setPrePageNum(prePageNum);
        return bean;
    }

    public AudioInfo getCurAudioInfo() {
        return curAudioInfo;
    }

    public void setCurAudioInfo(AudioInfo audioInfo) {
        this.curAudioInfo = audioInfo;
    }

    public boolean isOffline() {
        return isOffline;
    }

    public void setOffline(boolean isOffline) {
        this.isOffline = isOffline;
    }

    public long getRadioId() {
        return radioId;
    }

    public void setRadioId(long _radioId) {
        this.radioId = _radioId;
    }

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public String getRadioType() {
        return radioType;
    }

    public void setRadioType(String _radioType) {
        this.radioType = _radioType;
    }

    public String getRadioName() {
        return radioName;
    }

    public void setRadioName(String _radioName) {
        this.radioName = _radioName;
    }

    public String getRadioPic() {
        return radioPic;
    }

    public void setRadioPic(String _radioPic) {
        this.radioPic = _radioPic;
    }

    public int getOrderMode() {
        return orderMode;
    }

    public void setOrderMode(int _orderMode) {
        this.orderMode = _orderMode;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int _position) {
        this.position = _position;
    }

    public int getNextPageNum() {
        return nextPageNum;
    }

    public void setNextPageNum(int _nextPageNum) {
        this.nextPageNum = _nextPageNum;
    }

    public String getClockId() {
        return clockId;
    }

    public void setClockId(String _clockId) {
        this.clockId = _clockId;
    }

    public ArrayList<AudioInfo> getAudioInfos() {
        return audioInfos;
    }

    public void setAudioInfos(ArrayList<AudioInfo> _audioInfos) {
        this.audioInfos = _audioInfos;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int mTypeId) {
        this.typeId = mTypeId;
    }

    public int getRbType() {
        return rbType;
    }

    public void setRbType(int mRbType) {
        this.rbType = mRbType;
    }

    //粉丝墙id
    public int getcId() {
        return cId;
    }

    public void setcId(int cId) {
        this.cId = cId;
    }

    public int getPrePageNum() {
        return prePageNum;
    }

    public void setPrePageNum(int prePageNum) {
        this.prePageNum = prePageNum;
    }
}
