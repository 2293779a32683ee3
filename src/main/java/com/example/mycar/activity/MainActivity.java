/*
 * Runs the driver's main screen: a left drawer menu, the driver's name, number and rating, and one
 * of two fragments chosen by MyApplication.driverType (2 for the shuttle view, 1 for the charter
 * view). initData uses the views that initView finds, so initView has to have run first. A
 * broadcast receiver, registered in initData and removed in onDestroy, calls getUnreadmessge when
 * a MESSAGE_RECEIVED_ACTION intent arrives; onResume calls it too. The hardware back key asks
 * whether to exit, and the title icon opens or closes the drawer.
 */
package com.example.mycar.activity;

import android.app.AlertDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.fragment.BanCheFragment;
import com.example.mycar.fragment.BaoCheFragment;
import com.example.mycar.utils.HttpCommonGetData;
import com.example.mycar.view.CircleImageView;

/**
 * Title views such as iv_mytitleback and tv_mytitlename are not declared here, so they come from
 * BaseActivity.
 */
public class MainActivity extends BaseActivity {

	/**
	 * The receiver acts only on intents with this action, so senders must use this string.
	 */
	public static final String MESSAGE_RECEIVED_ACTION = "com.example.mycar.MainActivity";

	
	private DrawerLayout mydrawerlayout;
	private Button bt_banche;
	private FragmentManager supportFragmentManager;
	private BaoCheFragment baoCheFragment;
	private BanCheFragment banCheFragment;
	private MainactivityBroadcastReceiver mainactivityBroadcastReceiver;
	private View mypaibanjilu;
	private View mydingdan;
	private TextView tv_name;
	private TextView tv_phonenum;
	private CircleImageView iv_touxiang;
	private RatingBar rb_star;
	/**
	 * Unlike the other views, this one is found in initData through the activity's own
	 * findViewById.
	 */
	private LinearLayout tv_myjiezhangdan;
	
	@Override
	public View initView() {
		View inflate = View.inflate(MainActivity.this, R.layout.activity_main, null);
		mydrawerlayout = (DrawerLayout) inflate.findViewById(R.id.mydrawerlayout);
		bt_banche = (Button) inflate.findViewById(R.id.bt_banche);
		
		mypaibanjilu = inflate.findViewById(R.id.mypaibanjilu);
		mydingdan = inflate.findViewById(R.id.mydingdan);
		tv_name = (TextView) inflate.findViewById(R.id.tv_name);
	
		tv_phonenum = (TextView) inflate.findViewById(R.id.tv_phonenum);
		iv_touxiang = (CircleImageView) inflate.findViewById(R.id.iv_touxiang);
		rb_star = (RatingBar) inflate.findViewById(R.id.rb_star);
		return inflate;
	}

