/*
 * Shows open bills (billStatus=1) that the driver has not yet quoted on, using two chained
 * requests. The first request fetches all open bills into the list field. The second fetches the
 * driver's quote records, and any bill whose billNumber appears there is removed before display. A
 * broadcast from the detail screen with commit=true removes the row the user tapped. The position
 * stored in the static checkedItem links the two screens. The list field is shared by the adapter,
 * the click listener, the refresh task and the receiver.
 */
package com.example.mycar.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.text.format.DateUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.Toast;

import com.example.mycar.activity.MyBaoCheDetailActivity;
import com.example.mycar.adapter.BaoCheFragmentAdapter;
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

public class BaoCheFragment extends MyBaseFragment {

	private HttpUtils utils;
	private List<BaoChe> list;
	private BaoCheFragmentAdapter baochefragmentadapter;
	private MyBroadCastReceiver myBroadCastReceiver;
	/**
	 * The detail screen must send its broadcast with this exact action string, or the receiver
	 * registered in initData will not get it.
	 */
	public static final String action = "com.example.mycar.fragment.BaoCheFragment";
	/**
	 * Holds the raw ListView position of the last tapped row, header included, so the receiver
	 * subtracts one; -1 means no row is pending removal.
	 */
	public static int checkedItem = -1;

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
				// A fresh task is needed on each pull because an AsyncTask runs only once.
				new GetDataTask().execute();

			}
		});
		getNetData();
		/**
		 * 动态注册广播  接受详细界面的发过来的消息
		 */
		myBroadCastReceiver = new MyBroadCastReceiver();
		// The receiver is registered on the host activity and stays active until onDestroy
		// unregisters it.
		IntentFilter intentFilter= new IntentFilter();
		intentFilter.addAction(action);
		getActivity().registerReceiver(myBroadCastReceiver, intentFilter);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// 销毁接收者
		getActivity().unregisterReceiver(myBroadCastReceiver);
	}

	private void getNetData() {
		String url = HTML.BAOCHE
				+ "billStatus=1";
				
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				// Only a failed first request lands here; the page does not move to state 1 until
				// the second request has succeeded.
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

	private void doAfterConnectSuccess(String result) {

		Gson gson = new Gson();

		Type type = new TypeToken<List<BaoChe>>() {
		}.getType();
		// list may be null here; that case is handled only after the second request returns.
		list = gson.fromJson(result, type);
		
		/*
		 * 查看当前正在进行中的竞价的集合 然后遍历比较 把正在竞价的那个和这里的集合比较
		 * 然后剔除掉，这样就不会出现正在进行中的Fragment仍然出现在报车列表界面
		 * 当前是根据账单单号billnumber进行对比后删除的
		 * */
		String url = HTML.BAOCHE_BAOJIAJILU + "driverId="+MyApplication.driverId+"&billStatus=1";
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, url, new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				contentpage.mState = 2;
				contentpage.showPage();
			}

			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				String result = responseInfo.result;
				
				Gson gson = new Gson();
				Type type = new TypeToken<List<BaoChe>>() {
				}.getType();
				List<BaoChe> listForBaoJia = gson.fromJson(result, type);
				// 如果正在进行中的比较集合 listBaoJia不为空才进行遍历比较
				// 并且当前的报车业务集合不为空才进行遍历比较
				if(list!=null){
				
					// Each quoted billNumber is compared against the open bills, and matches are
					// removed; for example, open bills A, B, C with quotes on B leave A and C.
					for( int i = 0 ; listForBaoJia!=null && i < listForBaoJia.size() ; i++){
						String billNumber = listForBaoJia.get(i).getBillNumber();
						for( int j =0 ; j < list.size(); j++){
							String temp = list.get(j).getBillNumber();
							if(temp.equals(billNumber)){
								list.remove(j);
							}
						}
					}
					
					if(list!=null){
						contentpage.mState = 1;
						// The first successful load creates the adapter; later loads give it the
						// filtered list and notify it.
						if (baochefragmentadapter == null) {
							baochefragmentadapter = new BaoCheFragmentAdapter(
									list);
							lv_listfragment.setAdapter(baochefragmentadapter);
						} else {
							baochefragmentadapter.setList(list);
							baochefragmentadapter.notifyDataSetChanged();
						}
						// The listener reads the list field at tap time, so it indexes whatever
						// list was shown last.
						lv_listfragment
								.setOnItemClickListener(new AdapterView.OnItemClickListener() {

									@Override
									public void onItemClick(
											AdapterView<?> parent, View view,
											int position, long id) {
										//  全局设置选中的下标
										checkedItem = position;
										Intent intent = new Intent(
												getActivity(),
												MyBaoCheDetailActivity.class);
										intent.putExtra("data",
												list
														.get(position - 1));
										startActivity(intent);

									}
								});
					}else{
						contentpage.mState = 3;
					}
					contentpage.showPage();
				}else{
					// Shown when the first reply parsed to null; contentpage keeps its earlier
					// state.
					Toast.makeText(getActivity(), "无数据", Toast.LENGTH_SHORT).show();
				}
			}

		});

	}

	private class GetDataTask extends AsyncTask<Void, Void, Void> {

		@Override
		protected Void doInBackground(Void... params) {

			getNetData();

			return null;
		}

		@Override
		protected void onPostExecute(Void result) {
			// send has only dispatched the request, so this hands the adapter the list from the
			// previous reply.
			baochefragmentadapter.setList(list);
			baochefragmentadapter.notifyDataSetChanged();
			lv_listfragment.onRefreshComplete();

			super.onPostExecute(result);
		}

	}
	/*接收者接收详细界面的消息 看是否点击了竞价按钮*/
	class MyBroadCastReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			// A missing commit extra counts as false, so the broadcast then changes nothing.
			boolean flag = intent.getBooleanExtra("commit", false);
			
			if (flag) {
				if(checkedItem!=-1){
					// 删除点击的那个，同时将删除后的剩余的那里数据设置
					// 注意无论点击第几条，在listview中的位置是 点击 的位置-1 因为有head存在 
					list.remove(checkedItem-1);
					baochefragmentadapter.setList(list);
					baochefragmentadapter.notifyDataSetChanged();
					// The reset stops a repeated broadcast from removing a second row.
					checkedItem = -1;
				}
			}
 		}
	}
}
