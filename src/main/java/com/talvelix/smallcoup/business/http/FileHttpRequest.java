/*
 * Uploads a user's photo by putting the uid in a fresh IHashMap and handing it, the file and the
 * user/updateUserPhoto path to HttpManager's upload call, with the result delivered to the given
 * listener.
 */
package com.talvelix.smallcoup.business.http;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;

import java.io.File;

public class FileHttpRequest {

    public static void uploadPhoto(int uid, File file, OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("uid",uid);
        HttpManager.getInstance().postUploadFile(map,file,"user/updateUserPhoto",0,listener);
    }

}
