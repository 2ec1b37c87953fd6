/*
 * Shows coupon categories as tabs over a ViewPager and picks the source of the category list from
 * the login state and the channel cache. setTabLayout does the first build from initView and is
 * also an EventBus handler run on the main thread. For a logged-in user with cached channels it
 * calls getUserType, for a logged-in user without them getUserNetType, and otherwise getAllType.
 * getUserNetType fetches the user's channels, caches them and then calls getUserType. Every path
 * that finds a list builds a FragmentViewPagerAdapter from it and resets both views to tab 0.
 */
package com.talvelix.smallcoup.business.classify;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.flyco.tablayout.SlidingTabLayout;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.FragmentViewPagerAdapter;
import com.talvelix.smallcoup.business.classify.channl.ClassifyChannlActivity;
import com.talvelix.smallcoup.business.classify.page.TypePageFragment;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.ChannelMainEntity;
import com.talvelix.smallcoup.business.entity.CoupTypeEntity;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.view.channl.ChannelBean;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UseEvenBus
public class ClassifyMainFragment extends BaseFragment {

    ViewPager viewPager;
    SlidingTabLayout tabLayout;
    private FragmentViewPagerAdapter viewPagerAdapter;
    private final ArrayList<Fragment> mFragmentList = new ArrayList<>();

    private List<String> title = new ArrayList<>();

    public static ClassifyMainFragment getInstance() {
        return new ClassifyMainFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.classify_main_framgent;
    }


