/*
 * Row for one step. bindView() loads the step image with 4-dp rounding and records its URL at this
 * row's position in the list shared with the other rows. It also shows the step text and a
 * one-based step number, and it wires image taps to the OnItemImage callback.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.StepEntity;

import java.util.ArrayList;

public class StepViewHolder extends BaseView<StepEntity> {
    private GlideImageView stepImg;
    private TextView stepTv;
    private TextView stepIndex;
    private StepAdapter.OnItemImage onItemImage;
    private ArrayList<String> urls;

    public StepViewHolder(Activity activity, int layout, ViewGroup parnet, StepAdapter.OnItemImage onItemImage, ArrayList<String> urls) {
        super(activity, layout, parnet);
        this.onItemImage = onItemImage;
        this.urls = urls;

    }

    @Override
    public View createView() {
        stepImg = findView(R.id.stepImg);
        stepTv = findView(R.id.stepTv);
        stepIndex = findView(R.id.stepIndex);
        return super.createView();
    }

    @Override
    public void bindView(StepEntity data) {
        stepImg.loadRoundDpImage(data.getImgOrVideoUrl(), 4);
        // Each row keeps its own slot, so binding again never adds a second copy.
        while (urls.size() <= position) {
            urls.add(null);
        }
        urls.set(position, data.getImgOrVideoUrl());
        stepImg.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The listener reads position when tapped, not when bound, so it reports the row's
                // current position. A null callback makes the tap do nothing.
                if (onItemImage != null) {
                    onItemImage.onItemImage(stepImg, position, urls);
                }
            }
        });
        stepTv.setText(data.getStepContent());
        // Step indexes start at 0, so index 0 shows as "步骤 1".
        stepIndex.setText("步骤 " + (data.getStepIndex() + 1));
        super.bindView(data);
    }
}
