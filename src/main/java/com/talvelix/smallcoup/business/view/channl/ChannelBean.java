/*
 * Serializable holder for one channel or one title row of the channel editor, with a plain getter
 * and setter for each field and no validation.
 */
package com.talvelix.smallcoup.business.view.channl;

import java.io.Serializable;

/**
 * 频道（服务端返回的类型，或编辑页的标题行）
 */
public class ChannelBean implements Serializable {
    private int id;
    private int typeId; // 推荐频道为0
    private String typeName;
    private String typeValue;
    private int number; // 排序
    /**
     * Defaults to one grid column per row item.
     */
    private int spanSize = 1; // 占用列数
    /**
     * ChannelAdapter uses this as the view type and inflates it as the row layout. Title rows show
     * title when it is non-null.
     */
    private int layoutId; // 标题行布局，0为频道格子
    private String title;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getTypeId() {
        return typeId;
    }

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public String getTypeName() {
        return typeName;
    }

    public void setTypeName(String typeName) {
        this.typeName = typeName;
    }

    public String getTypeValue() {
        return typeValue;
    }

    public void setTypeValue(String typeValue) {
        this.typeValue = typeValue;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public int getSpanSize() {
        return spanSize;
    }

    public void setSpanSize(int spanSize) {
        this.spanSize = spanSize;
    }

    public int getLayoutId() {
        return layoutId;
    }

    public void setLayoutId(int layoutId) {
        this.layoutId = layoutId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
