/*
 * Lets a driver set a new password. Two entry fields must be non-empty and match before anything
 * is sent. The password, passed through MD5Util.generatePassword, is POSTed to the update endpoint
 * for MyApplication.driverNumber. The response's "msg" field decides whether a success toast
 * appears before the screen closes. initView builds the layout and routes the submit button to
 * onClick, and initData sets the title.
 */
package com.example.mycar.login;

import android.util.Log;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.utils.HTML;
import com.example.mycar.utils.MD5Util;
import com.example.mycar.utils.Tools;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONException;
import org.json.JSONObject;

public class XiuGaiMiMaActivity extends BaseActivity implements View.OnClickListener {
	private EditText etnewpwd;
	private EditText etrepeatpwd;
	private Button btn;
	@Override
	public View initView() {
		View view = View.inflate(this,R.layout.activity_xiugaimima,null);
		etnewpwd = (EditText) view.findViewById(R.id.etnewpwd);
		etrepeatpwd = (EditText) view.findViewById(R.id.etrepeatpwd);
		btn = (Button) view.findViewById(R.id.bt_pwdchange_submit);
		btn.setOnClickListener(this);
		return view;
	}

	@Override
	public void onClick(View v) {
		String pwdNew1 = etnewpwd.getText().toString().trim();
		String pwdNew2 = etrepeatpwd.getText().toString().trim();
		// Both values are trimmed first, so "abc " and "abc" count as a match. Empty or mismatched
		// input returns silently, with no message to the user.
		if (!pwdNew1.isEmpty() && pwdNew1.equals(pwdNew2)) {
			
			String url = HTML.BASE
					+ "GoodLuckBus/driver/updatePwd?driverNumber="
					+ MyApplication.driverNumber;
			RequestParams params = new RequestParams();
			// pwdNew2 equals pwdNew1 at this point, so hashing either one gives the same value.
			// Only the MD5Util output goes in the body.
			params.addBodyParameter("password", MD5Util.generatePassword(pwdNew2));
			HttpUtils utils = new HttpUtils();
			utils.send(HttpRequest.HttpMethod.POST, url, params, new RequestCallBack<String>() {

				@Override
				public void onFailure(HttpException error, String msg) {
					Log.e("TAG", "login_connect_onFailure");
					Tools.closeProgressDialog();
					Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT)
							.show();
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

	/**
	 * Runs from the success callback. The finally block closes the activity in every case: when
	 * msg is "1", when msg is some other value, and when the body is not JSON or has no "msg".
	 * Only "1" shows the toast.
	 */
	protected void doAfterConnectSuccess(String result) {
		try {
			JSONObject jsonObject = new JSONObject(result);
			String msg = jsonObject.getString("msg");
			if ("1".equals(msg)) {
				Toast.makeText(this, "密码修改成功!", Toast.LENGTH_LONG).show();
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}finally{
			finish();
		}
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("设置密码");
	}

}
