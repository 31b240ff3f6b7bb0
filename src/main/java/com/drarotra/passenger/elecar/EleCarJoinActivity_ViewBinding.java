/*
 * Connects EleCarJoinActivity to its inflated layout. The constructor fills the activity's view
 * fields from the root view and gives each clickable view a debounced listener that forwards to
 * the matching activity handler; unbind reverses all of it. The radio buttons, type boxes,
 * radio_wallet and tv_pay go to onClick(View). lay_zhifubao, lay_weixin, rl_img and tv_protocol go
 * to click(View), and ll_back goes to click(). The binding must be built after the layout is set
 * and unbound only once.
 */
package com.drarotra.passenger.elecar;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.drarotra.passenger.R;

public class EleCarJoinActivity_ViewBinding implements Unbinder {
    /**
     * The activity being bound. unbind clears it and uses it to detect a second call.
     */
    private EleCarJoinActivity target;
    /**
     * Each view that got a listener is kept so unbind can detach it; views bound only as fields
     * are not kept.
     */
    private View viewRadioZhi;
    private View viewRadioWei;
    private View viewLayoutType1;
    private View viewLayoutType2;
    private View viewBack;
    private View viewLayZhifubao;
    private View viewLayWeixin;
    private View viewRlImg;
    private View viewTvProtocol;
    private View viewRadioWallet;
    private View viewTvPay;

    @UiThread
    public EleCarJoinActivity_ViewBinding(final EleCarJoinActivity target, View source) {
        this.target = target;

        View view;
        target.tvTableTitle = Utils.findRequiredViewAsType(source, R.id.tv_table_title, "field 'tvTableTitle'", TextView.class);
        target.tvTableTag1 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag1, "field 'tvTableTag1'", TextView.class);
        target.tvTableCon1 = Utils.findRequiredViewAsType(source, R.id.tv_table_con1, "field 'tvTableCon1'", TextView.class);
        target.tvTableTag2 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag2, "field 'tvTableTag2'", TextView.class);
        target.tvTableCon2 = Utils.findRequiredViewAsType(source, R.id.tv_table_con2, "field 'tvTableCon2'", TextView.class);
        target.tvTableTag3 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag3, "field 'tvTableTag3'", TextView.class);
        target.tvTableCon3 = Utils.findRequiredViewAsType(source, R.id.tv_table_con3, "field 'tvTableCon3'", TextView.class);
        target.tvTableTag4 = Utils.findRequiredViewAsType(source, R.id.tv_table_tag4, "field 'tvTableTag4'", TextView.class);
        target.tvTableCon4 = Utils.findRequiredViewAsType(source, R.id.tv_table_con4, "field 'tvTableCon4'", TextView.class);
        // For a view that is both a field and a click target, the same found view is cast into the
        // field, remembered for unbind and given the listener.
        view = Utils.findRequiredView(source, R.id.radio_zhi, "field 'radioZhi' and method 'onClick'");
        target.radioZhi = Utils.castView(view, R.id.radio_zhi, "field 'radioZhi'", RadioButton.class);
        this.viewRadioZhi = view;
        // DebouncingOnClickListener ignores a click that arrives while the previous one is still
        // pending, so rapid taps reach the activity once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.radio_wei, "field 'radioWei' and method 'onClick'");
        target.radioWei = Utils.castView(view, R.id.radio_wei, "field 'radioWei'", RadioButton.class);
        this.viewRadioWei = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_type1, "field 'layoutType1' and method 'onClick'");
        target.layoutType1 = Utils.castView(view, R.id.layout_type1, "field 'layoutType1'", LinearLayout.class);
        this.viewLayoutType1 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.layout_type2, "field 'layoutType2' and method 'onClick'");
        target.layoutType2 = Utils.castView(view, R.id.layout_type2, "field 'layoutType2'", LinearLayout.class);
        this.viewLayoutType2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // These four are fields only, with no click handler, so no view reference is kept for
        // them.
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.etCompanyName = Utils.findRequiredViewAsType(source, R.id.tv_table_con5, "field 'etCompanyName'", EditText.class);
        target.ivImage = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImage'", ImageView.class);
        target.llCompany = Utils.findRequiredViewAsType(source, R.id.ll_company, "field 'llCompany'", LinearLayout.class);
        // ll_back has no field, only the no-argument click(), so the back handler never sees which
        // view was tapped.
        view = Utils.findRequiredView(source, R.id.ll_back, "method 'click'");
        this.viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click();
            }
        });
        // These four share click(View), which tells them apart by view id.
        view = Utils.findRequiredView(source, R.id.lay_zhifubao, "method 'click'");
        this.viewLayZhifubao = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.lay_weixin, "method 'click'");
        this.viewLayWeixin = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_img, "method 'click'");
        this.viewRlImg = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_protocol, "method 'click'");
        this.viewTvProtocol = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.click(p0);
            }
        });
        // radio_wallet and tv_pay are click targets without fields. tv_pay starts the
        // validate-and-submit path in onClick.
        view = Utils.findRequiredView(source, R.id.radio_wallet, "method 'onClick'");
        this.viewRadioWallet = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_pay, "method 'onClick'");
        this.viewTvPay = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        EleCarJoinActivity target = this.target;
        // A second unbind throws, because target is null after the first one.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Nulling these drops the activity's references to the layout's views.
        target.tvTableTitle = null;
        target.tvTableTag1 = null;
        target.tvTableCon1 = null;
        target.tvTableTag2 = null;
        target.tvTableCon2 = null;
        target.tvTableTag3 = null;
        target.tvTableCon3 = null;
        target.tvTableTag4 = null;
        target.tvTableCon4 = null;
        target.radioZhi = null;
        target.radioWei = null;
        target.layoutType1 = null;
        target.layoutType2 = null;
        target.tvMoney = null;
        target.etCompanyName = null;
        target.ivImage = null;
        target.llCompany = null;

        // Each listener is removed before its view reference is dropped, so no view keeps calling
        // into the unbound activity.
        viewRadioZhi.setOnClickListener(null);
        viewRadioZhi = null;
        viewRadioWei.setOnClickListener(null);
        viewRadioWei = null;
        viewLayoutType1.setOnClickListener(null);
        viewLayoutType1 = null;
        viewLayoutType2.setOnClickListener(null);
        viewLayoutType2 = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLayZhifubao.setOnClickListener(null);
        viewLayZhifubao = null;
        viewLayWeixin.setOnClickListener(null);
        viewLayWeixin = null;
        viewRlImg.setOnClickListener(null);
        viewRlImg = null;
        viewTvProtocol.setOnClickListener(null);
        viewTvProtocol = null;
        viewRadioWallet.setOnClickListener(null);
        viewRadioWallet = null;
        viewTvPay.setOnClickListener(null);
        viewTvPay = null;
    }

}
