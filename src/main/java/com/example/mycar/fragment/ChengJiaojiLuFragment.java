/*
 * Fetches this driver's completed deals (billStatus=2) and shows them in the pull-to-refresh list.
 * Tapping a row opens the deal detail screen with that BaoChe. A reply is handled in one of four
 * ways: an exact "[]" reply shows state 3, and a parse exception shows state 2. A null parse
 * result shows state 3 with a toast, and anything else fills the list. The adapter is built on the
 * first filled reply and reused after that.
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

import com.example.mycar.activity.MyChengJiaoJiLuDetailActivity;
import com.example.mycar.adapter.ChengJiaoJiLuFragmentAdapter;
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
import java.util.List;

/**
 * 成交记录Fragment界面
 * 
 */
public class ChengJiaojiLuFragment extends MyBaseFragment {

	private HttpUtils utils;
	private List<BaoChe> list;
	private ChengJiaoJiLuFragmentAdapter adapter;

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
				// A new task per pull, since an AsyncTask runs only once.
				new GetDataTask().execute();
				
			}
		});
		getNetData();
	}
	private void getNetData() {
		// billStatus=2 selects completed deals, where the two quote screens use 1.
		String url = HTML.BAOCHE_CHENGJIAOJILU + "driverId="+MyApplication.driverId+"&billStatus=2";

		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// Network failure and parse failure both end in state 2.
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
		// A response of exactly "[]" shows the empty page instead of a list.
		if(!"[]".equals(result))
		{
		
		// A parse failure shows the load-failed page.
		try{
		Gson gson = new Gson();
		Type type = new TypeToken<List<BaoChe>>(){}.getType();
		// A reply such as "[ ]" with a space is not caught by the "[]" check and parses to an
		// empty list, which goes on to state 1.
		list = gson.fromJson(result, type);
		
	}catch(Exception e){
		contentpage.mState = 2;
		contentpage.showPage();
		return;
	}
	
		// A null result, for example from a JSON null body, goes to the else branch with the
		// toast.
		if(list != null){
			contentpage.mState = 1;
			// The first list creates the adapter; later ones replace its data and notify it.
			if(adapter == null){
				adapter = new ChengJiaoJiLuFragmentAdapter(list);
				lv_listfragment.setAdapter(adapter);
			}else{
				adapter.setList(list);
				adapter.notifyDataSetChanged();
			}
			
			// The listener reads the list field at tap time, so it follows each new reply.
			lv_listfragment.setOnItemClickListener(new AdapterView.OnItemClickListener() {

				

				@Override
				public void onItemClick(AdapterView<?> parent, View view,
						int position, long id) {
				
					Intent intent = new Intent(getActivity(), MyChengJiaoJiLuDetailActivity.class);
				
					// The header row is position 0, so position 1 maps to index 0.
					intent.putExtra("data",list.get(position-1));
					startActivity(intent);
					
				}
			});
		
		}else	{
			contentpage.mState = 3;
			Toast.makeText(getActivity(), "什么都还没有发现!", Toast.LENGTH_SHORT).show();
			
		}
		
		contentpage.showPage();
		}
		else {
			// The exact empty-array reply shows state 3 without a toast.
			contentpage.mState = 3;
			contentpage.showPage();
		}
	
}
	private class GetDataTask extends AsyncTask<Void, Void, Void>{

		@Override
		protected Void doInBackground(Void... params) {
			// Only dispatches the request; the reply arrives later through the callback.
			getNetData();
			return null;
		}
		@Override
		protected void onPostExecute(Void result) {
			// The adapter gets the list from the previous reply, because the new reply has not
			// arrived yet.
			adapter.setList(list);
			adapter.notifyDataSetChanged();
			lv_listfragment.onRefreshComplete();

			super.onPostExecute(result);
		}
		
	}
}
