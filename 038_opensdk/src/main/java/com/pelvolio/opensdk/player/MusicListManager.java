/*
 * Keeps the engine's play queue as a process-wide singleton: a list of PlayItem entries, a Song
 * list addressed by the same index, and a current position that getNextPlayItem and getPrePlayItem
 * move. Play mode 0 steps through the list. Mode 1 replays the current item when repeat is
 * requested. Mode 2 shuffles by drawing random items from an unplayed pool into a played history
 * and, depending on mPlayDirection, may return the latest history entry instead of a new draw.
 * Wrap-around at either end happens only when canCarePlayModel agrees, and list appends through
 * addPlayList notify registered IPlayerListChangedListener objects.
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

/**
 * 播放列表管理类，管理引擎播放列表
 */
public class MusicListManager {

    private static final String TAG = "MusicListManager";

    /**
     * 无效播放位置标志
     */
    private static final int INVALID_NUM = -1;

    /**
     * 播放列表
     */
    private ArrayList<PlayItem> mPlayList;

    /**
     * QQ音乐歌曲列表（注意，电台是无效的，此列表与mPlayList是一一对应的）
     */
    private List<Song> mSongList;

    /**
     * 播放列表的当前位置
     */
    private int mCurPosition = INVALID_NUM;
    /**
     * 播放的列表
     */
    private ArrayList<PlayItem> mPlayedList = new ArrayList<PlayItem>();

    /**
     * 未播放的列表
     */
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<PlayItem>();

    /**
     * 播放模式：0 默认模式，1 单曲，2 随机
     */
    private int mCurrentPlayMode = 0;

    /**
     * Registration skips duplicates, and notification iterates over a clone, so a listener can
     * register or unregister during its callback without disturbing the loop.
     */
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();


    /**
     * 单例类
     */
    private MusicListManager() {

        // Both lists start empty rather than null, and several methods read their sizes without
        // null checks.
        mPlayList = new ArrayList<>();
        mSongList = new ArrayList<>();
    }

    private static class MusicListManagerHolder {
        /**
         * The JVM initialises this holder class on the first getInstance call, so the singleton is
         * created lazily and only once, even under concurrent first access.
         */
        private static final MusicListManager INSTANCE = new MusicListManager();
    }

    public static MusicListManager getInstance() {

        return MusicListManager.MusicListManagerHolder.INSTANCE;
    }

    /**
     * 添加播放列表,播放列表尾部添加
     */
    public void addPlayList(ArrayList<PlayItem> playItems) {

        // Copies the incoming list before appending, so later changes to the caller's list do not
        // alter the queue; a null argument makes the ArrayList constructor throw, and the Song
        // list is not extended here.
        mPlayList.addAll(new ArrayList<PlayItem>(playItems));

        notifyPlayerListChanged();
    }

    /**
     * 添加播放列表,在现有的播放列表的某个位置添加
     */
    public void addPlayList(int index, List<PlayItem> playItems) {

        // An index past the end is clamped to an append, e.g. index 10 on a 3-item list inserts at
        // 3; a negative index is not clamped, and addAll throws IndexOutOfBoundsException.
        if (index > mPlayList.size()) {

            index = mPlayList.size();
        }
        mPlayList.addAll(index, new ArrayList<PlayItem>(playItems));

        notifyPlayerListChanged();
    }

    /**
     * 添加QQ播放列表
     *
     * @param songList 歌曲列表
     */
    public void addSongList(List<Song> songList) {
        // A null list is ignored, and duplicates are kept because the contents are not checked.
        if (songList != null) {
            mSongList.addAll(songList);
        }
    }

    /**
     * 添加QQ播放列表
     *
     * @param songList 歌曲列表
     */
    public void addSongList(int index, List<Song> songList) {

        if (songList != null) {

            // Clamped the same way as the PlayItem insert, e.g. index 7 on 5 songs inserts at 5,
            // so both lists can be extended at matching positions.
            if (index > mSongList.size()) {

                index = mSongList.size();
            }
            mSongList.addAll(index, songList);
        }
    }

    /**
     * 设置播放列表
     */
    public void setPlayList(ArrayList<PlayItem> mPlayList) {
        // Adopts the caller's list object itself rather than a copy, so outside changes to it show
        // up in the queue; no listener is notified and the shuffle pools are not rebuilt.
        this.mPlayList = mPlayList;
    }

