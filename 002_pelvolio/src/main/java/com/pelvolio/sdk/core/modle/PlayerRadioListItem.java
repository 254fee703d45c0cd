/*
 * Holds the state of one radio playlist: identity (radio id, name, picture URLs, a type string and
 * a type id), the list of PlayItem entries, the playback rules (generated mode, play mode, order,
 * item type) and paging data from the radio request. Most members are plain getters and setters
 * with no checks. setRadioName cleans the name before storing it. setNextPage and setPrePage only
 * let their page cursors move outward: once set, a smaller next page or a larger previous page is
 * ignored.
 */
package com.pelvolio.sdk.core.modle;

import android.text.TextUtils;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class PlayerRadioListItem {

    private long mRadioId;
    private String mRadioName;
    private String mPicUrl;
    private String mOfflinePicUrl;

    public long getmAudioId() {
        return mAudioId;
    }

    public void setmAudioId(long mAudioId) {
        this.mAudioId = mAudioId;
    }

    private long mAudioId;

    public long getmCurrentPlayAudioId() {
        return mCurrentPlayAudioId;
    }

    public void setmCurrentPlayAudioId(long mCurrentPlayAudioId) {
        this.mCurrentPlayAudioId = mCurrentPlayAudioId;
    }

    /**
     * 当前播放到的audioId
     **/
    private long mCurrentPlayAudioId;

    /**
     * Starts as the string "-1" (String.valueOf(-1)), so an unset type reads as "-1" rather than
     * null.
     */
    private String mRadioType = String.valueOf(-1);
    /**
     * Starts as an empty ArrayList, so getPlayList is non-null until setPlayList replaces it;
     * setPlayList stores whatever reference it is given, null included.
     */
    private List<PlayItem> mPlayList = new ArrayList<PlayItem>();
    /**
     * Empty string, not null, until setClockId is called.
     */
    private String mClockId = "";

    public String getmOfflinePicUrl() {
        return mOfflinePicUrl;
    }

    public void setmOfflinePicUrl(String mOfflinePicUrl) {
        this.mOfflinePicUrl = mOfflinePicUrl;
    }

    /**
     * Defaults to false and is only changed through setIsAllPlaylistDownloaded.
     */
    private boolean mIsAllPlaylistDownloaded;
    /***下面是请求电台时返回数据的字段**/
    private int haveNext = 1;
    /**
     * Paging cursors start at haveNext = 1, nextPage = 1, havePre = 1 and prePage = 0. While
     * nextPage is 1 or prePage is 0, setNextPage and setPrePage accept any replacement.
     */
    private int nextPage = 1;
    private int currentPage;
    private int count;
    private int sumPage;
    private int pageSize;
    private int havePre = 1;
    private int prePage = 0;

    /**
     * 能否发下页的请求
     **/
    private boolean bGetNextPage = true;

    public boolean ismIsBreakPointRadio() {
        return mIsBreakPointRadio;
    }

    public void setmIsBreakPointRadio(boolean mIsBreakPointRadio) {
        this.mIsBreakPointRadio = mIsBreakPointRadio;
    }

    /**
     * 是否是断点电台
     **/
    private boolean mIsBreakPointRadio;

    /**
     * 播放列表为自动恢复类型，在播放当前item(通过itemID获取)结束后，自动播放播放队列中的下一个item，若为最后一个节目，则跳至第一个节目。播放模式由播放列表数据类中的mOrderMode决定
     */
    public static final int PLAYLIST_GENERATED_MODE_AUTO = 1;

    /**
     * 播放列表为非自动恢复类型，在播放当前item(通过itemID获取)导致播放列表中不存在新值时，停止播放
     */
    public static final int PLAYLIST_GENERATED_MODE_NOT_AUTO = 2;

    //playlist的生成方式
    private int mPlaylistGeneratedMode = PLAYLIST_GENERATED_MODE_NOT_AUTO;

    /**
     * 当前播放列表为连续播放，不受正反序影响
     */
    public static final int PLAY_MODE_CONTINUE = 1;

    /**
     * 当前播放列表为非连续播放，例如单曲循环、电台等在变了正反序后不能接着播放
     */
    public static final int PLAY_MODE_NOT_CONTINUE = 2;

    /**
     * Defaults to PLAY_MODE_NOT_CONTINUE; setPlayMode stores any int without checking it against
     * the two constants.
     */
    private int mPlayMode = PLAY_MODE_NOT_CONTINUE;

    /**
     * 此播放列表为正序
     */
    public static final int ORDER_MODE_POSITIVE = 1;

    /**
     * 此播放列表为逆序
     */
    public static final int ORDER_MODE_REVERSE = -1;

    /**
     * ORDER_MODE_POSITIVE is 1 and ORDER_MODE_REVERSE is -1; setOrderMode stores the raw value, so
     * anything else is kept as given.
     */
    private int mOrderMode = ORDER_MODE_POSITIVE;

    // 播放列表中的item类型
    public static final int PLAY_ITEM_TYPE_OTHERS = 3;  //其他类型将播放时间等数据按照String类型来处理
    //播放列表中item的类型
    private int mPlayItemType = PLAY_ITEM_TYPE_OTHERS;

    public int getmPlayRadioType() {
        return mPlayRadioType;
    }

    public void setmPlayRadioType(int mPlayRadioType) {
        this.mPlayRadioType = mPlayRadioType;
    }

    // 正常电台类别
    public static final int NORMAL_RADIO_TYPE = 0;

    // 更新电台类别
    public static final int UPDATE_RADIO_TYPE = 1;

    // 猜你喜欢电台类别
    public static final int LIKE_RADIO_TYPE = 2;

    //特例电台类别(搜索播放)
    public static final int SPECIAL_RADIO_TYPE = 3;

    //播放电台类别
    private int mPlayRadioType = NORMAL_RADIO_TYPE;

    /**
     * Returns mTypeId, which starts at -1 until setTypeId is called; it is separate from the
     * string returned by getRadioType.
     */
    public int getTypeId() {
        return mTypeId;
    }

    public void setTypeId(int mTypeId) {
        this.mTypeId = mTypeId;
    }

    //频道id
    private int mTypeId = -1;

    /**
     * 判定此播放列表是否为离线播放列表
     */
    private boolean mIsOffline = false;

    /**
     * 起始播放节目的index
     */
    private int mStartItemIndex = 0;

    public int getHasCopyRight() {
        return hasCopyRight;
    }

    public void setHasCopyRight(int hasCopyRight) {
        this.hasCopyRight = hasCopyRight;
    }

    /**
     * No initializer, so it reads 0 until setHasCopyRight is called.
     */
    private int hasCopyRight;//是否有独家版权
    public int getHaveNext() {
        return haveNext;
    }

    public void setHaveNext(int haveNext) {
        this.haveNext = haveNext;
    }

    public int getNextPage() {
        return nextPage;
    }

    /**
     * Keeps nextPage from moving backwards: once it holds a value other than 1, a smaller value is
     * ignored. For example, with nextPage at 3, setNextPage(2) leaves 3 and setNextPage(5) stores
     * 5; with nextPage at 1, any value, even 0, is stored.
     */
    public void setNextPage(int nextPage) {
        if (this.nextPage != 1){
            if (this.nextPage > nextPage){
                return;
            }
        }
        this.nextPage = nextPage;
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

    /**
     * Mirror of setNextPage for the previous page: once prePage is not 0, a larger value is
     * ignored. With prePage at 4, setPrePage(5) leaves 4 and setPrePage(2) stores 2; with prePage
     * at 0, any value is stored.
     */
    public void setPrePage(int prePage) {
        if(this.prePage!=0){
            if(this.prePage<prePage){
                return;
            }
        }
        this.prePage = prePage;
    }

    public boolean isbGetNextPage() {
        return bGetNextPage;
    }

    public void setbGetNextPage(boolean bGetNextPage) {
        this.bGetNextPage = bGetNextPage;
    }

    /**
     * 设置当前播放列表电台id。
     *
     * @param radioId 电台id
     */
    public void setRadioId(long radioId) {
        mRadioId = radioId;
    }

    /**
     * 获取当前播放列表的电台id。
     *
     * @return 得到的电台id
     */
    public long getRadioId() {
        return mRadioId;
    }

    /**
     * 设置当前播放列表电台名称。
     *
     * @param radioName 电台名称
     */
    public void setRadioName(String radioName) {
        // Null or empty input returns early, so the previous name stays in place instead of being
        // cleared.
        String name = radioName;
        if (TextUtils.isEmpty(name)) {
            return;
        }
        // Every "<em>" and "</em>" marker is removed, since String.replace replaces all
        // occurrences; for example "Jazz <em>FM</em>" is stored as "Jazz FM". Other tags are left
        // as they are.
        String em = "<em>";
        if (name.contains(em)) {
            name = name.replace(em, "");
        }
        String endEm = "</em>";
        if (name.contains(endEm)) {
            name = name.replace(endEm, "");
        }
        mRadioName = name;
    }

    /**
     * 获取当前播放列表的电台名称。
     *
     * @return 电台的名称
     */
    public String getRadioName() {
        return mRadioName;
    }

    /**
     * 设置当前播放列表电台的图片url。
     *
     * @param url 电台图片的url 地址
     */
    public void setPicUrl(String url) {
        mPicUrl = url;
    }

    /**
     * 获取当前播放列表的电台图片url。
     *
     * @return 得到的电台图片url 地址
     */
    public String getPicUrl() {
        return mPicUrl;
    }

    /**
     * 设置此播放列表对应的type id。
     *
     * @param radioType 此播放列表对应的type id
     */
    public void setRadioType(String radioType) {
        mRadioType = radioType;
    }

    /**
     * 获取此播放列表对应的type id。
     *
     * @return 得到的此播放列表对应的type id
     */
    public String getRadioType() {
        return mRadioType;
    }

    /**
     * 设置播放列表。
     *
     * @param playList 待设置的播放列表
     */
    public void setPlayList(List<PlayItem> playList) {
        mPlayList = playList;
    }

    /**
     * 获取播放列表。
     *
     * @return 得到的播放列表
     */
    public List<PlayItem> getPlayList() {
        // Returns the stored list itself, so changes the caller makes to it show up in this
        // object.
        return mPlayList;
    }

    /**
     * 设置当前播放列表的Clock Id。
     *
     * @param clockId 待设置的Clock Id
     */
    public void setClockId(String clockId) {
        mClockId = clockId;
    }

    /**
     * 获取当前播放列表的Clock Id。
     */
    public String getClockId() {
        return mClockId;
    }

    /**
     * 设置当前电台播放列表是否已经全部下载完毕
     *
     * @param isAllPlaylistDownloaded true 全部下载完毕  false 没有全部下载完毕
     */
    public void setIsAllPlaylistDownloaded(boolean isAllPlaylistDownloaded) {
        mIsAllPlaylistDownloaded = isAllPlaylistDownloaded;
    }

    /**
     * 获取当前电台播放列表是否已经全部下载完毕
     *
     * @return 在下载中 或么下载失败的 都为false  其他状态为true
     */
    public boolean getIsAllPlaylistDownloaded() {
        return mIsAllPlaylistDownloaded;
    }

    /**
     * 设置当前播放列表的模式。
     *
     * @param playlistMode 待设置的播放列表类型 {@link #PLAYLIST_GENERATED_MODE_AUTO}: 播放列表为自动恢复类型，在播放当前item(通过itemID获取)结束后，
     *                     自动播放播放队列中的下一个item，若为最后一个节目，则跳至第一个节目。播放模式由播放列表数据类中的mOrderMode决定
     *                     <p>非{@link #PLAYLIST_GENERATED_MODE_AUTO}: 播放列表为非自动恢复类型，在播放当前item(通过itemID获取)导致播放列表中不存在新值时，停止播放
     */
    public void setPlaylistGeneratedMode(int playlistMode) {
        // Any int is accepted; values other than the two PLAYLIST_GENERATED_MODE constants are
        // stored unchanged.
        mPlaylistGeneratedMode = playlistMode;
    }

    /**
     * 获取当前播放列表的模式，见{@link #setPlaylistGeneratedMode}。
     *
     * @return 得到的playlist mode
     */
    public int getPlaylistGeneratedMode() {
        return mPlaylistGeneratedMode;
    }

    /**
     * 设置当前播放列表的模式。
     *
     * @param playMode 待设置的播放列表模式 {@link #PLAY_MODE_CONTINUE}: 当前播放列表为连续播放，不受正反序影响
     *                 <p>非{@link #PLAY_MODE_CONTINUE}: 当前播放列表为非连续播放，例如单曲循环、电台等在变了正反序后不能接着播放
     */
    public void setPlayMode(int playMode) {
        mPlayMode = playMode;
    }

    /**
     * 获取当前播放列表的模式，可参照设置方法{@link #setPlayMode}。
     *
     * @return 得到的playlist mode
     */
    public int getPlayMode() {
        return mPlayMode;
    }

    /**
     * 设置播放列表的播放顺序。
     *
     * @param orderMode 待设置的播放顺序 {@link #ORDER_MODE_POSITIVE}: 此播放列表为正顺序
     *                  非{@link #ORDER_MODE_POSITIVE}: 此播放列表为逆顺序
     */
    public void setOrderMode(int orderMode) {
        mOrderMode = orderMode;
    }

    /**
     * 获取此播放列表的播放顺序，可参照设置方法{@link #setOrderMode}。
     */
    public int getOrderMode() {
        return mOrderMode;
    }

    /**
     * 设置播放列表中每个item的类型。
     *
     * @param playItemType 待设置的类型，例如{@link #PLAY_ITEM_TYPE_OTHERS}
     */
    public void setPlayItemType(int playItemType) {
        mPlayItemType = playItemType;
    }

    /**
     * 获取当前播放列表中类型，见{@link #setPlayItemType}。
     *
     * @return 得到的playitem类型
     */
    public int getPlayItemType() {
        return mPlayItemType;
    }

    /**
     * 表明此播放列表是否为离线播放列表
     *
     * @param isOffline true 离线播放, false 在线播放
     */
    public void setIsOffline(boolean isOffline) {
        mIsOffline = isOffline;
    }

    /**
     * 获取当前播放列表是否为离线播放列表，此方法估计只能用在播放器层，上层建议不要调用
     * @return  true 离线播放列表, false 在线播放列表
     */
    public boolean getIsOffline() {
        return mIsOffline;
    }

    /**
     * 设置播放列表的item起始播放位置，此方法估计只能用在播放器层，上层建议不要调用
     * @param startItemIndex  启始播放节目的index
     */
    public void setStartItemIndex(int startItemIndex) {
        // The index is stored without checking it against the size of the play list.
        mStartItemIndex = startItemIndex;
    }

    /**
     * 获取播放列表的item起始播放位置，此方法估计只能用在播放器层，上层建议不要调用
     *
     * @return 启始播放节目的index
     */
    public int getStartItemIndex() {
        return mStartItemIndex;
    }

    /**
     * sumPage, pageSize, count and currentPage are plain stored values with no cross-checks; for
     * example, currentPage is not kept within sumPage.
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
