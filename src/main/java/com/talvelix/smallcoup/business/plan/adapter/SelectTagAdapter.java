/*
 * Adapter for a list of plan tags shown with select_tag_item. The one click listener given here is
 * attached to every row's more button.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.PlanTag;

public class SelectTagAdapter extends BaseAdapter<PlanTag, SelectTagViewHolder> {

    /**
     * Gets the tapped more view as its argument; that view's tag holds the row's PlanTag.
     */
    private View.OnClickListener listener;

    public SelectTagAdapter(Activity context, View.OnClickListener listener) {
        super(context);
        this.listener = listener;
    }


    @Override
    public SelectTagViewHolder createView(int position, ViewGroup parent) {
        return new SelectTagViewHolder(context, parent, listener);
    }


}
