/*
 * onCreate builds the screen from the title layout and a ListView of ten identical my_message
 * rows. Separately, initView and initData set up a swipe-to-delete message list in the same way as
 * MyInformation. initData must come after initView because it uses mListView. It runs
 * MymessageDao.updateMessage, registers a receiver for MESSAGE_RECEIVED_ACTION, then loads mData
 * and attaches MyAdapter. A broadcast with that action redraws the list from the current mData
 * without reloading it from the database.
 */
package com.example.mycar.activity;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.activity.db.MymessageDao;
import com.example.mycar.bean.MyMessageInfo;
import com.example.mycar.view.SwipeView;

import java.util.ArrayList;
import java.util.List;

public class Mymessage extends Activity {

	public static final String MESSAGE_RECEIVED_ACTION = "com.example.mycar.Mymessage";

	/**
	 * Starts as an empty list so the adapter can count rows before initData replaces it with the
	 * database rows.
	 */
	public static List<MyMessageInfo> mData = new ArrayList<MyMessageInfo>();
	private ListView mListView;
	private MyAdapter adapter;
	private SwipeView openedSwipeView; // 当前显示的删除

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		ListView listView = new ListView(this);
		listView.setAdapter(new BaseAdapter() {

			@Override
			public View getView(int position, View convertView,
					android.view.ViewGroup parent) {
				View view = View.inflate(Mymessage.this, R.layout.my_message, null);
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
				// The row count is fixed at ten whatever the data, and every row shows the same
				// unbound layout.
				return 10;
			}
		});

		LinearLayout layout = new LinearLayout(this);
		layout.addView(View.inflate(this, R.layout.mytitle, null));
		layout.addView(listView);
		setContentView(layout);

	}

	public void initData() {
		// Runs before the query below, so the loaded rows already show the effect of this update.
		MymessageDao.updateMessage(0, 1);

		MymessageReceiver receiver = new MymessageReceiver();

		IntentFilter filter = new IntentFilter();
		filter.addAction(MESSAGE_RECEIVED_ACTION);
		registerReceiver(receiver, filter);
		adapter = new MyAdapter();
		// Assigned after the adapter is created; this works because the adapter reads mData
		// whenever it is asked for a row.
		mData = MymessageDao.queryAllMessage();
		mListView.setAdapter(adapter);
	}

	public void initView() {
		mListView = new ListView(this);
		setContentView(mListView);
	}

	@Override
	protected void onResume() {
		super.onResume();
	}

	class MyAdapter extends BaseAdapter {

		@Override
		public int getCount() {
			return mData.size();
		}

		@Override
		public Object getItem(int position) {
			return mData.get(position);
		}

		@Override
		public long getItemId(int position) {
			return 0;
		}

		@Override
		public View getView(int position, View convertView,
				android.view.ViewGroup parent) {

			if (convertView == null) {
				ViewHolder holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(),
						R.layout.swipeview, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				holder.time = (TextView) convertView.findViewById(R.id.content1);
				holder.swipe = (ImageView) convertView.findViewById(R.id.menu);
				holder.swipe.setOnClickListener(mOnClick);
				holder.swipeView = (SwipeView) convertView;
				holder.swipeView.setOnSwipeChangeListener(mOnSwipe);
				convertView.setTag(holder);
			}

			// Read from the tag in both cases, because the branch above has just stored a holder
			// on a freshly inflated row.
			ViewHolder holder = (ViewHolder) convertView.getTag();
			holder.content.setText(mData.get(position).getContent());
			holder.time.setText(mData.get(position).getTime());
			// Refreshed on each bind so that a recycled row reports the position it now shows.
			holder.swipe.setTag(position);
			return convertView;
		}

	} // end MyAdapter

	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			// Must run before the remove, which shifts later rows down by one.
			MymessageDao.deleteMessage(mData.get(position).getTime(), mData.get(position).getContent());
			mData.remove(position);
			openedSwipeView.close();
			adapter.notifyDataSetChanged();
		}

	};

	private SwipeView.OnSwipeChangeListener mOnSwipe = new SwipeView.OnSwipeChangeListener() {

		@Override
		public void onOpen(SwipeView swipeView) {
			openedSwipeView = swipeView;
		}

		@Override
		public void onDown(SwipeView swipeView) {
			if (openedSwipeView != null && openedSwipeView != swipeView) {
				openedSwipeView.close();
			}
		}

		@Override
		public void onClose(SwipeView swipeView) {
			if (openedSwipeView != null && openedSwipeView == swipeView) {
				openedSwipeView = null;
			}
		}

	};

	static class ViewHolder {
		SwipeView swipeView;
		TextView content;
		TextView time;
		ImageView swipe;

	}

	class MymessageReceiver extends BroadcastReceiver {

		@Override
		public void onReceive(Context context, Intent intent) {
			String action = intent.getAction();
			if (MESSAGE_RECEIVED_ACTION.equals(action)) {
				// Only redraws; messages that are not already in mData do not appear.
				adapter.notifyDataSetChanged();
			}
		}
	}
}
