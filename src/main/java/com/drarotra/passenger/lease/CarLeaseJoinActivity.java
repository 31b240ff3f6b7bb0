/*
 * Collects a membership application, personal (memberType 1) or company (2), and takes payment for
 * it. selectMemberType swaps the labels, hints, fee and company section; onClick and click record
 * the member type and payType, and the pay button checks payType and validateInput before
 * submitJoinOrder sends the form. The reply supplies orderNo and, for payType 1 or 2, the Alipay
 * or WeChat payment data. onPaySuccess or a WeixinPayEvent (at once for a wallet payment) then
 * calls confirmPaidOrder with that orderNo, which opens CarLeaseReleaseActivity on success. A
 * company certificate photo comes through pickImage and onActivityResult into certificateFile.
 */
package com.drarotra.passenger.lease;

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
 * 会员加入信息填写界面
 */
public class CarLeaseJoinActivity extends BaseActivity {

    // ---------------------------- 页面 ui 控件 ----------------------------------

    @BindView(R.id.layout_type1)
    LinearLayout layoutType1;
    @BindView(R.id.layout_type2)
    LinearLayout layoutType2;
    @BindView(R.id.tv_money)
    TextView tvMoney;
    @BindView(R.id.ll_company)
    LinearLayout llCompany;
    @BindView(R.id.tv_table_con5)
    EditText etCompanyName;
    @BindView(R.id.iv_img)
    ImageView ivImage;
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

    // ---------------------------- 页面 变量 ----------------------------------

    /**
     * 会员类型 1-个人 2-企业
     */
    private int memberType = 1;

    /**
     * The applicant fields are filled by validateInput from the four table inputs, so they hold
     * the last checked text that submitJoinOrder sends.
     */
    private String applicantName;

    private String idNumber;

    private String contactPhone;

    /**
     * 加入金额
     */
    private String amountText;

    /**
     * Text of the fourth table input, required like the other three.
     */
    private String extraInfo;

    /**
     * 企业名字
     */
    private String companyName;

    /**
     * 支付类型 1-支付宝支付 2-微信支付 3-钱包支付
     */
    private int payType;

    /**
     * 企业会员上传的图片
     */
    private File certificateFile;

    /**
     * 最大图片选择数
     */
    private int maxImageCount = 1;

    /**
     * 当前已选择的图片信息
     */
    ArrayList<ImageItem> selectedImages = new ArrayList<>();

    /**
     * 订单号
     */
    private String orderNo;

    /**
     * 检查输入，信息不完整时返回 true
     */
    private boolean validateInput() {
        // All four inputs are read first, so the fields are current even when the method returns
        // early.
        applicantName = tvTableCon1.getText().toString().trim();
        idNumber = tvTableCon2.getText().toString().trim();
        contactPhone = tvTableCon3.getText().toString().trim();
        extraInfo = tvTableCon4.getText().toString().trim();
        // Company members also need a company name and a certificate file; if either is missing
        // the method returns true before amountText is set.
        if (memberType == 2) {
            companyName = etCompanyName.getText().toString().trim();
            LogUtils.d(companyName);
            if (companyName.isEmpty() || certificateFile == null) {
                return true;
            }
        }
        // The fee depends only on memberType: 1 gives "1000.00" and 2 gives "50000.00", matching
        // what selectMemberType shows. Example: a company with a name, a file and all four inputs
        // filled returns false, with amountText "50000.00".
        amountText = memberType == 1 ? "1000.00" : "50000.00";
        // Any empty table input marks the form incomplete.
        if (applicantName.isEmpty() || idNumber.isEmpty() || contactPhone.isEmpty() || extraInfo.isEmpty()) {
            return true;
        }
        return false;
    }