	@Override
	public void initData() {
		
		// The receiver is created and registered once per initData call, and onDestroy unregisters
		// this same instance, so the field must not be replaced in between.
		mainactivityBroadcastReceiver = new MainactivityBroadcastReceiver();
		IntentFilter intentFilter = new IntentFilter();
		intentFilter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(mainactivityBroadcastReceiver, intentFilter);
		iv_mytitleback.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {	
				onBackPressed();
			}
		});
		
		tv_name.setText(MyApplication.driverName);
		iv_mytitleback.setImageResource(R.drawable.fenlei);
		iv_touxiang.setImageResource(R.drawable.mytouxiang);
		tv_name.setText(MyApplication.driverName);
		rb_star.setRating(3);
		tv_phonenum.setText(MyApplication.driverNumber+"");
		tv_myjiezhangdan = (LinearLayout) findViewById(R.id.myjiezhangdan);
		iv_touxiang.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
			}
		});
		
		baoCheFragment = new BaoCheFragment();
		banCheFragment = new BanCheFragment();
		supportFragmentManager = getSupportFragmentManager();
		// The two checks are separate ifs, but driverType holds one value, so at most one branch
		// runs. Any other value commits no fragment and leaves the menu entries at their layout
		// visibility.
		if (2==MyApplication.driverType) {
			showBanChe();
			bt_banche.setText("班车");
			bt_banche.setBackgroundResource(R.color.banche);
			// Shuttle drivers see the schedule-record entry, while the order and settlement
			// entries are hidden; the charter branch below does the opposite.
			mypaibanjilu.setVisibility(View.VISIBLE);
			mydingdan.setVisibility(View.GONE);
			tv_myjiezhangdan.setVisibility(View.GONE);
		}
		
		if (1==MyApplication.driverType) {
			showBaoChe();
			bt_banche.setText("包车");
			bt_banche.setBackgroundResource(R.color.baoche);
			mypaibanjilu.setVisibility(View.GONE);
			mydingdan.setVisibility(View.VISIBLE);
			tv_myjiezhangdan.setVisibility(View.VISIBLE);
		}
		

	}

	public void getUnreadmessge() {
	}
	

	private void showBanChe() {
		// The tag is the type prefix, a comma, then driverId; for example, driverId 7 gives
		// "banche,7".
		new HttpCommonGetData(getApplicationContext()).setTag("banche,"+MyApplication.driverId);
		tv_mytitlename.setText("排班");
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		// replace removes whatever fragment is in ll_addview before adding this one, so only one
		// mode's fragment is shown.
		transaction.replace(R.id.ll_addview, banCheFragment);
		transaction.commit();
	}

	private void showBaoChe() {
		// The charter tag uses the same pattern; for example, driverId 7 gives "baoche,7".
		new HttpCommonGetData(getApplicationContext()).setTag("baoche,"+MyApplication.driverId);
		tv_mytitlename.setText("包车");
		FragmentTransaction transaction = supportFragmentManager.beginTransaction();
		transaction.setTransition(FragmentTransaction.TRANSIT_FRAGMENT_OPEN);
		transaction.replace(R.id.ll_addview, baoCheFragment);
		transaction.commit();
	}
	
	@Override
	public void onBackPressed() {
		
		// Opens the drawer when it is closed and closes it when it is open, whoever closed it last
		// (a drawer entry, a swipe or this icon).
		if (!mydrawerlayout.isDrawerOpen(Gravity.LEFT)) {
			mydrawerlayout.openDrawer(Gravity.LEFT);
		}else {
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			
		}
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		
		// Returning true consumes the back key, so the default back handling, including
		// onBackPressed above, does not run for it. In this code, onBackPressed is reached only
		// from the title icon's listener.
		if (keyCode==KeyEvent.KEYCODE_BACK) {
			AlertDialog.Builder builder = new AlertDialog.Builder(this);
			View inflate = View.inflate(getApplicationContext(), R.layout.dialog_content, null);
			builder.setView(inflate);
			// The button in the negative slot carries the confirm label and is the one that exits:
			// it dismisses the dialog, finishes this activity, then calls
			// MyApplication.exitActivities().
			builder.setNegativeButton("确定",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
					finish();
					MyApplication.exitActivities();
				}
			});
			
			// The button in the positive slot only dismisses the dialog and leaves the activity as
			// it was.
			builder.setPositiveButton("取消",new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					dialog.dismiss();
				}
			});
			builder.show();
			return true;
		}
		
		return super.onKeyDown(keyCode, event);
	}
	
	
	/**
	 * @param v
	 * 点击事件
	 */
	public void onclick(View v) {
		switch (v.getId()) {
		// Each drawer entry starts its own activity and then closes the drawer, so the menu is
		// shut when the user comes back. Ids not listed here fall to default and do nothing.
		case R.id.mypaibanjilu://排班记录
			startActivity(new Intent(getApplicationContext(),MypaibanjiluActivity.class));
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.mydingdan://订单信息
			startActivity(new Intent(getApplicationContext(),MyDingDanActivity.class));
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.shiyongzhinan://使用指南
			startActivity(new Intent(getApplicationContext(),ShiYongZhiNanActivity.class));
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.myjiezhangdan://结算单
			startActivity(new Intent(getApplicationContext(),MyJieSuanDanActivity.class));
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.myxiaoxi://我的消息
			startActivity(new Intent(getApplicationContext(),MyInformation.class));
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			break;
		case R.id.setting://我的设置
			startActivity(new Intent(getApplicationContext(),SettingActivity.class));
			mydrawerlayout.closeDrawer(Gravity.LEFT);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onResume() {
		
		super.onResume();
		// Calling this on every resume runs the unread-message step after returning from any
		// screen that was opened from the drawer.
		getUnreadmessge();
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		// This pairs with the registerReceiver call in initData; without it, the receiver would
		// stay registered after the activity is gone.
		unregisterReceiver(mainactivityBroadcastReceiver);
	}

	
	
	/**
	 *广播接收者
	 */
	class MainactivityBroadcastReceiver extends BroadcastReceiver{
		@Override
		public void onReceive(Context context, Intent intent) {
			// The action is checked again here, and any intent with a different action is ignored.
			if(MESSAGE_RECEIVED_ACTION.equals(intent.getAction())){
				getUnreadmessge();
			}
		}
	}
}
