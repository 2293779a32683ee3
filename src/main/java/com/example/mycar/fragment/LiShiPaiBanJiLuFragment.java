/*
 * Loads the logged-in driver's schedule entries with the before=1 filter into the inherited
 * pull-to-refresh list, and opens a detail screen when an entry is tapped. initData wires the
 * refresh gesture and starts the first fetch. getNetData posts using the driver id that login
 * stored in MyApplication, and its callback hands the body to doAfterConnectSuccess. That method
 * parses into the shared paiBanInfo field, then either creates the adapter or swaps its list.
 */
package com.example.mycar.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.mycar.activity.MyBanCheDetailActivity;
import com.example.mycar.adapter.BanCheFragmentAdapter;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseFragment;
import com.example.mycar.bean.PaiBanInfo;
import com.example.mycar.utils.HTML;
import com.google.gson.Gson;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

public class LiShiPaiBanJiLuFragment extends MyBaseFragment {

	
	private HttpUtils utils;
	private PaiBanInfo paiBanInfo;
	private BanCheFragmentAdapter banchefragmentadapter;

	@Override
	public void initData() {
		// Pulling the list stamps the header with the current abbreviated date and time, then
		// refetches through GetDataTask.
		lv_listfragment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {

			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.e("TAG", "GTMD");
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
				// Update the LastUpdatedLabel
				refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				new GetDataTask().execute();
			}
		});
		getNetData();
	}

	private void getNetData() {
		// driverId is read at call time, so a successful login must already have set it.
		String url = HTML.BANCHE + "driverId="
				+ MyApplication.driverId + "&before=1";
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// A network failure sets page state 2 before redrawing the content page.
				contentpage.mState = 2;
				contentpage.showPage();
				
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				doAfterConnectSuccess(result);
			}
		});
	}

	protected void doAfterConnectSuccess(String result) {
		try {
			Gson gson = new Gson();
			paiBanInfo = gson.fromJson(result, PaiBanInfo.class);
			// Gson returns null for an empty body, in which case the list and adapter stay as they
			// were.
			if (paiBanInfo != null) {
				// The first successful parse sets state 1 and attaches a new adapter; later parses
				// only replace its list and notify the view.
				if (banchefragmentadapter == null) {
					contentpage.mState = 1;
					banchefragmentadapter = new BanCheFragmentAdapter(
							paiBanInfo.getMsg());
					lv_listfragment.setAdapter(banchefragmentadapter);
				} else {
					banchefragmentadapter.setList(paiBanInfo.getMsg());
					banchefragmentadapter.notifyDataSetChanged();
				}

			}

		} catch (Exception e) {
			// A parse or adapter error only toasts and logs; the page state is not changed before
			// the showPage call below.
			Toast.makeText(getActivity(), "暂时没有您的未来排班记录", Toast.LENGTH_SHORT)
					.show();
			Log.e("TAG", "WRONG");
		}

		// 给每一个item按钮绑定点监听器
		lv_listfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// 这里进行各个界面的跳转

				Intent intent = new Intent(getActivity(),
						MyBanCheDetailActivity.class);

				// paiBanInfo is read at tap time, so the latest parse is used; subtracting one
				// maps click position 1 to entry index 0.
				PaiBanInfo.MsgEntity msgEntity = paiBanInfo
						.getMsg().get(
								position - 1);
				intent.putExtra("data", msgEntity);
				startActivity(intent);
			}
		});
		contentpage.showPage();
	}

	/**
	 * Calls getNetData from a background thread, then in onPostExecute pushes the current
	 * paiBanInfo list into the adapter and ends the refresh animation.
	 */
	private class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {
			getNetData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			banchefragmentadapter.setList(paiBanInfo.getMsg());
			banchefragmentadapter.notifyDataSetChanged();
			lv_listfragment.onRefreshComplete();
			super.onPostExecute(result);
		}
	}

}
