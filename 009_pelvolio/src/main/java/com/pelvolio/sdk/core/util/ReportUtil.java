/*
 * Turns player events into reporting records and hands them to the ReportManager singleton:
 * playback start, position, end flags, buffering start and end, and request errors. The start,
 * buffering and error reports each look up the current radio item from PlayerRadioListManager and
 * send its radio id when its type is "3", otherwise the play item's album id. Buffering end
 * expects a start time taken from SystemClock.elapsedRealtime, since it subtracts from that clock.
 * Methods that take a play item return without reporting when it is null.
 */
package com.pelvolio.sdk.core.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.base.util.NetworkUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportManager;
import com.pelvolio.report.model.ReportParams;
import com.pelvolio.report.event.BufferEndReportEvent;
import com.pelvolio.report.event.BufferStartReportEvent;
import com.pelvolio.report.event.RequetErrorReportEvent;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerRadioListManager;
import com.pelvolio.sdk.core.model.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

/**
 * 音频播放时报数相关工具类
 */

public class ReportUtil {

    /**
     * 记录开始播放时间
     *
     * @param playItem 要播放的对象
     */
    public static void reportStartPlay(PlayItem playItem) {
        // Nothing is recorded when there is no item or StringUtils finds its play URL empty.
        if (playItem == null || StringUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }

        PlayerRadioListItem playerRadioListItem = PlayerRadioListManager.getInstance()
                .getCurRadioItem();
        ReportParams reportParams = new ReportParams();
        // ReportParams fields are reused here: the channel id carries the album id and the app id
        // carries the audio id.
        reportParams.setChannelId(String.valueOf(playItem.getAlbumId()));

        reportParams.setAppId(String.valueOf(playItem.getAudioId()));
        //用于标识是否是电台
        if (playerRadioListItem != null && playerRadioListItem.getRadioType() != null && playerRadioListItem.getRadioType().equals("3")) {
            //这里版本号，传递电台的id
            reportParams.setAppVersion(String.valueOf(playerRadioListItem.getRadioId()));
        } else {
            //这里版本号，传递专辑id
            reportParams.setAppVersion(String.valueOf(playItem.getAlbumId()));
        }

        // Report type is set to "0" only for offline items; online items keep whatever
        // ReportParams holds by default.
        if (playItem.getIsOffline()) {
            reportParams.setReportType("0");
        }

        reportParams.setStatus(playItem.getIsThirdParty());
        reportParams.setEndTime(playItem.getTotalDuration());
        ReportManager.getInstance().addReportParams(reportParams);
    }

    /**
     * 记录QQ音乐播放时间
     *
     * @param reportParams reportParams
     */
    public static void reportQQMusicStartPlay(ReportParams reportParams) {
        // Forwards caller-built params unchanged, with no null check of its own.
        ReportManager.getInstance().addReportParams(reportParams);
    }

    /**
     * 记录停止播放时间以及时长
     *
     * @param playPosition 当前播放的位置
     * @param total        总时长
     */
    public static void reportSetPlayPosition(long playPosition, long total) {
        // Passes position and total straight to ReportManager.recordDuration, in whatever units
        // the caller uses.
        ReportManager.getInstance().recordDuration(playPosition, total);
    }

    /**
     * 记录播放结束
     *
     * @param reason 结束原因
     */
    public static void reportEndPlay(String reason) {
        // Defaults isNeedReport to false.
        reportEndPlay(reason, false);
    }

    /**
     * 记录播放结束
     *
     * @param reason       结束原因
     * @param isNeedReport 是否需要上报
     */
    public static void reportEndPlay(String reason, boolean isNeedReport) {
        // Only forwards the reason and flag to ReportManager.setFlag; no record is built here.
        ReportManager.getInstance().setFlag(reason, isNeedReport);
    }

    /**
     * 记录开始缓冲
     *
     * @param playItem 要播放的对象
     * @param isSeek   是否是seek触发的
     */
    public static void reportBufferingStart(PlayItem playItem, boolean isSeek) {
        // Needs only a non-null item; unlike reportStartPlay it still reports when the play URL is
        // empty.
        if (playItem == null) {
            return;
        }

        PlayerRadioListItem playerRadioListItem = PlayerRadioListManager.getInstance()
                .getCurRadioItem();
        BufferStartReportEvent bufferingStart = new BufferStartReportEvent();
        bufferingStart.setAlbumid(String.valueOf(playItem.getAlbumId()));
        bufferingStart.setAudioid(String.valueOf(playItem.getAudioId()));
        //用于标识是否是电台
        if (playerRadioListItem != null && playerRadioListItem.getRadioType() != null && playerRadioListItem.getRadioType().equals("3")) {
            //传递电台的id
            bufferingStart.setRadioid(String.valueOf(playerRadioListItem.getRadioId()));
        } else {
            //传递专辑id
            bufferingStart.setRadioid(String.valueOf(playItem.getAlbumId()));
        }
        bufferingStart.setRemarks1(DeviceUtil.getDeviceDns());
        //触发为seek的缓冲上报，需要传递1
        if (isSeek) {
            bufferingStart.setType("1");
        }
        //传递播放地址
        bufferingStart.setRemarks2(playItem.getPlayUrl());
        ReportManager.getInstance().reportEventWithMode(bufferingStart, false);
    }

