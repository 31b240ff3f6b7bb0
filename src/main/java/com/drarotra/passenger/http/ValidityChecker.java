/*
 * Static input checks for account, password, nickname and free-text fields, each returning true
 * when the value is acceptable. Rejections that show a message do so as a toast through the passed
 * Context, and the single-argument overloads pass null for it. Format checks compile a regular
 * expression on each call and use matches(), so the whole string must fit the pattern. Length
 * checks compare character counts, or GB2312 byte counts for nicknames.
 */
package com.drarotra.passenger.http;

import android.content.Context;

import com.drarotra.passenger.R;
import com.drarotra.passenger.account.AccountManager;
import com.drarotra.passenger.util.UiUtils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class ValidityChecker {
	/**
	 * @return true if is email or mobile-phone-num.
	 */
	public static boolean checkAccountFormat(Context context, String account) {
		// Accepts either 11 digits starting with 1, such as 13800000000, or a name@domain address
		// with at least one dot after the @.
		String regEx = "1[0-9]{10}$|[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+$";
		Pattern pat = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher mc = pat.matcher(account);
		if (!mc.matches()) {
			UiUtils.showToastResId(context, R.string.account_format_illegal);
			return false;
		}
		return true;
	}

	public static boolean checkAccountFormat(String account) {
		return checkAccountFormat(null, account);
	}

	/**
	 * @param context 为null的话不会显示提示信息.
	 */
	public static boolean checkAccountLength(Context context, String account) {
		// Only emptiness is tested; this method alone skips the toast when context is null.
		if (UiUtils.isEmpty(account)) {
			if (context != null) {
				UiUtils.showToastResId(context, R.string.account_does_not_allow_nulls);
			}
			return false;
		}
		return true;
	}

	public static boolean checkAccountLength(String account) {
		return checkAccountLength(null, account);
	}

	public static boolean checkCommentLength(Context context, String account) {
		// Accepts 2 to 140 characters inclusive, so a 141-character comment is rejected.
		if (UiUtils.isEmpty(account) || account.length() < 2 || account.length() > 140) {
			UiUtils.showToastResId(context, R.string.comment_length_illegal);
			return false;
		}
		return true;
	}

	public static boolean checkCommentLength(String account) {
		return checkCommentLength(null, account);
	}

	public static boolean checkEmailFormat(Context context, String email) {
		String regEx = "[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+";
		Pattern pat = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher mc = pat.matcher(email);
		if (!mc.matches()) {
			UiUtils.showToast(context, "请输入正确的邮箱");
			return false;
		}
		return true;
	}

	public static boolean checkEmailFormat(String email) {
		return checkEmailFormat(null, email);
	}

	public static boolean checkFeedbackLength(Context context, String account) {
		// Accepts 3 to 200 characters inclusive.
		if (UiUtils.isEmpty(account) || account.length() < 3 || account.length() > 200) {
			UiUtils.showToastResId(context, R.string.feedback_length_illegal);
			return false;
		}
		return true;
	}

	public static boolean checkFeedbackLength(String account) {
		return checkFeedbackLength(null, account);
	}

	public static boolean checkFileBriefLength(Context context, String account) {
		// Requires at least 2 characters, with no upper limit.
		if (UiUtils.isEmpty(account) || account.length() < 2) {
			UiUtils.showToastResId(context, R.string.file_brief_length_illegal);
			return false;
		}
		return true;
	}

	public static boolean checkFileBriefLength(String account) {
		return checkFileBriefLength(null, account);
	}

	/**
	 * Type 1 requires a logged-in account, type 2 also needs a non-empty cached value from
	 * AccountManager, and any other type passes unchecked.
	 */
	public static boolean checkLoginStatus(Context context, int type) {
		if (type == 1) {
			if (!AccountManager.isLoggedIn())
				return false;
		} else if (type == 2) {
			if (!AccountManager.isLoggedIn())
				return false;
			if (UiUtils.isEmpty(AccountManager.getCachedValue()))
				return false;
		}
		return true;
	}

	/**
	 * Exactly 11 digits beginning with 1; spaces, dashes or a country prefix make it fail.
	 */
	public static boolean checkMoblieFormat(Context context, String moblie) {
		String regEx = "1[0-9]{10}";
		Pattern pat = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher mc = pat.matcher(moblie);
		if (!mc.matches()) {
			UiUtils.showToast(context, "请输入正确的手机号");
			return false;
		}
		return true;
	}

	public static boolean checkMoblieFormat(String moblie) {
		return checkMoblieFormat(null, moblie);
	}

	public static boolean checkNicknameFormat(Context context, String account) {
		// Inverted check: a nickname is rejected when it is digits only, like 12345, or has the
		// shape of an email address.
		String regEx = "(\\d){1,}$|[\\w\\.\\-]+@([\\w\\-]+\\.)+[\\w\\-]+$";
		Pattern pat = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher mc = pat.matcher(account);
		if (mc.matches()) {
			UiUtils.showToastResId(context, R.string.nickname_format_illegal);
			return false;
		}
		return true;
	}

	public static boolean checkNicknameFormat(String account) {
		return checkNicknameFormat(null, account);
	}

	public static boolean checkNicknameFormat2(String s) {
		// Rejects, ignoring case, yfx- followed by exactly 11 digits, e.g. YFX-13800000000; 10 or
		// 12 digits pass.
		String regEx = "yfx-(\\d){11,11}$";
		Pattern pat = Pattern.compile(regEx, Pattern.CASE_INSENSITIVE);
		Matcher mc = pat.matcher(s);
		if (mc.matches()) {
			return false;
		}
		return true;
	}

	public static boolean checkNicknameLength(Context context, String nickname) {
		if (UiUtils.isEmpty(nickname)) {
			UiUtils.showToastResId(context, R.string.nickname_does_not_allow_nulls);
			return false;
		}
		int length = 0;
		try {
			// Counts GB2312 bytes, where a Chinese character takes two: 张三 counts 4 and passes the
			// 3 to 16 range, while ab counts 2 and fails. If the charset is unavailable, the
			// character count is used instead.
			length = nickname.getBytes("GB2312").length;
		} catch (Exception e) {
			length = nickname.length();
		}
		if (length < 3 || length > 16) {
			UiUtils.showToastResId(context, R.string.nickname_length_illegal);
			return false;
		}
		return true;
	}

	public static boolean checkNicknameLength(String nickname) {
		return checkNicknameLength(null, nickname);
	}

	public static boolean checkPwdLength(Context context, String pwd) {
		if (UiUtils.isEmpty(pwd)) {
			UiUtils.showToastResId(context, R.string.password_does_not_allow_nulls);
			return false;
		}
		// 6 to 20 characters inclusive, tested before composition, so a short password gets the
		// length message.
		if (pwd.length() < 6 || pwd.length() > 20) {
			UiUtils.showToastResId(context, R.string.password_length_illegal);
			return false;
		}
		if (isLetterDigit(pwd) == false) {
			UiUtils.showToastResId(context, R.string.password_length_illegal1);
			return false;
		}
		return true;
	}

	public static boolean checkPwdLength(String pwd) {
		return checkPwdLength(null, pwd);
	}

	/**
	 * Needs at least one digit and one letter, and the regex then limits the whole string to ASCII
	 * letters and digits: abc123 passes, abcdef lacks a digit, abc12_ fails on the underscore, and
	 * an empty string returns false.
	 */
	public static boolean isLetterDigit(String str) {
		boolean isDigit = false;// 定义一个boolean值，用来表示是否包含数字
		boolean isLetter = false;// 定义一个boolean值，用来表示是否包含字母
		for (int i = 0; i < str.length(); i++) { // 循环遍历字符串
			if (Character.isDigit(str.charAt(i))) { // 用char包装类中的判断数字的方法判断每一个字符
				isDigit = true;
			} else if (Character.isLetter(str.charAt(i))) { // 用char包装类中的判断字母的方法判断每一个字符
				isLetter = true;
			}
		}
		String regex = "^[a-zA-Z0-9]+$";
		boolean isRight = isDigit && isLetter && str.matches(regex);
		return isRight;
	}
}
