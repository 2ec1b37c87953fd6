/*
 * Pages one TypePageFragment per channel, built from the channel's type value, with the channel
 * name as the tab title. Live fragments are tracked by position between instantiateItem and
 * destroyItem, so updateAll can reach every page the pager currently holds. Returning
 * POSITION_NONE makes notifyDataSetChanged rebuild all pages, so changes to the channel list show
 * up.
 */
package com.talvelix.smallcoup.base.view;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.talvelix.smallcoup.business.classify.page.TypePageFragment;
import com.talvelix.smallcoup.business.entity.CoupTypeEntity;

import java.util.List;

/**
 * 分类频道的ViewPager适配器，每个频道一个TypePageFragment
 */
public class FragmentViewPagerAdapter extends FragmentStatePagerAdapter {

    private final List<CoupTypeEntity> channels;
    /**
     * Maps position to fragment, only for pages the pager currently keeps instantiated.
     */
    private final SparseArray<Fragment> fragments = new SparseArray<>();

    public FragmentViewPagerAdapter(FragmentManager fm, List<CoupTypeEntity> channels) {
        super(fm);
        this.channels = channels;
    }

    @Override
    public Fragment getItem(int position) {
        return TypePageFragment.getInstance(channels.get(position).getTypeValue());
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        String name = channels.get(position).getTypeName();
        // A null channel name becomes an empty title instead of null.
        return name == null ? "" : name;
    }

    @Override
    public int getItemPosition(Object object) {
        return POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // The superclass may return a restored fragment without calling getItem, so the map is
        // filled here to cover both cases.
        Fragment fragment = (Fragment) super.instantiateItem(container, position);
        fragments.put(position, fragment);
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        fragments.remove(position);
        super.destroyItem(container, position, object);
    }

    /**
     * 刷新所有已创建视图的频道页
     */
    public void updateAll() {
        for (int i = 0; i < fragments.size(); i++) {
            Fragment fragment = fragments.valueAt(i);
            // Pages whose view has not been created yet, or has already been destroyed, are
            // skipped.
            if (fragment instanceof TypePageFragment && fragment.getView() != null) {
                ((TypePageFragment) fragment).update();
            }
        }
    }
}
