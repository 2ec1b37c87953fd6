/*
 * A basket entry that ties a coup's id and name to a use flag and its list of materials.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;

import java.util.List;

/**
 * 菜篮子：一道妙招及其食材
 */
public class BaskeEntity extends BaseModel {
    private int coupId;
    private String coupName;
    /**
     * 1 已用
     */
    private int isUse;
    /**
     * Null when no materials were set.
     */
    private List<MaterialEntity> materialVOS;

    public int getCoupId() {
        return coupId;
    }

    public void setCoupId(int coupId) {
        this.coupId = coupId;
    }

    public String getCoupName() {
        return coupName;
    }

    public void setCoupName(String coupName) {
        this.coupName = coupName;
    }

    public int getIsUse() {
        return isUse;
    }

    public void setIsUse(int isUse) {
        this.isUse = isUse;
    }

    public List<MaterialEntity> getMaterialVOS() {
        return materialVOS;
    }

    public void setMaterialVOS(List<MaterialEntity> materialVOS) {
        this.materialVOS = materialVOS;
    }

    /**
     * Always true, so no field of this entity is checked.
     */
    @Override
    protected boolean isCorrect() {
        return true;
    }
}
