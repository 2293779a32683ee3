/*
 * Shows the usage guide: a static layout under the title "使用指南".
 */
package com.example.mycar.activity;

import android.view.View;

import com.example.mycar.R;
import com.example.mycar.base.BaseActivity;

public class ShiYongZhiNanActivity extends BaseActivity{

	@Override
	public View initView() {
			
		return View.inflate(this, R.layout.shiyongzhinan_activity, null);
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("使用指南");
	}
	
}
