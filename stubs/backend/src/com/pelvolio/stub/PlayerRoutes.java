/*
 * Stand-in for the radio backend (tests and the example only, not shipped): the one-key-listen stream
 * of the open platform (the user's followed radios played one after another), answered from the
 * radios the user or device subscribed (DiscoverRoutes) and the catalogue in stubs/backend/catalogue.json.
 */
package com.pelvolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/**
 * 一键收听: 关注的电台(这个用户或设备订阅了的电台)的音频依次连成一条不断的流; 每条带 clockId (流里第几条),
 * 下次拿上一批最后一条的 clockId 来, 接着给后面的 {@link #BATCH} 条; 不给 clockId 就从头开始。
 */
final class PlayerRoutes implements Backend.Routes {

    /** 每次给出的条数。 */
    static final int BATCH = 3;

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        if (!Backend.OPEN_HOSTS.contains(r.host) || !"POST /v2/kradio/user/followradio".equals(r.method + " " + r.path)) {
            return null;
        }
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        long last;
        try {
            String clockId = r.query.get("clockid");
            last = clockId == null || clockId.isEmpty() ? 0 : Long.parseLong(clockId);
        } catch (NumberFormatException e) {
            return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "clockid 不是数字", null);
        }
        JsonObject catalogue = backend.catalogue();
        List<JsonObject> stream = new ArrayList<>();
        for (JsonElement radio : catalogue.getAsJsonArray("radios")) {
            if (!DiscoverRoutes.subscriptions(r).contains(radio.getAsJsonObject().get("id").getAsLong())) {
                continue;
            }
            for (JsonElement audioId : radio.getAsJsonObject().getAsJsonArray("audioIds")) {
                JsonObject audio = find(catalogue.getAsJsonArray("audios"), "audioId", audioId.getAsLong()).deepCopy();
                audio.addProperty("categoryId", radio.getAsJsonObject().get("id").getAsLong());
                JsonObject album = find(catalogue.getAsJsonArray("albums"), "id", audio.get("albumId").getAsLong());
                if (album != null) {
                    audio.addProperty("albumName", album.get("name").getAsString());
                    audio.addProperty("albumPic", album.get("img").getAsString());
                }
                stream.add(audio);
            }
        }
        JsonArray list = new JsonArray();
        for (long position = last + 1; position <= last + BATCH && !stream.isEmpty(); position++) {
            JsonObject audio = stream.get((int) ((position - 1) % stream.size())).deepCopy();
            audio.addProperty("clockId", String.valueOf(position));
            list.add(audio);
        }
        return Backend.openAnswer(Backend.CODE_OK, "success", list);
    }

    private static JsonObject find(JsonArray all, String idField, long id) {
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get(idField).getAsLong() == id) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }
}
