/*
 * A collection folder with a name, a description and an image string. It accepts any field values,
 * because isCorrect always returns true.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 收藏夹
 */
public class CollectClassifyEntity extends BaseModel {
    private String collectClassifyName;
    private String collectClassifyDesc;
    /**
     * 图片地址，逗号分隔，首张为封面
     */
    private String imgUrl;

    public String getCollectClassifyName() {
        return collectClassifyName;
    }

    public void setCollectClassifyName(String collectClassifyName) {
        this.collectClassifyName = collectClassifyName;
    }

    public String getCollectClassifyDesc() {
        return collectClassifyDesc;
    }

    public void setCollectClassifyDesc(String collectClassifyDesc) {
        this.collectClassifyDesc = collectClassifyDesc;
    }

    /**
     * Returns the raw string without splitting it.
     */
    public String getImgUrl() {
        return imgUrl;
    }

    public void setImgUrl(String imgUrl) {
        this.imgUrl = imgUrl;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
