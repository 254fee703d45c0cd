package com.pelvolio.opensdk.api.broadcast;

/**
 * 广播地区 (/v2/broadcast/arealist, /v2/broadcast/getarea)
 */
public class BroadcastArea {
}
