/*
 * Covers the shuttle driver's runs: the task list on the main screen, and accept and refuse on the
 * detail screen. It also covers start and arrive reports from station rows, the future and history
 * record tabs, failed calls and pull-to-refresh. Every test logs in as the shuttle driver first,
 * then reads or changes backend schedule bills found by id through bill. The static helpers wait
 * for asynchronous loads: list waits for a fragment's first answer and station for a detail's
 * stations. tap performs an item click and returns the detail it started.
 */
package com.example.mycar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.activity.MainActivity;
import com.example.mycar.activity.MyBanCheDetailActivity;
import com.example.mycar.activity.MypaibanjiluActivity;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseFragment;
import com.example.mycar.bean.PaiBanInfo;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.BackendServer.ScheduleBill;

/** Shuttle driver jobs J4–J7 (李师傅, driver 2) against the backend stand-in. */
public class ShuttleDriverTest extends AppTest {

	/**
	 * These are the expected row texts as rows builds them: start, dash, end, a space, then
	 * departure time.
	 */
	static final String LINE1 = "火车站—软件园 07:00 出发", LINE2 = "汽车总站—大学城 17:30 出发";

	@Before
	public void logIn() {
		shuttleDriver();
	}

	@Test
	public void j4TaskListShowsOpenRunsAndTapOpensDetailWithAcceptAndRefuse() {
		MainActivity main = start(MainActivity.class, null);
		ListView tasks = list(fragment(main, BanCheFragment.class));
		assertEquals(List.of(LINE1, LINE2), rows(tasks));
		MyBanCheDetailActivity detail = tap(main, tasks, 1);
		// A detail opened from the task list carries flag true, and there the accept button is
		// visible.
		assertTrue(detail.getIntent().getBooleanExtra("flag", false));
		assertEquals("汽车总站", text(station(detail, 0), R.id.tv_stationname));
		assertEquals("发车日期: " + bill(102).startDate, text(detail.getWindow().getDecorView(), R.id.tv_gotime));
		assertEquals(View.VISIBLE, detail.findViewById(R.id.bt_accept).getVisibility());
	}

	@Test
	public void j5AcceptAndRefuseChangeTheBillAndShowTheirDialog() {
		MainActivity main = start(MainActivity.class, null);
		ListView tasks = list(fragment(main, BanCheFragment.class));
		MyBanCheDetailActivity detail = tap(main, tasks, 0);
		// station waits for the stations to load before accept is clicked.
		station(detail, 0);
		click(detail, R.id.bt_accept);
		waitFor(() -> "接受成功!".equals(dialogText()));
		// Accepting sets the bill's status to 2; refusing below sets it to 0.
		assertEquals(2, bill(101).billStatus);
		detail = tap(main, tasks, 1);
		station(detail, 0);
		click(detail, R.id.bt_refuse);
		waitFor(() -> "拒绝成功!".equals(dialogText()));
		assertEquals(0, bill(102).billStatus);
	}

	@Test
	public void j6StartThenArriveReportTheRunsActualFields() {
		// The actual start and end fields are set only while the records screen loads, and cleared
		// once its list is read. The values checked after start and arrive must therefore be the
		// ones the screen loaded, not the backend's current fields.
		ScheduleBill run = bill(103);
		run.actualStartName = "汽车总站北门";
		run.actualStartPoint = "117.010,36.660";
		run.actualEndName = "大学城南门";
		run.actualEndPoint = "117.200,36.600";
		run.actualEndTime = "18:31";
		MypaibanjiluActivity records = start(MypaibanjiluActivity.class, null);
		ListView future = list(fragment(records, WeiLaiPaiBanJiLuFragment.class));
		run.actualStartName = run.actualStartPoint = run.actualEndName = run.actualEndPoint = run.actualEndTime = null;
		MyBanCheDetailActivity detail = tap(records, future, 0);
		// Clicking the first station's middle icon reports the start. The bill reaches status 3,
		// MyApplication.flag is set and the detail finishes. Station 4 then reports arrival, with
		// status 4 and the arrival toast.
		assertTrue(station(detail, 0).findViewById(R.id.iv_middle).performClick());
		waitFor(() -> run.billStatus == 3);
		assertEquals("汽车总站北门", run.actualStartName);
		assertEquals("117.010,36.660", run.actualStartPoint);
		assertTrue(MyApplication.flag);
		assertTrue(detail.isFinishing());
		detail = tap(records, future, 0);
		assertTrue(station(detail, 4).findViewById(R.id.iv_middle).performClick());
		waitFor(() -> run.billStatus == 4);
		assertEquals("大学城南门", run.actualEndName);
		assertEquals("117.200,36.600", run.actualEndPoint);
		assertEquals("18:31", run.actualEndTime);
		assertTrue(ShadowToast.showedToast("您到达了终点"));
	}

