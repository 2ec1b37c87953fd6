/*
 * Shows one recipe's details, identified by an id passed in the start intent. initView sets up
 * adapters for the material, step and recommendation lists. initData fetches the recipe, stores it
 * in coupEntity and, if it parsed, fills the views through setCoup and then asks the server about
 * collect state, like state and recommendations. Follow, like and collect taps send HTTP requests
 * and change icons and counters only when the response reports success. isCollect and isLike
 * mirror the server state and choose between the add and remove requests, while isFocus only marks
 * a follow request in flight. The header shows either a video player or an image, and scrolling
 * fades in the title bar over the first 260dp.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.glide.GlideImageView;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.coupdetails.adapter.CoupDetailsRecommendAdapter;
import com.talvelix.smallcoup.business.coupdetails.adapter.MaterialAdapter;
import com.talvelix.smallcoup.business.coupdetails.adapter.StepAdapter;
import com.talvelix.smallcoup.business.coupdetails.dialog.CollectClassfiyDialog;
import com.talvelix.smallcoup.business.coupdetails.dialog.CoupOperDialog;
import com.talvelix.smallcoup.business.db.DbImpl;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.entity.User;
import com.talvelix.smallcoup.business.home.page.DynamicImagePreviewActivity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.http.business.UserHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.AddPlanActivity;
import com.talvelix.smallcoup.business.user.UserDetailsActivity;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;
import com.talvelix.smallcoup.business.view.GradationScrollView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.socialize.UMShareAPI;

import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 功能: 食谱详情页
 */
public class CoupDetailsActivity extends BaseActivity implements GradationScrollView.ScrollViewListener {

    /**
     * 头部视频播放器
     */
    @BindView(R.id.video_player)
    StandardGSYVideoPlayer videoPlayer;

    /**
     * Header image, shown instead of videoPlayer when the recipe's headIsImg is not 1; setCoup
     * switches the visibility of the two.
     */
    @BindView(R.id.headImg)
    GlideImageView headImg;

    /**
     * 食谱名
     */
    @BindView(R.id.coupName)
    TextView coupName;

    /**
     * 看谱人数
     */
    @BindView(R.id.collNum)
    TextView collNum;

    /**
     * 头像(创建人的)
     */
    @BindView(R.id.photo)
    GlideImageView photo;

    /**
     * 用户名(创建人的)
     */
    @BindView(R.id.userName)
    TextView userName;

    /**
     * 关注该食谱作者的按钮
     */
    @BindView(R.id.focusBtn)
    TextView focusBtn;

    /**
     * 材料清单列表
     */
    @BindView(R.id.materialList)
    RecyclerView materialList;

    /**
     * 材料清单列表 adapter
     */
    private MaterialAdapter materialAdapter;

    /**
     * 做法步骤列表
     */
    @BindView(R.id.stepList)
    RecyclerView stepList;

    /**
     * 做法步骤 adapter
     */
    private StepAdapter stepAdapter;

    /**
     * 推荐列表
     */
    @BindView(R.id.recommend)
    RecyclerView recommend;

    /**
     * 小贴示
     */
    @BindView(R.id.alertTv)
    TextView alertTv;

    /**
     * 收藏图标
     */
    @BindView(R.id.collectImg)
    ImageView collectImg;

    /**
     * 收藏数量
     */
    @BindView(R.id.collectTv)
    TextView collectTv;

    /**
     * 点赞 图标
     */
    @BindView(R.id.likeImg)
    ImageView likeImg;

    /**
     * 点赞数量
     */
    @BindView(R.id.likeNum)
    TextView likeNum;

    /**
     * 推荐 adapter
     */
    private CoupDetailsRecommendAdapter recommendAdapter;

    /**
     * 食谱的 描述
     */
    @BindView(R.id.descTv)
    TextView descTv;

    /**
     * 标题栏布局 , 为了设置背景色
     */
    @BindView(R.id.titleBar)
    LinearLayout titleBar;

    /**
     * 使用的ScrollView
     */
    @BindView(R.id.scroView)
    GradationScrollView scrollView;

