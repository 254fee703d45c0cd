/*
 * Stand-in for the radio backend (tests and the example only, not shipped): the content endpoints of
 * the open platform (albums, audios, radios, broadcasts and their programmes, live programmes and
 * chat-room tokens), answered from the catalogue in stubs/backend/catalogue.json.
 */
package com.pelvolio.stub;

import static com.pelvolio.stub.Backend.CODE_OK;
import static com.pelvolio.stub.Backend.CODE_PARAMS_ERROR;
import static com.pelvolio.stub.Backend.OPEN_HOSTS;
import static com.pelvolio.stub.Backend.newId;
import static com.pelvolio.stub.Backend.openAnswer;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;

import okhttp3.mockwebserver.MockResponse;

/**
 * 内容接口的替身：按 id 查找，分页和排序，按请求时刻算出当前节目和直播状态。
 * 不认识的 id：列表接口里略过，单个对象的接口不给 result。
 */
final class ContentRoutes implements Backend.Routes {

    /** 广播和直播的时刻表按北京时间排。 */
    static final TimeZone ZONE = TimeZone.getTimeZone("Asia/Shanghai");
    /** 电台播放列表每次给出的条数。 */
    static final int RADIO_BATCH = 2;

    /** ProgramDetails.status */
    static final int PROGRAM_LIVE = 1;
    static final int PROGRAM_PLAYBACK = 2;
    static final int PROGRAM_NOT_STARTED = 3;

    /** LiveInfoDetail.status */
    static final int LIVE_LIVING = 1;
    static final int LIVE_START_TODAY = 3;
    static final int LIVE_START_TOMORROW = 4;

    /** 聊天室账号：K-radio 用户按 kradioId，三方用户按 otherId。 */
    private final Map<String, JsonObject> mChatAccounts = new HashMap<>();

    @Override
    public MockResponse route(Backend backend, Backend.Received r) {
        if (!OPEN_HOSTS.contains(r.host)) {
            return null;
        }
        String key = r.method + " " + r.path;
        switch (key) {
            case "GET /v2/album/detail":
            case "GET /v2/audio/details":
            case "GET /v2/audio/list":
            case "GET /v2/radio/detail":
            case "GET /v2/radio/list":
            case "GET /v2/broadcast/detail":
            case "GET /v2/broadcast/programlist":
            case "GET /v2/program/detail":
            case "GET /v2/broadcast/currentprogram":
            case "GET /v2/liveplay/detail":
            case "GET /v2/liveplay/getaccount":
            case "POST /v2/liveplay/token":
                break;
            default:
                return null;
        }
        MockResponse refused = backend.checkOpen(r);
        if (refused != null) {
            return refused;
        }
        JsonObject catalogue = backend.catalogue();
        try {
            switch (key) {
                case "GET /v2/album/detail":
                    return ok(byIds(catalogue.getAsJsonArray("albums"), "id", r.query.get("ids")));
                case "GET /v2/audio/details":
                    return ok(audios(catalogue, byIds(catalogue.getAsJsonArray("audios"), "audioId", r.query.get("ids"))));
                case "GET /v2/audio/list":
                    return albumPlaylist(catalogue, r);
                case "GET /v2/radio/detail":
                    return ok(radio(find(catalogue.getAsJsonArray("radios"), "id", r.query.get("rid"))));
                case "GET /v2/radio/list":
                    return radioPlaylist(catalogue, r);
                case "GET /v2/broadcast/detail":
                    return ok(broadcast(find(catalogue.getAsJsonArray("broadcasts"), "broadcastId", r.query.get("bid"))));
                case "GET /v2/broadcast/programlist":
                    return programList(catalogue, r);
                case "GET /v2/program/detail":
                    return programDetails(catalogue, r);
                case "GET /v2/broadcast/currentprogram":
                    return currentProgram(catalogue, r);
                case "GET /v2/liveplay/detail":
                    return ok(live(find(catalogue.getAsJsonArray("lives"), "programId", r.query.get("programid"))));
                case "GET /v2/liveplay/getaccount":
                    return kradioChatAccount(r);
                default:
                    return otherChatAccount(r);
            }
        } catch (NumberFormatException | ParseException e) {
            return openAnswer(CODE_PARAMS_ERROR, "参数错误: " + e.getMessage(), null);
        }
    }

    // ---------------------------------------------------------------- albums, audios, radios

