/*
 * Holds one shared playback queue: a list of PlayItem entries, a Song list kept at the same
 * indices, a current index and a play mode that decides how the next and previous items are
 * chosen. Callers fill the lists and pick a mode. They then call getNextPlayItem or
 * getPrePlayItem, which only move the cursor and return an item without starting playback. Mode 2
 * draws items at random from an unplayed pool and keeps a played history for stepping back. Other
 * modes walk the index and wrap at the ends only when canCarePlayModel allows it. Appending
 * through addPlayList notifies the registered list listeners.
 */
package com.pelvolio.opensdk.player;

import android.text.TextUtils;
import android.util.Log;

import com.pelvolio.opensdk.api.music.qq.model.MusicInfo;
import com.pelvolio.opensdk.api.music.qq.model.Song;
import com.pelvolio.opensdk.utils.ListUtil;
import com.pelvolio.sdk.core.mediaplayer.IPlayerListChangedListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 负责音乐播放列表管理
 */
public class MusicListManager {
    private static final String TAG = "MusicListManager";

    private static final int INVALID_NUM = -1;

    /**
     * INVALID_NUM (-1) means there is no current item; getCurPlayItem and getCurrentSong return
     * null for it and for any index outside their list.
     */
    private int mCurPosition = INVALID_NUM;

    //原始播放列表(元素PlayItem包含online和offline播放信息)
    private ArrayList<PlayItem> mPlayList;
    //歌曲列表(包含歌曲名、歌手等tag信息)
    private List<Song> mSongList;



    /**
     * In mode 2, makeRandomPlayItem moves items here from mUnPlayedList; the last element is the
     * most recent draw and is the one popped when stepping back through history.
     */
    private ArrayList<PlayItem> mPlayedList = new ArrayList<>(); //随机播放时，已经播放item列表.

    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<>();//随机播放时，尚未播放的item列表

    /**
     * The code branches on 0, 1 and 2: 1 replays the current item after an automatic completion, 2
     * uses the random pools, and only 0 and 1 allow wrapping at the list ends.
     */
    private int mCurrentPlayMode = 0;

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();

    private MusicListManager() {
        mPlayList = new ArrayList<>();
        mSongList = new ArrayList<>();
    }


    /**
     * The JVM initializes the holder class on the first getInstance call, so the single instance
     * is created lazily and exactly once.
     */
    private static class MusicListManagerHolder {
        private static final MusicListManager INSTANCE = new MusicListManager();
    }

    public static MusicListManager getInstance() {
        return MusicListManagerHolder.INSTANCE;
    }

    public void addPlayList(ArrayList<PlayItem> items) {
        // The caller's list is copied before appending, so later changes to that list do not alter
        // the queue; the PlayItem objects themselves are shared.
        mPlayList.addAll(new ArrayList<>(items));
        notifyPlayerListChanged();
    }

    public void addPlayList(int index, List<PlayItem> items) {
        // The index is clamped only from above, so callers must pass index >= 0 or
        // ArrayList.addAll throws IndexOutOfBoundsException.
        if (index > mPlayList.size()) {
            index = mPlayList.size();
        }
        mPlayList.addAll(index, new ArrayList<>(items));
        notifyPlayerListChanged();
    }

    public void addSongList(List<Song> songList) {
        if (songList != null) {
            mSongList.addAll(songList);
        }
    }

    public void addSongList(int index, List<Song> songs) {
        if (songs != null) {
            if (index > mSongList.size()) {
                index = mSongList.size();
            }
            // Songs are inserted without notifying listeners, and delPlayItem and getCurrentSong
            // assume they sit at the same index as their PlayItem.
            mSongList.addAll(index, songs);
        }
    }

    public void setPlayList(ArrayList<PlayItem> items) {
        // Stores the caller's list itself, with no copy and no listener notification, so later
        // edits by the caller change the queue directly.
        mPlayList = items;
    }

    public void setSongList(List<Song> songList) {
        if (songList != null) {
            mSongList = songList;
        }
    }

