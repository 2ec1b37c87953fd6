/*
 * Lets a user pick and order coupon channels in a four-column grid, and saves that choice.
 * initView sets up the grid, and initData fetches the user's channels and all channels. It drops
 * from the full list every entry whose id equals a user channel's typeId, and showChannel builds
 * mList as a title row, the user's channels, a "推荐频道" title row and the remaining channels, then
 * attaches an adapter and a drag helper. The "完成" button sends the adapter's selected list,
 * numbered by position, to the server. On success it caches the list, posts BusEntity(1) and
 * restarts the app, while a BusEntity with code 4 clears mList and reloads.
 */
package com.talvelix.smallcoup.business.classify.channl;

import android.content.Context;
import android.content.Intent;
import android.util.ArrayMap;
import android.view.WindowManager;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.log.L;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.ChannelMainEntity;
import com.talvelix.smallcoup.business.entity.CoupTypeEntity;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.view.channl.ChannelAdapter;
import com.talvelix.smallcoup.business.view.channl.ChannelBean;
import com.talvelix.smallcoup.business.view.channl.GridSpacingItemDecoration;
import com.talvelix.smallcoup.business.view.channl.ItemDragCallback;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

// UseEvenBus注解可以自动注册事件总线
@UseEvenBus
public class ClassifyChannlActivity extends BaseActivity implements ChannelAdapter.onItemRangeChangeListener {

    //----------------------------------------------------------------------------------------------
    // 布局控件
    //----------------------------------------------------------------------------------------------

    RecyclerView mRecyclerView;
    TitleBar titleBar;

    //----------------------------------------------------------------------------------------------
    // 普通变量
    //----------------------------------------------------------------------------------------------
    private List<ChannelBean> mList; // 本地数据源
    /**
     * Stays null until the first parsed response reaches showChannel, and each later showChannel
     * call replaces it with a new adapter.
     */
    private ChannelAdapter mAdapter; // 本地数据适配器
    private Map<String,List<ChannelBean>> channMap = new ArrayMap<>(); // 本地数据缓存


    //----------------------------------------------------------------------------------------------
    // 外部调用方法
    //----------------------------------------------------------------------------------------------

    /**
     * 打开页面
     */
    public static void start(Context context) {

        // 跳转本页面
        context.startActivity(new Intent(context, ClassifyChannlActivity.class));
    }

    //----------------------------------------------------------------------------------------------
    // 初始化方法
    //----------------------------------------------------------------------------------------------

