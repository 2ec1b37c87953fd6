/*
 * Holds the process-wide server base address. Every URL built from getCurrentServerAddress, such
 * as CoupEntity.getHttpPhoto, uses whatever value setServerAddress stored last.
 */
package com.talvelix.smallcoup.base.utils;

/**
 * 服务器地址设置，以 / 结尾
 */
public class SettingUtil {

    private static String serverAddress = "https://appserver.example/api/coup-api/";

    public static String getCurrentServerAddress() {
        return serverAddress;
    }

    /**
     * 切换服务器地址（如本地测试服务器），须以 / 结尾
     */
    public static void setServerAddress(String address) {
        serverAddress = address;
    }
}
