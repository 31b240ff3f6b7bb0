package com.drarotra.passenger.ui;

import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;

/**
 * Shows a news page: the "url" extra is its path under the api base, the "title" extra the page
 * title. The "news" extra carries the item the page was opened from.
 */
public class NewsWebActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setPageTitle(getIntent().getStringExtra("title"));
        showBackButton(null);
        WebView webView = findViewById(R.id.wv_ui);
        WebSettings webSettings = webView.getSettings();
        webSettings.setLoadWithOverviewMode(true);
        webSettings.setUseWideViewPort(true);
        webView.loadUrl("http://api.example/api/" + getIntent().getStringExtra("url"));
    }

    @Override
    public void setLayout2() {
        setContentView(R.layout.activity_web);
    }
}
