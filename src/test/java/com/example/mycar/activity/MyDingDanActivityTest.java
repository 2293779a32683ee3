/*
 * Drives the driver's orders screen, which has two tabs: a quote-record list and a deals list. The
 * setup starts the activity, takes both fragments by their position in the fragment manager, and
 * waits until both lists have adapters, so every test begins with both first answers loaded. Tests
 * read row texts, open detail screens with tap and next, and check what the backend recorded. Some
 * tests change the backend's bills and quotes before a pull-to-refresh.
 */
package com.example.mycar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.ListView;

import com.example.mycar.CharterDriverTest;
import com.example.mycar.R;
import com.example.mycar.fragment.BaoJiajiLuFragment;
import com.example.mycar.fragment.ChengJiaojiLuFragment;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

public class MyDingDanActivityTest extends CharterDriverTest {

	private MyDingDanActivity orders;
	private BaoJiajiLuFragment quotes;
	private ChengJiaojiLuFragment deals;

	@Before
	public void openOrders() {
		orders = start(MyDingDanActivity.class, null);
		// The fragment manager's order is relied on here: index 0 must be the quote fragment and
		// index 1 the deals fragment, or these casts fail.
		quotes = (BaoJiajiLuFragment) orders.getSupportFragmentManager().getFragments().get(0);
		deals = (ChengJiaojiLuFragment) orders.getSupportFragmentManager().getFragments().get(1);
		// Both lists load asynchronously, so the setup waits for both adapters; otherwise the
		// deals-tab test could read a list that is still empty.
		waitFor(() -> quotes.lv_listfragment.getRefreshableView().getAdapter() != null
				&& deals.lv_listfragment.getRefreshableView().getAdapter() != null);
	}

	@Test
	public void j10QuoteRecordsDetailAndResubmitOfTheRejectedQuote() {
		ListView list = quotes.lv_listfragment.getRefreshableView();
		// BZ2004 is row 0 and BZ2003 is row 1; the state column shows the first as rejected and
		// the second as approved.
		assertEquals(List.of("订单编号:BZ2004", "订单编号:BZ2003"), rows(list, R.id.tv_dingdanbianhao));
		assertEquals(List.of("审核不通过", "审核通过"), rows(list, R.id.tv_billstate));

		// Row 1 is the approved quote, and its resubmit button must stay hidden.
		tap(quotes.lv_listfragment, 1);
		MyBaoJiaJiLuDetailActivity approved = next(orders, MyBaoJiaJiLuDetailActivity.class);
		// The detail screen fills its fields after opening, so the test waits for the vehicle
		// count before checking the button.
		waitFor(() -> text(approved, R.id.et_baojiacheshuliang).equals("2"));
		assertEquals(View.GONE, approved.findViewById(R.id.bt_submitagain).getVisibility());

		tap(quotes.lv_listfragment, 0);
		MyBaoJiaJiLuDetailActivity rejected = next(orders, MyBaoJiaJiLuDetailActivity.class);
		assertEquals("BZ2004", text(rejected, R.id.tv_dingdanbianhao));
		assertEquals("会展中心", text(rejected, R.id.tv_baochezhongdian));
		assertEquals("小型客车", text(rejected, R.id.tv_chexing));
		assertEquals("往返", text(rejected, R.id.tv_baocheleixing));
		assertEquals("900", text(rejected, R.id.et_money_num));
		assertEquals(View.VISIBLE, rejected.findViewById(R.id.bt_submitagain).getVisibility());
		// The empty price is caught before anything is sent, so the first click only shows the
		// amount-error toast and the screen stays open.
		type(rejected, R.id.et_baojiacheshuliang, "2");
		type(rejected, R.id.et_money_num, "");
		click(rejected, R.id.bt_submitagain);
		assertEquals("输入金额不正确", ShadowToast.getTextOfLatestToast());
		type(rejected, R.id.et_money_num, "950");
		click(rejected, R.id.bt_submitagain);
		waitFor(rejected::isFinishing);

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The resubmission is the newest quote appended to the backend's list. Status 0 is
		// checked, the price and vehicle count are the typed values, and the demanded count of 1
		// stays as the bill's.
		BackendServer.Quote quote = backend.quotes.get(backend.quotes.size() - 1);
		assertEquals("BZ2004", quote.billNumber);
		assertEquals(0, quote.quoteStatus);
		assertEquals(950, quote.quotePrice);
		assertEquals(2, quote.quoteBusCount);
		assertEquals(1, quote.demandBusCount);
		assertEquals("鲁A23456", quote.busNumber);
	}

	@Test
	public void j11DealsTabAndReadOnlyDetail() {
		// Switching tabs hides the quote fragment rather than removing it; idle() lets that
		// transaction run before the visibility check.
		click(orders, R.id.bt_chengjiao);
		idle();
		assertTrue(deals.isVisible() && quotes.isHidden());
		ListView list = deals.lv_listfragment.getRefreshableView();
		assertEquals(List.of("订单编号:BZ2005"), rows(list, R.id.tv_dingdanbianhao));
		assertEquals(List.of("¥1800"), rows(list, R.id.tv_price));

		// Counting the backend calls before and after opening the deal shows the read-only detail
		// is filled from the row's data with no request.
		int calls = backend.calls.size();
		tap(deals.lv_listfragment, 0);
		MyChengJiaoJiLuDetailActivity detail = next(orders, MyChengJiaoJiLuDetailActivity.class);
		assertEquals("BZ2005", text(detail, R.id.tv01));
		assertEquals("汽车总站", text(detail, R.id.tv03));
		assertEquals("古城景区", text(detail, R.id.tv04));
		assertEquals("1800", text(detail, R.id.tv12));
		assertEquals("老年团一日游", text(detail, R.id.tv14));
		assertEquals(calls, backend.calls.size());
	}

	@Test
	public void pullToRefreshOnBothTabsShowsTheNewLists() throws Exception {
		// Index 2 of the quotes and the charter bills is relied on to be BZ2004's quote and bill
		// BZ2003. Changing them changes what the next refresh returns.
		backend.quotes.get(2).quoteStatus = 0; // BZ2004's new quote awaits review
		backend.charterBills.get(2).billStatus = 2; // BZ2003 dealt
		refreshAndWait(quotes.lv_listfragment);
		ListView quoteList = quotes.lv_listfragment.getRefreshableView();
		assertEquals(List.of("订单编号:BZ2004"), rows(quoteList, R.id.tv_dingdanbianhao));
		assertEquals(List.of("未审核"), rows(quoteList, R.id.tv_billstate));
		refreshAndWait(deals.lv_listfragment);
		ListView dealList = deals.lv_listfragment.getRefreshableView();
		assertEquals(List.of("订单编号:BZ2005", "订单编号:BZ2003"), rows(dealList, R.id.tv_dingdanbianhao));
		backend.charterBills.get(2).billStatus = backend.charterBills.get(4).billStatus = 3; // no deals left
		pullToRefresh(deals.lv_listfragment);
		// This refresh returns no deals, so the test waits for the content page's mState to become
		// 3 instead of reading rows.
		waitFor(() -> deals.contentpage.mState == 3);
	}
}