    /**
     * 设置QQ播放列表
     *
     * @param mSongList 歌曲列表
     */
    public void setSongList(List<Song> mSongList) {
        // A null argument leaves the current Song list in place; otherwise the given list object
        // is used directly.
        if (mSongList != null) {
            this.mSongList = mSongList;
        }
    }

    /**
     * 清空播放列表
     */
    public void clearPlayList() {

        // mCurPosition and the shuffle pools are left as they are, but getCurPlayItem and
        // getCurrentSong return null afterwards because their bounds checks fail on the empty
        // lists.
        mPlayList.clear();
        mSongList.clear();
        mPlayDirection = 0;
        mCurrentPlayMode = 0;
    }

    /**
     * 删除某个节目
     *
     * @return 被删除节目原来的位置；未找到或删除后列表为空返回-1；reset且删除的是最后一个节目时返回0
     */
    public int delPlayItem(PlayItem program, boolean reset) {

        // Matches by reference (==), not equals, and acts only on the first match; the Song at the
        // same index is removed only when both lists had the same length, which keeps the pairing
        // intact.
        if (program != null && !ListUtil.isEmpty(mPlayList)) {

            int count = mPlayList.size();

            for (int i = 0; i < count; i++) {

                PlayItem program2 = mPlayList.get(i);

                if (program2 == program) {

                    mPlayList.remove(i);

                    if (mSongList.size() == count) {
                        mSongList.remove(i);
                    }

                    mPlayList.trimToSize();

                    // 删除历史记录
                    deleteHistory(program.getAudioId());

                    // When the list becomes empty, -1 is returned before mCurPosition or the pools
                    // are adjusted.
                    if (mPlayList.size() == 0) {
                        return -1;
                    }


                    // In shuffle mode the item is also dropped from whichever pool holds it, reset
                    // is ignored, and control falls through to the position adjustment below.
                    if (mCurrentPlayMode == 2) {

                        if (mPlayedList.contains(program)) {
                            mPlayedList.remove(program);
                        } else if (mUnPlayedList.contains(program)) {
                            mUnPlayedList.remove(program);
                        }

                    } else if (reset && i == mPlayList.size()) {

                        // Reached outside shuffle with reset set when the removed item was the
                        // last one: removing index 4 from 5 items leaves size 4, which equals i,
                        // so the position is cleared and 0 returned.
                        mCurPosition = -1;
                        return 0;
                    }

                    Log.d(TAG, "delPlayItem-------->mCurPosition = " + mCurPosition + "---> i = " + i);

                    // Keeps the position on the same item when an earlier one is removed (current
                    // 3, removed 1 gives 2); removing the current item moves the position back
                    // one, so the next getNextPlayItem lands on the item that shifted into its
                    // place.
                    if (mCurPosition >= i) {

                        // 对当前播放位置做处理
                        mCurPosition--;
                    }

                    return i;
                }
            }
        }

        return -1;
    }

    private void deleteHistory(long id) {

    }

    /**
     * 获得当前播放的节目项
     */
    public PlayItem getCurPlayItem() {

        // Any out-of-range position, including the initial -1, yields null rather than throwing.
        if (mCurPosition >= 0 && mCurPosition < mPlayList.size()) {

            return mPlayList.get(mCurPosition);
        }

        return null;
    }

    /**
     * 获取当前播放的QQ歌曲
     */
    public Song getCurrentSong() {

        // Uses the PlayItem index on the Song list, so the result matches the current item only
        // while both lists stay aligned; if there are fewer Songs than that position, it returns
        // null.
        if (mCurPosition >= 0 && mCurPosition < mSongList.size()) {

            return mSongList.get(mCurPosition);
        }
        return null;
    }

    /**
     * 获得当前节目在播放列表中的位置
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 设置当前节目在播放列表中的位置
     */
    public void setCurPosition(int curPosition) {

        // Negative input is clamped to 0, not -1, so this cannot restore the no-selection state;
        // values past the end are stored as given and make getCurPlayItem return null.
        if (curPosition < 0) {

            mCurPosition = 0;

        } else {

            mCurPosition = curPosition;
        }
    }

    /**
     * 是否有上一个
     */
    boolean hasPre() {

        // Shuffle always reports a previous item, because getPrePlayItem draws a random item when
        // the history runs out.
        if (mCurrentPlayMode == 2) {

            return true;
        }

        if (mCurPosition == 0 && canCarePlayModel()) {

            return true;
        }

        return mCurPosition > 0;
    }

