/*
 * Adapter for the recommended feed. Each position gets a new HomeRecommendView bound to a
 * CoupEntity, with no listener and no choice of row type by position.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

/**
 * <p>描述：推荐页面适配器</p>
 */
public class HomeRecommendAdapter extends BaseAdapter<CoupEntity,HomeRecommendView>{

    public HomeRecommendAdapter(Activity context) {
        super(context);
    }

    @Override
    public HomeRecommendView createView(int position, ViewGroup parent) {
        return new HomeRecommendView(context,parent);
    }

}
