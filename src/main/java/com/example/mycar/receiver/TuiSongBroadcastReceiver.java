/*
 * Saves the alert text of each JPush notification to the local message store, unless a message
 * with the same content is already stored. It then refreshes the data behind MyInformation. When a
 * notification is received, it reloads all messages. When a notification is opened, it starts
 * MyInformation with the original extras.
 */
package com.example.mycar.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import cn.jpush.android.api.JPushInterface;

import com.example.mycar.activity.MyInformation;
import com.example.mycar.activity.db.MymessageDao;
import com.example.mycar.application.MyApplication;
import com.example.mycar.bean.MyMessageInfo;

import java.util.ArrayList;
import java.util.List;

public class TuiSongBroadcastReceiver extends BroadcastReceiver{
	private List<MyMessageInfo> list = new ArrayList<MyMessageInfo>();
	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String content = bundle.getString(JPushInterface.EXTRA_ALERT);
		// Loaded before the insert below, so this list lacks a message that is being saved for the
		// first time.
		list = MymessageDao.queryAllMessage();
		if (content!=null) {
			// 已保存过的消息不再保存, 但点开通知仍打开消息页
			boolean saved = false;
			// Duplicates are detected by content text alone. The sender and type are not compared.
			for (MyMessageInfo info : list) {
				if (content.equals(info.getContent())) {
					saved = true;
				}
			}
			if (!saved) {
				MymessageDao.addMessage("MyCar", content, "默认", 0);
			}
			String action = intent.getAction();
			if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(action)) {
				MyInformation.setmData(MymessageDao.queryAllMessage());
			} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(action)) {
				Intent i = new Intent(MyApplication.getContext(), MyInformation.class);
				// The start comes from the application context rather than an activity, so the
				// new-task flag is required.
				i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				i.putExtras(bundle);
				MyApplication.getContext().startActivity(i);
				// Passes the list read before the insert, not a fresh query as the received branch
				// does.
				MyInformation.setmData(list);
			}
		}
	}

}
