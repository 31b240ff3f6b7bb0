package com.drarotra.core.ui;

import android.webkit.WebViewClient;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.drarotra.core.R;
import com.drarotra.core.databinding.ActivityBaseWebBinding;
import com.drarotra.core.viewmodel.BaseViewModel;

/**
 * The page behind "/base/web": loads the full url passed as "url" under the title passed as
 * "title" (agreements, privacy policy, the charging guide, news).
 */
@Route(path = "/base/web")
public class WebActivity extends BaseActivity<ActivityBaseWebBinding, BaseViewModel> {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_base_web;
    }

    @Override
    public void initTitleBar() {
        toolbarTitle.setText(getIntent().getStringExtra("title"));
    }

    @Override
    protected void initData() {
        binding.webView.setWebViewClient(new WebViewClient());
        binding.webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
