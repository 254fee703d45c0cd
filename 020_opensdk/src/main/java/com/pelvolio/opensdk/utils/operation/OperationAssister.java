/*
 * Static lookup over a fixed list of MemberProcessors: each query walks the list in order, asks
 * matches, and delegates to the first processor that accepts the member, returning 0 or -1 when
 * none does. It also reads image URLs from a member's image map under the keys icon and cover,
 * preferring icon. The list is filled once in a static block and shared by all callers.
 */
package com.pelvolio.opensdk.utils.operation;

import android.text.TextUtils;

import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Member处理器工具类
 */
public class OperationAssister {

    private OperationAssister() {

    }

    /**
     * Filled only by the static block below; no method here adds or removes entries.
     */
    private static List<MemberProcessor> processorList = new ArrayList<>();

    static {
        // The first processor whose matches accepts a member wins, so this order settles any
        // overlap.
        processorList.add(new AlbumMemberProcessor());
        processorList.add(new BroadcastMemberProcessor());
        processorList.add(new TopicMemberProcessor());
        processorList.add(new LiveProgramMemberProcessor());
        processorList.add(new RadioQQMusicMemberProcessor());
        processorList.add(new RadioMemberProcessor());
    }

    /**
     * 分类对应id
     */
    public static long getId(CategoryMember member) {
        // A null member fails every instanceof check in the processors and falls through to 0.
        for (MemberProcessor processor : processorList) {
            if (processor.matches(member)) {
                return processor.getId(member);
            }
        }
        // A result of 0 also means no processor matched, so a matched member whose id is 0 cannot
        // be told apart.
        return 0;
    }

    /**
     * 栏目对应id
     */
    public static long getId(ColumnMember member) {
        for (MemberProcessor processor : processorList) {
            if (processor.matches(member)) {
                return processor.getId(member);
            }
        }
        return 0;
    }

    /**
     * 分类收听次数
     */
    public static long getListenNum(CategoryMember member) {
        for (MemberProcessor processor : processorList) {
            if (processor.matches(member)) {
                return processor.getListenNum(member);
            }
        }
        return 0;
    }

    /**
     * 分类类型，-1:未知类型
     */
    public static int getType(CategoryMember member) {
        for (MemberProcessor processor : processorList) {
            if (processor.matches(member)) {
                return processor.getType(member);
            }
        }
        // -1 is returned only when no processor in the list matches.
        return -1;
    }

    /**
     * 栏目类型，-1:未知类型
     */
    public static int getType(ColumnMember member) {
        for (MemberProcessor processor : processorList) {
            if (processor.matches(member)) {
                return processor.getType(member);
            }
        }
        return -1;
    }

    /**
     * 获取栏目的icon图片
     */
    public static String getIcon(ColumnMember columnMember) {
        // A null member gives "" rather than throwing.
        return columnMember != null ? getImage("icon", columnMember.getImageFiles()) : "";
    }

    /**
     * 获取分类的icon图片
     */
    public static String getIcon(CategoryMember categoryMember) {
        return categoryMember != null ? getImage("icon", categoryMember.getImageFiles()) : "";
    }

    /**
     * 获取栏目的cover图片
     */
    public static String getCover(ColumnMember columnMember) {
        return columnMember != null ? getImage("cover", columnMember.getImageFiles()) : "";
    }

    /**
     * 获取分类的cover图片
     */
    public static String getCover(CategoryMember categoryMember) {
        return categoryMember != null ? getImage("cover", categoryMember.getImageFiles()) : "";
    }

    /**
     * 根据key获取列表的图片
     */
    public static String getImage(String key, Map<String, ImageFile> imageFiles) {
        // A null map, a missing key or a null entry each yield ""; otherwise the URL is returned
        // as getUrl gives it.
        if (imageFiles != null) {
            ImageFile imageFile = imageFiles.get(key);
            if (imageFile != null) {
                return imageFile.getUrl();
            }
        }
        return "";
    }

    /**
     * 获取分类的图片
     *
     * @return 从icon获取，如果没有，从cover获取
     */
    public static String getImage(CategoryMember member) {
        // Falls back to cover when the icon URL is null or empty: a map holding only a cover
        // returns that cover URL, and an empty map returns "".
        String result = getIcon(member);
        if (TextUtils.isEmpty(result)) {
            result = getCover(member);
        }
        return result;
    }

    /**
     * 获取栏目的图片
     *
     * @return 从icon获取，如果没有，从cover获取
     */
    public static String getImage(ColumnMember member) {
        // Same icon-then-cover fallback, for column members.
        String result = getIcon(member);
        if (TextUtils.isEmpty(result)) {
            result = getCover(member);
        }
        return result;
    }

}
