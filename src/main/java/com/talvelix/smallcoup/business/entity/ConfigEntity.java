/*
 * Holds a single content string, null until set.
 */
package com.talvelix.smallcoup.business.entity;

/**
 * 应用配置（用户协议）
 */
public class ConfigEntity {
    private String content;

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
