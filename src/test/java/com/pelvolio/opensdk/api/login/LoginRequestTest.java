/*
 * Drives LoginRequest and related account calls against the stub backend and its login routes,
 * then checks that three places agree: the stub's user record, the SDK's in-memory token manager,
 * and the token read back from device storage as on a fresh start. It covers SMS registration and
 * login, automatic token refresh on expiry, logout, QR-code login with status polling, account
 * binding and partner account linking. Each test starts the SDK itself. The static helpers at the
 * bottom share setup: registering a phone user, scanning a QR code from another thread, and
 * loading the stored token.
 */
package com.pelvolio.opensdk.api.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import com.google.gson.Gson;
import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.account.KaolaAccessTokenManager;
import com.pelvolio.opensdk.account.token.KaolaAccessToken;
import com.pelvolio.opensdk.account.token.KaolaAccessTokenFactory;
import com.pelvolio.opensdk.account.token.KaolaTokenStoreFactory;
import com.pelvolio.opensdk.api.history.HistoryApi;
import com.pelvolio.opensdk.api.history.model.ListeningHistory;
import com.pelvolio.opensdk.api.media.AlbumRequest;
import com.pelvolio.opensdk.api.login.model.QRCodeInfo;
import com.pelvolio.opensdk.api.login.model.Success;
import com.pelvolio.opensdk.api.login.model.UserInfo;
import com.pelvolio.opensdk.http.error.ApiException;
import com.pelvolio.stub.Backend;
import com.pelvolio.stub.LoginRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 登录与账号: 手机号注册/登录/登出, token 过期后刷新, 二维码授权登录, K-radio 绑定, 账号关联
 */
@RunWith(RobolectricTestRunner.class)
public class LoginRequestTest {

    @Test
    public void registerByPhoneStoresTheUsersTokenAndIdOnTheDevice() throws Exception {
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        String phone = "13800000001";
        // The check code goes from 20001 to 20000 once this phone is registered below.
        assertEquals("20001", HostApp.<Success>await(cb -> request.checkPhoneIsRegistered(phone, cb)).getCode());
        assertTrue(HostApp.await(cb -> request.getVerificationCode(phone, cb)));
        // The SMS code is read straight from the stub, which records the code it sent to each
        // phone.
        String code = LoginRoutes.get().smsCode(phone);

        assertTrue(HostApp.await(cb -> request.register(phone, code, 1, "30", cb)));
        LoginRoutes.User user = LoginRoutes.get().user(phone);
        assertEquals("20000", HostApp.<Success>await(cb -> request.checkPhoneIsRegistered(phone, cb)).getCode());
        // Registering alone logs the user in: the token manager already holds the stub's userId
        // without a separate login call.
        assertEquals(user.userId, tokenManager().getUserId());
        // 下次启动从设备上读回同一个登录
        KaolaAccessToken stored = storedToken();
        assertEquals(user.userId, stored.getUserId());
        assertEquals(user.getToken(), stored.getToken());
    }

    @Test
    public void loginByPhoneAndCodeStoresANewToken() throws Exception {
        LoginRequest request = registered("13800000002");
        String phone = "13800000002";
        assertTrue(HostApp.await(cb -> request.getVerificationCode(phone, cb)));
        String before = LoginRoutes.get().user(phone).getToken();

        assertTrue(HostApp.await(cb -> request.login(phone, LoginRoutes.get().smsCode(phone), cb)));
        String token = LoginRoutes.get().user(phone).getToken();
        // Each login issues a new token on the stub, so comparing it with the token from
        // registration shows that login really replaced it.
        assertFalse(token.equals(before));
        assertEquals(token, tokenManager().getToken());
        assertEquals(token, storedToken().getToken());
    }