    @Override
    public void initView() {
        setTabLayout(null);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {

    }

    /**
     * Each call first clears the titles, the fragment list and the adapter reference. Code 1
     * rebuilds from the cache or from the all-types request. Code 4 only fetches from the network.
     * A null event or any other code uses the three-way choice further down.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTabLayout(BusEntity busEntity) {
        title.clear();
        viewPagerAdapter = null;
        mFragmentList.clear();

        if (busEntity != null && busEntity.code == 1) {
            if (ACacheIpm.getUser() != null && ACacheIpm.getChannel(ACacheIpm.getUser().id) != null) {
                getUserType();
            } else {
                getAllType();
            }

            // getAllType sets the adapter asynchronously, so it may still be null here
            if (viewPagerAdapter != null) {
                viewPagerAdapter.updateAll();
            }
        } else if (busEntity != null && busEntity.code == 4) {
            if (ACacheIpm.getUser() != null && ACacheIpm.getChannel(ACacheIpm.getUser().id) == null) {
                getUserNetType();
            }
        } else {
            if (ACacheIpm.getUser() != null && ACacheIpm.getChannel(ACacheIpm.getUser().id) != null) {
                //已登录且有类型
                getUserType();
            } else if (ACacheIpm.getUser() != null && ACacheIpm.getChannel(ACacheIpm.getUser().id) == null) {
                //已登录无类型，网络获取
                getUserNetType();
            } else {
                //未登录
                getAllType();
            }
        }
    }


    //获取用户所选类型
    public void getUserType() {
        // Every caller checks that getUser is not null before this runs. When nothing is cached,
        // the method returns and leaves the pager untouched.
        List<CoupTypeEntity> channels = ACacheIpm.getChannel(ACacheIpm.getUser().id);
        if (channels == null) {
            return;
        }
        // The pager gets its adapter before setViewPager, because the tab layout needs an adapter
        // on the pager. Both views are then refreshed and moved to the first page, so a rebuild
        // always starts at tab 0.
        viewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), channels);
        viewPager.setAdapter(viewPagerAdapter);
        tabLayout.setViewPager(viewPager);
        viewPagerAdapter.notifyDataSetChanged();
        tabLayout.notifyDataSetChanged();
        tabLayout.setCurrentTab(0);
        viewPager.setCurrentItem(0);
    }

    //没有 网络获取所有的 类型
    public void getAllType() {
        // An answer that comes after the view is gone is dropped. If parsing gives null, the pager
        // keeps its current adapter and the error is shown.
        CoupHttpRequest.getCoupAllType((code, response, error) -> {
            if (!isRunning()) {
                return;
            }
            // Parses the response into a list of categories. A non-null list gets the same pager
            // setup as getUserType.
            List<CoupTypeEntity> channels = ResulJsonParse.getObjs(response, CoupTypeEntity.class);
            if (channels != null) {
                viewPagerAdapter = new FragmentViewPagerAdapter(getChildFragmentManager(), channels);
                viewPager.setAdapter(viewPagerAdapter);
                tabLayout.setViewPager(viewPager);
                viewPagerAdapter.notifyDataSetChanged();
                tabLayout.notifyDataSetChanged();
                tabLayout.setCurrentTab(0);
                viewPager.setCurrentItem(0);
            } else {
                CommonUtil.showShortToast(context, ResulJsonParse.getResultObj(response).getMsg());
            }
        });
    }

    /**
     * Builds one TypePageFragment per channel from its type value, in list order, and replaces any
     * earlier list.
     */
    public void setData(List<CoupTypeEntity> channels) {
        mFragmentList.clear();
        for (int i = 0; i < channels.size(); i++) {
            mFragmentList.add(TypePageFragment.getInstance(channels.get(i).getTypeValue()));
        }
    }

    //打开本地更多类型的界面
    public void more() {
        // Called by the binder's debounced click listener on the more view.
        ClassifyChannlActivity.start(context);
    }

    //网络获取用户所选类型,再加入
    public void getUserNetType() {
        // Does nothing without a logged-in user. The response holds the user's own channels and
        // the full channel list. The user's list is used when it is non-empty, and the full list
        // otherwise. The chosen list is converted, cached under the user id and then shown through
        // getUserType.
        if (ACacheIpm.getUser() != null) {
            List<CoupTypeEntity> list = new ArrayList<>();
            CoupHttpRequest.getUserType(ACacheIpm.getUser().id, (code, response, error) -> {
                if (!isRunning()) {
                    return;
                }
                ChannelMainEntity channelMainEntity = ResulJsonParse.getObj(response, ChannelMainEntity.class);
                if (channelMainEntity != null) {
                    List<ChannelBean> userChannl = channelMainEntity.getUserChannl();
                    List<ChannelBean> allChannl = channelMainEntity.getAllChannl();
                    if (userChannl != null && userChannl.size() > 0) {
                        // Each channel gets its position as its number, and a typeId of 0 is
                        // replaced by the channel's id. Because number equals i and each pass adds
                        // one item, list.add(number, ...) always appends: with three channels the
                        // inserts go to indexes 0, 1 and 2.
                        for (int i = 0; i < userChannl.size(); i++) {
                            userChannl.get(i).setNumber(i);
                            if (userChannl.get(i).getTypeId() == 0) {
                                userChannl.get(i).setTypeId(userChannl.get(i).getId());
                            }
                            L.e("2-------------------------sss>" + userChannl.get(i).getTypeId() + "," + userChannl.get(i).getNumber());

                            list.add(userChannl.get(i).getNumber(),
                                    new CoupTypeEntity(userChannl.get(i).getTypeId(), userChannl.get(i).getNumber(),
                                            userChannl.get(i).getTypeValue(), userChannl.get(i).getTypeName()));
                        }
                        // The list must be cached before getUserType runs, because getUserType
                        // reads the channels back from the cache, not from this local list.
                        ACacheIpm.setChannel(ACacheIpm.getUser().id, list);
                        getUserType();
                    } else {
                        // The same conversion is applied to the full list when the user's own list
                        // is null or empty.
                        for (int i = 0; i < allChannl.size(); i++) {
                            allChannl.get(i).setNumber(i);
                            if (allChannl.get(i).getTypeId() == 0) {
                                allChannl.get(i).setTypeId(allChannl.get(i).getId());
                            }
                            L.e("3-------------------------sss>" + allChannl.get(i).getTypeId() + "," + allChannl.get(i).getNumber());

                            list.add(allChannl.get(i).getNumber(),
                                    new CoupTypeEntity(allChannl.get(i).getTypeId(), allChannl.get(i).getNumber(),
                                            allChannl.get(i).getTypeValue(), allChannl.get(i).getTypeName()));
                        }
                        ACacheIpm.setChannel(ACacheIpm.getUser().id, list);
                        getUserType();
                    }
                }
            });
        }
    }


}
