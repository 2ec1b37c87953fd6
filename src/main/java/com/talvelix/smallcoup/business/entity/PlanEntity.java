/*
 * Holds one user plan tied to a coup: the owner uid, the coup's id and name, the plan's own name,
 * content and time, a priority grade, tags and a completion flag. Every value is stored as set
 * with no checks, and isCorrect accepts every instance.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 计划
 */
public class PlanEntity extends BaseModel {
    private int uid;
    /**
     * coupId and coupName describe the same linked coup but are set separately; nothing in this
     * class keeps them in step.
     */
    private int coupId;
    private String coupName;
    private String planName;
    private String planContent;
    /**
     * yyyy-MM-dd HH:mm:ss
     */
    private String planTime;
    /**
     * 1 重要紧急，2 重要不紧急，3 不重要紧急，4 不重要不紧急，其他 无
     */
    private int grade;
    /**
     * 标签值，逗号分隔
     */
    private String tag;
    /**
     * Set independently of tag; nothing here derives one from the other.
     */
    private String tagName;
    /**
     * A boxed Integer, unlike the other numeric fields, so it can be null as well as a number.
     * Callers that unbox it into an int must check for null first.
     */
    private Integer isComplete;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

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

    public String getPlanName() {
        return planName;
    }

    public void setPlanName(String planName) {
        this.planName = planName;
    }

    public String getPlanContent() {
        return planContent;
    }

    public void setPlanContent(String planContent) {
        this.planContent = planContent;
    }

    public String getPlanTime() {
        return planTime;
    }

    public void setPlanTime(String planTime) {
        this.planTime = planTime;
    }

    public int getGrade() {
        return grade;
    }

    public void setGrade(int grade) {
        this.grade = grade;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public Integer getIsComplete() {
        return isComplete;
    }

    public void setIsComplete(Integer isComplete) {
        this.isComplete = isComplete;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
