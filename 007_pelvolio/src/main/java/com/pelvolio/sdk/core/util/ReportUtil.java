/*
 * Turns player events into report objects and hands them to ReportHelper: start and end of
 * listening, playback position, buffering start and end, and failed stream requests. The event
 * builders read the current radio item from PlayerRadioListManager and copy ids from the PlayItem.
 * The radio id comes from the current radio item when its type is "3" and from the album id
 * otherwise. Buffering and error events also attach the device DNS from DeviceUtil and the play
 * URL. A null PlayItem makes the builders return without reporting.
 */
package com.pelvolio.sdk.core.util;

import android.os.SystemClock;
import android.text.TextUtils;

import com.pelvolio.sdk.core.util.NetworkUtil;
import com.pelvolio.base.util.StringUtils;
import com.pelvolio.report.ReportHelper;
import com.pelvolio.report.event.BufferEndReportEvent;
import com.pelvolio.report.event.BufferStartReportEvent;
import com.pelvolio.report.event.RequetErrorReportEvent;
import com.pelvolio.report.model.PlayReportParameter;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayerRadioListManager;
import com.pelvolio.sdk.core.modle.PlayerRadioListItem;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

public class ReportUtil {

    /**
     * 古老FM播放开始数据上报
     *
     * @param playItem
     */
    public static void reportStartPlay(PlayItem playItem) {
        // A start report needs a play URL, so without one nothing is sent.
        if (playItem == null || StringUtils.isEmpty(playItem.getPlayUrl())) {
            return;
        }
        PlayerRadioListItem clickItemRadio = PlayerRadioListManager.getInstance().getCurRadioItem();
        PlayReportParameter playReportParameter = new PlayReportParameter();
        playReportParameter.setAlbumid(String.valueOf(playItem.getAlbumId()));
        playReportParameter.setAudioid(String.valueOf(playItem.getAudioId()));
        // getCurRadioItem may return null or an item with a null type, and both cases take the
        // album-id branch.
        if (clickItemRadio != null && clickItemRadio.getRadioType() != null
                && clickItemRadio.getRadioType().equals("3")) {
            playReportParameter.setRadioid(String.valueOf(clickItemRadio.getRadioId()));
        } else {
            playReportParameter.setRadioid(String.valueOf(playItem.getAlbumId()));
        }
        // Offline items are marked with type "0"; for all other items the type is left as
        // PlayReportParameter sets it.
        if (playItem.getIsOffline()) {
            playReportParameter.setType("0");
        }
        playReportParameter.setIsThirdParty(playItem.getIsThirdParty());
        playReportParameter.setTotalLength(playItem.getTotalDuration());
        ReportHelper.getInstance().addStartListenReport(playReportParameter);
    }

    /**
     * QQ音乐播放开始数据上报
     *
     * @param playReportParameter
     */
    public static void reportQQMusicStartPlay(PlayReportParameter playReportParameter) {
        // The parameter is forwarded as the caller built it, without the null and URL checks used
        // by reportStartPlay.
        ReportHelper.getInstance().addStartListenReport(playReportParameter);
    }

    /**
     * 设置当前播放进度
     *
     * @param playerPosition 播放进度
     * @param totalTime      总时长
     */
    public static void reportSetPlayPosition(long playerPosition, long totalTime) {

        ReportHelper.getInstance().setPlayPosition(playerPosition, totalTime);
    }

    /**
     * 古老FM播放结束数据上报
     *
     * @param state 结束状态
     */
    public static void reportEndPlay(String state) {
        // Passes false for isRealFinish.
        reportEndPlay(state, false);
    }

    public static void reportEndPlay(String state, boolean isRealFinish) {

        ReportHelper.getInstance().addEndListenReport(state, isRealFinish);
    }

    /**
     * 播放缓冲开始
     *
     * @param playItem 播放 item
     * @param isSeek   是否拖拽
     */
    public static void reportBufferingStart(PlayItem playItem, boolean isSeek) {
        if (playItem == null) {
            return;
        }
        PlayerRadioListItem clickItemRadio = PlayerRadioListManager.getInstance().getCurRadioItem();

        BufferStartReportEvent bufferStartReportEvent = new BufferStartReportEvent();
        bufferStartReportEvent.setAlbumid(String.valueOf(playItem.getAlbumId()));
        bufferStartReportEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        if (clickItemRadio != null && clickItemRadio.getRadioType() != null
                && clickItemRadio.getRadioType().equals("3")) {
            bufferStartReportEvent.setRadioid(String.valueOf(clickItemRadio.getRadioId()));
        } else {
            bufferStartReportEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        }
        // getDeviceDns runs a child process and waits for its output, so this call blocks the
        // calling thread for that time.
        bufferStartReportEvent.setRemarks1(DeviceUtil.getDeviceDns());
        // Type "1" marks buffering caused by a seek; for normal buffering the type is left unset.
        if (isSeek) {
            bufferStartReportEvent.setType("1");
        }
        bufferStartReportEvent.setRemarks2(playItem.getPlayUrl());
        ReportHelper.getInstance().addEvent(bufferStartReportEvent, false);

    }

