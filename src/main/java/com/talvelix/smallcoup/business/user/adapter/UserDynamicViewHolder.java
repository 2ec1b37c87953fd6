/*
 * Row view for Dynamic items that uses user_dynamic_list_item; it looks up no child views and
 * binds nothing beyond BaseView, and it is built without a parent ViewGroup.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.View;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.Dynamic;

public class UserDynamicViewHolder extends BaseView<Dynamic> {

    public UserDynamicViewHolder(Activity context) {
        super(context, R.layout.user_dynamic_list_item);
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
