/*
 * Lists BaskeEntity records, building each row as a BaskeViewHolder on the baske_item layout,
 * which shows one entry with its own nested material list.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.BaskeEntity;

public class BaskeAdapter extends BaseAdapter<BaskeEntity,BaskeViewHolder> {

    public BaskeAdapter(Activity context) {
        super(context);
    }

    @Override
    public BaskeViewHolder createView(int viewType, ViewGroup parent) {
        return new BaskeViewHolder(context,R.layout.baske_item);
    }

}
