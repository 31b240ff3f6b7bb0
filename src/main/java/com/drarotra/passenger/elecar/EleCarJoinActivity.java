/*
 * Runs the electric-car join (入驻) screen. The user picks personal or enterprise joining and fills
 * four contact fields; enterprise joining also needs a company name and one photo. The user then
 * chooses Alipay or WeChat and taps tv_pay. That tap checks the form with isFormIncomplete, which
 * also stores the trimmed inputs and the amount in fields that submitJoinOrder then sends. The
 * response stores orderNo and starts the chosen payment. When payment succeeds, through
 * onPaySuccess or a WeixinPayEvent, or at once for a wallet payment, confirmPaid sends orderNo
 * back; on code 0 it opens the release screen that matches prodType and closes this one.
 */
package com.drarotra.passenger.elecar;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.apkfuns.logutils.LogUtils;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.WeixinPayEvent;
import com.drarotra.passenger.WDUnit.http.dto.ConfirmOrderDTO;
import com.drarotra.passenger.WDUnit.http.dto.JoinResponseDTO;
import com.drarotra.passenger.WDUnit.http.dto.WeiXinPayDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.ConfirmPaidRequest;
import com.drarotra.passenger.WDUnit.http.request.JoinRequest;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.ui.WebViewActivity;
import com.drarotra.passenger.ui.ListPickerDialog;
import com.lzy.imagepicker.ImagePicker;
import com.lzy.imagepicker.bean.ImageItem;
import com.lzy.imagepicker.ui.ImageGridActivity;
import com.lzy.imagepicker.ui.ImagePreviewDelActivity;
import com.brirevel.retrofit.request.model.ResponseCallback;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 电动车——我要入驻
 */
public class EleCarJoinActivity extends BaseActivity {

