// Stand-in for the NCalendar library (not served by Maven Central): a calendar that folds to a week, with the layout's own children below it.
package com.necer.calendar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.listener.OnCalendarStateChangedListener;
import com.necer.painter.CalendarPainter;

import org.joda.time.LocalDate;

public class Miui10Calendar extends LinearLayout {
    private final MonthCalendar calendar;
    private OnCalendarStateChangedListener stateListener;

    public Miui10Calendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        calendar = new MonthCalendar(context, null);
        addView(calendar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void toWeek() {
        setState(true);
    }

    public void toMonth() {
        setState(false);
    }

    private void setState(boolean week) {
        if (calendar.isWeek() == week) return;
        calendar.setWeek(week);
        if (stateListener != null) stateListener.onCalendarStateChange(getCalendarState());
    }

    public CalendarState getCalendarState() {
        return calendar.isWeek() ? CalendarState.WEEK : CalendarState.MONTH;
    }

    public void toToday() {
        calendar.check(LocalDate.now(), DateChangeBehavior.API);
    }

    /** @param formatDate yyyy-MM-dd */
    public void jumpDate(String formatDate) {
        calendar.check(LocalDate.parse(formatDate), DateChangeBehavior.API);
    }

    /** The stand-in has one mode: a single day, always checked. */
    public void setCheckMode(CheckModel checkModel) {
    }

    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        calendar.setOnCalendarChangedListener(onCalendarChangedListener);
    }

    /** Only the multiple check mode calls this listener; the stand-in has no such mode. */
    public void setOnCalendarMultipleChangedListener(OnCalendarMultipleChangedListener onCalendarMultipleChangedListener) {
    }

    public void setOnCalendarStateChangedListener(OnCalendarStateChangedListener onCalendarStateChangedListener) {
        stateListener = onCalendarStateChangedListener;
    }

    public CalendarPainter getCalendarPainter() {
        return calendar.getPainter();
    }

    /** The stand-in folds only through toWeek/toMonth (no dragging), so the week always holds. */
    public void setWeekHoldEnable(boolean weekHoldEnable) {
    }
}