    /**
     * 播放缓冲结束
     *
     * @param playItem        PlayItem
     * @param isSeek          是否拖拽
     * @param bufferStartTime 缓冲开始时间
     */
    public static void reportBufferingEnd(PlayItem playItem, boolean isSeek, long bufferStartTime) {
        if (playItem == null) {
            return;
        }
        PlayerRadioListItem clickItemRadio = PlayerRadioListManager.getInstance().getCurRadioItem();

        BufferEndReportEvent bufferEndReportEvent = new BufferEndReportEvent();

        bufferEndReportEvent.setAlbumid(String.valueOf(playItem.getAlbumId()));
        bufferEndReportEvent.setAudioid(String.valueOf(playItem.getAudioId()));

        if (clickItemRadio != null && clickItemRadio.getRadioType() != null
                && clickItemRadio.getRadioType().equals("3")) {
            bufferEndReportEvent.setRadioid(String.valueOf(clickItemRadio.getRadioId()));
        } else {
            bufferEndReportEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        }

        try {
            // bufferStartTime must come from SystemClock.elapsedRealtime. For example, a start
            // 2500 ms earlier gives 2.5, which is formatted with two decimals using the default
            // locale's decimal mark, as 2.50.
            double startTime =  (SystemClock.elapsedRealtime() - bufferStartTime) / 1000.0;
            bufferEndReportEvent.setPlaytime(String.format("%.2f",startTime));
        } catch (Exception e) {

        }
        bufferEndReportEvent.setRemarks1(DeviceUtil.getDeviceDns());
        if (isSeek) {
            bufferEndReportEvent.setType("1");
        }
        bufferEndReportEvent.setRemarks2(playItem.getPlayUrl());
        ReportHelper.getInstance().addEvent(bufferEndReportEvent, false);
    }

    /**
     * 域名请求失败
     *
     * @param playItem           PlayItem
     * @param what               错误种类
     * @param extra              错误码
     * @param pre_remote_address 远端地址，多个以逗号分隔时取第一个
     */
    public static void reportRequestError(PlayItem playItem, int what, int extra, String pre_remote_address) {
        if (playItem == null) {
            return;
        }
        PlayerRadioListItem clickItemRadio = PlayerRadioListManager.getInstance().getCurRadioItem();

        RequetErrorReportEvent requetErrorReportEvent = new RequetErrorReportEvent();
        requetErrorReportEvent.setAudioid(String.valueOf(playItem.getAudioId()));
        if (clickItemRadio != null && clickItemRadio.getRadioType() != null
                && clickItemRadio.getRadioType().equals("3")) {
            requetErrorReportEvent.setRadioid(String.valueOf(clickItemRadio.getRadioId()));
        } else {
            requetErrorReportEvent.setRadioid(String.valueOf(playItem.getAlbumId()));
        }
        requetErrorReportEvent.setUrl(playItem.getPlayUrl());
        requetErrorReportEvent.setRemarks2(DeviceUtil.getDeviceDns());
        String dns = null;
        // Only the first entry of a comma-separated address list is kept, so "a,b" gives "a". A
        // null or empty address leaves remarks1 null, and a list starting with a comma gives the
        // empty string.
        if (!TextUtils.isEmpty(pre_remote_address)) {
            if (pre_remote_address.contains(",")) {
                String[] ips = pre_remote_address.split(",");
                if (ips != null && ips.length > 0) {
                    dns = ips[0];
                }
            } else {
                dns = pre_remote_address;
            }
        }
        requetErrorReportEvent.setRemarks1(dns);
        // Error kinds -10000 and 0 are reported as "1" and every other kind as "2". The extra code
        // goes unchanged into the result field.
        if (what == -10000 || what == 0) {
            requetErrorReportEvent.setRemarks3("1");
        } else {
            requetErrorReportEvent.setRemarks3("2");
        }
        requetErrorReportEvent.setResult(String.valueOf(extra));
        // Speed is set to "1" only when no network is available, checked through the vehicle SDK's
        // context; otherwise it is left unset.
        if (!NetworkUtil.isNetworkAvailable(KlSdkVehicle.getInstance().getContext())) {
            requetErrorReportEvent.setSpeed("1");
        }
        ReportHelper.getInstance().addEvent(requetErrorReportEvent,
                false);
    }
}
