/*
 * Answers questions about category and column members by delegating to the handler that claims
 * them, and reads icon and cover URLs from their image maps. A static initializer builds one
 * MemberHelper, whose constructor asks DaggerSdkComponent to inject the handler set and then
 * copies it into the static list that every static lookup walks. Each lookup returns the result of
 * the first handler whose matching test accepts the member, and a fixed default when none does.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;
import com.pelvolio.opensdk.di.component.DaggerSdkComponent;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import javax.inject.Inject;

/**
 * Description : Category Column Member Helper Class
 * <p>
 */
public class MemberHelper {

    /**
     * Filled by the component during the constructor and read only to build memberHandlers.
     */
    @Inject
    Set<MemberHandler> handlers;

    /**
     * Shared by all static methods; each new MemberHelper replaces it with a fresh copy of its own
     * injected set.
     */
    private static List<MemberHandler> memberHandlers;

    static {
        // Runs when the class initializes, so memberHandlers is filled before any static method
        // can iterate it; without it the loops would hit a null list.
        new MemberHelper();
    }

    public MemberHelper() {
        // inject must come first, because handlers is null until it returns.
        DaggerSdkComponent.create().inject(this);
        memberHandlers = new ArrayList<>(handlers);
    }

    /**
     * 取出categoryMember中的多媒体节目或电台id
     *
     * @param categoryMember category member
     * @return id
     */
    public static long getItemId(CategoryMember categoryMember) {
        for (MemberHandler handler : memberHandlers) {
            if (handler.matchesCategoryMember(categoryMember)) {
                return handler.getItemId(categoryMember);
            }
        }

        // Also reached for null, since each of the five handlers matches by instanceof; callers
        // cannot tell this 0 from a real id of 0.
        return 0L;
    }

    /**
     * 取出columnMember中的多媒体节节目或电台id
     *
     * @param columnMember column member
     * @return id
     */
    public static long getItemId(ColumnMember columnMember) {
        for (MemberHandler handler : memberHandlers) {
            if (handler.matchesColumnMember(columnMember)) {
                return handler.getItemId(columnMember);
            }
        }

        return 0L;
    }

    /**
     * 取出categoryMember中的多媒体节目播放次数
     *
     * @param categoryMember category member
     * @return 播放次数
     */
    public static long getPlayCount(CategoryMember categoryMember) {
        for (MemberHandler handler : memberHandlers) {
            if (handler.matchesCategoryMember(categoryMember)) {
                return handler.getPlayCount(categoryMember);
            }
        }

        return 0L;
    }

    /**
     * 取出categoryMember中的多媒体节目类型
     *
     * @param categoryMember category member
     * @return 类型, 没有匹配时为-1
     */
    public static int getCategoryType(CategoryMember categoryMember) {
        for (MemberHandler handler : memberHandlers) {
            if (handler.matchesCategoryMember(categoryMember)) {
                return handler.getCategoryType(categoryMember);
            }
        }

        // -1 marks no match; for example, a RadioQQMusicCategoryMember with sub-type 1 yields 1003
        // here instead.
        return -1;
    }

    /**
     * 取出columnMember的icon
     *
     * @param columnMember column member
     * @return icon url
     */
    public static String getIconUrl(ColumnMember columnMember) {
        if (columnMember != null) {
            return getImageUrl("icon", columnMember.getImageFiles());
        }

        return "";
    }

    /**
     * 取出categoryMember的icon
     *
     * @param categoryMember category member
     * @return icon url
     */
    public static String getIconUrl(CategoryMember categoryMember) {
        if (categoryMember != null) {
            return getImageUrl("icon", categoryMember.getImageFiles());
        }

        return "";
    }

    /**
     * 取出columnMember的cover
     *
     * @param columnMember column member
     * @return cover URL
     */
    public static String getCoverUrl(ColumnMember columnMember) {
        if (columnMember != null) {
            return getImageUrl("cover", columnMember.getImageFiles());
        }

        return "";
    }



    /**
     * 取出categoryMember的cover
     *
     * @param categoryMember category member
     * @return cover URL
     */
    public static String getCoverUrl(CategoryMember categoryMember) {
        if (categoryMember != null) {
            return getImageUrl("cover", categoryMember.getImageFiles());
        }

        return "";
    }

    /**
     * Shared by the icon and cover getters: returns the URL stored under the key type, or "" when
     * the map is null or has no entry for that key.
     */
    public static String getImageUrl(String type, Map<String, ImageFile> imageFileMap) {
        if (imageFileMap != null) {
            ImageFile imageFile = imageFileMap.get(type);
            if (imageFile != null) {
                return imageFile.getUrl();
            }
        }

        return "";
    }
}
