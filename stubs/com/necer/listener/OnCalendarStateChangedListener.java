// Stand-in for the NCalendar library (not served by Maven Central): told when the calendar folds to a week or unfolds to a month.
package com.necer.listener;

import com.necer.enumeration.CalendarState;

public interface OnCalendarStateChangedListener {
    void onCalendarStateChange(CalendarState calendarState);
}
