/*
 * Reads shared fields off category and column members whose concrete types vary. It keeps a fixed
 * static list of processors and scans it in order for each lookup. The first processor whose
 * supports check accepts the member supplies the id, listen count or type. That check always
 * precedes the processor's casting getter. When none matches, ids and counts fall back to 0 and
 * types to -1. Icon and cover URLs come from the member's image map by key, defaulting to an empty
 * string.
 */
package com.pelvolio.opensdk.utils.operation;

import com.pelvolio.opensdk.api.operation.model.ImageFile;
import com.pelvolio.opensdk.api.operation.model.category.CategoryMember;
import com.pelvolio.opensdk.api.operation.model.column.ColumnMember;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 根据Category和Column的不同类型取公共字段的类，例如：{category|column}.getAlbumId
 */
public class OperationAssister {

    /**
     * Filled once in the static initializer below and read by every lookup; processors are created
     * with new here, not through the Dagger factories.
     */
    private static List<OperationProcessor> processorList = new ArrayList<>();

    static {
        // List order decides the winner when more than one processor accepts a member, because
        // each lookup returns from the first match.
        processorList.add(new AlbumOperationProcessor());
        processorList.add(new BroadcastOperationProcessor());
        processorList.add(new CategoryOperationProcessor());
        processorList.add(new LiveProgramOperationProcessor());
        processorList.add(new RadioQQMusicOperationProcessor());
        processorList.add(new RadioOperationProcessor());
    }

    private OperationAssister() {

    }

    /**
     * 根据分类成员获取id
     *
     * @param member 分类成员
     * @return id
     */
    public static long getId(CategoryMember member) {

        // Checking supportsCategory before calling getCategoryId keeps the processor's unchecked
        // cast from throwing ClassCastException.
        for (OperationProcessor processor : processorList) {
            if (processor.supportsCategory(member)) {
                return processor.getCategoryId(member);
            }
        }

        // Reached when no processor claims the member, including a null member, since instanceof
        // is false for null.
        return 0l;
    }

    /**
     * 根据栏目成员获取id
     *
     * @param member 栏目成员
     * @return id
     */
    public static long getId(ColumnMember member) {

        // Column lookups use supportsColumn, so CategoryOperationProcessor can answer here even
        // though it never does for category members.
        for (OperationProcessor processor : processorList) {
            if (processor.supportsColumn(member)) {
                return processor.getColumnId(member);
            }
        }

        return 0l;
    }

    /**
     * 获取收听人次
     *
     * @param member 分类成员
     * @return 人次
     */
    public static long getListenNum(CategoryMember member) {
        for (OperationProcessor processor : processorList) {
            if (processor.supportsCategory(member)) {
                return processor.getListenNum(member);
            }
        }

        return 0l;
    }

    /**
     * 根据分类成员获取type
     *
     * @param member 分类成员
     * @return type
     */
    public static int getType(CategoryMember member) {

        for (OperationProcessor processor : processorList) {
            if (processor.supportsCategory(member)) {
                return processor.getCategoryType(member);
            }
        }

        // -1 marks an unrecognised member, distinct from every code the processors return,
        // including CategoryOperationProcessor's 0, which is never reached here.
        return -1;
    }

    /**
     * 根据栏目成员获取type
     *
     * @param member 栏目成员
     * @return type
     */
    public static int getType(ColumnMember member) {

        for (OperationProcessor processor : processorList) {
            if (processor.supportsColumn(member)) {
                return processor.getColumnType(member);
            }
        }

        return -1;
    }

    /**
     * 获取栏目的icon
     */
    public static String getIcon(ColumnMember columnMember) {
        // A null member yields an empty string rather than throwing; otherwise the "icon" entry of
        // its image map is looked up.
        String icon = "";
        if (columnMember != null) {
            icon = getImage("icon", columnMember.getImageFiles());
        }
        return icon;
    }

    /**
     * 获取category的icon
     */
    public static String getIcon(CategoryMember categoryMember) {
        String icon = "";
        if (categoryMember != null) {
            icon = getImage("icon", categoryMember.getImageFiles());
        }

        return icon;
    }

    /**
     * 获取栏目的cover
     */
    public static String getCover(ColumnMember columnMember) {
        // Same flow as getIcon but with the "cover" key.
        String icon = "";
        if (columnMember != null) {
            icon = getImage("cover", columnMember.getImageFiles());
        }
        return icon;
    }

    /**
     * 获取category的cover
     */
    public static String getCover(CategoryMember categoryMember) {
        String icon = "";
        if (categoryMember != null) {
            icon = getImage("cover", categoryMember.getImageFiles());
        }

        return icon;
    }

    /**
     * A null map or a missing key both give an empty string; otherwise the stored ImageFile's URL
     * is returned.
     */
    public static String getImage(String imageType, Map<String, ImageFile> imageMap) {
        ImageFile imageFile = null;
        if (imageMap != null) {
            imageFile = imageMap.get(imageType);
        }
        if (imageFile != null) {
            return imageFile.getUrl();
        }
        return "";
    }

}
