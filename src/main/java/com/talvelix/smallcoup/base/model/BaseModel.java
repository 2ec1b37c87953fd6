/*
 * Serializable entity base with an integer id and an abstract validity check.
 */
package com.talvelix.smallcoup.base.model;

import java.io.Serializable;

/**
 * 实体基类
 */
public abstract class BaseModel implements Serializable {

    public int id;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    /**
     * 数据是否正确
     */
    protected abstract boolean isCorrect();
}
