/*
 * Plays music through a bound player service. Each source (charts, song menus, radios, daily
 * recommendations, lists of song mids) is fetched as Song lists through the injected request
 * client. Those songs become PlayItems kept in the shared MusicListManager, and the manager then
 * drives the binder. mMusicInfo holds the current source's id, type and name plus the song mids
 * not yet fetched, which feed paging and isPlayThis. isMusicPlayerEnable gates the state listener
 * and the playing and paused checks. init must supply the binder; listeners added earlier are
 * queued until then. Played time builds up from progress callbacks and is reported when a track is
 * replaced, or when the player is disabled or destroyed.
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
import com.pelvolio.opensdk.di.c.a;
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
 * Singleton reached through getInstance; besides playback control it tracks the current source and
 * pages of song mids, and reports per-track listening statistics.
 */
public class MusicPlayerManager implements IPlayerOptions<PlayItem> {

    private static final int SEC_DIVISOR = 1000;
    /**
     * Number of song mids taken from the pending list for each page in playNextPage and
     * loadNextPage, and the smallest first page in playSongMenu.
     */
    private static final int PAGE_SIZE = 5;
    private static final int PAGE_NUM = 5;

    /**
     * In playSongMenu the first page grows to reach the remembered song only while that song's
     * 1-based position is below this bound; batchSongList slices pending mids by it.
     */
    private static final int MAX_FETCH_SONGS_NUM = 50;

    /**
     * Null until init runs; each method that touches the binder checks for null first.
     */
    private PlayerService.PlayerBinder mPlayerBinder;

    private StatisticReportManager mReportManager;

    /**
     * While false, every callback of mPlayerStateListener is ignored, and isPlaying and isPaused
     * report false even if the binder is busy.
     */
    private boolean isMusicPlayerEnable;

    @Inject
    QQMusicRequest mMusicRequest;
    /**
     * The shared list singleton holding the PlayItems and Songs; the getters below read
     * MusicListManager.getInstance(), which is the same object.
     */
    private final MusicListManager mListManager;
    /**
     * Current source: id, type, name and the pending song mids; cleared on reset, disablePlayer,
     * saveInfo and voice results.
     */
    private MusicInfo mMusicInfo;

    /**
     * Read by play(items, songs): when true the existing list is cleared before new items are
     * appended; continuation fetches set it to false so the list grows.
     */
    private boolean isClearList = true;
    
    
    /**
     * 记录将要播放的歌曲id
     */
    private long mLatestSongId;

    /**
     * 记录将要播放的位置
     */
    private int mLatestPosition = 0;

    /**
     * Listeners added while no binder exists; init registers them and then clears the queue.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners =
            new ArrayList<>();

    /**
     * Created lazily by addGetContentListener, so notify and remove must handle null.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;




    @Inject
    @a
    Application mApplication;

    private MusicPlayerManager() {
        mListManager = MusicListManager.getInstance();
        mMusicInfo = new MusicInfo();
        // Member injection through the session component fills mMusicRequest and mApplication; it
        // runs after mListManager and mMusicInfo are set.
        OpenSDK.getInstance().getAppComponent()
                .getSessionComponent().b().a(this);
    }

    /**
     * The holder class is initialized on first call, so the instance is created lazily and once,
     * by JVM class-init rules.
     */
    public static MusicPlayerManager getInstance() {
        return MusicPlayerManagerHolder.INSTANCE;
    }

