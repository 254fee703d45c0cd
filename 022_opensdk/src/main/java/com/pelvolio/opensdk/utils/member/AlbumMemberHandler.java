/*
 * Handles album members: it claims AlbumCategoryMember and AlbumDetailColumnMember instances,
 * reads their album id and play times, and reports type code 101 for both kinds. Its play methods
 * start the album through PlayerManager. Every getter and play method casts its argument, so
 * callers must first pass the member through the matching test, as MemberHelper's lookups do.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.OpenSDK;
import com.pelvolio.opensdk.api.operation.model.category.AlbumCategoryMember;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.AlbumDetailColumnMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.sdk.core.mediaplayer.PlayerManager;

import javax.inject.Inject;

public class AlbumMemberHandler implements MemberHandler {
    @Inject
    public AlbumMemberHandler() {
    }

    @Override
    public boolean matchesCategoryMember(CategoryMember member) {
        // instanceof is false for null, so a null member is never claimed.
        return member instanceof AlbumCategoryMember;
    }

    @Override
    public boolean matchesColumnMember(ColumnMember member) {
        return member instanceof AlbumDetailColumnMember;
    }

    @Override
    public long getItemId(CategoryMember member) {
        return ((AlbumCategoryMember) member).getAlbumId();
    }

    @Override
    public long getItemId(ColumnMember member) {
        return ((AlbumDetailColumnMember) member).getAlbumId();
    }

    @Override
    public long getPlayCount(CategoryMember member) {
        return ((AlbumCategoryMember) member).getPlayTimes();
    }

    @Override
    public int getCategoryType(CategoryMember member) {
        return 101;
    }

    @Override
    public int getColumnType(ColumnMember member) {
        return 101;
    }

    @Override
    public void playCategoryMember(CategoryMember member) {
        // The id comes from getItemId, so a member of another type throws ClassCastException
        // before playback starts; the player is obtained with the context held by OpenSDK.
        PlayerManager.getInstance(OpenSDK.getInstance().getContext()).playAlbum(getItemId(member));
    }

    @Override
    public void playColumnMember(ColumnMember member) {
        PlayerManager.getInstance(OpenSDK.getInstance().getContext()).playAlbum(getItemId(member));
    }
}
