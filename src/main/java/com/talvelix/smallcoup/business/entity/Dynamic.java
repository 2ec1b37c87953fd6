/*
 * Models a posted item with author fields, text, like state, creation time and images. Images are
 * kept as one comma-joined string: the list constructor joins them and getImgUrl splits them back
 * into a list. getHttpPhoto prefixes the stored photo path with the current server address from
 * SettingUtil, and isCorrect always reports true.
 */
package com.talvelix.smallcoup.business.entity;

import android.text.TextUtils;

import com.talvelix.smallcoup.base.model.BaseModel;
import com.talvelix.smallcoup.base.utils.SettingUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class Dynamic extends BaseModel {
    private int uid;
    private String name;
    private String photo;

    public String dynamicContent;
    /**
     * Comma-separated image URLs, so a URL that itself contains a comma is read back as two
     * entries.
     */
    public String imgUrl;
    private boolean like;
    private int likeNum;
    private String createTime;


    public Dynamic(String content, String img) {
        dynamicContent = content;
        imgUrl = img;
    }

    public Dynamic(String content, List<String> img) {
        dynamicContent = content;
        // For example, a list of a.jpg and b.jpg is stored as "a.jpg,b.jpg".
        imgUrl = TextUtils.join(",", img);
    }

    public Dynamic() {
    }

    public List<String> getImgUrl() {
        // A null or empty string yields a new, modifiable empty list; otherwise Arrays.asList
        // returns a fixed-size list, so add or remove throws.
        if (TextUtils.isEmpty(imgUrl)) {
            return new ArrayList<>();
        }
        return Arrays.asList(imgUrl.split(","));
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    public String getDynamicContent() {
        return dynamicContent;
    }

    public void setDynamicContent(String dynamicContent) {
        this.dynamicContent = dynamicContent;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getName() {
        return name;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public String getHttpPhoto() {
        // Plain concatenation: the path must supply any separator the address lacks, and a null
        // photo is appended as the text null.
        return SettingUtil.getCurrentServerAddress() + photo;
    }


    public void setPhoto(String photo) {
        this.photo = photo;
    }

    public boolean isLike() {
        return like;
    }

    public void setLike(boolean like) {
        this.like = like;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getCreateTime() {
        return createTime;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
