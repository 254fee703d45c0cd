package com.pelvolio.opensdk.di.component;

/**
 * 运营成员处理器工厂的子组件
 */
public interface ProcessorFactoryComponent {
}
