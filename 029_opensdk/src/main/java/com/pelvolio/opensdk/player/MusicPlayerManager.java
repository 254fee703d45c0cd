/*
 * Coordinates music playback: song lists fetched through QQMusicRequest are turned into PlayItems,
 * stored in the shared MusicListManager and played through a PlayerService binder. Songs can come
 * directly, from batches of song mids, or from a chart, song menu, radio, private FM, daily
 * recommendation or favourites source. A MusicInfo object holds the current source's id, type,
 * name and the song mids not yet fetched; later requests compare against it to skip reloading the
 * same source, or to keep paging and refilling radios when the list runs out. An inner state
 * listener counts played milliseconds from progress callbacks and moves to the next song when a
 * track ends, and start and reportPlayEnd send a statistics event for each finished item. Enabling
 * this player turns off the other two players, and listeners added before init receives a binder
 * are queued and attached there.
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
import com.pelvolio.opensdk.di.scope.AppScope;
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
 * 音乐播放器管理类
 */
public class MusicPlayerManager implements IPlayerOptions<PlayItem> {

    /**
     * Converts the millisecond counters to whole seconds in the statistics event.
     */
    private static final int SEC_DIVISOR = 1000;

    /**
     * Upper bound for one batch request; playSongMenu fetches more than PAGE_NUM songs only when
     * the target song's index plus one is below this value.
     */
    private static final int MAX_FETCH_SONGS_NUM = 50;

    private static final int PAGE_SIZE = 5;//每次接口请求每次调用的songMids个数

    private static final int PAGE_NUM = 5;//缓存即将播放的songMids条数

    /**
     * Last progress position in milliseconds, used as the baseline for the next progress delta;
     * zero means no baseline, so pause, seek, buffering, failure and track end reset it to zero so
     * that a jump in position is not counted as listening time.
     */
    private int mCurrentPosition = 0;

    /**
     * Milliseconds actually listened to for the current item, summed from positive progress
     * deltas; reportPlayEnd sends it and then resets it to zero.
     */
    private int mHavePlayedTime;
    /**
     * Item last handed to the binder by start; it is used to recognise a request for the song
     * already loaded and as the subject of the end report when the next item starts.
     */
    private PlayItem mPrePlayItem;
    /**
     * Radio id captured when an item starts, so the end report for that item carries the source it
     * was played from even after MusicInfo has changed.
     */
    private String mPreRadioId;
    /**
     * Set when a seek starts and cleared by initPlayPosition.
     */
    private boolean isSeekEvent = false;
    /**
     * Mirrors the first-play flag kept by PlayerManager, so that only the first end report across
     * players is marked as a first play.
     */
    private boolean isFirstPlay = true;
    /**
     * 最近播放歌曲的ID及其在列表中的位置
     */
    private long mLatestSongId;
    /**
     * Index in the filtered play list of the song whose id equals mLatestSongId; getPlayItems sets
     * it, and play starts from it and then resets it to zero.
     */
    private int mLatestPosition = 0;
    /**
     * 音频开始播放时间
     */
    private long mAudioStartPlayTime;
    /**
     * Time from SystemClock.elapsedRealtime when buffering last started; initPlayPosition resets
     * it to zero.
     */
    private long mPrePositionTime;
    /**
     * Filled by the component injection in the constructor, so it is null until that injection has
     * run.
     */
    @Inject
    QQMusicRequest mMusicRequest;

    @Inject
    @AppScope
    Application mApplication;
    /**
     * When false and the current type is one of those checked in play(ArrayList, List), fetched
     * items are appended to the play list instead of replacing it; source changes set it back to
     * true.
     */
    private boolean isClearList = true;
    /**
     * Lets onPlayerPlaying record the start time only once per item; start clears it for each new
     * item.
     */
    private boolean mCurPlayStartReported = false;
    /**
     * 是否启用了音乐播放
     */
    private boolean isMusicPlayerEnable;

    /**
     * 音乐列表管理器
     */
    private final MusicListManager mListManager;
    /**
     * Listeners requested while no binder exists; init attaches them all and then clears the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * Current source description; its song mids array holds only the mids still to be fetched, so
     * it shrinks as pages are consumed.
     */
    private MusicInfo mMusicInfo;

