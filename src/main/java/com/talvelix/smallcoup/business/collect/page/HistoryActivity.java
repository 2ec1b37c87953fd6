/*
 * Shows browsing history as a two-column grid of coupons taken from the local DbImpl store rather
 * than from the network. initData sets the title, starts an auto refresh and turns off load-more.
 * getListAsync then passes the whole stored list straight to onLoadSucceed. Tapping an item opens
 * CoupDetailsActivity with that coupon's id.
 */
package com.talvelix.smallcoup.business.collect.page;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseHttpRecyclerActivity;
import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.collect.adapter.HistoryAdapter;
import com.talvelix.smallcoup.business.collect.adapter.HistoryView;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.db.DbImpl;
import com.talvelix.smallcoup.business.entity.CoupEntity;

import java.util.List;

/***
 *  历史页面
 */
public class HistoryActivity extends BaseHttpRecyclerActivity<CoupEntity, HistoryView, HistoryAdapter> implements CacheCallBack<CoupEntity> {

    /**
     * Set by HistoryActivity$$ViewBinder, and cleared when it unbinds.
     */
    TitleBar baseTitleBar;

    public static void start(Context context) {
        context.startActivity(new Intent(context, HistoryActivity.class));
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        return new GridLayoutManager(context, 2);
    }

    @Override
    public void setList(List<CoupEntity> list) {
        setList(new AdapterCallBack<HistoryAdapter>() {
            @Override
            public HistoryAdapter createAdapter() {
                return new HistoryAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        CoupDetailsActivity.start(context, adapter.getItem(position).id);
    }

    @Override
    public void initData() {
        super.initData();
        baseTitleBar.setTitle("浏览记录");
        srlBaseHttpRecycler.autoRefresh();
        // Load-more is off because each load returns every stored record at once.
        srlBaseHttpRecycler.setEnableLoadmore(false);
        // Logs the number of stored records, reading the list from DbImpl separately from the
        // load.
        L.e("=-------------------历史记录：" + DbImpl.getInstance().getInfoList().size());
    }

    @Override
    public void getListAsync(int page) {
        L.e("--------------------11刷新--" + page);
        // The page is only logged. Each call passes the full stored list, with 0 as the first
        // argument.
        onLoadSucceed(0, DbImpl.getInstance().getInfoList());
    }

    @Override
    public Class<CoupEntity> getCacheClass() {
        return CoupEntity.class;
    }

    @Override
    public String getCacheId(CoupEntity data) {
        // The cache key is the id as text, or null for a null entity.
        return data == null ? null : "" + data.getId();
    }

    @Override
    public List<CoupEntity> parseArray(String data) {
        return null;
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }


    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        return null;
    }
}
