package com.pelvolio.sdk.core.mediaplayer;

import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * Media library broadcast play management class
 */
public class PlayerListManager {

    /**
     * Media library play callback interface list
     */
    private ArrayList<IPlayerListChangedListener> mIPlayerListChangedListener;

    /**
     * Broadcast play list
     */
    private ArrayList<PlayItem> mPlayList;

    /**
     * Sorted broadcast play list
     */
    private ArrayList<PlayItem> mPlaySortList;

    /**
     * Whether to use mPlaySortList
     */
    private boolean bUseSortList;

    /**
     * random play mode: already played mic box
     */
    private ArrayList<PlayItem> mPlayedList;

    /**
     * random play mode: Unplayed mic box
     */
    private ArrayList<PlayItem> mUnPlayedList;

    /**
     * Current broadcast position
     */
    private int mCurPosition;

    /**
     * Play sequentially
     */
    public static final int PLAY_MODE_SEQUENCE_ALL = 0;

    /**
     * loop play single
     */
    public static final int PLAY_MODE_LOOP_AUDIO = 1;

    /**
     * random play
     */
    public static final int PLAY_MODE_RANDOM_ALL = 2;

    /**
     * Current media center playback mode (default playback ordering, single loop,
     * random) default is sequential playback
     */
    private int mCurrentMode;

    /**
     * Whether it is automatically played to the end, that is, returning to 0 from the last,
     * you need to stop playing
     */
    private boolean bAutoPlayComplete;

    private PlayerListManager() {
        mIPlayerListChangedListener = new ArrayList<>();

        mPlayList = new ArrayList<>();

        mPlaySortList = new ArrayList<>();
        bUseSortList = false;

        mPlayedList = new ArrayList<>();
        mUnPlayedList = new ArrayList<>();

        mCurPosition = 0;
        mCurrentMode = PLAY_MODE_SEQUENCE_ALL;
    }

    /**
     * The holder class is loaded on first use of getInstance, which gives lazy, thread-safe
     * creation of the single instance.
     */
    static class PlayerListManagerInstance {
        private PlayerListManagerInstance() {
        }

        private static final PlayerListManager PLAYER_LIST_MANAGER_INSTANCE = new PlayerListManager();
    }

    public static PlayerListManager getInstance() {
        return PlayerListManagerInstance.PLAYER_LIST_MANAGER_INSTANCE;
    }

    /**
     * Register media library broadcast global callback, mainly used to monitor broadcast list changes
     *
     * @param iPlayerListChangedListener
     */
    public void registerPlayerListChangedListener(IPlayerListChangedListener iPlayerListChangedListener) {
        // A listener already present by equals is ignored, so it is never notified twice.
        if (mIPlayerListChangedListener.contains(iPlayerListChangedListener)) {
            return;
        }
        mIPlayerListChangedListener.add(iPlayerListChangedListener);
    }

    /**
     * Unregister media library broadcast global callback
     *
     * @param iPlayerListChangedListener
     */
    public void unRegisterPlayerListChangedListener(IPlayerListChangedListener iPlayerListChangedListener) {
        if (mIPlayerListChangedListener.contains(iPlayerListChangedListener)) {
            mIPlayerListChangedListener.remove(iPlayerListChangedListener);
        }
    }

    /**
     * When the play list changes, notify upper layer
     */
    private void notifyPlayerListChanged() {
        if (mIPlayerListChangedListener.size() == 0) {
            return;
        }

        ArrayList<PlayItem> arrayList = getPlayList();
        @SuppressWarnings("unchecked") ArrayList<IPlayerListChangedListener> listChangedListeners =
                (ArrayList<IPlayerListChangedListener>) mIPlayerListChangedListener.clone();
        int size = listChangedListeners.size();
        for (int i = 0; i < size; ++i) {
            IPlayerListChangedListener playerListChangedListener = listChangedListeners.get(i);
            if (playerListChangedListener != null) {
                playerListChangedListener.onPlayerListChanged(arrayList);
            }
        }
    }

    /**
     * Get the current broadcast mode sequence, single loop, or random
     *
     * @return
     */
    public int getPlayMode() {
        return mCurrentMode;
    }

    /**
     * Whether playing in default mode
     *
     * @return
     */
    public boolean isDefaultMode() {
        return mCurrentMode == PLAY_MODE_SEQUENCE_ALL;
    }

