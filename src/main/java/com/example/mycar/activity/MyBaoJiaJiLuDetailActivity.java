/*
 * Shows one chartered-bus order that the driver has quoted on, and lets the driver send the quote
 * again. The order arrives as the serializable extra "data", and initInternetView copies its
 * fields into the layout. onCreate then POSTs the bill number to the quote endpoint on a new
 * thread. doAfterConnectSuccess parses the JSON list, stores this driver's quoted bus count in
 * quoteBusCount and signals handler, which writes the count into the bus-count field. When the
 * quote status is -1, the submit button POSTs the edited price and count, and flag blocks a second
 * submit while one is pending.
 */
package com.example.mycar.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.bean.BaoChe;
import com.example.mycar.bean.oneBillNumberQuoteInfo;
import com.example.mycar.utils.HTML;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest.HttpMethod;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class MyBaoJiaJiLuDetailActivity extends Activity implements OnClickListener {

	private TextView tv_baocheqidian;
	private TextView tv_dingdanbianhao;
	private TextView tv_baochezhongdian;
	private TextView tv_baocheleixing;
	private TextView tv_chengcherenshu;
	private TextView tv_baocheshuliang;
	private TextView tv_huichengshijian;
	private TextView tv_chexing;
	private TextView tv_facheshijian;
	private EditText et_money_num;
	private TextView tv_xiadanshijian;
	private TextView tv_xiangxishuoming;
	private EditText et_baojiacheshuliang;
	private ImageView iv_mytitleback;
	private BaoChe baoche;
	private TextView tv_mytitlename;
	private Button bt_submitagain;
	private String driverId;
	private boolean flag=false;
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The content view is built before the request starts, so et_baojiacheshuliang already exists
		// when the handler writes into it.
		setContentView(initInternetView());
		// The request thread below takes the bill number from this field copy, while
		// initInternetView reads the extra again into its own local.
		baoche = (BaoChe) getIntent().getSerializableExtra("data");
		Log.e("TAG包车列表传递的数据", baoche.toString());
		new Thread(){
			public void run() {
				// The query asks for this bill's quotes with quoteStatus=1 and is sent as a POST
				// with no body; the reply is parsed as a JSON array in doAfterConnectSuccess.
				String url=HTML.BASE + "CharterBus/charteredbusQuoteInfo/oneBillNumberQuote?billNumber="+baoche.getBillNumber()+"&quoteStatus=1";
				HttpUtils utils=new HttpUtils();
				utils.send(HttpMethod.POST, url,new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failed lookup only shows a toast, and the bus-count field keeps what
						// it already had.
						Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "网络连接失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;
						doAfterConnectSuccess(result);
						
					}
				});
			};
		}.start();
		
		
	}

	public void initData() {
		baoche = (BaoChe) getIntent().getSerializableExtra("data");
		Log.e("TAG包车列表传递的数据", baoche.toString());
		getNetData();
	}

	private void getNetData() {

	}

	protected void doAfterConnectSuccess(String response) {
		Gson gson=new Gson();
		// The TypeToken keeps the generic type List<oneBillNumberQuoteInfo> at runtime, so Gson
		// builds each element as that class.
		List<oneBillNumberQuoteInfo> infos = gson.fromJson(response, new TypeToken<List<oneBillNumberQuoteInfo>>() {
		}.getType());
		// Show the quoted bus count of the entry that belongs to the current driver
		for(int i=0;i<infos.size();i++){
		if(infos!=null&&infos.get(i)!=null&&infos.get(i).getPhoneNumber().equals(MyApplication.driverNumber)){
			// The count becomes text with +"" for setText in the handler, so 3 becomes "3"; the
			// break stops at the first entry whose phone number equals MyApplication.driverNumber.
			quoteBusCount = infos.get(i).getQuoteBusCount()+"";
			handler.sendEmptyMessage(1);
			break;}
		}
	}

	/**
	 * The handler is created along with the activity, so it runs messages on that thread's looper,
	 * and the network result reaches the EditText through it. Message code 1 is the only one
	 * handled.
	 */
	private Handler handler = new Handler() {

		@Override
		public void handleMessage(Message msg) {
			if (msg.what == 1) {
	
				et_baojiacheshuliang.setText(quoteBusCount);
			}
		};
	};
	/**
	 * doAfterConnectSuccess writes this value just before it sends message 1, and the handler
	 * reads it.
	 */
	private String quoteBusCount="0";

	public View initInternetView() {

		View view = View.inflate(getApplicationContext(),
				R.layout.baojiajiludetail, null);
		et_baojiacheshuliang = (EditText) view
				.findViewById(R.id.et_baojiacheshuliang);
		iv_mytitleback = (ImageView) view.findViewById(R.id.iv_mytitleback);
		bt_submitagain = (Button) view.findViewById(R.id.bt_submitagain);
		tv_baocheqidian = (TextView) view.findViewById(R.id.tv_baocheqidian);
		tv_dingdanbianhao = (TextView) view.findViewById(R.id.tv_dingdanbianhao);
		tv_baochezhongdian = (TextView) view.findViewById(R.id.tv_baochezhongdian);
		tv_baocheleixing = (TextView) view.findViewById(R.id.tv_baocheleixing);
		tv_chengcherenshu = (TextView) view.findViewById(R.id.tv_chengcherenshu);
		tv_baocheshuliang = (TextView) view.findViewById(R.id.tv_baocheshuliang);
		tv_huichengshijian = (TextView) view.findViewById(R.id.tv_huichengshijian);
		tv_chexing = (TextView) view.findViewById(R.id.tv_chexing);
		tv_facheshijian = (TextView) view.findViewById(R.id.tv_facheshijian);
		et_money_num = (EditText) view.findViewById(R.id.et_money_num);
		tv_xiadanshijian = (TextView) view.findViewById(R.id.tv_xiadanshijian);
		tv_xiangxishuoming = (TextView) view.findViewById(R.id.tv_xiangxishuoming);
		tv_mytitlename = (TextView) view.findViewById(R.id.tv_mytitlename);
		tv_mytitlename.setText("订单详情");
		tv_mytitlename.setTextColor(Color.BLACK);
		// This final local copy of the order shadows the field, so the submit listener below can
		// capture it.
		final BaoChe baoche = (BaoChe) getIntent().getSerializableExtra("data");
		Log.e("TAG", baoche.toString());
		tv_baocheqidian.setText("" + baoche.getStartName());
		tv_dingdanbianhao.setText("" + baoche.getBillNumber());
		tv_baochezhongdian.setText("" + baoche.getEndName());
		// Any nonzero isBack is shown as a round trip, and zero as one way.
		if (baoche.getIsBack() != 0) {
			tv_baocheleixing.setText("往返");
		} else {
			tv_baocheleixing.setText("单程");
		}
		tv_chengcherenshu.setText("" + baoche.getDemandPassengerCount());
		tv_baocheshuliang.setText("" + baoche.getDemandBusCount());
		tv_huichengshijian.setText("" + baoche.getBackTime());
		tv_chexing.setText("" + baoche.getBusType());
		tv_facheshijian.setText("" + baoche.getStartTime());
		tv_xiadanshijian.setText("" + baoche.getBillStartTime());
		tv_xiangxishuoming.setText("" + baoche.getDetailsContent());
		et_money_num.setText(baoche.getQuotePrice() + "");
		iv_mytitleback.setOnClickListener(this);
		// The raw busType set above is replaced by a label for the codes "1", "2" and "3" (large,
		// medium and small coach); any other code stays as raw text.
		if (baoche.getBusType().equals("1")) {
			tv_chexing.setText("大型客车");
		} else if (baoche.getBusType().equals("2")) {
			tv_chexing.setText("中型客车");
		} else if (baoche.getBusType().equals("3")) {
			tv_chexing.setText("小型客车");
		}
		// Only a quote with status -1 can be submitted again; otherwise the inputs are read-only
		if (baoche.getQuoteStatus() == 0) {
			bt_submitagain.setVisibility(View.GONE);
			// Clearing the key listener keeps the text on screen but stops typing into it.
			et_money_num.setKeyListener(null);
			et_baojiacheshuliang.setKeyListener(null);
		} else if (baoche.getQuoteStatus() == -1) {
			bt_submitagain.setVisibility(View.VISIBLE);
		} else {
			bt_submitagain.setVisibility(View.GONE);
			et_money_num.setKeyListener(null);
			et_baojiacheshuliang.setKeyListener(null);
		}
		bt_submitagain.setOnClickListener(new OnClickListener() {

			@Override
			public void onClick(View v) {
				// The empty check comes before the flag check, so a missing count is reported even
				// while a submit is pending; any other tap during a pending submit only shows a
				// toast.
				String textShuLiang = et_baojiacheshuliang.getText().toString();
				if(TextUtils.isEmpty(textShuLiang)){
					Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "请输入报价车数量", Toast.LENGTH_SHORT).show();
				}else if(flag){
					Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "正在提交报价,请稍后", Toast.LENGTH_SHORT).show();
				}else{
					// flag is set before validation, and each failed check below clears it again
					// so the driver can correct the input and retry.
					flag=true;
					String text = et_money_num.getText().toString();//金额
					String shuliang = et_baojiacheshuliang.getText().toString();// 报价车数量
				    
				  
					
					// matches() needs the whole string to fit "[0-9]+". For example, "120" passes
					// while "12.5", "-3" and an empty amount fail.
					Pattern pattern = Pattern.compile("[0-9]+");				
					Matcher price = pattern.matcher(text);
					
					if (!price.matches()) {	
						flag=false;
						Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "输入金额不正确", Toast.LENGTH_SHORT)
								.show();
					} else{
						Matcher count = pattern.matcher(shuliang);
					if(!count.matches() ) {
						flag=false;
						Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "输入数量不正确", Toast.LENGTH_SHORT)
						.show();
					} else {
						// The body mixes order data from the extra (bill number, demanded bus and
						// passenger counts, bus number, and the user number sent as phoneNumber)
						// with the two validated inputs. driverId comes from MyApplication.
						String url = HTML.BAOJIAJILU_DETAIL_SUBMIT;
						RequestParams params = new RequestParams();
						params.addBodyParameter("driverId",
								MyApplication.driverId + "");
						Log.e("TAG", driverId+"");
						params.addBodyParameter("billNumber", baoche
								.getBillNumber()
								+ "");
						Log.e("TAG", baoche.getBillNumber()
								+ "");
						params.addBodyParameter("demandBusCount", baoche
								.getDemandBusCount() + "");
						Log.e("TAG", baoche
								.getDemandBusCount()
								+ "");
						params.addBodyParameter("demandPassengerCount",
								baoche.getDemandPassengerCount() + "");
						Log.e("TAG", baoche
								.getDemandPassengerCount()
								+ "");
						params.addBodyParameter("busNumber",baoche
								.getBusNumber() + "");
						Log.e("TAG", baoche
								.getBusNumber()
								+ "");
						params.addBodyParameter("quoteBusCount", shuliang);
						Log.e("TAG", shuliang);
						params.addBodyParameter("quotePrice", et_money_num
								.getText().toString().trim());
						Log.e("TAG", et_money_num.getText()
								.toString().trim());
						params.addBodyParameter("phoneNumber",
								baoche.getUserNumber() + "");
						Log.e("TAG", baoche.getUserNumber() + "");
						HttpUtils utils = new HttpUtils();
						utils.send(HttpMethod.POST, url, params,
								new RequestCallBack<String>() {

									@Override
									public void onFailure(HttpException error,
											String msg) {
										// Clearing flag lets the button send again after a network
										// failure, and the screen stays open.
										flag=false;
										Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "提交失败", Toast.LENGTH_LONG).show();
									}

									@Override
									public void onSuccess(
											ResponseInfo<String> responseInfo) {
										// An empty Intent is broadcast on every successful HTTP
										// reply, before the result is checked.
										sendBroadcast(new Intent());
										// Success is judged only by whether the reply contains the
										// character 1 anywhere, so "1" and "10" both count. Either
										// way the activity then finishes, so flag is not reset.
										if(responseInfo.result.contains("1")){
											Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "提交成功", Toast.LENGTH_LONG).show();
										}else{
											Toast.makeText(MyBaoJiaJiLuDetailActivity.this, "提交失败", Toast.LENGTH_LONG).show();
										}
										Log.e("TAG", responseInfo.result
												.toString());
										finish();
									}

								});
					}
				}
				}

			}

		});

		return view;
	}

	/**
	 * Only the back image registers the activity as its listener, so this click closes the screen.
	 */
	@Override
	public void onClick(View v) {
		finish();
	}

}
