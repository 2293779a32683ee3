/*
 * Plain stand-in for the push service's client library (its servers can't be had here): the calls
 * this app makes do nothing, and the intent names are those the app's manifest receiver listens
 * for. A push message reaches the app as a broadcast of ACTION_NOTIFICATION_RECEIVED or
 * ACTION_NOTIFICATION_OPENED carrying its text in EXTRA_ALERT.
 */
package cn.jpush.android.api;

import android.content.Context;

import java.util.Set;

public class JPushInterface {

	public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
	public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
	public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";

	public static void init(Context context) {
	}

	public static void onResume(Context context) {
	}

	public static void onPause(Context context) {
	}

	public static void setAliasAndTags(Context context, String alias, Set<String> tags,
			TagAliasCallback callback) {
	}
}
