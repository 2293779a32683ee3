/*
 * Opens the mymessage.db file at schema version 1 and creates the single message table that the
 * DAO reads and writes, with an autoincrement id that the DAO sorts by.
 */
package com.example.mycar.activity.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class MymessageSqliteOpenHelp extends SQLiteOpenHelper {
	public static String TABLE_NAME = "mymessage";

	public MymessageSqliteOpenHelp(Context context) {
		super(context, "mymessage.db", null, 1);
	}

	// 创建表的时候回掉的方法
	@Override
	public void onCreate(SQLiteDatabase db) {
		// This runs only when the database file does not exist yet, and the DAO's column names
		// must match the ones created here.
		db.execSQL("create table " + TABLE_NAME
				+ "(id integer primary key autoincrement,"
				+ "title varchar(20),content varchar(500),"
				+ "time varchar(20),type integer)");

	}

	// 数据库版本更新后被回掉的方法
	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}
}
