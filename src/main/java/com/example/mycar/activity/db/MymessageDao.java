/*
 * Stores and reads message rows in the local SQLite table through one shared open helper; each
 * method opens a database, runs one insert, delete, query or update, and closes it. The type
 * column doubles as a status: queryUnreadMessage counts type-0 rows, and updateMessage moves every
 * row from one type to another.
 */
package com.example.mycar.activity.db;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.example.mycar.application.MyApplication;
import com.example.mycar.bean.MyMessageInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class MymessageDao {

	/**
	 * Built once, on first use of the class, from MyApplication.getContext(); all methods share
	 * it.
	 */
	public static MymessageSqliteOpenHelp messagesqliteOpenHelp = new MymessageSqliteOpenHelp(
			MyApplication.getContext());

	public static void addMessage(String title, String content, String time,
			int type) {
		SQLiteDatabase database = messagesqliteOpenHelp.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("title", title);
		values.put("content", content);
		// The stored time is the clock at insert, to the second with a 24-hour clock;
		// deleteMessage must later be passed this exact string.
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
		String ly_time = format.format(new Date());
		values.put("time", ly_time);
		values.put("type", type);
		database.insert(MymessageSqliteOpenHelp.TABLE_NAME, null, values);
		database.close();
	}

	/**
	 * Removes the row with this time and content; the receiver stores each content only once.
	 */
	public static void deleteMessage(String time, String content) {
		SQLiteDatabase sqLiteDatabase = messagesqliteOpenHelp
				.getWritableDatabase();
		// Both values must match exactly; every matching row is removed.
		sqLiteDatabase.delete(MymessageSqliteOpenHelp.TABLE_NAME, "time=? and content=?",
				new String[] { time, content });
		sqLiteDatabase.close();
	}

	public static List<MyMessageInfo> queryAllMessage() {
		List<MyMessageInfo> messageinfos = new ArrayList<MyMessageInfo>();
		SQLiteDatabase sqLiteDatabase = messagesqliteOpenHelp
				.getReadableDatabase();
		Cursor query = sqLiteDatabase.query(MymessageSqliteOpenHelp.TABLE_NAME,
				new String[] { "content", "type", "time", "title" }, null,
				null, null, null, "id desc");
		while (query.moveToNext()) {
			String content = query.getString(0);// 获取第一列的值,第一列的索引从0开始
			// Indexes follow the projection above: 0 content, 1 type, 2 time, 3 title.
			String time = query.getString(2);
			int type = query.getInt(1);
			MyMessageInfo messageInfo = new MyMessageInfo(content, time,
					query.getString(3), type);
			messageinfos.add(messageInfo);
		}
		query.close();
		sqLiteDatabase.close();
		return messageinfos;
	}

	public static int queryUnreadMessage() {
		SQLiteDatabase sqLiteDatabase = messagesqliteOpenHelp
				.getReadableDatabase();
		// Only rows of type 0 are counted; getCount does not depend on which columns are selected.
		Cursor query = sqLiteDatabase.query(MymessageSqliteOpenHelp.TABLE_NAME,
				new String[] { "content", "type", "time", "title" }, "type=?",
				new String[] { "0" }, null, null, null);

		int count = query.getCount();
		query.close();
		return count;
	}

	public static void updateMessage(int oldtype, int newtype) {
		SQLiteDatabase sqLiteDatabase = messagesqliteOpenHelp
				.getWritableDatabase();
		ContentValues values = new ContentValues();
		values.put("type", newtype);
		sqLiteDatabase.update(MymessageSqliteOpenHelp.TABLE_NAME,
				values, "type=?", new String[] { oldtype + "" });
		sqLiteDatabase.close();
	}

}
