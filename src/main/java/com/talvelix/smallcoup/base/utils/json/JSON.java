/*
 * Wraps fastjson so that any exception thrown while parsing an object or an array becomes a null
 * result, and callers must null-check both. Serialization is passed straight through, so
 * exceptions from toJSONString are not caught.
 */
package com.talvelix.smallcoup.base.utils.json;

import java.util.List;

/**
 * fastjson封装，解析失败返回null，不抛异常
 */
public class JSON {

    public static <T> T parseObject(String json, Class<T> clazz) {
        try {
            return com.alibaba.fastjson.JSON.parseObject(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static <T> List<T> parseArray(String json, Class<T> clazz) {
        try {
            return com.alibaba.fastjson.JSON.parseArray(json, clazz);
        } catch (Exception e) {
            return null;
        }
    }

    public static String toJSONString(Object object) {
        return com.alibaba.fastjson.JSON.toJSONString(object);
    }
}
