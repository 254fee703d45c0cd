/*
 * Callbacks for a live player's events, each carrying a request id: preparing, playing, paused,
 * progress, failure, reset, end, seek completion and buffering.
 */
package com.pelvolio.sdk.core.mediaplayer;

public interface ILiveMediaPlayerStateListener {

    void onPlayerPreparing(String reqId);

    void onPlayerPlaying(String reqId);

    void onPlayerPaused(String reqId);

    void onProgress(String reqId, int playPos, int duration);

    void onPlayerFailed(String reqId, int what, int extra);

    void onPlayerReset(String reqId);

    void onPlayerEnd(String reqId);

    void onSeekComplete(String reqId);

    void onBufferingStart(String reqId);

    void onBufferingEnd(String reqId);

}