    /**
     * Binder to the player service; until init sets it, playback calls are skipped and queries
     * report false.
     */
    private PlayerService.PlayerBinder mPlayerBinder;

    /**
     * Callbacks told whether content could be loaded; created lazily by addGetContentListener.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;
    private StatisticReportManager mReportManager;

    /**
     * Runs once through the holder class, so injection happens the first time getInstance is
     * called.
     */
    private MusicPlayerManager() {
        mListManager = MusicListManager.getInstance();
        mMusicInfo = new MusicInfo();
        //注入音乐播放组件所需的依赖
        OpenSDK.getInstance().getAppComponent()
                .getSessionComponent()
                .getMusicPlayerComponent()
                .inject(this);
    }

    /**
     * Holder idiom: the JVM initialises INSTANCE lazily and only once, when getInstance first
     * touches this class.
     */
    private static class MusicPlayerManagerHolder {
        private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    }

    public static MusicPlayerManager getInstance() {
        return MusicPlayerManagerHolder.INSTANCE;
    }

    /**
     * Must be called with a live binder before playback works; it attaches the internal listener
     * and then flushes the listeners queued while the binder was missing. Any failure is caught
     * and only printed, so the queue is left uncleared when an exception occurs.
     */
    public void init(PlayerService.PlayerBinder playerBinder) {
        mPlayerBinder = playerBinder;
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);

