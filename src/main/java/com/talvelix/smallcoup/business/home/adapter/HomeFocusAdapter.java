/*
 * Builds the rows for the followed-users feed. Each row is a HomeFocusDynamicView bound to a
 * Dynamic, and the listener given at construction is handed to every row, so like-icon taps reach
 * the caller.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.Dynamic;

/**
 * <p>描述：关注页面适配器</p>
 */
public class HomeFocusAdapter extends BaseAdapter<Dynamic,HomeFocusView>{

    /**需要显示的内容是计划  */
    public static final int VIEW_COUP_TYPE = 1;
    /**需要显示的内容是动态*/
    public static final int VIEW_DYNAMIC_TYPE = 2;

    private HomeFocusView.OnFocusUserListener onFocusUserListener;

    public HomeFocusAdapter(Activity context, HomeFocusView.OnFocusUserListener onFocusUserListener) {
        super(context);
        this.onFocusUserListener = onFocusUserListener;
    }

    @Override
    public HomeFocusView createView(int position, ViewGroup parent) {
        // Every position gets the same row type, because the position argument is never consulted.
        return new HomeFocusDynamicView(context,parent,onFocusUserListener);
    }

}
