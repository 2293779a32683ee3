/*
 * Signs a driver in with phone number and password, and remembers both for the next launch.
 * onCreate prefills the fields from the UserInfo preferences; the login button validates the
 * input, then login posts the credentials. doAfterConnectSuccess treats a msg of "-1" as rejected
 * credentials. Otherwise it copies the first returned driver into static MyApplication fields,
 * which the schedule screens read, saves the credentials, and opens MainActivity.
 */
package com.example.mycar.login;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.mycar.R;
import com.example.mycar.activity.MainActivity;
import com.example.mycar.application.MyApplication;
import com.example.mycar.bean.DriverLoginInfo;
import com.example.mycar.bean.DriverLoginMessage;
import com.example.mycar.utils.HTML;
import com.example.mycar.utils.Tools;
import com.google.gson.Gson;
import com.lidroid.xutils.HttpUtils;
import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.RequestParams;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.http.client.HttpRequest;

import org.json.JSONObject;

import java.util.List;

public class LoginActivity extends Activity {

	// 定义控件
	private EditText et_phonenumber;
	private EditText et_password;
	private TextView tv_forgetpassword;
	private Button bt_login;
	/**
	 * Editor for the UserInfo preferences, created in onCreate before any login can finish.
	 */
	private SharedPreferences.Editor editor;
	private HttpUtils utils;
	/**
	 * Captured on the login click and reused after the reply, when the credentials are saved.
	 */
	private String driverNumber;
	private String pwd;

	protected void doAfterConnectSuccess(String result) {
		try {
			// optString gives an empty string when msg is absent, so only an explicit "-1" is a
			// rejection; a body that is not a JSON object throws into the catch.
			if ("-1".equals(new JSONObject(result).optString("msg"))) {
				Toast.makeText(getApplicationContext(), "账号密码错误", Toast.LENGTH_SHORT).show();
			} else {
				Gson gson = new Gson();
				DriverLoginMessage info = gson.fromJson(result,
						DriverLoginMessage.class);
				// Only the first entry is used; an empty list makes get(0) throw, which also ends
				// in the 账号异常 toast.
				List<DriverLoginInfo> entity = info.getMsg();
				Log.e("TAG", "" + entity);
				DriverLoginInfo driverInfo = entity.get(0);
				MyApplication.driverName = driverInfo.getDriverName();
				MyApplication.driverNumber = driverInfo.getDriverNumber();
				MyApplication.driverType = driverInfo.getDriverType();
				MyApplication.driverPassword= driverInfo.getDriverPassword();
				// driverId is what the schedule fragments put in their request URLs.
				MyApplication.driverId= driverInfo.getId();
				Log.e("TAG", "" + MyApplication.driverId);
				// Saved as number:password so onCreate can split it back into the two fields.
				editor.putString("driverinfo", driverNumber + ":" + pwd);
				editor.commit();
				Intent intent = new Intent(LoginActivity.this,
						MainActivity.class);
				startActivity(intent);
				// Finishing removes the login screen, so Back from MainActivity does not return
				// here.
				finish();

			}
		} catch (Exception e) {
			e.printStackTrace();
			Toast.makeText(getApplicationContext(), "账号异常", Toast.LENGTH_SHORT).show();
		}
	}
	
	public void login(String psd,String userNumber){
		// The number goes in the query string and the password, unchanged, in the POST body.
		String loginUri = HTML.LOGIN +"driverNumber="+ userNumber;
		RequestParams params = new RequestParams();
		params.addBodyParameter("password", psd);
		utils = new HttpUtils();
		utils.send(HttpRequest.HttpMethod.POST,loginUri,params,new RequestCallBack<String>() {

			@Override
			public void onFailure(HttpException error, String msg) {
				Log.e("TAG", "login_connect_onFailure");
				Tools.closeProgressDialog();
				Toast.makeText(getApplicationContext(), "网络连接失败", Toast.LENGTH_SHORT).show();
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// 告诉系统我不要标题了
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		setContentView(R.layout.loginactivity);
		// 获取助手类的实例
		SharedPreferences sp = getSharedPreferences("UserInfo", MODE_PRIVATE);
		// 获取编辑器的实例
		editor = sp.edit();
		// 初始化控件
		et_phonenumber = (EditText) findViewById(R.id.et_phonenumber);
		et_password = (EditText) findViewById(R.id.et_password);
		tv_forgetpassword = (TextView) findViewById(R.id.tv_forgetpassword);
		bt_login = (Button) findViewById(R.id.bt_login);

		// 获取存储的信息
		String string = sp.getString("driverinfo", "");
		if (!TextUtils.isEmpty(string)) {
			// A limit of 2 splits only at the first colon, so "n:a:b" gives number "n" and
			// password "a:b".
			String[] split = string.split(":", 2);
			String phonenumber = split[0];
			String password = split[1];
			et_phonenumber.setText(phonenumber);
			et_password.setText(password);
		}

		// 控件的监听

		// 忘记密码按钮监听事件
		tv_forgetpassword.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View view) {

				startActivity(new Intent(getApplicationContext(),
						ForgetPasswordActivity.class));
			}
		});

		// 登录按钮监听事件
		bt_login.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {

				driverNumber = et_phonenumber.getText().toString().trim();
				pwd = et_password.getText().toString().trim();

				// Checks stop at the first failure and focus that field; login runs only when the
				// number is non-empty and valid and the password is non-empty.
				if (TextUtils.isEmpty(driverNumber)) {
					Toast.makeText(getApplicationContext(), "手机号不能为空！", Toast.LENGTH_SHORT)
							.show();
					et_phonenumber.requestFocus();
				} else if (!Tools.isMobileNO(driverNumber)) {
					Toast.makeText(getApplicationContext(), "手机号码不正确！", Toast.LENGTH_SHORT).show();
					et_phonenumber.requestFocus();
				} else if (TextUtils.isEmpty(pwd)) {
					Toast.makeText(getApplicationContext(), "密码不能为空！", Toast.LENGTH_SHORT).show();
					et_password.requestFocus();
				}  else {
					login(pwd,driverNumber);
				} 
			}
		});
	}
}