    /**
     * 是否有下一个
     */
    boolean hasNext() {

        // An empty list has no next item even in shuffle; at the last index, e.g. position 4 of 5,
        // true is returned only when canCarePlayModel allows wrapping.
        if (ListUtil.isEmpty(mPlayList)) {
            return false;
        }

        if (mCurrentPlayMode == 2) {

            return true;
        }

        int count = mPlayList.size() - 1;

        if (mCurPosition == count && canCarePlayModel()) {

            return true;
        }

        return count > mCurPosition;
    }

    public ArrayList<PlayItem> getPlayList() {
        return mPlayList;
    }

    /**
     * 当前播放方向, 0表示 默认播放方向, 正表示为点击了下一首（播放往右走）,复数为点击了上一首
     */
    private int mPlayDirection = 0;

    /**
     * 获得下一个播放的Item
     */
    public PlayItem getNextPlayItem(boolean repeat) {

        // In single mode with repeat, the current item is returned again with its position set to
        // 0 if it has a play URL; without a URL, control falls through to a normal forward step.
        if (mCurrentPlayMode == 1 && repeat) {

            PlayItem playItem = getCurPlayItem();

            if (playItem == null) {
                return null;
            }
            if (!TextUtils.isEmpty(playItem.getPlayUrl())) {
                playItem.setPosition(0);
                return playItem;
            }
        } else if (mCurrentPlayMode == 2) {
            // With an empty history the direction becomes forward (1). When history exists and the
            // last move was not forward, the current item is removed from the history and the
            // latest remaining entry is returned instead of a new draw. Otherwise a fresh random
            // item is drawn.
            PlayItem randomPlayItem = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = 1;
            }
            if (size > 0 && mPlayDirection != 1) {
                PlayItem currentPlayItem = getCurPlayItem();
                if (currentPlayItem != null && mPlayedList.contains(currentPlayItem)) {
                    mPlayedList.remove(currentPlayItem);
                }
                size = mPlayedList.size();
                if (size > 0) {
                    randomPlayItem = mPlayedList.remove(size - 1);
                } else {
                    mPlayDirection = 1;
                }
            }
            if (randomPlayItem == null) {
                if (mUnPlayedList.size() == 0) {
                    // Refilling from the whole list starts a new shuffle round once every item has
                    // been drawn, and the current item can be drawn again at once.
                    initRandomPool();
                }
                randomPlayItem = makeRandomPlayItem();
            }

            return randomPlayItem;
        }

        if (!hasNext()) {
            return null;
        }

        // Linear step: for example, a 3-item list at position 2 wraps to 0, and hasNext has
        // already checked that wrapping is allowed.
        mCurPosition++;

        int count = mPlayList.size();

        if (mCurPosition >= count) {

            if (canCarePlayModel()) {

                mCurPosition = 0;

            } else {

                mCurPosition = count - 1;
            }
        }


