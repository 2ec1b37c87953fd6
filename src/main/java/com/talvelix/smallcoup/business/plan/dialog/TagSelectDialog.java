/*
 * Shows a bottom sheet of plan tags that the user can pick, create, rename or delete. Each change
 * goes through PlanHttp and is followed by a reload of the list. onCreate builds the swipe menus
 * and wires the menu and new-tag clicks; initView then creates the adapter before initData fetches
 * the list into it. tagId and upDataTag carry the tag being edited from the swipe-menu click into
 * tagDialog and addTag, and the new-tag button clears both so the same path creates a tag instead.
 * A picked tag goes straight from the adapter to OnPlanTagCheckListener.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.plan.OnPlanTagCheckListener;
import com.talvelix.smallcoup.business.plan.adapter.TagSelectDialogAdapter;
import com.talvelix.smallcoup.business.view.dialog.CoupDialog;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import java.util.List;

public class TagSelectDialog extends Dialog {
    private SwipeRecyclerView recyclerView;
    private TextView newTag;
    private Activity context;
    private OnPlanTagCheckListener onPlanTagCheckListener;
    private TagSelectDialogAdapter selectDialogAdapter;
    /**
     * Decides which request addTag sends: zero or less creates, a positive id renames. It stays
     * set after an edit until the new-tag button resets it.
     */
    private int tagId;
    /**
     * The tag whose swipe menu was used last. Its name pre-fills the edit dialog.
     */
    private PlanTag upDataTag;
    public TagSelectDialog(Activity context, OnPlanTagCheckListener onPlanTagCheckListener) {
        super(context, R.style.CoupDialog);
        this.context = context;
        this.onPlanTagCheckListener = onPlanTagCheckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将布局文件设置给Dialog
        setContentView(
                LayoutInflater.from(getContext()).inflate(R.layout.tag_select_dialog, null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recyclerView = findViewById(R.id.recyclerView);
        newTag = findViewById(R.id.newTag);
        Display display = context.getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = display.getWidth() - DensityUtil.dip2px(0);
            lp.horizontalMargin = 0;
            lp.verticalMargin = 0;
            window.setWindowAnimations(R.style.picker_view_slide_anim);
            //从底部弹出
            window.setGravity(Gravity.BOTTOM);
            //背景变暗
            window.setDimAmount(0.3f);
        }
        // One pixel width shared by both menu buttons, read from the dp_50 dimension resource.
        int width = context.getResources().getDimensionPixelSize(R.dimen.dp_50);
        recyclerView.setSwipeMenuCreator((leftMenu, rightMenu, viewType) -> {
            // Rows with viewType zero or less get no swipe buttons. The edit item is added first,
            // so it has menu position 0 and delete has position 1.
            if(viewType>0){
                SwipeMenuItem editItem = new SwipeMenuItem(context);
                editItem.setBackgroundColorResource(R.color.gray_deep);
                editItem.setText("编辑");
                editItem.setTextColorResource(R.color.white);
                editItem.setWidth(width);
                editItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(editItem);
                SwipeMenuItem deleteItem = new SwipeMenuItem(context);
                deleteItem.setBackgroundColorResource(R.color.red);
                deleteItem.setText("删除");
                deleteItem.setTextColorResource(R.color.white);
                deleteItem.setWidth(width);
                deleteItem.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
                rightMenu.addMenuItem(deleteItem);
            }
        });
        recyclerView.setOnItemMenuClickListener((menuBridge, adapterPosition) -> {
            int menuPosition = menuBridge.getPosition();
            // The tag is read by adapter position before either branch, so edit and delete both
            // act on the swiped row.
            upDataTag = selectDialogAdapter.getItem(adapterPosition);
            if(menuPosition==0){//编辑
                this.tagId = upDataTag.getId();
                tagDialog("修改标签");
            }else{
                // Deletion is sent at once with no confirmation. On success the whole list is
                // fetched again instead of the row being removed locally.
                PlanHttp.delTag(upDataTag.id,((code, json, e) -> {
                    if(ResulJsonParse.getResultObj(json).isSuccess()){
                        CommonUtil.showShortToast(context,"删除成功");
                        initData();
                    }
                }));
            }
            // The swipe menu closes right after the tap, while the edit dialog or delete request
            // carries on separately.
            menuBridge.closeMenu();

        });
        newTag.setOnClickListener(v->{
            // 新建时清除上次编辑的标签
            tagId = 0;
            upDataTag = null;
            tagDialog("新建标签");
        });
        initView();
        initData();
    }

    /**
     * The edit field is pre-filled with upDataTag's name, or left empty when upDataTag is null, as
     * it is after the new-tag button. The text is not trimmed, so whitespace passes the isEmpty
     * check and reaches addTag. Only truly empty text just toasts.
     */
    public void tagDialog(String title){
        CoupDialog.Builder builder = new CoupDialog.Builder(context);
        builder.setTitle(title)
                .setShowContentEdi(true)
                .setMessage(upDataTag!=null?upDataTag.getTagName():"")
                .setShowConentTv(false)
                .setOnCoupDilaogListener(text->{
                    if (!TextUtils.isEmpty(text)){
                        addTag(text);
                    }else{
                        CommonUtil.showShortToast(context,"标签名称不能为空");
                    }
                });
        builder.build().show();
    }

    /**
     * Uses the tagId left by the last action: after editing tag 7 it calls updataTag(7, name), and
     * after the new-tag button reset it to 0 it calls addTag(name). No duplicate-name check
     * happens here. Both branches reload the list on success.
     */
    public void addTag(String tagName){
        if(tagId<=0){
            PlanHttp.addTag(tagName, (code, json, e) -> {
                if (ResulJsonParse.getResultObj(json).isSuccess()) {
                    CommonUtil.showShortToast(getContext(), "添加成功");
                    initData();
                }
            });
        }else{
            PlanHttp.updataTag(tagId,tagName, (code, json, e) -> {
                if(ResulJsonParse.getResultObj(json).isSuccess()){
                    CommonUtil.showShortToast(getContext(),"修改成功");
                    initData();
                }
            });
        }
    }

    private void initView(){
        selectDialogAdapter = new TagSelectDialogAdapter(context,onPlanTagCheckListener);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(selectDialogAdapter);
    }

    /**
     * Each call refetches every tag and puts a fixed entry with id "-1" at position 0. A null
     * parse result leaves the adapter's current list unchanged.
     */
    public void initData(){
        PlanHttp.getTags((code, json, e) -> {
            List<PlanTag> planTags = ResulJsonParse.getObjs(json,PlanTag.class);
            if(planTags!=null){
                planTags.add(0,new PlanTag("无","-1"));
                selectDialogAdapter.refresh(planTags);
                selectDialogAdapter.notifyDataSetChanged();
            }
        });

    }
}
