/*
 * Shows one charter order's details and lets the driver submit a price quote for it. initData
 * reads the order from the "data" extra and POSTs the driver id and order id to fetch its details.
 * doAfterConnectSuccess parses the JSON into the shared list, fills the labels and the bus-number
 * spinner, and wires the submit button. Submitting posts the first detail's order fields with the
 * entered count, price and chosen bus, using the flag field to block repeat taps. The view fields
 * bound in initInternetView must exist before doAfterConnectSuccess writes to them.
 */
package com.example.mycar.activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.InternetBaseActivity;
import com.example.mycar.bean.BaoChe;
import com.example.mycar.bean.BaoCheDetail;
import com.example.mycar.utils.HTML;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Implements TextWatcher so the activity itself listens to the quantity and price fields; only
 * afterTextChanged does any work.
 */
public class MyBaoCheDetailActivity extends InternetBaseActivity implements
		TextWatcher {
	private TextView tv_busdemandcount;
	private TextView tv_billnumber;
	private TextView tv_goplace;
	private TextView tv_toplace;
	private TextView tv_gotime;
	private TextView tv_days;
	private TextView tv_peoplenum;
	private TextView tv_shifouwangfan;
	private TextView tv_backtime;
	private TextView tv_busstyle;
	private TextView tv_xiangxishuoming;
	private Spinner spinner;
	private Button bt_submit;
	private EditText et_baojiacheshuliang;
	private EditText et_baochedetail_phone;
	private EditText et_money_num;
	private EditText et_paynum;
	private Intent intent;
	private BaoChe baoChe;
	private String demandBillId;
	private String driverId;
	private HttpUtils utils;
	private RequestParams params;
	private View view;
	/**
	 * Default value, replaced by the spinner's current choice on every submit before it is sent.
	 */
	private String busNumber="鲁A88888";
	/**
	 * Holds the parsed detail response; the submit handler reads element 0 from it, the same
	 * detail shown on screen.
	 */
	private List<BaoCheDetail> list=new ArrayList<BaoCheDetail>();
	/**
	 * True while a quote submission is pending or has been started.
	 */
	private boolean flag=false;

	@Override
	public void initData() {
		// 设置标题
		tv_mytitlename.setText("包车");
		intent = getIntent();
		// 传递该包车订单信息id
		baoChe = (BaoChe) intent.getSerializableExtra("data");
		// The order id is turned into a string because the request body parameters are strings.
		demandBillId = baoChe.getId()+"";
		driverId=MyApplication.driverId+"";
		utils = new HttpUtils();
		// This params field is used only for the detail request; the submit handler builds its own
		// RequestParams.
		params = new RequestParams();
		getNetData();
	}

	private void getNetData() {
		// 联网获取订单详情数据
		Log.e("TAG============================", demandBillId +"");
		Log.e("TAG============================", driverId+"");
		params.addBodyParameter("driverId", driverId);
		params.addBodyParameter("demandBillId", demandBillId);
		utils.send(HttpRequest.HttpMethod.POST, HTML.BAOCHEDETAIL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// Sets the shared content page to state 2, redraws it, then dims the
						// inflated detail view to 30% opacity.
						contentpage.mState=2;
						contentpage.showPage();
						view.setAlpha(0.3f);
						Toast.makeText(MyBaoCheDetailActivity.this, "哎呀呀,好像报过价了呢?", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("TAG==============11111", responseInfo.result);
						String result = responseInfo.result;
						contentpage.mState=1;
						contentpage.showPage();
						// The page state is switched to 1 before parsing, so the page is redrawn
						// even if the parse finds nothing to show.
						doAfterConnectSuccess(result);
					}
				});
	}
	/*
	 * 根据获取的字符串解析封装成数据列表
	 */
	public void doAfterConnectSuccess(String result) {
		// 把json串封装为List<BaoCheDetail>
		Gson gson = new Gson();
		Type type = new TypeToken<List<BaoCheDetail>>() {
		}.getType();
		// Gson gives null for an empty body, which the check below treats as nothing to show.
		list = gson.fromJson(result, type);
		Log.e("TAG", String.valueOf(list));
		if (list == null) {
			return;
		}
		BaoCheDetail baoCheDetail = null;
		// An empty list makes get(0) throw, so the catch is the "no details" path: it tells the
		// charter list screen to refresh and closes this page.
		try {
			// 有则获取第一个
			baoCheDetail = list.get(0);
		} catch (Exception e) {
			// 详情页没有数据时发送消息通知包车界面进行更新
			Intent intent=new Intent("com.example.mycar.fragment.BaoCheFragment");
			intent.putExtra("commit", true);
			sendBroadcast(intent);
			finish();
			return;
		}
		
		String busNumberStr = baoCheDetail.getBusNumberStr();
		//busNumberStr规划成集合
		String[] cankaoarr = busNumberStr.split(",");
		ArrayAdapter<String> adapter=new ArrayAdapter<String>(this,R.layout.myspinner,cankaoarr);
		adapter.setDropDownViewResource(R.layout.spinner_item);
		spinner.setAdapter(adapter);
		
		// 对包车订单详情的数据对应数据封装
		tv_billnumber.setText(baoCheDetail.getBillNumber());
		tv_goplace.setText(baoCheDetail.getStartName());
		tv_toplace.setText(baoCheDetail.getEndName());
		tv_gotime.setText(baoCheDetail.getStartTime());
		tv_days.setText(baoCheDetail.getDemandDay()+"");
		tv_peoplenum.setText(baoCheDetail.getDemandPassengerCount()+"");
		// Only 0 means one-way ("否"); any other value shows a return trip ("是").
		if (baoCheDetail.getIsBack() == 0) {
			tv_shifouwangfan.setText("否");
		} else {
			tv_shifouwangfan.setText("是");
		}
		tv_backtime.setText(baoCheDetail.getBackTime());
		// Type codes "1", "2" and "3" map to large, medium and small coaches; any other code
		// leaves the label as it was.
		if (baoCheDetail.getBusType().equals("1")) {
			tv_busstyle.setText("大型客车");
		} else if (baoCheDetail.getBusType().equals("2")) {
			tv_busstyle.setText("中型客车");
		} else if (baoCheDetail.getBusType().equals("3")) {
			tv_busstyle.setText("小型客车");
		}
		tv_busdemandcount.setText(baoCheDetail.getDemandBusCount()+"辆");
		tv_xiangxishuoming.setText("详细说明："+baoCheDetail.getDetailsContent());
		//向数量和金额控件增加监听,供提交按钮使用
		et_baojiacheshuliang.addTextChangedListener(this);
		et_money_num.addTextChangedListener(this);
		//设置提交按钮的监听器
		bt_submit.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Blocks a second submit while one is pending. The flag is set before validation,
				// and an edit to the quantity or price field or a failed submission clears it.
				if (flag) {
					Toast.makeText(MyBaoCheDetailActivity.this, "正在提交,请稍后", Toast.LENGTH_SHORT).show();
					return;
				}
				flag=true;
				//获取用户输入内容,进行非空判断并进行提交
				String quoteBusCount=et_baojiacheshuliang.getText().toString();
				String quotePrice=et_money_num.getText().toString();
				// The pattern accepts only digits, and with the empty check "120" passes, while
				// "12.5", "-3" or "" are rejected.
				Pattern p = Pattern.compile("[0-9]*");
				Matcher price=p.matcher(quotePrice);
				if (TextUtils.isEmpty(quotePrice)||!price.matches()) {
					Toast.makeText(MyBaoCheDetailActivity.this, "输入金额不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				Matcher count=p.matcher(quoteBusCount);
				if (TextUtils.isEmpty(quoteBusCount)||!count.matches()) {
					Toast.makeText(MyBaoCheDetailActivity.this, "输入数量不正确", Toast.LENGTH_SHORT).show();
					return;
				}
				String url=HTML.BAOJIAJILU_DETAIL_SUBMIT;
				// Reads the same first detail that was shown, so the quote refers to the displayed
				// order.
				BaoCheDetail baoCheDetail=list.get(0);
				Log.e("TAG", list.get(0).toString());
				RequestParams params = new RequestParams();
				// driverId
				params.addBodyParameter("driverId", driverId);
				Log.e("TAG", driverId);
				// billNumber每张包车订单编号
				params.addBodyParameter("billNumber", list.get(0).getBillNumber());
				Log.e("TAG", list.get(0).getBillNumber());
				// demandBusCount
				params.addBodyParameter("demandBusCount", baoCheDetail.getDemandBusCount()+"");
				Log.e("TAG", baoCheDetail.getDemandBusCount()+"");
				// demandPassengerCount
				params.addBodyParameter("demandPassengerCount", baoCheDetail.getDemandPassengerCount()+"");
				Log.e("TAG", baoCheDetail.getDemandPassengerCount()+"");
				// busNumber
				busNumber = spinner.getSelectedItem().toString();
				params.addBodyParameter("busNumber", busNumber+"");
				Log.e("TAG", busNumber+"");
				// quoteBusCount
				params.addBodyParameter("quoteBusCount", quoteBusCount);
				Log.e("TAG", quoteBusCount+"");
				// quotePrice
				params.addBodyParameter("quotePrice", quotePrice);
				Log.e("TAG", quotePrice+"");
				// phoneNumber
				params.addBodyParameter("phoneNumber",MyApplication.driverNumber);
				Log.e("TAG",MyApplication.driverNumber);
				// 提交报价
				utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {
							@Override
							public void onFailure(HttpException error,
									String msg) {
								// Clearing the flag lets the driver tap submit again after a
								// failed request.
								flag=false;
								contentpage.mState=2;
								contentpage.showPage();
								Toast.makeText(MyBaoCheDetailActivity.this,
										"提交失败", Toast.LENGTH_LONG).show();
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								Log.e("TAG", responseInfo.result);
								contentpage.mState=1;
								contentpage.showPage();
								Toast.makeText(MyBaoCheDetailActivity.this,
										"提交成功", Toast.LENGTH_LONG).show();
								//发送广播更新包车fragment页面
								Intent intent=new Intent("com.example.mycar.fragment.BaoCheFragment");
								intent.putExtra("commit", true);
								sendBroadcast(intent);
								//销毁当前页面
								finish();
							}	
						});
			}
		});
	}

	@Override
	public View initInternetView() {
		// The inflated root is kept in the view field as well as returned, because the detail
		// request's failure handler dims it.
		view = View.inflate(this.getApplicationContext(),R.layout.baochedetail, null);
		tv_busdemandcount=(TextView) view.findViewById(R.id.tv_busdemandcount);
		tv_billnumber=(TextView) view.findViewById(R.id.tv_billnumber);
		tv_goplace=(TextView) view.findViewById(R.id.tv_goplace);
		tv_toplace=(TextView) view.findViewById(R.id.tv_toplace);
		tv_gotime=(TextView) view.findViewById(R.id.tv_gotime);
		tv_days=(TextView) view.findViewById(R.id.tv_days);
		tv_peoplenum=(TextView) view.findViewById(R.id.tv_peoplenum);
		tv_shifouwangfan=(TextView) view.findViewById(R.id.tv_shifouwangfan);
		tv_backtime=(TextView) view.findViewById(R.id.tv_backtime);
		tv_busstyle=(TextView) view.findViewById(R.id.tv_busstyle);
		tv_xiangxishuoming=(TextView) view.findViewById(R.id.tv_xiangxishuoming);
		spinner=(Spinner) view.findViewById(R.id.spinner);
		bt_submit=(Button) view.findViewById(R.id.bt_submit);
		et_baojiacheshuliang=(EditText) view.findViewById(R.id.et_baojiacheshuliang);
		et_baochedetail_phone=(EditText) view.findViewById(R.id.et_baochedetail_phone);
		et_money_num=(EditText) view.findViewById(R.id.et_money_num);
		return view;
	}

	@Override
	public void beforeTextChanged(CharSequence s, int start, int count,
			int after) {
		
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count) {
		
		
	}

	@Override
	public void afterTextChanged(Editable s) {
		// Any edit to the quantity or price field clears the flag, so a quote that failed
		// validation can be submitted again once corrected.
		flag=false;
		
	}
}
