/*
 * Shows a paged, pull-to-refresh list of the logged-in user's plans filtered by a tag, built on
 * BaseHttpRecyclerFragment. getListAsync asks PlanHttp for a page and passes this fragment as the
 * callback. parseArray turns the response into PlanEntity objects, and setList puts them in the
 * adapter while showEmpty switches between the empty layout and the refresh layout. A row can be
 * swiped to delete it after a confirm dialog, or checked to toggle its completion. Both actions
 * post a BusEntity with code 3 on EventBus, and refren answers that code with an auto refresh. The
 * host calls onChange to set a new tag and reload.
 */
package com.talvelix.smallcoup.business.plan;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.AdapterCallBack;
import com.talvelix.smallcoup.base.listener.CacheCallBack;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseHttpRecyclerFragment;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.plan.adapter.AllPlanAdapter;
import com.talvelix.smallcoup.business.plan.adapter.AllPlanViewHolder;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;

import java.util.List;

import butterknife.BindView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class AllPlanFragment extends BaseHttpRecyclerFragment<PlanEntity, AllPlanViewHolder, AllPlanAdapter> implements CacheCallBack<PlanEntity>, OnPlanChange {
    @BindView(R.id.emptyTv)
    LinearLayout emptyTv;
    /**
     * "-1" and the empty string both mean no tag filter. getListAsync rewrites either one to ""
     * before it sends the request.
     */
    private String tagValue = "-1";
    public static AllPlanFragment getInstance() {
        return new AllPlanFragment();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_all_recycler_fragment;
    }

    @Override
    public void initView() {
        super.initView();
        // This is paired with unregister in onDestroy. EventBus rejects a second register of the
        // same subscriber, so initView must run once per instance.
        EventBus.getDefault().register(this);
        // The pixel width of the delete button is read once here, and the menu creator below
        // captures it.
        int swithW = getResources().getDimensionPixelSize(R.dimen.dp_70);
        // Every row gets exactly one red delete item on its right side. Because it is the only
        // item, its index inside the menu is 0.
        rvBaseRecycler.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            SwipeMenuItem swipeMenuItem = new SwipeMenuItem(context);
            swipeMenuItem.setBackgroundColorResource(R.color.red);
            swipeMenuItem.setText("删除");//0
            swipeMenuItem.setTextColorResource(R.color.white);
            swipeMenuItem.setWidth(swithW);
            swipeMenuItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(swipeMenuItem);
        });
        rvBaseRecycler.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            // getPosition is the index of the tapped item inside the swipe menu. The lambda's
            // position is the adapter row that is passed to delPlan.
            if (menuBridge.getPosition() == 0) {
                //删除
                delPlan(position);
            }
        });
        // The adapter's check callback toggles completion for the row it reports.
        setAdapter(new AllPlanAdapter(context, (isChecked, view, position) -> planComplete(position)));
    }

    public void planComplete(int position) {
        // The request carries the inverse of the current flag: 1 sends 0, and any other value
        // sends 1. For example, a plan with isComplete 0 is sent as 1. The local entity is not
        // changed until the server answers.
        PlanHttp.planComplete(adapter.getItem(position).getId(), (adapter.getItem(position).getIsComplete() == 1 ? 0 : 1), (code, response, e) -> {
            ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
            if (resultObj.isSuccess()) {
                adapter.notifyItemChanged(position);
                // The flag is flipped the same way the request was built, so the local value
                // matches what the server accepted.
                adapter.getItem(position).setIsComplete(adapter.getItem(position).getIsComplete() == 1 ? 0 : 1);
                // Code 3 reaches this fragment's own refren, which starts an auto refresh and
                // reloads the list.
                EventBus.getDefault().post(new BusEntity(3));
                CommonUtil.showShortToast(context, "操作成功");
            } else {
                // The row is bound again from the unchanged plan, so its box shows the old state.
                adapter.notifyItemChanged(position);
                CommonUtil.showShortToast(context, resultObj.getMsg());
            }
        });
    }

    /**
     * Shows a confirm dialog. On confirm, it deletes the plan at position by its id and removes
     * that row from the adapter's list.
     */
    public void delPlan(int position) {
        CoupDialog.Builder builder = new CoupDialog.Builder(context);
        builder.setTitle("提示")
                .setMessage("你确定删除吗?")
                .setPositiveButtonListener((dialog, which) -> {
                    showProgressDialog("删除中···");
                    PlanHttp.delPlan(adapter.getItem(position).id, (code, response, e) -> {
                        ResultBaseEntity resultObj = ResulJsonParse.getResultObj(response);
                        if (resultObj.isSuccess()) {
                            // The row is removed directly from the adapter's backing list, and
                            // then the whole list is redrawn. The empty view is not updated here;
                            // that waits for the refresh that the code 3 event below starts.
                            adapter.getList().remove(position);
                            adapter.notifyDataSetChanged();
                            CommonUtil.showShortToast(context, "删除成功");
                            EventBus.getDefault().post(new BusEntity(3));
                            // Both branches close the confirm dialog and the progress dialog.
                            dialog.dismiss();
                            dismissProgressDialog();
                        } else {
                            CommonUtil.showShortToast(context, resultObj.getMsg());
                            dialog.dismiss();
                            dismissProgressDialog();
                        }
                    });
                });
        builder.build().show();
    }

    @Override
    public void initEvent() {
        super.initEvent();
    }

    @Override
    public void initData() {
        super.initData();
        // Without a logged-in user, no request is sent; a toast and the empty layout are shown
        // instead.
        if (ACacheIpm.getUser() != null) {
            srlBaseHttpRecycler.autoRefresh();
        } else {
            CommonUtil.showShortToast(context, "请登录");
            showEmpty();
        }
    }

    public void showEmpty() {
        // A count of 0 or less shows emptyTv and hides the whole refresh layout. Any other count
        // does the reverse.
        if (adapter.getCount() <= 0) {
            emptyTv.setVisibility(View.VISIBLE);
            srlBaseHttpRecycler.setVisibility(View.GONE);
        } else {
            emptyTv.setVisibility(View.GONE);
            srlBaseHttpRecycler.setVisibility(View.VISIBLE);
        }
    }


    @Override
    public void setList(List<PlanEntity> list) {
        // The callback supplies two things. createAdapter builds an adapter without the completion
        // callback, and refreshAdapter replaces the current adapter's items with list and then
        // updates the empty view.
        setList(new AdapterCallBack<AllPlanAdapter>() {
            @Override
            public AllPlanAdapter createAdapter() {
                return new AllPlanAdapter(context);
            }

            @Override
            public void refreshAdapter() {
                // The qualified this reaches the fragment's adapter field from inside the
                // anonymous class.
                AllPlanFragment.this.adapter.refresh(list);
                showEmpty();
            }
        });
    }

    @Override
    public void getListAsync(int pageIndex) {
        if (ACacheIpm.getUser() != null) {
            // After this rewrite, the request never carries "-1". The field stays "" until
            // onChange sets a new tag.
            if (TextUtils.isEmpty(tagValue) || tagValue.equals("-1")) {
                tagValue = "";
            }
            // pageIndex comes from the base class's paging. This fragment is passed as the
            // callback that receives the response.
            PlanHttp.getTagPlanList(ACacheIpm.getUser() != null ? ACacheIpm.getUser().id : 0, pageIndex, tagValue, this);
        } else {
            // No request is sent without a user. The list is shown or hidden based on what the
            // adapter already holds.
            showEmpty();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity event) {
        if (event.code == 3) {
            srlBaseHttpRecycler.autoRefresh();
        }
        if (event.code == 4) {
            initData();
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int pos, long id) {
        super.onItemClick(parent, view, pos, id);
        // Opens AddPlanActivity with the plan that was tapped.
        AddPlanActivity.start(context, adapter.getItem(pos));
    }

    @Override
    public List<PlanEntity> parseArray(String json) {
        // Parses the raw response into a list of PlanEntity for the base class.
        return ResulJsonParse.getObjs(json, PlanEntity.class);
    }

    @Override
    public Class<PlanEntity> getCacheClass() {
        return PlanEntity.class;
    }

    @Override
    public String getCacheId(PlanEntity planEntity) {
        // The cache key is the plan id as a string. A null plan gives a null key.
        return planEntity == null ? null : planEntity.getId() + "";
    }

    @Override
    public int getCacheCount() {
        return 10;
    }

    @Override
    public String getCacheGroup() {
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the registration made in initView.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onChange(int index, boolean toToday, String... values) {
        // Only values[0] is read, and index and toToday are ignored. A call with no values would
        // throw ArrayIndexOutOfBoundsException.
        tagValue = values[0];
        //直接刷新
        onRefresh();
    }
}
