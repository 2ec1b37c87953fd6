/*
 * Name-value tag that can be parceled between Android components and shown in a picker, which
 * displays tagName. The Parcel constructor reads fields in exactly the order writeToParcel writes
 * them: the name, then a presence byte, then the value only when that byte is 1. isChekc is not
 * parceled, so a rebuilt copy always has it false.
 */
package com.talvelix.smallcoup.business.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.contrarywind.interfaces.IPickerViewData;
import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 计划标签
 */
public class PlanTag extends BaseModel implements Parcelable, IPickerViewData {

    private String tagName;

    private String tagValue;
    public boolean isChekc;


    public PlanTag() {
    }

    public PlanTag(String tagName, String tagValue) {
        this.tagName = tagName;
        this.tagValue = tagValue;
    }

    protected PlanTag(Parcel in) {
        tagName = in.readString();
        // A 0 byte marks a null tagValue, and no string follows it in the parcel.
        if (in.readByte() == 0) {
            tagValue = null;
        } else {
            tagValue = in.readString();
        }
    }

    /**
     * Required by Parcelable; rebuilds each tag through the Parcel constructor, so both sides must
     * keep the same field order.
     */
    public static final Creator<PlanTag> CREATOR = new Creator<PlanTag>() {
        @Override
        public PlanTag createFromParcel(Parcel in) {
            return new PlanTag(in);
        }

        @Override
        public PlanTag[] newArray(int size) {
            return new PlanTag[size];
        }
    };

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getTagValue() {
        return tagValue;
    }

    public void setTagValue(String tagValue) {
        this.tagValue = tagValue;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(tagName);
        // The presence flag lets a null value be restored as null rather than read as a string.
        if (tagValue == null) {
            dest.writeByte((byte) 0);
        } else {
            dest.writeByte((byte) 1);
            dest.writeString(tagValue);
        }
    }

    @Override
    public String getPickerViewText() {
        return tagName;
    }

    @Override
    protected boolean isCorrect() {
        return true;
    }
}
