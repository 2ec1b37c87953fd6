/*
 * Shows the coupons inside one collect folder as a two-column grid, with the folder's name and
 * description above them. start puts the folder entity into the Intent under "data", and initData
 * reads it back, fills both texts and starts an auto refresh. That refresh reaches getListAsync,
 * which requests the page for the folder's id. The screen registers with EventBus in initView and
 * unregisters in onDestroy. A code-5 event carrying a folder swaps in that folder and its texts,
 * and del posts a code-5 event without data after its request returns.
 */
package com.talvelix.smallcoup.business.collect.page;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseHttpRecyclerActivity;
import com.talvelix.smallcoup.business.collect.adapter.CollectDetailsListAdapter;
import com.talvelix.smallcoup.business.collect.adapter.CollectDetailsListViewHolder;
import com.talvelix.smallcoup.business.coupdetails.CoupDetailsActivity;
import com.talvelix.smallcoup.business.coupdetails.dialog.CreateCollectClassfiyDialog;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.entity.CoupEntity;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/***
 *  收藏详情页面
 */
public class CollectDetailsListActivity extends BaseHttpRecyclerActivity<CoupEntity, CollectDetailsListViewHolder, CollectDetailsListAdapter> implements CacheCallBack<CoupEntity> {

    TextView titleTv;
    TextView describeTv;
    /**
     * The current folder. It comes from the Intent and is replaced by code-5 events; ede, del and
     * getListAsync all read it.
     */
    private CollectClassifyEntity entity;

    /**
     * initData reads this extra back with getSerializableExtra under the same "data" key.
     */
    public static void start(Context context, CollectClassifyEntity collectClassifyEntity) {
        Intent intent = new Intent(context, CollectDetailsListActivity.class);
        intent.putExtra("data", collectClassifyEntity);
        context.startActivity(intent);
    }

    @Override
    public void initView() {
        super.initView();
        // Paired with the unregister in onDestroy.
        EventBus.getDefault().register(this);
    }

    public void ede() {
        // Opens the edit dialog for the current folder, and does nothing while no folder is set.
        if (entity != null) new CreateCollectClassfiyDialog(context, entity).show();
    }

    public void back() {
        finish();
    }

    public void del() {
        // Not cancelable, so the dialog closes only through one of its two buttons.
        new AlertDialog.Builder(context).setMessage("你确定删除吗？").setCancelable(false).
                setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The callback does not read the response. It posts a code-5 event, which
                        // CollectFragment answers by reloading, and then closes this screen.
                        CollectHttpRequest.delCollectClassify(entity.getId(), (code, response, ex) -> {
                            EventBus.getDefault().post(new BusEntity(5));
                            finish();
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
    public void setList(List<CoupEntity> list) {
        setList(new AdapterCallBack<CollectDetailsListAdapter>() {
            @Override
            public CollectDetailsListAdapter createAdapter() {
                return new CollectDetailsListAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                adapter.refresh(list);
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.collect_activity;
    }

    @Override
    public RecyclerView.LayoutManager getLayoutManager() {
        // Two columns.
        return new GridLayoutManager(context, 2);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // On an OK result for request code 1, posts a code-2 event carrying the first string of
        // "selectItems".
        if (resultCode == RESULT_OK && requestCode == 1) {
            List<String> selectItems = data.getStringArrayListExtra("selectItems");
            EventBus.getDefault().post(new BusEntity(2, selectItems.get(0)));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity busEntity) {
        if (null == busEntity) return;
        // A code-5 event without data, such as the one del posts, changes nothing here.
        if (busEntity.code == 5 && busEntity.data != null) {
            this.entity = (CollectClassifyEntity) busEntity.data;
            titleTv.setText(this.entity.getCollectClassifyName());
            describeTv.setText(this.entity.getCollectClassifyDesc());
        }
    }

    @Override
    public void initData() {
        // The folder is set before super.initData, so anything that runs from there already sees
        // it.
        entity = (CollectClassifyEntity) getIntent().getSerializableExtra("data");
        super.initData();
        titleTv.setText(this.entity.getCollectClassifyName());
        describeTv.setText(entity.getCollectClassifyDesc());
        // Starts the first load, which arrives at getListAsync with a page number.
        srlBaseHttpRecycler.autoRefresh();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        super.onItemClick(parent, view, position, id);
        // When AntiShakeUtils reports the click as invalid, no detail screen opens.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        CoupDetailsActivity.start(context, adapter.getItem(position).id);
    }

    @Override
    public void getListAsync(int page) {
        // The page is passed through, so paging works here.
        CollectHttpRequest.getCollectDlassfiyDetalislist(entity.getId(), page, this);
    }

    @Override
    public Class<CoupEntity> getCacheClass() {
        return CoupEntity.class;
    }

    @Override
    public String getCacheId(CoupEntity data) {
        return data == null ? null : "" + data.getId();
    }

    @Override
    public List<CoupEntity> parseArray(String data) {
        return ResulJsonParse.getObjs(data, CoupEntity.class);
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    protected void onDestroy() {
        // Unregisters before the base class tears down the screen.
        EventBus.getDefault().unregister(this);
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
