/*
 * Builds a small fixed-width popup holding two actions, delete and update, and reports the tapped
 * one through OnDelOrUpdate. The view is inflated and wired once in the constructor, so the same
 * popup can be shown again without rebuilding. Each tap calls the callback first, if one is set,
 * and then dismisses the popup.
 */
package com.talvelix.smallcoup.business.plan.dialog;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.utils.DensityUtil;

public class EdiTagDialog extends PopupWindow {
    private Context context;
    private View mainView;
    private LayoutInflater inflater;
    private OnDelOrUpdate onDelOrUpdate;
    public EdiTagDialog(Context context,OnDelOrUpdate onDelOrUpdate) {
        super(context);
        this.context = context;
        this.onDelOrUpdate = onDelOrUpdate;
        initView();
    }
    private void initView(){
        inflater = (LayoutInflater) context.getSystemService(Context.
                LAYOUT_INFLATER_SERVICE);
        //布局
        mainView = inflater.inflate(R.layout.eid_tag_dialog,null);
        setContentView(mainView);

        //设置背景颜色
        setBackgroundDrawable(new ColorDrawable(0x00000000));
        //设置宽度
        setWidth(DensityUtil.dip2px(100));
        //设置高度
        setHeight(FrameLayout.LayoutParams.WRAP_CONTENT);
        //外部可触摸
        setOutsideTouchable(true);

        // The callback runs before dismiss. A null callback only closes the popup.
        mainView.findViewById(R.id.del).setOnClickListener(v->{
            if(onDelOrUpdate!=null){
                onDelOrUpdate.onDel();
            }
            dismiss();
        });
        mainView.findViewById(R.id.updata).setOnClickListener(v->{
            if(onDelOrUpdate!=null){
                onDelOrUpdate.onUpdate();
            }
            dismiss();
        });
    }

    /**
     * The caller implements this to act on whichever tag it opened the popup for. The popup itself
     * holds no tag reference.
     */
    public interface OnDelOrUpdate{
        void onDel();
        void onUpdate();
    }
}
