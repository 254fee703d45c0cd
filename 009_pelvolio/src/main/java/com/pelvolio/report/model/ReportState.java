/*
 * Mutable state record holding a sequence counter, an int status, a token, an enabled switch that
 * starts true and the last message.
 */
package com.pelvolio.report.model;

public class ReportState {

    /**
     * 关联ID
     */
    private long sequence;

    private int status;

    private String token;

    private boolean enabled = true;

    /**
     * 最近的消息
     */
    private String lastMessage;

    /**
     * Sets status and sequence to 0, the same values as their defaults.
     */
    public ReportState() {
        status = 0;
        sequence = 0;
    }

    /**
     * Pre-increments: from the initial 0 the first call returns 1, and after setSequence(5) the
     * next call returns 6.
     */
    public long nextSequence() {
        sequence += 1;
        return sequence;
    }

    public void setSequence(long sequence) {
        this.sequence = sequence;
    }


    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public String getLastMessage() {
        return lastMessage;
    }

    public void setLastMessage(String lastMessage) {
        this.lastMessage = lastMessage;
    }
}
