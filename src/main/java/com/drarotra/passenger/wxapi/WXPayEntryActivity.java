/*
 * Handles WeChat Pay results sent back to the app and checks them with the server before closing
 * the screen that started the payment. onCreate and onNewIntent pass the intent to the SDK, which
 * calls onResp. On a success code, onResp starts QueryPayStatusTask and posts a WeixinPayEvent
 * straight away, without waiting for the query. Cancel and failure codes show a message instead.
 * The task sends the session token and GlobalState.getText() to ask for the payment status, then
 * reads GlobalState.getCount() to decide which open screen to close or which event to post.
 */
package com.drarotra.passenger.wxapi;

import android.content.Intent;
import android.os.Bundle;

import com.alibaba.android.arouter.launcher.ARouter;
import com.apkfuns.logutils.LogUtils;
import com.drarotra.core.model.EmptyModel;
import com.drarotra.core.util.GlobalState;
import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.R;
import com.drarotra.passenger.WDUnit.event.WeixinPayEvent;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.drarotra.passenger.actvitys.ConfirmOrderActivity;
import com.drarotra.passenger.actvitys.PayActivity;
import com.drarotra.passenger.actvitys.RechargeOrderActivity;
import com.drarotra.passenger.actvitys.TaxiOrderActivity;
import com.drarotra.passenger.actvitys.WalletCharge;
import com.drarotra.passenger.model.NameHolder;
import com.drarotra.passenger.http.HttpProxy;
import com.drarotra.passenger.http.MyException;
import com.drarotra.passenger.ui.ProgressTask;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

public class WXPayEntryActivity extends BaseActivity implements IWXAPIEventHandler
{
    private IWXAPI api;

    @Override
    public void setLayout()
    {
        setContentView(R.layout.wechatpay);
    }

    protected void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        this.api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");

        this.api.handleIntent(getIntent(), this);
        finish();
    }

    protected void onNewIntent(Intent intent)
    {
        super.onNewIntent(intent);
        setIntent(intent);
        this.api.handleIntent(intent, this);
        intent = getIntent();
    }


    public void onReq(BaseReq req)
    {
    }


    public void onResp(BaseResp resp)
    {
        // Only responses whose type is 5 are handled; any other type leaves the activity as it is.
        if (resp.getType() == 5)
        {
            // errCode 0 starts the server check, and -2 and -1 show the cancel and failure
            // messages; any other code returns before finish().
            switch (resp.errCode)
            {
                case 0:
                    new QueryPayStatusTask().execute(new String[0]);
                    // The event is posted just after the task starts, so subscribers hear of the
                    // payment before the server has confirmed it.
                    EventBus.getDefault().post(new WeixinPayEvent());
                    LogUtils.d("发出了支付事件");
                    break;
                case -2:
                    showMessage("用户取消");
                    break;
                case -1:
                    showMessage("支付失败");
                    break;
                default:
                    return;
            }

            finish();
        }
    }

    /**
     * This is an inner class so that its result handling can finish this activity. errorMessage
     * carries the failure text from doInBackground to onPostExecute.
     */
    public class QueryPayStatusTask extends ProgressTask<String, Void, JSONObject>
    {
        private String errorMessage = "";

        public QueryPayStatusTask()
        {
            super(WXPayEntryActivity.this, null);
        }

        protected JSONObject doInBackground(String[] params)
        {
            JSONObject param = new JSONObject();
            try
            {
                // The request pairs key1 and value1 for the session id, and key2 and value2 for
                // the log id. accumulate on a key not yet present stores the value just as put
                // does.
                param.put("key1", "session_id");
                param.put("key2", "log_id");
                param.accumulate("value1", UserSession.getInstance().getToken());
                param.accumulate("value2", GlobalState.getText());
                return HttpProxy.excuteRequest("user/query-pay-status", param, null);
            }
            catch (Exception e)
            {
                // A MyException shows its own text, and any other exception shows the no-network
                // message; null is then returned.
                this.errorMessage = ((e instanceof MyException) ? e.toString() : "暂无网络，请检测网络连接");

                e.printStackTrace();
            }
            return null;
        }

        protected void onPostExecute(JSONObject jsonObject)
        {
            super.onPostExecute(jsonObject);
            // A null result means doInBackground failed and has already set errorMessage.
            if (jsonObject == null)
            {
                toastMessage(this.errorMessage);
            }
                else {
                // Success needs code 0 and status 1. GlobalState.getCount() selects what to close.
                // 1 calls the wallet callback and 2, 5, 6 and 7 finish a static activity instance,
                // each only while its screen is open. 3 and 4 do nothing. 8 posts NameHolder("8").
                // 9 and 10 post EmptyModel.
                if (jsonObject.optInt("code") == 0)
                {
                    if (jsonObject.optInt("status") == 1) {
                        toastMessage("支付成功");
                        if (GlobalState.getCount() == 1){
                            if (WalletCharge.instance != null) WalletCharge.instance.onPaySuccess();
                        } else if (GlobalState.getCount() == 2) {
                            if (ConfirmOrderActivity.instance != null) ConfirmOrderActivity.instance.finish();
                        } else if ((GlobalState.getCount() == 3) || (GlobalState.getCount() == 4)) {

                        } else if (GlobalState.getCount() == 5) {
                            if (PayActivity.instance != null) PayActivity.instance.finish();
                        } else if (GlobalState.getCount() == 6) {
                            if (TaxiOrderActivity.instance != null) TaxiOrderActivity.instance.finish();
                        } else if(GlobalState.getCount()==7) {
                            if (RechargeOrderActivity.instance != null) RechargeOrderActivity.instance.finish();
                        } else if (GlobalState.getCount() == 8) {
                            EventBus.getDefault().post(new NameHolder("8"));
                        } else if(GlobalState.getCount()==9){
                            EventBus.getDefault().post(new EmptyModel());
                        } else if(GlobalState.getCount()==10){
                            EventBus.getDefault().post(new EmptyModel());
                        }

                        // Every count, including 3, 4 or one not listed, still closes this
                        // activity after the success toast.
                        WXPayEntryActivity.this.finish();
                    } else {
                        // Status 2 means the server has no such bill, and any other status besides
                        // 1 is reported as a failed payment.
                        toastMessage(jsonObject.optInt("status") == 2 ? "没有此单据" : "支付失败");
                    }
                }
                    else if (jsonObject.optInt("code") == 1)
                    {
                        toastMessage("账号不存在");
                    }
                    else if (jsonObject.optInt("code") == 2)
                    {
                        toastMessage("账号已过期");
                        // An expired account is sent to the login route. Codes other than 0, 1 and
                        // 2 produce no message at all.
                        ARouter.getInstance().build("/user/login").navigation();
                    }
            }
        }
    }
}
