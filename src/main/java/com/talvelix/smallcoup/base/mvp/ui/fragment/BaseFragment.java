/*
 * Builds the fragment view in onCreateView: it records the host activity, inflates the layout,
 * binds ButterKnife, registers with the event bus when the class carries UseEvenBus, sets the
 * running flag and runs the init hooks. onDestroyView reverses this, so registration follows the
 * view's life rather than the fragment's. Progress dialogs are delegated to the host activity when
 * it is a BaseActivity.
 */
package com.talvelix.smallcoup.base.mvp.ui.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Fragment基类：加载布局、绑定控件、按UseEvenBus注册事件总线，依次调用initView、initData、initEvent
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity context;
    private View rootView;
    private Unbinder unbinder;
    private boolean running;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireActivity throws if the fragment is not attached, so context is non-null from here
        // on.
        context = requireActivity();
        rootView = inflater.inflate(getLayoutId(), container, false);
        // Binding against rootView, since the fragment itself has no view yet at this point.
        unbinder = ButterKnife.bind(this, rootView);
        // Because this is paired with onDestroyView, a fragment whose view is rebuilt registers
        // again each time.
        if (getClass().isAnnotationPresent(UseEvenBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before the init hooks so their work already sees isRunning as true.
        running = true;
        initView();
        initData();
        initEvent();
        return rootView;
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    protected <V extends View> V findView(int id) {
        // Valid only after onCreateView has set rootView.
        return rootView.findViewById(id);
    }

    /**
     * 由宿主BaseActivity显示
     */
    public void showProgressDialog(String message) {
        // With any other host activity the call does nothing.
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).showProgressDialog(message);
        }
    }

    public void dismissProgressDialog() {
        if (context instanceof BaseActivity) {
            ((BaseActivity) context).dismissProgressDialog();
        }
    }

    /**
     * 视图创建后到销毁前为true
     */
    public boolean isRunning() {
        // isAdded also turns false once the fragment is detached from its activity.
        return running && isAdded();
    }

    @Override
    public void onDestroyView() {
        // Cleared first so responses arriving during teardown are ignored.
        running = false;
        if (getClass().isAnnotationPresent(UseEvenBus.class) && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroyView();
    }
}
