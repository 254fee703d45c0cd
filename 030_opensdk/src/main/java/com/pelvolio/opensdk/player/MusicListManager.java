/*
 * Keeps the in-memory play queue as a single process-wide instance. It holds a list of PlayItems,
 * a list of Songs read at the same index, and the current index that next and previous navigation
 * move. Three play modes change navigation: 0 wraps through the list, 1 repeats the current item
 * on automatic completion, and 2 picks at random. Random mode draws from an unplayed pool and
 * records picks in a played history, so navigation can step back through earlier picks. Whether
 * the queue wraps at either end depends on MusicPlayerManager state via canCarePlayModel.
 */
package com.pelvolio.opensdk.player;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.sdk.core.mediaplayer.IPlayerListChangedListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;
import java.util.List;

public class MusicListManager {

    private static final String TAG = "MusicListManager";

    /**
     * Replaced by reference in setPlayList, so a list obtained earlier from getPlayList no longer
     * tracks the queue afterwards.
     */
    private ArrayList<PlayItem> mPlayList;
    private List<Song> mSongList;
    /**
     * 当前播放位置
     */
    private int mCurPosition = INVALID_NUM;
    /**
     * Random-mode history in pick order. The last element is the most recent pick and is popped
     * first when navigation walks back through history.
     */
    private ArrayList<PlayItem> mPlayedList = new ArrayList<>();
    /**
     * Random-mode items not yet picked. Once it runs empty, it is refilled from the whole play
     * list.
     */
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<>();
    /**
     * 播放模式：0 循环播放，1 单曲循环，2 随机播放
     */
    private int mCurrentPlayMode = 0;
    private static final int INVALID_NUM = -1;
    private static final int LEFT_DIRECTION = -1;
    private static final int RIGHT_DIRECTION = 1;
    private static final int NO_DIRECTION = 0;

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();

    private MusicListManager() {
        mPlayList = new ArrayList<>();
        mSongList = new ArrayList<>();
    }

    /**
     * The holder class defers creating the instance until getInstance first touches it; JVM class
     * initialization then creates it exactly once.
     */
    private static class MusicListManagerHolder {
        private static final MusicListManager INSTANCE = new MusicListManager();
    }

    public static MusicListManager getInstance() {
        return MusicListManagerHolder.INSTANCE;
    }

    /**
     * 添加播放列表
     *
     * @param playItems:   生成的播放列表
     */
    public void addPlayList(ArrayList<PlayItem> playItems) {
        // Copies the incoming list, so later changes to the caller's list do not change the queue.
        // Listeners are then notified with the live list.
        mPlayList.addAll(new ArrayList<PlayItem>(playItems));
        notifyPlayerListChanged();
    }

    public void addPlayList(int index, List<PlayItem> playItemList) {
        // An index past the end is clamped to an append. For example, index 10 on a 3-item list
        // inserts at 3.
        if (index > mPlayList.size()) {
            index = mPlayList.size();
        }

        mPlayList.addAll(index, new ArrayList<>(playItemList));
        notifyPlayerListChanged();
    }

    public void addSongList(List<Song> songList) {
        if (songList != null) {
            mSongList.addAll(songList);
        }

    }

    /**
     * Same clamping as for play items, but no listener is notified for song changes.
     */
    public void addSongList(int index, List<Song> songList) {
        if (songList != null) {
            if (index > mSongList.size()) {
                index = mSongList.size();
            }
            mSongList.addAll(index, songList);

        }

    }


    /**
     * 替换播放列表
     *
     * @param playList 替换后播放列表
     */
    public void setPlayList(ArrayList<PlayItem> playList) {
        // Keeps the caller's list object itself, without copying it or notifying listeners.
        mPlayList = playList;
    }


    public void setSongList(List<Song> songList) {
        if (songList != null) {
            mSongList = songList;
        }
    }

    /**
     * 清空播放列表：
     */
    public void clearPlayList() {
        // Resets mode to 0 and direction to none; mCurPosition and the random pools keep their
        // values.
        mPlayList.clear();
        mSongList.clear();
        mPlayDirection = 0;
        mCurrentPlayMode = 0;
    }

