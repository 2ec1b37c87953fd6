/*
 * Shows the coupons of one category as a paged list on top of the base HTTP recycler fragment.
 * getInstance stores the category in the arguments, and initData reads it back before starting an
 * automatic refresh. getListAsync requests one page for that category with this fragment as the
 * response listener. parseArray unwraps a successful response's data into CoupEntity items, and
 * setList refreshes the adapter and shows the empty view when there are no items. The cache
 * methods keep up to 50 coupons per category, keyed by coupon id.
 */
package com.talvelix.smallcoup.business.classify.page;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.base.utils.json.JSON;
import com.talvelix.smallcoup.business.classify.adapter.TypePageAdapter;
import com.talvelix.smallcoup.business.classify.adapter.TypePageView;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;

import java.util.List;

/**
 * 单个分类下的优惠券列表
 */
public class TypePageFragment extends BaseHttpRecyclerFragment<CoupEntity, TypePageView, TypePageAdapter>
        implements CacheCallBack<CoupEntity> {

    LinearLayout emptyView;

    @Override
    public void initView() {
        super.initView();
        // Registers this fragment as the cache callback, so the getCache methods below supply the
        // cache size, group and item keys.
        initCache(this);
    }

    public static TypePageFragment getInstance(String type) {
        TypePageFragment fragment = new TypePageFragment();
        Bundle bundle = new Bundle();
        // The "type" key is read back in initData.
        bundle.putString("type", type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void setList(List<CoupEntity> list) {
        setList(new AdapterCallBack<TypePageAdapter>() {
            @Override
            public TypePageAdapter createAdapter() {
                return new TypePageAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
                // The emptiness check runs after refresh, so it sees the new data; with no items
                // the empty view replaces the list.
                if(adapter.getList().size()<=0){
                    emptyView.setVisibility(View.VISIBLE);
                    rvBaseRecycler.setVisibility(View.GONE);
                }else{
                    emptyView.setVisibility(View.GONE);
                    rvBaseRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    private String type;

    @Override
    public void initData() {
        super.initData();
        // The arguments keep type, so a page rebuilt from saved state reads it again.
        type = getArguments().getString("type");
        // The refresh starts a load, so type has to be set before it, because getListAsync and
        // getCacheGroup both read it.
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        CoupHttpRequest.getByTypeCoupList(type, page, this);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // A click that AntiShakeUtils rejects returns here, so it opens no detail page.
        if (AntiShakeUtils.isInvalidClick(view)) return;
        CoupDetailsActivity.start(context, adapter.getItem(position).getId());
    }

    //----------------------------------------------------------------------------------------------
    // 数据缓存
    //----------------------------------------------------------------------------------------------

    @Override
    public int getCacheCount() {
        return 50;
    }

    @Override
    public Class<CoupEntity> getCacheClass() {
        return CoupEntity.class;
    }

    @Override
    public String getCacheGroup() {
        // The group is the class name plus the category. Example: type "5" gives
        // "TypePageFragment5", so each category's coupons are cached apart.
        return getClass().getSimpleName() + type;
    }

    @Override
    public String getCacheId(CoupEntity t) {
        // A null coupon gives a null id; otherwise the numeric id is turned into a string.
        return t == null ? null : t.getId() + "";
    }

    @Override
    public List<CoupEntity> parseArray(String result) {
        ResultBaseEntity resultBaseEntity = JSON.parseObject(result, ResultBaseEntity.class);
        // An unsuccessful or unparsable response gives null instead of a list.
        if (resultBaseEntity != null && resultBaseEntity.isSuccess()) {
            return JSON.parseArray(resultBaseEntity.getData(), CoupEntity.class);
        }
        return null;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    /**
     * 自动刷新列表
     */
    public void update() {
        // Lets a holder of this fragment reload the list through the same refresh path that
        // initData starts.
        srlBaseHttpRecycler.autoRefresh();
    }

}
