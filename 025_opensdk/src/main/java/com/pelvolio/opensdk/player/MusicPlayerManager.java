/*
 * Plays music fetched through QQMusicRequest on top of a bound PlayerService binder. Public play
 * entry points fetch songs asynchronously and record the current source id, type code and name in
 * the shared MusicInfo through saveInfo. Songs with a standard play URL become PlayItems, are
 * loaded into the MusicListManager singleton, and one of them is started through the binder. An
 * internal IPlayerStateListener, registered while the player is enabled, adds up listened time
 * from progress callbacks and advances on track end, either paging through the remaining song mids
 * or refetching for the radio-style types. init must supply the binder; listeners added before
 * then are queued and attached there, and every track switch reports a statistics event for the
 * previous item.
 */
package com.pelvolio.opensdk.player;

import android.app.Application;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.music.qq.QQMusicRequest;
import com.pelvolio.opensdk.api.music.qq.model.MusicInfo;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.api.music.qq.model.SongChartsResult;
import com.pelvolio.opensdk.api.music.qq.model.SongMenu;
import com.pelvolio.opensdk.di.qualifier.AppScope;
import com.pelvolio.opensdk.http.core.HttpCallback;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.opensdk.utils.StringUtil;
import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioPlayerManager;
import com.pelvolio.sdk.core.mediaplayer.IPlayerOptions;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.core.statistics.CommonEvent;
import com.pelvolio.sdk.core.statistics.StatisticReportManager;
import com.pelvolio.sdk.core.statistics.StatisticsManager;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.inject.Inject;

/**
 * Process-wide singleton whose fields are shared by HTTP callbacks, the binder listener and public
 * calls; it implements IPlayerOptions over PlayItem.
 */
public class MusicPlayerManager implements IPlayerOptions<PlayItem> {
    /**
     * Upper limit for the first page of a song menu: that page is only widened to reach the
     * last-played index while index + 1 stays below this value; batchSongList also uses it to
     * count batches.
     */
    private static final int MAX_FETCH_SONGS_NUM = 50;
    private static final int PAGE_NUM = 5;
    /**
     * Number of song mids consumed per page by playNextPage and loadNextPage, and the default
     * first-page size in playSongMenu.
     */
    private static final int PAGE_SIZE = 5;
    private static final int SEC_DIVISOR = 1000;

    /**
     * When true, the next list play replaces the play list. When false and the current type is one
     * of the five append types checked in play(list, songs), new items are appended instead. Fresh
     * loads and disablePlayer set it to true; the continuation paths in playNext and playNextPage
     * set it to false.
     */
    private boolean isClearList = true;
    private final MusicListManager mListManager;
    @Inject
    @AppScope
    Application mApplication;
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;
    /**
     * Current source: id, type code, display name and the song mids not yet fetched for paging;
     * saveInfo, reset and disablePlayer clear it.
     */
    private MusicInfo mMusicInfo;
    private PlayerService.PlayerBinder mPlayerBinder;
    /**
     * Listeners registered before a binder exists; init attaches them and empties the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();
    /**
     * Gates every internal listener callback as well as isPlaying and isPaused; enablePlayer or
     * switchPlayerStatus set it, and disablePlayer clears it.
     */
    private boolean isMusicPlayerEnable;
    /**
     * Song id to resume at. getPlayItems records its index among the kept items in
     * mLatestPosition, and play(list, songs) starts there and then resets both to 0.
     */
    private long mLatestSongId;
    private int mLatestPosition = 0;
    @Inject
    QQMusicRequest mMusicRequest;
    /**
     * Last item handed to the binder by start. It is used to avoid restarting the same mid and to
     * report play end for the previous item on a switch.
     */
    private PlayItem mPrePlayItem;

    private StatisticReportManager mReportManager;
    /**
     * Source id captured at each start and sent as the radio id of the next play-end report.
     */
    private String mPreRadioId;

    /**
     * The player component fills the injected Application and QQMusicRequest fields here, so both
     * are set once getInstance returns.
     */
    private MusicPlayerManager() {
        this.mListManager = MusicListManager.getInstance();
        this.mMusicInfo = new MusicInfo();
        OpenSDK.getInstance().getAppComponent().getSessionComponent().getPlayerComponent().inject(this);
    }

    private static class MusicPlayerManagerHolder {
        /**
         * Created on the first getInstance call; class initialization guarantees a single
         * instance.
         */
        private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    }

    public static MusicPlayerManager getInstance() {
        return MusicPlayerManagerHolder.INSTANCE;
    }

