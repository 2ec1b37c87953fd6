/*
 * Adapter over CoupEntity items that creates a CoupBaseHolderView for each row; viewType is
 * ignored, so every row uses the same holder.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class CoupBaseAdapter extends BaseAdapter<CoupEntity, CoupBaseHolderView> {

    public CoupBaseAdapter(Activity context) {
        super(context);
    }

    @Override
    public CoupBaseHolderView createView(int viewType, ViewGroup viewGroup) {
        return new CoupBaseHolderView(context,viewGroup);
    }
}
