/*
 * Plain holder for one message: title, HTML body, a numeric kind, the sender name and a creation
 * time. Values are stored exactly as set, so the time stays a text string that callers parse
 * themselves.
 */
package com.talvelix.smallcoup.business.entity;

/**
 * 消息：msgType 1、2 系统，3 点赞，4 收藏，5 关注
 */
public class MessageEntity {
    private String title;
    /**
     * HTML
     */
    private String content;
    /**
     * Not validated here; an int outside the listed kinds is kept as given.
     */
    private int msgType;
    private String fromName;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String createTime;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getFromName() {
        return fromName;
    }

    public void setFromName(String fromName) {
        this.fromName = fromName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }
}
