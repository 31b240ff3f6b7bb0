/*
 * Runs the same stored once-per-second countdown as a code sender, but with no network request:
 * sendVcode only sets a deadline and starts ticking. The deadline lives in the SharedPreferences
 * file named by the tag and is read back on every tick, so onResume can restart the countdown
 * after the screen is recreated. run reports the whole seconds left to the listener and calls
 * stopResendTimer once the deadline has passed.
 */
package com.drarotra.passenger.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.drarotra.passenger.mode.OrderManager;
import com.drarotra.passenger.ui.TaskListener;

import java.util.Date;

public class VTimeResert implements Runnable {
	private static final String KEY_ACCOUNT = "kAccount";

	private static final String KEY_RESEND_TIME = "kResendTime";

	private static final String KEY_VCODE = "kVCode";

	private Context mContext;

	private OnStateChangeListener mListener;

	private String mTAG;

	private Handler mTimeHandler = new Handler();

	private String mForWhat;

	private TaskListener mOnAdapterLoadListener;

	public VTimeResert(Context context, String tag, String forWhat, TaskListener listener) {
		mContext = context;
		mTAG = tag;
		mForWhat = forWhat;
		mOnAdapterLoadListener = listener;
	}

	private long getResendTime() {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		return pref.getLong(KEY_RESEND_TIME, 0);
	}

	/**
	 * Only the deadline is checked here; unlike the send-driven timer, no stored account is
	 * required.
	 */
	private boolean tryStartingResendTimer() {
		// 重新发送的时间现在时间还大继续发送
		if (System.currentTimeMillis() > getResendTime()) {
			return false;
		}
		if (mListener != null) {
			mListener.onResendTimerStart();
			long seconds = (getResendTime() - new Date().getTime()) / 1000;
			mListener.onResendTimerChange(seconds);
		}
		mTimeHandler.removeCallbacks(this);
		mTimeHandler.postDelayed(this, 1000);
		return true;
	}

	/**
	 * Returns the stored account, or an empty string when none is stored; saveResendTime in this
	 * class writes only the deadline.
	 */
	public String getPreAccount() {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		return pref.getString(KEY_ACCOUNT, "");
	}

	public String getPreVCode() {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		return pref.getString(KEY_VCODE, "");
	}

	/**
	 * @return true if timer is OK to run, false otherwise
	 */
	public boolean onResume() {
		return tryStartingResendTimer();
	}

	@Override
	public void run() {
		if (new Date().getTime() < getResendTime()) {
			long seconds = (getResendTime() - new Date().getTime()) / 1000;
			// A false answer from the listener stops ticking but keeps the deadline, so onResume
			// can continue it.
			if (mListener != null && !mListener.onResendTimerChange(seconds)) {
				mTimeHandler.removeCallbacks(this);
				return;
			}
			mTimeHandler.postDelayed(this, 1000);
		} else {
			stopResendTimer();
		}
	}

	/**
	 * Only the deadline is committed; the account and vcode arguments are not stored.
	 */
	public void saveResendTime(long millis, String account, String vcode) {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		pref.edit().putLong(KEY_RESEND_TIME, millis).commit();
	}

	public void sendVcode(String account) {
		// OrderManager.getTime() is added to epoch milliseconds, so it is taken as a duration in
		// milliseconds; the account argument is not used.
		long endTime = System.currentTimeMillis() + OrderManager.getTime();
		saveResendTime(endTime, "1111111", "222222222");
		tryStartingResendTimer();
	}

	public void setOnStateChangeListener(OnStateChangeListener l) {
		mListener = l;
	}

	/**
	 * Writing 0 makes every later onResume return false until sendVcode sets a new deadline.
	 */
	public void stopResendTimer() {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		pref.edit().putLong(KEY_RESEND_TIME, 0).commit();
		mTimeHandler.removeCallbacks(this);
		if (mListener != null)
			mListener.onResendTimerStop();
	}

	public interface OnStateChangeListener {
		public boolean onResendTimerChange(long timeout);

		public void onResendTimerStart();

		public void onResendTimerStop();
	}

}
