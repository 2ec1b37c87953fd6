/*
 * Receives the raw response text for a request, tagged with its requestCode.
 */
package com.talvelix.smallcoup.base.listener;

/**
 * 网络请求回调，在主线程调用；成功时resultJson为响应内容、e为null，失败时resultJson为null
 */
public interface OnHttpResponseListener {
    void onHttpResponse(int requestCode, String resultJson, Exception e);
}
