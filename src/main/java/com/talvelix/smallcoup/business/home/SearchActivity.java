/*
 * Search screen for CoupEntity results. It shows saved keyword history in a four-column grid until
 * a search runs, then swaps to the paged result list in a two-column staggered grid. searche, or a
 * tap on a history cell, puts the keyword in the box and calls showRecordView. That starts
 * srlBaseHttpRecycler.autoRefresh and shows the list, and getListAsync sends the box text to
 * CoupHttpRequest.seracheCoup. parseArray turns the response into CoupEntity objects, and setList
 * hands them to the SearchAdapter. Emptying the box switches back to the history view, and history
 * is read from and cleared in ACacheIpm.
 */
package com.talvelix.smallcoup.business.home;

import android.content.Context;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseHttpRecyclerActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.home.adapter.SearchAdapter;
import com.talvelix.smallcoup.business.home.adapter.SearchRecordAdapter;
import com.talvelix.smallcoup.business.home.adapter.SearchViewHolder;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 首页搜索
 */
public class SearchActivity extends BaseHttpRecyclerActivity<CoupEntity, SearchViewHolder, SearchAdapter> {


    /**
     * The Intent carries no keyword, so the screen opens with an empty box and the saved history.
     */
    public static void start(Context context) {
        context.startActivity(new Intent(context, SearchActivity.class));
    }

    @Override
    protected int getLayoutId() {
        return R.layout.search_activity;
    }


    // bound in SearchActivity$$ViewBinder
    EditText search;
    LinearLayout searchCored;
    GridView recordListView;

    /**
     * trim only decides whether to search; the untrimmed text is saved, so " cake " is stored with
     * its spaces.
     */
    public void searche() {
        if (!TextUtils.isEmpty(search.getText().toString().trim())) {
            showRecordView();
            ACacheIpm.setSearch(search.getText().toString());
        } else {
            CommonUtil.showShortToast(context, "请输入关键词");
        }

    }

    /**
     * The keyword must already be in the box when this runs, because getListAsync reads the box
     * rather than taking a parameter.
     */
    public void showRecordView() {
        srlBaseHttpRecycler.autoRefresh();
        searchCored.setVisibility(View.GONE);
        srlBaseHttpRecycler.setVisibility(View.VISIBLE);
    }

    public void clear() {
        // Drops the search cache entry and rebuilds the grid from what the cache then returns.
        ACacheIpm.remove("search");
        setRecord();
    }

    @Override
    public void initView() {
        super.initView();
        setRecord();
    }

    private SearchRecordAdapter searchRecordAdapter;

    View emptyView;

    /**
     * History is one comma-separated string: "cake,tea" becomes two cells, and a string with no
     * comma becomes one cell. Each call creates a new adapter and a new click listener.
     */
    public void setRecord() {
        List<String> records = new ArrayList<>();
        if (ACacheIpm.getSearchKey() != null) {
            String searchKey = ACacheIpm.getSearchKey();
            if (searchKey.contains(",")) {
                records.addAll(Arrays.asList(searchKey.split(",")));
            } else {
                records.add(searchKey);
            }
        }
        searchRecordAdapter = new SearchRecordAdapter(context, records);
        recordListView.setAdapter(searchRecordAdapter);
        recordListView.setNumColumns(4);
        recordListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

                // Puts the tapped keyword in the box and moves the cursor to its end before
                // searching, since the request reads the box.
                search.setText(searchRecordAdapter.getItem(i));
                search.setSelection(search.getText().length());
                showRecordView();
            }
        });
    }

    @Override
    public void initEvent() {
        super.initEvent();
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {
                // Only an empty box triggers a change: the history panel returns and the results
                // hide. Typing text does not search until searchTv is clicked.
                if (charSequence.length() <= 0) {
                    searchCored.setVisibility(View.VISIBLE);
                    srlBaseHttpRecycler.setVisibility(View.GONE);
                }
            }

            @Override
            public void afterTextChanged(Editable editable) {

            }
        });
    }

    @Override
    public void setList(final List<CoupEntity> list) {
        // createAdapter supplies the SearchAdapter and refreshAdapter pushes the new items into
        // it; list is final so the anonymous callback can capture it.
        setList(new AdapterCallBack<SearchAdapter>() {
            @Override
            public SearchAdapter createAdapter() {
                return new SearchAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {

        // Two vertical columns, so result cards of different heights fill each column
        // independently.
        return new StaggeredGridLayoutManager(2, OrientationHelper.VERTICAL);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // position indexes the adapter's current items, and that item's id selects the details to
        // open.
        CoupDetailsActivity.start(context, adapter.getItem(position).id);
    }


    @Override
    public void getListAsync(int page) {
        // A blank or whitespace-only box sends no request, so a refresh without a keyword loads
        // nothing; otherwise the untrimmed text is sent with the page number.
        if (!TextUtils.isEmpty(search.getText().toString().trim())) {
            CoupHttpRequest.seracheCoup(search.getText().toString(), page, this);
        }
    }

    @Override
    public List<CoupEntity> parseArray(String result) {
        // Parses the raw response text into a list of CoupEntity through ResulJsonParse.
        return ResulJsonParse.getObjs(result, CoupEntity.class);
    }

    public void back() {
        finish();
    }

}
