/*
 * Asks the server to send verification codes by email, to a phone, or for the signed-in user, each
 * time through HttpProxy.excuteRequest with a small JSON parameter object. The first two methods
 * return the response's info string and sendVCode returns its integer code. IOException and
 * JSONException pass straight up to the caller.
 */
package com.drarotra.passenger.mode;

import com.drarotra.core.util.UserSession;
import com.drarotra.passenger.http.HttpProxy;

import java.io.IOException;

import org.json.JSONException;
import org.json.JSONObject;

public class CaptchaSender {
	public static final String SEND_TYPE_REGISTER = "1";
	//发送类型 （1 注册 2 忘记密码 3 操作验证）
	public static final String SEND_TYPE_FORGET_PWD= "2";
	public static final String SEND_TYPE_OPERATION = "3";
	public static String sendEmailVCode(String email,String type) throws IOException,
			JSONException {
		JSONObject param = new JSONObject();
		param.accumulate("email", email);
		param.accumulate("type", type);
		// getString throws JSONException when the response has no info key.
		JSONObject response = HttpProxy.excuteRequest("m=system&a=sendcaptchabyemail", param, false);
		response.toString();
		return response.getString("info");
	}
	public static String sendMobileVCode(String email,String type) throws IOException,
			JSONException {
		JSONObject param = new JSONObject();
		// Sent as a key1/value1 pair that names the field, unlike the named keys of the email
		// request; the email argument becomes the mobile value.
		param.put("key1", "mobile");
		param.accumulate("value1", email);
		JSONObject response = HttpProxy.excuteRequest("user/get-phone-code", param, false);
		response.toString();
		System.out.println(response+"yyy");
		return response.getString("info");
	}
	public static int sendVCode() throws IOException,
			JSONException {
		JSONObject param = new JSONObject();
		param.put("key1", "session_id");   //用户登录
		param.accumulate("value1", UserSession.getInstance().getToken());
		JSONObject response = HttpProxy.excuteRequest("bike-store/send-code", param, false);
		response.toString();
		// optInt yields 0 when code is missing or not numeric, unlike the getString calls above.
		return response.optInt("code");
	}
}
