/*
 * Shows the signed-in user's plans in four swipeable lists, one for each grade from 1 to 4, and
 * shows an empty-state label in place of any list that has no rows. initData calls getData, which
 * fetches the plans with the current dataType. The callback clears the grade buckets, refills them
 * and hands each to its adapter before it sets which views are visible. Deleting a plan or
 * toggling whether it is done goes through PlanHttp, and each success posts BusEntity code 3. The
 * fragment subscribes to codes 3 and 4 itself, so its own posts also trigger a reload. EventBus
 * registration starts in initView and ends in onDestroy.
 */
package com.talvelix.smallcoup.business.plan;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.business.entity.ResultBaseEntity;
import com.talvelix.smallcoup.base.mvp.ui.adapter.BaseAdapter;
import com.talvelix.smallcoup.base.mvp.ui.fragment.BaseFragment;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.plan.adapter.FourPlanAdapter;
import com.talvelix.smallcoup.business.plan.adapter.FourPlanViewHolder;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PlanFourQuadrantFragment extends BaseFragment implements OnPlanChange {
    /**
     * Each adapter backs one list view; the item callbacks read these fields when a click happens,
     * by which time initView has assigned them.
     */
    private FourPlanAdapter importUrgentAdapter, importantNoUrgentAdapter, noImportantUrgentAdapter, noImportantNoUrgentAdapter;
    /**
     * The same bucket objects are cleared and refilled on every fetch and then passed to the
     * matching adapter's refresh.
     */
    private List<PlanEntity> importUrgent = new ArrayList<>();
    private List<PlanEntity> importantNoUrgent = new ArrayList<>();
    private List<PlanEntity> noImportantUrgent = new ArrayList<>();
    private List<PlanEntity> noImportantNoUrgent = new ArrayList<>();
    private List<PlanEntity> noGradePlans = new ArrayList<>();
    /**
     * Query type sent with every fetch; it starts as "1" and is replaced only by onChange with
     * flag 2, and delPlan reloads only while it is non-empty.
     */
    private String dataType = "1";
    @BindView(R.id.importUrgent)
    SwipeRecyclerView importUrgentListView;
    @BindView(R.id.importantNoUrgent)
    SwipeRecyclerView importantNoUrgentListView;
    @BindView(R.id.noImportantUrgent)
    SwipeRecyclerView noImportantUrgentListView;
    @BindView(R.id.noImportantNoUrgent)
    SwipeRecyclerView noImportantNoUrgentListView;

    @BindView(R.id.importUrgentEmpty)
    TextView importUrgentEmpty;
    @BindView(R.id.importantNoUrgentEmpty)
    TextView importantNoUrgentEmpty;
    @BindView(R.id.noImportantUrgentEmpty)
    TextView noImportantUrgentEmpty;
    @BindView(R.id.noImportantNoUrgentEmpty)
    TextView noImportantNoUrgentEmpty;

    public static PlanFourQuadrantFragment getInstance() {
        return new PlanFourQuadrantFragment();
    }

    @Override
    public void initData() {
        // Also reached from refren, so every bus-driven reload uses whatever dataType is current
        // at that moment.
        getData(dataType);
    }

    @Override
    public void initEvent() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.plan_four_quadrant_fragment;
    }

    @Override
    public void initView() {
        // Registering here lets refren receive events for as long as the views exist, until
        // onDestroy unregisters.
        EventBus.getDefault().register(this);
        // Converted to pixels once and shared by all four delete items.
        int width = getResources().getDimensionPixelSize(R.dimen.dp_50);

        // Every row gets one red item on its right, so index 0 in the item-menu listener always
        // means that delete item.
        importUrgentListView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // 注意：哪边不想要菜单，那么不要添加即可。
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackgroundColorResource(R.color.red);
            deleteItem.setText("删除");
            deleteItem.setTextColorResource(R.color.white);
            deleteItem.setWidth(width);
            deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        });
        // The completion callback uses only the row position; the new state comes from flipping
        // the stored flag in planComplete, not from isChecked.
        importUrgentAdapter = new FourPlanAdapter(context, ((isChecked, checkBox, position) -> planComplete(importUrgentAdapter, position)));
        importUrgentListView.setOnItemMenuClickListener((menuBridge, position) -> {
            // Closes the swiped row before the confirmation dialog appears, and getPosition gives
            // the index of the tapped menu item rather than of the row.
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getPosition();
            if (menuPosition == 0) {
                delPlan(position, importUrgentAdapter);
            }
        });
        importUrgentAdapter.setOnItemClickListener(((parent, view, position, id) -> {
            // Tapping a row opens the edit screen with that plan, while the add buttons open the
            // same activity with just a grade number.
            AddPlanActivity.start(context, importUrgentAdapter.getItem(position));
        }));
        importUrgentListView.setLayoutManager(new LinearLayoutManager(context));
        importUrgentListView.setAdapter(importUrgentAdapter);

        // Same setup as the first list, wired to the important but not urgent adapter.
        importantNoUrgentListView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // 注意：哪边不想要菜单，那么不要添加即可。
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackgroundColorResource(R.color.red);
            deleteItem.setText("删除");
            deleteItem.setTextColorResource(R.color.white);
            deleteItem.setWidth(width);
            deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        });

        importantNoUrgentAdapter = new FourPlanAdapter(context, ((isChecked, checkBox, position) -> planComplete(importantNoUrgentAdapter, position)));
        importantNoUrgentAdapter.setOnItemClickListener(((parent, view, position, id) -> {
            AddPlanActivity.start(context, importantNoUrgentAdapter.getItem(position));
        }));
        importantNoUrgentListView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getPosition();
            if (menuPosition == 0) {
                delPlan(position, importantNoUrgentAdapter);
            }
        });
        importantNoUrgentListView.setLayoutManager(new LinearLayoutManager(context));
        importantNoUrgentListView.setAdapter(importantNoUrgentAdapter);

        // Same setup again for the not important but urgent list.
        noImportantUrgentListView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // 注意：哪边不想要菜单，那么不要添加即可。
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackgroundColorResource(R.color.red);
            deleteItem.setText("删除");
            deleteItem.setTextColorResource(R.color.white);
            deleteItem.setWidth(width);
            deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        });

        noImportantUrgentAdapter = new FourPlanAdapter(context, ((isChecked, checkBox, position) -> planComplete(noImportantUrgentAdapter, position)));

        noImportantUrgentListView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getPosition();
            if (menuPosition == 0) {
                delPlan(position, noImportantUrgentAdapter);
            }
        });

        noImportantUrgentAdapter.setOnItemClickListener(((parent, view, position, id) -> {
            AddPlanActivity.start(context, noImportantUrgentAdapter.getItem(position));
        }));
        noImportantUrgentListView.setLayoutManager(new LinearLayoutManager(context));
        noImportantUrgentListView.setAdapter(noImportantUrgentAdapter);

        // Same setup again for the list that is neither important nor urgent.
        noImportantNoUrgentListView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // 注意：哪边不想要菜单，那么不要添加即可。
            SwipeMenuItem deleteItem = new SwipeMenuItem(context);
            deleteItem.setBackgroundColorResource(R.color.red);
            deleteItem.setText("删除");
            deleteItem.setTextColorResource(R.color.white);
            deleteItem.setWidth(width);
            deleteItem.setHeight(LinearLayout.LayoutParams.MATCH_PARENT);
            rightMenu.addMenuItem(deleteItem); // 添加菜单到右侧。
        });

        noImportantNoUrgentAdapter = new FourPlanAdapter(context, ((isChecked, checkBox, position) -> planComplete(noImportantNoUrgentAdapter, position)));

        noImportantNoUrgentListView.setOnItemMenuClickListener((menuBridge, position) -> {
            menuBridge.closeMenu();
            int menuPosition = menuBridge.getPosition();
            if (menuPosition == 0) {
                delPlan(position, noImportantNoUrgentAdapter);
            }
        });

        noImportantNoUrgentAdapter.setOnItemClickListener(((parent, view, position, id) -> {
            AddPlanActivity.start(context, noImportantNoUrgentAdapter.getItem(position));
        }));
        noImportantNoUrgentListView.setLayoutManager(new LinearLayoutManager(context));
        noImportantNoUrgentListView.setAdapter(noImportantNoUrgentAdapter);
    }

    /**
     * Asks for confirmation and then deletes the plan on the server; nothing changes locally until
     * the server reports success. Both outcomes close the dialog and the progress indicator. The
     * row position is captured when the menu is tapped and is reused in the callback.
     */
    public void delPlan(int position, BaseAdapter<PlanEntity, FourPlanViewHolder> adapter) {
        CoupDialog.Builder builder = new CoupDialog.Builder(context);
        builder.setTitle("提示").setMessage("你确定删除吗?").setPositiveButtonListener(((dialog, which) -> {
            showProgressDialog("删除中\u00b7\u00b7\u00b7");
            // The plan id is read when the user confirms, so the list must not have changed
            // between the swipe and that tap.
            PlanHttp.delPlan(adapter.getItem(position).id, ((httpCode, httpResult, error) -> {
                ResultBaseEntity resultObj = ResulJsonParse.getResultObj(httpResult);
                if (resultObj.isSuccess()) {
                    // Removing the row right away gives immediate feedback before the refetch
                    // below replaces every list.
                    adapter.getList().remove(position);
                    adapter.notifyDataSetChanged();
                    if (!TextUtils.isEmpty(dataType)) {
                        getData(dataType);
                    }
                    // Code 3 is also handled by this fragment's refren, so one delete starts two
                    // fetches: one from the line above and one from the bus.
                    EventBus.getDefault().post(new BusEntity(3));
                    CommonUtil.showShortToast(context, "删除成功");
                    dialog.dismiss();
                    dismissProgressDialog();
                } else {
                    CommonUtil.showShortToast(context, resultObj.getMsg());
                    dialog.dismiss();
                    dismissProgressDialog();
                }
            }));
        }));
        builder.build().show();
    }

    /**
     * Codes 3 and 4 reload the whole screen with the current dataType; ThreadMode.MAIN delivers
     * the event on the main thread so views can be touched.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refren(BusEntity entity) {
        if (entity.code == 3 || entity.code == 4) {
            initData();
        }
    }

    public void getData(String type) {
        // Without a cached user nothing is fetched, and the lists keep what they showed before.
        if (ACacheIpm.getUser() != null) {
            PlanHttp.getFourPlan(ACacheIpm.getUser().id, 0, type, ((httpCode, httpResult, error) -> {
                List<PlanEntity> planEntities = ResulJsonParse.getObjs(httpResult, PlanEntity.class);
                // Every bucket is emptied before parsing, so a null or empty response leaves all
                // four quadrants empty and shows each empty label, rather than old rows.
                importUrgent.clear();
                importantNoUrgent.clear();
                noImportantUrgent.clear();
                noImportantNoUrgent.clear();
                noGradePlans.clear();
                if (planEntities != null) {
                    for (PlanEntity planEntity : planEntities) {
                        // Grades 1 to 4 fill the visible quadrants, grade 5 goes to noGradePlans,
                        // and any other grade is dropped. For example, grades 1, 3, 3, 7 give one
                        // row in the first list, two in the third, and none for 7.
                        switch (planEntity.getGrade()) {
                            case 1:
                                importUrgent.add(planEntity);
                                break;
                            case 2:
                                importantNoUrgent.add(planEntity);
                                break;
                            case 3:
                                noImportantUrgent.add(planEntity);
                                break;
                            case 4:
                                noImportantNoUrgent.add(planEntity);
                                break;
                            case 5:
                                noGradePlans.add(planEntity);
                                break;
                        }
                    }
                }
                // The adapters are refreshed before the visibility checks because those checks
                // read each adapter's item count.
                importUrgentAdapter.refresh(importUrgent);
                importantNoUrgentAdapter.refresh(importantNoUrgent);
                noImportantUrgentAdapter.refresh(noImportantUrgent);
                noImportantNoUrgentAdapter.refresh(noImportantNoUrgent);

                // Each list and its empty label are kept mutually exclusive: the label is visible
                // exactly when the list has no items.
                if (importUrgentAdapter.getItemCount() > 0) {
                    importUrgentListView.setVisibility(View.VISIBLE);
                    importUrgentEmpty.setVisibility(View.GONE);
                } else {
                    importUrgentListView.setVisibility(View.GONE);
                    importUrgentEmpty.setVisibility(View.VISIBLE);
                }

                if (importantNoUrgentAdapter.getItemCount() > 0) {
                    importantNoUrgentListView.setVisibility(View.VISIBLE);
                    importantNoUrgentEmpty.setVisibility(View.GONE);
                } else {
                    importantNoUrgentListView.setVisibility(View.GONE);
                    importantNoUrgentEmpty.setVisibility(View.VISIBLE);
                }

                if (noImportantUrgentAdapter.getItemCount() > 0) {
                    noImportantUrgentListView.setVisibility(View.VISIBLE);
                    noImportantUrgentEmpty.setVisibility(View.GONE);
                } else {
                    noImportantUrgentListView.setVisibility(View.GONE);
                    noImportantUrgentEmpty.setVisibility(View.VISIBLE);
                }

                if (noImportantNoUrgentAdapter.getItemCount() > 0) {
                    noImportantNoUrgentListView.setVisibility(View.VISIBLE);
                    noImportantNoUrgentEmpty.setVisibility(View.GONE);
                } else {
                    noImportantNoUrgentListView.setVisibility(View.GONE);
                    noImportantNoUrgentEmpty.setVisibility(View.VISIBLE);
                }

            }));
        }
    }

    /**
     * Sends the opposite of the stored completion flag: 1 becomes 0, and any other value becomes
     * 1. For example, a plan with isComplete 0 is sent as 1, and on success its local flag is set
     * to 1.
     */
    public void planComplete(FourPlanAdapter adapter, int position) {
        PlanHttp.planComplete(adapter.getItem(position).getId(),
                adapter.getItem(position).getIsComplete() == 1 ? 0 : 1,
                (httpCode, httpResult, error) -> {
                    ResultBaseEntity resultObj = ResulJsonParse.getResultObj(httpResult);
                    if (resultObj.isSuccess()) {
                        // notifyItemChanged only requests a rebind, which RecyclerView performs on
                        // a later layout pass, so the row shows the flag set on the next line.
                        adapter.notifyItemChanged(position);
                        // Applies the same flip that was sent to the server, so local and remote
                        // states agree.
                        adapter.getItem(position).setIsComplete(adapter.getItem(position).getIsComplete() == 1 ? 0 : 1);
                        // Code 3 also comes back to this fragment's refren, which refetches all
                        // four lists.
                        EventBus.getDefault().post(new BusEntity(3));
                        CommonUtil.showShortToast(context, "操作成功");
                    } else {
                        // The row is bound again from the unchanged plan, so its box shows the old
                        // state.
                        adapter.notifyItemChanged(position);
                        CommonUtil.showShortToast(context, resultObj.getMsg());
                    }
                });
    }

    @Override
    public void onDestroy() {
        // Unregistered before the base class tears down, so no bus event reaches a fragment whose
        // views are gone.
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public void onChange(int flag, boolean isShow, String... values) {
        if (flag == 2) {
            dataType = values[0];
            getData(dataType);
        }
    }

    /**
     * Maps each add button to grades 1 to 4 in the same order that getData uses to fill the
     * quadrants, so a new plan lands in the list whose button was tapped.
     */
    @OnClick({R.id.addUrgentTv, R.id.addImportantNoUrgentTv, R.id.addNoImportantUrgentTv, R.id.addNoImportantNoUrgentTv})
    public void addPlan(View view) {
        switch (view.getId()) {
            case R.id.addUrgentTv:
                AddPlanActivity.start(context, 1);
                break;
            case R.id.addImportantNoUrgentTv:
                AddPlanActivity.start(context, 2);
                break;
            case R.id.addNoImportantUrgentTv:
                AddPlanActivity.start(context, 3);
                break;
            case R.id.addNoImportantNoUrgentTv:
                AddPlanActivity.start(context, 4);
                break;
            default:
                break;
        }
    }
}
