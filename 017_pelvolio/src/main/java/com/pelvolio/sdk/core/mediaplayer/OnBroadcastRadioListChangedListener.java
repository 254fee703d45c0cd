package com.pelvolio.sdk.core.mediaplayer;

/**
 * 广播电台倒计时、 节目信息更新回调
 */
public interface OnBroadcastRadioListChangedListener {

    /**
     * 节目信息更新
     *
     * @param program 当前节目位置
     */
    void onProgramUpdated(int program);

    /**
     * 倒计时更新
     *
     * @param countDown 倒计时 00：00：00
     */
    void onLivingCountDown(String countDown);
}
