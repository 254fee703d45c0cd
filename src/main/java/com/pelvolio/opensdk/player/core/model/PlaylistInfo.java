/*
 * Mutable holder for a playlist's paging state and display data. It records the content it came
 * from, the next page to request as a string, whether earlier or later pages exist, the total
 * count, and the album title and image. Nothing here checks that these values agree with each
 * other.
 */
package com.pelvolio.opensdk.player.core.model;

/**
 * 播单信息：内容类型和id，下一次要取的页，有无上一页/下一页，总数，专辑名和图
 */
public class PlaylistInfo {

    /** 排序：正序，见 AlbumRequest.SORT_ACS */
    private static final int SORT_ACS = 1;

    private int type;
    private String id;
    private String childId;
    private String pageIndex;
    /**
     * Both page flags start false, so a fresh instance reports no further pages in either
     * direction until they are set.
     */
    private boolean hasNextPage;
    private boolean hasPrePage;
    /**
     * sort starts at SORT_ACS, which is 1, and has only a getter, so every instance reports
     * ascending order.
     */
    private int sort = SORT_ACS;
    /**
     * allSize starts at 0 and is independent of how many items are actually loaded.
     */
    private int allSize;
    private String albumName;
    private String albumPic;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getChildId() {
        return childId;
    }

    public void setChildId(String childId) {
        this.childId = childId;
    }

    public String getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(String pageIndex) {
        this.pageIndex = pageIndex;
    }

    public boolean isHasNextPage() {
        return hasNextPage;
    }

    public void setHasNextPage(boolean hasNextPage) {
        this.hasNextPage = hasNextPage;
    }

    public boolean isHasPrePage() {
        return hasPrePage;
    }

    public void setHasPrePage(boolean hasPrePage) {
        this.hasPrePage = hasPrePage;
    }

    public int getSort() {
        return sort;
    }

    public int getAllSize() {
        return allSize;
    }

    public void setAllSize(int allSize) {
        this.allSize = allSize;
    }

    public String getAlbumName() {
        return albumName;
    }

    public void setAlbumName(String albumName) {
        this.albumName = albumName;
    }

    public String getAlbumPic() {
        return albumPic;
    }

    public void setAlbumPic(String albumPic) {
        this.albumPic = albumPic;
    }
}