    /**
     * 初始化服务Binder 回调
     */
    public void init(PlayerService.PlayerBinder playerBinder) {
        // The internal listener is registered before the queued ones. If any registration throws,
        // the Throwable is only printed and the queue is left uncleared.
        mPlayerBinder = playerBinder;
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            for (int i = 0; i < mUnAddedPlayerStateListeners.size(); i++) {
                IPlayerStateListener listener = mUnAddedPlayerStateListeners.get(i);
                if (listener != null) {
                    mPlayerBinder.addPlayerStateListener(listener);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放状态改变回调
     */
    private IPlayerStateListener
            mPlayerStateListener = new IPlayerStateListener() {
        // Every callback in this listener does nothing unless isMusicPlayerEnable is set. Setting
        // mCurrentPosition to 0 makes the next onProgress set a new baseline instead of adding a
        // delta.
        @Override
        public void onIdle(PlayItem playItem) {

            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                // Stamps the wall-clock start time once per track. start() clears
                // mCurPlayStartReported, so each new item gets a fresh timestamp, which
                // reportPlayEnd later sends in remarks.
                if (!mCurPlayStartReported) {
                    mAudioStartPlayTime = System.currentTimeMillis();
                    mCurPlayStartReported = true;

                }
            }
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onProgress(String mediaId, int position, int totalDuration,
                               boolean preDownloadComplete) {
            if (isMusicPlayerEnable) {
                // A baseline of 0 means none has been set yet, so the first progress after a reset
                // only records the position. Example: baseline 10000 and position 11000 add 1000
                // ms to mHavePlayedTime; a backward jump (offset of 0 or less) adds nothing.
                // Pause, seek start, buffering and failure zero the baseline so jumps are not
                // counted.
                if (mCurrentPosition != 0) {
                    int offset = position - mCurrentPosition;
                    if (offset > 0) {
                        mHavePlayedTime = mHavePlayedTime + offset;
                    }
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int errorType, int type) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                // With no network, a finished track is rewound to 0 and playback does not advance;
                // no play-to-end report is made.
                if (!NetworkUtil.isNetworkAvailable(mApplication)) {
                    playItem.setPosition(0);
                    return;
                }
                reportListenToEnd(playItem);
                // Auto-advance; isAutoPlay is passed on to MusicListManager.getNextPlayItem and to
                // start.
                playNext(true);
            }
        }

        @Override
        public void onSeekStart(String url) {
            if (isMusicPlayerEnable) {
                // isSeekEvent stays true until initPlayPosition clears it on pause, stop or reset.
                isSeekEvent = true;
                mCurrentPosition = 0;
            }

        }

        @Override
        public void onSeekComplete(String url) {

        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                // Uses the monotonic clock so changes to the wall clock do not affect the
                // buffering timestamp.
                mPrePositionTime = SystemClock.elapsedRealtime();
                reportBuffering(true);
            }

        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                reportBuffering(false);
            }
        }
    };

    /**
     * Also forgets mPrePlayItem, so the next start neither treats an item with the same mid as
     * already playing nor reports play end for an item from the old list; start then resets
     * mHavePlayedTime instead.
     */
    private void clearPlayerList() {
        mListManager.clearPlayList();
        mPrePlayItem = null;
    }

    /**
     * Returns false when no binder is bound or the remote call fails; unlike isPaused, it does not
     * require the music player to be enabled.
     */
    public boolean isState(int playerState) {
        try {
            if (mPlayerBinder != null) {
                return mPlayerBinder.isState(playerState);
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * 继续播放
     */
    public void play() {
        // Resumes through the binder; does nothing until init has supplied one.
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void play(ArrayList<PlayItem> playItems) {
        // No Song objects are recorded alongside these items.
        play(playItems, Collections.EMPTY_LIST);
    }

    /**
     * A null or empty list only notifies the get-content listeners with false; a successful load
     * sends no notification.
     */
    private void play(ArrayList<PlayItem> playItems, List<Song> songList) {
        if (playItems != null && playItems.size() > 0) {
            enablePlayer();

            // The list is kept only when isClearList is false and the current type is one of these
            // five codes; otherwise it is cleared. Example: playNext on type 1010 sets isClearList
            // to false and calls playPrivateFM(false), so the refetched songs are appended.
            if (!isClearList) { // 是否是用户操作
                if (mMusicInfo.getType() == 1010 ||
                        mMusicInfo.getType() == 1012 ||
                        mMusicInfo.getType() == 1001 ||
                        mMusicInfo.getType() == 1003 ||
                        mMusicInfo.getType() == 1004) {

                } else {
                    clearPlayerList();
                }
            } else {
                clearPlayerList();
            }
            // Items and songs are added in parallel, so index i in both lists refers to the same
            // track.
            mListManager.addPlayList(playItems);
            mListManager.addSongList(songList);

            // mLatestPosition is an index into this new batch, not into the combined list after an
            // append. play(PlayItem) goes through start, which also sets the list manager's
            // current index.
            play(playItems.get(mLatestPosition));
            mLatestPosition = 0;
            mLatestSongId = 0L;
        } else {
            notifyGetContent(false);
        }
    }

    /**
     * 播放
     */
    public void play(PlayItem playItem) {
        // Passes true for isAutoPlay; the private start(PlayItem) overload passes false.
        start(playItem, true);
    }

    public void play(int position) {
        // An empty list or a position at or beyond the list size gives null and no playback.
        PlayItem item = getPlayItemByPosition(position);
        if (item == null) {
            return;
        }
        play(item);
    }

    public void play(Song song) {
        // Starts a single song without adding it to the play list.
        play(song.transform2PlayItem());
    }

    public void play(List<Song> songList) {
        play(getPlayItems(songList), songList);
    }

    /**
     * Songs without a standard play URL are dropped, so the resume index counts only kept items.
     * Example: A has no URL, and B and C do, with C's id equal to mLatestSongId; the result is [B,
     * C] and mLatestPosition becomes 1. Every caller, including loadNextPage, updates
     * mLatestPosition this way.
     */
    private ArrayList<PlayItem> getPlayItems(List<Song> songList) {
        ArrayList<PlayItem> playItems = new ArrayList<>();
        if (songList != null && songList.size() > 0) {
            int size = songList.size();
            for (int i = 0; i < size; i++) {
                Song song = songList.get(i);
                if (!TextUtils.isEmpty(song.getSongPlayUrlStandard())) {
                    if (song.getSongId() == mLatestSongId) {
                        mLatestPosition = playItems.size();
                    }
                    playItems.add(song.transform2PlayItem());
                }
            }
        }
        return playItems;
    }

    /**
     * The mids are joined by StringUtil.array2String into one batch request; fetch errors are
     * ignored.
     */
    public void play(String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids),
                new HttpCallback<List<Song>>() {

                    @Override
                    public void onSuccess(List<Song> songs) {
                        play(songs);
                    }

                    @Override
                    public void onError(ApiException throwable) {

                    }
                });
    }

    /**
     * Routes a target type code to its loader; codes not listed do nothing. Codes 1000 and 1001
     * both load a song menu.
     */
    private void play(long targetId, int targetType, String type) {
        switch (targetType) {
            case 1000:
            case 1001:
                playSongMenu(targetId, type);
                break;
            case 1002:
                playCharts(targetId);
                break;
            case 1003:
                playLabelRadio(targetId, type);
                break;
            case 1004:
                playSceneRadio(targetId, type);
                break;
            case 1010:
                playPrivateFM();
                break;
            case 1011:
                playRecommendSongs(type);
                break;
            case 1012:
                playMyLike(type);
                break;
            case 1014:
                playHistory();
                break;
        }
    }

    /**
     * 根据语音结果播放音乐
     */
    public void playVoiceResult(String type, String... mids) {
        // Both result branches clear MusicInfo first. Several songs become a list play under type
        // 1005, which is not an append type, so the list is replaced. A single song goes through
        // processPlaySingleSong. A null or empty result is ignored.
        if (mids == null || mids.length == 0) {
            return;
        }
        mMusicRequest.getSongListBatch(StringUtil.array2String(mids),
                new HttpCallback<List<Song>>() {

                    @Override
                    public void onSuccess(List<Song> songs) {
                        if (songs != null && !songs.isEmpty()) {
                            int size = songs.size();
                            mMusicInfo.clear();
                            if (size > 1) {
                                mMusicInfo.setType(1005);
                                play(songs);
                            } else {
                                processPlaySingleSong(songs);
                            }
                        }
                    }

                    @Override
                    public void onError(ApiException throwable) {

                    }
                });
    }

    public void playByMids(String... mids) {
        playVoiceResult("", mids);
    }

    /**
     * Handles four cases. With an empty play list, the song becomes the new list. If it has the
     * current item's mid, playback only resumes when paused. If its mid is already in the list,
     * that item is played; the loop has no break, so the last match wins. Otherwise the song is
     * inserted right after the current position and played; for example, a current position of 2
     * inserts it at 3.
     */
    private void processPlaySingleSong(List<Song> songs) {
        Song targetSong = songs.get(0);
        ArrayList<PlayItem> playItems = mListManager.getPlayList();
        if (playItems == null || playItems.isEmpty()) {
            play(songs);
            return;
        }

        PlayItem curPlayItem = mListManager.getCurPlayItem();
        if (curPlayItem != null &&
                TextUtils.equals(targetSong.getSongMid(), curPlayItem.getMid())) {
            if (isPaused()) { // 如果同一歌曲已暂停，那就播放
                play();
            }
            return;
        }

        PlayItem playItem = null;
        int position = 0;
        for (int i = 0, size = playItems.size(); i < size; i++) {
            PlayItem tmp = playItems.get(i);
            if (TextUtils.equals(tmp.getMid(), targetSong.getSongMid())) {
                playItem = tmp;
            }
        }
        if (playItem != null) { // 如果列表内有该歌曲，那就播放
            play(playItem);
        } else { // 如果列表内没有该歌曲，则插入列表并播放
            position = mListManager.getCurPosition() + 1;
            ArrayList<PlayItem> tmpPlayItems = getPlayItems(songs);
            // A song without a standard play URL yields no item, so nothing is inserted or played.
            if (!tmpPlayItems.isEmpty()) {
                mListManager.addPlayList(position, tmpPlayItems);
                mListManager.addSongList(position, songs);
                play(mListManager.getPlayList().get(position));
            }
        }
    }

    /**
     * 播放排行榜
     */
    public void playCharts(long chartsId) {
        // The same id and type as the current source only resumes a paused player and skips the
        // refetch.
        if (isPlayThis(chartsId, 1002)) {
            return;
        }
        mMusicRequest.getSongListOfSongCharts(chartsId,
                new HttpCallback<SongChartsResult>() {

                    @Override
                    public void onSuccess(SongChartsResult songChartsResult) {
                        // The stored id comes from the result's top id, not from the requested
                        // chartsId. Type 1002 is not an append type, so the list is replaced.
                        saveInfo(songChartsResult.getTopId(), 1002,
                                songChartsResult.getTopName());
                        isClearList = true;
                        play(songChartsResult.getResult());
                    }

                    @Override
                    public void onError(ApiException throwable) {

                    }
                });
    }

    /**
     * 播放歌单
     */
    public void playSongMenu(long songMenuId, String type) {
        playSongMenu(songMenuId, type, 1001);
    }

    /**
     * TYPE separates song-menu plays (1001) from "my like" plays (1012). All mids of the menu are
     * stored in MusicInfo for paging, and only the first page is fetched through play(String...).
     */
    private void playSongMenu(long songMenuId, String type, final int TYPE) {
        if (isPlayThis(songMenuId, TYPE)) {
            return;
        }

        mMusicRequest.getSongListOfSongMenu(songMenuId,
                new HttpCallback<List<Song>>() {

                    @Override
                    public void onSuccess(List<Song> songs) {
                        saveInfo(songMenuId, TYPE, type);
                        isClearList = true;
                        int latestIndex = 0;

                        if (songs != null && songs.size() > 0) {
                            String[] mids = new String[songs.size()];
                            for (int i = 0, size = mids.length; i < size; i++) {
                                String songMid = songs.get(i).getSongMid();
                                if (!TextUtils.isEmpty(songMid)) {
                                    // An empty mid leaves a null entry at index i, so the array
                                    // keeps the same length and order as songs.
                                    mids[i] = songMid;
                                }
                                if (songs.get(i).getSongId() == mLatestSongId) {
                                    latestIndex = i;
                                }
                            }
                            mMusicInfo.setSongMids(mids);
                            // 首次取歌数量需覆盖上次播放的歌曲
                            int pageSize = PAGE_SIZE;
                            // Example: latestIndex 12 gives 13, which is greater than 5 and less
                            // than 50, so the first page is 13 and includes the last-played song.
                            // latestIndex 3 keeps 5, and latestIndex 60 also keeps 5.
                            if (latestIndex + 1 > PAGE_SIZE && latestIndex + 1 < MAX_FETCH_SONGS_NUM) {
                                pageSize = latestIndex + 1;
                            }
                            // getPlaySongMids removes the mids it returns from MusicInfo, so later
                            // pages continue from there.
                            play(getPlaySongMids(pageSize));
                        }
                    }

                    @Override
                    public void onError(ApiException throwable) {

                    }
                });
    }

    private void batchSongList(int totalNum) {
        // Number of batches is ceil(totalNum / 50); for example, 120 gives 3. Each iteration
        // consumes up to 50 stored mids, and the results are only logged.
        int i = (int) Math.ceil(1.0 * totalNum / MAX_FETCH_SONGS_NUM);
        for (int j = 0; j < i; j++) {
            final int tmp = j;
            String[] playSongMids = getPlaySongMids(50);
            mMusicRequest.getSongListBatch(StringUtil.array2String(playSongMids),
                    new HttpCallback<List<Song>>() {

                        @Override
                        public void onSuccess(List<Song> songs) {
                            Log.e("MusicPlayerManager",
                                    "onSuccess: i=" + tmp + ", songList=" + songs.size());
                        }

                        @Override
                        public void onError(ApiException throwable) {

                        }
                    });
        }
    }

    /**
     * 播放“我喜欢的”
     */
    public void playMyLike(long songMenuId, String type) {
        playSongMenu(songMenuId, type, 1012);
    }

    /**
     * 播放“我喜欢的”
     */
    public void playMyLike(final String type) {
        mMusicRequest.getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {

            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                if (songMenus != null && songMenus.size() > 0) {
                    // Only the first menu is considered, and only when its name matches the
                    // literal; otherwise nothing plays.
                    SongMenu songMenu = songMenus.get(0);     // 默认我喜欢的歌单排在第一位上
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢的")) {
                        playMyLike(songMenu.getDissId(), type);
                    }
                }
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });
    }

    /**
     * Continuation used by playNext when the list runs out. It refetches the current radio under
     * type 1004 with isFirstPlay false, so the stored info is kept.
     */
    private void playSceneRadio() {
        if (mMusicInfo.getType() == 1004) {
            playSceneRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    /**
     * 播放专辑歌曲
     */
    public void playSceneRadio(long radioId, String type) {
        playSceneRadio(radioId, type, true);
    }

    /**
     * isFirstPlay false bypasses the isPlayThis check and keeps the stored info. Because
     * isClearList is set from it, continuation batches are appended and first plays replace the
     * list.
     */
    public void playSceneRadio(final long radioId, final String type, final boolean isFirstPlay) {

        if (isPlayThis(radioId, 1004) && isFirstPlay) {
            return;
        }

        mMusicRequest.getSongListOfRadio(radioId,
                new HttpCallback<List<Song>>() {

                    @Override
                    public void onSuccess(List<Song> songs) {
                        isClearList = isFirstPlay;

                        if (isFirstPlay) {
                            saveInfo(radioId, 1004, type);
                        }
                        play(songs);
                    }

                    @Override
                    public void onError(ApiException throwable) {
                        Log.e("MusicPlayerManager",
                                "onError: throwable=" + throwable);
                    }
                });
    }

    /**
     * Continuation for type 1003, called by playNext when the list is exhausted.
     */
    public void playLabelRadio() {
        if (mMusicInfo.getType() == 1003) {
            playLabelRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    /**
     * 播放标签FM
     */
    public void playLabelRadio(long radioId, String type) {
        playLabelRadio(radioId, type, true);
    }

    /**
     * Same pattern as playSceneRadio, using the category-label endpoint.
     */
    private void playLabelRadio(final long radioId, final String type, final boolean isFirstPlay) {

        if (isPlayThis(radioId, 1003) && isFirstPlay) {
            return;
        }

        mMusicRequest.getSongListOfCategoryLabel(radioId,
                new HttpCallback<List<Song>>() {

                    @Override
                    public void onSuccess(List<Song> songs) {
                        isClearList = isFirstPlay;
                        if (isFirstPlay) {
                            saveInfo(radioId, 1003, type);
                        }
                        play(songs);
                    }

                    @Override
                    public void onError(ApiException throwable) {

                    }
                });
    }

    /**
     * 播放每日推荐
     */
    public void playRecommendSongs(final String type) {
        // A fixed id and type of 1011 let isPlayThis detect a repeat. Since saveInfo sets type
        // 1011 before play, and 1011 is not an append type, the list is always replaced.
        if (isPlayThis(1011L, 1011)) {
            return;
        }

        mMusicRequest.getDayRecommendSongs(new HttpCallback<List<Song>>() {

            @Override
            public void onSuccess(List<Song> songs) {
                saveInfo(1011L, 1011, type);
                play(songs);
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });
    }

    /**
     * 播放私人FM
     */
    public void playPrivateFM() {
        playPrivateFM(true);
    }

    public void playPrivateFM(final boolean isFirstPlay) {
        // For continuation calls, saveInfo still runs, and the first fetched song is reported as
        // the next song.
        if (isPlayThis(1010L, 1010) && isFirstPlay) {
            return;
        }

        mMusicRequest.getIndividualSongsOfRadio(new HttpCallback<List<Song>>() {

            @Override
            public void onSuccess(List<Song> songs) {
                isClearList = isFirstPlay;
                saveInfo(1010L, 1010,
                        "私人fm");
                play(songs);
                if (!isFirstPlay && songs != null && !songs.isEmpty()) {
                    reportPlayNextSong(songs.get(0).transform2PlayItem());
                }
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });
    }

    /**
     * 播放听歌识曲历史
     */
    public void playHistory() {
        if (isPlayThis(1014L, 1014)) {

        }
    }

    /**
     * 播放最近播放
     */
    public void playLatest() {
        isPlayerEnable();
    }


    /**
     * 暂停
     */
    public void pause() {
        // Resets the progress baseline and the seek flag, then pauses only if isPlaying, which
        // also requires the player to be enabled.
        initPlayPosition();

        if (mPlayerBinder != null && isPlaying()) {
            try {
                mPlayerBinder.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void stop() {
        initPlayPosition();

        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    /**
     * Clearing MusicInfo stops paging and makes isPlayThis stop matching the previous source.
     */
    public void reset() {
        initPlayPosition();
        mMusicInfo.clear();

        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.reset();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    public void release() {


    }

    /**
     * Toggles playback. The resume path sets the enabled flag and registers the listener directly
     * without calling disableOtherPlayer, then resumes if paused or otherwise restarts through
     * playStart.
     */
    public void switchPlayerStatus() {
        if (isPlaying()) {
            pause();
        } else {
            isMusicPlayerEnable = true;
            addIPlayerStateListener(mPlayerStateListener);
            if (isPaused()) {
                play();
            } else {
                playStart();
            }
        }
    }

    /**
     * Restarts the current item from 0, or advances when there is none and hasNext allows it.
     */
    private void playStart() {
        PlayItem curPlayItem = MusicListManager.getInstance().getCurPlayItem();
        mCurrentPosition = 0;
        if (curPlayItem == null) {
            if (hasNext()) {
                playNext();
            }
        } else {
            curPlayItem.setPosition(0);
            start(curPlayItem);
        }
    }

    private void start(PlayItem playItem) {
        start(playItem, false);
    }

    /**
     * Has a side effect: a match resumes a paused player before returning true.
     */
    private boolean isPlayThis(long targetId, int targetType) {
        if (targetId == mMusicInfo.getId() && targetType == mMusicInfo.getType()) {
            if (isPaused()) {
                play();
            }
            return true;
        }
        return false;
    }

    /**
     * The binder's playing state counts only while the music player is enabled.
     */
    public boolean isPlaying() {
        if (mPlayerBinder != null && mPlayerBinder.isPlaying() && isMusicPlayerEnable) {
            return true;
        }

        return false;
    }

    private boolean isSeekEvent = false;// 是否是seek事件
    private long mPrePositionTime;
    private long mAudioStartPlayTime;

    /**
     * 手动操作进度管理
     */
    public void seek(int msec) {
        // Seeks are dropped silently when there is no binder or no network.
        if (mPlayerBinder != null) {
            if (NetworkUtil.isNetworkAvailable(mApplication)) {
                try {
                    mPlayerBinder.seek(msec);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    public void playPre() {
        // A null previous item is ignored by start's guard.
        start(MusicListManager.getInstance().getPrePlayItem(), false);
    }

    public void playNext() {
        playNext(false);
    }

    /**
     * When the list is exhausted, types 1010, 1004 and 1003 refetch songs to append. Other types
     * fetch the next page of stored mids, and nothing happens if none remain. When an item is
     * found, it is reported and then started.
     */
    private void playNext(boolean isAutoPlay) {
        PlayItem playItem = mListManager.getNextPlayItem(isAutoPlay);

        if (playItem == null) {
            if (mMusicInfo.getType() == 1010) {
                isClearList = false;
                playPrivateFM(false);
                return;
            } else if (mMusicInfo.getType() == 1004) {
                isClearList = false;
                playSceneRadio();
                return;
            } else if (mMusicInfo.getType() == 1003) {
                isClearList = false;
                playLabelRadio();
                return;
            }
            playNextPage();
        } else {
            reportPlayNextSong(playItem);
            start(playItem, isAutoPlay);


        }
    }

    private int mCurrentMusicType = -1;


    /**
     * 播放逻辑处理调用接口
     */
    private void start(PlayItem playItem, boolean isAutoPlay) {
        // Requires a binder, an item and a non-empty play URL. An item with the same mid as the
        // previous one, while playing or paused, only resumes instead of restarting.
        if (mPlayerBinder != null && playItem != null && !TextUtils.isEmpty(playItem.getPlayUrl())) {
            if (mPrePlayItem != null && TextUtils.equals(mPrePlayItem.getMid(), playItem.getMid())
                    && (isPlaying() || isPaused())) {
                if (isPaused()) {
                    play();
                }
                return;
            }


            mListManager.setCurPlayItemIndex(playItem);
            enablePlayer();

            playItem.setPosition(0);
            try {
                mPlayerBinder.start(playItem);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
            notifyIPlayChangedListener(playItem);
            // Reports play end before mPreRadioId and mPrePlayItem are overwritten, so the report
            // carries the previous item's source id and accumulated time.
            if (mPrePlayItem != null) {
                reportPlayEnd(mPrePlayItem);
            } else {
                mHavePlayedTime = 0;
            }

            mPreRadioId = String.valueOf(mMusicInfo.getId());
            mPrePlayItem = playItem;

            // Lets onPlayerPlaying stamp a new start time for this item.
            mCurPlayStartReported = false;

            int type = mMusicInfo.getType();
            if (mCurrentMusicType != type) {
                mCurrentMusicType = type;
            }
        }
    }


    /**
     * Paused means binder state 4, and counts only while the music player is enabled.
     */
    public boolean isPaused() {
        if (mPlayerBinder != null && isMusicPlayerEnable) {
            try {
                return mPlayerBinder.isState(4);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }

        return false;
    }

    /**
     * Removes the internal listener and reports play end for the current item; the enabled flag is
     * left as it is.
     */
    public void destroy() {
        removePlayerStateListener();
        if (isMusicPlayerEnable) {

            reportPlayEnd(MusicListManager.getInstance().getCurPlayItem());

        }
    }

    /**
     * Idempotent. Only the first call registers the listener and disables the PlayerManager and
     * BroadcastRadioPlayerManager players.
     */
    public void enablePlayer() {
        if (!isMusicPlayerEnable) {
            isMusicPlayerEnable = true;
            addIPlayerStateListener(mPlayerStateListener);
            disableOtherPlayer();
        }
    }

    /**
     * Reports play end for the current item before clearing the list, then resets the source info,
     * paging, resume position and append flag to their initial values.
     */
    public void disablePlayer() {
        if (isMusicPlayerEnable) {

            reportPlayEnd(mListManager.getCurPlayItem());

        }
        clearPlayerList();
        removePlayerStateListener();
        isMusicPlayerEnable = false;
        mPrePlayItem = null;
        mPreRadioId = null;

        mMusicInfo.clear();
        isClearList = true;

        mLatestSongId = 0L;
        mLatestPosition = 0;
    }

    /**
     * Same register-or-queue behaviour as addIPlayerStateListener.
     */
    private void addPlayerStateListener(IPlayerStateListener playerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
                mUnAddedPlayerStateListeners.add(playerStateListener);
            }
        }

    }

    /**
     * 停止除了音乐播放之外的播放器
     */
    public void disableOtherPlayer() {
        // Each other player is disabled only if it reports being enabled.
        PlayerManager manager = PlayerManager.getInstance(mApplication);
        if (manager.isPlayerEnable()) {
            manager.disablePlayer();
        }
        BroadcastRadioPlayerManager broadCastManager;
        broadCastManager = BroadcastRadioPlayerManager.getInstance();
        if (broadCastManager.isBroadcastPlayerEnable()) {
            broadCastManager.disableBroadcastPlayer();
        }

    }

    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayerBinder != null) {
            mPlayerBinder.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Types 1010, 1003 and 1004 always report true because playNext can refetch for them. Other
     * types need stored mids or a next item in the list manager.
     */
    public boolean hasNext() {
        if (mMusicInfo.getType() == 1010 ||
                mMusicInfo.getType() == 1003 ||
                mMusicInfo.getType() == 1004) {
            return true;
        }

        if (!(haveNextPage() || MusicListManager.getInstance().hasNext())) {
            return false;
        }
        return true;
    }

    /**
     * For type 1010, a previous track exists only when the current position is above 0.
     */
    public boolean hasPre() {
        if (mMusicInfo.getType() == 1010) {
            if (MusicListManager.getInstance().getCurPosition() > 0) {
                return true;
            }
            return false;
        }
        return mListManager.hasPre();
    }

    /**
     * Without a binder, the listener is queued once for init; duplicates are skipped.
     */
    public void addIPlayerStateListener(IPlayerStateListener playerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
                mUnAddedPlayerStateListeners.add(playerStateListener);
            }
        }
    }

    public void removeIPlayerStateListener(IPlayerStateListener playerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Without a binder, only the queued copy can be removed.
            if (mUnAddedPlayerStateListeners.contains(playerStateListener)) {
                mUnAddedPlayerStateListeners.remove(playerStateListener);
            }
        }
    }

    public void removePlayerStateListener() {
        removeIPlayerStateListener(mPlayerStateListener);
    }

    private void notifyIPlayChangedListener(PlayItem playItem) {
    }

    public void updatePlayListPosition(int position) {
        MusicListManager.getInstance().setCurPosition(position);
    }


    /**
     * Any remaining mids array counts as a next page, including one that holds null entries.
     */
    public boolean haveNextPage() {
        String[] songMids = mMusicInfo.getSongMids();
        if (songMids != null && songMids.length > 0) {
            return true;
        }
        return false;
    }

    public void playNextPage() {
        if (haveNextPage()) {
            // The fetched page goes through play(List<Song>), whose append rule reads isClearList
            // when the response arrives; the flag is set here after the request is issued.
            play(getPlaySongMids(PAGE_SIZE));
            isClearList = false;
        }
    }

    public void loadNextPage(final GeneralCallback<Boolean> generalCallback) {
        if (haveNextPage()) {
            // Appends the next page without starting playback; the callback receives true only
            // when songs come back.
            mMusicRequest.getSongListBatch(
                    StringUtil.array2String(getPlaySongMids(PAGE_SIZE)),
                    new HttpCallback<List<Song>>() {

                        @Override
                        public void onSuccess(List<Song> songs) {
                            if (songs != null && songs.size() > 0) {
                                MusicPlayerManager.this.mListManager
                                        .addPlayList(getPlayItems(songs));
                                MusicPlayerManager.this.mListManager
                                        .addSongList(songs);
                                generalCallback.onResult(true);
                            } else {
                                generalCallback.onResult(false);
                            }
                        }

                        @Override
                        public void onError(ApiException throwable) {
                            generalCallback.onResult(false);
                        }
                    });
        }
    }

    /**
     * Splits the stored mids. Example: with 12 stored and size 5, the first call returns 5 and
     * keeps 7, the next returns 5 and keeps 2, and the third returns the last 2 and stores null.
     * Callers rely on the stored array being non-null.
     */
    private String[] getPlaySongMids(int size) {
        String[] songMids = mMusicInfo.getSongMids();
        if (songMids.length > size) {
            String[] playSongMids = Arrays.copyOf(songMids, size);
            mMusicInfo.setSongMids(Arrays.copyOfRange(songMids, size, songMids.length));
            return playSongMids;
        }

        mMusicInfo.setSongMids(null);
        return songMids;
    }

    private void initPlayPosition() {
        // Clears the seek flag, the buffering timestamp and the progress baseline together.
        isSeekEvent = false;
        mPrePositionTime = 0;
        mCurrentPosition = 0;
    }

    public boolean isPlayerEnable() {
        return isMusicPlayerEnable;
    }

    public ArrayList<PlayItem> getPlayList() {
        return MusicListManager.getInstance().getPlayList();
    }

    public int getCurrentPlayListPosition() {
        return MusicListManager.getInstance().getCurPosition();
    }

    public PlayItem getCurrentPlayItem() {
        return MusicListManager.getInstance().getCurPlayItem();
    }

    /**
     * Returns null for an empty list or a position at or beyond the list size.
     */
    public PlayItem getPlayItemByPosition(int position) {
        List<PlayItem> playItems = getPlayList();
        if (ListUtil.isEmpty(playItems)) {
            return null;
        }
        if (playItems.size() <= position) {
            return null;
        }
        return playItems.get(position);
    }

    public String getRadioType() {
        return "1000";
    }

    public String getRadioId() {
        if (mMusicInfo == null) {
            return null;
        }

        return String.valueOf(mMusicInfo.getId());
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    private void saveInfo(long targetId, int targetType, String type) {
        // Clearing first drops any remaining mids. The name is set only when non-empty, so an
        // empty type leaves the cleared value.
        mMusicInfo.clear();
        mMusicInfo.setId(targetId);
        mMusicInfo.setType(targetType);
        if (!TextUtils.isEmpty(type)) {
            mMusicInfo.setName(type);
        }
    }

    public void addGetContentListener(GeneralCallback<Boolean> listener) {
        // The list is created lazily, and a listener already present is not added again.
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if (mGetContentGeneralCallbacks.contains(listener)) {
            return;
        }
        mGetContentGeneralCallbacks.add(listener);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> listener) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        if (mGetContentGeneralCallbacks.contains(listener)) {
            mGetContentGeneralCallbacks.remove(listener);
        }
    }

    private void notifyGetContent(boolean isSuccess) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }

        // Iterates over a clone so callbacks can add or remove listeners during notification.
        ArrayList<GeneralCallback> cp =
                (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        int size = cp.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback callback = cp.get(i);
            if (callback != null) {
                callback.onResult(isSuccess);
            }
        }
    }

    private int mCurrentPosition = 0;
    private boolean mCurPlayStartReported = false;
    /**
     * Mirrors PlayerManager's first-play flag; reportPlayEnd syncs it while true and clears both
     * after the first report. The isFirstPlay parameters of the radio methods shadow this field.
     */
    private boolean isFirstPlay = true;

    /**
     * Listened time for the current item, in milliseconds, accumulated by onProgress.
     */
    private int mHavePlayedTime;

    /**
     * Null items are skipped. Playtime is sent in whole seconds rounded up by one: for example,
     * 61500 ms gives 62, and 0 ms gives 1. The start time is sent in seconds, the event type comes
     * from the offline flag, and the counter is reset after sending.
     */
    private void reportPlayEnd(PlayItem playItem) {

        if (playItem == null) {
            return;
        }

        if (isFirstPlay) {
            isFirstPlay = PlayerManager.getInstance(mApplication).getIsFirstPlay();
        }

        CommonEvent commonEvent=new CommonEvent();
        commonEvent.setEventCode("101010");
        commonEvent.setRadioid(mPreRadioId);
        commonEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        commonEvent.setPlaytime(String.valueOf(mHavePlayedTime/1000+1));
        commonEvent.setEventType(playItem.getIsOffline() ? "1" : "0");
        commonEvent.setRemarks2(String.valueOf(mAudioStartPlayTime/1000));
        commonEvent.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(commonEvent);

        mHavePlayedTime = 0;

        if (isFirstPlay) {
            isFirstPlay = false;
            PlayerManager.getInstance(mApplication).setIsFirstPlay(false);
        }
    }

    private void reportBuffering(boolean isBufferingStart) {

    }

    private void reportListenToEnd(PlayItem playItem) {
        int type = mMusicInfo.getType();
    }

    private void reportPlayNextSong(PlayItem playItem) {
        int type = mMusicInfo.getType();
    }

}
