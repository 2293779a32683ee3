/*
 * Supplies rows of the futuremypaibanitem layout for a list of PaiBanInfo objects held by
 * MyBaseAdapter.
 */
package com.example.mycar.adapter;

import android.view.View;
import android.view.ViewGroup;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.MyBaseAdapter;
import com.example.mycar.bean.PaiBanInfo;

import java.util.List;

public class WeiLaiPaiBanJiLuAdapter extends MyBaseAdapter {

	public WeiLaiPaiBanJiLuAdapter(List<PaiBanInfo> paiBanInfos) {
		super(paiBanInfos);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Only a new row is inflated. A recycled view is returned as it is, and no data is bound
		// to it.
		if (convertView==null) {
			convertView=View.inflate(MyApplication.getContext(), R.layout.futuremypaibanitem, null);
		}
		return convertView;
	}

}
