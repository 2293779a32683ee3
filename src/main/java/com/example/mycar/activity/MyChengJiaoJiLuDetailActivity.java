/*
 * Shows a finished deal for a chartered-bus order passed in the serializable extra "data".
 * onCreate sets the mydingdandetail layout, findViews binds the numbered text views and the back
 * button, and then each order field is copied into its view. Every value is concatenated with ""
 * so numbers go in as text, and a null result shows as the text "null".
 */
package com.example.mycar.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.bean.BaoChe;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.http.RequestParams;

public class MyChengJiaoJiLuDetailActivity extends Activity implements OnClickListener {

	private TextView tv_dingdanhao;
	private TextView tv_goplace;
	private TextView tv_huichengshijian;
	private TextView tv_toplace;
	private TextView tv_cheliangshu;
	private TextView tv_siji;
	private TextView tv_iswangfan;
	private TextView tv_xiangxishuoming;
	private TextView tv_cheduimingcheng;
	private TextView tv_chepaihao;
	private TextView tv_zhifujine;
	private TextView tv_time;
	private TextView tv_renshu;
	private TextView tv_chexing;
	private TextView tv01;
	private TextView tv03;
	private TextView tv04;
	private TextView tv05;
	private TextView tv06;
	private TextView tv07;
	private TextView tv08;
	private TextView tv09;
	private TextView tv11;
	private TextView tv12;
	private TextView tv13;
	private TextView tv14;
	private RequestParams params;
	private String billStatus;
	private String quoteId;
	private String driverId;
	private ImageView iv_mytitleback;
	private TextView tv_mytitlename;
	private HttpUtils utils;


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// setContentView must run before findViews, because findViewById searches the content view
		// set here.
		setContentView(R.layout.mydingdandetail);
		findViews();
		BaoChe baoche = (BaoChe) getIntent().getSerializableExtra("data");
		tv01.setText(baoche.getBillNumber()+"");
		tv03.setText(baoche.getStartName()+"");
		tv04.setText(baoche.getEndName()+"");
		// isBack and busType are shown as their raw values here, with no one-way or coach-type
		// label.
		tv05.setText(baoche.getIsBack()+"");
		tv06.setText(baoche.getDemandPassengerCount()+"");
		tv07.setText(baoche.getDemandBusCount()+"");
		tv08.setText(baoche.getBackTime()+"");
		tv09.setText(baoche.getBusType()+"");
		tv11.setText(baoche.getStartTime()+"");
		// The amount shown for the deal is the order's quote price.
		tv12.setText(baoche.getQuotePrice()+"");
		tv13.setText(baoche.getBillStartTime()+"");
		tv14.setText(baoche.getDetailsContent()+"");
		
	}

	private void findViews() {
	
		tv01 = (TextView) findViewById(R.id.tv01);
		tv03 = (TextView) findViewById(R.id.tv03);
		tv04 = (TextView) findViewById(R.id.tv04);
		tv05 = (TextView) findViewById(R.id.tv05);
		tv06 = (TextView) findViewById(R.id.tv06);
		tv07 = (TextView) findViewById(R.id.tv07);
		tv08 = (TextView) findViewById(R.id.tv08);
		tv09 = (TextView) findViewById(R.id.tv09);
		tv11 = (TextView) findViewById(R.id.tv11);
		tv12 = (TextView) findViewById(R.id.tv12);
		tv13 = (TextView) findViewById(R.id.tv13);
		tv14 = (TextView) findViewById(R.id.tv14);
		iv_mytitleback = (ImageView) findViewById(R.id.iv_mytitleback);
		// The activity itself listens to the back image, and its onClick closes the screen.
		iv_mytitleback.setOnClickListener(this);
		tv_mytitlename = (TextView) findViewById(R.id.tv_mytitlename);     
		tv_mytitlename.setText("成交记录");
	}

	public void initData() {
		getNetData();
	}

	private void getNetData() {

	}

	protected void doAfterConnectSuccess(String response) {
	}


	public View initInternetView() {
		View view = View.inflate(this, R.layout.mydingdandetail, null);
		BaoChe baoche = (BaoChe) getIntent().getSerializableExtra("data");
		tv_dingdanhao.setText(baoche.getBillNumber()+"");
		tv_goplace.setText(baoche.getStartName()+"");
		tv_toplace.setText(baoche.getEndName()+"");
		
		tv_huichengshijian.setText(baoche.getBackTime()+"");
		tv_chexing.setText(baoche.getBusType()+"");
		tv_xiangxishuoming.setText(baoche.getDetailsContent()+"");
		tv_siji.setText(baoche.getUserNumber()+"");
		tv_cheduimingcheng.setText(baoche.getDealCompany()+"");
		tv_chepaihao.setText(baoche.getBusNumber()+"");
		tv_zhifujine.setText(baoche.getQuotePrice()+"");
		
		return view;
	}

	/**
	 * Every click that reaches this listener comes from the back image and finishes the activity.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

}
