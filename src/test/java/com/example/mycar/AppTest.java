package com.example.mycar;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.mycar.application.MyApplication;
import com.example.mycar.fragment.BaoCheFragment;
import com.example.mycar.fragment.BanCheFragment;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.lang.reflect.Field;
import java.net.URI;
import java.security.Permission;
import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import backend.BackendServer;

/**
 * Runs the app under Robolectric against the backend stand-in, started afresh from the sample data
 * for each test on the port that HTML.BASE (system property mycar.base) names.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

	protected BackendServer backend;

	@Before
	public void startBackend() throws Exception {
		int port = URI.create(System.getProperty("mycar.base")).getPort();
		backend = BackendServer.start(port, "stubs/backend/sample-data.json");
	}

	@After
	public void stopBackend() {
		backend.stop();
	}

	/** Logs nobody in again and clears what the screens keep in static fields. */
	@After
	public void resetApp() {
		driver(0, "", "", 0);
		MyApplication.flag = false;
		BanCheFragment.index = -1;
		BaoCheFragment.checkedItem = -1;
	}

	/** The sample shuttle driver, as LoginActivity stores him. */
	protected static void shuttleDriver() {
		driver(2, "李师傅", "13800000002", 2);
	}

	/** The sample charter driver, as LoginActivity stores him. */
	protected static void charterDriver() {
		driver(1, "张师傅", "13800000001", 1);
	}

	private static void driver(int id, String name, String number, int type) {
		MyApplication.driverId = id;
		MyApplication.driverName = name;
		MyApplication.driverNumber = number;
		MyApplication.driverType = type;
	}

	protected static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the condition holds, as answers from the backend arrive. */
	protected static void waitFor(BooleanSupplier condition) {
		long end = System.currentTimeMillis() + 10000;
		while (true) {
			idle();
			if (condition.getAsBoolean()) {
				return;
			}
			assertTrue("timed out", System.currentTimeMillis() < end);
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				throw new AssertionError(e);
			}
		}
	}

	/** Gives a request that was wrongly sent time to arrive, then checks that none did. */
	protected void assertNothingSent() {
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
		assertTrue(backend.calls.toString(), backend.calls.isEmpty());
	}

	protected static <T extends Activity> T start(Class<T> activityClass, Intent intent) {
		ActivityController<T> controller = intent == null ? Robolectric.buildActivity(activityClass)
				: Robolectric.buildActivity(activityClass, intent);
		return controller.setup().get();
	}

	/** The activity that the given one asked to start, started. */
	protected static <T extends Activity> T next(Activity from, Class<T> activityClass) {
		Intent intent = shadowOf(from).getNextStartedActivity();
		assertTrue("no activity started", intent != null);
		assertTrue(intent.getComponent().getClassName(),
				intent.getComponent().getClassName().equals(activityClass.getName()));
		return start(activityClass, intent);
	}

	protected static void type(Activity activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	protected static void click(Activity activity, int id) {
		View view = activity.findViewById(id);
		assertTrue(view.performClick());
	}

	protected static String text(Activity activity, int id) {
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	protected static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** Whether some view in the window (an activity's or a dialog's) shows the text. */
	protected static boolean shows(Window window, String text) {
		ArrayList<View> found = new ArrayList<View>();
		window.getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
		return !found.isEmpty();
	}

	protected static void assertStarted(Activity from, Class<?> activityClass) {
		assertEquals(activityClass.getName(),
				shadowOf(from).getNextStartedActivity().getComponent().getClassName());
	}

	protected static <F extends Fragment> F fragment(FragmentActivity activity, Class<F> type) {
		for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
			if (type.isInstance(f)) {
				return type.cast(f);
			}
		}
		throw new AssertionError("no " + type.getSimpleName());
	}

	/** What a finished pull does: calls the list's OnRefreshListener. */
	@SuppressWarnings("unchecked")
	protected static void pullToRefresh(PullToRefreshListView list) throws ReflectiveOperationException {
		Field listener = PullToRefreshBase.class.getDeclaredField("mOnRefreshListener");
		listener.setAccessible(true);
		((PullToRefreshBase.OnRefreshListener<ListView>) listener.get(list)).onRefresh(list);
	}

	/** Runs an action that must end the process with System.exit, keeping the test JVM alive. */
	protected static void assertExits(Runnable action) {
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
