/*
 * Keeps one in-memory play queue for the player. It holds a list of PlayItems, a Song list read
 * with the same index, the index of the current item, and a play mode where 0 plays in order, 1
 * repeats one item and 2 shuffles. getNextPlayItem and getPrePlayItem move that index according to
 * the mode. In shuffle they draw items at random from an unplayed pool into a played history and
 * walk back through that history, and setCurPlayItemIndex maps each chosen item back to its list
 * index by object identity. Wrapping past either end is allowed only when canCarePlayModel says
 * so, and listeners hear of changes only from the addPlayList calls.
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

public class MusicListManager {

    private final static String TAG = "MusicListManager";

    /**
     * The holder class is initialised by the JVM only on the first getInstance call, so exactly
     * one instance is built without explicit locking.
     */
    private static class MusicListManagerHolder {
        private static final MusicListManager INSTANCE = new MusicListManager();
    }

    public static MusicListManager getInstance() {
        return MusicListManagerHolder.INSTANCE;
    }

    private MusicListManager() {
        mPlayList = new ArrayList<>();
        mSongList = new ArrayList<>();
    }

    /**
     * mCurPosition indexes into this list. setPlayList swaps in the caller's list object itself
     * and getPlayList hands out this same object, so outside changes to either show up here.
     */
    private ArrayList<PlayItem> mPlayList;

    /**
     * getCurrentSong reads this list with the same index as mPlayList, and delPlayItem trims it at
     * the same index. It may be shorter than mPlayList, in which case the current song is null.
     */
    private List<Song> mSongList;

    /**
     * -1 means there is no current item. Every reader range-checks this value, so a stale index
     * past the end also yields null rather than an exception.
     */
    private int mCurPosition = -1;

    /**
     * Shuffle history in draw order, so its last element is the most recently drawn item; stepping
     * through history pops from the end.
     */
    private ArrayList<PlayItem> mPlayedList = new ArrayList<>();
    /**
     * Shuffle items not yet drawn in this round. When it is empty, the next shuffle draw refills
     * it from the whole play list.
     */
    private ArrayList<PlayItem> mUnPlayedList = new ArrayList<>();

    // 0: in order, 1: single loop, 2: shuffle
    private int mCurrentPlayMode = 0;

    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener = new ArrayList<>();

    /**
     * Appends a copy of the given list's references and then notifies listeners. The items
     * themselves are shared, and mCurPosition is left as it is.
     */
    public void addPlayList(ArrayList<PlayItem> playItems) {
        mPlayList.addAll(new ArrayList<>(playItems));
        notifyPlayerListChanged();
    }

    public void addPlayList(int index, List<PlayItem> playItemList) {
        // An index past the end is clamped so the items are appended; for example, size 3 and
        // index 7 inserts at 3. A negative index is not clamped and makes addAll throw
        // IndexOutOfBoundsException.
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
     * Uses the same clamping as the PlayItem overload, ignores a null list and sends no
     * notification.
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
     * Stores the reference without notifying listeners and without touching mCurPosition or the
     * shuffle pools.
     */
    public void setPlayList(ArrayList<PlayItem> playList) {
        mPlayList = playList;
    }

    public void setSongList(List<Song> songList) {
        if (songList != null) {
            mSongList = songList;
        }
    }

    /**
     * Both lists are emptied in place and the mode returns to in order, but mCurPosition and the
     * shuffle pools keep their values. getCurPlayItem's range check returns null while the list is
     * empty.
     */
    public void clearPlayList() {
        mPlayList.clear();
        mSongList.clear();
        mPlayDirection = 0;
        mCurrentPlayMode = 0;
    }

    /**
     * Finds playItem by identity, removes it and the song at the same index, and returns the
     * removed index, or -1 when nothing matched or the list became empty. For example, in order
     * mode with [A, B, C] and C current at index 2, deleting C as the playing item leaves size 2
     * equal to i, so mCurPosition becomes -1 and 0 is returned.
     */
    public int delPlayItem(PlayItem playItem, boolean isCurrentPlayingItem) {
        if (playItem == null || ListUtil.isEmpty(mPlayList)) {
            return -1;
        }

        int size = mPlayList.size();
        for (int i = 0; i < size; i++) {
            if (mPlayList.get(i) == playItem) {
                mPlayList.remove(i);
                mPlayList.trimToSize();
                // The song list can be shorter than the play list, so the matching song is removed
                // only when it exists.
                if (i < mSongList.size()) {
                    mSongList.remove(i);
                }
                deleteHistory(playItem.getAudioId());
                int curSize = mPlayList.size();
                // When the list is left empty, -1 is returned and mCurPosition keeps its old
                // value.
                if (curSize == 0) {
                    return -1;
                }
                // In shuffle the item is dropped from whichever pool holds it, so it is neither
                // drawn nor revisited; the index shift below still applies.
                if (mCurrentPlayMode == 2) {
                    if (mPlayedList.contains(playItem)) {
                        mPlayedList.remove(playItem);
                    } else if (mUnPlayedList.contains(playItem)) {
                        mUnPlayedList.remove(playItem);
                    }
                } else {
                    if (isCurrentPlayingItem) {
                        // The playing item was the last one, so the position is cleared and 0 is
                        // returned without the shift below.
                        if (i == curSize) {
                            mCurPosition = -1;
                            return 0;
                        }
                    }
                }
                Log.d(TAG, "delPlayItem-------->mCurPosition = " + mCurPosition + "---> i = " + i);
                // Removing an item before the current one shifts the position left by one, so
                // current 4 with removed index 1 becomes 3. Removing the current item itself moves
                // the position to the item before it.
                if (mCurPosition >= i) {
                    mCurPosition--;
                }
                return i;
            }
        }

        return -1;
    }

    private void deleteHistory(long songId) {
    }


    public PlayItem getCurPlayItem() {
        if (mCurPosition < 0 || mCurPosition >= mPlayList.size()) {
            return null;
        }

        return mPlayList.get(mCurPosition);
    }

    /**
     * Applies mCurPosition to the song list, so this relies on both lists being kept in the same
     * order.
     */
    public Song getCurrentSong() {
        if (mCurPosition < 0 || mCurPosition >= mSongList.size()) {
            return null;
        }
        return mSongList.get(mCurPosition);

    }

    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Scans linearly by audio id, skips null entries and returns the first match, so for duplicate
     * ids the earliest item wins. setCurPlayItemIndex uses identity instead.
     */
    public PlayItem getPlayItemById(long id) {
        PlayItem playItem;
        if (mPlayList == null || mPlayList.size() == 0) {
            return null;
        }
        int size = mPlayList.size();
        for (int i = 0; i < size; i++) {
            playItem = mPlayList.get(i);
            if (playItem == null) {
                continue;
            }
            if (id == playItem.getAudioId()) {
                return playItem;
            }
        }

        return null;
    }

    /**
     * A negative value is clamped to 0, not -1. No upper bound is checked, so an index past the
     * end makes getCurPlayItem return null.
     */
    public void setCurPosition(int position) {
        if (position < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = position;
        }
    }

    /**
     * Shuffle can always step back. At index 0, stepping back counts only when canCarePlayModel
     * allows wrapping, and at -1 this returns false.
     */
    boolean hasPre() {
        if (mCurrentPlayMode == 2) {
            return true;
        }

        if (mCurPosition == 0 && canCarePlayModel()) {
            return true;
        }

        return mCurPosition > 0;

    }

    /**
     * Shuffle always has a next item once the list is non-empty. With 3 items, index 2 gives true
     * only if wrapping is allowed, while -1 gives true because 2 is greater than -1.
     */
    boolean hasNext() {

        if (ListUtil.isEmpty(mPlayList)) {
            return false;
        }

        if (mCurrentPlayMode == 2) {
            return true;
        }

        int maxIndex = mPlayList.size() - 1;

        if (mCurPosition == maxIndex && canCarePlayModel()) {
            return true;
        }

        return maxIndex > mCurPosition;

    }

    public ArrayList<PlayItem> getPlayList() {
        return mPlayList;
    }


    /**
     * The shuffle steps set this to RIGHT or LEFT when history is empty, and entering shuffle or
     * clearing resets it to 0. A shuffle step whose direction differs from this value, while
     * history is non-empty, pops history instead of drawing.
     */
    private int mPlayDirection = 0;
    private static final int LEFT_DIRECTION = -1;
    private static final int RIGHT_DIRECTION = 1;
    private static final int NO_DIRECTION = 0;
    private static final int INVALID_NUM = -1;

    /**
     * In single-loop mode, when the track ended by itself, this returns the current item rewound
     * to 0 if it has a play URL, or null if there is no current item. A manual skip, or an item
     * without a URL, falls through to the in-order step below.
     */
    public PlayItem getNextPlayItem(boolean bAutoPlayComplete) {
        if (mCurrentPlayMode == 1 && bAutoPlayComplete) {
            PlayItem playItem = getCurPlayItem();
            if (playItem == null) {
                return null;
            }
            if (!TextUtils.isEmpty(playItem.getPlayUrl())) {
                playItem.setPosition(0);
                return playItem;
            }
        } else if (mCurrentPlayMode == 2) {
            PlayItem playItem = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = RIGHT_DIRECTION;
            }
            if (size > 0) {
                if (mPlayDirection != RIGHT_DIRECTION) {
                    PlayItem curPlayItem = getCurPlayItem();
                    if (curPlayItem != null) {
                        if (mPlayedList.contains(curPlayItem)) {
                            mPlayedList.remove(curPlayItem);
                        }
                    }

                    size = mPlayedList.size();
                    if (size > 0) {
                        playItem = mPlayedList.remove(size - 1);
                        setCurPlayItemIndex(playItem);
                    } else {
                        mPlayDirection = RIGHT_DIRECTION;
                    }
                }
            }

            //如果播放记录池中没有，则push in
            if (playItem == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                playItem = makeRandomPlayItem();
            }

            return playItem;

        }

        // In-order steps and manual single-loop skips advance by one, and return null when hasNext
        // refuses.
        if (!hasNext()) {
            return null;
        }

        mCurPosition++;
        int size = mPlayList.size();
        // Past the end the index wraps to 0 when canCarePlayModel allows it; with 3 items, index 2
        // goes to 3 and then to 0. Otherwise it is held at the last index.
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
     * Shuffle mirrors getNextPlayItem with LEFT in place of RIGHT. Other modes step back by one
     * without consulting hasPre. From 0 or -1 the index wraps to the last item when
     * canCarePlayModel allows it (4 items go to index 3), and stays at 0 otherwise.
     */
    public PlayItem getPrePlayItem() {
        if (mCurrentPlayMode == 2) {
            PlayItem playItem = null;
            int size = mPlayedList.size();
            if (size == 0) {
                mPlayDirection = LEFT_DIRECTION;
            }
            if (size > 0) {
                if (mPlayDirection != LEFT_DIRECTION) {
                    PlayItem curPlayItem = getCurPlayItem();
                    if (curPlayItem != null) {
                        if (mPlayedList.contains(curPlayItem)) {
                            mPlayedList.remove(curPlayItem);
                        }
                    }

                    size = mPlayedList.size();
                    if (size > 0) {
                        playItem = mPlayedList.remove(size - 1);
                        setCurPlayItemIndex(playItem);
                    } else {
                        mPlayDirection = LEFT_DIRECTION;
                    }
                }
            }

            //如果播放记录池中没有，则push in
            if (playItem == null) {
                if (mUnPlayedList.size() == 0) {
                    initRandomPool();
                }
                playItem = makeRandomPlayItem();
            }

            return playItem;
        } else if (mCurPosition > 0) {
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
     * Finds the item by identity and moves mCurPosition to its index. If the item is not in the
     * list, mCurPosition keeps its old value.
     */
    public void setCurPlayItemIndex(PlayItem playItem) {
        if (playItem == null) {
            return;
        }

        PlayItem orgPlayItem = null;
        ArrayList<PlayItem> tempArrayList = getPlayList();
        int size = tempArrayList.size();
        for (int i = 0; i < size; i++) {
            orgPlayItem = tempArrayList.get(i);

            if (orgPlayItem == null) {
                continue;
            }

            //不能只判断id，相同id有可能有不同的播放地址，此处应该进行对象判断
            if (orgPlayItem == playItem) {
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

    /**
     * Entering shuffle, even from shuffle, resets the direction and starts a fresh round with the
     * whole list unplayed and an empty history. Any other value empties both pools, and the value
     * is stored unchecked.
     */
    public void setCurrentPlayMode(int currentMode) {
        if (currentMode == 2) {

            mPlayDirection = 0;

            //如果是从单曲循环或者列表循环切换到随机播放，需要初始化随机池
            initRandomPool();

        } else {
            clearRandomPool();
        }
        this.mCurrentPlayMode = currentMode;
    }

    /**
     * The whole list, including the current item, becomes unplayed, and the history is cleared.
     */
    private void initRandomPool() {
        clearRandomPool();
        mUnPlayedList.addAll(getPlayList());
    }

    /**
     * Fills the unplayed pool from the given list minus the current item, so the next draw cannot
     * repeat what is playing. Only the first occurrence is removed, and the direction is left
     * alone.
     */
    public void initRandomPool(List<PlayItem> playList) {
        clearRandomPool();
        PlayItem playItem = getCurPlayItem();
        mUnPlayedList.addAll(playList);
        if (mUnPlayedList.contains(playItem)) {
            mUnPlayedList.remove(playItem);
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
     * Picks index floor(rate × size) with rate in [0, 1), so 5 unplayed items and rate 0.73 give
     * index 3, and the drawn item moves into history. With an empty pool it falls back to the
     * current item, or to the only item of a one-item list, and otherwise returns null.
     */
    private PlayItem makeRandomPlayItem() {
        double rate = Math.random();
        PlayItem playItem = null;
        int playIndex = (int) (rate * mUnPlayedList.size());
        // An empty pool gives index 0 against size 0, so this check skips the removal.
        if (mUnPlayedList.size() > playIndex) {
            playItem = mUnPlayedList.remove(playIndex);
            if (playItem != null) {
                mPlayedList.add(playItem);
            }
        }
        ArrayList<PlayItem> tempArrayList = getPlayList();
        if (playItem == null) {
            int size = tempArrayList.size();
            if (size > mCurPosition
                    && mCurPosition >= 0) {
                playItem = tempArrayList.get(mCurPosition);
            } else if (size == 1) {
                playItem = tempArrayList.get(0);
            }
        }

        if (playItem == null) {
            return null;
        }

        //重要：将该playItem在playList中的位置记录下来
        setCurPlayItemIndex(playItem);

        return playItem;
    }

    /**
     * Duplicates by equals are ignored, so each listener is called at most once per change.
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener iPlayerListChangedListener) {
        if (mIPlayerListChangedListener.contains(iPlayerListChangedListener)) {
            return;
        }

        mIPlayerListChangedListener.add(iPlayerListChangedListener);
    }

    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener iPlayerListChangedListener) {
        if (mIPlayerListChangedListener.contains(iPlayerListChangedListener)) {
            mIPlayerListChangedListener.remove(iPlayerListChangedListener);
        }
    }

    /**
     * Iterates over a clone of the listener list, so a listener can register or unregister from
     * its callback without disturbing the loop. Each listener receives the live play list, not a
     * copy.
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }

        IPlayerListChangedListener iPlayerListChangedListener = null;
        ArrayList<PlayItem> tempPlayList = getPlayList();
        ArrayList<IPlayerListChangedListener> iPlayerListChangedListeners = (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();

        int size = iPlayerListChangedListeners.size();
        for (int i = 0; i < size; i++) {
            iPlayerListChangedListener = iPlayerListChangedListeners.get(i);
            if (iPlayerListChangedListener != null) {
                iPlayerListChangedListener.onPlayerListChanged(tempPlayList);
            }
        }
    }

    /**
     * Wrapping past either end is allowed only when MusicPlayerManager reports no next page and no
     * MusicInfo, and the mode is in order or single loop.
     */
    private boolean canCarePlayModel() {
        if (MusicPlayerManager.getInstance().haveNextPage()) {
            return false;
        }
        MusicInfo musicInfo = MusicPlayerManager.getInstance().getMusicInfo();
        if (musicInfo != null) {
            return false;
        }
        return mCurrentPlayMode == 0 ||
                mCurrentPlayMode == 1;


    }

}