    /**
     * Set play mode: order, single loop, random
     *
     * @param mode
     */
    public void setPlayMode(int mode) {
        if (mode == PLAY_MODE_RANDOM_ALL) {
            // The pool is built from the current list, excluding the item now playing, before the
            // mode value changes.
            initRandomPool();
        } else {
            clearRandomPool();
        }

        mCurrentMode = mode;
    }

    /**
     * Reset play mode to default mode, used in clearPlayList method
     */
    private void resetDefaultPlayMode() {
        setPlayMode(PLAY_MODE_SEQUENCE_ALL);
    }

    /**
     * Get the mic box index of the currently playing program
     *
     * @return
     */
    public int getCurPosition() {
        return mCurPosition;
    }

    /**
     * Increase the index of the currently playing mic box index
     */
    public void increasePosition() {
        // There is no bound check. Past the end, getCurPlayItem returns null.
        mCurPosition++;
    }

    /**
     * Get the current broadcast playlist
     *
     * @return
     */
    public ArrayList<PlayItem> getPlayList() {
        // mCurPosition is always an index into whichever list this returns. Switching bUseSortList
        // without resetting the position changes which item is current.
        return bUseSortList ? mPlaySortList : mPlayList;
    }

    /**
     * Get the current listing size of the broadcast
     *
     * @return
     */
    public int getPlayListSize() {
        return getPlayList().size();
    }

    /**
     * Get the index of the current playback record in this program
     *
     * @param playItem
     * @return
     */
    public int getCurrentPlayItemPosition(PlayItem playItem) {
        if (playItem == null) {
            return mCurPosition;
        }

        ArrayList<PlayItem> playIems = getPlayList();
        if (playIems == null || playIems.size() == 0) {
            return mCurPosition;
        }

        int size = playIems.size();
        PlayItem playItem1 = null;
        for (int i = 0; i < size; i++) {
            playItem1 = playIems.get(i);
            // The first item with a matching audio id wins. With no match, or no usable list, the
            // stored position is returned.
            if (playItem1.getAudioId() == playItem.getAudioId()) {
                return i;
            }
        }
        return mCurPosition;
    }

    /**
     * Initialize the random play array
     */
    public void initRandomPool() {
        clearRandomPool();

        PlayItem playItem = getCurPlayItem();
        mUnPlayedList.addAll(getPlayList());
        // The playing item is excluded so random play does not pick it again right away. remove
        // drops only its first equal occurrence.
        if (mUnPlayedList.contains(playItem)) {
            mUnPlayedList.remove(playItem);
        }
    }

    /**
     * Initialize the random play array
     */
    public void initRandomPool(List<PlayItem> playItems) {
        clearRandomPool();

        PlayItem playItem = getCurPlayItem();
        mUnPlayedList.addAll(playItems);
        if (mUnPlayedList.contains(playItem)) {
            mUnPlayedList.remove(playItem);
        }
    }

    /**
     * Insert a program into the playlist at anytime
     *
     * @param playItem
     */
    public void insertPlayItem(PlayItem playItem) {
        if (mPlayList.size() == 0) {
            mPlayList.add(playItem);
            // Only an insert into an empty list also adds the item to the random pool.
            mUnPlayedList.add(playItem);
            if (bUseSortList) {
                mPlaySortList.add(playItem);
            }
            notifyPlayerListChanged();
            return;
        }

        // The new item goes right after the current one and becomes current. For example, with 3
        // items and position 2, the position becomes 3, which equals the size, so the item is
        // appended.
        mCurPosition++;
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

        // Trigger the callback interface of the play list change
        notifyPlayerListChanged();
    }

    /**
     * 插入一条数据到播放列表头部，并播放第一条节目
     *
     * @param playItem
     */
    public void insertPlayItemAtHead(PlayItem playItem) {
        // The position is reset first, so the new head item becomes current.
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

        // Trigger playlist change callback interface
        notifyPlayerListChanged();
    }

