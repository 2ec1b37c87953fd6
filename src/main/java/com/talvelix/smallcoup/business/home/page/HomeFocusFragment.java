/*
 * Lists posts for the signed-in user as a pull-to-refresh recycler and lets the user like or
 * unlike each post. initData either triggers a refresh or, with nobody signed in, shows the empty
 * state. Pages are fetched through getListAsync and parsed by parseArray. setList hands each page
 * to the adapter and switches between the list and the empty view. An EventBus event with code 4
 * reruns initData, so the fragment registers in initView and unregisters in onDestroy.
 */
package com.talvelix.smallcoup.business.home.page;

import android.view.View;
import android.widget.LinearLayout;

import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.base.utils.log.Log;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.Dynamic;
import com.talvelix.smallcoup.business.entity.FcousContent;
import com.talvelix.smallcoup.business.home.adapter.HomeFocusAdapter;
import com.talvelix.smallcoup.business.home.adapter.HomeFocusView;
import com.talvelix.smallcoup.business.http.business.DynamicHttpRequest;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFocusFragment extends BaseHttpRecyclerFragment<Dynamic, HomeFocusView, HomeFocusAdapter> implements CacheCallBack<FcousContent> {

    /**
     * The view binder assigns this view, and it is shown instead of the recycler when there are no
     * items or no signed-in user.
     */
    LinearLayout emptyView;

    /**
     * True while a like request is in flight. Because it is shared by all items, it blocks like
     * requests from every item until a response arrives.
     */
    boolean isLike;

    public static HomeFocusFragment getInstance() {
        return new HomeFocusFragment();
    }

    @Override
    public void initView() {
        super.initView();
        // This registration is paired with the unregister in onDestroy, and without it refren
        // never receives events.
        EventBus.getDefault().register(this);
    }

    @Override
    public void setList(List<Dynamic> list) {
        Log.d("-----------", "sss:" + list.size());
        setList(new AdapterCallBack<HomeFocusAdapter>() {
            @Override
            public HomeFocusAdapter createAdapter() {
                return new HomeFocusAdapter(context, new HomeFocusView.OnFocusUserListener() {
                    @Override
                    public void onPhoto(int uid) {

                    }

                    @Override
                    public void onFocusUser(String uid) {


                    }

                    @Override
                    public void like(Dynamic dynamic) {
                        // A tap is ignored when no user is signed in or another like request is
                        // still pending, so rapid taps send at most one request at a time.
                        if (ACacheIpm.getUser() != null && !isLike) {
                            isLike = true;
                            DynamicHttpRequest.like(dynamic.getId(), ACacheIpm.getUser().id, dynamic.getUid(), new OnHttpResponseListener() {
                                @Override
                                public void onHttpResponse(int requestCode, String result, Exception e) {
                                    // Flips the local state when the server accepts. A liked
                                    // item with 5 likes becomes unliked with 4; an unliked one
                                    // with 5 becomes liked with 6. A failure is shown instead.
                                    isLike = false;
                                    // The flag was cleared just above, before the result check, so
                                    // a failed request also lets the user tap again.
                                    ResultBaseEntity resultObj = ResulJsonParse.getResultObj(result);
                                    if (!resultObj.isSuccess()) {
                                        CommonUtil.showShortToast(context, resultObj.getMsg());
                                        return;
                                    }
                                    if (dynamic.isLike()) {
                                        dynamic.setLikeNum(dynamic.getLikeNum() - 1);
                                    } else {
                                        dynamic.setLikeNum(dynamic.getLikeNum() + 1);
                                    }
                                    dynamic.setLike(!dynamic.isLike());
                                    // Redraws the whole list so the changed count and like state
                                    // appear.
                                    adapter.notifyDataSetChanged();
                                }
                            });
                        }
                    }
                });
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
                // Checks the adapter's own list after refresh, rather than the incoming list, to
                // decide between the recycler and the empty view.
                if (adapter.getList().size() > 0) {
                    emptyView.setVisibility(View.GONE);
                    rvBaseRecycler.setVisibility(View.VISIBLE);
                } else {
                    emptyView.setVisibility(View.VISIBLE);
                    rvBaseRecycler.setVisibility(View.GONE);
                }
            }
        });
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity event) {
        // Only code 4 reloads, and every other code is ignored.
        switch (event.code) {
            case 4:
                initData();
                break;
        }
    }

    @Override
    public void initData() {
        super.initData();
        if (ACacheIpm.getUser() != null) {
            // With a user signed in, the refresh layout is triggered. Without one, the list is
            // hidden and a short toast asks the user to log in.
            srlBaseHttpRecycler.autoRefresh();
        } else {
            emptyView.setVisibility(View.VISIBLE);
            rvBaseRecycler.setVisibility(View.GONE);
            CommonUtil.showShortToast(context, "请登录");
        }
    }

    @Override
    public void getListAsync(int page) {
        // A signed-out caller sends user id 0, and the fragment itself is passed as the response
        // listener.
        DynamicHttpRequest.getDynamic(ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0, page, this);
    }

    @Override
    public List<Dynamic> parseArray(String result) {
        return ResulJsonParse.getObjs(result, Dynamic.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public Class<FcousContent> getCacheClass() {
        return FcousContent.class;
    }

    @Override
    public String getCacheGroup() {
        return null;
    }

    @Override
    public String getCacheId(FcousContent content) {
        // The cache id is the numeric id as text, so id 42 becomes "42", and a null item gives a
        // null id.
        return content == null ? null : ("" + content.getId());
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Unregistering here stops further events from reaching refren on this destroyed fragment.
        EventBus.getDefault().unregister(this);
    }

}
