/*
 * Adapter for plan rows drawn with four_plan_item. Every holder it creates gets the one optional
 * completion listener passed to the constructor, and the holder calls that listener when its
 * checkbox is tapped.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.PlanEntity;

public class FourPlanAdapter extends BaseAdapter<PlanEntity, FourPlanViewHolder> {
    /**
     * Null when the one-argument constructor is used; holders then do nothing extra on checkbox
     * clicks.
     */
    private OnComplete onComplete;

    public FourPlanAdapter(Activity context) {
        super(context);
    }


    public FourPlanAdapter(Activity context, OnComplete onComplete) {
        super(context);
        this.onComplete = onComplete;
    }



    @Override
    public FourPlanViewHolder createView(int position, ViewGroup parent) {
        return new FourPlanViewHolder(context, R.layout.four_plan_item, parent,onComplete);
    }

    public interface OnComplete{
        void complete(boolean isFinish, AppCompatCheckBox compatCheckBox, int position);
    }
}
