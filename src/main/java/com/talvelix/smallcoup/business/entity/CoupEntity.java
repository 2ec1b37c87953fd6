/*
 * Coup model that serves both as a data object and as an xUtils row in coup_history. Only the
 * fields annotated with @Column are stored. uid, type, description, prompt, collect and like
 * counts, create time, materials and steps live only in memory. The row key is read and written
 * through the inherited id.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;
import com.talvelix.smallcoup.base.utils.SettingUtil;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

import java.util.List;

/**
 * 妙招，浏览记录也存于本地库
 */
@Table(name = "coup_history")
public class CoupEntity extends BaseModel {
    /**
     * 仅供数据库：coup_id 列经 getDbCoupId/setDbCoupId 读写继承的 id
     */
    @Column(name = "coup_id", isId = true, autoGen = false)
    private int dbCoupId;
    public int uid;
    private String type;
    @Column(name = "coup_name")
    public String coupName;
    private String coupDescription;
    private String prompt;
    @Column(name = "head_is_img")
    private int headIsImg;
    @Column(name = "head_img_video_url")
    private String headImgVideoUrl;
    @Column(name = "cover_img")
    private String coverImg;
    @Column(name = "browse_num")
    private int browseNum;
    @Column(name = "virtual_browse_num")
    private int virtualBrowseNum;
    private int collectNum;
    private int likeNum;
    @Column(name = "user_name")
    private String userName;
    @Column(name = "user_photo")
    private String userPhoto;
    private String createTime;
    /**
     * Null for entities read back from coup_history, since no column holds materials or steps.
     */
    private List<MaterialEntity> materials;
    private List<StepEntity> steps;

    /**
     * Returns the inherited id, not dbCoupId. With autoGen false, a record is saved under whatever
     * id it already carries, e.g. one set from server data.
     */
    public int getDbCoupId() {
        return id;
    }

    /**
     * Writes both fields, so a row loaded from the table also fills the inherited id that
     * getDbCoupId returns.
     */
    public void setDbCoupId(int dbCoupId) {
        this.dbCoupId = dbCoupId;
        id = dbCoupId;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getCoupName() {
        return coupName;
    }

    public void setCoupName(String coupName) {
        this.coupName = coupName;
    }

    public String getCoupDescription() {
        return coupDescription;
    }

    public void setCoupDescription(String coupDescription) {
        this.coupDescription = coupDescription;
    }

    public String getPrompt() {
        return prompt;
    }

    public void setPrompt(String prompt) {
        this.prompt = prompt;
    }

    /**
     * 0 头部为图片，1 为视频（coverImg 为封面）
     */
    public int getHeadIsImg() {
        return headIsImg;
    }

    public void setHeadIsImg(int headIsImg) {
        this.headIsImg = headIsImg;
    }

    public String getHeadImgVideoUrl() {
        return headImgVideoUrl;
    }

    public void setHeadImgVideoUrl(String headImgVideoUrl) {
        this.headImgVideoUrl = headImgVideoUrl;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public void setCoverImg(String coverImg) {
        this.coverImg = coverImg;
    }

    public int getBrowseNum() {
        return browseNum;
    }

    public void setBrowseNum(int browseNum) {
        this.browseNum = browseNum;
    }

    public int getVirtualBrowseNum() {
        return virtualBrowseNum;
    }

    public void setVirtualBrowseNum(int virtualBrowseNum) {
        this.virtualBrowseNum = virtualBrowseNum;
    }

    public int getCollectNum() {
        return collectNum;
    }

    public void setCollectNum(int collectNum) {
        this.collectNum = collectNum;
    }

    public int getLikeNum() {
        return likeNum;
    }

    public void setLikeNum(int likeNum) {
        this.likeNum = likeNum;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getUserPhoto() {
        return userPhoto;
    }

    public void setUserPhoto(String userPhoto) {
        this.userPhoto = userPhoto;
    }

    /**
     * Prefixes the relative photo path with the current server address; e.g. userPhoto
     * "img/u1.png" yields the address followed by "img/u1.png". A null userPhoto yields the
     * address followed by "null".
     */
    public String getHttpPhoto() {
        return SettingUtil.getCurrentServerAddress() + userPhoto;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public List<MaterialEntity> getMaterials() {
        return materials;
    }

    public void setMaterials(List<MaterialEntity> materials) {
        this.materials = materials;
    }

    public List<StepEntity> getSteps() {
        return steps;
    }

    public void setSteps(List<StepEntity> steps) {
        this.steps = steps;
    }

    /**
     * Always true, so no field value is rejected.
     */
    @Override
    protected boolean isCorrect() {
        return true;
    }
}
