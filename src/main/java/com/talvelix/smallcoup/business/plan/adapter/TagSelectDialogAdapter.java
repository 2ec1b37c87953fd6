/*
 * Adapter for a tag selection list. It inflates tag_select_dialog_item for each holder and gives
 * every holder the single OnPlanTagCheckListener passed to the constructor.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.plan.OnPlanTagCheckListener;

public class TagSelectDialogAdapter extends BaseAdapter<PlanTag, TagSelectDialogViewHolder> {
    /**
     * Shared by all holders; if it is null, their clicks report nothing.
     */
    private OnPlanTagCheckListener onPlanTagCheckListener;


    public TagSelectDialogAdapter(Activity context, OnPlanTagCheckListener onPlanTagCheckListener) {
        super(context);
        this.onPlanTagCheckListener = onPlanTagCheckListener;
    }

    @Override
    public TagSelectDialogViewHolder createView(int position, ViewGroup parent) {
        return new TagSelectDialogViewHolder(context, R.layout.tag_select_dialog_item, parent, onPlanTagCheckListener);
    }


}
