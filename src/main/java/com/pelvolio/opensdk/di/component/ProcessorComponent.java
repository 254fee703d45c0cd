package com.pelvolio.opensdk.di.component;

/**
 * 运营成员处理器的子组件
 */
public interface ProcessorComponent {
}