    /**
     * Registers this manager's own listener first, then each queued one, then empties the queue.
     * If any registration throws, the rest of the loop and the clear are skipped, so the queue
     * keeps its entries.
     */
    public void init(PlayerService.PlayerBinder playerBinder) {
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

    private static class MusicPlayerManagerHolder {
        private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    }

    /**
     * Tracks played time. Most state changes reset mCurrentPosition to 0, so the next onProgress
     * only sets a new baseline and a jump is not counted as listening.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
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
            // mCurPlayStartReported is reset by start(), so only the first playing event of each
            // track stamps its wall-clock start time.
            if (isMusicPlayerEnable && !mCurPlayStartReported) {
                mAudioStartPlayTime = System.currentTimeMillis();
                mCurPlayStartReported = true;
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
            // Adds only forward progress, in the units the binder reports. Example: baseline 2000
            // then position 3000 adds 1000; a baseline of 0, as after a seek or pause, only
            // records the position; a backward jump gives a negative delta and is skipped.
            if (isMusicPlayerEnable) {
                if (mCurrentPosition != 0) {
                    int time = position - mCurrentPosition;
                    if (time > 0) {
                        mHavePlayedTime = mHavePlayedTime + time;
                    }
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int errorType, int errorCode) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                // Without a network the finished item is rewound to 0 and the player does not
                // advance.
                if (!NetworkUtil.isNetworkAvailable(mApplication)) {
                    playItem.setPosition(0);
                    return;
                }
                reportListenToEnd(playItem);
                // Passes true so the list manager is asked for the next item as an automatic
                // advance.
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
                // Stamps the buffering start on the monotonic clock; initPlayPosition clears it
                // again.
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
     * Dropping mPrePlayItem as well means start() will not treat the next item as the same track
     * and skip it.
     */
    private void clearPlayerList() {
        mListManager.clearPlayList();
        mPrePlayItem = null;
    }

    /**
     * False when no binder is bound or the remote call fails.
     */
    public boolean isState(int state) {
        try {
            return mPlayerBinder != null && mPlayerBinder.isState(state);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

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

    public void play(ArrayList<PlayItem> items) {
        // Passes an empty Song list, so only PlayItems are appended to the list manager.
        play(items, Collections.<Song>emptyList());
    }

    /**
     * Empty or null items only notify content listeners with false. Otherwise the player is
     * enabled and the new batch starts at mLatestPosition, which getPlayItems set if the
     * remembered song was in the batch.
     */
    private void play(ArrayList<PlayItem> items, List<Song> songs) {
        if (items != null && items.size() > 0) {
            enablePlayer();
            // The list is kept only when isClearList is false and the source type is one of these
            // five. Example: a voice result of type 1005 always clears, while a label-radio
            // continuation (type 1003, isClearList false) appends.
            if (isClearList || (mMusicInfo.getType() != 1010 &&
                    mMusicInfo.getType() != 1012 &&
                    mMusicInfo.getType() != 1001 &&
                    mMusicInfo.getType() != 1003 &&
                    mMusicInfo.getType() != 1004)) {
                clearPlayerList();
            }

            mListManager.addPlayList(items);
            mListManager.addSongList(songs);

            play(items.get(mLatestPosition));
            // Reset after use so the next batch starts at its first item unless getPlayItems finds
            // the remembered song again.
            mLatestPosition = 0;
            mLatestSongId = 0;
        } else {
            notifyGetContent(false);
        }
    }

    public void play(PlayItem playItem) {
        start(playItem, true);
    }

    /**
     * @param position 当前歌曲在播放列表中的位置
     */
    public void play(int position) {
        // An empty list or a position at or past the end gives null and nothing plays.
        PlayItem playItem = getPlayItemByPosition(position);
        if (playItem == null) {
            return;
        }
        play(playItem);
    }

    public void play(Song song) {
        play(song.transform2PlayItem());
    }

    public void play(List<Song> songs) {
        play(getPlayItems(songs), songs);
    }

    /**
     * Skips songs with an empty standard play URL, so mLatestPosition indexes the filtered list.
     * Example: A without URL, B, and C matching mLatestSongId give items [B, C] and
     * mLatestPosition 1.
     */
    private ArrayList<PlayItem> getPlayItems(List<Song> songs) {
        ArrayList<PlayItem> items = new ArrayList<>();
        if (songs != null && songs.size() > 0) {
            for (int i = 0, size = songs.size(); i < size; i++) {
                Song value = songs.get(i);

                if (!TextUtils.isEmpty(value.getSongPlayUrlStandard())) {

                    if (value.getSongId() == mLatestSongId) {
                        mLatestPosition = items.size();
                    }

                    PlayItem item = value.transform2PlayItem();
                    items.add(item);
                }
            }
        }
        return items;
    }

    /**
     * Fetches the songs for the given mids in one batch request and plays them; errors are ignored
     * and the current playback is left as it was.
     */
    public void play(String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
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
     * 按资源类型播放
     */
    private void play(long id, int type, String name) {
        switch (type) {
            case 1010:
                playPrivateFM();
                break;
            case 1004:
                playSceneRadio(id, name);
                break;
            case 1011:
                playRecommendSongs(name);
                break;
            case 1012:
                playMyLike(name);
                break;
            case 1002:
                playCharts(id);
                break;
            case 1003:
                playLabelRadio(id, name);
                break;
            case 1001:
            case 1000:
                playSongMenu(id, name);
                break;
            case 1014:
                playHistory();
                break;
            default:
                break;
        }
    }


    /**
     * 语音结果播放，单曲时优先在当前播放列表中查找，找不到则插入到当前位置之后
     * @param name  传空字符串
     */
    public void playVoiceResult(String name, String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songs) {
                if (songs != null) {
                    int length = songs.size();
                    mMusicInfo.clear();
                    if (length > 1) {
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
    
    /**
     * Passes an empty name through to playVoiceResult.
     */
    public void playByMids(String ...songMids) {
        playVoiceResult("", songMids);
    }

    /**
     * With no current list the song simply becomes the list. If it is the current item, a paused
     * player resumes. If it is already in the list, that entry plays, and the last match wins when
     * mids repeat. Otherwise it is inserted right after the current position.
     */
    private void processPlaySingleSong(List<Song> songs) {
        if (songs.isEmpty()) {
            return;
        }
        Song song = songs.get(0);
        ArrayList<PlayItem> list = mListManager.getPlayList();
        if (list == null || list.isEmpty()) {
            play(songs);
            return;
        }
        
        PlayItem curItem = mListManager.getCurPlayItem();
        if (curItem != null && TextUtils.equals(song.getSongMid(), curItem.getMid())) {
            if (isPaused()) {
                play();
            }
            return;
        }

        PlayItem target = null;
        for (int i = 0, size = list.size(); i < size; i++) {
            PlayItem item = list.get(i);
            if (TextUtils.equals(item.getMid(), song.getSongMid())) {
                target = item;
            }
        }

        if (target != null) {
            play(target);
        } else {
            // Example: current position 2 gives index 3; the song is inserted at 3 in both the
            // play list and the song list, and the item now at 3 is started.
            int index = mListManager.getCurPosition() + 1;
            ArrayList<PlayItem> items = getPlayItems(songs);
            // Nothing is inserted when the song has no standard play URL.
            if (items.isEmpty()) {
                return;
            }
            mListManager.addPlayList(index, items);
            mListManager.addSongList(index, songs);
            play(mListManager.getPlayList().get(index));
        }
        
    }

    /**
     * 音乐榜单
     */
    public void playCharts(final long id) {
        // The same chart again only resumes a paused player. On success the info stores the
        // returned top id and name, not the requested id.
        if (isPlayThis(id, 1002)) return;

        mMusicRequest.getSongListOfSongCharts(id, new HttpCallback<SongChartsResult>() {
            @Override
            public void onSuccess(SongChartsResult songChartsResult) {
                saveInfo(songChartsResult.getTopId(), 1002, songChartsResult.getTopName());
                isClearList = true;
                play(songChartsResult.getResult());
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });
    }

    /**
     * 歌单
     */
    public void playSongMenu(final long id, final String name) {
        playSongMenu(id, name, 1001);
    }

    /**
     * Fetches the menu only to collect its mids into mMusicInfo, then plays the first page through
     * the batch request. Entries with an empty mid stay null in the array.
     */
    private void playSongMenu(final long id, final String name, final int type) {
        if (isPlayThis(id, type)) return;

        mMusicRequest.getSongListOfSongMenu(id, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songs) {
                saveInfo(id, type, name);
                isClearList = true;
                if (songs != null && songs.size() > 0) {
                    int position = 0;
                    int length = songs.size();
                    String[] songMids = new String[length];
                    for (int i = 0; i < length; i++) {
                        String songMid = songs.get(i).getSongMid();
                        if (!TextUtils.isEmpty(songMid)) {
                            songMids[i] = songMid;
                        }
                        if (songs.get(i).getSongId() == mLatestSongId) {
                            position = i;
                        }
                    }

                    mMusicInfo.setSongMids(songMids);
                    int selectSize = PAGE_SIZE;
                    // Example: remembered song at index 11 gives selectSize 12, so the first page
                    // contains it; at index 60 the page stays at 5.
                    if ((position + 1) > selectSize && (position + 1) < MAX_FETCH_SONGS_NUM) {
                        selectSize = position + 1;
                    }
                    
                    // getPlaySongMids removes these mids from the pending list, leaving the rest
                    // for playNextPage and loadNextPage.
                    play(getPlaySongMids(selectSize));
                }
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });

    }

    /**
     * Issues ceil(position / 50) batch requests, each taking the next 50 pending mids. Example:
     * position 120 gives 3 requests. Results are only logged, not added to the list.
     */
    private void batchSongList(int position) {
        int i = (int)Math.ceil(position / (double)MAX_FETCH_SONGS_NUM);
        for (int j = 0; j < i; j++) {
            String[] songMids = getPlaySongMids(MAX_FETCH_SONGS_NUM);
            final int k = j;
            mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    Log.e("MusicPlayerManager", "onSuccess: i=" + k + ", songList=" + songs.size());
                }

                @Override
                public void onError(ApiException throwable) {

                }
            });
        }
    }

    /**
     * 我喜欢的
     */
    public void playMyLike(final long id, final String name) {
        // Same as a song menu, but saved as type 1012, which play(items, songs) keeps when
        // appending pages.
        playSongMenu(id, name, 1012);
    }


    /**
     * 我喜欢的
     */
    public void playMyLike(final String name) {
        // Looks only at the first self-made menu and plays it only when its name equals this
        // literal.
        mMusicRequest.getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢的")) {
                        playMyLike(songMenu.getDissId(), name);
                    }
                }
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });

    }

