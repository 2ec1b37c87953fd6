/*
 * Lists CoupEntity items, building each row as a CollectDetailsListViewHolder.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class CollectDetailsListAdapter extends BaseAdapter<CoupEntity,CollectDetailsListViewHolder> {

    public CollectDetailsListAdapter(Activity context) {
        super(context);
    }

    @Override
    public CollectDetailsListViewHolder createView(int viewType, ViewGroup parent) {
        return new CollectDetailsListViewHolder(context,parent);
    }

}
