/*
 * A bottom sheet of actions for one coup: add it to a plan, report it, or share it to WeChat,
 * WeChat Moments, QQ or Weibo through Umeng's ShareAction. The three web shares build the same
 * card: a link made of SHARE_URL plus the coup id, the coup's name as title, its description, and
 * a thumbnail from the first step's media URL. Weibo shares only the coup name as text. Each
 * action requires a non-null coupEntity; without one, only the cancel button does anything. No
 * action closes the dialog except cancel.
 */
package com.talvelix.smallcoup.business.coupdetails.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.coupdetails.InfromTypeActivity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.plan.AddPlanActivity;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.ShareContent;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

public class CoupOperDialog extends Dialog {
    private Activity context;
    private CoupEntity coupEntity;
    /**
     * Base of the shared link. The coup id is appended as is, so an id of 42 yields this string
     * followed by "42".
     */
    private final static String SHARE_URL = "https://share.example/details/";

    public CoupOperDialog(Activity context, CoupEntity coupEntity) {
        super(context, R.style.collectDialog);
        this.context = context;
        this.coupEntity = coupEntity;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.coup_per_dialog);
        Display display = getWindow().getWindowManager().getDefaultDisplay(); //获取屏幕宽、高用
        WindowManager.LayoutParams layoutParams = getWindow().getAttributes();
        // The window width is derived from the display width. It only takes effect once
        // setAttributes runs below, together with the zeroed margins.
        layoutParams.width = display.getWidth() - DensityUtil.dip2px(0);
        layoutParams.horizontalMargin = 0;
        layoutParams.verticalMargin = 0;
        getWindow().setGravity(Gravity.BOTTOM);
        getWindow().setAttributes(layoutParams);
        // Without an entity, the plan and report rows get no click listener at all.
        if (coupEntity != null) {
            // The plan screen receives the whole entity, while the report screen at the next line
            // receives only its id.
            findViewById(R.id.planLayout).setOnClickListener(view -> AddPlanActivity.start(context, coupEntity));
            findViewById(R.id.informLayout).setOnClickListener(view -> InfromTypeActivity.start(context, coupEntity.getId()));
        }
        findViewById(R.id.cancelButton).setOnClickListener(view -> dismiss());
        // Shares to a WeChat chat.
        findViewById(R.id.wx).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(coupEntity!=null){
                    //()上下文信息，（）url，（）描述（朋友圈不分享）（）标题，（）分享的缩略图
                    UMWeb umWeb = new UMWeb(SHARE_URL+coupEntity.getId());
                    umWeb.setDescription(coupEntity.getCoupDescription());
                    umWeb.setTitle(coupEntity.getCoupName());
                    // The thumbnail reads step 0, so the coup must have at least one step. An
                    // empty list throws IndexOutOfBoundsException from get(0).
                    umWeb.setThumb(new UMImage(getContext(),coupEntity.getSteps().get(0).getImgOrVideoUrl()));
                    // Of the four callbacks, only onError acts, and it just logs the platform name
                    // and exception message. Start, success and cancel are ignored, so the user
                    // gets no result feedback.
                    new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN).withMedia(umWeb).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            L.e(share_media.getName()+":--------qq 分享--------->"+throwable.getMessage());

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();
                    // The toast appears as soon as share() is called, before the share completes
                    // or fails.
                    CommonUtil.showShortToast(context,"微信分享");
                }
            }
        });
        // Identical card built for WeChat Moments. Only the platform constant and the toast text
        // differ from the chat share above.
        findViewById(R.id.wxfrends).setOnClickListener(view -> {
            if(coupEntity!=null){
                //()上下文信息，（）url，（）描述（朋友圈不分享）（）标题，（）分享的缩略图
                UMWeb umWeb = new UMWeb(SHARE_URL+coupEntity.getId());
                umWeb.setDescription(coupEntity.getCoupDescription());
                umWeb.setTitle(coupEntity.getCoupName());
                umWeb.setThumb(new UMImage(getContext(),coupEntity.getSteps().get(0).getImgOrVideoUrl()));
                new ShareAction(context).setPlatform(SHARE_MEDIA.WEIXIN_CIRCLE).withMedia(umWeb).setCallback(new UMShareListener() {
                    @Override
                    public void onStart(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onResult(SHARE_MEDIA share_media) {

                    }

                    @Override
                    public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                        L.e(share_media.getName()+":--------qq 分享--------->"+throwable.getMessage());

                    }

                    @Override
                    public void onCancel(SHARE_MEDIA share_media) {

                    }
                }).share();
                CommonUtil.showShortToast(context,"微信朋友圈分享");
            }
        });
        // QQ share uses the same card. Unlike the WeChat branches it shows no toast.
        findViewById(R.id.qq).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(coupEntity!=null){
                    UMWeb umWeb = new UMWeb(SHARE_URL+coupEntity.getId());
                    umWeb.setDescription(coupEntity.getCoupDescription());
                    umWeb.setTitle(coupEntity.getCoupName());
                    umWeb.setThumb(new UMImage(getContext(),coupEntity.getSteps().get(0).getImgOrVideoUrl()));
                    new ShareAction(context).setPlatform(SHARE_MEDIA.QQ).withMedia(umWeb).setCallback(new UMShareListener() {
                        @Override
                        public void onStart(SHARE_MEDIA share_media) {

                        }

                        @Override
                        public void onResult(SHARE_MEDIA share_media) {
                        }

                        @Override
                        public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                            L.e(share_media.getName()+":--------qq 分享--------->"+throwable.getMessage());

                        }

                        @Override
                        public void onCancel(SHARE_MEDIA share_media) {

                        }
                    }).share();

                }
            }
        });
        // Weibo gets plain text only, with no link or thumbnail.
        findViewById(R.id.wb).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(coupEntity!=null){
                    ShareContent shareContent = new ShareContent();
                    shareContent.mText=coupEntity.coupName;
                    // The coup name is supplied twice, through withText and through the
                    // ShareContent's mText field.
                    new ShareAction(context).setPlatform(SHARE_MEDIA.SINA).withText(coupEntity.coupName).setShareContent(shareContent).share();
                    CommonUtil.showShortToast(context,"微博分享");
                }
            }
        });
    }
}
