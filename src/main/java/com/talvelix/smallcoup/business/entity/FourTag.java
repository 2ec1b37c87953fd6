/*
 * PlanTag subtype for four-quadrant tags that adds nothing beyond a name-and-value constructor.
 */
package com.talvelix.smallcoup.business.entity;

/**
 * 四象限标签
 */
public class FourTag extends PlanTag {

    public FourTag(String tagName, String tagValue) {
        super(tagName, tagValue);


    }
}
