package com.pelvolio.opensdk.api.operation.model.category;

/**
 * 运营分类，具体类型由子类({@link LeafCategory})表示
 */
public class Category {
}
