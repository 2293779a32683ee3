/*
 * Reveals a menu parked past the right edge by scrolling the whole view: scrollX 0 is closed and
 * scrollX equal to the menu width is open. A touch down records the start and notifies the
 * listener. A mainly horizontal move is taken from the children and dragged, and on release the
 * view snaps open or closed.
 */
package com.example.mycar.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

/**
 * 侧滑删除的条目: 第一个子View是内容, 第二个子View是右侧的删除菜单, 向左滑动显示菜单
 */
public class SwipeView extends FrameLayout {

	public interface OnSwipeChangeListener {
		void onOpen(SwipeView swipeView);

		void onDown(SwipeView swipeView);

		void onClose(SwipeView swipeView);
	}

	private OnSwipeChangeListener listener;
	private final int touchSlop;
	private float downX;
	private float downY;
	/**
	 * The scroll offset at touch down, so a drag continues from an already open menu.
	 */
	private int downScrollX;

	public SwipeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
	}

	public void setOnSwipeChangeListener(OnSwipeChangeListener listener) {
		this.listener = listener;
	}

	private int menuWidth() {
		return getChildAt(1).getMeasuredWidth();
	}

	@Override
	protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
		View content = getChildAt(0);
		View menu = getChildAt(1);
		int width = right - left;
		int height = bottom - top;
		content.layout(0, 0, width, height);
		// Centres the menu vertically at x = width, outside the visible area until the view is
		// scrolled.
		int menuTop = (height - menu.getMeasuredHeight()) / 2;
		menu.layout(width, menuTop, width + menu.getMeasuredWidth(),
				menuTop + menu.getMeasuredHeight());
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			startDrag(event);
			return false;
		case MotionEvent.ACTION_MOVE:
			float dx = Math.abs(event.getX() - downX);
			// Takes the gesture only when horizontal movement passes the slop and outweighs the
			// vertical, so vertical list scrolling passes through.
			return dx > touchSlop && dx > Math.abs(event.getY() - downY);
		default:
			return false;
		}
	}

	private void startDrag(MotionEvent event) {
		downX = event.getX();
		downY = event.getY();
		downScrollX = getScrollX();
		if (listener != null) {
			listener.onDown(this);
		}
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_DOWN:
			// onInterceptTouchEvent has already started the drag
			return true;
		case MotionEvent.ACTION_MOVE:
			// Stops the parent list from taking the gesture back mid-drag.
			getParent().requestDisallowInterceptTouchEvent(true);
			// Moving the finger left raises scrollX: from closed, 50 px to the left gives 50,
			// clamped to 0..menu width.
			int scrollX = downScrollX + (int) (downX - event.getX());
			scrollTo(Math.max(0, Math.min(menuWidth(), scrollX)), 0);
			return true;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Snaps to the nearer end: with a 120 px menu, 61 opens and 60 closes.
			if (getScrollX() > menuWidth() / 2) {
				open();
			} else {
				close();
			}
			return true;
		default:
			return super.onTouchEvent(event);
		}
	}

	public void open() {
		scrollTo(menuWidth(), 0);
		if (listener != null) {
			listener.onOpen(this);
		}
	}

	public void close() {
		scrollTo(0, 0);
		if (listener != null) {
			listener.onClose(this);
		}
	}
}
