/*
 * Holds the playback queue as a singleton: a PlayItem list, a Song list kept at the same indices,
 * and one current index used for both. The play mode (0, 1 or 2) decides how getNextPlayItem and
 * getPrePlayItem move that index. Modes 0 and 1 step through the list and wrap at either end only
 * when canCarePlayModel allows it, which also asks MusicPlayerManager about paging and music info.
 * Mode 2 draws items at random from an unplayed pool, keeps the drawn ones in a played list, and
 * moves back through that list depending on the last direction. Listeners are told about changes
 * only by the two addPlayList methods.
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
 * 维护播放列表和当前播放项
 */
public class MusicListManager {

    private final static String TAG = "MusicListManager";
    /**
     * 传入的播放列表（如果不是走的QQ音乐，则只会存在这个列表）
     */
    private ArrayList<PlayItem> mPlayList;
    /**
     * 根据传入的播放列表请求到的歌曲列表
     */
    private List<Song> mSongList;
    /**
     * 当前播放位置
     */
    private int mCurPosition = INVALID_NUM;
    /**
     * 已经播放过的列表
     */
    private ArrayList<PlayItem> mPlayedList = new ArrayList<PlayItem>();
    /**
     * 未播放过的列表
     */
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<PlayItem>();

    /**
     * 当前播放模式（0 默认，1 单曲，2 随机）
     */
    private int mCurrentPlayMode = 0;

    /**
     * Registered listeners; duplicates are refused on register, and the list is copied before
     * callbacks run.
     */
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<IPlayerListChangedListener>();

    /**
     * Used both as "no current item" for mCurPosition and as the failure result of delPlayItem.
     */
    private static final int INVALID_NUM = -1;

    private static final int LEFT_DIRECTION = -1;//左
    private static final int RIGHT_DIRECTION = 1;//右
    private static final int NO_DIRECTION = 0;//上一次既没有左，也没有右；更多为初始化

    /**
     * Both queues start empty and non-null, so the getters can call size() on them right away.
     */
    private MusicListManager() {
        mPlayList = new ArrayList<PlayItem>();
        mSongList = new ArrayList<Song>();
    }

    /**
     * The holder class is loaded on first use of getInstance, which creates the single instance
     * lazily and thread-safely under JVM class-init rules.
     */
    private static class MusicListManagerHolder {
        private final static MusicListManager INSTANCE = new MusicListManager();
    }

    public static MusicListManager getInstance () {
        return MusicListManagerHolder.INSTANCE;
    }

    /**
     * 添加一个播放列表到正在播放队列中
     * @param items
     */
    public void addPlayList(ArrayList<PlayItem> items) {
        // The items are copied into a new list before they are appended. Songs are not touched, so
        // the caller must add matching songs to keep the indices aligned.
        mPlayList.addAll(new ArrayList<PlayItem>(items));
        notifyPlayerListChanged();
    }

    /**
     * 添加一个播放列表到正在播放的队列中
     * @param index
     * @param items
     */
    public void addPlayList(int index, List<PlayItem> items) {
        // An index past the end is clamped so the items are appended. A negative index is not
        // clamped, and addAll then throws IndexOutOfBoundsException.
        if (index > mPlayList.size()) {
            index = mPlayList.size();
        }
        mPlayList.addAll(index, new ArrayList<PlayItem>(items));
        notifyPlayerListChanged();
    }

    /**
     * 添加一个歌曲列表到正在播放的队列中
     * @param songs
     */
    public void addSongList(List<Song> songs) {
        // A null list is ignored; the songs are appended without notifying listeners.
        if (songs != null)
            mSongList.addAll(songs);
    }

    /**
     * 添加一个歌曲列表到正在播放的队列中
     * @param index
     * @param songs
     */
    public void addSongList(int index, List<Song> songs) {
        if (songs != null) {
            // Same clamping as addPlayList, but only applied when songs is not null.
            if (index > mSongList.size()) {
                index = mSongList.size();
            }
            mSongList.addAll(index, songs);
        }
    }

