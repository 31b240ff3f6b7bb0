/*
 * Builds form-style HTTP requests under a fixed API base URL, runs them through HttpUtils and
 * returns the reply as JSON. Optional SQLite caching serves the last stored reply when a call or
 * parse fails. The path-based excuteRequest overloads pass through craeteRequestParams into the
 * RequestParams overloads. init must run first to set the Context and HttpCacheManager. These live
 * in static fields, along with login data and a lazily built device-info object, all owned
 * separately from HttpProxy.
 */
package com.drarotra.passenger.http;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Base64;

import com.drarotra.passenger.util.DeviceUtils;
import com.drarotra.passenger.util.CryptoUtils;
import com.drarotra.passenger.util.HttpUtils;
import com.drarotra.passenger.util.HttpUtils.RequestParams;
import com.drarotra.passenger.util.NetworkUtils;
import com.drarotra.passenger.util.UiUtils;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;

import javax.crypto.BadPaddingException;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;

import org.apache.http.entity.mime.MultipartEntity;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HttpProxyCharge {

	private static Context _context;
	private static String _token;
	private static String _loginType;
	private static HttpCacheManager _cacheManager;
	/**
	 * Built on demand by getBaseJsonParams. It is null after clearToken or setLoginInfo, which
	 * forces a rebuild.
	 */
	private static JSONObject _baseJson;

	/**
	 * clearToken
	 */
	public static void clearToken() {
		set_token(null);
		_baseJson = null;
	}

	/**
	 * init
	 * 
	 * @param context
	 */
	public static void init(Context context) {
		_context = context;
		_cacheManager = new HttpCacheManager(context);
	}

	/**
	 * craeteRequestParams
	 * 
	 * @param path
	 * @param intput
	 * @param bitmaps
	 * @throws UnsupportedEncodingException
	 */
	public static HttpUtils.RequestParams craeteRequestParams(String path,
                                                              JSONObject intput, List<Bitmap> bitmaps)
			throws UnsupportedEncodingException {
			// Every path is prefixed, with no check for a full URL: "order/list" becomes the base
			// plus order/list, and an empty path gives the base alone. An absolute URL is also
			// appended after the base.
			path = "http://app-server.example/api/"
					+ (UiUtils.isEmpty(path) ? "" : path);

		Boolean isPost = true;
		// No input means a GET with an empty object; a non-null object, even an empty one, means a
		// POST.
		if (intput == null) {
			intput = new JSONObject();
			isPost = false;
		}

		// Create Http Entity
		if (bitmaps == null) {
			bitmaps = new ArrayList<Bitmap>();
		}
		// Keys and values alternate: {key1:a, value1:x, key2:b} yields [a, x, b, ""]. optString
		// fills the missing value2 with an empty string.
		JSONArray nameValuePairs = new JSONArray();
		// The bound grows on every pass, so pairs are read until the first empty key
		int limit = 2;
		for (int i = 1; i < limit; i++) {
			limit++;
			if (!UiUtils.isEmpty(intput.optString("key" + i))) {
				nameValuePairs.put(intput.optString("key" + i));
				nameValuePairs.put(intput.optString("value" + i));
			} else {
				break;
			}
		}
		MultipartEntity entity = null;
		// Bitmaps are attached under base64 only when the list holds at least one.
		if (bitmaps.size() > 0) {
			entity = HttpUtils.buildMultipartEntity("intput", nameValuePairs,
					"base64", bitmaps);
		} else {
			entity = HttpUtils.buildMultipartEntity("intput", nameValuePairs);
		}
		// Create RequestParams
		RequestParams requestParams = new RequestParams(path, null, entity);
		requestParams.setPost(isPost);
		return requestParams;
	}

	public static String encryptStringEntity(String encrypted,
                                             long currentTimeMillis)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
		// The time, a fixed string and the time again; the last 24 characters give DESede's
		// 24-byte key. For a 13-digit time, that is the time plus the 11 characters before it.
		// Text under 24 characters makes substring throw.
		String key = currentTimeMillis + "SALT_PLACEHOLDER" + currentTimeMillis;
		key = key.substring(key.length() - 24);
		return encryptStringEntity(encrypted, key);
	}

	public static String encryptStringEntity(String encrypted, String key)
			throws InvalidAlgorithmParameterException, InvalidKeyException,
            NoSuchAlgorithmException, BadPaddingException,
            IllegalBlockSizeException, NoSuchPaddingException {
		// The first 8 key characters, as default-charset bytes, form the one-block IV.
		String iv = key.substring(0, 8);
		return CryptoUtils.encryptToBase64("DESede", encrypted, key, iv.getBytes());
	}

	public static JSONObject excuteRequest(final RequestParams requestParams,
                                           final boolean withCache) throws IOException, JSONException {
		return excuteRequest(requestParams, withCache, false);
	}

	public static JSONObject excuteRequest(final RequestParams requestParams,
			final boolean withCache, boolean outputException)
			throws IOException, JSONException {
		String hash = null;
		String info = "";
		try {
			// The request tag is the cache key; if it is null, nothing is stored or looked up.
			hash = requestParams.getTag();
			info = "URL: " + requestParams.getUrl();
			String result = HttpUtils.executeRequest(requestParams);
			info = info + ", Result: " + requestParams.getUrl();
			// The reply is parsed before caching, so a reply stored here is valid JSON when the
			// fallback reads it.
			JSONObject result_json = new JSONObject(result);
			if (withCache && hash != null) {
				_cacheManager.replace(hash, result);
			}
			return result_json;
		} catch (Exception e) {

			if (outputException) {
				info = info + ", Error: " + e.toString();
			}

			// Any exception, network or parse, lands here. With caching on and a stored reply for
			// this tag, that reply is returned; otherwise the original exception is rethrown. init
			// must have set _cacheManager.
			if (withCache && hash != null) {
				HttpCacheManager.HttpCacheMode cacheMode = _cacheManager
						.findCacheModeByHash(hash);

				if (cacheMode != null) {
					return new JSONObject(cacheMode.getContent());
				}
			}

			throw e;
		}
	}

	public static JSONObject excuteRequest(String path, JSONObject intput,
                                           List<Bitmap> bitmaps) throws IOException, JSONException {
		RequestParams requestParams = craeteRequestParams(path, intput,
				bitmaps);
		// Caching is off on this path, which accepts images.
		return excuteRequest(requestParams, false);
	}

	public static JSONObject excuteRequest(String path, JSONObject intput,
                                           boolean withCache) throws IOException, JSONException {
		return excuteRequest(path, intput, withCache, false);
	}

	public static JSONObject excuteRequest(String path, JSONObject intput,
			boolean withCache, boolean outputException) throws IOException,
            JSONException {
		RequestParams requestParams = craeteRequestParams(path, intput, null);
		return excuteRequest(requestParams, withCache, outputException);
	}

	public static String generateSign(String randomCode, String intputStr,
                                      long currentTimeMillis) throws UnsupportedEncodingException {
		// Joins the code, fixed string, input and time, then URL-encodes as UTF-8 and applies
		// CryptoUtils.md5. It Base64-encodes with the DEFAULT flags, which append a newline, and
		// URL-encodes the result.
		return URLEncoder.encode(Base64.encodeToString(CryptoUtils.md5(
				URLEncoder.encode(randomCode + "SALT_PLACEHOLDER" + intputStr
						+ currentTimeMillis, "UTF-8")).getBytes(),
				Base64.DEFAULT), "UTF-8");
	}

	public static JSONObject getBaseJsonParams() {
		try {
			// The same mutable object is returned on every call until a reset, so edits by one
			// caller reach all others.
			if (_baseJson != null) {
				return _baseJson;
			}
			_baseJson = new JSONObject();
			// Reads _context, so init must come first. The network type is fixed at build time.
			_baseJson.put("wtp", NetworkUtils.getNetworkType(_context));
			_baseJson.put("dnm", DeviceUtils.getDeviceModel());
			_baseJson.put("did", DeviceUtils.getDeviceUniqueId(_context));
			_baseJson.put("src",
					DeviceUtils.getMetaData(_context, "UMENG_CHANNEL"));
			_baseJson.put("ver", DeviceUtils.getAppVersionName(_context));
			_baseJson.put("dtp", "android");
			_baseJson.put("dver", DeviceUtils.getSdkVersion());
			return _baseJson;
		} catch (JSONException ignore) {
			return null;
		}
	}

	/**
	 * @return cacheManager
	 */
	public static HttpCacheManager getCacheManager() {
		return _cacheManager;
	}

	/**
	 * @return loginType
	 */
	public static String get_loginType() {
		return _loginType;
	}

	/**
	 * @return token
	 */
	public static String get_token() {
		return _token;
	}

	/**
	 * setLoginInfo
	 * 
	 * @param loginType
	 * @param token
	 */
	public static void setLoginInfo(String loginType, String token) {
		set_loginType(loginType);
		set_token(token);
		_baseJson = null;
	}

	/**
	 * set loginType
	 * 
	 * @param loginType
	 */
	public static void set_loginType(String loginType) {
		_loginType = loginType;
	}

	/**
	 * set _token
	 * 
	 * @param token
	 */
	public static void set_token(String token) {
		_token = token;
	}

}
