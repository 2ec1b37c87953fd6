/*
 * Adapter over Dynamic items whose rows are UserRecommendViewHolder objects; the layout,
 * user_recommend_item, is chosen here and passed to the holder along with the parent ViewGroup.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.Dynamic;

public class UserRecommendAdapter extends BaseAdapter<Dynamic, UserRecommendViewHolder> {

    public UserRecommendAdapter(Activity context) {
        super(context);
    }

    @Override
    public UserRecommendViewHolder createView(int viewType, ViewGroup viewGroup) {
        return new UserRecommendViewHolder(context,R.layout.user_recommend_item,viewGroup);
    }
}
