/*
 * Singleton that drives live broadcast playback through a PlayerService.PlayerBinder supplied by
 * init; most playback calls do nothing while that binder is null. Enabling this player registers
 * an internal state listener and disables MusicPlayerManager, so only one of the two controls
 * output; disabling removes that listener again. The internal listener tracks position and
 * accumulates played time, but only while enabled. Listeners added before a binder exists are
 * queued and flushed by addAllPlayerListener. Phone-call handling pauses or resets on an incoming
 * call and replays after hang-up, coordinated by mReplay.
 */
package com.pelvolio.opensdk.player;

import android.os.RemoteException;
import android.text.TextUtils;

import com.pelvolio.sdk.core.mediaplayer.BroadcastRadioListManager;
import com.pelvolio.sdk.core.mediaplayer.IPlayerOptions;
import com.pelvolio.sdk.core.mediaplayer.IPlayerStateListener;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerService;
import com.pelvolio.sdk.core.statistics.StatisticReportManager;
import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.sdk.vehicle.GeneralCallback;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import java.util.ArrayList;
import java.util.List;

/**
 * 直播播放
 * <p>
 *
 */
public final class LivePlayerManager implements IPlayerOptions<PlayItem> {
    /**
     * Null until init is called; checkBinderIsNull guards most calls against it.
     */
    private PlayerService.PlayerBinder mPlayerBinder;

    /**
     * Listeners requested before a binder exists; addAllPlayerListener registers them and then
     * clears the list.
     */
    private List<IPlayerStateListener> mUnAddedPlayerStateListeners = new ArrayList<>();

    /**
     * Last position reported by onProgress; 0 means no baseline, so the next progress event only
     * sets it and adds no time.
     */
    private int mCurrentPosition;
    private final int SEC_DIVISOR = 1000;
    /**
     * Running total of positive position deltas between consecutive progress events while enabled.
     */
    private long mAudioPlayedTime;

    /**
     * True while this manager owns playback; it gates the listener bookkeeping and is part of the
     * isPlaying result.
     */
    private boolean isLiveBroadcastPlayerEnable;
    private PlayItem mPlayItem;

    /**
     * Holder idiom: the JVM creates the instance on the first getInstance call, and class
     * initialization makes that creation happen once.
     */
    private static class PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE {
        private static LivePlayerManager PLAYER_LIVE_BROADCAST_MANAGER = new LivePlayerManager();
    }

    public static LivePlayerManager getInstance() {
        return PLAYER_LIVE_BROADCAST_MANAGER_INSTANCE.PLAYER_LIVE_BROADCAST_MANAGER;
    }

    private LivePlayerManager() {
    }

    public void init(PlayerService.PlayerBinder playerBinder) {
        mPlayerBinder = playerBinder;
    }

    /**
     * 电台信息上报
     *
     * @param playItem 播放器的列表里的数据
     */
    public void start(PlayItem playItem) {
        // Sends the statistics report for the list manager's current item; the argument is not
        // read and no playback is started here.
        reportLivingPlay();
    }

    public void start() {

    }

    public PlayItem getPlayItem() {
        return mPlayItem;
    }

    @Override
    public void play(PlayItem playItem) {
        // Routes through the private start with auto-play set, which also enables this player.
        start(playItem, true);
    }

    @Override
    public String getRadioId() {
        if(mPlayItem != null) {
            // Returns the live id as text, or null before any item has been started.
            return String.valueOf(mPlayItem.getLiveId());
        }
        return null;
    }

