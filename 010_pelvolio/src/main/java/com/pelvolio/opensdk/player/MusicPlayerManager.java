/*
 * Plays music on a shared player service reached through a binder, keeping its own play list and
 * song list in MusicListManager and a MusicInfo record of the content source now playing. Entry
 * points fetch songs from the music request client by source (chart, song menu, radios, private
 * FM, recommendations, mids), turn songs that have a play URL into PlayItems, clear or keep the
 * list, and hand one item to start(), the only caller of the binder's start. A player-state
 * listener on the binder adds up played time and, when a track ends with network available,
 * advances through playNext(true), which refetches for radio-like types and pages through stored
 * mids for song menus. init must supply the binder; listeners added before that are queued, and
 * each non-empty callback acts only while isMusicPlayerEnable is set by enablePlayer.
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
import com.pelvolio.opensdk.di.qualifier.SdkScope;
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
 * 音乐播放器管理，自己维护播放列表。
 */
public class MusicPlayerManager implements IPlayerOptions<PlayItem> {

    private static final String TAG = "MusicPlayerManager";

    /**
     * Number of mids taken from the stored mid queue per page in playNextPage and loadNextPage,
     * and the smallest first page in playSongMenu.
     */
    private final static int PAGE_SIZE = 5;

    private final static int PAGE_NUM = 5;

    /**
     * Turns millisecond values into whole seconds for the played-time and start-time statistics
     * fields.
     */
    private final static int SEC_DIVISOR = 1000;
    /**
     * 一次最多获取50首歌的信息
     */
    private final static int MAX_FETCH_SONGS_NUM = 50;

    /**
     * Filled by the injection in the constructor; used for network checks and to reach the other
     * player managers.
     */
    @Inject
    @SdkScope
    Application mApplication;

    /**
     * 根据type,判断是否需要清除播放列表
     */
    private boolean isClearList = true;

    /**
     * Injected client for every song, chart, radio and menu fetch; its callbacks arrive later and
     * drive play().
     */
    @Inject
    QQMusicRequest mMusicRequest;

    /**
     * 内容类型，例如：排行榜、个人FM
     */
    private MusicInfo mMusicInfo;

    /**
     * 用于定位播放起始位置的歌曲id
     */
    private long mLatestSongId;
    /**
     * Index within the next built PlayItem list where play(list, songs) starts; getPlayItems sets
     * it when a song id matches mLatestSongId, and it goes back to 0 after each list play.
     */
    private int mLatestPosition = 0;

    /**
     * 播放列表管理，包含Song和PlayItem。
     */
    private final MusicListManager mListManager;

    /**
     * Holder idiom: the singleton is built when getInstance first touches this class, and class
     * initialization runs only once.
     */
    private static class MusicPlayerManagerHolder {
        private static final MusicPlayerManager INSTANCE = new MusicPlayerManager();
    }

    public static MusicPlayerManager getInstance() {
        return MusicPlayerManagerHolder.INSTANCE;
    }

    /**
     * Injection runs here, so mApplication and mMusicRequest are set before any other method runs;
     * the OpenSDK component chain must already exist when getInstance is first called.
     */
    private MusicPlayerManager() {
        mListManager = MusicListManager.getInstance();
        mMusicInfo = new MusicInfo();
        OpenSDK.getInstance().getAppComponent().getSessionComponent().getPlayerComponent().inject(this);
    }

    /**
     * 播放器的进程aidl
     */
    private PlayerService.PlayerBinder mPlayerBinder;

    private StatisticReportManager mReportManager;

