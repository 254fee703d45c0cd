/*
 * Reports listening time for the current play item every ten seconds. The public sendReport stores
 * the item and sends one report, and each report schedules a MSG_UPDATE message after UPDATE_TIME.
 * The handler then sends the next report while playItem is non-null, and stopSendReport ends the
 * cycle by clearing playItem and dropping pending messages.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

/**
 * 处理听收听时长统计
 */
public class StatisticReportManager {
    private static final int MSG_UPDATE = 1;
    //10秒上报一次
    private static final int UPDATE_TIME = 10000;
    /**
     * Sent as the play time of every report; it equals UPDATE_TIME expressed in seconds.
     */
    private static final String PLAY_TIME_REPORT = "10";
    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    // Once playItem has been cleared, no further report is sent and nothing is
                    // rescheduled.
                    if (playItem != null) {
                        sendReport(playItem);
                    }
                    break;
                default:
            }
        }
    };
    private Context context;
    private PlayItem playItem;

    public void sendReport(PlayItem item, Context context) {
        this.playItem = item;
        this.context = context;
        sendReport(item);
    }

    public void stopSendReport() {
        playItem = null;
        // A null token removes every pending message and callback on this handler.
        handler.removeCallbacksAndMessages(null);
    }

    private void sendReport(PlayItem item) {
        CommonEvent event = new CommonEvent();
        event.setEventCode("101015");
        if (item == null) {
            return;
        }
        event.setRadioid(String.valueOf(item.getAlbumId()));
        event.setAudioid(String.valueOf(item.getAudioId()));
        event.setPlaytime(PLAY_TIME_REPORT);
        event.setRemarks1("player");
        StatisticsManager.getInstance().reportEventToServer(event);

        Message msg = handler.obtainMessage(MSG_UPDATE);
        handler.sendMessageDelayed(msg, UPDATE_TIME);
    }


}
