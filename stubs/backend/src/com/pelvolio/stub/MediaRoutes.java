/*
 * Stand-in for the media server (tests and the example only, not shipped): the files at the play URLs
 * the catalogue gives (media.radio.example), each answered with its length so the engine stand-in can
 * tell when a song ends.
 */
package com.pelvolio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import okhttp3.mockwebserver.MockResponse;

/**
 * 媒体文件的替身：音频 (/audio/{audioId}.aac|.mp3)、QQ 音乐的歌 (/qq/{songMid}.m4a) 和节目回听
 * (/playback/{programId}/…、/back/{programId}.m3u8)；内容不可解码，只在 X-Content-Duration 里给出按目录算的时长(秒)。
 * 直播流和不认识的文件是 404。
 */
final class MediaRoutes implements Backend.Routes {

    static final String HOST = "media.radio.example";

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        if (!HOST.equals(r.host)) {
            return null;
        }
        String[] parts = r.path.split("/");
        String name = parts[parts.length - 1];
        String id = parts.length > 2 && "playback".equals(parts[1]) ? parts[2] : name.replaceFirst("\\.[^.]*$", "");
        long millis = 0;
        if (r.path.startsWith("/audio/")) {
            JsonObject audio = find(backend.catalogue().getAsJsonArray("audios"), "audioId", id);
            millis = audio == null ? 0 : audio.get("originalDuration").getAsLong();
        } else if (r.path.startsWith("/qq/")) {
            JsonObject song = find(backend.catalogue().getAsJsonObject("qqmusic").getAsJsonArray("songs"), "song_mid", id);
            millis = song == null ? 0 : song.get("song_play_time").getAsLong() * 1000;
        } else if (r.path.startsWith("/playback/") || r.path.startsWith("/back/")) {
            for (JsonElement broadcast : backend.catalogue().getAsJsonArray("broadcasts")) {
                JsonObject program = find(broadcast.getAsJsonObject().getAsJsonArray("programmes"), "programId", id);
                if (program != null) {
                    millis = minutes(program.get("endTime").getAsString()) - minutes(program.get("beginTime").getAsString());
                    millis *= 60000;
                }
            }
        }
        if (millis <= 0) {
            return new MockResponse().setResponseCode(404);
        }
        return new MockResponse().setHeader("X-Content-Duration", millis / 1000.0).setBody("");
    }

    private static JsonObject find(Iterable<JsonElement> all, String field, String value) {
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get(field).getAsString().equals(value)) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static long minutes(String hhmm) {
        String[] parts = hhmm.split(":");
        return Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1]);
    }
}