    public void clearPlayList() {
        mPlayList.clear();
        mSongList.clear();
        mPlayDirection = 0;
        mCurrentPlayMode = 0;
    }

    /**
     * 删除播放列表中元素
     *
     * @return -1 return 未找到该item或播放列表中已经没有items
     * 0 return  删除的是列表末尾当前正在播放的音频(非随机模式)
     * 其他 return 被删除item原来的索引
     */
    public int delPlayItem(PlayItem item, boolean isCurrentPlayingItem) {
        if (item == null || ListUtil.isEmpty(mPlayList)) {
            return -1;
        }
        int size = mPlayList.size();

        //从播放列表中删除该音频
        for (int i = 0; i < size; i++) {
            PlayItem it = mPlayList.get(i);


            // Matching is by reference, so an equal but distinct PlayItem is not found and the
            // method returns -1.
            if (it != item) {
                continue;
            }

            mPlayList.remove(i);
            mPlayList.trimToSize();
            // Removes the Song at the same index to keep both lists aligned; the guard skips this
            // when the song list is shorter.
            if (i < mSongList.size()) {
                mSongList.remove(i);
            }

            //播放器删除了此节目,那么要同步删除本地记录
            deleteHistory(item.getAudioId());


            int nNewSize = mPlayList.size();
            if (nNewSize == 0) {//该播放列表中已经没有其他item
                return -1;
            }

            // In mode 2 the item is also dropped from whichever random pool holds it, and the
            // end-of-list reset below is skipped.
            if (mCurrentPlayMode == 2) {
                if (mPlayedList.contains(item)) {
                    mPlayedList.remove(item);
                } else if (mUnPlayedList.contains(item)) {
                    mUnPlayedList.remove(item);
                }
            } else if (isCurrentPlayingItem) {
                //删除的是列表中最后一个且正在播放的item时，重置当前位置
                if (i == nNewSize) {
                    // Return value 0 tells the caller that the removed current item was the last
                    // one, so nothing now sits at its old index.
                    mCurPosition = INVALID_NUM;
                    return 0;
                }
            }
            Log.d(TAG, "delPlayItem-------->mCurPosition = " + mCurPosition + "---> i = " + i);
            // Keeps the cursor on the same item when an earlier one is removed: with current 3,
            // removing index 1 gives 2. Removing the current item itself moves the cursor to the
            // previous index, and removing index 0 while current is 0 leaves -1.
            if (mCurPosition >= i) {
                mCurPosition--;
            }
            return i;
        }
        return -1;
    }

    private void deleteHistory(long audioId) {
        // 暂无需要同步删除的本地记录
    }

    /**
     * 获取当前播放的PlayItem
     *
     */
    public PlayItem getCurPlayItem() {
        if (mCurPosition < 0 || mCurPosition >= mPlayList.size()) {
            return null;
        }
        return mPlayList.get(mCurPosition);
    }

    /**
     * 获取当前播放歌曲
     */
    public Song getCurrentSong() {
        if(mCurPosition < 0 || mCurPosition >= mSongList.size()) {
            return null;
        }
        return mSongList.get(mCurPosition);
    }

    /**
     * 获取当前播放列表的位置
     *
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * 设置当前播放列表的位置
     * @param position
     */
    public void setCurPosition(int position) {
        // Negative values become 0, but there is no upper bound, so an out-of-range value makes
        // getCurPlayItem return null.
        if (position < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = position;
        }
    }

    /**
     * 是否有上一个节目
     *
     */
    boolean hasPre() {
        if (mCurrentPlayMode == 2) {
            // Random mode always reports a previous item because getPrePlayItem can fall back to a
            // random draw.
            return true;
        }
        // 如果是第一个且是列表循环或默认模式
        if (mCurPosition == 0 && canCarePlayModel()) {
            return true;
        }

        // Without wrapping, index 0 and the invalid -1 both report no previous item.
        return (mCurPosition > 0);
    }

