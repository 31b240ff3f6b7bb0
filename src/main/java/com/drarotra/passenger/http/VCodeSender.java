/*
 * Sends a verification code to a phone number or email address on a background task, then drives a
 * once-per-second resend countdown. The deadline, the account the code went to and the returned
 * code are kept in the SharedPreferences file named by the tag, so the countdown survives the
 * screen being recreated and onResume can pick it up again. run is the tick posted to a Handler;
 * each tick reports the whole seconds left to the listener until the deadline passes, and then
 * stopResendTimer clears it. A listener set before sending or resuming receives start, change and
 * stop calls; without one the ticks still run but report nothing.
 */
package com.drarotra.passenger.http;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;

import com.drarotra.passenger.util.UiUtils;
import com.drarotra.passenger.mode.CaptchaSender;
import com.drarotra.passenger.ui.ProgressTask;
import com.drarotra.passenger.ui.TaskListener;

import java.util.Date;

/**
 * Implements Runnable so the instance itself is the tick posted to mTimeHandler, and
 * removeCallbacks(this) cancels exactly this sender's pending tick.
 */
public class VCodeSender implements Runnable {
	private static final String KEY_ACCOUNT = "kAccount";

	private static final String KEY_RESEND_TIME = "kResendTime";

	private static final String KEY_VCODE = "kVCode";

	private Context mContext;

	private OnResendStateChangeListener mListener;

	private String mTAG;

	/**
	 * The no-argument Handler binds to the constructing thread's Looper, so construction must
	 * happen on a thread that has one, normally the main thread; ticks and listener calls then
	 * arrive there.
	 */
	private Handler mTimeHandler = new Handler();

	private String mForWhat;

	private TaskListener mOnAdapterLoadListener;

	public VCodeSender(Context context, String tag, String forWhat, TaskListener listener) {
		mContext = context;
		mTAG = tag;
		mForWhat = forWhat;
		mOnAdapterLoadListener = listener;
	}

	/**
	 * Deadline in epoch milliseconds; it is 0 when nothing was sent or after stopResendTimer, so
	 * every comparison with the current time treats the countdown as over.
	 */
	private long getResendTime() {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		return pref.getLong(KEY_RESEND_TIME, 0);
	}

	/**
	 * Starts ticking only when the stored deadline has not passed and an account was stored with
	 * it; otherwise it returns false without notifying the listener. The first remaining-seconds
	 * value is pushed at once and the first tick follows one second later.
	 */
	private boolean tryStartingResendTimer() {
		// 重新发送的时间现在时间还大继续发送
		if (System.currentTimeMillis() > getResendTime()) {
			return false;
		}
		if (UiUtils.isEmpty(getPreAccount())) {
			return false;
		}
		if (mListener != null) {
			mListener.onResendTimerStart();
			// Integer division truncates, so with 59 500 ms left the listener sees 59.
			long seconds = (getResendTime() - new Date().getTime()) / 1000;
			mListener.onResendTimerChange(seconds);
		}
		// Drops any pending tick first, so repeated calls, such as onResume after a successful
		// send, never leave two ticks running.
		mTimeHandler.removeCallbacks(this);
		mTimeHandler.postDelayed(this, 1000);
		return true;
	}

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
			// A listener returning false halts ticking but leaves the deadline stored, so a later
			// onResume continues the countdown.
			if (mListener != null && !mListener.onResendTimerChange(seconds)) {
				mTimeHandler.removeCallbacks(this);
				return;
			}
			mTimeHandler.postDelayed(this, 1000);
		} else {
			// stopResendTimer also calls onResendTimerStop.
			stopResendTimer();
		}
	}

	/**
	 * commit writes synchronously, so the deadline is already stored when onPostExecute reads it
	 * back right afterwards.
	 */
	public void saveResendTime(long millis, String account, String vcode) {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		pref.edit().putLong(KEY_RESEND_TIME, millis).putString(KEY_ACCOUNT, account)
				.putString(KEY_VCODE, vcode).commit();
	}

	/**
	 * The three send methods differ only in the format check run on the calling thread; the task
	 * decides again in the background between mobile and email.
	 */
	public void sendMobileVCode(String mobile) {
		if (!ValidityChecker.checkMoblieFormat(mContext, mobile)) {
			return;
		}
		SendVevifyCodeTask task = new SendVevifyCodeTask(mobile);
		task.execute();
	}

	public void sendVcode(String account) {
		if (!ValidityChecker.checkAccountFormat(mContext, account)) {
			return;
		}
		SendVevifyCodeTask task = new SendVevifyCodeTask(account);
		task.execute();
	}

	public void sentEmailVCode(String email) {
		if (!ValidityChecker.checkEmailFormat(mContext, email)) {
			return;
		}
		SendVevifyCodeTask task = new SendVevifyCodeTask(email);
		task.execute();
	}

	public void setOnStateChangeListener(OnResendStateChangeListener l) {
		mListener = l;
	}

	public void stopResendTimer() {
		SharedPreferences pref = mContext.getSharedPreferences(mTAG, 0);
		pref.edit().putLong(KEY_RESEND_TIME, 0).commit();
		mTimeHandler.removeCallbacks(this);
		if (mListener != null)
			mListener.onResendTimerStop();
	}

	public interface OnResendStateChangeListener {
		public boolean onResendTimerChange(long timeout);

		public void onResendTimerStart();

		public void onResendTimerStop();
	}

	private class SendVevifyCodeTask extends ProgressTask<Void, Void, Exception> {
		private String mAccount;

		private String mVCode;

		public SendVevifyCodeTask(String account) {
			super(VCodeSender.this.mContext, VCodeSender.this.mOnAdapterLoadListener);
			mAccount = account;
		}

		@Override
		protected Exception doInBackground(Void... params) {
			try {
				// Any string matching the 11-digit mobile pattern goes to the mobile sender;
				// everything else, including addresses accepted by checkAccountFormat, goes to the
				// email sender.
				if (ValidityChecker.checkMoblieFormat(mAccount))
					mVCode = CaptchaSender.sendMobileVCode(mAccount, VCodeSender.this.mForWhat);
				else
					mVCode = CaptchaSender.sendEmailVCode(mAccount, VCodeSender.this.mForWhat);
				return null;
			} catch (Exception e) {
				System.out.println(e.toString() + "fffff");
				// The exception is returned rather than thrown so onPostExecute, back on the main
				// thread, can choose the message.
				return e;
			}
		}

		@Override
		protected void onPostExecute(Exception result) {
			super.onPostExecute(result);
			if (result == null) {
				// The resend window is 60 seconds counted from when the result arrives, not from
				// when the request started.
				long endTime = System.currentTimeMillis() + 60 * 1000;
				saveResendTime(endTime, mAccount, mVCode);
				tryStartingResendTimer();
			} else {
				// A MyException shows its own text; any other failure shows a fixed message saying
				// the code could not be sent.
				if (result instanceof MyException) {
					UiUtils.showToast(VCodeSender.this.mContext, result.toString());
				} else {
					UiUtils.showToast(VCodeSender.this.mContext, "发送验证码失败");
				}
			}
		}

	}
}
