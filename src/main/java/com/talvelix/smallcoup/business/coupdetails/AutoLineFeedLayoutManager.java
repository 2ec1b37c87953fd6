/*
 * Lays RecyclerView items out left to right and wraps to a new row when the next item would pass
 * the parent's width, much as words wrap in a paragraph. Each layout pass scraps every attached
 * view, then measures and places all items from first to last. Three running values carry the
 * state: the x where the next item would end, the top y of the current row, and the tallest item
 * height seen on that row.
 */
package com.talvelix.smallcoup.business.coupdetails;

import android.content.Context;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 自动换行的自定义LayoutManager
 */
public class AutoLineFeedLayoutManager extends LinearLayoutManager {

    /**
     * Auto-measure lets the RecyclerView take its own size from this layout when its size is
     * wrap_content.
     */
    public AutoLineFeedLayoutManager(Context context) {
        super(context);
        setAutoMeasureEnabled(true);
    }

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        // Children without their own params are measured to their content, so several of them can
        // share a row.
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Scrapping first means each pass takes its views back from the recycler instead of adding
        // duplicates on top of those already attached.
        detachAndScrapAttachedViews(recycler);

        int offsetX = 0;
        int offsetY = 0;
        int lineHeight = 0;
        int itemWidth;
        int itemHeight;

        for (int i = 0; i < getItemCount(); i++) {
            View itemView = recycler.getViewForPosition(i);
            RecyclerView.LayoutParams itemParams = (RecyclerView.LayoutParams) itemView.getLayoutParams();

            addView(itemView);
            //测量View
            measureChildWithMargins(itemView, 0, 0);
            itemWidth = getDecoratedMeasuredWidth(itemView) + itemParams.leftMargin + itemParams.rightMargin;
            itemHeight = getDecoratedMeasuredHeight(itemView) + itemParams.topMargin + itemParams.bottomMargin;

            // offsetX is now this item's right edge, margins included, and is checked against
            // getWidth(). An item wider than the parent that starts a row stays on that row
            // rather than leaving it empty.
            offsetX += itemWidth;
            // For example, on a 300-pixel parent with items 120 wide, the first two end at 120 and
            // 240 and stay on the row, while the third would end at 360 and goes to the else
            // branch. An item with a measured width of 100 and 10-pixel side margins that ends at
            // 240 is drawn from 130 to 230.
            if (offsetX <= getWidth() || offsetX == itemWidth) {
                //左上右下(带有ItemDecoration)
                layoutDecorated(itemView, offsetX - itemWidth + itemParams.leftMargin, offsetY + itemParams.topMargin, offsetX - itemParams.rightMargin, offsetY + itemHeight - itemParams.bottomMargin);
                lineHeight = Math.max(lineHeight, itemHeight);
            } else {
                // The wrapped item now fills the new row from the left edge, so the next item
                // starts right after it.
                offsetX = itemWidth;//每换行一次，重新计算
                // This stays zero only when every item on the finished row measured zero high; the
                // new item's own height then sets the step down.
                if (lineHeight == 0) {//新行或第一个view
                    lineHeight = itemHeight;
                }
                // The new row starts below the tallest item of the row before it.
                offsetY += lineHeight;//新起一行
                //新起一行，View紧贴左边(带有ItemDecoration)
                layoutDecorated(itemView, itemParams.leftMargin, offsetY + itemParams.topMargin, offsetX - itemParams.rightMargin, offsetY + itemHeight - itemParams.bottomMargin);
                // The new row holds only this item so far, so its height restarts the running
                // maximum.
                lineHeight = itemHeight;
            }
        }
    }
}
