/*
 * Bundles the inputs for one calendar reminder. The fields are package-private, so
 * CalendarProviderManager reads them directly; start and end are epoch milliseconds and
 * advanceTime is minutes before the start.
 */
package com.talvelix.smallcoup.business.plan.calendarprovider.calendar;

/**
 * 系统日历事件
 */
public class CalendarEvent {
    final String title;
    final String description;
    final String eventLocation;
    final long start; // 毫秒
    final long end;
    final int advanceTime; // 提前提醒分钟数
    final String rRule; // 重复规则，null为单次

    public CalendarEvent(String title, String description, String eventLocation, long start, long end, int advanceTime, String rRule) {
        this.title = title;
        this.description = description;
        this.eventLocation = eventLocation;
        this.start = start;
        this.end = end;
        this.advanceTime = advanceTime;
        this.rRule = rRule;
    }
}
