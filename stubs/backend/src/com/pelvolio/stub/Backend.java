/*
 * Stand-in for the radio backend (tests and the example only, not shipped): an HTTP server on this
 * machine that the SDK reaches through the JVM's proxy settings, with its own in-memory state.
 */
package com.pelvolio.stub;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.Reader;
import java.io.UnsupportedEncodingException;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.Charset;
import java.nio.file.Files;
import java.security.KeyStore;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;
import java.util.logging.Level;
import java.util.logging.Logger;

import okhttp3.HttpUrl;
import okhttp3.Protocol;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;
import okhttp3.mockwebserver.SocketPolicy;
import okhttp3.tls.HandshakeCertificates;
import okhttp3.tls.HeldCertificate;

/**
 * 电台后台的替身：一个 HTTP 代理（明文）和一个 HTTPS 代理（CONNECT 隧道转 TLS），按主机和路径路由，
 * 每个回答都由请求和内存中的状态算出。{@link #start()} 之后 SDK 的请求不改任何主机常量就会到这里。
 */
public final class Backend {

    /** 注册好的测试应用。 */
    public static final String APP_ID = "test-app-id";
    public static final String APP_KEY = "test-app-key";
    public static final String CHANNEL = "test-channel";

    public static final int CODE_OK = 0;
    /** 参数错误 (vehicle ErrorCode.SERVER_PARAMS_ERROR)。 */
    public static final int CODE_PARAMS_ERROR = 40000;
    /** 认证未通过：appid 未注册、appkey 或 sign 不对 (vehicle ErrorCode.SERVER_AUTH_NOT_PASSED_ERROR)。 */
    public static final int CODE_AUTH_NOT_PASSED = 40100;
    /** 未激活 (vehicle ErrorCode.SERVER_NOT_ACTIVE_ERROR)。 */
    public static final int CODE_NOT_ACTIVE = 40301;
    /** 重复激活 (InitRequest.ERROR_CODE_REPEAT_ACTIVATION)。 */
    public static final int CODE_REPEAT_ACTIVATION = 50500;

    /** Hosts of the Kradio user service (domain kradio_user), one per copy of HostConstant. */
    static final List<String> USER_HOSTS = Arrays.asList("third.kradio.top", "third.vehicle.example",
            "user.radio.example", "third.user.example", "third.carmedia.example", "third.car-vendor.example");
    /** Hosts of the open platform (domain open_kaola, and the vehicle SDK's init/active). */
    static final List<String> OPEN_HOSTS = Arrays.asList("open.pelvolio.com", "open.radio.example",
            "open.audio.example", "api.radio-platform.example", "open.radio-api.example",
            "api.audiocloud.example", "api.openradio.example");
    /** Other hosts the code names: in the certificate already, answered as endpoints come in. */
    static final String OTHER_HOSTS = "api.kradio.top api.search.pelvolio.com api.rec.pelvolio.com "
            + "open.music.qq.com api.search.example subscribe.radio.example rec.radio.example "
            + "search.radio.example media.radio.example api.vehicle.example msg.report.example stats.example "
            + "radiobuy.up17.v1.wcsapi.com upload.storage.example";
    /** The signed part of the open platform's common parameters. */
    private static final List<String> OPEN_SIGNED = Arrays.asList("appid", "openid", "deviceid", "os", "packagename");

    private static final Logger MOCK_LOG = Logger.getLogger(MockWebServer.class.getName());
    private static HandshakeCertificates sServerCertificates;
    private static Backend sInstance;

    private final MockWebServer mHttpProxy = new MockWebServer();
    private final MockWebServer mHttpsProxy = new MockWebServer();
    private final JsonObject mCatalogue;
    final Map<String, Device> mDevices = new LinkedHashMap<>();
    private final List<Received> mRequests = new ArrayList<>();
    private long mNextAutoId = 100001;

    private Backend(JsonObject catalogue) {
        mCatalogue = catalogue;
    }