    @Test
    public void aKeptRequestSignsItsOwnParametersWhileOtherRequestsAreMade() throws Exception {
        HostApp.startSdk();
        LoginRequest kept = new LoginRequest();
        String phone = "13800000005";
        // Unrelated request objects are created between calls on the same kept LoginRequest. Its
        // calls must still succeed, so building another request must not disturb the parameters an
        // existing one sends.
        new AlbumRequest();
        assertEquals("20001", HostApp.<Success>await(cb -> kept.checkPhoneIsRegistered(phone, cb)).getCode());
        new AlbumRequest();
        assertTrue(HostApp.await(cb -> kept.getVerificationCode(phone, cb)));
        new AlbumRequest();
        assertTrue(HostApp.await(cb -> kept.register(phone, LoginRoutes.get().smsCode(phone), 1, "30", cb)));
        assertTrue(HostApp.await(cb -> kept.getVerificationCode(phone, cb)));
        new AlbumRequest();
        assertTrue(HostApp.await(cb -> kept.login(phone, LoginRoutes.get().smsCode(phone), cb)));
        assertEquals(LoginRoutes.get().user(phone).getToken(), tokenManager().getToken());
    }

    @Test
    public void anExpiredTokenIsRefreshedAndTheCallGoesOnWithTheNewOne() throws Exception {
        registered("13800000006");
        String expired = tokenManager().getToken();
        // expireToken makes the stub reject the current token, so the history call below must
        // trigger a refresh and then go on.
        LoginRoutes.get().expireToken("13800000006");

        List<ListeningHistory> list = HostApp.await(cb -> new HistoryApi().getHistoryList(cb));
        assertTrue(list.isEmpty());
        String token = LoginRoutes.get().user("13800000006").getToken();
        assertFalse(token.equals(expired));
        assertEquals(token, tokenManager().getToken());
        // The last recorded historylist request must carry the refreshed token, which shows the
        // call went out again with it.
        List<Backend.Received> calls = Backend.start().requests("/v2/kradio/user/historylist");
        assertEquals(token, calls.get(calls.size() - 1).query.get("token"));
        // 新的 token 和 refresh token 存在设备上, 下次还能刷新
        assertEquals(token, storedToken().getToken());
        assertEquals(tokenManager().getAccessToken().getRefreshToken(), storedToken().getRefreshToken());
        // Expiring once more and calling again must give yet another token, so refreshing also
        // works a second time in a row.
        LoginRoutes.get().expireToken("13800000006");
        HostApp.<List<ListeningHistory>>await(cb -> new HistoryApi().getHistoryList(cb));
        assertFalse(token.equals(tokenManager().getToken()));
    }

    @Test
    public void logoutDropsTheUserTokenButKeepsTheActivation() throws Exception {
        LoginRequest request = registered("13800000003");
        // Activation sets the autoId that logout must leave in place.
        assertTrue(HostApp.await(cb -> OpenSDK.getInstance().activate(cb)));
        String autoId = tokenManager().getAutoId();

        assertTrue(HostApp.await(request::logout));
        assertNull(LoginRoutes.get().user("13800000003").getToken());
        assertNull(tokenManager().getToken());
        KaolaAccessToken stored = storedToken();
        // In storage the logged-out token and userId are empty strings, while the in-memory token
        // above is null.
        assertEquals("", stored.getToken());
        assertEquals("", stored.getUserId());
        assertEquals(autoId, stored.getAutoId());
        // 已登出: 服务器不再认这个 token, 登出不成功, 什么也不清
        assertFalse(HostApp.await(request::logout));
    }

    @Test
    public void wrongOrMissingSmsCodeLogsNobodyIn() throws Exception {
        LoginRequest request = registered("13800000004");
        String phone = "13800000004";
        String token = tokenManager().getToken();
        assertTrue(HostApp.await(cb -> request.getVerificationCode(phone, cb)));
        // Picks whichever of two codes differs from the real one, so the wrong code can never
        // match by chance.
        String wrong = LoginRoutes.get().smsCode(phone).equals("000000") ? "111111" : "000000";

        // A wrong code answers false through the callback and leaves the registered user's token
        // in place. Empty arguments below fail instead, with the parameter-error code.
        assertFalse(HostApp.await(cb -> request.login(phone, wrong, cb)));
        assertEquals(token, tokenManager().getToken());
        for (String[] args : new String[][] {{"", "123456"}, {phone, ""}}) {
            try {
                HostApp.<Boolean>await(cb -> request.login(args[0], args[1], cb));
                fail("an empty phone number or code must be refused");
            } catch (ApiException e) {
                assertEquals(Backend.CODE_PARAMS_ERROR, e.getCode());
            }
        }
    }

