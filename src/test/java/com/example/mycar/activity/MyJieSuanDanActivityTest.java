/*
 * Opens the settlement-bill screen and checks its title. It then checks that loading made exactly
 * one backend call, to the bill endpoint, and checks the bill number, amount, remittance number
 * and vehicle of both rows in order.
 */
package com.example.mycar.activity;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import com.example.mycar.CharterDriverTest;
import com.example.mycar.R;

import org.junit.Test;

import java.util.List;

public class MyJieSuanDanActivityTest extends CharterDriverTest {

	@Test
	public void j12SettlementBillsFromTheBillCall() {
		MyJieSuanDanActivity bills = start(MyJieSuanDanActivity.class, null);
		assertEquals("我的结算单", bills.tv_mytitlename.getText().toString());
		// The list is not found by id; it is taken as the first child of the base layout's content
		// frame.
		ListView list = (ListView) bills.fl_base_root.getChildAt(0);
		waitFor(() -> list.getAdapter() != null);
		assertEquals(List.of("/GoodLuckBus/driver/bill"), backend.calls);
		assertEquals(List.of("BZ2005", "BZ1998"), rows(list, R.id.tv_danjubianhao));
		assertEquals(List.of("1800", "650"), rows(list, R.id.tv_jiesuanjine));
		assertEquals(List.of("HK202612030001", "HK202611180007"), rows(list, R.id.tv_huikuandanhao));
		assertEquals(List.of("鲁A12345", "鲁A23456"), rows(list, R.id.tv_cankaocheliang));
	}
}
