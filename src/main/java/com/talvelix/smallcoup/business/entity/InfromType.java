/*
 * Pair of id and type name. The constructor writes the id field inherited from BaseModel, the name
 * has no setter, and isCorrect accepts every instance.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 举报类型
 */
public class InfromType extends BaseModel {
    private String typeName;

    public InfromType(int id, String typeName) {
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
