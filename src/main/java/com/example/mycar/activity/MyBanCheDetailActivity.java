/*
 * Shows one schedule's stations as a vertical timeline list and lets the driver start, arrive,
 * accept or refuse it over HTTP POST. initData reads ids and place data from the
 * PaiBanInfo.MsgEntity passed as the "data" extra and then calls getNetData. On success,
 * doAfterConnectSuccess parses the JSON with Gson and binds a row adapter. Start and arrive rows
 * get click handlers only when the "isfuture" extra is true, and they share the static
 * MyApplication.flag, so a start must come before an arrive. Accept and refuse buttons appear only
 * when the "flag" extra is true, and they post billStatus 2 or 0.
 */
package com.example.mycar.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.InternetBaseActivity;
import com.example.mycar.base.MyBaseAdapter;
import com.example.mycar.bean.BanCheDetail;
import com.example.mycar.bean.PaiBanInfo;
import com.example.mycar.utils.HTML;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

/**
 * 排班详情页面
 */
public class MyBanCheDetailActivity extends InternetBaseActivity {

	private ListView detail_lv;
	private HttpUtils utils;
	/**
	 * Shared by every request method, and each one replaces it with a fresh instance before
	 * sending.
	 */
	private RequestParams params;
	private TextView tv_gotime;
	/**
	 * Stations from the last parsed response; getView reads it by position, so it must match the
	 * list given to the adapter.
	 */
	private List<BanCheDetail.BanCheDetailStation> list;
	private BanCheDetail banchedetail;
	private String lineId;// 线路id
	private String workBusBillInfoId;// 工作id
	private Button bt_refuse;
	private Button bt_accept;
	private String startDate;// 发车日期
	public static int state = 1;
	private String actualStartName;// 出发站点名称
	private String actualStartPoint;// 出发站点GPS
	private String actualStartTime;// 出发时间
	private String actualEndName;// 终点名称
	private String actualEndPoint;// 终点gps
	private String actualEndTime;// 到达时间
	/**
	 * Kept so getView and the row click handlers can read the "isfuture" extra.
	 */
	private Intent intent;
	public boolean tag = true;
	public boolean tag1 = true;
	public boolean jieshouflag = true;
	public String jieshoumsg = "";
	public boolean jujueflag = true;
	public String jujuemsg = "";
	/**
	 * Overwritten each time an accept or refuse success dialog is built.
	 */
	private View view;
	private TextView tv_content;

	@Override
	public void initData() {

		tv_mytitlename.setText("排班详情");
		iv_mytitleicon
				.setBackgroundResource(R.drawable.paibandetails2x);
		iv_mytitleicon.setVisibility(View.GONE);
		// Zero divider height leaves no gap between station rows.
		detail_lv.setDividerHeight(0);

		// 获取从上个页面传来的信息
		intent = getIntent();
		// 获取上个页面的对象
		PaiBanInfo.MsgEntity msgEntity = (PaiBanInfo.MsgEntity) intent
				.getSerializableExtra("data");

		// The "data" extra must be present, or msgEntity is null and this line throws. Appending
		// "" turns each value into a string, and a null getter result becomes the text "null",
		// which is later posted as is.
		lineId = msgEntity.getLineId() + "";
		workBusBillInfoId = msgEntity.getId() + "";
		startDate = msgEntity.getStartDate() + "";
		actualStartName = msgEntity.getActualStartName() + "";
		actualStartPoint = msgEntity.getActualStartPoint() + "";
		// The start time is read from getStartTime.
		actualStartTime = msgEntity.getStartTime() + "";
		actualEndName = msgEntity.getActualEndName() + "";
		actualEndPoint = msgEntity.getActualEndPoint() + "";
		// These start and end values are captured once, when the page opens, so theBtnStart and
		// theBtnArrive post them unchanged, not the time of the click.
		actualEndTime = msgEntity.getActualEndTime() + "";

		// getNetData and all four button methods send through this one instance, so it must be
		// created before getNetData runs.
		utils = new HttpUtils();

		getNetData();
	}

