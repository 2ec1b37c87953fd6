/*
 * Adapter for the recommended coup list: it holds CoupEntity items through BaseAdapter and builds
 * a CoupDetailsRecommendView row for every view type.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class CoupDetailsRecommendAdapter extends BaseAdapter<CoupEntity, CoupDetailsRecommendView> {
    public CoupDetailsRecommendAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public CoupDetailsRecommendView createView(int viewType, ViewGroup parent) {
        // viewType is ignored, so all rows share one layout.
        return new CoupDetailsRecommendView(context,parent);
    }
}
