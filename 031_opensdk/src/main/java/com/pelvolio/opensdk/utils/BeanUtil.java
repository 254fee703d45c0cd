/*
 * Builds a new PlayItem from an AudioDetails response for the player, returning null for null
 * input. The AAC URL serves as both the online and the offline play URL. The host list is
 * flattened into one string, and each item starts at position 0 and is marked as not offline.
 */
package com.pelvolio.opensdk.utils;

import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.Host;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;

import java.util.List;

/**
 * 将AudioDetails转换为PlayItem
 */
public class BeanUtil {

    public static PlayItem translateToPlayItem(AudioDetails audioDetails) {
        if (audioDetails == null) {
            return null;
        }
        PlayItem playItem = new PlayItem();
        playItem.setAudioId(audioDetails.getAudioId());
        playItem.setTitle(audioDetails.getAudioName());
        // Total duration comes from getDuration, while duration comes from the original duration.
        playItem.setTotalDuration(audioDetails.getDuration());
        // The AAC URL and AAC file size are used, so the offline URL matches the online one.
        String aacUrl = audioDetails.getAacPlayUrl();
        playItem.setDuration(audioDetails.getOriginalDuration());
        playItem.setPlayUrl(aacUrl);
        playItem.setOfflinePlayUrl(aacUrl);
        playItem.setFileSize(audioDetails.getAacFileSize());
        playItem.setMp3PlayUrl(audioDetails.getMp3PlayUrl32());

        playItem.setAudioDes(audioDetails.getAudioDes());
        playItem.setAlbumId(audioDetails.getAlbumId());
        playItem.setAlbumPic(audioDetails.getAlbumPic());
        playItem.setAlbumName(audioDetails.getAlbumName());
        playItem.setAudioPic(audioDetails.getAudioPic());
        playItem.setOrderNum(audioDetails.getOrderNum());
        playItem.setMp3PlayUrl(audioDetails.getMp3PlayUrl32());
        playItem.setCategoryId(audioDetails.getCategoryId());

        //服务端返回对象List,这里转成String
        List<Host> list = audioDetails.getHost();
        // Host names are joined with "、" and the trailing separator is removed: hosts A and B give
        // "A、B、" and then "A、B". An empty list leaves hosts unset.
        if (!ListUtil.isEmpty(list)) {
            StringBuilder stringBuilder = new StringBuilder();
            for (Host host : list) {
                stringBuilder.append(host.getName()).append("、");
            }
            stringBuilder.deleteCharAt(stringBuilder.length() - 1);
            playItem.setHosts(stringBuilder.toString());
        }

        // The update time is stored as text via String.valueOf.
        playItem.setUpdateTime(String.valueOf(audioDetails.getUpdateTime()));
        playItem.setClockId(audioDetails.getClockId());
        // Every converted item starts at the beginning and is treated as an online item.
        playItem.setPosition(0);
        playItem.setIsOffline(false);
        return playItem;
    }
}
