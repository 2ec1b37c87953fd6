/*
 * Hosts a week-mode calendar above a two-tab pager of plan lists. initView marks fixed dates on
 * the calendar, swaps some lunar labels and their colours, and stores each newly selected date in
 * localDate. It also builds the tabs and opens the second tab, "今天", first. initData and initEvent
 * do nothing, so nothing is loaded at this level.
 */
package com.talvelix.smallcoup.business.plan;

import android.graphics.Color;
import android.util.Log;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.flyco.tablayout.SlidingTabLayout;
import com.necer.calendar.BaseCalendar;
import com.necer.calendar.Miui10Calendar;
import com.necer.enumeration.CheckModel;
import com.necer.enumeration.DateChangeBehavior;
import com.necer.listener.OnCalendarChangedListener;
import com.necer.listener.OnCalendarMultipleChangedListener;
import com.necer.painter.InnerPainter;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
import com.talvelix.smallcoup.base.view.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.joda.time.LocalDate;

public class PlanFragment extends BaseFragment {
    /**
     * Page order must match the titles list below, because index 1 is the tab opened first.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();
    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.micalend)
    Miui10Calendar miui10Calendar;
    private LocalDate localDate;

    public static PlanFragment getInstance() {
        return new PlanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_frgment;
    }

    @Override
    public void initView() {
        miui10Calendar.setCheckMode(CheckModel.SINGLE_DEFAULT_CHECKED);

        List<String> pointList = Arrays.asList("2021-08-01", "2021-07-19", "20201-09-20", "2021-09-23", "2021-08-01");
        // The cast relies on the calendar's painter being an InnerPainter; the painter draws a
        // point under each listed date.
        InnerPainter innerPainter = (InnerPainter) miui10Calendar.getCalendarPainter();
        innerPainter.setPointList(pointList);

        //数据map，key是时间，value是要替换的内容
        Map<String, String> map = new HashMap<>();
        map.put("2021-07-25", "测试");
        map.put("2021-07-23", "测试11111111111111");
        map.put("2021-07-24", "测试2");
        innerPainter.setReplaceLunarStrMap(map);

        //替换文字颜色的map，key是时间，value是颜色
        Map<String, Integer> mapColor = new HashMap<>();
        mapColor.put("2021-07-23", Color.RED);
        mapColor.put("2021-07-24", Color.GREEN);
        mapColor.put("2021-07-25", Color.parseColor("#000000"));
        innerPainter.setReplaceLunarColorMap(mapColor);

        // Starts the calendar collapsed to a single week.
        miui10Calendar.toWeek();
        miui10Calendar.setWeekHoldEnable(true);
        miui10Calendar.setOnCalendarChangedListener(new OnCalendarChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, LocalDate date, DateChangeBehavior behavior) {
                // Each date change overwrites localDate, so it always holds the latest selection.
                localDate = date;
            }
        });

        // Multiple-selection changes are only logged, with the year, the month and the selected
        // dates.
        miui10Calendar.setOnCalendarMultipleChangedListener(new OnCalendarMultipleChangedListener() {
            @Override
            public void onCalendarChange(BaseCalendar baseCalendar, int year, int month, List<LocalDate> currPagerCheckDateList,
                                         List<LocalDate> allSelectDateList, DateChangeBehavior behavior) {
                Log.d("TAG", year + "年" + month + "月");
                Log.d("TAG", "当前页面选中：：" + currPagerCheckDateList);
                Log.d("TAG", "全部选中：：" + allSelectDateList);
            }
        });

        List<String> titles = new ArrayList<>();
        titles.add("全部");
        titles.add("今天");

        mFragments.add(AllPlanFragment.getInstance());
        mFragments.add(TodayPlanFragment.getInstance(false, "2021-09-17"));
        // The pages are fragments nested inside this one, so they are given the child fragment
        // manager.
        viewPager.setAdapter(new MyViewPagerAdapter(getChildFragmentManager(), titles, mFragments));
        // The tab strip is linked after the pager has its adapter so it can read the page titles
        // from it.
        tabLayout.setViewPager(viewPager);
        // Index 1 selects the "今天" page, so that tab shows first.
        tabLayout.setCurrentTab(1);
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }
}
