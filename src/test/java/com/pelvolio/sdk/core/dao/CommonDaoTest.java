/*
 * Exercises CommonDao on the SDK started by HostApp.startSdk. The first test looks up categories
 * and the subcategories of one category. The second logs a user in and runs subscribe, check, list
 * and unsubscribe, then reads the user info. Each DAO call is wrapped in result or error, which
 * hand the lambda a callback and return the delivered response or error code, so every assertion
 * runs after the reply has arrived.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.error;
import static com.pelvolio.sdk.VehicleApp.params;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.VehicleApp;
import com.pelvolio.sdk.core.modle.CategoryData;
import com.pelvolio.sdk.core.modle.CommonResultData;
import com.pelvolio.sdk.core.modle.SubscribeListData;
import com.pelvolio.sdk.core.modle.UserInfo;
import com.pelvolio.sdk.vehicle.ErrorCode;
import com.pelvolio.sdk.vehicle.KlSdkVehicle;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 分类、二级分类和配置开关; 登录用户的订阅和用户信息
 */
@RunWith(RobolectricTestRunner.class)
public class CommonDaoTest {

    @Test
    public void categoriesAndSubCategories() throws Exception {
        HostApp.startSdk();
        final CommonDao dao = new CommonDao(TAG);
        List<CategoryData> categories = result(cb -> dao.getCategory(cb));
        assertEquals("有声书", categories.get(0).getName());
        assertEquals(1, categories.get(0).getHasSub());

        // The cid is taken from the fetched list rather than written as a literal, so the test
        // follows whatever id the backend gives the second category.
        final int cid = categories.get(1).getCid();
        List<CategoryData> sub = result(cb -> dao.getSubCategory(cid, cb));
        assertEquals(1, sub.size());
        assertEquals("英语", sub.get(0).getName());
    }

    @Test
    public void subscriptionsAndUserInfoOfTheLoggedInUser() throws Exception {
        HostApp.startSdk();
        final CommonDao dao = new CommonDao(TAG);
        // Logging in comes before every call below because subscriptions and user info belong to
        // the logged-in user, and getUserInfo later expects this same nickname.
        VehicleApp.login("小王");

        CommonResultData done = result(cb -> dao.subscribe(params("id", "1100002"), cb));
        assertEquals(1, done.getStatus());
        CommonResultData subscribed = result(cb -> dao.isSubscribe(params("id", "1100002"), cb));
        assertEquals(1, subscribed.getStatus());
        SubscribeListData list = result(cb -> dao.getSubscribeList(params("pagenum", "1", "pagesize", "10"), cb));
        assertEquals(1, list.getDataList().size());
        assertEquals("Morning English", list.getDataList().get(0).getName());

        // The unsubscribe response is discarded; only the isSubscribe status of 0 that follows
        // shows it took effect.
        result(cb -> dao.unSubscribe(params("id", "1100002"), cb));
        CommonResultData after = result(cb -> dao.isSubscribe(params("id", "1100002"), cb));
        assertEquals(0, after.getStatus());

        UserInfo user = result(cb -> dao.getUserInfo(cb));
        assertEquals("小王", user.getNickName());

        // 没有有效的 access_token: 服务器拒绝, 错误码交给回调
        KlSdkVehicle.getInstance().setAccess_token("expired");
        // The token is spoiled only at the end because every earlier call in this test needs a
        // valid one; error returns the code passed to onError instead of a result.
        assertEquals(ErrorCode.SERVER_AUTH_NOT_PASSED_ERROR, error(cb -> dao.getUserInfo(cb)));
    }
}
