/*
 * Checks the local message list. Two messages are inserted straight into the SQLite table through
 * the DAO's helper, the screen is opened, and the rows are read. A synthesized horizontal swipe
 * then reveals a delete icon, and tapping it removes the message from both the list and the
 * database. touch turns a series of x positions into one gesture.
 */
package com.example.mycar.activity;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.activity.db.MymessageDao;
import com.example.mycar.activity.db.MymessageSqliteOpenHelp;
import com.example.mycar.bean.MyMessageInfo;

import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class MyInformationTest extends AppTest {

	/** A finger going down at the first x, moving through the others and lifting at the last. */
	private static void touch(View view, float... xs) {
		// Every event shares one down time and is stamped 20 ms after the previous one, with y
		// fixed at 20, so the view sees a single continuous gesture.
		long down = SystemClock.uptimeMillis();
		for (int i = 0; i < xs.length; i++) {
			// The first point is DOWN, the last is UP and any in between are MOVE. With two equal
			// points the gesture is a tap.
			int action = i == 0 ? MotionEvent.ACTION_DOWN
					: i == xs.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			MotionEvent event = MotionEvent.obtain(down, down + i * 20, action, xs[i], 20, 0);
			view.dispatchTouchEvent(event);
			event.recycle();
		}
		idle();
	}

	@Test
	public void listsNewestFirstAndSwipedRowDeletesItsMessage() {
		// Replacing the static helper points the DAO at a database in the test application before
		// the rows are inserted.
		MymessageDao.messagesqliteOpenHelp = new MymessageSqliteOpenHelp(RuntimeEnvironment.getApplication());
		for (String[] m : new String[][] { { "旧消息", "2024-05-01 08:00:00" }, { "新消息", "2024-05-02 08:00:00" } }) {
			MymessageDao.messagesqliteOpenHelp.getWritableDatabase().execSQL(
					"insert into mymessage(title,content,time,type) values('MyCar',?,?,0)", m);
		}
		MyInformation info = start(MyInformation.class, null);
		idle();
		ListView list = (ListView) info.findViewById(R.id.listView);
		// The later timestamp is row 0, so the list is checked newest first.
		View row = list.getChildAt(0);
		assertEquals("新消息", text(row, R.id.content));
		assertEquals("旧消息", text(list.getChildAt(1), R.id.content));

		int width = row.getWidth();
		// Moving from width-20 to width-200 drags the row left by 180 px. The repeated last x
		// lifts the finger without further movement.
		touch(row, width - 20, width - 80, width - 200, width - 200);
		View delete = row.findViewById(R.id.menu);
		assertEquals(width, delete.getRight() - row.getScrollX()); // the icon fills the row's right end

		// A tap at width-30 lands on the revealed icon. Deleting scrolls the row back to 0 and
		// removes the message from both the adapter and the table.
		touch(row, width - 30, width - 30);
		assertEquals("消息已删除", ShadowToast.getTextOfLatestToast());
		assertEquals(0, row.getScrollX());
		assertEquals(1, list.getCount());
		assertEquals("旧消息", text(list.getChildAt(0), R.id.content));
		List<MyMessageInfo> stored = MymessageDao.queryAllMessage();
		assertEquals(1, stored.size());
		assertEquals("旧消息", stored.get(0).getContent());
	}
}
