/*
 * Routes questions about category and column members to the first processor in a fixed list whose
 * accept returns true, and returns that processor's id, listen count or type. When none accepts,
 * ids and listen counts come back as 0 and types as -1. It also reads icon and cover URLs from a
 * member's image file map under the keys "icon" and "cover", giving "" when the member, the map or
 * the entry is missing. Its only state is the static processor list, built once at class load.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 运营的辅助类，将功能实现由运营处理，统一
 */
public class OperationAssister {

    /**
     * Six processors are created directly with new, in this order. If two ever accept the same
     * member, the earlier one wins.
     */
    private static List<IOperationProcessor> processorList = new ArrayList<>();

    static {
        processorList.add(new AlbumProcessor());
        processorList.add(new BroadcastProcessor());
        processorList.add(new CategoryProcessor());
        processorList.add(new LiveProcessor());
        processorList.add(new QQMusicProcessor());
        processorList.add(new RadioProcessor());
    }

    /**
     * The private constructor blocks instances; only the static methods are meant to be used.
     */
    private OperationAssister(){

    }

    /**
     * Returns 0 both for a member no processor accepts and for an accepted member whose id is 0.
     * Category-code ids come only through the ColumnMember overload, since CategoryProcessor never
     * accepts a CategoryMember.
     */
    public static long getId(CategoryMember categoryMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(categoryMember)) {
                return processor.getId(categoryMember);
            }
        }
        return 0;
    }

    public static long getId(ColumnMember columnMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(columnMember)) {
                return processor.getId(columnMember);
            }
        }
        return 0;
    }

    public static long getListenNum(CategoryMember categoryMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(categoryMember)) {
                return processor.getListenNum(categoryMember);
            }
        }
        return 0;
    }

    /**
     * Returns -1 here, unlike the 0 of the id and listen-count lookups, when no processor accepted
     * the member.
     */
    public static int getType(CategoryMember categoryMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(categoryMember)) {
                return processor.getType(categoryMember);
            }
        }
        return -1;
    }

    public static int getType(ColumnMember columnMember) {
        for (IOperationProcessor processor : processorList) {
            if (processor.accept(columnMember)) {
                return processor.getType(columnMember);
            }
        }
        return -1;
    }

    /**
     * A null member gives "" without reading any image map.
     */
    public static String getIcon(ColumnMember columnMember) {
        if (null != columnMember) {
            String icon = OperationAssister.getImage("icon", columnMember.getImageFiles());
            return icon;
        }
        return "";
    }

    public static String getIcon(CategoryMember categoryMember) {
        if (null != categoryMember) {
            String icon = OperationAssister.getImage("icon", categoryMember.getImageFiles());
            return icon;
        }
        return "";
    }

    public static String getCover(ColumnMember columnMember) {
        if (null != columnMember) {
            String cover = OperationAssister.getImage("cover", columnMember.getImageFiles());
            return cover;
        }
        return "";
    }

    public static String getCover(CategoryMember categoryMember) {
        if (null != categoryMember) {
            String cover = OperationAssister.getImage("cover", categoryMember.getImageFiles());
            return cover;
        }
        return "";
    }

    /**
     * Looks the key up in the map and returns the entry's URL exactly as getUrl gives it. A null
     * map or a missing key gives "", so a map holding only "icon" asked for "cover" returns "".
     */
    public static String getImage(String key, Map<String, ImageFile> imageFiles) {
        String imageUrl = "";
        if (imageFiles != null) {
            ImageFile imageFile = imageFiles.get(key);
            if (imageFile != null) {
                imageUrl = imageFile.getUrl();
            }
        }
        return imageUrl;
    }
}
