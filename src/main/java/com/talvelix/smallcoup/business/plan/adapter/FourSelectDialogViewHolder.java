/*
 * Shows one grade option as a name, coloured by the entity's own colour resource, with a checkbox
 * beside it. Tapping either the box or the name checks the box and reports that grade to the
 * listener.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.PlanGradeEntity;
import com.talvelix.smallcoup.business.plan.OnPlanFourCheckListener;

public class FourSelectDialogViewHolder extends BaseView<PlanGradeEntity> {
    private AppCompatCheckBox compatCheckBox;
    private TextView tagName;
    private OnPlanFourCheckListener onPlanFourCheckListener;

    public FourSelectDialogViewHolder(Activity context, int layoutId, ViewGroup parent, OnPlanFourCheckListener onPlanFourCheckListener) {
        super(context, layoutId, parent);
        this.onPlanFourCheckListener = onPlanFourCheckListener;
    }

    @Override
    public View createView() {
        compatCheckBox = findView(R.id.checkbox);
        tagName = findView(R.id.tagName);
        return super.createView();
    }

    @Override
    public void bindView(PlanGradeEntity data) {
        tagName.setText(data.getName());
        // getColor is resolved through Resources, so it must return a colour resource id, not a
        // raw ARGB value.
        tagName.setTextColor(getResources().getColor(data.getColor()));
        // The box is forced to checked instead of toggled, so a second tap on a checked box still
        // reports the grade. Without a listener, a box tap only flips the box, as any checkbox
        // does.
        compatCheckBox.setOnClickListener(v -> {
            if (onPlanFourCheckListener != null) {
                compatCheckBox.setChecked(true);
                onPlanFourCheckListener.OnCheck(data);
            }
        });
        tagName.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onPlanFourCheckListener != null) {
                    compatCheckBox.setChecked(true);
                    onPlanFourCheckListener.OnCheck(data);
                }
            }
        });


        super.bindView(data);
    }


}
