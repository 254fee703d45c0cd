/*
 * Describes the play list the player is working through for one radio or album: identity, the
 * loaded PlayItem list, playback and ordering modes, and paging state for loading more items in
 * either direction. Setters are plain assignments with three exceptions. setRadioName drops empty
 * names and strips highlight tags. setNextPage lets nextPage only grow once it has left 1, and
 * setPrePage lets prePage only shrink once it has left 0.
 */
package com.pelvolio.sdk.core.model;

import android.text.TextUtils;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerRadioListItem {
    private long mRadioId;
    private int mTypeId = -1;
    private String mRadioName;
    private String mPicUrl;
    private String mOfflinePicUrl;
    /**
     * "-1" is the unset radio type.
     */
    private String mRadioType = String.valueOf(-1);
    /**
     * Starts as an empty list, but setPlayList stores whatever it gets, including null.
     */
    private List<PlayItem> mPlayList = new ArrayList<PlayItem>();
    private String mClockId = "";

    /**
     * 存储当前播放的item的id
     */
    private long mCurrentPlayAudioId;

    private boolean mIsAllPlaylistDownloaded;

    /**
     * haveNext and havePre are ints that start at 1. nextPage starts at 1 and prePage at 0, and
     * the guarded setters treat those starting values as unset.
     */
    private int haveNext = 1;
    private int nextPage = 1;

    private int currentPage;
    private int count;
    private int sumPage;
    private int pageSize;


    /**
     * 是否请求下一页
     */
    private boolean bGetNextPage = true;

    /**
     * 初始话获取一页数据时专辑的下一条的audioId
     */
    private long audioId;

    private int havePre = 1;
    private int prePage;

    public PlayerRadioListItem() {
    }


    /**
     * 播放列表为自动生成
     */
    public static final int PLAYLIST_GENERATED_MODE_AUTO = 1;

    /**
     * 播放列表为非自动生成
     */
    public static final int PLAYLIST_GENERATED_MODE_NOT_AUTO = 2;

    private int mPlaylistGeneratedMode = PLAYLIST_GENERATED_MODE_NOT_AUTO;

    /**
     * 连续播放，即播完播放列表后会自动播放下一个电台
     */
    public static final int PLAY_MODE_CONTINUE = 1;

    /**
     * 不连续播放，即播完播放列表后不进行任何操作
     */
    public static final int PLAY_MODE_NOT_CONTINUE = 2;

    private int mPlayMode = PLAY_MODE_NOT_CONTINUE;

    /**
     * 依照播放列表的顺序逐个播放
     */
    public static final int ORDER_MODE_POSITIVE = 1;

    /**
     * 按照播放列表相反顺序逐个播放
     */
    public static final int ORDER_MODE_REVERSE = -1;

    private int mOrderMode = ORDER_MODE_POSITIVE;

    /**
     * 当前播放的item是直播，本地单曲等
     */
    public static final int PLAY_ITEM_TYPE_OTHERS = 3;

    private int mPlayItemType = PLAY_ITEM_TYPE_OTHERS;

    /**
     * Values for mPlayRadioType, whose default is NORMAL_RADIO_TYPE.
     */
    public static final int NORMAL_RADIO_TYPE = 0;
    public static final int UPDATE_RADIO_TYPE = 1;
    public static final int LIKE_RADIO_TYPE = 2;
    public static final int SPECIAL_RADIO_TYPE = 3;
    /**
     * true-离线播放 false-在线播放
     */
    private boolean mIsOffline = false;

    /**
     * Index into mPlayList to begin with; nothing here bounds it by the list size.
     */
    private int mStartItemIndex = 0;
    private int hasCopyRight;

    /**
     * 是否是断点页面列表播放
     */
    private boolean isBreakPointRadio;
    /**
     * 当前播放的电台的类型
     */
    private int mPlayRadioType = NORMAL_RADIO_TYPE;

    public void setRadioId(long value) {
        mRadioId = value;
    }

    public long getRadioId() {
        return mRadioId;
    }

    /**
     * Null or empty names are ignored and the previous name is kept. Otherwise every <em> and
     * </em> tag is removed, e.g. "<em>Jazz</em> Night" becomes "Jazz Night", and a name made only
     * of tags is stored as an empty string.
     */
    public void setRadioName(String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        if (value.contains("<em>")) {
            value = value.replace("<em>", "");
        }
        if (value.contains("</em>")) {
            value = value.replace("</em>", "");
        }
        mRadioName = value;
    }

    public String getRadioName() {
        return mRadioName;
    }

    public void setPicUrl(String value) {
        mPicUrl = value;
    }

    public String getPicUrl() {
        return mPicUrl;
    }

    public void setRadioType(String value) {
        mRadioType = value;
    }

    public String getRadioType() {
        return mRadioType;
    }

    public void setPlayList(List<PlayItem> value) {
        mPlayList = value;
    }

    public List<PlayItem> getPlayList() {
        return mPlayList;
    }

    public void setClockId(String value) {
        mClockId = value;
    }

    public String getClockId() {
        return mClockId;
    }

    public void setIsAllPlaylistDownloaded(boolean value) {
        mIsAllPlaylistDownloaded = value;
    }

    public boolean getIsAllPlaylistDownloaded() {
        return mIsAllPlaylistDownloaded;
    }

    public void setPlaylistGeneratedMode(int value) {
        mPlaylistGeneratedMode = value;
    }

    public int getPlaylistGeneratedMode() {
        return mPlaylistGeneratedMode;
    }

    public void setPlayMode(int value) {
        mPlayMode = value;
    }

    public int getPlayMode() {
        return mPlayMode;
    }

    public void setOrderMode(int value) {
        mOrderMode = value;
    }

    public int getOrderMode() {
        return mOrderMode;
    }

    public void setPlayItemType(int value) {
        mPlayItemType = value;
    }

    public int getPlayItemType() {
        return mPlayItemType;
    }

    public void setIsOffline(boolean value) {
        mIsOffline = value;
    }

    public boolean getIsOffline() {
        return mIsOffline;
    }

    public void setStartItemIndex(int value) {
        mStartItemIndex = value;
    }

    public int getStartItemIndex() {
        return mStartItemIndex;
    }


    public int getHasCopyRight() {
        return hasCopyRight;
    }

    public void setHasCopyRight(int hasCopyRight) {
        this.hasCopyRight = hasCopyRight;
    }

    public int getPlayRadioType() {
        return mPlayRadioType;
    }

    public void setPlayRadioType(int _playRadioType) {
        this.mPlayRadioType = _playRadioType;
    }

    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    public void setNextPage(int _nextPage) {
        // Once nextPage has moved off 1, a smaller value is ignored: from 3, setting 2 keeps 3
        // while setting 5 stores 5. While it is still 1, any value is stored, even 0.
        if (this.nextPage != 1) {
            if (this.nextPage > _nextPage) {
                return;
            }
        }
        this.nextPage = _nextPage;
    }

    public int getHavePre() {
        return havePre;
    }

    public void setHavePre(int havePre) {
        this.havePre = havePre;
    }

    public int getPrePage() {
        return prePage;
    }

    public void setPrePage(int _prePage) {
        // Mirror of setNextPage: once prePage is non-zero, a larger value is ignored, so from 4,
        // setting 5 keeps 4 while setting 2 stores 2. While it is 0, any value is stored.
        if (this.prePage != 0) {
            if (this.prePage < _prePage) {
                return;
            }
        }
        this.prePage = _prePage;
    }

    public boolean isGetNextPage() {
        return bGetNextPage;
    }

    public void setGetNextPage(boolean _bGetNextPage) {
        this.bGetNextPage = _bGetNextPage;
    }

    /**
     * audioId is set separately from mCurrentPlayAudioId; neither setter updates the other.
     */
    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    public long getCurrentPlayAudioId() {
        return mCurrentPlayAudioId;
    }

    public void setCurrentPlayAudioId(long _currentPlayAudioId) {
        this.mCurrentPlayAudioId = _currentPlayAudioId;
    }

    public String getOfflinePicUrl() {
        return mOfflinePicUrl;
    }

    public void setOfflinePicUrl(String mOfflinePicUrl) {
        this.mOfflinePicUrl = mOfflinePicUrl;
    }

    public boolean isBreakPointRadio() {
        return isBreakPointRadio;
    }

    public void setIsBreakPointRadio(boolean _isBreakPointRadio) {
        this.isBreakPointRadio = _isBreakPointRadio;
    }

    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int _typeId) {
        this.mTypeId = _typeId;
    }

    /**
     * Page totals are stored as given; nothing derives sumPage from count and pageSize or checks
     * currentPage against it.
     */
    public int getSumPage() {
        return sumPage;
    }

    public void setSumPage(int sumPage) {
        this.sumPage = sumPage;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }
}
