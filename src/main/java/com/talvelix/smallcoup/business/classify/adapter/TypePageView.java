/*
 * Row view for one coupon in a category list, built on the classify_list_item layout. createView
 * looks up the cover image, title, author photo, author name and view-count widgets. bindView then
 * fills them from a CoupEntity.
 */
package com.talvelix.smallcoup.business.classify.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.CoupEntity;

public class TypePageView extends BaseView<CoupEntity> {

    private GlideImageView image;
    private TextView title;
    private GlideImageView photo;
    private TextView userName;
    private TextView bowrNum;

    public TypePageView(Activity context, ViewGroup parent) {
        super(context, R.layout.classify_list_item, parent);
    }

    @Override
    public View createView() {
        image = findView(R.id.image);
        title = findView(R.id.title);
        photo = findView(R.id.photo);
        userName = findView(R.id.userName);
        bowrNum = findView(R.id.bowrNum);
        return super.createView();
    }

    @Override
    public void bindView(CoupEntity data) {
        super.bindView(data);
        title.setText(data.getCoupName());
        userName.setText(data.getUserName());
        // A flag of 0 shows the video head image URL and any other value shows the cover image,
        // both with 4dp rounded corners.
        if (data.getHeadIsImg() == 0) {//视频
            image.loadRoundDpImage(data.getHeadImgVideoUrl(),4F);
        } else {
            image.loadRoundDpImage(data.getCoverImg(),4F);
        }
        photo.loadCircleImage(data.getHttpPhoto());
        // The parentheses make the two counts add before the string is joined: 120 real plus 30
        // virtual gives "150 人看过", not "12030 人看过".
        bowrNum.setText((data.getBrowseNum()+data.getVirtualBrowseNum())+" 人看过");
    }
}
