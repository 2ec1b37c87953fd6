/*
 * Holds one user profile: the id inherited from BaseModel, contact and profile fields, and two
 * counts, fensNum and focusNum. Every setter stores its value unchanged. Only getHttpPhoto derives
 * anything, by prefixing the stored photo path with the current server address.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;
import com.talvelix.smallcoup.base.utils.SettingUtil;

/**
 * 用户
 */
public class User extends BaseModel {
    private String phone;
    private String name;
    private String photo;
    /**
     * 0 男，1 女
     */
    private int sex;
    /**
     * Stored as a plain string; no date format is checked here.
     */
    private String birthday;
    /**
     * Kept as an int code, not as a name.
     */
    private int job;
    private String recommend;
    private String hometown;
    private String addr;
    private String ip;
    private int fensNum;
    private int focusNum;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhoto() {
        return photo;
    }

    public void setPhoto(String photo) {
        this.photo = photo;
    }

    /**
     * Builds the full photo address on every call by plain string concatenation with
     * SettingUtil.getCurrentServerAddress(), so photo is treated as a path relative to that
     * address. A null photo yields the address followed by the text null.
     */
    public String getHttpPhoto() {
        return SettingUtil.getCurrentServerAddress() + photo;
    }

    public int getSex() {
        return sex;
    }

    public void setSex(int sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public int getJob() {
        return job;
    }

    public void setJob(int job) {
        this.job = job;
    }

    public String getRecommend() {
        return recommend;
    }

    public void setRecommend(String recommend) {
        this.recommend = recommend;
    }

    public String getHometown() {
        return hometown;
    }

    public void setHometown(String hometown) {
        this.hometown = hometown;
    }

    public String getAddr() {
        return addr;
    }

    public void setAddr(String addr) {
        this.addr = addr;
    }

    public String getIp() {
        return ip;
    }

    public void setIp(String ip) {
        this.ip = ip;
    }

    public int getFensNum() {
        return fensNum;
    }

    public void setFensNum(int fensNum) {
        this.fensNum = fensNum;
    }

    public int getFocusNum() {
        return focusNum;
    }

    public void setFocusNum(int focusNum) {
        this.focusNum = focusNum;
    }

    /**
     * Returns true for every instance, whatever its fields hold.
     */
    @Override
    protected boolean isCorrect() {
        return true;
    }
}
