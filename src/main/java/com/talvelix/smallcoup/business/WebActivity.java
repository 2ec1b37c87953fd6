/*
 * Shows a web address in a WebView. start puts the address into the launching Intent under the key
 * "data". initView applies the view settings in createWebView, and initData loads the address read
 * back from that extra. The mianView field is filled by the matching view binder.
 */
package com.talvelix.smallcoup.business;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;

public class WebActivity extends BaseActivity {

    WebView mianView;

    /**
     * The string is passed on unchanged, so the caller must supply an address that loadUrl can
     * open; nothing here checks it.
     */
    public static void start(Context context, String data) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra("data", data);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.web_activity;
    }

    @Override
    public void initView() {
        createWebView(mianView);
    }

    @Override
    public void initEvent() {

    }

    @Override
    public void initData() {
        mianView.loadUrl(getIntent().getStringExtra("data"));
    }

    public void createWebView(WebView view) {
        view.setHorizontalScrollBarEnabled(false);
        view.setVerticalScrollBarEnabled(false);
        view.setDrawingCacheEnabled(true);

        // Returning true consumes every long press, so the WebView's own long-press handling, such
        // as text selection, never starts.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });
        WebSettings webSettings = view.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "Latte");
        webSettings.setBuiltInZoomControls(false);
        webSettings.setDisplayZoomControls(false);
        webSettings.setSupportZoom(false);
        webSettings.setAllowFileAccess(true);
        // File access stays on, but pages loaded from file URLs may not read other files or reach
        // other origins.
        webSettings.setAllowFileAccessFromFileURLs(false);
        webSettings.setAllowUniversalAccessFromFileURLs(false);
        webSettings.setAllowContentAccess(true);
        webSettings.setDomStorageEnabled(true);
        webSettings.setDatabaseEnabled(true);
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
    }

}
