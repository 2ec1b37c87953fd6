/*
 * Writes one event with a single alert reminder into the device calendar through the
 * CalendarContract provider. addCalendarEvent first resolves a calendar id with obtainCalendarId,
 * then inserts the event row, then inserts a reminder row keyed by the new event's id. Failures
 * come back as negative int codes rather than exceptions.
 */
package com.talvelix.smallcoup.business.plan.calendarprovider.calendar;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.CalendarContract;
import android.provider.CalendarContract.Calendars;
import android.provider.CalendarContract.Events;
import android.provider.CalendarContract.Reminders;

import java.util.TimeZone;

/**
 * 通过系统日历提供者写入计划提醒
 */
public class CalendarProviderManager {
    private static final String ACCOUNT_NAME = "smallcoup";
    private static final String CALENDAR_NAME = "妙招计划";

    /**
     * 添加日历事件及提醒。返回0成功；-1没有可用日历，-2事件添加失败，-3提醒添加失败，-4异常（如无日历权限）
     */
    public static int addCalendarEvent(Context context, CalendarEvent event) {
        // Everything runs inside one try, so any exception from the provider becomes a -4 result
        // instead of reaching the caller.
        try {
            ContentResolver resolver = context.getContentResolver();
            long calendarId = obtainCalendarId(resolver);
            if (calendarId < 0) {
                return -1;
            }
            ContentValues values = new ContentValues();
            values.put(Events.CALENDAR_ID, calendarId);
            values.put(Events.TITLE, event.title);
            values.put(Events.DESCRIPTION, event.description);
            values.put(Events.EVENT_LOCATION, event.eventLocation);
            values.put(Events.DTSTART, event.start);
            values.put(Events.DTEND, event.end);
            // The provider requires a time zone on every event insert; the device default is used
            // here.
            values.put(Events.EVENT_TIMEZONE, TimeZone.getDefault().getID());
            values.put(Events.HAS_ALARM, 1);
            if (event.rRule != null) {
                values.put(Events.RRULE, event.rRule);
            }
            Uri eventUri = resolver.insert(Events.CONTENT_URI, values);
            if (eventUri == null) {
                return -2;
            }
            ContentValues reminder = new ContentValues();
            // The new event's id is parsed from the returned URI, so this step depends on the
            // event insert above having succeeded.
            reminder.put(Reminders.EVENT_ID, ContentUris.parseId(eventUri));
            reminder.put(Reminders.MINUTES, event.advanceTime);
            reminder.put(Reminders.METHOD, Reminders.METHOD_ALERT);
            // If only this insert fails, the event row already written stays in the calendar
            // without a reminder, and the caller gets -3.
            return resolver.insert(Reminders.CONTENT_URI, reminder) == null ? -3 : 0;
        } catch (Exception e) {
            return -4;
        }
    }

    // 取第一个可写的日历，没有则创建本地日历账户
    private static long obtainCalendarId(ContentResolver resolver) {
        // Selects calendars whose access level is at least CAL_ACCESS_CONTRIBUTOR, the ones that
        // accept new events. try-with-resources closes the cursor, and a null cursor falls through
        // to creation.
        try (Cursor cursor = resolver.query(Calendars.CONTENT_URI, new String[]{Calendars._ID},
                Calendars.CALENDAR_ACCESS_LEVEL + ">=?", new String[]{String.valueOf(Calendars.CAL_ACCESS_CONTRIBUTOR)}, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getLong(0);
            }
        }
        ContentValues values = new ContentValues();
        values.put(Calendars.ACCOUNT_NAME, ACCOUNT_NAME);
        values.put(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL);
        values.put(Calendars.NAME, CALENDAR_NAME);
        values.put(Calendars.CALENDAR_DISPLAY_NAME, CALENDAR_NAME);
        values.put(Calendars.OWNER_ACCOUNT, ACCOUNT_NAME);
        values.put(Calendars.CALENDAR_ACCESS_LEVEL, Calendars.CAL_ACCESS_OWNER);
        values.put(Calendars.VISIBLE, 1);
        values.put(Calendars.SYNC_EVENTS, 1);
        values.put(Calendars.CALENDAR_TIME_ZONE, TimeZone.getDefault().getID());
        // The provider accepts calendar inserts only from a sync adapter, so the URI carries
        // CALLER_IS_SYNCADAPTER plus the account name and the local account type the row belongs
        // to.
        Uri uri = Calendars.CONTENT_URI.buildUpon()
                .appendQueryParameter(CalendarContract.CALLER_IS_SYNCADAPTER, "true")
                .appendQueryParameter(Calendars.ACCOUNT_NAME, ACCOUNT_NAME)
                .appendQueryParameter(Calendars.ACCOUNT_TYPE, CalendarContract.ACCOUNT_TYPE_LOCAL).build();
        Uri result = resolver.insert(uri, values);
        // -1 means no calendar could be found or created, and addCalendarEvent reports it as its
        // own -1.
        return result == null ? -1 : ContentUris.parseId(result);
    }
}
