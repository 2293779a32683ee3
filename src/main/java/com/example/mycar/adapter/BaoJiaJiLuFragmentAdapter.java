/*
 * Fills mydingdan_item rows with quote records taken from BaoChe items: bill number, departure
 * time, review status, quoted price, and start and end place. ChengJiaoJiLuFragmentAdapter uses
 * the same layout but hides the status field.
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

public class BaoJiaJiLuFragmentAdapter extends MyBaseAdapter {

	public BaoJiaJiLuFragmentAdapter(List list) {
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

		// Each field re-reads list.get(position) and casts it to BaoChe, so every item must be a
		// BaoChe.
		if (list != null) {
			viewHolder.tv_dingdanbianhao.setText("订单编号:"+((BaoChe)list.get(position)).getBillNumber());
			viewHolder.tv_gotime.setText(((BaoChe)list.get(position)).getStartTime()+" 出发");
			// Status -1 shows that review failed, 0 shows not reviewed, and every other value,
			// such as 1 or 2, shows passed.
			if (((BaoChe)list.get(position)).getQuoteStatus() == -1) {
				viewHolder.tv_billstate.setText("审核不通过");
			}else if(((BaoChe)list.get(position)).getQuoteStatus() == 0){
				viewHolder.tv_billstate.setText("未审核");
			}else{
				viewHolder.tv_billstate.setText("审核通过");
			}
			viewHolder.tv_price.setText("¥"+((BaoChe)list.get(position)).getQuotePrice());
			viewHolder.tv_goplace.setText(((BaoChe)list.get(position)).getStartName());
			viewHolder.tv_toplace.setText(((BaoChe)list.get(position)).getEndName());
		}
		return convertView;
	}

	/**
	 * Swapping the list does not redraw it; notifyDataSetChanged is still needed.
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
