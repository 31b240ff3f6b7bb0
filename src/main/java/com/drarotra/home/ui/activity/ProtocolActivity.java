/*
 * Shows the consent screen, with the service agreement and privacy policy linked in the text, and
 * records the user's choice. Agreeing stores protocol as true in Preferences, routes to the splash
 * screen and closes this one; disagreeing only closes the screen and writes no flag.
 */
package com.drarotra.home.ui.activity;

import android.os.Build;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.view.View;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alibaba.android.arouter.launcher.ARouter;
import com.drarotra.core.util.Preferences;
import com.drarotra.core.ui.BaseActivity;
import com.drarotra.core.viewmodel.BaseViewModel;
import com.drarotra.home.R;
import com.drarotra.home.databinding.HomeActivityProtocolBinding;

@Route(path = "/home/protocol")
public class ProtocolActivity extends BaseActivity<HomeActivityProtocolBinding, BaseViewModel> {

    private void initView() {
        //富文本处理
        StringBuilder sb = new StringBuilder();
        sb.append("您可以在系统设置中关闭以上权限，请在使用前查看并同意完整的");
        sb.append("<font color=\"#00CD07\"><a href=\"http://portal.example/userApi/site/agreement\">《服务协议》</a></font>");
        sb.append("和<font color=\"#00CD07\"><a href=\"http://portal.example/userApi/site/privacy\">《隐私政策》</a></font>。");
        //开启链接功能
        binding.content.setMovementMethod(LinkMovementMethod.getInstance());
        //根据Android系统版本,定义显示的效果
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // Android N and later use the overload that takes flags, while older versions only
            // have the single-argument form, so the same HTML string goes through whichever form
            // the device supports.
            binding.content.setText(Html.fromHtml(sb.toString(), 0x3f));
        } else {
            binding.content.setText(Html.fromHtml(sb.toString()));
        }

    }

    @Override
    public void initTitleBar() {
        super.initTitleBar();
        // The toolbar is hidden here, so the consent text stands alone on the screen.
        titleBar.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.home_activity_protocol;
    }

    @Override
    protected void initData() {
        binding.setPresenter(new AgreementHandler());
        initView();
    }

    public class AgreementHandler {
        public void onAgree() {
            Preferences.getInstance(activity).putValue("protocol", Boolean.TRUE);
            ARouter.getInstance().build("/home/splash").navigation();
            // Finishing after routing means Back from the splash screen does not return to this
            // consent screen.
            finish();
        }

        public void onDisagree() {
            // Leaving without agreeing writes nothing, so consent stays unrecorded.
            finish();
        }

    }

}
