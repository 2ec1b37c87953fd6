/*
 * Carries a version string and its download URL, both null until set.
 */
package com.talvelix.smallcoup.business.entity;

/**
 * 版本信息
 */
public class AppVersion {
    private String versionNum;
    private String downloadUrl;

    public String getVersionNum() {
        return versionNum;
    }

    public void setVersionNum(String versionNum) {
        this.versionNum = versionNum;
    }

    public String getDownloadUrl() {
        return downloadUrl;
    }

    public void setDownloadUrl(String downloadUrl) {
        this.downloadUrl = downloadUrl;
    }
}
