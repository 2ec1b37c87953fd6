/*
 * A bottom dialog that schedules the coup as a plan. The user pages a month calendar to pick a day
 * and types a plan name. Confirm sends addPlan for the logged-in user. On success it posts
 * BusEntity(3) and writes an 8:00–12:00 event for that day into the device calendar through
 * CalendarProviderManager, then closes. A user who is not logged in is sent to LoginActivity
 * instead. The chosen day lives in localDate, which only the calendar listener registered in
 * initView sets.
 */
package com.talvelix.smallcoup.business.coupdetails.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.necer.calendar.BaseCalendar;
import com.necer.calendar.MonthCalendar;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarEvent;
import com.talvelix.smallcoup.business.plan.calendarprovider.calendar.CalendarProviderManager;

import org.greenrobot.eventbus.EventBus;
import org.joda.time.LocalDate;

public class CoupPlanDialog extends Dialog {
    EditText planNameEdi;
    private MonthCalendar monthCalendar;
    Context context;
    private TextView time;
    private ImageView up, down;
    private TextView componet;
    /**
     * Offsets added to the picked day's start: the reminder runs from 8:00 to 12:00.
     */
    int startTime = 1000 * 60 * 60 * 8;
    /**
     * Eight hours is 28,800,000 ms and twelve hours is 43,200,000 ms. Both fit in an int and are
     * widened when added to the long day start.
     */
    int endTime = 1000 * 60 * 60 * 12;
    /**
     * Last day reported by the calendar. The confirm handler calls toString() on it, so a calendar
     * change must have set it before confirm is pressed.
     */
    LocalDate localDate;
    /**
     * Id of the coup the plan is created for, sent as the first addPlan argument.
     */
    private int coupId;

    public CoupPlanDialog(Context context, int coupId) {
        super(context, R.style.collectDialog);
        this.context = context;
        this.coupId=coupId;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated with no parent, so the match-parent width and wrap-content height are supplied
        // explicitly to setContentView on the next lines.
        View view = inflater.inflate(R.layout.coup_plan_dialog, null);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        setContentView(view, params);
        up = (ImageView) findViewById(R.id.up);
        down = (ImageView) findViewById(R.id.down);
        planNameEdi = (EditText) findViewById(R.id.planName);
        monthCalendar = (MonthCalendar) findViewById(R.id.monthCalendar);
        time = (TextView) findViewById(R.id.time);
        componet = (TextView) findViewById(R.id.componet);
        Display display = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        layoutParams.width = display.getWidth() - DensityUtil.dip2px(0);
        layoutParams.horizontalMargin = 0;
        layoutParams.verticalMargin = 0;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
        // The arrows only page the calendar. The header text and localDate follow whatever the
        // calendar then reports to the listener in initView.
        up.setOnClickListener(view1 -> monthCalendar.toLastPager());
        down.setOnClickListener(view1 -> monthCalendar.toNextPager());
        componet.setOnClickListener(view1 -> {
            if (ACacheIpm.getUser() != null) {
                // The name must be non-blank after trimming, yet the untrimmed text is what gets
                // sent and used as the event title.
                if (!TextUtils.isEmpty(planNameEdi.getText().toString().trim())) {
                    CollectHttpRequest.addPlan(coupId, ACacheIpm.getUser().id, localDate.toString(), planNameEdi.getText().toString(), "添加妙招计划", 5, "", new OnHttpResponseListener() {
                        @Override
                        public void onHttpResponse(int code, String response, Exception exception) {
                            ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                            if (resultObj.isSuccess()) {
                                EventBus.getDefault().post(new BusEntity(3));
                                String title= planNameEdi.getText().toString();
                                // Both ends derive from the same day string. For a day start T,
                                // the event spans T+8h to T+12h.
                                long startDateTime = TimeUtil.getStringToDate(localDate.toString(), "yyyy-MM-dd") + startTime;
                                long endDateTime = TimeUtil.getStringToDate(localDate.toString(), "yyyy-MM-dd") + endTime;
                                CalendarEvent calendarEvent = new CalendarEvent(title,"添加妙招计划","妙招计划提醒",startDateTime,endDateTime,0,null);
                                int result = CalendarProviderManager.addCalendarEvent(context, calendarEvent);
                                // A return of 0 from the calendar insert is treated as success and
                                // toasted. Any other value shows nothing, but the server plan
                                // already exists and the dialog still closes.
                                if (result==0) {
                                    CommonUtil.showShortToast(context,"添加成功");
                                }
                                dismiss();
                            } else {
                                // On a rejected request the dialog stays open with its inputs
                                // intact, so the user can retry.
                                CommonUtil.showShortToast(context, "添加失败");
                            }
                        }
                    });
                } else {
                    CommonUtil.showShortToast(context, "请输入计划名称");
                }
            } else {
                // Without a cached user, confirm opens the login screen and leaves this dialog
                // open.
                LoginActivity.start(context);
            }
        });
        // Registers the calendar listener that feeds localDate and the header. It runs after the
        // confirm handler is attached.
        initView();
    }

    private void initView() {
        monthCalendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate localDat, DateChangeBehavior dateChangeBehavior) {
                localDate = localDat;
                // Header shows year and month exactly as the calendar passes them, with no zero
                // padding.
                time.setText(year + "年" + month + "月");
            }
        });
    }
}
