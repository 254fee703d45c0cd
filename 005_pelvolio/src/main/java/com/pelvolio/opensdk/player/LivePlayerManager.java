/*
 * Singleton that drives live-broadcast playback by forwarding commands to a
 * PlayerService.PlayerBinder set through init. Most commands return early while that binder is
 * null. enablePlayer marks this manager active, registers its internal state listener and disables
 * MusicPlayerManager. The listener acts only while this manager is enabled: it adds progress
 * deltas to mAudioPlayedTime and reports buffering through ReportUtil. Listeners added before a
 * binder exists wait in mUnAddedPlayerStateListeners until addAllPlayerListener registers them.
 * manageCalling and manageCallHandUp work as a pair around a call, and mReplay links the two.
 */
package com.pelvolio.opensdk.player;

import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.base.utils.NetworkUtil;
import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioListManager;
import com.pelvolio.sdk.core.mediaplayer.IPlayerOptions;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.core.util.ReportUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播音频播放器管理类
 */

public final class LivePlayerManager implements IPlayerOptions<PlayItem> {
    /**
     * Null until init is called. Every binder-backed command checks it.
     */
    private PlayerService.PlayerBinder mPlayerBinder;
    private final int SEC_DIVISOR = 1000;
    /**
     * Set by manageCalling when it interrupted playback, and cleared by manageCallHandUp, which
     * then resumes once.
     */
    private boolean mReplay;
    /**
     * True from onSeekStart until onBufferingEnd, so buffering reports can mark buffering caused
     * by a seek.
     */
    private boolean isSeekEvent;
    /**
     * elapsedRealtime taken at buffering start. It is passed to reportBufferingEnd and then
     * zeroed.
     */
    private long mPrePositionGottedTime = 0L;
    private PlayItem mPlayItem;
    /**
     * Holds listeners requested while the binder was null. addAllPlayerListener registers them and
     * then clears the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners
            = new ArrayList<>();
    /**
     * Gates the internal listener's callbacks, and it is also required for isPlaying to return
     * true.
     */
    private boolean isLiveBroadcastPlayerEnable;
    /**
     * Last position seen by onProgress. A value of 0 means the next progress event only sets a
     * baseline and adds nothing.
     */
    private int mCurrentPosition;
    /**
     * Running total of the positive position deltas seen by onProgress.
     */
    private long mAudioPlayedTime;

    private LivePlayerManager() {
    }

    /**
     * Holder idiom: the instance is built when getInstance first touches this class, and JVM class
     * initialisation makes that thread-safe.
     */
    private static class PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE{
        private static LivePlayerManager PLAYER_LIVE_BROADCAST_MANAGER = new LivePlayerManager();
    }

    public static LivePlayerManager getInstance(){
        return PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE.PLAYER_LIVE_BROADCAST_MANAGER;
    }

    /**
     * Only stores the binder. Queued listeners are not registered here; addAllPlayerListener does
     * that.
     */
    public void init(PlayerService.PlayerBinder playerBinder){
        mPlayerBinder = playerBinder;
    }


    public void start(PlayItem playItem) {
    }

    public void start() {

    }

    public PlayItem getPlayItem() {
        return mPlayItem;
    }

    public void play(PlayItem liveBroadcastPlayItem) {
        start(liveBroadcastPlayItem, true);
    }

    public String getRadioId() {
        if (mPlayItem != null) {
            return String.valueOf(mPlayItem.getLiveId());
        }
        return null;
    }

