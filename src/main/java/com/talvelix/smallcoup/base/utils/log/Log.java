/*
 * Debug logging with a tag chosen by the caller; a null message is logged as "null".
 */
package com.talvelix.smallcoup.base.utils.log;

/**
 * 日志
 */
public class Log {

    public static void d(String tag, String msg) {
        android.util.Log.d(tag, String.valueOf(msg));
    }
}
