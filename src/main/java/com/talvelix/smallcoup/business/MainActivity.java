/*
 * Swaps four pages in one container. show hides the current page, then either shows the target if
 * it was added earlier or adds it the first time, and records it as current. Page 0 is shown from
 * initView, and the tab group's checked id selects the others.
 */
package com.talvelix.smallcoup.business;

import android.widget.RadioGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.business.classify.ClassifyMainFragment;
import com.talvelix.smallcoup.business.collect.UserCollectFragment;
import com.talvelix.smallcoup.business.home.HomeMainFragment;
import com.talvelix.smallcoup.business.user.UserMainFragment;

/**
 * The launcher: a bottom bar over the four top-level pages. Each page is created once and only
 * shown or hidden, so its EventBus subscriptions stay alive.
 */
public class MainActivity extends BaseActivity {

    /**
     * The indexes follow the tab order used in initEvent: home, classify, collect, user.
     */
    private final Fragment[] fragments = new Fragment[4];
    /**
     * Null until the first show, so the first call has nothing to hide.
     */
    private Fragment current;

    @Override
    protected int getLayoutId() {
        return R.layout.main_activity;
    }

    @Override
    public void initView() {
        fragments[0] = HomeMainFragment.getInstance();
        fragments[1] = ClassifyMainFragment.getInstance();
        fragments[2] = UserCollectFragment.getInstance();
        fragments[3] = UserMainFragment.getInstance();
        show(0);
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
        ((RadioGroup) findViewById(R.id.mainTabs)).setOnCheckedChangeListener((group, checkedId) -> {
            if (checkedId == R.id.mainTabHome) {
                show(0);
            } else if (checkedId == R.id.mainTabClassify) {
                show(1);
            } else if (checkedId == R.id.mainTabCollect) {
                show(2);
            } else {
                // Any other checked id, the user tab included, selects page 3.
                show(3);
            }
        });
    }

    private void show(int index) {
        Fragment fragment = fragments[index];
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        if (current != null) {
            transaction.hide(current);
        }
        // isAdded decides between showing the page again and adding it to mainContent for the
        // first time.
        if (fragment.isAdded()) {
            transaction.show(fragment);
        } else {
            transaction.add(R.id.mainContent, fragment);
        }
        // commit is asynchronous; current is updated at once so that the next call hides the right
        // page.
        transaction.commit();
        current = fragment;
    }
}
