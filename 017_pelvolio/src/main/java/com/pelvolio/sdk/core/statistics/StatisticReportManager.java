/*
 * Sends a repeating listening-record heartbeat for the current PlayItem. sendReport(item, context)
 * reports at once and schedules the next report on the handler every ten seconds. This continues
 * until stopSendReport clears the item and all queued messages. Each report goes through
 * StatisticsManager.reportEventToServer.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

/**
 * @hide
 */

public class StatisticReportManager {

    private static final int MSG_UPDATE = 1;
    private static final int UPDATE_TIME = 10 * 1000;//上报间隔
    /**
     * Play time claimed per report, matching the ten-second interval of UPDATE_TIME.
     */
    private static final String PLAY_TIME_REPORT = "10";//每次上报的播放时间间隔

    private Handler handler = new Handler(){//数据更新
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    if (playItem != null){
                        sendReport();
                    }
                    break;
                default:
                    break;
            }
        }
    };

    private Context context;
    private PlayItem playItem;

    public void sendReport(PlayItem item, Context context) {
        playItem = item;
        this.context = context;
        // Drops any pending tick before reporting, so a repeated call restarts the cycle instead
        // of running two in parallel.
        handler.removeMessages(MSG_UPDATE);
        sendReport();
    }

    public void stopSendReport() {
        playItem = null;
        handler.removeCallbacksAndMessages(null);
    }

    /**
     * 上报播放时间
     */
    private void sendReport() {
        CommonEvent event = new CommonEvent();
        // Same code as StatisticsManager.CommonEventCode.LIVE_LISTEN_RECORD.
        event.setEventCode("101015");// 收听记录
        event.setRadioid(String.valueOf(playItem.getAlbumId()));
        event.setAudioid(String.valueOf(playItem.getAudioId()));
        event.setPlaytime(PLAY_TIME_REPORT);
        event.setRemarks1("player");

        StatisticsManager.getInstance().reportEventToServer(event);

        Message message = handler.obtainMessage(MSG_UPDATE);
        handler.sendMessageDelayed(message, UPDATE_TIME);
    }


}
