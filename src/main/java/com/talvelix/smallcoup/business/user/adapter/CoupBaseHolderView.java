/*
 * Row view for one CoupEntity in a card list. createView first caches the child views from
 * coup_base_list_item. bindView then fills them with the view count, title, header image, author
 * photo and name.
 */
package com.talvelix.smallcoup.business.user.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class CoupBaseHolderView extends BaseView<CoupEntity> {

    private GlideImageView image;
    private TextView title;
    private GlideImageView photo;
    private TextView userNameTv;
    private TextView browNum;
    private ImageView videoImage;// 播放标识


    public CoupBaseHolderView(Activity context, ViewGroup parent) {
        super(context, R.layout.coup_base_list_item, parent);
    }

    @Override
    public View createView() {

        // These lookups have to run before bindView, which uses every cached field without a null
        // check.
        image = findView(R.id.image);
        title = findView(R.id.title);
        photo = findView(R.id.photo);
        userNameTv = findView(R.id.userNameTv);
        browNum = findView(R.id.browNum);
        videoImage = findView(R.id.videoImage);

        return super.createView();
    }

    @Override
    public void bindView(final CoupEntity coupEntity) {
        super.bindView(coupEntity);

        // If both getters return numbers, Java adds them before it appends "", so 10 and 5 show as
        // "15".
        browNum.setText(coupEntity.getBrowseNum() + coupEntity.getVirtualBrowseNum() + "");
        title.setText(coupEntity.coupName);
        // A value of 0 loads getHeadImgVideoUrl and hides the marker; any other value loads
        // getCoverImg and shows it. Both use the def_img_bg placeholder.
        if (coupEntity.getHeadIsImg() == 0) {
            image.loadTopLRRoundImage(coupEntity.getHeadImgVideoUrl(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.GONE);
        } else {
            image.loadTopLRRoundImage(coupEntity.getCoverImg(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.VISIBLE);
        }
        photo.loadRoundImage(coupEntity.getHttpPhoto());
        userNameTv.setText(coupEntity.getUserName());

    }
}
