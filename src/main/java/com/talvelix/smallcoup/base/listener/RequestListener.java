package com.talvelix.smallcoup.base.listener;

/**
 * 请求回调，与OnHttpResponseListener相同，在主线程调用
 */
public interface RequestListener {
    void onResponse(int code, String data, Exception e);
}
