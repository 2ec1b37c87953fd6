/*
 * Lists the user's collect folders in a two-column grid. Tapping a folder opens
 * CollectDetailsListActivity with that entity, and each row's delete callback asks for
 * confirmation first. A folder is removed locally only after the server reports success.
 * getListAsync requests one page using the cached user's id, or 0, and shows a login toast when no
 * user is cached. Bus events with code 4 or 5 end any running refresh and call initData again,
 * which starts a new auto refresh; the detail screen's delete posts code 5.
 */
package com.talvelix.smallcoup.business.collect.page;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.AdapterView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.collect.adapter.CollectAdapter;
import com.talvelix.smallcoup.business.collect.adapter.CollectView;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *  收藏页面
 */
@UseEvenBus
public class CollectFragment extends BaseHttpRecyclerFragment<CollectClassifyEntity, CollectView, CollectAdapter> implements CacheCallBack<CollectClassifyEntity> {

    public static CollectFragment getInstance() {
        return new CollectFragment();
    }

    @Override
    public void initView() {
        super.initView();
    }

    @Override
    public void setList(List<CollectClassifyEntity> list) {
        setList(new AdapterCallBack<CollectAdapter>() {
            @Override
            public CollectAdapter createAdapter() {
                // The adapter is given a callback that hands the tapped folder and its position to
                // delCollect.
                return new CollectAdapter(context, (itm, position) -> {
                    delCollect(itm, position);
                });
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    public void delCollect(CollectClassifyEntity itm, int position) {
        // Not cancelable, so only 确定 sends the delete and only 返回 closes without it.
        new AlertDialog.Builder(context).setMessage("你确定删除吗？").setCancelable(false).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        CollectHttpRequest.delCollectClassify(itm.getId(), (code, response, ex) -> {
                            // Once the server accepts, removes the tapped folder, then redraws the
                            // whole list; a failure is shown instead.
                            ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                            if (!resultObj.isSuccess()) {
                                CommonUtil.showShortToast(context, resultObj.getMsg());
                                return;
                            }
                            // List.remove(Object) takes out the first element equal to itm, so the
                            // tapped folder is found by value rather than by index.
                            adapter.getList().remove(itm);
                            adapter.notifyDataSetChanged();
                        });
                    }
                }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        }).create().show();
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns.
        return new GridLayoutManager(context, 2);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity entity) {
        if (null == entity) return;
        // Code 4 and code 5 both reload. Any refresh still showing is ended first, then initData
        // starts a new auto refresh.
        if (entity.code == 5 || entity.code == 4) {
            srlBaseHttpRecycler.finishRefresh();
            initData();
        }
    }

    @Override
    public void initData() {
        super.initData();
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void getListAsync(int page) {
        // The request is sent even without a user, with id 0; the toast only tells the user to
        // sign in.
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
    public String getCacheId(CollectClassifyEntity data) {
        return data == null ? null : "" + data.getId();
    }

    @Override
    public List<CollectClassifyEntity> parseArray(String data) {
        return ResulJsonParse.getObjs(data, CollectClassifyEntity.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // Passes the folder itself, which the details screen reads from its Intent under "data".
        CollectDetailsListActivity.start(context, adapter.getItem(position));
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        return null;
    }
}
