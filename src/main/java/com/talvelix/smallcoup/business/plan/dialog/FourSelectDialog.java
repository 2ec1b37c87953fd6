/*
 * Slides up a bottom sheet that lists five fixed plan priority grades and hands the chosen one to
 * the caller. onCreate inflates the layout, styles the window and wires the cancel text. initView
 * must run before initData, because initData refreshes the adapter that initView creates. Tapping
 * a row passes its PlanGradeEntity to OnPlanFourCheckListener, when one is set, and closes the
 * dialog.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.utils.DensityUtil;
import com.talvelix.smallcoup.business.entity.PlanGradeEntity;
import com.talvelix.smallcoup.business.plan.OnPlanFourCheckListener;
import com.talvelix.smallcoup.business.plan.adapter.FourSelectDialogAdapter;

import java.util.ArrayList;
import java.util.List;

public class FourSelectDialog extends Dialog {
    private RecyclerView recyclerView;
    private TextView cancel;
    private Activity context;
    private OnPlanFourCheckListener onPlanFourCheckListener;
    private FourSelectDialogAdapter selectDialogAdapter;
    public FourSelectDialog(Activity context, OnPlanFourCheckListener onPlanFourCheckListener) {
        super(context, R.style.CoupDialog);
        this.context = context;
        this.onPlanFourCheckListener = onPlanFourCheckListener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 将布局文件设置给Dialog
        setContentView(
                LayoutInflater.from(getContext()).inflate(R.layout.four_select_dialog, null),
                new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        recyclerView = findViewById(R.id.recyclerView);
        cancel = findViewById(R.id.cancel);
        // The display comes from the Activity passed in, which is why the constructor takes an
        // Activity rather than a plain Context.
        Display display = context.getWindowManager().getDefaultDisplay();
        Window window = getWindow();
        // getWindow can return null, in which case the width, animation, gravity and dim settings
        // are all skipped.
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

        cancel.setOnClickListener(v->{
            dismiss();
        });
        initView();
        initData();
    }

    private void initView(){
        // The adapter reports the tapped entity as t. The dialog forwards it and closes even when
        // no listener was given.
        selectDialogAdapter = new FourSelectDialogAdapter(context, t -> {
            if(onPlanFourCheckListener!=null){
                onPlanFourCheckListener.OnCheck(t);
            }
            dismiss();
        });
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(selectDialogAdapter);
    }

    public void initData(){
        // The list order fixes the on-screen order: the first entry carries id 5 and the next four
        // carry ids 1 to 4. These are the same grade ids that GradeDialog emits.
        List<PlanGradeEntity> list = new ArrayList<>(5);
        list.add(new PlanGradeEntity("无", 5));
        list.add(new PlanGradeEntity("重要紧急", 1));
        list.add(new PlanGradeEntity("重要不紧急", 2));
        list.add(new PlanGradeEntity("不重要紧急", 3));
        list.add(new PlanGradeEntity("不重要不紧急", 4));
        selectDialogAdapter.refresh(list);


    }
}
