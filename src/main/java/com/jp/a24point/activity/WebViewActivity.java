/*
 * Shows one of two bundled HTML pages, chosen by the integer "from" extra. A value of 0, or a
 * missing extra, loads the privacy policy page and title; any other value loads the user terms.
 */
package com.jp.a24point.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import ads.ChannelResolver;

import com.make24.modulecommon.base.BaseActivity;
import com.math.make24.R;

/**
 * 隐私政策和用户协议
 */
public class WebViewActivity extends BaseActivity {

    private int from;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_webview;
    }

    @Override
    protected void initData() {

    }

    @Override
    public void restoreState(Bundle bundle) {

    }

    @Override
    public void setup() { initView(); }

    private void onCloseClick(View view) {
        finish();
    }

    @Override
    public void beforeSetup() { }

    @Override
    public void saveState(Bundle bundle) { }

    /**
     * Callers pass 0 for the privacy policy and any other value for the user terms.
     */
    public static void start(Activity activity,int from) {
        Intent intent = new Intent(activity, WebViewActivity.class);
        intent.putExtra("from",from);
        activity.startActivity(intent);
    }

    @Override
    protected void initView() {
        ChannelResolver.setTransparentBar(this);
        from=getIntent().getIntExtra("from",0);
        WebView webView = findViewById(R.id.webView);
        webView.loadUrl(from==0?"file:///android_asset/private_policy_vivo.html":"file:///android_asset/users_terms.html");
        findViewById(R.id.iv_close).setOnClickListener(view -> onCloseClick(view));
        ((TextView) findViewById(R.id.tv_title)).setText(from==0?"隐私政策":"用户协议");
    }
}
