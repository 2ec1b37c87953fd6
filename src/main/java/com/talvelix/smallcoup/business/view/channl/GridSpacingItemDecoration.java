/*
 * Item decoration for a GridLayoutManager that spreads the horizontal spacing across the columns
 * so all cells get equal width, and adds the spacing below each cell. Items spanning every column
 * get no offsets.
 */
package com.talvelix.smallcoup.business.view.channl;

import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等间距；占满一行的标题行不留间距
 */
public class GridSpacingItemDecoration extends RecyclerView.ItemDecoration {
    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public GridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // The cast means this decoration only works with a GridLayoutManager.
        GridLayoutManager.LayoutParams lp = (GridLayoutManager.LayoutParams) view.getLayoutParams();
        if (lp.getSpanSize() == spanCount) {
            return;
        }
        // 列号取自布局参数，标题行会打乱position % spanCount
        int column = lp.getSpanIndex();
        if (includeEdge) {
            // With 4 columns and a spacing of 16, column 1 gets left 16-4=12 and right 8, so the
            // outer edges also get 16.
            outRect.left = spacing - column * spacing / spanCount;
            outRect.right = (column + 1) * spacing / spanCount;
        } else {
            // In the same case without edges, column 1 gets left 4 and right 16-8=8, and the outer
            // edges get 0.
            outRect.left = column * spacing / spanCount;
            outRect.right = spacing - (column + 1) * spacing / spanCount;
        }
        outRect.bottom = spacing;
    }
}
