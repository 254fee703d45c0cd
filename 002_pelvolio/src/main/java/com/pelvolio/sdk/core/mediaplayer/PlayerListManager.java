/*
 * Keeps one shared playback queue of PlayItems and a cursor into it, and moves that cursor for
 * sequential, single-item loop and random play. Readers see either mPlayList or mPlaySortList,
 * chosen by bUseSortList, and the insert and add methods copy each write into the sort list while
 * that flag is on. Random mode draws from an unplayed pool and records each draw in a played list,
 * so stepping back can return to earlier picks. increaseIndex and decreaseIndex hand the chosen
 * item to an OnPlayItemInfoListener instead of returning it. Methods that change the list then
 * notify registered listeners with the active list.
 */
package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.modle.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

public class PlayerListManager {


    /**
     * Register skips duplicates (matched by equals), and notification walks a clone, so a listener
     * may unregister itself during its callback without breaking the loop.
     */
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener =
            new ArrayList<>();

    private ArrayList<PlayItem> mPlayList = new ArrayList<PlayItem>();
    /**
     * Holds the same items as mPlayList while bUseSortList is set, and receives the same inserts.
     */
    private ArrayList<PlayItem> mPlaySortList = new ArrayList<>();
    private boolean bUseSortList;

    /**
     * Random-mode history: mPlayedList is a stack of items already drawn, and mUnPlayedList is the
     * pool still to draw from.
     */
    private ArrayList<PlayItem> mPlayedList = new ArrayList<>();
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<>();
    /**
     * Index into whichever list getPlayList returns. It can be -1 after the random pool is
     * refilled, and it is not bounds-checked on every write, so readers range-check it.
     */
    private int mCurPosition = 0;

    public static final int PLAY_MODE_SEQUENCE_ALL = 0;
    public static final int PLAY_MODE_LOOP_AUDIO = 1;
    public static final int PLAY_MODE_RANDOM_ALL = 2;


    private int mCurrentMode = PLAY_MODE_SEQUENCE_ALL;

    /**
     * Overwritten on every increaseIndex call with that call's bAutoPlay argument.
     */
    private boolean bAutoPlayComplete;

    private PlayerListManager() {
    }

    /**
     * Holder idiom: the JVM builds the instance once, on the first getInstance call, and class
     * initialization makes that creation thread-safe.
     */
    static class PlayerListManagerInstance {
        private PlayerListManagerInstance() {
        }

        private static final PlayerListManager PLAYER_LIST_MANAGER_INSTANCE =
                new PlayerListManager();
    }

    public static PlayerListManager getInstance() {
        return PlayerListManagerInstance.PLAYER_LIST_MANAGER_INSTANCE;
    }

