/*
 * Shows ChannelBean categories through BaseAdapter, creating each row as a
 * SelectClassfiyViewHolder over the select_classfiy_item layout.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.view.channl.ChannelBean;

public class SelectClassfiyAdapter extends BaseAdapter<ChannelBean, SelectClassfiyViewHolder> {

    public SelectClassfiyAdapter(Activity context) {
        super(context);
    }

    @Override
    public SelectClassfiyViewHolder createView(int viewType, ViewGroup parent) {
        // The parent is passed so the holder's layout can be inflated against it.
        return new SelectClassfiyViewHolder(context, R.layout.select_classfiy_item, parent);
    }
}