    /**
     * 是否有下一个节目
     *
     */
    boolean hasNext() {

        if (ListUtil.isEmpty(mPlayList)) {
            return false;
        }

        // 如果是随机播放
        if (mCurrentPlayMode == 2) {
            return true;
        }

        int nFinalIndex = mPlayList.size() - 1;

        // 如果是自身在最后一个音频且是列表循环或默认模式
        if (mCurPosition == nFinalIndex && canCarePlayModel()) {

            return true;
        }

        // Example: size 5 with current 4 and no wrapping gives false, while current -1 gives true,
        // so the first next call lands on index 0.
        return (nFinalIndex > mCurPosition);
    }

    /**
     * 获取当前播放列表
     */
    public ArrayList<PlayItem> getPlayList() {
        return mPlayList;
    }

    /**
     * In mode 2, 1 marks forward random draws and -1 backward ones, and 0 follows a mode change or
     * a clear; the value decides whether a call pops history or draws anew.
     */
    private int mPlayDirection = 0;

    /**
     * 获取下一个播放Item(未调用播放任务)
     */
    public PlayItem getNextPlayItem(boolean bAutoPlayComplete) {
        if (mCurrentPlayMode == 1 && bAutoPlayComplete) {
            //该模式下，如果当前item可以重新播放，则从头播放当前item
            PlayItem item = getCurPlayItem();
            if (item == null) {
                return null;
            }
            // An item with an empty play URL is not replayed; control falls through to the
            // ordinary advance below.
            if (!TextUtils.isEmpty(item.getPlayUrl())) {
                item.setPosition(0);
                return item;
            }
        } else if (mCurrentPlayMode == 2) {
            PlayItem resultItem = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = 1;
            }
            // When the last move was not forward, next steps back through history: the current
            // item is taken off the played list and the most recent remaining entry is popped and
            // returned. If no history is left, the direction flips to 1 and a random draw follows.
            if (size > 0 && mPlayDirection != 1) {

                PlayItem item1 = getCurPlayItem();
                if (item1 != null && mPlayedList.contains(item1)) {
                    mPlayedList.remove(item1);
                }
                size = mPlayedList.size();
                if (size > 0) {
                    resultItem = mPlayedList.remove(size - 1);
                } else {
                    mPlayDirection = 1;
                }
            }
            if (resultItem == null) {
                if (mUnPlayedList.size() == 0) {
                    // initRandomPool also clears the history, so a full new round starts from the
                    // whole play list.
                    initRandomPool();
                }
                resultItem = makeRandomPlayItem();
            }
            return resultItem;
        }

        if (!hasNext()) {
            return null;
        }

        mCurPosition++;

        int size = mPlayList.size();
        // Example: size 5 and current 4 become 5, which wraps to 0 when allowed and is otherwise
        // clamped back to 4.
        if (mCurPosition >= size) {
            if (canCarePlayModel()) {
                mCurPosition = 0;
            } else {
                mCurPosition = size - 1;
            }
        }

