/*
 * Fills mydingdan_item rows with completed BaoChe orders: bill number, departure time, price, and
 * start and end place. It matches the quote-record adapter line for line, except that the review
 * status TextView is hidden.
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

public class ChengJiaoJiLuFragmentAdapter extends MyBaseAdapter {

	public ChengJiaoJiLuFragmentAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(MyApplication.getContext(), R.layout.mydingdan_item, null);
			viewHolder.tv_dingdanbianhao = (TextView) convertView.
					findViewById(R.id.tv_dingdanbianhao);
			viewHolder.tv_gotime = (TextView) convertView.findViewById(R.id.tv_gotime);
			viewHolder.tv_goplace = (TextView) convertView
					.findViewById(R.id.tv_goplace);
			viewHolder.tv_toplace = (TextView) convertView
					.findViewById(R.id.tv_toplace);
			viewHolder.tv_billstate = (TextView) convertView
					.findViewById(R.id.tv_billstate);
			viewHolder.tv_price = (TextView) convertView
					.findViewById(R.id.tv_price);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) convertView.getTag();
		// Each field re-reads list.get(position) and casts it, so every item must be a BaoChe.
		if (list != null) {
			viewHolder.tv_dingdanbianhao.setText("订单编号:"+((BaoChe)list.get(position)).getBillNumber());
			viewHolder.tv_gotime.setText(((BaoChe)list.get(position)).getStartTime()+" 出发");
			// GONE also removes the status from the row's layout space, and nothing in this
			// adapter makes it visible again, so recycled rows stay hidden too.
			viewHolder.tv_billstate.setVisibility(View.GONE);
			viewHolder.tv_price.setText("¥"+((BaoChe)list.get(position)).getQuotePrice());
			viewHolder.tv_goplace.setText(((BaoChe)list.get(position)).getStartName());
			viewHolder.tv_toplace.setText(((BaoChe)list.get(position)).getEndName());
		}
		return convertView;
	}

	/**
	 * Only the reference changes; call notifyDataSetChanged afterwards to redraw.
	 */
	public void setList(List<BaoChe> list) {
		this.list = list;
	}

	static class ViewHolder {
		private TextView tv_dingdanbianhao;
		private TextView tv_gotime;
		private TextView tv_billstate;
		private TextView tv_goplace;
		private TextView tv_toplace;
		private TextView tv_price;
	}
}
