/*
 * Drives music playback on top of a player service binder. Song lists fetched through
 * QQMusicRequest (charts, song menus, radios, private FM, daily recommendations and batches by
 * mid) are turned into PlayItems, queued in MusicListManager and started on the binder. MusicInfo
 * holds the current source's id, type and the mids not yet fetched. The type decides whether a new
 * list replaces or extends the queue, and how playNext refills it when the queue runs out. A
 * singleton listener on the binder adds up played time from progress ticks, and reportPlayEnd
 * sends it as a statistics event when a track is replaced or the player is torn down. init must
 * receive the binder before any playback call has an effect.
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

public class MusicPlayerManager implements IPlayerOptions<PlayItem> {
    private static final int SEC_DIVISOR = 1000;
    /**
     * Upper bound on the first fetch size in playSongMenu, and the page size used by
     * batchSongList.
     */
    private static final int MAX_FETCH_SONGS_NUM = 50;
    /**
     * Number of mids taken from MusicInfo for each fetch when paging through a song menu.
     */
    private static final int PAGE_SIZE = 5;
    private static final int PAGE_NUM = 5;
    @Inject
    @a
    Application mApplication;
    /**
     * Gates every reaction in mPlayerStateListener and the results of isPlaying and isPaused;
     * enablePlayer sets it and disablePlayer clears it.
     */
    private boolean isMusicPlayerEnable;
    private PlayerService.PlayerBinder mPlayerBinder;
    private StatisticReportManager mReportManager;
    /**
     * Holds listeners registered while mPlayerBinder is still null; init attaches them in order
     * and then empties the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;

    @Inject
    QQMusicRequest mMusicRequest;

    /**
     * Holder idiom: the instance is built on the first getInstance call, and JVM class
     * initialization guarantees it is constructed once.
     */
    private static class MusicPlayerManagerHolder {
        private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    }

    private final MusicListManager mListManager;
    private MusicInfo mMusicInfo;
    /**
     * When true, the next list given to play(list, songs) replaces the queue. Radio refills set it
     * false so that new songs are appended instead.
     */
    private boolean isClearList = true;
    /**
     * Index, within the filtered play items, of the song whose id equals mLatestSongId.
     * getPlayItems sets it, and play(list, songs) starts at that index and then resets it to 0.
     */
    private int mLatestPosition = 0;
    private long mLatestSongId;

    private MusicPlayerManager() {
        mListManager = MusicListManager.getInstance();
        mMusicInfo = new MusicInfo();
        OpenSDK.getInstance().getAppComponent().getSessionComponent().b().a(this);
    }

    public static MusicPlayerManager getInstance() {
        return MusicPlayerManagerHolder.INSTANCE;
    }

    /**
     * Every binder call in this class is skipped while mPlayerBinder is null, so this must run
     * first. The own listener is attached before the pending ones. Any Throwable is printed and
     * swallowed, so a failure partway leaves later pending listeners unattached and the pending
     * list uncleared.
     */
    public void init(PlayerService.PlayerBinder playerBinder) {
        mPlayerBinder = playerBinder;
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);

            for (int i = 0, size = mUnAddedPlayerStateListeners.size(); i < size; i++) {
                IPlayerStateListener listener = mUnAddedPlayerStateListeners.get(i);
                if (listener != null) {
                    mPlayerBinder.addPlayerStateListener(listener);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable throwable) {
            throwable.printStackTrace();
        }
    }

    /**
     * Each state other than playing and progress resets mCurrentPosition to 0. The next progress
     * tick then only sets a new baseline instead of counting the jump as played time.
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
        public void onProgress(String mediaId, int currentTime, int totalTime, boolean isPlaying) {
            // Example: ticks at 1000, 2000 and 3000 add 1000 + 1000 = 2000 to mHavePlayedTime.
            // After a seek the position is 0, so a jump to 30000 only becomes the new baseline. A
            // negative interval, as when moving backwards, adds nothing.
            if (isMusicPlayerEnable) {
                if (mCurrentPosition != 0) {
                    int interval = currentTime - mCurrentPosition;
                    if (interval > 0) {
                        mHavePlayedTime += interval;
                    }
                }
                mCurrentPosition = currentTime;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int errorCode, int messageType) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                //如果没有网络
                if (!NetworkUtil.isNetworkAvailable(mApplication)) {
                    playItem.setPosition(0);
                    return;
                }

                // Passing true marks this as an automatic advance for
                // MusicListManager.getNextPlayItem and for start.
                reportListenToEnd(playItem);
                playNext(true);
            }
        }

        @Override
        public void onSeekStart(String mediaId) {
            if (isMusicPlayerEnable) {
                // mCurrentPosition is set to 0 so that the progress jump caused by the seek is not
                // counted as listening time.
                isSeekEvent = true;
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String mediaId) {
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                // The buffering start is recorded on the monotonic clock in mPrePositionTime,
                // which initPlayPosition resets to 0.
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
     * mPrePlayItem is dropped with the list, so the next start neither reports an end for the old
     * item nor treats it as a repeat.
     */
    private void clearPlayerList() {
        mListManager.clearPlayList();
        mPrePlayItem = null;
    }

    public boolean isState(int state) {
        try {
            return mPlayerBinder != null && mPlayerBinder.isState(state);
        } catch (RemoteException e) {
            e.printStackTrace();
            return false;
        }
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

    public void play(ArrayList<PlayItem> playItems) {
        play(playItems, Collections.emptyList());
    }

    /**
     * Does nothing with the player for an empty or null list; it only tells the get-content
     * listeners that nothing was obtained.
     */
    private void play(ArrayList<PlayItem> playItems, List<Song> songList) {
        if (playItems != null && playItems.size() > 0) {
            enablePlayer();

            // Parsed as isClearList || (type is none of 1010, 1012, 1001, 1003, 1004). For
            // example, a further page of a song menu (1001) with isClearList false is appended,
            // while a chart (1002) or a multi-song voice result (1005) always replaces the queue.
            if (isClearList || mMusicInfo.getType() != 1010
                    && mMusicInfo.getType() != 1012
                    && mMusicInfo.getType() != 1001
                    && mMusicInfo.getType() != 1003
                    && mMusicInfo.getType() != 1004) {
                clearPlayerList();
            }
            mListManager.addPlayList(playItems);
            mListManager.addSongList(songList);
            // mLatestPosition was set by getPlayItems in the same call when a song's id matched
            // mLatestSongId. Both values are then reset so that later lists start at index 0.
            play(playItems.get(mLatestPosition));
            mLatestPosition = 0;
            mLatestSongId = 0;
        } else {
            notifyGetContent(false);
        }
    }

    public void play(PlayItem playItem) {
        start(playItem, true);
    }

    public void play(int index) {
        PlayItem playItem = getPlayItemByPosition(index);
        if (playItem == null) {
            return;
        }
        play(playItem);
    }

    public void play(Song song) {
        play(song.transform2PlayItem());
    }

    public void play(List<Song> songList) {
        play(getPlayItems(songList), songList);
    }

    /**
     * Songs with an empty standard play URL are skipped. Example: songs [A without URL, B, C whose
     * id equals mLatestSongId] give items [B, C] and set mLatestPosition to 1.
     */
    private ArrayList<PlayItem> getPlayItems(List<Song> songList) {
        ArrayList<PlayItem> playItems = new ArrayList<>();
        if (null != songList && songList.size() > 0) {
            for (int i = 0, size = songList.size(); i < size; i++) {
                Song song = songList.get(i);
                if (!TextUtils.isEmpty(song.getSongPlayUrlStandard())) {
                    if (song.getSongId() == mLatestSongId) {
                        mLatestPosition = playItems.size();
                    }
                    PlayItem playItem = song.transform2PlayItem();
                    playItems.add(playItem);
                }
            }
        }
        return playItems;
    }

    public void play(String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        // The mids are joined into one request. On error nothing plays and no get-content listener
        // is notified.
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                play(songList);
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    /**
     * Maps a source type to its player. Types 100 and 1001 both play a song menu; any other
     * unlisted type does nothing.
     */
    private void play(long id, int type, String name) {
        switch (type) {
            case 1010:
                playPrivateFM();
                break;
            case 1014:
                playHistory();
                break;
            case 1012:
                playMyLike(name);
                break;
            case 1004:
                playSceneRadio(id, name);
                break;
            case 1003:
                playLabelRadio(id, name);
                break;
            case 100:
            case 1001:
                playSongMenu(id, name);
                break;
            case 1002:
                playCharts(id);
                break;
            case 1011:
                playRecommendSongs(name);
                break;
            default:
                break;
        }
    }

    public void playVoiceResult(String keyword, String... songMids) {
        if (songMids == null || songMids.length == 0) {
            return;
        }
        mMusicRequest.getSongListBatch(StringUtil.array2String(songMids), new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                // mMusicInfo is cleared before playing, so a later isPlayThis call for the
                // previous source no longer matches.
                if (songList != null) {
                    int curSize = songList.size();
                    mMusicInfo.clear();
                    if (curSize > 1) {
                        // Type 1005 is not among the types that keep the queue in play(list,
                        // songs), so several results always replace the current queue.
                        mMusicInfo.setType(1005);
                        play(songList);
                    } else {
                        processPlaySingleSong(songList);
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    /**
     * 根据mid播放歌曲
     */
    public void playByMids(String... songMids) {
        playVoiceResult("", songMids);
    }

    /**
     * Plays a single song without discarding the queue: it resumes the song if it is already
     * current, jumps to it if it is already queued, and otherwise inserts it right after the
     * current item.
     */
    private void processPlaySingleSong(List<Song> songList) {
        if (songList.isEmpty()) {
            return;
        }
        Song song = songList.get(0);
        ArrayList<PlayItem> playList = mListManager.getPlayList();
        if (playList == null || playList.isEmpty()) {
            play(songList);
            return;
        }

        PlayItem curPlayItem = mListManager.getCurPlayItem();

        //当前播放的是该歌曲
        if (curPlayItem != null && TextUtils.equals(song.getSongMid(), curPlayItem.getMid())) {
            if (isPaused()) {
                play();
            }

            return;
        }

        PlayItem targetPlayItem = null;

        //从当前列表中查找是否存在该歌曲
        for (int i = 0, size = playList.size(); i < size; i++) {
            PlayItem playItem = playList.get(i);
            if (TextUtils.equals(playItem.getMid(), song.getSongMid())) {
                targetPlayItem = playItem;
            }
        }

        //current list contains the song
        if (targetPlayItem != null) {
            play(targetPlayItem);
            return;
        }

        //从列表的当前位置后插歌
        int curPos = mListManager.getCurPosition();
        int playPos = curPos + 1;
        ArrayList<PlayItem> playItems = getPlayItems(songList);
        if (playItems.isEmpty()) {
            return;
        }
        mListManager.addPlayList(playPos, playItems);
        mListManager.addSongList(playPos, songList);

        //insert after current
        play(mListManager.getPlayList().get(playPos));
    }

    public void playCharts(long topId) {
        // Requesting the chart that is already loaded only resumes it if paused, and fetches
        // nothing.
        if (isPlayThis(topId, 1002)) {
            return;
        }

        mMusicRequest.getSongListOfSongCharts(topId, new HttpCallback<SongChartsResult>() {
            @Override
            public void onSuccess(SongChartsResult songChartsResult) {
                saveInfo(songChartsResult.getTopId(), 1002, songChartsResult.getTopName());
                isClearList = true;
                play(songChartsResult.getResult());
            }

            @Override
            public void onError(ApiException t) {

            }
        });
    }

    public void playSongMenu(long songMenuId, String songMenuName) {
        playSongMenu(songMenuId, songMenuName, 1001);
    }

    private void playSongMenu(long songMenuId, String songMenuName, int type) {
        if (isPlayThis(songMenuId, type)) {
            return;
        }
        mMusicRequest.getSongListOfSongMenu(songMenuId, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songs) {
                // saveInfo clears MusicInfo, so any mids left from the previous source are dropped
                // before the new ones are stored below.
                saveInfo(songMenuId, type, songMenuName);
                isClearList = true;

                int curPlayPos = 0;

                if (songs != null && songs.size() > 0) {
                    //fetch default 5
                    String[] songMids = new String[songs.size()];
                    // Collects every mid for later paging and notes the index of the song whose id
                    // equals mLatestSongId, so playback can resume at that song.
                    for (int i = 0, size = songs.size(); i < size; i++) {
                        String songMid = songs.get(i).getSongMid();
                        if (!TextUtils.isEmpty(songMid)) {
                            songMids[i] = songMid;
                        }
                        if (songs.get(i).getSongId() == mLatestSongId) {
                            curPlayPos = i;
                        }
                    }
                    mMusicInfo.setSongMids(songMids);

                    // The first fetch covers at least PAGE_SIZE songs and reaches the latest song
                    // when it is in range. Example: index 12 gives 13 mids; index 3 gives 5; index
                    // 60 gives 5, since 61 is not below MAX_FETCH_SONGS_NUM. The remaining mids
                    // stay in MusicInfo for playNextPage.
                    int size = PAGE_SIZE;
                    if (curPlayPos + 1 > PAGE_SIZE && curPlayPos + 1 < MAX_FETCH_SONGS_NUM) {
                        size = curPlayPos + 1;
                    }
                    play(getPlaySongMids(size));
                }
            }

            @Override
            public void onError(ApiException t) {

            }
        });
    }

    private void batchSongList(int size) {
        // Example: a size of 120 gives ceil(120 / 50) = 3 requests, each taking the next 50 mids
        // from MusicInfo. The results are only logged.
        int page = (int) Math.ceil((double) size / MAX_FETCH_SONGS_NUM);
        for (int i = 0; i < page; i++) {
            String[] playSongMids = getPlaySongMids(MAX_FETCH_SONGS_NUM);
            int finalI = i;
            mMusicRequest.getSongListBatch(StringUtil.array2String(playSongMids), new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    Log.e("MusicPlayerManager", "onSuccess: i=" + finalI + ", songList=" + songList.size());
                }

                @Override
                public void onError(ApiException apiException) {

                }
            });
        }
    }

    public void playMyLike(long songMenuId, String songMenuName) {
        playSongMenu(songMenuId, songMenuName, 1012);
    }

    public void playMyLike(String songMenuName) {
        // Only the first menu of the user's list is checked, and only when its name equals the
        // fixed literal below; otherwise nothing plays.
        mMusicRequest.getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢的")) {
                        playMyLike(songMenu.getDissId(), songMenuName);
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    private void playSceneRadio() {
        if (mMusicInfo.getType() == 1004) {
            playSceneRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    public void playSceneRadio(long radioId, String radioName) {
        playSceneRadio(radioId, radioName, true);
    }

    public void playSceneRadio(long radioId, String radioName, boolean isSaveRadioInfo) {
        // True when the radio is not the saved source, or when this is a refill (isSaveRadioInfo
        // false). isPlayThis is evaluated either way, so it can resume a paused player even during
        // a refill.
        boolean needPlay = !isPlayThis(radioId, 1004) && isSaveRadioInfo || !isSaveRadioInfo;
        if (needPlay) {
            mMusicRequest.getSongListOfRadio(radioId, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    // A refill leaves MusicInfo unchanged and passes false, so the fetched songs
                    // are appended to the queue instead of replacing it.
                    isClearList = isSaveRadioInfo;
                    if (isSaveRadioInfo) {
                        saveInfo(radioId, 1004, radioName);
                    }
                    play(songs);
                }

                @Override
                public void onError(ApiException t) {
                    Log.e("MusicPlayerManager", "onError: throwable=" + t);
                }
            });
        }
    }

    public void playLabelRadio() {
        if (mMusicInfo.getType() == 1003) {
            playLabelRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    public void playLabelRadio(long radioId, String radioName) {
        playLabelRadio(radioId, radioName, true);
    }

    private void playLabelRadio(long radioId, String radioName, boolean isSaveRadioInfo) {
        // Same rule as playSceneRadio: a new label is fetched unless it is already the saved
        // source, and a refill (false) always fetches.
        boolean needPlay = !isPlayThis(radioId, 1003) && isSaveRadioInfo || !isSaveRadioInfo;
        if (needPlay) {
            mMusicRequest.getSongListOfCategoryLabel(radioId, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songs) {
                    isClearList = isSaveRadioInfo;
                    if (isSaveRadioInfo) {
                        saveInfo(radioId, 1003, radioName);
                    }
                    play(songs);
                }

                @Override
                public void onError(ApiException apiException) {

                }
            });
        }
    }

    public void playRecommendSongs(String name) {
        // The type 1011 also serves as the id, so saveInfo(1011, 1011) below makes repeated calls
        // resume instead of refetching.
        if (isPlayThis(1011, 1011)) {
            return;
        }
        mMusicRequest.getDayRecommendSongs(new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songList) {
                saveInfo(1011, 1011, name);
                play(songList);
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    public void playPrivateFM() {
        playPrivateFM(true);
    }

    public void playPrivateFM(boolean isSaveRadioInfo) {
        // A refill (false) always fetches. A first request skips the fetch when private FM is
        // already the source.
        boolean needPlay = !isPlayThis(1010, 1010) && isSaveRadioInfo
                || !isSaveRadioInfo;
        if (needPlay) {
            mMusicRequest.getIndividualSongsOfRadio(new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songList) {
                    isClearList = isSaveRadioInfo;
                    // saveInfo runs even on a refill, which keeps the type at 1010 so that
                    // playNext and hasNext keep treating the source as endless.
                    saveInfo(1010, 1010, "私人fm");
                    play(songList);
                    // On a refill, the first song of the new batch is passed to
                    // reportPlayNextSong, since playNext had no queued item to report.
                    if (!isSaveRadioInfo && songList != null && !songList.isEmpty()) {
                        Song song = songList.get(0);
                        reportPlayNextSong(song.transform2PlayItem());
                    }
                }

                @Override
                public void onError(ApiException apiException) {

                }
            });
        }
    }

    public void playHistory() {
        if (!isPlayThis(1014, 1014)) {
        }
    }

    public void playLatest() {
        if (!isPlayerEnable()) {
        }
    }

    @Override
    public void pause() {
        // Resetting the position first means the first progress tick after resuming only sets a
        // baseline and adds no time.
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

    @Override
    public void switchPlayerStatus() {
        // When nothing is paused, for example after a stop, playStart restarts the current item
        // from 0 or moves to the next one. The listener is attached again in case it had been
        // removed.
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

    private void playStart() {
        // mCurrentPosition is cleared so the restart's first tick is not counted. With no current
        // item, playback moves on only if hasNext reports more content.
        PlayItem curItem = MusicListManager.getInstance().getCurPlayItem();

        mCurrentPosition = 0;
        if (curItem == null) {
            if (hasNext()) {
                playNext(false);
            }
        } else {
            curItem.setPosition(0);
            start(curItem);
        }
    }

    private void start(PlayItem playItem) {
        start(playItem, false);
    }

    /**
     * Returns true only when both id and type match the saved MusicInfo, resuming a paused player
     * as a side effect. Callers use it to skip refetching a source that is already loaded.
     */
    private boolean isPlayThis(long id, int type) {
        if (id != mMusicInfo.getId() || type != mMusicInfo.getType()) {
            return false;
        } else {
            if (isPaused()) {
                play();
            }
            return true;
        }
    }

    @Override
    public boolean isPlaying() {
        // False whenever this player is disabled, even if the binder still reports playing.
        return mPlayerBinder != null && mPlayerBinder.isPlaying() && isMusicPlayerEnable;
    }

    @Override
    public void seek(int pos) {
        if (mPlayerBinder != null) {
            // Seeking is skipped without network, and nothing tells the caller that it was
            // skipped.
            if (NetworkUtil.isNetworkAvailable(mApplication)) {
                try {
                    mPlayerBinder.seek(pos);
                } catch (RemoteException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void playPre() {
        start(MusicListManager.getInstance().getPrePlayItem(), false);
    }

    @Override
    public void playNext() {
        playNext(false);
    }

    private void playNext(boolean isAutoPlay) {
        // A null item means the queue is exhausted. Radio and private FM types then fetch another
        // batch with isClearList false so it is appended; other types play the next page of stored
        // mids, if any.
        PlayItem curItem = mListManager.getNextPlayItem(isAutoPlay);
        if (curItem == null) {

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
            reportPlayNextSong(curItem);
            start(curItem, isAutoPlay);
        }
    }

    private int mCurrentMusicType = -1;

    /**
     * A null binder, null item or empty play URL makes this return without starting anything or
     * touching the reporting state.
     */
    private void start(PlayItem playItem, boolean isAutoPlay) {
        if (mPlayerBinder == null || playItem == null) {
            return;
        }

        String playUrl = playItem.getPlayUrl();
        if (TextUtils.isEmpty(playUrl)) {
            return;
        }

        // Re-requesting the item that was last started only resumes it if paused, or keeps it
        // playing. The same item is restarted only when the player is in neither state.
        if (mPrePlayItem != null) {
            String preMid = mPrePlayItem.getMid();
            String targetMid = playItem.getMid();
            if (TextUtils.equals(preMid, targetMid)) {
                if (isPlaying() || isPaused()) {
                    if (isPaused()) {
                        play();
                    }
                    return;
                }
            }
        }

        // The queue's current index is set before the binder starts, so getCurPlayItem already
        // points at this item while it prepares.
        mListManager.setCurPlayItemIndex(playItem);
        enablePlayer();

        playItem.setPosition(0);
        try {
            mPlayerBinder.start(playItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        notifyIPlayChangedListener(playItem);
        // The previous item's end is reported before mPreRadioId and mPrePlayItem are overwritten,
        // so the event carries the old source id. With no previous item, any stale played time is
        // discarded instead.
        if (mPrePlayItem != null) {
            reportPlayEnd(mPrePlayItem);
        } else {
            mHavePlayedTime = 0;
        }
        mPreRadioId = mMusicInfo.getId() + "";
        mPrePlayItem = playItem;
        // Cleared so that the next onPlayerPlaying records a fresh start time for this item.
        mCurPlayStartReported = false;

        int type = mMusicInfo.getType();
        if (mCurrentMusicType != type) {
            mCurrentMusicType = type;
        }
    }

    private String mPreRadioId;
    private PlayItem mPrePlayItem;
    /**
     * Accumulated from progress intervals in onProgress, and reset to 0 after each reportPlayEnd.
     */
    private int mHavePlayedTime;
    private long mAudioStartPlayTime;

    private int mCurrentPosition = 0;
    private long mPrePositionTime;
    private boolean isSeekEvent = false;
    /**
     * Starts true and is then taken from PlayerManager until one report has been sent, after which
     * it stays false.
     */
    private boolean isFirstPlay = true;
    private boolean mCurPlayStartReported = false;

    public boolean isPaused() {
        // Returns false when the binder is missing or this player is disabled; a RemoteException
        // also yields false.
        if (mPlayerBinder != null && isMusicPlayerEnable) {
            try {
                return mPlayerBinder.isState(4);
            } catch (RemoteException e) {
                e.printStackTrace();
                return false;
            }
        } else {
            return false;
        }
    }

    @Override
    public void destroy() {
        // The listener is removed first, so no further progress ticks are counted. The current
        // item's end is then reported only if this player was enabled.
        removePlayerStateListener();

        if (isMusicPlayerEnable) {
            reportPlayEnd(MusicListManager.getInstance().getCurPlayItem());
        }
    }

    @Override
    public void enablePlayer() {
        // Acts only on the off-to-on transition, so repeated calls neither attach the listener
        // twice nor disable the other players again.
        if (!isMusicPlayerEnable) {
            isMusicPlayerEnable = true;
            addIPlayerStateListener(mPlayerStateListener);
            disableOtherPlayer();
        }
    }

    public void disablePlayer() {
        // The end is reported before the list is cleared, since clearing would lose the current
        // item. The remaining resets make the next source start a fresh queue at index 0.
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

    private void addPlayerStateListener(IPlayerStateListener listener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // While no binder exists, the listener is queued once for init to attach.
            if (!mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.add(listener);
            }
        }
    }

    @Override
    public void disableOtherPlayer() {
        // Turns off the general and broadcast players when they are enabled, so only this player
        // drives output.
        PlayerManager playerManager = PlayerManager.getInstance(mApplication);
        if (playerManager.isPlayerEnable()) {
            playerManager.disablePlayer();
        }

        BroadcastRadioPlayerManager broadcastPlayerManager = BroadcastRadioPlayerManager.getInstance();
        if (broadcastPlayerManager.isBroadcastPlayerEnable()) {
            broadcastPlayerManager.disableBroadcastPlayer();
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
        // Private FM and the two radio types always report more, because playNext fetches a new
        // batch for them. Other types first check for stored mids, then for queued items after the
        // current one.
        if (mMusicInfo.getType() == 1010 || mMusicInfo.getType() == 1003
                || mMusicInfo.getType() == 1004) {
            return true;
        } else {
            boolean result = haveNextPage();
            if (!result) {
                result = MusicListManager.getInstance().hasNext();
            }
            return result;
        }
    }

    @Override
    public boolean hasPre() {
        // For private FM this is true whenever the current position is past the first item.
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
            // Before init, removal only affects the pending list, so a listener removed here is
            // never attached.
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
     * The stored mids are the songs of a song menu that have not been fetched yet; getPlaySongMids
     * sets them to null once all are taken.
     */
    public boolean haveNextPage() {
        String[] songMids = mMusicInfo.getSongMids();
        return songMids != null && songMids.length > 0;
    }

    public void playNextPage() {
        if (haveNextPage()) {
            // The next PAGE_SIZE mids are fetched and played. isClearList is set false so that,
            // for the song-menu types, the fetched page is appended to the queue.
            play(getPlaySongMids(PAGE_SIZE));
            isClearList = false;
        }
    }

    public void loadNextPage(GeneralCallback<Boolean> generalCallback) {
        if (haveNextPage()) {
            // Appends the next page to the queue without starting it, and reports true only when
            // songs arrived. When there is no next page, the callback is not invoked at all.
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
                public void onError(ApiException t) {
                    generalCallback.onResult(false);
                }
            });
        }
    }

    /**
     * 取出前max个待播放的mid，剩余的保存回MusicInfo
     */
    private String[] getPlaySongMids(int max) {
        // Requires the stored mids to be non-null. Example: 12 stored with max 5 returns the first
        // 5 and keeps 7; the next call keeps 2; the call after that returns those 2 and stores
        // null.
        String[] songMids = mMusicInfo.getSongMids();
        String[] playSongMids;
        if (songMids.length > max) {
            playSongMids = Arrays.copyOf(songMids, max);
            mMusicInfo.setSongMids(Arrays.copyOfRange(songMids, max, songMids.length));
        } else {
            playSongMids = songMids;
            mMusicInfo.setSongMids(null);
        }
        return playSongMids;
    }

    /**
     * Called by pause, stop and reset so that the first progress tick afterwards only sets a new
     * baseline.
     */
    private void initPlayPosition() {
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

    public PlayItem getPlayItemByPosition(int pos) {
        ArrayList<PlayItem> playList = getPlayList();
        if (ListUtil.isEmpty(playList)) {
            return null;
        }

        // Any index at or past the list size yields null, and play(int) then does nothing.
        if (playList.size() <= pos) {
            return null;
        }

        return playList.get(pos);
    }

    public String getRadioType() {
        return String.valueOf(100);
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

    private void saveInfo(long id, int type, String name) {
        // Clearing first drops the previous source's stored mids and name. The name is only set
        // when it is non-empty, so an empty name leaves it as clear() left it.
        mMusicInfo.clear();
        mMusicInfo.setId(id);
        mMusicInfo.setType(type);
        if (!TextUtils.isEmpty(name)) {
            mMusicInfo.setName(name);
        }
    }

    public void addGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        // A callback already in the list is not added twice.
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

    private void notifyGetContent(boolean success) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }

        // The list is iterated on a copy, so a callback may add or remove get-content listeners
        // while it is notified.
        ArrayList<GeneralCallback> mCurArray = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        for (int i = 0, size = mCurArray.size(); i < size; i++) {
            GeneralCallback mGetContentGeneralCallback = mCurArray.get(i);
            if (mGetContentGeneralCallback != null) {
                mGetContentGeneralCallback.onResult(success);
            }
        }
    }

    /**
     * 上报播放结束
     */
    private void reportPlayEnd(PlayItem preMusic) {
        if (preMusic == null) {
            return;
        }

        if (isFirstPlay) {
            // The value is read from PlayerManager while the local flag is still true, so the
            // first-play marker is shared across players.
            isFirstPlay = PlayerManager.getInstance(mApplication).getIsFirstPlay();
        }

        CommonEvent event = new CommonEvent();
        event.setEventCode("101010");
        event.setRadioid(mPreRadioId);
        event.setAudioid(String.valueOf(preMusic.getAudioId()));
        // Example: 65400 accumulated gives 65400 / 1000 + 1 = 66. Integer division truncates
        // before the one is added.
        event.setPlaytime((mHavePlayedTime / 1000) + 1 + ""); // 普通计算结果多1秒

        //eventType : 1:离线，0:在线
        event.setEventType(preMusic.getIsOffline() ? "1" : "0");
        // The start time comes from System.currentTimeMillis, so this is the start in whole epoch
        // seconds.
        event.setRemarks2(String.valueOf(mAudioStartPlayTime / 1000));
        event.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(event);

        // Played time restarts for the next item. After the first report, both the local and the
        // PlayerManager flags become false.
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
