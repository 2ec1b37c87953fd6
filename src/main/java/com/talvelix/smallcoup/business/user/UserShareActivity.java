/*
 * Screen that shows two swipeable pages under a sliding tab strip. start launches it from any
 * Context. initView fills parallel title and fragment lists, hands both to one pager adapter, and
 * then links the tab strip to the pager.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.view.MyViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;

public class UserShareActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewPager;
    @BindView(R.id.tabLayout)
    SlidingTabLayout tabLayout;

    private final ArrayList<Fragment> mFragments = new ArrayList<>();

    /**
     * From a Context that is not an Activity, Android needs FLAG_ACTIVITY_NEW_TASK for this call;
     * no flags are set here.
     */
    public static void start(Context context) {
        Intent intent = new Intent(context, UserShareActivity.class);
        context.startActivity(intent);
    }

    @Override
    public void initView() {

        // Both lists go to the adapter together, so the first title is meant for
        // UserCoupListFragment and the second for UserDynamicFragment.
        List<String> tabTitle = new ArrayList<>();
        tabTitle.add("小妙招");
        tabTitle.add("心情作品");
        mFragments.add(UserCoupListFragment.getInstance());
        mFragments.add(UserDynamicFragment.getInstance());
        MyViewPagerAdapter mAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), tabTitle, mFragments);
        viewPager.setAdapter(mAdapter);
        // This must follow setAdapter, because SlidingTabLayout builds its tabs from the pager's
        // adapter and rejects a pager that has none.
        tabLayout.setViewPager(viewPager);

    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_share_activity;
    }

    @Override
    public void initData() {


    }

    @Override
    public void initEvent() {

    }
}
