/*
 * Adapter over a list it shares with its host. Rows with a nonzero layoutId are title rows
 * inflated from that layout, and rows with layoutId 0 are channel cells. The size of the
 * my-channel block is tracked only by mSelectedSize, which clicks and drags keep in step with the
 * list, so the host must set the fix size, the selected size and the recommend flag before any
 * interaction. ItemDragCallback calls canDrag and onItemMove, and every move tells the optional
 * listener to refresh the decorations.
 */
package com.talvelix.smallcoup.business.view.channl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.talvelix.smallcoup.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 频道编辑：第0行标题，1~selectedSize为我的频道，然后是推荐标题和推荐频道。
 * 点击我的频道移到推荐频道首位，点击推荐频道移到我的频道末尾，长按拖动给我的频道排序。
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<ChannelBean> mData; // 与页面共用同一个list
    /**
     * Positions 1..mFixSize are locked. Because both checks use position <= mFixSize, the title at
     * 0 is excluded too.
     */
    private int mFixSize; // 固定不可拖拽的格子数量
    private int mSelectedSize; // 已选中数量
    private boolean mRecommend; // 是否可推荐替换
    private onItemRangeChangeListener mListener;

    // recommendList已包含在data中（推荐标题之后），按位置区分即可
    public ChannelAdapter(Context context, List<ChannelBean> data, List<ChannelBean> recommendList) {
        this.context = context;
        this.mData = data;
    }

    public void setFixSize(int fixSize) {
        mFixSize = fixSize;
    }

    public void setSelectedSize(int selectedSize) {
        mSelectedSize = selectedSize;
    }

    public void setRecommend(boolean recommend) {
        mRecommend = recommend;
    }

    public void setOnItemRangeChangeListener(onItemRangeChangeListener listener) {
        mListener = listener;
    }

    public List<ChannelBean> getSelectListData() {
        // subList's end is exclusive, so a selected size of 5 copies indexes 1 to 5, skipping the
        // title at 0.
        return new ArrayList<>(mData.subList(1, mSelectedSize + 1));
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    @Override
    public int getItemViewType(int position) {
        return mData.get(position).getLayoutId();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view type is the row's layout id, and 0 maps to the channel-cell layout.
        View view = LayoutInflater.from(context).inflate(viewType == 0 ? R.layout.adapter_channel : viewType, parent, false);
        return new RecyclerView.ViewHolder(view) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChannelBean bean = mData.get(position);
        if (bean.getLayoutId() != 0) {
            if (bean.getTitle() != null) {
                ((TextView) holder.itemView.findViewById(R.id.title)).setText(bean.getTitle());
            }
            return;
        }
        ((TextView) holder.itemView.findViewById(R.id.typeName)).setText(bean.getTypeName());
        // Reads the adapter position at click time, because rows moved with notifyItemMoved are
        // not rebound and the bound position goes stale.
        holder.itemView.setOnClickListener(v -> onItemClick(holder.getAdapterPosition()));
    }

    private void onItemClick(int position) {
        // Does nothing while recommending is off or when a locked cell is tapped.
        if (!mRecommend || position <= mFixSize) {
            return;
        }
        // 两种情况插入位置相同：推荐标题所在位置
        int to = mSelectedSize + 1;
        // With 5 selected, the recommend title sits at 6. Tapping 3 removes it, so the title
        // shifts to 5, and the cell is reinserted at 6 as the first recommendation, giving 4
        // selected. Tapping 8 reinserts the cell at 6 ahead of the title, as the last of mine,
        // giving 6 selected.
        mData.add(to, mData.remove(position));
        mSelectedSize += position > to ? 1 : -1;
        notifyItemMoved(position, to);
        if (mListener != null) {
            mListener.refreshItemDecoration();
        }
    }

    // 只有非固定的我的频道可拖拽
    boolean canDrag(int position) {
        // For example, a fix size of 2 with 6 selected allows positions 3 to 6.
        return position > mFixSize && position <= mSelectedSize;
    }

    boolean onItemMove(int from, int to) {
        // Only the target is checked here, because getMovementFlags already refuses to start a
        // drag from a position outside the range.
        if (!canDrag(to)) {
            return false;
        }
        mData.add(to, mData.remove(from));
        notifyItemMoved(from, to);
        if (mListener != null) {
            mListener.refreshItemDecoration();
        }
        return true;
    }

    public interface onItemRangeChangeListener {
        void refreshItemDecoration();
    }
}
