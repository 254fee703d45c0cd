package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 叶子分类，分类树最下一级
 */
public class LeafCategory extends Category {
}