    /**
     * 选择照片
     *
     * @param v
     */
    private void pickImage(View v) {
        // 当前无图片
        if (v.getTag() == null) {
            // Both options start the grid picker with request code 256; the camera branch passes 1
            // and the TAKE extra, the album branch passes maxImageCount.
            List<String> menuList = new ArrayList<>();
            menuList.add("拍照");
            menuList.add("相册");
            showPickerDialog(new ListPickerDialog.ItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    if (position == 0) {
                        // 拍照
                        ImagePicker.getInstance().setSelectLimit(1); // 选取照片数量
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        intent.putExtra("TAKE", true);
                        startActivityForResult(intent, 256);
                    } else if (position == 1) {
                        // 相册
                        ImagePicker.getInstance().setSelectLimit(maxImageCount); // 选择照片数量
                        Intent intent = new Intent(activity, ImageGridActivity.class);
                        startActivityForResult(intent, 256);
                    }
                }
            }, menuList);
        } else {
            // 浏览图片，头部包含删除按钮
            String[] split = v.getTag().toString().split("##");
            // The tag must read as text##index, and the number after ## picks the item in
            // selectedImages to preview; for example a tag ending in ##0 opens the first image. A
            // tag without ## or with a non-numeric index makes the parse throw.
            int position = Integer.parseInt(split[1]);
            Intent intent = new Intent(this, ImagePreviewDelActivity.class);
            intent.putExtra("extra_image_items", selectedImages);
            intent.putExtra("selected_image_position", position);
            intent.putExtra("extra_from_items", true);
            startActivityForResult(intent, 257);
        }
    }

    private ListPickerDialog showPickerDialog(ListPickerDialog.ItemClickListener itemClickListener, List<String> data) {
        // 当前依赖的activity销毁弹窗不显示
        ListPickerDialog dialog = new ListPickerDialog(this, R.style.transparentFrameWindowStyle, itemClickListener, data);
        // The dialog is shown only while the activity is not finishing but is returned either way;
        // callers ignore the return value.
        if (!isFinishing()) {
            dialog.show();
        }
        return dialog;
    }

    /**
     * Also stores memberType, which validateInput and submitJoinOrder read later. A value other
     * than 1 or 2 sets the field but leaves the screen unchanged.
     */
    void selectMemberType(int memberType) {
        this.memberType = memberType;
        switch (memberType) {
            // 个人会员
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
                // Hiding the company section matches validateInput, which skips the company name
                // and certificate checks for type 1.
                llCompany.setVisibility(View.GONE);
                break;
            // 企业会员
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

    @OnClick({R.id.lay_zhifubao, R.id.lay_weixin, R.id.rl_img})
    void click(View v) {
        // Tapping a whole payment row checks its radio button and sets payType, so the row and the
        // radio itself (handled in onClick) lead to the same value.
        switch (v.getId()) {
            // Starts photo selection for the company certificate that onActivityResult stores.
            case R.id.rl_img:
                pickImage(v);
                break;
            case R.id.lay_zhifubao:
                radioZhi.setChecked(true);
                payType = 1;
                break;
            case R.id.lay_weixin:
                radioWei.setChecked(true);
                payType = 2;
                break;
        }
    }

    @OnClick({R.id.layout_type1, R.id.layout_type2, R.id.radio_zhi, R.id.radio_wei,
            R.id.radio_wallet, R.id.tv_pay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.layout_type1:
                selectMemberType(1);
                break;
            case R.id.layout_type2:
                selectMemberType(2);
                break;
            case R.id.radio_zhi:
                payType = 1;
                break;
            case R.id.radio_wei:
                payType = 2;
                break;
            // Only radio_wallet gives payType 3; for it, submitJoinOrder starts no payment and
            // confirms the order once it is created.
            case R.id.radio_wallet:
                payType = 3;
                break;
            case R.id.tv_pay:
                // payType stays 0 until a payment option is tapped, so this check runs before
                // validation and before any request.
                if (payType == 0) {
                    showMessage("请选择支付方式");
                    return;
                }
                if (validateInput()) {
                    showMessage("请将信息填写完整");
                    return;
                }
                submitJoinOrder();
                break;
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity is passed to EventBus here and again in onDestroy, a pair bracketing the
        // screen's life that goes with the subscriber method weixinPay.
        EventBus.getDefault().register(activity);
        showBackButton(null);
        setPageTitle("会员加入");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(activity);
    }

    // ---------------------------- 重写父类ui 部分方法 ----------------------------------

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_car_lease_join);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // This override handles only result 1004 for request 256 and uses only the first returned
        // image: it is drawn into ivImage and its path becomes certificateFile, which
        // validateInput requires for company members.
        if (resultCode == 1004) {
            if (data != null && requestCode == 256) {
                ArrayList<ImageItem> selectedImages2 = (ArrayList<ImageItem>) data.getSerializableExtra("extra_result_items");
                if (selectedImages2 != null && selectedImages2.size() != 0) {
                    ImagePicker.getInstance().getImageLoader().displayImage(activity, selectedImages2.get(0).path, ivImage, 0, 0);
                    // 照片拍好后保存
                    certificateFile = new File(selectedImages2.get(0).path);
                }
            }
        }
    }

    // ---------------------------- 重写父类 支付结果 相关代码 ----------------------------------

    @Override
    public void onPaySuccess() {
        // orderNo comes from the submitJoinOrder reply that precedes the payment, so it names the
        // order being paid.
        super.onPaySuccess();
        confirmPaidOrder(orderNo);
    }

    /**
     * 确认支付结果
     *
     * @param ordernumber
     */
    private void confirmPaidOrder(String ordernumber) {
        // The request carries the user token and order number. Reply code 0 shows success, opens
        // CarLeaseReleaseActivity and closes this screen; any other code shows the server's
        // message and keeps the user here.
        ConfirmPaidRequest confirmPaidRequest = new ConfirmPaidRequest(activity, new ResponseCallback<ConfirmOrderDTO>() {
            @Override
            public void onNext(ConfirmOrderDTO confirmOrderDTO) {
                // 成功
                if (confirmOrderDTO.getData().getCode() == 0) {
                    showMessage("入驻成功");
                    startActivity(new Intent(activity, CarLeaseReleaseActivity.class));
                    finish();
                } else {
                    // 失败
                    showMessage(confirmOrderDTO.getData().getMessage());
                }
            }
        }, UserSession.getInstance().getToken(), ordernumber);
        retrofitHelper.send(confirmPaidRequest, new CodeMap());
    }

    /**
     * Runs on the main thread as the annotation sets, so it may update the UI; it confirms orderNo
     * the same way onPaySuccess does.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void weixinPay(WeixinPayEvent event) {
        LogUtils.d("接收到支付事件");
        confirmPaidOrder(orderNo);
    }

    // ---------------------------- 提交入驻 ----------------------------------

    /**
     * 提交入驻订阅单
     */
    private void submitJoinOrder() {
        // Sends member type, pay type, the four inputs, token, amount, the constant 2, company
        // name and certificate file, all as read by the last validateInput.
        JoinRequest joinRequest = new JoinRequest(activity, new ResponseCallback<JoinResponseDTO>() {
            @Override
            public void onNext(JoinResponseDTO joinResponseDTO) {
                // orderNo is stored before any payment starts so that confirmPaidOrder can refer
                // to this order later. payType 1 uses the Alipay string, 2 uses the WeChat fields,
                // and 3, paid from the wallet with the order, is confirmed at once.
                orderNo = joinResponseDTO.getOrder_no();
                if (payType == 1) {
                    startAliPay(joinResponseDTO.getAliPayStr());
                } else if (payType == 2) {
                    WeiXinPayDTO weixinStr = joinResponseDTO.getWeixinStr();
                    startWxPay(weixinStr.getPrepayid(), weixinStr.getSign(), weixinStr.getNoncestr(),
                        weixinStr.getPartnerid(), weixinStr.getAppid(), weixinStr.getTimestamp());
                } else if (payType == 3) {
                    confirmPaidOrder(orderNo);
                }
            }
        }, memberType, payType, applicantName, idNumber, contactPhone, UserSession.getInstance().getToken(), extraInfo, amountText, 2, companyName, certificateFile);
        retrofitHelper.send(joinRequest, new CodeMap());
    }
}
