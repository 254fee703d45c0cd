/*
 * Holds a single int switch, volume_balance, which reads 0 when never set.
 */
package com.pelvolio.sdk.core.modle;

/**
 * 远程配置开关
 */
public class ConfigSwitchsData {

    private int volume_balance;

    public int getVolume_balance() {
        return volume_balance;
    }

    public void setVolume_balance(int volume_balance) {
        this.volume_balance = volume_balance;
    }
}