    /**
     * Insert multiple programs into the playlist at anytime.
     *
     * @param playItems Batch programs.
     */
    public void insertPlaylist(List<PlayItem> playItems) {
        if (playItems == null || playItems.isEmpty()) {
            return;
        }

        if (mPlayList.isEmpty()) {
            mPlayList.addAll(playItems);
            if (bUseSortList) {
                mPlaySortList.addAll(playItems);
            }
        } else if (mCurPosition == mPlayList.size() - 1) {
            mPlayList.addAll(playItems);
            if (bUseSortList) {
                mPlaySortList.addAll(playItems);
            }
        } else {
            // With position 1 in 5 items, the batch is inserted from index 2. The position is
            // unchanged, so the current item stays current.
            mPlayList.addAll(mCurPosition + 1, playItems);
            if (bUseSortList) {
                mPlaySortList.addAll(mCurPosition + 1, playItems);
            }
        }

        // Notify callback when play list is changed.
        notifyPlayerListChanged();
    }

    /**
     * Add programs to playlist
     *
     * @param playItems
     */
    public void addPlaylist(List<PlayItem> playItems) {
        PlayItem playItem = getCurPlayItem();
        mPlayList.addAll(playItems);
        if (bUseSortList) {
            mPlaySortList.addAll(playItems);
        }

        // The random pool is cleared and rebuilt from only the added items, so earlier played and
        // unplayed history is discarded.
        initRandomPool(playItems);
        // The current item is captured before appending and found again by audio id afterwards, so
        // the position follows the same program.
        setCurPlayItemIndex(playItem);

        // notifyPlayerListChanged
        notifyPlayerListChanged();
    }

    /**
     * Get PlayItem from mPlayList playlist according to audioId
     *
     * @param audioId
     * @return
     */
    public PlayItem getPlayItemByAudioId(long audioId) {
        if (mPlayList == null || mPlayList.size() == 0) {
            return null;
        }

        PlayItem item;
        int size = mPlayList.size();
        for (int i = 0; i < size; i++) {
            item = mPlayList.get(i);
            if (item != null && item.getAudioId() == audioId) {
                return item;
            }
        }
        return null;
    }

    /**
     * Add program to the header of the playlist
     *
     * @param playItems
     */
    public void addPlaylistToHeader(List<PlayItem> playItems) {
        PlayItem playItem = getCurPlayItem();

        mPlayList.addAll(0, playItems);
        if (bUseSortList) {
            mPlaySortList.addAll(0, playItems);
        }

        initRandomPool(playItems);
        // Prepending shifts every index by playItems.size(). For example, position 2 plus 3 new
        // items becomes 5, and this lookup by audio id restores it.
        setCurPlayItemIndex(playItem);

        // notifyPlayerListChanged
        notifyPlayerListChanged();
    }

    /**
     * Clear the random play array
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
     * Clear playlist
     */
    public void clearPlayList() {
        // Clear radio data
        PlayerRadioListManager.getInstance().clearHashMapData();

        // Resetting the mode also clears the random pool before the lists are emptied.
        resetDefaultPlayMode();

        // Reset mPlayList
        if (mPlayList.size() > 0) {
            mPlayList.clear();
        }

        // Reset mPlayedList and mUnPlayedList
        clearRandomPool();
        mCurPosition = 0;

        // Reset mPlaySortList
        if (mPlaySortList.size() > 0) {
            mPlaySortList.clear();
        }

        // This is cleared before notifying, so listeners receive the emptied mPlayList.
        bUseSortList = false;
        notifyPlayerListChanged();
    }

    /**
     * Get the current broadcast info
     *
     * @return
     */
    public PlayItem getCurPlayItem() {
        ArrayList<PlayItem> arrayList = getPlayList();
        // The position may be -1 or past the end after the updates above, so this returns null
        // rather than throwing.
        if (mCurPosition < 0 || mCurPosition >= arrayList.size()) {
            return null;
        }
        return arrayList.get(mCurPosition);
    }

    /**
     * Get the playback info at the specified location
     *
     * @param position
     * @return
     */
    public PlayItem getPlayItem(int position) {
        ArrayList<PlayItem> arrayList = getPlayList();
        if (position < 0 || position >= arrayList.size()) {
            return null;
        }
        return arrayList.get(position);
    }

    /**
     * Get the last broadcast program information
     *
     * @return
     */
    public PlayItem getLastPlayItem() {
        ArrayList<PlayItem> arrayList = getPlayList();
        if (arrayList.size() > 0) {
            return arrayList.get(arrayList.size() - 1);
        }
        return null;
    }