    /**
     * 删除播放列表元素
     *
     * @param needDelItem 需要删除列表中的元素
     * @return 删除元素对应的下标；当删除的元素是当前播放元素且位于列表末尾时，返回0；
     * 列表中没有该元素或删除后列表为空时，返回-1。
     */
    public int delPlayItem(PlayItem needDelItem, boolean isCurrentPlayingItem) {
        if (needDelItem == null || ListUtil.isEmpty(mPlayList)) {
            return INVALID_NUM;
        }

        for (int index = 0, size = mPlayList.size(); index < size; index++) {
            // Matches by reference, so an equal but distinct PlayItem object is not found and -1
            // is returned.
            if (mPlayList.get(index) == needDelItem) {
                mPlayList.remove(index);
                mPlayList.trimToSize();

                deleteHistory(needDelItem.getAudioId());

                int afterDelSize = mPlayList.size();

                if (afterDelSize == 0) {
                    // 当needDelItem是列表中最后一个元素时，listManager中已经没有可播放的内容了
                    return INVALID_NUM;
                }

                // 随机播放后处理
                if (mCurrentPlayMode == 2) {
                    // 先从随机播放池中移除
                    if (mPlayedList.contains(needDelItem)) {
                        // In random mode the removed item leaves whichever pool holds it, and the
                        // end-of-list check in the other branch is skipped.
                        mPlayedList.remove(needDelItem);
                    } else if (mUnPlayedList.contains(needDelItem)) {
                        mUnPlayedList.remove(needDelItem);
                    }

                } else {
                    // 删除的是当前播放元素，且它是列表中最后一个元素
                    if (isCurrentPlayingItem) {
                        // Example: list A,B,C with C current at index 2. After removal the size is
                        // 2 and index equals size, so the position is cleared and 0 is returned.
                        if (index == afterDelSize) {
                            mCurPosition = INVALID_NUM;
                            return 0;
                        }
                    }
                }

                Log.d(TAG, "delPlayItem-------->mCurPosition = " + mCurPosition + "---> i = " + index);
                // Shifts the position left when the removed item was at or before it. With current
                // index 1 and item 1 removed, current becomes 0, so the next sequential step lands
                // on the item that followed the deleted one.
                if (mCurPosition >= index) {
                    mCurPosition--;
                }

                return index;

            }
        }

        return INVALID_NUM;
    }

    private void deleteHistory(long songId) {
    }

    /**
     * 获取当前播放列表Item
     */
    public PlayItem getCurPlayItem() {
        PlayItem playItem = null;
        if (mCurPosition >= 0 && mCurPosition < mPlayList.size()) {
            playItem = mPlayList.get(mCurPosition);
        }
        return playItem;
    }

    /**
     * 获取当前播放歌曲
     */
    public Song getCurrentSong() {
        Song song = null;
        // Indexes the song list with the play-list position, so the result matches the current
        // PlayItem only when both lists share the same order.
        if (mCurPosition >= 0 && mCurPosition < mSongList.size()) {
            song = mSongList.get(mCurPosition);
        }
        return song;
    }


    /**
     * 获取混合列表当前播放音乐的播放位置
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 设置混合列表当前播放音乐的播放位置
     */
    public void setCurPosition(final int position) {
        // Negative input, including INVALID_NUM, selects the first item. A value past the end is
        // stored as given, and getCurPlayItem then returns null.
        if (position < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = position;
        }
    }

    /**
     * 是否还有上一个可播放的内容
     */
    boolean hasPre() {

        // Random mode reports a previous item without checking the list.
        if (mCurrentPlayMode == 2) {
            return true;
        }

        // At the head, a previous item exists only when wrapping is allowed.
        if (mCurPosition == 0 && canCarePlayModel()) {
            return true;
        }

        return mCurPosition > 0;
    }

    /**
     * 是否还有下一个可播放的内容
     */
    boolean hasNext() {

        if (ListUtil.isEmpty(mPlayList)) {
            return false;
        }

        if (mCurrentPlayMode == 2) {
            return true;
        }

        final int listSize = mPlayList.size();

        final int lastIndex = listSize - 1;

        // Example: with 3 items and current index 2, lastIndex is 2, so there is a next item only
        // if canCarePlayModel allows wrapping to 0.
        if (mCurPosition == lastIndex && canCarePlayModel()) {
            return true;
        }

        return (lastIndex > mCurPosition);
    }