    /**
     * 初始化，即获取播放器的aidl
     *
     * @param binder 播放器的aidl
     */
    public void init(PlayerService.PlayerBinder binder) {
        // The binder is stored first so the queued listeners can be attached; each listener added
        // while the binder was null is registered here, then the queue is emptied.
        this.mPlayerBinder = binder;
        try {
            //注册到共用的播放器上面
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            for (int i = 0; i < mUnAddedPlayerStateListeners.size(); i++) {
                IPlayerStateListener l = mUnAddedPlayerStateListeners.get(i);
                if (l != null) {
                    mPlayerBinder.addPlayerStateListener(l);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Callbacks from the shared player, which other managers also use, so each one acts only while
     * this manager is enabled. Zeroing mCurrentPosition on state changes keeps the next onProgress
     * from counting the gap as played time.
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {

        @Override
        public void onIdle(PlayItem item) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem item) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem item) {
            // Records the wall-clock start once per item; start() clears mCurPlayStartReported so
            // the next item gets its own time.
            if (isMusicPlayerEnable && !mCurPlayStartReported) {
                mAudioStartPlayTime = System.currentTimeMillis();
                mCurPlayStartReported = true;
            }
        }

        @Override
        public void onPlayerPaused(PlayItem item) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onProgress(String url, int position, int songId, boolean isBuffering) {
            if (isMusicPlayerEnable) {
                // Played time adds forward progress between two reports: with mCurrentPosition
                // 10000 and position 12500, 2500 is added. A zero previous position, left by
                // pause, seek or buffering, skips one report, and a backward move adds nothing.
                if (mCurrentPosition != 0) {
                    int interval = position - mCurrentPosition;
                    if (interval > 0) {
                        mHavePlayedTime += interval;
                    }
                }
                mCurrentPosition = position;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem item, int errorType, int errorCode) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerEnd(PlayItem item) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                boolean isNetworkAvailable = NetworkUtil.isNetworkAvailable(mApplication);
                // Without network the item's position is zeroed and playback does not advance to
                // the next song.
                if (!isNetworkAvailable) {
                    item.setPosition(0);
                    return;
                }
                reportListenToEnd(item);
                // true marks an automatic advance and is passed on to getNextPlayItem and start.
                playNext(true);
            }
        }

        @Override
        public void onSeekStart(String url) {
            if (isMusicPlayerEnable) {
                // isSeekEvent is set back to false only by initPlayPosition.
                isSeekEvent = true;
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String url) {
        }

        @Override
        public void onBufferingStart(PlayItem item) {
            if (isMusicPlayerEnable) {
                mCurrentPosition = 0;
                // Buffering start time uses elapsedRealtime, which wall-clock changes do not
                // affect.
                mPrePositionTime = SystemClock.elapsedRealtime();
                reportBuffering(true);
            }
        }

        @Override
        public void onBufferingEnd(PlayItem item) {
            if (isMusicPlayerEnable) {
                reportBuffering(false);
            }
        }
    };

    /**
     * 清除播放列表
     */
    private void clearPlayerList() {
        // Dropping mPrePlayItem as well means the next start() neither treats its item as a repeat
        // of the old one nor reports an end for the old one, and it zeroes the played time
        // instead.
        mListManager.clearPlayList();
        mPrePlayItem = null;
    }

    /**
     * 是否处于此状态
     */
    public boolean isState(int state) {
        // Returns false when the binder is not yet set or the remote call fails.
        boolean isState = false;

        try {
            if (mPlayerBinder != null && mPlayerBinder.isState(state)) {
                isState = true;
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }

        return isState;
    }

    @Override
    public void play() {
        try {
            // Resumes the shared player; does nothing before init.
            if (mPlayerBinder != null) {
                mPlayerBinder.play();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 播放PlayItem列表
     */
    public void play(ArrayList<PlayItem> list) {
        // No Song objects come with these items, so the song list gets an empty addition.
        play(list, Collections.emptyList());
    }

    private void play(ArrayList<PlayItem> list, List<Song> songs) {
        // A null or empty list plays nothing and tells the get-content listeners false.
        if (list != null && list.size() > 0) {
            enablePlayer();
            // For types 1001, 1003, 1004, 1010 and 1012 the list is kept only when isClearList is
            // false, as set before paging or radio refills; any other type, such as 1002, 1005 or
            // 1011, always replaces the list.
            boolean isnotSetList = mMusicInfo.getType() != 1010 && mMusicInfo.getType() != 1012 &&
                    mMusicInfo.getType() != 1001 && mMusicInfo.getType() != 1003 &&
                    mMusicInfo.getType() != 1004;
            if (isClearList || isnotSetList) {
                clearPlayerList();
            }
            mListManager.addPlayList(list);
            mListManager.addSongList(songs);
            // Starts at mLatestPosition, which getPlayItems may have set to the matching song's
            // index; both resume markers are then reset so later lists start at 0.
            play(list.get(mLatestPosition));
            mLatestPosition = 0;
            mLatestSongId = 0;
        } else {
            notifyGetContent(false);
        }
    }

    public void play(PlayItem info) {
        start(info, true);
    }

    /**
     * 指定播放列表中的某首歌曲
     */
    public void play(int position) {
        // An empty list or a position at or past the end gives null, and nothing plays.
        PlayItem playItem = getPlayItemByPosition(position);
        if (playItem == null) {
            return;
        }
        play(playItem);
    }


    /**
     * 播放指定单曲
     */
    public void play(Song songInfo) {
        // Like every play(PlayItem) call, this reaches start() with isAuto set to true.
        play(songInfo.transform2PlayItem());
    }

    /**
     * 播放歌曲列表
     *
     * @param songInfoList song 列表
     */
    public void play(List<Song> songInfoList) {
        // The same Song list is stored next to the built items so the song list grows with the
        // play list.
        play(getPlayItems(songInfoList), songInfoList);
    }

    private ArrayList<PlayItem> getPlayItems(List<Song> songInfoList) {
        // Songs with an empty standard play URL are skipped, so the result can be shorter than the
        // input. The resume index counts only kept items: for songs A (no URL), B, C with
        // mLatestSongId matching C, mLatestPosition becomes 1.
        ArrayList<PlayItem> list = new ArrayList<>();
        if (songInfoList != null && songInfoList.size() > 0) {
            int size = songInfoList.size();
            for (int i = 0; i < size; i++) {
                Song item = songInfoList.get(i);
                if (!TextUtils.isEmpty(item.getSongPlayUrlStandard())) {
                    if (item.getSongId() == mLatestSongId) {
                        mLatestPosition = list.size();
                    }
                    list.add(item.transform2PlayItem());
                }
            }
        }
        return list;
    }

    /**
     * 根据歌曲mid播放
     */
    public void play(String... mids) {
        if (mids == null || mids.length == 0) {
            return;
        }
        // The mids are joined into one string for a single batch request; the songs then go
        // through play(List), which clears or keeps the list by type and isClearList. The error
        // callback does nothing.
        String midStr = StringUtil.array2String(mids);
        mMusicRequest.getSongListBatch(midStr, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfos) {
                play(songInfos);
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }


    private void play(long id, int type, String name) {
        // Maps a stored content type to its fetch method; 100 and 1001 both go to song menus, and
        // any other type does nothing.
        switch (type) {
            case 100:
            case 1001:
                playSongMenu(id, name);
                break;
            case 1002:
                playCharts(id);
                break;
            case 1003:
                playLabelRadio(id, name);
                break;
            case 1004:
                playSceneRadio(id, name);
                break;
            case 1010:
                playPrivateFM();
                break;
            case 1011:
                playRecommendSongs(name);
                break;
            case 1012:
                playMyLike(name);
                break;
            case 1014:
                playHistory();
                break;
            default:
                break;
        }
    }

    /**
     * 语音控制用的播放
     */
    @SuppressWarnings("unchecked")
    public void playVoiceResult(String name, String... mids) {
        if (mids == null || mids.length == 0) {
            return;
        }

        String midStr = StringUtil.array2String(mids);
        mMusicRequest.getSongListBatch(midStr, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfos) {
                // Several songs become a list of type 1005 after MusicInfo is cleared, which makes
                // play() replace the current list; a single song goes to processPlaySingleSong,
                // which tries to keep the list.
                if (songInfos != null && !songInfos.isEmpty()) {
                    int count = songInfos.size();
                    // MusicInfo is cleared in both branches, so a later isPlayThis check no longer
                    // matches the previous source.
                    mMusicInfo.clear();
                    if (count > 1) {
                        mMusicInfo.setType(1005);
                        play(songInfos);
                    } else {
                        processPlaySingleSong(songInfos);
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    public void playByMids(String... mids) {
        // Same as voice playback with an empty name.
        playVoiceResult("", mids);
    }

    /**
     * 处理播放单首歌曲，如果当前的播放列表有这个歌曲（不区分id），且为当前的播放歌曲，那么直接播放，其他直接添加到下一首播放，然后直接播
     */
    private void processPlaySingleSong(List<Song> songInfos) {
        // Four outcomes: an empty list plays the song as a new list; the current song is only
        // resumed if paused; a listed song with the same mid is played; otherwise the song is
        // inserted right after the current position and played, so at current position 2 it lands
        // at index 3.
        Song songInfo = songInfos.get(0);
        ArrayList<PlayItem> playList = mListManager.getPlayList();
        if (playList == null || playList.isEmpty()) {
            play(songInfos);
            return;
        }
        PlayItem currentPlayItem = mListManager.getCurPlayItem();
        //有当前播放列表且为当前播放歌曲
        if (currentPlayItem != null && TextUtils.equals(songInfo.getSongMid(), currentPlayItem.getMid())) {
            if (isPaused()) {
                play();
            }
            return;
        }
        PlayItem playItem = null;
        int size = playList.size();
        // The loop keeps the last match when a mid appears more than once.
        for (int i = 0; i < size; i++) {
            PlayItem item = playList.get(i);
            if (TextUtils.equals(item.getMid(), songInfo.getSongMid())) {
                playItem = item;
            }
        }
        //播放列表中有这首歌
        if (playItem != null) {
            play(playItem);
        } else {
            int index = mListManager.getCurPosition() + 1;
            ArrayList<PlayItem> songList = getPlayItems(songInfos);
            // A song without a standard play URL builds no item, so nothing is inserted or played.
            if (songList.isEmpty()) {
                return;
            }
            // The play list and song list get the insertion at the same index.
            mListManager.addPlayList(index, songList);
            mListManager.addSongList(index, songInfos);
            play(mListManager.getPlayList().get(index));
        }
    }

    public void playCharts(final long id) {
        // Asking for the chart that is already the source only resumes it when paused.
        if (isPlayThis(id, 1002)) {
            return;
        }

        mMusicRequest.getSongListOfSongCharts(id, new HttpCallback<SongChartsResult>() {
            @Override
            public void onSuccess(SongChartsResult songChartsResult) {
                // MusicInfo takes the response's top id and name, not the requested id.
                saveInfo(songChartsResult.getTopId(), 1002, songChartsResult.getTopName());
                // true makes play() replace the current list.
                isClearList = true;
                play(songChartsResult.getResult());
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    public void playSongMenu(long menuId, String name) {
        playSongMenu(menuId, name, 1001);
    }

    private void playSongMenu(final long menuId, final String name, final int type) {
        // Skips the fetch when this menu with this type is already the source; isPlayThis resumes
        // it if paused.
        if (isPlayThis(menuId, type)) {
            return;
        }
        mMusicRequest.getSongListOfSongMenu(menuId, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfos) {
                // Only the mids are kept from the menu; the songs are fetched again in pages
                // through play(String...).
                saveInfo(menuId, type, name);
                isClearList = true;
                int preIndex = 0;
                if (songInfos != null && songInfos.size() > 0) {
                    int size = songInfos.size();
                    String[] mids = new String[size];
                    for (int i = 0; i < size; i++) {
                        String mid = songInfos.get(i).getSongMid();
                        if (!TextUtils.isEmpty(mid)) {
                            mids[i] = mid;
                        }
                        long id = songInfos.get(i).getSongId();
                        // preIndex ends as the index of the last song whose id matches
                        // mLatestSongId, or 0 when none does.
                        if (id == mLatestSongId) {
                            preIndex = i;
                        }
                    }
                    mMusicInfo.setSongMids(mids);
                    // The first page grows to reach the resume song: its 1-based position becomes
                    // the page size when above PAGE_SIZE and below MAX_FETCH_SONGS_NUM. A match at
                    // index 11 gives preIndex 12 and fetches the first 12 mids; a match at index 2
                    // gives 3 and keeps the page at 5.
                    preIndex += 1;
                    int playSize = PAGE_SIZE;
                    if (preIndex > PAGE_SIZE && (preIndex) < MAX_FETCH_SONGS_NUM) {
                        playSize = preIndex;
                    }
                    // getPlaySongMids removes the taken mids from MusicInfo and leaves the rest
                    // for playNextPage.
                    String[] playMids = getPlaySongMids(playSize);
                    play(playMids);
                }
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    private void batchSongList(int count) {
        // Ceiling division into batches of MAX_FETCH_SONGS_NUM: a count of 120 gives 3 requests,
        // each draining the next 50 mids from MusicInfo; the results are only logged.
        int batch = (int) Math.ceil(count / (double) MAX_FETCH_SONGS_NUM);
        for (int i = 0; i < batch; i++) {
            String[] playMids = getPlaySongMids(MAX_FETCH_SONGS_NUM);
            String midStr = StringUtil.array2String(playMids);
            final int currentIndex = i;
            mMusicRequest.getSongListBatch(midStr, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songInfos) {
                    Log.e(TAG, "onSuccess: i=" + currentIndex + ", songList=" + songInfos.size());
                }

                @Override
                public void onError(ApiException apiException) {
                }
            });
        }
    }

    public void playMyLike(long id, String name) {
        // Liked songs play as a song menu saved with type 1012, which play() keeps when paging.
        playSongMenu(id, name, 1012);
    }

    public void playMyLike(final String name) {
        mMusicRequest.getSelfSongMenuList(new HttpCallback<List<SongMenu>>() {
            @Override
            public void onSuccess(List<SongMenu> songMenus) {
                // Only the first of the user's song menus is checked, and it plays only if its
                // name equals the liked-songs label; otherwise nothing happens.
                if (songMenus != null && songMenus.size() > 0) {
                    SongMenu songMenu = songMenus.get(0);
                    if (TextUtils.equals(songMenu.getDissName(), "我喜欢的")) {
                        playMyLike(songMenu.getDissId(), name);
                    }
                }
            }

            @Override
            public void onError(ApiException apiException) {
            }
        });
    }

    private void playSceneRadio() {
        // Refill for scene radio: fetches the saved radio again with isFirst false, so MusicInfo
        // stays and the new songs are appended.
        if (mMusicInfo.getType() == 1004) {
            playSceneRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    public void playSceneRadio(long id, String name) {
        playSceneRadio(id, name, true);
    }

    public void playSceneRadio(final long id, final String name, final boolean isFirst) {
        // With isFirst true the call is skipped when this radio is already the source; with
        // isFirst false it always fetches.
        boolean play = !isPlayThis(id, 1004) && isFirst || !isFirst;
        if (!play) {
            return;
        }
        mMusicRequest.getSongListOfRadio(id, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfos) {
                // isClearList follows isFirst: a first play replaces the list and a refill appends
                // to it.
                isClearList = isFirst;
                if (isFirst) {
                    saveInfo(id, 1004, name);
                }
                play(songInfos);
            }

            @Override
            public void onError(ApiException apiException) {
                Log.e(TAG, "onError: throwable=" + apiException);
            }
        });
    }

    public void playLabelRadio() {
        // Refill for label radio, used by playNext when the list runs out; does nothing unless
        // type 1003 is the saved source.
        if (mMusicInfo.getType() == 1003) {
            playLabelRadio(mMusicInfo.getId(), mMusicInfo.getName(), false);
        }
    }

    public void playLabelRadio(long id, String name) {
        playLabelRadio(id, name, true);
    }

    private void playLabelRadio(final long id, final String name, final boolean isFirst) {
        // Same rule as scene radio: first plays skip a source already playing, refills always
        // fetch.
        boolean play = !isPlayThis(id, 1003) && isFirst || !isFirst;
        if (!play) {
            return;
        }
        mMusicRequest.getSongListOfCategoryLabel(id, new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfos) {
                // A first play replaces the list; a refill appends and leaves MusicInfo as it was.
                isClearList = isFirst;
                if (isFirst) {
                    saveInfo(id, 1003, name);
                }
                play(songInfos);
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    public void playRecommendSongs(final String name) {
        // The type code doubles as the id, so isPlayThis matches any earlier recommendation play.
        long id = 1011;
        if (isPlayThis(id, 1011)) {
            return;
        }

        mMusicRequest.getDayRecommendSongs(new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfoList) {
                saveInfo(id, 1011, name);
                // Type 1011 is outside play()'s keep-list set, so this always replaces the list.
                play(songInfoList);
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    /**
     * 播放私人fm
     */
    public void playPrivateFM() {
        playPrivateFM(true);
    }

    public void playPrivateFM(final boolean isFirst) {
        // First plays are skipped when private FM is already the source; refills from playNext
        // always fetch.
        boolean play = !isPlayThis(1010L, 1010) && isFirst || !isFirst;
        if (!play) {
            return;
        }
        mMusicRequest.getIndividualSongsOfRadio(new HttpCallback<List<Song>>() {
            @Override
            public void onSuccess(List<Song> songInfoList) {
                isClearList = isFirst;
                // MusicInfo is saved on refills too, with the fixed id and type 1010.
                saveInfo(1010L, 1010, "私人fm");
                play(songInfoList);
                // On a refill the first fetched song goes to reportPlayNextSong, since playNext
                // reports only when it finds a next item.
                if (!isFirst && songInfoList != null && !songInfoList.isEmpty()) {
                    reportPlayNextSong(songInfoList.get(0).transform2PlayItem());
                }
            }

            @Override
            public void onError(ApiException apiException) {

            }
        });
    }

    public void playHistory() {
        long id = 1014;
        // If history is already the source, it is resumed when paused.
        if (isPlayThis(id, 1014)) {
            return;
        }
    }

    public void playLatest() {
        // Returns early when this manager is not the enabled player.
        if (!isPlayerEnable()) {
            return;
        }
    }


    @Override
    public void pause() {
        // Progress tracking is reset first so the paused gap is not counted; the remote pause is
        // sent only while this manager is playing.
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
        // Resets progress tracking but keeps MusicInfo and the list.
        initPlayPosition();
        if (mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    @Override
    public void reset() {
        // Unlike stop, clears MusicInfo, so the next request for the same source fetches again
        // instead of resuming.
        initPlayPosition();
        mMusicInfo.clear();
        try {
            if (mPlayerBinder != null) {
                mPlayerBinder.reset();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {

    }

    @Override
    public void switchPlayerStatus() {
        // Toggle: pauses when playing; otherwise sets the enabled flag, registers the listener
        // again, then resumes a paused track or starts from the current item.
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

    private void playStart() {
        // With no current item, playNext(false) runs only when hasNext says more exists; an
        // existing current item restarts from position 0.
        PlayItem playItem = MusicListManager.getInstance().getCurPlayItem();
        mCurrentPosition = 0;
        if (playItem == null) {
            //没有当前在播放的歌的情况
            if (hasNext()) {
                playNext(false);
            }
        } else {
            playItem.setPosition(0);
            // start() passes its repeat check here because the player is neither playing nor
            // paused.
            start(playItem);

        }
    }

    private void start(PlayItem playItem) {
        start(playItem, false);
    }

    private boolean isPlayThis(long id, int type) {
        // Matches both id and type in MusicInfo; a match resumes a paused player and tells the
        // caller to skip fetching. For example, playCharts(5) while MusicInfo holds id 5 and type
        // 1002 returns without a request.
        if (id == mMusicInfo.getId()
                && type == mMusicInfo.getType()) {
            if (isPaused()) {
                play();
            }
            return true;
        }
        return false;
    }

    @Override
    public boolean isPlaying() {
        // Reports playing only while this manager is enabled, since the shared player may be
        // playing for another manager.
        if (mPlayerBinder != null && mPlayerBinder.isPlaying() && isMusicPlayerEnable) {
            return true;
        }
        return false;
    }

    @Override
    public void seek(int position) {
        // Seeks are dropped when there is no network.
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
        MusicListManager musicListManager = MusicListManager.getInstance();
        // isAuto is false here; a null previous item makes start() do nothing.
        PlayItem preplayItem = musicListManager.getPrePlayItem();
        start(preplayItem, false);
    }

    /**
     * 播放下一首
     */
    @Override
    public void playNext() {
        playNext(false);
    }

    private void playNext(boolean isAuto) {
        // When no next item exists, types 1010, 1004 and 1003 fetch more songs with isClearList
        // false so they are appended; any other type takes the next page of stored mids, which
        // does nothing once none remain.
        PlayItem nextPlayItem = mListManager.getNextPlayItem(isAuto);
        if (nextPlayItem == null) {
            //私人fm，如果没有下一首了，请求下一个列表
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
            } else {
                //第一页播放完后，加载下一页播放
                playNextPage();
            }
        } else {
            reportPlayNextSong(nextPlayItem);
            //进入播放
            start(nextPlayItem, isAuto);
        }
    }


    /**
     * MusicInfo id stored when an item starts and reported as the radio id when that item's end is
     * reported.
     */
    private String mPreRadioId;
    /**
     * Last MusicInfo type seen by start().
     */
    private int mCurrentMusicType = -1;

    private void start(PlayItem playItem, boolean isAuto) {
        // Items without a play URL, and calls before init, are ignored.
        if (mPlayerBinder != null && playItem != null && !TextUtils.isEmpty(playItem.getPlayUrl())) {
            // Starting the item already loaded only resumes it when paused, so the track does not
            // restart from the beginning.
            if (mPrePlayItem != null && TextUtils.equals(mPrePlayItem.getMid(), playItem.getMid()) && (isPlaying() || isPaused())) {
                if (isPaused()) {
                    play();
                }
                return;
            }
            // The list manager's current index moves before the remote start, so getCurPlayItem
            // and next or previous lookups follow the new item.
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
                // The previous item's end is reported after the new start, still with the old
                // mPreRadioId and played time, which are replaced just below.
                reportPlayEnd(mPrePlayItem);
            } else {
                mHavePlayedTime = 0;
            }
            mPreRadioId = String.valueOf(mMusicInfo.getId());
            mPrePlayItem = playItem;
            // Clearing the flag lets onPlayerPlaying record a fresh start time for this item.
            mCurPlayStartReported = false;
            int musicType = mMusicInfo.getType();
            if (mCurrentMusicType != musicType) {
                mCurrentMusicType = musicType;
            }
        }
    }

    public boolean isPaused() {
        if (mPlayerBinder != null && isMusicPlayerEnable) {
            try {
                // State 4 of the shared player counts as paused; false when disabled, before init,
                // or on a remote failure.
                if (mPlayerBinder.isState(4)) {
                    return true;
                }
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    /**
     * True while this manager owns the shared player; set by enablePlayer and switchPlayerStatus,
     * cleared by disablePlayer, and checked by each active listener callback.
     */
    private boolean isMusicPlayerEnable;
    /**
     * Listeners added before init; init registers them and clears this list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();
    /**
     * Created on first use by addGetContentListener.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;

    @Override
    public void destroy() {
        // Unregisters the state listener and, when enabled, reports the current item's end; the
        // enabled flag and the lists stay as they are.
        removePlayerStateListener();
        if (isMusicPlayerEnable) {
            PlayItem currentPlayItem = MusicListManager.getInstance().getCurPlayItem();
            reportPlayEnd(currentPlayItem);
        }
    }

    @Override
    public void enablePlayer() {
        // Only the first call after disabling registers the listener and turns off the other
        // players, so the repeated calls from play() add nothing.
        if (!isMusicPlayerEnable) {
            isMusicPlayerEnable = true;
            addIPlayerStateListener(mPlayerStateListener);
            disableOtherPlayer();
        }
    }

    public void disablePlayer() {
        // Reports the current item's end before the reset, then puts list, source, resume and
        // list-mode state back to their starting values.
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

    @Override
    public void disableOtherPlayer() {
        // Each other player is switched off only if it is enabled.
        PlayerManager playerManager = PlayerManager.getInstance(mApplication);
        if (playerManager.isPlayerEnable()) {
            playerManager.disablePlayer();
        }
        BroadcastRadioPlayerManager broadcastRadioPlayerManager = BroadcastRadioPlayerManager.getInstance();
        if (broadcastRadioPlayerManager.isBroadcastPlayerEnable()) {
            broadcastRadioPlayerManager.disableBroadcastPlayer();
        }
    }


    @Override
    public void setVolume(float volumeLeft, float volumeRight) {
        if (mPlayerBinder != null) {
            mPlayerBinder.setVolume(volumeLeft, volumeRight);
        }
    }

    @Override
    public boolean hasNext() {
        // Radio-like types always claim a next song because playNext refetches for them; other
        // types need queued mids or a next list entry.
        int type = mMusicInfo.getType();
        if (type == 1010 || type == 1003 || type == 1004) {
            return true;
        } else {
            boolean musicListNext = haveNextPage() || MusicListManager.getInstance().hasNext();
            if (musicListNext) {
                return true;
            }
            return false;
        }
    }

    @Override
    public boolean hasPre() {
        // For private FM any position past 0 has a previous song; other types ask the list
        // manager.
        if (mMusicInfo.getType() == 1010) {
            if (MusicListManager.getInstance().getCurPosition() > 0) {
                return true;
            } else {
                return false;
            }
        } else {
            return mListManager.hasPre();
        }
    }

    public void addIPlayerStateListener(IPlayerStateListener listener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Before init, listeners are queued once each and registered later by init.
            if (!mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.add(listener);
            }
        }
    }

    public void removeIPlayerStateListener(IPlayerStateListener listener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Before init, removal only affects the queue.
            if (mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.remove(listener);
            }
        }
    }

    /**
     * Same queueing as addIPlayerStateListener.
     */
    private void addPlayerStateListener(IPlayerStateListener listener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(listener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            if (!mUnAddedPlayerStateListeners.contains(listener)) {
                mUnAddedPlayerStateListeners.add(listener);
            }
        }
    }

    public void removePlayerStateListener() {
        // Unregisters this manager's own listener, which stops progress counting and automatic
        // advance.
        removeIPlayerStateListener(mPlayerStateListener);
    }

    private void notifyIPlayChangedListener(PlayItem playInfo) {
    }

    /**
     * 初始化播放进度、seek事件等数据
     */
    private void initPlayPosition() {
        // Zeroing mCurrentPosition makes the next onProgress start counting afresh instead of
        // adding the gap.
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

    public PlayItem getPlayItemByPosition(int position) {
        ArrayList<PlayItem> playList = getPlayList();
        if (ListUtil.isEmpty(playList)) {
            return null;
        }
        // Returns null for a position at or past the end.
        if (playList.size() <= position) {
            return null;
        }
        return playList.get(position);
    }

    public void updatePlayListPosition(int position) {
        // Moves the current index without starting playback.
        MusicListManager.getInstance().setCurPosition(position);
    }

    public boolean haveNextPage() {
        String[] songMids = mMusicInfo.getSongMids();
        // Mids remain only for sources that stored them, such as song menus; getPlaySongMids sets
        // the array to null once the last page is taken.
        if (songMids != null && songMids.length > 0) {
            return true;
        }
        return false;
    }

    public void playNextPage() {
        if (haveNextPage()) {
            // Fetches up to PAGE_SIZE mids; isClearList is set false after the request is sent,
            // and play() reads it only when the songs come back.
            String[] playSongMids = getPlaySongMids(PAGE_SIZE);
            play(playSongMids);
            isClearList = false;
        }
    }

    public void loadNextPage(final GeneralCallback<Boolean> generalCallback) {
        // Appends the next page without starting playback and answers true only when songs came
        // back; with no mids left the callback is never called.
        if (haveNextPage()) {
            String[] playSongMids = getPlaySongMids(PAGE_SIZE);
            String midStr = StringUtil.array2String(playSongMids);
            mMusicRequest.getSongListBatch(midStr, new HttpCallback<List<Song>>() {
                @Override
                public void onSuccess(List<Song> songInfos) {
                    if (songInfos != null && songInfos.size() > 0) {
                        ArrayList<PlayItem> songList = getPlayItems(songInfos);
                        mListManager.addPlayList(songList);
                        mListManager.addSongList(songInfos);
                        generalCallback.onResult(true);
                    } else {
                        generalCallback.onResult(false);
                    }
                }

                @Override
                public void onError(ApiException apiException) {
                    generalCallback.onResult(false);
                }
            });
        }
    }

    private String[] getPlaySongMids(int page_size) {
        String[] songMids = mMusicInfo.getSongMids();
        String[] mids;
        // Returns the first page_size mids and stores the rest back; with page_size or fewer left,
        // all are returned and the queue becomes null. With 12 mids and page_size 5, mids 0 to 4
        // are returned and 7 stay.
        if (songMids.length > page_size) {
            mids = Arrays.copyOf(songMids, page_size);
            mMusicInfo.setSongMids(Arrays.copyOfRange(songMids, page_size, songMids.length));
        } else {
            mids = songMids;
            mMusicInfo.setSongMids(null);
        }
        return mids;
    }


    public String getRadioType() {
        // Always reports type 100 for this player.
        return "100";
    }

    public String getRadioId() {
        if (mMusicInfo == null) {
            return null;
        }
        // The MusicInfo id as text, for example "1010" after private FM was saved.
        return String.valueOf(mMusicInfo.getId());
    }

    public MusicInfo getMusicInfo() {
        // Returns the field itself, so callers see later changes to it.
        return mMusicInfo;
    }

    private void saveInfo(long id, int contentType, String name) {
        // Clears MusicInfo before setting id and type; an empty name is not set.
        mMusicInfo.clear();
        mMusicInfo.setId(id);
        mMusicInfo.setType(contentType);
        if (!TextUtils.isEmpty(name)) {
            mMusicInfo.setName(name);
        }
    }

    /**
     * 添加获取内容结果的监听
     *
     * @param listener 回调
     */
    public void addGetContentListener(GeneralCallback<Boolean> listener) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        // The same listener is added only once.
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

    private void notifyGetContent(boolean result) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        // Iterates over a shallow copy so a callback can add or remove listeners without
        // disturbing this loop.
        @SuppressWarnings("unchecked")
        ArrayList<GeneralCallback<Boolean>> clone = (ArrayList<GeneralCallback<Boolean>>) mGetContentGeneralCallbacks.clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            GeneralCallback<Boolean> callback = clone.get(i);
            if (callback != null) {
                callback.onResult(result);
            }
        }
    }

    /*---------------------------------------------数据指标-------------------------------------------------------------------*/
    /**
     * 上一次播放的音频信息
     */
    private PlayItem mPrePlayItem;

    /**
     * 当前播放的音频是否已经上报"开始播放"的标识位
     */
    private boolean mCurPlayStartReported = false;

    /**
     * 当前已经播放到的位置
     */
    private int mCurrentPosition = 0;

    /**
     * 累计已经播放的时长
     */
    private int mHavePlayedTime;

    /**
     * 是否为seek事件
     */
    private boolean isSeekEvent = false;

    /**
     * 开始缓冲时的时间
     */
    private long mPrePositionTime;

    /**
     * Wall-clock millis when the current item first reached playing; reported in seconds as
     * remarks2.
     */
    private long mAudioStartPlayTime;

    /**
     * While true it is reloaded from PlayerManager, so the first-play flag is shared with that
     * player; it turns false after the first end report.
     */
    private boolean isFirstPlay = true;

    /**
     * 上报结束事件
     *
     * @param prePlayItem 播放结束时的播放信息
     */
    private void reportPlayEnd(PlayItem prePlayItem) {
        if (prePlayItem == null) {
            return;
        }
        if (isFirstPlay) {
            // Picks up the first-play state that PlayerManager may already have cleared.
            isFirstPlay = PlayerManager.getInstance(mApplication).getIsFirstPlay();
        }
        CommonEvent loggedEvent = new CommonEvent();
        loggedEvent.setEventCode("101010");
        loggedEvent.setRadioid(mPreRadioId);
        loggedEvent.setAudioid(String.valueOf(prePlayItem.getAudioId()));
        // Played seconds use integer division plus one: 12500 ms gives 13, and 0 ms gives 1.
        loggedEvent.setPlaytime(String.valueOf((mHavePlayedTime / SEC_DIVISOR) + 1));
        loggedEvent.setEventType(prePlayItem.getIsOffline() ? "1" : "0");
        loggedEvent.setRemarks2(mAudioStartPlayTime / SEC_DIVISOR + "");
        loggedEvent.setRemarks4(isFirstPlay ? "1" : "0");
        StatisticsManager.getInstance().reportEventToServer(loggedEvent);
        // The accumulator is cleared so the next item's played time starts from 0.
        mHavePlayedTime = 0;
        if (isFirstPlay) {
            isFirstPlay = false;
            PlayerManager.getInstance(mApplication).setIsFirstPlay(false);
        }
    }

    private void reportBuffering(boolean isStart) {
    }

    private void reportListenToEnd(PlayItem prePlayItem) {
        int type = mMusicInfo.getType();
    }

    private void reportPlayNextSong(PlayItem prePlayItem) {
        int type = mMusicInfo.getType();
    }


}
