/*
 * Shows MaterialEntity items through BaseAdapter, building each row as a read-only
 * MaterialAddItemViewHolder.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.MaterialEntity;

// 添加食材
public class MaterialAddItemAdapter extends BaseAdapter<MaterialEntity, MaterialAddItemViewHolder> {

    public MaterialAddItemAdapter(Activity context) {
        super(context);
    }

    @Override
    public MaterialAddItemViewHolder createView(int viewType, ViewGroup parent) {
        // Unlike the other holders here, this one is built without the parent ViewGroup.
        return new MaterialAddItemViewHolder(context, R.layout.list_item_mater);
    }
}
