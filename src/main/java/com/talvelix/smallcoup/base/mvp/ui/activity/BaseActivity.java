/*
 * Runs the common onCreate setup in a fixed order: optional full-screen window flags, layout,
 * ButterKnife binding, event bus registration when the class carries UseEvenBus, then the running
 * flag and the three init hooks. onDestroy undoes these steps, clearing running first. One
 * ProgressDialog is created lazily and reused, and it is dismissed on destroy.
 */
package com.talvelix.smallcoup.base.mvp.ui.activity;

import android.app.Activity;
import android.app.ProgressDialog;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;

import com.talvelix.smallcoup.base.animation.UseEvenBus;
import com.talvelix.smallcoup.base.utils.toast.CommonUtil;

import org.greenrobot.eventbus.EventBus;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity基类：加载布局、绑定控件、按UseEvenBus注册事件总线，依次调用initView、initData、initEvent
 */
public abstract class BaseActivity extends AppCompatActivity {

    /**
     * Set to this in onCreate so subclasses have an Activity reference for adapters and helpers.
     */
    protected Activity context;
    private Unbinder unbinder;
    private ProgressDialog progressDialog;
    private boolean running;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        context = this;
        if (isUseFullScreenMode()) {
            // Lets content draw under a transparent status bar; this only runs when a subclass
            // overrides isUseFullScreenMode to return true.
            getWindow().getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            getWindow().setStatusBarColor(Color.TRANSPARENT);
        }
        setContentView(getLayoutId());
        unbinder = ButterKnife.bind(this);
        // The isRegistered check avoids EventBus rejecting a second registration of the same
        // subscriber.
        if (getClass().isAnnotationPresent(UseEvenBus.class) && !EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Set before the init hooks so isRunning is already true for any work they start.
        running = true;
        initView();
        initData();
        initEvent();
    }

    protected abstract int getLayoutId();

    public abstract void initView();

    public abstract void initData();

    public abstract void initEvent();

    /**
     * 是否显示状态栏
     *
     * @return true 隐藏
     */
    protected boolean isUseFullScreenMode() {
        return false;
    }

    public void showProgressDialog(String message) {
        // The activity's window may already be going away, so no dialog is shown for a finishing
        // or destroyed page.
        if (isFinishing() || isDestroyed()) {
            return;
        }
        // One dialog is reused, and tapping outside it does not dismiss it.
        if (progressDialog == null) {
            progressDialog = new ProgressDialog(this);
            progressDialog.setCanceledOnTouchOutside(false);
        }
        progressDialog.setMessage(message);
        // Repeated calls only change the message of a dialog already showing.
        if (!progressDialog.isShowing()) {
            progressDialog.show();
        }
    }

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    public void showShortToast(String text) {
        CommonUtil.showShortToast(this, text);
    }

    /**
     * 页面创建后到销毁前为true
     */
    public boolean isRunning() {
        // Combines the flag with the platform state, so it turns false as soon as finish() is
        // called, before onDestroy.
        return running && !isFinishing() && !isDestroyed();
    }

    @Override
    protected void onDestroy() {
        // Cleared first so responses that arrive during teardown are ignored by isRunning checks.
        running = false;
        // Dismissing here keeps the dialog from outliving its window.
        dismissProgressDialog();
        if (getClass().isAnnotationPresent(UseEvenBus.class) && EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        if (unbinder != null) {
            // Releases ButterKnife bindings; unbinder is nulled so a second destroy pass does
            // nothing.
            unbinder.unbind();
            unbinder = null;
        }
        super.onDestroy();
    }
}