    @Override
    public void initView() {
        //----------------------------------------------------------------------------------------------
        // 设置GridLayoutManager的时候，比较关键的就是setSpanSizeLookup方法，每行共4个位置
        //----------------------------------------------------------------------------------------------
        mList = new ArrayList<>();
        // The grid has four spans per row, and each item's own span size says how many it takes,
        // so title rows with span size 4 fill a whole row.
        GridLayoutManager manager = new GridLayoutManager(this, 4);
        manager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
            @Override
            public int getSpanSize(int position) {
                // The lookup indexes mList by adapter position, so mList must hold the same items
                // in the same order as the adapter; showChannel passes this same list to the
                // adapter.
                return mList.get(position).getSpanSize();
            }
        });
        mRecyclerView.setLayoutManager(manager);
        // 使用默认的动画效果
        DefaultItemAnimator defaultItemAnimator = new DefaultItemAnimator();
        defaultItemAnimator.setMoveDuration(300); // 交换位置时动画效果时长
        defaultItemAnimator.setRemoveDuration(0); // 删除效果时长，0:表示取消删除动画效果
        mRecyclerView.setItemAnimator(defaultItemAnimator);
        // 设置条目view的间距
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        // The width is in pixels, the same unit as dip2px's result, so the two can be subtracted.
        int screenWidth = wm.getDefaultDisplay().getWidth();
        // 按每行4个70dp宽的条目计算剩余的间距
        int spacing = (screenWidth - DensityUtil.dip2px(70) * 4) / 5;
        GridSpacingItemDecoration gridSpacingItemDecoration = new GridSpacingItemDecoration(4, spacing, true);
        mRecyclerView.addItemDecoration(gridSpacingItemDecoration);

    }


    //----------------------------------------------------------------------------------------------
    // EventBus事件总线方法
    //----------------------------------------------------------------------------------------------

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void setTabLayout(BusEntity event) {
        // Only code 4 reloads. mList is cleared first because showChannel appends to it, so
        // without the clear both title rows and every channel would appear twice.
        if (event != null && event.code == 4) {
            mList.clear();

            initData();
        }
    }


    //----------------------------------------------------------------------------------------------
    // 普通方法
    //----------------------------------------------------------------------------------------------

    @Override
    public void initData() {
        // The dialog is dismissed as the first step of the callback, whatever the response holds.
        showProgressDialog("加载中···");
        // With no logged-in user the request is sent with user id 0.
        CoupHttpRequest.getUserType(ACacheIpm.getUser()!=null?ACacheIpm.getUser().id:0, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int requestCode, String result, Exception e) {
                dismissProgressDialog();
                ChannelMainEntity channelMainEntity = ResulJsonParse.getObj(result, ChannelMainEntity.class);
                // When parsing gives null, nothing is added and the grid stays as it was.
                if(channelMainEntity!=null) {
                    if (channelMainEntity.getUserChannl() != null && channelMainEntity.getUserChannl().size() > 0) {
                        // A user channel is matched by its typeId against a full-list entry's id.
                        // Example: user typeIds 3 and 7 against full-list ids 1, 3, 5, 7 leave 1
                        // and 5, so each channel shows in only one section.
                        for (int i = 0; i < channelMainEntity.getUserChannl().size(); i++) {
                            for (int j = 0; j < channelMainEntity.getAllChannl().size(); j++) {
                                if (channelMainEntity.getUserChannl().get(i).getTypeId() == channelMainEntity.getAllChannl().get(j).getId()) {
                                    channelMainEntity.getAllChannl().remove(j);
                                }
                            }
                        }
                        showChannel(channelMainEntity.getUserChannl(), channelMainEntity.getAllChannl());
                    } else {
                        showChannel(null, channelMainEntity.getAllChannl());
                    }
                }
            }
        });

    }

    /**
     * Appends to mList and does not replace it, so mList must be empty on entry. allTypeEntityList
     * must not be null, because it is passed to addAll. The resulting positions are 0 for the
     * first title, 1 to n for the n user channels, n + 1 for the recommend title, and the
     * remaining channels after that.
     */
    public void showChannel(List<ChannelBean> userTypeEntityList,List<ChannelBean> allTypeEntityList){
        ChannelBean userTitle = new ChannelBean();
        userTitle.setLayoutId(R.layout.adapter_title);
        userTitle.setSpanSize(4);
        mList.add(userTitle);
        if (userTypeEntityList != null) {
            mList.addAll(userTypeEntityList);
        }
        ChannelBean recommendTitle= new ChannelBean();
        recommendTitle.setLayoutId(R.layout.adapter_title_type);
        recommendTitle.setSpanSize(4);
        recommendTitle.setTitle("推荐频道");
        mList.add(recommendTitle);
        mList.addAll(allTypeEntityList);

        mAdapter = new ChannelAdapter(this, mList, allTypeEntityList);
        mAdapter.setFixSize(0); // 固定不可拖拽的格子数量，0表示不固定
        // The count passed is the number of user channels, which is the number of items placed
        // between the two title rows.
        mAdapter.setSelectedSize(userTypeEntityList != null ? userTypeEntityList.size() : 0); // 当前已选中数量
        mAdapter.setRecommend(true); // 是否可推荐替换
        mAdapter.setOnItemRangeChangeListener(this);
        mRecyclerView.setAdapter(mAdapter);

        // 剩下的就是拖拽排序，把这个ItemTouchHelper attach 到 recyclerView
        ItemDragCallback dragCallback = new ItemDragCallback(mAdapter, 2);
        ItemTouchHelper itemTouchHelper = new ItemTouchHelper(dragCallback);
        itemTouchHelper.attachToRecyclerView(mRecyclerView);
    }

    /**
     * 初始化各控件事件
     */
    @Override
    public void initEvent() {
        titleBar.setRightText("完成").setRightBtnOnClickListen(new TitleBar.RightBtnOnClickListener() {
            @Override
            public void rightBtnOnClick() {
                // Without a logged-in user, or before any adapter exists, the button opens the
                // login page instead of saving.
                if(ACacheIpm.getUser()!=null && mAdapter!=null){
                    List<CoupTypeEntity> list = new ArrayList<>();
                    List<ChannelBean> selectList = mAdapter.getSelectListData();
                    for(int i=0;i<selectList.size();i++){
                        // Each item's number becomes its position in the selected list, so the
                        // grid order is the saved order. Because number equals i, the list.add
                        // call below appends in sequence.
                        selectList.get(i).setNumber(i);
                        // A typeId of 0 is replaced with the item's id. Channels taken from the
                        // full list are matched by id in initData, so they are sent with that id
                        // as their type id.
                        if(selectList.get(i).getTypeId()==0){
                            selectList.get(i).setTypeId(selectList.get(i).getId());
                        }
                        L.e("2-------------------------sss>"+selectList.get(i).getTypeId()+","+selectList.get(i).getNumber());
                        list.add(selectList.get(i).getNumber(),new CoupTypeEntity(selectList.get(i).getTypeId(),selectList.get(i).getNumber(),selectList.get(i).getTypeValue(),selectList.get(i).getTypeName()));
                    }
                    CoupHttpRequest.updateUserType(ACacheIpm.getUser().id, list, new OnHttpResponseListener() {
                        @Override
                        public void onHttpResponse(int requestCode, String result, Exception e) {
                            if(ResulJsonParse.getResultObj(result).isSuccess()){
                                CommonUtil.showShortToast(context,"修改成功");
                                // The saved list is cached under the current user's id before the
                                // app restarts.
                                ACacheIpm.setChannel(ACacheIpm.getUser().id,list);
                                EventBus.getDefault().post(new BusEntity(1));
                                // 重新启动
                                Intent launchIntent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
                                launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                context.startActivity(launchIntent);
                                android.os.Process.killProcess(android.os.Process.myPid());
                                finish();
                            }else{
                                CommonUtil.showShortToast(context,"修改失败");
                            }
                        }
                    });
                }else{
                    LoginActivity.start(context);
                }
            }
        });

    }

    //----------------------------------------------------------------------------------------------
    // 内部接口方法
    //----------------------------------------------------------------------------------------------

    @Override
    public void refreshItemDecoration() {
        // The adapter calls this when item ranges change, for example after a drag. Invalidating
        // the decorations makes the grid spacing recompute for the items that moved.
        mRecyclerView.invalidateItemDecorations();
    }

    /**
     * 返回activity的layout布局文件的id
     */
    @Override
    protected int getLayoutId() {
        return R.layout.classify_channl_activity;
    }

}
