/*
 * Hosts three plan pages in a CustomViewPager and drives them from a shared header. Tapping rili,
 * tag or four switches the page, restyles the header icons, collapses headView and saves the index
 * through ACacheIpm. Filters picked in the header (a date, a plan tag or one of four ranges) are
 * pushed to the matching child page through OnPlanChange.onChange. This fragment's own onChange,
 * when called with index 0, updates the date title and the today button. Tag choices come from
 * PlanHttp.getTags plus two pinned entries, and addBtn opens AddPlanActivity, or LoginActivity
 * when no user is cached.
 */
package com.talvelix.smallcoup.business.plan;

import android.app.Dialog;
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

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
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

public class PlanMainFragment extends BaseFragment implements OnPlanChange{
    /**
     * Returns a new fragment on every call; no instance is shared.
     */
    public static PlanMainFragment getInstance() {
        return new PlanMainFragment();
    }

    /**
     * These fields are assigned directly by PlanMainFragment$$ViewBinder, so they must stay
     * accessible to that class in this package.
     */
    @BindView(R.id.collectViewpager)
    CustomViewPager viewPager;
    @BindView(R.id.more)
    ImageView more;
    @BindView(R.id.headView)
    LinearLayout headView;
    @BindView(R.id.titleBar)
    LinearLayout titleBar;
    @BindView(R.id.riliIcon)
    ImageView riliIcon;
    @BindView(R.id.riliTxt)
    TextView riliTxt;
    @BindView(R.id.tagIcon)
    ImageView tagIcon;
    @BindView(R.id.tagTxt)
    TextView tagTxt;
    @BindView(R.id.fourIcon)
    ImageView fourIcon;
    @BindView(R.id.forTxt)
    TextView forTxt;
    @BindView(R.id.today)
    TextView today;
    @BindView(R.id.timeTitle)
    TextView timeTitle;
    @BindView(R.id.tagTitle)
    TextView tagTitle;
    @BindView(R.id.fourTitle)
    TextView fourTitle;

    private MyViewPagerAdapter viewPagerAdapter;
    /**
     * Value of the last row picked in either option picker; it starts at "-1", the value that
     * setData gives the pinned "全部" entry.
     */
    private String tagValue = "-1";
    /**
     * Current page index as last set by setCurrentItem; addBtn branches on it.
     */
    private int typeIndex;
    /**
     * Second value from the last onChange with index 0. It stays null until such a call and is
     * passed unchanged to AddPlanActivity.
     */
    private String selectTime;
    /**
     * Last isToDay received by an index-0 onChange, so that returning to page 0 restores the today
     * button's visibility.
     */
    private boolean isShowToday;

    @Override
    public void initView() {
        ArrayList<String> mTitleList = new ArrayList<String>();
        mTitleList.add("添加计划");
        // This order fixes the page indices used throughout the class: 0 is CalendarPlanFragment,
        // 1 is AllPlanFragment and 2 is PlanFourQuadrantFragment. It must match setCurrentItem,
        // the picker index argument and the onChange calls.
        mFragments.add(CalendarPlanFragment.getInstance());
        mFragments.add(AllPlanFragment.getInstance());
        mFragments.add(PlanFourQuadrantFragment.getInstance());
        viewPagerAdapter = new MyViewPagerAdapter(getChildFragmentManager(), mTitleList, mFragments);
        viewPager.setAdapter(viewPagerAdapter);
        // Keeps one page on each side of the current one alive in the pager.
        viewPager.setOffscreenPageLimit(1);
        // Restores the page saved by the last setCurrentItem, which also styles the header for it.
        setCurrentItem(ACacheIpm.getPlanIndex());
        // Header labels start on the first option of each list: "全部" for tags and "今天" for the
        // four ranges.
        tagTitle.setText("全部");
        fourTitle.setText("今天");
    }

