/*
 * Adapter for CoupEntity rows that creates each row as a TypePageView from the adapter's context
 * and the parent.
 */
package com.talvelix.smallcoup.business.classify.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class TypePageAdapter extends BaseAdapter<CoupEntity, TypePageView> {

    public TypePageAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public TypePageView createView(int viewType, ViewGroup parent) {
        return new TypePageView(context, parent);
    }
}
