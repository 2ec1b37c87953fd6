/*
 * Fetches app configuration with a single GET to app/appConfig, sending the caller's type as the
 * only parameter and returning the result through the given listener.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.business.http.IHashMap;

public class ConfigHttpRequest {

    public static void getAppConfig(int type, OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("type",type);
        HttpManager.getInstance().get(map,"app/appConfig",0,listener);
    }



}
