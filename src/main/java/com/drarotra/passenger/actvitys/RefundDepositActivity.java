/*
 * Lets the user confirm a deposit refund for one order: the order number comes from the launching
 * intent, and pressing the confirm button sends a refund request with the session token. On
 * success the activity returns result code 10102 to its caller and closes.
 */
package com.drarotra.passenger.actvitys;

import android.os.Bundle;

import androidx.annotation.Nullable;

import butterknife.OnClick;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.http.dto.CodeDTO;
import com.drarotra.passenger.WDUnit.http.map.CodeMap;
import com.drarotra.passenger.WDUnit.http.request.RefundDepositRequest;
import com.brirevel.retrofit.request.model.ResponseCallback;

public class RefundDepositActivity extends BaseActivity {

    /**
     * Taken from the "order_no" intent extra; it is null when the extra is absent and is passed to
     * the request unchecked.
     */
    private String orderNo;

    @Override
    public void setLayout() {
        setContentView(R.layout.activity_refund_deposit);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        showBackButton(null);
        setPageTitle("汽车租赁");

        orderNo = getIntent().getStringExtra("order_no");
    }

    @OnClick(R.id.bt_confirm)
    public void onViewClicked() {
        submitRefund();
    }

    /**
     * The callback only handles success; the result code is set before finish() so the caller's
     * onActivityResult receives 10102.
     */
    private void submitRefund() {
        RefundDepositRequest request = new RefundDepositRequest(activity,
                new ResponseCallback<CodeDTO>() {
                    @Override
                    public void onNext(CodeDTO result) {
                        setResult(10102);
                        finish();
                    }
                }, UserSession.getInstance().getToken(), orderNo);
        retrofitHelper.sendRequest(request, new CodeMap());

    }
}
