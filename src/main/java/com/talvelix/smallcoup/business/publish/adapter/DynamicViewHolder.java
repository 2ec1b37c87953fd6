/*
 * Binds one grid cell from a path string. A real path loads as a rounded image with the delete
 * button shown. The ADD marker shows the add-image background with the delete button hidden. A
 * delete click hands the bound index to the adapter's callback.
 */
package com.talvelix.smallcoup.business.publish.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;

public class DynamicViewHolder extends BaseView<String> {
    private GlideImageView photoItem;
    private ImageView del;

    private DynamicAdapter.OnDelImage onDelImage;

    public DynamicViewHolder(Activity context, int layoutId, ViewGroup parent, DynamicAdapter.OnDelImage onDel) {
        super(context, layoutId, parent);


        this.onDelImage = onDel;

    }

    @Override
    public View createView() {
        photoItem = findView(R.id.photoItem);
        del = findView(R.id.del);
        return super.createView();
    }

    @Override
    public void bindView(String path, final int index, final int viewType) {
        super.bindView(path, index, viewType);

        // path must be non-null, since equals is called on it.
        if (!path.equals(DynamicAdapter.ADD)) {

            photoItem.loadRoundDpImage(path, 4);
            del.setVisibility(View.VISIBLE);

        } else {

            photoItem.setImageResource(R.mipmap.add_img_btn_bg);
            del.setVisibility(View.GONE);
        }


        // The listener is replaced on each bind, so a recycled cell reports its current index
        // rather than an old one.
        del.setOnClickListener(view -> {
            onDelImage.onDel(index);
        });


    }
}
