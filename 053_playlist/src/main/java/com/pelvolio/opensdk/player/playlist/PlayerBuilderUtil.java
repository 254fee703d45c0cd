/*
 * Turns SDK detail models and a PlayItem into player builders that identify what to play. Each
 * factory returns null for a null input. Otherwise it creates one builder and fills its id and,
 * when the input names an item inside a container, its child id, converting numeric ids to text
 * with String.valueOf. Overloads that take a container set only the id, while those that take an
 * item set the container id plus the item id. The methods keep no state and are independent, so
 * call order does not matter.
 */
package com.pelvolio.opensdk.player.playlist;

import com.pelvolio.opensdk.api.broadcast.BroadcastDetails;
import com.pelvolio.opensdk.api.broadcast.ProgramDetails;
import com.pelvolio.opensdk.api.live.model.LiveInfoDetail;
import com.pelvolio.opensdk.api.media.model.AlbumDetails;
import com.pelvolio.opensdk.api.media.model.AudioDetails;
import com.pelvolio.opensdk.api.media.model.RadioDetails;
import com.pelvolio.sdk.core.mediaplayer.PlayItem;
import com.pelvolio.opensdk.player.core.model.AlbumPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.BroadcastPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.CustomPlayerBuilder;
import com.pelvolio.opensdk.player.core.model.LivePlayerBuilder;
import com.pelvolio.opensdk.player.core.model.PlayerBuilder;
import com.pelvolio.opensdk.player.core.model.RadioPlayerBuilder;

public class PlayerBuilderUtil {
    public static AlbumPlayerBuilder toAlbumPlayerBuilder(AlbumDetails albumDetails) {
        if (albumDetails == null) {
            return null;
        }
        AlbumPlayerBuilder albumPlayerBuilder = new AlbumPlayerBuilder();
        albumPlayerBuilder.setId(String.valueOf(albumDetails.getId()));
        return albumPlayerBuilder;
    }

    /**
     * Targets one audio: the id is the album holding it and the child id is the audio, so album 7
     * with audio 70 gives id "7" and child id "70".
     */
    public static AlbumPlayerBuilder toAlbumPlayerBuilder(AudioDetails audioDetails) {
        if (audioDetails == null) {
            return null;
        }
        AlbumPlayerBuilder albumPlayerBuilder = new AlbumPlayerBuilder();
        albumPlayerBuilder.setId(String.valueOf(audioDetails.getAlbumId()));
        albumPlayerBuilder.setChildId(String.valueOf(audioDetails.getAudioId()));
        return albumPlayerBuilder;
    }

    public static RadioPlayerBuilder toRadioPlayerBuilder(RadioDetails radioDetails) {
        if (radioDetails == null) {
            return null;
        }
        RadioPlayerBuilder radioPlayerBuilder = new RadioPlayerBuilder();
        radioPlayerBuilder.setId(String.valueOf(radioDetails.getId()));
        return radioPlayerBuilder;
    }

    /**
     * Unlike the other factories, this one also rejects a category id of zero or less, so cateId 0
     * or -1 yields null even when the audio is present; the category id becomes the radio id.
     */
    public static RadioPlayerBuilder toRadioPlayerBuilder(long cateId, AudioDetails audioDetails) {
        if (audioDetails == null || cateId <= 0) {
            return null;
        }
        RadioPlayerBuilder radioPlayerBuilder = new RadioPlayerBuilder();
        radioPlayerBuilder.setId(String.valueOf(cateId));
        radioPlayerBuilder.setChildId(String.valueOf(audioDetails.getAudioId()));
        return radioPlayerBuilder;
    }

    public static BroadcastPlayerBuilder toBroadcastPlayBuilder(BroadcastDetails broadcastDetails) {
        if (broadcastDetails == null) {
            return null;
        }
        BroadcastPlayerBuilder broadcastPlayerBuilder = new BroadcastPlayerBuilder();
        broadcastPlayerBuilder.setId(String.valueOf(broadcastDetails.getBroadcastId()));
        return broadcastPlayerBuilder;
    }

    /**
     * The program's broadcast becomes the id and the program itself the child id.
     */
    public static BroadcastPlayerBuilder toBroadcastPlayBuilder(ProgramDetails programDetails) {
        if (programDetails == null) {
            return null;
        }
        BroadcastPlayerBuilder broadcastPlayerBuilder = new BroadcastPlayerBuilder();
        broadcastPlayerBuilder.setId(String.valueOf(programDetails.getBroadcastId()));
        broadcastPlayerBuilder.setChildId(String.valueOf(programDetails.getProgramId()));
        return broadcastPlayerBuilder;
    }

    public static LivePlayerBuilder toLivePlayBuilder(LiveInfoDetail liveInfoDetail) {
        if (liveInfoDetail == null) {
            return null;
        }
        LivePlayerBuilder livePlayerBuilder = new LivePlayerBuilder();
        // Id and child id both take the program id, so a live item carries the same value twice.
        livePlayerBuilder.setId(String.valueOf(liveInfoDetail.getProgramId()));
        livePlayerBuilder.setChildId(String.valueOf(liveInfoDetail.getProgramId()));
        return livePlayerBuilder;
    }

    /**
     * Chooses the builder subtype from the item's data source code and copies the ids and the
     * position into it; codes 0 and 1 share the album builder, and any unlisted code falls back to
     * the plain custom builder.
     */
    public static PlayerBuilder toPlayBuilder(PlayItem playItem) {
        if (playItem == null) {
            return null;
        }

        CustomPlayerBuilder playerBuilder;
        switch (playItem.getDataSrc()) {
            case 0:
            case 1:
                playerBuilder = new AlbumPlayerBuilder();
                break;
            case 3:
                // radio: id is the category, no seek position
                playerBuilder = new RadioPlayerBuilder();
                playerBuilder.setId(String.valueOf(playItem.getCategoryId()));
                playerBuilder.setChildId(String.valueOf(playItem.getAudioId()));
                // Returning here keeps the shared steps below from replacing the category id with
                // the album id and from setting a seek position.
                return playerBuilder;
            case 11:
                playerBuilder = new BroadcastPlayerBuilder();
                break;
            case 12:
                playerBuilder = new LivePlayerBuilder();
                break;
            default:
                playerBuilder = new CustomPlayerBuilder();
                break;
        }
        // For every code except 3, the id is the album id, even for the broadcast and live
        // builders, and the item's position becomes the seek position.
        playerBuilder.setId(String.valueOf(playItem.getAlbumId()));
        playerBuilder.setChildId(String.valueOf(playItem.getAudioId()));
        playerBuilder.setSeekPosition(playItem.getPosition());
        return playerBuilder;
    }
}
