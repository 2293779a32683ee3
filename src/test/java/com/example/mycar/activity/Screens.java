package com.example.mycar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.view.Window;

import com.example.mycar.application.MyApplication;

import java.security.Permission;
import java.util.ArrayList;

/** The sample drivers, as LoginActivity stores them, and checks shared by these screens' tests. */
final class Screens {

	static void shuttleDriver() {
		driver(2, "李师傅", "13800000002", 2);
	}

	static void charterDriver() {
		driver(1, "张师傅", "13800000001", 1);
	}

	private static void driver(int id, String name, String number, int type) {
		MyApplication.driverId = id;
		MyApplication.driverName = name;
		MyApplication.driverNumber = number;
		MyApplication.driverType = type;
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Whether some view in the window (an activity's or a dialog's) shows the text. */
	static boolean shows(Window window, String text) {
		ArrayList<View> found = new ArrayList<View>();
		window.getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	static void assertStarted(Activity from, Class<?> activityClass) {
		assertEquals(activityClass.getName(),
				shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	/** Runs an action that must end the process with System.exit, keeping the test JVM alive. */
	static void assertExits(Runnable action) {
		SecurityManager previous = System.getSecurityManager();
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(Permission perm) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			action.run();
			fail("the app did not exit");
		} catch (SecurityException expected) {
		} finally {
			System.setSecurityManager(previous);
		}
	}
}
