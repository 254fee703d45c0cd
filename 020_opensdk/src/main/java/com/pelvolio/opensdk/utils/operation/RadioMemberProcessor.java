/*
 * MemberProcessor for radio entries: it matches category and column members by their radio
 * subclasses, returns the radio id and the play count, and reports type 3. Its casts assume
 * matches has already accepted the member, as OperationAssister checks before delegating; both
 * release methods are empty.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;

import javax.inject.Inject;

public class RadioMemberProcessor implements MemberProcessor {

    @Inject
    public RadioMemberProcessor() {
    }

    @Override
    public boolean matches(CategoryMember categoryMember) {
        return categoryMember instanceof RadioCategoryMember;
    }

    @Override
    public boolean matches(ColumnMember columnMember) {
        return columnMember instanceof RadioDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember categoryMember) {
        return ((RadioCategoryMember) categoryMember).getRadioId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((RadioDetailColumnMember) columnMember).getRadioId();
    }

    @Override
    public long getListenNum(CategoryMember categoryMember) {
        // Play times of the radio category member, used as the listen count.
        return ((RadioCategoryMember) categoryMember).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember categoryMember) {
        // Fixed type code 3, also used for column members.
        return 3;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 3;
    }

    @Override
    public void release(CategoryMember categoryMember) {

    }

    @Override
    public void release(ColumnMember columnMember) {

    }
}
