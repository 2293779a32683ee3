/*
 * Shows the contact-service screen by inflating the lianxikefu layout and setting the title text.
 */
package com.example.mycar.activity;

import android.view.View;

import com.example.mycar.R;
import com.example.mycar.base.BaseActivity;

/***
 * 联系客服
 * 
 */
public class LianXiKeFu extends BaseActivity {



	@Override
	public void initData() {
		tv_mytitlename.setText("联系客服");
		
	}

	@Override
	public View initView() {
		return View.inflate(this, R.layout.lianxikefu, null);
		
	}
	

}
