/*
 * Runs the first seven column members from c110 and c100 through six OperationProcessor kinds. For
 * each member, the first processor whose supportsColumn accepts it supplies the id and type code.
 * The expected values match the ones OperationAssister gives for the same indexes. The member
 * processors' matches and getters are spot-checked on the radio and QQ Music radio members.
 */
package com.pelvolio.opensdk.utils.operation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.pelvolio.opensdk.HostApp;
import com.pelvolio.opensdk.api.operation.OperationRequest;
import com.pelvolio.opensdk.api.operation.model.column.Column;
import com.pelvolio.opensdk.api.operation.model.column.ColumnGrp;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 另两代的成员处理器: 每种栏目成员由认得它的处理器取 id 和类型 (分类栏目的 id 是分类编码)
 */
@RunWith(RobolectricTestRunner.class)
public class OperationProcessorTest {

    @Test
    public void eachColumnMemberIsResolvedByItsProcessor() throws Exception {
        HostApp.startSdk();
        List<ColumnMember> members = new ArrayList<>();
        for (ColumnGrp grp : new OperationRequest().getColumnListSync("c110", false)) {
            members.addAll(((Column) grp).getColumnMembers());
        }
        for (ColumnGrp grp : new OperationRequest().getColumnListSync("c100", false)) {
            if (grp instanceof Column) {
                members.addAll(((Column) grp).getColumnMembers());
            }
        }
        // List order decides the winner when two processors accept one member, since the loop
        // stops at the first match.
        List<OperationProcessor> processors = Arrays.asList(new AlbumOperationProcessor(),
                new BroadcastOperationProcessor(), new CategoryOperationProcessor(),
                new LiveProgramOperationProcessor(), new RadioQQMusicOperationProcessor(), new RadioOperationProcessor());
        long[] ids = {1100001, 0, 2200002, 3300001, 4400012, 199, 201};
        int[] types = {101, -1, 102, 103, 104, 1004, 109};
        for (int i = 0; i < ids.length; i++) {
            // These defaults stay when no processor accepts the member, which is how member 1
            // expects id 0 and type -1.
            long id = 0;
            int type = -1;
            for (OperationProcessor processor : processors) {
                if (processor.supportsColumn(members.get(i))) {
                    id = processor.getColumnId(members.get(i));
                    type = processor.getColumnType(members.get(i));
                    break;
                }
            }
            assertEquals("id of member " + i, ids[i], id);
            assertEquals("type of member " + i, types[i], type);
        }
        // 020 的处理器认同样的成员
        assertTrue(new RadioMemberProcessor().matches(members.get(2)));
        assertEquals(2200002L, new RadioMemberProcessor().getId(members.get(2)));
        assertEquals(1004, new RadioQQMusicMemberProcessor().getType(members.get(5)));
        // The album member processor must reject the radio member at index 2.
        assertFalse(new AlbumMemberProcessor().matches(members.get(2)));
    }
}
