/*
 * Keeps the image paths for a picture grid of at most nine cells, plus an ADD marker string that
 * takes the place of the add-image cell. The marker is appended only while the list has fewer than
 * nine entries, counting the marker itself: eight paths plus ADD fill the grid, and nine paths
 * leave no marker. Both refresh methods take the marker out, merge in the new paths and put it
 * back at the end. Delete callbacks from each holder edit the same list and restore the marker.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.app.Activity;
import android.view.ViewGroup;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.base.utils.log.L;

import java.util.List;

// 动态
public class DynamicAdapter extends BaseAdapter<String, DynamicViewHolder> {


    /**
     * Sentinel stored in the list in place of a path; DynamicViewHolder compares each bound item
     * against it.
     */
    public static final String ADD = "add";


    public DynamicAdapter(Activity context) {
        super(context);
    }

    /**
     * With position > -1, the entry at position is replaced by the new paths: [a, b, ADD],
     * position 0, [x, y] gives [a, b], then [b], then [x, y, b], then [x, y, b, ADD]. A null list
     * is ignored, and on the first call the given list is changed and used as the data.
     */
    public synchronized void refresh(List<String> list, int position) {
        if (list != null) {
            if (getList() == null) {
                if (list.size() < 9) {
                    list.add(list.size(), ADD);
                }
                super.refresh(list);
            } else {
                // The marker goes first, so position counts only real paths and the marker can be
                // re-added last.
                getList().remove(ADD);
                if (position > -1) {
                    getList().remove(position);
                    getList().addAll(position, list);
                } else {
                    getList().addAll(list);
                }


                if (getList().size() < 9) {
                    getList().add(getList().size(), ADD);
                }
                super.refresh(getList());
            }
        }
    }

    /**
     * Same as the positional refresh, except the new paths are always appended after the existing
     * ones.
     */
    @Override
    public synchronized void refresh(List<String> list) {
        if (list != null) {
            if (getList() == null) {
                if (list.size() < 9) {
                    list.add(list.size(), ADD);
                }
                super.refresh(list);
            } else {
                getList().remove(ADD);
                getList().addAll(list);
                if (getList().size() < 9) {
                    getList().add(getList().size(), ADD);
                }
                super.refresh(getList());
            }
        }
    }

    @Override
    public DynamicViewHolder createView(int viewType, ViewGroup parent) {
        // The marker is re-added only if absent: deleting one path from a full nine-path grid
        // leaves eight and brings back ADD.
        return new DynamicViewHolder(context, R.layout.photo_dynamic_item, parent, new OnDelImage() {
            @Override
            public void onDel(int index) {
                L.e("-------------------index:" + index);
                getList().remove(index);
                if (getList().size() < 9 && !getList().contains(ADD)) {
                    getList().add(getList().size(), ADD);
                }
                notifyDataSetChanged();
            }
        });
    }

    public interface OnDelImage {
        void onDel(int index);
    }
}
