/*
 * Keeps one shared playback queue of PlayItem objects, a Song list read at the same index, and a
 * cursor into both. The navigation methods move that cursor by an integer play mode: modes 0 and 1
 * step through the list and wrap at either end only when canCarePlayModel allows, mode 1 also
 * replays the current item on automatic completion, and mode 2 draws from random pools. In mode 2
 * each drawn item moves from an unplayed pool onto a played stack, and the stack is walked back
 * when the user reverses direction. Only the two addPlayList methods notify registered listeners.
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
    private final static String TAG = "MusicListManager";

    private static final int INVALID_NUM = -1;
    private static final int LEFT_DIRECTION = -1;
    private static final int RIGHT_DIRECTION = 1;
    private static final int NO_DIRECTION = 0;

    /**
     * INVALID_NUM means nothing is selected; the getters treat any value outside the list bounds
     * as no current item.
     */
    private int mCurPosition = INVALID_NUM;
    private ArrayList<PlayItem> mPlayList;
    /**
     * Read with the same mCurPosition as mPlayList, and delPlayItem removes from both at the same
     * index.
     */
    private List<Song> mSongList;

    /*随机播放模式下的数据*/
    private ArrayList<PlayItem> mPlayedList = new ArrayList<PlayItem>();
    /**
     * Items not yet drawn in mode 2; mPlayedList holds the drawn ones as a stack whose last
     * element is the latest draw.
     */
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<PlayItem>();
    /**
     * 0 and 1 step in order, 1 replays on auto completion, 2 uses the random pools; any other
     * value steps like 0 but never wraps.
     */
    private int mCurrentPlayMode = 0;

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener
            = new ArrayList<IPlayerListChangedListener>();

    private MusicListManager() {
        mPlayList = new ArrayList<PlayItem>();
        mSongList = new ArrayList<>();
    }

    private static class MusicListManagerHolder {
        /**
         * JVM class initialization builds this once, on the first getInstance call.
         */
        private static final MusicListManager INSTANCE = new MusicListManager();
    }

    public static MusicListManager getInstance() {
        return MusicListManagerHolder.INSTANCE;
    }

    public void addPlayList(ArrayList<PlayItem> playList) {
        // The input is copied before appending; a null list makes the ArrayList copy constructor
        // throw NullPointerException.
        mPlayList.addAll(new ArrayList<PlayItem>(playList));
        notifyPlayerListChanged();
    }

    public void addPlayList(int index, List<PlayItem> playList) {
        int size = mPlayList.size();
        // An index past the end is clamped so the items are appended; a negative index still makes
        // ArrayList.addAll throw.
        if (index > size) {
            index = size;
        }
        mPlayList.addAll(index, new ArrayList<PlayItem>(playList));
        notifyPlayerListChanged();
    }

    public void addSongList(List<Song> songList) {
        if (songList != null) {
            mSongList.addAll(songList);
        }
    }

    public void addSongList(int index, List<Song> songList) {
        if (songList != null) {
            int size = mSongList.size();
            if (index > size) {
                index = size;
            }

            mSongList.addAll(index, songList);
        }
    }

    public void setPlayList(ArrayList<PlayItem> playList) {
        // Keeps the caller's list object itself, without copying it, touching the cursor or
        // notifying listeners.
        mPlayList = playList;
    }

    public void setSongList(List<Song> songList) {
        if (songList != null) {
            mSongList = songList;
        }
    }

    public void clearPlayList() {
        mPlayList.clear();
        mSongList.clear();
        // Resets direction and mode so the next navigation starts from ordered stepping.
        mPlayDirection = NO_DIRECTION;
        mCurrentPlayMode = 0;
    }

    /**
     * 删除节目列表中的相应的对象
     */
    public int delPlayItem(PlayItem playItem, boolean isCurrentPlayingItem) {
        // Nothing is changed when there is no item or no list.
        if (playItem == null || ListUtil.isEmpty(mPlayList)) {
            return INVALID_NUM;
        }

        //删除播放节目
        int listSize = mPlayList.size();
        for (int i = 0; i < listSize; i++) {
            // Matches by identity, so an equal but different PlayItem object is not removed.
            if (mPlayList.get(i) == playItem) {
                mPlayList.remove(i);
                mPlayList.trimToSize();
                // The song is removed only when the song list is long enough to have that index.
                if (i < mSongList.size()) {
                    mSongList.remove(i);
                }
                //删除历史播放记录
                deleteHistory(playItem.getAudioId());
                listSize = mPlayList.size();
                // An emptied list also yields INVALID_NUM, returned before the cursor is adjusted.
                if(listSize == 0) {
                    return INVALID_NUM;
                }
                // In mode 2 the item is dropped from whichever pool holds it, and the last-item
                // check below is skipped.
                if (mCurrentPlayMode == 2) {
                    //删除对应的播放或未播放记录
                    if (mPlayedList.contains(playItem)) {
                        mPlayedList.remove(playItem);
                    } else if (mUnPlayedList.contains(playItem)) {
                        mUnPlayedList.remove(playItem);
                    }
                } else if (isCurrentPlayingItem && i == listSize) {
                    //如果是最后一个，并且是正在删除正在播放的
                    mCurPosition = INVALID_NUM;
                    // i equal to the new size means the old last item went, e.g. deleting index 2
                    // of 3 leaves size 2; the cursor is cleared and 0 returned.
                    return 0;
                }

                Log.d(TAG, "delPlayItem-------->mCurPosition = " + mCurPosition + "---> i = " + i);
                // Keeps the cursor on the same item: with cursor 3, deleting index 1 gives 2;
                // deleting the current index 3 moves it to 2, the item before.
                if (mCurPosition >= i) {
                    mCurPosition--;
                }

                // Returns the index the item occupied before removal.
                return i;
            }

        }
        return INVALID_NUM;

    }


    private void deleteHistory(long audioId) {

    }

    public PlayItem getCurPlayItem() {
        if (mCurPosition >= 0 && mCurPosition < mPlayList.size()) {
            return mPlayList.get(mCurPosition);
        }
        return null;
    }


    public Song getCurrentSong() {
        if (mCurPosition >= 0 && mCurPosition < mSongList.size()) {
            return mSongList.get(mCurPosition);
        }
        return null;
    }

    public int getCurPosition() {
        return mCurPosition;
    }

    public void setCurPosition(int curPosition) {

        // Negative values become 0, so INVALID_NUM cannot be restored through this setter; no
        // upper bound is checked.
        if (curPosition < 0) {
            mCurPosition = 0;
            return;
        }

        mCurPosition = curPosition;
    }

    boolean hasPre() {
        // Mode 2 can always draw another item, so it always has a previous one.
        if (mCurrentPlayMode == 2) {
            return true;
        }
        if (mCurPosition == 0 && canCarePlayModel()) {
            return true;
        }
        if (mCurPosition > 0) {
            return true;
        }
        return false;
    }

    boolean hasNext() {
        if (ListUtil.isEmpty(mPlayList)) {
            return false;
        }

        if (mCurrentPlayMode == 2) {
            return true;
        }

        int size = mPlayList.size();
        int endIndex = size - 1;

        // On the last index a next exists only when wrapping is allowed, e.g. size 3 and cursor 2.
        if (mCurPosition == endIndex && canCarePlayModel()) {
            return true;
        }
        if (endIndex > mCurPosition) {
            return true;
        }
        return false;
    }

    public ArrayList<PlayItem> getPlayList() {

        return mPlayList;
    }


    /**
     * Which way the user last moved once the played stack ran dry in mode 2: LEFT from
     * getPrePlayItem, RIGHT from getNextPlayItem, NO after a mode change or clear.
     */
    private int mPlayDirection = NO_DIRECTION;

    /**
     * 得到下一条play object
     */
    public PlayItem getNextPlayItem(boolean autoPlayComplete) {
        PlayItem model = null;

        // Mode 1 repeats the current item only on automatic completion; a user skip steps on as in
        // mode 0.
        if (mCurrentPlayMode == 1
                && autoPlayComplete) {
            model = this.getCurPlayItem();
            if (model == null) {
                return null;
            }
            // An item with an empty play URL is not replayed; control falls to the ordered advance
            // below.
            if (!TextUtils.isEmpty(model.getPlayUrl())) {
                model.setPosition(0);
                return model;
            }
        } else if (mCurrentPlayMode == 2) {
            int playedPoolSize = mPlayedList.size();
            if (playedPoolSize == 0) {
                mPlayDirection = RIGHT_DIRECTION;
            }

            // Unless the last dry stack was reached moving forward, going forward pops the played
            // stack, retracing earlier draws.
            if (playedPoolSize > 0 && mPlayDirection != RIGHT_DIRECTION) {
                PlayItem curItem = getCurPlayItem();
                // The current item is dropped first so the pop returns the item before it rather
                // than the item itself.
                if (curItem != null && mPlayedList.contains(curItem)) {
                    mPlayedList.remove(curItem);
                }
                playedPoolSize = mPlayedList.size();
                if (playedPoolSize > 0) {
                    model = mPlayedList.remove(playedPoolSize - 1);
                } else {
                    mPlayDirection = RIGHT_DIRECTION;
                }
            }
            if (model == null) {
                if (mUnPlayedList.size() == 0) {
                    // An exhausted unplayed pool is refilled from the whole list, so every item
                    // becomes drawable again.
                    initRandomPool();
                }
                model = makeRandomPlayItem();
            }
            return model;
        }

        // With no next item the cursor stays where it is and null is returned.
        if (!hasNext()) {
            return null;
        }

        mCurPosition++;

        int playlSize = mPlayList.size();
        // Example: size 3, cursor 2, wrapping allowed: the cursor goes to 3, then back to 0;
        // without wrapping it stays at 2.
        if (mCurPosition >= playlSize) {
            if (this.canCarePlayModel()) {
                mCurPosition = 0;
            } else {
                mCurPosition = playlSize - 1;
            }
        }

        model = this.getCurPlayItem();

        return model;
    }

    /**
     * 得到前一条play object
     */
    public PlayItem getPrePlayItem() {
        PlayItem model = null;
        if (mCurrentPlayMode == 2) {
            int playedPoolSize = mPlayedList.size();
            if (playedPoolSize == 0) {
                mPlayDirection = LEFT_DIRECTION;
            }
            // Mirror of getNextPlayItem: going back pops the played stack unless the last dry
            // stack was reached moving backward.
            if (playedPoolSize > 0 && mPlayDirection != LEFT_DIRECTION) {
                PlayItem curItem = getCurPlayItem();
                if (curItem != null && mPlayedList.contains(curItem)) {
                    mPlayedList.remove(curItem);
                }
                playedPoolSize = mPlayedList.size();
                if (playedPoolSize > 0) {
                    model = mPlayedList.remove(playedPoolSize - 1);
                } else {
                    mPlayDirection = LEFT_DIRECTION;
                }
            }
            if (model == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                model = makeRandomPlayItem();
            }
        } else {
            // No hasPre check is made; on an empty list with wrapping the cursor becomes -1 and
            // null is returned.
            if (mCurPosition > 0) {
                mCurPosition--;
            } else if (this.canCarePlayModel()) {
                mCurPosition = mPlayList.size() - 1;
            } else {
                mCurPosition = 0;
            }
            model = this.getCurPlayItem();
        }
        return model;
    }

    /**
     * 设置当前播放的PlayItem为index
     *
     * @param item
     */
    public void setCurPlayItemIndex(PlayItem item) {
        if (item == null) {
            return;
        }
        ArrayList<PlayItem> plList = getPlayList();

        int plSize = plList.size();
        for (int i = 0; i < plSize; i++) {
            PlayItem model = plList.get(i);
            if (model == null) {
                continue;
            }
            // Identity match; if the item is not in the list the cursor is left unchanged.
            if (model == item) {
                mCurPosition = i;
                break;
            }
        }
    }

    public int getCurrentPlayMode() {
        return mCurrentPlayMode;
    }

    public boolean isDefaultMode() {
        if (mCurrentPlayMode == 0) {
            return true;
        }
        return false;
    }

    public void setCurrentPlayMode(int currentPlayMode) {
        // Entering mode 2 resets direction and fills the unplayed pool with the whole list,
        // current item included; any other mode empties both pools.
        if (currentPlayMode == 2) {
            mPlayDirection = NO_DIRECTION;
            initRandomPool();
        } else {
            clearRandomPool();
        }
        mCurrentPlayMode = currentPlayMode;
    }

    private void initRandomPool() {
        clearRandomPool();
        ArrayList<PlayItem> playList = getPlayList();
        mUnPlayedList.addAll(playList);
    }

    public void initRandomPool(List<PlayItem> playList) {
        clearRandomPool();
        PlayItem curItem = getCurPlayItem();
        mUnPlayedList.addAll(playList);
        // remove deletes only the first element equal to the current item, so it is not drawn
        // next.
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

    private PlayItem makeRandomPlayItem() {
        PlayItem model = null;
        double random = Math.random();
        // Math.random is in [0, 1), so the index stays inside the pool, e.g. 0.73 with 5 items
        // gives index 3; an empty pool gives 0 and skips the draw.
        int index = (int) (random * mUnPlayedList.size());

        if (mUnPlayedList.size() > index) {
            model = mUnPlayedList.remove(index);
            if (model != null) {
                mPlayedList.add(model);
            }
        }

        ArrayList<PlayItem> playList = getPlayList();
        if (model == null) {
            //随机池取不到时，从播放列表获取一条进行播放
            if (playList.size() > mCurPosition && mCurPosition >= 0) {
                model = playList.get(mCurPosition);
            } else if (playList.size() == 1) {
                model = playList.get(0);
            }
        }
        if (model == null) {
            return null;
        }
        // Moves the cursor onto the drawn item so getCurPlayItem and the song lookup follow it.
        setCurPlayItemIndex(model);
        return model;
    }

    public void registerPlayerListChangedListener(
            IPlayerListChangedListener playerListChangedListener) {
        // A listener that is already present, by equals, is not added twice.
        if (mIPlayerListChangedListener.contains(playerListChangedListener)) {
            return;
        }

        mIPlayerListChangedListener.add(playerListChangedListener);
    }

    public void unRegisterPlayerListChangedListener(
            IPlayerListChangedListener playerListChangedListener) {


        if (mIPlayerListChangedListener.contains(playerListChangedListener)) {

            mIPlayerListChangedListener.remove(playerListChangedListener);
        }
    }

    /**
     * 播放列表被改变时调用
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }
        ArrayList<PlayItem> list = getPlayList();
        ArrayList<IPlayerListChangedListener> array
                = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int size = array.size();
        for (int i = 0; i < size; i++) {
            IPlayerListChangedListener listener = array.get(i);
            if (listener != null) {
                listener.onPlayerListChanged(list);
            }
        }
    }

    /**
     * 判断是否可以客户端的循环
     */
    private boolean canCarePlayModel() {

        // Wrapping is refused while the player reports another page or holds music info, and
        // outside modes 0 and 1.
        if (MusicPlayerManager.getInstance().haveNextPage()) {
            return false;
        }

        if (MusicPlayerManager.getInstance().getMusicInfo() != null) {
            return false;
        }

        if (mCurrentPlayMode != 0
                && mCurrentPlayMode != 1) {
            return false;
        }
        return true;
    }
}