    /**
     * 注册播放列表变化的回调
     */
    public void registerPlayerListChangedListener(
            IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            return;
        }
        mIPlayerListChangedListener.add(listener);
    }

    /**
     * 注销
     *
     */
    public void unRegisterPlayerListChangedListener(
            IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            mIPlayerListChangedListener.remove(listener);
        }
    }

    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        ArrayList<PlayItem> playList = getPlayList();
        ArrayList<IPlayerListChangedListener> clone = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener
                .clone();
        int size = clone.size();
        IPlayerListChangedListener listener;
        for (int i = 0; i < size; i++) {
            listener = clone.get(i);
            if (listener == null) {
                continue;
            }
            // Every listener receives the live active list, the same reference that getPlayList
            // returns.
            listener.onPlayerListChanged(playList);
        }
    }

    /**
     * 获取当前播放模式的值
     */
    public int getPlayMode() {
        return mCurrentMode;
    }

    public boolean isDefaultMode() {
        return mCurrentMode == PlayerListManager.PLAY_MODE_SEQUENCE_ALL;
    }

    /**
     * Any call rebuilds or empties the random pool, so setting random mode again discards its
     * history. The mode value itself is not validated.
     */
    public void setPlayMode(int mode) {
        if (mode == PlayerListManager.PLAY_MODE_RANDOM_ALL) {
            initRandomPool();
        } else {
            clearRandomPool();
        }
        mCurrentMode = mode;
    }

    private void resetDefaultPlayMode() {
        setPlayMode(PlayerListManager.PLAY_MODE_SEQUENCE_ALL);
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void increasePosition() {
        mCurPosition++;
    }

    public ArrayList<PlayItem> getPlayList() {
        return bUseSortList ? mPlaySortList : mPlayList;
    }

    public int getPlayListSize() {
        return getPlayList().size();
    }

    /**
     * 返回当前的播放item在列表当中的位置
     */
    public int getCurrentPlayItemPosition(PlayItem curItem) {
        // Matches by audio id, first hit wins. A null item, an empty list or no match all fall
        // back to mCurPosition. Example: ids [5,7,9] with item id 9 gives 2.
        if (curItem == null) {
            return mCurPosition;
        }
        ArrayList<PlayItem> mPlayList = getPlayList();
        if (mPlayList == null || mPlayList.size() == 0) {
            return mCurPosition;
        }
        int size = mPlayList.size();
        PlayItem playItem;
        long audioId = curItem.getAudioId();
        for (int i = 0; i < size; i++) {
            playItem = mPlayList.get(i);
            if (playItem.getAudioId() == audioId) {
                return i;
            }
        }
        return mCurPosition;
    }

    /**
     * 将当前的列表播放设置为随机播放
     */
    public void initRandomPool() {
        // The current item is read before the pool is filled so it can be left out. remove(Object)
        // drops only its first equal entry.
        clearRandomPool();
        PlayItem curItem = getCurPlayItem();
        mUnPlayedList.addAll(getPlayList());
        if (mUnPlayedList.contains(curItem)) {
            mUnPlayedList.remove(curItem);
        }
    }
    /**
     * 用指定的列表初始化随机播放池
     */
    public void initRandomPool(List<PlayItem> playItems) {
        // Replaces the whole pool with just these items, so after addPlaylist or
        // addPlaylistToHeader the unplayed pool holds only the newly added items.
        clearRandomPool();
        PlayItem curItem = getCurPlayItem();
        mUnPlayedList.addAll(playItems);
        if (mUnPlayedList.contains(curItem)) {
            mUnPlayedList.remove(curItem);
        }
    }

    public void insertPlayItem(PlayItem playItem) {
        // On an empty list the cursor stays 0 and the item also enters the unplayed pool. The
        // non-empty branch leaves the pool alone.
        if (mPlayList.size() == 0) {
            mPlayList.add(playItem);
            mUnPlayedList.add(playItem);
            if (bUseSortList) {
                mPlaySortList.add(playItem);
            }
        } else {
            // Places the item right after the current one and moves the cursor onto it. Example:
            // size 3, cursor 2 gives cursor 3, which equals the size, so the item is appended.
            // Cursor 0 gives index 1.
            mCurPosition = mCurPosition + 1;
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
        }
        notifyPlayerListChanged();
    }

    /**
     * 将节目类型插入到播放列表的头部
     */
    public void insertPlayItemAtHead(PlayItem playItem) {
        // Resetting the cursor first makes it point at the newly inserted head item in both
        // branches.
        mCurPosition = 0;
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
     * @param list 插入播放列表到当前的位置的时候，不会打断当前的播放状态，只是会将这个播放列表放到当前的列队当中，等当前播放完成之后，就会直接播放队列当中的数据
     */
    public void insertPlaylist(List<PlayItem> list) {
        // Null or empty input returns without any change or notification.
        if (list == null || list.isEmpty()) {
            return;
        }

        if (mPlayList.isEmpty()) {
            mPlayList.addAll(list);
            if (bUseSortList) {
                mPlaySortList.addAll(list);
            }

        } else {
            // The cursor is not moved, so the current item stays current. Example: cursor 1 in a
            // list of 4 places the new items starting at index 2. The random pool is not updated
            // here.
            if (mCurPosition == mPlayList.size() - 1) {
                mPlayList.addAll(list);
                if (bUseSortList) {
                    mPlaySortList.addAll(list);
                }
            } else {
                mPlayList.addAll(mCurPosition + 1, list);
                if (bUseSortList) {
                    mPlaySortList.addAll(mCurPosition + 1, list);
                }
            }
        }

        notifyPlayerListChanged();
    }

    public void addPlaylist(List<PlayItem> list) {
        // The current item is captured before the list changes so the cursor can be re-found by
        // audio id afterwards.
        PlayItem curPlayItem = getCurPlayItem();
        mPlayList.addAll(list);
        if (bUseSortList) {
            mPlaySortList.addAll(list);
        }
        initRandomPool(list);
        setCurPlayItemIndex(curPlayItem);
        notifyPlayerListChanged();
    }

    /**
     * Always searches mPlayList, even while the sort list is the active one, and skips null
     * entries.
     */
    public PlayItem getPlayItemByAudioId(long audioId) {
        if (mPlayList == null || mPlayList.size() == 0){
            return null;
        }
        int size = mPlayList.size();
        PlayItem playItem;
        for (int i = 0;i < size; i++){
            playItem = mPlayList.get(i);
            if (playItem == null){
                continue;
            }
            if (playItem.getAudioId() == audioId){
                return playItem;
            }
        }
        return null;
    }

    public void addPlaylistToHeader(List<PlayItem> list) {
        // Prepending shifts indexes, so the cursor is re-found by audio id. Example: cursor 0 on
        // id 5, two items prepended, and id 5 is found at index 2.
        PlayItem curPlayItem = getCurPlayItem();
        mPlayList.addAll(0, list);
        if (bUseSortList) {
            mPlaySortList.addAll(0, list);
        }
        initRandomPool(list);
        setCurPlayItemIndex(curPlayItem);
        notifyPlayerListChanged();
    }

    private void clearRandomPool() {
        if (mPlayedList.size() > 0) {
            mPlayedList.clear();
        }
        if (mUnPlayedList.size() > 0) {
            mUnPlayedList.clear();
        }
    }

    public void clearPlayList() {
        // 清除保存在HashMap的数据
        PlayerRadioListManager.getInstance().clearHashMapData();
        // Resetting the mode also empties the random pool. The cursor returns to 0 and the sort
        // flag is cleared before listeners see the empty list.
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

    public PlayItem getCurPlayItem() {
        ArrayList<PlayItem> players = getPlayList();
        if (mCurPosition < 0 || mCurPosition >= players.size()) {
            return null;
        }
        return players.get(mCurPosition);
    }

    /**
     * 获取此位置的节目类型
     */
    public PlayItem getPlayItem(int position) {
        ArrayList<PlayItem> players = getPlayList();
        if (position < 0 || position >= players.size()) {
            return null;
        }
        return players.get(position);
    }

    /**
     * @return 获取播放列表当中的最后一项
     */
    public PlayItem getLastPlayItem() {
        ArrayList<PlayItem> players = getPlayList();
        if (players.size() > 0) {
            return players
                    .get(players.size() - 1);
        }
        return null;
    }

    /**
     * Finds the first entry with the same audio id. With no match the cursor is left unchanged.
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        if (playItem == null) {
            return;
        }
        ArrayList<PlayItem> playList = getPlayList();
        int size = playList.size();
        for (int i = 0; i < size; i++) {
            PlayItem tempAudioAttr = playList.get(i);
            if (tempAudioAttr == null) {
                continue;
            }
            if (playItem.getAudioId() == tempAudioAttr.getAudioId()) {
                mCurPosition = i;
                break;
            }
        }
    }

    /**
     * Negative values clamp to 0, but there is no upper bound. An index past the end makes
     * getCurPlayItem return null.
     */
    public void setCurPlayItemIndex(int index) {
        if (index < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = index;
        }
    }

    /**
     * Advances the cursor and reports the result to the listener. The mode is checked first so
     * radio type rules apply before any branch runs.
     */
    void increaseIndex(OnPlayItemInfoListener listener, boolean bAutoPlay, boolean stopWhenExhausted) {
        bAutoPlayComplete = bAutoPlay;
        checkPlayModeIsRight();
        ArrayList<PlayItem> playList = getPlayList();
        // Repeats the same item only on auto-play. A manual next in loop mode falls through to the
        // sequential branch below.
        if (mCurrentMode == PlayerListManager.PLAY_MODE_LOOP_AUDIO && bAutoPlay) {// 单节目循环
            if (playList.size() <= mCurPosition || mCurPosition < 0) {
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            } else {
                if (listener != null) {
                    listener.onPlayItemReady(playList.get(mCurPosition));
                }
            }
        } else if (mCurrentMode == PlayerListManager.PLAY_MODE_RANDOM_ALL) {// 随机播放
            if (mUnPlayedList.size() == 0) {
                // With stopWhenExhausted off, the pool is refilled and the cursor set to -1
                // without calling the listener, so no item is reported on this call.
                if (stopWhenExhausted) {
                    if (listener != null) {
                        listener.onPlayItemUnavailable();
                    }
                } else {
                    // 自动播放完成时先暂停
                    PlayerManager playerManager = PlayerManager
                            .getInstance(KlSdkVehicle.getInstance().getContext());
                    if (playerManager.isPlaying() && bAutoPlay) {
                        playerManager.pause();
                    }
                    // 当unplay 播放完毕之后继续随机一次列表
                    initRandomPool();
                    // -1 makes getCurPlayItem return null, so the next makeRandomPlayItem does not
                    // push a stale current item onto the played stack.
                    mCurPosition = -1;
                }
            } else {
                PlayItem item = makeRandomPlayItem();
                if (listener != null && item != null) {
                    listener.onPlayItemReady(item);
                }
            }
        } else {// 顺序播放
            // At the end of the list the cursor clamps to the last index (or -1 on an empty list),
            // and unavailable is reported.
            if (mCurPosition + 1 > playList.size() - 1) {
                mCurPosition = playList.size() - 1;
                // 顺序播放时，如果当前电台的列表已经全部加载完，自动播放完成时暂停
                PlayerRadioListItem radioListItem = PlayerRadioListManager.getInstance().getCurRadioItem();
                if (radioListItem != null && radioListItem.getIsAllPlaylistDownloaded()
                        && mCurrentMode == PlayerListManager.PLAY_MODE_SEQUENCE_ALL) {
                    PlayerManager playerManager = PlayerManager
                            .getInstance(KlSdkVehicle.getInstance().getContext());
                    if (playerManager.isPlaying() && bAutoPlay) {
                        playerManager.pause();
                    }
                }
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            } else {
                mCurPosition++;
                if (listener != null) {
                    int size = playList.size();
                    // Guards a cursor that was out of range before this call, such as -1 or a
                    // value left too high by setCurPlayItemIndex.
                    if (mCurPosition < size && mCurPosition >= 0) {
                        listener.onPlayItemReady(playList.get(mCurPosition));
                    } else {
                        listener.onPlayItemUnavailable();
                    }
                }
            }

        }
    }

    /**
     * Math.random is below 1, so the index lies in [0, size) and the size check passes whenever
     * the pool is non-empty. Example: a pool of 4 and 0.6 give index 2.
     */
    private PlayItem makeRandomPlayItem() {
        int index = (int) (Math.random() * mUnPlayedList.size());
        PlayItem item = null;
        if (mUnPlayedList.size() > index) {
            // On the first draw after a reset, the current item is pushed first so a later
            // previous can return to it.
            if (mPlayedList.size() == 0) {
                PlayItem curItem = getCurPlayItem();
                if (curItem != null) {
                    mPlayedList.add(curItem);
                }
            }
            item = mUnPlayedList.remove(index);
            if (item != null) {
                mPlayedList.add(item);
            }
        }
        ArrayList<PlayItem> playList = getPlayList();
        // With no draw, it falls back to the current item, or the only item of a one-item list.
        if (item == null) {
            int size = playList.size();
            if (size > mCurPosition && mCurPosition >= 0) {
                item = playList.get(mCurPosition);
            } else {
                if (size == 1) {
                    item = playList.get(0);
                }
            }
        }
        if (item == null) {
            // 没有可播放的节目
            return null;
        }
        // Moves the cursor to the drawn item by audio id, so later sequential steps continue from
        // there.
        setCurPlayItemIndex(item);
        return item;
    }

    /**
     * Steps back, mirroring increaseIndex. In random mode it pops the played stack.
     */
    void decreaseIndex(OnPlayItemInfoListener listener) {
        checkPlayModeIsRight();
        ArrayList<PlayItem> playList = getPlayList();
        if (mCurrentMode == PlayerListManager.PLAY_MODE_RANDOM_ALL) {
            PlayItem item = null;
            if (mPlayedList.size() > 0) {
                // 将当前的播放项从已播放列表中删除
                PlayItem curPlayItem = getCurPlayItem();
                // Drops the current item so the pop returns the one before it. Example: played
                // [A,B,C] with C current gives B. The cursor is not moved here.
                if (curPlayItem != null && mPlayedList.contains(curPlayItem)) {
                    mPlayedList.remove(curPlayItem);
                }
                if (mPlayedList.size() > 0) {
                    item = mPlayedList.remove(mPlayedList.size() - 1);
                }
            }
            if (item == null) {
                // Compares sizes only. When the pool already matches the list size it is kept. The
                // listener is not called on this path.
                if (mUnPlayedList.size() != getPlayList().size()) {
                    initRandomPool();
                }
                mCurPosition = 0;
            } else {
                if (listener != null) {
                    listener.onPlayItemReady(item);
                }
            }
        } else {
            // At the head it clamps to 0 and reports unavailable, rather than wrapping around.
            if (mCurPosition < 1) {
                mCurPosition = 0;
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            } else {
                mCurPosition--;
                if (playList.size() <= mCurPosition || mCurPosition < 0) {
                    if (listener != null) {
                        listener.onPlayItemUnavailable();
                    }
                } else {
                    if (listener != null) {
                        listener.onPlayItemReady(playList.get(mCurPosition));
                    }
                }
            }
        }
    }

    /*
     * 当前电台类型为 "3" 时，只允许顺序播放模式
     */
    private void checkPlayModeIsRight() {
        PlayerRadioListItem radioListItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        // Writes the field directly, not through setPlayMode, so the random pool is left as it
        // was.
        if (radioListItem != null && "3".equals(radioListItem.getRadioType())) {
            mCurrentMode = PlayerListManager.PLAY_MODE_SEQUENCE_ALL;
        }
    }

    public boolean isAutoPlayComplete() {
        return bAutoPlayComplete;
    }

    public void setAutoPlayComplete(boolean autoPlayComplete) {
        bAutoPlayComplete = autoPlayComplete;
    }
}
