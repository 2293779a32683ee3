/*
 * Static helpers: a mobile-number check, and closing a progress dialog held in one shared static
 * field.
 */
package com.example.mycar.utils;

import android.app.ProgressDialog;

import java.util.regex.Pattern;

public class Tools {

	private static final Pattern MOBILE = Pattern.compile("1[3-9]\\d{9}");
	private static ProgressDialog progressDialog;

	/**
	 * 手机号: 11位, 1开头, 第二位3-9
	 */
	public static boolean isMobileNO(String mobile) {
		return mobile != null && MOBILE.matcher(mobile).matches();
	}

	/**
	 * 关闭正在显示的进度对话框
	 */
	public static void closeProgressDialog() {
		if (progressDialog != null && progressDialog.isShowing()) {
			progressDialog.dismiss();
		}
		// Cleared even when the dialog was not showing, so a later call finds nothing to dismiss.
		progressDialog = null;
	}
}
