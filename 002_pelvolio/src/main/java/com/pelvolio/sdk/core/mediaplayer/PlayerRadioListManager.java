/*
 * Keeps one shared list of radios or albums, tracks which one is current, and turns the current
 * one into a playlist held by PlayerListManager. Radios enter through addRadio or
 * appendSmartRadioDataToRadioList, and setCurPosition picks one and calls recreatePlaylist.
 * recreatePlaylist clears the player list and then either reuses the radio's stored items or
 * requests items from AudioDao, turning each AudioInfo into a PlayItem. fetchMorePlaylist then
 * loads later PGC items or further album pages in the direction the radio asks for. Response
 * callbacks look up the current radio again when they run, so they change whichever radio is
 * current at that moment, and OnPlayingRadioChangedListener instances receive the live list and
 * index.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.android.volley.Request;
import com.pelvolio.sdk.core.dao.AlbumDao;
import com.pelvolio.sdk.core.dao.AudioDao;
import com.pelvolio.sdk.core.modle.AlbumAudioListData;
import com.pelvolio.sdk.core.modle.AudioInfo;
import com.pelvolio.sdk.core.modle.CommonRadioBase;
import com.pelvolio.sdk.core.modle.PlayerRadioListItem;
import com.pelvolio.sdk.core.util.UrlUtil;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 管理电台(或专辑等)列表的类
 */
public class PlayerRadioListManager {

    /**
     * Passed as the tag of every AudioDao and AlbumDao this class creates.
     */
    public static final String TAG = PlayerRadioListManager.class.getSimpleName();
    /**
     * Ordered radios, indexed by mCurPosition; getRadioList and the change listeners receive this
     * same list object, not a copy.
     */
    private ArrayList<PlayerRadioListItem> mRadioList;
    /**
     * Plain list of observers: adding one listener twice means it is notified twice.
     */
    private ArrayList<OnPlayingRadioChangedListener> mOnPlayingRadioChangedListeners;
    /**
     * Defaults to 0 and is never range-checked when set; getCurRadioItem copes with an index
     * outside the list.
     */
    private int mCurPosition; //当前电台列表下标
    /**
     * Emptied together with the radio list in clearRadioList, and on its own by clearHashMapData.
     */
    private HashMap<Long, PlayerRadioListItem> mHashData;

    /**
     * Private, so the holder class below creates the only instance.
     */
    private PlayerRadioListManager() {
        mRadioList = new ArrayList<PlayerRadioListItem>();
        mOnPlayingRadioChangedListeners = new ArrayList<OnPlayingRadioChangedListener>();
        mHashData = new HashMap<Long, PlayerRadioListItem>();

    }

