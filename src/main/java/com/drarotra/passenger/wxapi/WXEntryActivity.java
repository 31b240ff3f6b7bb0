/*
 * Receives callbacks that the WeChat SDK sends to this app and reports share results that are not
 * successes as toasts. onCreate builds the API object, passes the launching intent to handleIntent
 * with this activity as the handler, and finishes. onNewIntent passes later intents through the
 * same way, and onResp receives the result, while onReq ignores requests.
 */
package com.drarotra.passenger.wxapi;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import com.drarotra.passenger.R;
import com.drarotra.passenger.actvitys.BaseActivity;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

public class WXEntryActivity extends BaseActivity implements IWXAPIEventHandler {


	private IWXAPI api;

	@Override
	public void setLayout()
	{
		return;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.wechatpay);

		// The third argument, false, turns off the SDK's signature check of the WeChat app.
		api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false);
		try{
			api.handleIntent(getIntent(), this);
			finish();
		}
		catch(NullPointerException e){
			// Only a NullPointerException from handling the intent is caught; it is logged, and
			// finish() is then skipped.
			e.printStackTrace();
		}
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		// setIntent stores the new intent so that later getIntent calls return it instead of the
		// launching one.
		setIntent(intent);
		api.handleIntent(intent, this);
		intent = getIntent();
	}

	@Override
	public void onReq(BaseReq req) {
	}

	@Override
	public void onResp(BaseResp resp) {
		String result = "";

		// ERR_OK finishes without a message, while cancel and auth-denied each show a toast and
		// then finish.
		switch (resp.errCode) {
			case BaseResp.ErrCode.ERR_OK:
				break;
			case BaseResp.ErrCode.ERR_USER_CANCEL:
				result = "分享取消";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				break;
			case BaseResp.ErrCode.ERR_AUTH_DENIED:
				result = "分享被拒绝";
				Toast.makeText(this, result, Toast.LENGTH_LONG).show();
				break;
			default:
				// other results leave the activity open
				Toast.makeText(this, "分享返回", Toast.LENGTH_LONG).show();
				return;
		}

		finish();
	}
}
