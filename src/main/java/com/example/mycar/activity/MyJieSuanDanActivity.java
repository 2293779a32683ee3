/*
 * Shows the driver's settlement bills. initView returns an empty ListView at once and sends an
 * asynchronous POST request that carries MyApplication.driverId. On success the reply is checked
 * against the literal {"msg":-1}. Otherwise the "msg" field is read out and Gson turns it into a
 * list of MyJieSuanDan. The adapter is attached only after that list exists, because its getCount
 * and getView read the list directly. Each row is a freshly inflated item layout that fills seven
 * text fields from one bill.
 */
package com.example.mycar.activity;

import android.util.Log;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.bean.MyJieSuanDan;
import com.example.mycar.utils.HTML;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MyJieSuanDanActivity extends BaseActivity {
	private PullToRefreshListView lv_jiesuandan;
	private List<MyJieSuanDan> list;
	private ListView listView;
	private String url = "";

	@Override
	public View initView() {
		return initInternetView();
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("我的结算单");
	}

	public View initInternetView() {
		Log.e("TAG", "initInternetView");
		listView = new ListView(this);
		// The driver id is appended straight after the base address, so HTML.MYJIEZHANGDAN has to
		// end in a form that accepts "driverId=" next.
		String url = HTML.MYJIEZHANGDAN + "driverId="
				+ MyApplication.driverId;

		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("TAG", "Failure");
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String jsonJieSuanDan = responseInfo.result;
				Log.e("TAG", jsonJieSuanDan);
				doAfterConnectSuccess(jsonJieSuanDan);
			}
		});
		// Returned before the reply arrives; the list stays empty until onSuccess calls
		// doAfterConnectSuccess.
		return listView;
	}

	private void getNetData() {
	}

	protected void doAfterConnectSuccess(String jsonJieSuanDan) {
		String msg = null;
		// The reply has to match exactly; a reply such as {"msg": -1} with a space falls through
		// to the parsing branch.
		if ("{\"msg\":-1}".equals(jsonJieSuanDan)) {

		} else {
			try {
				JSONObject jsonObject = new JSONObject(jsonJieSuanDan);
				// If "msg" holds a JSON array, getString returns that array as text, e.g.
				// {"msg":[{...}]} gives "[{...}]", which Gson then parses below.
				msg = jsonObject.getString("msg");
				Log.e("TAG", msg);
			} catch (JSONException e) {
				// When parsing fails, msg stays null, and Gson returns null for null input, so
				// list is null and no adapter is attached.
				e.printStackTrace();
				Toast.makeText(this, "加载失败", Toast.LENGTH_SHORT).show();
			}
			Gson gson = new Gson();
			Type type = new TypeToken<List<MyJieSuanDan>>() {
			}.getType();
			list = gson.fromJson(msg, type);
			if (list != null) {
				// Setting the adapter only when list is non-null keeps getCount from calling
				// size() on null.
				listView.setAdapter(adapter);
			}
		}
	}

	private BaseAdapter adapter = new BaseAdapter() {
		
		@Override
		public View getView(int position, View convertView,
				android.view.ViewGroup parent) {
			// A new row is inflated on every call, and convertView is not reused.
			View view = View.inflate(MyJieSuanDanActivity.this, R.layout.myjiesuandanitem, null);
			ViewHolder viewHolder = new ViewHolder();
			viewHolder.tvDanjubianhao = (TextView) view.findViewById(R.id.tv_danjubianhao);
			viewHolder.tvCheduimingcheng = (TextView) view.findViewById(R.id.tv_cheduimingcheng);
			viewHolder.tvCankaocheliang = (TextView) view.findViewById(R.id.tv_cankaocheliang);
			viewHolder.tvJiesuanleixing = (TextView) view.findViewById(R.id.tv_jiesuanleixing);
			viewHolder.tvJiesuanjine = (TextView) view.findViewById(R.id.tv_jiesuanjine);
			viewHolder.tvHuikuandanhao = (TextView) view.findViewById(R.id.tv_huikuandanhao);
			viewHolder.tvJiesuanshijian = (TextView) view.findViewById(R.id.tv_jiesuanshijian);
			
			// Concatenating with "" turns any value, numbers included, into text; a null field is
			// shown as "null".
			viewHolder.tvDanjubianhao.setText(list.get(position).getBillNumber()+"");
			viewHolder.tvCheduimingcheng.setText(list.get(position).getBusCompany()+"");
			viewHolder.tvCankaocheliang.setText(list.get(position).getBusNumber()+"");
			viewHolder.tvJiesuanleixing.setText(list.get(position).getAccountType()+"");
			viewHolder.tvHuikuandanhao.setText(list.get(position).getAccountRemittanceNumber()+"");
			viewHolder.tvJiesuanshijian.setText(list.get(position).getBillDealDate()+"");
			viewHolder.tvJiesuanjine.setText(list.get(position).getActualAccountTotal()+"");
			return view;
		}
		@Override
		public long getItemId(int position) {
			return 0;
		}
		
		@Override
		public Object getItem(int position) {
			return null;
		}
		
		@Override
		public int getCount() {
			return list.size();
		}
		
		class ViewHolder{
			public TextView tvDanjubianhao;
			public TextView tvCheduimingcheng;
			public TextView tvCankaocheliang;
			public TextView tvJiesuanleixing;
			public TextView tvJiesuanjine;
			public TextView tvHuikuandanhao;
			public TextView tvJiesuanshijian;
		}
		
	};
}
