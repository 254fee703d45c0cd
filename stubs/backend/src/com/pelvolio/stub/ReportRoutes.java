/*
 * Stand-in (tests and the example only, not shipped): the report SDK's endpoints of the backend -
 * the event collector (POST k, a JSON array of events) and the car information of the open platform
 * (GET /v2/app/carInfo, answered from the catalogue's "carInfo" per app id).
 */
package com.pelvolio.stub;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.List;

import okhttp3.mockwebserver.MockResponse;

/** The report collector and the car-info endpoint. */
public final class ReportRoutes implements Backend.Routes {

    static final String COLLECTOR_HOST = "collector.example";

    private static ReportRoutes sInstance;

    private final List<JsonObject> mEvents = new ArrayList<>();
    private boolean mCollectorDown;

    ReportRoutes() {
        sInstance = this;
    }

    /** The routes registered in the running stand-in. */
    public static ReportRoutes of(Backend backend) {
        return sInstance;
    }

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        if (COLLECTOR_HOST.equals(r.host) && "POST".equals(r.method) && "/k".equals(r.path)) {
            return collect(r);
        }
        if (Backend.OPEN_HOSTS.contains(r.host) && "GET".equals(r.method) && "/v2/app/carInfo".equals(r.path)) {
            return carInfo(backend, r);
        }
        return null;
    }

    /** Keeps each event of the posted array; a body that is no array of events is refused. */
    private synchronized MockResponse collect(Backend.Received r) {
        if (mCollectorDown) {
            return new MockResponse().setResponseCode(503).setBody("collector unavailable");
        }
        JsonArray events;
        try {
            events = new JsonParser().parse(r.body).getAsJsonArray();
        } catch (RuntimeException e) {
            return new MockResponse().setResponseCode(400).setBody("not a JSON array of events");
        }
        List<JsonObject> received = new ArrayList<>();
        for (JsonElement event : events) {
            if (!event.isJsonObject() || !event.getAsJsonObject().has("eventcode")) {
                return new MockResponse().setResponseCode(400).setBody("event without eventcode");
            }
            received.add(event.getAsJsonObject());
        }
        mEvents.addAll(received);
        return new MockResponse().setHeader("Content-Type", "application/json")
                .setBody(new JsonPrimitive("received " + received.size()).toString());
    }

    private MockResponse carInfo(Backend backend, Backend.Received r) {
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        JsonObject cars = backend.catalogue().getAsJsonObject("carInfo");
        JsonElement car = cars == null ? null : cars.get(r.query.get("appid"));
        if (car == null) {
            return Backend.openAnswer(Backend.CODE_PARAMS_ERROR, "没有该应用的车机信息", null);
        }
        return Backend.openAnswer(Backend.CODE_OK, "success", car);
    }

    /** Every event received so far, oldest first. */
    public synchronized List<JsonObject> events() {
        return new ArrayList<>(mEvents);
    }

    /** The received events with this event code. */
    public synchronized List<JsonObject> events(String eventCode) {
        List<JsonObject> found = new ArrayList<>();
        for (JsonObject event : mEvents) {
            if (eventCode.equals(event.get("eventcode").getAsString())) {
                found.add(event);
            }
        }
        return found;
    }

    /** While down the collector answers 503 and keeps nothing. */
    public synchronized void setCollectorDown(boolean down) {
        mCollectorDown = down;
    }
}
