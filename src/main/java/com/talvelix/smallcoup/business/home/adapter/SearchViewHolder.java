/*
 * A search-result card inflated from search_item, with the same views and binding rules as the
 * recommended card. It differs only in the layout and in loading the header with
 * loadTopLRRoundImage.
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

public class SearchViewHolder extends BaseView<CoupEntity> {


    private GlideImageView image;
    private TextView title;
    private GlideImageView photo;
    private TextView userNameTv;
    private TextView browNum;
    private ImageView videoImage;

    public SearchViewHolder(Activity activity, ViewGroup parent) {
        super(activity, R.layout.search_item, parent);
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
        // The counts are summed inside the parentheses before becoming text; with the numbers 7
        // and 5 the label reads 12.
        browNum.setText(""+(data.getBrowseNum()+data.getVirtualBrowseNum()));
        title.setText(data.coupName);
        // A getHeadIsImg of 0 loads getHeadImgVideoUrl and hides the play badge; any other value
        // loads getCoverImg and shows the badge. Both branches set visibility, so the badge never
        // keeps an earlier state.
        if (data.getHeadIsImg() == 0) {
            // 缩略图
            image.loadTopLRRoundImage(data.getHeadImgVideoUrl(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.GONE);
        } else {
            // 视频
            image.loadTopLRRoundImage(data.getCoverImg(), R.mipmap.def_img_bg);
            videoImage.setVisibility(View.VISIBLE);
        }
        photo.loadRoundImage(data.getHttpPhoto());
        userNameTv.setText(data.getUserName());
    }
}
