/*
 * Adapter over Dynamic items whose rows are UserDynamicViewHolder objects; unlike the sibling
 * adapters, it passes the holder only the context and not the parent ViewGroup.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.Dynamic;

public class DynamicAdapter extends BaseAdapter<Dynamic, UserDynamicViewHolder> {

    public DynamicAdapter(Activity context) {
        super(context);
    }

    @Override
    public UserDynamicViewHolder createView(int viewType, ViewGroup viewGroup) {
        return new UserDynamicViewHolder(context);
    }
}
