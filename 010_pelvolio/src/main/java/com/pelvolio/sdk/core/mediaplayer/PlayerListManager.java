/*
 * Singleton that keeps the playlist used for playback, the index of the current item, the play
 * mode and a two-list pool of played and unplayed items for random play. The insert and add
 * methods change mPlayList, and the sort list too while bUseSortList is set, then pass the list
 * chosen by getPlayList to every registered listener. increaseIndex and decreaseIndex move
 * mCurPosition according to the mode and answer through OnPlayItemInfoListener callbacks. Before
 * either one moves, checkPlayModeIsRight may force sequence mode based on the current radio item
 * from PlayerRadioListManager.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.modle.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * 播放列表管理,设置新的列表、播放一组音频内添加单个音频
 */
public class PlayerListManager {

    /**
     * 列表更新侦听
     */
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener;

    /**
     * 最终用于播放的列表，包括下一首，上一首都从此列表中选取
     */
    private ArrayList<PlayItem> mPlayList;

    /**
     * 排序列表
     */
    private ArrayList<PlayItem> mPlaySortList;

    /**
     * 是否使用了排序列表
     */
    private boolean bUseSortList;

    // 随机模式下，随机播放池需要存储的播放过的所有歌曲
    private ArrayList<PlayItem> mPlayedList;

    // 随机模式下，随机播放池需要存储的未播放过的所有歌曲
    private ArrayList<PlayItem> mUnPlayedList;

    // 当前播放的item在列表中的position
    private int mCurPosition;

    /**
     * 顺序播放模式
     */
    public static final int PLAY_MODE_SEQUENCE_ALL;
    /**
     * 单曲循环模式
     */
    public static final int PLAY_MODE_LOOP_AUDIO;
    /**
     * 随机播放模式
     */
    public static final int PLAY_MODE_RANDOM_ALL;

    /**
     * Starts as PLAY_MODE_SEQUENCE_ALL; setPlayMode stores any int it is given, and
     * checkPlayModeIsRight can overwrite the value before each index move.
     */
    private int mCurrentMode;

    /**
     * 播放是否自动停止
     */
    private boolean bAutoPlayComplete;

    static {

        // Assigned in a static block, so these are not compile-time constants and cannot be used
        // as switch case labels.
        PLAY_MODE_SEQUENCE_ALL = 0;
        PLAY_MODE_LOOP_AUDIO = 1;
        PLAY_MODE_RANDOM_ALL = 2;
    }

    private PlayerListManager() {
        super();
        mIPlayerListChangedListener = new ArrayList<>();
        mPlayList = new ArrayList<>();
        mPlaySortList = new ArrayList<>();
        mPlayedList = new ArrayList<>();
        mUnPlayedList = new ArrayList<>();
        mCurPosition = 0;
        mCurrentMode = PLAY_MODE_SEQUENCE_ALL;
    }

    /**
     * Holder class that creates the single instance when getInstance first reads it, with JVM
     * class initialization making sure it is built once.
     */
    static class PlayerListManagerInstance {
        private final static PlayerListManager PLAYER_LIST_MANAGER_INSTANCE = new PlayerListManager();

        private PlayerListManagerInstance() {
            super();
        }
    }

    public static PlayerListManager getInstance() {
        return PlayerListManagerInstance.PLAYER_LIST_MANAGER_INSTANCE;
    }

    /**
     * 注册列表变更侦听
     *
     * @param listenter IPlayerListChangedListener
     */

    public void registerPlayerListChangedListener(IPlayerListChangedListener listenter) {
        // The duplicate check keeps each listener registered once, so one list change produces one
        // callback per listener.
        if (mIPlayerListChangedListener.contains(listenter)) {
            return;
        }
        mIPlayerListChangedListener.add(listenter);
    }

