// Stand-in for ijkplayer's player interface (tv.danmaku.ijk.media.player.IMediaPlayer, bilibili, not on
// Maven Central): only the listener types that the SDK registers, with the engine handed back as IMediaPlayer.
package tv.danmaku.ijk.media.player;

/**
 * 播放引擎的接口替身：只有SDK注册的监听
 */
public interface IMediaPlayer {

    interface OnPreparedListener {
        void onPrepared(IMediaPlayer mp);
    }

    interface OnCompletionListener {
        void onCompletion(IMediaPlayer mp);
    }

    interface OnErrorListener {
        boolean onError(IMediaPlayer mp, int what, int extra);
    }
}
