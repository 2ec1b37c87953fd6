/*
 * Shows one BaskeEntity row: its name and a vertical nested list of its materials. Tapping the
 * name opens that entry's details screen. The nested list gets a fresh BaskeItemAdapter on each
 * bind.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.entity.BaskeEntity;

public class BaskeViewHolder extends BaseView<BaskeEntity> {

    private TextView coupName;
    private RecyclerView recyclerView;
    private BaskeItemAdapter baskeItemAdapter;

    public BaskeViewHolder(Activity activity,int resId) {
        super(activity, resId);
    }

    @Override
    public View createView() {
        coupName = findView(R.id.coupName);
        recyclerView = findView(R.id.itemListView);
        // The layout manager is set once, when the views are found, so binds only swap the
        // adapter.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        return super.createView();
    }

    @Override
    public void bindView(BaskeEntity data) {
        coupName.setText(data.getCoupName());
        // A new adapter per bind keeps the previous row's materials and use value out of this one.
        baskeItemAdapter = new BaskeItemAdapter(context);
        recyclerView.setAdapter(baskeItemAdapter);
        // setUse is called before refresh, so the item holders created for these materials read
        // this entry's use value.
        baskeItemAdapter.setUse(data.getIsUse());
        baskeItemAdapter.refresh(data.getMaterialVOS());
        baskeItemAdapter.notifyDataSetChanged();
        // The listener is replaced on each bind so that it opens the entry currently shown.
        coupName.setOnClickListener(v->{
            CoupDetailsActivity.start(context,data.getCoupId());
        });
        super.bindView(data);
    }
}
