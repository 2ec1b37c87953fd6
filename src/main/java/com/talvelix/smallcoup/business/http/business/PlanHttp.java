/*
 * Plan and tag requests: counting, listing by tag or grade, editing, completing and deleting
 * plans, and creating, renaming and deleting tags. Deletes and the plan count put the id in the
 * path with an empty map, while edits put it in the map under id. Only getTagPlanList pages,
 * sending limit 10 and passing the negated offset to HttpManager.
 */
package com.talvelix.smallcoup.business.http.business;

import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.HttpManager;
import com.talvelix.smallcoup.business.http.IHashMap;

public class PlanHttp {


    public static void getAllPlanTime( OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        HttpManager.getInstance().get(map, "plan/getAllPlanTime", 0, listener);
    }

    public static void getUserPlanCount(int uid, OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        // The uid appears only in the path, so uid 5 gives plan/getUserPlanCount/5.
        HttpManager.getInstance().get(map, "plan/getUserPlanCount/"+uid, 0, listener);
    }

    public static void getTags( OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        HttpManager.getInstance().get(map, "plan/getTags", 0, listener);
    }

    public static void addTag(String tag, OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("tagName",tag);
        HttpManager.getInstance().post(map, "plan/addTag", 0, listener);
    }

    public static void delTag(int id, OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        HttpManager.getInstance().post(map, "plan/delTag/"+id, 0, listener);
    }

    public static void delPlan(int id, OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        HttpManager.getInstance().post(map, "plan/del/"+id, 0, listener);
    }



    /**
     * Every editable field is sent, so fields the caller leaves null are stored as null values
     * rather than left out.
     */
    public static void planUpdata(int id,int uid, String planTime,String planName,String planContent,int grade,String tag,OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("id",id);
        map.put("uid",uid);
        map.put("planTime",planTime);
        map.put("planName",planName);
        map.put("planContent",planContent);
        map.put("grade",grade);
        map.put("tag",tag);
        HttpManager.getInstance().post(map, "plan/updata", 0, listener);
    }

    /**
     * isComplete is sent as the int the caller gives; no range is enforced here.
     */
    public static void planComplete(int id,int isComplete,OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("id",id);
        map.put("isComplete",isComplete);
        HttpManager.getInstance().post(map, "plan/complete", 0, listener);
    }


    public static void updataTag(int id,String tagName,OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("id",id);
        map.put("tagName",tagName);
        HttpManager.getInstance().post(map, "plan/updataTag", 0, listener);
    }

    public static void getTagPlanList(int uid,int offset,String tagValue,OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("limit",10);
        map.put("offset",offset);
        map.put("tagValue",tagValue);
        // uid goes in the path while tagValue and the paging values go in the map; offset 10
        // passes -10.
        HttpManager.getInstance().get(map, "plan/getTagPlanList/"+uid, -offset, listener);
    }

    /**
     * uid, grade and type all go in the query with no paging, so 0 is passed.
     */
    public static void getFourPlan(int uid,int grade,String type,OnHttpResponseListener listener){
        IHashMap map=new IHashMap();
        map.put("uid",uid);
        map.put("grade",grade);
        map.put("type",type);
        HttpManager.getInstance().get(map, "plan/getListGradebyUid", 0, listener);
    }
}
