/*
 * Sends to and reads from the dynamic endpoints: adding a post, listing followed users' posts and
 * one user's posts, deleting and liking. Paged reads send limit 10 with the caller's offset and
 * pass the negated offset to HttpManager.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.business.http.IHashMap;

public class DynamicHttpRequest {

    /**
     * 发送动态
     */
    public static void sendDynamic(String dynamicContent, String imgUrl, int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("imgUrl", imgUrl);
        map.put("dynamicContent", dynamicContent);

        // This is the only call in the class that uses the post overload with an extra boolean
        // before the 0.
        HttpManager.getInstance().post(map, "dynamic/add", true, 0, listener);
    }


    /**
     * 获取关注人的动态
     */
    public static void getDynamic(int uid, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("limit", 10);
        map.put("offset", offset);
        // The uid goes in the path and only the paging values go in the map.
        HttpManager.getInstance().get(map, "dynamic/getFocusDynamic/"+uid, -offset, listener);
    }


    /**
     * 删除动态
     */
    public static void delDynamic(int uid,int dynamicId, OnHttpResponseListener listener){
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        // Deletion goes by GET, with the post id in the path and the uid in the query map.
        HttpManager.getInstance().get(map, "dynamic/del/"+dynamicId, 0, listener);
    }

    /**
     *  获取用户 动态列表
     */
    public static void getUserDynamicList(int uid,int offset, OnHttpResponseListener listener){
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("limit", 10);
        map.put("offset", offset);
        // Here uid is in the map rather than the path, unlike getDynamic.
        HttpManager.getInstance().get(map, "dynamic/getUserDynamicList", -offset, listener);
    }

    /**
     * 点赞
     *
     * @param listener
     */
    public static void like(int dynamicId, int fromUid, int targetUid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("fromUid", fromUid);
        map.put("targetUid", targetUid);
        map.put("dynamicId", dynamicId);
        HttpManager.getInstance().post(map, "dynamic/like", 0, listener);
    }


}
