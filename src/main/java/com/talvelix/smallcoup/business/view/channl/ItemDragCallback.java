/*
 * ItemTouchHelper callback that lets a held item move in any of the four directions only while
 * ChannelAdapter.canDrag accepts its current position. Each drag step goes to onItemMove, whose
 * result tells ItemTouchHelper whether the swap happened.
 */
package com.talvelix.smallcoup.business.view.channl;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 长按拖拽给我的频道排序，不支持侧滑
 */
public class ItemDragCallback extends ItemTouchHelper.Callback {
    private ChannelAdapter mAdapter;

    // 调用方第二个参数固定传2，可拖拽范围由adapter决定，这里不使用
    public ItemDragCallback(ChannelAdapter adapter, int titleCount) {
        mAdapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        if (!mAdapter.canDrag(viewHolder.getAdapterPosition())) {
            return 0;
        }
        // The swipe flags are 0, so onSwiped is never triggered.
        return makeMovementFlags(ItemTouchHelper.UP | ItemTouchHelper.DOWN | ItemTouchHelper.LEFT | ItemTouchHelper.RIGHT, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder, RecyclerView.ViewHolder target) {
        return mAdapter.onItemMove(viewHolder.getAdapterPosition(), target.getAdapterPosition());
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
