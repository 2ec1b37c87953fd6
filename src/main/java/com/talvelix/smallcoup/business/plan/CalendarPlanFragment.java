/*
 * Shows a calendar in week or month view, with the plans of the selected day listed below it. Each
 * date change reported by the calendar does three things: it stores the date, loads that day's
 * plans through getData, and reports the year.month and the date to the host activity through
 * OnPlanChange. initData fetches every date that has plans and gives them to the calendar painter
 * as points. Swipe-to-delete and completion toggling work as in the tag list and post BusEntity
 * code 3. refren answers that code by reloading both the day and the points. The host calls
 * onChange to move the calendar to today or to a given date.
 */
package com.talvelix.smallcoup.business.plan;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CalendarState;
import com.necer.enumeration.CheckModel;
import com.necer.painter.InnerPainter;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.plan.adapter.AllPlanAdapter;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.joda.time.LocalDate;

@UseEvenBus
public class CalendarPlanFragment extends BaseFragment implements OnPlanChange {

    @BindView(R.id.micalend)
    Miui10Calendar miui10Calendar;
    @BindView(R.id.rvBaseRecycler)
    SwipeRecyclerView recyclerView;
    @BindView(R.id.emptyTv)
    LinearLayout emptyTv;
    @BindView(R.id.arroImage)
    ImageView arroImage;
    @BindView(R.id.todayTv)
    TextView todayTv;
    /**
     * Holds the last date the calendar reported. It is null until the first change callback, and
     * refren and onResume do nothing while it is null.
     */
    private LocalDate localDate;
    private AllPlanAdapter allPlanAdapter;

    public static CalendarPlanFragment getInstance() {
        return new CalendarPlanFragment();
    }

    //今日日期
    private LocalDate todayLocalDate = null;

    @Override
    protected int getLayoutId() {
        return R.layout.calendar_plan_fragment;
    }

