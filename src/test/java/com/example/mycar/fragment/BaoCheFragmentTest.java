/*
 * Exercises the charter-bill list on the main screen, and the quote forms reached from it, as the
 * charter driver. Setup waits for the fragment's first list. Tests compare row texts, tap rows to
 * capture the started intent, and fill and submit forms. They then inspect the newest quote stored
 * in the backend and the refreshed list. openBill waits for the vehicle spinner because the detail
 * screen loads it asynchronously.
 */
package com.example.mycar.fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.Spinner;

import com.example.mycar.CharterDriverTest;
import com.example.mycar.MyBaoJiaJiLuActivity;
import com.example.mycar.R;
import com.example.mycar.activity.MainActivity;
import com.example.mycar.activity.MyBaoCheDetailActivity;
import com.example.mycar.bean.BaoChe;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.BackendServer;

public class BaoCheFragmentTest extends CharterDriverTest {

	private MainActivity main;
	private BaoCheFragment fragment;

	@Before
	public void openMainScreen() {
		main = start(MainActivity.class, null);
		// The fragment is looked up as the one placed in the ll_addview container.
		fragment = (BaoCheFragment) main.getSupportFragmentManager().findFragmentById(R.id.ll_addview);
		waitFor(() -> fragment.lv_listfragment.getRefreshableView().getAdapter() != null);
	}

	/**
	 * Row texts here use a full-width colon after the label, unlike the orders screen.
	 */
	private List<String> bills() {
		return rows(fragment.lv_listfragment.getRefreshableView(), R.id.tv_dingdanbianhao);
	}

	private MyBaoCheDetailActivity openBill(int index) {
		tap(fragment.lv_listfragment, index);
		MyBaoCheDetailActivity detail = next(main, MyBaoCheDetailActivity.class);
		// The spinner gets its adapter only once the driver's vehicles arrive, so tests that
		// select a vehicle need this wait.
		waitFor(() -> ((Spinner) detail.findViewById(R.id.spinner)).getAdapter() != null);
		return detail;
	}

	@Test
	public void j8OpenBillsLessThoseQuotedAndTapOpensDetail() {
		// Startup makes exactly two calls, in this order: the open bills, then the driver's own
		// orders. Bills that already have a quote or a deal are left out of the list.
		assertEquals(List.of("/GoodLuckBus/driver/rent", "/GoodLuckBus/driver/myOrder"), backend.calls);
		// BZ2003 and BZ2004 are already quoted by this driver, BZ2005 is dealt
		assertEquals(List.of("订单编号：BZ2001", "订单编号：BZ2002"), bills());
		tap(fragment.lv_listfragment, 1);
		// A tap sends the row's bean in the "data" extra. checkedItem holds 2 after tapping row 1,
		// one more than the row index.
		BaoChe sent = (BaoChe) shadowOf(main).getNextStartedActivity().getSerializableExtra("data");
		assertEquals("BZ2002", sent.getBillNumber());
		assertEquals(2, BaoCheFragment.checkedItem);
	}

	@Test
	public void j8PullToRefreshShowsTheNewList() throws Exception {
		// Closing BZ2001 in the backend changes what the next refresh returns.
		backend.charterBills.get(0).billStatus = 2; // BZ2001 closed meanwhile
		refreshAndWait(fragment.lv_listfragment);
		assertEquals(List.of("订单编号：BZ2002"), bills());
		tap(fragment.lv_listfragment, 0);
		BaoChe sent = (BaoChe) shadowOf(main).getNextStartedActivity().getSerializableExtra("data");
		assertEquals("BZ2002", sent.getBillNumber());
	}

	@Test
	public void j9QuoteIsSentAndTheBillLeavesTheList() {
		MyBaoCheDetailActivity detail = openBill(0);
		assertEquals("BZ2001", text(detail, R.id.tv_billnumber));
		assertEquals("泰山景区", text(detail, R.id.tv_toplace));
		assertEquals("大型客车", text(detail, R.id.tv_busstyle));
		assertEquals("1辆", text(detail, R.id.tv_busdemandcount));
		Spinner spinner = detail.findViewById(R.id.spinner);
		// The spinner offers two vehicles; selection 1 picks the second, whose plate is expected
		// in the stored quote.
		assertEquals(2, spinner.getCount());
		spinner.setSelection(1);
		type(detail, R.id.et_baojiacheshuliang, "1");
		type(detail, R.id.et_money_num, "2600");
		click(detail, R.id.bt_submit);
		waitFor(detail::isFinishing);

		assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
		// The newest stored quote carries the typed price and count. The driver id, the bill's
		// demanded bus and passenger counts, and the phone number are sent alongside them.
		BackendServer.Quote quote = backend.quotes.get(backend.quotes.size() - 1);
		assertEquals("BZ2001", quote.billNumber);
		assertEquals(1, quote.driverId);
		assertEquals("鲁A23456", quote.busNumber);
		assertEquals(2600, quote.quotePrice);
		assertEquals(1, quote.quoteBusCount);
		assertEquals(1, quote.demandBusCount);
		assertEquals(45, quote.demandPassengerCount);
		assertEquals("13800000001", quote.phoneNumber);
		// After a successful quote the bill leaves the list and checkedItem resets to -1.
		assertEquals(List.of("订单编号：BZ2002"), bills());
		assertEquals(-1, BaoCheFragment.checkedItem);
	}

	@Test
	public void j9EarlierQuoteFormSendsTheChosenVehicleAndThePrice() {
		tap(fragment.lv_listfragment, 0);
		// The older form activity is started with the same extras the tap put on the detail
		// intent.
		Intent intent = new Intent(main, MyBaoJiaJiLuActivity.class).putExtras(shadowOf(main).getNextStartedActivity());
		MyBaoJiaJiLuActivity form = start(MyBaoJiaJiLuActivity.class, intent);
		Spinner spinner = form.findViewById(R.id.spinner);
		waitFor(() -> spinner.getAdapter() != null);
		spinner.setSelection(1);
		type(form, R.id.et_baojiacheshuliang, "1");
		type(form, R.id.et_money_num, "2500");
		click(form, R.id.bt_submit);
		waitFor(form::isFinishing);
		BackendServer.Quote quote = backend.quotes.get(backend.quotes.size() - 1);
		assertEquals("鲁A23456", quote.busNumber);
		assertEquals(2500, quote.quotePrice);
		assertEquals(1, quote.quoteBusCount);
	}

	@Test
	public void j9PriceWithDecimalPointIsRejected() throws Exception {
		MyBaoCheDetailActivity detail = openBill(0);
		type(detail, R.id.et_baojiacheshuliang, "1");
		type(detail, R.id.et_money_num, "2600.5");
		click(detail, R.id.bt_submit);
		// A rejected price sends no request, so there is no callback to wait for. The pause gives
		// any stray request time to reach the backend before the negative checks.
		Thread.sleep(200);
		waitFor(() -> true);
		assertEquals("输入金额不正确", ShadowToast.getTextOfLatestToast());
		assertFalse(backend.calls.contains("/GoodLuckBus/driver/quote"));
		assertFalse(detail.isFinishing());
		assertTrue(bills().contains("订单编号：BZ2001"));
	}
}
