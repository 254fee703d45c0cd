/*
 * Checks BroadcastDao's filtered list queries, its category lists with and without a filter, and
 * the city broadcast list and ranking against the stub.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.modle.BroadcastRadioCtgData;
import com.pelvolio.sdk.core.modle.BroadcastRadioDetailListData;
import com.pelvolio.sdk.core.modle.CityBroadcastListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 广播: 按类型、分类、地区筛选的列表和分类, 城市广播和城市广播排行
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastListDaoTest {

    @Test
    public void broadcastsByTypeClassificationAndArea() throws Exception {
        HostApp.startSdk();
        final BroadcastDao dao = new BroadcastDao(TAG);
        // 上海的地方台
        BroadcastRadioDetailListData local = result(cb -> dao.getBroadcastList(2, "", 1, 10, 310000, cb));
        assertEquals(2, local.getDataList().size());
        assertEquals(3300003, local.getDataList().get(0).getBroadcastId());
        // 新闻台, 不论类型和地区
        BroadcastRadioDetailListData news = result(cb -> dao.getBroadcastList(0, "1", 1, 10, 0, cb));
        assertEquals(2, news.getDataList().size());
        assertEquals("新闻台", news.getDataList().get(1).getClassifyName());

        List<BroadcastRadioCtgData> all = result(cb -> dao.getBroadcastCtg(cb));
        assertEquals(3, all.size());
        // The overload without arguments returns every category, while passing 1 narrows the list
        // to a single one.
        List<BroadcastRadioCtgData> national = result(cb -> dao.getBroadcastCtg(1, cb));
        assertEquals(1, national.size());
        assertEquals("新闻台", national.get(0).getName());
    }

    @Test
    public void cityBroadcastsAndTheirTopList() throws Exception {
        HostApp.startSdk();
        final BroadcastDao dao = new BroadcastDao(TAG);
        // Page 1 of size 1 returns one station, and haveNext 1 shows that at least one more
        // exists.
        CityBroadcastListData shanghai = result(cb -> dao.getCityBroadcastList(310000, 1, 1, cb));
        assertEquals(1, shanghai.getDataList().size());
        assertEquals(1, shanghai.getHaveNext());
        // 排行: 只有城市的台, 在线人数多的在前
        List<BroadcastRadioDetailData> top = ((CityBroadcastListData) result(cb -> dao.getCityBroadcastTopList(cb))).getDataList();
        assertEquals(3, top.size());
        assertEquals("北京交通广播", top.get(0).getName());
        assertEquals(3300004, top.get(1).getBroadcastId());
    }
}
