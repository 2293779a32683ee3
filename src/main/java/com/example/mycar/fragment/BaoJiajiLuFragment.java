/*
 * Fetches this driver's quote records (billStatus=1), reverses their order and shows them in the
 * pull-to-refresh list. Tapping a row opens the quote detail screen with that BaoChe. The initial
 * load and the pull-down refresh both go through getNetData and doAfterConnectSuccess. These share
 * the list field and the adapter, which is built on the first non-null reply.
 */
package com.example.mycar.fragment;

import android.content.Intent;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.example.mycar.activity.MyBaoJiaJiLuDetailActivity;
import com.example.mycar.adapter.BaoJiaJiLuFragmentAdapter;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseFragment;
import com.example.mycar.bean.BaoChe;
import com.example.mycar.utils.HTML;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 报价记录Fragment界面
 * 
 */
public class BaoJiajiLuFragment extends MyBaseFragment {

	/**
	 * The empty list set here is replaced by each parse result, which may be null.
	 */
	private List<BaoChe> list = new ArrayList<BaoChe>();
	private HttpUtils utils;
	private BaoJiaJiLuFragmentAdapter adapter;

	@Override
	public void initData() {
		
		lv_listfragment.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener<ListView>() {
			
			@Override
			public void onRefresh(PullToRefreshBase<ListView> refreshView) {
				String label = DateUtils.formatDateTime(getActivity(),
						System.currentTimeMillis(),
						DateUtils.FORMAT_SHOW_TIME
								| DateUtils.FORMAT_SHOW_DATE
								| DateUtils.FORMAT_ABBREV_ALL);
                // 下拉刷新
                refreshView.getLoadingLayoutProxy().setLastUpdatedLabel(label);
				// A new task on each pull, since an AsyncTask instance cannot be executed twice.
				new GetDataTask().execute();
			}
		
		});
		getNetData();
	}
	private void getNetData(){
		// driverId and billStatus go in the query string of a POST request.
		String url = HTML.BAOCHE_BAOJIAJILU + "driverId="+MyApplication.driverId+"&billStatus=1";
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// State 2 marks a failed request; a null parse result uses state 3 instead.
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
		Gson gson = new Gson();
		Type type = new TypeToken<List<BaoChe>>(){}.getType();
		// fromJson can return null, and both checks below depend on that.
		list = gson.fromJson(result, type);
		Log.e("TAG999000", String.valueOf(list));
		
		// 倒序显示
		if(list != null){
			List<BaoChe> listTemp = new ArrayList<BaoChe>();
			// The list is copied from last to first, so a reply of A, B, C is shown as C, B, A; an
			// empty reply stays empty but still reaches state 1.
			for( int i = list.size() - 1 ; i>=0 ; i--){
				listTemp.add(list.get(i));
			}
			list = listTemp;
		}
		if(list != null){
			contentpage.mState = 1;
			// Only the first non-null response creates the adapter. Later responses hand it the
			// new list and call notifyDataSetChanged on it.
			if(adapter == null){
				adapter = new BaoJiaJiLuFragmentAdapter(list);
				lv_listfragment.setAdapter(adapter);
			}else{
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
			
			// The listener is set again on each successful reply; it reads the list field at tap
			// time, so it matches the reversed order on screen.
			lv_listfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				
					Intent intent = new Intent(getActivity(), MyBaoJiaJiLuDetailActivity.class);
					// The pull-to-refresh header takes position 0, so the first row is list index
					// 0.
					BaoChe baoche = list.get(position-1);
					intent.putExtra("data",baoche);
					
					startActivity(intent);
					
				}
			});
		
		}else{
			contentpage.mState = 3;
			
		}
		
		contentpage.showPage();
		
	}
	/**
	 * 内部异步任务类
	 * 
	 */
	private class GetDataTask extends AsyncTask<Void, Void , Void>{

		@Override
		protected Void doInBackground(Void... params) {
			// getNetData only dispatches the request here, and the reply is handled later by its
			// callback.
			getNetData();
			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// The adapter gets the list held from the previous reply, because this runs before the
			// new one arrives.
			adapter.setList(list);
			adapter.notifyDataSetChanged();
			lv_listfragment.onRefreshComplete();
			super.onPostExecute(result);
		}
		
	}
}
