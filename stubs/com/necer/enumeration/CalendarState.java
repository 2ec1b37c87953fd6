// Stand-in for the NCalendar library (not served by Maven Central): the calendar's folded/unfolded state.
package com.necer.enumeration;

public enum CalendarState {
    MONTH(0), WEEK(1);

    private final int value;

    CalendarState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }
}
