/*
 * Base for list screens: onCreateView returns a ContentPage whose success view is a
 * pull-to-refresh list and whose loadData hook calls the subclass's initData. The view and
 * lv_listfragment fields are only assigned inside createSuccessView, so they stay null until the
 * ContentPage asks for that view.
 */
package com.example.mycar.base;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.view.ContentPage;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

/**
 * 作为ListView Fragment的父类
 */
public abstract class MyBaseFragment extends Fragment {
	public PullToRefreshListView lv_listfragment;
	public View view;
	public ContentPage contentpage;

	@Override
	public View onCreateView(final LayoutInflater inflater,
			@Nullable final ViewGroup container,
			@Nullable Bundle savedInstanceState) {
		// The page is built with the application context from MyApplication, not with the
		// fragment's activity.
		contentpage = new ContentPage(MyApplication.getContext()) {
			// The inflater and container are captured from onCreateView. With attachToRoot false,
			// container only supplies layout params, and the list is not added to it here.
			@Override
			protected View createSuccessView() {
				// 添加支持下拉刷新的listView
				view = inflater.inflate(R.layout.list_fragment, container,
						false);
				lv_listfragment = (PullToRefreshListView) view
						.findViewById(R.id.lv_listfragment);
				return view;
			}

			@Override
			protected void loadData() {
				MyBaseFragment.this.initData();// 调用子类的initData方法
			}
		};
		FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.MATCH_PARENT);
		contentpage.setLayoutParams(params);
		return contentpage;
	}

	// 抽象出来的方法，加载相应的数据
	public abstract void initData();

}
