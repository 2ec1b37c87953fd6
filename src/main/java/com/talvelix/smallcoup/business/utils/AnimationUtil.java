/*
 * Animates a view's layout height between two pixel values over 300 ms by writing
 * LayoutParams.height and requesting layout on every frame, with both public methods sharing one
 * private builder. Expanding makes the view visible before it starts. Collapsing animates from the
 * current height to zero and sets INVISIBLE only when the animation ends.
 */
package com.talvelix.smallcoup.business.utils;

import android.animation.AnimatorListenerAdapter;
import android.animation.Animator;
import android.animation.ValueAnimator;
import android.view.View;

/**
 * 高度展开/收起动画
 */
public class AnimationUtil {

    public static void changeViewHeightAnimatorStart(View view, int startHeight, int endHeight) {
        view.setVisibility(View.VISIBLE);
        heightAnimator(view, startHeight, endHeight).start();
    }

    // 收起到高度0并设为INVISIBLE（保持布局高度为0，调用方以getHeight()>0判断是否展开）
    public static void invisibleAnimator(final View view) {
        int height = view.getHeight();
        // A view that is not laid out yet, or is already collapsed, reports height 0, so it is
        // snapped to 0 without running an animator.
        if (height <= 0) {
            view.getLayoutParams().height = 0;
            view.setVisibility(View.INVISIBLE);
            view.requestLayout();
            return;
        }
        ValueAnimator animator = heightAnimator(view, height, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                view.setVisibility(View.INVISIBLE);
            }
        });
        animator.start();
    }

    private static ValueAnimator heightAnimator(final View view, int start, int end) {
        ValueAnimator animator = ValueAnimator.ofInt(start, end);
        animator.setDuration(300);
        animator.addUpdateListener(animation -> {
            view.getLayoutParams().height = (int) animation.getAnimatedValue();
            view.requestLayout();
        });
        return animator;
    }
}
