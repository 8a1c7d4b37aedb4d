/*
 * Shows a policy page in a WebView, inside a screen that has a back button. The launch helpers
 * pass a ProtocolType as a serializable extra. initView reads that extra to choose the title,
 * looks up the progress bar and WebView, attaches the shared client and then loads the page. The
 * client's callbacks show the progress bar while a page loads. They hide it when loading ends or
 * fails, and add a toast on failure.
 */
package com.zalnozo.cam.app.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.TsSdklibs.play.ToastUtils;
import com.zalnozo.cam.R;

/**
 * 隐私政策页面
 */
@SuppressLint("SetJavaScriptEnabled")
public class Prc0912PrivacyPolicyActivity extends Prc0912WithBackActivity {

    public ProgressBar progressBar;
    public WebView webView;
    /**
     * Default value only, replaced in initView by whatever the intent carries.
     */
    public Prc0912PrivacyPolicyActivity.ProtocolType protocolType = Prc0912PrivacyPolicyActivity.ProtocolType.PrivacyPolicy;
    public TextView titleText;

    /**
     * 启动隐私政策协议页面
     */
    public static void launch(Context context) {
        Intent intent = new Intent(context, Prc0912PrivacyPolicyActivity.class);
        intent.putExtra("ProtocolType", Prc0912PrivacyPolicyActivity.ProtocolType.PrivacyPolicy);
        context.startActivity(intent);
    }

    /**
     * 根据协议类型，启动对应的协议页面
     */
    public static void launchWithType(Context context, Prc0912PrivacyPolicyActivity.ProtocolType type) {
        Intent intent = new Intent(context, Prc0912PrivacyPolicyActivity.class);
        intent.putExtra("ProtocolType", type);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.lay_prc0912activity_privacy_policy;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // A missing extra gives null here; the comparison below is then false and the title from
        // the layout stays.
        protocolType = (Prc0912PrivacyPolicyActivity.ProtocolType) getIntent().getSerializableExtra("ProtocolType");
        if (protocolType == Prc0912PrivacyPolicyActivity.ProtocolType.UserAgreement) {
            titleText.setText(getString(R.string.private1_pprc0912_));
        }

        // Both views are looked up before setupWebView loads the page, because the client's
        // callbacks read progressBar through getProgressBar.
        progressBar = findViewById(R.id.prc0912_pro_pb);
        webView = findViewById(R.id.prc0912_web_protocol);
        // The client field is built when the activity is constructed, so it is already non-null
        // here.
        webView.setWebViewClient(webViewClient);
        setupWebView();
    }

    /**
     * 设置webview基本信息
     */
    public void setupWebView() {
        WebSettings ws = webView.getSettings();
        ws.setJavaScriptEnabled(true);
        ws.setJavaScriptCanOpenWindowsAutomatically(true);
        ws.setLoadWithOverviewMode(true);
        // Pages are loaded from the network rather than from the cache.
        ws.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webView.loadUrl("https://vendor.example/politika-konfidencialnosti/");
    }

    /**
     * 协议Webview处理页面事件回调
     */
    public WebViewClient webViewClient = new WebViewClient() {

        /**
         * 页面加载结束
         */
        @Override
        public void onPageFinished(WebView view, String url) {
            super.onPageFinished(view, url);
            getProgressBar().setVisibility(View.GONE);
        }

        /**
         * 页面加载开始
         */
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            super.onPageStarted(view, url, favicon);
            getProgressBar().setVisibility(View.VISIBLE);
        }

        /**
         * 页面加载错误
         */
        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(view, errorCode, description, failingUrl);
            getProgressBar().setVisibility(View.GONE);
            ToastUtils.show(getApplicationContext(),getResources().getString(R.string.webview_load_error));
        }
    };

    ProgressBar getProgressBar() {
        return progressBar;
    }

    public enum ProtocolType {

        PrivacyPolicy,
        UserAgreement;

        /**
         * Returns a new array of both values in declaration order, the same content as values().
         */
        public static ProtocolType[] all() {
            return new ProtocolType[]{PrivacyPolicy, UserAgreement};
        }
    }

}
