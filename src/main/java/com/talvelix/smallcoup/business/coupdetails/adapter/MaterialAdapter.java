/*
 * Adapter for the materials list: it holds MaterialEntity items through BaseAdapter and creates a
 * MaterialViewHolder row for every view type.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.MaterialEntity;

public class MaterialAdapter extends BaseAdapter<MaterialEntity, MaterialViewHolder> {
    public MaterialAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public MaterialViewHolder createView(int viewType, ViewGroup parent) {
        return new MaterialViewHolder(context, parent);
    }
}
