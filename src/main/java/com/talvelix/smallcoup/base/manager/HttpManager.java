/*
 * Builds xUtils requests from a parameter map and sends GET, form POST, JSON POST or multipart
 * upload to the current server address plus a path. Each request gets a ResponseCallback carrying
 * the caller's requestCode, which logs the result and forwards it to the OnHttpResponseListener.
 * Simple parameter values go through text() as strings, and other values go as JSON.
 */
package com.talvelix.smallcoup.base.manager;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.utils.SettingUtil;
import com.talvelix.smallcoup.base.utils.json.JSON;
import com.talvelix.smallcoup.base.utils.log.L;

import org.xutils.common.Callback;
import org.xutils.http.RequestParams;
import org.xutils.x;

import java.io.File;
import java.util.Map;

/**
 * 网络请求（xUtils），地址为 SettingUtil.getCurrentServerAddress() + path，回调在主线程
 */
public class HttpManager {

    /**
     * Lazily created singleton shared by all callers.
     */
    private static HttpManager instance;

    public static synchronized HttpManager getInstance() {
        if (instance == null) {
            instance = new HttpManager();
        }
        return instance;
    }

    /**
     * GET，参数放在查询串中
     */
    public void get(Map<String, Object> params, String path, int requestCode, OnHttpResponseListener listener) {
        // The server address is read again for every request, so changing it takes effect on the
        // next call.
        RequestParams request = new RequestParams(SettingUtil.getCurrentServerAddress() + path);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.addQueryStringParameter(entry.getKey(), text(entry.getValue()));
        }
        x.http().get(request, new ResponseCallback(requestCode, listener));
    }

    /**
     * POST 表单
     */
    public void post(Map<String, Object> params, String path, int requestCode, OnHttpResponseListener listener) {
        post(params, path, false, requestCode, listener);
    }

    /**
     * POST，isJson为true时整个参数以JSON发送
     */
    public void post(Map<String, Object> params, String path, boolean isJson, int requestCode, OnHttpResponseListener listener) {
        RequestParams request = new RequestParams(SettingUtil.getCurrentServerAddress() + path);
        if (isJson) {
            request.setAsJsonContent(true);
            // In JSON mode the whole map is serialized as-is, so values bypass text() and are
            // neither trimmed nor turned into empty strings.
            request.setBodyContent(JSON.toJSONString(params));
        } else {
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                request.addBodyParameter(entry.getKey(), text(entry.getValue()));
            }
        }
        x.http().post(request, new ResponseCallback(requestCode, listener));
    }

    /**
     * 上传文件（multipart），文件字段名为file
     */
    public void postUploadFile(Map<String, Object> params, File file, String path, int requestCode, OnHttpResponseListener listener) {
        RequestParams request = new RequestParams(SettingUtil.getCurrentServerAddress() + path);
        request.setMultipart(true);
        for (Map.Entry<String, Object> entry : params.entrySet()) {
            request.addBodyParameter(entry.getKey(), text(entry.getValue()));
        }
        // The file part is added after the other fields and always uses the field name "file".
        request.addBodyParameter("file", file);
        x.http().post(request, new ResponseCallback(requestCode, listener));
    }

    /**
     * 简单值转为文本，列表、对象等转为JSON
     */
    private static String text(Object value) {
        if (value == null) {
            // A null value is sent as an empty string rather than the text "null".
            return "";
        }
        if (value instanceof String || value instanceof Number || value instanceof Boolean) {
            // Strings, numbers and booleans are sent as their trimmed text, e.g. " abc " becomes
            // "abc".
            return String.valueOf(value).trim();
        }
        // Lists, maps and other objects are sent as their JSON text.
        return JSON.toJSONString(value);
    }

    private static class ResponseCallback implements Callback.CommonCallback<String> {
        private final int requestCode;
        private final OnHttpResponseListener listener;

        ResponseCallback(int requestCode, OnHttpResponseListener listener) {
            this.requestCode = requestCode;
            this.listener = listener;
        }

        @Override
        public void onSuccess(String result) {
            // Logs the full response body at error level on every success.
            L.e("http " + requestCode + " <- " + result);
            // The body is passed unparsed; parsing is left to the listener.
            listener.onHttpResponse(requestCode, result, null);
        }

        @Override
        public void onError(Throwable ex, boolean isOnCallback) {
            L.e("http " + requestCode + " error " + ex);
            // 回调本身抛出的异常不再回调第二次
            if (!isOnCallback) {
                // The listener takes an Exception, so an Error or other Throwable is wrapped;
                // resultJson is null on this path.
                listener.onHttpResponse(requestCode, null, ex instanceof Exception ? (Exception) ex : new Exception(ex));
            }
        }

        @Override
        public void onCancelled(CancelledException cex) {
        }

        @Override
        public void onFinished() {
        }
    }
}
