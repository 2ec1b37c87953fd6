/*
 * Builds the parameter maps for favorites folders, collecting and liking coups, the basket and
 * plans, and hands each one to the HttpManager singleton as a GET or POST against a relative path.
 * Each method creates a fresh IHashMap, puts its fields and passes the caller's listener through
 * unchanged, so results arrive only through that listener. Paged lists send limit and offset and
 * pass the negated offset as the fourth argument, while one-off calls pass 0. Some endpoints carry
 * an id in the path instead of in the map.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.base.utils.SettingUtil;
import com.talvelix.smallcoup.business.http.IHashMap;

public class CollectHttpRequest {

    /**
     * This is read once when the class is initialized; because it is static final, a server
     * address changed later is not picked up by this field.
     */
    public static final String URL_BASE = SettingUtil.getCurrentServerAddress();

    /**
     * 收藏夹
     *
     * @param offset
     * @param listener
     */
    public static void getCollectClassfiy(int uid, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // A fixed limit of 1010 is sent on every call; only the offset argument changes between
        // pages.
        map.put("limit", 1010);
        map.put("offset", offset);
        map.put("uid",uid);
        // The fourth argument is the negated offset, so offset 10 passes -10; the first page
        // passes 0, which is the same value the non-paged calls use.
        HttpManager.getInstance().get(map, "collect/getClassify", -offset, listener);
    }

    /**
     * 收藏夹明细列表
     *
     * @param offset
     * @param listener
     */
    public static void getCollectDlassfiyDetalislist(int collectClassifyId, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("limit", 10);
        map.put("offset", offset);
        // The folder id goes in the query map, whereas delCollectClassify puts a folder id in the
        // path.
        map.put("collectClassifyId", collectClassifyId);
        HttpManager.getInstance().get(map, "collect/getDetailsList", -offset, listener);
    }

    /**
     * 收藏
     *
     * @param listener
     */
    public static void collectCoup(int coupId, int uid, int collectClassifyId, String headImage, int fromUid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        map.put("collectClassifyId", collectClassifyId);//收藏分类
        // HashMap accepts null, so a null headImage is stored as a null value rather than left
        // out.
        map.put("headImage", headImage);
        map.put("fromUid", fromUid);
        HttpManager.getInstance().post(map, "coup/collect", 0, listener);
    }

    /**
     * 取消收藏
     *
     * @param coupId
     * @param uid
     * @param listener
     */
    public static void uncollectCoup(int coupId, int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        // Only uid and coupId are sent, with no folder id as collectCoup has.
        HttpManager.getInstance().post(map, "coup/unCollect", 0, listener);
    }


    /**
     * 添加收藏夹
     *
     * @param uid
     * @param listener
     */
    public static void addClassify(int uid, String collectClassifyDesc, String collectClassifyName, String imgUrl, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("imgUrl", imgUrl);
        map.put("collectClassifyDesc", collectClassifyDesc);
        map.put("collectClassifyName", collectClassifyName);
        HttpManager.getInstance().post(map, "collect/addClassify", 0, listener);
    }


    /**
     * 修改收藏夹
     *
     * @param id
     * @param listener
     */
    public static void updateClassify(int id, String collectClassifyDesc, String collectClassifyName, String imgUrl, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // The folder is identified by its own id rather than by the uid that addClassify uses.
        map.put("id", id);
        map.put("imgUrl", imgUrl);
        map.put("collectClassifyDesc", collectClassifyDesc);
        map.put("collectClassifyName", collectClassifyName);
        HttpManager.getInstance().post(map, "collect/updateClassify", 0, listener);
    }


    /**
     * 喜欢
     *
     * @param listener
     */
    public static void like(int coupId, int fromUid, int targetUid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // Both the sender and the target uid are sent, while unLike sends a single uid.
        map.put("fromUid", fromUid);
        map.put("targetUid", targetUid);
        map.put("coupId", coupId);
        HttpManager.getInstance().post(map, "coup/like", 0, listener);
    }

    /**
     * 取消喜欢
     *
     * @param coupId
     * @param uid
     * @param listener
     */
    public static void unLike(int coupId, int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        HttpManager.getInstance().post(map, "coup/unLike", 0, listener);
    }

    /**
     * 是否收藏
     *
     * @param coupId
     * @param uid
     * @param listener
     */
    public static void isCollect(int coupId, int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        // isCollect and isLike are read-only checks sent as GET, while the matching actions go by
        // POST.
        HttpManager.getInstance().get(map, "coup/isCollect", 0, listener);
    }

    /**
     * 是否喜欢
     *
     * @param coupId
     * @param uid
     * @param listener
     */
    public static void isLike(int coupId, int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        HttpManager.getInstance().get(map, "coup/isLike", 0, listener);
    }


    //篮子 basket/getList/1

    /**
     * 篮子列表
     *
     * @param listener
     */
    public static void getBasketList(int id, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // A limit of 1010 with the offset fixed at 0 asks for one page from the start; the caller
        // cannot page.
        map.put("limit", 1010);
        map.put("offset", 0);
        // The id is appended to the path as a decimal number, so id 3 gives basket/getList/3.
        HttpManager.getInstance().get(map, "basket/getList/" + id, 0, listener);
    }

    /**
     * 加入篮子
     *
     * @param listener
     */
    public static void addBasket(int coupId, int uid, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        HttpManager.getInstance().post(map, "basket/add", 0, listener);
    }


    /**
     * 加入计划
     *
     * @param listener
     */
    public static void addPlan(int coupId, int uid, String planTime, String planName, String planContent, int grade, String tag, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("uid", uid);
        map.put("coupId", coupId);
        map.put("planTime", planTime);
        map.put("planName", planName);
        map.put("planContent", planContent);
        map.put("grade", grade);
        map.put("tag", tag);
        HttpManager.getInstance().post(map, "plan/add", 0, listener);
    }

    public static void getPlanList(int uid, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        map.put("limit", 10);
        map.put("offset", offset);
        // Here uid travels in the path, while getTodayPlanList puts it in the map.
        HttpManager.getInstance().get(map, "plan/getPlanList/" + uid, -offset, listener);
    }

    /**
     * 计划
     *
     * @param offset
     * @param listener
     */
    public static void getTodayPlanList(int uid, String planTime, int offset, OnHttpResponseListener listener) {
        IHashMap map = new IHashMap();
        // This call uses a limit of 110, unlike the 10 used by getPlanList.
        map.put("limit", 110);
        map.put("uid", uid);
        map.put("planTime", planTime);
        map.put("offset", offset);
        // This list fetch is sent as POST, but it still passes the negated offset as the fourth
        // argument.
        HttpManager.getInstance().post(map, "plan/getTodayPlanList", -offset, listener);
    }



    /**
     *  删除收藏夹
     */
    public static void delCollectClassify(int collectClassifyId,OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        // The map stays empty; the folder id appears only in the path, so id 7 gives
        // collect/delClassify/7.
        HttpManager.getInstance().post(map, "collect/delClassify/"+collectClassifyId, 0, listener);
    }






}
