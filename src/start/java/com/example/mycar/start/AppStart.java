/*
 * Drives the app end to end without a device. launch pushes each activity onto the stack, and
 * perform turns one step string into input events or broadcasts. After the start and after each
 * step, show runs the main looper, launches whatever was started and drops finished activities. It
 * then prints the visible texts and saves a PNG. Views are located by id name or text through find
 * and roots, which search a showing dialog before the activity. A System.exit from the app ends
 * the step loop instead of the JVM.
 */
package com.example.mycar.start;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.os.SystemClock;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import com.example.mycar.view.SwipeView;

import cn.jpush.android.api.JPushInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.Iterator;
import java.util.List;

/**
 * Starts the app the way its host does: the manifest's launcher activity, under Robolectric. It
 * keeps the activity stack as a device would, prints the texts each screen shows and writes a PNG
 * of it to target/screens/. The steps in the system property "steps" (separated by ';') act as a
 * user: type:ID=TEXT, click:ID (ID#N: the Nth view of that id) or click:TEXT (a button, row or dialog button), back (the back
 * key), swipe:TEXT (swipes a message row open), pull:ID (pulls a list down to refresh),
 * choose:ID=TEXT (picks that entry in a spinner), push:TEXT and open:TEXT (the push service delivers
 * or opens a notification).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-hdpi")
public class AppStart {

	/**
	 * The back stack as on a device: push puts the newest activity on top, and peek is the one in
	 * front.
	 */
	private final Deque<ActivityController<? extends Activity>> stack = new ArrayDeque<>();
	/**
	 * Counter for the PNG name prefix, giving 00-, 01- and so on, one per saved screen.
	 */
	private int screen;
	/**
	 * Compared by identity, so the latest toast is printed once rather than again after every
	 * later step.
	 */
	private CharSequence lastToast;

	@Test
	public void start() throws Exception {
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		launch(launcher);
		show("start");
		// With no property the split yields one blank piece, which is skipped, so only the start
		// screen is shown.
		String steps = System.getProperty("steps", "");
		SecurityManager previous = System.getSecurityManager();
		// Every permission is allowed except exit, which throws so that the app's System.exit
		// unwinds out of the step loop; the previous manager is restored in finally.
		System.setSecurityManager(new SecurityManager() {
			@Override
			public void checkPermission(java.security.Permission permission) {
			}

			@Override
			public void checkExit(int status) {
				throw new SecurityException("app exited");
			}
		});
		try {
			for (String step : steps.split(";")) {
				if (!step.trim().isEmpty()) {
					perform(step.trim());
					show(step.trim());
				}
			}
		} catch (SecurityException e) {
			// The step that exited gets no show, and the remaining steps are skipped.
			System.out.println("== the app exited");
		} finally {
			System.setSecurityManager(previous);
		}
	}

	/**
	 * Pauses and stops the current top first, as a device moves it to the background. The class
	 * comes from the intent's component, and setup takes the new activity through to resumed and
	 * visible.
	 */
	private void launch(Intent intent) throws ClassNotFoundException {
		if (!stack.isEmpty()) {
			stack.peek().pause().stop();
		}
		@SuppressWarnings("unchecked")
		Class<? extends Activity> type = (Class<? extends Activity>) Class
				.forName(intent.getComponent().getClassName());
		stack.push(Robolectric.buildActivity(type, intent).setup());
	}

	private Activity top() {
		return stack.peek().get();
	}

	private void perform(String step) throws Exception {
		// "click:btn_ok" gives verb click and arg btn_ok; "back" gives verb back and arg "". Only
		// the first colon splits, so the argument may contain more colons.
		String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
		String arg = step.substring(verb.length()).replaceFirst("^:", "");
		if (verb.equals("type") || verb.equals("sms")) {
			// A limit of 2 lets the text hold '=': "type:et=a=b" types "a=b".
			String[] idAndText = arg.split("=", 2);
			// For sms, the part after '=' names a file under target/sms whose contents are typed.
			String text = verb.equals("type") ? idAndText[1]
					: Files.readString(Paths.get("target", "sms", idAndText[1]));
			((EditText) find(idAndText[0])).setText(text);
		} else if (verb.equals("click")) {
			click(find(arg));
		} else if (verb.equals("back")) {
			// Both down and up are sent, since an activity may act on either.
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			top().dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
		} else if (verb.equals("swipe")) {
			View row = find(arg);
			// Climbs from the matched view, such as a text inside the row, to its SwipeView.
			while (!(row instanceof SwipeView)) {
				row = (View) row.getParent();
			}
			// Starts 10 px in from the right edge and drags 300 px left, which the SwipeView
			// clamps to its menu width.
			drag(row, row.getWidth() - 10, row.getHeight() / 2f, -300, 0);
		} else if (verb.equals("pull")) {
			View list = find(arg);
			// Starts 10 px below the list's top and drags 600 px down.
			drag(list, list.getWidth() / 2f, 10, 0, 600);
		} else if (verb.equals("choose")) {
			String[] idAndText = arg.split("=", 2);
			Spinner spinner = (Spinner) find(idAndText[0]);
			// Items compare by String.valueOf; with several matches the last one is selected, and
			// with none the selection stays.
			for (int i = 0; i < spinner.getCount(); i++) {
				if (idAndText[1].equals(String.valueOf(spinner.getItemAtPosition(i)))) {
					spinner.setSelection(i);
				}
			}
		} else if (verb.equals("push") || verb.equals("open")) {
			Intent push = new Intent(verb.equals("push") ? JPushInterface.ACTION_NOTIFICATION_RECEIVED
					: JPushInterface.ACTION_NOTIFICATION_OPENED);
			// Limited to this app's package, so its own receivers get the action with the step's
			// text as the alert; they run when show idles the looper.
			push.setPackage(RuntimeEnvironment.getApplication().getPackageName());
			push.putExtra(JPushInterface.EXTRA_ALERT, arg);
			RuntimeEnvironment.getApplication().sendBroadcast(push);
		} else {
			throw new IllegalArgumentException("unknown step " + step);
		}
	}

	/** A view of the showing dialog or the top screen, by id name (ID#N: the Nth) or by its text. */
	private View find(String idOrText) {
		// "btn_ok#2" gives name btn_ok and index 2, while no '#' means the first match.
		// getIdentifier returns 0 for a name that is no id, and then the whole argument is matched
		// as text.
		String[] nameAndIndex = idOrText.split("#");
		int id = top().getResources().getIdentifier(nameAndIndex[0], "id", top().getPackageName());
		int index = nameAndIndex.length > 1 ? Integer.parseInt(nameAndIndex[1]) : 1;
		for (View root : roots()) {
			List<View> found = new ArrayList<>();
			find(root, id, idOrText, found);
			// The Nth match is counted within one root, so a dialog with enough matches wins over
			// the screen behind it.
			if (found.size() >= index) {
				return found.get(index - 1);
			}
		}
		throw new IllegalArgumentException("nothing on screen is " + idOrText);
	}

	/**
	 * Depth-first in layout order, skipping any view that is not visible along with its subtree;
	 * id 0 switches to exact TextView text.
	 */
	private static void find(View view, int id, String text, List<View> found) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (id != 0 ? view.getId() == id
				: view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
			found.add(view);
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				find(((ViewGroup) view).getChildAt(i), id, text, found);
			}
		}
	}

	private View[] roots() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		View decor = top().getWindow().getDecorView();
		// Dialog first, and only while it still shows.
		return dialog != null && dialog.isShowing()
				? new View[] { dialog.getWindow().getDecorView(), decor } : new View[] { decor };
	}

	private static void click(View view) {
		for (View v = view; v != null; v = v.getParent() instanceof View ? (View) v.getParent() : null) {
			ViewParent parent = v.getParent();
			// The first clickable view on the way up gets the click. If a child of an AdapterView
			// is reached before that, the click becomes an item click at that row's position. The
			// walk ends where the parent is no longer a View.
			if (v.isClickable()) {
				v.performClick();
				return;
			}
			if (parent instanceof AdapterView) {
				AdapterView<?> list = (AdapterView<?>) parent;
				int position = list.getPositionForView(v);
				list.performItemClick(v, position, list.getItemIdAtPosition(position));
				return;
			}
		}
		throw new IllegalArgumentException("not clickable: " + view);
	}

	/** A finger's drag on the view from (x, y) by (dx, dy), in 15 moves. */
	private static void drag(View view, float x, float y, float dx, float dy) {
		long time = SystemClock.uptimeMillis();
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_DOWN, x, y, 0));
		// All events share one timestamp. The 15 moves are equal steps, so dx -300 moves 20 px
		// left each time.
		for (int i = 1; i <= 15; i++) {
			view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_MOVE,
					x + dx * i / 15, y + dy * i / 15, 0));
		}
		view.dispatchTouchEvent(MotionEvent.obtain(time, time, MotionEvent.ACTION_UP, x + dx, y + dy, 0));
	}

	/** For a second, lets answers arrive and draws the top screen, so that its animations run. */
	private Bitmap settle() throws InterruptedException {
		Bitmap bitmap = null;
		for (int i = 0; i < 40; i++) {
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(25));
			View decor = top().getWindow().getDecorView();
			// At least 1×1, because createBitmap rejects a zero size before the first layout.
			bitmap = Bitmap.createBitmap(Math.max(decor.getWidth(), 1), Math.max(decor.getHeight(), 1),
					Bitmap.Config.ARGB_8888);
			decor.draw(new Canvas(bitmap));
			// The real sleep lets answers from other threads arrive, while idleFor advances the
			// looper's clock; 40 rounds of 25 ms each give about a second.
			Thread.sleep(25);
		}
		return bitmap;
	}

	/** Lets answers arrive, runs the activity stack, then prints the screen and writes its PNG. */
	private void show(String step) throws Exception {
		Bitmap bitmap = settle();
		Intent started;
		// Each dequeued intent is launched and settled, so an activity started by a new one is
		// caught as well.
		while ((started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
			launch(started);
			bitmap = settle();
		}
		boolean topFinished = false;
		// Finishing activities anywhere in the stack are destroyed and removed. If the top was
		// among them, the one below is restarted and resumed, as on returning to it.
		for (Iterator<ActivityController<? extends Activity>> it = stack.iterator(); it.hasNext();) {
			ActivityController<? extends Activity> controller = it.next();
			if (controller.get().isFinishing()) {
				topFinished |= controller == stack.peek();
				controller.pause().stop().destroy();
				it.remove();
			}
		}
		if (stack.isEmpty()) {
			System.out.println("== after " + step + ": no screen left, the app closed");
			return;
		}
		if (topFinished) {
			stack.peek().restart().resume();
			bitmap = settle();
		}

		Activity activity = top();
		System.out.println("== after " + step + ": " + activity.getClass().getSimpleName());
		CharSequence toast = ShadowToast.getTextOfLatestToast();
		if (toast != null && toast != lastToast) {
			System.out.println("   toast: " + toast);
			lastToast = toast;
		}
		View[] roots = roots();
		// Goes backwards, so the screen prints first and then the dialog under its marker.
		for (int i = roots.length - 1; i >= 0; i--) {
			if (i == 0 && roots.length == 2) {
				System.out.println("   -- dialog:");
			}
			print(roots[i], "   ");
		}
		// Named for example "03-MainActivity.png".
		File file = new File("target/screens", String.format("%02d-%s.png", screen++,
				activity.getClass().getSimpleName()));
		file.getParentFile().mkdirs();
		try (FileOutputStream out = new FileOutputStream(file)) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("   screen: " + file);
	}

	private static void print(View view, String indent) {
		if (view.getVisibility() != View.VISIBLE) {
			return;
		}
		if (view instanceof TextView) {
			TextView text = (TextView) view;
			// Only ids whose top byte is 0x7f are the app's own and get entry names; no id (-1
			// gives 0xff) prints no name.
			String id = view.getId() >>> 24 == 0x7f
					? view.getResources().getResourceEntryName(view.getId()) : "";
			// Empty text falls back to the hint in parentheses. An EditText prints even when
			// blank, so every input field is listed.
			String shown = text.getText().length() > 0 ? text.getText().toString()
					: text.getHint() != null ? "(" + text.getHint() + ")" : "";
			if (!shown.isEmpty() || view instanceof EditText) {
				System.out.println(indent + (id.isEmpty() ? "" : "[" + id + "] ") + shown);
			}
		}
		if (view instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
				print(((ViewGroup) view).getChildAt(i), indent);
			}
		}
	}
}