    /**
     * 记录缓冲结束
     *
     * @param playItem        要播放的对象
     * @param isSeek          是否是seek触发的
     * @param bufferStartTime 缓冲开始的时间
     */
    public static void reportBufferingEnd(PlayItem playItem, boolean isSeek, long bufferStartTime) {
        if (playItem == null) {
            return;
        }
        PlayerRadioListItem playerRadioListItem = PlayerRadioListManager.getInstance()
                .getCurRadioItem();
        BufferEndReportEvent bufferEnd = new BufferEndReportEvent();
        bufferEnd.setAlbumid(String.valueOf(playItem.getAlbumId()));
        bufferEnd.setAudioid(String.valueOf(playItem.getAudioId()));
        //用于标识是否是电台
        if (playerRadioListItem != null && playerRadioListItem.getRadioType() != null && playerRadioListItem.getRadioType().equals("3")) {
            //传递电台的id
            bufferEnd.setRadioid(String.valueOf(playerRadioListItem.getRadioId()));
        } else {
            //传递专辑id
            bufferEnd.setRadioid(String.valueOf(playItem.getAlbumId()));
        }
        // If anything here throws, playtime stays unset and the event is still sent.
        try {
            // Elapsed seconds since buffering began, e.g. elapsedRealtime 12500 ms with
            // bufferStartTime 10000 gives 2500 / 1000 = 2.5, formatted as "2.50"; the format uses
            // the default locale, so the decimal separator can differ by device.
            double playtime = (double) (SystemClock.elapsedRealtime() - bufferStartTime) / 1000;
            String playtimestr = String.format("%.2f", playtime);
            bufferEnd.setPlaytime(playtimestr);
        } catch (Exception e) {

        }
        // Unlike reportRequestError, the device DNS goes into remarks1 here.
        bufferEnd.setRemarks1(DeviceUtil.getDeviceDns());
        //触发为seek的缓冲上报，需要传递1
        if (isSeek) {
            bufferEnd.setType("1");
        }
        //传递播放地址
        bufferEnd.setRemarks2(playItem.getPlayUrl());
        ReportManager.getInstance().reportEventWithMode(bufferEnd, false);
    }


    /**
     * 网络请求错误上报
     */
    public static void reportRequestError(PlayItem playItem, int what, int arg, String dnsStr) {
        if (playItem == null) {
            return;
        }
        PlayerRadioListItem playerRadioListItem = PlayerRadioListManager.getInstance()
                .getCurRadioItem();
        RequetErrorReportEvent event = new RequetErrorReportEvent();
        event.setAudioid(String.valueOf(playItem.getAudioId()));
        //用于标识是否是电台
        if (playerRadioListItem != null && playerRadioListItem.getRadioType() != null && playerRadioListItem.getRadioType().equals("3")) {
            //传递电台的id
            event.setRadioid(String.valueOf(playerRadioListItem.getRadioId()));
        } else {
            //传递专辑id
            event.setRadioid(String.valueOf(playItem.getAlbumId()));
        }
        event.setUrl(playItem.getPlayUrl());
        // Here the device DNS goes into remarks2, leaving remarks1 for the first DNS passed in.
        event.setRemarks2(DeviceUtil.getDeviceDns());
        //只取传入的第一个DNS
        String firstDNS = null;
        // Null or empty dnsStr leaves remarks1 null; "a,b" gives "a"; a lone "," splits to an
        // empty array, so the length check keeps firstDNS null.
        if (!TextUtils.isEmpty(dnsStr)) {
            if (dnsStr.contains(",")) {
                String[] strDNS = dnsStr.split(",");
                if (strDNS != null && strDNS.length > 0) {
                    firstDNS = strDNS[0];
                }
            } else {
                firstDNS = dnsStr;
            }
        }
        event.setRemarks1(firstDNS);
        // A what value of -10000 or 0 is reported as remarks3 "1", every other value as "2"; arg
        // is sent unchanged as the result.
        if (what == -10000 || what == 0) {
            event.setRemarks3("1");
        } else {
            event.setRemarks3("2");
        }
        event.setResult(String.valueOf(arg));
        //是否是网络原因触发
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            // Set only when the network check on the KlSdkVehicle context finds no available
            // network; otherwise speed stays unset.
            event.setSpeed("1");
        }
        ReportManager.getInstance().reportEventWithMode(event, false);
    }

}
