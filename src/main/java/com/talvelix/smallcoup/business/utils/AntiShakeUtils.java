/*
 * Throttles clicks per view: a static weak map keeps each view's last accepted click time on the
 * elapsed-realtime clock, and a repeat within 1000 ms is rejected.
 */
package com.talvelix.smallcoup.business.utils;

import android.os.SystemClock;
import android.view.View;

import java.util.Map;
import java.util.WeakHashMap;

/**
 * 防止同一个view被快速重复点击
 */
public class AntiShakeUtils {
    private static final long INTERVAL = 1000;
    private static final Map<View, Long> LAST_CLICK = new WeakHashMap<>();

    // 同一个view在INTERVAL内再次点击时返回true
    public static boolean isInvalidClick(View view) {
        if (view == null) {
            return false;
        }
        long now = SystemClock.elapsedRealtime();
        Long last = LAST_CLICK.get(view);
        if (last != null && now - last < INTERVAL) {
            return true;
        }
        // Only accepted clicks refresh the timestamp, so a burst of taps is measured from the last
        // accepted one.
        LAST_CLICK.put(view, now);
        return false;
    }
}
