package com.pelvolio.base.identity;

import android.content.Context;

/**
 * 设备唯一标识(udid)的来源：子类决定从哪里读取(Android id、本地存储)，
 * 以及拿到新的udid后是否保存。
 */
public abstract class UdidProvider {

    /**
     * 当前读到的udid
     */
    protected String udid;

    /**
     * 读取udid
     *
     * @param context 上下文
     * @return udid，读不到时为空
     */
    protected abstract String readUdid(Context context);

    /**
     * 保存udid。默认不保存，需要持久化的子类覆写。
     *
     * @param uuid 新的udid
     * @param way  udid的生成方式
     */
    public void saveUUID(String uuid, int way) {
    }
}
