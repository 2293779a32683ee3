/*
 * Base for screens whose content depends on loaded data: it sets up the internetbaseactivity
 * layout and its header views, then places a ContentPage in ll_main. The ContentPage is an
 * anonymous subclass that sends its loadData hook to initData and its createSuccessView hook to
 * initInternetView. Subclasses therefore supply both the loading and the view shown on success.
 * Like BaseActivity, it registers with MyApplication in onCreate and unregisters in onDestroy.
 */
package com.example.mycar.base;

import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.view.ContentPage;

/**
 * 需要联网加载数据的Activity的父类
 */
public abstract class InternetBaseActivity extends FragmentActivity {
	public ImageButton iv_mytitleicon;
	public TextView tv_mytitlename;
	public ImageView iv_mytitleback;
	public ContentPage contentpage;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 使用自定义的Title,不使用系统的Title
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.internetbaseactivity);

		MyApplication.addActivity(this);

		iv_mytitleicon = (ImageButton) findViewById(R.id.iv_mytitleicon);
		tv_mytitlename = (TextView) findViewById(R.id.tv_mytitlename);
		iv_mytitleback = (ImageView) findViewById(R.id.iv_mytitleback);
		// 点击返回
		iv_mytitleback.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// onBackPressed runs the normal back handling rather than finishing directly, as
				// BaseActivity does.
				onBackPressed();
			}
		});
		LinearLayout ll_main = (LinearLayout) findViewById(R.id.ll_main);
		contentpage = new ContentPage(this) {

			@Override
			public void loadData() {
				InternetBaseActivity.this.initData();
			}

			@Override
			protected View createSuccessView() {
				return InternetBaseActivity.this.initInternetView();
			}

		};
		// The page is sized to fill its parent in both directions.
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentpage.setLayoutParams(params);
		ll_main.addView(contentpage);
	}

	// 加载成功时显示的布局
	public abstract View initInternetView();

	/**
	 * 加载数据
	 */
	public abstract void initData();

	@Override
	protected void onDestroy() {
		super.onDestroy();
		MyApplication.removeActivity(this);
	}

}
