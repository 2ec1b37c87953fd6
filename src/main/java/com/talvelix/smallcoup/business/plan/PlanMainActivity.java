/*
 * Hosts three plan pages in a view pager and keeps the header tabs, the title-bar filter controls
 * and a collapsible head panel in step with the page being shown. Every page switch goes through
 * setCurrentItem, which restyles the tabs, moves the pager, saves the index through ACacheIpm and
 * chooses which title control is visible. Choices made in the option picker and the date picker
 * are pushed into the page's fragment through OnPlanChange.onChange. The first page reports back
 * through this activity's own onChange, which stores the chosen date and decides whether the today
 * shortcut is shown. Tags load asynchronously from PlanHttp, and the tag picker offers whatever
 * tagsArray holds when it is opened.
 */
package com.talvelix.smallcoup.business.plan;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.base.view.MyViewPagerAdapter;
import com.talvelix.smallcoup.business.entity.FourTag;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.utils.AnimationUtil;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;
import com.talvelix.smallcoup.business.view.CustomViewPager;

import java.util.ArrayList;
import java.util.List;

/**
 * 事项首页
 */
public class PlanMainActivity extends BaseActivity implements OnPlanChange {

    /**
     * These fields are filled by PlanMainActivity$$ViewBinder and set back to null when it
     * unbinds, so they are only valid between bind and unbind.
     */
    CustomViewPager viewPager;
    ImageView more;
    LinearLayout headView;
    LinearLayout titleBar;
    ImageView riliIcon;
    TextView riliTxt;
    ImageView tagIcon;
    TextView tagTxt;
    ImageView fourIcon;
    TextView forTxt;
    TextView today;
    TextView timeTitle;
    TextView tagTitle;
    TextView fourTitle;

