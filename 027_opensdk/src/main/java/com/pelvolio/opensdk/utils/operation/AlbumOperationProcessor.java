/*
 * Handles album members. It recognises AlbumCategoryMember and AlbumDetailColumnMember, and reads
 * their album id and play count. It reports type code 101 and starts album playback through
 * PlayerManager. OperationAssister calls a supports check first and only then calls a getter. Play
 * methods rely on the same order.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;

import javax.inject.Inject;

public class AlbumOperationProcessor implements OperationProcessor {

    @Inject
    public AlbumOperationProcessor() {
    }

    @Override
    public boolean supportsCategory(CategoryMember categoryMember) {
        return categoryMember instanceof AlbumCategoryMember;
    }

    @Override
    public boolean supportsColumn(ColumnMember columnMember) {
        return columnMember instanceof AlbumDetailColumnMember;
    }

    @Override
    public long getCategoryId(CategoryMember categoryMember) {
        // The cast is unchecked, so a non-album member throws ClassCastException; supportsCategory
        // must have returned true first.
        return ((AlbumCategoryMember)categoryMember).getAlbumId();
    }

    @Override
    public long getColumnId(ColumnMember columnMember) {
        return ((AlbumDetailColumnMember)columnMember).getAlbumId();
    }

    @Override
    public long getListenNum(CategoryMember category) {
        return ((AlbumCategoryMember)category).getPlayTimes();
    }

    @Override
    public int getCategoryType(CategoryMember categoryMember) {
        // Returns the constant 101 for every album member, matching getColumnType, so category and
        // column views of an album report the same code.
        return 101;
    }

    @Override
    public int getColumnType(ColumnMember columnMember) {
        return 101;
    }

    @Override
    public void playCategory(CategoryMember categoryMember) {
        // Gets the id through getCategoryId, so the same cast precondition holds, then fetches
        // PlayerManager with the SDK-wide context and plays that album.
        PlayerManager.getInstance(OpenSDK.getInstance().getContext()).playAlbum(getCategoryId(categoryMember));
    }

    @Override
    public void playColumn(ColumnMember columnMember) {
        PlayerManager.getInstance(OpenSDK.getInstance().getContext()).playAlbum(getColumnId(columnMember));
    }
}
