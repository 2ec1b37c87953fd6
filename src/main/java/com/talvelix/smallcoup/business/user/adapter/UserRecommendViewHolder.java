/*
 * Row view for Dynamic items whose layout id is given by its creator rather than fixed here;
 * createView and bindView only defer to BaseView and show no field of the Dynamic themselves.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.Dynamic;

public class UserRecommendViewHolder extends BaseView<Dynamic> {

    public UserRecommendViewHolder(Activity context,int layoutId,ViewGroup parent) {
        super(context,layoutId,parent);
    }

    @Override
    public View createView() {


        return super.createView();
    }

    @Override
    public void bindView(Dynamic dynamic) {
        super.bindView(dynamic);

    }
}