	@Test
	public void j7RecordsTabsListFutureAndHistoryRunsEachOpeningItsDetail() {
		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.mypaibanjilu);
		MypaibanjiluActivity records = next(main, MypaibanjiluActivity.class);
		ListView future = list(fragment(records, WeiLaiPaiBanJiLuFragment.class));
		assertEquals(List.of(LINE2), rows(future));
		MyBanCheDetailActivity detail = tap(records, future, 0);
		assertTrue(detail.getIntent().getBooleanExtra("isfuture", false));
		assertEquals("汽车总站", text(station(detail, 0), R.id.tv_stationname));
		assertEquals(View.GONE, detail.findViewById(R.id.bt_accept).getVisibility());

		LiShiPaiBanJiLuFragment history = fragment(records, LiShiPaiBanJiLuFragment.class);
		click(records, R.id.bt_history);
		waitFor(() -> !history.isHidden());
		assertEquals(List.of(LINE1), rows(list(history)));
		detail = tap(records, list(history), 0);
		assertEquals(104, ((PaiBanInfo.MsgEntity) detail.getIntent().getSerializableExtra("data")).getId());
		assertEquals("火车站", text(station(detail, 0), R.id.tv_stationname));
	}

	@Test
	public void stationButtonsReportOnlyOnFutureRunsInStartThenArriveOrder() {
		// With bill 101 accepted, the future list holds two runs: 103 at index 0 and 101 at index
		// 1.
		bill(101).billStatus = 2; // accepted: the second future run
		MainActivity main = start(MainActivity.class, null);
		MyBanCheDetailActivity task = tap(main, list(fragment(main, BanCheFragment.class)), 0);
		// On a detail opened from the task list the station icon has no click handler, so
		// performClick returns false.
		assertFalse(station(task, 0).findViewById(R.id.iv_middle).performClick());
		MypaibanjiluActivity records = start(MypaibanjiluActivity.class, null);
		ListView future = list(fragment(records, WeiLaiPaiBanJiLuFragment.class));
		MyBanCheDetailActivity detail = tap(records, future, 0);
		View startRow = station(detail, 0); // waits for the stations
		ListView stations = detail.findViewById(R.id.lv);
		// Reusing row 0's view for row 1 checks that a recycled row no longer reports a start when
		// clicked.
		View reused = stations.getAdapter().getView(1, startRow, stations); // start row, scrolled
		assertFalse(reused.findViewById(R.id.iv_middle).performClick());
		// The arrive before start is checked to be ignored, and so is starting run 101 while 103
		// is under way. The count of calls ending in /change stays at 2, one start and one arrive
		// for 103.
		station(detail, 4).findViewById(R.id.iv_middle).performClick(); // arrive before start
		station(detail, 0).findViewById(R.id.iv_middle).performClick();
		waitFor(() -> bill(103).billStatus == 3);
		station(tap(records, future, 1), 0).findViewById(R.id.iv_middle).performClick(); // while 103 runs
		station(tap(records, future, 0), 4).findViewById(R.id.iv_middle).performClick();
		waitFor(() -> bill(103).billStatus == 4);
		assertEquals(2, backend.calls.stream().filter(c -> c.endsWith("/change")).count());
		station(tap(records, future, 1), 0).findViewById(R.id.iv_middle).performClick();
		// Once 103 has arrived, starting 101 succeeds.
		waitFor(() -> bill(101).billStatus == 3); // the next run starts once the last one arrived
	}

	@Test
	public void failedCallsShowTheirMessage() {
		MainActivity main = start(MainActivity.class, null);
		MyBanCheDetailActivity detail = tap(main, list(fragment(main, BanCheFragment.class)), 0);
		station(detail, 0);
		// With the backend stopped, accept shows the network-failure toast and no dialog. A
		// freshly started main screen's task fragment reaches mState 2 and hides its view.
		backend.stop();
		click(detail, R.id.bt_accept);
		waitFor(() -> "网络连接失败，请重试".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
		BanCheFragment tasks = fragment(start(MainActivity.class, null), BanCheFragment.class);
		waitFor(() -> tasks.contentpage.mState == 2);
		assertEquals(View.GONE, tasks.view.getVisibility());
	}

	@Test
	public void pullToRefreshShowsTheChangedLists() throws Exception {
		MainActivity main = start(MainActivity.class, null);
		BanCheFragment tasks = fragment(main, BanCheFragment.class);
		MypaibanjiluActivity records = start(MypaibanjiluActivity.class, null);
		WeiLaiPaiBanJiLuFragment future = fragment(records, WeiLaiPaiBanJiLuFragment.class);
		LiShiPaiBanJiLuFragment history = fragment(records, LiShiPaiBanJiLuFragment.class);
		// Each fragment's first answer is awaited, so the refresh replaces a list that is already
		// loaded.
		list(tasks);
		list(future);
		list(history);
		bill(101).billStatus = 2; // accepted
		bill(103).billStatus = 4; // arrived
		// All three lists are pulled together, then each is awaited separately for its new rows.
		for (MyBaseFragment f : new MyBaseFragment[] { tasks, future, history }) {
			pullToRefresh(f.lv_listfragment);
		}
		waitFor(() -> rows(list(tasks)).equals(List.of(LINE2)));
		waitFor(() -> rows(list(future)).equals(List.of(LINE1)));
		waitFor(() -> rows(list(history)).equals(List.of(LINE2, LINE1)));
		MyBanCheDetailActivity detail = tap(main, list(tasks), 0);
		// After 101 is accepted, the only task left is bill 102.
		assertEquals(102, ((PaiBanInfo.MsgEntity) detail.getIntent().getSerializableExtra("data")).getId());
	}

	// ---------------------------------------------------------------- helpers

	ScheduleBill bill(int id) {
		// Throws NoSuchElementException when no schedule bill has the id.
		return backend.scheduleBills.stream().filter(b -> b.id == id).findFirst().get();
	}

	/** The fragment's list once its first answer arrived. */
	static ListView list(MyBaseFragment f) {
		waitFor(() -> f.lv_listfragment != null && f.lv_listfragment.getRefreshableView().getAdapter() != null);
		return f.lv_listfragment.getRefreshableView();
	}

	static ListAdapter rowsAdapter(ListView list) {
		// The list has a header, so its adapter is a HeaderViewListAdapter. Rows are read from the
		// wrapped adapter, so index 0 is the first data row.
		return ((HeaderViewListAdapter) list.getAdapter()).getWrappedAdapter();
	}

	/** Each row as shown: start—end and departure time. */
	static List<String> rows(ListView list) {
		ListAdapter adapter = rowsAdapter(list);
		List<String> rows = new ArrayList<>();
		for (int i = 0; i < adapter.getCount(); i++) {
			// Each row view is built fresh with a null convertView, so every row is read
			// regardless of what is on screen.
			View row = adapter.getView(i, null, list);
			rows.add(text(row, R.id.tv_start) + "—" + text(row, R.id.tv_end) + " " + text(row, R.id.tv_gotime));
		}
		return rows;
	}

	/** Taps row index (the list's header row comes first) and starts the detail it asks for. */
	static MyBanCheDetailActivity tap(Activity from, ListView list, int index) {
		View row = rowsAdapter(list).getView(index, null, list);
		// performItemClick takes the position counting header rows but the id as the data index.
		// It returns true only when a listener handled the click.
		assertTrue(list.performItemClick(row, index + list.getHeaderViewsCount(), index));
		return next(from, MyBanCheDetailActivity.class);
	}

	/** The detail's station row, once the stations arrived. */
	static View station(MyBanCheDetailActivity detail, int index) {
		ListView lv = detail.findViewById(R.id.lv);
		waitFor(() -> lv.getAdapter() != null);
		return lv.getAdapter().getView(index, null, lv);
	}

	static String dialogText() {
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		// Returns null when no dialog has been shown or the latest one is not showing, so waitFor
		// keeps polling until the dialog appears.
		return dialog == null || !dialog.isShowing() ? null : text(dialog.getWindow().getDecorView(), R.id.tv_content);
	}
}
