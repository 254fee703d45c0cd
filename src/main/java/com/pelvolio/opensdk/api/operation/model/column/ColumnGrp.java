package com.pelvolio.opensdk.api.operation.model.column;

/**
 * 板块组，具体类型由子类({@link Column})表示
 */
public class ColumnGrp {
}
