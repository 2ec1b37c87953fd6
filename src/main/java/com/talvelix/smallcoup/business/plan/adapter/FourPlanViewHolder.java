/*
 * Fills one plan row from a PlanEntity. It shows the parsed plan time through
 * TimeUtil.getSmartDate and the plan name, gives the checkbox a coloured background chosen by the
 * plan's grade, and styles the row as done or open from the completion flag. A checkbox tap sends
 * the box and the row's current position to the adapter's listener, when there is one.
 */
package com.talvelix.smallcoup.business.plan.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.business.entity.PlanEntity;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;

public class FourPlanViewHolder extends BaseView<PlanEntity> {
    private TextView planName, planTime;
    private LinearLayout mainView;
    /**
     * Plan time strings have to follow this pattern; otherwise parsing fails, the stack trace is
     * printed, and planTime keeps whatever text it already had.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private AppCompatCheckBox checkbox;
    private FourPlanAdapter.OnComplete onComplete;


    public FourPlanViewHolder(Activity context, int layoutId, ViewGroup parent, FourPlanAdapter.OnComplete onComplete) {
        super(context, layoutId, parent);
        this.onComplete = onComplete;
    }

    @Override
    public View createView() {
        planName = findView(R.id.planName);
        planTime = findView(R.id.planTime);
        mainView = findView(R.id.mainView);
        checkbox = findView(R.id.checkbox);
        return super.createView();
    }

    @Override
    public void bindView(PlanEntity data) {
        try {
            planTime.setText(TimeUtil.getSmartDate(dateFormat.parse(data.getPlanTime())));
        } catch (ParseException e) {
            e.printStackTrace();
        }
        planName.setText(data.getPlanName());

        //颜色标识
        if (data.getGrade() == 1) {
            checkbox.setBackgroundResource(R.drawable.four_plan_red_bg_checkbox);
        } else if (data.getGrade() == 2) {
            checkbox.setBackgroundResource(R.drawable.four_plan_brown_bg_checkbox);
        } else if (data.getGrade() == 3) {
            checkbox.setBackgroundResource(R.drawable.four_plan_gree_bg_checkbox);
        } else if (data.getGrade() == 4) {
            checkbox.setBackgroundResource(R.drawable.four_plan_blu_bg_checkbox);
        } else {
            // Grades outside 1 to 4, including 0, get the plain checkbox background. Every branch
            // sets a background, so a reused holder never keeps the previous row's colour.
            checkbox.setBackgroundResource(R.drawable.bg_checkbox);
        }


        // A completion value of 1 marks the plan done, with a checked box and a struck-through
        // grey name. Every other value restores an unchecked box, no strike-through and the dark
        // colour, which undoes the styling left over from a reused row.
        if (data.getIsComplete().intValue() == 1) {
            checkbox.setChecked(true);
            planName.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG|Paint.ANTI_ALIAS_FLAG);
            planName.setTextColor(planName.getResources().getColor(R.color.c_99999));
        } else {
            checkbox.setChecked(false);
            planName.getPaint().setFlags(0);
            planName.setTextColor(planName.getResources().getColor(R.color.c_333333));
        }


        // The box has already flipped when this runs, so the negation reports its state before the
        // tap: a done plan that is tapped passes true. getLayoutPosition is evaluated at click
        // time.
        checkbox.setOnClickListener(v -> {
            if (onComplete != null) {
                onComplete.complete(!checkbox.isChecked(), checkbox, getLayoutPosition());
            }
        });
        super.bindView(data);
    }


}