    public ArrayList<PlayItem> getPlayList() {
        return mPlayList;
    }

    /**
     * 上次播放方向
     */
    private int mPlayDirection = NO_DIRECTION;

    /**
     * 下一个播放内容
     *
     * @param isAutoPlay true:当前内容自动播放完成              false:上一首|下一首
     */
    public PlayItem getNextPlayItem(boolean isAutoPlay) {

        // Single repeat applies only to automatic completion; a manual next in mode 1 takes the
        // sequential path. The item is rewound to 0 only when it has a play URL; without one it
        // also falls through to the sequential path.
        if (mCurrentPlayMode == 1 && isAutoPlay) {
            final PlayItem cur = getCurPlayItem();
            if (cur == null) {
                return null;
            }

            // 单曲循环时有播放地址则从头重新播放当前内容，否则按顺序取下一个
            final String playUrl = cur.getPlayUrl();
            if (!TextUtils.isEmpty(playUrl)) {
                cur.setPosition(0);
                return cur;
            }
        } else if (mCurrentPlayMode == 2) {
            PlayItem item = null;

            int playedSize = mPlayedList.size();
            // With an empty history, forward is recorded so the random pick below is taken.
            if (playedSize == 0) {
                mPlayDirection = RIGHT_DIRECTION;
            }

            // While the recorded direction is not forward, the current item is dropped from
            // history and the most recent earlier pick is popped and made current. When the
            // history runs out, direction becomes forward and a fresh random pick follows.
            if (playedSize > 0 && mPlayDirection != RIGHT_DIRECTION) {
                PlayItem curPI = getCurPlayItem();
                if (curPI != null && mPlayedList.contains(curPI)) {
                    mPlayedList.remove(curPI);
                }

                playedSize = mPlayedList.size();
                if (playedSize > 0) {
                    item = mPlayedList.remove(playedSize - 1);
                    setCurPlayItemIndex(item);
                } else {
                    mPlayDirection = RIGHT_DIRECTION;
                }
            }

            if (item == null) {
                // An exhausted unplayed pool is refilled with the whole play list before drawing,
                // so picks continue after every item has been drawn.
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                item = makeRandomPlayItem();
            }

            return item;
        }

        boolean hasNext = hasNext();
        if (!hasNext) {
            return null;
        }

        ++mCurPosition;

        final int listSize = mPlayList.size();
        // Example: with 3 items and index 2 stepped to 3, wrapping sets it to 0; otherwise it is
        // held at the last index, 2.
        if (mCurPosition >= listSize) {
            if (canCarePlayModel()) {
                mCurPosition = 0;
            } else {
                mCurPosition = listSize - 1;
            }
        }

        return getCurPlayItem();
    }

    /**
     * 前一个播放内容
     */
    public PlayItem getPrePlayItem() {

        // Mirrors the random branch of getNextPlayItem with the directions swapped: history is
        // popped while the recorded direction is not backward.
        if (mCurrentPlayMode == 2) {
            PlayItem item = null;

            int playedSize = mPlayedList.size();
            if (playedSize == 0) {
                mPlayDirection = LEFT_DIRECTION;
            }

            if (playedSize > 0 && mPlayDirection != LEFT_DIRECTION) {
                PlayItem curPI = getCurPlayItem();
                if (curPI != null && mPlayedList.contains(curPI)) {
                    mPlayedList.remove(curPI);
                }

                playedSize = mPlayedList.size();
                if (playedSize > 0) {
                    item = mPlayedList.remove(playedSize - 1);
                    setCurPlayItemIndex(item);
                } else {
                    mPlayDirection = LEFT_DIRECTION;
                }
            }

            if (item == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                item = makeRandomPlayItem();
            }

            return item;
        }

        // At the head, wrapping moves to the last item. Without wrapping the position stays 0 and
        // the first item is returned again.
        if (mCurPosition > 0) {
            --mCurPosition;
        } else {
            if (canCarePlayModel()) {
                mCurPosition = mPlayList.size() - 1;
            } else {
                mCurPosition = 0;
            }
        }

        return getCurPlayItem();
    }

