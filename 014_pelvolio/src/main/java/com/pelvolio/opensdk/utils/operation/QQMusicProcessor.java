/*
 * Adapts RadioQQMusicCategoryMember and RadioQQMusicDetailColumnMember items to
 * IOperationProcessor. accept checks the runtime type, and the getters then cast to that type to
 * read the id and type code. Callers need a true accept before calling any getter, because each
 * cast throws ClassCastException on any other member subclass.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.RadioQQMusicCategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.RadioQQMusicDetailColumnMember;

import javax.inject.Inject;

/**
 * Function: QQ电台操作处理类
 */
public class QQMusicProcessor implements IOperationProcessor {
    @Inject
    public QQMusicProcessor() {

    }

    @Override
    public boolean accept(CategoryMember modelProgram) {
        return modelProgram instanceof RadioQQMusicCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof RadioQQMusicDetailColumnMember;
    }

    @Override
    public long getId(CategoryMember modelProgram) {
        return ((RadioQQMusicCategoryMember)modelProgram).getOldId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        return ((RadioQQMusicDetailColumnMember)columnMember).getOldId();
    }

    @Override
    public long getListenNum(CategoryMember modelProgram) {
        return 0;
    }

    @Override
    public int getType(CategoryMember modelProgram) {
        int type = ((RadioQQMusicCategoryMember)modelProgram).getRadioQQMusicType();
        // Maps the raw type to a code: 0 gives 1004, 1 gives 1003, and any other value, such as 2
        // or -1, gives 1000.
        return type==0?
                1004:
                (type==1?1003:1000);
    }

    @Override
    public int getType(ColumnMember columnMember) {
        int type = ((RadioQQMusicDetailColumnMember)columnMember).getRadioQQMusicType();
        // Uses the same mapping as the category overload, so both views of an item yield the same
        // code.
        return type==0?
                1004:
                (type==1?1003:1000);
    }

    @Override
    public void play(CategoryMember modelProgram) {

    }

    @Override
    public void play(ColumnMember columnMember) {

    }
}
