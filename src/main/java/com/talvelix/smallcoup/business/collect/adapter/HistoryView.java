/*
 * Shows one CoupEntity in the history_list_item layout. It fills in a rounded header image, a
 * title, the author's photo and name, and a view count. The video marker's visibility depends on
 * getHeadIsImg.
 */
package com.talvelix.smallcoup.business.collect.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class HistoryView extends BaseView<CoupEntity> {

    private GlideImageView image;
    private TextView title;
    private GlideImageView photo;
    private TextView userNameTv;
    private TextView browNum;
    private ImageView videoImage;

    public HistoryView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.history_list_item, parent);
    }

    @Override
    public View createView() {
        image = findView(R.id.image);
        title = findView(R.id.title);
        photo = findView(R.id.photo);
        userNameTv = findView(R.id.userNameTv);
        browNum = findView(R.id.browNum);
        videoImage = findView(R.id.videoImage);
        return super.createView();
    }

    @Override
    public void bindView(CoupEntity coupEntity) {
        // The base bind runs before any view is filled.
        super.bindView(coupEntity);
        // Real plus virtual browse numbers, so 7 and 3 show as "10".
        browNum.setText((coupEntity.getBrowseNum() + coupEntity.getVirtualBrowseNum()) + "");
        title.setText(coupEntity.coupName);
        // When headIsImg is 0, the head image or video URL is loaded and the video marker is
        // hidden. Otherwise the cover image is loaded and the marker is shown.
        if(coupEntity.getHeadIsImg() == 0){
            image.loadTopLRRoundImage(coupEntity.getHeadImgVideoUrl(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.GONE);
        }else{
            image.loadTopLRRoundImage(coupEntity.getCoverImg(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.VISIBLE);
        }
        // The author photo is drawn round, and the name is written underneath.
        photo.loadRoundImage(coupEntity.getHttpPhoto());
        userNameTv.setText(coupEntity.getUserName());
    }
}
