/*
 * Adapter for search results: every position gets a new SearchViewHolder built on the adapter's
 * activity and bound to a CoupEntity.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

/**
 * <p>描述：搜索列表适配器</p>
 */
public class SearchAdapter extends BaseAdapter<CoupEntity,SearchViewHolder> {
    public SearchAdapter(Activity context) {
        super(context);
    }

    @Override
    public SearchViewHolder createView(int position, ViewGroup parent) {
        return new SearchViewHolder(context, parent);
    }
}
