/*
 * Settings screen. initData shows the size of the external cache and wires a logout button to a
 * confirmation dialog. Confirming it finishes this screen, starts LoginActivity and then calls
 * MyApplication.exitActivities. onclick handles taps on the settings rows by view id: clearing
 * both caches, or opening the change-password, about-us, contact-support and FAQ screens.
 */
package com.example.mycar.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.example.mycar.R;
import com.example.mycar.application.MyApplication;
import com.example.mycar.base.BaseActivity;
import com.example.mycar.login.LoginActivity;
import com.example.mycar.login.XiuGaiMiMaActivity;
import com.example.mycar.utils.DataCleanManager;

public class SettingActivity extends BaseActivity {
	private TextView tv_cashsize;
	private String cacheSize;
	private Button bt_quit;

	@Override
	public View initView() {
		return View.inflate(this, R.layout.setting_activity, null);
	}

	@Override
	public void initData() {
		tv_mytitlename.setText("设置");
		tv_cashsize = (TextView) findViewById(R.id.tv_cashsize);
		// getCacheSize may throw; the exception is only logged, and the label keeps its text from
		// the layout.
		try {
			cacheSize = DataCleanManager.getCacheSize(getExternalCacheDir());
			tv_cashsize.setText(cacheSize);
		} catch (Exception e) {
			e.printStackTrace();
		}

		bt_quit = (Button) findViewById(R.id.bt_quit);
		bt_quit.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				AlertDialog.Builder alertDialog = new AlertDialog.Builder(
						SettingActivity.this);
				View view = View.inflate(getApplicationContext(),
						R.layout.quit_dialog, null);
				TextView tv_title = (TextView) view.findViewById(R.id.tv_text);
				tv_title.setText("确定退出登录?");
				alertDialog.setView(view);
				// The negative slot holds the confirm action and the positive slot holds cancel,
				// which sets how the two buttons are placed in the dialog.
				alertDialog.setNegativeButton("确定",
						new DialogInterface.OnClickListener() {
							public void onClick(DialogInterface dialog,
									int which) {
								dialog.dismiss();
								SettingActivity.this.finish();
								Intent intent = new Intent(SettingActivity.this,
										LoginActivity.class);
								startActivity(intent);
								// Called after LoginActivity has been started, so the login screen
								// is already on its way when the other activities are closed.
								MyApplication.exitActivities();
							}
						});
				alertDialog.setPositiveButton("取消", new DialogInterface.OnClickListener() {
					
					@Override
					public void onClick(DialogInterface dialog, int which) {
						dialog.dismiss();
					}
				});
				alertDialog.show();
			}
		});
	}

	public void onclick(View view) {
		switch (view.getId()) {
		case R.id.rl_qingchucash:
			DataCleanManager.cleanExternalCache(getApplicationContext());
			DataCleanManager.cleanInternalCache(getApplicationContext());
			try {
				cacheSize = DataCleanManager.getCacheSize(getExternalCacheDir());
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The recomputed size is overwritten at once by the next line, so the label always
			// reads "0M" after clearing.
			tv_cashsize.setText(cacheSize);
			tv_cashsize.setText("0M");
			break;
		case R.id.rl_xiugaimima:
			startActivity(new Intent(this, XiuGaiMiMaActivity.class));
			break;
		case R.id.rl_guanyuwomen:
			startActivity(new Intent(this, GuanYuWoMen.class));
			break;
		case R.id.rl_lianxikefu:
			startActivity(new Intent(this, LianXiKeFu.class));
			break;
		case R.id.rl_changjianwenti:
			startActivity(new Intent(this, ChangJianWenTiActivity.class));
			break;
		default:
			break;
		}
	}

}