    /**
     * 单例
     *
     * @return
     */
    public static PlayerRadioListManager getInstance() {
        // The holder class is initialized on its first use, and class initialization runs once, so
        // every caller gets the same instance and it is built only when first asked for.
        return PLAYER_RADIO_LIST_MANAGER_CLASS.PLAYER_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * 根据播放项找出对应的电台下标
     *
     * @param curPlayItem
     */
    void resetRadioIndex(PlayItem curPlayItem) {
        // A null item means the playback does not come from a radio, so the index is left
        // unchanged.
        if (null == curPlayItem) { //不是来自电台的播放
            return;
        }
        int radioCount = mRadioList.size();
        // Linear scan that stops at the first radio whose play list contains the item (by
        // PlayItem.equals). Example: radios A (empty list) and B ([x, y]) with current item y give
        // index 1. If no radio holds the item, mCurPosition keeps its old value.
        for (int i = 0; i < radioCount; i++) {
            PlayerRadioListItem item = mRadioList.get(i);
            List<PlayItem> playItems = item.getPlayList();
            // Radios without items are skipped, so a null play list never reaches contains.
            if (null == playItems || playItems.size() == 0) {
                continue;
            }
            if (playItems.contains(curPlayItem)) {
                mCurPosition = i;
                return;
            }
        }
    }

    /**
     * 向电台列表添加一个电台的数据
     *
     * @param radioData
     */
    void addRadio(PlayerRadioListItem radioData) {
        // Listeners are told at once, with the index unchanged. Example: on an empty list with
        // mCurPosition 0, the added radio becomes the current one.
        mRadioList.add(radioData);
        notifyPlayingRadioChanged();
    }

    /**
     * 清空电台列表
     */
    void clearRadioList() {
        // mCurPosition is not reset here, so after clearing, getCurRadioItem returns null until
        // radios are added again.
        if (this.mRadioList.size() > 0) {
            this.mRadioList.clear();
        }
        if (mHashData.size() > 0) {
            mHashData.clear();
        }
    }

    /**
     * 获取当前电台的数据
     *
     * @return PlayerRadioListItem
     */
    public PlayerRadioListItem getCurRadioItem() {
        // An index outside the list falls back to the last radio instead of null. Example: with 3
        // radios, mCurPosition 5 or -1 both return index 2. Only an empty list gives null.
        int radioCount = mRadioList.size();
        if (this.mCurPosition >= 0 && this.mCurPosition < radioCount) {
            return this.mRadioList.get(mCurPosition);
        } else if (radioCount > 0) {
            return mRadioList.get(radioCount - 1);
        } else {
            return null;
        }
    }

    /**
     * 获取当前电台数据在电台列表当中的下标
     *
     * @return int
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 获取具体某个位置的电台信息
     *
     * @param position
     * @return PlayerRadioListItem
     */
    public PlayerRadioListItem getRadioItem(int position) {
        // Returns null rather than throwing. Example: with 3 radios, position 3 or -1 gives null.
        if (mRadioList.size() == 0 || position < 0 || position > mRadioList.size() - 1) {
            return null;
        }
        return mRadioList.get(position);
    }


    /**
     * 设置当前电台的位置
     *
     * @param radioPosition
     * @param onPlaylistReadyListener
     */
    void setCurPosition(int radioPosition, final OnPlaylistInfoListener onPlaylistReadyListener) {
        // The index must be set before recreatePlaylist, because that method reads the radio
        // through getCurRadioItem. Listeners are notified right away, before any requested
        // playlist arrives. An out-of-range position is accepted and resolves to the last radio.
        mCurPosition = radioPosition;
        recreatePlaylist(onPlaylistReadyListener);
        notifyPlayingRadioChanged();
    }

    /**
     * 获取单个音频的信息
     *
     * @param audioId           音频id
     * @param jsonResultCallback 音频的数据，然后进行处理的接口
     */
    void fetchAudioInfo(long audioId,final JsonResultCallback jsonResultCallback) {
        // A new DAO for each call, at Volley's IMMEDIATE priority. The result goes only to the
        // given callback, and nothing is stored here.
        AudioDao audioDao = new AudioDao(TAG);
        audioDao.setPriority(Request.Priority.IMMEDIATE);
        audioDao.getAudioInfo(audioId, jsonResultCallback);
    }

    /**
     * 获取pgc的信息
     *
     * @param pgc           pgc id
     * @param jsonResultCallback pgc的数据，然后进行处理的接口
     */
    void fetchPgcInfo(long pgc,final JsonResultCallback jsonResultCallback) {
        // Same pattern as fetchAudioInfo, but with an AlbumDao asking for PGC data.
        AlbumDao albumDao = new AlbumDao(TAG);
        albumDao.setPriority(Request.Priority.IMMEDIATE);
        albumDao.getPgcInfo(pgc, jsonResultCallback);
    }

    //专辑信息
    void fetchAlbumInfo(String albumId,final JsonResultCallback jsonResultCallback) {
        // Same pattern again, with a string album id.
        AlbumDao albumDao = new AlbumDao(TAG);
        albumDao.setPriority(Request.Priority.IMMEDIATE);
        albumDao.getAlbumInfo(albumId, jsonResultCallback);
    }

    /**
     * 将智能电台的数据添加到电台列表当中
     *
     * @param smartBean
     */
    void appendSmartRadioDataToRadioList(CommonRadioBase smartBean) {
        // The numeric type is stored as a string, so type 3 becomes "3" and matches the PGC branch
        // of recreatePlaylist. The image URL is built by UrlUtil with the "/550_550" argument, and
        // the play mode is fixed at 1. Unlike addRadio, this does not notify listeners.
        PlayerRadioListItem radioListItem = new PlayerRadioListItem();
        radioListItem.setRadioType(String.valueOf(smartBean.getType()));
        radioListItem.setRadioId(smartBean.getId());
        radioListItem.setPicUrl(UrlUtil.getCustomPicUrl("/550_550", smartBean.getImg()));
        radioListItem.setRadioName(smartBean.getName());
        radioListItem.setPlayMode(1);
        radioListItem.setTypeId(smartBean.getTypeId());
        this.mRadioList.add(radioListItem);
    }


    /**
     * 重新获取播放列表
     *
     * @param onPlaylistReadyListener
     */
    void recreatePlaylist(final OnPlaylistInfoListener onPlaylistReadyListener) {
        // 清空音频播放列表 (在获取数据之前就应清楚播放列表)
        PlayerListManager.getInstance().clearPlayList();
        // With no radio at all, the error is -1, and the player list stays empty because it was
        // cleared above.
        if (null == getCurRadioItem()) {
            if (null != onPlaylistReadyListener) {
                onPlaylistReadyListener.onPlaylistError(-1);
            }
            return;
        }

        final PlayerRadioListItem playerRadioListItem = getCurRadioItem();

        // The current radio's play list must not be null here, since size() is called on it
        // directly.
        List<PlayItem> tempPlayItemList = playerRadioListItem.getPlayList();
        int tempPlayItemListSize = tempPlayItemList.size();
        // Only the first stored item decides the data source. An empty list gives a null item, and
        // so dataSrc 0.
        final PlayItem tempPlayItem = tempPlayItemListSize > 0 ? tempPlayItemList.get(0) : null;

        // Captured for the album callback below, which copies tempPlayItem's saved position when
        // dataSrc is 1. tempPlayItem cannot be null there, because a null item leaves dataSrc at
        // 0.
        final int dataSrc = null != tempPlayItem ? tempPlayItem.getDataSrc() : 0;

        // 如果是本地播放
        if (tempPlayItemListSize > 0 && dataSrc == 1
                && !playerRadioListItem.ismIsBreakPointRadio()) {
            // 如果是本地音频,播放以前的音频列表
            PlayerListManager.getInstance().addPlaylist(tempPlayItemList);
            // The start index is pushed to PlayerListManager only when a listener is given.
            // Without one, the items are added but the index is left as it was.
            if (null != onPlaylistReadyListener) {
                PlayerListManager.getInstance().setCurPlayItemIndex(playerRadioListItem.getStartItemIndex());
                onPlaylistReadyListener.onPlaylistReady(tempPlayItemList, playerRadioListItem.getStartItemIndex());
            }
        } else {
            // Only types "3" and "0" send a request. For any other type nothing is fetched and the
            // listener is never called.
            String radioType = playerRadioListItem.getRadioType();
            //PGC的数据模式
            if ("3".equals(radioType)) {
                // A missing clock id is sent as an empty string.
                String clockId = playerRadioListItem.getClockId();
                AudioDao audioDao = new AudioDao(TAG);
                audioDao.getPGCPlaylist(playerRadioListItem.getRadioId(),
                        clockId == null ? "" : clockId, new JsonResultCallback() {
                            @Override
                            public void onResult(Object resultData) {
                                // The response arrives as Object. Only an ArrayList counts as
                                // data, and anything else is handled as an exhausted list.
                                if (resultData instanceof ArrayList) {
                                    ArrayList<AudioInfo> audioInfoList = (ArrayList<AudioInfo>) resultData;
                                    // Looked up again because the current radio may have changed
                                    // while the request was running.
                                    final PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                    // An empty response marks the radio as fully downloaded, so
                                    // fetchMorePlaylist will not ask again, and then reports -1.
                                    if (audioInfoList.size() == 0) { // 再次访问PGC没有数据则置标志位
                                        if (null != playerRadioListItem) {
                                            playerRadioListItem.setIsAllPlaylistDownloaded(true);
                                        }
                                        if (null != onPlaylistReadyListener) {
                                            onPlaylistReadyListener.onPlaylistError(-1);
                                        }
                                        return;
                                    }
                                    AudioInfo tempAudioInfo = audioInfoList.get(0);
                                    // If the first returned audio is already in the player list,
                                    // the response counts as a repeat. Example: audio id 42 is
                                    // already held by PlayerListManager, so the radio is marked
                                    // fully downloaded and the error is -1.
                                    if (null != tempAudioInfo && PlayerListManager.getInstance().getPlayItemByAudioId(
                                            tempAudioInfo.getAudioId()) != null) {
                                        if (null != playerRadioListItem) {
                                            playerRadioListItem.setIsAllPlaylistDownloaded(true);
                                        }
                                        if (null != onPlaylistReadyListener) {
                                            onPlaylistReadyListener.onPlaylistError(-1);
                                        }
                                        return;
                                    }
                                    // 设置该PGC电台的播放列表
                                    List<PlayItem> playItems = createPlaylist(audioInfoList);
                                    // The first item's clock id is stored on the radio so that the
                                    // next fetchMorePlaylist request continues from it.
                                    AudioInfo audioInfo = audioInfoList.get(0);
                                    if (null != audioInfo && null != playerRadioListItem) {
                                        playerRadioListItem.setPlayList(playItems);
                                        playerRadioListItem.setClockId(audioInfo.getClockId());
                                    }

                                    // The items are added to the player list even if the current
                                    // radio has become null, and playback starts at index 0.
                                    PlayerListManager.getInstance().addPlaylist(playItems);
                                    if (null != onPlaylistReadyListener) {
                                        onPlaylistReadyListener.onPlaylistReady(playItems, 0);
                                    }
                                } else {
                                    // A result that is not a list is handled the same way as an
                                    // empty one.
                                    final PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                    if (null != playerRadioListItem) {
                                        playerRadioListItem.setIsAllPlaylistDownloaded(true);
                                    }
                                    if (null != onPlaylistReadyListener) {
                                        onPlaylistReadyListener.onPlaylistError(-1);
                                    }
                                    return;
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                // The network error code is passed through unchanged, and the
                                // downloaded flag is left alone, so a later call can try again.
                                if (null != onPlaylistReadyListener) {
                                    onPlaylistReadyListener.onPlaylistError(errorCode);
                                }
                                return;
                            }

                        });
            } else if ("0".equals(radioType)) { //专辑的数据模式
                // 专辑需要判断下一页是否是可获取状态
                boolean isbGetNextPage = playerRadioListItem.isbGetNextPage(); //是否获得下一页的数据

                // The direction flag decides which page is wanted, and the request is refused when
                // that direction is not open (flag value 1). Example: isbGetNextPage true and
                // haveNext 0 gives error -1 without any request.
                if (isbGetNextPage && playerRadioListItem.getHaveNext() != 1) {
                    if (null != onPlaylistReadyListener) {
                        onPlaylistReadyListener.onPlaylistError(-1);
                    }
                    return;
                }
                if (!isbGetNextPage && playerRadioListItem.getHavePre() != 1) {
                    if (null != onPlaylistReadyListener) {
                        onPlaylistReadyListener.onPlaylistError(-1);
                    }
                    return;
                }

                // Both page numbers are read, but only the one for the chosen direction is sent.
                int nextPage = playerRadioListItem.getNextPage();
                int prePage = playerRadioListItem.getPrePage();
                int pageIndex = isbGetNextPage ? nextPage : prePage;
                final boolean isAudioDemand;
                // The requested audio id is used once: it is read and then cleared, so only this
                // request asks for that audio. Example: audioId 1234 sends page 0 with id 1234,
                // while audioId 0 with next page 3 sends page 3 with id 0.
                long audioId = playerRadioListItem.getmAudioId();
                playerRadioListItem.setmAudioId(0);
                if (audioId > 0) {
                    isAudioDemand = true;
                } else {
                    isAudioDemand = false;
                }
                AudioDao audioDao = new AudioDao(TAG);
                // Arguments in order: radio id, order mode, the literal 20, page index, then audio
                // id.
                audioDao.getAlbumPlaylist(playerRadioListItem.getRadioId(), playerRadioListItem.getOrderMode(),
                        20, isAudioDemand ? 0 : pageIndex, isAudioDemand ? audioId : 0,
                        new JsonResultCallback() {
                            @Override
                            public void onResult(Object resultData) {
                                if (resultData instanceof AlbumAudioListData) {
                                    // manageAlbumPlayList updates the paging flags and pushes the
                                    // items into PlayerListManager before the listener is told.
                                    manageAlbumPlayList((AlbumAudioListData)resultData, isAudioDemand);
                                    final PlayerRadioListItem curRadioItem = getCurRadioItem();
                                    // Without a listener the result has already been applied, so
                                    // there is nothing left to do.
                                    if (null == onPlaylistReadyListener || curRadioItem == null) {
                                        return;
                                    }
                                    List<PlayItem> albumPlaylist = curRadioItem.getPlayList();
                                    // A page with no items is reported as error -1.
                                    if(albumPlaylist==null||albumPlaylist.size()==0){
                                        onPlaylistReadyListener.onPlaylistError(-1);
                                        return;
                                    }
                                    // Index 0 is used when this is not an audio request or when
                                    // the requested audio is not in the page.
                                    int curIndex = 0;
                                    if (isAudioDemand) {
                                        if (albumPlaylist.size() > 0) {
                                            PlayItem item = albumPlaylist.get(0);
                                            // A radio id of 0 is filled in from the first item's
                                            // album id. This updates the radio captured when the
                                            // request was made, not the one looked up in this
                                            // callback.
                                            if (playerRadioListItem.getRadioId() == 0) {
                                                playerRadioListItem.setRadioId(item.getAlbumId());
                                            }
                                        }
                                        int playListSize = albumPlaylist.size();
                                        // Looks for the requested audio id. The first match sets
                                        // the player index, and for dataSrc 1 it also takes over
                                        // the saved position of the earlier first item.
                                        for (int i = 0; i < playListSize; i++) {
                                            PlayItem item = albumPlaylist.get(i);
                                            if (item != null && item.getAudioId() == audioId) {
                                                curIndex = albumPlaylist.indexOf(item);
                                                if (dataSrc == 1) {
                                                    item.setPosition(tempPlayItem.getPosition());
                                                }
                                                PlayerListManager.getInstance().setCurPlayItemIndex(curIndex);
                                                break;
                                            }
                                        }
                                    }
                                    // Called for every non-empty page, with curIndex 0 unless the
                                    // requested audio was found.
                                    onPlaylistReadyListener.onPlaylistReady(albumPlaylist, curIndex);
                                } else {
                                    if (null != onPlaylistReadyListener) {
                                        onPlaylistReadyListener.onPlaylistError(-1);
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                if (null != onPlaylistReadyListener) {
                                    onPlaylistReadyListener.onPlaylistError(errorCode);
                                }
                                return;
                            }

                        });
            }
        }
    }

    //解析专辑数据并创建播放列表
    private void manageAlbumPlayList(AlbumAudioListData albumAudioListData, boolean isAudioDemand) {
        // Acts on whichever radio is current when the response arrives.
        final PlayerRadioListItem playerRadioListItem = getCurRadioItem();

        if (null == playerRadioListItem) {
            return;
        }

        int havePre = albumAudioListData.getHavePre();
        int haveNext = albumAudioListData.getHaveNext();

        // A direction stays open only if it was open (1) before and the response says so; once it
        // is 0 it stays 0. Example: before havePre 1 and haveNext 0, a response with havePre 1,
        // prePage 2 and haveNext 1 gives havePre 1, prePage 2, haveNext 0, and nextPage is not
        // updated.
        int PlayerRadioHavePre = playerRadioListItem.getHavePre();
        int PlayerRadioHaveNext = playerRadioListItem.getHaveNext();
        if (PlayerRadioHavePre == 1) {
            playerRadioListItem.setHavePre(havePre);
            playerRadioListItem.setPrePage(albumAudioListData.getPrePage());
        } else {
            playerRadioListItem.setHavePre(0);
        }
        if (PlayerRadioHaveNext == 1) {
            playerRadioListItem.setHaveNext(haveNext);
            playerRadioListItem.setNextPage(albumAudioListData.getNextPage());
        } else {
            playerRadioListItem.setHaveNext(0);
        }
        // The radio counts as fully downloaded when neither direction is 1, which makes
        // fetchMorePlaylist stop at once.
        if (playerRadioListItem.getHavePre() != 1 && playerRadioListItem.getHaveNext() != 1) {
            playerRadioListItem.setIsAllPlaylistDownloaded(true);
        } else {
            playerRadioListItem.setIsAllPlaylistDownloaded(false);
        }
        // The radio's own play list is set to this page only. The whole list builds up in
        // PlayerListManager instead, where this page goes at the end when reading forward and at
        // the front when reading backward.
        List<PlayItem> albumPlaylist = createPlaylist(albumAudioListData.getDataList());
        playerRadioListItem.setPlayList(albumPlaylist);
        boolean isGetNext = playerRadioListItem.isbGetNextPage();
        PlayerListManager playerListManager = PlayerListManager.getInstance();
        if (isGetNext) {
            playerListManager.addPlaylist(albumPlaylist);
        } else {
            playerListManager.addPlaylistToHeader(albumPlaylist);
        }

    }

    /**
     * 获取更过的播放列表
     *
     * @param listener
     * @param autoplay   是否为播放完成后自动获取
     * @param isPlayList 是否只是获取数据
     */
    void fetchMorePlaylist(final OnPlayItemInfoListener listener, final boolean autoplay, final boolean isPlayList) {

        // Returns quietly, without calling the listener, when there is no radio.
        final PlayerRadioListItem playerRadioListItem = getCurRadioItem();

        if (null == playerRadioListItem) {
            return;
        }

        // 如果本电台下的播放列表都已经下载完毕，则不再重复请求
        if (playerRadioListItem.getIsAllPlaylistDownloaded()) {
            // Once everything is downloaded, the listener hears onPlayItemUnavailable and no
            // request is sent.
            if (null != listener) {
                listener.onPlayItemUnavailable();
            }
            return;
        }

        String radioType = playerRadioListItem.getRadioType();
        // PGC continues from the clock id saved by the previous PGC response.
        if ("3".equals(radioType)) {
            AudioDao audioDao = new AudioDao(TAG);
            audioDao.getPGCPlaylist(playerRadioListItem.getRadioId(),
                    playerRadioListItem.getClockId(), new JsonResultCallback() {
                        @Override
                        public void onResult(Object resultData) {
                            // Empty, repeated or non-list results follow the same rules as in
                            // recreatePlaylist, but they report through onPlayItemUnavailable.
                            if (resultData instanceof ArrayList) {
                                ArrayList<AudioInfo> audioInfoList = (ArrayList<AudioInfo>) resultData;

                                if (audioInfoList.size() == 0) { // 再次访问PGC没有数据则置标志位
                                    final PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                    if (null != playerRadioListItem) {
                                        playerRadioListItem.setIsAllPlaylistDownloaded(true);
                                    }
                                    if (null != listener) {
                                        listener.onPlayItemUnavailable();
                                    }
                                    return;
                                }
                                AudioInfo tempAudioInfo = audioInfoList.get(0);
                                if (null != tempAudioInfo && PlayerListManager.getInstance().getPlayItemByAudioId(
                                        tempAudioInfo.getAudioId()) != null) {
                                    final PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                    if (null != playerRadioListItem) {
                                        playerRadioListItem.setIsAllPlaylistDownloaded(true);
                                    }
                                    if (null != listener) {
                                        listener.onPlayItemUnavailable();
                                    }
                                    return;
                                }
                                // 设置该PGC电台的播放列表
                                final PlayerRadioListItem radioCurRadioItem = getCurRadioItem();
                                // The clock id is saved before the items are added, so a following
                                // call continues after this batch.
                                if (null != radioCurRadioItem) {
                                    radioCurRadioItem.setClockId(audioInfoList.get(0).getClockId());
                                }
                                List<PlayItem> playItems = createPlaylist(audioInfoList);
                                // The items are always added to the player list. isPlayList then
                                // decides whether the listener gets the new items or
                                // PlayerListManager moves forward with autoplay.
                                PlayerListManager.getInstance().addPlaylist(playItems);
                                //只获取数据时回调播放列表，否则切换到下一个音频
                                if (null != listener) {
                                    if (isPlayList) {
                                        listener.onPlayItemReady(playItems);
                                    } else {
                                        PlayerListManager.getInstance().increaseIndex(
                                                listener, autoplay, true);
                                    }
                                }
                            } else {
                                // A result that is not a list notifies the listener first and then
                                // marks the radio fully downloaded.
                                if (null != listener) {
                                    listener.onPlayItemUnavailable();
                                }

                                final PlayerRadioListItem playerRadioListItem = getCurRadioItem();
                                if (null != playerRadioListItem) {
                                    playerRadioListItem.setIsAllPlaylistDownloaded(true);
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            // A network error leaves the downloaded flag unchanged, so a later
                            // call can retry.
                            if (null == listener) {
                                return;
                            }
                            listener.onPlayItemUnavailable();
                        }

                    });
        } else if ("0".equals(radioType)) {

            // 专辑需要判断下一页是否是可获取状态
            boolean isbGetNextPage = playerRadioListItem.isbGetNextPage();
            int nextPage = playerRadioListItem.getNextPage();
            int prePage = playerRadioListItem.getPrePage();
            // Stricter than recreatePlaylist, because the page number must also be usable.
            // Example: haveNext 1 with nextPage 0 reports unavailable without a request.
            if (isbGetNextPage && (playerRadioListItem.getHaveNext() != 1 || nextPage < 1)) {
                if (null != listener) {
                    listener.onPlayItemUnavailable();
                }
                return;
            }

            // For the previous direction, only a prePage of exactly 0 is refused.
            if (!isbGetNextPage && (playerRadioListItem.getHavePre() != 1 || prePage == 0)) {
                if (null != listener) {
                    listener.onPlayItemUnavailable();
                }
                return;
            }

            int pageIndex = isbGetNextPage ? nextPage : prePage;
            final boolean isAudioDemand;
            // Unlike in recreatePlaylist, the requested audio id is read but not cleared here.
            long audioId = playerRadioListItem.getmAudioId();
            if (audioId > 0) {
                isAudioDemand = true;
            } else {
                isAudioDemand = false;
            }
            AudioDao audioDao = new AudioDao(TAG);
            audioDao.getAlbumPlaylist(playerRadioListItem.getRadioId(), playerRadioListItem.getOrderMode(), 20,
                    isAudioDemand ? 0 : pageIndex, isAudioDemand ? audioId : 0, new JsonResultCallback() {
                        @Override
                        public void onResult(Object resultData) {
                            if (resultData instanceof AlbumAudioListData) {
                                // After the paging merge, isPlayList hands the current radio's
                                // play list, which is this page only, to the listener. Otherwise
                                // the player index moves in the direction the radio is set to.
                                manageAlbumPlayList((AlbumAudioListData) resultData, isAudioDemand);
                                if (null != listener) {
                                    if (isPlayList) {
                                        final PlayerRadioListItem tempPlayerRadioListItem = getCurRadioItem();
                                        if (null != tempPlayerRadioListItem) {
                                            listener.onPlayItemReady(tempPlayerRadioListItem.getPlayList());
                                        }
                                    } else {
                                        // The direction is read again from the current radio when
                                        // the response arrives, not when the request was made.
                                        if (getCurRadioItem().isbGetNextPage()) {
                                            PlayerListManager.getInstance().increaseIndex(
                                                    listener, autoplay, true);

                                        } else {
                                            PlayerListManager.getInstance().decreaseIndex(listener);
                                        }
                                    }
                                }
                            } else {
                                if (null != listener) {
                                    listener.onPlayItemUnavailable();
                                }
                            }
                        }

                        @Override
                        public void onError(int errorCode) {
                            if (null != listener) {
                                listener.onPlayItemUnavailable();
                            }
                        }

                    });
        }
    }

    //构造一个播放列表
    private List<PlayItem> createPlaylist(List<AudioInfo> audioInfoList) {
        // One PlayItem for each AudioInfo, in the same order, and a null entry stays null.
        // Example: [a, null, b] gives [A, null, B].
        List<PlayItem> playItems = new ArrayList<PlayItem>();
        int audioDataLength = audioInfoList.size();
        for (int i = 0; i < audioDataLength; i++) {
            AudioInfo tempAudioInfo = audioInfoList.get(i);
            PlayItem tempPlayItem = createPlayItem(tempAudioInfo);
            playItems.add(tempPlayItem);
        }

        return playItems;
    }

    //为audioInfo的数据创建出对应的playItem
    private PlayItem createPlayItem(AudioInfo audioInfo) {
        // Null input gives null output, which createPlaylist stores as it is.
        if (null == audioInfo) {
            return null;
        }
        // Each new item starts at position 0 and is marked online, whatever the source data holds.
        PlayItem tempPlayItem = PlayItem.translateToPlayItem(audioInfo);
        tempPlayItem.setPosition(0);
        tempPlayItem.setIsOffline(false);
        return tempPlayItem;
    }

    /**
     * Holder class whose static field holds the single instance, created when getInstance first
     * touches it.
     */
    static class PLAYER_RADIO_LIST_MANAGER_CLASS {
        private PLAYER_RADIO_LIST_MANAGER_CLASS() {
        }

        private final static PlayerRadioListManager PLAYER_RADIO_LIST_MANAGER_INSTANCE =
                new PlayerRadioListManager();
    }


    /**
     * 获取电台列表的电台数量
     *
     * @return
     */
    public int getCount() {
        // The number of radios, not the number of playable items.
        return this.mRadioList.size();
    }

    /**
     * The live list, so a caller's changes also change this manager's state.
     */
    public ArrayList<PlayerRadioListItem> getRadioList() {
        return mRadioList;
    }

    /**
     * 通过电台ID获取对应的电台数据
     *
     * @param radioId
     * @return
     */
    public PlayerRadioListItem getRadioListByRadioId(long radioId) {
        // Returns the first radio with a matching id, or null when none matches.
        int radioCount = mRadioList.size();
        for (int i = 0; i < radioCount; i++) {
            PlayerRadioListItem radioItem = mRadioList.get(i);
            if (radioItem.getRadioId() == radioId) {
                return radioItem;
            }
        }
        return null;
    }

    /**
     * 添加播放电台的变化的监听器
     *
     * @param listener
     */
    public void addOnPlayingRadioChangedListener(OnPlayingRadioChangedListener listener) {
        // There is no duplicate check; the listener is called in the order it was added.
        mOnPlayingRadioChangedListeners.add(listener);
    }

    /**
     * 删除播放电台的变化的监听器
     *
     * @param listener
     */
    public void removeOnPlayingRadioChangedListener(OnPlayingRadioChangedListener listener) {
        // ArrayList.remove drops only the first matching registration.
        mOnPlayingRadioChangedListeners.remove(listener);
    }

    /**
     * 通知播放电台的变化
     */
    public void notifyPlayingRadioChanged() {
        // Runs on the caller's thread. A callback must not add or remove listeners, because the
        // ArrayList iterator would then throw ConcurrentModificationException.
        for (OnPlayingRadioChangedListener listener : mOnPlayingRadioChangedListeners) {
            listener.onPlayingRadioChanged(mRadioList, mCurPosition);
        }
    }

    /**
     * 清空数据
     */
    void clearHashMapData() {
        // Returns early when the map is already empty, and otherwise empties it without touching
        // the radio list.
        if (mHashData.isEmpty()) {
            return;
        }
        mHashData.clear();
    }

    /**
     * 播放器播放列表信息监听者接口
     */
    public interface OnPlaylistInfoListener {
        /**
         * 播放列表获取成功
         *
         * @param playlist     播放列表
         * @param currentIndex 当前下标
         */
        void onPlaylistReady(List<PlayItem> playlist, int currentIndex);

        /**
         * 播放列表获取失败
         */
        void onPlaylistError(int i);
    }


    /**
     * 播放器电台数据变化监听者接口
     */
    public interface OnPlayingRadioChangedListener {
        /**
         * 播放电台变化
         *
         * @param radioList 电台列表
         * @param curPos    当前下标
         */
        void onPlayingRadioChanged(ArrayList<PlayerRadioListItem> radioList, int curPos);
    }

    /**
     * 电台信息监听者接口
     */
    public interface OnRadioItemReadyListener {
        void onRadioItemReady();

        void onRadioItemUnavailable();
    }

}