    /**
     * 设置一个播放列表
     * @param items
     */
    public void setPlayList(ArrayList<PlayItem> items) {
        // Stores the caller's list itself, not a copy, and notifies no listeners.
        mPlayList = items;
    }

    /**
     * 设置一个歌曲列表
     * @param songs
     */
    public void setSongList(List<Song> songs) {
        // A null list keeps the current song list; otherwise the caller's list is stored by
        // reference.
        if (songs != null)
            mSongList = songs;
    }

    /**
     * 清除了播放列表
     */
    public void clearPlayList() {
        // Empties both queues and resets direction and mode to 0. mCurPosition and the random
        // pools keep their values.
        mPlayList.clear();
        mSongList.clear();
        mPlayDirection = NO_DIRECTION;
        mCurrentPlayMode = 0;
    }

    /**
     * 从播放列表中移除一首歌曲
     *
     * @param item
     * @param isNeedChange 是否需要改变curPosition
     * @return
     */
    public int delPlayItem(PlayItem item, boolean isNeedChange) {
        // Returns the removed index, 0 when the removed last item caused a reset, or INVALID_NUM
        // when nothing was removed or the queue became empty.
        if (item == null) {
            return INVALID_NUM;
        }
        if (ListUtil.isEmpty(mPlayList)) {
            return INVALID_NUM;
        }
        int size = mPlayList.size();
        int index;
        for (index = 0; index < size; index++) {
            // Matches by identity (==), not equals, so an equal copy of a queued item is not
            // found.
            if (mPlayList.get(index) == item) {
                mPlayList.remove(index);
                mPlayList.trimToSize();
                // The song at the same index is removed too, which keeps the two lists aligned
                // when the song list is long enough.
                if (index < mSongList.size()) {
                    mSongList.remove(index);
                }
                //删除该条播放记录
                deleteHistory(item.getAudioId());
                int newSize = 0;
                if ((newSize = mPlayList.size()) == 0) {
                    return INVALID_NUM;
                }

                // In random mode the item is also dropped from whichever pool holds it, and the
                // position is then shifted below like in the other modes.
                if(mCurrentPlayMode == 2) {
                    //随机播放，需要把删除的也删除
                    if (mPlayedList.contains(item)) {
                        mPlayedList.remove(item);
                    } else if (mUnPlayedList.contains(item)) {
                        mUnPlayedList.remove(item);
                    }
                }else{
                    //如果删除的是最后一首，则重置当前位置
                    if(isNeedChange&&index == newSize){
                        mCurPosition = INVALID_NUM;
                        return 0;
                    }
                }
                Log.d(TAG,"delPlayItem" + "-------->" + "mCurPosition = " + mCurPosition + "--->" + " i = " + index);
                // Removing at or before the current item shifts the position down one. With
                // current 4 and index 2 removed, it becomes 3. With current 2 and index 2 removed,
                // it becomes 1, so the next step lands on the item that followed the removed one.
                if (mCurPosition >= index) {
                    mCurPosition--;
                }
                return index;
            }
        }
        return INVALID_NUM;
    }

    /**
     * 根据id删除歌曲的播放记录
     *
     * @param audioId
     */
    private void deleteHistory(long audioId) {
        //TODO 这里需要自己处理保存本地的播放记录删除的问题
    }

    /**
     * 获取当前的播放项。 返回mPlayList的CurrentPlayItem
     * @return
     */
    public PlayItem getCurPlayItem() {
        // Any position outside the play list, including -1, gives null instead of an exception.
        if (mCurPosition < 0 || mCurPosition >= mPlayList.size()) {
            return null;
        }
        return mPlayList.get(mCurPosition);
    }

