/*
 * Adapter for a list of plan grade choices. It inflates four_select_dialog_item for each holder
 * and gives every holder the single OnPlanFourCheckListener from the constructor, which then
 * receives the PlanGradeEntity the user picks.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.PlanGradeEntity;
import com.talvelix.smallcoup.business.plan.OnPlanFourCheckListener;

public class FourSelectDialogAdapter extends BaseAdapter<PlanGradeEntity, FourSelectDialogViewHolder> {

    /**
     * Shared by all holders; if it is null, taps in the rows report nothing.
     */
    private OnPlanFourCheckListener onPlanFourCheckListener;



    public FourSelectDialogAdapter(Activity context, OnPlanFourCheckListener onPlanFourCheckListener) {
        super(context);
        this.onPlanFourCheckListener = onPlanFourCheckListener;
    }



    @Override
    public FourSelectDialogViewHolder createView(int position, ViewGroup parent) {
        return new FourSelectDialogViewHolder(context, R.layout.four_select_dialog_item, parent, onPlanFourCheckListener);
    }


}
