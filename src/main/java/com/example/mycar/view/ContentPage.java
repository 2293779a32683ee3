/*
 * Stacks four children in one frame and shows at most one, chosen by mState. The constructor
 * builds the loading, error and empty texts plus the subclass's success view, shows the loading
 * state and then starts the subclass's load. Subclasses change mState and call showPage again to
 * switch views.
 */
package com.example.mycar.view;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * 根据加载状态显示不同界面: 加载中, 成功, 加载失败, 没有数据
 */
public abstract class ContentPage extends FrameLayout {

	private static final int STATE_LOADING = 0;
	private static final int STATE_SUCCESS = 1;
	private static final int STATE_ERROR = 2;
	private static final int STATE_EMPTY = 3;

	/**
	 * Only read by showPage, so setting it alone changes nothing on screen.
	 */
	public int mState = STATE_LOADING;
	private View loadingView;
	private View errorView;
	private View emptyView;
	private View successView;

	public ContentPage(Context context) {
		super(context);
		loadingView = createTextView(context, "正在加载...");
		errorView = createTextView(context, "加载失败");
		emptyView = createTextView(context, "没有数据");
		// createSuccessView and loadData run inside this constructor, before a subclass's own
		// field initializers, so they must not rely on those fields.
		successView = createSuccessView();
		addView(loadingView);
		addView(errorView);
		addView(emptyView);
		addView(successView);
		showPage();
		loadData();
	}

	private static TextView createTextView(Context context, String text) {
		TextView textView = new TextView(context);
		textView.setText(text);
		textView.setGravity(Gravity.CENTER);
		return textView;
	}

	/**
	 * 根据mState显示对应的界面
	 */
	public void showPage() {
		loadingView.setVisibility(mState == STATE_LOADING ? View.VISIBLE : View.GONE);
		errorView.setVisibility(mState == STATE_ERROR ? View.VISIBLE : View.GONE);
		emptyView.setVisibility(mState == STATE_EMPTY ? View.VISIBLE : View.GONE);
		successView.setVisibility(mState == STATE_SUCCESS ? View.VISIBLE : View.GONE);
	}

	// 加载成功时显示的界面
	protected abstract View createSuccessView();

	// 加载数据
	protected abstract void loadData();
}
