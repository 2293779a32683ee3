/*
 * Checks the info screens against the logged-in driver type. From settings and the drawer, each
 * entry must start its screen with the right title and text. The FAQ lists three questions whose
 * last two differ between shuttle and charter drivers.
 */
package com.example.mycar.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.mycar.AppTest;
import com.example.mycar.R;

import org.junit.Test;

public class InfoScreensTest extends AppTest {

	private static String[] questions(ChangJianWenTiActivity faq) {
		// Runs pending work so the list has laid out its rows, then reads each row's title text.
		idle();
		ListView list = (ListView) faq.findViewById(R.id.lv_changjianwenti);
		String[] titles = new String[list.getChildCount()];
		for (int i = 0; i < titles.length; i++) {
			titles[i] = text(list.getChildAt(i), R.id.tv_title);
		}
		return titles;
	}

	@Test
	public void infoScreensOpenFromSettingsAndDrawerWithTheirContent() {
		shuttleDriver();
		SettingActivity setting = start(SettingActivity.class, null);
		// Each click is followed by next, which takes the started intent in order and launches it.
		click(setting, R.id.rl_guanyuwomen);
		GuanYuWoMen about = next(setting, GuanYuWoMen.class);
		assertEquals("关于我们", about.tv_mytitlename.getText().toString());
		assertTrue(shows(about.getWindow(), "巴士来了是示例科技有限公司推出的巴士出行定制软件"));
		click(setting, R.id.rl_lianxikefu);
		LianXiKeFu contact = next(setting, LianXiKeFu.class);
		assertEquals("联系客服", contact.tv_mytitlename.getText().toString());
		assertTrue(shows(contact.getWindow(), "联系客服人员"));
		click(setting, R.id.rl_changjianwenti);
		assertArrayEquals(new String[] { "1.\t忘记密码怎么办？", "2.\t临时有事需要调班怎么办？", "3.\t怎么看以前的工作内容？" },
				questions(next(setting, ChangJianWenTiActivity.class)));

		MainActivity main = start(MainActivity.class, null);
		click(main, R.id.shiyongzhinan);
		ShiYongZhiNanActivity guide = next(main, ShiYongZhiNanActivity.class);
		assertEquals("使用指南", guide.tv_mytitlename.getText().toString());
		assertTrue(shows(guide.getWindow(), "打开侧边栏"));
	}

	@Test
	public void faqShowsTheCharterQuestionsToACharterDriver() {
		// Shares the first question with the shuttle list, but the last two are about quotes and
		// payment.
		charterDriver();
		assertArrayEquals(new String[] { "1.\t忘记密码怎么办？", "2.\t怎么知道我发的报价客户已经支付了？", "3.\t怎么知道我的成交订单到账了没？" },
				questions(start(ChangJianWenTiActivity.class, null)));
	}
}
