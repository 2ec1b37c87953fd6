package com.talvelix.smallcoup.base.listener;

/**
 * 列表适配器回调
 */
public interface AdapterCallBack<A> {

    /**
     * 创建适配器，还没有适配器时调用
     */
    A createAdapter();

    /**
     * 刷新适配器，每次setList都调用
     */
    void refreshAdapter();
}
