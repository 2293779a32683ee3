package com.example.mycar;

import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.Before;

import java.util.ArrayList;
import java.util.List;

/** Charter driver 张师傅 logged in; list helpers. */
public abstract class CharterDriverTest extends AppTest {

	@Before
	public void logIn() {
		charterDriver();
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
	protected static void refreshAndWait(PullToRefreshListView list) throws Exception {
		AdapterView.OnItemClickListener before = list.getRefreshableView().getOnItemClickListener();
		pullToRefresh(list);
		// every answer shown sets a new item click listener
		waitFor(() -> list.getRefreshableView().getOnItemClickListener() != before);
	}
}
