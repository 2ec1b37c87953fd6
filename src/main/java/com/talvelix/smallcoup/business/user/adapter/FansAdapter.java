/*
 * Adapter over User items that builds a FansView for each row. It passes on the isFans flag fixed
 * at construction, so every row of one adapter uses the same button mode.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.User;

public class FansAdapter extends BaseAdapter<User, FansView> {

    private boolean isFans;

    public FansAdapter(Activity context, boolean isFans) {
        super(context);
        this.isFans = isFans;
    }

    @Override
    public FansView createView(int viewType, ViewGroup viewGroup) {
        return new FansView(context, viewGroup,isFans);
    }
}
