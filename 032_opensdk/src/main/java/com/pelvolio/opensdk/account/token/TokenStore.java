package com.pelvolio.opensdk.account.token;

/**
 * 存储 token
 */
public interface TokenStore<T> {
    /**
     * 是否接收
     *
     * @param token {@link IAccessToken}
     * @return 是否处理
     */
    boolean accepts(IAccessToken token);

    /**
     * 存储token
     *
     * @param token token
     */
    void save(T token);

    /**
     * 读取token
     *
     * @return token
     */
    T load();

    /**
     * 清除
     */
    void clear();

    /**
     * reset
     */
    void reset();
}
