/*
 * Registers a text footer as the default for refresh layouts, and keeps the setEnableLoadmore name
 * working by delegating to setEnableLoadMore.
 */
package com.talvelix.smallcoup.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshFooter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.constant.RefreshState;
import com.scwang.smart.refresh.layout.simple.SimpleComponent;

/**
 * SmartRefreshLayout，补上旧版方法名setEnableLoadmore；内核包不带Footer，没有Footer时上拉加载不回调，故给一个文字Footer
 */
public class XRefreshLayout extends SmartRefreshLayout {

    static {
        // Runs once, when the class loads, and sets a static default on SmartRefreshLayout, so it
        // applies to every such layout created afterwards, not only to XRefreshLayout.
        setDefaultRefreshFooterCreator((context, layout) -> new Footer(context));
    }

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableLoadmore(boolean enabled) {
        return setEnableLoadMore(enabled);
    }

    /**
     * A footer made of a single centered TextView that shows the loading state; once noMoreData is
     * set, it holds the no-more-data text until the flag is cleared.
     */
    static class Footer extends SimpleComponent implements RefreshFooter {
        private final TextView text;
        private boolean noMoreData;

        Footer(Context context) {
            // Passes a null wrapped view, so the footer draws only the TextView added below.
            super(context, null, 0);
            text = new TextView(context);
            text.setGravity(Gravity.CENTER);
            addView(text, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
            // Sets the initial text and clears the flag.
            setNoMoreData(false);
        }

        @Override
        public void onStateChanged(RefreshLayout layout, RefreshState oldState, RefreshState newState) {
            // While noMoreData is set, state changes leave the text untouched.
            if (!noMoreData) {
                text.setText(newState == RefreshState.Loading ? "正在加载..." : "上拉加载更多");
            }
        }

        @Override
        public boolean setNoMoreData(boolean noMoreData) {
            this.noMoreData = noMoreData;
            text.setText(noMoreData ? "没有更多数据了" : "上拉加载更多");
            // Returning true reports that the footer itself handled the no-more-data state.
            return true;
        }
    }
}
