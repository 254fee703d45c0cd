/*
 * Contract for one kind of operation content. accept says whether an implementation handles a
 * member, and the shown implementations cast that member unchecked, so the other methods must
 * follow a true accept.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

public interface IOperationProcessor {

    /**
     * OperationAssister asks processors in list order and uses the first that accepts.
     */
    boolean accept(CategoryMember categoryMember);

    boolean accept(ColumnMember columnMember);

    long getId(CategoryMember categoryMember);

    long getId(ColumnMember columnMember);

    long getListenNum(CategoryMember categoryMember);

    int getType(CategoryMember categoryMember);

    int getType(ColumnMember columnMember);

    void play(CategoryMember categoryMember);

    void play(ColumnMember columnMember);
}
