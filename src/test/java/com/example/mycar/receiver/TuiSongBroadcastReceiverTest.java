/*
 * Checks the push receiver end to end under Robolectric: push() broadcasts a notification intent
 * carrying the alert text and then calls the base class's idle() before returning, and row() reads
 * the content text of one child of the list view. The single test pushes the same text twice and
 * expects one stored message, then expects a push sent while My messages is open to appear in row
 * 0, and finally expects opening a notification to start MyInformation without adding a stored
 * row.
 */
package com.example.mycar.receiver;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.widget.ListView;

import cn.jpush.android.api.JPushInterface;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.activity.MyInformation;
import com.example.mycar.activity.db.MymessageDao;
import com.example.mycar.activity.db.MymessageSqliteOpenHelp;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

public class TuiSongBroadcastReceiverTest extends AppTest {

	/** Sent as the push service sends it, to whichever receiver the manifest declares for it. */
	private static void push(String action, String text) {
		Application app = RuntimeEnvironment.getApplication();
		app.sendBroadcast(new Intent(action).putExtra(JPushInterface.EXTRA_ALERT, text));
		idle();
	}

	private static String row(MyInformation info, int position) {
		ListView list = (ListView) info.findViewById(R.id.listView);
		return text(list.getChildAt(position), R.id.content);
	}

	@Test
	public void pushIsStoredOnceShownInMyMessagesAndOpensThem() {
		Application app = RuntimeEnvironment.getApplication();
		// Points the DAO's shared helper at this run's application, so the stored-message counts
		// below come from this test's database.
		MymessageDao.messagesqliteOpenHelp = new MymessageSqliteOpenHelp(app);
		MyInformation.adapter = null; // My messages not yet opened in this process
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "明天7:30发车");
		// The same text a second time: the count of 1 on the next line is what shows that a
		// duplicate push is not stored again.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "明天7:30发车");
		assertEquals(1, MymessageDao.queryAllMessage().size());

		MyInformation info = start(MyInformation.class, null);
		assertEquals("明天7:30发车", row(info, 0));
		// Sent while the list is open: the next assertion expects it in row 0 at once, ahead of
		// the earlier message, without reopening the screen.
		push(JPushInterface.ACTION_NOTIFICATION_RECEIVED, "线路调整");
		assertEquals("线路调整", row(info, 0));

		push(JPushInterface.ACTION_NOTIFICATION_OPENED, "明天7:30发车");
		assertEquals(MyInformation.class.getName(),
				shadowOf(app).getNextStartedActivity().getComponent().getClassName());
		// Two rows are expected: the two distinct received texts, so the opened notification,
		// whose text is already stored, must add no row.
		assertEquals(2, MymessageDao.queryAllMessage().size());
	}
}