    /**
     * Continuation for the current scene radio: refetches with its saved id and name, and only
     * when type 1004 is current.
     */
    private void playSceneRadio() {
        if (mMusicInfo.getType() == 1004) {
            playSceneRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    /**
     * 场景电台
     */
    public void playSceneRadio(long id, String name) {
        playSceneRadio(id, name, true);
    }

    //第一次播放 id 必须不相同， 上一曲／下一曲 需要继续播放列表当前位置记录
    public void playSceneRadio(long id, String name, boolean isFirstPlay) {
        if ((!isPlayThis(id, 1004) && isFirstPlay) || !isFirstPlay) {
            mMusicRequest.getSongListOfRadio(id, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    // A continuation leaves the list in place, since type 1004 is one of the kept
                    // types, and the saved info is not replaced.
                    isClearList = isFirstPlay;
                    if (isFirstPlay) {
                        saveInfo(id, 1004, name);
                    }
                    play(songs);
                }

                @Override
                public void onError(ApiException throwable) {
                    Log.e("MusicPlayerManager", "onError: throwable=" + throwable);
                }
            });
        }
    }

    /**
     * Continuation for the current label radio, only while type 1003 is current.
     */
    public void playLabelRadio() {
        if (mMusicInfo.getType() == 1003) {
            playLabelRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    /**
     * 播放标签电台
     */
    public void playLabelRadio(long id, String name) {
        playLabelRadio(id, name, true);
    }

    /**
     * Same flow as playSceneRadio with type 1003 and the category-label request: a first play
     * replaces the list and saves info, and a continuation appends.
     */
    private void playLabelRadio(final long id, final String name, final boolean isFirstPlay) {
        if ((!isPlayThis(id, 1003) && isFirstPlay) || !isFirstPlay) {
            mMusicRequest.getSongListOfCategoryLabel(id, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    isClearList = isFirstPlay;
                    if (isFirstPlay) {
                        saveInfo(id, 1003, name);
                    }
                    play(songs);
                }

                @Override
                public void onError(ApiException throwable) {

                }
            });
        }
    }