    /**
     * 标题
     */
    @BindView(R.id.titleTv)
    TextView titleTv;

    /**
     * 收藏
     */
    @BindView(R.id.collectLayout)
    LinearLayout collectLayout;

    /**
     * 点赞
     */
    @BindView(R.id.likeLayout)
    LinearLayout likeLayout;

    /**
     * 是否收藏了该食谱
     */
    private boolean isCollect;

    /**
     * 是否赞了该食谱
     */
    private boolean isLike;

    /**
     * 创建时间显示
     */
    @BindView(R.id.creatTime)
    TextView creatTime;

    /**
     * 食谱实体entity
     */
    private CoupEntity coupEntity;

    /**
     * 是否关注
     */
    private boolean isFocus;

    /**
     * 启动
     */
    public static void start(Context context,int id){
        // initData reads the extra "id" back with a default of 0 when it is missing.
        Intent intent = new Intent(context, CoupDetailsActivity.class);
        intent.putExtra("id",id);
        context.startActivity(intent);
    }

    /**
     * 显示更多操作界面
     */
    public void more(View view){
        // 防止用户快速双击
        if(AntiShakeUtils.isInvalidClick(view)){
            return;
        }

       new CoupOperDialog(context, coupEntity).show();
    }

    /**
     * 添加到日程操作
     */
    public void plan(){
       // coupEntity is still null until initData's response arrives, and it is passed on as it is.
       if(ACacheIpm.getUser() == null){
           LoginActivity.start(context);
       }
       else {
           AddPlanActivity.start(context, coupEntity);
       }
    }

