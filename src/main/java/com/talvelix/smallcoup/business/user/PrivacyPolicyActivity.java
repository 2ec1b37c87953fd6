/*
 * Shows the privacy policy as a remote page in a WebView. initView applies the settings in
 * createWebView to the bound webView, and initData loads the fixed policy address into it.
 */
package com.talvelix.smallcoup.business.user;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;

public class PrivacyPolicyActivity extends BaseActivity {
    WebView webView;
    public static void start(Context context){
        context.startActivity(new Intent(context,PrivacyPolicyActivity.class));
    }
    @Override
    public void initView() {
        createWebView(webView);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.privacy_policy_activity;
    }

    @Override
    public void initData( ) {
        String url="https://policy-host.example/privacyPolicy" ;

            webView.loadUrl(url);

    }

    @Override
    public void initEvent() {

    }



    /**
     * Works on whatever WebView is passed in, not only the field: it hides scroll bars, swallows
     * long presses, enables JavaScript, DOM storage and database storage, and extends the user
     * agent.
     */
    public void createWebView(WebView webView) {
        // 去掉滑动条
        webView.setHorizontalScrollBarEnabled(false);
        webView.setVerticalScrollBarEnabled(false);
        webView.setDrawingCacheEnabled(true);
        webView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                // Returning true marks the long press as consumed, so the WebView's own long-press
                // handling, such as text selection, does not start.
                return true;
            }
        });

        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        String ua = settings.getUserAgentString();
        // The suffix is appended with no separator, so the agent string ends in the previous value
        // followed directly by Latte.
        settings.setUserAgentString(ua + "Latte");

        settings.setBuiltInZoomControls(false);
        settings.setDisplayZoomControls(false);
        settings.setSupportZoom(true);
        //设置是否允许 WebView 使用 File 协议
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(true);
        settings.setAllowUniversalAccessFromFileURLs(true);

        settings.setAllowContentAccess(true);
        settings.setDomStorageEnabled(true);
        settings.setDatabaseEnabled(true);

        //设置启动缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

    }
}