    /**
     * 获取当前的播放项。返回mSongList的CurrentPlayItem
     * @return
     */
    public Song getCurrentSong() {
        // Checked against the song list's own size, which can differ from the play list's.
        if (mCurPosition < 0 || mCurPosition >= mSongList.size()) {
            return null;
        }
        return mSongList.get(mCurPosition);
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Negative values become 0. Values past the end are stored as given, and the getters then
     * return null.
     */
    public void setCurPosition(int index) {
        if (index < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = index;
        }
    }

    /**
     * 是否有上一首可以播放
     * @return
     */
    boolean hasPre() {
        //随机播放
        if (mCurrentPlayMode == 2) {
            return true;
        }
        // Position 0 has a previous item only when wrapping to the end is allowed.
        if (mCurPosition == 0 && canCarePlayModel()) {
            return true;
        }

        if (mCurPosition > 0) {
            return true;
        }

        return false;
    }

    /**
     * 是否有下一首可以播放
     * @return
     */
    boolean hasNext() {
        if (ListUtil.isEmpty(mPlayList)) {
            return false;
        }
        //随机播放
        if (mCurrentPlayMode == 2) {
            return true;
        }
        int maxIndex = mPlayList.size() - 1;
        // The last index has a next item only when wrapping to the start is allowed.
        if (mCurPosition == maxIndex && canCarePlayModel()) {
            return true;
        }

        if (maxIndex > mCurPosition) {
            return true;
        }

        return false;
    }

    /**
     * 获取播放队列的列表
     * @return
     */
    public ArrayList<PlayItem> getPlayList() {
        return mPlayList;
    }

    /**
     * 判断播放的时候的方向
     * 只有随机播放的时候才会会有用
     */
    private int mPlayDirection = NO_DIRECTION;

    /**
     * With isSkip in mode 1, the current item is returned again with its position reset to 0. This
     * only happens when it has a non-empty play URL; otherwise it falls through to normal
     * stepping.
     */
    public PlayItem getNextPlayItem(boolean isSkip) {
        //如果是歌单循环，并且用户手点了下一首，就必须马上播放
        if (mCurrentPlayMode == 1 && isSkip) {
            PlayItem item = getCurPlayItem();
            if (item == null) {
                return null;
            }

            if (!TextUtils.isEmpty(item.getPlayUrl())) {
                item.setPosition(0);
                return item;
            }
        } else if (mCurrentPlayMode == 2) {
            PlayItem item = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = RIGHT_DIRECTION;
            }
            // When the last direction was not RIGHT, next first walks back through the played
            // list. The current item is taken out of the list and the newest remaining entry is
            // popped and made current. Example: played [A, B], current B, direction LEFT gives A
            // and leaves the list empty. Once the list is empty the direction flips to RIGHT.
            if (size > 0 && mPlayDirection != RIGHT_DIRECTION) {
                PlayItem removeItem = getCurPlayItem();
                if (removeItem != null && mPlayedList.contains(removeItem)) {
                    mPlayedList.remove(removeItem);
                }
                size = mPlayedList.size();
                if (size > 0) {
                    item = mPlayedList.remove(size - 1);
                    setCurPlayItemIndex(item);
                } else {
                    mPlayDirection = RIGHT_DIRECTION;
                }
            }

            // When nothing was popped, the unplayed pool is refilled from the whole queue if it is
            // empty, and a random item is drawn.
            if (item == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                item = makeRandomPlayItem();
            }
            return item;
        }

        // In modes 0 and 1 (without a skip), the position only moves when hasNext allows it;
        // otherwise null is returned and the position stays the same.
        if (!hasNext()) {
            return null;
        }

        mCurPosition++;
        int size = mPlayList.size();
        // Example: size 3 at position 2 with wrapping allowed. The position goes to 3, then wraps
        // to 0.
        if (mCurPosition >= size) {
            if (canCarePlayModel()) {
                mCurPosition = 0;
            } else {
                mCurPosition = size - 1;
            }
        }
        return getCurPlayItem();
    }

