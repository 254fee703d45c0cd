/*
 * Adapts RadioCategoryMember and RadioDetailColumnMember items to IOperationProcessor. accept
 * checks the runtime type, and the id and listen-count getters cast to that type before reading.
 * Callers must get true from accept first, otherwise the casts throw ClassCastException.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioDetailColumnMember;

import javax.inject.Inject;

/**
 * Function: FM处理类
 */
public class RadioProcessor implements IOperationProcessor {

    @Inject
    public RadioProcessor() {
    }

    @Override
    public boolean accept(CategoryMember modelProgram) {
        return modelProgram instanceof RadioCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof RadioDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember modelProgram) {
        return ((RadioCategoryMember) modelProgram).getRadioId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((RadioDetailColumnMember) columnMember).getRadioId();
    }

    @Override
    public long getListenNum(CategoryMember modelProgram) {
        // The play count comes from the category member only, because this getter has no column
        // overload.
        return ((RadioCategoryMember) modelProgram).getPlayTimes();
    }

    @Override
    public int getType(CategoryMember modelProgram) {
        // Every radio item reports the fixed type code 102, whatever the member holds.
        return 102;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 102;
    }

    @Override
    public void play(CategoryMember modelProgram) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
