/*
 * Walks BroadcastDao's calls against the stub: the station list, one station's detail, the areas
 * in full and by coordinates, a station's programme list, a programme's detail and the current
 * programme. The last check does not assume a fixed answer. It works out the expected outcome from
 * the programme list fetched just before.
 */
package com.pelvolio.sdk.core.dao;

import static com.pelvolio.sdk.VehicleApp.TAG;
import static com.pelvolio.sdk.VehicleApp.result;
import static org.junit.Assert.assertEquals;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.sdk.VehicleApp;
import com.pelvolio.sdk.core.model.BroadcastRadioDetailData;
import com.pelvolio.sdk.core.model.BroadcastRadioPlayItem;
import com.pelvolio.sdk.core.modle.AreaData;
import com.pelvolio.sdk.core.modle.BroadcastRadioDetailListData;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/**
 * 广播: 列表, 详情, 地区(全部, 按位置), 节目单, 节目详情, 当前节目
 */
@RunWith(RobolectricTestRunner.class)
public class BroadcastDaoTest {

    @Test
    public void stationsTheirProgrammesAndTheCurrentOne() throws Exception {
        HostApp.startSdk();
        final BroadcastDao dao = new BroadcastDao(TAG);
        // Type 0, an empty classification and area 0 apply no filter; page 1 with two items and
        // haveNext 1.
        BroadcastRadioDetailListData list = result(cb -> dao.getBroadcastList(0, "", 1, 2, 0, cb));
        assertEquals(2, list.getDataList().size());
        assertEquals(1, list.getHaveNext());
        BroadcastRadioDetailData detail = result(cb -> dao.getBroadcastDetail(3300002, cb));
        assertEquals("北京交通广播", detail.getName());
        List<AreaData> areas = result(cb -> dao.getBroadcastArea(cb));
        assertEquals("北京", areas.get(0).getName());
        // Latitude and longitude are passed as strings, and a single area comes back for the
        // point.
        AreaData here = result(cb -> dao.getBroadcastArea("31.2", "121.5", cb));
        assertEquals("上海", here.getName());

        // null is accepted as the second argument; the first programme points to the next one by
        // id.
        List<BroadcastRadioPlayItem> programmes = result(cb -> dao.getBroadcastProgramList(3300002, null, cb));
        assertEquals(3, programmes.size());
        assertEquals(4400022, programmes.get(0).getNextProgramId());
        BroadcastRadioPlayItem programme = result(cb -> dao.getBroadcastProgramDetail("4400023", cb));
        assertEquals("交通服务热线", programme.getTitle());

        // 当前节目: 节目单里正在直播的那一个, 没有时为"资源不存在"
        BroadcastRadioPlayItem living = null;
        // There is no break, so the last live item wins if several have status 1.
        for (BroadcastRadioPlayItem item : programmes) {
            if (item.getStatus() == 1) {
                living = item;
            }
        }
        // await is used directly because either outcome may be correct: an Integer error code or a
        // one-element Object[] holding the programme.
        Object current = VehicleApp.await(cb -> dao.getBroadcastCurrentProgram(3300002, cb));
        if (living == null) {
            assertEquals(40400, current);
        } else {
            assertEquals(living.getProgramId(), ((BroadcastRadioPlayItem) ((Object[]) current)[0]).getProgramId());
        }
    }
}
