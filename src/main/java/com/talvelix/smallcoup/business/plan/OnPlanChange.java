/*
 * A callback that both fragments implement. CalendarPlanFragment also calls it on its host
 * activity, and each implementer decides what index, flag and values mean.
 */
package com.talvelix.smallcoup.business.plan;

public interface OnPlanChange {
    void onChange(int index, boolean flag, String... values);
}
