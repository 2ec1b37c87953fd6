/*
 * Shows one collection folder with its name, description and first image. A delete icon appears
 * only while the shared AppContents.IS_DEL_COLLECT flag is set, and tapping it hands the folder
 * and its position to the listener from CollectAdapter.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;

public class CollectView extends BaseView<CollectClassifyEntity> {

    private GlideImageView image;
    private TextView title;
    private TextView des;
    private ImageView delImag;
    private CollectAdapter.OnDelListener onDelListener;

    public CollectView(Activity activity, ViewGroup parent,CollectAdapter.OnDelListener onDelListener) {
        super(activity, R.layout.collect_list_item, parent);
        this.onDelListener = onDelListener;
    }

    @Override
    public View createView() {
        image = findView(R.id.image);
        title = findView(R.id.title);
        des = findView(R.id.des);
        delImag = findView(R.id.delImag);
        return super.createView();
    }

    @Override
    public void bindView(CollectClassifyEntity data) {
        // The base bind runs first, and then the texts, image and delete icon are set.
        super.bindView(data);
        title.setText(data.getCollectClassifyName());
        des.setText(data.getCollectClassifyDesc());
        // The image field can list several URLs separated by commas, and only the first is used,
        // so "a.jpg,b.jpg" loads "a.jpg".
        if(!TextUtils.isEmpty(data.getImgUrl())){
            image.loadTopLRRoundImage(data.getImgUrl().split(",")[0], R.mipmap.def_img_bg);
        }else{
            // An empty image field loads an empty URL, which leaves the collcet_def_img
            // placeholder in place of the image.
            image.loadTopLRRoundImage("", R.mipmap.collcet_def_img);
        }
        // Read on every bind, so the fragment's edit toggle takes effect once it rebinds the rows.
        delImag.setVisibility(AppContents.IS_DEL_COLLECT ? View.VISIBLE : View.GONE);
        delImag.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onDelListener != null){
                    // The position is read when the click happens, not when the row was bound, and
                    // nothing happens when no listener was given.
                    onDelListener.onDel(data,getAdapterPosition());
                }
            }
        });
    }
}
