/*
 * Runs the settings screen as the shuttle driver. It writes a 2048-byte file into the external
 * cache to check the size label and the clear action, then clicks each navigation row and checks
 * which screen it starts. Finally it confirms logout through the dialog.
 */
package com.example.mycar.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Environment;
import android.widget.TextView;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.login.LoginActivity;
import com.example.mycar.login.XiuGaiMiMaActivity;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowEnvironment;

public class SettingActivityTest extends AppTest {

	@Test
	public void showsAndClearsCacheOpensEachRowAndLogsOut() throws Exception {
		shuttleDriver();
		// The external storage state is set to mounted before the screen starts; 2048 bytes is
		// expected to show as 2.00KB.
		ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
		File cached = new File(RuntimeEnvironment.getApplication().getExternalCacheDir(), "image.jpg");
		Files.write(cached.toPath(), new byte[2048]);
		SettingActivity setting = start(SettingActivity.class, null);
		TextView size = (TextView) setting.findViewById(R.id.tv_cashsize);
		assertEquals("2.00KB", size.getText().toString());
		click(setting, R.id.rl_qingchucash);
		// After clearing, the label reads 0M and the cached file no longer exists.
		assertEquals("0M", size.getText().toString());
		assertFalse(cached.exists());

		int[] rows = { R.id.rl_xiugaimima, R.id.rl_guanyuwomen, R.id.rl_lianxikefu, R.id.rl_changjianwenti };
		Class<?>[] screens = { XiuGaiMiMaActivity.class, GuanYuWoMen.class, LianXiKeFu.class,
				ChangJianWenTiActivity.class };
		// rows and screens are paired by index, so both arrays must stay in the same order.
		for (int i = 0; i < rows.length; i++) {
			click(setting, rows[i]);
			assertStarted(setting, screens[i]);
		}

		click(setting, R.id.bt_quit);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertTrue(shows(dialog.getWindow(), "确定退出登录?"));
		// Logout is confirmed with the dialog's negative button. That click starts the login
		// screen and finishes the settings screen.
		assertExits(() -> {
			dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
			idle();
		});
		assertStarted(setting, LoginActivity.class);
		assertTrue(setting.isFinishing());
	}
}
