/*
 * Adds a child id and a seek position to PlayerBuilder. Until they are set, the position is 0 and
 * the child id is null.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 带子条目(从哪一条开始)和起播位置的播放内容
 */
public class CustomPlayerBuilder extends PlayerBuilder {

    private String mChildId;
    private long mSeekPosition;

    public String getChildId() {
        return mChildId;
    }

    public void setChildId(String childId) {
        mChildId = childId;
    }

    public long getSeekPosition() {
        return mSeekPosition;
    }

    public void setSeekPosition(long seekPosition) {
        mSeekPosition = seekPosition;
    }
}
