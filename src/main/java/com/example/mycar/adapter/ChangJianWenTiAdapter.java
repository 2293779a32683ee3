/*
 * Shows a fixed list of three questions with their answers, and the list passed to the constructor
 * is not kept. The question set is chosen from MyApplication.driverType each time a row is bound,
 * so a change to it appears only on rows drawn afterwards.
 */
package com.example.mycar.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;

import java.util.List;

/**
 * 常见问题适配器
 */
public class ChangJianWenTiAdapter extends BaseAdapter {
	private String[] ques1 = { "1.	忘记密码怎么办？", "2.	临时有事需要调班怎么办？", "3.	怎么看以前的工作内容？" };
	private String[] ans1 = { "如果忘记默认密码，直接点登录页面的忘记密码，用手机号接验证码，找回密码。","登录进入首页，看到任务列表，打开任务详情，点拒绝就可以了。","登录成功后在我的排版记录的历史记录里面可以看到"};
	private String[] ques2 = {"1.	忘记密码怎么办？",
			"2.	怎么知道我发的报价客户已经支付了？", "3.	怎么知道我的成交订单到账了没？"};
	private String[] ans2 = {"如果忘记默认密码，直接点登录页面的忘记密码，用手机号接验证码，找回密码。",
			"在我的订单里查看成交记录","个人中心里的我的结账单里可以看到"};

	public ChangJianWenTiAdapter(List list) {
	}


	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		if (convertView == null) {
			viewHolder = new ViewHolder();
			convertView = View.inflate(MyApplication.getContext(),
					R.layout.changjianwentiitem, null);
			viewHolder.tv_title = (TextView) convertView
					.findViewById(R.id.tv_title);
			viewHolder.tv_content = (TextView) convertView
					.findViewById(R.id.tv_content);
			convertView.setTag(viewHolder);
		}
		viewHolder = (ViewHolder) convertView.getTag();
		// A driverType of 2 picks the first question set; any other value picks the second.
		if (MyApplication.driverType ==2) {
			viewHolder.tv_title.setText(ques1[position]);
			viewHolder.tv_content.setText(ans1[position]);
		}else{
			viewHolder.tv_title.setText(ques2[position]);
			viewHolder.tv_content.setText(ans2[position]);
		}
		return convertView;
	}
	@Override
	public int getCount() {
		// Both sets are sized by ans1, so ques1, ans1, ques2 and ans2 must keep the same length,
		// or getView indexes past the end.
		return ans1.length;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	class ViewHolder {
		TextView tv_title;
		TextView tv_content;
	}
}
