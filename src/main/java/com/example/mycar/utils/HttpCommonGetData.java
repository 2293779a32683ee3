/*
 * Registers JPush tags from a comma-separated id string. setTag validates each piece and posts the
 * set to a static handler, which calls JPushInterface.setAliasAndTags with a null alias. The
 * callback queues the same tags again after 60 seconds, so registration repeats while the process
 * runs. The context is static and shared, set by the constructor, so an instance must be created
 * before setTag is used.
 */
package com.example.mycar.utils;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import java.util.LinkedHashSet;
import java.util.Set;

public class HttpCommonGetData {
	private static final String TAG = "JPush";
	private static String codeMsg = "";
	private static String tagId = "";
	// 这是设置tag别名
	private static final int MSG_SET_TAGS = 1002;
	/**
	 * Each new instance overwrites this, and both the handler and the callback read it.
	 */
	private static Context context;
	public HttpCommonGetData(Context ct) {
		context = ct;
	}
	public void setTag(String fwId) {
		// 调用JPush API设置Tag
		if (!TextUtils.isEmpty(fwId)) {
			String[] sArrays = fwId.split(",");
			// Drops repeated items but keeps their order, so "a,b,a" becomes [a, b].
			Set<String> tagSet = new LinkedHashSet<String>();
			for (String sTagItme : sArrays) {
				// If any item fails validation, the whole call returns and no tags are sent.
				if (!ExampleUtil.isValidTagAndAlias(sTagItme)) {
					return;
				}
				tagSet.add(sTagItme);
			}
			mHandler.sendMessage(mHandler
					.obtainMessage(MSG_SET_TAGS, tagSet));
		}
	}
	private static TagAliasCallback mTagsCallback = new TagAliasCallback() {
		@SuppressWarnings("static-access")
		@Override
		public void gotResult(int code, String alias, Set<String> tags) {
			switch (code) {
			case 0:
			// Codes 0 and 6002 leave codeMsg untouched. Any other code is recorded there.
			case 6002:
				break;
			default:
				codeMsg = "Failed with errorCode = " + code;
				break;
			}
			// 等待网络连接后，60秒后再次设置tag
			while (!ExampleUtil.isConnected(context)) {
			}
			// Reschedules whatever the result code was, using the tags the SDK returned.
			mHandler.sendMessageDelayed(mHandler.obtainMessage(
					MSG_SET_TAGS, tags), 1000 * 60);
		}
	};
	private static final Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			super.handleMessage(msg);
			switch (msg.what) {
			case MSG_SET_TAGS:
				// 再次调用sdk接口设置tag，返回值如上例
				JPushInterface.setAliasAndTags(context, null, (Set<String>) msg.obj,
						mTagsCallback);
				break;
			default:
				break;
			}
		}
	};
}
