/*
 * Draws the stations of one shuttle run as a vertical timeline, where each row has a time, a
 * station name, and a middle button between an upper and a lower connector. The station type
 * string chooses the button drawable, which connectors are shown, and their colour.
 */
package com.example.mycar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseAdapter;
import com.example.mycar.bean.BanCheDetail;

import java.util.List;

/**
 * 班车详情适配器
 */
public class MyBanCheDetailActivityAdapter extends MyBaseAdapter {


	public MyBanCheDetailActivityAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			convertView = View.inflate(MyApplication.getContext(),
					R.layout.mypaibandetailsitem, null);
			viewHolder = new ViewHolder();
			viewHolder.iv_up = convertView.findViewById(R.id.iv_up);
			viewHolder.iv_middle = (ImageButton) convertView
					.findViewById(R.id.iv_middle);
			viewHolder.iv_down = convertView.findViewById(R.id.iv_down);
			viewHolder.tv_stationtime = (TextView) convertView
					.findViewById(R.id.tv_stationtime);
			viewHolder.tv_stationname = (TextView) convertView
					.findViewById(R.id.tv_stationname);
			convertView.setTag(viewHolder);
		}
		BanCheDetail.BanCheDetailStation detailstation = (BanCheDetail.BanCheDetailStation) list.get(position);
		// The station type must not be null, because equals is called on it directly.
		final String stationType = detailstation.getStationType();
		viewHolder = (ViewHolder) convertView.getTag();
		// Type "1" shows the start button with the upper connector hidden and the lower one blue,
		// so the line begins at this row.
		if (stationType.equals("1")) {
			viewHolder.tv_stationtime.setText(detailstation.getReachTime());
			viewHolder.tv_stationname.setText(detailstation.getStationName());
			viewHolder.iv_middle.setBackgroundResource(R.drawable.startbutton);
			viewHolder.iv_middle.setClickable(true);
			viewHolder.iv_up.setVisibility(View.INVISIBLE);
			viewHolder.iv_down.setVisibility(View.VISIBLE);
			viewHolder.iv_down.setBackgroundResource(R.color.blue);
		} else if (stationType.equals("0")) {
			viewHolder.tv_stationtime.setText(detailstation.getReachTime());
			viewHolder.tv_stationname.setText(detailstation.getStationName());
			viewHolder.iv_down.setVisibility(View.INVISIBLE);
			viewHolder.iv_middle.setBackgroundResource(R.drawable.arrivebutton);
			viewHolder.iv_middle.setClickable(true);
			viewHolder.iv_up.setBackgroundResource(R.color.pink);
			viewHolder.iv_up.setVisibility(View.VISIBLE);
		} else if (detailstation.getStationType().equals("2")) {
			viewHolder.tv_stationtime.setText("");
			viewHolder.tv_stationname.setText(detailstation.getStationName());
			viewHolder.iv_middle.setBackgroundResource(R.drawable.up);
			viewHolder.iv_down.setBackgroundResource(R.color.blue);
			viewHolder.iv_up.setBackgroundResource(R.color.blue);
			viewHolder.iv_up.setVisibility(View.VISIBLE);
			viewHolder.iv_down.setVisibility(View.VISIBLE);
		} else if(detailstation.getStationType().equals("3")){
			viewHolder.tv_stationtime.setText("");
			viewHolder.tv_stationname.setText(detailstation.getStationName());
			viewHolder.iv_down.setBackgroundResource(R.color.pink);
			viewHolder.iv_up.setBackgroundResource(R.color.pink);
			viewHolder.iv_up.setVisibility(View.VISIBLE);
			viewHolder.iv_down.setVisibility(View.VISIBLE);
			viewHolder.iv_middle.setBackgroundResource(R.drawable.down);
		}

		// Any other type sets nothing, so a recycled row still shows whatever the previous station
		// left in it.
		return convertView;
	}

	static class ViewHolder {
		private TextView tv_stationname;
		private TextView tv_stationtime;
		private View iv_up;// 顶部的点
		private ImageButton iv_middle;// 中间的点
		private View iv_down;// 底部的点
	}
}
