/*
 * Presents five grade choices in a wrap-content popup and reports a colour resource id plus a
 * numeric grade id through OnGrade. All setup happens in the constructor: inflate the layout,
 * attach one click listener per grade view, then apply size and touch settings. Grades 1 to 4 map
 * to the urgent and importance colour resources, and grade 5 maps to white. These ids match the
 * ones in FourSelectDialog's list.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.talvelix.smallcoup.R;

public class GradeDialog extends PopupWindow{

    private Context mContext;
    private LayoutInflater mInflater;
    private View mContentView;
    private OnGrade onGrade;

    public GradeDialog(Context context, OnGrade onGrade) {
        this.mContext = context;
        this.onGrade = onGrade;
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mContentView = mInflater.inflate(R.layout.grade_dialog, null);
        setContentView(mContentView);
        // Each listener notifies first and then dismisses. With a null OnGrade the popup still
        // closes.
        mContentView.findViewById(R.id.grade1).setOnClickListener(v->{
            if(onGrade!=null)
                onGrade.onGrade(R.color.urgent,1);
            dismiss();
        });
        mContentView.findViewById(R.id.grade2).setOnClickListener(v->{
            if(onGrade!=null)
                onGrade.onGrade(R.color.important_no_urgent,2);
            dismiss();
        });
        mContentView.findViewById(R.id.grade3).setOnClickListener(v->{
            if(onGrade!=null)
                onGrade.onGrade(R.color.no_important_urgent,3);
            dismiss();
        });
        mContentView.findViewById(R.id.grade4).setOnClickListener(v->{
            if(onGrade!=null)
                onGrade.onGrade(R.color.no_important_no_urgent,4);
            dismiss();
        });
        mContentView.findViewById(R.id.grade5).setOnClickListener(v->{
            if(onGrade!=null)
                onGrade.onGrade(R.color.white,5);
            dismiss();
        });

        setWidth(WindowManager.LayoutParams.WRAP_CONTENT);
         setHeight(WindowManager.LayoutParams.WRAP_CONTENT);
         setBackgroundDrawable(new ColorDrawable());
         setFocusable(true);
         setOutsideTouchable(true);
         setTouchable(true);

         /**
         * 拦截外部触摸事件
         */
         setTouchInterceptor(new View.OnTouchListener() {
         // Returning true for ACTION_OUTSIDE consumes the outside touch, so tapping outside does
         // not close the popup. Among touches, only a grade tap dismisses it.
         @Override
         public boolean onTouch(View v, MotionEvent event) {
         // 这里如果返回true的话，touch事件将被拦截
         // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
         if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {//判断触摸动作是否为在View之外的此窗口
             //如果是之外的触摸
         return true;
         }
         return false;
         }
         });
         }

    /**
     * color is a resource id such as R.color.urgent, not a resolved colour value, so callers must
     * resolve it before drawing with it.
     */
    public interface OnGrade{
        void onGrade(int color,int gradeId);
    }

}
