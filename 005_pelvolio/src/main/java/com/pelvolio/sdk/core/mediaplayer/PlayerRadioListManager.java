/*
 * Keeps a single ordered list of radio items, with the index of the current one, and rebuilds the
 * shared PlayerListManager playlist for that radio. It either reuses play items the radio already
 * holds or fetches pages from the server: by clock id for type "3" radios, by page number for type
 * "0" albums, or from the user's followed-radio list. Later calls to fetchMorePlaylist add more
 * pages to the end or the front of the player list. Server results arrive through callbacks, which
 * read and update the paging fields of whichever radio is current at that moment. setCurPosition
 * sets the index first and then rebuilds, because every fetch path looks up the current radio
 * through getCurRadioItem.
 */
package com.pelvolio.sdk.core.mediaplayer;

import android.text.TextUtils;

import com.android.volley.Request;
import com.pelvolio.base.utils.ListUtil;
import com.pelvolio.base.utils.UrlUtil;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.subscribe.SubscribeRequest;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.BeanUtil;
import com.pelvolio.sdk.core.dao.AlbumDao;
import com.pelvolio.sdk.core.dao.AudioDao;
import com.pelvolio.sdk.core.model.AlbumAudioListData;
import com.pelvolio.sdk.core.model.AudioInfo;
import com.pelvolio.sdk.core.model.CommonRadioBase;
import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.core.response.CommonListResponse;
import com.pelvolio.sdk.core.response.CommonResponse;
import com.pelvolio.sdk.vehicle.JsonResultCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 功能：播放列表管理类  继续播放、加载更多播放列表.
 */
public class PlayerRadioListManager {

    /**
     * Passed as the tag to every AudioDao and AlbumDao this class creates.
     */
    public final static String TAG = PlayerRadioListManager.class.getSimpleName();

    /**
     * Radio items in play order; mCurPosition indexes into this list. getRadioList and the change
     * listeners receive this same list object, not a copy.
     */
    private ArrayList<PlayerRadioListItem> mRadioList = new ArrayList<>();
    /**
     * Starts at 0 and is never clamped when set, so it can point past the end; getCurRadioItem
     * handles that by falling back to the last item.
     */
    private int mCurPosition;
    /**
     * Registration order is notification order; ArrayList allows duplicates, so a listener added
     * twice is called twice per change.
     */
    private ArrayList<OnPlayingRadioChangedListener> mOnPlayingRadioChangedListeners = new ArrayList<>();

    /**
     * Only emptied in this class, by clearRadioList and clearHashMapData.
     */
    private HashMap<Long, PlayerRadioListItem> mHashData = new HashMap<>();

    /**
     * Holder-class idiom: the JVM creates the instance when this nested class is first
     * initialized, which happens on the first getInstance call, and class initialization
     * guarantees there is only one.
     */
    static class PLAYER_RADIO_LIST_MANAGER_CLASS {
        private PLAYER_RADIO_LIST_MANAGER_CLASS() {
        }

        private static final PlayerRadioListManager PLAYER_RADIO_LIST_MANAGER_INSTANCE = new PlayerRadioListManager();
    }

    public static PlayerRadioListManager getInstance() {
        return PLAYER_RADIO_LIST_MANAGER_CLASS.PLAYER_RADIO_LIST_MANAGER_INSTANCE;
    }

    /**
     * Private so that the holder class is the only place an instance is created.
     */
    private PlayerRadioListManager() {
    }

    /**
     * Scans radios in order and makes the first one whose play list contains the item (by
     * PlayItem.equals) current. If none match, mCurPosition keeps its old value, and no listener
     * is notified either way.
     */
    void resetRadioIndex(PlayItem curPlayItem) {
        if (curPlayItem == null) {
            return;
        }
        int len = mRadioList.size();
        for (int i = 0; i < len; i++) {
            PlayerRadioListItem radioListItem = mRadioList.get(i);
            List<PlayItem> pList = radioListItem.getPlayList();
            // Radios with a null or empty play list are skipped rather than dereferenced.
            if (pList != null && pList.size() != 0 && pList.contains(curPlayItem)) {
                mCurPosition = i;
                return;
            }
        }
    }

    /**
     * Appends without moving mCurPosition, then tells listeners the list changed, passing the
     * unchanged position.
     */
    public void addRadio(PlayerRadioListItem radio) {
        mRadioList.add(radio);
        notifyPlayingRadioChanged();
    }

