/*
 * Base row for the follow feed. Subclasses find the shared views in createView, and bindView then
 * fills and wires whichever of those views were found. Each tap handler captures the bound Dynamic
 * and forwards it to OnFocusUserListener, which may be absent.
 */
package com.talvelix.smallcoup.business.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseView;
import com.talvelix.smallcoup.business.entity.Dynamic;

/**
 * <p>描述：关注页面View</p>
 */
public class HomeFocusView extends BaseView<Dynamic> {

    /**
     * These stay null unless a subclass's createView assigns them; bindView checks each one before
     * use.
     */
    public GlideImageView photo;
    public TextView userName;
    public ImageView like;
    public TextView focusUser;
    public OnFocusUserListener onFocusUserListener;
    public TextView likeNum;


    /**
     * Rows built this way have no listener, so every tap handler below does nothing.
     */
    public HomeFocusView(Activity activity, int layoutResID, ViewGroup container) {
        super(activity, layoutResID, container);
    }

    public HomeFocusView(Activity context, int layoutResID, ViewGroup parent, OnFocusUserListener onFocusUserListener) {
        super(context, layoutResID, parent);
        this.onFocusUserListener = onFocusUserListener;
    }

    @Override
    public View createView() {
        return super.createView();
    }


    @Override
    public void bindView(final Dynamic data) {
        super.bindView(data);

        if (likeNum != null)
            likeNum.setText("1234");
        if (userName != null) {
            userName.setText("小明");
        }
        // Each binding installs a new handler that captures the current data, so a tap reports the
        // item bound last, not an earlier one.
        if (photo != null)
            photo.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    if (onFocusUserListener != null)
                        onFocusUserListener.onPhoto(data.getUid());
                }
            });

        if (like != null) {
            like.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFocusUserListener != null)
                        onFocusUserListener.like(data);
                }
            });
        }

        if (focusUser != null) {
            focusUser.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onFocusUserListener != null)
                        onFocusUserListener.onFocusUser("");
                }
            });
        }
    }



    /**
     * Receives row taps: the author's uid from the photo, the whole Dynamic from the like icon,
     * and a string from the follow button.
     */
    public interface OnFocusUserListener {

        void onPhoto(int uid);

        void like(Dynamic data);

        void onFocusUser(String uid);
    }
}
