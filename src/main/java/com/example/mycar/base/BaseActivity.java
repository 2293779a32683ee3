/*
 * Base for screens built on the activity_base layout: the shared header views iv_mytitleicon,
 * tv_mytitlename and iv_mytitleback, and a content frame the subclass fills. onCreate sets up the
 * window and registers the activity with MyApplication. It then puts the view from initView into
 * fl_base_root and only after that calls initData, so initView runs before any data is loaded.
 * onDestroy unregisters the activity, and JPush is told of each pause and resume.
 */
package com.example.mycar.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;

/**
 * 继承了FragmentActivity之后BaseActivity就是一个Activity了 所有Activity的父类
 */
public abstract class BaseActivity extends FragmentActivity {
	public ImageButton iv_mytitleicon;
	public TextView tv_mytitlename;
	public ImageView iv_mytitleback;
	public FrameLayout fl_base_root;

	/**
	 * 所有Activity的子类都会调用的方法，自动调用，不用自己进行初始化
	 */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义的Title,不使用系统的Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.activity_base);
		MyApplication.addActivity(this);
		iv_mytitleicon = (ImageButton) findViewById(R.id.iv_mytitleicon);
		tv_mytitlename = (TextView) findViewById(R.id.tv_mytitlename);
		iv_mytitleback = (ImageView) findViewById(R.id.iv_mytitleback);
		fl_base_root = (FrameLayout) findViewById(R.id.fl_base_root);
		// Clearing first leaves the subclass view as the only child of the content frame.
		fl_base_root.removeAllViews();
		fl_base_root.addView(initView());
		// 点击返回
		iv_mytitleback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		initData();
	}

	/**
	 * 表示这个Activity具有实际显示内容的View对象，主要是为了填充View
	 */
	public abstract View initView();

	/**
	 * 初始化数据的方法
	 */
	public abstract void initData();

	@Override
	protected void onPause() {
		super.onPause();
		JPushInterface.onPause(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		JPushInterface.onResume(this);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.removeActivity(this);
	}
}
