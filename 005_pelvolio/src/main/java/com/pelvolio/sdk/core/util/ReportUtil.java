/*
 * Builds playback report records and hands them to ReportManager: listen records on play start,
 * duration and end-flag records, timed events for buffering start and end, and request errors.
 * Each item-based method returns early on a null PlayItem. It then takes album and audio ids from
 * the item and chooses a radio id from the current radio list entry. Buffer-end timing depends on
 * the caller passing the elapsedRealtime value captured when buffering began.
 */
package com.pelvolio.sdk.core.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.base.utils.DeviceUtil;
import com.pelvolio.base.utils.NetworkUtil;
import com.pelvolio.base.utils.StringUtil;
import com.pelvolio.report.ReportManager;
import com.pelvolio.report.event.BufferEndReportEvent;
import com.pelvolio.report.event.BufferStartReportEvent;
import com.pelvolio.report.event.RequetErrorReportEvent;
import com.pelvolio.report.param.ListenParameter;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerRadioListManager;
import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

public class ReportUtil {

    /**
     * 上报开始播放
     * @param item the current play
     */
    public static void reportStartPlay(PlayItem item) {
        // No listen record is made without an item, or when the item's play URL is empty.
        if (item == null || StringUtil.isEmpty(item.getPlayUrl())) {
            return;
        }

        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        ListenParameter listenParameter = new ListenParameter();
        listenParameter.setAlbumid(String.valueOf(item.getAlbumId()));
        listenParameter.setAudioid(String.valueOf(item.getAudioId()));
        // Radio id source: when the current radio entry has type "3", its own radio id is
        // reported. For any other type, or with no current entry, the item's album id is reused;
        // for example, album 42 gives radio id "42".
        if (curRadioItem != null && curRadioItem.getRadioType() != null &&
                curRadioItem.getRadioType().equals("3")) {
            listenParameter.setRadioid(String.valueOf(curRadioItem.getRadioId()));
        } else {
            listenParameter.setRadioid(String.valueOf(item.getAlbumId()));
        }
        // Type is set to "0" only for offline items; otherwise it keeps whatever default
        // ListenParameter has.
        if (item.getIsOffline()) {
            listenParameter.setType("0");
        }
        listenParameter.setPlayerType(item.getIsThirdParty());
        listenParameter.setLength(item.getTotalDuration());
        ReportManager.getInstance().recordListen(listenParameter);
    }

    /**
     * 上报QQ音乐开始(含离线）播放.
     */
    public static void reportQQMusicStartPlay(ListenParameter playReportParameter) {
        ReportManager.getInstance().recordListen(playReportParameter);
    }

    /**
     * 上报设置播放进度.
     *
     * @param playPosition 播放位置
     * @param total        播放总时长
     */
    public static void reportSetPlayPosition(long playPosition, long total) {
        ReportManager.getInstance().recordDuration(playPosition, total);
    }

    /**
     * 上报结束播放.
     * @param flag
     */
    public static void reportEndPlay(String flag) {
        // Shorthand that passes false for isNeedReport.
        reportEndPlay(flag, false);
    }

    /**
     * 上报结束播放.
     * @param flag
     * @param isNeedReport 是否需要上报
     */
    public static void reportEndPlay(String flag, boolean isNeedReport) {
        ReportManager.getInstance().recordFlag(flag, isNeedReport);
    }

    /**
     * 上报开始缓冲
     * @param item the current item
     * @param seek boolean flag to indicate if the buffer start is from seek
     */
    public static void reportBufferingStart(PlayItem item, boolean seek) {
        if (item == null) {
            return;
        }

        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        BufferStartReportEvent event = new BufferStartReportEvent();
        event.setAlbumid(String.valueOf(item.getAlbumId()));
        event.setAudioid(String.valueOf(item.getAudioId()));
        if (curRadioItem != null && curRadioItem.getRadioType() != null &&
                curRadioItem.getRadioType().equals("3")) {
            event.setRadioid(String.valueOf(curRadioItem.getRadioId()));
        } else {
            event.setRadioid(String.valueOf(item.getAlbumId()));
        }
        // Remarks1 carries the device DNS value and remarks2 the play URL for the buffering
        // events.
        event.setRemarks1(DeviceUtil.getDeviceDns());
        // Type "1" marks buffering caused by seeking; events without a seek leave type unset.
        if (seek) {
            // 拖动引起的缓冲
            event.setType("1");
        }
        event.setRemarks2(item.getPlayUrl());
        ReportManager.getInstance().addEventWithTiming(event, false);
    }

