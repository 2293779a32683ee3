/*
 * Resets a driver's password by phone number: one tap asks the server to send a verification code,
 * another submits a new password once the typed code matches. onclick serves both buttons, reading
 * all four fields first and validating afterwards. sendMsg stores the code the server returns and
 * the number it went to, and the submit branch checks against both before posting. The TimeCount
 * countdown keeps the code button disabled for about a minute, and doAfterConnectSuccess decides
 * from the reply whether to close the screen.
 */
package com.example.mycar.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.utils.MD5Util;
import com.example.mycar.utils.Tools;
import com.example.mycar.utils.HTML;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class ForgetPasswordActivity extends BaseActivity {

	public static final String BASEURL = HTML.BASE;
	/**
	 * The phone number is appended to this as the userNumber query parameter.
	 */
	public static final String SEND = BASEURL
			+ "GoodLuckBus/user/getShortMessage?";

	// 声明控件
	private TextView tv_getIdentifyingCode;
	private EditText et_phonenum;
	private EditText et_inputIdentityingCode;
	private EditText et_password;
	private EditText et_passwordagain;


	private TimeCount timeCount; // 计时器

	private String phone;
	/**
	 * Both stay null until a send succeeds, so submitting before then fails the code check.
	 */
	private String identifyingCode; // 服务器发出的验证码
	private String codePhone; // 验证码发往的手机号
	private String password;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	private void sendMsg(String userNumber) {
		String send = SEND + "userNumber=" + userNumber;
		HttpUtils utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST, send, new RequestCallBack<String>() {
			@Override
			public void onSuccess(ResponseInfo<String> responseInfo) {
				// An empty reply is ignored; otherwise msg becomes the expected code, tied to the
				// number it was requested for, so editing the phone field afterwards makes the
				// code check fail.
				if (TextUtils.isEmpty(responseInfo.result)) {
				} else {
					try {
						JSONObject jsonObject = new JSONObject(responseInfo.result);
						identifyingCode = jsonObject.getString("msg");
						codePhone = userNumber;
					} catch (JSONException e) {
						e.printStackTrace();
						Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
					}
				}
			}

			@Override
			public void onFailure(HttpException error, String msg) {
				Toast.makeText(getApplicationContext(), "验证码发送失败", Toast.LENGTH_SHORT).show();
			}
		});
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("修改密码");
	}

	@Override
	public View initView() {

		View view = View.inflate(this, R.layout.forgetpassword_activity, null);
		et_phonenum = (EditText) view.findViewById(R.id.et_phonenum);
		et_inputIdentityingCode = (EditText) view
				.findViewById(R.id.et_inputIdentityingCode);
		et_password = (EditText) view.findViewById(R.id.et_password);
		et_passwordagain = (EditText) view.findViewById(R.id.et_passwordagain);
		tv_getIdentifyingCode = (TextView) view
				.findViewById(R.id.tv_getIdentifyingCode);
		return view;

	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Cancelling stops pending ticks from touching the button after the screen is destroyed.
		if (timeCount != null) {
			timeCount.cancel();
		}
	}

	public void onclick(View v) {
		int id = v.getId();
		phone = et_phonenum.getText().toString().trim();
		String code = et_inputIdentityingCode.getText().toString().trim();
		password = et_password.getText().toString().trim();
		String password2 = et_passwordagain.getText().toString().trim();

		switch (id) {
		// Greys the button and starts a 60000 ms countdown ticking every 1000 ms before sending
		// the request.
		case R.id.tv_getIdentifyingCode: // 获取验证码
			// 背景色改变
			tv_getIdentifyingCode.setBackgroundColor(Color.GRAY);
			// 初始化计时器, 一分钟
			timeCount = new TimeCount(60000, 1000);
			// 开始计时
			timeCount.start();
			sendMsg(phone);
			break;

		default:
			break;
		}

		// 输入手机号异常验证
		phone = et_phonenum.getText().toString().trim();
		// These phone checks run for every click, so both buttons toast on an empty or malformed
		// number.
		if (TextUtils.isEmpty(phone)) {
			Toast.makeText(getApplicationContext(), "手机号不能为空", Toast.LENGTH_SHORT).show();
		} else if (!Tools.isMobileNO(phone)) {
			Toast.makeText(getApplicationContext(), "手机号不正确", Toast.LENGTH_SHORT).show();
		} else {

			if (TextUtils.isEmpty(phone)) {
				Toast.makeText(getApplicationContext(), "手机号不能为空!", Toast.LENGTH_SHORT).show();
				et_phonenum.requestFocus();
				return;
			}

			else if (!Tools.isMobileNO(phone)) {
				Toast.makeText(getApplicationContext(), "手机号不正确!", Toast.LENGTH_SHORT).show();
				et_phonenum.requestFocus();
				return;
			}

			else if (id != R.id.bt_submit) {
				return;
			}

			else if (TextUtils.isEmpty(code)) {
				Toast.makeText(getApplicationContext(), "验证码不能为空!", Toast.LENGTH_SHORT).show();
				et_inputIdentityingCode.requestFocus();
				return;
			}

			else if (TextUtils.isEmpty(password)) {
				Toast.makeText(getApplicationContext(), "新密码不能为空!", Toast.LENGTH_SHORT).show();
				et_password.requestFocus();
				return;
			}

			else if (!(password.equals(password2))) {
				Toast.makeText(getApplicationContext(), "两次输入的密码不一致", Toast.LENGTH_SHORT).show();
				return;
			}// 密码至少6位
			else if (password.length() < 6) {
				Toast.makeText(getApplicationContext(), "请输入6位以上密码!", Toast.LENGTH_SHORT).show();
				return;
			}

			else if (!code.equals(identifyingCode) || !phone.equals(codePhone)) {
				Toast.makeText(getApplicationContext(), "验证码不正确!", Toast.LENGTH_SHORT).show();
				et_inputIdentityingCode.requestFocus();
				return;
			}

			// 提交按钮的点击事件
			else if (id == R.id.bt_submit) {
				// The number travels in the query string, and the new password, passed through
				// MD5Util.generatePassword, goes in the POST body.
				String uri = HTML.BASE + "GoodLuckBus/driver/updatePwd?" + "driverNumber=" + phone;
				RequestParams params = new RequestParams();
				params.addBodyParameter("password", MD5Util.generatePassword(password));
				HttpUtils utils = new HttpUtils();
				utils.send(HttpRequest.HttpMethod.POST, uri, params, new RequestCallBack<String>() {

					@Override
					public void onFailure(HttpException error, String msg) {
						Log.e("TAG", "login_connect_onFailure");
						Tools.closeProgressDialog();
						Toast.makeText(ForgetPasswordActivity.this
								.getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
					}

					@Override
					public void onSuccess(ResponseInfo<String> responseInfo) {
						Log.e("TAG", "login_connect_onSuccess");
						Tools.closeProgressDialog();
						String result = responseInfo.result;
						doAfterConnectSuccess(result);
					}
				});
			}

		}

	}

	protected void doAfterConnectSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString("msg");
			// Only a msg of exactly "1" counts as success and closes the screen; any other value,
			// a missing msg or an unparseable body shows the failure toast.
			if("1".equals(msg) ){
				//提示密码修改成功
				Toast.makeText(this, "密码修改成功", Toast.LENGTH_LONG).show();
				//关闭页面
				finish();
			} else {
				Toast.makeText(this, "密码修改失败", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
			Toast.makeText(this, "密码修改失败", Toast.LENGTH_LONG).show();
		}
	}

	/* 定义一个倒计时的内部类 */
	class TimeCount extends CountDownTimer {
		/**
		 * Called as TimeCount(60000, 1000): one minute in total, one tick per second.
		 */
		public TimeCount(long millisInFuture, long countDownInterval) {
			super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
		}

		@Override
		public void onFinish() {// 计时完毕时触发
			tv_getIdentifyingCode.setText("获取验证码");
			tv_getIdentifyingCode.setClickable(true);
		}

		@Override
		public void onTick(long millisUntilFinished) {// 计时过程显示
			// Integer division shows whole seconds, e.g. 59400 ms left displays 59s; clickability
			// is reset false on every tick.
			tv_getIdentifyingCode.setClickable(false);
			tv_getIdentifyingCode.setText("重新获取 " + millisUntilFinished / 1000
					+ "s");
		}
	}

}