    private void start(PlayItem playItem, boolean isAutoPlay) {
        // Needs a binder, an item and a non-empty URL; otherwise it returns before mPlayItem
        // changes.
        if (mPlayerBinder == null || playItem == null || TextUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }
        // Stored before enablePlayer so getRadioId and getPlayItem already reflect the new item.
        mPlayItem = playItem;
        // 禁用其他音频播放
        enablePlayer();

        // Live items always start at position 0, whatever position the item carried.
        playItem.setPosition(0);
        try {
            mPlayerBinder.start(playItem);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void play() {
        //重置播放时长
        mCurrentPosition = 0;
        if(checkBinderIsNull()){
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
        //重置播放时长
        mCurrentPosition = 0;
        // Reporting stops even when the binder is null, because this runs before the null check.
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            // isPlaying also requires this player to be enabled, so the binder is not paused while
            // the music player owns output.
            if(isPlaying()) {
                mPlayerBinder.pause();
            }
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    public PlayItem getCurrentPlayItem() {
        return mPlayItem;
    }

    @Override
    public void stop() {
        if(mPlayerBinder != null) {
            mPlayerBinder.stop();
        }
    }

    @Override
    public void reset() {
        //重置播放时长
        mCurrentPosition = 0;
        if(checkBinderIsNull()){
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
        //重置播放时长
        mCurrentPosition = 0;
    }

    @Override
    public void switchPlayerStatus(){
        if(checkBinderIsNull()){
            return;
        }
        // Order of checks: playing leads to pause, a restartable state leads to start(), and
        // anything else leads to play().
        if(isPlaying()){
            pause();
        }
        else if(canReStartPlayer()){
            start();
        }
        else {
            play();
        }
    }

    @Override
    public boolean isPlaying() {
        if(checkBinderIsNull()){
            return false;
        }
       // False while this manager is disabled, even if the binder reports that it is playing.
       return mPlayerBinder.isPlaying() && isLiveBroadcastPlayerEnable;
    }

    @Override
    public void seek(int seekTime) {
        // Seeking is also skipped when no network is available.
        if(checkBinderIsNull() || !NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            return;
        }
        try {
            mPlayerBinder.seek(seekTime);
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

    public void destroy() {
        // Removing the own listener also stops reporting; the enabled flag is left as it is.
        removeSelfPlayerStateListener();
        if (isLiveBroadcastPlayerEnable) {

        }
        if (mGetContentGeneralCallbacks != null && mGetContentGeneralCallbacks.size() > 0) {
            mGetContentGeneralCallbacks.clear();
        }
        stopReportLivingPlay();
    }

    @Override
    public void enablePlayer() {
        // Idempotent, so the internal listener is never registered twice through this path.
        if(isLiveBroadcastPlayerEnable){
            return ;
        }
        isLiveBroadcastPlayerEnable = true;
        addPlayerStateListener(mPlayerStateListener);
        // Runs after this player is marked enabled and its listener is registered.
        disableOtherPlayer();
    }

    @Override
    public void disableOtherPlayer() {
        MusicPlayerManager musicPlayerManager = MusicPlayerManager.getInstance();
        //如果直播播放时，点歌播放在播放，先暂停点歌播放
        if(musicPlayerManager.isPlayerEnable()){
            // The music player is disabled only when it is currently enabled.
            musicPlayerManager.disablePlayer();
        }
    }

    @Override
    public void setVolume(float v1, float v2) {
        if (checkBinderIsNull()) {
            return;
        }
        mPlayerBinder.setVolume(v1, v2);
    }

    @Override
    public boolean hasNext() {
        BroadcastRadioListManager broadcastRadioListManager = BroadcastRadioListManager.getInstance();
        ArrayList<PlayItem> playItemArrayList = broadcastRadioListManager.getPlayList();
        if(playItemArrayList == null){
            return false;
        }
        int cPosition = broadcastRadioListManager.getCurPosition();
        // Example: with a list of 3 items, position 1 gives 3 > 2, so true; position 2 gives 3 >
        // 3, so false.
        boolean hasNext = playItemArrayList.size() > cPosition + 1;
        return hasNext;
    }

    @Override
    public boolean hasPre() {
        int cPosition = BroadcastRadioListManager.getInstance().getCurPosition();
        // Reads only the position, so any position of 0 or less means there is no previous item.
        boolean hasPre = cPosition > 0;
        return hasPre;
    }

    @Override
    public void disablePlayer() {
        isLiveBroadcastPlayerEnable = false;
        // Uses removeIPlayerStateListener, which, unlike removePlayerStateListener, does not stop
        // reporting.
        removeIPlayerStateListener(mPlayerStateListener);
    }

    @Override
    public boolean isPlayerEnable() {
        return isLiveBroadcastPlayerEnable;
    }

    /**
     * 判断Binder 是否为空
     * @return
     */
    private boolean checkBinderIsNull(){
        return mPlayerBinder == null;
    }

    /**
     * 移除自身监听
     */
    @Override
    public void removeSelfPlayerStateListener(){
        removePlayerStateListener(mPlayerStateListener);
    }

    /**
     * 使用者移除使用者监听
     * @param iPlayerStateListener
     */
    @Override
    public void removePlayerStateListener(IPlayerStateListener iPlayerStateListener){
        // Stops reporting first, even when the binder is null.
        stopReportLivingPlay();
        if (checkBinderIsNull()) {
            return;
        }
        try {
            mPlayerBinder.removePlayerStateListener(iPlayerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    /**
     * 使用者添加监听
     * @param iPlayerStateListener
     */
    @Override
    public void addPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        if (checkBinderIsNull()) {
            // Without a binder the listener is queued once (checked with contains) until
            // addAllPlayerListener runs.
            if(!mUnAddedPlayerStateListeners.contains(iPlayerStateListener)) {
                mUnAddedPlayerStateListeners.add(iPlayerStateListener);
            }
            return;
        }
        try {
            mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public IPlayerStateListener getPlayerStateListener() {
        return mPlayerStateListener;
    }

    /**
     * 内部创建的监听
     */
    private IPlayerStateListener mPlayerStateListener = new IPlayerStateListener() {
        @Override
        public void onProgress(String url, int position, int duration, boolean isPreDownloadComplete) {
            if (isLiveBroadcastPlayerEnable) {
                if (mCurrentPosition != 0) {//播放过程中持续调用，实时计算播放时间
                    // Example: a baseline of 5000 and a new position of 6000 add 1000; a new
                    // position of 4000 adds nothing, and 4000 becomes the baseline.
                    int playTime = position - mCurrentPosition;
                    if (playTime > 0) {
                        mAudioPlayedTime += playTime;
                    }
                }
                //当前位置
                mCurrentPosition = position;
            }
        }

        @Override
        public void onIdle(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                // This and the later resets clear the baseline, so time spent idle, paused,
                // seeking or buffering is not counted.
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerPreparing(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                //重置播放时长
                mCurrentPosition = 0;
             }
        }

        @Override
        public void onPlayerPlaying(PlayItem playItem) {
        }

        @Override
        public void onPlayerPaused(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                //重置播放时长
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onPlayerFailed(PlayItem playItem, int what, int extra) {
            if (isLiveBroadcastPlayerEnable) {
                //重置播放时长
                mCurrentPosition = 0;
                if (what == -10000) {
                    switch (extra) {
                        case 401:
                        case 301:
                        case 403:
                         break;
                    }
                }
            }
        }

        @Override
        public void onPlayerEnd(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                //重置播放时长
                mCurrentPosition = 0;
                if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
                 return;
                }
            }
        }

        @Override
        public void onSeekStart(String url) {
            if (isLiveBroadcastPlayerEnable) {
                //重置播放时长
                mCurrentPosition = 0;
            }
        }

        @Override
        public void onSeekComplete(String url) {
        }

        @Override
        public void onBufferingStart(PlayItem playItem) {
            if (isLiveBroadcastPlayerEnable) {
                //重置播放时长
                mCurrentPosition = 0;
            }
        }


        @Override
        public void onBufferingEnd(PlayItem playItem) {
        }
    };

    /**
     * Created on the first addGetContentListener call; notifyGetContent passes results to these
     * callbacks.
     */
    private ArrayList<GeneralCallback> mGetContentGeneralCallbacks;

    /**
     * 是否暂停播放的标志
     */
    private boolean mReplay;

    /**
     * 挂断电话后重新播放
     */
    void manageCallHandUp() {
        if (mReplay) {
            // Cleared before replaying, so one call interruption leads to at most one resume.
            mReplay = false;
            PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
            // A live-URL item is restarted through play(PlayItem) from position 0; otherwise
            // playback resumes with play().
            if (playItem != null && playItem.isLivingUrl()) {
                play(playItem);
            }
            else {
                play();
            }
        }
    }

    /**
     * 电话接入的时候，暂停播放
     */
    void manageCalling() {
        if (isPlaying()) {
            PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
            if (playItem != null && playItem.isLivingUrl()) {
                // Live-URL items are reset rather than paused; both branches set mReplay.
                reset();
            }
            else {
                pause();
            }
            mReplay = true;
        }
    }

    /**
     * 是否能重播
     */
    public boolean canReStartPlayer() {
        boolean flag = false;
        try {
            // True when a binder exists and it is not in state 4; a RemoteException leaves the
            // flag false.
            flag = mPlayerBinder != null && !mPlayerBinder.isState(4);
        } catch (RemoteException e) {
            e.printStackTrace();
        }
        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        if(playItem != null){
            // A current item with a live URL makes the result true regardless of the binder state.
            flag = flag || playItem.isLivingUrl();
        }
        return flag;
    }

    public void addGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (mGetContentGeneralCallbacks == null) {
            mGetContentGeneralCallbacks = new ArrayList<>();
        }
        // Duplicate callbacks are ignored, so each one is notified at most once per result.
        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            return;
        }
        mGetContentGeneralCallbacks.add(generalCallback);
    }

    public void removeGetContentListener(GeneralCallback<Boolean> generalCallback) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        if (mGetContentGeneralCallbacks.contains(generalCallback)) {
            mGetContentGeneralCallbacks.remove(generalCallback);
        }
    }

    void addAllPlayerListener() {
        if (checkBinderIsNull()) {
            return;
        }
        try {
            // The internal listener is registered first, then each queued non-null listener in
            // insertion order.
            mPlayerBinder.addPlayerStateListener(mPlayerStateListener);
            int size = mUnAddedPlayerStateListeners.size();
            for (int index = 0; index < size; index++) {
                IPlayerStateListener iPlayerStateListener = mUnAddedPlayerStateListeners.get(index);
                if (iPlayerStateListener != null) {
                    mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
                }
            }
            // Runs only after every registration succeeds; if any call throws, the queue is kept.
            mUnAddedPlayerStateListeners.clear();
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    public void addIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.addPlayerStateListener(iPlayerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        } else {
            // Same queueing rule as addPlayerStateListener, but it does not stop reporting.
            if (!mUnAddedPlayerStateListeners.contains(iPlayerStateListener)) {
                mUnAddedPlayerStateListeners.add(iPlayerStateListener);
            }
        }
    }

    public void removeIPlayerStateListener(IPlayerStateListener iPlayerStateListener) {
        // Does nothing while the binder is null; a listener still in the queue stays there.
        if (mPlayerBinder != null) {
            try {
                mPlayerBinder.removePlayerStateListener(iPlayerStateListener);
            } catch (RemoteException e) {
                e.printStackTrace();
            }
        }
    }

    private void notifyGetContent(boolean flag) {
        if (mGetContentGeneralCallbacks == null) {
            return;
        }
        //有可能在回调的过程中，回调的返回值，取消了监听，所以需要复制一份
        ArrayList<GeneralCallback> getContentGeneralCallbacks = (ArrayList<GeneralCallback>) mGetContentGeneralCallbacks.clone();
        int size = getContentGeneralCallbacks.size();
        for (int index = 0; index < size; index++) {
            GeneralCallback generalCallback = getContentGeneralCallbacks.get(index);
            if (generalCallback != null) {
                generalCallback.onResult(flag);
            }

        }
    }

    /**
     * Created on the first report and reused for later reports.
     */
    private StatisticReportManager mLivingPlayReportMgr;

    private void reportLivingPlay() {
        if (mLivingPlayReportMgr == null) {
            mLivingPlayReportMgr = new StatisticReportManager();
        }
        PlayItem playItem = BroadcastRadioListManager.getInstance().getCurPlayItem();
        // A report is sent only when the list manager has a current item.
        if (playItem != null) {
            mLivingPlayReportMgr.sendReport(playItem, KlSdkVehicle.getInstance().getContext());
        }
    }

    private void stopReportLivingPlay() {
        if (mLivingPlayReportMgr != null) {
            mLivingPlayReportMgr.stopSendReport();
        }
    }


}
