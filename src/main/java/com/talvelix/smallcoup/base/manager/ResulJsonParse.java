/*
 * Parses {code,msg,data} response text into ResultBaseEntity and, on success, turns its data text
 * into an object or a list.
 */
package com.talvelix.smallcoup.base.manager;

import com.talvelix.smallcoup.base.utils.json.JSON;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;

import java.util.List;

/**
 * 解析 {code,msg,data} 返回结果
 */
public class ResulJsonParse {

    /**
     * 不会返回null；无法解析时返回失败结果及提示信息
     */
    public static ResultBaseEntity getResultObj(String json) {
        ResultBaseEntity result = JSON.parseObject(json, ResultBaseEntity.class);
        // Null parse result stands for input that could not be read, and it becomes code -1 with a
        // network error message.
        if (result == null) {
            result = new ResultBaseEntity();
            result.setCode(-1);
            result.setMsg("网络异常，请稍后重试");
        }
        return result;
    }

    /**
     * 成功时把data解析为列表，否则返回null
     */
    public static <T> List<T> getObjs(String json, Class<T> clazz) {
        ResultBaseEntity result = getResultObj(json);
        // data is itself JSON text, so it is parsed a second time into the element class.
        return result.isSuccess() ? JSON.parseArray(result.getData(), clazz) : null;
    }

    /**
     * 成功时把data解析为对象，否则返回null
     */
    public static <T> T getObj(String json, Class<T> clazz) {
        ResultBaseEntity result = getResultObj(json);
        // Same two-step parse as getObjs, yielding a single object.
        return result.isSuccess() ? JSON.parseObject(result.getData(), clazz) : null;
    }
}