        return getCurPlayItem();
    }

    /**
     * 获得前一个播放的Item
     */
    public PlayItem getPrePlayItem() {

        // Mirrors the shuffle branch of getNextPlayItem with direction -1: history entries are
        // returned while the last move was not backward, and a random draw is made otherwise.
        if (mCurrentPlayMode == 2) {
            PlayItem randomPlayItem = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = -1;
            }
            if (size > 0 && mPlayDirection != -1) {
                PlayItem currentPlayItem = getCurPlayItem();
                if (currentPlayItem != null && mPlayedList.contains(currentPlayItem)) {
                    mPlayedList.remove(currentPlayItem);
                }
                size = mPlayedList.size();
                if (size > 0) {
                    randomPlayItem = mPlayedList.remove(size - 1);
                } else {
                    mPlayDirection = -1;
                }
            }

            if (randomPlayItem == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                randomPlayItem = makeRandomPlayItem();
            }

            return randomPlayItem;

        }

        // From position 0 or -1, the position wraps to the last index when canCarePlayModel allows
        // and otherwise stays at 0; on an empty list the wrap gives -1, so the result is null.
        if (mCurPosition > 0) {

            mCurPosition--;

        } else if (canCarePlayModel()) {

            mCurPosition = mPlayList.size() - 1;

        } else {

            mCurPosition = 0;
        }

        return getCurPlayItem();
    }

    /**
     * 设置当前播放Item的位置
     *
     * @param item 播放Item
     */
    public void setCurPlayItemIndex(PlayItem item) {
        // Finds the first reference-equal entry; an item not in the list leaves mCurPosition
        // unchanged.
        if (item == null)
            return;
        ArrayList<PlayItem> items;
        items = getPlayList();
        int count = items.size();

        for (int i = 0; i < count; i++) {
            PlayItem arrayItem = items.get(i);
            if (arrayItem != null && arrayItem == item) {
                mCurPosition = i;
                break;
            }
        }
    }

    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    public boolean isDefaultMode() {
        return mCurrentPlayMode == 0;
    }

    public void setCurrentPlayMode(int mCurrentPlayerMode) {

        // Entering shuffle resets the direction and refills the unplayed pool from the whole list;
        // any other mode empties both pools, so leaving shuffle discards its history.
        if (mCurrentPlayerMode == 2) {

            mPlayDirection = 0;
            initRandomPool();
        } else {

            clearRandomPool();
        }

        this.mCurrentPlayMode = mCurrentPlayerMode;
    }

    /**
     * 初始化随机容器
     */
    private void initRandomPool() {

        clearRandomPool();

        // The pool is filled from the live play list, so it includes the current item.
        mUnPlayedList.addAll(getPlayList());
    }

    /**
     * Fills the pool from the caller's list but leaves out the current item, so it is not drawn
     * again right away; if that item appears twice, only its first occurrence is removed.
     */
    public void initRandomPool(List<PlayItem> playItemList) {

        clearRandomPool();

        PlayItem playItem = getCurPlayItem();

        mUnPlayedList.addAll(playItemList);

        if (mUnPlayedList.contains(playItem)) {

            mUnPlayedList.remove(playItem);
        }
    }

    /**
     * 清空随机容器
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
     * 随机生成一个播放Item
     */
    private PlayItem makeRandomPlayItem() {

        // 产生随机数
        int index = (int) (Math.random() * mUnPlayedList.size());
        // The index lies in 0..size-1, e.g. a pool of 4 gives 0 to 3; on an empty pool it is 0,
        // and the size check below skips the draw.
        PlayItem curPlayItem = null;

        // 从未播放列表中取出随机项，并记入已播放列表
        if (mUnPlayedList.size() > index) {
            curPlayItem = mUnPlayedList.remove(index);
            if (curPlayItem != null) {
                mPlayedList.add(curPlayItem);
            }
        }

        ArrayList<PlayItem> items = getPlayList();
        // Fallback when nothing was drawn: the current item is reused if the position is valid, or
        // the only item of a one-item list; otherwise null is returned.
        if (curPlayItem == null) {
                int count = items.size();
                if (count > mCurPosition && mCurPosition >= 0) {
                    curPlayItem = items.get(mCurPosition);
                } else {
                    if (count == 1) {
                        curPlayItem = items.get(0);
                    }
                }
        }
        if (curPlayItem == null) {
            return null;
        }
        // The drawn item becomes current through a reference search, so mCurPosition follows the
        // shuffle.
        setCurPlayItemIndex(curPlayItem);

        return curPlayItem;
    }

    public void registerPlayerListChangedListener(IPlayerListChangedListener l) {
        if (mIPlayerListChangedListener.contains(l)) {
            return;
        }
        mIPlayerListChangedListener.add(l);
    }

    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener l) {
        if (mIPlayerListChangedListener.contains(l)) {
            mIPlayerListChangedListener.remove(l);
        }
    }


    private void notifyPlayerListChanged() {
        // Listeners receive the live play list rather than a copy, so any change they make alters
        // the queue itself.
        if (mIPlayerListChangedListener.size() == 0)
            return;
        ArrayList<PlayItem> playInfos = getPlayList();
        ArrayList<IPlayerListChangedListener> temp = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int count = temp.size();
        IPlayerListChangedListener ll;
        for (int i = 0; i < count; i++) {
            ll = temp.get(i);
            if (ll != null) {
                ll.onPlayerListChanged(playInfos);
            }
        }
    }

    /**
     * @return 是否支持的播放模式
     */
    private boolean canCarePlayModel() {

        // Wrap-around is refused while MusicPlayerManager reports a further page or holds music
        // info, and otherwise is allowed only in modes 0 and 1.
        if (MusicPlayerManager.getInstance().haveNextPage()) {
            return false;
        }

        if (MusicPlayerManager.getInstance().getMusicInfo() != null) {
            return false;
        }

        if (mCurrentPlayMode == 0 || mCurrentPlayMode == 1) {
            return true;
        }

        return false;
    }
}
