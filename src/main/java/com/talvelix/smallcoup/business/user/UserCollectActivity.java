/*
 * Shows the logged-in user's collection categories in a two-column grid, built on a base recycler
 * activity that handles paging and refresh. getListAsync requests a page through
 * CollectHttpRequest and passes this activity as the CacheCallBack. That callback supplies the
 * entity class, cache id, cache size and JSON parsing. Results come back through setList, which
 * refreshes the adapter and switches between the list and the empty layout. The title bar's right
 * button toggles the shared AppContents.IS_DEL_COLLECT flag, and deletions go through a
 * confirmation in delCollect. EventBus events with code 4 or 5 reload the list, and onDestroy
 * resets the flag.
 */
package com.talvelix.smallcoup.business.user;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseHttpRecyclerActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.collect.adapter.CollectAdapter;
import com.talvelix.smallcoup.business.collect.adapter.CollectView;
import com.talvelix.smallcoup.business.collect.page.CollectDetailsListActivity;
import com.talvelix.smallcoup.business.contents.AppContents;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

@UseEvenBus
public class UserCollectActivity extends BaseHttpRecyclerActivity<CollectClassifyEntity, CollectView, CollectAdapter>
        implements CacheCallBack<CollectClassifyEntity> {
    public static void start(Context context) {
        Intent intent = new Intent(context, UserCollectActivity.class);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.user_collect_activity;
    }

    @Override
    public void initView() {
        super.initView();
    }

    /**
     * After a refresh that leaves no items, the empty layout replaces the list, and the list comes
     * back once there are items.
     */
    @Override
    public void setList(List<CollectClassifyEntity> list) {
        setList(new AdapterCallBack<CollectAdapter>() {
            @Override
            public CollectAdapter createAdapter() {
                // The adapter's delete callback passes the tapped entity and its position on to
                // delCollect.
                return new CollectAdapter(context, (entity, position) -> {
                    delCollect(entity, position);
                });
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
                if (adapter.getCount() <= 0) {
                    emptyLyout.setVisibility(View.VISIBLE);
                    rvBaseRecycler.setVisibility(View.GONE);
                } else {
                    emptyLyout.setVisibility(View.GONE);
                    rvBaseRecycler.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    /**
     * Asks for confirmation first. Once the server accepts the delete, the tapped entry is removed
     * from the list; a failure is shown instead.
     */
    public void delCollect(CollectClassifyEntity entity, int position) {
        AlertDialog.Builder alertDialog = new AlertDialog.Builder(context);
        alertDialog.setMessage("你确定删除吗？")
                .setCancelable(false)
                .setPositiveButton("确定", (dialog, which) -> {
                    // The request is sent only after the positive button is pressed, and it
                    // identifies the category by entity id.
                    CollectHttpRequest.delCollectClassify(entity.getId(), (code, json, e) -> {
                        // The result is parsed from the json whatever the callback code is. On
                        // failure the server message is shown and the list is left unchanged.
                        ResultBaseEntity resultObj = ResulJsonParse.getResultObj(json);
                        if (!resultObj.isSuccess()) {
                            showShortToast(resultObj.getMsg());
                            return;
                        }
                        // The entry is removed by matching the entity rather than by position, and
                        // then the whole adapter is redrawn.
                        adapter.getList().remove(entity);
                        adapter.notifyDataSetChanged();
                    });
                })
                .setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancelling closes the dialog without sending any request.
                        dialog.cancel();
                    }
                }).create().show();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Lays the categories out two per row.
        return new GridLayoutManager(context, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity busEntity) {
        if (busEntity != null) {
            if (busEntity.code == 5 || busEntity.code == 4) {
                srlBaseHttpRecycler.finishRefresh();
                initData();
            }
        }
    }

    @Override
    public void initData() {
        super.initData();
        // Starts a pull-to-refresh every time initData runs, including reloads triggered from
        // refren.
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        // With no cached user the request still goes out, using id 0, and a toast asks the user to
        // log in.
        CollectHttpRequest.getCollectClassfiy(ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0, page, this);
        if (ACacheIpm.getUser() == null) {
            CommonUtil.showShortToast(context, "请先登录");
        }
    }


    @Override
    public Class<CollectClassifyEntity> getCacheClass() {
        return CollectClassifyEntity.class;
    }

    @Override
    public String getCacheId(CollectClassifyEntity entity) {
        // Uses the entity id as a string for the cache key. A null entity gives a null key.
        return entity == null ? null : entity.getId() + "";
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        // No cache group is given, unlike UserCoupListFragment, which groups by its class name.
        return null;
    }

    @Override
    public List<CollectClassifyEntity> parseArray(String json) {
        return ResulJsonParse.getObjs(json, CollectClassifyEntity.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
        titleBar.setRightText("编辑").setRightBtnOnClickListen(new TitleBar.RightBtnOnClickListener() {
            @Override
            public void rightBtnOnClick() {
                // The flag is static and shared, so each tap toggles it for everything that reads
                // it. The redraw is skipped while no adapter exists yet.
                AppContents.IS_DEL_COLLECT = !AppContents.IS_DEL_COLLECT;
                if (adapter != null) {
                    adapter.notifyDataSetChanged();
                }
            }
        });
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Opens the details screen for the tapped category, passing the whole entity.
        CollectDetailsListActivity.start(context, adapter.getItem(position));
    }

    @Override
    public void onDestroy() {
        // Resets the shared flag so edit mode does not carry over after this screen is closed.
        AppContents.IS_DEL_COLLECT = false;
        super.onDestroy();
    }

    /**
     * Filled by UserCollectActivity$$ViewBinder and set to null again on unbind.
     */
    TitleBar titleBar;

    LinearLayout emptyLyout;
}
