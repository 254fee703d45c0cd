package com.pelvolio.opensdk.api.scene;

/**
 * 推荐场景: 场景编码和场景下的类型
 */
public abstract class Scene {

    /**
     * @return 场景编码
     */
    public abstract String getCode();

    /**
     * @return 场景下的类型
     */
    public abstract String getType();
}
