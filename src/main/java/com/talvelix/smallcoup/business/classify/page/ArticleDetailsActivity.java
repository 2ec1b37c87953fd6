/*
 * Shows one article. start passes an id and a title through the Intent, initView configures the
 * WebView, and initData fetches the article by id, renders its HTML content and then asks the
 * server whether the current user has collected it. The collected flag and the collect icon and
 * label follow that answer. The collect toggle flips them, either through a category dialog or an
 * uncollect request. The more and plan buttons open an operations dialog or the add-plan screen
 * with the loaded article. Each request callback dismisses the progress dialog shown before it.
 */
package com.talvelix.smallcoup.business.classify.page;

import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.util.DisplayMetrics;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.talvelix.smallcoup.R;
import com.talvelix.smallcoup.base.listener.OnHttpResponseListener;
import com.talvelix.smallcoup.base.manager.JsonManager;
import com.talvelix.smallcoup.base.mvp.ui.activity.BaseActivity;
import com.talvelix.smallcoup.business.coupdetails.dialog.CoupOperDialog;
import com.talvelix.smallcoup.business.coupdetails.dialog.CollectClassfiyDialog;
import com.talvelix.smallcoup.base.manager.ACacheIpm;
import com.talvelix.smallcoup.business.entity.CollectClassifyEntity;
import com.talvelix.smallcoup.business.entity.wz.ArticleEntity;
import com.talvelix.smallcoup.business.login.LoginActivity;
import com.talvelix.smallcoup.business.plan.AddPlanActivity;
import com.talvelix.smallcoup.business.utils.AntiShakeUtils;
import com.talvelix.smallcoup.business.http.business.CoupHttpRequest;
import com.talvelix.smallcoup.business.http.business.CollectHttpRequest;

import java.util.List;

public class ArticleDetailsActivity  extends BaseActivity {
    /**
     * Stays null until the details response parses; the collect status check and the collect
     * toggle return early while it is null.
     */
    private ArticleEntity article;
    /**
     * Picks between collecting and uncollecting in getCollectClassfiy; it is set by
     * onCollectResult, the dialog's success callback and onUncollectResult.
     */
    private boolean collected;

    @BindView(R.id.collectImg)
    ImageView collectImg;

    @BindView(R.id.titleTv)
    TextView titleTv;

    @BindView(R.id.descTv)
    TextView descTv;

    @BindView(R.id.collectTv)
    TextView collectTv;

    @BindView(R.id.mianView)
    WebView mianView;