    /**
     * 专辑的播放列表：按 orderNum 顺排或倒排，给了 audioid 就从那一条起，再按页截取；
     * 页码从给的音频数起，它前面的音频是第 0、-1… 页 (havePre/prePage)。
     */
    private MockResponse albumPlaylist(JsonObject catalogue, Backend.Received r) {
        long albumId = Long.parseLong(require(r, "aid"));
        int sort = Integer.parseInt(require(r, "sorttype"));
        int pageSize = Integer.parseInt(require(r, "pagesize"));
        int pageNum = r.query.get("pagenum") == null ? 1 : Integer.parseInt(r.query.get("pagenum"));
        long audioId = r.query.get("audioid") == null ? 0 : Long.parseLong(r.query.get("audioid"));
        if (pageSize <= 0 || (pageNum <= 0 && audioId == 0) || (sort != 1 && sort != -1)) {
            return openAnswer(CODE_PARAMS_ERROR, "参数错误: sorttype/pagesize/pagenum", null);
        }
        List<JsonObject> list = new ArrayList<>();
        for (JsonElement audio : catalogue.getAsJsonArray("audios")) {
            if (audio.getAsJsonObject().get("albumId").getAsLong() == albumId) {
                list.add(audio.getAsJsonObject());
            }
        }
        final int order = sort;
        Collections.sort(list, new Comparator<JsonObject>() {
            @Override
            public int compare(JsonObject a, JsonObject b) {
                return order * Integer.compare(a.get("orderNum").getAsInt(), b.get("orderNum").getAsInt());
            }
        });
        int from = 0;
        if (audioId != 0) {
            while (from < list.size() && list.get(from).get("audioId").getAsLong() != audioId) {
                from++;
            }
        }
        int first = from + (pageNum - 1) * pageSize;
        int end = Math.max(0, Math.min(first + pageSize, list.size()));
        JsonArray page = new JsonArray();
        for (JsonObject audio : list.subList(Math.max(0, Math.min(first, end)), end)) {
            page.add(audio);
        }
        int count = list.size() - from;
        int sumPage = (count + pageSize - 1) / pageSize;
        JsonObject result = new JsonObject();
        result.add("dataList", audios(catalogue, page));
        result.addProperty("count", count);
        result.addProperty("pageSize", pageSize);
        result.addProperty("sumPage", sumPage);
        result.addProperty("haveNext", pageNum < sumPage ? 1 : 0);
        result.addProperty("nextPage", pageNum < sumPage ? pageNum + 1 : pageNum);
        result.addProperty("havePre", first > 0 ? 1 : 0);
        result.addProperty("prePage", pageNum - 1);
        return ok(result);
    }

    /**
     * 电台的播放列表：电台循环播放它的音频，一批最多 {@link #RADIO_BATCH} 条，不跨过一轮的结尾。
     * clockid 是这批在循环里从第几条起 (不给或第一页的 "1" 都从头起)；同一批的每条带同一个 clockId，
     * 即下一批的起点，所以拿这批第一条 (PlayerRadioListManager) 或最后一条 (PGCPlayListControl) 的来都接得上。
     */
    private MockResponse radioPlaylist(JsonObject catalogue, Backend.Received r) {
        JsonObject radio = find(catalogue.getAsJsonArray("radios"), "id", require(r, "rid"));
        if (radio == null) {
            return ok(null);
        }
        String clockId = r.query.get("clockid");
        long from = clockId == null || clockId.isEmpty() ? 1 : Math.max(1, Long.parseLong(clockId));
        JsonArray ids = radio.getAsJsonArray("audioIds");
        long roundEnd = (from + ids.size() - 1) / ids.size() * ids.size();
        long end = Math.min(from - 1 + RADIO_BATCH, roundEnd);
        JsonArray list = new JsonArray();
        for (long position = from; position <= end; position++) {
            JsonElement audioId = ids.get((int) ((position - 1) % ids.size()));
            JsonObject audio = find(catalogue.getAsJsonArray("audios"), "audioId", audioId.getAsString()).deepCopy();
            audio.addProperty("clockId", String.valueOf(end + 1));
            audio.addProperty("categoryId", radio.get("id").getAsLong());
            list.add(audio);
        }
        return ok(audios(catalogue, list));
    }

    /** 音频带上所属专辑的名称和封面。 */
    private static JsonArray audios(JsonObject catalogue, JsonArray list) {
        JsonArray out = new JsonArray();
        for (JsonElement element : list) {
            JsonObject audio = element.getAsJsonObject().deepCopy();
            JsonObject album = find(catalogue.getAsJsonArray("albums"), "id", audio.get("albumId").getAsString());
            if (album != null) {
                audio.addProperty("albumName", album.get("name").getAsString());
                audio.addProperty("albumPic", album.get("img").getAsString());
            }
            out.add(audio);
        }
        return out;
    }

