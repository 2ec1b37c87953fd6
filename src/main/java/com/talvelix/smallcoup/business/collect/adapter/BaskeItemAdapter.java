/*
 * Lists MaterialEntity rows through BaskeItemViewHolder, passing each new holder the use value
 * last set on the adapter.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.MaterialEntity;

public class BaskeItemAdapter extends BaseAdapter<MaterialEntity,BaskeItemViewHolder> {

    /**
     * Read only when a holder is created, so holders made before a later setUse keep the old
     * value.
     */
    private int use;

    public BaskeItemAdapter(Activity context) {
        super(context);
    }
    @Override
    public BaskeItemViewHolder createView(int viewType, ViewGroup parent) {
        return new BaskeItemViewHolder(context,parent,use);
    }

    public void setUse(int use) {
        this.use = use;
    }

}
