/*
 * Stores small app state in the "ACache" SharedPreferences file, with writes made through apply().
 * The logged-in user is also kept in a static field, which getUser fills lazily from preferences
 * and setUser and remove("user") keep in step. Channels are stored under a key per user id, and
 * search history is one comma-joined string that setSearch rebuilds from getSearchKey on each
 * call.
 */
package com.talvelix.smallcoup.base.manager;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.talvelix.smallcoup.base.utils.json.JSON;
import com.talvelix.smallcoup.business.entity.CoupTypeEntity;
import com.talvelix.smallcoup.business.entity.User;

import org.xutils.x;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地持久化：登录用户、频道、计划页、搜索记录
 */
public final class ACacheIpm {

    private static final int SEARCH_MAX = 12;
    /**
     * In-memory copy of the stored user, so repeated getUser calls skip JSON parsing after the
     * first.
     */
    private static User user;

    private ACacheIpm() {
    }

    private static SharedPreferences sp() {
        return x.app().getSharedPreferences("ACache", Context.MODE_PRIVATE);
    }

    public static User getUser() {
        if (user == null) {
            user = JSON.parseObject(sp().getString("user", null), User.class);
        }
        return user;
    }

    public static void setUser(User u) {
        user = u;
        // The field is updated before the asynchronous write, so getUser returns the new value at
        // once.
        sp().edit().putString("user", JSON.toJSONString(u)).apply();
    }

    public static void remove(String key) {
        if ("user".equals(key)) {
            // Clears the memory copy too; otherwise getUser would keep returning the removed user.
            user = null;
        }
        sp().edit().remove(key).apply();
    }

    /**
     * 用户保存的频道，没有时返回null
     */
    public static List<CoupTypeEntity> getChannel(int uid) {
        // Each uid has its own key, e.g. uid 7 reads "channel_7".
        return JSON.parseArray(sp().getString("channel_" + uid, null), CoupTypeEntity.class);
    }

    public static void setChannel(int uid, List<CoupTypeEntity> list) {
        sp().edit().putString("channel_" + uid, JSON.toJSONString(list)).apply();
    }

    public static int getPlanIndex() {
        return sp().getInt("planIndex", 0);
    }

    public static void setPlanIndex(int index) {
        sp().edit().putInt("planIndex", index).apply();
    }

    /**
     * 搜索记录以逗号连接保存，新的在前，去重，最多12条
     */
    public static void setSearch(String keyword) {
        if (keyword == null || keyword.trim().isEmpty()) {
            return;
        }
        List<String> keys = new ArrayList<>();
        // The new keyword goes first; older entries follow in their stored order, skipping any
        // equal to it.
        keys.add(keyword);
        String old = getSearchKey();
        if (old != null) {
            for (String key : old.split(",")) {
                // The size check caps the total at SEARCH_MAX; e.g. stored "a,b,c" plus keyword
                // "b" gives "b,a,c".
                if (!key.equals(keyword) && keys.size() < SEARCH_MAX) {
                    keys.add(key);
                }
            }
        }
        sp().edit().putString("search", TextUtils.join(",", keys)).apply();
    }

    public static String getSearchKey() {
        String key = sp().getString("search", null);
        // An empty stored string is reported as null, the same as nothing stored.
        return TextUtils.isEmpty(key) ? null : key;
    }
}
