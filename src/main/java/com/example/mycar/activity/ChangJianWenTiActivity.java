/*
 * Shows the common-questions list. initView binds the ListView, and initData fills it through
 * ChangJianWenTiAdapter with five entries.
 */
package com.example.mycar.activity;

import android.view.View;
import android.widget.ListView;

import com.example.mycar.R;
import com.example.mycar.adapter.ChangJianWenTiAdapter;
import com.example.mycar.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/***
 * 常见问题
 * 
 */
public class ChangJianWenTiActivity extends BaseActivity {

	private ListView lv_changjianwenti;


	@Override
	public void initData() {
		tv_mytitlename.setText("常见问题");
		// Five entries, each the number 1, give the list five rows.
		List<Integer> list=new ArrayList<Integer>();
		for(int x=0;x<5;x++){
			list.add(1);
		}
		// The gap between rows is 20 pixels.
		lv_changjianwenti.setDividerHeight(20);
		lv_changjianwenti.setAdapter(new ChangJianWenTiAdapter(list));
	}

	@Override
	public View initView() {
		View view = View.inflate(this, R.layout.changjianwenti, null);
		lv_changjianwenti = (ListView) view.findViewById(R.id.lv_changjianwenti);
		return view;
		
	}
	

}
