/*
 * Adds nothing to BaseModel except an isCorrect that returns true for every instance.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 关注动态缓存项
 */
public class FcousContent extends BaseModel {

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
