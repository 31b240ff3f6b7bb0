/*
 * Shows a web page in a WebView, taking the page path, title and a flag from the launching Intent.
 * onCreate sets the title and back button, fits the page to the screen width and makes the
 * background transparent. It then loads the path under one of two fixed base addresses.
 */
package com.drarotra.passenger.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import butterknife.BindView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

public class WebViewActivity extends BaseActivity {

    @BindView(R.id.wv_ui)
    WebView webView;
    private String url;
    private String title;
    private int chargeFlag;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        url = getIntent().getStringExtra("url");
        title = getIntent().getStringExtra("title");
        chargeFlag = getIntent().getIntExtra("chargeFlag", 0);
        setPageTitle(title);
        showBackButton(null);
        WebSettings webSettings=webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.setBackgroundColor(0);
        // A missing chargeFlag extra reads as 0 and selects the second base address.
        if (chargeFlag == 1) {
            webView.loadUrl("http://api.example/api/" + url);
        } else {
            webView.loadUrl("http://api.example/userApi/" + url);
        }
    }
    @Override
    public void setLayout() {
        setContentView(R.layout.activity_web);
    }
}
