// Stand-in for the NCalendar library (not served by Maven Central): a month or week grid of days drawn on a Canvas, one day always checked.
package com.necer.calendar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.painter.InnerPainter;

import org.joda.time.LocalDate;

public abstract class BaseCalendar extends View {
    private static final String[] WEEK = {"日", "一", "二", "三", "四", "五", "六"};
    private final float density = getResources().getDisplayMetrics().density;
    private final float headHeight = 30 * density, rowHeight = 44 * density;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final InnerPainter painter = new InnerPainter(this);
    private final GestureDetector detector;
    private LocalDate checked = LocalDate.now();
    private boolean week;
    private boolean initReported;
    private OnCalendarChangedListener listener;

    public BaseCalendar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(13 * density);
        paint.setColor(Color.GRAY);
        detector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                if (e.getY() < headHeight) return false;
                int col = Math.min((int) (e.getX() * 7 / getWidth()), 6);
                int row = Math.min((int) ((e.getY() - headHeight) / rowHeight), rows() - 1);
                check(firstCell().plusDays(row * 7 + col), DateChangeBehavior.CLICK);
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (Math.abs(velocityX) <= Math.abs(velocityY)) return false;
                if (velocityX > 0) toLastPager();
                else toNextPager();
                return true;
            }
        });
    }

    public void toLastPager() {
        page(-1);
    }

    public void toNextPager() {
        page(1);
    }

    /** A week page keeps the weekday; a month page checks today if it is in that month, else the 1st. */
    private void page(int step) {
        if (week) {
            check(checked.plusWeeks(step), DateChangeBehavior.PAGE);
            return;
        }
        LocalDate first = checked.withDayOfMonth(1).plusMonths(step), today = LocalDate.now();
        check(first.equals(today.withDayOfMonth(1)) ? today : first, DateChangeBehavior.PAGE);
    }

    /** The checked date (today at first) is reported once when the view is attached. */
    public void setOnCalendarChangedListener(OnCalendarChangedListener onCalendarChangedListener) {
        listener = onCalendarChangedListener;
        if (!initReported) {
            initReported = true;
            post(() -> check(checked, DateChangeBehavior.INITIALIZE));
        }
    }

    void check(LocalDate date, DateChangeBehavior behavior) {
        checked = date;
        requestLayout();
        invalidate();
        if (listener != null)
            listener.onCalendarChange(this, date.getYear(), date.getMonthOfYear(), date, behavior);
    }

    void setWeek(boolean week) {
        this.week = week;
        requestLayout();
        invalidate();
    }

    boolean isWeek() {
        return week;
    }

    InnerPainter getPainter() {
        return painter;
    }

    private LocalDate firstCell() {
        LocalDate d = week ? checked : checked.withDayOfMonth(1);
        return d.minusDays(d.getDayOfWeek() % 7);
    }

    private int rows() {
        if (week) return 1;
        LocalDate first = checked.withDayOfMonth(1);
        return (first.getDayOfWeek() % 7 + first.dayOfMonth().getMaximumValue() + 6) / 7;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec), (int) (headHeight + rowHeight * rows()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float cellWidth = getWidth() / 7f;
        for (int i = 0; i < 7; i++)
            canvas.drawText(WEEK[i], cellWidth * (i + 0.5f), headHeight * 0.65f, paint);
        LocalDate d = firstCell();
        for (int i = 0; i < rows() * 7; i++, d = d.plusDays(1)) {
            float left = cellWidth * (i % 7), top = headHeight + rowHeight * (i / 7);
            painter.onDrawDay(canvas, new RectF(left, top, left + cellWidth, top + rowHeight), d,
                    week || d.getMonthOfYear() == checked.getMonthOfYear(), d.equals(checked));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return detector.onTouchEvent(event);
    }
}