    /**
     * Returns silently when there is no binder, no item or an empty play URL. Otherwise it stores
     * the item, enables this player (turning off the music player) and starts from position 0.
     */
    private void start(PlayItem liveBroadcastPlayItem, boolean autoPlay) {
        if (mPlayerBinder == null || liveBroadcastPlayItem == null
                || TextUtils.isEmpty(liveBroadcastPlayItem.getPlayUrl())) {
            return;
        }
        mPlayItem = liveBroadcastPlayItem;
        enablePlayer();
        // Zeroes the position so the binder starts the item at 0, not at any offset already stored
        // on the item.
        liveBroadcastPlayItem.setPosition(0);
        try {
            mPlayerBinder.start(liveBroadcastPlayItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void play() {
        // Each command clears progress, seek and buffering tracking, so the next onProgress only
        // sets a baseline.
        initCacheVar();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.play();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void pause() {
        initCacheVar();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            // A pause is sent only when the binder is playing and this manager is the enabled
            // player.
            if (isPlaying()) {
                mPlayerBinder.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public PlayItem getCurrentPlayItem(){
        return mPlayItem;
    }

    @Override
    public void stop() {
        initCacheVar();
        if(mPlayerBinder == null){
            return;
        }
        mPlayerBinder.stop();
    }

    @Override
    public void reset() {
        initCacheVar();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.reset();
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void release() {
        // Clears only the position counter. The binder, listeners and the enabled flag are
        // untouched.
        mCurrentPosition = 0;
    }

    @Override
    public void switchPlayerStatus() {
        initCacheVar();
        if (checkBinderIsNull()) {
            return;
        }
        // When playing, pause. Otherwise canReStartPlayer decides between start() and play().
        if (isPlaying()) {
            pause();
        } else {
            if (canReStartPlayer()) {
                start();
            } else {
                play();
            }
        }
    }


    @Override
    public boolean isPlaying() {
        if (checkBinderIsNull()) {
            return false;
        }
        // A playing binder alone is not enough; this manager must also be the enabled player.
        return mPlayerBinder.isPlaying() && isLiveBroadcastPlayerEnable;
    }

    @Override
    public void seek(int msec) {
        // Seeks are dropped while the vehicle context reports no network.
        if (checkBinderIsNull() || !NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }
        try {
            mPlayerBinder.seek(msec);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void playPre() {

    }

    @Override
    public void playNext() {

    }

    @Override
    public void destroy() {
        initCacheVar();
        // Removes the internal listener but leaves isLiveBroadcastPlayerEnable unchanged.
        removeSelfPlayerStateListener();
        if(isLiveBroadcastPlayerEnable){

        }
        // Empties the get-content callbacks, but the list stays allocated.
        if(mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0){
            mGetContentGeneralCallbacks.clear();
        }
    }

    @Override
    public void enablePlayer() {
        // Makes repeat calls cheap and stops the internal listener from being registered twice.
        if(isLiveBroadcastPlayerEnable){
            return;
        }
        isLiveBroadcastPlayerEnable = true;
        // With a null binder, this only queues the listener in the pending list.
        addPlayerStateListener(mPlayerStateListener);
        disableOtherPlayer();
    }

    @Override
    public void disableOtherPlayer() {
        // The music player is disabled only when it is currently enabled, which makes the two
        // players exclusive.
        MusicPlayerManager musicPlayerManager = MusicPlayerManager.getInstance();
        //播放直播音频，关闭本地音频播放功能
        if(musicPlayerManager.isPlayerEnable()) {
            musicPlayerManager.disablePlayer();
        }
    }

    @Override
    public void setVolume(float leftVolume, float rightVolume) {
        if(checkBinderIsNull()){
            return;
        }
        mPlayerBinder.setVolume(leftVolume,rightVolume);
    }

    @Override
    public boolean hasNext() {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // Reads from BroadcastRadioListManager, not the binder.
        ArrayList<PlayItem> playItems = broadcastRadioListManager.getPlayList();
        if (null == playItems) {
            return false;
        }
        int curPosition = broadcastRadioListManager.getCurPosition();
        // With a list of 3 and curPosition 1, 3 > 2 gives true; at curPosition 2, 3 > 3 gives
        // false.
        return playItems.size() > curPosition + 1;
    }

    @Override
    public boolean hasPre() {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        // Tests only the index; the list itself is not looked at.
        int curPosition = broadcastRadioListManager.getCurPosition();
        return curPosition > 0;
    }


    public void disablePlayer(){
        isLiveBroadcastPlayerEnable = false;
        // removeIPlayerStateListener acts only when a binder exists, so a listener queued before
        // init stays queued.
        removeIPlayerStateListener(mPlayerStateListener);
    }

    public boolean isPlayerEnable(){
        return isLiveBroadcastPlayerEnable;
    }

    private boolean checkBinderIsNull(){
        return mPlayerBinder == null;
    }

    public void removeSelfPlayerStateListener(){
        removePlayerStateListener(mPlayerStateListener);
    }

    public void removePlayerStateListener(IPlayerStateListener playerStateListener){
        if(checkBinderIsNull()){
            return;
        }
        try {
            mPlayerBinder.removePlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * Duplicates are filtered only in the pending list. With a binder present, the listener is
     * forwarded straight to it.
     */
    public void addPlayerStateListener(IPlayerStateListener playerStateListener){
        if(checkBinderIsNull()){
            if(!mUnAddedPlayerStateListeners.contains(playerStateListener)){
                mUnAddedPlayerStateListeners.add(playerStateListener);
            }
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(playerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public IPlayerStateListener getPlayerStateListener(){
        return mPlayerStateListener;
    }

    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onProgress(String runId, int currentPosition, int duration,boolean isPreDownload) {
            if (isLiveBroadcastPlayerEnable) {
                // Example: progress 1000 then 1500 adds 500. A following 1400 gives a negative
                // difference, so nothing is added and the baseline becomes 1400.
                if (mCurrentPosition != 0) {
                    // 第一次刷新不统计
                    int positionDif = currentPosition - mCurrentPosition;
                    if (positionDif > 0) {
                        mAudioPlayedTime += positionDif;
                    }
                }
                mCurrentPosition = currentPosition;
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {
            // Idle, preparing, paused, failed, seek and buffering events all zero the position, so
            // time across the gap is never counted.
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                if(what == -10000){
                    switch (extra){
                        default:
                            break;
                    }
                }
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                    return;
                }
            }
        }

        @Override
        public void onSeekStart(String runId) {
            if (isLiveBroadcastPlayerEnable) {
                // Flags the seek so the buffering reports that follow carry isSeekEvent = true.
                isSeekEvent = true;
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String runId) {
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                mCurrentPosition = 0;
                // Start time that reportBufferingEnd receives for this buffering span.
                mPrePositionGottedTime = SystemClock.elapsedRealtime();
                ReportUtil.reportBufferingStart(playItem, isSeekEvent);
            }
        }

        @Override
        public void onBufferingEnd(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                ReportUtil.reportBufferingEnd(playItem, isSeekEvent, mPrePositionGottedTime);
                mPrePositionGottedTime = 0L;
                // Cleared so later buffering is not attributed to the seek.
                isSeekEvent = false;
            }
        }
    };
    /**
     * Created lazily by addGetContentListener and null until the first add.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;

    /**
     * Does anything only after manageCalling set mReplay. A live-URL item goes through the public
     * start(PlayItem); any other item resumes through play().
     */
    void manageCallHandUp(){
        if(mReplay) {
            mReplay = false;
            PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
            if (curPlayItem != null && curPlayItem.isLivingUrl()) {
                start(curPlayItem);
            } else {
                play();
            }
        }
    }

    void manageCalling(){
        // Acts only while playing. A live item is reset, any other item is paused, and mReplay is
        // set so the hang-up resumes it.
        if(isPlaying()) {
            PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
            if (curPlayItem != null && curPlayItem.isLivingUrl()) {
                reset();
            } else {
                pause();
            }
            mReplay = true;
        }
    }

    public boolean canReStartPlayer() {
        boolean canStart = false;
        try {
            // True when a binder exists and is not in state 4. A RemoteException leaves this
            // false.
            canStart = mPlayerBinder != null && !mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PlayItem curPlayItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if (curPlayItem != null) {
            // A live-URL current item allows a restart whatever the binder state.
            canStart = canStart || curPlayItem.isLivingUrl();
        }
        return canStart;
    }

    /**
     * The same callback object is added only once.
     */
    public void addGetContentListener(GeneralCallback<Boolean> getContentListener) {
        if(mGetContentGeneralCallbacks == null){
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        if(mGetContentGeneralCallbacks.contains(getContentListener)){
            return;
        }
        mGetContentGeneralCallbacks.add(getContentListener);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> getContentListener) {
        if(mGetContentGeneralCallbacks == null){
            return;
        }
        if(mGetContentGeneralCallbacks.contains(getContentListener)){
            mGetContentGeneralCallbacks.remove(getContentListener);
        }
    }

    /**
     * Registers the internal listener first, then each queued one, then clears the queue. A
     * Throwable part way through skips the clear, so the queue is kept.
     */
    void addAllPlayerListener(){
        if(checkBinderIsNull()){
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            int listenerSize = mUnAddedPlayerStateListeners.size();
            for(int count = 0;count < listenerSize;count ++){
                IPlayerStateListener playerStateListener = mUnAddedPlayerStateListeners.get(count);
                if(playerStateListener != null){
                    mPlayerBinder.addPlayerStateListener(playerStateListener);
                }
            }
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    /**
     * Same result as addPlayerStateListener: forward when a binder exists, otherwise queue without
     * duplicates.
     */
    public void addIPlayerStateListener(IPlayerStateListener playerStateListener){
        if(mPlayerBinder != null){
            try {
                mPlayerBinder.addPlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }else{
            if(!mUnAddedPlayerStateListeners.contains(playerStateListener)){
                mUnAddedPlayerStateListeners.add(playerStateListener);
            }
        }
    }

    public void removeIPlayerStateListener(IPlayerStateListener playerStateListener){
        if(mPlayerBinder != null){
            try {
                mPlayerBinder.removePlayerStateListener(playerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyGetContent(boolean hasContent) {
        if(mGetContentGeneralCallbacks == null){
            return;
        }
        // Loops over a shallow clone, so a callback may add or remove listeners during
        // notification without breaking the loop.
        ArrayList<GeneralCallback> cloneList = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        int size =cloneList.size();
        for(int count = 0;count < size;count ++){
            GeneralCallback generalCallback = cloneList.get(count);
            if(generalCallback != null){
                generalCallback.onResult(hasContent);
            }
        }
    }

    /**
     * Resets position, seek flag and buffering start only. mAudioPlayedTime and mPlayItem keep
     * their values.
     */
    private void initCacheVar() {
        mCurrentPosition = 0;
        isSeekEvent = false;
        mPrePositionGottedTime = 0L;
    }

}
