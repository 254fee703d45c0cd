/*
 * Repeats a listen-record report for the current play item every ten seconds. A Handler message
 * reposts itself after each report until stopSendReport clears the item and the queue.
 */
package com.pelvolio.sdk.core.statistics;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;

public class StatisticReportManager {

    private static final int MSG_UPDATE = 1;

    private static final int UPDATE_TIME = 10 * 1000;

    private static final String PLAY_TIME_REPORT = "10";

    private PlayItem playItem;

    private Context context;

    private Handler handler = new Handler() {
        @Override
        public void dispatchMessage(Message msg) {
            super.dispatchMessage(msg);
            switch (msg.what) {
                case MSG_UPDATE:
                    // A null item means reporting was stopped; without this check sendReport would
                    // dereference a null playItem.
                    if (playItem != null) {
                        sendReport();
                    }
                    break;
            }
        }
    };

    public void sendReport(PlayItem item, Context context) {
        this.playItem = item;
        this.context = context;
        // Dropping the pending tick first keeps a single chain running when a new item replaces
        // the old one; otherwise each call would add another ten-second loop.
        handler.removeMessages(MSG_UPDATE);
        sendReport();
    }

    public void stopSendReport() {
        playItem = null;
        handler.removeCallbacksAndMessages(null);
    }

    private void sendReport() {
        CommonEvent event = new CommonEvent();
        event.setEventCode(StatisticsManager.CommonEventCode.LIVE_LISTEN_RECORD);
        event.setRadioid(String.valueOf(playItem.getAlbumId()));
        event.setAudioid(String.valueOf(playItem.getAudioId()));
        event.setPlaytime(PLAY_TIME_REPORT);
        event.setRemarks1("player");

        StatisticsManager.getInstance().reportEventToServer(event);

        Message message = handler.obtainMessage(MSG_UPDATE);
        handler.sendMessageDelayed(message, UPDATE_TIME);
    }
}
