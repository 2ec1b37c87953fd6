/*
 * Pair of id and job name set once in the constructor. The id goes into the field inherited from
 * BaseModel, the name has no setter, and isCorrect accepts every instance.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 职业
 */
public class JobType extends BaseModel {
    private String typeName;

    public JobType(int id, String typeName) {
        this.id = id;
        this.typeName = typeName;
    }

    public String getTypeName() {
        return typeName;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
