/*
 * NestedScrollView that passes each scroll position change to one optional listener after the base
 * class has handled it, giving the listener itself plus the new and old offsets.
 */
package com.talvelix.smallcoup.business.view;

import android.content.Context;
import android.util.AttributeSet;

import androidx.core.widget.NestedScrollView;

/**
 * 可监听滚动位置的ScrollView（标题栏渐变用）。NestedScrollView 不限子 View 的高度，内嵌的列表可整列显示
 */
public class GradationScrollView extends NestedScrollView {
    /**
     * Holds only one listener: setting another replaces it, and null stops the forwarding.
     */
    private ScrollViewListener scrollViewListener;

    public GradationScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollViewListener(ScrollViewListener scrollViewListener) {
        this.scrollViewListener = scrollViewListener;
    }

    @Override
    protected void onScrollChanged(int x, int y, int oldx, int oldy) {
        super.onScrollChanged(x, y, oldx, oldy);
        if (scrollViewListener != null) {
            scrollViewListener.onScrollChanged(this, x, y, oldx, oldy);
        }
    }

    public interface ScrollViewListener {
        void onScrollChanged(GradationScrollView scrollView, int x, int y, int oldx, int oldy);
    }
}