    /**
     * 取消列表变更侦听
     *
     * @param listenter IPlayerListChangedListener
     */
    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener listenter) {
        if (mIPlayerListChangedListener.contains(listenter)) {
            mIPlayerListChangedListener.remove(listenter);
        }
    }

    /**
     * 列表变更通知
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        // Listeners receive the live list object held by this manager, not a copy, so any change
        // they make to it changes playback state.
        ArrayList<PlayItem> playItems = getPlayList();
        // The loop runs over a clone so a listener that registers or unregisters inside
        // onPlayerListChanged does not change the list or its size while the loop is running.
        ArrayList<IPlayerListChangedListener> temp = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int size = temp.size();
        for (int i = 0; i < size; i++) {
            IPlayerListChangedListener listener = temp.get(i);
            if (listener != null) {
                listener.onPlayerListChanged(playItems);
            }
        }
    }

    /**
     * 得到播放模式
     *
     * @return the play mode
     */
    public int getPlayMode() {
        return mCurrentMode;
    }

    public boolean isDefaultMode() {
        if (mCurrentMode == PLAY_MODE_SEQUENCE_ALL) {
            return true;
        }
        return false;
    }

    /**
     * 设置播放模式
     *
     * @param mode
     */
    public void setPlayMode(int mode) {
        // Random mode rebuilds the pool from the current list, minus the current item. Every other
        // mode empties both pools, so leaving random mode and coming back loses the played
        // history.
        if (mode == PLAY_MODE_RANDOM_ALL) {
            initRandomPool();
        } else {
            clearRandomPool();
        }
        mCurrentMode = mode;
    }

    /**
     * 恢复默认播放模式
     */
    private void resetDefaultPlayMode() {
        setPlayMode(PLAY_MODE_SEQUENCE_ALL);
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 改变当前正播放歌曲的索引
     */
    public void increasePosition() {
        // There is no bound check, so the position can pass the end of the list; after that
        // getCurPlayItem returns null.
        mCurPosition++;
    }

    /**
     * 获取当前认为正确的列表
     *
     * @return ArrayList<PlayItem>
     */
    public ArrayList<PlayItem> getPlayList() {
        // Index-based readers go through this method, so when bUseSortList is true the positions
        // refer to the sort list, while getPlayItemByAudioId still searches mPlayList.
        if (bUseSortList) {
            return mPlaySortList;
        }
        return mPlayList;
    }

    /**
     * 获取列表大小
     *
     * @return int
     */
    public int getPlayListSize() {
        ArrayList<PlayItem> playItems = getPlayList();
        return playItems.size();
    }

    /**
     * 获取给定歌曲在歌曲列表的索引
     *
     * @return position
     */
    public int getCurrentPlayItemPosition(PlayItem curPlayItem) {
        // Matching is by audio id, and the first match wins; a null item, an empty list or no
        // match returns the stored position unchanged. Example: ids [5, 9, 7] with an item of id 9
        // gives 1.
        if (curPlayItem == null) {
            return mCurPosition;
        }
        ArrayList<PlayItem> bean = getPlayList();
        if (bean == null || bean.size() == 0) {
            return mCurPosition;
        }
        int size = bean.size();
        for (int i = 0; i < size; i++) {
            PlayItem readingAbleBean = bean.get(i);
            if (readingAbleBean.getAudioId() == curPlayItem.getAudioId()) {
                return i;
            }
        }
        return mCurPosition;
    }


    /**
     * 初始化随机随机播放池 主要用于初始化整个播放列表的随机播放资源
     */
    public void initRandomPool() {
        // The current item is taken out so the next random draw cannot pick the song now playing;
        // when the position is out of range, curPlayItem is null and nothing is removed.
        clearRandomPool();
        PlayItem curPlayItem = getCurPlayItem();
        mUnPlayedList.addAll(getPlayList());
        if (mUnPlayedList.contains(curPlayItem)) {
            mUnPlayedList.remove(curPlayItem);
        }
    }

    /**
     * 初始化随机随机播放池
     * 主要用于初始化播放播放队列的随机播放资源，做随机播放时用到的是播放队列
     */
    public void initRandomPool(List<PlayItem> toPlayList) {
        // Seeds the unplayed pool from the given list only, not from the whole playlist;
        // addPlaylistToHeader uses it so that only the prepended items count as unplayed.
        clearRandomPool();
        PlayItem curPlayItem = getCurPlayItem();
        mUnPlayedList.addAll(toPlayList);
        if (mUnPlayedList.contains(curPlayItem)) {
            mUnPlayedList.remove(curPlayItem);
        }
    }

    /**
     * 在当前播放歌曲的下一个位置添加一个新的歌曲
     *
     * @param playItem
     */
    public void insertPlayItem(PlayItem playItem) {
        // On an empty list the item is appended and also added to the unplayed pool, and
        // mCurPosition is not changed; the non-empty branch below leaves the random pool alone.
        if (mPlayList.size() == 0) {
            mPlayList.add(playItem);
            mUnPlayedList.add(playItem);
            if (bUseSortList) {
                mPlaySortList.add(playItem);
            }
            notifyPlayerListChanged();
            return;
        }
        // The position moves to the slot just after the current item, so the inserted item becomes
        // current. Example: size 3 and position 2 give 3, which equals the size, so the item is
        // appended; position 0 inserts at index 1.
        ++mCurPosition;
        if (mCurPosition == mPlayList.size()) {
            mPlayList.add(playItem);
            if (bUseSortList) {
                mPlaySortList.add(playItem);
            }
        } else {
            mPlayList.add(mCurPosition, playItem);
            if (bUseSortList) {
                mPlaySortList.add(mCurPosition, playItem);
            }
        }
        notifyPlayerListChanged();
    }

    /**
     * 在歌曲头部添加一个新的歌曲
     *
     * @param playItem
     */
    public void insertPlayItemAtHead(PlayItem playItem) {
        // 插入时当前位置归零
        mCurPosition = 0;
        // The position was reset to 0 above, so the new head item becomes current in both
        // branches; the random pool is not updated here.
        if (mPlayList.size() == 0) {
            mPlayList.add(playItem);
            if (bUseSortList) {
                mPlaySortList.add(playItem);
            }
        } else {
            mPlayList.add(mCurPosition, playItem);
            if (bUseSortList) {
                mPlaySortList.add(mCurPosition, playItem);
            }
        }
        notifyPlayerListChanged();
    }

    /**
     * 在当前歌曲之后插入歌曲列表
     *
     * @param PlayItems
     */
    public void insertPlaylist(List<PlayItem> PlayItems) {
        if (PlayItems == null || PlayItems.isEmpty()) {
            return;
        }

        // 当前列表为空时,不需要加1操作
        if (mPlayList.isEmpty()) {
            mPlayList.addAll(PlayItems);
            if (bUseSortList) {
                mPlaySortList.addAll(PlayItems);
            }
        } else {
            // The position is not changed, so the current item stays current and the new items
            // play next. Example: size 4 and position 1 insert the items starting at index 2.
            if (mCurPosition == mPlayList.size() - 1) {
                mPlayList.addAll(PlayItems);
                if (bUseSortList) {
                    mPlaySortList.addAll(PlayItems);
                }
            } else {
                mPlayList.addAll(mCurPosition + 1, PlayItems);
                if (bUseSortList) {
                    mPlaySortList.addAll(mCurPosition + 1, PlayItems);
                }
            }
        }

        notifyPlayerListChanged();
    }

    /**
     * 其他位置添加播放列表
     * PlayerListManager管理的是安卓端播放资源列表
     *
     * @param playItems
     */
    public void addPlaylist(List<PlayItem> playItems) {
        // Captured before the add so that setCurPlayItemIndex can find the current item again by
        // audio id. The new items also go into the unplayed pool whatever the mode is.
        PlayItem curPlayItem = getCurPlayItem();
        mPlayList.addAll(playItems);
        if (bUseSortList) {
            mPlaySortList.addAll(playItems);
        }
        mUnPlayedList.addAll(playItems);
        setCurPlayItemIndex(curPlayItem);
        notifyPlayerListChanged();
    }

    public PlayItem getPlayItemByAudioId(long audioId) {
        // Searches mPlayList directly, even while the sort list is in use.
        if (mPlayList == null || mPlayList.size() == 0) {
            return null;
        }
        int size = mPlayList.size();
        for (int i = 0; i < size; i++) {
            PlayItem playItem = mPlayList.get(i);
            if (playItem != null && playItem.getAudioId() == audioId) {
                return playItem;
            }
        }
        return null;
    }

    public void addPlaylistToHeader(List<PlayItem> playItems) {
        PlayItem curPlayItem = getCurPlayItem();
        mPlayList.addAll(0, playItems);
        if (bUseSortList) {
            mPlaySortList.addAll(0, playItems);
        }
        initRandomPool(playItems);
        setCurPlayItemIndex(curPlayItem);
        notifyPlayerListChanged();
    }


    /**
     * 清除随机池数组
     */
    private void clearRandomPool() {
        if (mPlayedList.size() > 0) {
            mPlayedList.clear();
        }
        if (mUnPlayedList.size() > 0) {
            mUnPlayedList.clear();
        }
    }

    /**
     * 重置播放列表，清空当前播放列表
     */
    public void clearPlayList() {
        // resetDefaultPlayMode switches to sequence mode and empties the random pools. Turning off
        // the sort flag makes the notification below send the emptied mPlayList.
        PlayerRadioListManager.getInstance().clearHashMapData();
        resetDefaultPlayMode();
        if (mPlayList.size() > 0) {
            mPlayList.clear();
        }
        clearRandomPool();
        mCurPosition = 0;
        if (mPlaySortList.size() > 0) {
            mPlaySortList.clear();
        }
        bUseSortList = false;
        notifyPlayerListChanged();
    }

    /**
     * 获取当前播放的歌曲信息.
     *
     * @return the cur play item
     */
    public PlayItem getCurPlayItem() {
        ArrayList<PlayItem> playList = getPlayList();
        // The range check covers the -1 that the random-mode wraparound sets and any position past
        // the end, returning null for both.
        if (mCurPosition >= 0 && mCurPosition < playList.size()) {
            PlayItem playItem = playList.get(mCurPosition);
            return playItem;
        } else {
            return null;
        }
    }

    /**
     * 获取指定的歌曲信息
     *
     * @return the play item at the given position
     */
    public PlayItem getPlayItem(int playItemPosition) {
        ArrayList<PlayItem> playList = getPlayList();
        if (playItemPosition >= 0 && playItemPosition < playList.size()) {
            PlayItem playItem = playList.get(playItemPosition);
            return playItem;
        } else {
            return null;
        }
    }

    /**
     * 获取最后一条数据
     *
     * @return
     */
    public PlayItem getLastPlayItem() {
        ArrayList<PlayItem> playList = getPlayList();
        if (playList.size() > 0) {
            PlayItem playItem = playList.get(playList.size() - 1);
            return playItem;
        } else {
            return null;
        }
    }

    /**
     * 设置当前播放歌曲
     *
     * @param playItem
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        // A null item, or no entry with the same audio id, leaves mCurPosition unchanged. Null
        // entries in the list are skipped, and the first match is used.
        if (playItem != null) {
            ArrayList<PlayItem> playList = getPlayList();
            int size = playList.size();
            for (int i = 0; i < size; i++) {
                PlayItem play = playList.get(i);
                if (play == null) {
                    continue;
                }
                if (playItem.getAudioId() == play.getAudioId()) {
                    mCurPosition = i;
                    break;
                }
            }
        }
    }

    /**
     * 设置当前播放歌曲
     *
     * @param position
     */
    public void setCurPlayItemIndex(int position) {
        // Negative values clamp to 0; values past the end are stored as given.
        if (position < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = position;
        }
    }

    /**
     * 增加索引值.(到了列表底部不再进行索引值的增加)
     *
     * @param listener           回调接口
     * @param bAutoPlayComplete  播放是否完成自己停止的
     * @param stopPlayAtLastItem 是否播放到列表底部时停止
     */
    void increaseIndex(OnPlayItemInfoListener listener, boolean bAutoPlayComplete,
                       boolean stopPlayAtLastItem) {
        // Stored so that isAutoPlayComplete can report how the last advance was triggered.
        this.bAutoPlayComplete = bAutoPlayComplete;
        // This may force sequence mode before the branches below, but it does not clear the random
        // pool.
        checkPlayModeIsRight();
        final ArrayList<PlayItem> playList = getPlayList();
        /**
         * 判断播放是否是播放完成时自己停止的，若是则判断是否是单曲
         */
        if (mCurrentMode == PLAY_MODE_LOOP_AUDIO && bAutoPlayComplete) {
            if (playList.size() > mCurPosition && mCurPosition >= 0) {
                if (listener != null) {
                    PlayItem curPlayItem = playList.get(mCurPosition);
                    listener.onPlayItemReady(curPlayItem);
                }
            } else {
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            }
            return;
        }
        if (mCurrentMode == PLAY_MODE_RANDOM_ALL) {
            if (mUnPlayedList.size() != 0) {
                PlayItem playItem = makeRandomPlayItem();
                if (listener != null && playItem != null) {
                    listener.onPlayItemReady(playItem);
                }
            } else {
                // Once the pool is used up, stopPlayAtLastItem reports unavailable. Otherwise the
                // player pauses if it finished on its own, the pool is refilled and the position
                // is set to -1, and the listener gets no callback on this path.
                if (stopPlayAtLastItem) {
                    if (listener != null) {
                        listener.onPlayItemUnavailable();
                    }
                } else {
                    // 正在播放且是播放完成自己停止的，则暂停
                    PlayerManager mPlayerManager = PlayerManager.getInstance(KlSdkVehicle.getInstance()
                            .getContext());
                    if (mPlayerManager.isPlaying() && bAutoPlayComplete) {
                        mPlayerManager.pause();
                    }
                    // 当歌单循环到最后一首的时候重新循环
                    initRandomPool();
                    // With -1, getCurPlayItem returns null, so the next makeRandomPlayItem does
                    // not record a current song as played first.
                    mCurPosition = -1;
                }
            }
        } else {
            // At the last index the position is clamped to the end and unavailable is reported.
            // Example: size 3 and position 2 give 3 > 2, so the position stays 2.
            if ((mCurPosition + 1) > playList.size() - 1) {
                mCurPosition = playList.size() - 1;
                PlayerRadioListItem curRradioListBean = PlayerRadioListManager.getInstance()
                        .getCurRadioItem();
                if (curRradioListBean != null) {
                    // Pauses only when the radio item says its whole playlist is downloaded, the
                    // mode is sequence, and playback ended on its own.
                    if (curRradioListBean.getIsAllPlaylistDownloaded() && mCurrentMode == PLAY_MODE_SEQUENCE_ALL) {
                        PlayerManager mPlayerManager = PlayerManager.getInstance(KlSdkVehicle.getInstance()
                                .getContext());
                        if (mPlayerManager.isPlaying() && bAutoPlayComplete) {
                            mPlayerManager.pause();
                        }
                    }
                }
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
                return;
            }
            mCurPosition++;
            if (listener != null) {
                int size = playList.size();
                // Guards against positions outside the list; a -1 left by the random wraparound
                // becomes 0 after the increment and is valid here.
                if (mCurPosition < size && mCurPosition >= 0) {
                    PlayItem curPlayItem = playList.get(mCurPosition);
                    listener.onPlayItemReady(curPlayItem);
                } else {
                    listener.onPlayItemUnavailable();
                }
            }
        }
    }

    /**
     * 随机模式播放下一首
     *
     * @return the random play item
     */
    private PlayItem makeRandomPlayItem() {
        // Math.random returns a value in [0, 1), so the index falls in 0 to size-1. Example: size
        // 4 and 0.6 give 2. With size 0 the index is 0, the check below fails, and the fallback is
        // used.
        int index = (int) (Math.random() * mUnPlayedList.size());
        PlayItem playItem = null;
        if (mUnPlayedList.size() > index) {
            //已播放列表为空时，先把当前播放的歌曲记为已播放
            if (mPlayedList.size() == 0) {
                PlayItem curPlayItem = getCurPlayItem();
                if (curPlayItem != null) {
                    mPlayedList.add(curPlayItem);
                }
            }
            playItem = mUnPlayedList.remove(index);
            if (playItem != null) {
                mPlayedList.add(playItem);
            }
        }
        ArrayList<PlayItem> playList = getPlayList();
        // When nothing could be drawn, it stays on the current item, or on the only item when the
        // position is invalid and the list has size 1.
        if (playItem == null) {
            int size = playList.size();
            if (size > mCurPosition && mCurPosition >= 0) {
                playItem = playList.get(mCurPosition);
            } else if (size == 1) {
                playItem = playList.get(0);
            }
        }

        if (playItem == null) {
            return null;
        }

        // Moves the position to the first list entry that has the drawn item's audio id.
        setCurPlayItemIndex(playItem);
        return playItem;
    }

    /**
     * 减小索引值（若到了列表开头则不再减小索引值）
     *
     * @param listener 回调接口
     */
    void decreaseIndex(OnPlayItemInfoListener listener) {
        checkPlayModeIsRight();
        ArrayList<PlayItem> playList = getPlayList();
        if (mCurrentMode == PLAY_MODE_RANDOM_ALL) {
            // 随机模式播放上一首
            PlayItem playItem = null;
            // Random previous drops the current item from the history, then pops the most recent
            // entry. Example: played [A, B, C] with C current removes C, returns B and leaves [A].
            if (mPlayedList.size() > 0) {
                PlayItem item = getCurPlayItem();
                if (item != null && mPlayedList.contains(item)) {
                    mPlayedList.remove(item);
                }
                if (mPlayedList.size() > 0) {
                    playItem = mPlayedList.remove(mPlayedList.size() - 1);
                }
            }
            // With no history, the pool is rebuilt whenever its size differs from the list size,
            // and the position resets to 0 without a listener callback.
            if (playItem == null) {
                if (mUnPlayedList.size() != getPlayList().size()) {
                    initRandomPool();
                }
                mCurPosition = 0;
            } else {
                setCurPlayItemIndex(playItem);
                if (listener != null) {
                    listener.onPlayItemReady(playItem);
                }
            }
        } else {
            // At the head the position clamps to 0 and unavailable is reported.
            if (mCurPosition <= 0) {
                mCurPosition = 0;
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
                return;
            }
            mCurPosition--;
            int size = playList.size();
            if (size > mCurPosition && mCurPosition >= 0) {
                if (listener != null) {
                    PlayItem curPlayItem = playList.get(mCurPosition);
                    listener.onPlayItemReady(curPlayItem);
                }
            } else if (listener != null) {
                listener.onPlayItemUnavailable();
            }
        }
    }

    private void checkPlayModeIsRight() {
        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        if (curRadioItem != null) {
            // A radio type of "3" overwrites the stored mode with sequence, so the change stays
            // after that radio item until setPlayMode is called again.
            if ("3".equals(curRadioItem.getRadioType())) {
                mCurrentMode = PLAY_MODE_SEQUENCE_ALL;
            }
        }
    }

    /**
     * Returns the flag last set by increaseIndex or setAutoPlayComplete.
     */
    public boolean isAutoPlayComplete() {
        return bAutoPlayComplete;
    }

    public void setAutoPlayComplete(boolean bAutoPlayComplete) {
        this.bAutoPlayComplete = bAutoPlayComplete;
    }
}
