/*
 * Holds an article type's name and its available value as a plain model with getters and setters,
 * and its isCorrect check always returns false.
 */
package com.talvelix.smallcoup.business.entity.wz;

import com.talvelix.smallcoup.base.model.BaseModel;

public class ArticleTypeEntity extends BaseModel {
    private Integer available;
    private String name;


    public Integer getAvailable() {
        return available;
    }

    public String getName() {
        return name;
    }

    public void setAvailable(Integer available) {
        this.available = available;
    }

    public void setName(String name) {
        this.name = name;
    }

    @Override
    protected boolean isCorrect() {
        return false;
    }
}
