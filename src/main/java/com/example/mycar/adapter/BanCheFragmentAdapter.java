/*
 * Binds PaiBanInfo.MsgEntity rows into list items that show the departure time, the date, and the
 * start and end of the line. getView reuses the ViewHolder of a recycled row when it is given one,
 * and otherwise inflates futuremypaibanitem and caches its TextViews.
 */
package com.example.mycar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.bean.PaiBanInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 班车页面item适配器
 */
public class BanCheFragmentAdapter extends BaseAdapter {

	private List<PaiBanInfo.MsgEntity> list = new ArrayList<PaiBanInfo.MsgEntity>();

	/**
	 * Replaces the default empty list with the caller's list; getCount then calls size() on it.
	 */
	public BanCheFragmentAdapter(List<PaiBanInfo.MsgEntity> msgEntities) {
		list = msgEntities;
	}

	public List<PaiBanInfo.MsgEntity> getList() {
		return list;
	}

	/**
	 * Swapping the list does not refresh the view; the owner still has to call
	 * notifyDataSetChanged.
	 */
	public void setList(List<PaiBanInfo.MsgEntity> list) {
		this.list = list;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			View inflate = View.inflate(MyApplication.getContext(), R.layout.futuremypaibanitem, null);
			viewHolder.tv_gotime = (TextView) inflate.findViewById(R.id.tv_gotime);
			viewHolder.tv_godate = (TextView) inflate.findViewById(R.id.tv_godate);
			viewHolder.tv_start = (TextView) inflate.findViewById(R.id.tv_start);
			viewHolder.tv_end = (TextView) inflate.findViewById(R.id.tv_end);
			inflate.setTag(viewHolder);
			convertView = inflate;

		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		if (list != null) {
			PaiBanInfo.MsgEntity msgEntity = list.get(position);
			viewHolder.tv_gotime.setText(msgEntity.getStartTime() + " 出发");
			viewHolder.tv_godate.setText("发车时间:" + msgEntity.getStartDate());
			// The line name must contain the dash '—'; for example, 'A—B' shows A as start and B
			// as end, and any text after a second dash is not shown.
			String[] split = msgEntity.getLineName().split("—");
			if (split != null) {
				viewHolder.tv_start.setText(split[0]);
				viewHolder.tv_end.setText(split[1]);
			}
		}
		return convertView;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	static class ViewHolder {
		private TextView tv_gotime;
		private TextView tv_godate;
		private TextView tv_start;
		private TextView tv_end;
	}

}
