/*
 * Holds one type, or channel, record as four values: an int id, an int number, a value string and
 * a display name. The no-argument constructor leaves the ints at 0 and the strings null until the
 * setters run, while the four-argument one fills every field at once. The class is Serializable,
 * so instances can go through Java serialization.
 */
package com.talvelix.smallcoup.business.entity;

import java.io.Serializable;

/**
 * 妙招类型（频道）
 */
public class CoupTypeEntity implements Serializable {
    private int typeId;
    private int number;
    private String typeValue;
    private String typeName;

    public CoupTypeEntity() {
    }

    public CoupTypeEntity(int typeId, int number, String typeValue, String typeName) {
        this.typeId = typeId;
        this.number = number;
        this.typeValue = typeValue;
        this.typeName = typeName;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }
}