    /**
     * 推荐歌曲
     */
    public void playRecommendSongs(final String name) {
        // Uses 1011 as both id and type, so the check matches whenever recommendations are
        // current. Type 1011 is not a kept type, so each load replaces the list.
        if (isPlayThis(1011L, 1011)) return;
        mMusicRequest.getDayRecommendSongs(new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songs) {
                saveInfo(1011L, 1011, name);
                play(songs);
            }

            @Override
            public void onError(ApiException throwable) {

            }
        });
    }

    /**
     * 播放个人FM
     */
    public void playPrivateFM() {
        playPrivateFM(true);
    }

    /**
     * Saves the info on every success, not just the first. A continuation appends the new songs
     * and passes the first of them to reportPlayNextSong.
     */
    public void playPrivateFM(final boolean isFirstPlay) {
        if ((!isPlayThis(1010L, 1010) && isFirstPlay) || !isFirstPlay) {
            mMusicRequest.getIndividualSongsOfRadio(new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    isClearList = isFirstPlay;
                    saveInfo(1010L, 1010, "私人fm");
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
    }

    /**
     * The only effect is the isPlayThis check, which resumes a paused player when history is the
     * current source.
     */
    public void playHistory() {
        if (isPlayThis(1014L, 1014)) return;
    }

    public void playLatest() {
        if (!isPlayerEnable()) {
        }
    }


    @Override
    public void pause() {
        // Resets progress tracking first, so time spent paused is not counted when progress
        // resumes.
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
        // Resets progress tracking; stop is called on the binder without the enabled check.
        initPlayPosition();
        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    @Override
    public void reset() {
        // Clearing the info means a later isPlayThis will not match, so the same source is fetched
        // again.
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
     * When not playing, the enabled flag and listener are set directly, without disabling other
     * players as enablePlayer does. It then resumes if paused, or otherwise starts the current
     * item from the beginning.
     */
    @Override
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
     * Restarts the current list item from position 0. With no current item it advances only when
     * hasNext is true.
     */
    private void playStart() {
        MusicListManager mManager = MusicListManager.getInstance();
        PlayItem playItem = mManager.getCurPlayItem();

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
     * Matches on both id and type. On a match it resumes if paused and returns true, so the
     * callers skip refetching.
     */
    private boolean isPlayThis(long id, int type) {
        if (id == mMusicInfo.getId() && type == mMusicInfo.getType()) {
            if (isPaused()) {
                play();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        // Requires the enabled flag, so this reports false while another player owns the binder.
        return mPlayerBinder != null && mPlayerBinder.isPlaying() && isMusicPlayerEnable;
    }

    @Override
    public void seek(int position) {
        // Seeks are dropped without a network, matching onPlayerEnd's refusal to advance offline.
        if (mPlayerBinder != null && NetworkUtil.isNetworkAvailable(mApplication)) {
            try {
                mPlayerBinder.seek(position);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void playPre() {
        // start() returns early if the list manager has no previous item.
        start(mListManager.getPrePlayItem());
    }

    @Override
    public void playNext() {
        playNext(false);
    }

    /**
     * When the list is exhausted, continuous sources (types 1010, 1004 and 1003) fetch more songs
     * and append them; any other source plays the next page of pending mids, if there is one.
     */
    private void playNext(boolean isAutoPlay) {
        PlayItem playItem = mListManager.getNextPlayItem(isAutoPlay);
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
            start(playItem, isAutoPlay);
        }
    }

    /**
     * Item most recently passed to start(); used to detect a repeat start and to report that
     * item's play end.
     */
    private PlayItem mPrePlayItem;
    /**
     * Source id captured at the previous start, sent with that track's play-end event.
     */
    private String mPreRadioId;
    //当前音频开始播放的时间
    private long mAudioStartPlayTime;
    private boolean isSeekEvent = false;
    /**
     * Mirrors PlayerManager's first-play flag; see reportPlayEnd.
     */
    private boolean isFirstPlay = true;
    /**
     * Last progress position seen; 0 means no baseline, so the next progress only sets one.
     */
    private int mCurrentPosition = 0;
    /**
     * Accumulated forward progress for the current track, reset when its end is reported.
     */
    private int mHavePlayedTime;
    private long mPrePositionTime;

    private int mCurrentMusicType = -1;

    /**
     * Repeating the current track while it is playing or paused only resumes it. Otherwise the
     * list index is moved, the player enabled, and the item started from 0. The previous track's
     * end is reported before mPreRadioId and mPrePlayItem move on, because reportPlayEnd reads
     * mPreRadioId.
     */
    private void start(final PlayItem playItem, boolean autoPlay) {
        if (mPlayerBinder == null || playItem == null || TextUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }
        boolean isTheSame = mPrePlayItem != null
                && TextUtils.equals(mPrePlayItem.getMid(), playItem.getMid());

        if (isTheSame && (isPlaying() || isPaused())) {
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
            // With no previous track to report, progress gathered before this first start is
            // discarded.
            mHavePlayedTime = 0;
        }

        mPreRadioId = String.valueOf(mMusicInfo.getId());
        mPrePlayItem = playItem;

        // Lets the next onPlayerPlaying stamp this track's start time.
        mCurPlayStartReported = false;

        int type = mMusicInfo.getType();

        if (mCurrentMusicType != type) {
            mCurrentMusicType = type;
        }

    }

    /**
     * Reports whether the binder is in state 4; false when unbound, disabled, or the remote call
     * fails.
     */
    public boolean isPaused() {
        if (mPlayerBinder == null || !isMusicPlayerEnable) {
            return false;
        }
        try {
            return mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        return false;
    }

    /**
     * Unregisters the listener and reports the current track's end if enabled; the enabled flag
     * and list are left as they are.
     */
    @Override
    public void destroy() {
        removePlayerStateListener();
        if (isMusicPlayerEnable) {
            reportPlayEnd(MusicListManager.getInstance().getCurPlayItem());
        }
    }

    /**
     * Idempotent: only the first call after disabling registers the listener and stops the other
     * players.
     */
    @Override
    public void enablePlayer() {
        if (!isMusicPlayerEnable) {
            isMusicPlayerEnable = true;
            addIPlayerStateListener(mPlayerStateListener);
            disableOtherPlayer();
        }
    }

    /**
     * The end is reported before the list is cleared, because the current item is read from the
     * list manager. All source, paging and remembered-song state is reset.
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
     * Same behavior as addIPlayerStateListener: direct registration when bound, otherwise queued
     * without duplicates.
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
     * Makes this the single active player by disabling the video and broadcast players if they are
     * enabled.
     */
    @Override
    public void disableOtherPlayer() {
        PlayerManager videoPlayer =
                PlayerManager.getInstance(mApplication);
        if (videoPlayer.isPlayerEnable()) {
            videoPlayer.disablePlayer();
        }

        BroadcastRadioPlayerManager broadcastPlayer =
                BroadcastRadioPlayerManager.getInstance();
        if (broadcastPlayer.isBroadcastPlayerEnable()) {
            broadcastPlayer.disableBroadcastPlayer();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if (mPlayerBinder != null) {
            mPlayerBinder.setVolume(leftVolume, rightVolume);
        }
    }

    /**
     * Continuous sources (1010, 1003, 1004) always report a next item because playNext fetches
     * more; other sources depend on pending mids or the list.
     */
    @Override
    public boolean hasNext() {
        if (mMusicInfo.getType() == 1010
                || mMusicInfo.getType() == 1003
                || mMusicInfo.getType() == 1004) {
            return true;
        }
        return haveNextPage() || MusicListManager.getInstance().hasNext();
    }

    /**
     * For type 1010 any position past the first counts as having a previous item.
     */
    @Override
    public boolean hasPre() {
        if (mMusicInfo.getType() == 1010) {
            return MusicListManager.getInstance().getCurPosition() > 0;
        }
        return mListManager.hasPre();
    }

    /**
     * Duplicates are filtered only in the offline queue; once bound, the binder decides. A remote
     * error is swallowed and the listener is not queued.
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

    /**
     * When unbound, the listener is only removed from the pending queue.
     */
    public void removeIPlayerStateListener(IPlayerStateListener playerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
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
     * True while any mid is pending; getPlaySongMids sets the array to null once the last page is
     * taken.
     */
    public boolean haveNextPage() {
        String[] songMids = mMusicInfo.getSongMids();
        return songMids != null && songMids.length > 0;
    }

    /**
     * The request is asynchronous, so isClearList is false before the songs arrive; song-menu
     * pages (types 1001 and 1012) are then appended rather than replacing the list.
     */
    public void playNextPage() {
        if (haveNextPage()) {
            play(getPlaySongMids(PAGE_SIZE));
            isClearList = false;
        }
    }

    /**
     * Appends the next page without starting playback. The callback gets true only for a non-empty
     * result; when no page is pending it is not called.
     */
    public void loadNextPage(final GeneralCallback<Boolean> generalCallback) {
        if (haveNextPage()) {
            mMusicRequest.getSongListBatch(StringUtil.array2String(getPlaySongMids(PAGE_SIZE)), new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    if (songs != null && songs.size() > 0) {
                        mListManager.addPlayList(getPlayItems(songs));
                        mListManager.addSongList(songs);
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
     * Splits off a page and keeps the rest pending; the pending array must not be null. Example:
     * 12 pending with length 5 returns 5 and keeps 7; 3 pending returns all 3 and sets pending to
     * null.
     */
    private String[] getPlaySongMids(int length) {
        String[] songMids = mMusicInfo.getSongMids();

        String[] playMids;
        if (songMids.length > length) {
            playMids = Arrays.copyOf(songMids, length);
            mMusicInfo.setSongMids(Arrays.copyOfRange(songMids, length, songMids.length));
        } else {
            playMids = songMids;
            mMusicInfo.setSongMids(null);
        }
        return playMids;
    }
    
    private void initPlayPosition() {
        // Clears seek, buffering and progress tracking so no stale baseline is used for played
        // time.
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
     * Returns null for an empty list or a position at or past its end.
     */
    public PlayItem getPlayItemByPosition(int position) {
        ArrayList<PlayItem> playList = getPlayList();
        if (ListUtil.isEmpty(playList)) {
            return null;
        }

        if (playList.size() <= position) {
            return null;
        }
        return playList.get(position);
    }

    public String getRadioType() {
        // Always the string form of 1000, whatever the current source type.
        return String.valueOf(1000);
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


    /**
     * Clearing first also drops any pending song mids. A null or empty name leaves the name as
     * clear() left it.
     */
    private void saveInfo(long id, int type, String name) {
        mMusicInfo.clear();
        mMusicInfo.setId(id);
        mMusicInfo.setType(type);
        if (!TextUtils.isEmpty(name)) {
            mMusicInfo.setName(name);
        }
    }


    //----------------------- 获取播放资源回调监听--------------------------------


    public void addGetContentListener(GeneralCallback<Boolean> generalCallback) {
        // Duplicates are ignored, so each callback is notified once per result.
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

    private void notifyGetContent(boolean result) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }

        // Notifying a copy lets callbacks add or remove listeners during the loop without
        // disturbing it.
        ArrayList<GeneralCallback> callbacks =
                (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();

        for (int i = 0, size = callbacks.size(); i < size; i++) {
            GeneralCallback callback =
                    callbacks.get(i);
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    // ---------------------- 数据上报 ----------------------
    private boolean mCurPlayStartReported = false;

    /**
     * Sends the end-of-play event for the given item, then resets the accumulated time. Null items
     * are skipped.
     */
    private void reportPlayEnd(PlayItem item) {
        if (item == null) {
            return;
        }

        // Refreshed from PlayerManager only while still true; after the first report both flags
        // are set to false, so only that report carries "1".
        if (isFirstPlay) {
            isFirstPlay = PlayerManager.getInstance(mApplication)
                    .getIsFirstPlay();
        }

        CommonEvent event = new CommonEvent();
        event.setEventCode("101010");
        event.setRadioid(mPreRadioId);
        event.setAudioid(String.valueOf(item.getAudioId()));
        // Whole seconds rounded up by one. Example: 2500 accumulated gives "3", and 0 gives "1".
        event.setPlaytime(String.valueOf(mHavePlayedTime / 1000 + 1));
        event.setEventType(item.getIsOffline() ? "1" : "0");
        event.setRemarks2(String.valueOf(mAudioStartPlayTime / 1000));
        event.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(event);
        mHavePlayedTime = 0;

        if (isFirstPlay) {
            isFirstPlay = false;
            PlayerManager.getInstance(mApplication)
                    .setIsFirstPlay(false);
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
