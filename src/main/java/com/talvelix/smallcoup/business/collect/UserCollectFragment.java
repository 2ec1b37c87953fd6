/*
 * Shows the signed-in user's collection folders in a two-column grid, with a badge on the plan
 * view holding the user's plan count. Pull-to-refresh, paging and caching come from
 * BaseHttpRecyclerFragment. getListAsync requests a page, and this fragment parses the reply and
 * identifies entries for the cache. setList then fills CollectAdapter and switches between the
 * grid and the empty view. The edit button flips the shared AppContents.IS_DEL_COLLECT flag, which
 * every CollectView reads to show a delete icon that leads to delCollect. EventBus events either
 * reload the list or refresh only the badge.
 */
package com.talvelix.smallcoup.business.collect;

import android.view.Gravity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.collect.adapter.CollectAdapter;
import com.talvelix.smallcoup.business.collect.adapter.CollectView;
import com.talvelix.smallcoup.business.collect.page.CollectDetailsListActivity;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.coupdetails.dialog.CreateCollectClassfiyDialog;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.PlanMainActivity;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;
import com.talvelix.smallcoup.business.view.BadgeView;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UseEvenBus
public class UserCollectFragment  extends BaseHttpRecyclerFragment<CollectClassifyEntity, CollectView, CollectAdapter>
implements CacheCallBack<CollectClassifyEntity> {

    @BindView(R.id.emptyView)
    LinearLayout emptyLyout;

    @BindView(R.id.ediBt)
    TextView ediBtTv;

    @BindView(R.id.plan)
    RelativeLayout plan;

    public static UserCollectFragment getInstance(){
        return new UserCollectFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // Passes this fragment to the base as its CacheCallBack, which the cache methods further
        // down implement.
        initCache(this);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.user_collect_activity;
    }

    @Override
    public void setList(List<CollectClassifyEntity> list) {
        setList(new AdapterCallBack<CollectAdapter>() {

            @Override
            public CollectAdapter createAdapter() {
                // Each row's delete icon hands its folder and position to delCollect through this
                // callback.
                return new CollectAdapter(context, (entity,position)->delCollect(entity,position));
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
                // Checked after refresh, so the decision rests on the adapter's own list. The
                // empty view replaces the grid when nobody is signed in or the adapter holds no
                // items.
                if(ACacheIpm.getUser() == null || adapter.getList().size() <= 0 ){
                    emptyLyout.setVisibility(View.VISIBLE);
                    rvBaseRecycler.setVisibility(View.GONE);
                }else{
                    emptyLyout.setVisibility(View.GONE);
                    rvBaseRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Shows a confirmation dialog first. Once the server accepts the delete, the folder is removed
     * from the adapter list and the whole grid is redrawn; a failure is shown instead.
     */
    public void delCollect(CollectClassifyEntity entity,int index){
        new CoupDialog.Builder(context)
                .setTitle("提示")
                .setMessage("你确定删除吗?")
                .setShowConentTv(true)
                .setPositiveButtonListener((dialog, which) -> {
                    // Runs only after the dialog's positive button is pressed, and the folder is
                    // sent to the server by its id.
                    CollectHttpRequest.delCollectClassify(entity.getId(),(responseCode, json, e) ->{
                        ResultBaseEntity resultObj = ResulJsonParse.getResultObj(json);
                        if (!resultObj.isSuccess()) {
                            CommonUtil.showShortToast(context, resultObj.getMsg());
                            return;
                        }
                        // The entity is looked up in the adapter's list rather than removed by
                        // position, and notifyDataSetChanged rebinds every cell.
                        adapter.getList().remove(entity);
                        adapter.notifyDataSetChanged();
                    });
                }).build().show();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns, so the folders sit in pairs on each row.
        return new GridLayoutManager(context,2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity entity){
        L.e("-------------------刷新收藏："+entity.code);
        if(entity != null &&
                (entity.code ==  5 ||
                        entity.code ==  4)){
            srlBaseHttpRecycler.finishRefresh();
            initData();
        }else if(entity != null && entity.code ==  3){
            getPlanCount();
        }
    }

    @Override
    public void initData() {
        super.initData();
        // autoRefresh starts the pull-to-refresh load of the list, and the badge count is
        // requested alongside it.
        srlBaseHttpRecycler.autoRefresh();
        getPlanCount();
    }

    public void getPlanCount(){
        // With nobody signed in, no request is made and the badge is left as it is.
        if(ACacheIpm.getUser() != null){
            PlanHttp.getUserPlanCount(ACacheIpm.getUser().getId(),new OnHttpResponseListener(){

                @Override
                public void onHttpResponse(int responseCode, String json, Exception e) {
                    ResultBaseEntity entity = ResulJsonParse.getResultObj(json);
                    if(entity.isSuccess()){
                        // The data field is parsed as a decimal integer, so a reply of "3" puts 3
                        // on a badge at the top right of the plan view. Data that is not numeric
                        // makes parseInt throw NumberFormatException.
                        BadgeView badgeView = new BadgeView(context);
                        badgeView.setTargetView(plan); 
                        badgeView.setBadgeGravity(Gravity.TOP | Gravity.RIGHT); 
                        badgeView.setBadgeMargin(25, 2,0,10);
                        badgeView.setBadgeCount(Integer.parseInt(entity.getData()));
                    }
                }
            });
        }
    }

    @Override
    public void getListAsync(int startPage) {
        // The request still goes out with user id 0 when nobody is signed in, and a toast asking
        // the user to log in follows. The fragment itself is passed as the response handler.
        CollectHttpRequest.getCollectClassfiy(ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0,startPage,this);

        if( ACacheIpm.getUser() == null ){
            CommonUtil.showShortToast(context,"请先登录");
        }
    }

    @Override
    public int getCacheCount() {
        // Count handed to the cache layer, together with the class, group and id given below.
        return 50;
    }

    @Override
    public Class<CollectClassifyEntity> getCacheClass() {
        return CollectClassifyEntity.class;
    }

    @Override
    public String getCacheGroup() {
        // The group is the runtime class's simple name, so a subclass would get a cache group of
        // its own.
        return getClass().getSimpleName();
    }

    @Override
    public String getCacheId(CollectClassifyEntity collectClassifyEntity) {
        // Entries are keyed by their id as text, so id 42 becomes "42". A null entity gets a null
        // key.
        return collectClassifyEntity == null ? null : collectClassifyEntity.getId() + "";
    }

    @Override
    public List<CollectClassifyEntity> parseArray(String json) {
        L.e("-----------------------收藏："+json);
        return ResulJsonParse.getObjs(json,CollectClassifyEntity.class);
    }

    @OnClick({R.id.plan})
    public void plan(View view){
        // Clicks that AntiShakeUtils reports as invalid for this view are dropped before the plan
        // screen opens.
        if(AntiShakeUtils.isInvalidClick(view)){
            return;
        }
        PlanMainActivity.start(context);
    }

    @OnClick(R.id.addBtn)
    public void newCollect(){
        // Without a signed-in user, the login screen opens instead of the create-folder dialog.
        if(ACacheIpm.getUser() == null){
            LoginActivity.start(context);
            return;
        }
        new CreateCollectClassfiyDialog(context).show();
    }

    @OnClick(R.id.ediBt)
    public void ediCollect(){
        // The flag is static and read by every CollectView. Rebinding all cells makes each one
        // show or hide its delete icon, and the button text switches between done and edit.
        AppContents.IS_DEL_COLLECT = !AppContents.IS_DEL_COLLECT;
        ediBtTv.setText( AppContents.IS_DEL_COLLECT ?  "完成" : "编辑");
        if(adapter != null){
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Opens the detail list for the folder at the tapped position.
        CollectDetailsListActivity.start(context,adapter.getItem(position));
    }

    @Override
    public void onDestroy() {
        // Clears the shared flag before the fragment is destroyed, so the next fragment starts
        // outside edit mode.
        AppContents.IS_DEL_COLLECT = false;
        super.onDestroy();
    }
}
