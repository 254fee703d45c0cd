/*
 * Checks the OperationAssister static helpers on category and column members fetched through
 * OperationRequest: id, type code, listen count, icon and cover for each member kind. Category
 * members come from codes 201, 301 and 401 in that order. Column members come from c110, then the
 * Column groups of c100, and the assertions rely on those indexes. A final test passes an album
 * member to AlbumProcessor and waits for the matching album-detail request in the backend log.
 */
package com.pelvolio.opensdk.utils.operation;

import static org.junit.Assert.assertEquals;

import android.os.Looper;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.operation.OperationRequest;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.stub.Backend;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.List;

/**
 * 运营成员的 id、类型、收听数和图片(每种成员), 以及把专辑成员交给播放器
 */
@RunWith(RobolectricTestRunner.class)
public class OperationAssisterTest {

    @Test
    public void categoryMembersOfEveryType() throws Exception {
        HostApp.startSdk();
        List<CategoryMember> members = new ArrayList<>();
        for (String code : new String[]{"201", "301", "401"}) {
            // Order matters: the index used for each kind below counts across all three lists in
            // request order.
            members.addAll(HostApp.<List<CategoryMember>>await(cb -> new OperationRequest().getCategoryMemberList(code, cb)));
        }
        // 专辑
        CategoryMember album = members.get(0);
        assertEquals(1100001L, OperationAssister.getId(album));
        assertEquals(101, OperationAssister.getType(album));
        assertEquals(1520033L, OperationAssister.getListenNum(album));
        assertEquals("http://media.radio.example/img/1100001.jpg", OperationAssister.getIcon(album));
        assertEquals("http://media.radio.example/img/1100001_cover.jpg", OperationAssister.getCover(album));
        // 电台
        assertEquals(2200001L, OperationAssister.getId(members.get(3)));
        assertEquals(102, OperationAssister.getType(members.get(3)));
        assertEquals(300122L, OperationAssister.getListenNum(members.get(3)));
        // QQ音乐电台: id 是老 id, 类型由电台类型 0/1 定
        assertEquals(199L, OperationAssister.getId(members.get(5)));
        assertEquals(1004, OperationAssister.getType(members.get(5)));
        assertEquals(1003, OperationAssister.getType(members.get(6)));
        assertEquals(0L, OperationAssister.getListenNum(members.get(6)));
        // 广播, 直播节目
        assertEquals(3300001L, OperationAssister.getId(members.get(7)));
        assertEquals(103, OperationAssister.getType(members.get(7)));
        assertEquals(4400021L, OperationAssister.getId(members.get(9)));
        assertEquals(104, OperationAssister.getType(members.get(9)));
        // The live programme member's icon comes from broadcast 3300002, not from its own id
        // 4400021.
        assertEquals("http://media.radio.example/img/3300002.jpg", OperationAssister.getIcon(members.get(9)));
    }

    @Test
    public void columnMembersOfEveryTypeAndTheUnknownOnes() throws Exception {
        HostApp.startSdk();
        List<ColumnMember> members = new ArrayList<>();
        for (ColumnGrp grp : new OperationRequest().getColumnListSync("c110", false)) {
            members.addAll(((Column) grp).getColumnMembers());
        }
        for (ColumnGrp grp : new OperationRequest().getColumnListSync("c100", false)) {
            // c100 may hold groups that are not Column, and the instanceof check skips them; c110
            // groups are cast without a check.
            if (grp instanceof Column) {
                members.addAll(((Column) grp).getColumnMembers());
            }
        }
        // These are parallel arrays by member index. Id 0 and type -1 are what members 1, 7 and 8
        // resolve to.
        long[] ids = {1100001, 0, 2200002, 3300001, 4400012, 199, 201, 0, 0};
        int[] types = {101, -1, 102, 103, 104, 1004, 109, -1, -1};
        for (int i = 0; i < ids.length; i++) {
            // The message carries the index so a failure names the member.
            assertEquals("id of member " + i, ids[i], OperationAssister.getId(members.get(i)));
            assertEquals("type of member " + i, types[i], OperationAssister.getType(members.get(i)));
        }
        assertEquals("http://media.radio.example/img/2200002_cover.jpg", OperationAssister.getCover(members.get(2)));
        // 没有图片的成员和空成员都给 ""
        assertEquals("", OperationAssister.getIcon(members.get(8)));
        assertEquals("", OperationAssister.getCover((ColumnMember) null));
    }

    @Test
    public void albumMemberIsHandedToThePlayer() throws Exception {
        Backend backend = HostApp.startSdk();
        CategoryMember album = HostApp.<List<CategoryMember>>await(cb -> new OperationRequest().getCategoryMemberList("201", cb)).get(0);
        int before = backend.requests("/v2/album/detail").size();
        new AlbumProcessor().play(album);
        // play only starts the work. The loop idles the main looper every 10 ms until a new
        // album-detail request appears or 10 seconds pass.
        long deadline = System.currentTimeMillis() + 10000;
        while (backend.requests("/v2/album/detail").size() == before && System.currentTimeMillis() < deadline) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        List<Backend.Received> asked = backend.requests("/v2/album/detail");
        // The ids query holds 1100001, the same id getId gives for this member in the first test.
        assertEquals("1100001", asked.get(asked.size() - 1).query.get("ids"));
    }
}