    /** Starts the stand-in once per JVM (later calls return the running one) and points the JVM's proxies at it. */
    public static synchronized Backend start() {
        if (sInstance != null) {
            return sInstance;
        }
        try {
            HandshakeCertificates certificates = serverCertificates();
            Backend backend = new Backend(readCatalogue());
            MOCK_LOG.setLevel(Level.WARNING);
            backend.mHttpProxy.setDispatcher(backend.new Router(false));
            backend.mHttpProxy.start(InetAddress.getByName("127.0.0.1"), 0);
            backend.mHttpsProxy.useHttps(certificates.sslSocketFactory(), true);
            backend.mHttpsProxy.setProtocols(Collections.singletonList(Protocol.HTTP_1_1));
            backend.mHttpsProxy.setDispatcher(backend.new Router(true));
            backend.mHttpsProxy.start(InetAddress.getByName("127.0.0.1"), 0);
            System.setProperty("http.proxyHost", "127.0.0.1");
            System.setProperty("http.proxyPort", String.valueOf(backend.mHttpProxy.getPort()));
            System.setProperty("https.proxyHost", "127.0.0.1");
            System.setProperty("https.proxyPort", String.valueOf(backend.mHttpsProxy.getPort()));
            sInstance = backend;
            return backend;
        } catch (Exception e) {
            throw new IllegalStateException("backend stand-in did not start", e);
        }
    }

    /** Shuts both proxies down and clears the proxy settings (the trust store stays, for a later start). */
    public static synchronized void stop() {
        if (sInstance == null) {
            return;
        }
        try {
            sInstance.mHttpProxy.shutdown();
            sInstance.mHttpsProxy.shutdown();
        } catch (IOException ignored) {
            // already closed
        }
        for (String key : Arrays.asList("http.proxyHost", "http.proxyPort", "https.proxyHost", "https.proxyPort")) {
            System.clearProperty(key);
        }
        sInstance = null;
    }

    public int httpProxyPort() {
        return mHttpProxy.getPort();
    }

    public int httpsProxyPort() {
        return mHttpsProxy.getPort();
    }

    /** Forgets devices and received requests (the registered app stays). */
    public synchronized void reset() {
        mDevices.clear();
        mRequests.clear();
    }

    /** Every request answered so far (the CONNECTs of the HTTPS tunnel excluded), oldest first. */
    public synchronized List<Received> requests() {
        return new ArrayList<>(mRequests);
    }

    /** The requests to one path, on any host. */
    public synchronized List<Received> requests(String path) {
        List<Received> found = new ArrayList<>();
        for (Received received : mRequests) {
            if (received.path.equals(path)) {
                found.add(received);
            }
        }
        return found;
    }

    /** Devices activated on the Kradio user service or on the open platform. */
    public synchronized List<Device> activatedDevices() {
        List<Device> active = new ArrayList<>();
        for (Device device : mDevices.values()) {
            if (device.autoId != null || device.openActive) {
                active.add(device);
            }
        }
        return active;
    }

    public synchronized Device device(String deviceId) {
        return mDevices.get(deviceId);
    }

    /** The catalogue read from stubs/backend/catalogue.json (albums, audios, radios, broadcasts). */
    public JsonObject catalogue() {
        return mCatalogue;
    }

    // ---------------------------------------------------------------- routing

    private final class Router extends Dispatcher {
        private final boolean mTls;

        Router(boolean tls) {
            mTls = tls;
        }

        @Override
        public MockResponse peek() {
            return mTls ? new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END) : super.peek();
        }

