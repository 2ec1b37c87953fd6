/*
 * Writes error logs under one fixed tag; String.valueOf turns a null message into the text "null".
 */
package com.talvelix.smallcoup.base.utils.log;

/**
 * 日志
 */
public class L {

    private static final String TAG = "smallcoup";

    public static void e(String msg) {
        android.util.Log.e(TAG, String.valueOf(msg));
    }
}