    /**
     * Set mCurPosition according to audioId
     *
     * @param item
     */
    public void setCurPlayItemIndex(PlayItem item) {
        if (item == null) {
            return;
        }

        ArrayList<PlayItem> playList = getPlayList();
        int size = playList.size();

        PlayItem playItem;
        for (int i = 0; i < size; i++) {
            playItem = playList.get(i);
            // Matching is by audio id, and the first match sets the position. With no match, the
            // position is left unchanged.
            if (playItem != null && item.getAudioId() == playItem.getAudioId()) {
                mCurPosition = i;
                break;
            }
        }
    }

    /**
     * Set current program index
     *
     * @param position
     */
    public void setCurPlayItemIndex(int position) {
        // Negative positions are clamped to 0. There is no upper bound check, and getCurPlayItem
        // returns null past the end.
        if (position < 0) {
            mCurPosition = 0;
        } else {
            mCurPosition = position;
        }
    }

    /**
     * 按照当前的播放类型，得到下一个播放的数据，同时面临广播列表为空，或，广播列表播放已经到最后等情况，
     * 回调OnPlayItemInfoListener
     *
     * @param listener 播放信息回调
     * @param isAuto 是否自动播放完毕，即由最在一个开始回到为0，是需要停止播放的
     * @param hasPaging 是否是有分页的接口
     */
    void increaseIndex(OnPlayItemInfoListener listener, boolean isAuto, boolean hasPaging) {
        bAutoPlayComplete = isAuto;

        // After the radio switching, the type of the remaining audio may be different from the previous radio, mode correction
        checkPlayModeIsRight();

        ArrayList<PlayItem> list = getPlayList();
        // Single-loop repeats the same item only for automatic completion. A manual next falls
        // through to the sequential advance below.
        if (mCurrentMode == PLAY_MODE_LOOP_AUDIO && isAuto) {
            if (list.size() > mCurPosition && mCurPosition >= 0) {
                if (listener != null) {
                    listener.onPlayItemReady(list.get(mCurPosition));
                }
            } else {
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            }
            return;
        }

        // Random play order
        if (mCurrentMode == PLAY_MODE_RANDOM_ALL) {
            if (mUnPlayedList.size() != 0) {
                // unplayed audio
                PlayItem playItem = makeRandomPlayItem();
                if (listener != null && playItem != null) {
                    listener.onPlayItemReady(playItem);
                }
            } else if (hasPaging) {
                if (listener != null) {
                    listener.onPlayItemUnavailable();
                }
            } else {
                // Random mode without paging has run out of items. Playback pauses only when it
                // ended automatically.
                PlayerManager mPlayerManager = PlayerManager.getInstance(
                        KlSdkVehicle.getInstance().getContext());
                if (mPlayerManager.isPlaying() && isAuto) {
                    // Actively pause and wait for the user to click play
                    mPlayerManager.pause();
                }

                // The pool is refilled before the position becomes -1, so the item that just
                // finished is left out of the new pool. The listener gets no callback on this
                // path.
                initRandomPool();
                // With the position at -1, getCurPlayItem returns null, so the next random pick
                // does not seed the played list with a stale item.
                mCurPosition = -1;
            }
            return;
        }

        // The next index would pass the end, so the position is clamped to the last index. On an
        // empty list this sets it to -1, which getCurPlayItem treats as no item.
        if ((mCurPosition + 1) > list.size() - 1) {
            // Program has been broadcast to completion
            mCurPosition = list.size() - 1;

            // Pause when the whole playlist has been downloaded and played in sequence mode
            PlayerRadioListItem radioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
            // A pause happens only in sequence mode once every page is downloaded, and only for
            // automatic completion. Otherwise the caller just gets onPlayItemUnavailable.
            if (radioItem != null && radioItem.getIsAllPlaylistDownloaded() &&
                    mCurrentMode == PLAY_MODE_SEQUENCE_ALL) {
                PlayerManager mPlayerManager = PlayerManager.getInstance(
                        KlSdkVehicle.getInstance().getContext());
                if (mPlayerManager.isPlaying() && isAuto) {
                    // Actively pause and wait for the user to click play
                    mPlayerManager.pause();
                }
            }

            if (listener != null) {
                listener.onPlayItemUnavailable();
            }
            return;
        } else {
            mCurPosition += 1;
        }

        if (listener != null) {
            int size = list.size();
            if (mCurPosition < size && mCurPosition >= 0) {
                listener.onPlayItemReady(list.get(mCurPosition));
            } else {
                listener.onPlayItemUnavailable();
            }
        }
    }