    private static JsonObject radio(JsonObject radio) {
        if (radio == null) {
            return null;
        }
        JsonObject out = radio.deepCopy();
        out.remove("audioIds");
        return out;
    }

    // ---------------------------------------------------------------- broadcasts

    private static JsonObject broadcast(JsonObject broadcast) {
        if (broadcast == null) {
            return null;
        }
        JsonObject out = new JsonObject();
        for (String name : new String[]{"broadcastId", "name", "img", "playUrl"}) {
            out.add(name, broadcast.get(name));
        }
        return out;
    }

    /** 某天的节目单 (date 为 yyyy-MM-dd，不给就是今天)。 */
    private MockResponse programList(JsonObject catalogue, Backend.Received r) throws ParseException {
        JsonObject broadcast = find(catalogue.getAsJsonArray("broadcasts"), "broadcastId", require(r, "bid"));
        if (broadcast == null) {
            return ok(null);
        }
        String date = r.query.get("date");
        Calendar day = date == null || date.isEmpty() ? today() : parseDay(date);
        return ok(programmes(broadcast, day));
    }

    /** 节目详情：节目表每天重复，给的是今天那一场。 */
    private MockResponse programDetails(JsonObject catalogue, Backend.Received r) {
        long programId = Long.parseLong(require(r, "programid"));
        for (JsonElement element : catalogue.getAsJsonArray("broadcasts")) {
            for (JsonElement program : programmes(element.getAsJsonObject(), today())) {
                if (program.getAsJsonObject().get("programId").getAsLong() == programId) {
                    return ok(program);
                }
            }
        }
        return ok(null);
    }

    /** 请求时刻正在播的节目；那一刻没有节目时不给 result。 */
    private MockResponse currentProgram(JsonObject catalogue, Backend.Received r) {
        JsonObject broadcast = find(catalogue.getAsJsonArray("broadcasts"), "broadcastId", require(r, "bid"));
        if (broadcast != null) {
            for (JsonElement program : programmes(broadcast, today())) {
                if (program.getAsJsonObject().get("status").getAsInt() == PROGRAM_LIVE) {
                    return ok(program);
                }
            }
        }
        return openAnswer(40400, "当前没有节目", null);
    }

    /** 电台某天的节目，带上那天的起止时间戳、前后节目和相对于现在的状态。 */
    private static JsonArray programmes(JsonObject broadcast, Calendar day) {
        long now = System.currentTimeMillis();
        JsonArray template = broadcast.getAsJsonArray("programmes");
        JsonArray out = new JsonArray();
        for (int i = 0; i < template.size(); i++) {
            JsonObject program = template.get(i).getAsJsonObject().deepCopy();
            long start = at(day, program.get("beginTime").getAsString());
            long finish = at(day, program.get("endTime").getAsString());
            program.addProperty("broadcastId", broadcast.get("broadcastId").getAsLong());
            program.addProperty("broadcastName", broadcast.get("name").getAsString());
            program.addProperty("broadcastImg", broadcast.get("img").getAsString());
            program.addProperty("broadcastDesc", broadcast.get("desc").getAsString());
            program.addProperty("preProgramId", i > 0 ? template.get(i - 1).getAsJsonObject().get("programId").getAsInt() : 0);
            program.addProperty("nextProgramId", i + 1 < template.size()
                    ? template.get(i + 1).getAsJsonObject().get("programId").getAsInt() : 0);
            program.addProperty("startTime", start);
            program.addProperty("finishTime", finish);
            int status = now < start ? PROGRAM_NOT_STARTED : now < finish ? PROGRAM_LIVE : PROGRAM_PLAYBACK;
            program.addProperty("status", status);
            if (status == PROGRAM_LIVE) {
                program.addProperty("playUrl", broadcast.get("playUrl").getAsString());
            } else if (status == PROGRAM_PLAYBACK) {
                program.addProperty("backLiveUrl", "http://media.radio.example/playback/"
                        + program.get("programId").getAsLong() + "/" + start + ".m3u8");
            }
            out.add(program);
        }
        return out;
    }

    // ---------------------------------------------------------------- live programmes

