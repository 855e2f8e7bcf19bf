/*
 * Drives the SDK360 plugin and QihooSDKWrapper on a started SangoApp: each call is checked through
 * the extras of the 360 screen it starts, then Matrix.reply feeds that screen's JSON answer back,
 * and the outcome is read from the last SDKWrapper log line or from the callbacks, which append to
 * got. Matrix.reply returns false when no screen is waiting for an answer.
 */
package org.cocos2dx.plugin;

import static org.cocos2dx.sango360.TestSupport.lastLog;
import static org.cocos2dx.sango360.TestSupport.nextScreen;
import static org.cocos2dx.sango360.TestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.telephony.TelephonyManager;

import com.fenrorex.v360.QihooSDKConfig;
import com.fenrorex.v360.QihooSDKWrapper;
import com.fenrorex.v360.callback.AntiAddicitionQueryCallback;
import com.fenrorex.v360.callback.LoginCallback;
import com.qihoopay.insdk.matrix.Matrix;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Hashtable;
import java.util.List;

import org.cocos2dx.sango360.SangoApp;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class SDK360Test {
	private SangoApp app;
	private SDK360 sdk;
	private final List<Object> got = new ArrayList<Object>();

	private final LoginCallback login = new LoginCallback() {
		public void onLoginSuccess(String code) { got.add("code " + code); }
		public void onLoginFailed(String msg) { got.add("failed " + msg); }
		public void onLoginCancle() { got.add("cancel"); }
	};

	@Before
	public void makePlugin() {
		app = startGame();
		sdk = new SDK360(app);
	}

	/**
	 * Builds a table from alternating keys and values; an odd count throws
	 * ArrayIndexOutOfBoundsException on the last key.
	 */
	private static Hashtable<String, String> table(String... pairs) {
		Hashtable<String, String> table = new Hashtable<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			table.put(pairs[i], pairs[i + 1]);
		}
		return table;
	}

	/**
	 * Shared by both pay tests, so each expected extra traces back to one of these values.
	 */
	private void pay() {
		sdk.payForProduct(table("token", "tok", "id", "q100", "money", "6", "proportion", "10", "pName", "元宝",
				"pId", "p1", "uName", "赵云", "uId", "u1", "sName", "一区", "sId", "3", "roleId", "r7", "orderId", "A100"));
	}

	@Test
	public void loginReportsCodeAfterOpeningFloatView() {
		sdk.login(new Hashtable<String, String>());
		Bundle screen = nextScreen(app);
		// Function code 1 is the login screen, asked for an authorization code.
		assertEquals(1, screen.getInt("function_code"));
		assertEquals("code", screen.getString("response_type"));
		Matrix.reply("{\"errno\":0,\"data\":{\"code\":\"c123\"}}");
		// Once the code arrives a second screen, function code 20, is started before the result is
		// reported.
		assertEquals(20, nextScreen(app).getInt("function_code"));
		String result = lastLog("SDKWrapper");
		// The result line is action 1, status 0 and the Hashtable's toString, holding authCode and
		// the device info.
		assertTrue(result, result.startsWith("onResult 1 0 {"));
		assertTrue(result, result.contains("authCode=c123"));
		assertTrue(result, result.contains("machine="));
	}

	@Test
	public void loginWithoutCodeReportsCancel() {
		// An empty reply, text that is not JSON and a nonzero errno each end as status 2 with an
		// empty map, even when a code is present.
		for (String reply : new String[] { "", "not json", "{\"errno\":4010201,\"data\":{\"code\":\"c1\"}}" }) {
			sdk.login(new Hashtable<String, String>());
			Matrix.reply(reply);
			assertEquals(reply, "onResult 1 2 {}", lastLog("SDKWrapper"));
		}
	}

	@Test
	public void payOpensPayScreenWithEveryField() {
		// The notify address comes from this developer setting, not from the pay table.
		sdk.configDeveloperInfo(table("notice_url", "http://pay.example/notify"));
		pay();
		Bundle screen = nextScreen(app);
		assertEquals(2, screen.getInt("function_code"));
		// app_ext_1 takes sId, app_ext_2 joins roleId and orderId with a hyphen, and app_name is
		// the config constant.
		String[] expected = { "access_token", "tok", "qihoo_user_id", "q100", "amount", "6", "rate", "10",
				"product_name", "元宝", "product_id", "p1", "notify_uri", "http://pay.example/notify",
				"app_name", QihooSDKConfig.APP_NAME, "app_user_name", "赵云", "app_user_id", "u1",
				"app_ext_1", "3", "app_ext_2", "r7-A100", "app_order_id", "A100" };
		for (int i = 0; i < expected.length; i += 2) {
			assertEquals(expected[i], expected[i + 1], screen.getString(expected[i]));
		}
		Matrix.reply("{\"error_code\":0,\"error_msg\":\"\"}");
		// Pay results are reported as action 32.
		assertEquals("onResult 32 0 {}", lastLog("SDKWrapper"));
	}

	@Test
	public void payErrorCodesMapToStatus() {
		// error_code -2 gives status 0, -1 gives 2, 1 gives 1; a reply missing error_msg or not
		// JSON at all also gives 1.
		String[][] cases = { { "{\"error_code\":-2,\"error_msg\":\"\"}", "0" },
				{ "{\"error_code\":-1,\"error_msg\":\"取消\"}", "2" }, { "{\"error_code\":1,\"error_msg\":\"失败\"}", "1" },
				{ "{\"error_code\":0}", "1" }, { "not json", "1" } };
		for (String[] c : cases) {
			pay();
			Matrix.reply(c[0]);
			assertEquals(c[0], "onResult 32 " + c[1] + " {}", lastLog("SDKWrapper"));
		}
	}

	@Test
	public void queryInterfaceTellsNetworkType() {
		ConnectivityManager cm = app.getSystemService(ConnectivityManager.class);
		// An EDGE mobile link counts as 2G (DeviceUtil's GSM) and UMTS as 3G; each row pairs a
		// network with the code queryInterface must return.
		Object[][] cases = { { ConnectivityManager.TYPE_WIFI, 0, 1137 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_EDGE, 1201 },
				{ ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_UMTS, 1329 } };
		for (Object[] c : cases) {
			shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
					(Integer) c[0], (Integer) c[1], true, NetworkInfo.State.CONNECTED));
			assertEquals(c[2], sdk.queryInterface());
		}
		// No active network gives 512.
		shadowOf(cm).setActiveNetworkInfo(null);
		assertEquals(512, sdk.queryInterface());
	}

	@Test
	public void setUserInfoQueriesAntiAddiction() {
		sdk.setUserInfo(table("uId", "u1", "token", "tok"));
		Bundle screen = nextScreen(app);
		// Function code 11 is the anti-addiction query, carrying the user id and token given as
		// uId and token.
		assertEquals(11, screen.getInt("function_code"));
		assertEquals("u1", screen.getString("qihoo_user_id"));
		assertEquals("tok", screen.getString("access_token"));
	}

	@Test
	public void antiAddictionStatusesAndFailures() {
		AntiAddicitionQueryCallback callback = new AntiAddicitionQueryCallback() {
			public void onAntiAddicitionQuerySuccess(int result) { got.add(result); }
			public void onAntiAddicitionQueryFailed(String msg) { got.add(msg); }
		};
		// Statuses 0, 1 and 2 pass through to the success callback; error_code 1, status 3 and
		// non-JSON all fail with the same message.
		String[] replies = { "{\"error_code\":0,\"content\":{\"ret\":[{\"status\":0}]}}",
				"{\"error_code\":0,\"content\":{\"ret\":[{\"status\":1}]}}",
				"{\"error_code\":0,\"content\":{\"ret\":[{\"status\":2}]}}", "{\"error_code\":1}",
				"{\"error_code\":0,\"content\":{\"ret\":[{\"status\":3}]}}", "not json" };
		for (String reply : replies) {
			// Each query is answered before the next starts, so got keeps reply order.
			QihooSDKWrapper.getInstance().doAntiAddicitionQuery(app, "u1", "tok", callback);
			Matrix.reply(reply);
		}
		assertEquals(Arrays.<Object>asList(0, 1, 2, "请求失败", "请求失败", "请求失败"), got);
	}

	@Test
	public void realNameRegisterOpensItsScreenForTheUser() {
		sdk.IntentRealNameRegister("q100");
		Bundle screen = nextScreen(app);
		// Function code 10 opens real-name registration for the given user and also carries a
		// screen_orientation extra.
		assertEquals(10, screen.getInt("function_code"));
		assertEquals("q100", screen.getString("qihoo_user_id"));
		assertTrue(screen.containsKey("screen_orientation"));
	}

	@Test
	public void switchAccountGivesCodeOrCancel() {
		QihooSDKWrapper.getInstance().doSwitchAccount(app, login);
		// Function code 14; errno 0 with a code reaches onLoginSuccess, errno 1 reaches
		// onLoginCancle.
		assertEquals(14, nextScreen(app).getInt("function_code"));
		Matrix.reply("{\"errno\":0,\"data\":{\"code\":\"c9\"}}");
		QihooSDKWrapper.getInstance().doSwitchAccount(app, login);
		Matrix.reply("{\"errno\":1}");
		assertEquals(Arrays.<Object>asList("code c9", "cancel"), got);
	}

	@Test
	public void destroyDropsTheOpenScreen() {
		QihooSDKWrapper.getInstance().doSwitchAccount(app, login);
		// Both the instance doDistory and the static destroy drop the waiting screen, so the later
		// reply finds nothing and no callback runs.
		QihooSDKWrapper.getInstance().doDistory(app);
		assertFalse(Matrix.reply("{\"errno\":0,\"data\":{\"code\":\"c9\"}}"));
		QihooSDKWrapper.getInstance().doSwitchAccount(app, login);
		QihooSDKWrapper.destroy(app);
		assertFalse(Matrix.reply("{\"errno\":0,\"data\":{\"code\":\"c9\"}}"));
		assertTrue(got.isEmpty());
	}
}