    /**
     * Holds the value of the last option picked; "-1" matches the "全部" entry that setData puts
     * first and the "全部" label set in initView.
     */
    private String tagValue = "-1";
    /**
     * The order in which fragments are added fixes the page indices 0, 1 and 2 that
     * setCurrentItem, today, the pickers and onChange rely on.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public static void start(Context context) {
        Intent intent = new Intent(context, PlanMainActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.collect_main_framgent;
    }

    @Override
    public void initView() {
        List<String> titles = new ArrayList<>();
        titles.add("添加计划");
        mFragments.add(CalendarPlanFragment.getInstance());
        mFragments.add(AllPlanFragment.getInstance());
        mFragments.add(PlanFourQuadrantFragment.getInstance());
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), titles, mFragments);
        viewPager.setAdapter(viewPagerAdapter);
        // With three pages and a limit of 1, the middle page keeps both of its neighbours alive,
        // while page 0 or page 2 keeps only page 1.
        viewPager.setOffscreenPageLimit(1);//保留fragmment个数
        // Restores the page saved by the last setCurrentItem call, which also sets up the tab
        // styling and the title controls for it.
        setCurrentItem(ACacheIpm.getPlanIndex());
        tagTitle.setText("全部");
        // Starts with the label of the first fourTags entry, "今天", which initData adds.
        fourTitle.setText("今天");
    }

    public void today() {
        //只有在日历界面存在此事件
        if(viewPager.getCurrentItem() == 0) {
            if(mFragments.get(0) instanceof OnPlanChange) {
                ((OnPlanChange) mFragments.get(0)).onChange(0, true, "");
                today.setVisibility(View.INVISIBLE);
            }
        }
    }

    public void backBtn() {
        this.finish();
    }

    public void more() {
        // A non-zero height is treated as expanded, so the panel is collapsed; otherwise its
        // height is animated from 1 to 60dp.
        if(headView.getHeight() > 0) {
            AnimationUtil.invisibleAnimator(headView);
        } else {
            AnimationUtil.changeViewHeightAnimatorStart(headView, 1, DensityUtil.dip2px(60));
        }
    }

    public void timeTitle() {
        initTimePicker();
    }

    public void rili() {
        setCurrentItem(0);
    }

    public void tag() {
        setCurrentItem(1);
    }

    @Override
    public void initData() {
        // getTags fills tagsArray only when the response arrives, so the tag picker can be empty
        // until then; the fourTags options are added at once.
        getTags();
        fourTags.add(new FourTag("今天", "1"));
        fourTags.add(new FourTag("明天", "2"));
        fourTags.add(new FourTag("本周", "3"));
        fourTags.add(new FourTag("本月", "4"));
    }

    @Override
    public void initEvent() {
        // Every callback is empty, so a page change that does not go through setCurrentItem does
        // not restyle the tabs or save the index.
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });

        // The index passed with each option list (1 for tags, 2 for fourTags) chooses both which
        // fragment receives the choice and which title is updated.
        tagTitle.setOnClickListener(view -> {
            getPlanTags(titleBar);
        });
        fourTitle.setOnClickListener(view -> {
            initCustomOptionPicker(fourTags, 2);
        });
    }

    public void sxx() {
        setCurrentItem(2);
    }

    private int typeIndex;
    /**
     * Index 0 and index 1 have their own branches, and any other value takes the last branch, so
     * it is styled like page 2.
     */
    public void setCurrentItem(int typeIndex) {
        if(typeIndex == 0) {
            riliIcon.setImageResource(R.mipmap.calendar_head_select_icon);
            // All colours are read through riliTxt's Resources, which belong to the same context
            // as those of the other views.
            riliTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_333333));
            more.setImageResource(R.mipmap.calendar_head_select_icon);
            tagIcon.setImageResource(R.mipmap.tag_head_unselect_icon);
            tagTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
            fourIcon.setImageResource(R.mipmap.four_quadrant_head_unselect_icon);
            forTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
        } else if(typeIndex == 1) {
            tagIcon.setImageResource(R.mipmap.tag_head_select_icon);
            tagTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_333333));
            more.setImageResource(R.mipmap.tag_head_select_icon);
            riliIcon.setImageResource(R.mipmap.calendar_head_unselect_icon);
            riliTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
            fourIcon.setImageResource(R.mipmap.four_quadrant_head_unselect_icon);
            forTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
        } else {
            fourIcon.setImageResource(R.mipmap.four_quadrant_head_select_icon);
            forTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_333333));
            more.setImageResource(R.mipmap.four_quadrant_head_select_icon);
            riliIcon.setImageResource(R.mipmap.calendar_head_unselect_icon);
            riliTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
            tagIcon.setImageResource(R.mipmap.tag_head_unselect_icon);
            tagTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
        }
        viewPager.setCurrentItem(typeIndex);
        // Switching page always collapses the head panel and saves the index, so the next initView
        // opens on this page.
        AnimationUtil.invisibleAnimator(headView);
        ACacheIpm.setPlanIndex(typeIndex);
        this.typeIndex = typeIndex;
        if(typeIndex == 0) {
            // On page 0, the today button follows the last isShowToday value reported through
            // onChange; on the other pages it is always hidden.
            today.setVisibility(isShowToday ? View.VISIBLE : View.INVISIBLE);
            tagTitle.setVisibility(View.GONE);
            fourTitle.setVisibility(View.GONE);
            timeTitle.setVisibility(View.VISIBLE);
        } else if(typeIndex == 1) {
            tagTitle.setVisibility(View.VISIBLE);
            timeTitle.setVisibility(View.GONE);
            fourTitle.setVisibility(View.GONE);
            today.setVisibility(View.INVISIBLE);
        } else {
            today.setVisibility(View.INVISIBLE);
            tagTitle.setVisibility(View.GONE);
            timeTitle.setVisibility(View.GONE);
            fourTitle.setVisibility(View.VISIBLE);
        }
    }

    private MyViewPagerAdapter viewPagerAdapter;
    private List<PlanTag> tagsArray = new ArrayList<>();
    //四象限选项
    private List<PlanTag> fourTags = new ArrayList<>();

    public void getPlanTags(View view) {
        // Opens the picker over the current tagsArray, and the tag page (index 1) receives the
        // choice.
        initCustomOptionPicker(tagsArray, 1);
    }

    /**
     * 获取标签
     */
    public void getTags(){
        // Only a non-null parsed list reaches setData; in every other case tagsArray stays as it
        // was.
        PlanHttp.getTags((statusCode, result, throwable) -> {
            List<PlanTag> planTags = ResulJsonParse.getObjs(result, PlanTag.class);
            if(planTags != null) {
                setData(planTags);
            }
        });
    }

    /**
     * Inserts two fixed entries in front of the server's list, which changes the caller's list,
     * then appends it. For example, server tags [A, B] become [全部(-1), 妙招(-2), A, B] in tagsArray.
     */
    public void setData(List<PlanTag> planTags) {
        if (planTags != null) {
            planTags.add(0, new PlanTag("全部", "-1"));
            planTags.add(1, new PlanTag("妙招", "-2"));
            tagsArray.addAll(planTags);
        }
    }

    private OptionsPickerView pvCustomOptions;

    /**
     * Builds a new picker on each call and replaces pvCustomOptions, which the submit and cancel
     * buttons in the custom layout use.
     */
    private void initCustomOptionPicker(List<PlanTag> tags, int index) {//条件选择器初始化，自定义布局

        pvCustomOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            //返回的分别是三个级别的选中位置
            if(tags != null && tags.size() > 0) {
                // options1 is the row position in tags; for example, row 2 of [全部, 妙招, A] sends
                // A's value to mFragments.get(index).
                tagValue = tags.get(options1).getTagValue();
                if(mFragments.get(index) instanceof OnPlanChange) {
                    ((OnPlanChange) mFragments.get(index)).onChange(index, true, tagValue);
                }
                // Any index other than 1 updates fourTitle, which matches the only other caller,
                // which passes index 2.
                if(index == 1) {
                    tagTitle.setText(tags.get(options1).getTagName());
                } else {
                    fourTitle.setText(tags.get(options1).getTagName());
                }
            }
        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    final TextView tvSubmit = v.findViewById(R.id.tv_finish);
                    final TextView tvCancel = v.findViewById(R.id.cancle);
                    tvSubmit.setOnClickListener(view -> {
                        // returnData runs the selection callback above before dismiss closes the
                        // dialog, so the choice is delivered first.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });

                    tvCancel.setOnClickListener(view -> pvCustomOptions.dismiss());
                })
                .isDialog(true)
                .isAlphaGradient(true)
                .setDividerColor(getResources().getColor(R.color.white))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2.0f)
                .build();

        pvCustomOptions.setPicker(tags);

        Dialog mDialog = pvCustomOptions.getDialog();
        // The dialog exists because isDialog(true) is set. Its container is stretched to full
        // width and attached to the bottom.
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);

            Display display = context.getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes(); // 获取对话框当前的参数值
                // Subtracting dip2px(0) leaves the full display width.
                lp.width = display.getWidth() - DensityUtil.dip2px(0);
                lp.horizontalMargin = 0;
                lp.verticalMargin = 0;
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim); // 添加动画
                dialogWindow.setGravity(Gravity.BOTTOM); // 此处可以设置dialog显示的位置
                dialogWindow.setDimAmount(0.3f);
            }
        }

        pvCustomOptions.show(); //弹出自定义条件选择器

    }

    private void initTimePicker() {//Dialog 模式下，在底部弹出
        // On confirm, the title shows the year and month, and page 0 receives the full date with
        // isShowToday false.
        TimePickerView pvTime = new TimePickerBuilder(context, (date, v) -> {
            timeTitle.setText(TimeUtil.getYYMM(date));
            if(mFragments.get(0) instanceof OnPlanChange) {
                ((OnPlanChange) mFragments.get(0)).onChange(0, false, TimeUtil.getYYMMDDdate(date));
            }

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelColor(getResources().getColor(R.color.c_99999))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2.0f)
                .setContentTextSize(18)
                .isAlphaGradient(true)
                .build();

        Dialog mDialog = pvTime.getDialog();
        if (mDialog != null) {

            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);

            params.leftMargin = 0;
            params.rightMargin = 0;
            pvTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }
        pvTime.show();
    }

    private String selectTime;
    private boolean isShowToday;
    @Override
    public void onChange(int currentItem, boolean isShowToday, String... args) {
        if(currentItem == 0) {
            timeTitle.setText(args[0]);
            // selectTime is what addBtn later passes to AddPlanActivity from page 0.
            selectTime = args[1];
            this.isShowToday = isShowToday;
            today.setVisibility(isShowToday ? View.VISIBLE : View.INVISIBLE);
        } else {
            today.setVisibility(View.GONE);
        }
    }

    public void addBtn(View view) {//添加事项
        // Repeated taps are dropped, and without a cached user the login screen opens instead.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        if(ACacheIpm.getUser() == null) {//未登陆，去登陆
            LoginActivity.start(context);
            return;
        }
        // Only page 0 passes the selected date; both of the other branches start the add screen
        // with no date.
        if(typeIndex == 0) {
            AddPlanActivity.start(context, selectTime);
        } else if(typeIndex == 1) {
            AddPlanActivity.start(context);
        } else {
            AddPlanActivity.start(context);
        }
    }
}
