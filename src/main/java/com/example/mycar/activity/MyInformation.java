/*
 * Shows the stored messages in a list whose rows are SwipeViews that slide open to reveal a delete
 * button. initData loads the rows from MymessageDao into the static mData and attaches a new
 * adapter. The static setmData can later swap in another list and refresh that adapter. The swipe
 * listener tracks the one open row so touching another row closes it. The delete button's click
 * handler removes the tapped message from the database and from mData, then closes the open row
 * and redraws the list.
 */
package com.example.mycar.activity;

import android.view.View;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.activity.db.MymessageDao;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.bean.MyMessageInfo;
import com.example.mycar.view.SwipeView;

import java.util.List;

public class MyInformation extends BaseActivity {
	/**
	 * Static list shared by the adapter, setmData and the delete handler; each reads it at call
	 * time, so replacing it takes effect on the next redraw.
	 */
	public static List<MyMessageInfo> mData;
	private ListView mListView;
	/**
	 * Static so that the static setmData can reach the adapter of the page that is currently
	 * shown.
	 */
	public static MyAdapter adapter;
	private SwipeView openedSwipeView; // 当前显示的删除

	private SwipeView.OnSwipeChangeListener mOnSwipe = new SwipeView.OnSwipeChangeListener() {

		@Override
		public void onOpen(SwipeView swipeView) {
			openedSwipeView = swipeView;
		}

		@Override
		public void onDown(SwipeView swipeView) {
			// Fires on each touch-down; only a different, already-open row is closed, so touching
			// the open row itself keeps it open.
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

	@Override
	public View initView() {
		return View.inflate(this, R.layout.myinfo_item, null);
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

			ViewHolder holder;
			if (convertView == null) {
				holder = new ViewHolder();
				convertView = View.inflate(getApplicationContext(),
						R.layout.swipeview, null);
				holder.content = (TextView) convertView
						.findViewById(R.id.content);
				holder.time = (TextView) convertView
						.findViewById(R.id.content1);
				holder.swipe = (ImageView) convertView.findViewById(R.id.menu);
				holder.swipe.setOnClickListener(mOnClick);
				holder.swipeView = (SwipeView) convertView;
				holder.swipeView.setOnSwipeChangeListener(mOnSwipe);
				convertView.setTag(holder);
			} else {
				holder = (ViewHolder) convertView.getTag();
			}
			// Set on every bind, not only on inflate, because recycled rows change position: a row
			// first made for position 0 and reused for position 5 must report 5 when its button is
			// tapped.
			holder.swipe.setTag(position);
			holder.content.setText(mData.get(position).getContent());
			holder.time.setText(mData.get(position).getTime());
			return convertView;
		}
	}

	public static void setmData(List<MyMessageInfo> mData) {
		MyInformation.mData = mData;
		// null until My messages is first opened; it then reads mData itself
		if (adapter != null) {
			adapter.notifyDataSetChanged();
		}
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("我的消息");
		mListView = (ListView) findViewById(R.id.listView);
		mData = MymessageDao.queryAllMessage();
		adapter = new MyAdapter();
		mListView.setAdapter(adapter);
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// 只释放本页面的适配器, 之后打开的消息页已换上自己的
		if (adapter == mListView.getAdapter()) {
			adapter = null;
		}
	}

	private View.OnClickListener mOnClick = new View.OnClickListener() {

		@Override
		public void onClick(View v) {
			int position = (Integer) v.getTag();
			// Rows are matched in the database by time and content, so this has to run before the
			// remove below shifts the list.
			MymessageDao.deleteMessage(mData.get(position).getTime(), mData.get(position).getContent());
			mData.remove(position);
			openedSwipeView.close();
			adapter.notifyDataSetChanged();
			Toast.makeText(getApplicationContext(), "消息已删除", Toast.LENGTH_SHORT).show();
		}

	};
}