    @Override
    public void initView() {
        initCalendar();
        allPlanAdapter = new AllPlanAdapter(context, (isChecked, view, position) -> planComplete(position));
        int swithW = getResources().getDimensionPixelSize(R.dimen.dp_70);
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(context);
            swipeMenuItem.setBackgroundColorResource(R.color.red);
            swipeMenuItem.setText("删除");//0
            swipeMenuItem.setTextColorResource(R.color.white);
            swipeMenuItem.setWidth(swithW);
            swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(swipeMenuItem);
        });
        recyclerView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            if (menuBridge.getPosition() == 0) {
                //删除
                delPlan(position);
            }
        });
        // The layout manager and adapter are set up here because this list is a plain
        // SwipeRecyclerView, not one managed by a base class.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(allPlanAdapter);
        // Tapping a row opens AddPlanActivity with that plan.
        allPlanAdapter.setOnItemClickListener((view, parent, position, id) -> AddPlanActivity.start(context, allPlanAdapter.getItem(position)));
    }

    public void planComplete(int position) {
        // The request carries the inverse of the current flag: 1 sends 0, and any other value
        // sends 1. The local entity is flipped only on success.
        PlanHttp.planComplete(allPlanAdapter.getItem(position).getId(), (allPlanAdapter.getItem(position).getIsComplete() == 1 ? 0 : 1), (code, response, e) -> {
            ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
            if (resultObj.isSuccess()) {
                allPlanAdapter.notifyItemChanged(position);
                allPlanAdapter.getItem(position).setIsComplete(allPlanAdapter.getItem(position).getIsComplete() == 1 ? 0 : 1);
                EventBus.getDefault().post(new BusEntity(3));
                CommonUtil.showShortToast(context, "操作成功");
            } else {
                // The row is bound again from the unchanged plan, so its box shows the old state.
                allPlanAdapter.notifyItemChanged(position);
                CommonUtil.showShortToast(context, resultObj.getMsg());
            }
        });
    }

    /**
     * Works like the list fragment's delete. After removing the row, it also reloads the calendar
     * points and updates the empty view from the remaining list size.
     */
    public void delPlan(int position) {
        CoupDialog.Builder builder = new CoupDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("你确定删除吗?")
                .setPositiveButtonListener((dialog, which) -> {
                    showProgressDialog("删除中···");
                    PlanHttp.delPlan(allPlanAdapter.getItem(position).id, (code, response, e) -> {
                        ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                        if (resultObj.isSuccess()) {
                            allPlanAdapter.getList().remove(position);
                            allPlanAdapter.notifyDataSetChanged();
                            EventBus.getDefault().post(new BusEntity(3));
                            CommonUtil.showShortToast(context, "删除成功");
                            // Reloads the calendar points, so a day whose last plan was deleted
                            // loses its mark once the new dates arrive.
                            initData();
                            // For example, deleting the only plan of a day leaves size 0, which
                            // shows emptyTv and hides the date label. The list view's own
                            // visibility is not changed here, unlike in getData.
                            if (allPlanAdapter.getList().size() <= 0) {
                                emptyTv.setVisibility(View.VISIBLE);
                                todayTv.setVisibility(View.GONE);
                            } else {
                                emptyTv.setVisibility(View.GONE);
                                todayTv.setVisibility(View.VISIBLE);
                            }
                            dialog.dismiss();
                            dismissProgressDialog();
                        } else {
                            CommonUtil.showShortToast(context, resultObj.getMsg());
                            dialog.dismiss();
                            dismissProgressDialog();
                        }
                    });
                });
        builder.build().show();
    }

    public void initCalendar() {
        // The calendar starts in week view, and single-selection mode is set before the change
        // listener is attached.
        miui10Calendar.toWeek();
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);
        miui10Calendar.setOnCalendarChangedListener((baseCalendar, year, month, localDate, dateChangeBehavior) -> {
            //localDate 点击的日期  year, month 顶部年月  dateChangeBehavior 改变日期的行为  baseCalendar 日历View
            CalendarPlanFragment.this.localDate = localDate;
            if (localDate != null) {
                todayTv.setText(localDate.toString());
                // The first non-null date that the calendar reports is kept as the reference for
                // today.
                if (todayLocalDate == null) {
                    todayLocalDate = localDate;
                }
                getData(localDate.toString());
                if (todayLocalDate == null) {
                    //不跳转
                    getParent(year + "." + month, localDate.toString(), false);
                    todayTv.setText("今天");
                } else {
                    // Selecting the reference date again passes false to the host and sets the
                    // label to "今天". Any other date passes true, and the label keeps the date
                    // string set above.
                    if (todayLocalDate.toString().equals(CalendarPlanFragment.this.localDate.toString())) {
                        getParent(year + "." + month, localDate.toString(), false);
                        todayTv.setText("今天");
                    } else {
                        //跳转
                        getParent(year + "." + month, localDate.toString(), true);
                    }
                }
            }
        });
        miui10Calendar.setOnCalendarStateChangedListener(calendarState -> {
            // Month view shows the up arrow and week view shows the down arrow, the same pairing
            // that initEvent uses.
            if (calendarState.getValue() == CalendarState.MONTH.getValue()) {
                arroImage.setImageResource(R.mipmap.up_arro);
            } else if (calendarState.getValue() == CalendarState.WEEK.getValue()) {
                arroImage.setImageResource(R.mipmap.down_arro);
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity event) {
        if (event.code == 3) {
            if (localDate != null) {
                getData(localDate.toString());
                initData();
            }
        }
        if (event.code == 4) {
            if (localDate != null) {
                getData(localDate.toString());
                initData();
            }
        }
    }

    @Override
    public void initData() {
        PlanHttp.getAllPlanTime((code, response, e) -> {
            // The response is parsed as a list of Date. Each date is formatted by TimeUtil and
            // given to the calendar painter as its point list. A null parse leaves the current
            // points in place.
            List<Date> objs = ResulJsonParse.getObjs(response, Date.class);
            if (objs != null) {
                List<String> list = new ArrayList<>(objs.size());
                for (Date time : objs) {
                    list.add(TimeUtil.getYYMMDDdate(time));
                }
                // The cast assumes the calendar uses an InnerPainter.
                InnerPainter innerPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
                innerPainter.setPointList(list);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads the selected day whenever the fragment resumes, for example after returning from
        // AddPlanActivity.
        if (localDate != null)
            getData(localDate.toString());
    }

    public void getData(String date) {
        if (ACacheIpm.getUser() != null) {
            // Appending " 00:00:00" gives the request the start of the selected day. The 0
            // argument is passed through unchanged.
            CollectHttpRequest.getTodayPlanList(ACacheIpm.getUser().id, date + " 00:00:00", 0, new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int requestCode, String resultJson, Exception e) {
                    List<PlanEntity> objs = ResulJsonParse.getObjs(resultJson, PlanEntity.class);
                    // The result is dropped unless isRunning() returns true, so no views are
                    // updated in that case.
                    if (isRunning()) {
                        // A null parse or an empty list shows the empty view.
                        if (objs != null && objs.size() > 0) {
                            if (recyclerView != null)
                                recyclerView.setVisibility(View.VISIBLE);
                            allPlanAdapter.refresh(objs);
                            todayTv.setVisibility(View.VISIBLE);
                            emptyTv.setVisibility(View.GONE);
                        } else {
                            if (recyclerView != null)
                                recyclerView.setVisibility(View.GONE);
                            emptyTv.setVisibility(View.VISIBLE);
                            todayTv.setVisibility(View.GONE);
                        }
                        allPlanAdapter.notifyDataSetChanged();
                    }
                }
            });
        } else {
            // Without a user, no request is sent. Only the label and the empty layout change, and
            // the list's visibility is left as it was.
            todayTv.setVisibility(View.GONE);
            emptyTv.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void initEvent() {
        arroImage.setOnClickListener(view -> {
            // The click handler sets the arrow image itself as well as switching the view, so the
            // icon changes even before the state listener runs.
            if (miui10Calendar.getCalendarState() == CalendarState.WEEK) {
                miui10Calendar.toMonth();
                arroImage.setImageResource(R.mipmap.up_arro);
            } else {
                miui10Calendar.toWeek();
                arroImage.setImageResource(R.mipmap.down_arro);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        // The fragment is removed from EventBus when it is destroyed, so refren stops receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 更新父布局就日历
     *
     * @param time       年月
     * @param localTime  本地时间
     * @param skipToDate 是否跳转日期
     */
    public void getParent(String time, String localTime, boolean skipToDate) {
        // Nothing happens if the host activity does not implement OnPlanChange. Otherwise the host
        // gets index 0, skipToDate as the flag, and values holding the year.month text and then
        // the date.
        if (getActivity() instanceof OnPlanChange) {
            ((OnPlanChange) getActivity()).onChange(0, skipToDate, time, localTime);
        }
    }

    /**
     * index is not read here.
     */
    @Override
    public void onChange(int index, boolean toToday, String... values) {
        // Called by the host. true moves to today; otherwise values[0] must be a date string the
        // calendar can jump to.
        if (toToday) {
            miui10Calendar.toToday();
        } else {
            miui10Calendar.jumpDate(values[0]);
        }
    }
}
