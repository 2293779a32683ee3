package com.example.mycar;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mycar.application.MyApplication;
import com.example.mycar.fragment.BaoCheFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

/** Charter driver 张师傅 (id 1, type 1) logged in as LoginActivity leaves him; list helpers. */
public abstract class CharterDriverTest extends AppTest {

	@Before
	public void logIn() {
		MyApplication.driverId = 1;
		MyApplication.driverType = 1;
		MyApplication.driverNumber = "13800000001";
		MyApplication.driverName = "张师傅";
	}

	@After
	public void logOut() {
		MyApplication.driverId = 0;
		MyApplication.driverType = 0;
		MyApplication.driverNumber = "";
		MyApplication.driverName = "";
		BaoCheFragment.checkedItem = -1;
	}

	/** The text of view id in each row the list lays out (the header row has none). */
	protected static List<String> rows(ListView lv, int id) {
		shadowOf(lv).populateItems();
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < lv.getChildCount(); i++) {
			TextView text = lv.getChildAt(i).findViewById(id);
			if (text != null && text.getVisibility() == View.VISIBLE) {
				texts.add(text.getText().toString());
			}
		}
		return texts;
	}

	/** Taps the row of list element index (position index + 1, after the header). */
	protected static void tap(PullToRefreshListView list, int index) {
		ListView lv = list.getRefreshableView();
		shadowOf(lv).populateItems();
		int position = index + lv.getHeaderViewsCount();
		lv.performItemClick(lv.getChildAt(position - lv.getFirstVisiblePosition()), position,
				lv.getItemIdAtPosition(position));
	}

	/** Pulls the list to refresh and waits until the answer has been shown. */
	@SuppressWarnings("unchecked")
	protected static void pullToRefresh(PullToRefreshListView list) throws Exception {
		Field field = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		field.setAccessible(true);
		AdapterView.OnItemClickListener before = list.getRefreshableView().getOnItemClickListener();
		((PullToRefreshBase.OnRefreshListener<ListView>) field.get(list)).onRefresh(list);
		// every answer shown sets a new item click listener
		waitFor(() -> list.getRefreshableView().getOnItemClickListener() != before);
	}
}
