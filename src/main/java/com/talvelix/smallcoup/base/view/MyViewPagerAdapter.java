/*
 * Pages over a fixed list of fragments built in advance. The title list may be shorter than the
 * fragment list; a missing title becomes an empty string.
 */
package com.talvelix.smallcoup.base.view;

import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 固定页面的ViewPager适配器，页面数以fragments为准；页面不销毁，避免重复初始化
 */
public class MyViewPagerAdapter extends FragmentPagerAdapter {

    private final List<String> titles;
    private final List<Fragment> fragments;

    public MyViewPagerAdapter(FragmentManager fm, List<String> titles, List<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return position < titles.size() ? titles.get(position) : "";
    }

    /**
     * Left empty and super is not called, so pages scrolled away are never detached and keep their
     * views and state.
     */
    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
    }
}
