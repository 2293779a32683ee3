/*
 * Tests the login screen. An empty phone number is caught before any request is sent. A correct
 * login finishes the screen, opens the main screen with the driver's name and number, and prefills
 * both fields on the next start. A wrong password shows an error toast and the screen stays open
 * with nothing started.
 */
package com.example.mycar.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.activity.MainActivity;


import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

public class LoginActivityTest extends AppTest {

	@Test
	public void emptyPhoneNumberShowsToastAndSendsNothing() {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.et_password, "123456");
		click(login, R.id.bt_login);
		assertEquals("手机号不能为空！", ShadowToast.getTextOfLatestToast());
		assertNothingSent();
		assertNull(shadowOf(login).getNextStartedActivity());
	}

	@Test
	public void loginOpensMainScreenAndRemembersTheFields() {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.et_phonenumber, "13800000002");
		type(login, R.id.et_password, "123456");
		click(login, R.id.bt_login);
		waitFor(login::isFinishing);
		// None of the backend's recorded queries may contain the word password.
		assertFalse(String.valueOf(backend.queries).contains("password"));
		MainActivity main = next(login, MainActivity.class);
		assertEquals("李师傅", text(main, R.id.tv_name));
		assertEquals("13800000002", text(main, R.id.tv_phonenum));

		// A second start of the login screen must show the phone number and password from the
		// earlier login.
		LoginActivity again = start(LoginActivity.class, null);
		assertEquals("13800000002", text(again, R.id.et_phonenumber));
		assertEquals("123456", text(again, R.id.et_password));
	}

	@Test
	public void wrongPasswordShowsToastAndStays() {
		LoginActivity login = start(LoginActivity.class, null);
		type(login, R.id.et_phonenumber, "13800000002");
		type(login, R.id.et_password, "654321");
		click(login, R.id.bt_login);
		waitFor(() -> ShadowToast.getLatestToast() != null);
		assertEquals("账号密码错误", ShadowToast.getTextOfLatestToast());
		assertFalse(login.isFinishing());
		assertNull(shadowOf(login).getNextStartedActivity());
	}
}
