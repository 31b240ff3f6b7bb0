/*
 * Collects invoice header details for an order and submits them. Two buttons switch between
 * personal and company mode, which changes the visible input group and sets invoiceType. The apply
 * button reads every field, validates only the current mode's group, starts ApplyInvoiceTask and
 * closes the screen. The task reads the activity's fields directly and posts numbered key/value
 * pairs for the chosen mode. Any failure text goes into errorMessage for onPostExecute to show.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.utils.AppUtils;
import com.drarotra.passenger.utils.FormValidator;
import com.drarotra.passenger.widgets.MClearEditText;

import org.json.JSONObject;

public class BillApply extends BaseActivity {

    @BindView(R.id.person)
    LinearLayout person;
    @BindView(R.id.company)
    LinearLayout company;
    @BindView(R.id.apply)
    Button apply;
    @BindView(R.id.pname)
    MClearEditText pname;
    @BindView(R.id.idcard)
    MClearEditText idcard;
    @BindView(R.id.cname)
    MClearEditText cname;
    @BindView(R.id.shuihao)
    MClearEditText shuihao;
    @BindView(R.id.caddress)
    MClearEditText caddress;
    @BindView(R.id.cphone)
    MClearEditText cphone;
    @BindView(R.id.cbank)
    MClearEditText cbank;
    @BindView(R.id.cbankuser)
    MClearEditText cbankuser;
    /**
     * Trimmed inputs are captured here when apply is tapped, and ApplyInvoiceTask reads them
     * later, so they must be set before execute(). errorMessage is written in doInBackground and
     * read in onPostExecute.
     */
    String trueName, idCard, companyName, taxNumber, address, phone, bank, bankAccount, errorMessage;
    /**
     * Holds the most recently started request task; each apply tap overwrites it.
     */
    private ApplyInvoiceTask applyTask;

    /**
     * Defaults to personal, so personal validation and fields apply until bill_company is tapped.
     */
    private int invoiceType = 1;//1代表个人 2代表企业
    private String orderNo;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("发票抬头");
        // Read once here; the task sends it as the order_no[] pair, value5 in personal mode and
        // value9 in company mode.
        orderNo = String.valueOf(getIntent().getStringArrayListExtra("selectedList"));

    }

    @OnClick({R.id.bill_person, R.id.bill_company, R.id.apply})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.bill_person:
                company.setVisibility(View.GONE);
                person.setVisibility(View.VISIBLE);
                invoiceType = 1;
                break;
            case R.id.bill_company:
                person.setVisibility(View.GONE);
                company.setVisibility(View.VISIBLE);
                invoiceType = 2;

                break;
            case R.id.apply:
                // All eight fields are read whatever the mode, but only the current mode's group
                // is checked and sent; trim() makes whitespace-only input count as empty.
                trueName = pname.getText().toString().trim();
                idCard = idcard.getText().toString().trim();
                companyName = cname.getText().toString().trim();
                taxNumber = shuihao.getText().toString().trim();
                address = caddress.getText().toString().trim();
                phone = cphone.getText().toString().trim();
                bank = cbank.getText().toString().trim();
                bankAccount = cbankuser.getText().toString().trim();
                if (invoiceType == 1) {
                    if (TextUtils.isEmpty(trueName) || TextUtils.isEmpty(idCard)) {
                        String m = "请补全正确信息";
                        showMessage(m);
                        return;
                    }

                    // The format check runs only after both fields are non-empty, so an empty ID
                    // shows the incomplete-info message rather than the format one.
                    if (!FormValidator.isIdCardNumber(idCard)) {
                        String m = "身份证号码格式不正确";
                        showMessage(m);
                        return;
                    }
                } else {
                    if (TextUtils.isEmpty(companyName) || TextUtils.isEmpty(taxNumber) || TextUtils
                            .isEmpty(address) || TextUtils.isEmpty(phone) || TextUtils
                            .isEmpty(bank) || TextUtils.isEmpty(bankAccount)) {
                        String m = "请补全正确信息";
                        showMessage(m);
                        return;
                    }
                    // Of the six company fields only phone gets a format check.
                    if (!AppUtils.isPhoneNumber(phone)) {
                        String m = "手机号码格式不正确";
                        showMessage(m);
                        return;
                    }
                }

                applyTask = new ApplyInvoiceTask();
                applyTask.execute();
                // The screen closes as soon as the request starts; the outcome is shown only by
                // the task's toast in onPostExecute.
                finish();
                break;
        }
    }

    @Override
    public void setLayout() {
        setContentView(R.layout.billapply);
    }

    public class ApplyInvoiceTask extends ProgressTask<String, Void, JSONObject> {

        public ApplyInvoiceTask() {
            super(BillApply.this, null);
        }

        @Override
        protected JSONObject doInBackground(String... params) {
            try {
                // request parameters are sent as numbered key/value pairs
                JSONObject data = new JSONObject();
                // Each field is a pair: keyN names the parameter and valueN holds its value,
                // numbered from 1 with no gaps, 5 pairs for personal and 9 for company. accumulate
                // on a fresh key stores the value as put would, but reusing a valueN would turn it
                // into an array, so a new field needs the next unused number in both.
                if (invoiceType == 1) {
                    data.put("key1", "session_id");
                    data.accumulate("value1", UserSession.getInstance().getToken());
                    data.put("key2", "invoice_type");
                    data.accumulate("value2", "1");
                    data.put("key3", "truename");
                    data.accumulate("value3", trueName);
                    data.put("key4", "id_card");
                    data.accumulate("value4", idCard);
                    data.put("key5", "order_no[]");
                    data.accumulate("value5", orderNo);
                } else {

                    data.put("key1", "session_id");
                    data.accumulate("value1", UserSession.getInstance().getToken());
                    data.put("key2", "invoice_type");
                    data.accumulate("value2", "2");
                    data.put("key3", "company");
                    data.accumulate("value3", companyName);
                    data.put("key4", "tax_num");
                    data.accumulate("value4", taxNumber);
                    data.put("key5", "address");
                    data.accumulate("value5", address);
                    data.put("key6", "phone");
                    data.accumulate("value6", phone);
                    data.put("key7", "bank");
                    data.accumulate("value7", bank);
                    data.put("key8", "bank_account");
                    data.accumulate("value8", bankAccount);
                    data.put("key9", "order_no[]");
                    data.accumulate("value9", orderNo);
                }


                return HttpProxy.excuteRequest("order/apply-invoice", data, false);
            } catch (Exception ex) {
                // MyException's text is kept for display; any other failure, JSON errors included,
                // gets the fixed network message.
                if (ex instanceof MyException) {
                    errorMessage = ex.toString();
                } else {
                    errorMessage = "暂无网络，请检测网络连接";
                    errorMessage.toString();
                }
                ex.printStackTrace();
            }
            return null;
        }

        @Override
        protected void onPostExecute(JSONObject result) {
            super.onPostExecute(result);
            // A null result means doInBackground caught an exception, so errorMessage has been
            // set.
            if (result == null) {
                toastMessage(errorMessage);
                return;
            }
            // optInt returns 0 when status is missing, so only an explicit status of 1 shows the
            // success text.
            toastMessage(result.optInt("status") == 1 ? "申请成功" : "暂无数据");
        }

    }

}
