/*
 * Activity that pairs a refresh layout with a swipe list and pages data through subclass hooks.
 * Pulling down calls onRefresh, which requests page 0. Pulling up requests currentPage + 1.
 * Responses come back through onHttpResponse, which reads the page from requestCode, parses the
 * list and routes to onLoadSucceed or onLoadFailed. Success merges or replaces items, passes them
 * to the subclass's setList and ends the refresh or load-more state.
 */
package com.talvelix.smallcoup.base.mvp.ui.activity;

import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.base.view.XRefreshLayout;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 下拉刷新、上拉加载的列表Activity：getListAsync(page)从第0页起，第0页替换列表，之后追加，空页结束加载
 */
public abstract class BaseHttpRecyclerActivity<T, BV extends BaseView<T>, A extends BaseAdapter<T, BV>> extends BaseActivity
        implements OnHttpResponseListener, AdapterView.OnItemClickListener {

    protected XRefreshLayout srlBaseHttpRecycler;
    protected SwipeRecyclerView rvBaseRecycler;
    protected A adapter;
    /**
     * Last page loaded successfully; it only moves on success, so a failed load more asks for the
     * same page again.
     */
    private int currentPage;

    @Override
    protected int getLayoutId() {
        return R.layout.base_http_recycler_activity;
    }

    /**
     * 不在这里设置适配器：设置后SwipeRecyclerView不能再设置侧滑菜单
     */
    @Override
    public void initView() {
        srlBaseHttpRecycler = findViewById(R.id.srlBaseHttpRecycler);
        rvBaseRecycler = findViewById(R.id.rvBaseRecycler);
        rvBaseRecycler.setLayoutManager(getLayoutManager());
        srlBaseHttpRecycler.setOnRefreshListener(refreshLayout -> onRefresh());
        // The next page is derived from the last successful one, e.g. after page 2 the request is
        // for page 3.
        srlBaseHttpRecycler.setOnLoadMoreListener(refreshLayout -> getListAsync(currentPage + 1));
    }

    @Override
    public void initData() {
    }

    @Override
    public void initEvent() {
    }

    public RecyclerView.LayoutManager getLayoutManager() {
        return new LinearLayoutManager(context);
    }

    public abstract void setList(List<T> list);

    public abstract void getListAsync(int page);

    public abstract List<T> parseArray(String json);

    public void setList(AdapterCallBack<A> callBack) {
        if (adapter == null) {
            // The adapter is created only on the first call; later calls just refresh it.
            setAdapter(callBack.createAdapter());
        }
        callBack.refreshAdapter();
    }

    public void setAdapter(A adapter) {
        this.adapter = adapter;
        // Item clicks from the adapter are routed to this activity's onItemClick.
        adapter.setOnItemClickListener(this);
        rvBaseRecycler.setAdapter(adapter);
    }

    /**
     * 直接刷新第0页
     */
    public void onRefresh() {
        // Clears any earlier end-of-list state so load more works again after a refresh.
        srlBaseHttpRecycler.setNoMoreData(false);
        getListAsync(0);
    }

    @Override
    public void onHttpResponse(int requestCode, String resultJson, Exception e) {
        // Responses arriving after the page is finishing or destroyed are dropped.
        if (!isRunning()) {
            return;
        }
        // The page travels in requestCode as a non-positive number, e.g. -3 means page 3 and 0
        // means page 0; any positive code is treated as page 0.
        int page = requestCode <= 0 ? -requestCode : 0;
        List<T> list = parseArray(resultJson);
        // Failure needs both no list and an exception; a null list without an exception counts as
        // an empty successful page.
        if (list == null && e != null) {
            onLoadFailed(page, e);
        } else {
            onLoadSucceed(page, list == null ? new ArrayList<>() : list);
        }
    }

    public void onLoadSucceed(int page, List<T> list) {
        List<T> all = new ArrayList<>();
        // Page 0 replaces the list; later pages append to the adapter's items, e.g. 20 shown plus
        // 20 new gives 40.
        if (page > 0 && adapter != null && adapter.getList() != null) {
            all.addAll(adapter.getList());
        }
        all.addAll(list);
        currentPage = page;
        setList(all);
        // Page 0 never sets no-more-data, even when empty; only an empty later page ends loading.
        if (page == 0) {
            srlBaseHttpRecycler.finishRefresh();
        } else if (list.isEmpty()) {
            srlBaseHttpRecycler.finishLoadMoreWithNoMoreData();
        } else {
            srlBaseHttpRecycler.finishLoadMore();
        }
    }

    public void onLoadFailed(int page, Exception e) {
        if (page == 0) {
            srlBaseHttpRecycler.finishRefresh(false);
        } else {
            srlBaseHttpRecycler.finishLoadMore(false);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
    }
}
