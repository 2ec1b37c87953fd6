/*
 * Shows a bottom-anchored month calendar in which the user pages between months and confirms a
 * date, which is returned as a string. The calendar's change listener keeps localDate and the
 * year-month heading current, and the confirm view reads that stored date. The up and down arrows
 * page the MonthCalendar backwards and forwards.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.utils.DensityUtil;

import org.joda.time.LocalDate;

public class SelectDateDialog extends Dialog {

    private Context context;
    private ImageView up;
    private ImageView down;
    private MonthCalendar monthCalendar;
    private TextView time;
    private TextView componet;
    /**
     * Stays null until the calendar first reports a change. Confirming before then closes the
     * dialog without calling back.
     */
    private LocalDate localDate;
    private OnCallTime onCallTime;
    public SelectDateDialog(Context context, OnCallTime onCallTime) {
        super(context, R.style.collectDialog);
        this.onCallTime = onCallTime;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.select_date_dialog);
        Display display = getWindow().getWindowManager().getDefaultDisplay();
        WindowManager.LayoutParams lp = getWindow().getAttributes();
        lp.width = display.getWidth() - DensityUtil.dip2px(0);
        lp.horizontalMargin = 0;
        lp.verticalMargin = 0;
        //从底部弹出
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(lp);
        up = findViewById(R.id.up);
        down = findViewById(R.id.down);
        monthCalendar = findViewById(R.id.monthCalendar);
        time = findViewById(R.id.time);
        componet = findViewById(R.id.componet);
        up.setOnClickListener(v->{
            monthCalendar.toLastPager();
        });
        down.setOnClickListener(v->{
            monthCalendar.toNextPager();
        });
        componet.setOnClickListener(v->{
            if(onCallTime!=null&&localDate!=null){
                // Joda's LocalDate.toString yields the ISO yyyy-MM-dd form, so this is the string
                // the caller receives.
                onCallTime.onCallTime(localDate.toString());
            }
            dismiss();
        });
        initView();
    }

    private void initView(){
        monthCalendar.setOnCalendarChangedListener((BaseCalendar baseCalendar, int year, int month, LocalDate date, DateChangeBehavior behavior) -> {
            // Every change the calendar reports overwrites localDate, whatever its
            // DateChangeBehavior. The heading shows the year and month as passed to the listener.
            localDate = date;
            time.setText(year+"年"+month+"月");
        });
    }
    public interface OnCallTime{
        void onCallTime(String time);
    }
}
