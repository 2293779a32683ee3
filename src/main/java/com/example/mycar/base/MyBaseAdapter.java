/*
 * Backs a list adapter with the given List: count and items come straight from it, and each item
 * id is its position, so subclasses supply only getView.
 */
package com.example.mycar.base;

import android.widget.BaseAdapter;

import java.util.List;

/**
 * 适配器的父类, 条目数和条目都来自list, 子类只需实现getView
 */
public abstract class MyBaseAdapter extends BaseAdapter {

	protected List list;

	public MyBaseAdapter(List list) {
		this.list = list;
	}

	@Override
	public int getCount() {
		return list.size();
	}

	@Override
	public Object getItem(int position) {
		return list.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}
}
