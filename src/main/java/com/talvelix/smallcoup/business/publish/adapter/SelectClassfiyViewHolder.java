/*
 * Row for one category that shows the ChannelBean's type name.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.view.channl.ChannelBean;

public class SelectClassfiyViewHolder extends BaseView<ChannelBean> {


    private TextView typeName;

    public SelectClassfiyViewHolder(Activity context, int layoutId, ViewGroup parent) {
        super(context, layoutId, parent);


    }

    @Override
    public View createView() {
        // This lookup must happen in createView before any bindView, or typeName stays null.
        typeName = findView(R.id.typeName);
        return super.createView();
    }

    @Override
    public void bindView(ChannelBean channelBean) {


        // The name is written before the base bindView gets the bean.
        typeName.setText(channelBean.getTypeName());


        super.bindView(channelBean);
    }


}
