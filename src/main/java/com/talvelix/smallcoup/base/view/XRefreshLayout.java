package com.talvelix.smallcoup.base.view;

import android.content.Context;
import android.util.AttributeSet;

import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

/**
 * SmartRefreshLayout，补上旧版方法名setEnableLoadmore
 */
public class XRefreshLayout extends SmartRefreshLayout {

    public XRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RefreshLayout setEnableLoadmore(boolean enabled) {
        return setEnableLoadMore(enabled);
    }
}
