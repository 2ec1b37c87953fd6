/*
 * Red pill-shaped count badge built in code: white bold 10sp text, 16dp high, hidden until a
 * positive count is set. setTargetView puts it in the same FrameLayout as the target. If the
 * parent is some other layout, it first wraps the target in a new FrameLayout that takes the
 * target's index and layout params. The gravity and margin setters cast to
 * FrameLayout.LayoutParams, which the constructor supplies.
 */
package com.talvelix.smallcoup.business.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.appcompat.widget.AppCompatTextView;

import com.talvelix.smallcoup.base.utils.DensityUtil;

/**
 * 红色数字角标
 */
public class BadgeView extends AppCompatTextView {

    public BadgeView(Context context) {
        super(context);
        setTextColor(Color.WHITE);
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        setTypeface(Typeface.DEFAULT_BOLD);
        setGravity(Gravity.CENTER);
        setPadding(DensityUtil.dip2px(5), 0, DensityUtil.dip2px(5), 0);
        // A minimum width of 16dp with a height of 16dp and an 8dp radius makes a one-digit badge
        // a circle; longer text stretches it into a pill.
        setMinWidth(DensityUtil.dip2px(16));
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.RED);
        bg.setCornerRadius(DensityUtil.dip2px(8));
        setBackground(bg);
        setLayoutParams(new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, DensityUtil.dip2px(16)));
        setVisibility(GONE);
    }

    // 挂到目标view上：父布局不是FrameLayout时用FrameLayout包一层；先移除之前挂上的角标
    public void setTargetView(View target) {
        ViewGroup parent = (ViewGroup) target.getParent();
        // A target with no parent cannot be wrapped, so the badge stays detached.
        if (parent == null) {
            return;
        }
        FrameLayout frame;
        if (parent instanceof FrameLayout) {
            frame = (FrameLayout) parent;
            // Counts down so that removing a child does not shift the indexes still to be checked.
            // It also removes this badge if it was attached before, so addView below does not fail
            // on an existing parent.
            for (int i = frame.getChildCount() - 1; i >= 0; i--) {
                if (frame.getChildAt(i) instanceof BadgeView) {
                    frame.removeViewAt(i);
                }
            }
        } else {
            int index = parent.indexOfChild(target);
            ViewGroup.LayoutParams lp = target.getLayoutParams();
            parent.removeView(target);
            frame = new FrameLayout(getContext());
            // The wrapper takes the target's old slot and params, so the sibling layout does not
            // change.
            parent.addView(frame, index, lp);
            frame.addView(target, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        frame.addView(this);
    }

    public void setBadgeGravity(int gravity) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.gravity = gravity;
        setLayoutParams(lp);
    }

    // 单位dp
    public void setBadgeMargin(int left, int top, int right, int bottom) {
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) getLayoutParams();
        lp.setMargins(DensityUtil.dip2px(left), DensityUtil.dip2px(top), DensityUtil.dip2px(right), DensityUtil.dip2px(bottom));
        setLayoutParams(lp);
    }

    public void setBadgeCount(int count) {
        // For example, 150 shows "99+", and 0 or a negative count hides the badge.
        setText(count > 99 ? "99+" : String.valueOf(count));
        setVisibility(count > 0 ? VISIBLE : GONE);
    }
}
