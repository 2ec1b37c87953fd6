/*
 * Row view for one recommended coup. createView() finds the child views before handing back to
 * BaseView. bindView() fills them from a CoupEntity: a view count, the title, a header image with
 * a video marker, and the author's photo and name. loadVideoScreenshot() is a separate helper that
 * loads a single frame of a video URI into an AdaptiveImage through Glide.
 */
package com.talvelix.smallcoup.business.coupdetails.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.VideoDecoder;
import com.bumptech.glide.request.RequestOptions;
import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.view.AdaptiveImage;

import java.security.MessageDigest;

public class CoupDetailsRecommendView extends BaseView<CoupEntity> {
    private GlideImageView photo;
    private GlideImageView image;
    private TextView title;
    private TextView userNameTv;
    private TextView browNum;
    private ImageView videoImage;

    public CoupDetailsRecommendView(Activity activity, ViewGroup parent) {
        super(activity, R.layout.coup_details_recommend_list_item, parent);
    }

    @Override
    public View createView() {
        // The child views are looked up before super.createView() returns the row.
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
        super.bindView(coupEntity);
        // Because + groups left to right, the two counts are added before the empty string turns
        // the result into text; with numeric counts of 10 and 5 the row shows "15", not "105".
        browNum.setText(coupEntity.getBrowseNum() + coupEntity.getVirtualBrowseNum() + "");
        title.setText(coupEntity.coupName);

        // When getHeadIsImg() is 0, the header loads getHeadImgVideoUrl() and the video marker is
        // hidden; any other value loads getCoverImg() and shows the marker. Both branches set
        // visibility because rows are reused.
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

    public void loadVideoScreenshot(final Context context, String uri, AdaptiveImage imageView, long frameTimeMicros) {
        // frameOf asks Glide to decode the frame at frameTimeMicros, and OPTION_CLOSEST takes the
        // frame nearest that time rather than the nearest key frame.
        RequestOptions requestOptions = RequestOptions.frameOf(frameTimeMicros);
        requestOptions.set(VideoDecoder.FRAME_OPTION, MediaMetadataRetriever.OPTION_CLOSEST);
        requestOptions.transform(new BitmapTransformation() {
            @Override
            protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
                return toTransform;
            }

            @Override
            public void updateDiskCacheKey(MessageDigest messageDigest) {
                try {
                    // The key text is the package name plus a fixed suffix, so it is the same for
                    // every load. If encoding fails, the trace is printed and nothing is added to
                    // the key.
                    messageDigest.update((context.getPackageName() + "RotateTransform").getBytes("utf-8"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
        Glide.with(context).load(uri).apply(requestOptions).into(imageView);

    }
}