    /** 直播每天同一时段：按请求时刻给出今天或明天那一场和它的状态。 */
    private static JsonObject live(JsonObject live) {
        if (live == null) {
            return null;
        }
        long now = System.currentTimeMillis();
        Calendar day = today();
        long start = at(day, live.get("beginTime").getAsString());
        long finish = at(day, live.get("endTime").getAsString());
        int status = now < start ? LIVE_START_TODAY : now < finish ? LIVE_LIVING : LIVE_START_TOMORROW;
        if (status == LIVE_START_TOMORROW) {
            day.add(Calendar.DAY_OF_MONTH, 1);
            start = at(day, live.get("beginTime").getAsString());
            finish = at(day, live.get("endTime").getAsString());
        }
        JsonObject out = live.deepCopy();
        out.remove("beginTime");
        out.addProperty("begintime", live.get("beginTime").getAsString());
        out.addProperty("startTime", start);
        out.addProperty("finshTime", finish);
        out.addProperty("serveTime", now);
        out.addProperty("duration", (int) (finish - start));
        out.addProperty("status", status);
        return out;
    }

    /** K-radio 用户的聊天室账号：同一个 kradioId 同一个 accid，每次发新 token。 */
    private MockResponse kradioChatAccount(Backend.Received r) {
        String kradioId = r.query.get("kradioId");
        String phone = r.query.get("phoneNum");
        if (kradioId == null || kradioId.isEmpty() || phone == null || phone.isEmpty()) {
            return openAnswer(CODE_PARAMS_ERROR, "缺少参数 kradioId/phoneNum", null);
        }
        String nickName = "听友" + phone.substring(Math.max(0, phone.length() - 4));
        return ok(chatAccount("kradio_" + kradioId, nickName));
    }

    /** 三方用户的聊天室账号：JSON 请求体 {otherId, avatar, nickName}。 */
    private MockResponse otherChatAccount(Backend.Received r) {
        JsonObject body;
        try {
            body = new JsonParser().parse(r.body).getAsJsonObject();
        } catch (RuntimeException e) {
            return openAnswer(CODE_PARAMS_ERROR, "请求体不是 JSON", null);
        }
        JsonElement otherId = body.get("otherId");
        JsonElement nickName = body.get("nickName");
        if (otherId == null || otherId.isJsonNull() || otherId.getAsString().isEmpty()
                || nickName == null || nickName.isJsonNull()) {
            return openAnswer(CODE_PARAMS_ERROR, "缺少参数 otherId/nickName", null);
        }
        return ok(chatAccount("other_" + otherId.getAsString(), nickName.getAsString()));
    }

    private JsonObject chatAccount(String accid, String nickName) {
        JsonObject account = mChatAccounts.get(accid);
        if (account == null) {
            account = new JsonObject();
            account.addProperty("accid", accid);
            mChatAccounts.put(accid, account);
        }
        account.addProperty("nickName", nickName);
        account.addProperty("token", newId());
        return account.deepCopy();
    }

    // ---------------------------------------------------------------- helpers

    private static MockResponse ok(JsonElement result) {
        return openAnswer(CODE_OK, "success", result);
    }

    private static String require(Backend.Received r, String name) {
        String value = r.query.get(name);
        if (value == null || value.isEmpty()) {
            throw new NumberFormatException("缺少 " + name);
        }
        return value;
    }

    /** 逗号分隔的 id 依次查找，不认识的略过。 */
    private static JsonArray byIds(JsonArray all, String idField, String ids) {
        if (ids == null || ids.isEmpty()) {
            throw new NumberFormatException("缺少 ids");
        }
        JsonArray found = new JsonArray();
        for (String id : ids.split(",")) {
            JsonObject item = find(all, idField, String.valueOf(Long.parseLong(id.trim())));
            if (item != null) {
                found.add(item);
            }
        }
        return found;
    }

    private static JsonObject find(JsonArray all, String idField, String id) {
        if (all == null || id == null) {
            return null;
        }
        long wanted = Long.parseLong(id);
        for (JsonElement element : all) {
            if (element.getAsJsonObject().get(idField).getAsLong() == wanted) {
                return element.getAsJsonObject();
            }
        }
        return null;
    }

    private static Calendar today() {
        Calendar day = Calendar.getInstance(ZONE);
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        return day;
    }

    private static Calendar parseDay(String date) throws ParseException {
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(ZONE);
        format.setLenient(false);
        Calendar day = Calendar.getInstance(ZONE);
        day.setTime(format.parse(date));
        return day;
    }

    /** 那天 HH:mm 的时间戳 ("24:00" 是第二天零点)。 */
    private static long at(Calendar day, String hhmm) {
        String[] parts = hhmm.split(":");
        return day.getTimeInMillis() + (Integer.parseInt(parts[0]) * 60L + Integer.parseInt(parts[1])) * 60000L;
    }
}
