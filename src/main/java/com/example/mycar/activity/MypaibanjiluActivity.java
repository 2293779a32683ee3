/*
 * Switches between two schedule fragments, future and history, with a pair of tab buttons.
 * initData adds both fragments to the R.id.ll container in one transaction and starts with the
 * future fragment shown and the history fragment hidden. Each button then shows its own fragment,
 * hides the other one, and swaps the text colours and backgrounds of both buttons. The fragments
 * are final locals captured by the listeners, so every click toggles the same two instances and
 * neither is added a second time.
 */
package com.example.mycar.activity;

import android.graphics.Color;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.Log;
import android.view.View;
import android.widget.Button;

import com.example.mycar.R;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.bean.BanCheEntity;
import com.example.mycar.fragment.LiShiPaiBanJiLuFragment;
import com.example.mycar.fragment.WeiLaiPaiBanJiLuFragment;

public class MypaibanjiluActivity extends BaseActivity {
	/* 排班纪录 */
	private BanCheEntity list;
	private FragmentManager supportFragmentManager;
	private Button bt_future;
	private Button bt_history;

	@Override
	public View initView() {
		return View.inflate(this, R.layout.mypaiban_activity, null);
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("排班");
		bt_future = (Button) findViewById(R.id.bt_future);
		bt_history = (Button) findViewById(R.id.bt_history);
		// Matches the starting state below, where the future fragment is the one shown.
		bt_future.setTextColor(Color.WHITE);

		Log.e("TAG", "" + list);
		
		final WeiLaiPaiBanJiLuFragment weilaipanban = new WeiLaiPaiBanJiLuFragment();
		final LiShiPaiBanJiLuFragment lishipanban = new LiShiPaiBanJiLuFragment();
		supportFragmentManager = getSupportFragmentManager();
		FragmentTransaction beginTransaction = supportFragmentManager
				.beginTransaction();
		// Both fragments are added once here; the click handlers only show or hide them, so each
		// keeps its state across tab switches.
		beginTransaction.add(R.id.ll, lishipanban);
		beginTransaction.add(R.id.ll, weilaipanban);
		beginTransaction.hide(lishipanban);
		beginTransaction.show(weilaipanban);
		beginTransaction.commit();
		bt_future.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bt_future.setTextColor(Color.WHITE);
				bt_history.setTextColor(Color.BLACK);
				bt_future.setBackgroundResource(R.drawable.button_icon2x);
				bt_history
						.setBackgroundResource(R.drawable.button_iconline2x);
				FragmentTransaction fragmentTransaction = supportFragmentManager
						.beginTransaction();
				fragmentTransaction.show(weilaipanban);
				fragmentTransaction.hide(lishipanban);
				fragmentTransaction.commit();
			}
		});

		bt_history.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				bt_history.setTextColor(Color.WHITE);
				bt_future.setTextColor(Color.BLACK);
				bt_history.setBackgroundResource(R.drawable.button_icon2x);
				bt_future
						.setBackgroundResource(R.drawable.button_iconline2x);
				FragmentTransaction fragmentTransaction = supportFragmentManager
						.beginTransaction();
				fragmentTransaction.show(lishipanban);
				fragmentTransaction.hide(weilaipanban);
				fragmentTransaction.commit();
			}
		});

	}
}
