/*
 * Shows one charter request's details, fetched from the server, and lets the driver submit a quote
 * for it. initData reads the BaoChe passed under the intent extra "data" and takes the driver id
 * from MyApplication, then calls getNetData, which POSTs both ids to HTML.BAOCHEDETAIL. On success
 * the page state becomes 1 and doAfterConnectSuccess parses the JSON array, fills the views and
 * spinner from element 0 and arms the submit button. On failure the state becomes 2. Submitting
 * POSTs the typed count and price with fields of that element to HTML.BAOJIAJILU_DETAIL_SUBMIT,
 * and closes the screen when the server accepts.
 */
package com.example.mycar;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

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

/***
 * 包车报价记录
 * 
 */
public class MyBaoJiaJiLuActivity extends InternetBaseActivity {

	private Intent intent;
	private BaoChe baoChe;
	/**
	 * Id of the charter request, kept as text because the request body takes strings.
	 */
	private String demandBillId;
	private String driverId;
	/**
	 * One client serves both the detail fetch and the quote submit.
	 */
	private HttpUtils utils;
	/**
	 * Parameters for the detail fetch only; the submit builds its own set.
	 */
	private RequestParams params;
	/**
	 * Replaced by the parsed server reply, so it may end up null. Element 0 drives both the screen
	 * and the submit.
	 */
	private List<BaoCheDetail> list=new ArrayList<BaoCheDetail>();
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
	private EditText et_paynum;
	private EditText et_baochedetail_phone;

	@Override
	public void initData() {
		tv_mytitlename.setText("包车");
		intent= getIntent();
		// The caller must put a BaoChe under "data", because getId is called on it right away.
		baoChe = (BaoChe) intent.getSerializableExtra("data");
		demandBillId=baoChe.getId()+"";
		driverId=MyApplication.driverId+"";
		utils=new HttpUtils();
		params = new RequestParams();
		// The request is asynchronous, so the views are filled later, in its callback.
		getNetData();
	}