    @Test
    public void qrLoginWaitsForTheScanThenStoresTheUid() throws Exception {
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        QRCodeInfo qr = HostApp.await(request::getKaolaQRCode);
        // Before anyone scans, the status check returns the waiting state.
        assertEquals(Integer.valueOf(LoginRoutes.QR_WAITING), HostApp.<Integer>await(cb -> request.checkQRCodeStatus(qr.getUuid(), cb)));

        // The login starts first and the scan comes 300 ms later on another thread. The login
        // therefore has to keep checking the status until the scan arrives, and await returns only
        // after that.
        UserInfo user = HostApp.await(cb -> {
            request.loginWhenAuthorized(qr.getUuid(), 50, cb);
            scanLater(qr.getUuid(), "kaola-wait");
        });
        assertEquals("kaola-wait", user.getUid());
        assertEquals("kaola-wait", tokenManager().getUserId());
        assertEquals("kaola-wait", storedToken().getUserId());
        // 授权码用过后二维码失效
        assertEquals(Integer.valueOf(LoginRoutes.QR_INVALID), HostApp.<Integer>await(cb -> request.checkQRCodeStatus(qr.getUuid(), cb)));
    }

    @Test
    public void anAlreadyScannedQrCodeIsCheckedOnceAndLogsIn() throws Exception {
        Backend backend = HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        QRCodeInfo qr = HostApp.await(request::getKaolaQRCode);
        LoginRoutes.get().scan(qr.getUuid(), "kaola-once");
        // Records how many status checks have happened so far, so the assertion below can count
        // the ones made by the login.
        int checks = backend.requests("/v2/oauth2/qrcheck").size();

        UserInfo user = HostApp.await(cb -> request.loginWhenAuthorized(qr.getUuid(), 0, cb));
        assertEquals("kaola-once", user.getUid());
        // With the code already scanned, loginWhenAuthorized with 0 as its second argument checks
        // the status exactly once before logging in.
        assertEquals(checks + 1, backend.requests("/v2/oauth2/qrcheck").size());
    }

    @Test
    public void qrAuthorisationByCodeOrByUuid() throws Exception {
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        QRCodeInfo first = HostApp.await(request::getKaolaQRCode);
        // fetchCode on an unscanned QR code returns an empty string instead of failing.
        assertEquals("", HostApp.<String>await(cb -> request.fetchCode(first.getUuid(), cb)));
        LoginRoutes.get().scan(first.getUuid(), "kaola-code");
        assertEquals(Integer.valueOf(LoginRoutes.QR_AUTHORIZED), HostApp.<Integer>await(cb -> request.checkQRCodeStatus(first.getUuid(), cb)));
        String code = HostApp.<String>await(cb -> request.fetchCode(first.getUuid(), cb));
        assertEquals("kaola-code", HostApp.<UserInfo>await(cb -> request.authorizedByCode(code, cb)).getUid());

        // A second QR code tests authorising straight from the uuid without fetchCode. That user
        // also becomes the SDK's current user.
        QRCodeInfo second = HostApp.await(request::getKaolaQRCode);
        LoginRoutes.get().scan(second.getUuid(), "kaola-uuid");
        assertEquals("kaola-uuid", HostApp.<UserInfo>await(cb -> request.authorizedByUuid(second.getUuid(), cb)).getUid());
        assertEquals("kaola-uuid", tokenManager().getUserId());
    }

    @Test
    public void expiredOrUnknownQrCodeEndsTheLogin() throws Exception {
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        QRCodeInfo qr = HostApp.await(request::getKaolaQRCode);
        // An expired QR code makes the waiting login fail with error code 1. An unknown uuid is
        // refused by the status check with the parameter-error code.
        LoginRoutes.get().expire(qr.getUuid());
        try {
            HostApp.<UserInfo>await(cb -> request.loginWhenAuthorized(qr.getUuid(), 50, cb));
            fail("an expired QR code must end the wait");
        } catch (ApiException e) {
            assertEquals(1, e.getCode());
        }
        try {
            HostApp.<Integer>await(cb -> request.checkQRCodeStatus("no-such-uuid", cb));
            fail("an unknown uuid must be refused");
        } catch (ApiException e) {
            assertEquals(Backend.CODE_PARAMS_ERROR, e.getCode());
        }
    }