	/**
	 * 采用post方式从服务器上获取数据
	 */
	private void getNetData() {
		// A new params object per request, so body values from an earlier request are not carried
		// over.
		params = new RequestParams();
		params.addBodyParameter("lineId", lineId);
		params.addBodyParameter("startDate", startDate);
		params.addBodyParameter("workBusBillInfoId", workBusBillInfoId);

		utils.send(HttpRequest.HttpMethod.POST, HTML.BANCHEDETAIL, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						// A failure and a null body both set mState 2, and a body sets mState 1;
						// showPage then redraws the page for that state.
						contentpage.mState = 2;
						contentpage.showPage();// 刷新布局
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						String result = responseInfo.result;

						if (result == null) {
							contentpage.mState = 2;
						} else {
							contentpage.mState = 1;
						}
						Log.e("TAG", result + "");
						// 刷新
						contentpage.showPage();

						// Called even when result is null, in which case doAfterConnectSuccess
						// changes nothing.
						doAfterConnectSuccess(result);
					}
				});

	}

	/**
	 * 连接服务器成功后，更新界面
	 */
	public void doAfterConnectSuccess(String result) {

		Gson gson = new Gson();

		if (result != null) {

			// Gson throws JsonSyntaxException on malformed JSON, and nothing here catches it.
			banchedetail = gson.fromJson(result, BanCheDetail.class);

			list = banchedetail.getDetail();

			tv_gotime.setText("发车日期: " + banchedetail.getStartDate());
			// Rows are styled by stationType: "1" start, "0" and "4" end-style rows, "2" passing,
			// "3" terminal. Types 1 and 2 use blue bars, and 0, 3 and 4 use pink. Type 1 hides the
			// upper bar, while 0 and 4 hide the lower one.
			detail_lv.setAdapter(new MyBaseAdapter(list) {

				@Override
				public View getView(int position, View convertView,
						ViewGroup parent) {
					// A view is inflated only when no recycled view is offered; the holder kept in
					// its tag lets reused rows skip findViewById.
					if (convertView == null) {
						convertView = View.inflate(MyApplication.getContext(),
								R.layout.mypaibandetailsitem, null);
						ViewHolder viewHolder = new ViewHolder();
						viewHolder.iv_up = convertView.findViewById(R.id.iv_up);
						viewHolder.iv_middle = (ImageButton) convertView
								.findViewById(R.id.iv_middle);
						viewHolder.iv_down = convertView
								.findViewById(R.id.iv_down);
						viewHolder.tv_stationtime = (TextView) convertView
								.findViewById(R.id.tv_stationtime);
						viewHolder.tv_stationname = (TextView) convertView
								.findViewById(R.id.tv_stationname);
						convertView.setTag(viewHolder);
					}
					BanCheDetail.BanCheDetailStation detailstation = (BanCheDetail.BanCheDetailStation) list
							.get(position);
					// Each station needs a non-null type, or equals throws. A type outside 0–4
					// changes no views, so a recycled row keeps whatever the previous row set.
					String stationType = detailstation.getStationType();

					ViewHolder holder = (ViewHolder) convertView.getTag();
					// 复用的条目不保留上一站的按钮监听
					holder.iv_middle.setOnClickListener(null);

					if (stationType.equals("1")) {// 1,车次开始

						holder.tv_stationtime.setText(detailstation
								.getReachTime());
						holder.tv_stationname.setText(detailstation
								.getStationName());

						holder.iv_middle
								.setBackgroundResource(R.drawable.startbutton);

						// Without "isfuture" the start button gets no listener, and the cleared
						// listener above leaves it inert.
						if (intent.getBooleanExtra("isfuture", false)) {

							holder.iv_middle
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

											// Start proceeds only while MyApplication.flag is
											// false. Example: flag false, tap start, flag becomes
											// true; a second tap is then ignored until a type "4"
											// arrive resets flag to false.
											if (!MyApplication.flag
													&& getIntent()
															.getBooleanExtra(
																	"isfuture",
																	false)) {
												Toast.makeText(
														MyBanCheDetailActivity.this,
														"开始出发", Toast.LENGTH_SHORT).show();

												// 开始

												theBtnStart();
												// The flag is set right after sending, not in the
												// request callback, so a failed start still counts
												// as started.
												MyApplication.flag = true;
												// The page closes straight after sending; the
												// callback toasts use the application context.
												finish();
											}
										}
									});
						}

						// The start row hides its upper bar and shows a blue lower bar.
						holder.iv_up.setVisibility(View.INVISIBLE);
						holder.iv_down.setVisibility(View.VISIBLE);

						holder.iv_down.setBackgroundResource(R.color.blue);

					} else if (stationType.equals("0")) {// 0,车次结束

						holder.tv_stationtime.setText(detailstation
								.getReachTime());
						holder.tv_stationname.setText(detailstation
								.getStationName());

						holder.iv_down.setVisibility(View.INVISIBLE);
						holder.iv_middle
								.setBackgroundResource(R.drawable.arrivebutton);
						if (intent.getBooleanExtra("isfuture", false)) {

							holder.iv_middle
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {

										}
									});

						}
						holder.iv_up.setBackgroundResource(R.color.pink);
						holder.iv_up.setVisibility(View.VISIBLE);

					} else if (detailstation.getStationType().equals("2")) {// 途经班次
						holder.tv_stationtime.setText("");
						holder.tv_stationname.setText(detailstation
								.getStationName());

						holder.iv_middle.setBackgroundResource(R.drawable.up);
						holder.iv_down.setBackgroundResource(R.color.blue);
						holder.iv_up.setBackgroundResource(R.color.blue);
						holder.iv_up.setVisibility(View.VISIBLE);
						holder.iv_down.setVisibility(View.VISIBLE);

					} else if (detailstation.getStationType().equals("3")) {// 终点站
						holder.tv_stationtime.setText("");
						holder.tv_stationname.setText(detailstation
								.getStationName());

						holder.iv_down.setBackgroundResource(R.color.pink);
						holder.iv_up.setBackgroundResource(R.color.pink);

						holder.iv_up.setVisibility(View.VISIBLE);
						holder.iv_down.setVisibility(View.VISIBLE);
						holder.iv_middle
								.setBackgroundResource(R.drawable.down);

					} else if (stationType.equals("4")) {// 细表运行结束
						holder.tv_stationtime.setText(detailstation
								.getReachTime());
						holder.tv_stationname.setText(detailstation
								.getStationName());

						holder.iv_down.setVisibility(View.INVISIBLE);
						holder.iv_middle
								.setBackgroundResource(R.drawable.arrivebutton);
						if (intent.getBooleanExtra("isfuture", false)) {
							holder.iv_middle
									.setOnClickListener(new View.OnClickListener() {

										@Override
										public void onClick(View v) {
											// Arrive proceeds only after a start has set the flag
											// to true; it then resets the flag so a new start is
											// allowed.
											if (MyApplication.flag) {
												// 到达终点
												theBtnArrive();
												MyApplication.flag = false;
												Toast.makeText(
														MyBanCheDetailActivity.this,
														"您到达了终点", Toast.LENGTH_SHORT).show();
												finish();
											}
										}
									});

						}
						holder.iv_up.setBackgroundResource(R.color.pink);
						holder.iv_up.setVisibility(View.VISIBLE);
					}
					// 集团车隐藏拒绝与接受按钮
					bt_refuse.setVisibility(View.GONE);
					bt_accept.setVisibility(View.GONE);
					// Button visibility is recomputed on every row bind from the "flag" extra,
					// giving the same result as the block after the adapter.
					if (getIntent().getBooleanExtra("flag", false) == true) {

						bt_refuse.setVisibility(View.VISIBLE);
						bt_accept.setVisibility(View.VISIBLE);
					}
					return convertView;
				}
			});

			// 接受派车
			bt_accept.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					// The toast shows at once, whatever the request outcome; the confirmation
					// dialog appears later, only on success.
					theBtnObey();
					Toast.makeText(MyBanCheDetailActivity.this, "您已接受", Toast.LENGTH_SHORT)
							.show();
				}
			});
			// 拒绝派车
			bt_refuse.setOnClickListener(new View.OnClickListener() {

				@Override
				public void onClick(View v) {

					theBtnRefuse();
					Toast.makeText(MyBanCheDetailActivity.this, "您已拒绝", Toast.LENGTH_SHORT)
							.show();
				}
			});
			// 让按钮都显示出来
			bt_refuse.setVisibility(View.VISIBLE);
			bt_accept.setVisibility(View.VISIBLE);
			// 集团车隐藏拒绝与接受按钮
			if (getIntent().getBooleanExtra("flag", false) != true) {

				bt_refuse.setVisibility(View.GONE);
				bt_accept.setVisibility(View.GONE);
			}
		}
	}

	/**
	 * 开始
	 */
	private void theBtnStart() {
		// Posts billStatus "3" with the start name, GPS point and time read in initData.
		params = new RequestParams();
		params.addBodyParameter("workBusBillInfoId", workBusBillInfoId);
		params.addBodyParameter("billStatus", "3");
		params.addBodyParameter("actualStartName", actualStartName);
		params.addBodyParameter("actualStartPoint", actualStartPoint);
		params.addBodyParameter("actualStartTime", actualStartTime);

		utils.send(HttpRequest.HttpMethod.POST, HTML.BANCHEDETAIL_GOBUTTON, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(getApplicationContext(),
								"网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {

						Toast.makeText(getApplicationContext(), "开始", Toast.LENGTH_SHORT).show();
					}

				});

	}

	/**
	 * 到达（提交实际终点信息）
	 */
	private void theBtnArrive() {
		// Posts billStatus "4" with the end name, GPS point and time read in initData.
		params = new RequestParams();
		params.addBodyParameter("workBusBillInfoId", workBusBillInfoId);
		params.addBodyParameter("billStatus", "4");
		params.addBodyParameter("actualEndName", actualEndName);
		params.addBodyParameter("actualEndPoint", actualEndPoint);
		params.addBodyParameter("actualEndTime", actualEndTime);

		utils.send(HttpRequest.HttpMethod.POST, HTML.BANCHEDETAIL_ARRIVEBUTTON, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(getApplicationContext(),
								"网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Toast.makeText(getApplicationContext(), "到达", Toast.LENGTH_SHORT).show();
					}

				});
	}

	/**
	 * 接受
	 */
	private void theBtnObey() {
		// Posts billStatus "2"; refuse posts to the same endpoint and differs only by billStatus
		// "0".
		params = new RequestParams();
		params.addBodyParameter("workBusBillInfoId", workBusBillInfoId);
		params.addBodyParameter("billStatus", "2");

		utils.send(HttpRequest.HttpMethod.POST, HTML.BANCHEDETAIL_ACCEPT, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(getApplicationContext(),
								"网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						// The dialog uses the activity as its context, and setCancelable(false)
						// means only the 确定 button closes it.
						AlertDialog.Builder builder = new AlertDialog.Builder(
								MyBanCheDetailActivity.this);
						// The inflated content view and its text view replace the fields on each
						// success.
						view = View.inflate(getApplicationContext(),
								R.layout.dialog_content, null);
						tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						tv_content.setText("接受成功!");
						builder.setView(view);
						builder.setPositiveButton("确定",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setCancelable(false);
						builder.show();

					}

				});
	}

	/**
	 * 拒绝
	 */
	private void theBtnRefuse() {
		// Uses the accept endpoint with billStatus "0" to mark the schedule refused.
		params = new RequestParams();
		params.addBodyParameter("workBusBillInfoId", workBusBillInfoId);
		params.addBodyParameter("billStatus", "0");

		utils.send(HttpRequest.HttpMethod.POST, HTML.BANCHEDETAIL_ACCEPT, params,
				new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Toast.makeText(getApplicationContext(),
								"网络连接失败，请重试", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						AlertDialog.Builder builder = new AlertDialog.Builder(
								MyBanCheDetailActivity.this);
						view = View.inflate(getApplicationContext(),
								R.layout.dialog_content, null);
						tv_content = (TextView) view
								.findViewById(R.id.tv_content);
						tv_content.setText("拒绝成功!");
						builder.setView(view);
						builder.setPositiveButton("确定",
								new AlertDialog.OnClickListener() {

									@Override
									public void onClick(DialogInterface dialog,
											int which) {
										dialog.dismiss();
									}
								});
						builder.setCancelable(false);
						builder.show();
					}
				});
	}

	@Override
	public View initInternetView() {
		// Assigns the list, date text and both buttons that initData, doAfterConnectSuccess and
		// getView use, so it must run before them.
		View view = View.inflate(getApplicationContext(),
				R.layout.mypaibandetail, null);
		detail_lv = (ListView) view.findViewById(R.id.lv);
		tv_gotime = (TextView) view.findViewById(R.id.tv_gotime);
		bt_refuse = (Button) view.findViewById(R.id.bt_refuse);
		bt_accept = (Button) view.findViewById(R.id.bt_accept);
		return view;
	}

	/**
	 * Caches one row's child views, stored in the row's tag by getView.
	 */
	static class ViewHolder {
		private View iv_up;
		private ImageButton iv_middle;
		private View iv_down;
		private TextView tv_stationtime;
		private TextView tv_stationname;
	}
}