            for (int i = 0; i < mUnAddedPlayerStateListeners.size(); i++) {
                IPlayerStateListener playerStateListener = mUnAddedPlayerStateListeners.get(i);
                if (playerStateListener != null) {
                    mPlayerBinder.addPlayerStateListener(playerStateListener);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * 播放器状态监听实现类
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {

        // Each callback acts only while this player is enabled, because the same binder also
        // serves other players.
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
            // Records the wall-clock start time only on the first playing callback after start, so
            // resuming from pause keeps the original start time.
            if (isMusicPlayerEnable) {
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
        public void onProgress(String url, int position, int duration, boolean isPreDownloadComplete) {
            if (isMusicPlayerEnable) {
                if (mCurrentPosition != 0) {
                    int playTime = position - mCurrentPosition;
                    if (playTime > 0) {
                        mHavePlayedTime = mHavePlayedTime + playTime;
                    }
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int errorCode, int extra) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                if (!NetworkUtil.isNetworkAvailable(mApplication)) {
                    playItem.setPosition(0);
                    return;
                }
                reportListenToEnd(playItem);
                playNext(true);
            }
        }

        @Override
        public void onSeekStart(String url) {
            if (isMusicPlayerEnable) {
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

    //清空播放列表
    private void clearPlayerList() {
        mListManager.clearPlayList();
        mPrePlayItem = null;
    }

    /**
     * Returns false when no binder is set or when the remote call fails.
     */
    public boolean isState(int targetState) {
        boolean flag = false;
        try {
            flag = mPlayerBinder != null && mPlayerBinder.isState(targetState);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 播放当前暂停的音乐
     */
    @Override
    public void play() {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.play();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    //播放音乐列表
    public void play(ArrayList<PlayItem> list) {
        play(list, Collections.<Song>emptyList());
    }

    /**
     * Plays the item at mLatestPosition, which getPlayItems has just set for this list, and then
     * resets both latest markers. The list is cleared first unless isClearList is false and the
     * current type is one of the checked types, in which case radio refills and page loads append.
     * An empty or null list plays nothing and notifies the content listeners with false.
     */
    private void play(ArrayList<PlayItem> playItems, List<Song> songList) {
        if (playItems != null && playItems.size() > 0) {
            enablePlayer();
            if (!isClearList && (mMusicInfo.getType() == 1010
                    || mMusicInfo.getType() == 1012
                    || mMusicInfo.getType() == 1001
                    || mMusicInfo.getType() == 1003
                    || mMusicInfo.getType() == 1004)) {
            } else {
                clearPlayerList();
            }
            mListManager.addPlayList(playItems);
            mListManager.addSongList(songList);
            play(playItems.get(mLatestPosition));
            mLatestPosition = 0;
            mLatestSongId = 0L;
        } else {
            notifyGetContent(false);
        }
    }

    //播放单首音乐
    public void play(PlayItem playItem) {
        start(playItem, true);
    }

    /**
     * Positions at or beyond the list size, or an empty list, are ignored.
     */
    public void play(int position) {
        PlayItem playItem = getPlayItemByPosition(position);
        if (playItem == null) {
            return;
        }
        play(playItem);
    }

    /**
     * 播放单首音乐
     */
    public void play(Song song) {
        play(song.transform2PlayItem());
    }

    /**
     * 播放音乐列表
     */
    public void play(List<Song> list) {
        play(getPlayItems(list), list);
    }

    /**
     * 将歌曲列表转换为播放列表
     */
    private ArrayList<PlayItem> getPlayItems(List<Song> list) {
        ArrayList<PlayItem> playItemList = new ArrayList<>();
        if (list != null && list.size() > 0) {
            for (int i = 0, size = list.size(); i < size; i++) {
                Song song = list.get(i);
                if (!TextUtils.isEmpty(song.getSongPlayUrlStandard())) {
                    if (song.getSongId() == mLatestSongId) {
                        mLatestPosition = playItemList.size();
                    }
                    playItemList.add(song.transform2PlayItem());
                }
            }
        }
        return playItemList;
    }

    /**
     * 通过songMid数组播放音乐
     */
    public void play(String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                play(songList);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 根据资源类型播放
     */
    private void play(long id, int resType, String name) {
        switch (resType) {
            case 100:
            case 1001: {
                playSongMenu(id, name);
                break;
            }
            case 1002: {
                playCharts(id);
                break;
            }
            case 1003: {
                playLabelRadio(id, name);
                break;
            }
            case 1004: {
                playSceneRadio(id, name);
                break;
            }
            case 1010: {
                playPrivateFM();
                break;
            }
            case 1011: {
                playRecommendSongs(name);
                break;
            }
            case 1012: {
                playMyLike(name);
                break;
            }
            case 1014: {
                playHistory();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Clears the current source first. More than one song is played as a new list with type 1005,
     * exactly one song goes through processPlaySingleSong so the existing list can be kept, and an
     * empty result does nothing.
     */
    public void playVoiceResult(String name, String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                if (songList != null) {
                    int total = songList.size();
                    mMusicInfo.clear();
                    if (total > 1) {
                        mMusicInfo.setType(1005);
                        play(songList);
                    } else if (total == 1) {
                        processPlaySingleSong(songList);
                    }
                }

            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 专门提供给语音调用的方法
     * 根据歌曲id列表播放音乐
     */
    public void playByMids(String... songMids) {
        playVoiceResult("", songMids);
    }

    /**
     * Expects a list with at least one song and uses only the first. With an empty play list it
     * plays the songs as a new list. If the song is the current item, it only resumes a paused
     * player. If the mid is already in the list, the last matching item is played. Otherwise the
     * song is inserted right after the current position, so with the current index 3 it lands at
     * index 4 and plays from there.
     */
    private void processPlaySingleSong(List<Song> songList) {
        Song song = songList.get(0);
        ArrayList<PlayItem> playItemArrayList = mListManager.getPlayList();
        if (playItemArrayList == null || playItemArrayList.isEmpty()) {
            play(songList);
            return;
        }

        PlayItem curPlayItem = mListManager.getCurPlayItem();
        if (curPlayItem != null && TextUtils.equals(song.getSongMid(), curPlayItem.getMid())) {
            if (isPaused()) {
                play();
            }
            return;
        }

        PlayItem sameResultItem = null;
        for (int i = 0, size = playItemArrayList.size(); i < size; i++) {
            PlayItem playItem = playItemArrayList.get(i);
            if (TextUtils.equals(playItem.getMid(), song.getSongMid())) {
                sameResultItem = playItem;
            }
        }
        if (sameResultItem != null) {
            play(sameResultItem);
            return;
        }

        //不存在 将歌曲插入到播放列表, 播放列表不做清除
        int startPosition = mListManager.getCurPosition() + 1;
        // Returns without changes when the song has no play URL, because getPlayItems drops such
        // songs.
        ArrayList<PlayItem> list = getPlayItems(songList);
        if (list.isEmpty()) {
            return;
        }
        mListManager.addPlayList(startPosition, list);
        mListManager.addSongList(startPosition, songList);
        play(mListManager.getPlayList().get(startPosition));
    }

    /**
     * 播放榜单
     */
    public void playCharts(long chartId) {
        // Requesting the chart already loaded only resumes playback if it is paused.
        if (isPlayThis(chartId, 1002)) {
            return;
        }
        mMusicRequest.getSongListOfSongCharts(chartId, new HttpCallback<SongChartsResult>() {
            @Override
            public void onSuccess(SongChartsResult chartsResult) {
                // Uses the id and name returned by the server, not the requested id.
                saveInfo(chartsResult.getTopId(), 1002, chartsResult.getTopName());
                isClearList = true;
                play(chartsResult.getResult());
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 播放歌单
     */
    public void playSongMenu(long songMenuId, String name) {
        playSongMenu(songMenuId, name, 1001);
    }

    /**
     * 播放歌单
     */
    private void playSongMenu(long songMenuId, String name, int type) {
        if (isPlayThis(songMenuId, type)) {
            return;
        }
        mMusicRequest.getSongListOfSongMenu(songMenuId, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                saveInfo(songMenuId, type, name);
                isClearList = true;

                int size = 0;
                if (songList != null && songList.size() > 0) {
                    size = songList.size();
                    String[] songMids = new String[size];
                    // Index of the last song whose id equals mLatestSongId; it stays zero when
                    // none matches.
                    int modPosition = 0;
                    for (int i = 0; i < size; i++) {
                        String songMid = songList.get(i).getSongMid();
                        if (!TextUtils.isEmpty(songMid)) {
                            // Entries with an empty mid are left null in the array.
                            songMids[i] = songMid;
                        }

                        if (songList.get(i).getSongId() == mLatestSongId) {
                            modPosition = i;
                        }
                    }
                    mMusicInfo.setSongMids(songMids);

                    //播放第一页5首
                    int fetchSize = PAGE_NUM;
                    // Widens the first page so the latest song is included: modPosition 9 fetches
                    // 10 mids, modPosition 2 fetches the default 5, and modPosition 60 also falls
                    // back to 5 because it is not below 50.
                    if (modPosition + 1 > PAGE_NUM && modPosition + 1 < MAX_FETCH_SONGS_NUM) {
                        fetchSize = modPosition + 1;
                    }
                    String[] playSongMids = getPlaySongMids(fetchSize);
                    play(playSongMids);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 将超过50首的歌曲分批次请求
     */
    private void batchSongList(int position) {
        int num = (int) Math.ceil(position / 50.0);
        for (int i = 0; i < num; i++) {
            String[] playSongMids = getPlaySongMids(MAX_FETCH_SONGS_NUM);
            int page = i;
            mMusicRequest.getSongListBatch(StringUtil.array2String(playSongMids), new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    Log.e("MusicPlayerManager", "onSuccess: i=" + page + ", songList=" + songList.size());
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * 播放我喜欢的音乐
     */
    public void playMyLike(long songMenuId, String name) {
        playSongMenu(songMenuId, name, 1012);
    }

    /**
     * 播放我喜欢的音乐
     */
    public void playMyLike(String name) {
        // Uses only the first song menu of the user and plays it as favourites only when its name
        // equals the literal in the check; an empty list or a different name does nothing.
        mMusicRequest.getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                if (songMenus == null || songMenus.size() <= 0) {
                    return;
                }
                SongMenu songMenu = songMenus.get(0);
                if (TextUtils.equals(songMenu.getDissName(), "我喜欢")) {
                    playMyLike(songMenu.getDissId(), name);
                }
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * Refill used by playNext: it reloads the stored scene radio without changing the source, and
     * only when the current type is 1004.
     */
    private void playSceneRadio() {
        if (mMusicInfo.getType() == 1004) {
            playSceneRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    /**
     * 播放场景电台
     */
    public void playSceneRadio(long radioId, String name) {
        playSceneRadio(radioId, name, true);
    }

    /**
     * 播放场景电台,playNext播放下一首时不更换电台
     */
    public void playSceneRadio(long radioId, String name, boolean isChanged) {
        // Parsed as (!isPlayThis && isChanged) || !isChanged, so a refill always fetches, while a
        // change fetches only when this radio is not already the source; isPlayThis still runs
        // first and may resume a paused player.
        if (!isPlayThis(radioId, 1004)
                && isChanged || !isChanged) {
            mMusicRequest.getSongListOfRadio(radioId, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    // A refill keeps the existing list, because play appends when isClearList is
                    // false and the type is 1004; only a change saves the new source info.
                    isClearList = isChanged;
                    if (isChanged) {
                        saveInfo(radioId, 1004, name);
                    }
                    play(songList);
                }

                @Override
                public void onError(ApiException e) {
                    Log.e("MusicPlayerManager", "onError: throwable=" + e);
                }
            });
        }
    }

    /**
     * Refill counterpart of playSceneRadio() for the label radio type 1003.
     */
    public void playLabelRadio() {
        if (mMusicInfo.getType() == 1003) {
            playLabelRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    /**
     * 播放标签电台
     */
    public void playLabelRadio(long radioId, String name) {
        playLabelRadio(radioId, name, true);
    }

    /**
     * 播放标签电台,playNext播放下一首时不更换电台
     */
    private void playLabelRadio(long radioId, String name, boolean isChanged) {
        // Same grouping as the scene radio: a refill always fetches, while a change is skipped
        // when this radio is already the source.
        if (!isPlayThis(radioId, 1003)
                && isChanged || !isChanged) {
            mMusicRequest.getSongListOfCategoryLabel(radioId, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    isClearList = isChanged;
                    if (isChanged) {
                        saveInfo(radioId, 1003, name);
                    }
                    play(songList);
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * 播放每日推荐歌曲
     */
    public void playRecommendSongs(String name) {
        // Uses the type code as the id too, so a second request for the daily recommendation while
        // it is the source only resumes playback.
        if (isPlayThis(1011L, 1011)) {
            return;
        }

        mMusicRequest.getDayRecommendSongs(new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                saveInfo(1011L, 1011, name);
                play(songList);
            }

            @Override
            public void onError(ApiException e) {

            }
        });
    }

    /**
     * 播放私人FM
     */
    public void playPrivateFM() {
        playPrivateFM(true);
    }

    /**
     * 播放私人FM,playNext播放下一首时不更换电台
     */
    public void playPrivateFM(boolean isChanged) {
        if (!isPlayThis(1010L, 1010)
                && isChanged || !isChanged) {
            mMusicRequest.getIndividualSongsOfRadio(new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    isClearList = isChanged;
                    saveInfo(1010L, 1010, "私人fm");
                    play(songList);
                    if (!isChanged && songList != null && !songList.isEmpty()) {
                        reportPlayNextSong(songList.get(0).transform2PlayItem());
                    }
                }

                @Override
                public void onError(ApiException e) {

                }
            });
        }
    }

    /**
     * 播放历史音乐
     */
    public void playHistory() {
        if (isPlayThis(1014L, 1014)) {
            return;
        }
    }

    /**
     * 最近播放
     */
    public void playLatest() {
        if (isPlayerEnable()) {
            return;
        }
    }

    /**
     * 暂停播放的音乐
     */
    @Override
    public void pause() {
        // Drops the progress baseline first, so the next progress callback after resuming does not
        // count the paused gap.
        initPlayPosition();
        if (mPlayerBinder != null && isPlaying()) {
            try {
                mPlayerBinder.pause();
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void stop() {
        initPlayPosition();
        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    @Override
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

    @Override
    public void release() {

    }

    /**
     * Toggles playback. When not playing, it enables this player and registers the listener again,
     * then resumes a paused item or starts the current item from the beginning.
     */
    @Override
    public void switchPlayerStatus() {
        if (isPlaying()) {
            pause();
        } else {

            enablePlayer();
            addIPlayerStateListener(mPlayerStateListener);
            if (isPaused()) {
                play();
            } else {
                playStart();
            }
        }
    }

    /**
     * Starts the current item from zero; with no current item it advances only if hasNext reports
     * more content.
     */
    private void playStart() {
        PlayItem playItem = MusicListManager.getInstance().getCurPlayItem();
        mCurrentPosition = 0;
        if (playItem == null) {
            if (hasNext()) {
                playNext(false);
            }
            return;
        }
        playItem.setPosition(0);
        start(playItem);
    }

    private void start(PlayItem playItem) {
        start(playItem, false);
    }

    /**
     * Returns true when the given id and type match the current source, resuming a paused player
     * as a side effect, so callers skip reloading; it always resumes rather than restarting the
     * source.
     */
    private boolean isPlayThis(long id, int musicType) {
        if ((id == mMusicInfo.getId()) && (musicType == mMusicInfo.getType())) {
            if (isPaused()) {
                play();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        // False whenever this player is disabled, even if the shared binder is playing another
        // player's content.
        return mPlayerBinder != null && mPlayerBinder.isPlaying() && isMusicPlayerEnable;
    }

    @Override
    public void seek(int second) {
        // A seek without network is ignored.
        if (mPlayerBinder != null && NetworkUtil.isNetworkAvailable(mApplication)) {
            try {
                mPlayerBinder.seek(second);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void playPre() {
        start(MusicListManager.getInstance().getPrePlayItem());
    }

    @Override
    public void playNext() {
        playNext(false);
    }

    /**
     * Takes the next item from the list manager. When none is left, radio types (1010, 1004, 1003)
     * refetch songs and append them, and any other type plays the next page of stored mids, if
     * any. onPlayerEnd passes true and the public playNext passes false.
     */
    private void playNext(boolean isPositive) {
        PlayItem playItem = mListManager.getNextPlayItem(isPositive);
        if (playItem == null) {
            if (mMusicInfo.getType() == 1010) {
                isClearList = false;
                playPrivateFM(false);
            } else if (mMusicInfo.getType() == 1004) {
                isClearList = false;
                playSceneRadio();
            } else if (mMusicInfo.getType() == 1003) {
                isClearList = false;
                playLabelRadio();
            } else {
                playNextPage();
            }
        } else {
            reportPlayNextSong(playItem);
            start(playItem, isPositive);
        }
    }

    /**
     * Last source type seen by start; start updates it whenever the type changes.
     */
    private int mCurrentMusicType = -1;

    /**
     * Ignores calls without a binder, item or play URL. A request for the song already loaded
     * while playing or paused only resumes it. Otherwise the list index is set, this player is
     * enabled, and the binder starts the item from position zero. The previous item's end is
     * reported before mPreRadioId and mPrePlayItem are replaced, so the event describes the
     * finished item with the radio it came from. On the first start, with no previous item, the
     * played time is reset instead.
     */
    private void start(PlayItem playItem, boolean isPositive) {
        if (mPlayerBinder == null) {
            return;
        }
        if (playItem == null || TextUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }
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
        if (mPrePlayItem != null) {
            reportPlayEnd(mPrePlayItem);
        } else {
            mHavePlayedTime = 0;
        }
        mPreRadioId = String.valueOf(mMusicInfo.getId());
        mPrePlayItem = playItem;
        mCurPlayStartReported = false;
        int musciType = mMusicInfo.getType();
        if (mCurrentMusicType == musciType) {
        } else {
            mCurrentMusicType = musciType;
        }
    }
    /**
     * 音乐是否已经暂停
     */
    public boolean isPaused() {
        // False when disabled, without a binder, or when the remote query fails.
        if (mPlayerBinder != null && isMusicPlayerEnable) {
            try {
                return mPlayerBinder.isState(PlayerService.STATE_PAUSED);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    @Override
    public void destroy() {
        // Reports the end of the current item only if this player was enabled; the list and source
        // state are kept.
        removePlayerStateListener();
        if (isMusicPlayerEnable) {
            reportPlayEnd(MusicListManager.getInstance().getCurPlayItem());
        }
    }

    @Override
    public void enablePlayer() {
        if (!isMusicPlayerEnable) {
            isMusicPlayerEnable = true;
            addIPlayerStateListener(mPlayerStateListener);
            disableOtherPlayer();
        }
    }

    /**
     * Reports the current item's end while still enabled, then clears the list, the listener and
     * all source and position state, so the next play starts from a clean source.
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
        mLatestSongId = 0;
        mLatestPosition = 0;
    }

    /**
     * 添加播放状态监听
     */
    private void addPlayerStateListener(IPlayerStateListener playerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
            mUnAddedPlayerStateListeners.add(playerStateListener);
        }
    }

    /**
     * 禁用云听和广播电台播放器
     */
    @Override
    public void disableOtherPlayer() {
        PlayerManager playerManager = PlayerManager.getInstance(mApplication);
        if (playerManager.isPlayerEnable()) {
            playerManager.disablePlayer();
        }
        BroadcastRadioPlayerManager broadcastRadioPlayer = BroadcastRadioPlayerManager.getInstance();
        if (broadcastRadioPlayer.isBroadcastPlayerEnable()) {
            broadcastRadioPlayer.disableBroadcastPlayer();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayerBinder != null) {
            mPlayerBinder.setVolume(leftVolume, rightVolume);
        }
    }

    @Override
    public boolean hasNext() {
        // Radio types always report a next item because their songs can be refetched; other types
        // need remaining mids or a next item in the list.
        return (mMusicInfo.getType() == 1010
                || mMusicInfo.getType() == 1003
                || mMusicInfo.getType() == 1004)
                || haveNextPage() || MusicListManager.getInstance().hasNext();
    }

    @Override
    public boolean hasPre() {
        // Private FM only looks at the current index: any position above zero counts as having a
        // previous item.
        if (mMusicInfo.getType() == 1010) {
            return MusicListManager.getInstance().getCurPosition() > 0;
        }
        return mListManager.hasPre();
    }

    public void addIPlayerStateListener(IPlayerStateListener playerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (!mUnAddedPlayerStateListeners.contains(playerStateListener)) {
            mUnAddedPlayerStateListeners.add(playerStateListener);
        }
    }

    /**
     * 移除单个播放状态监听
     */
    public void removeIPlayerStateListener(IPlayerStateListener playerStateListener) {
        // With no binder, removal only affects the pending queue; with a binder, remote failures
        // are printed and ignored.
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else if (mUnAddedPlayerStateListeners.contains(playerStateListener)) {
            mUnAddedPlayerStateListeners.remove(playerStateListener);
        }
    }

    /**
     * 移除播放器监听
     */
    public void removePlayerStateListener() {
        removeIPlayerStateListener(mPlayerStateListener);
    }

    private void notifyIPlayChangedListener(PlayItem playItem) {
    }

    public void updatePlayListPosition(int position) {
        MusicListManager.getInstance().setCurPosition(position);
    }

    /**
     * True while MusicInfo still holds unfetched mids; getPlaySongMids sets them to null once the
     * last page is taken.
     */
    public boolean haveNextPage() {
        String[] songMids = mMusicInfo.getSongMids();
        return songMids != null && songMids.length > 0;
    }

    /**
     * 播放下一页数据
     */
    public void playNextPage() {
        // isClearList is set to false after the request is issued; because the request is
        // asynchronous, play normally sees the new value and appends the page, for the checked
        // types.
        if (haveNextPage()) {
            play(getPlaySongMids(PAGE_SIZE));
            isClearList = false;
        }
    }

    /**
     * 将下一页的数据缓存到列表
     */
    public void loadNextPage(final GeneralCallback<Boolean> generalCallback) {
        // Appends the next PAGE_SIZE songs to both lists without starting playback. The callback
        // gets true only for a non-empty result, false on empty or error, and is not called at all
        // when no page remains. The mids are consumed before the request, so a failed request does
        // not put them back.
        if (haveNextPage()) {
            mMusicRequest.getSongListBatch(StringUtil.array2String(getPlaySongMids(PAGE_SIZE)), new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    if (songList != null && songList.size() > 0) {
                        mListManager.addPlayList(getPlayItems(songList));
                        mListManager.addSongList(songList);
                        generalCallback.onResult(true);
                    } else {
                        generalCallback.onResult(false);
                    }
                }

                @Override
                public void onError(ApiException e) {
                    generalCallback.onResult(false);
                }
            });
        }
    }

    /**
     * 获取本次需要播放的数据
     */
    private String[] getPlaySongMids(int fetchSize) {
        // Takes the first fetchSize mids and keeps the rest in MusicInfo: with 12 mids and
        // fetchSize 5 it returns 5 and stores 7, and with 3 mids it returns all 3 and stores null.
        // MusicInfo must hold a non-null array when this is called.
        String[] songMids = mMusicInfo.getSongMids();
        String[] playSongMids;
        if (songMids.length > fetchSize) {
            playSongMids = Arrays.copyOf(songMids, fetchSize);
            mMusicInfo.setSongMids(Arrays.copyOfRange(songMids, fetchSize, songMids.length));
        } else {
            playSongMids = songMids;
            mMusicInfo.setSongMids(null);
        }
        return playSongMids;
    }

    /**
     * 初始化播放相关的数据
     */
    private void initPlayPosition() {
        isSeekEvent = false;
        mPrePositionTime = 0;
        mCurrentPosition = 0;
    }

    /**
     * 音乐播放器是否可用
     */
    public boolean isPlayerEnable() {
        return isMusicPlayerEnable;
    }

    /**
     * 获取播放列表
     */
    public ArrayList<PlayItem> getPlayList() {
        return MusicListManager.getInstance().getPlayList();
    }

    /**
     * 获取当前播放的位置
     */
    public int getCurrentPlayListPosition() {
        return MusicListManager.getInstance().getCurPosition();
    }

    public PlayItem getCurrentPlayItem() {
        return MusicListManager.getInstance().getCurPlayItem();
    }

    /**
     * Returns null for an empty list or a position at or beyond its size.
     */
    public PlayItem getPlayItemByPosition(int position) {
        ArrayList<PlayItem> playItemArrayList = getPlayList();
        if (ListUtil.isEmpty(playItemArrayList)) {
            return null;
        }
        int size = playItemArrayList.size();
        if (size <= position) {
            return null;
        }

        PlayItem playItem = playItemArrayList.get(position);
        return playItem;
    }

    /**
     * 返回电台类型，固定为100
     */
    public String getRadioType() {
        return String.valueOf(100);
    }

    public String getRadioId() {
        // Returns the id as text, so a cleared source gives whatever id MusicInfo holds after
        // clear.
        if (mMusicInfo == null) {
            return null;
        }
        return String.valueOf(mMusicInfo.getId());
    }

    public MusicInfo getMusicInfo() {
        return mMusicInfo;
    }

    /**
     * Clears all earlier source data, including remaining mids, before saving; an empty name
     * leaves the name cleared.
     */
    private void saveInfo(long id, int type, String name) {
        mMusicInfo.clear();
        mMusicInfo.setId(id);
        mMusicInfo.setType(type);
        if (!TextUtils.isEmpty(name)) {
            mMusicInfo.setName(name);
        }
    }

    /**
     * 添加获取内容结果的监听
     */
    public void addGetContentListener(GeneralCallback<Boolean> generalCallback) {
        // Duplicates are ignored, so each callback is notified at most once per event.
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            return;
        }
        mGetContentGeneralCallbacks.add(generalCallback);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            mGetContentGeneralCallbacks.remove(generalCallback);
        }
    }

    private void notifyGetContent(boolean flag) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        // Iterates over a copy so callbacks can add or remove listeners while being notified.
        ArrayList<GeneralCallback> cloneList = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        for (int i = 0, size = cloneList.size(); i < size; i++) {
            GeneralCallback generalCallback = cloneList.get(i);
            if (generalCallback != null) {
                generalCallback.onResult(flag);
            }
        }
    }

    /**
     * 上报播放结束事件
     */
    private void reportPlayEnd(PlayItem playItem) {
        // Sends one statistics event for a finished item and resets the played time. The reported
        // play time is rounded down to seconds plus one, so 2500 ms becomes 3 and 0 ms becomes 1.
        // The start time is sent in seconds. The first-play flag is read from PlayerManager while
        // still set and cleared in both places after sending, so only one report is marked as the
        // first.
        if (playItem == null) {
            return;
        }
        if (isFirstPlay) {
            isFirstPlay = PlayerManager.getInstance(mApplication).getIsFirstPlay();
        }
        CommonEvent event = new CommonEvent();
        event.setEventCode("101010");
        event.setRadioid(mPreRadioId);
        event.setAudioid(String.valueOf(playItem.getAudioId()));
        event.setPlaytime(String.valueOf(mHavePlayedTime / SEC_DIVISOR + 1));
        event.setEventType(playItem.getIsOffline() ? "1" : "0");
        event.setRemarks2(String.valueOf(mAudioStartPlayTime / SEC_DIVISOR));
        event.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(event);
        mHavePlayedTime = 0;
        if (isFirstPlay) {
            isFirstPlay = false;
            PlayerManager.getInstance(mApplication).setIsFirstPlay(false);
        }
    }

    private void reportBuffering(boolean isStart) {

    }

    private void reportListenToEnd(PlayItem playItem) {
        if (mMusicInfo.getType() == 1010) {
        }
    }

    private void reportPlayNextSong(PlayItem playItem) {
        if (mMusicInfo.getType() == 1010) {

        }
    }
}
