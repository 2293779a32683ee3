/*
 * Shows a schedule detail as a vertical route of fifteen rows, with an accept button. initView
 * only inflates the layout. initData finds the list and button with the activity's own
 * findViewById and gives each row its icon and line colours, based on its position.
 */
package com.example.mycar.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ListView;

import com.example.mycar.R;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.base.MyBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/***
 * 排班详情
 * 
 */
public class DetailActivity extends BaseActivity {


	@Override
	public View initView() {
		return View.inflate(this, R.layout.mypaibandetail, null);
	}


	@Override
	public void initData() {
		tv_mytitlename.setText("排班详情");
		ListView detail_lv = (ListView) findViewById(R.id.lv);
		detail_lv.setDividerHeight(0);
		
		// Fifteen entries, each the number 1, fix the row count.
		List<Object> list=new ArrayList<Object>();
		for(int x=0;x<15;x++){
			list.add(1);
		}
		
		detail_lv.setAdapter(new MyBaseAdapter(list) {

			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				ViewHolder holder = null;

				if (convertView == null) {
					convertView = View.inflate(getApplicationContext(), R.layout.mypaibandetailsitem, null);
					holder = new ViewHolder();
					holder.iv_up = convertView.findViewById(R.id.iv_up);
					holder.iv_middle = (ImageView) convertView.findViewById(R.id.iv_middle);
					holder.iv_down = convertView.findViewById(R.id.iv_down);
					convertView.setTag(holder);
				}

				// The holder is read from the tag in both paths, so a recycled row reuses its
				// cached views.
				holder = (ViewHolder) convertView.getTag();
				
				// Row 0 gets the start icon and row size-1 the end icon. Rows below size/2 are
				// blue and the rest pink. With 15 rows, 15/2 is 7, so rows 1 to 6 are blue and
				// rows 7 to 13 are pink.
				if(position==0){
					//起点
					holder.iv_middle.setBackgroundResource(R.drawable.go2x);
					// Each branch sets the visibility of both lines, because a recycled row may
					// arrive with one of them hidden.
					holder.iv_up.setVisibility(View.INVISIBLE);
					holder.iv_down.setVisibility(View.VISIBLE);
					holder.iv_down.setBackgroundResource(R.color.blue);
					
				}else if(position==this.list.size()-1){
					//终点
					holder.iv_down.setVisibility(View.INVISIBLE);
					holder.iv_middle.setBackgroundResource(R.drawable.to2x);
					holder.iv_up.setBackgroundResource(R.color.pink);
					holder.iv_up.setVisibility(View.VISIBLE);
				}else if(position<this.list.size()/2){
					//上面
					holder.iv_middle.setBackgroundResource(R.drawable.yuanxiao2x);
					holder.iv_down.setBackgroundResource(R.color.blue);
					holder.iv_up.setBackgroundResource(R.color.blue);
					holder.iv_up.setVisibility(View.VISIBLE);
					holder.iv_down.setVisibility(View.VISIBLE);
				}else{
					//下面
					holder.iv_down.setBackgroundResource(R.color.pink);
					holder.iv_up.setBackgroundResource(R.color.pink);
					holder.iv_up.setVisibility(View.VISIBLE);
					holder.iv_down.setVisibility(View.VISIBLE);
					holder.iv_middle.setBackgroundResource(R.drawable.yuanxiao12x);
				}
				
				return convertView;
			}
		});
		
		Button bt_accept = (Button) findViewById(R.id.bt_accept);
		bt_accept.setOnClickListener(new View.OnClickListener() {
			
			
			/**
			 * 接单
			 * 
			 */
			@Override
			public void onClick(View v) {
				
			}
		});
		
	}

	/**
	 * Caches the three views found when a row is inflated: the upper line, the middle icon and the
	 * lower line.
	 */
	static class ViewHolder {
		private View iv_up;
		private ImageView iv_middle;
		private View iv_down;

	}
}
