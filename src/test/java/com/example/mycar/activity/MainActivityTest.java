/*
 * Checks MainActivity for each driver type. A shuttle driver gets the schedule title, its fragment
 * in ll_addview, the schedule drawer entries and an exit dialog on back. A charter driver gets the
 * charter title and fragment, with the schedule-record entry gone. The title icon toggles the
 * drawer, and opening an entry closes it. Drawer state is read only after driving the slide frame
 * by frame.
 */
package com.example.mycar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.fragment.BanCheFragment;
import com.example.mycar.fragment.BaoCheFragment;

import java.time.Duration;

import org.junit.Test;
import org.robolectric.shadows.ShadowAlertDialog;

public class MainActivityTest extends AppTest {

	/** Runs the drawer's slide: Robolectric draws no frames, so each frame's computeScroll is called here. */
	private static boolean drawerOpenAfterSlide(MainActivity main) {
		DrawerLayout drawer = (DrawerLayout) main.findViewById(R.id.mydrawerlayout);
		// 60 frames of 16 ms give just under a second of simulated time; each computeScroll
		// advances the drawer's settling one step.
		for (int frame = 0; frame < 60; frame++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16));
			drawer.computeScroll();
		}
		return drawer.isDrawerOpen(Gravity.LEFT);
	}

	/**
	 * Returns whether the drawer is open once the slide from this tap has finished.
	 */
	private static boolean tapTitleIcon(MainActivity main) {
		click(main, R.id.iv_mytitleback);
		return drawerOpenAfterSlide(main);
	}

	@Test
	public void shuttleDriverGetsScheduleDrawerEntriesAndExitDialog() {
		shuttleDriver();
		MainActivity main = start(MainActivity.class, null);
		assertEquals("排班", main.tv_mytitlename.getText().toString());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ll_addview) instanceof BanCheFragment);
		assertTrue(tapTitleIcon(main));
		// A second tap closes the drawer that the first one opened.
		assertFalse(tapTitleIcon(main));
		int[] entries = { R.id.mypaibanjilu, R.id.shiyongzhinan, R.id.myxiaoxi, R.id.setting };
		Class<?>[] screens = { MypaibanjiluActivity.class, ShiYongZhiNanActivity.class, MyInformation.class,
				SettingActivity.class };
		// Each entry starts its screen, checked by taking the next started intent.
		for (int i = 0; i < entries.length; i++) {
			click(main, entries[i]);
			assertStarted(main, screens[i]);
		}

		// Back is consumed to show a confirm dialog instead of finishing straight away.
		assertTrue(main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shows(dialog.getWindow(), "确定退出应用吗?"));
		// The negative button is the one that exits here, so the call to System.exit is caught and
		// the activity is left finishing.
		assertExits(() -> {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
		});
		assertTrue(main.isFinishing());
	}

	@Test
	public void charterDriverGetsCharterModeAndItsOwnDrawerEntries() {
		charterDriver();
		MainActivity main = start(MainActivity.class, null);
		assertEquals("包车", main.tv_mytitlename.getText().toString());
		assertTrue(main.getSupportFragmentManager().findFragmentById(R.id.ll_addview) instanceof BaoCheFragment);
		// The schedule-record entry is hidden for charter drivers.
		assertEquals(View.GONE, main.findViewById(R.id.mypaibanjilu).getVisibility());
		click(main, R.id.mydingdan);
		assertStarted(main, MyDingDanActivity.class);
		click(main, R.id.myjiezhangdan);
		assertStarted(main, MyJieSuanDanActivity.class);
	}

	@Test
	public void titleIconOpensTheDrawerAgainAfterAnEntryClosedIt() {
		shuttleDriver();
		MainActivity main = start(MainActivity.class, null);
		assertTrue(tapTitleIcon(main));
		click(main, R.id.myxiaoxi);
		// Opening an entry closes the drawer, and a later icon tap must still open it.
		assertFalse(drawerOpenAfterSlide(main));
		assertTrue(tapTitleIcon(main));
	}
}
