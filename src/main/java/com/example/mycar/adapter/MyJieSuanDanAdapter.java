/*
 * Shows a list of MyZhangDan records as rows of the myjiesuandanitem layout, one record per
 * position. The list passed to the constructor goes to MyBaseAdapter, and getView reads it back
 * through the inherited list field. Each new row gets a ViewHolder stored as its tag, so a
 * recycled row is bound again without new findViewById calls.
 */
package com.example.mycar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseAdapter;
import com.example.mycar.bean.MyZhangDan;

import java.util.List;

public class MyJieSuanDanAdapter extends MyBaseAdapter {

	public MyJieSuanDanAdapter(List list) {
		super(list);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated and searched for its views; a recycled convertView already
		// carries its holder in the tag.
		if(convertView==null){
			ViewHolder holder=new ViewHolder();
			// With a null root, the layout attributes of the row's root element are not applied
			// during inflation.
			convertView=View.inflate(MyApplication.getContext(), R.layout.myjiesuandanitem, null);
			
			holder.tv_danjubianhao=(TextView) convertView.findViewById(R.id.tv_danjubianhao);
			holder.tv_cankaocheliang=(TextView) convertView.findViewById(R.id.tv_cankaocheliang);
			holder.tv_jiesuanleixing=(TextView) convertView.findViewById(R.id.tv_jiesuanleixing);
			holder.tv_jiesuanjine=(TextView) convertView.findViewById(R.id.tv_jiesuanjine);
			holder.tv_huikuandanhao=(TextView) convertView.findViewById(R.id.tv_huikuandanhao);
			holder.tv_jiesuanshijian=(TextView) convertView.findViewById(R.id.tv_jiesuanshijian);
			holder.tv_cheduimingcheng=(TextView) convertView.findViewById(R.id.tv_cheduimingcheng);
			
			convertView.setTag(holder);
		}
		ViewHolder holder=(ViewHolder) convertView.getTag();
		if(list!=null){
			holder.tv_danjubianhao.setText(((MyZhangDan)list.get(position)).getBillNumber());
			holder.tv_cankaocheliang.setText(((MyZhangDan)list.get(position)).getBusNumber());
			// The type code picks the label: 1 gives the first text and 2 the second. Any other
			// value sets no text, so the view keeps whatever it already showed.
			if(((MyZhangDan)list.get(position)).getAccountType()==1){
				holder.tv_jiesuanleixing.setText("订单成交");
			}else if(((MyZhangDan)list.get(position)).getAccountType()==2){
				holder.tv_jiesuanleixing.setText("退款补偿");
			}
			// String concatenation turns the amount into text before it is set.
			holder.tv_jiesuanjine.setText(((MyZhangDan)list.get(position)).getActualAccountTotal()+"");
			holder.tv_huikuandanhao.setText(((MyZhangDan)list.get(position)).getAccountRemittanceNumber());
			holder.tv_jiesuanshijian.setText(((MyZhangDan)list.get(position)).getBillDealDate());
			holder.tv_cheduimingcheng.setText(((MyZhangDan)list.get(position)).getBusCompany());
		}
		return convertView;
	}
	static class ViewHolder{
		private TextView tv_danjubianhao;
		private TextView tv_cankaocheliang;
		private TextView tv_jiesuanleixing;
		private TextView tv_jiesuanjine;
		private TextView tv_huikuandanhao;
		private TextView tv_jiesuanshijian;
		private TextView tv_cheduimingcheng;
	}
}
