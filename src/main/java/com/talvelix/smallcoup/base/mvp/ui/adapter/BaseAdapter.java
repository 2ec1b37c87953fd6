/*
 * RecyclerView adapter that keeps its own copy of the item list and delegates holder creation and
 * binding to BaseView subclasses. onCreateViewHolder calls the subclass's createView and then the
 * holder's createView, and onBindViewHolder binds the item and sets a click handler. The handler
 * forwards clicks to an AdapterView-style listener with the live adapter position.
 */
package com.talvelix.smallcoup.base.mvp.ui.adapter;

import android.app.Activity;
import android.view.ViewGroup;
import android.widget.AdapterView;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * 列表适配器基类，列表在第一次refresh前为null
 */
public abstract class BaseAdapter<T, BV extends BaseView<T>> extends RecyclerView.Adapter<BV> {

    protected Activity context;
    private List<T> list;
    private AdapterView.OnItemClickListener onItemClickListener;

    public BaseAdapter(Activity context) {
        this.context = context;
    }

    public abstract BV createView(int viewType, ViewGroup parent);

    @Override
    public BV onCreateViewHolder(ViewGroup parent, int viewType) {
        BV bv = createView(viewType, parent);
        // Called once per holder right after construction, so view lookups happen once and not on
        // each bind.
        bv.createView();
        return bv;
    }

    @Override
    public void onBindViewHolder(BV holder, int position) {
        holder.bindView(getItem(position), position, getItemViewType(position));
        // The position is read when the click happens, so it stays right after items move without
        // rebinding.
        holder.itemView.setOnClickListener(v -> {
            int p = holder.getAdapterPosition();
            if (onItemClickListener != null && p != RecyclerView.NO_POSITION) {
                // There is no AdapterView here, so parent is null and the id argument repeats the
                // position.
                onItemClickListener.onItemClick(null, v, p, p);
            }
        });
    }

    @Override
    public int getItemCount() {
        // Before the first refresh the list is null and the adapter reports no items.
        return list == null ? 0 : list.size();
    }

    public int getCount() {
        return getItemCount();
    }

    public T getItem(int position) {
        return list.get(position);
    }

    public List<T> getList() {
        return list;
    }

    /**
     * 复制传入的列表后刷新
     */
    public void refresh(List<T> list) {
        // Copying means later changes to the caller's list do not show until the next refresh.
        this.list = list == null ? null : new ArrayList<>(list);
        // Every refresh redraws all rows.
        notifyDataSetChanged();
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        this.onItemClickListener = listener;
    }
}