    /**
     * 是否关注美食用户(食谱创建者)
     */
    public void focusUser(){
        if(ACacheIpm.getUser() == null || coupEntity == null){
            // Covers both a missing login and a recipe that has not loaded yet; in both cases this
            // screen is closed after login opens.
            LoginActivity.start(context);
            finish();
        }
        else {
            if(ACacheIpm.getUser().getId() == coupEntity.getUid()){
                showShortToast("不能自己关注自己");
                return;
            }

            // isFocus is set before the request and cleared in the callback, so taps while a
            // request is pending do nothing.
            if(!isFocus) {
                showProgressDialog("加载中···");
                isFocus = true;

                // The same focus request is sent whether the author is followed or not; on success
                // the button flips according to its current text, so "已关注" becomes "+关注" and any
                // other text becomes "已关注".
                UserHttpRequest.focus(ACacheIpm.getUser().getId(), coupEntity.uid,
                        (code, response, exception) -> {
                            if (ResulJsonParse.getResultObj(response).isSuccess()) {
                                // 已经关注的话 ,则取消关注
                                if (focusBtn.getText().toString().equals("已关注")) {
                                    focusBtn.setText("+关注");
                                    focusBtn.setBackgroundResource(R.drawable.focus_btn_red_round_bg);
                                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.main_color));
                                } else {
                                    focusBtn.setBackgroundResource(R.drawable.focus_btn_grey_round_bg);
                                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.c_d9d9d9));
                                    focusBtn.setText("已关注");
                                }
                            }

                            // Reached whether or not the request succeeded, so a failed request
                            // still releases the dialog and the in-flight flag.
                            dismissProgressDialog();
                            isFocus = false;
                        });
            }
        }
    }

    public void backBtn(){
        finish();
    }

    public void likeClick(){
        // Unlike collectClick, there is no anti-shake check here; only the debouncing click
        // listener filters repeats.
        like();
    }

    public void collectClick(View v){
        if (AntiShakeUtils.isInvalidClick(v)) {
            return;
        }

        getCollectClassfiy();
    }

    private void initPlay(String url){
        // The player's own title and back views are hidden because the activity has its own title
        // bar and back button.
        videoPlayer.getTitleTextView().setVisibility(View.GONE);
        videoPlayer.getBackButton().setVisibility(View.GONE);
        // 外部辅助的旋转，帮助全屏
        orientationUtils = new OrientationUtils(this, videoPlayer);
        // 全屏按钮交由旋转工具处理
        videoPlayer.getFullscreenButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                orientationUtils.resolveByClick();
            }
        });
        // 开启触摸手势
        videoPlayer.setIsTouchWiget(true);
        // The back button is hidden at this point, yet any click still goes through onBackPressed,
        // which leaves full screen first.
        videoPlayer.getBackButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        videoPlayer.setUp(url, true, "");
    }

    /**
     * 视频旋转辅助
     */
    OrientationUtils orientationUtils;

    @Override
    public void initView() {
        materialAdapter = new MaterialAdapter(context);
        materialList.setAdapter(materialAdapter);
        // The material list wraps items onto new lines, the step list stacks vertically, and
        // recommendations use a 2-column grid.
        materialList.setLayoutManager(new AutoLineFeedLayoutManager(context));

        // Tapping a step image opens a preview of the step's media list, starting at the tapped
        // position and using the tapped view.
        stepAdapter = new StepAdapter(context, (v, position, list) ->
                DynamicImagePreviewActivity.start(context, list,position,v));
        stepList.setAdapter(stepAdapter);
        stepList.setLayoutManager(new LinearLayoutManager(context));

        recommendAdapter = new CoupDetailsRecommendAdapter(context);
        recommend.setAdapter(recommendAdapter);
        recommend.setLayoutManager(new GridLayoutManager(context,2));
    }

    @Override
    public void initData() {
        CoupHttpRequest.getCoupDetails(getIntent().getIntExtra("id",0),(code, response, exception) -> {
            // A response that arrives after the activity stops running is dropped, so no views are
            // touched.
            if(!isRunning()){
                return;
            }
            CoupEntity coupEntity = ResulJsonParse.getObj(response,CoupEntity.class);
            // coupEntity is replaced even when parsing gives null, which leaves the action
            // handlers returning early or opening login.
            this.coupEntity = coupEntity;
            if(coupEntity != null){
                // The follow-up requests come only after coupEntity is set, because isCollect,
                // isLike and recommend all read its id or type.
                setCoup(coupEntity);
                isCollect();
                isLike();
                recommend();
            }
        });

    }

    /**
     * 显示当前食谱详细显示
     */
    public void setCoup(CoupEntity entity){

        if(entity != null){
            titleTv.setText(entity.getCoupName());
            coupName.setText(entity.getCoupName());

            collectTv.setText(entity.getCollectNum()+"");
            descTv.setText(entity.getCoupDescription());
            // If both counts are numeric, left-to-right evaluation adds them before the text is
            // appended; for example 10 and 5 give "15 人看过".
            collNum.setText(entity.getBrowseNum()+entity.getVirtualBrowseNum()+" 人看过");

            materialAdapter.refresh(entity.getMaterials());
            stepAdapter.refresh(entity.getSteps());
            alertTv.setText(entity.getPrompt());
            userName.setText(entity.getUserName());

            creatTime.setText(entity.getCreateTime());

            photo.loadCircleImage(entity.getHttpPhoto());

            likeNum.setText(entity.getLikeNum()+"");

            // Hands the fetched recipe to the local database layer's update on every load.
            DbImpl.getInstance().update(entity);

            GlideImageView thumbView = new GlideImageView(this);
            thumbView.setScaleType(ImageView.ScaleType.CENTER_CROP);

            // The video thumbnail uses the first step's image or video URL; with no steps the
            // thumbnail view stays empty.
            if(entity.getSteps() != null && entity.getSteps().size() >0){
                thumbView.loadImage(entity.getSteps().get(0).getImgOrVideoUrl());
            }

            videoPlayer.setThumbImageView(thumbView);

            // A value of 1 shows the video player and plays the header URL; any other value loads
            // the same URL as a static image.
            if(entity.getHeadIsImg() == 1){
                headImg.setVisibility(View.GONE);
                videoPlayer.setVisibility(View.VISIBLE);
                initPlay(entity.getHeadImgVideoUrl());
            }
            else {
                headImg.setVisibility(View.VISIBLE);
                videoPlayer.setVisibility(View.GONE);
                headImg.loadOverrideImage(entity.getHeadImgVideoUrl());
            }
        }

        // 用户没登录 ,显示关注 button
        if(ACacheIpm.getUser() == null){
            focusBtn.setVisibility(View.VISIBLE);
        }
        else {
            // 如果是自己发布的 ,那么不能显示 关注按钮
            if(ACacheIpm.getUser().getId() != coupEntity.getUid())
                isFocus(ACacheIpm.getUser().getId(),entity.getUid());
            else {
                focusBtn.setVisibility(View.GONE);
                likeLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 判断当前用户是否关注发布食谱的用户
     */
    public void isFocus(int userId, int targetUserId){
        // The server's data "0" means not followed, giving a red "+关注" button; any other value
        // gives a grey "已关注". A failed request only makes the button visible.
        UserHttpRequest.isFocus(userId,targetUserId,(code, response, exception) -> {

            if(!isRunning()){
                return;
            }

            ResultBaseEntity resultBaseEntity = ResulJsonParse.getResultObj(response);
            if(resultBaseEntity.isSuccess()){
                if(resultBaseEntity.getData().equals("0")){
                    focusBtn.setText("+关注");
                    focusBtn.setBackgroundResource(R.drawable.focus_btn_red_round_bg);
                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.main_color));
                }else {
                    focusBtn.setBackgroundResource(R.drawable.focus_btn_grey_round_bg);
                    focusBtn.setTextColor(focusBtn.getResources().getColor(R.color.c_d9d9d9));
                    focusBtn.setText("已关注");
                }
            }else {
                focusBtn.setVisibility(View.VISIBLE);
            }

        });
    }

    /**
     * 判断当前用户是否收藏了该食谱
     */
    public void isCollect(){
        // Without a user or a loaded recipe there is nothing to query, and collectImg keeps its
        // layout icon.
        if(ACacheIpm.getUser() == null || coupEntity == null){
            return;
        }

        CollectHttpRequest.isCollect(coupEntity.id,ACacheIpm.getUser().getId(),(code, response, exception) -> {

            // The bound view becomes null once the bindings are cleared, so this check skips
            // updating a released screen, in place of an isRunning test.
            if(collectImg != null){
                // The success flag itself means collected; any failed result marks the recipe as
                // not collected.
                if(ResulJsonParse.getResultObj(response).isSuccess()){
                    collectImg.setImageResource(R.mipmap.collect_icon);
                    isCollect = true;
                }
                else {
                    isCollect = false;
                    collectImg.setImageResource(R.mipmap.collect_un_icon);
                }
            }

        });
    }

    /**
     * 判断当前用户是否点赞该食谱
     */
    public void isLike(){
        if(ACacheIpm.getUser() == null || coupEntity == null){
            return;
        }

        CollectHttpRequest.isLike(coupEntity.id, ACacheIpm.getUser().getId(),new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int code, String response, Exception exception) {

                // Same pattern as isCollect: a null view skips the update, and success means
                // liked.
                if(likeImg != null){
                    if(ResulJsonParse.getResultObj(response).isSuccess()){
                        likeImg.setImageResource(R.mipmap.like_select_icon);
                        isLike = true;
                    }
                    else {
                        likeImg.setImageResource(R.mipmap.like_unselect_icon);
                        isLike = false;
                    }
                }
            }

        });
    }

    public void like(){
        if(ACacheIpm.getUser() == null){
            showShortToast("请登录");
            LoginActivity.start(CoupDetailsActivity.this);
            return;
        }

        if(coupEntity == null){
            return;
        }

        // isLike picks the request: add a like when false and remove it when true. The self-like
        // check applies only when adding.
        if(!isLike){
            if(ACacheIpm.getUser().getId() == coupEntity.getUid()){
                CommonUtil.showShortToast(context,"不能给自己点赞");
                return;
            }

            CollectHttpRequest.like(coupEntity.id, ACacheIpm.getUser().getId(),coupEntity.uid,new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int code, String response, Exception exception) {
                    if(ResulJsonParse.getResultObj(response).isSuccess()){
                        showShortToast("点赞成功");
                        likeImg.setImageResource(R.mipmap.like_select_icon);
                        isLike = true;
                        // The count is raised locally instead of being re-fetched; for example 7
                        // becomes 8.
                        coupEntity.setLikeNum(coupEntity.getLikeNum()+1);
                        likeNum.setText(coupEntity.getLikeNum()+"");
                    }
                    else {
                        showShortToast("添加失败");
                    }
                }
            });
        }
        else {
            // The icon, flag and count are reset when the server accepts, and the count is clamped
            // so it never drops below 0.
            CollectHttpRequest.unLike(coupEntity.id,ACacheIpm.getUser().getId(),new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int code, String response, Exception exception) {
                    ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                    if(!resultObj.isSuccess()){
                        // On failure the server's message is shown and the icon, flag and count
                        // stay unchanged.
                        showShortToast(resultObj.getMsg());
                        return;
                    }
                    showShortToast("取消点赞");
                    likeImg.setImageResource(R.mipmap.like_unselect_icon);
                    coupEntity.setLikeNum(Math.max((coupEntity.getLikeNum()-1), 0));
                    likeNum.setText(coupEntity.getLikeNum()+"");
                    isLike = false;
                }
            });
        }
    }

    /**
     * 获取用户收藏夹分类列表
     */
    public void getCollectClassfiy(){

        if(ACacheIpm.getUser() == null){
            showShortToast("请登录");
            LoginActivity.start(CoupDetailsActivity.this);
            return;
        }

        if(coupEntity == null){
            return;
        }

        // Not yet collected: fetch the user's folders so a dialog can choose one. Already
        // collected: send the uncollect request directly.
        if(!isCollect){
            CollectHttpRequest.getCollectClassfiy(ACacheIpm.getUser().getId(), 0, new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int code, String response, Exception exception) {

                    if (!isRunning()) {
                        return;
                    }

                    List<CollectClassifyEntity> entities = ResulJsonParse.getObjs(response, CollectClassifyEntity.class);
                    // The dialog gets the folder list and the recipe; only when it calls back does
                    // the screen mark the recipe collected and add 1 to the count.
                    new CollectClassfiyDialog(CoupDetailsActivity.this, entities, coupEntity, result -> {
                        collectImg.setImageResource(R.mipmap.collect_icon);
                        isCollect = true;
                        coupEntity.setCollectNum(coupEntity.getCollectNum() + 1);
                        collectTv.setText(coupEntity.getCollectNum() + "");

                    }).show();
                }
            });
        }
        // 取消收藏
        else {
            CollectHttpRequest.uncollectCoup(coupEntity.id, ACacheIpm.getUser().getId(), (code, response, exception) -> {

                if(!isRunning()){
                    return;
                }

                // A failed uncollect is silent and leaves the collected state as it was.
                if(ResulJsonParse.getResultObj(response).isSuccess()){
                    showShortToast("取消收藏成功");
                    collectImg.setImageResource(R.mipmap.collect_un_icon);
                    // The count is clamped at 0, so a count of 0 stays at 0.
                    coupEntity.setCollectNum(Math.max((coupEntity.getCollectNum()-1), 0));
                    collectTv.setText(coupEntity.getCollectNum()+"");
                    isCollect = false;
                }

            });
        }
    }

    /**
     * 推荐
     */
    public void recommend(){
        if(coupEntity == null){
            return;
        }

        // Recommendations are fetched by the recipe's type; a null or empty list leaves the
        // adapter's current items.
        CoupHttpRequest.getDetaisRecommend(coupEntity.getType(),(code, response, exception) -> {
            if(!isRunning()){
                return;
            }

            List<CoupEntity> list = ResulJsonParse.getObjs(response,CoupEntity.class);
            if(list != null && list.size()>0){
                recommendAdapter.refresh(list);
            }

        });
    }

    @Override
    public void initEvent() {
        scrollView.setScrollViewListener(this);

        // A recommended item opens another details screen for that recipe's id on top of this one.
        recommendAdapter.setOnItemClickListener((parent, view, position, id) -> start(context,recommendAdapter.getItem(position).id));

        // 跳转到该食谱创建者详情界面
        photo.setOnClickListener(v -> {
            if(coupEntity == null){
                return;
            }

            if(AntiShakeUtils.isInvalidClick(v)){
                return;
            }
            // The profile screen is given a User built from the recipe's creator fields, and this
            // screen is then closed.
            User user = new User();
            user.id = coupEntity.getUid();
            user.setName(coupEntity.getUserName());
            user.setPhoto(coupEntity.getUserPhoto());
            UserDetailsActivity.start(context,user);
            finish();
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results are passed on to the Umeng share SDK before this screen's own handling.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);

        if (resultCode == RESULT_OK) {

            if (requestCode == 1) {

                // For request 1 with RESULT_OK, data must carry a non-empty "selectItems" list;
                // its first item is posted on the default EventBus as a BusEntity with type 2.
                List<String> listSel = data.getStringArrayListExtra("selectItems");
                EventBus.getDefault().post(new BusEntity(2, listSel.get(0)));

            }
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.coup_details_activity;
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Pausing and resuming the player follow the activity lifecycle so playback stops while
        // the screen is in the background.
        if(videoPlayer != null){
            videoPlayer.onVideoPause();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if(videoPlayer != null){
            videoPlayer.onVideoResume();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Playback is released before the orientation helper's listener, and releaseAllVideos
        // notifies the player manager's current listener of completion before releasing the shared
        // media player.
        releaseAllVideos();

        if (orientationUtils != null)
            orientationUtils.releaseListener();
    }

    public void releaseAllVideos() {
        if (GSYVideoManager.instance().listener() != null) {
            GSYVideoManager.instance().listener().onCompletion();
        }
        GSYVideoManager.instance().releaseMediaPlayer();
    }

    @Override
    public void onBackPressed() {
        if (videoPlayer != null) {
            // When the orientation helper reports screen type 0, back presses the fullscreen
            // button instead of leaving; otherwise the player callbacks are cleared before the
            // activity closes.
            if (orientationUtils != null && orientationUtils.getScreenType() == 0) {
                videoPlayer.getFullscreenButton().performClick();
                return;
            }
            videoPlayer.setVideoAllCallBack(null);
        }
        super.onBackPressed();
    }

    /**
     * Alpha starts at 0, the title bar uses 0xff for red, green and blue, and the title text uses
     * 0x14 only on its blue channel.
     */
    private static final int startRGB = 0x00;
    private static final int colorRGB = 0xff;
    private static final int bluRGB = 0x14;

    @Override
    public void onScrollChanged(GradationScrollView scrollView, int x,
                                int y, int oldx, int oldy) {
        // The title fades in between 0 and the pixel value of 260dp. With that height as H, y =
        // H/2 gives scale 0.5 and alpha 127.5, cast to 127; y at or below 0 is fully transparent,
        // and y above H is opaque.
        if (y <= 0) { //设置标题的背景颜色
            titleBar.setBackgroundColor(Color.argb(startRGB, colorRGB, colorRGB, colorRGB));
            titleTv.setTextColor(Color.argb(startRGB, 0, 0,bluRGB));
        } else if (y > 0 && y <= DensityUtil.dip2px(260f)) { //滑动距离小于banner图的高度时，设置背景和字体颜色颜色透明度渐变
            float scale = (float) y / DensityUtil.dip2px(260f);
            float alpha = (255 * scale);
            titleBar.setBackgroundColor(Color.argb((int) alpha, colorRGB, colorRGB, colorRGB));
            titleTv.setTextColor(Color.argb((int) alpha, 0, 0,bluRGB));
        } else {    //滑动到banner下面设置普通颜色
            titleBar.setBackgroundColor(Color.argb(255, colorRGB, colorRGB, colorRGB));
            titleTv.setTextColor(Color.argb(255, 0, 0,bluRGB));
        }
    }

    /**
     * 是否显示状态栏
     *
     * @return true 隐藏
     */
    @Override
    protected boolean isUseFullScreenMode() {
        // Returning true asks the base activity for full-screen mode, so the title bar is drawn
        // over the header.
        return true;
    }
}
