/*
 * Tests both ways of changing a password. The forgotten-password screen requests a texted code,
 * which textedCode reads from the backend's record, and then submits the new password. The backend
 * must end up holding MD5Util's hash of the new password, and none of its recorded queries may
 * contain password. Mismatched entries, a bad phone number and a wrong code are each caught in
 * turn without any request. The settings route changes the password of the driver set in
 * MyApplication.
 */
package com.example.mycar.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import com.example.mycar.AppTest;
import com.example.mycar.R;
import com.example.mycar.activity.SettingActivity;
import com.example.mycar.application.MyApplication;
import com.example.mycar.utils.MD5Util;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class PasswordTest extends AppTest {

	@Test
	public void forgottenPasswordGetsCodeThenStoresNewPassword() {
		LoginActivity login = start(LoginActivity.class, null);
		click(login, R.id.tv_forgetpassword);
		ForgetPasswordActivity forget = next(login, ForgetPasswordActivity.class);
		type(forget, R.id.et_phonenum, "13800000001");
		click(forget, R.id.tv_getIdentifyingCode);
		type(forget, R.id.et_inputIdentityingCode, textedCode("13800000001"));
		type(forget, R.id.et_password, "abcdef");
		type(forget, R.id.et_passwordagain, "abcdef");
		click(forget, R.id.bt_submit);
		waitFor(forget::isFinishing);
		assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
		// Index 0 in the backend's drivers is expected to be the account for the first number.
		assertEquals(MD5Util.generatePassword("abcdef"), backend.drivers.get(0).passwordMd5);
		assertFalse(String.valueOf(backend.queries).contains("password"));
	}

	@Test
	public void forgottenPasswordChecksInputBeforeSending() {
		ForgetPasswordActivity forget = start(ForgetPasswordActivity.class, null);
		type(forget, R.id.et_phonenum, "13800000001");
		type(forget, R.id.et_inputIdentityingCode, "123456");
		type(forget, R.id.et_password, "abcdef");
		type(forget, R.id.et_passwordagain, "abcdeg");
		click(forget, R.id.bt_submit);
		assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_passwordagain, "abcdef");
		type(forget, R.id.et_phonenum, "12345");
		click(forget, R.id.bt_submit);
		assertEquals("手机号不正确", ShadowToast.getTextOfLatestToast());
		type(forget, R.id.et_phonenum, "13800000001");
		click(forget, R.id.bt_submit);
		assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
		assertNothingSent();

		// a code sent to one number does not reset another's password
		type(forget, R.id.et_phonenum, "13800000002");
		click(forget, R.id.tv_getIdentifyingCode);
		type(forget, R.id.et_inputIdentityingCode, textedCode("13800000002"));
		// Switching back to the first number after receiving the second number's code must fail
		// the code check. The test's only backend call is that single code request.
		type(forget, R.id.et_phonenum, "13800000001");
		click(forget, R.id.bt_submit);
		assertEquals("验证码不正确!", ShadowToast.getTextOfLatestToast());
		assertEquals(List.of("/GoodLuckBus/user/getShortMessage"), backend.calls);
	}

	/** The code the backend texted to the number, once the app has had the answer as well. */
	private String textedCode(String number) {
		// Waits until the backend has stored the code, then pauses 300 ms more so the app has also
		// handled the reply before the code is typed.
		waitFor(() -> backend.smsCodes.containsKey(number));
		long end = System.currentTimeMillis() + 300;
		waitFor(() -> System.currentTimeMillis() > end);
		return backend.smsCodes.get(number);
	}

	@Test
	public void changePasswordFromSettings() {
		// Setting the static number makes the settings route act for the second driver, whose
		// stored hash is then checked at index 1.
		MyApplication.driverNumber = "13800000002";
		SettingActivity setting = start(SettingActivity.class, null);
		click(setting, R.id.rl_xiugaimima);
		XiuGaiMiMaActivity change = next(setting, XiuGaiMiMaActivity.class);
		type(change, R.id.etnewpwd, "654321");
		type(change, R.id.etrepeatpwd, "654321");
		click(change, R.id.bt_pwdchange_submit);
		waitFor(change::isFinishing);
		assertEquals("密码修改成功!", ShadowToast.getTextOfLatestToast());
		assertEquals(MD5Util.generatePassword("654321"), backend.drivers.get(1).passwordMd5);
		assertFalse(String.valueOf(backend.queries).contains("password"));
	}

	@Test
	public void changePasswordNeedsTwoEqualEntries() {
		XiuGaiMiMaActivity change = start(XiuGaiMiMaActivity.class, null);
		type(change, R.id.etnewpwd, "654321");
		type(change, R.id.etrepeatpwd, "654320");
		click(change, R.id.bt_pwdchange_submit);
		// Unequal entries keep the screen open and send nothing.
		assertFalse(change.isFinishing());
		assertNothingSent();
	}
}
