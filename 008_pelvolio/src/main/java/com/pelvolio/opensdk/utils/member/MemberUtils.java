/*
 * Lets callers read the id, play count, type and image URLs of category and column members without
 * knowing their concrete classes. The id, play count and type lookups walk a static list of
 * resolvers and delegate to the first one whose supports accepts the member. The image lookups
 * read the member's image map directly by key.
 */
package com.pelvolio.opensdk.utils.member;

import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 栏目或者分类之后的内容域对外提供一些简单的方法
 */
public class MemberUtils {

    /**
     * The list is filled once in the static initializer. Lookups stop at the first resolver that
     * accepts a member, so registration order decides which resolver wins if several would accept
     * it.
     */
    private static List<MemberResolver> resolvers = new ArrayList<>();

    static {
        resolvers.add(new AlbumMemberResolver());
        resolvers.add(new BroadcastMemberResolver());
        resolvers.add(new LiveProgramMemberResolver());
        resolvers.add(new RadioQQMusicMemberResolver());
        resolvers.add(new RadioMemberResolver());
    }

    public static long getId(CategoryMember member) {
        for (MemberResolver resolver : resolvers) {
            if (resolver.supports(member)) {
                return resolver.getId(member);
            }
        }
        // Returns 0 when no resolver matches. That includes a null member, because instanceof is
        // false for null in every shown resolver.
        return 0;
    }

    public static long getId(ColumnMember member) {
        for (MemberResolver resolver : resolvers) {
            if (resolver.supports(member)) {
                return resolver.getId(member);
            }
        }
        return 0;
    }

    public static long getPlayTimes(CategoryMember member) {
        for (MemberResolver resolver : resolvers) {
            if (resolver.supports(member)) {
                return resolver.getPlayTimes2(member);
            }
        }
        return 0;
    }

    public static int getType(CategoryMember member) {
        for (MemberResolver resolver : resolvers) {
            if (resolver.supports(member)) {
                return resolver.getType(member);
            }
        }
        // Returns -1 for an unmatched member, which sets it apart from every code the resolvers
        // return, all of which are positive.
        return -1;
    }

    public static String getIconUrl(ColumnMember member) {
        if (member != null) {
            return getImageUrl("icon", member.getImageFiles());
        }
        return "";
    }

    public static String getIconUrl(CategoryMember member) {
        if (member != null) {
            return getImageUrl("icon", member.getImageFiles());
        }
        return "";
    }

    public static String getCoverUrl(ColumnMember member) {
        if (member != null) {
            return getImageUrl("cover", member.getImageFiles());
        }
        return "";
    }

    public static String getCoverUrl(CategoryMember member) {
        if (member != null) {
            return getImageUrl("cover", member.getImageFiles());
        }
        return "";
    }

    /**
     * Returns the URL stored under the key, such as "icon" or "cover". A null map, an absent key
     * or a null entry gives an empty string, not null.
     */
    public static String getImageUrl(String type, Map<String, ImageFile> images) {
        if (images != null) {
            ImageFile file = images.get(type);
            if (file != null) {
                return file.getUrl();
            }
        }
        return "";
    }
}