        @Override
        public MockResponse dispatch(RecordedRequest request) {
            if ("CONNECT".equals(request.getMethod())) {
                return new MockResponse().setSocketPolicy(SocketPolicy.UPGRADE_TO_SSL_AT_END);
            }
            String target = request.getRequestLine().split(" ")[1];
            HttpUrl url = mTls ? HttpUrl.parse("https://" + request.getHeader("Host") + target) : HttpUrl.parse(target);
            if (url == null) {
                return new MockResponse().setResponseCode(400);
            }
            Received received = new Received(url, request);
            synchronized (Backend.this) {
                mRequests.add(received);
                return route(received);
            }
        }
    }

    /** The endpoints of one area of the SDK, in a class of its own. */
    interface Routes {
        /** The answer to the request, or null when it is not one of this area's endpoints. */
        MockResponse route(Backend backend, Received r);
    }

    /** Each area's endpoints; the first that answers wins. */
    private static final List<Routes> ROUTES = new ArrayList<>();

    static {
        // routes: one line per area, e.g. ROUTES.add(new LoginRoutes());
        ROUTES.add(new ContentRoutes());
        ROUTES.add(new DiscoverRoutes());
        ROUTES.add(new OperationRoutes());
        ROUTES.add(new LoginRoutes());
        ROUTES.add(new QQMusicRoutes());
        ROUTES.add(new ReportRoutes());
        ROUTES.add(new VehicleRoutes());
        ROUTES.add(new PlayerRoutes());
        ROUTES.add(new MediaRoutes());
    }

    private MockResponse route(Received r) {
        for (Routes routes : ROUTES) {
            MockResponse answer = routes.route(this, r);
            if (answer != null) {
                return answer;
            }
        }
        String key = r.method + " " + r.path;
        if (USER_HOSTS.contains(r.host)) {
            switch (key) {
                case "POST /thirdpart/activate/active":
                    return kradioActivate(r);
                case "GET /thirdpart/activate/init":
                    return kradioInit(r);
                default:
                    break;
            }
        } else if (OPEN_HOSTS.contains(r.host)) {
            switch (key) {
                case "GET /v2/app/init":
                    return openInit(r);
                case "POST /v2/app/active":
                    return openActivate(r);
                default:
                    break;
            }
        }
        return new MockResponse().setResponseCode(404).setBody("no " + key + " on " + r.host);
    }

    // ---------------------------------------------------------------- Kradio user service

    private MockResponse kradioActivate(Received r) {
        MockResponse refused = checkKradio(r);
        if (refused != null) {
            return refused;
        }
        Device device = deviceFor(r);
        if (device.autoId != null) {
            return answer(CODE_REPEAT_ACTIVATION, "设备已激活", null);
        }
        device.autoId = String.valueOf(mNextAutoId++);
        if (device.openId == null) {
            device.openId = newId();
        }
        device.token = newId();
        return answer(CODE_OK, "success", device.tokenJson());
    }

    private MockResponse kradioInit(Received r) {
        MockResponse refused = checkKradio(r);
        if (refused != null) {
            return refused;
        }
        Device device = mDevices.get(r.query.get("deviceid"));
        if (device == null || device.autoId == null) {
            return answer(CODE_NOT_ACTIVE, "设备未激活", null);
        }
        return answer(CODE_OK, "success", device.tokenJson());
    }

    /** kradio_user: every query parameter but sign is signed with createSign and the app key. */
    MockResponse checkKradio(Received r) {
        Map<String, String> signed = new HashMap<>(r.query);
        String sign = signed.remove("sign");
        if (sign == null || r.query.get("appid") == null || r.query.get("deviceid") == null) {
            return answer(CODE_PARAMS_ERROR, "缺少参数 appid/deviceid/sign", null);
        }
        if (!APP_ID.equals(r.query.get("appid")) || !APP_KEY.equals(r.query.get("appkey"))) {
            return answer(CODE_AUTH_NOT_PASSED, "应用未注册或 appkey 不符", null);
        }
        if (!sign.equalsIgnoreCase(Sign.createSign(signed, APP_KEY))) {
            return answer(CODE_AUTH_NOT_PASSED, "签名错误", null);
        }
        return null;
    }

    // ---------------------------------------------------------------- open platform

    private MockResponse openInit(Received r) {
        MockResponse refused = checkOpen(r);
        if (refused != null) {
            return refused;
        }
        Device device = mDevices.get(r.query.get("deviceid"));
        if (device == null || !device.openActive) {
            return openAnswer(CODE_NOT_ACTIVE, "设备未激活", null);
        }
        return openAnswer(CODE_OK, "success", device.openIdJson());
    }

    private MockResponse openActivate(Received r) {
        MockResponse refused = checkOpen(r);
        if (refused != null) {
            return refused;
        }
        Device device = deviceFor(r);
        device.openActive = true;
        if (device.openId == null) {
            device.openId = newId();
        }
        for (String name : Arrays.asList("version", "osversion", "devicename", "resolution", "screensize",
                "imei", "devicetype")) {
            String value = r.form.containsKey(name) ? r.form.get(name) : r.query.get(name);
            if (value != null) {
                device.info.put(name, value);
            }
        }
        return openAnswer(CODE_OK, "success", device.openIdJson());
    }

    /**
     * open_kaola / vehicle SDK: appid, openid, deviceid, os, packagename (those present) are signed;
     * the opensdk signs them with createSign, the vehicle SDK with madeUrlSign over the encoded pairs.
     * A user token past its expiry is then refused ({@link LoginRoutes#checkToken}).
     */
    MockResponse checkOpen(Received r) {
        String sign = r.query.get("sign");
        if (sign == null || r.query.get("appid") == null || r.query.get("deviceid") == null) {
            return openAnswer(CODE_PARAMS_ERROR, "缺少参数 appid/deviceid/sign", null);
        }
        if (!APP_ID.equals(r.query.get("appid"))) {
            return openAnswer(CODE_AUTH_NOT_PASSED, "应用未注册", null);
        }
        Map<String, String> signed = new HashMap<>();
        List<String> encodedPairs = new ArrayList<>();
        for (String pair : r.encodedQuery.isEmpty() ? new String[0] : r.encodedQuery.split("&")) {
            String name = decode(pair.split("=", 2)[0]);
            if (OPEN_SIGNED.contains(name)) {
                signed.put(name, r.query.get(name));
                encodedPairs.add(pair);
            }
        }
        if (!sign.equalsIgnoreCase(Sign.createSign(signed, APP_KEY))
                && !sign.equalsIgnoreCase(Sign.urlSign(encodedPairs, APP_KEY))) {
            return openAnswer(CODE_AUTH_NOT_PASSED, "签名错误", null);
        }
        return LoginRoutes.get().checkToken(r);
    }

    // ---------------------------------------------------------------- answers and state

    /** New API body: {"code", "message", "result"}. */
    static MockResponse answer(int code, String message, JsonElement result) {
        return json(body(code, message, result));
    }

    /** Open platform body: the new API's fields plus the vehicle SDK's errcode/errmsg/serverTime. */
    static MockResponse openAnswer(int code, String message, JsonElement result) {
        JsonObject body = body(code, message, result);
        body.addProperty("errcode", code);
        body.addProperty("errmsg", message);
        body.addProperty("serverTime", String.valueOf(System.currentTimeMillis()));
        return json(body);
    }

    private static JsonObject body(int code, String message, JsonElement result) {
        JsonObject body = new JsonObject();
        body.addProperty("code", code);
        body.addProperty("message", message);
        if (result != null) {
            body.add("result", result);
        }
        return body;
    }

    private static MockResponse json(JsonObject body) {
        return new MockResponse().setHeader("Content-Type", "application/json;charset=UTF-8")
                .setBody(body.toString());
    }

    Device deviceFor(Received r) {
        String deviceId = r.query.get("deviceid");
        Device device = mDevices.get(deviceId);
        if (device == null) {
            device = new Device(deviceId, r.query.get("appid"), r.query.get("packagename"));
            mDevices.put(deviceId, device);
        }
        return device;
    }

    static String newId() {
        return UUID.randomUUID().toString().replace("-", "");
    }

    static String decode(String text) {
        try {
            return URLDecoder.decode(text, "UTF-8");
        } catch (UnsupportedEncodingException | IllegalArgumentException e) {
            return text;
        }
    }

    private static JsonObject readCatalogue() throws IOException {
        File file = new File(System.getProperty("backend.catalogue", "stubs/backend/catalogue.json"));
        try (Reader reader = new InputStreamReader(Files.newInputStream(file.toPath()), Charset.forName("UTF-8"))) {
            return new JsonParser().parse(reader).getAsJsonObject();
        }
    }

    /**
     * A certificate for every host above, signed by a local CA that the JVM is told to trust through
     * javax.net.ssl.trustStore. Made once per JVM: the default SSL context reads the trust store only once.
     */
    private static HandshakeCertificates serverCertificates() throws Exception {
        if (sServerCertificates != null) {
            return sServerCertificates;
        }
        HeldCertificate ca = new HeldCertificate.Builder().certificateAuthority(0)
                .commonName("Radio backend stand-in CA").build();
        HeldCertificate.Builder server = new HeldCertificate.Builder().signedBy(ca).commonName("radio backend stand-in");
        List<String> hosts = new ArrayList<>(USER_HOSTS);
        hosts.addAll(OPEN_HOSTS);
        hosts.addAll(Arrays.asList(OTHER_HOSTS.split(" ")));
        List<String> names = new ArrayList<>();
        for (String host : hosts) {
            String wildcard = "*" + host.substring(host.indexOf('.'));
            for (String name : new String[] {host, wildcard}) {
                if (!names.contains(name)) {
                    names.add(name);
                    server.addSubjectAlternativeName(name);
                }
            }
        }
        HeldCertificate held = server.build();
        char[] password = "backend".toCharArray();
        KeyStore trustStore = KeyStore.getInstance("PKCS12");
        trustStore.load(null, password);
        trustStore.setCertificateEntry("backend-ca", ca.certificate());
        File file = File.createTempFile("backend-ca", ".p12");
        file.deleteOnExit();
        try (OutputStream out = new FileOutputStream(file)) {
            trustStore.store(out, password);
        }
        System.setProperty("javax.net.ssl.trustStore", file.getAbsolutePath());
        System.setProperty("javax.net.ssl.trustStorePassword", "backend");
        System.setProperty("javax.net.ssl.trustStoreType", "PKCS12");
        sServerCertificates = new HandshakeCertificates.Builder().heldCertificate(held, ca.certificate()).build();
        return sServerCertificates;
    }

    // ---------------------------------------------------------------- records

    /** One request as the stand-in saw it. Query and form values are decoded; a bare name has a null value. */
    public static final class Received {
        public final boolean https;
        public final String host;
        public final String method;
        public final String path;
        public final String encodedQuery;
        public final Map<String, String> query = new LinkedHashMap<>();
        public final String body;
        public final Map<String, String> form = new LinkedHashMap<>();

        Received(HttpUrl url, RecordedRequest request) {
            https = url.isHttps();
            host = url.host();
            method = request.getMethod();
            path = url.encodedPath();
            encodedQuery = url.encodedQuery() == null ? "" : url.encodedQuery();
            for (String name : url.queryParameterNames()) {
                query.put(name, url.queryParameterValues(name).get(0));
            }
            body = request.getBody().readUtf8();
            String type = request.getHeader("Content-Type");
            if (type != null && type.startsWith("application/x-www-form-urlencoded") && !body.isEmpty()) {
                for (String pair : body.split("&")) {
                    String[] parts = pair.split("=", 2);
                    form.put(decode(parts[0]), parts.length > 1 ? decode(parts[1]) : null);
                }
            }
        }

        @Override
        public String toString() {
            return method + " " + (https ? "https://" : "http://") + host + path + " " + query;
        }
    }

    /** A device as the backend knows it (by device id). */
    public static final class Device {
        public final String deviceId;
        public final String appId;
        public final String packageName;
        /** Issued by either activation; one per device. */
        String openId;
        /** Issued by the Kradio activation. */
        String autoId;
        String token;
        String userId;
        boolean openActive;
        /** What the open activation sent: version, osversion, devicename, resolution, screensize, imei, devicetype. */
        public final Map<String, String> info = new LinkedHashMap<>();

        Device(String deviceId, String appId, String packageName) {
            this.deviceId = deviceId;
            this.appId = appId;
            this.packageName = packageName;
        }

        public String getOpenId() {
            return openId;
        }

        public String getAutoId() {
            return autoId;
        }

        public String getToken() {
            return token;
        }

        public String getUserId() {
            return userId;
        }

        public boolean isKradioActive() {
            return autoId != null;
        }

        public boolean isOpenActive() {
            return openActive;
        }

        JsonObject tokenJson() {
            JsonObject token = new JsonObject();
            token.addProperty("openId", openId);
            token.addProperty("autoId", autoId);
            token.addProperty("userId", userId == null ? "" : userId);
            token.addProperty("token", this.token);
            return token;
        }

        JsonObject openIdJson() {
            JsonObject result = new JsonObject();
            result.addProperty("openid", openId);
            return result;
        }

        @Override
        public String toString() {
            return "Device{" + deviceId + ", openId=" + openId + ", autoId=" + autoId + ", open=" + openActive + "}";
        }
    }
}
