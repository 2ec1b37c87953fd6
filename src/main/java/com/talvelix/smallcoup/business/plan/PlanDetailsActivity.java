/*
 * Shows one plan passed in through the launching Intent and lets the user delete it, edit it, or
 * toggle it between done and not done. initData reads the plan back from the "data" extra, fills
 * the bound views, colors the panel by grade and draws the tags. del and complete send requests
 * through PlanHttp; on a successful reply, each posts BusEntity(3) on the EventBus so other
 * screens can refresh. planEntity is the state all handlers read.
 */
package com.talvelix.smallcoup.business.plan;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Paint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.manager.ResulJsonParse;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;
import com.talvelix.smallcoup.business.entity.BusEntity;
import com.talvelix.smallcoup.business.entity.PlanEntity;
import com.talvelix.smallcoup.business.http.business.PlanHttp;

import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class PlanDetailsActivity extends BaseActivity {

    TextView titleTv;
    TextView planContentTv;
    LinearLayout planDetailsView;
    LinearLayout tagsLayout;

    ImageView ediImage;

    TextView complete;

    /**
     * Target state of the pending completion request. complete sets it before the call, and the
     * reply callback reads it back to update the views and planEntity.
     */
    private int isComplete;

    private PlanEntity planEntity;

    public static void start(Context context, PlanEntity planEntity) {
        Intent intent = new Intent(context, PlanDetailsActivity.class);
        intent.putExtra("data", planEntity);
        context.startActivity(intent);
    }


    @Override
    protected int getLayoutId() {
        return R.layout.plan_details_activity;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initData() {
        // Assumes the activity was opened through start. Without the extra this is null and the
        // next line throws.
        planEntity = (PlanEntity) getIntent().getSerializableExtra("data");

        titleTv.setText(planEntity.getPlanName());
        planContentTv.setText(planEntity.getPlanContent());

        // Grades 1 to 4 each pick a background color; any other value, such as 0, falls back to
        // white.
        if (planEntity.getGrade() == 1) {
            planDetailsView.setBackgroundResource(R.color.urgent);
        } else if (planEntity.getGrade() == 2) {
            planDetailsView.setBackgroundResource(R.color.important_no_urgent);
        } else if (planEntity.getGrade() == 3) {
            planDetailsView.setBackgroundResource(R.color.no_important_urgent);
        } else if (planEntity.getGrade() == 4) {
            planDetailsView.setBackgroundResource(R.color.no_important_no_urgent);
        } else {
            planDetailsView.setBackgroundResource(R.color.white);
        }

        // A completed plan (isComplete 1) shows the label for undoing completion, hides the edit
        // icon, and strikes through the title and content.
        if (planEntity.getIsComplete() == 1) {
            complete.setText("未完成");
            ediImage.setVisibility(View.GONE);
            titleTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
            planContentTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            complete.setText("完成");
            ediImage.setVisibility(View.VISIBLE);
            titleTv.getPaint().setFlags(0); //取消设置的的划线
            planContentTv.getPaint().setFlags(0);
        }

        // This sets the final visibility: only an isComplete of exactly 0 shows the edit icon. A
        // value such as 2 ends up hidden even though the else branch made it visible.
        ediImage.setVisibility(planEntity.getIsComplete() == 0 ? View.VISIBLE : View.GONE);

        if (!TextUtils.isEmpty(planEntity.getTag())){
            tagsLayout.removeAllViews();
            String tags = planEntity.getTagName();

            // With a comma, the names are split into one plain TextView each; for example,
            // "work,home" gives two views. A single name gets the light background instead.
            if (tags.contains(",")){

                List<String> list =  Arrays.asList(tags.split(","));

                for (String t : list){
                    TextView textView = new TextView(context);
                    textView.setText(t);
                    tagsLayout.addView(textView);
                }

            }else {
                TextView textView = new TextView(context);
                textView.setText(tags);
                textView.setBackgroundResource(R.color.white_slight);
                tagsLayout.addView(textView);
            }

        }

    }

    @Override
    public void initEvent() {

    }

    public void del() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        // The dialog cannot be dismissed by back or outside taps, so the user must pick a button.
        // The delete request runs only after confirming.
        builder.setMessage("你确定删除吗？").setCancelable(false).setPositiveButton("确定", (dialog, which) -> {

            PlanHttp.delPlan(planEntity.id, (code, response, error) -> {

                if (ResulJsonParse.getResultObj(response).isSuccess()) {
                    EventBus.getDefault().post(new BusEntity(3));
                    CommonUtil.showShortToast(context, "删除成功");
                    dialog.dismiss();
                    finish();
                }
            });
        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int id) {
                dialog.cancel();
            }
        });
        builder.create().show();
    }

    public void edi() {
        // This screen is finished after handing over, so leaving the editor does not return to
        // details that may be stale.
        AddPlanActivity.start(context, planEntity);

        finish();
    }

    public void back() {
        finish();
    }

    public void complete() {

        // Toggles the state: 0 becomes 1, and any other value becomes 0.
        if (planEntity.getIsComplete() == 0) {
            isComplete = 1;
        } else {
            isComplete = 0;
        }

        PlanHttp.planComplete(planEntity.getId(), isComplete, (code, response, error) -> {

            if (ResulJsonParse.getResultObj(response).isSuccess()) {

                if (isComplete == 1) {
                    complete.setText("未完成");
                    ediImage.setVisibility(View.GONE);

                    titleTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //中划线
                    planContentTv.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                } else {
                    complete.setText("完成");
                    ediImage.setVisibility(View.VISIBLE);

                    titleTv.getPaint().setFlags(0); //取消设置的的划线
                    planContentTv.getPaint().setFlags(0);
                }
                // Changing paint flags alone does not redraw the text, so both views are
                // invalidated to show or clear the strike-through.
                titleTv.invalidate(); //需要重绘
                planContentTv.invalidate();
                // The entity changes only after the server confirms, so a failed request leaves
                // the next toggle aiming at the same target.
                planEntity.setIsComplete(isComplete);

                CommonUtil.showShortToast(context, "操作成功");

                EventBus.getDefault().post(new BusEntity(3));

            }
        });

    }
}
