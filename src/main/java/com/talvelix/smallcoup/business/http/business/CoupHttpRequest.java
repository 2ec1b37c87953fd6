/*
 * Wraps the coup endpoints: details, recommended and type-filtered feeds, search, user history,
 * adding, deleting and reporting coups, the catalogue of coup types and a user's chosen types, and
 * deleting or toggling basket entries. Each method builds a new IHashMap, fills it and calls
 * HttpManager's get or post with a relative path. The fourth argument is the negated offset for
 * paged lists and 0 otherwise, and the caller's listener is passed along.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.business.entity.CoupTypeEntity;
import com.talvelix.smallcoup.business.http.IHashMap;

import java.util.List;

public class CoupHttpRequest {

    /**
     * 灵感详情
     */
    public static void getCoupDetails(int coupId, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        HttpManager.getInstance().get(map, "coup/getCoupDetails/" + coupId, 0, listener);
    }


    /**
     * 推荐灵感列表
     */
    public static void getHomeRecommend(int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("limit", 10);
        map.put("offset", offset);
        // Offset 20 passes -20 as the fourth argument; the first page passes 0.
        HttpManager.getInstance().get(map, "coup/recommend", -offset, listener);
    }

    /**
     * 添加灵感
     *
     * @param map
     * @param listener
     */
    public static void addCoup(IHashMap<String,Object> map, OnHttpResponseListener listener) {
        // The caller builds and owns the whole map, so the fields that reach coup/add depend
        // entirely on it.
        HttpManager.getInstance().post(map, "coup/add", 0, listener);
    }

    /**
     * 删除灵感
     *
     * @param coupId
     * @param listener
     */
    public static void del( int coupId, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // Deletion sends an empty map and carries the coup id only in the path.
        HttpManager.getInstance().post(map, "coup/del/"+coupId, 0, listener);
    }

    /**
     * @param type     音乐：1电影: 2   语录：3 段子:4   壁纸：5   动态图：6  计划 :7 ",8用户)
     * @param offset
     * @param listener
     */
    public static void getByTypeCoupList(String type, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("limit", 10);
        map.put("offset", offset);
        // type is a String here, so the numeric codes in the javadoc are sent as text such as "2".
        map.put("type", type);
        HttpManager.getInstance().get(map, "coup/getByTypeCoupList", -offset, listener);
    }

    /**
     * 查询所有灵感类型
     *
     * @param listener
     */
    public static void getCoupAllType(OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        HttpManager.getInstance().get(map, "coup/getAllType", 0, listener);
    }

    /**
     * 查询当前用户配置的个性化 灵感类型
     *
     * @param uid
     * @param listener
     */
    public static void getUserType(int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        HttpManager.getInstance().get(map, "coup/getUserType/" + uid, 0, listener);
    }

    /**
     * 更新当前用户配置的个性化 灵感类型
     *
     * @param uid
     * @param listener
     */
    public static void updateUserType(int uid, List<CoupTypeEntity> coupTypes, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // The whole list is put as one value under coupTypes; how it is encoded is left to
        // HttpManager.
        map.put("coupTypes", coupTypes);
        HttpManager.getInstance().post(map, "coup/updataCoupType/" + uid, 0, listener);
    }


    /**
     * 举报灵感
     *
     * @param uid
     * @param listener
     */
    public static void inform(int coupId, int uid, String informContent, int typeId, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        map.put("typeId", typeId);
        map.put("informContent", informContent);
        HttpManager.getInstance().post(map, "coup/inform", 0, listener);
    }

    /**
     * 搜索灵感
     */
    public static void seracheCoup(String key, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("key", key);
        map.put("limit", 10);
        map.put("offset", offset);
        // The search key is sent as given alongside limit 10 and the caller's offset.
        HttpManager.getInstance().get(map, "coup/searche", -offset, listener);
    }

    /**
     * 历史灵感记录
     */
    public static void getUserCoupList(int uid, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("limit", 10);
        map.put("offset", offset);
        HttpManager.getInstance().get(map, "coup/getUserCoupList", -offset, listener);
    }

    /**
     * 详情推荐列表
     */
    public static void getDetaisRecommend(String type, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("type", type);
        // The fixed limit of 4 with no offset asks for a single short list, so 0 is passed.
        map.put("limit", 4);
        HttpManager.getInstance().get(map, "coup/getDetaisRecommend", 0, listener);
    }

    /**
     * 删除篮子
     * @param id
     * @param listener
     */
    public static void delBasket(int id, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // The basket entry id goes only in the path, with an empty map.
        HttpManager.getInstance().post(map, "basket/del/"+id, 0, listener);
    }

    /**
     *  篮子使用状态
     * @param id
     * @param listener
     */
    public static void useBaket(int id,int isUse, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // Here the basket id goes in the map, whereas delBasket puts it in the path; isUse is sent
        // as given.
        map.put("id",id);
        map.put("isUse",isUse);
        HttpManager.getInstance().post(map, "basket/useBaket", 0, listener);
    }


}
