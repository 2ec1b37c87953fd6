/*
 * Home tab that hosts two child pages, recommend and focus, in a ViewPager driven by a sliding tab
 * strip, with buttons that open search and messages. initView uses the pager and tab fields, so
 * the generated binder must fill them before it runs. It then builds the adapter from titles and
 * fragments listed in matching order.
 */
package com.talvelix.smallcoup.business.home;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
import com.talvelix.smallcoup.base.view.MyViewPagerAdapter;
import com.talvelix.smallcoup.business.home.page.HomeFocusFragment;
import com.talvelix.smallcoup.business.home.page.HomeRecommendFragment;
import com.talvelix.smallcoup.business.msg.MagActivity;

import java.util.ArrayList;
import java.util.List;

public class HomeMainFragment extends BaseFragment {

    // bound in HomeMainFragment$$ViewBinder
    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    public static HomeMainFragment getInstance() {
        return new HomeMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_main_framgent;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        // Titles and fragments are paired by index: title 0 推荐 goes with the recommend page and
        // title 1 关注 with the focus page.
        List<String> list = new ArrayList<>();
        list.add("推荐");
        list.add("关注");
        // Adding fragments in the same order as the titles keeps each label on its page; each call
        // to initView appends another pair to mFragments.
        mFragments.add(HomeRecommendFragment.getInstance());
        mFragments.add(HomeFocusFragment.getInstance());
        MyViewPagerAdapter adapter = new MyViewPagerAdapter(getChildFragmentManager(), list, mFragments);
        viewPager.setAdapter(adapter);
        // setViewPager must follow setAdapter because the tab strip builds its tabs from the
        // pager's adapter.
        tabLayout.setViewPager(viewPager);
        tabLayout.setCurrentTab(0);
    }

    public void search() {
        SearchActivity.start(context);
    }

    public void msg() {
        MagActivity.start(context);
    }


}
