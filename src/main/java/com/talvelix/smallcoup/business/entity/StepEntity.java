/*
 * Holds one instruction step: its position, its text and one media address. The class is
 * Serializable, so steps can go through Java serialization.
 */
package com.talvelix.smallcoup.business.entity;

import java.io.Serializable;

/**
 * 步骤
 */
public class StepEntity implements Serializable {
    /**
     * 从 0 开始
     */
    private int stepIndex;
    private String stepContent;
    /**
     * One field serves either an image or a video; this class does not record which, so nothing
     * here tells the two apart.
     */
    private String imgOrVideoUrl;

    public int getStepIndex() {
        return stepIndex;
    }

    public void setStepIndex(int stepIndex) {
        this.stepIndex = stepIndex;
    }

    public String getStepContent() {
        return stepContent;
    }

    public void setStepContent(String stepContent) {
        this.stepContent = stepContent;
    }

    public String getImgOrVideoUrl() {
        return imgOrVideoUrl;
    }

    public void setImgOrVideoUrl(String imgOrVideoUrl) {
        this.imgOrVideoUrl = imgOrVideoUrl;
    }
}
