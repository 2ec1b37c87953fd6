/*
 * Lists the logged-in user's coupons in a two-column vertical staggered grid, built on a base
 * recycler fragment that handles paging and refresh. getListAsync asks CoupHttpRequest for a page
 * of the user's coupons and passes this fragment as the CacheCallBack. That callback supplies the
 * entity class, cache size, group and id, and JSON parsing. Results reach setList, which refreshes
 * the adapter. Tapping an item opens its coupon details unless AntiShakeUtils marks the click as
 * invalid.
 */
package com.talvelix.smallcoup.business.user;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.user.adapter.CoupBaseAdapter;
import com.talvelix.smallcoup.business.user.adapter.CoupBaseHolderView;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;

import java.util.List;

public class UserCoupListFragment extends BaseHttpRecyclerFragment<CoupEntity, CoupBaseHolderView, CoupBaseAdapter>
        implements CacheCallBack<CoupEntity> {

    /**
     * Each call returns a fresh fragment with no arguments.
     */
    public static UserCoupListFragment getInstance() {
        return new UserCoupListFragment();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setList(List<CoupEntity> list) {
        setList(new AdapterCallBack<CoupBaseAdapter>() {
            @Override
            public CoupBaseAdapter createAdapter() {
                return new CoupBaseAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Clicks that AntiShakeUtils reports as invalid are dropped, so rapid taps do not open the
        // details screen twice.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // Passes only the coupon's id to the details screen.
        CoupDetailsActivity.start(context, adapter.getItem(position).id);
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void initData() {
        super.initData();
        // Starts a pull-to-refresh as soon as the data setup runs.
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        // Without a cached user no request is made and no message is shown, so the list stays as
        // it was.
        if (ACacheIpm.getUser() != null) {
            CoupHttpRequest.getUserCoupList(ACacheIpm.getUser().id, page, this);
        }
    }

    @Override
    public Class<CoupEntity> getCacheClass() {
        return CoupEntity.class;
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        // Groups cached coupons under the simple class name, "UserCoupListFragment".
        return this.getClass().getSimpleName();
    }

    @Override
    public String getCacheId(CoupEntity entity) {
        // Uses the coupon id as a string for the cache key. A null entity gives a null key.
        return entity == null ? null : entity.getId() + "";
    }

    @Override
    public List<CoupEntity> parseArray(String json) {
        return ResulJsonParse.getObjs(json, CoupEntity.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }
}