    /**
     * Leaves mCurPosition as it was and notifies nobody. If position was 3 and one radio is later
     * added, getCurRadioItem finds 3 out of range and returns that single item at index 0.
     */
    void clearRadioList() {
        if (mRadioList.size() > 0) {
            mRadioList.clear();
        }
        if (mHashData.size() > 0) {
            mHashData.clear();
        }
    }

    /**
     * Resolves the current radio with a fallback: with 2 radios and position 5 (or -1) it returns
     * the item at index 1; with no radios it returns null.
     */
    public PlayerRadioListItem getCurRadioItem() {
        PlayerRadioListItem result;

        int len = mRadioList.size();
        if (mCurPosition >= 0 && mCurPosition < len) {
            result = mRadioList.get(mCurPosition);
        } else if (len > 0) {
            result = mRadioList.get(len - 1);
        } else {
            result = null;
        }
        return result;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Returns null for any index outside 0..size-1 instead of throwing.
     */
    public PlayerRadioListItem getRadioItem(int index) {
        int size = mRadioList.size();
        if (size == 0 || !(index >= 0 && index <= mRadioList.size() - 1)) {
            return null;
        }
        return mRadioList.get(index);
    }

    /**
     * Stores the position without a range check and rebuilds the playlist. Listeners are notified
     * right after the rebuild starts, so for fetched radios the notification arrives before the
     * server result.
     */
    void setCurPosition(int position, final OnPlaylistInfoListener listener) {
        mCurPosition = position;

        recreatePlaylist(listener);

        notifyPlayingRadioChanged();
    }

    /**
     * Each fetch builds a new DAO with Volley's IMMEDIATE priority so the request is queued ahead
     * of normal ones; the result goes straight to the caller's callback.
     */
    void fetchAudioInfo(long audioId, JsonResultCallback callback) {
        AudioDao audioDao = new AudioDao(TAG);
        audioDao.setPriority(Request.Priority.IMMEDIATE);
        audioDao.getAudioInfo(audioId, callback);
    }

    void fetchPgcInfo(long id, JsonResultCallback callback) {
        AlbumDao audioInfoDao = new AlbumDao(TAG);
        audioInfoDao.setPriority(Request.Priority.IMMEDIATE);
        audioInfoDao.getPgcInfo(id, callback);
    }

    void fetchAlbumInfo(String id, JsonResultCallback callback) {
        AlbumDao albumDao = new AlbumDao(TAG);
        albumDao.setPriority(Request.Priority.IMMEDIATE);
        albumDao.getAlbumInfo(id, callback);
    }

    /**
     * Converts a server radio into a list item and appends it. Unlike addRadio, it sends no change
     * notification. The numeric type is stored as a string, which recreatePlaylist later compares
     * with "3" and "0".
     */
    void appendSmartRadioDataToRadioList(CommonRadioBase commonRadioBase) {
        PlayerRadioListItem radioListItem = new PlayerRadioListItem();

        radioListItem.setRadioType(String.valueOf(commonRadioBase.getType()));
        radioListItem.setRadioId(commonRadioBase.getId());
        // The picture URL is built by UrlUtil from the radio image and the fixed "/550_550"
        // segment.
        radioListItem.setPicUrl(UrlUtil.getCustomPicUrl("/550_550", commonRadioBase.getImg()));
        radioListItem.setRadioName(commonRadioBase.getName());

        radioListItem.setPlayMode(1);
        radioListItem.setTypeId(commonRadioBase.getTypeId());
        mRadioList.add(radioListItem);
    }

    /**
     * Clears the shared player list first so that the addPlaylist calls below start a fresh list
     * instead of adding to the previous radio's items.
     */
    void recreatePlaylist(final OnPlaylistInfoListener listener) {
        PlayerListManager.getInstance().clearPlayList();

        final PlayerRadioListItem radioListItem = getCurRadioItem();
        if (getCurRadioItem() == null) {
            if (listener != null) {
                listener.onPlaylistError(-1);
            }
            return;
        }
        // The current radio's play list must be non-null here, because its size is read without a
        // check.
        List<PlayItem> playItemList = radioListItem.getPlayList();
        final int size = playItemList.size();
        final PlayItem tempPlayItem = size > 0 ? playItemList.get(0) : null;
        final int dataSrc = tempPlayItem != null ? tempPlayItem.getDataSrc() : 0;
        // Reuses the held items only when the first one has dataSrc 1 and the radio is not a
        // break-point radio. The player index is moved to the radio's start index only when a
        // listener is present.
        if (size > 0 && dataSrc == 1 && !radioListItem.isBreakPointRadio()) {
            PlayerListManager.getInstance().addPlaylist(playItemList);
            if (listener != null) {
                PlayerListManager.getInstance().setCurPlayItemIndex(radioListItem.getStartItemIndex());
                listener.onPlaylistReady(playItemList, radioListItem.getStartItemIndex());
            }
        } else {
            // Only types "3" and "0" are handled. For any other type neither branch runs, no
            // request is sent and the listener is never called.
            final String radioType = radioListItem.getRadioType();
            if ("3".equals(radioType)) {
                // In next-page mode, a stored haveNext of 0 means there is nothing left to fetch,
                // so the call fails with -1 without sending a request.
                if (radioListItem.isGetNextPage() && radioListItem.getHaveNext() == 0) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                    return;
                }
                AudioDao audioDao = new AudioDao(TAG);

                // A null clock id is sent as an empty string. Each successful page replaces the
                // stored clock id with the one from its first audio.
                String clockId = radioListItem.getClockId() == null ? "" : radioListItem.getClockId();
                audioDao.getPGCPlaylist(radioListItem.getRadioId(), clockId,
                        new JsonResultCallback<CommonListResponse<AudioInfo>>() {
                            @Override
                            public void onResult(Object object) {
                                // The result is expected to be an ArrayList of AudioInfo. Any
                                // other object marks the radio as fully downloaded and reports -1.
                                if (object instanceof ArrayList) {
                                    ArrayList<AudioInfo> dataList = (ArrayList<AudioInfo>) object;
                                    PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                    // An empty page marks the radio as fully downloaded, so later
                                    // fetchMorePlaylist calls stop at once.
                                    if (dataList.size() == 0) {
                                        if (currentRadioItem != null) {
                                            currentRadioItem.setIsAllPlaylistDownloaded(true);
                                        }
                                        if (listener != null) {
                                            listener.onPlaylistError(-1);
                                        }
                                        return;
                                    }
                                    AudioInfo firstAudioInfo = dataList.get(0);
                                    if (firstAudioInfo != null) {
                                        long audioId = firstAudioInfo.getAudioId();
                                        // If the page's first audio is already in the player list,
                                        // the page is treated as a repeat: the radio is marked
                                        // fully downloaded and nothing is added.
                                        if (PlayerListManager.getInstance().getPlayItemByAudioId(audioId) != null) {
                                            if (currentRadioItem != null) {
                                                currentRadioItem.setIsAllPlaylistDownloaded(true);
                                            }
                                            if (listener != null) {
                                                listener.onPlaylistError(-1);
                                            }
                                            return;
                                        }
                                    }
                                    // createPlaylist keeps the same length as dataList, so a null
                                    // AudioInfo becomes a null play item.
                                    List<PlayItem> playList = createPlaylist(dataList);
                                    AudioInfo audioInfo = dataList.get(0);
                                    // The new page replaces the radio's play list, and the paging
                                    // state (clock id and hasNextPage) is taken from the page's
                                    // first audio.
                                    if (audioInfo != null && currentRadioItem != null) {
                                        currentRadioItem.setPlayList(playList);
                                        currentRadioItem.setClockId(audioInfo.getClockId());
                                        currentRadioItem.setHaveNext(audioInfo.getHasNextPage());
                                    }
                                    PlayerListManager.getInstance().addPlaylist(playList);
                                    if (listener != null) {
                                        // Fetched PGC playlists always start playback at index 0.
                                        listener.onPlaylistReady(playList, 0);
                                    }
                                } else {
                                    PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                    if (currentRadioItem != null) {
                                        currentRadioItem.setIsAllPlaylistDownloaded(true);
                                    }

                                    if (listener != null) {
                                        listener.onPlaylistError(-1);
                                    }
                                }
                            }

                            @Override
                            public void onError(int errorCode) {
                                if (listener != null) {
                                    listener.onPlaylistError(errorCode);
                                }
                            }
                        });
            } else if ("0".equals(radioType)) {
                // The direction comes from the radio's isGetNextPage flag. Going forward needs
                // haveNext == 1 and going backward needs havePre == 1; otherwise the call fails
                // with -1.
                boolean isGetNextPage = radioListItem.isGetNextPage();

                if (isGetNextPage && radioListItem.getHaveNext() != 1) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                    return;
                } else if (!isGetNextPage && radioListItem.getHavePre() != 1) {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                    return;
                }

                int nextPage = radioListItem.getNextPage();
                int prePage = radioListItem.getPrePage();

                // For example, isGetNextPage true with nextPage 3 requests page 3; if the flag is
                // false, prePage is used instead.
                int pageIndex = isGetNextPage ? nextPage : prePage;

                final long audioId = radioListItem.getAudioId();

                //设置为0，继续播放列表后，audioId保持一致播放会获取到音频对应接口，所以设置为0
                radioListItem.setAudioId(0);

                // A positive audio id switches the request to a lookup by that audio: audioId
                // 12345 sends audioIdByUser 12345 with pageIndex forced to 0, while audioId 0
                // keeps the page chosen above.
                final boolean isGetAudiosByAudioId = audioId > 0;

                long audioIdByUser = 0;
                if (isGetAudiosByAudioId) {
                    audioIdByUser = audioId;
                    pageIndex = 0;
                }

                AudioDao audioDao = new AudioDao(TAG);

                // Requests 20 audios per page for the radio id and its order mode.
                audioDao.getAlbumPlaylist(radioListItem.getRadioId(), radioListItem.getOrderMode(), 20, pageIndex, audioIdByUser, new JsonResultCallback<CommonResponse<AlbumAudioListData>>() {
                    @Override
                    public void onResult(Object object) {
                        if (object instanceof AlbumAudioListData) {
                            // Merges the paging flags and adds the page to the player list before
                            // the listener check, so the player list is filled even when no
                            // listener is given.
                            manageAlbumPlayList((AlbumAudioListData) object, isGetAudiosByAudioId);
                            PlayerRadioListItem currentRadioItem = getCurRadioItem();
                            if (listener != null) {
                                // If the current radio has disappeared by the time the response
                                // arrives, the listener is never called.
                                if (currentRadioItem == null) {
                                    return;
                                }
                                List<PlayItem> playItemList = currentRadioItem.getPlayList();
                                if (playItemList == null || playItemList.size() == 0) {
                                    listener.onPlaylistError(-1);
                                    return;
                                }

                                int playIndex = 0;
                                if (isGetAudiosByAudioId) {
                                    PlayItem firstPlayItem;
                                    if (playItemList.size() > 0) {
                                        firstPlayItem = playItemList.get(0);
                                        // A radio id of 0 is filled in with the album id of the
                                        // first item returned.
                                        if (radioListItem.getRadioId() == 0) {
                                            radioListItem.setRadioId(firstPlayItem.getAlbumId());
                                        }
                                    }
                                    int size = playItemList.size();
                                    // Finds the requested audio in the page and makes it current.
                                    // playIndex stays 0 if it is not found, or when the request
                                    // was not made by audio id.
                                    for (int i = 0; i < size; i++) {
                                        PlayItem playItem = playItemList.get(i);
                                        if (playItem == null) {
                                            continue;
                                        }
                                        if (playItem.getAudioId() == audioId) {
                                            playIndex = playItemList.indexOf(playItem);
                                            // When the first held item had dataSrc 1, its saved
                                            // playback position is copied to the found item.
                                            // tempPlayItem cannot be null here, because dataSrc is
                                            // only 1 when it exists.
                                            if (dataSrc == 1) {
                                                playItem.setPosition(tempPlayItem.getPosition());
                                            }
                                            PlayerListManager.getInstance().setCurPlayItemIndex(playIndex);
                                            break;
                                        }
                                    }
                                }
                                listener.onPlaylistReady(playItemList, playIndex);
                            }
                        } else {
                            if (listener != null) {
                                listener.onPlaylistError(-1);
                            }
                        }
                    }

                    // Server errors pass their own code through; the paging state and the audio id
                    // reset above are left as they are.
                    @Override
                    public void onError(int errorCode) {
                        if (listener != null) {
                            listener.onPlaylistError(errorCode);
                        }
                    }
                });
            }
        }
    }

    /**
     * Merges the server's paging flags into the current radio. A flag can keep or lose its value
     * only while the stored flag is 1; once stored as 0 it stays 0. For example, stored haveNext 0
     * with a response haveNext of 1 stays 0, while stored havePre 1 with a response havePre of 0
     * becomes 0.
     */
    private void manageAlbumPlayList(AlbumAudioListData albumPlayListData, boolean isGetAudiosByAudioId) {
        PlayerRadioListItem currentRadioItem = getCurRadioItem();
        if (currentRadioItem == null) {
            return;
        }
        int havePre = albumPlayListData.getHavePre();
        int haveNext = albumPlayListData.getHaveNext();

        int currentHavePre = currentRadioItem.getHavePre();
        int currentHaveNext = currentRadioItem.getHaveNext();

        if (currentHavePre == 1) {
            currentRadioItem.setHavePre(havePre);
            currentRadioItem.setPrePage(albumPlayListData.getPrePage());
        } else {
            currentRadioItem.setHavePre(0);
        }

        if (currentHaveNext == 1) {
            currentRadioItem.setHaveNext(haveNext);
            currentRadioItem.setNextPage(albumPlayListData.getNextPage());
        } else {
            currentRadioItem.setHaveNext(0);
        }
        havePre = currentRadioItem.getHavePre();
        haveNext = currentRadioItem.getHaveNext();
        // The radio counts as fully downloaded once neither direction has a flag of 1.
        currentRadioItem.setIsAllPlaylistDownloaded(!(haveNext == 1 || havePre == 1));

        // The radio keeps only this latest page, while the player list keeps growing: next pages
        // go to the end and previous pages go to the front.
        List<PlayItem> playList = createPlaylist(albumPlayListData.getDataList());
        currentRadioItem.setPlayList(playList);

        boolean getNextPage = currentRadioItem.isGetNextPage();
        PlayerListManager playerlistManager = PlayerListManager.getInstance();

        if (getNextPage) {
            playerlistManager.addPlaylist(playList);
        } else {
            playerlistManager.addPlaylistToHeader(playList);
        }
    }

    /**
     * Default call: not triggered by a finished track, and the fetched items are handed to
     * onPlayItemReady instead of advancing playback.
     */
    public void fetchMorePlaylist(OnPlayItemInfoListener onPlayItemInfoListener) {
        fetchMorePlaylist(onPlayItemInfoListener, false, true);
    }

    /**
     * @param bAutoPlayComplete      true:播完自动完成调用，false:非播完自动完成调用
     * @param bPlayerList            true:获取下一页音频列表，false:加载完播放列表后播放下一首
     */
    public void fetchMorePlaylist(final OnPlayItemInfoListener onPlayItemInfoListener, final boolean bAutoPlayComplete,
                                  final boolean bPlayerList) {
        // Returns with no callback when there is no current radio, and reports unavailable without
        // a request once the radio is fully downloaded.
        final PlayerRadioListItem curRadioItem = getCurRadioItem();
        if (curRadioItem == null) {
            return;
        }
        if (curRadioItem.getIsAllPlaylistDownloaded()) {
            if (onPlayItemInfoListener != null) {
                onPlayItemInfoListener.onPlayItemUnavailable();
            }
            return;
        }
        final String radioType = curRadioItem.getRadioType();
        if ("3".equals(radioType)) {
            // Returns before the PGC checks below, using the stored clock id for the follow
            // request.
            if (110 == curRadioItem.getPlayRadioType()) {
                // 播放关注电台，加载更多数据时应该调用关注电台接口
                fetchMoreFollow(curRadioItem.getClockId(), onPlayItemInfoListener, bAutoPlayComplete, bPlayerList);
                return;
            }
            // The same stop rule as recreatePlaylist: next-page mode with haveNext 0 ends without
            // a request.
            if (curRadioItem.isGetNextPage() && curRadioItem.getHaveNext() == 0) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
                return;
            }
            AudioDao audioDao = new AudioDao(TAG);
            // The stored clock id is sent as it is, with no empty-string replacement.
            audioDao.getPGCPlaylist(curRadioItem.getRadioId(), curRadioItem.getClockId(),
                    new JsonResultCallback<CommonListResponse<AudioInfo>>() {
                        @Override
                        public void onResult(Object object) {
                            if (object instanceof ArrayList) {
                                ArrayList<AudioInfo> dataList = (ArrayList<AudioInfo>) object;
                                if (dataList.size() == 0) {
                                    PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                    if (currentRadioItem != null) {
                                        currentRadioItem.setIsAllPlaylistDownloaded(true);
                                    }
                                    if (onPlayItemInfoListener != null) {
                                        onPlayItemInfoListener.onPlayItemUnavailable();
                                    }
                                    return;
                                }

                                // A first audio that is already in the player list means the
                                // server is repeating itself, so the radio is marked fully
                                // downloaded.
                                AudioInfo firstAudioInfo = dataList.get(0);
                                if (firstAudioInfo != null) {
                                    long audioId = firstAudioInfo.getAudioId();
                                    if (PlayerListManager.getInstance().getPlayItemByAudioId(audioId) != null) {
                                        PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                        if (currentRadioItem != null) {
                                            currentRadioItem.setIsAllPlaylistDownloaded(true);
                                        }
                                        if (onPlayItemInfoListener != null) {
                                            onPlayItemInfoListener.onPlayItemUnavailable();
                                        }
                                        return;
                                    }
                                }
                                // Only the clock id and haveNext are updated here. The new items
                                // are appended to the player list but do not replace the radio's
                                // own play list.
                                PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                if (currentRadioItem != null) {
                                    AudioInfo audioInfo = dataList.get(0);
                                    currentRadioItem.setClockId(audioInfo.getClockId());
                                    currentRadioItem.setHaveNext(audioInfo.getHasNextPage());
                                }
                                List<PlayItem> playList = createPlaylist(dataList);
                                PlayerListManager.getInstance().addPlaylist(playList);

                                if (onPlayItemInfoListener != null) {
                                    // bPlayerList true hands the new items to the caller; false
                                    // advances the player index through increaseIndex, passing the
                                    // completion flag on.
                                    if (bPlayerList) {
                                        onPlayItemInfoListener.onPlayItemReady(playList);
                                    } else {
                                        PlayerListManager.getInstance().increaseIndex(onPlayItemInfoListener, bAutoPlayComplete, true);
                                    }
                                }
                            } else {
                                if (onPlayItemInfoListener != null) {
                                    onPlayItemInfoListener.onPlayItemUnavailable();
                                }
                                PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                if (currentRadioItem != null) {
                                    currentRadioItem.setIsAllPlaylistDownloaded(true);
                                }
                            }
                        }

                        // A failed request only reports unavailable. Nothing is marked downloaded,
                        // so a later call can try again.
                        @Override
                        public void onError(int errorCode) {
                            if (onPlayItemInfoListener != null) {
                                onPlayItemInfoListener.onPlayItemUnavailable();
                            }
                        }
                    });
        } else if ("0".equals(radioType)) {
            // Stricter than recreatePlaylist: going forward also needs nextPage >= 1, and going
            // backward needs prePage other than 0. For example, haveNext 1 with nextPage 0 reports
            // unavailable.
            boolean getNextPage = curRadioItem.isGetNextPage();

            int nextPage = curRadioItem.getNextPage();
            int prePage = curRadioItem.getPrePage();

            if (getNextPage && (curRadioItem.getHaveNext() != 1 || nextPage < 1)) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
                return;
            } else if (!getNextPage && (curRadioItem.getHavePre() != 1 || prePage == 0)) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
                return;
            }

            int pageIndex = getNextPage ? nextPage : prePage;

            // A positive stored audio id again switches to the lookup by audio with page 0. This
            // path does not reset the stored id.
            long audioId = curRadioItem.getAudioId();
            final boolean isGetAudiosByAudioId = audioId > 0;
            long audioIdByUser = 0;
            if (isGetAudiosByAudioId) {
                audioIdByUser = audioId;
                pageIndex = 0;
            }

            AudioDao audioDao = new AudioDao(TAG);
            audioDao.getAlbumPlaylist(curRadioItem.getRadioId(), curRadioItem.getOrderMode(), 20, pageIndex, audioIdByUser, new JsonResultCallback<CommonResponse<AlbumAudioListData>>() {
                @Override
                public void onResult(Object object) {
                    if (object instanceof AlbumAudioListData) {
                        // After the merge, the radio's play list holds only this page, which is
                        // what onPlayItemReady receives when bPlayerList is true.
                        manageAlbumPlayList((AlbumAudioListData) object, isGetAudiosByAudioId);

                        if (onPlayItemInfoListener != null) {
                            if (bPlayerList) {
                                PlayerRadioListItem currentRadioItem = getCurRadioItem();
                                if (currentRadioItem != null) {
                                    onPlayItemInfoListener.onPlayItemReady(currentRadioItem.getPlayList());
                                }
                            } else {
                                // When playback advances, the direction follows the radio's flag:
                                // a next page moves the index forward, and a previous page
                                // (already put at the front of the list) moves it backward.
                                if (getCurRadioItem().isGetNextPage()) {
                                    PlayerListManager.getInstance().increaseIndex(onPlayItemInfoListener, bAutoPlayComplete, true);
                                } else {
                                    PlayerListManager.getInstance().decreaseIndex(onPlayItemInfoListener);
                                }
                            }
                        }
                    } else {
                        if (onPlayItemInfoListener != null) {
                            onPlayItemInfoListener.onPlayItemUnavailable();
                        }
                    }
                }

                @Override
                public void onError(int errorCode) {
                    if (onPlayItemInfoListener != null) {
                        onPlayItemInfoListener.onPlayItemUnavailable();
                    }
                }
            });
        }
    }

    /**
     * Follow paging uses the last entry of each response: its audio id is checked against the
     * player list for repeats, and its clock id becomes the next request's clock id. A repeat
     * reports unavailable but does not mark the radio fully downloaded.
     */
    private void fetchMoreFollow(String clockId, final OnPlayItemInfoListener onPlayItemInfoListener,
                                 final boolean bAutoPlayComplete, final boolean bPlayerList) {
        SubscribeRequest subscribeRequest = new SubscribeRequest();
        subscribeRequest.getUserFollowRadio(clockId, new HttpCallback<List<AudioDetails>>() {
            @Override
            public void onSuccess(List<AudioDetails> audioDetailsList) {
                if (!ListUtil.isEmpty(audioDetailsList)) {
                    AudioDetails details = audioDetailsList.get(audioDetailsList.size() - 1);
                    // If the last entry is null, the clock id is left unchanged, but the page is
                    // still converted and appended.
                    if (details != null) {
                        long audioId = details.getAudioId();
                        if (PlayerListManager.getInstance().getPlayItemByAudioId(audioId) != null) {
                            if (onPlayItemInfoListener != null) {
                                onPlayItemInfoListener.onPlayItemUnavailable();
                            }
                            return;
                        }
                        PlayerRadioListItem currentRadioItem = getCurRadioItem();
                        if (currentRadioItem != null) {
                            currentRadioItem.setClockId(details.getClockId());
                        }
                    }
                    List<PlayItem> playList = createSubscribePlaylist(audioDetailsList);
                    PlayerListManager.getInstance().addPlaylist(playList);

                    if (onPlayItemInfoListener != null) {
                        if (bPlayerList) {
                            onPlayItemInfoListener.onPlayItemReady(playList);
                        } else {
                            PlayerListManager.getInstance().increaseIndex(onPlayItemInfoListener, bAutoPlayComplete, true);
                        }
                    }
                } else {
                    if (onPlayItemInfoListener != null) {
                        onPlayItemInfoListener.onPlayItemUnavailable();
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (onPlayItemInfoListener != null) {
                    onPlayItemInfoListener.onPlayItemUnavailable();
                }
            }
        });
    }

    /**
     * Uses the same reuse rule as recreatePlaylist but allows a null play list, which counts as
     * size 0. It does not clear the player list first, so reused or fetched items are added to
     * whatever it already holds.
     */
    void createSubscribePlaylist(final OnPlaylistInfoListener listener) {
        final PlayerRadioListItem radioListItem = getCurRadioItem();
        if (radioListItem == null) {
            if (listener != null) {
                listener.onPlaylistError(-1);
            }
            return;
        }
        List<PlayItem> playItemList = radioListItem.getPlayList();
        final int size = playItemList != null ? playItemList.size() : 0;
        PlayItem playItem = null;
        if (size > 0) {
            playItem = playItemList.get(0);
        }
        int dataSrc = 0;
        if (playItem != null) {
            dataSrc = playItem.getDataSrc();
        }
        if (size > 0 && dataSrc == 1 && !radioListItem.isBreakPointRadio()) {
            PlayerListManager.getInstance().addPlaylist(playItemList);
            if (listener != null) {
                int startItemIndex = radioListItem.getStartItemIndex();
                PlayerListManager.getInstance().setCurPlayItemIndex(startItemIndex);
                listener.onPlaylistReady(playItemList, startItemIndex);
            }
        } else {
            fetchSubscribeFollow(radioListItem.getClockId(), listener);
        }
    }

    /**
     * A null or empty clock id is sent as an empty string.
     */
    private void fetchSubscribeFollow(String clockId, final OnPlaylistInfoListener listener) {
        if (TextUtils.isEmpty(clockId)) {
            clockId = "";
        }
        SubscribeRequest subscribeRequest = new SubscribeRequest();
        subscribeRequest.getUserFollowRadio(clockId, new HttpCallback<List<AudioDetails>>() {
            @Override
            public void onSuccess(List<AudioDetails> audioDetailsList) {
                if (!ListUtil.isEmpty(audioDetailsList)) {
                    // The last entry supplies both the repeat check and the clock id stored for
                    // the next page.
                    AudioDetails details = audioDetailsList.get(audioDetailsList.size() - 1);
                    if (details != null) {
                        long audioId = details.getAudioId();
                        if (PlayerListManager.getInstance().getPlayItemByAudioId(audioId) != null) {
                            if (listener != null) {
                                listener.onPlaylistError(-1);
                            }
                            return;
                        }
                    }

                    List<PlayItem> playItems = createSubscribePlaylist(audioDetailsList);
                    PlayerRadioListItem radioListItem = getCurRadioItem();
                    // The radio's play list and clock id are only updated when the last entry is
                    // non-null; the items are added to the player list either way.
                    if (details != null && radioListItem != null) {
                        radioListItem.setPlayList(playItems);
                        radioListItem.setClockId(details.getClockId());
                    }
                    PlayerListManager.getInstance().addPlaylist(playItems);
                    if (listener != null) {
                        listener.onPlaylistReady(playItems, 0);
                    }
                } else {
                    if (listener != null) {
                        listener.onPlaylistError(-1);
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
                if (listener != null) {
                    // Request failures report the ApiException's own code rather than -1.
                    listener.onPlaylistError(apiException.getCode());
                }
            }
        });
    }

    /**
     * Converts each entry with BeanUtil.translateToPlayItem, keeping the order and the count.
     */
    private List<PlayItem> createSubscribePlaylist(List<AudioDetails> audioDetailsList) {
        List<PlayItem> playList = new ArrayList<>();
        for (AudioDetails audioInfo : audioDetailsList) {
            PlayItem playItem = BeanUtil.translateToPlayItem(audioInfo);
            playList.add(playItem);
        }
        return playList;
    }

    /**
     * Output has the same length and order as the input; null inputs become null entries through
     * createPlayItem.
     */
    private List<PlayItem> createPlaylist(List<AudioInfo> audioInfoList) {
        List<PlayItem> playList = new ArrayList<>();

        int size = audioInfoList.size();
        for (int i = 0; i < size; i++) {
            AudioInfo audioInfo = audioInfoList.get(i);
            PlayItem playItem = createPlayItem(audioInfo);
            playList.add(playItem);
        }

        return playList;
    }

    private PlayItem createPlayItem(AudioInfo audioInfo) {
        if (audioInfo == null) {
            return null;
        }
        // After translation, every item is reset to online and to play from the start, so saved
        // positions only come back through the resume copy in recreatePlaylist.
        PlayItem playItem = PlayItem.translateToPlayItem(audioInfo);
        playItem.setPosition(0); //重头开始播放
        playItem.setIsOffline(false);

        return playItem;
    }

    /**
     * Two-outcome callback for whether a radio item could be produced.
     */
    public interface OnRadioItemReadyListener {
        void onRadioItemReady();

        void onRadioItemUnavailable();
    }

    /**
     * playIndex is the position in the list to start from. errCode is -1 for conditions found
     * locally and the server's code for request failures.
     */
    public interface OnPlaylistInfoListener {
        void onPlaylistReady(List<PlayItem> list, int playIndex);

        void onPlaylistError(int errCode);
    }

    public int getCount() {
        return mRadioList.size();
    }

    /**
     * Returns the live list, so changes made by the caller also change this manager's state.
     */
    public ArrayList<PlayerRadioListItem> getRadioList() {
        return mRadioList;
    }

    /**
     * Linear search that returns the first radio with a matching id, or null when none matches.
     */
    public PlayerRadioListItem getRadioListByRadioId(long radioId) {
        int size = mRadioList.size();
        for (int i = 0; i < size; i++) {
            PlayerRadioListItem listItem = mRadioList.get(i);
            if (listItem.getRadioId() == radioId) {
                return listItem;
            }
        }
        return null;
    }

    /**
     * No duplicate check. remove below takes out only the first matching registration.
     */
    public void addOnPlayingRadioChangedListener(OnPlayingRadioChangedListener onPlayingRadioChangedListener) {
        mOnPlayingRadioChangedListeners.add(onPlayingRadioChangedListener);
    }

    public void removeOnPlayingRadioChangedListener(OnPlayingRadioChangedListener onPlayingRadioChangedListener) {
        mOnPlayingRadioChangedListeners.remove(onPlayingRadioChangedListener);
    }

    public interface OnPlayingRadioChangedListener {
        void onPlayingRadioChanged(ArrayList<PlayerRadioListItem> radioList, int position);
    }

    /**
     * Iterates the live listener list with a for-each loop, so a listener that adds or removes
     * listeners during its callback causes a ConcurrentModificationException.
     */
    public void notifyPlayingRadioChanged() {
        for (OnPlayingRadioChangedListener onPlayingRadioChangedListener : mOnPlayingRadioChangedListeners) {
            onPlayingRadioChangedListener.onPlayingRadioChanged(mRadioList, mCurPosition);
        }
    }

    /**
     * Empties only the map; the radio list and the current position are left as they are.
     */
    void clearHashMapData() {
        if (mHashData.isEmpty()) {
            return;
        }
        mHashData.clear();
    }
}
