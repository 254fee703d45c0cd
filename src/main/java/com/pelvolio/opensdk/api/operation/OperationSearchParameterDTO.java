/*
 * Package-private request body serialised to JSON. The boxed Integer fields stay null until their
 * setter is called, so Gson leaves them out of the body. isRecursive is a primitive int and is
 * always sent, as 0 when it is not set.
 */
package com.pelvolio.opensdk.api.operation;

import java.util.Map;

/**
 * 运营栏目、分类列表的查询参数，按json放在请求体中
 */
class OperationSearchParameterDTO {

    /**
     * 上级编码
     */
    private String parentCode;

    /**
     * 是否递归返回，1递归，0只返回一级
     */
    private int isRecursive;

    /**
     * 内容类型，大于0时才传递
     */
    private Integer contentType;

    /**
     * 是否返回分类下的成员，1返回，0不返回
     */
    private Integer withMembers;

    /**
     * 页数
     */
    private Integer pageNum;

    /**
     * 每页的条目数
     */
    private Integer pageSize;

    /**
     * 经度
     */
    private String lng;

    /**
     * 纬度
     */
    private String lat;

    /**
     * 城市代码
     */
    private String zone;

    /**
     * 扩展信息
     */
    private Map<String, String> extInfo;

    public void setParentCode(String parentCode) {
        this.parentCode = parentCode;
    }

    /**
     * This is always present in the JSON, because a primitive int can never be null.
     */
    public void setIsRecursive(int isRecursive) {
        this.isRecursive = isRecursive;
    }

    /**
     * Any call, even with 0, boxes the value and makes the field non-null, so it is sent. Only
     * skipping the call keeps it out of the body.
     */
    public void setContentType(int contentType) {
        this.contentType = contentType;
    }

    public void setWithMembers(int withMembers) {
        this.withMembers = withMembers;
    }

    /**
     * Paging fields are sent only when set, so leaving both unset sends no paging at all.
     */
    public void setPageNum(int pageNum) {
        this.pageNum = pageNum;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public void setLng(String lng) {
        this.lng = lng;
    }

    public void setLat(String lat) {
        this.lat = lat;
    }

    public void setZone(String zone) {
        this.zone = zone;
    }

    /**
     * Stores the map reference as given, so later changes to that map are also serialised.
     */
    public void setExtInfo(Map<String, String> extInfo) {
        this.extInfo = extInfo;
    }
}
