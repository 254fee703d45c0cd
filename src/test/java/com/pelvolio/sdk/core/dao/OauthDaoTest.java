/*
 * Walks the QR-code login through OauthDao: fetch a QR code, poll its scan status, exchange it for
 * a code once scanned, turn that code into a token, then refresh the token.
 * VehicleRoutes.scanQRCode links the QR code to a user. Before that, checkQRCode reports status 0
 * and getCode fails with SERVER_AUTH_NOT_PASSED_ERROR; after it, the status is 1 and getCode
 * succeeds.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.error;
import static com.pelvolio.sdk.VehicleApp.params;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.modle.CommonResultData;
import com.pelvolio.sdk.core.modle.GetTokenData;
import com.pelvolio.sdk.core.modle.QRCodeData;
import com.pelvolio.sdk.vehicle.ErrorCode;
import com.pelvolio.stub.VehicleRoutes;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;

/**
 * 扫码登录: 二维码, 扫码状态, 换 code, 换 token, 刷新 token
 */
@RunWith(RobolectricTestRunner.class)
public class OauthDaoTest {

    @Test
    public void qrLoginGivesATokenThatRefreshes() throws Exception {
        HostApp.startSdk();
        final OauthDao dao = new OauthDao(TAG);
        // An empty parameter map is enough to request a new QR code; its code field keys every
        // later call.
        final QRCodeData qrCode = result(cb -> dao.getQRCode(new HashMap<String, String>(), cb));
        CommonResultData waiting = result(cb -> dao.checkQRCode(params("code", qrCode.getCode()), cb));
        assertEquals(0, waiting.getStatus());
        assertEquals(ErrorCode.SERVER_AUTH_NOT_PASSED_ERROR, error(cb -> dao.getCode(params("code", qrCode.getCode()), cb)));

        // Only after this call do checkQRCode report 1 and getCode return a code for the same QR
        // code.
        VehicleRoutes.get().scanQRCode(qrCode.getCode(), "小李");
        CommonResultData scanned = result(cb -> dao.checkQRCode(params("code", qrCode.getCode()), cb));
        assertEquals(1, scanned.getStatus());
        final com.pelvolio.sdk.core.modle.CodeData code = result(cb -> dao.getCode(params("code", qrCode.getCode()), cb));
        // getToken takes the code returned by getCode, not the QR code itself.
        final GetTokenData token = result(cb -> dao.getToken(params("code", code.getCode()), cb));

        // The refresh uses the first token's refresh_token: open_uid must stay the same while
        // access_token changes, and this call spends that refresh_token so the retry below is
        // refused.
        GetTokenData refreshed = result(cb -> dao.refreshToken(params("refresh_token", token.getRefresh_token()), cb));
        assertEquals(token.getOpen_uid(), refreshed.getOpen_uid());
        assertNotEquals(token.getAccess_token(), refreshed.getAccess_token());
        // 用过的 refresh_token 不能再用
        assertEquals(ErrorCode.SERVER_AUTH_NOT_PASSED_ERROR,
                error(cb -> dao.refreshToken(params("refresh_token", token.getRefresh_token()), cb)));
    }
}