    /**
     * initData reads back the "data" extra as the title and the "id" extra through
     * Integer.parseInt, so articleId must be a decimal integer string.
     */
    public static void start(Context context,String articleId,String title) {
        Intent intent = new Intent(context, ArticleDetailsActivity.class);
        intent.putExtra("data",title);
        intent.putExtra("id",articleId);
        context.startActivity(intent);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.article_details_activity;
    }
    public  void setupWebView(WebView mWebView) {
        // The progress dialog shown here is dismissed in onPageFinished below.
        showProgressDialog("加载中···");
        mWebView.setHorizontalScrollBarEnabled(false);
        mWebView.setVerticalScrollBarEnabled(false);
        mWebView.setDrawingCacheEnabled(true);
        // Returning true consumes every long press, so the WebView's own long-press handling never
        // runs.
        mWebView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                return true;
            }
        });

        WebSettings settings = mWebView.getSettings();
        // 启用 JavaScript
        settings.setJavaScriptEnabled(true);

        //自适应屏幕
        settings.setUseWideViewPort(true);  // 使用宽视口
        settings.setLoadWithOverviewMode(true); // 适应屏幕
        settings.setUserAgentString(settings.getUserAgentString() + "Latte"); // 添加自定义 User Agent


        // 启用对显示页面缩放的支持
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false); // 禁用缩放按钮

        // 允许混合内容模式（适用于 Android 5.0 及以上版本）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }

        // 支持缩放
        settings.setSupportZoom(true);

        // 禁止网页访问本地文件
        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false); // 禁止通过文件URL加载的JavaScript读取其他的URL内容
        settings.setAllowUniversalAccessFromFileURLs(false); // 禁止通过文件URL加载的JavaScript读取全部资源

        // 允许网页访问内容提供者
        settings.setAllowContentAccess(true);

        // 启用DOM存储API缓存
        settings.setDomStorageEnabled(true);

        // 启用数据库存储API
        settings.setDatabaseEnabled(true);

        // 设置缓存模式
        settings.setCacheMode(WebSettings.LOAD_DEFAULT);

        // 设置默认缩放级别
        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The initial scale is a percentage relative to a 1080-pixel-wide layout: a 720 px screen
        // gives 720/1080*100 = 66.67, truncated to 66, and a 1440 px screen gives 133.
        mWebView.setInitialScale((int) (metrics.widthPixels / 1080.0f * 100.0f));

        // Must be set before initData loads the content, or that page finishes without the injected
        // styles and the progress dialog stays up.
        mWebView.setWebViewClient(new WebViewClient() {

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                // The viewport meta is appended only after the page has finished loading, so the
                // first layout runs without it.
                view.evaluateJavascript(
                        "var meta = document.createElement('meta');" +
                                "meta.name = 'viewport';" +
                                "meta.content = 'width=device-width, initial-scale=1.0';" +
                                "document.getElementsByTagName('head')[0].appendChild(meta);",
                        null
                );

                String css = "body {" +
                        "    font-size: max(16px, 4vw) !important;" +
                        "    line-height: 1.6 !important;" +
                        " }" +
                        " p, div, span {" +
                        "    font-size: inherit !important;" +
                        " }";
                // Puts a backslash before each % ahead of embedding the CSS in the JS string
                // literal below; the CSS above contains no %, so the string stays the same.
                css = css.replace("%", "\\%");

                // The CSS is placed inside a single-quoted JS literal and passed through unescape,
                // so a single quote in css would end that literal early.
                String js = "var style = document.createElement('style'); " +
                        "style.innerHTML = unescape('" + css + "'); document.head.appendChild(style);";

                // 获取当前的 WebView 并注入 JavaScript
                mWebView.evaluateJavascript(js, null);


                // 页面加载完成后执行 JavaScript 代码来调整图片大小
                view.loadUrl("javascript:(function() {" +
                        "var imgs = document.getElementsByTagName('img');" +
                        "for (var i = 0; i < imgs.length; i++) {" +
                        "imgs[i].style.maxWidth = '100%';" +
                        "imgs[i].style.height = 'auto';" +
                        "}" +
                        "})()");


                // Runs on every finished page load, not only the first one.
                dismissProgressDialog();
            }

        });
    }




    /**
     * Silently does nothing without a logged-in user or a loaded article.
     */
    public void checkCollectStatus(){
        // Returns before showing the progress dialog, so no dialog is left open on this path.
        if (ACacheIpm.getUser() ==null||article==null)return;
        showProgressDialog("加载中···");
        // onCollectResult dismisses the dialog shown above.
        CollectHttpRequest.isCollect(article.id, ACacheIpm.getUser().id, this::onCollectResult);
    }

    @Override
    public void initData() {
        String title = getIntent().getStringExtra("data");
        String articleId = getIntent().getStringExtra("id");
        titleTv.setText(title);
        showProgressDialog("加载中...");
        // A missing or non-numeric id extra makes Integer.parseInt throw before any request is
        // sent.
        CoupHttpRequest.getCoupDetails(Integer.parseInt(articleId), new OnHttpResponseListener() {
            @Override
            public void onHttpResponse(int code, String data, Exception e) {
                // The body is parsed whatever code or e says; when it yields null, only the dialog
                // is dismissed and the WebView stays empty.
                ArticleDetailsActivity.this.article = JsonManager.parseObject(data, ArticleEntity.class);
                if (ArticleDetailsActivity.this.article != null) {
                    descTv.setText(ArticleDetailsActivity.this.article.getDescription());
                    // The HTML string loads with a null base URL, and the page-finished callback
                    // then injects the viewport, styles and image sizing.
                    mianView.loadDataWithBaseURL(null, ArticleDetailsActivity.this.article.getContent(), "text/html", "UTF-8", null);
                    // The status check runs only once article is set, because it needs article.id.
                    checkCollectStatus();
                }
                dismissProgressDialog();
            }
        });
    }



    @Override
    public void initEvent() {

    }

    @Override
    public void initView() {
        setupWebView(mianView);
    }

    @OnClick({R.id.more, R.id.moreTv})
    public void more(View view) {
        // Returns early when AntiShakeUtils.isInvalidClick rejects the click, on top of the
        // debouncing done by the bound listener.
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        // article is passed as it is, which is still null if the details response has not arrived.
        new CoupOperDialog(context,this.article).show();
    }


    @OnClick(R.id.collectLayout)
    public void collectClick(View view) {
        if (AntiShakeUtils.isInvalidClick(view)) {
            return;
        }
        getCollectClassfiy();
    }


    public void getCollectClassfiy() {
        // The login check comes before the article check, so a logged-out user gets the toast and
        // the login screen even before the article loads.
        if (ACacheIpm.getUser() == null) {
            showShortToast("请登录");
            LoginActivity.start(this);
            return;
        }
        if (article == null) {
            return;
        }
        showProgressDialog("加载中···");
        // When the article is not yet collected, the user's categories are fetched so one can be
        // picked in a dialog; otherwise an uncollect request is sent.
        if (!collected) {
            CollectHttpRequest.getCollectClassfiy(ACacheIpm.getUser().id, 0, new OnHttpResponseListener() {
                @Override
                public void onHttpResponse(int code, String data, Exception e) {
                    // If the activity is no longer running, the dialog is skipped, but the
                    // progress dialog is still dismissed.
                    if (isRunning()) {
                        List<CollectClassifyEntity> list = JsonManager.parseList(data, CollectClassifyEntity.class);
                        new CollectClassfiyDialog(ArticleDetailsActivity.this, list, ArticleDetailsActivity.this.article, (collected) -> {
                            onCollectSuccess(collected);
                        }).show();
                    }
                    dismissProgressDialog();
                }

                // Puts the icon, the flag and the label into the collected state.
                private void onCollectSuccess(boolean collected) {
                    collectImg.setImageResource(R.mipmap.collect_icon);
                    ArticleDetailsActivity.this.collected = true;
                    collectTv.setText("已收藏");
                }
            });
        } else {
            CollectHttpRequest.uncollectCoup(article.id, ACacheIpm.getUser().id, this::onUncollectResult);
        }
    }


    /**
     * The state flips to uncollected only on a successful result while the activity is running;
     * the dialog is dismissed in every case.
     */
    private void onUncollectResult(int code, String data, Exception e) {
        if (isRunning()) {
            if (JsonManager.parseResult(data).isSuccess()) {
                showShortToast("取消收藏成功");
                collectImg.setImageResource(R.mipmap.collect_un_icon);
                collectTv.setText("收藏");
                collected = false;
            }
        }
        dismissProgressDialog();
    }

    private void onCollectResult(int code, String data, Exception e) {
       // collectImg becomes null once the binding is unbound, so this check skips UI updates after
       // that.
       if (collectImg!=null){
           // Any result that is not a success, including a failed request, shows the uncollected
           // state.
           if (JsonManager.parseResult(data).isSuccess()) {
               collectImg.setImageResource(R.mipmap.collect_icon);
               collected = true;
               collectTv.setText("已收藏");
           }else{
               collectTv.setText("收藏");
               collected = false;
               collectImg.setImageResource(R.mipmap.collect_un_icon);
           }
       }
        dismissProgressDialog();
    }


    @OnClick(R.id.plan)
    public void plan(){
        // Unlike getCollectClassfiy, this shows no toast before opening login, and the article is
        // passed on even when it is still null.
        if(ACacheIpm.getUser()==null){
            LoginActivity.start(context);
            return;
        }
        AddPlanActivity.start(context,article);
    }
}
