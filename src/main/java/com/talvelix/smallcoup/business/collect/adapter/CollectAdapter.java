/*
 * Lists collection folders through CollectView, passing the same delete listener to every row it
 * creates.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;

public class CollectAdapter extends BaseAdapter<CollectClassifyEntity,CollectView>{

    /**
     * Shared by every row, and may be null. CollectView checks for null before calling it.
     */
    private OnDelListener onDelListener;
    public CollectAdapter(Activity activity,OnDelListener onDelListener) {
        super(activity);
        this.onDelListener = onDelListener;
    }

    @Override
    public CollectView createView(int viewType, ViewGroup parent) {
        return new CollectView(context,parent,onDelListener);
    }

    /**
     * Gets the folder whose delete icon was tapped and that row's position at click time.
     */
    public interface OnDelListener{
        void onDel(CollectClassifyEntity entity,int index);
    }

}
