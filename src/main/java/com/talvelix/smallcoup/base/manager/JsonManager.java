/*
 * Parses response envelopes for article pages by delegating each method directly to
 * ResulJsonParse.
 */
package com.talvelix.smallcoup.base.manager;

import com.talvelix.smallcoup.business.entity.ResultBaseEntity;

import java.util.List;

/**
 * 文章页使用的解析方法，与ResulJsonParse相同
 */
public class JsonManager {

    /**
     * Returns null when the envelope is not a success.
     */
    public static <T> T parseObject(String json, Class<T> clazz) {
        return ResulJsonParse.getObj(json, clazz);
    }

    public static <T> List<T> parseList(String json, Class<T> clazz) {
        return ResulJsonParse.getObjs(json, clazz);
    }

    public static ResultBaseEntity parseResult(String json) {
        return ResulJsonParse.getResultObj(json);
    }
}
