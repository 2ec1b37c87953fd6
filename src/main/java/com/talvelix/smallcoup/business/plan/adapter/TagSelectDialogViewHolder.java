/*
 * Binds one PlanTag as a checkbox and a name in a selection list, and reports taps on either view
 * to the adapter's OnPlanTagCheckListener.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.plan.OnPlanTagCheckListener;

public class TagSelectDialogViewHolder extends BaseView<PlanTag> {
    private AppCompatCheckBox compatCheckBox;
    private TextView tagName;
    private OnPlanTagCheckListener onPlanTagCheckListener;

    public TagSelectDialogViewHolder(Activity context, int layoutId, ViewGroup parent, OnPlanTagCheckListener onPlanTagCheckListener) {
        super(context, layoutId, parent);
        this.onPlanTagCheckListener = onPlanTagCheckListener;
    }

    @Override
    public View createView() {
        // The layout must provide views with the ids checkbox and tagName; bindView uses both
        // without null checks.
        compatCheckBox = findView(R.id.checkbox);
        tagName = findView(R.id.tagName);
        return super.createView();
    }

    @Override
    public void bindView(PlanTag tag) {
        tagName.setText(tag.getTagName());
        // Both views report the same tag, and the box shows the tag's own checked state. A box
        // click toggles the box itself, while a name click leaves the box unchanged.
        compatCheckBox.setChecked(tag.isChekc);
        // The listener gets the same PlanTag instance that sits in the list, so any change it
        // makes to isChekc reaches the data. This holder never writes isChekc, so a box that has
        // toggled only matches the tag again after a rebind or a listener update.
        compatCheckBox.setOnClickListener(v -> {
            if (onPlanTagCheckListener != null) {
                onPlanTagCheckListener.OnCheck(tag);
            }
        });
        tagName.setOnClickListener(v -> {
            if (onPlanTagCheckListener != null) {
                onPlanTagCheckListener.OnCheck(tag);
            }
        });


        // Each bind replaces both click listeners, so a reused holder reports only the tag it
        // shows now.
        super.bindView(tag);
    }


}
