// Stand-in for Android-PickerView (not served by Maven Central): picks a date and/or time, starting at now.
package com.bigkoo.pickerview.view;

import android.widget.NumberPicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

public class TimePickerView extends BasePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH, Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private static final int[] FIRST = {1900, 1, 1, 0, 0, 0};
    private static final String[] UNITS = {"年", "月", "日", "时", "分", "秒"};
    private final Calendar calendar = Calendar.getInstance();
    private final NumberPicker[] columns = new NumberPicker[6];

    public TimePickerView(PickerOptions options) {
        super(options);
        for (int i = 0; i < 6; i++) {
            final int field = i;
            columns[i] = addWheel((picker, oldVal, newVal) -> {
                calendar.set(Calendar.DAY_OF_MONTH, 1);
                calendar.set(FIELDS[field], newVal + FIRST[field] - (field == 1 ? 1 : 0));
                calendar.set(Calendar.DAY_OF_MONTH, Math.min(columns[2].getValue() + 1, calendar.getActualMaximum(Calendar.DAY_OF_MONTH)));
                if (field < 2) fill(2);
            });
            fill(i);
        }
    }

    /** Rows of column i (hidden if its type is off), and the calendar's value selected in it. */
    private void fill(int i) {
        int last = i == 0 ? 2100 : i == 1 ? 12 : i == 2 ? calendar.getActualMaximum(Calendar.DAY_OF_MONTH) : i == 3 ? 23 : 59;
        String[] items = new String[last - FIRST[i] + 1];
        for (int j = 0; j < items.length; j++) items[j] = (FIRST[i] + j) + UNITS[i];
        setItems(columns[i], items);
        if (!options.type[i]) columns[i].setVisibility(NumberPicker.GONE);
        columns[i].setValue(calendar.get(FIELDS[i]) + (i == 1 ? 1 : 0) - FIRST[i]);
    }

    @Override
    public void returnData() {
        // The date keeps the milliseconds of when the picker was built, whereas the library parses
        // its date from the wheel texts and so gives none.
        options.timeSelectListener.onTimeSelect(calendar.getTime(), wheels);
    }
}
