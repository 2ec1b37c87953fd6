/*
 * One recommended-plan card inflated from coup_list_item. createView caches six child views, and
 * bindView fills them from a CoupEntity, picking the header image source and the play badge by
 * getHeadIsImg.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.CoupEntity;

/**
 * <p>描述：推荐页面列表项View</p>
 */
public class HomeRecommendView extends BaseView<CoupEntity> {
    private GlideImageView image;
    private TextView title;
    private GlideImageView photo;
    private TextView userNameTv;
    private TextView browNum;
    private ImageView videoImage;

    public HomeRecommendView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.coup_list_item, parent);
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
    public void bindView(CoupEntity data) {
        super.bindView(data);

        // The parentheses add the two counts before concatenation; when both are numbers, 120 and
        // 30 show as 150, not 12030.
        browNum.setText(""+(data.getBrowseNum()+data.getVirtualBrowseNum()));
        title.setText(data.coupName);
        // Only a value of 0 takes the first branch, and any other value, such as 1 or 2, loads the
        // cover with the badge shown. Both branches set the badge's visibility, so it always
        // matches the current item.
        if (data.getHeadIsImg() == 0) {
            // 缩略图
           image.loadOverrideTopLRRoundImage(data.getHeadImgVideoUrl(), R.mipmap.def_img_bg);
           videoImage.setVisibility(View.GONE);
        } else {
            // 视频
            image.loadOverrideTopLRRoundImage(data.getCoverImg(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.VISIBLE);

        }

        photo.loadRoundImage(data.getHttpPhoto());
        userNameTv.setText(data.getUserName());

    }
}
