/*
 * Static checks for push tag or alias text and for a connected active network.
 */
package com.example.mycar.utils;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.regex.Pattern;

public class ExampleUtil {

	// 推送的tag和别名: 字母, 数字, 下划线和汉字
	private static final Pattern TAG_OR_ALIAS = Pattern.compile("[\\u4E00-\\u9FA5\\w]+");

	public static boolean isValidTagAndAlias(String s) {
		// matches() needs the whole string to fit and + needs at least one character, so "" is
		// rejected; \w here means ASCII letters, digits and underscore.
		return TAG_OR_ALIAS.matcher(s).matches();
	}

	public static boolean isConnected(Context context) {
		ConnectivityManager manager = (ConnectivityManager) context
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		return info != null && info.isConnected();
	}
}