    public PlayItem getPrePlayItem() {
        //随机播放
        if (mCurrentPlayMode == 2) {
            PlayItem item = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = LEFT_DIRECTION;
            }
            // This mirrors getNextPlayItem with the directions swapped: the played list is walked
            // back unless the last move was LEFT.
            if (size > 0 && mPlayDirection != LEFT_DIRECTION) {
                PlayItem removeItem = getCurPlayItem();
                if (removeItem != null && mPlayedList.contains(removeItem)) {
                    mPlayedList.remove(removeItem);
                }
                size = mPlayedList.size();
                if (size > 0) {
                    item = mPlayedList.remove(size - 1);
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
        // Unlike next, there is no hasPre check. At position 0 or below it wraps to the last index
        // if allowed, or else stays at 0. On an empty queue the wrap gives -1 and the result is
        // null.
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
     * 找到传递进来的PlayItem在列表中的位置
     * @param item
     */
    public void setCurPlayItemIndex (PlayItem item) {
        // Searches by identity. A null item, or one not in the play list, leaves the position
        // unchanged.
        if (item == null) {
            return;
        }
        ArrayList<PlayItem> list = getPlayList();
        int size = list.size();
        for (int i = 0; i < size; i++) {
            PlayItem playItem = list.get(i);
            if (playItem != null) {
                if (playItem == item) {
                    mCurPosition = i;
                    return;
                }
            }
        }
    }

    /**
     * 获取当前的播放类型
     * @return
     */
    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    /**
     * 是否是默认播放（顺序播放）
     * @return
     */
    public boolean isDefaultMode() {
        if (mCurrentPlayMode == 0) {
            return true;
        }
        return false;
    }

    /**
     * Entering mode 2 refills the unplayed pool with the whole queue, current item included. Any
     * other value clears both pools. The value itself is not range-checked.
     */
    public void setCurrentPlayMode (int playMode) {
        if (playMode == 2) {
            mPlayDirection = NO_DIRECTION;
            initRandomPool();
        }else{
            clearRandomPool();
        }
        mCurrentPlayMode = playMode;
    }

    private void initRandomPool() {
        clearRandomPool();
        mUnPlayedList.addAll(getPlayList());
    }

    /**
     * The current item is read before the pool is filled and then removed from it, so it cannot be
     * drawn again right away.
     */
    public void initRandomPool(List<PlayItem> list) {
        clearRandomPool();
        PlayItem curItem = getCurPlayItem();
        mUnPlayedList.addAll(list);
        if (mUnPlayedList.contains(curItem)) {
            mUnPlayedList.remove(curItem);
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

    /**
     * The index is floor(random × size), so with five unplayed items and a random value of 0.73 it
     * is 3. An empty pool gives index 0, which fails the size check, so nothing is drawn.
     */
    private PlayItem makeRandomPlayItem() {
        PlayItem mItemRet = null;
        int index = (int) (Math.random() * mUnPlayedList.size());
        int unPlayedSize = mUnPlayedList.size();
        if (unPlayedSize > index) {
            mItemRet = mUnPlayedList.remove(index);
            if (mItemRet != null) {
                mPlayedList.add(mItemRet);
            }
        }

        // When nothing could be drawn, the result falls back to the current item if the position
        // is valid, or to the only item of a one-item queue; otherwise it is null.
        ArrayList<PlayItem> playerlist = getPlayList();
        if (mItemRet == null) {
            int size = playerlist.size();
            if (size > mCurPosition && mCurPosition >= 0) {
                mItemRet = playerlist.get(mCurPosition);
            } else if (size == 1) {
                mItemRet = playerlist.get(0);
            }
        }

        if (mItemRet == null) {
            return null;
        }

        // Makes the drawn item current. An item not found in the play list leaves the position
        // unchanged.
        setCurPlayItemIndex(mItemRet);
        return mItemRet;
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

    /**
     * Listeners are called on a shallow copy of their list, so one that registers or unregisters
     * during its callback does not break the loop. They receive the live play list, not a copy.
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        //直接clone的话，里面的指针依旧指向同一个地方
        ArrayList<PlayItem> allPlayItemList = getPlayList();
        ArrayList<IPlayerListChangedListener> clone = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int size = clone.size();
        for (int i = 0; i < size; i++) {
            IPlayerListChangedListener listener = clone.get(i);
            if (listener != null) {
                listener.onPlayerListChanged(allPlayItemList);
            }
        }
    }

    /**
     * 是否可以对播放模式进行处理
     * @return
     */
    private boolean canCarePlayModel() {
        // Wrapping is allowed only when MusicPlayerManager reports no next page and no music info,
        // and the mode is 0 or 1. Mode 2 never wraps through this check.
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