    /**
     * Random mode, according to the selection of the pool unplayedlist, randomly select a program to play
     *
     * @return
     */
    private PlayItem makeRandomPlayItem() {
        // Randomly pull from the unplayed array
        int size = (int) (Math.random() * mUnPlayedList.size());

        PlayItem playItem = null;
        if (mUnPlayedList.size() > size) {
            PlayItem item = null;

            // Insert played data
            if (mPlayedList.size() == 0) {
                item = getCurPlayItem();
                if (item != null) {
                    mPlayedList.add(item);
                }
            }
            // Insert the played program information, and remove it from the unplayed randomly extracted
            item = mUnPlayedList.remove(size);
            if (item != null) {
                mPlayedList.add(item);
                playItem = item;
            }
        }

        ArrayList<PlayItem> list = getPlayList();

        // With nothing left in the pool, the current item is returned instead, or the single entry
        // of a one-item list.
        if (playItem == null) {
            size = list.size();
            if (size > mCurPosition && mCurPosition >= 0) {
                playItem = list.get(mCurPosition);
            } else if (size == 1) {
                playItem = list.get(0);
            }
        }

        if (playItem == null) {
            return null;
        }
        setCurPlayItemIndex(playItem);
        return playItem;
    }

    /**
     * Get the playback information of the previous program according to the current playback type;
     * random mode goes back through the played list.
     *
     * @param listener play information callback
     */
    void decreaseIndex(OnPlayItemInfoListener listener) {
        // After the radio switching, the remaining type of the audio may be different from the previous radio, and the mode needs to be corrected.
        checkPlayModeIsRight();

        ArrayList<PlayItem> list = getPlayList();

        // Random play order
        if (mCurrentMode == PLAY_MODE_RANDOM_ALL) {
            PlayItem playItem = null;
            if (mPlayedList.size() > 0) {
                // Record the currently playing record
                PlayItem item = getCurPlayItem();
                // makeRandomPlayItem appended the playing item to the played list, so it is
                // dropped first and the pop below yields the one before it.
                if (item != null && mPlayedList.contains(item)) {
                    mPlayedList.remove(item);
                }
                if (mPlayedList.size() > 0) {
                    playItem = mPlayedList.remove(mPlayedList.size() - 1);
                }
            }

            // No played history: reinitialize the random pool if needed
            if (playItem == null) {
                // With no history, the pool is refilled unless it already holds the whole list.
                // The listener gets no callback on this path.
                if (mUnPlayedList.size() != getPlayList().size()) {
                    initRandomPool();
                }
                mCurPosition = 0;
                // Random and return directly
                return;
            }

            setCurPlayItemIndex(playItem);
            if (listener != null) {
                listener.onPlayItemReady(playItem);
            }
            return;
        }

        // No previous program is available
        if (mCurPosition < 1) {
            mCurPosition = 0;
            if (listener != null) {
                listener.onPlayItemUnavailable();
            }
            return;
        } else {
            mCurPosition -= 1;
        }

        // retrieve the data at the specified index
        if (list.size() > mCurPosition && mCurPosition >= 0) {
            if (listener != null) {
                listener.onPlayItemReady(list.get(mCurPosition));
            }
        } else {
            if (listener != null) {
                listener.onPlayItemUnavailable();
            }
        }
    }

    /**
     * Restore the play mode to sequential play when the current radio type is "3"
     */
    private void checkPlayModeIsRight() {
        PlayerRadioListItem radioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        // The radio type "3" forces sequential mode. The random pool is not cleared here.
        if (radioItem != null && "3".equals(radioItem.getRadioType())) {
            mCurrentMode = PLAY_MODE_SEQUENCE_ALL;
        }
    }

    /**
     * Get the tags to automatically broadcast all
     */
    public boolean isAutoPlayComplete() {
        return bAutoPlayComplete;
    }

    /**
     * Set the tag to automatically play all
     */
    public void setAutoPlayComplete(boolean value) {
        bAutoPlayComplete = value;
    }
}