        return getCurPlayItem();
    }

    /**
     * 获取上一个播放Item(未调用播放任务)
     *
     */
    public PlayItem getPrePlayItem() {
        if (mCurrentPlayMode == 2) {
            PlayItem resultItem = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = -1;
            }
            // Mirrors the forward case: a previous call after forward draws pops the played
            // history, and it switches to random draws once that history is empty.
            if (size > 0 && mPlayDirection != -1) {
                PlayItem item1 = getCurPlayItem();
                if (item1 != null && mPlayedList.contains(item1)) {
                    mPlayedList.remove(item1);
                }
                size = mPlayedList.size();
                if (size > 0) {
                    resultItem = mPlayedList.remove(size - 1);
                } else {
                    mPlayDirection = -1;
                }
            }
            if (resultItem == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                resultItem = makeRandomPlayItem();
            }
            return resultItem;
        }
        // No hasPre check is made: from 0 or -1 the cursor wraps to the last index (4 for size 5)
        // when allowed and otherwise stays at 0.
        if (mCurPosition > 0) {
            mCurPosition--;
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
     * 设置当前播放Item在列表中的索引
     *
     */
    public void setCurPlayItemIndex(PlayItem item) {
        if(item == null) {
            return;
        }
        ArrayList<PlayItem> tempArrayList = getPlayList();
        int nCount = tempArrayList.size();
        for (int i = 0; i < nCount; i++) {
            PlayItem orgPlayItem = tempArrayList.get(i);
            // Compared by reference; if the item is not in the list, mCurPosition is left
            // unchanged.
            if (orgPlayItem != null && orgPlayItem == item) {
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

    public void setCurrentPlayMode(int currentMode) {
        // Entering mode 2 refills the pool with the whole list, including the current item, and
        // empties the history; any other mode empties both pools.
        if (currentMode == 2) {
            mPlayDirection = 0;
            initRandomPool();
        } else {
            clearRandomPool();
        }
        mCurrentPlayMode = currentMode;
    }

    //随机播放相关
    //1 缓存一份播放列表作为随机池
    private void initRandomPool() {
        clearRandomPool();
        mUnPlayedList.addAll(getPlayList());
    }

    //因被外部组件修改当前播放列表导致随机池数据错乱，需要重置随机池
    public void initRandomPool(List<PlayItem> list) {
        clearRandomPool();
        PlayItem item1 = getCurPlayItem();
        // Unlike the private overload, this leaves out the current item so it is not drawn again
        // straight away; the played history stays empty.
        mUnPlayedList.addAll(list);
        if (mUnPlayedList.contains(item1)) {
            mUnPlayedList.remove(item1);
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

    //从随机池中取出一个Item
    private PlayItem makeRandomPlayItem() {
        // Math.random() is in [0,1), so the index lies in [0,size); with an empty pool the index
        // is 0 and the guard below skips removal.
        int index = (int) (Math.random() * mUnPlayedList.size());
        PlayItem resultItem = null;
        if (mUnPlayedList.size() > index) {
            resultItem = mUnPlayedList.remove(index);
            if (resultItem != null) {
                mPlayedList.add(resultItem);
            }
        }
        ArrayList<PlayItem> tempArrayList = getPlayList();
        int nCount = tempArrayList.size();
        // When nothing could be drawn, falls back to the current item if the cursor is valid, or
        // to the only item of a one-element list.
        if(resultItem == null) {
            if(nCount > mCurPosition && mCurPosition >= 0) {
                resultItem = tempArrayList.get(mCurPosition);
            } else if(nCount == 1) {
                resultItem = tempArrayList.get(0);
            }
        }

        if(resultItem == null) {
            return null;
        }
        // Moves mCurPosition to the drawn item so that getCurPlayItem and getCurrentSong follow
        // the random choice.
        setCurPlayItemIndex(resultItem);
        return resultItem;
    }

    //监听接口相关
    public void registerPlayerListChangedListener(IPlayerListChangedListener listener) {
        // Duplicates are detected with equals, so each listener is held once.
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
        ArrayList<PlayItem> tempPlayList = getPlayList();
        @SuppressWarnings("unchecked")
        ArrayList<IPlayerListChangedListener> clone = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            IPlayerListChangedListener listener = clone.get(i);
            if (listener != null) {
                listener.onPlayerListChanged(tempPlayList);
            }
        }
    }

    /**
     * 能否考虑播放模式
     */
    private boolean canCarePlayModel() {
        // 是否有下一页
        if (MusicPlayerManager.getInstance().haveNextPage()) {
            // Wrapping is allowed only when all three checks pass, and each call queries
            // MusicPlayerManager afresh, so the result can change between calls.
            return false;
        }
        // 存在音乐信息时不考虑播放模式
        MusicInfo musicInfo = MusicPlayerManager.getInstance().getMusicInfo();
        if (musicInfo != null ) {
            return false;
        }

        // 不是列表循环和默认播放模式
        if (mCurrentPlayMode != 0
                && mCurrentPlayMode != 1) {
            return false;
        }

        return true;
    }

}
