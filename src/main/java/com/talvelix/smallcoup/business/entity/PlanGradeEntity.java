/*
 * Plan grade with a name and a priority from 1 to 4, mapped to quadrant colors and labels. The
 * instance getColor and the static getColor use the same table: priorities 1 to 4 give the four
 * quadrant color resources, and any other value gives c_333333. getEmptyName maps the same numbers
 * to the quadrant names, or 无 otherwise. isCorrect always reports false.
 */
package com.talvelix.smallcoup.business.entity;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.model.BaseModel;

/**
 * 计划等级
 */
public class PlanGradeEntity extends BaseModel{
    private String name;
    /**
     * Boxed Integer: getColor unboxes it for each comparison, so a null priority throws
     * NullPointerException.
     */
    private Integer priority;

    public PlanGradeEntity(String name, Integer priority) {
        this.name = name;
        this.priority = priority;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public Integer getPriority() {
        return priority;
    }

    public void setPriority(Integer priority) {
        this.priority = priority;
    }

    public int getColor() {
        // Example: priority 3 returns no_important_urgent_text_color, while 7 falls through to
        // c_333333.
        if (getPriority() == 1) {
            return R.color.c_urgent_color;
        } else if (getPriority() == 2) {
            return R.color.important_no_urgent_text_color;
        } else if (getPriority() == 3) {
            return R.color.no_important_urgent_text_color;
        } else if (getPriority() == 4) {
            return R.color.no_important_no_urgent_text_color;
        }
        return R.color.c_333333;
    }

    public static int getColor(int priority) {
        if (priority == 1) {
            return R.color.c_urgent_color;
        } else if (priority == 2) {
            return R.color.important_no_urgent_text_color;
        } else if (priority == 3) {
            return R.color.no_important_urgent_text_color;
        } else if (priority == 4) {
            return R.color.no_important_no_urgent_text_color;
        }
        return R.color.c_333333;
    }

    /**
     * Same 1-to-4 mapping as getColor: for example, 2 gives 重要不紧急 and values outside the range
     * give 无.
     */
    public static String getEmptyName(int priority) {
        if (priority == 1) {
            return "重要紧急";
        } else if (priority == 2) {
            return "重要不紧急";
        } else if (priority == 3) {
            return "不重要紧急";
        } else if (priority == 4) {
            return "不重要不紧急";
        }
        return "无";
    }

    @Override
    protected boolean isCorrect() {
        return false;
    }
}
