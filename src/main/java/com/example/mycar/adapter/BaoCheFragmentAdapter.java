/*
 * Shows each BaoChe order from the list held by MyBaseAdapter as a baoche_item row: bill number,
 * departure time, one-way or round trip, passenger count, start and end place, and order date. On
 * first use getView inflates the row and caches its TextViews in a ViewHolder; on every call it
 * reads the holder back from the tag.
 */
package com.example.mycar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseAdapter;
import com.example.mycar.bean.BaoChe;

import java.util.List;

public class BaoCheFragmentAdapter extends MyBaseAdapter {

	public BaoCheFragmentAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(MyApplication.getContext(),
					R.layout.baoche_item, null);
			viewHolder = new ViewHolder();
			viewHolder.tv_dingdanbianhao = (TextView) convertView.
					findViewById(R.id.tv_dingdanbianhao);
			viewHolder.tv_gotime = (TextView) convertView.findViewById(R.id.tv_gotime);
			viewHolder.tv_iswangfan = (TextView) convertView.findViewById(R.id.tv_iswangfan);
			viewHolder.tv_renshu = (TextView) convertView.findViewById(R.id.tv_renshu);
			viewHolder.tv_goplace = (TextView) convertView
					.findViewById(R.id.tv_goplace);
			viewHolder.tv_toplace = (TextView) convertView
					.findViewById(R.id.tv_toplace);
			viewHolder.tv_xiadanriqi = (TextView) convertView.findViewById(R.id.tv_xiadanriqi);
			convertView.setTag(viewHolder);

		}
		// The holder is read from the tag on both paths, so a fresh row and a recycled row are
		// filled the same way.
		viewHolder = (ViewHolder) convertView.getTag();
		// Every item must be a BaoChe, or this cast throws.
		BaoChe baoche = (BaoChe) list.get(position);
		viewHolder.tv_dingdanbianhao.setText("订单编号："+baoche.getBillNumber());
		viewHolder.tv_gotime.setText(baoche.getStartTime()+"出发");
		// An isBack of 0 shows one-way; any other value, not only 1, shows round trip.
		if (baoche.getIsBack() == 0) {
			viewHolder.tv_iswangfan.setText("单程");
		}else{
			viewHolder.tv_iswangfan.setText("往返");
		}
		viewHolder.tv_renshu.setText(baoche.getDemandPassengerCount()+"人");
		viewHolder.tv_goplace.setText(baoche.getStartName());
		viewHolder.tv_toplace.setText(baoche.getEndName());
		viewHolder.tv_xiadanriqi.setText("下单日期："+baoche.getBillStartTime());

		return convertView;
	}

	static class ViewHolder {
		private TextView tv_dingdanbianhao;
		private TextView tv_gotime;
		private TextView tv_iswangfan;
		private TextView tv_goplace;
		private TextView tv_toplace;
		private TextView tv_renshu;
		private TextView tv_xiadanriqi;
	}

	/**
	 * This only swaps the reference; the owner must call notifyDataSetChanged for the list to
	 * redraw.
	 */
	public void setList(List<BaoChe> list) {
		this.list = list;
	}

}
