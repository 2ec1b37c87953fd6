/*
 * Startup requests: a storage upload token, the home banner list and a version check. Each builds
 * a fresh IHashMap and calls HttpManager once.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.business.http.IHashMap;

public class InitHttpRequest {



    /*
     *获取七牛token
     */
    public static void getQiNiuToken(String accessKey,String secretKey,String phone, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("accessKey",accessKey);
        map.put("secretKey",secretKey);
        map.put("phone",phone);
        // The bucket name is a fixed constant, so every token request names the same bucket.
        map.put("bucke","coup-1027");
        HttpManager.getInstance().post(map, "qiniu/authon", 0, listener);
    }

    /*
    * 首页banner
     */
    public static void getBannerList( OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        HttpManager.getInstance().get(map, "banner/getList", 0, listener);
    }

    /*
    * 检测版本
     */
    public static void version( OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // type is always 1 for the version check.
        map.put("type",1);
        HttpManager.getInstance().get(map, "app/version", 0, listener);
    }







}
