/*
 * Lists the plan tags from PlanHttp.getTags in a RecyclerView, lets the user add, edit or delete
 * them through dialogs, and returns the checked tags to the caller. initView wires the title bar
 * and the adapter, and initData fetches the tags into that adapter. Every add, edit or delete
 * completion calls initData again, so the list is always re-read from the server. Back, from the
 * title bar or the key, runs result(), which packs the checked tags into the "data" extra with
 * result code 101 and finishes.
 */
package com.talvelix.smallcoup.business.plan;

import android.app.Activity;
import android.content.Intent;
import android.view.KeyEvent;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.base.view.TitleBar;
import com.talvelix.smallcoup.business.entity.PlanTag;
import com.talvelix.smallcoup.business.http.business.PlanHttp;
import com.talvelix.smallcoup.business.plan.adapter.SelectTagAdapter;
import com.talvelix.smallcoup.business.plan.dialog.AddTagDialog;
import com.talvelix.smallcoup.business.plan.dialog.EdiTagDialog;

import java.util.ArrayList;
import java.util.List;

public class SelectTagActivity extends BaseActivity {

    /**
     * Uses request code 101, the same number that result() passes to setResult.
     */
    public static void start(Activity context){
        Intent intent = new Intent(context,SelectTagActivity.class);
        context.startActivityForResult(intent,101);
    }
    @Override
    protected int getLayoutId() {
        return R.layout.select_tag_activity;
    }

    SelectTagAdapter selectTagAdapter;
    @BindView(R.id.titleBar)
    TitleBar titleBar;
    @BindView(R.id.tagListView)
    RecyclerView tagListView;
    @Override
    public void initView() {
        titleBar.setRightText("新增").setRightBtnOnClickListen(new TitleBar.RightBtnOnClickListener() {
            @Override
            public void rightBtnOnClick() {
                // A new tag gets the current list and id 0; the dialog's completion callback
                // re-fetches the tags.
                new AddTagDialog(context, (v)-> initData(), selectTagAdapter.getList(),0).show();
            }
        });
        titleBar.setBackOnClickListen(()->result());

        // The adapter passes a row's more view whose tag holds that row's PlanTag. The popup
        // anchored to it either deletes that tag or reopens AddTagDialog with the tag's id.
        selectTagAdapter = new SelectTagAdapter(context,(moreView)->{
            EdiTagDialog ediTagDialog = new EdiTagDialog(context, new EdiTagDialog.OnDelOrUpdate() {
                @Override
                public void onDel() {delTag((PlanTag) moreView.getTag());}

                @Override
                public void onUpdate() {new AddTagDialog(context, (v)-> initData(),
                        selectTagAdapter.getList(),((PlanTag) moreView.getTag()).id).show();}});

            ediTagDialog.showAsDropDown(moreView);
        });
        tagListView.setAdapter(selectTagAdapter);
        tagListView.setLayoutManager(new LinearLayoutManager(context));
    }


    public void delTag(PlanTag planTag){
        PlanHttp.delTag(planTag.id, new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int resultCode, String result, Exception e) {
                // Only a success result shows the toast and reloads the list; any other outcome
                // leaves the screen as it was.
                if(ResulJsonParse.getResultObj(result).isSuccess()){
                    CommonUtil.showShortToast(context,"删除成功");
                    initData();
                }
            }
        });
    }

    @Override
    public void initData() {
        // The callback uses selectTagAdapter, so initView must have created it first; a null parse
        // leaves the list unchanged.
        PlanHttp.getTags((resultCode, result, e) -> {
            List<PlanTag> resultObjs = ResulJsonParse.getObjs(result, PlanTag.class);
            if (resultObjs != null) {
                selectTagAdapter.refresh(resultObjs);
                selectTagAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initEvent() {

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back runs result(), which finishes the activity; other keys do what they always do.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            result();
        }
        return super.onKeyDown(keyCode, event);
    }

    public void result(){
        // Fills the tags field with the checked tags.
        tags.clear();
        for (PlanTag planTag : selectTagAdapter.getList()) {
            if(planTag.isChekc){
                tags.add(planTag);
            }
        }
        Intent intent = new Intent();
        // The ArrayList goes through putExtra's Serializable overload, so the PlanTag elements
        // must be serializable for the extra to be written.
        intent.putExtra("data",tags);
        setResult(101,intent);
        this.finish();
    }

    /**
     * This list is reused across result() calls and cleared at the start of each one.
     */
    ArrayList<PlanTag> tags = new ArrayList<>();
}
