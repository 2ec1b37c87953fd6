/*
 * Supplies the class, group, per-item id and item limit used for caching list data.
 */
package com.talvelix.smallcoup.base.listener;

/**
 * 列表缓存回调
 */
public interface CacheCallBack<T> {

    Class<T> getCacheClass();

    /**
     * 缓存分组，null为默认分组
     */
    String getCacheGroup();

    String getCacheId(T data);

    int getCacheCount();
}