    @OnClick(R.id.today)
    public void today(){
        // Acts only on page 0; on the other pages the button does nothing.
        if(viewPager.getCurrentItem()==0){
            // Sends index 0, isToDay true and an empty string to the page-0 child, then hides the
            // button; if that child does not implement OnPlanChange, the button stays visible.
            if(mFragments.get(0) instanceof OnPlanChange) {
                ((OnPlanChange) mFragments.get(0)).onChange(0,true,"");
                today.setVisibility(View.INVISIBLE);
            }
        }

    }

    @OnClick(R.id.more)
    public void more(){
        // The header's height serves as its open or closed state: any positive height collapses
        // it, and zero starts a height animation toward dip2px(60).
        if(headView.getHeight()>0){
            AnimationUtil.invisibleAnimator(headView);
        }else{
            AnimationUtil.changeViewHeightAnimatorStart(headView, 1, DensityUtil.dip2px(60));
        }
    }

    @OnClick(R.id.timeTitle)
    public void timeTitle(){
        initTimePicker();
    }

    @OnClick(R.id.rili)
    public void rili() {
        setCurrentItem(0);
    }

    @OnClick(R.id.tag)
    public void tag() {
        setCurrentItem(1);
    }

    @OnClick(R.id.four)
    public void sxx() {
        // R.id.four selects page 2, the PlanFourQuadrantFragment page.
        setCurrentItem(2);
    }

    @Override
    public void initData() {
        // Tags load asynchronously; until the callback runs, tagsArray is empty and the tag picker
        // has no rows.
        getTags();
        // FourTag entries go into a List<PlanTag>, so FourTag must be assignable to PlanTag. Their
        // values "1" to "4" are what reach the page-2 child as tagValue.
        fourTags.add(new FourTag("今天","1"));
        fourTags.add(new FourTag("明天","2"));
        fourTags.add(new FourTag("本周","3"));
        fourTags.add(new FourTag("本月","4"));
    }

    @Override
    public void initEvent() {
        // Every method of this listener is empty, so a page change made by the pager itself
        // neither restyles the header nor updates typeIndex; only setCurrentItem does that.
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

        // The tag title opens the picker over tagsArray with index 1, and the range title opens it
        // over fourTags with index 2; the index chooses both the child page to notify and the
        // label to update.
        tagTitle.setOnClickListener((v)->getPlanTags(titleBar));
        fourTitle.setOnClickListener((v)->initCustomOptionPicker(fourTags,2));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_main_framgent;
    }

