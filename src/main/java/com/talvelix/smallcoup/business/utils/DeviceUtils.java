/*
 * Reads the running app's version name from the package manager through the xUtils application
 * context, and returns an empty string if the package lookup fails.
 */
package com.talvelix.smallcoup.business.utils;

import android.content.Context;
import android.content.pm.PackageManager;

import org.xutils.x;

/**
 * 设备/应用信息
 */
public class DeviceUtils {

    // 当前应用版本名（需先执行x.Ext.init）
    public static String getAppVersionName() {
        Context app = x.app();
        try {
            return app.getPackageManager().getPackageInfo(app.getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }
}
