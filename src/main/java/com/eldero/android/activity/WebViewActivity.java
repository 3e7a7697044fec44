/*
 * Shows one web page in a WebView with back, close and refresh buttons and two error panels. The
 * address arrives as the "URL" extra set by start(). initViews stores it in url and wires the
 * buttons, then initData builds the WebView and loads that field, so initViews must run first. A
 * load error hides the page and shows a panel chosen by com.hcan.a.c.a(), and reload restores it.
 * Back button, close button and back key share one rule: go back in history if possible, else exit
 * only when b.a(2000) is true.
 */
package com.eldero.android.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.GeolocationPermissions;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.eldero.android.heze.activity.R;
import com.eldero.android.utils.BaseActivity;
import com.hcan.a.b;
import com.hcan.a.e;

import org.xutils.view.annotation.ViewInject;

/**
 * webview需要加载UserAgent
 */
public class WebViewActivity extends BaseActivity {

    @ViewInject(R.id.rl_left_back)
    private RelativeLayout backButton;

    @ViewInject(R.id.rl_left_close)
    private RelativeLayout closeButton;

    @ViewInject(R.id.webview)
    private WebView webView;

    @ViewInject(R.id.title)
    private TextView titleView;

    @ViewInject(R.id.rl_right_refresh)
    private RelativeLayout refreshButton;

    @ViewInject(R.id.ll_message_bad)
    private LinearLayout messageBadLayout;

    @ViewInject(R.id.ll_net_bad)
    private LinearLayout netBadLayout;

    @ViewInject(R.id.btn_reload)
    private Button reloadButton;

    private String url;

    /**
     * Writes the address under the "URL" key that initViews reads back.
     */
    public static void start(Activity act, String url) {
        Intent intent = new Intent(act, WebViewActivity.class);
        intent.putExtra("URL", url);
        act.startActivity(intent);
    }

    private void setupWebView() {
        WebSettings webSettings = webView.getSettings();
        // Appends the app marker directly to the default user agent, with no separating space, so
        // pages can recognize this client.
        webSettings.setUserAgentString(webSettings.getUserAgentString() + "eldero_Android_product/1.1");
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // 设置此属性，可任意比例缩放。大视图模式
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDefaultFontSize(17);
        // 让WebView能够执行javaScript
        webSettings.setJavaScriptEnabled(true);
        // 设置缓存
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT);
        webSettings.setAppCacheEnabled(true);
        // 是否显示缩放按钮
        webSettings.setDisplayZoomControls(false);
        // 设置开启数据库存储
        webSettings
                .setDatabaseEnabled(true);
        // 获取应用程序数据库目录的路径
        String cacheDirPath = getApplicationContext().getDir("database", Context.MODE_PRIVATE)
                .getPath();
        // 允许使用定位
        webSettings.setGeolocationEnabled(true);
        // 设置定位数据库的路径
        webSettings.setGeolocationDatabasePath(cacheDirPath);
        // 支持Dom存储
        webSettings.setDomStorageEnabled(true);
        // set default allow to load images
        webSettings.setLoadsImagesAutomatically(true);
        webView.setLongClickable(true);
        // Any download link is handed to the system as a view intent instead of being downloaded
        // inside the WebView.
        webView.setDownloadListener((url, userAgent, contentDisposition, mimetype, contentLength) -> {
            Uri uri = Uri.parse(url);
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            startActivity(intent);
        });
        webView.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Close appears only when there is history to skip; with none, the back button
                // already exits.
                closeButton.setVisibility(WebViewActivity.this.webView.canGoBack() ? View.VISIBLE : View.GONE);

                String title = WebViewActivity.this.webView.getTitle();
                // Keeps the previous title when the page reports none or one starting with "http",
                // such as a bare address.
                if (!TextUtils.isEmpty(title) && !title.startsWith("http")) {
                    titleView.setText(title);
                }
            }

            @Override
            public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
                // 页面加载失败判断网络状态，并做相应的处理
                if (com.hcan.a.c.a()) {
                    // Both branches hide the page; the result of com.hcan.a.c.a() decides between
                    // the message panel and the network panel.
                    WebViewActivity.this.webView.setVisibility(View.GONE);
                    WebViewActivity.this.messageBadLayout.setVisibility(View.VISIBLE);
                    WebViewActivity.this.netBadLayout.setVisibility(View.GONE);
                } else if (!com.hcan.a.c.a()) {
                    WebViewActivity.this.webView.setVisibility(View.GONE);
                    WebViewActivity.this.messageBadLayout.setVisibility(View.GONE);
                    WebViewActivity.this.netBadLayout.setVisibility(View.VISIBLE);
                }
                super.onReceivedError(webView, errorCode, description, failingUrl);
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                // Returning the default result lets the WebView load clicked links itself.
                return super.shouldOverrideUrlLoading(webView, url);
            }
        });

        webView.setWebChromeClient(new ChromeClient());
        webView.loadUrl(this.url);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.webview_activty;
    }

    @Override
    protected void initViews() {
        // A missing or empty extra becomes an empty string.
        url = TextUtils.isEmpty(getIntent().getStringExtra("URL")) ? "" : getIntent().getStringExtra("URL");

        reloadButton.setOnClickListener(v -> {
            // Both error panels are hidden together because either one may be the visible one.
            webView.reload();
            webView.setVisibility(View.VISIBLE);
            messageBadLayout.setVisibility(View.GONE);
            netBadLayout.setVisibility(View.GONE);
        });

        backButton.setOnClickListener(v -> {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                // Without history, leaving needs b.a(2000) to be true; otherwise e.a shows the
                // apply_exit string and the activity stays.
                if (b.a(2000)) {
                    e.a();
                    WebViewActivity.super.onBackPressed();
                } else {
                    e.a(R.string.apply_exit);
                }
            }
        });

        closeButton.setOnClickListener(v -> {
            if (b.a(2000)) {
                e.a();
                WebViewActivity.super.onBackPressed();
            } else {
                e.a(R.string.apply_exit);
            }
        });

        refreshButton.setOnClickListener(v -> webView.reload());
    }

    @Override
    protected void initData() {
        setupWebView();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            if (webView.canGoBack()) {
                webView.goBack();
            } else {
                if (b.a(2000)) {
                    e.a();
                    WebViewActivity.super.onBackPressed();
                } else {
                    e.a(R.string.apply_exit);
                }
            }
            // Back is handled here in full and never reaches super.onKeyDown; other keys fall
            // through below.
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    class ChromeClient extends WebChromeClient {
        // 配置权限（同样在WebChromeClient中实现）
        @Override
        public void onGeolocationPermissionsShowPrompt(
                String origin, GeolocationPermissions.Callback callback) {
            // Grants location to every origin without retaining the grant, so each later request
            // comes through here again.
            callback.invoke(origin, true, false);
            super.onGeolocationPermissionsShowPrompt(origin, callback);
        }

        @Override
        public boolean onJsAlert(WebView view, String url, String message,
                                 JsResult result) {
            // Returning false leaves the alert to the WebView's default handling.
            return false;
        }
    }
}