    /**
     * Any position other than 0 or 1 takes the last branch and is styled as page 2.
     */
    public void setCurrentItem(int position) {
        // Each branch marks one section as selected (select icon, color c_333333), greys out the
        // other two (unselect icon, c_99999) and copies the selected icon into the more button.
        if (position == 0) {
            riliIcon.setImageResource(R.mipmap.calendar_head_select_icon);
            riliTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_333333));
            more.setImageResource(R.mipmap.calendar_head_select_icon);
            tagIcon.setImageResource(R.mipmap.tag_head_unselect_icon);
            tagTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
            fourIcon.setImageResource(R.mipmap.four_quadrant_head_unselect_icon);
            forTxt.setTextColor(riliTxt.getResources().getColor(R.color.c_99999));
        } else if (position == 1) {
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
        // Steps shared by every position: switch the page, collapse headView, persist the index
        // for the next initView, and record it for addBtn.
        viewPager.setCurrentItem(position);
        AnimationUtil.invisibleAnimator(headView);
        ACacheIpm.setPlanIndex(position);
        typeIndex = position;
        // One filter title is visible per page: timeTitle on page 0, tagTitle on page 1 and
        // fourTitle otherwise. today shows only on page 0, and only if the last index-0 onChange
        // had isToDay true.
        if(typeIndex==0){
            today.setVisibility(isShowToday?View.VISIBLE:View.INVISIBLE);
            tagTitle.setVisibility(View.GONE);
            fourTitle.setVisibility(View.GONE);
            timeTitle.setVisibility(View.VISIBLE);
        }else if(typeIndex==1){
            tagTitle.setVisibility(View.VISIBLE);
            timeTitle.setVisibility(View.GONE);
            fourTitle.setVisibility(View.GONE);
            today.setVisibility(View.INVISIBLE);
        }else{
            today.setVisibility(View.INVISIBLE);
            tagTitle.setVisibility(View.GONE);
            timeTitle.setVisibility(View.GONE);
            fourTitle.setVisibility(View.VISIBLE);
        }
    }

    public void getPlanTags(View view) {
        // The view argument is not used; the picker always shows tagsArray with index 1.
        initCustomOptionPicker(tagsArray,1);
    }


    public void getTags() {
        // A response that ResulJsonParse cannot turn into a PlanTag list yields null and leaves
        // tagsArray unchanged.
        PlanHttp.getTags((resultCode, result, e) -> {
            List<PlanTag> resultObjs = ResulJsonParse.getObjs(result, PlanTag.class);
            if (resultObjs != null) {
                setData(resultObjs);
            }
        });
    }


    /**
     * Changes the caller's list in place by inserting "全部" ("-1") at position 0 and "妙招" ("-2") at
     * position 1, so server tags start at position 2. tagsArray is only appended to, so each call
     * adds to what it already holds.
     */
    public void setData(List<PlanTag> tags) {
        if (tags != null) {
            tags.add(0, new PlanTag("全部", "-1"));
            tags.add(1, new PlanTag("妙招", "-2"));
            tagsArray.addAll(tags);
        }
    }

    /**
     * Replaced each time a picker opens; the layout callbacks read this field, so they act on the
     * picker built most recently.
     */
    private OptionsPickerView pvCustomOptions;


    private List<PlanTag> tagsArray = new ArrayList<>();
    private List<PlanTag> fourTags = new ArrayList<>();
    /**
     * Fixed list of the three pages; every index lookup in this class assumes the order set in
     * initView.
     */
    private final ArrayList<Fragment> mFragments = new ArrayList<Fragment>();

    private void initCustomOptionPicker(List<PlanTag> tagData, int index) {//条件选择器初始化，自定义布局
        // Maps row options1 back to tagData, forwards that row's value to child page index, and
        // shows its name in tagTitle for index 1 or in fourTitle otherwise. For example, picking
        // row 1 from fourTags with index 2 sends "2" to PlanFourQuadrantFragment and sets
        // fourTitle to "明天".
        pvCustomOptions = new OptionsPickerBuilder(context, (options1, option2, options3, v) -> {
            // options1 is the chosen row in tagData; with no tags loaded there is nothing to pick.
            if (tagData.isEmpty()) {
                return;
            }
            tagValue = tagData.get(options1).getTagValue();
            // A child that does not implement OnPlanChange receives no value, but its title is
            // still updated below.
            if(mFragments.get(index) instanceof  OnPlanChange){
                ((OnPlanChange)mFragments.get(index)).onChange(index,true,tagValue);
            }
            if(index==1){
                tagTitle.setText(tagData.get(options1).getTagName());
            }else{
                fourTitle.setText(tagData.get(options1).getTagName());
            }

        })
                .setLayoutRes(R.layout.pickerview_custom_options, v -> {
                    // The custom layout supplies its own confirm and cancel views, so the
                    // listeners wired here decide what those buttons do.
                    final TextView tv_finish = v.findViewById(R.id.tv_finish);
                    final TextView cancle = v.findViewById(R.id.cancle);
                    tv_finish.setOnClickListener(view -> {
                        // returnData() hands the current row to the select callback above before
                        // the dialog closes; cancel only dismisses, so nothing is forwarded.
                        pvCustomOptions.returnData();
                        pvCustomOptions.dismiss();
                    });
                    cancle.setOnClickListener(view -> pvCustomOptions.dismiss());
                })
                .isDialog(true)
                .isAlphaGradient(true)
                .setDividerColor(getResources().getColor(R.color.white))
                .setItemVisibleCount(5)
                .setLineSpacingMultiplier(2)
                .build();


        pvCustomOptions.setPicker(tagData);

        Dialog mDialog = pvCustomOptions.getDialog();

        // When a dialog exists, it is pinned to the bottom at full width (the display width minus
        // dip2px(0)), slides in with picker_view_slide_anim and dims what lies behind it to 0.3.
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomOptions.getDialogContainerLayout().setLayoutParams(params);
            Display display = context.getWindowManager().getDefaultDisplay();
            Window dialogWindow = mDialog.getWindow();

            if (dialogWindow != null) {
                WindowManager.LayoutParams lp = dialogWindow.getAttributes();
                lp.width = display.getWidth() - DensityUtil.dip2px(0);
                lp.horizontalMargin = 0;
                lp.verticalMargin = 0;
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);
                dialogWindow.setGravity(Gravity.BOTTOM);
                dialogWindow.setDimAmount(0.3f);
            }
        }

        pvCustomOptions.show();
    }



    private void initTimePicker() {//时间选择器初始化
        // setType below shows only the year, month and day wheels. Picking a date sets timeTitle
        // from TimeUtil.getYYMM and sends the page-0 child index 0, isToDay false and the
        // TimeUtil.getYYMMDDdate string.
        TimePickerView pvCustomTime = new TimePickerBuilder(context,  (date, v) -> {
            timeTitle.setText(TimeUtil.getYYMM(date));
            if(mFragments.get(0) instanceof  OnPlanChange){
                ((OnPlanChange)mFragments.get(0)).onChange(0,false,TimeUtil.getYYMMDDdate(date));
            }

        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .isDialog(true)
                .setCancelColor(getResources().getColor(R.color.c_99999))
                .setSubmitColor(getResources().getColor(R.color.main_color))
                .setTitleBgColor(getResources().getColor(R.color.white))
                .setItemVisibleCount(8)
                .setLineSpacingMultiplier(2)
                .setContentTextSize(18)
                .isAlphaGradient(true)
                .build();

        // Gives the time picker the same bottom placement, animation and dim as the option picker,
        // but leaves the window width unchanged.
        Dialog mDialog = pvCustomTime.getDialog();
        if (mDialog != null) {
            FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    Gravity.BOTTOM);
            params.leftMargin = 0;
            params.rightMargin = 0;
            pvCustomTime.getDialogContainerLayout().setLayoutParams(params);

            Window dialogWindow = mDialog.getWindow();
            if (dialogWindow != null) {
                dialogWindow.setWindowAnimations(R.style.picker_view_slide_anim);//修改动画样式
                dialogWindow.setGravity(Gravity.BOTTOM);//改成Bottom,底部显示
                dialogWindow.setDimAmount(0.3f);
            }
        }

        pvCustomTime.show();
    }



    /**
     * With index 0 it needs at least two values: value[0] becomes the timeTitle text and value[1]
     * is kept in selectTime, and fewer than two throws ArrayIndexOutOfBoundsException. For any
     * other index, only the today button changes, and it becomes GONE rather than INVISIBLE.
     */
    @Override
    public void onChange(int index, boolean isToDay, String... value) {
        if(index==0){
            timeTitle.setText(value[0]);
            selectTime = value[1];
            // Stored so that setCurrentItem can restore the today button when page 0 is shown
            // again.
            isShowToday = isToDay;
            today.setVisibility(isToDay?View.VISIBLE:View.INVISIBLE);
        }else{
            today.setVisibility(View.GONE);
        }
    }

    @OnClick(value = {R.id.addBtn})
    public void addBtn(View v) {
        // AntiShakeUtils judges the click from the view argument, which is why the binder passes
        // the clicked view along.
        if (AntiShakeUtils.isInvalidClick(v)) return;
        // With no cached user, the tap opens LoginActivity instead of the add screen.
        if (ACacheIpm.getUser() == null) {
            LoginActivity.start(context);
            return;
        }
        // Only page 0 passes selectTime, which is still null if no date has been reported; pages 1
        // and 2 start the same screen with no argument.
        if(typeIndex == 0){
            AddPlanActivity.start(context,selectTime);
        }else if(typeIndex==1){
            AddPlanActivity.start(context);
        }else{
            AddPlanActivity.start(context);
        }
    }
}
