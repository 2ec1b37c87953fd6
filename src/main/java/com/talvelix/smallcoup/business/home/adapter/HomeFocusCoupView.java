/*
 * A follow-feed row inflated from focus_coup_list_item that finds its views but adds no binding of
 * its own, so all binding comes from HomeFocusView.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;

/**
 * <p>描述：计划列表项View</p>
 */
public class HomeFocusCoupView extends HomeFocusView {

    private GlideImageView image;
    private TextView title;

    /**
     * Rows built with this constructor have no listener, so the photo tap handler set by the base
     * class does nothing.
     */
    public HomeFocusCoupView(Activity context, ViewGroup parent) {
        super(context, R.layout.focus_coup_list_item, parent);
    }

    public HomeFocusCoupView(Activity context, ViewGroup parent, OnFocusUserListener onFocusUserListener) {
        super(context, R.layout.focus_coup_list_item, parent, onFocusUserListener);
    }

    @Override
    public View createView() {
        // photo is the inherited field, so setting it here lets the base bindView attach its tap
        // handler; image and title are found but never filled.
        image = findView(R.id.image);
        title = findView(R.id.title);
        photo = findView(R.id.photo);


        return super.createView();
    }
}