    /**
     * 上报缓冲结束(恢复播放)
     * @param item the current item
     * @param seek boolean flag to indicate if the buffer is from seek
     * @param buffertime 缓冲开始时间（SystemClock.elapsedRealtime）
     */
    public static void reportBufferingEnd(PlayItem item, boolean seek, long buffertime) {
        if (item == null) {
            return;
        }

        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        BufferEndReportEvent event = new BufferEndReportEvent();
        event.setAlbumid(String.valueOf(item.getAlbumId()));
        event.setAudioid(String.valueOf(item.getAudioId()));
        if (curRadioItem != null && curRadioItem.getRadioType() != null &&
                curRadioItem.getRadioType().equals("3")) {
            event.setRadioid(String.valueOf(curRadioItem.getRadioId()));
        } else {
            event.setRadioid(String.valueOf(item.getAlbumId()));
        }
        // 缓冲耗时
        try {
            // Computes the elapsed time in seconds since the given start. For example, a start of
            // 5000 ms and a current time of 6234 ms give 1.234, formatted as "1.23". If this step
            // throws, the event is still sent, just without a play time.
            double bufferendtime = (double) (SystemClock.elapsedRealtime() - buffertime) / (double)
                    1000;
            // String.format uses the default locale, so the decimal separator follows that locale.
            event.setPlaytime(String.format("%.2f", bufferendtime));
        } catch (Exception e) {
        }
        event.setRemarks1(DeviceUtil.getDeviceDns());
        if (seek) {
            event.setType("1");
        }
        event.setRemarks2(item.getPlayUrl());
        ReportManager.getInstance().addEventWithTiming(event, false);
    }

    /**
     * 上报请求错误
     * @param item the current item
     * @param arg1 error arg1
     * @param arg2 error arg2
     * @param ip the ip
     */
    public static void reportRequestError(PlayItem item, int arg1, int arg2, String ip) {
        if (item == null) {
            return;
        }

        PlayerRadioListItem curRadioItem = PlayerRadioListManager.getInstance().getCurRadioItem();
        RequetErrorReportEvent event = new RequetErrorReportEvent();
        event.setAudioid(String.valueOf(item.getAudioId()));
        if (curRadioItem != null && curRadioItem.getRadioType() != null &&
                curRadioItem.getRadioType().equals("3")) {
            event.setRadioid(String.valueOf(curRadioItem.getRadioId()));
        } else {
            event.setRadioid(String.valueOf(item.getAlbumId()));
        }
        event.setUrl(item.getPlayUrl());
        // Unlike the buffering events, the device DNS value goes into remarks2 here, and remarks1
        // carries the value taken from ip.
        event.setRemarks2(DeviceUtil.getDeviceDns());

        String dns = null;
        if (!TextUtils.isEmpty(ip)) {
            // For a comma-separated value only the first entry is kept, so "a,b" reports "a". An
            // empty or null ip leaves remarks1 null.
            if (ip.contains(",")) {
                String[] split = ip.split(",");
                if (split != null && split.length > 0) {
                    dns = split[0];
                }
            } else {
                dns = ip;
            }
        }

        event.setRemarks1(dns);

        // Remarks3 is "1" when arg1 is -10000 or 0, and "2" for every other value; arg2 is stored
        // in result as text.
        if (arg1 == -10000 || arg1 == 0) {
            event.setRemarks3("1");
        } else {
            event.setRemarks3("2");
        }
        event.setResult(String.valueOf(arg2));

        // Speed is set to "1" only when NetworkUtil reports no network on the SDK context, and
        // stays unset otherwise. This relies on KlSdkVehicle having been given a context.
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            event.setSpeed("1");
        }

        ReportManager.getInstance().addEventWithTiming(event, false);
    }
}
