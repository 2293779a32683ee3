/*
 * Loads the current driver's schedule with a POST to the schedualpage endpoint, parses the reply
 * into the paiBanInfo field and shows its getMsg() entries in the pull-to-refresh list. The
 * initial load and each pull-down both go through getNetData and doAfterConnectSuccess, which
 * share paiBanInfo and banchefragmentadapter. The click listener reads paiBanInfo when a row is
 * tapped, so it always indexes the latest parsed response. A network failure sets
 * contentpage.mState to 2; an exception while parsing or building the list sets it to 3.
 */
package com.example.mycar.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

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

/**
 * Lists the schedule entries for the current driver. The first successful response builds the
 * adapter and click listener; later responses give the adapter the new list and notify it.
 */
public class BanCheFragment extends MyBaseFragment {

	private HttpUtils utils;
	private BanCheFragmentAdapter banchefragmentadapter;
	private PaiBanInfo paiBanInfo;
	/**
	 * Static, so it is shared by every instance and keeps its value after the fragment is gone; it
	 * holds the getMsg() index of the last tapped row, and -1 means no row has been tapped yet.
	 */
	public static int index = -1;
	@Override
	public void initData() {
		
		lv_listfragment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				Log.e("TAG", "GTMD");
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
                // 下拉刷新
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A new task is made on each pull because an AsyncTask instance can only be
				// executed once.
				new GetDataTask().execute();
				
			}
		});
		// First load; it runs once per initData call, before any pull-down.
		getNetData();
		lv_listfragment.setDividerPadding(18);	
	}
	private void getNetData(){
		// driverId goes in the query string even though the request is sent as POST.
		String url = HTML.BASE + "GoodLuckBus/driver/schedualpage"+"?driverId="+MyApplication.driverId;
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// State 2 marks a failed request; exceptions while handling a reply use state 3
				// instead.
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

	public void doAfterConnectSuccess(String result) {
		Gson gson;
		try {
			Log.e("TAG", "banchesuccess");
			gson = new Gson();
			// When fromJson yields null, neither branch below runs and the page state stays as it
			// was.
			paiBanInfo = gson.fromJson(result, PaiBanInfo.class);
			
			if(paiBanInfo!=null)
			{
				// The adapter's existence decides the path: the first non-null reply builds the
				// list, and later replies only swap its data.
				if(banchefragmentadapter==null){
					showListView();
				}else{
					refreshListView();
				}
			
			}
		} catch (Exception e) {
			// Any exception from parsing or from showListView lands here, including a null
			// getMsg() hitting toString.
			Log.e("TAG", "bancheerror"+e.toString());
			contentpage.mState = 3;
			contentpage.showPage();
		} 	

	}
	private void refreshListView() {
		banchefragmentadapter.setList(paiBanInfo.getMsg());
		banchefragmentadapter.notifyDataSetChanged();
		
	}
	@Override
	public void onResume() {
		super.onResume();
		
	}
	private void showListView() {
		Log.e("TAG", paiBanInfo.getMsg().toString());
		banchefragmentadapter = new BanCheFragmentAdapter(paiBanInfo
				.getMsg());
		lv_listfragment.setAdapter(banchefragmentadapter);
		contentpage.mState = 1;
		contentpage.showPage();			
		// The listener is set only once, in showListView, but it reads paiBanInfo at tap time, so
		// it keeps working after refreshListView replaces the data.
		lv_listfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

			@Override
			public void onItemClick(AdapterView<?> parent, View view,
					int position, long id) {
				// The pull-to-refresh header takes position 0, so tapping the first entry gives
				// position 1 and index 0.
				PaiBanInfo.MsgEntity msgEntity = paiBanInfo.getMsg()
						.get(position - 1);
				index = position-1; // 代表选中的条目 被点击过 
				Intent intent = new Intent(getActivity(),
						MyBanCheDetailActivity.class);
				intent.putExtra("data", msgEntity);
				// The detail screen gets the entry along with flag set to true.
				intent.putExtra("flag", true);
				startActivity(intent);

			}
		});
	}
	private class GetDataTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			// This runs on a background thread, but send only dispatches the request; the reply
			// comes back through the callback in getNetData.
			getNetData();
			return null;
		}
		
		@Override
		protected void onPostExecute(Void result) {
			// This runs on the UI thread right after getNetData has sent the request, using
			// paiBanInfo as it stands at that moment.
			banchefragmentadapter.setList(paiBanInfo.getMsg());
			banchefragmentadapter.notifyDataSetChanged();
			// Ends the pull-down animation whether or not the reply has arrived yet.
			lv_listfragment.onRefreshComplete();

			super.onPostExecute(result);
		}
		
	}
	
}
