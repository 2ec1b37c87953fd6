/*
 * PopupWindow whose showAsDropDown, on API 24 and later, first sets the height to the space from
 * the anchor's bottom edge to the bottom of the window's visible display frame.
 */
package com.talvelix.smallcoup.business.view;

import android.graphics.Rect;
import android.os.Build;
import android.view.View;
import android.widget.PopupWindow;

/**
 * 修复7.0以上showAsDropDown时MATCH_PARENT高度覆盖全屏的问题
 */
public class FixPopupWindow extends PopupWindow {

    public FixPopupWindow(View contentView, int width, int height) {
        super(contentView, width, height);
    }

    @Override
    public void showAsDropDown(View anchor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            Rect visible = new Rect();
            anchor.getWindowVisibleDisplayFrame(visible);
            int[] location = new int[2];
            anchor.getLocationOnScreen(location);
            // For example, a visible bottom of 1920, an anchor top of 200 and an anchor height of
            // 100 give 1620.
            setHeight(visible.bottom - location[1] - anchor.getHeight());
        }
        super.showAsDropDown(anchor);
    }
}
