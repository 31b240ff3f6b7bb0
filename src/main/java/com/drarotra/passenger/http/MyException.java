/*
 * Checked exception with an int code; its message is only returned by toString, so getMessage
 * stays null.
 */
package com.drarotra.passenger.http;

public class MyException extends Exception {

	private static final long serialVersionUID = 1L;
	private int mCode;
	private String mMsg;

	public MyException(int code, String msg) {
		
		mCode = code;
		mMsg = msg;
		
	}

	public int getCode() {
		return mCode;
	}

	@Override
	public String toString() {
		return mMsg;
	}

}
