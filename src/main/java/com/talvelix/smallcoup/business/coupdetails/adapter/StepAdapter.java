/*
 * Adapter for the step list, whose rows share one URL list and one image-click callback. Every
 * StepViewHolder it creates gets the same urls list, so the callback sees the URLs of all steps
 * bound so far.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.StepEntity;

import java.util.ArrayList;

public class StepAdapter extends BaseAdapter<StepEntity, StepViewHolder> {

    public interface OnItemImage {
        /**
         * Receives the tapped image view, its row position and the shared URL list.
         */
        void onItemImage(ImageView view, int postion, ArrayList<String> urls);
    }

    private OnItemImage onItemImage;
    private ArrayList<String> urls;

    public StepAdapter(Activity activity, OnItemImage onItemImage) {
        super(activity);
        urls = new ArrayList<>();
        this.onItemImage = onItemImage;
    }

    @Override
    public StepViewHolder createView(int viewType, ViewGroup parent) {
        return new StepViewHolder(context, R.layout.step_item, parent, onItemImage, urls);

    }
}