	/**
	 * 联网获取数据
	 */
	private void getNetData() {
		Log.e("TAG============================", demandBillId+"");
		params.addBodyParameter("driverId", driverId);
		params.addBodyParameter("demandBillId", demandBillId);

		// The reply is expected to be a JSON array of BaoCheDetail.
		utils.send(HttpRequest.HttpMethod.POST, HTML.BAOCHEDETAIL, params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// State 2 is shown and nothing is parsed, so the views stay empty.
						contentpage.mState = 2;
						contentpage.showPage();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("TAG", responseInfo.result);
						String connectJson = responseInfo.result;
						// The page is shown before parsing, so an empty or null list still shows
						// it, with the views unfilled.
						contentpage.mState = 1;
						contentpage.showPage();
						doAfterConnectSuccess(connectJson);

					}
				});

	}

	/**
	 * 解析连接成功后的json数据,并设置数据适配器
	 * 
	 * @param connectJson
	 */
	public void doAfterConnectSuccess(String connectJson) {

		Gson gson = new Gson();
		// The TypeToken keeps the generic List<BaoCheDetail> type, which Gson needs to build typed
		// elements.
		Type type = new TypeToken<List<BaoCheDetail>>() {
		}.getType();

		list = gson.fromJson(connectJson, type);
		// A null or empty result leaves the submit button without a listener, so tapping it does
		// nothing.
		if (list != null && !list.isEmpty()) {
			final BaoCheDetail baoCheDetail=list.get(0);
			Log.e("======", baoCheDetail.toString()+"456");
			String cankaocheliang=baoCheDetail.getBusNumberStr();
			// The bus numbers come as one comma-separated string. For example, "A1,B2" becomes the
			// two spinner entries A1 and B2.
			String[] cankaoarr=cankaocheliang.split(",");
			Log.e("======", cankaocheliang+"123");
			Log.e("======", cankaoarr.toString()+cankaocheliang);
			
			ArrayAdapter<String> adapter=new ArrayAdapter<String>(MyBaoJiaJiLuActivity.this ,R.layout.myspinner, cankaoarr);
			adapter.setDropDownViewResource(R.layout.spinner_item);
			spinner.setAdapter(adapter);
			
			tv_billnumber.setText(baoCheDetail.getBillNumber());
			tv_goplace.setText(baoCheDetail.getStartName());
			tv_toplace.setText(baoCheDetail.getEndName());
			tv_gotime.setText(baoCheDetail.getStartTime());
			tv_days.setText(baoCheDetail.getDemandDay()+"");
			tv_peoplenum.setText(baoCheDetail.getDemandPassengerCount()+"");
			// Any value other than 0 counts as a return trip.
			if(baoCheDetail.getIsBack()==0){
				tv_shifouwangfan.setText("否");
			}else{
				tv_shifouwangfan.setText("是");
			}
			tv_backtime.setText(baoCheDetail.getBackTime());

			// Codes 1, 2 and 3 map to large, medium and small coach. Any other code leaves the
			// view unchanged.
			if(baoCheDetail.getBusType().equals("1")){
				tv_busstyle.setText("大型客车");
			}else if(baoCheDetail.getBusType().equals("2")){
				tv_busstyle.setText("中型客车");
			}else if(baoCheDetail.getBusType().equals("3")){
				tv_busstyle.setText("小型客车");
			}
			tv_xiangxishuoming.setText("详细说明："+baoCheDetail.getDetailsContent());
			// The listener is set again each time a non-empty reply is parsed.
			bt_submit.setOnClickListener(new View.OnClickListener() {
				
				@Override
				public void onClick(View v) {
					// The typed text is sent as it is, with no checks. An empty field goes as an
					// empty string.
					String quoteBusCount=et_baojiacheshuliang.getText().toString();
					String quotePrice=et_paynum.getText().toString();
					String url=HTML.BAOJIAJILU_DETAIL_SUBMIT;
					// The list is read at click time, so this is the latest parsed reply.
					BaoCheDetail baoCheDetail=list.get(0);
					Log.e("TAG", list.get(0).toString());
					// A new local set that shadows the field, so the detail-fetch parameters are
					// not sent again here.
					RequestParams params=new RequestParams();
					params.addBodyParameter("driverId", driverId);
					Log.e("TAG", driverId);
					params.addBodyParameter("billNumber", list.get(0).getBillNumber());
					Log.e("TAG", list.get(0).getBillNumber());
					params.addBodyParameter("demandBusCount", baoCheDetail.getDemandBusCount()+"");
					Log.e("TAG", baoCheDetail.getDemandBusCount()+"");
					params.addBodyParameter("demandPassengerCount", baoCheDetail.getDemandPassengerCount()+"");
					Log.e("TAG", baoCheDetail.getDemandPassengerCount()+"");
					// busNumber is the entry the spinner shows, e.g. "B2" of "A1,B2" once B2 is picked.
					params.addBodyParameter("busNumber", spinner.getSelectedItem()+"");
					Log.e("TAG", spinner.getSelectedItem()+"");
					params.addBodyParameter("quoteBusCount", quoteBusCount);
					Log.e("TAG", quoteBusCount);
					params.addBodyParameter("quotePrice", quotePrice);
					Log.e("TAG", quotePrice);
					// The phone number comes from MyApplication.driverNumber.
					params.addBodyParameter("phoneNumber", MyApplication.driverNumber);
					Log.e("TAG", MyApplication.driverNumber);
					
					utils.send(HttpRequest.HttpMethod.POST, url, params , new RequestCallBack<String>() {

							@Override
							public void onFailure(HttpException error, String msg) {
								// On failure a toast is shown and the screen stays open, so the
								// driver can submit again.
								contentpage.mState = 2;
								contentpage.showPage();
								Toast.makeText(MyBaoJiaJiLuActivity.this, "提交失败", Toast.LENGTH_LONG).show();
							}

							@Override
							public void onSuccess(ResponseInfo<String> responseInfo) {
								Log.e("TAG", responseInfo.result);
								contentpage.mState = 1;
								contentpage.showPage();
								Toast.makeText(MyBaoJiaJiLuActivity.this, "提交成功", Toast.LENGTH_LONG).show();
								// The screen closes only after the server accepts the quote.
								finish();
							}
							
						});
					
				}
				
			});
			
		}
		

	}

	@Override
	public View initInternetView() {
		// Inflated with the application context. The views found here are used later by the
		// network callbacks.
		View view = View.inflate(getApplicationContext(), R.layout.baochedetail, null);
		tv_billnumber = (TextView) view.findViewById(R.id.tv_billnumber);
		tv_goplace = (TextView) view.findViewById(R.id.tv_goplace);
		tv_toplace = (TextView) view.findViewById(R.id.tv_toplace);
		tv_gotime = (TextView) view.findViewById(R.id.tv_gotime);
		tv_days = (TextView) view.findViewById(R.id.tv_days);
		tv_peoplenum = (TextView) view.findViewById(R.id.tv_peoplenum);
		tv_shifouwangfan = (TextView) view.findViewById(R.id.tv_shifouwangfan);
		tv_backtime = (TextView) view.findViewById(R.id.tv_backtime);
		tv_busstyle = (TextView) view.findViewById(R.id.tv_busstyle);
		tv_xiangxishuoming = (TextView) view.findViewById(R.id.tv_xiangxishuoming);
		spinner = (Spinner) view.findViewById(R.id.spinner);
		bt_submit = (Button) view.findViewById(R.id.bt_submit);
		et_baojiacheshuliang = (EditText) view.findViewById(R.id.et_baojiacheshuliang);//车辆数量
		et_paynum = (EditText) view.findViewById(R.id.et_money_num);//付款
		et_baochedetail_phone = (EditText) view.findViewById(R.id.et_baochedetail_phone);
		return view;
	}
	
}
