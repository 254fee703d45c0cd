/*
 * Static converters that turn server models for on-demand audio, broadcast programs and live
 * programs into PlayItem objects for the play list controls. A helper also finds the live entry in
 * a converted broadcast list. Audio and program lists are converted entry by entry, and null
 * entries are skipped. Each converter stamps a data source code on its items.
 */
package com.pelvolio.opensdk.player.playlist;

import com.pelvolio.base.util.StringUtils;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.sdk.core.mediaplayer.PlayItemType;
import com.pelvolio.opensdk.player.util.PlayerPreconditions;
import com.pelvolio.opensdk.utils.DateUtil;
import com.pelvolio.opensdk.utils.ListUtil;

import java.util.ArrayList;
import java.util.List;

public class PlayListUtils {

    /**
     * Returns null for a null or empty input; otherwise it returns a new list, which is empty if
     * every entry is null.
     */
    public static ArrayList<PlayItem> audioDetail2PlayItem(List<AudioDetails> audioDetailsList, String id, int dataSrc) {

        if (ListUtil.isEmpty(audioDetailsList)) {
            return null;
        }

        ArrayList<PlayItem> playItemList = new ArrayList<>();

        for (int i = 0; i < audioDetailsList.size(); i++) {
            AudioDetails audioDetail = audioDetailsList.get(i);
            if (null == audioDetail) {
                continue;
            }
            PlayItem item = translateToPlayItem(audioDetail);
            if (null == item) {
                continue;
            }
            // A non-empty id replaces the category id copied from the audio entry; for id "25" and
            // dataSrc 3, the item ends with category id 25 and data source 3.
            if (!StringUtils.isEmpty(id)) {
                item.setCategoryId(Long.parseLong(id));
            }else{
                item.setDataSrc(0);
            }
            // Whichever branch ran, dataSrc is the value left on the item.
            item.setDataSrc(dataSrc);
            playItemList.add(item);
        }

        return playItemList;
    }

    private static PlayItem translateToPlayItem(AudioDetails audioDetails) {
        if (audioDetails == null) {
            return null;
        }

        PlayItem item = new PlayItem();
        item.setAudioId(audioDetails.getAudioId());
        item.setTitle(audioDetails.getAudioName());
        item.setTotalDuration(audioDetails.getDuration());
        // The default AAC url serves as both the online and the offline play url, while the MP3
        // url comes from the 32 variant.
        String url = audioDetails.getAacPlayUrl();
        item.setDuration(audioDetails.getOriginalDuration());
        item.setPlayUrl(url);
        item.setOfflinePlayUrl(url);
        item.setAacPlayUrl32(audioDetails.getAacPlayUrl32());
        item.setAacPlayUrl64(audioDetails.getAacPlayUrl64());
        item.setAacPlayUrl128(audioDetails.getAacPlayUrl128());
        item.setAudioDes(audioDetails.getAudioDes());
        item.setAlbumId(audioDetails.getAlbumId());
        item.setAlbumPic(audioDetails.getAlbumPic());
        item.setAlbumName(audioDetails.getAlbumName());
        item.setAudioPic(audioDetails.getAudioPic());
        item.setOrderNum(audioDetails.getOrderNum());
        item.setMp3PlayUrl(audioDetails.getMp3PlayUrl32());
        item.setCategoryId(audioDetails.getCategoryId());
        item.setUpdateTime(String.valueOf(audioDetails.getUpdateTime()));
        item.setClockId(audioDetails.getClockId());
        item.setIcon(audioDetails.getIcon());
        // Items start at position 0 and are marked as not offline.
        item.setPosition(0);
        item.setIsOffline(false);

        return item;
    }


    /**
     * Null or empty input gives null; null programs are skipped, and every other program yields an
     * item.
     */
    public static ArrayList<PlayItem> programDetails2PlayItem(List<ProgramDetails> programDetailsList) {

        if (ListUtil.isEmpty(programDetailsList)) {
            return null;
        }

        ArrayList<PlayItem> playItemList = new ArrayList<>();

        for (int i = 0; i < programDetailsList.size(); i++) {
            ProgramDetails programDetail = programDetailsList.get(i);
            if (null == programDetail) {
                continue;
            }
            PlayItem item = translateToPlayItem(programDetail);

            playItemList.add(item);
        }

        return playItemList;
    }


