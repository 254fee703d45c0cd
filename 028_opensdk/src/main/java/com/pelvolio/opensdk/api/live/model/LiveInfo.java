/*
 * Response model for the live detail request and the bridge from it to playback. LiveInfo holds a
 * string code, a message and a LiveInfoDetail, and toPlayItem turns that detail into a PlayItem of
 * type LIVING for the media player. Here the code is a String, unlike ChatRoomTokenInfo's int
 * code.
 */
package com.pelvolio.opensdk.api.live.model;

import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayItemType;

public class LiveInfo {
    /**
     * Compare this with getCode() using equals, because code is a String.
     */
    public static final String OK_CODE = "10000";

    /**
     * Values the status field can take. Statuses 3, 4 and 5 have no constant here, so a status
     * with one of those values matches none of these.
     */
    public static final int STATUS_FINISHED = 0;//直播结束
    public static final int STATUS_LIVING = 1;//直播中
    public static final int STATUS_COMING = 2;//直播预告
    public static final int STATUS_NOT_START = 6;//尚未开始
    public static final int STATUS_DELAYED = 7;//推迟直播（直播暂停）

    private String code;

    private String message;

    private LiveInfoDetail result;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public LiveInfoDetail getResult() {
        return result;
    }

    public void setResult(LiveInfoDetail result) {
        this.result = result;
    }

    /**
     * Details of one live program. Only roomId and duration have setters; the other fields are
     * read-only once parsed.
     */
    public static class LiveInfoDetail {
        private long liveId;

        private long programId;
        private String liveName;
        private String liveDesc;

        private String programName;
        private String programDesc;
        /**
         * 开始时间
         */
        private String begintime;
        /**
         * 结束时间
         */
        private String endtime;
        /**
         * 直播状态，0：直播结束 1：直播中 2：直播预告 6：尚未开始 7：推迟直播（直播暂停）
         */
        private int status;
        /**
         * 直播时段
         */
        private int period;
        /**
         * 主播
         */
        private String comperes;
        /**
         * 直播地址
         */
        private String liveUrl;

        private String programPic;
        private String livePic;
        /**
         * 时长
         */
        private String timeLength;
        /**
         * 节目预告时间点
         */
        private String showStartTime;
        /**
         * 开始时间戳
         */
        private long startTime;
        /**
         * 结束时间戳
         */
        private long finshTime;
        /**
         * 服务器时间戳
         */
        private long serveTime;
        /**
         * 节目时长，直播时长
         */
        private int duration;
        /**
         * 防盗链token
         */
        private String accessKey;
        private String roomId;

        public String getRoomId() {
            return roomId;
        }

        public void setRoomId(String roomId) {
            this.roomId = roomId;
        }

        public String getShowStartTime() {
            return showStartTime;
        }

        public long getLiveId() {
            return liveId;
        }

        public long getProgramId() {
            return programId;
        }

        public String getProgramName() {
            return programName;
        }

        public String getBegintime() {
            return begintime;
        }

        public String getEndtime() {
            return endtime;
        }

        public int getStatus() {
            return status;
        }

        public int getPeriod() {
            return period;
        }

        public String getComperes() {
            return comperes;
        }

        public String getLiveUrl() {
            return liveUrl;
        }

        public String getTimeLength() {
            return timeLength;
        }

        public long getStartTime() {
            return startTime;
        }

        public long getFinshTime() {
            return finshTime;
        }

        public long getServeTime() {
            return serveTime;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public String getAccessKey() {
            return accessKey;
        }

        public String getProgramPic() {
            return programPic;
        }

        /**
         * Builds a new PlayItem on each call. The title comes from liveName, not programName, and
         * the picture comes from livePic, not programPic.
         */
        public PlayItem toPlayItem() {
            PlayItem playItem = new PlayItem();
            playItem.setTitle(liveName);
            playItem.setPlayUrl(liveUrl);
            // Total duration is the difference between the two timestamps, in their own unit, cast
            // to int. For example, startTime 1000 and finshTime 3601000 give 3600000, and two
            // unset timestamps give 0. A difference larger than Integer.MAX_VALUE wraps around in
            // the cast.
            playItem.setTotalDuration((int) (finshTime - startTime));
            playItem.setBeginTime(begintime);
            playItem.setEndTime(endtime);
            playItem.setType(PlayItemType.LIVING);
            playItem.setAudioPic(livePic);
            playItem.setStartTime(startTime);
            playItem.setFinishTime(finshTime);
            // programId fills both the live id here and the album id below, so the player sees the
            // same id for both.
            playItem.setLiveId(programId);
            // status is copied as-is while the type stays LIVING, so even a finished or delayed
            // program yields a LIVING item whose status field tells them apart.
            playItem.setIsLivingUrl(true);
            playItem.setStatus(status);
            playItem.setAlbumId(programId);
            return playItem;
        }
    }
}
