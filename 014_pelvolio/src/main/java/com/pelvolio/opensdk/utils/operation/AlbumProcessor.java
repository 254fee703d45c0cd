/*
 * Handles album entries for OperationAssister. It accepts AlbumCategoryMember and
 * AlbumDetailColumnMember, reads the album id and play count from them, and reports type 101 for
 * both kinds. It plays an album by passing its id to PlayerManager with the SDK's context.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;

import javax.inject.Inject;

public class AlbumProcessor implements IOperationProcessor {

    /**
     * Holds no state and has no dependencies, so an injected instance and one created with new
     * behave the same.
     */
    @Inject
    public AlbumProcessor() {

    }

    @Override
    public boolean accept(CategoryMember categoryMember) {
        return categoryMember instanceof AlbumCategoryMember;
    }

    @Override
    public boolean accept(ColumnMember columnMember) {
        return columnMember instanceof AlbumDetailColumnMember;
    }

    /**
     * Casts without checking, so it must only be given a member for which accept returned true;
     * anything else throws ClassCastException.
     */
    @Override
    public long getId(CategoryMember categoryMember) {
        AlbumCategoryMember obj = (AlbumCategoryMember) categoryMember;
        return obj.getAlbumId();
    }

    @Override
    public long getId(ColumnMember columnMember) {
        AlbumDetailColumnMember obj = (AlbumDetailColumnMember) columnMember;
        return obj.getAlbumId();
    }

    /**
     * Under the same accept precondition, the listen count is the member's play times.
     */
    @Override
    public long getListenNum(CategoryMember categoryMember) {
        AlbumCategoryMember obj = (AlbumCategoryMember) categoryMember;
        return obj.getPlayTimes();
    }


    @Override
    public int getType(CategoryMember categoryMember) {
        return 101;
    }

    @Override
    public int getType(ColumnMember columnMember) {
        return 101;
    }

    /**
     * Goes through getId, so the accept precondition applies before playback starts.
     */
    @Override
    public void play(CategoryMember categoryMember) {
        PlayerManager.getInstance(OpenSDK.getInstance().getContext()).playAlbum(getId(categoryMember));
    }

    @Override
    public void play(ColumnMember columnMember) {
        PlayerManager.getInstance(OpenSDK.getInstance().getContext()).playAlbum(getId(columnMember));
    }
}
