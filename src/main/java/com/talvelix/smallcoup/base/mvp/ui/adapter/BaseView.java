/*
 * ViewHolder that inflates its layout at construction. createView is the place for one-time view
 * lookup and bindView(data, position, viewType) for each bind. The three-argument bindView records
 * the position and then calls the one-argument form that subclasses override.
 */
package com.talvelix.smallcoup.base.mvp.ui.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项基类：构造时加载布局，createView中查找控件，bindView中绑定数据
 */
public class BaseView<T> extends RecyclerView.ViewHolder {

    protected Activity context;
    /**
     * 当前绑定的位置，在bindView(T)之前设置
     */
    protected int position;

    public BaseView(Activity context, @LayoutRes int layoutResId, ViewGroup parent) {
        // attachToRoot is false because RecyclerView adds the item view itself; with a null parent
        // the layout's root layout parameters are not applied.
        super(LayoutInflater.from(context).inflate(layoutResId, parent, false));
        this.context = context;
    }

    public BaseView(Activity context, @LayoutRes int layoutResId) {
        this(context, layoutResId, null);
    }

    public <V extends View> V findView(@IdRes int id) {
        return itemView.findViewById(id);
    }

    public View createView() {
        return itemView;
    }

    /**
     * Empty by default; subclasses override this to fill their views.
     */
    public void bindView(T data) {
    }

    public void bindView(T data, int position, int viewType) {
        // Set first so an override of bindView(T) can read the current position.
        this.position = position;
        bindView(data);
    }

    public Resources getResources() {
        return context.getResources();
    }
}
