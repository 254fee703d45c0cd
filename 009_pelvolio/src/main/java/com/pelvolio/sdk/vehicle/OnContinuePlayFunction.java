/*
 * Declares one boolean query that an implementer answers on request.
 */
package com.pelvolio.sdk.vehicle;

/**
 * 播放器后台音频焦点失焦结束后，是否需要继续播放音乐。
 * 仅在需要继续播放的情况下回调{@link #canContinuePlay()}
 */
public interface OnContinuePlayFunction {
    boolean canContinuePlay();
}
