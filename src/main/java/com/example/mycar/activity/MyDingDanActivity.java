/*
 * Hosts the driver's order screen with two tabs, one for quote records and one for deal records.
 * initData adds both fragments to the ll_ll container in one transaction with the deal tab hidden.
 * Each button then swaps which fragment is shown and restyles the pair. Because the fragments are
 * only hidden and shown, never replaced, each keeps its views and state while the other tab is up.
 */
package com.example.mycar.activity;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import com.example.mycar.R;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.fragment.BaoJiajiLuFragment;
import com.example.mycar.fragment.ChengJiaojiLuFragment;

public class MyDingDanActivity extends BaseActivity {
	private Button bt_baojia;
	private Button bt_chengjiao;
	@Override
	public void initData() {
		tv_mytitlename.setText("我的订单");
		bt_baojia = (Button) findViewById(R.id.bt_baojia);
		bt_chengjiao = (Button) findViewById(R.id.bt_chengjiao);
		bt_baojia.setTextColor(Color.WHITE);
		// Both fragments are created once here and captured by the two listeners, so every tab
		// switch reuses the same instances.
		final BaoJiajiLuFragment baoJiajiLuFragment = new BaoJiajiLuFragment();
		final ChengJiaojiLuFragment chengJiaojiLuFragment = new ChengJiaojiLuFragment();
		supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
		beginTransaction.add(R.id.ll_ll, baoJiajiLuFragment);
		beginTransaction.add(R.id.ll_ll, chengJiaojiLuFragment);
		beginTransaction.hide(chengJiaojiLuFragment);
		beginTransaction.show(baoJiajiLuFragment);
		// After this commit the quote tab is visible and the deal tab is hidden.
		beginTransaction.commit();

		bt_baojia.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The selected tab gets white text and the button_icon2x background, and the other
				// gets black text and button_iconline2x.
				bt_baojia.setTextColor(Color.WHITE);
				bt_chengjiao.setTextColor(Color.BLACK);

				bt_baojia.setBackgroundResource(R.drawable.button_icon2x);
				bt_chengjiao.setBackgroundResource(R.drawable.button_iconline2x);
				FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
				beginTransaction.hide(chengJiaojiLuFragment);
				beginTransaction.show(baoJiajiLuFragment);
				beginTransaction.commit();
			}

		});
		bt_chengjiao.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				bt_chengjiao.setTextColor(Color.WHITE);
				bt_baojia.setTextColor(Color.BLACK);

				bt_baojia.setBackgroundResource(R.drawable.button_iconline2x);
				bt_chengjiao.setBackgroundResource(R.drawable.button_icon2x);
				FragmentTransaction beginTransaction = supportFragmentManager.beginTransaction();
				beginTransaction.hide(baoJiajiLuFragment);
				beginTransaction.show(chengJiaojiLuFragment);
				beginTransaction.commit();
				
			}

		});

	
	}

	@Override
	public View initView() {
		return View.inflate(this, R.layout.mydingdan_activity, null);
	}
	/**
	 * Assigned in initData and read by both click listeners to begin their transactions.
	 */
	private FragmentManager supportFragmentManager;
}
