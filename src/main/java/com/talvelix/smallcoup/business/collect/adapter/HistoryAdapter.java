/*
 * Lists CoupEntity items, building each row as a HistoryView on the history list layout.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class HistoryAdapter extends BaseAdapter<CoupEntity,HistoryView> {

    public HistoryAdapter(Activity context) {
        super(context);
    }
    @Override
    public HistoryView createView(int viewType, ViewGroup parent) {
        return new HistoryView(context,parent);
    }

}
