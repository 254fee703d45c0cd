package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块成员：单曲详情
 */
public class AudioDetailColumnMember extends ColumnMember {

    /**
     * 单曲id
     */
    private long audioId;

    public long getAudioId() {
        return audioId;
    }

    public void setAudioId(long audioId) {
        this.audioId = audioId;
    }

    @Override
    public String toString() {
        return "AudioDetailColumnMember{" +
                "audioId=" + audioId +
                "} " + super.toString();
    }
}