    /**
     * Finds the item by reference and stores its index. An item not in the list leaves the
     * position unchanged.
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        if (playItem == null) {
            return;
        }

        ArrayList<PlayItem> playList = getPlayList();
        final int listSize = playList.size();
        PlayItem item;
        for (int i = 0; i < listSize; ++i) {
            item = playList.get(i);
            if(item == null){
                continue;
            }

            if (item == playItem) {
                mCurPosition = i;
                break;
            }
        }
    }

    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    /**
     * 是否是默认播放模式（循环播放）
     */
    public boolean isDefaultMode() {
        return mCurrentPlayMode == 0;
    }

    /**
     * Entering random mode clears the direction and rebuilds the pool from the whole list. Any
     * other mode empties both pools.
     */
    public void setCurrentPlayMode(int currentMode) {
        if (currentMode == 2) {
            mPlayDirection = NO_DIRECTION;
            initRandomPool();
        } else {
            clearRandomPool();
        }
        mCurrentPlayMode = currentMode;
    }

    private void initRandomPool() {
        clearRandomPool();

        ArrayList<PlayItem> playList = getPlayList();
        mUnPlayedList.addAll(playList);
    }

    /**
     * 指定歌曲列表初始化随机播放池
     */
    public void initRandomPool(List<PlayItem> list) {
        // Leaves the current item out of the pool, so the next random pick differs from what is
        // playing when the list contains it.
        clearRandomPool();
        PlayItem curPlayItem = getCurPlayItem();
        mUnPlayedList.addAll(list);
        if (mUnPlayedList.contains(curPlayItem)) {
            mUnPlayedList.remove(curPlayItem);
        }
    }

    private void clearRandomPool() {
        if (mPlayedList.size() > 0) {
            mPlayedList.clear();
        }

        if (mUnPlayedList.size() > 0) {
            mUnPlayedList.clear();
        }
    }

    private PlayItem makeRandomPlayItem() {
        // Math.random is in [0,1), so the index is in 0..size-1. For example, 4 unplayed items and
        // 0.6 give index 2. With an empty pool the index is 0 and nothing is removed.
        int index = (int) (Math.random() * mUnPlayedList.size());
        PlayItem targetPlayItem = null;

        if (mUnPlayedList.size() > index) {
            targetPlayItem = mUnPlayedList.remove(index);
            if (targetPlayItem != null) {
                mPlayedList.add(targetPlayItem);
            }
        }

        ArrayList<PlayItem> playList = getPlayList();
        // When nothing was drawn, falls back to the current item, or to the only item of a
        // one-item list, and otherwise returns null.
        if (targetPlayItem == null) {
            int playListSize = playList.size();
            if (playListSize > mCurPosition && mCurPosition >= 0) {
                targetPlayItem = playList.get(mCurPosition);
            } else if (playListSize == 1) {
                targetPlayItem = playList.get(0);
            }
        }

        if (targetPlayItem == null) {
            return null;
        }

        setCurPlayItemIndex(targetPlayItem);

        return targetPlayItem;
    }


    public void registerPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            return;
        }
        mIPlayerListChangedListener.add(listener);
    }

    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener listener) {
        if (mIPlayerListChangedListener.contains(listener)) {
            mIPlayerListChangedListener.remove(listener);
        }
    }

    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }

        ArrayList<PlayItem> playList = getPlayList();
        // Iterates a copy, so a listener may register or unregister during its callback without
        // disturbing this loop.
        ArrayList<IPlayerListChangedListener> cloneList = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int size = cloneList.size();

        for (int index = 0; index < size; index++) {
            IPlayerListChangedListener listener = cloneList.get(index);
            if (listener == null) {
                continue;
            }

            listener.onPlayerListChanged(playList);
        }
    }

    /**
     * Wrapping is allowed only when MusicPlayerManager reports no further page and no music info,
     * and only in mode 0 or 1.
     */
    private boolean canCarePlayModel() {
        if(MusicPlayerManager.getInstance().haveNextPage()){
            return false;
        }
        boolean have = MusicPlayerManager.getInstance().getMusicInfo() != null;

        if (have) {
            return false;
        }

        // 只有循环播放和单曲循环时才首尾相接
        if (mCurrentPlayMode == 0
                || mCurrentPlayMode == 1) {
            return true;
        }
        return false;
    }

}
