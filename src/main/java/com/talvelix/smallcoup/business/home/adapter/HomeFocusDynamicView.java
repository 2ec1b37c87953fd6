/*
 * Renders one followed-user post: the author, the text, an image grid, the like state and a
 * posting time formatted by TimeUtil.getSmartDate. createView fills its own views and the
 * inherited photo, like and likeNum before the base builds the view. bindView lets HomeFocusView
 * wire the like tap first, then overwrites the count and the photo tap.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.time.TimeUtil;
import com.talvelix.smallcoup.base.view.NineGridDynamicLayout;
import com.talvelix.smallcoup.business.entity.Dynamic;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.home.page.DynamicImagePreviewActivity;
import com.talvelix.smallcoup.business.user.UserDetailsActivity;

import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;

/**
 * <p>描述：动态列表项View</p>
 */
public class HomeFocusDynamicView extends HomeFocusView {

    private TextView name;
    private NineGridDynamicLayout nineLayout;
    /**
     * This pattern must match createTime exactly; text in any other layout makes parse throw, and
     * the time view keeps its previous text.
     */
    private DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    private TextView dynamicTv;
    private TextView timeTv;

    public HomeFocusDynamicView(Activity context, ViewGroup parent, OnFocusUserListener onFocusUserListener) {
        super(context, R.layout.focus_dynamic_list_item, parent, onFocusUserListener);
    }

    @Override
    public View createView() {
        name = findView(R.id.name);
        nineLayout = findView(R.id.nineLayout);
        dynamicTv = findView(R.id.dynamicTv);
        // Setting these inherited fields makes the base bindView treat them as present; userName
        // and focusUser stay null, so their base handlers are skipped.
        photo = findView(R.id.photo);
        like = findView(R.id.like);
        likeNum = findView(R.id.likeNum);
        timeTv = findView(R.id.timeTv);
        return super.createView();
    }


    @Override
    public void bindView(final Dynamic data) {
        super.bindView(data);


        name.setText(data.getName());

        nineLayout.setListener((itemPosition, index, url, urls, view) -> {

            // Copies the grid's URLs into an ArrayList for the preview screen, which opens at the
            // tapped index from the tapped view.
            ArrayList<String> imageList = new ArrayList<>(urls);

            DynamicImagePreviewActivity.start(context, imageList, index, view);
        });


        try {
            // A null or empty time skips the update, and a parse failure is caught, so the rest of
            // the row still binds.
            if (!TextUtils.isEmpty(data.getCreateTime())) {
                timeTv.setText(TimeUtil.getSmartDate(dateFormat.parse(data.getCreateTime())));
            }
        } catch (Exception e) {

            e.printStackTrace();
        }

        // This runs after super.bindView, so this count replaces the text the base class set.
        likeNum.setText("" + data.getLikeNum());
        dynamicTv.setText(data.getDynamicContent());
        nineLayout.setItemPosition(position);
        nineLayout.setSpacing(DensityUtil.dip2px(12));
        nineLayout.setUrlList(data.getImgUrl());
        photo.loadCircleImage(data.getHttpPhoto());
        like.setImageResource(data.isLike() ? R.mipmap.like_select_icon : R.mipmap.like_unselect_icon);
        // Replaces the base photo handler, so tapping the avatar opens the author's page instead
        // of calling onPhoto.
        photo.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                User user = new User();
                user.id = data.getUid();
                user.setName(data.getName());
                user.setPhoto(data.getPhoto());
                UserDetailsActivity.start(context, user);
            }
        });
    }

}