    @Test
    public void bindQueryAndUnbindKradio() throws Exception {
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        QRCodeInfo qr = HostApp.await(request::getKaolaQRCode);
        try {
            // Binding before any scan fails with the message asserted below.
            HostApp.<UserInfo>await(cb -> request.bindKradioByUuid(qr.getUuid(), cb));
            fail("an unscanned QR code has no code to bind");
        } catch (ApiException e) {
            assertEquals("绑定K-radio失败", e.getMessage());
        }
        LoginRoutes.get().scan(qr.getUuid(), "kaola-bind");
        assertEquals("kaola-bind", HostApp.<UserInfo>await(cb -> request.bindKradioByUuid(qr.getUuid(), cb)).getUid());
        UserInfo bound = HostApp.await(request::isBindKradio);
        assertEquals("kaola-bind", bound.getUid());
        // Status is 1 after binding and 0 after the unbinding below.
        assertEquals(1, bound.getStatus());

        assertTrue(HostApp.await(request::unbindKradio));
        assertEquals(0, HostApp.<UserInfo>await(request::isBindKradio).getStatus());
        try {
            // A second unbind fails with its own message instead of reporting success.
            HostApp.<Boolean>await(request::unbindKradio);
            fail("nothing left to unbind");
        } catch (ApiException e) {
            assertEquals("解绑失败", e.getMessage());
        }
    }

    @Test
    public void linkAccountPassesOnlyALiveToken() throws Exception {
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        // Expiry is given in epoch milliseconds. A day ahead passes, while 1000 ms after the epoch
        // is long past and is refused with code 40100.
        long tomorrow = System.currentTimeMillis() + 24 * 3600 * 1000L;
        assertTrue(HostApp.await(cb -> request.linkAccount("partner-1", "partner-token", tomorrow, cb)));
        // The stub records the link together with the SDK's app id, read here from the linked
        // entry.
        assertEquals(Backend.APP_ID, LoginRoutes.get().linked("partner-1").get("appId").getAsString());
        try {
            HostApp.<Boolean>await(cb -> request.linkAccount("partner-2", "partner-token", 1000L, cb));
            fail("an expired partner token must not pass");
        } catch (ApiException e) {
            assertEquals(40100, e.getCode());
        }
    }

    /** 注册一个手机号用户并登录 */
    private static LoginRequest registered(String phone) throws Exception {
        // Registration logs the user in, so the returned request's user is already the current
        // one; each caller gets a fresh SDK start.
        HostApp.startSdk();
        LoginRequest request = new LoginRequest();
        assertTrue(HostApp.await(cb -> request.getVerificationCode(phone, cb)));
        assertTrue(HostApp.await(cb -> request.register(phone, LoginRoutes.get().smsCode(phone), 0, "20", cb)));
        return request;
    }

    /** 手机上的听伴用户过一会儿扫码同意 */
    private static void scanLater(String uuid, String uid) {
        // The scan runs on its own thread after a 300 ms pause so that the login call is already
        // waiting; an interrupt skips the scan.
        new Thread(() -> {
            try {
                Thread.sleep(300);
            } catch (InterruptedException ignored) {
                return;
            }
            LoginRoutes.get().scan(uuid, uid);
        }).start();
    }

    private static KaolaAccessTokenManager tokenManager() {
        return OpenSDK.getInstance().getAccessTokenManager();
    }

    /** 下次启动时从设备上读回的 token */
    private static KaolaAccessToken storedToken() {
        // Builds a new token store from the factories instead of asking the token manager, so the
        // result comes from storage, not memory.
        return KaolaTokenStoreFactory.create(() -> OpenSDK.getInstance().getContext(),
                KaolaAccessTokenFactory.create(), Gson::new).get().load();
    }
}
