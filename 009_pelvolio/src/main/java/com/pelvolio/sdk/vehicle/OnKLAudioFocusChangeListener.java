package com.pelvolio.sdk.vehicle;

/**
 * 音频焦点改变监听 {@link android.media.AudioManager.OnAudioFocusChangeListener}
 */
public interface OnKLAudioFocusChangeListener {
    /**
     * 获取焦点
     * @return 是否不影响播放器正常播放
     */
    boolean onAudioFocusGain(int focusChange);

    /**
     * 失去焦点
     * @return 是否不影响播放器正常暂停
     */
    boolean onAudioFocusLoss(int focusChange);

    /**
     * 音量变小
     * @return 是否不影响播放器正常音量变小
     */
    boolean onAudioFocusDuck(int focusChange);
}