    /**
     * Returns the index of the first non-null item with status 1, or 0 when none matches or the
     * list is null or empty; for statuses 2, 2, 1, 0 it returns 2.
     */
    public static int getLivingBroadcastPlayItem(ArrayList<PlayItem> result) {

        if (ListUtil.isEmpty(result)) {
            return 0;
        }

        int res = 0;

        int size = result.size();
        for (int i = 0; i < size; i++) {

            PlayItem playItem = result.get(i);

            // The break keeps the first match, so later items with status 1 are ignored.
            if (!PlayerPreconditions.checkNull(playItem) && playItem.getStatus() == 1) {
                res = i;
                break;
            }

        }

        return res;
    }

    private static PlayItem translateToPlayItem(ProgramDetails programDetails) {

        PlayItem item = new PlayItem();

        //status
        if (programDetails.getStatus() == 1) {
            // Status 1 is the program on air: it plays the live url, is typed as broadcast living
            // and records the server time.
            item.setStatus(1);
            item.setIsLivingUrl(true);
            item.setPlayUrl(programDetails.getPlayUrl());
            item.setType(PlayItemType.BROADCAST_LIVING);
            item.setCurSystemTime(DateUtil.getServerTime());
        } else {
            switch (programDetails.getStatus()) {
                // Status 0 is stored as 1 with the live url and server time, while the line after
                // the switch types it as playback.
                case 0:
                    item.setStatus(1);
                    item.setIsLivingUrl(true);
                    item.setPlayUrl(programDetails.getPlayUrl());
                    item.setCurSystemTime(DateUtil.getServerTime());
                    break;
                // Status 2 plays the back-live url instead.
                case 2:
                    item.setStatus(2);
                    item.setIsLivingUrl(false);
                    item.setPlayUrl(programDetails.getBackLiveUrl());
                    break;
                default:
                    // Any other status is copied as is, with no play url.
                    item.setStatus(programDetails.getStatus());
                    item.setIsLivingUrl(false);
                    item.setPlayUrl(null);
                    break;
            }
            item.setType(PlayItemType.BROADCAST_PLAYBACK);
        }

        // 11 is the broadcast data source, the same code that selects the broadcast control in
        // PlayListControl.
        item.setDataSrc(11);

        item.setAlbumId(programDetails.getBroadcastId());

        item.setAudioId(programDetails.getProgramId());
        item.setTitle(programDetails.getTitle());

        item.setAlbumPic(programDetails.getBroadcastImg());
        item.setAlbumName(programDetails.getBroadcastName());

        //开始时间和时长
        long startTime = programDetails.getStartTime();
        long endTime = programDetails.getFinishTime();
        // Duration is finish minus start in the server's unit, narrowed to int; a start of 1000
        // and a finish of 4600 give 3600.
        long duration = endTime - startTime;

        item.setStartTime(startTime);
        item.setFinishTime(endTime);
        item.setBeginTime(programDetails.getBeginTime());
        item.setEndTime(programDetails.getEndTime());


        item.setDuration((int) duration);
        item.setIsOffline(false);
        item.setIcon(programDetails.getIcon());

        return item;
    }

    /**
     * Expects a non-null detail, which LivePlayListControl checks before calling. The program id
     * fills both the live id and the album id, the total duration is finish minus start, and 12
     * marks the live data source.
     */
    public static PlayItem liveInfoToPlayItem(LiveInfoDetail liveInfoDetail) {

        PlayItem playItem = new PlayItem();
        playItem.setTitle(liveInfoDetail.getProgramName());//目前是节目名称 setTitle
        playItem.setPlayUrl(liveInfoDetail.getLiveUrl());
        playItem.setTotalDuration((int) (liveInfoDetail.getFinishTime() - liveInfoDetail.getStartTime()));
        playItem.setBeginTime(liveInfoDetail.getBeginTime());
        playItem.setEndTime(liveInfoDetail.getEndTime());
        playItem.setType(PlayItemType.LIVING);
        playItem.setAudioPic(liveInfoDetail.getLivePic());//封面
        playItem.setStartTime(liveInfoDetail.getStartTime());
        playItem.setFinishTime(liveInfoDetail.getFinishTime());
        playItem.setLiveId(liveInfoDetail.getProgramId());
        playItem.setIsLivingUrl(true);
        playItem.setStatus(liveInfoDetail.getStatus());

        playItem.setAlbumId(liveInfoDetail.getProgramId());
        playItem.setDataSrc(12);

        return playItem;
    }
}
