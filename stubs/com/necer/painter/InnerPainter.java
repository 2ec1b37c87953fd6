// Stand-in for the NCalendar library (not served by Maven Central): the default painter (day number, check circle, marks, replaced texts).
package com.necer.painter;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.View;

import org.joda.time.LocalDate;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class InnerPainter implements CalendarPainter {
    private static final int ACCENT = 0xFFE6534B;
    private final View calendar;
    private final float density;
    private final TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private final Set<String> points = new HashSet<>();
    private Map<String, String> replaceStr = new HashMap<>();
    private Map<String, Integer> replaceColor = new HashMap<>();

    public InnerPainter(View calendar) {
        this.calendar = calendar;
        density = calendar.getResources().getDisplayMetrics().density;
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /** Dates to mark with a dot, as yyyy-MM-dd. */
    public void setPointList(List<String> list) {
        points.clear();
        points.addAll(list);
        calendar.invalidate();
    }

    public void setReplaceLunarStrMap(Map<String, String> map) {
        replaceStr = map;
        calendar.invalidate();
    }

    public void setReplaceLunarColorMap(Map<String, Integer> map) {
        replaceColor = map;
        calendar.invalidate();
    }

    @Override
    public void onDrawDay(Canvas canvas, RectF rect, LocalDate date, boolean inPage, boolean checked) {
        String key = date.toString();
        float cx = rect.centerX(), cy = rect.centerY();
        if (checked) {
            paint.setColor(ACCENT);
            canvas.drawCircle(cx, cy, Math.min(rect.width(), rect.height()) * 0.42f, paint);
        }
        String text = replaceStr.get(key);
        paint.setTextSize(15 * density);
        paint.setColor(checked ? Color.WHITE : date.equals(LocalDate.now()) ? ACCENT : inPage ? 0xFF333333 : 0xFFBBBBBB);
        canvas.drawText(String.valueOf(date.getDayOfMonth()), cx, text == null ? cy + 5 * density : cy, paint);
        if (text != null) {
            Integer color = replaceColor.get(key);
            paint.setTextSize(9 * density);
            paint.setColor(checked ? Color.WHITE : color != null ? color : Color.GRAY);
            canvas.drawText(TextUtils.ellipsize(text, paint, rect.width(), TextUtils.TruncateAt.END).toString(), cx, cy + 12 * density, paint);
        }
        if (points.contains(key)) {
            paint.setColor(checked ? Color.WHITE : ACCENT);
            canvas.drawCircle(cx, rect.bottom - 5 * density, 2.5f * density, paint);
        }
    }
}