    @BindView(R.id.tv_table_title)
    TextView tvTableTitle;
    @BindView(R.id.tv_table_tag1)
    TextView tvTableTag1;
    @BindView(R.id.tv_table_con1)
    TextView tvTableCon1;
    @BindView(R.id.tv_table_tag2)
    TextView tvTableTag2;
    @BindView(R.id.tv_table_con2)
    TextView tvTableCon2;
    @BindView(R.id.tv_table_tag3)
    TextView tvTableTag3;
    @BindView(R.id.tv_table_con3)
    TextView tvTableCon3;
    @BindView(R.id.tv_table_tag4)
    TextView tvTableTag4;
    @BindView(R.id.tv_table_con4)
    TextView tvTableCon4;
    @BindView(R.id.radio_zhi)
    RadioButton radioZhi;
    @BindView(R.id.radio_wei)
    RadioButton radioWei;
    @BindView(R.id.layout_type1)
    LinearLayout layoutType1;
    @BindView(R.id.layout_type2)
    LinearLayout layoutType2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.tv_table_con5)
    EditText etCompanyName;
    @BindView(R.id.iv_img)
    ImageView ivImage;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;

    /**
     * Product type from the launching intent's prod_type extra. confirmPaid uses it to pick the
     * next screen; a value outside 1 to 4 just closes this screen after success.
     */
    private int prodType;
    /**
     * Photo chosen in onActivityResult. It is required only for enterprise joining and is sent
     * with the join request.
     */
    private File imageFile;

    /**
     * Amount string sent with the join order, set by isFormIncomplete to match the price
     * switchJoinType shows: type 1 gives "1000.00" and type 2 gives "50000.00".
     */
    private String payAmount;
    /**
     * Order number from the join response. Both payment-success paths pass it to confirmPaid, so
     * it must be set before either one fires.
     */
    private String orderNo;

    /**
     * Trimmed contents of tvTableCon1 to tvTableCon4, refreshed on every isFormIncomplete call and
     * read by submitJoinOrder.
     */
    private String contactName;
    private String contactPhone;
    private String contactIdCard;
    private String contactAddress;

    /**
     * Read from etCompanyName only when joinType is 2.
     */
    private String companyName;

    /**
     * 最大图片数目
     */
    private int maxImageCount = 1;
    /**
     * 已选择的图片列表
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();
    /**
     * 入驻类型：1个人 2企业
     */
    private int joinType = 1;
    /**
     * 支付类型：1支付宝 2微信 3钱包
     */
    private int payType;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(activity);
        // A missing prod_type gives -1, which matches no case in confirmPaid.
        prodType = getIntent().getIntExtra("prod_type", -1);
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_elecarjoin);
    }


    /**
     * The base activity's pay-success hook. It confirms the order that submitJoinOrder created,
     * using the stored orderNo.
     */
    @Override
    public void onPaySuccess() {
        super.onPaySuccess();
        confirmPaid(orderNo);
    }

    /**
     * Wired by the view binding to ll_back. It closes the screen without submitting anything.
     */
    @OnClick(R.id.ll_back)
    void click() {
        finish();
    }

    /**
     * Handles lay_zhifubao, lay_weixin, rl_img and tv_protocol, as wired by the view binding.
     * Tapping a payment row checks its radio button and sets payType the same way onClick does for
     * the radio buttons themselves: 1 is Alipay, 2 is WeChat.
     */
    @OnClick({R.id.lay_zhifubao, R.id.lay_weixin, R.id.rl_img, R.id.tv_protocol})
    void click(View view) {
        switch (view.getId()) {
            case R.id.lay_zhifubao:
                radioZhi.setChecked(true);
                payType = 1;
                break;
            case R.id.lay_weixin:
                radioWei.setChecked(true);
                payType = 2;
                break;
            case R.id.rl_img:
                onImageAreaClick(view);
                break;
            case R.id.tv_protocol:
                // Opens WebViewActivity on the join agreement page, passing the site/join-notes
                // path and the title as extras.
                Intent intent=new Intent(activity, WebViewActivity.class);
                intent.putExtra("chargeFlag",1);
                intent.putExtra("url","site/join-notes");
                intent.putExtra("title","入驻协议");
                startActivity(intent);
                break;

        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 选择图片
        if (resultCode == 1004 && data != null && requestCode == 256) {
            ArrayList<ImageItem> images = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
            if (images == null || images.size() == 0) {
                return;
            }
            // Only the first item is used, matching maxImageCount of 1. Its path both fills
            // ivImage and becomes imageFile, which isFormIncomplete requires for enterprise
            // joining.
            ImagePicker.getInstance().getImageLoader().displayImage(activity, images.get(0).path, ivImage, 0, 0);
            imageFile = new File(images.get(0).path);
        }
    }


    /**
     * Handles the two join-type boxes, the three pay radio buttons and tv_pay, as wired by the
     * view binding. Pay types are 1 Alipay, 2 WeChat and 3 wallet.
     */
    @OnClick({R.id.radio_zhi, R.id.radio_wei, R.id.layout_type1, R.id.layout_type2,
            R.id.radio_wallet, R.id.tv_pay})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.layout_type1:
                switchJoinType(1);
                break;
            case R.id.layout_type2:
                switchJoinType(2);
                break;
            case R.id.radio_zhi:
                payType = 1;
                break;
            case R.id.radio_wei:
                payType = 2;
                break;
            case R.id.radio_wallet:
                payType = 3;
                break;
            // Checks run in order. First a pay method must be chosen, since payType stays 0 until
            // one is tapped, and then the form must be complete. isFormIncomplete must run before
            // submitJoinOrder because it fills the fields that the request sends.
            case R.id.tv_pay:
                if (payType == 0) {
                    showMessage("请选择支付方式");
                    return;
                }

                if (isFormIncomplete()) {
                    showMessage("请将信息填写完整");
                } else {
                    submitJoinOrder();
                }
                break;

        }
    }

    /**
     * 选择入驻类型
     */
    void switchJoinType(int joinType) {
        this.joinType = joinType;
        switch (joinType) {
            case 1:
                layoutType1.setBackgroundResource(R.drawable.border_r10_ffd5bb_soild_fffaf4);
                layoutType2.setBackgroundResource(R.drawable.border_r10_ffd5bb);
                tvTableTitle.setText(R.string.car_lease_join_person_9);
                tvTableTag1.setText(R.string.car_lease_join_person_1);
                tvTableCon1.setHint(R.string.car_lease_join_person_2);
                tvTableTag2.setText(R.string.car_lease_join_person_3);
                tvTableCon2.setHint(R.string.car_lease_join_person_4);
                tvTableTag3.setText(R.string.car_lease_join_person_5);
                tvTableCon3.setHint(R.string.car_lease_join_person_6);
                tvTableTag4.setText(R.string.car_lease_join_person_7);
                tvTableCon4.setHint(R.string.car_lease_join_person_8);
                tvMoney.setText("￥1000.00");
                llCompany.setVisibility(View.GONE);
                break;
            case 2:
                layoutType2.setBackgroundResource(R.drawable.border_r10_ffd5bb_soild_fffaf4);
                layoutType1.setBackgroundResource(R.drawable.border_r10_ffd5bb);
                tvTableTitle.setText(R.string.car_lease_join_enterprise_9);
                tvTableTag1.setText(R.string.car_lease_join_enterprise_1);
                tvTableCon1.setHint(R.string.car_lease_join_enterprise_2);
                tvTableTag2.setText(R.string.car_lease_join_enterprise_3);
                tvTableCon2.setHint(R.string.car_lease_join_enterprise_4);
                tvTableTag3.setText(R.string.car_lease_join_enterprise_5);
                tvTableCon3.setHint(R.string.car_lease_join_enterprise_6);
                tvTableTag4.setText(R.string.car_lease_join_enterprise_7);
                tvTableCon4.setHint(R.string.car_lease_join_enterprise_8);
                tvMoney.setText("￥50000.00");
                llCompany.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 用户信息是否未填写完整
     */
    private boolean isFormIncomplete() {
        contactName = tvTableCon1.getText().toString().trim();
        contactPhone = tvTableCon2.getText().toString().trim();
        contactIdCard = tvTableCon3.getText().toString().trim();
        contactAddress = tvTableCon4.getText().toString().trim();

        if (joinType == 2) {
            companyName = etCompanyName.getText().toString().trim();
            if (companyName.isEmpty() || imageFile == null) {
                return true;
            }
        }
        payAmount = joinType == 1 ? "1000.00" : "50000.00";
        return contactName.isEmpty() || contactPhone.isEmpty() || contactIdCard.isEmpty() || contactAddress.isEmpty() ? true : false;
    }

    /**
     * 提交入驻订单
     */
    private void submitJoinOrder() {
        JoinRequest service = new JoinRequest(activity,
                new ResponseCallback<JoinResponseDTO>() {
                    @Override
                    public void onNext(JoinResponseDTO joinResponseDTO) {
                        orderNo = joinResponseDTO.getOrder_no();
                        if (payType == 1) {
                            startAliPay(joinResponseDTO.getAliPayStr());
                        } else if (payType == 2) {
                            WeiXinPayDTO weixinStr = joinResponseDTO.getWeixinStr();
                            startWxPay(weixinStr.getPrepayid(), weixinStr.getSign(), weixinStr.getNoncestr()
                                    , weixinStr.getPartnerid(), weixinStr.getAppid(), weixinStr.getTimestamp());

                        } else if (payType == 3) {
                            confirmPaid(orderNo);
                        }
                    }
                }, joinType, payType, contactName,
                contactPhone, contactIdCard, UserSession.getInstance().getToken(),
                contactAddress, payAmount, 1,
                companyName, imageFile);
        MallCarSubmitter.submit(service, new CodeMap());
    }

    /**
     * 确认支付
     */
    private void confirmPaid(String orderNo) {
        ConfirmPaidRequest service = new ConfirmPaidRequest(activity,
                new ResponseCallback<ConfirmOrderDTO>() {
                    @Override
                    public void onNext(ConfirmOrderDTO dto) {
                        if (dto.getData().getCode() == 0) {
                            showMessage("入驻成功");
                            Intent intent=null;

                            switch (prodType) {
                                case 1:
                                case 2:
                                case 3:
                                    intent = new Intent(activity, EleCarReleaseActivity.class);
                                    intent.putExtra("prod_type",prodType);
                                    startActivity(intent);
                                    break;
                                case 4:
                                    intent = new Intent(activity, EleSecondCarReleaseActivity.class);
                                    intent.putExtra("prod_type",prodType);
                                    startActivity(intent);
                                    break;
                            }

                            finish();
                        } else {
                            showMessage(dto.getData().getMessage());
                        }
                    }
                }, UserSession.getInstance().getToken(), orderNo);
        MallCarSubmitter.submit(service, new CodeMap());
    }

    /**
     * 选择图片
     */
    private void onImageAreaClick(View view) {
        if (view.getTag() == null) {
            List<String> items = new ArrayList<>();
            items.add("拍照");
            items.add("相册");
            showPhotoDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    Intent intent;
                    switch (position) {
                        case 0:
                            ImagePicker.getInstance().setSelectLimit(1);
                            intent = new Intent(activity, ImageGridActivity.class);
                            intent.putExtra("TAKE", true);
                            startActivityForResult(intent, 256);
                            break;
                        case 1:
                            ImagePicker.getInstance().setSelectLimit(maxImageCount);
                            intent = new Intent(activity, ImageGridActivity.class);
                            startActivityForResult(intent, 256);
                            break;
                    }
                }
            }, items);
        } else {
            int pos = Integer.parseInt(view.getTag().toString().split("##")[1]);
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", selectedImages);
            intent.putExtra("selected_image_position", pos);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 257);
        }
    }

    /**
     * 显示弹窗
     */
    private ListPickerDialog showPhotoDialog(ListPickerDialog.ItemClickListener listener, List<String> adapter) {
        ListPickerDialog listPickerDialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle, listener, adapter);
        if (isFinishing()) {
            return listPickerDialog;
        }
        listPickerDialog.show();
        return listPickerDialog;
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    /**
     * Delivered on the main thread. Like onPaySuccess, it confirms the order that submitJoinOrder
     * stored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinPay(WeixinPayEvent e) {
        LogUtils.d("接收到支付事件");
        confirmPaid(orderNo);
    }

}
