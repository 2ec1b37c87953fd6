/*
 * Caches lists of items as JSON arrays in the "CacheManager" SharedPreferences file, one entry per
 * class name and group. getList reads a slice of the stored array; saveList keeps the stored items
 * before start and replaces everything after them with the new values. Both go through read(),
 * which turns a missing entry into an empty list.
 */
package com.talvelix.smallcoup.base.manager;

import android.content.Context;
import android.content.SharedPreferences;

import com.talvelix.smallcoup.base.utils.json.JSON;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 列表缓存，按类名和分组保存
 */
public class CacheManager {

    /**
     * Lazily created singleton; getInstance is synchronized so two threads cannot create two
     * instances.
     */
    private static CacheManager instance;

    public static synchronized CacheManager getInstance() {
        if (instance == null) {
            instance = new CacheManager();
        }
        return instance;
    }

    private SharedPreferences sp() {
        return x.app().getSharedPreferences("CacheManager", Context.MODE_PRIVATE);
    }

    private <T> List<T> read(Class<T> clazz, String group) {
        // A null group is concatenated as the text "null", so the default group is stored under
        // "<class>_null".
        List<T> list = JSON.parseArray(sp().getString(clazz.getName() + "_" + group, null), clazz);
        return list == null ? new ArrayList<>() : list;
    }

    /**
     * 从start开始取最多count条，没有时返回空列表
     */
    public <T> List<T> getList(Class<T> clazz, String group, int start, int count) {
        List<T> list = read(clazz, group);
        // Both bounds are clamped to the list size; e.g. 5 items, start 3, count 10 gives items 3
        // and 4, and start 8 gives an empty list.
        return new ArrayList<>(list.subList(Math.min(start, list.size()), Math.min(start + count, list.size())));
    }

    /**
     * 按map的顺序保存为第start条起的最多count条，替换原有的
     */
    public <T> void saveList(Class<T> clazz, String group, Map<String, T> map, int start, int count) {
        List<T> old = read(clazz, group);
        // Items before start survive and every old item from start onward is dropped; e.g. old 8
        // items, start 2, count 3 with 5 values stores old 0 and 1 plus the first 3 values.
        List<T> list = new ArrayList<>(old.subList(0, Math.min(start, old.size())));
        List<T> values = new ArrayList<>(map.values());
        list.addAll(values.subList(0, Math.min(count, values.size())));
        sp().edit().putString(clazz.getName() + "_" + group, JSON.toJSONString(list)).apply();
    }
}
