/*
 * Plain holder for one home carousel entry: the image to show, plus a click target chosen by type,
 * where only one of url and coupId applies per entry. Nothing here checks type, so any int is
 * stored as given.
 */
package com.talvelix.smallcoup.business.entity;

/**
 * 首页轮播：type 1 打开 url，否则打开妙招 coupId
 */
public class HomeBanner {
    private String imgUrl;
    private int type;
    private String url;
    private int coupId;

    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public int getCoupId() {
        return coupId;
    }

    public void setCoupId(int coupId) {
        this.coupId = coupId;
    }
}
