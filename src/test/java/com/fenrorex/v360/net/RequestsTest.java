/*
 * Runs the access-token, token-query and order AsyncTasks against a local PayServer and checks
 * callbacks, saved preferences, toasts and the form the server last received. Each test starts a
 * fresh server and routes the JVM's HTTP and HTTPS proxy properties to it, so requests keep their
 * own URLs but land locally; every callback appends one line to got, in call order.
 */
package com.fenrorex.v360.net;

import static org.cocos2dx.sango360.TestSupport.idle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;

import com.example.pay.PayServer;
import com.fenrorex.v360.callback.AccessTokenCallback;
import com.fenrorex.v360.callback.OrderCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** The requests against the pay-server stand-in, reached through http(s).proxyHost/http(s).proxyPort. */
@RunWith(RobolectricTestRunner.class)
public class RequestsTest {
	private PayServer server;
	private Activity activity;
	private final List<String> got = new ArrayList<String>();

	private final AccessTokenCallback tokens = new AccessTokenCallback() {
		public void getAccessTokenSuccess(AccessTokenResponse resp) { got.add("ok " + resp.getTokeninfo().getAccess_token()); }
		public void getAccessTokenFailed(String msg) { got.add("failed " + msg); }
	};

	private final OrderCallback orders = new OrderCallback() {
		public void onOrderSuccess(String order) { got.add(order); }
		public void onOrderFailed(String message) { got.add("failed " + message); }
	};

	@Before
	public void startServer() throws Exception {
		server = new PayServer();
		System.setProperty("http.proxyHost", "127.0.0.1");
		System.setProperty("http.proxyPort", String.valueOf(server.getPort()));
		// HTTPS goes to the server's separate tunnel port; isLastSecure tells which path the last
		// request used.
		System.setProperty("https.proxyHost", "127.0.0.1");
		System.setProperty("https.proxyPort", String.valueOf(server.getTunnelPort()));
		activity = Robolectric.buildActivity(Activity.class).setup().get();
	}

	@After
	public void stopServer() throws Exception {
		server.stop();
		// Clearing the properties keeps later tests in the same JVM from being routed to a stopped
		// server.
		System.clearProperty("http.proxyHost");
		System.clearProperty("http.proxyPort");
		System.clearProperty("https.proxyHost");
		System.clearProperty("https.proxyPort");
	}

	private <R> void run(AsyncTask<String, Integer, R> task, String... params) throws Exception {
		// get() waits up to 10 seconds for the background work and throws TimeoutException beyond
		// that; idle() then drains the main looper so work posted back to the main thread has run
		// before the assertions.
		task.execute(params).get(10, TimeUnit.SECONDS);
		idle();
	}

	private SharedPreferences prefs(String name) {
		return activity.getSharedPreferences(name, Context.MODE_PRIVATE);
	}

	@Test
	public void accessTokenRequestSavesTokenAndUser() throws Exception {
		run(new AccessTokenRequest(activity, tokens), "c123");
		String token = prefs("SDK360_ATD").getString("access_token", null);
		assertEquals(Arrays.asList("ok " + token), got);
		// Stored in milliseconds: 3600 seconds times 1000 gives 3600000.
		assertEquals(3600 * 1000L, prefs("SDK360_ATD").getLong("expires_in", 0));
		assertEquals("c123", prefs("SDK360_USR").getString("name", null));
		// The task's single parameter is sent as the form field code, alongside device fields such
		// as machine and os.
		assertEquals("c123", server.getLastForm().get("code"));
		assertEquals(Build.MODEL, server.getLastForm().get("machine"));
		assertTrue(server.getLastForm().get("os").startsWith("Android"));
		assertTrue(server.isLastSecure());
	}

	@Test
	public void accessTokenQuerySavesToken() throws Exception {
		run(new AccessTokenQuery(activity, tokens), "q100");
		String token = prefs("SDK360_ATD").getString("access_token", null);
		assertEquals(Arrays.asList("ok " + token), got);
		assertEquals("q100", server.getLastForm().get("uid"));
		assertTrue(server.isLastSecure());
	}

	@Test
	public void tokenFailuresToastAndReport() throws Exception {
		run(new AccessTokenRequest(activity, tokens), "");
		assertEquals("缺少code或uid", ShadowToast.getTextOfLatestToast());
		run(new AccessTokenQuery(activity, tokens), "");
		// Each empty-parameter failure shows its own toast, so two runs make two toasts.
		assertEquals(2, ShadowToast.shownToastCount());
		// With the server gone the request fails without a toast: the count stays 2 and the
		// callback gets an empty message.
		server.stop();
		run(new AccessTokenRequest(activity, tokens), "c123");
		assertEquals(2, ShadowToast.shownToastCount());
		assertEquals(Arrays.asList("failed 缺少code或uid", "failed 缺少code或uid", "failed "), got);
		assertNull(prefs("SDK360_ATD").getString("access_token", null));
	}

	@Test
	public void orderRequestGivesOrderNumber() throws Exception {
		run(new OrderRequest(activity, orders), "acc1", "一区", "92", "32", "60", "s1");
		// The success callback gets the order number itself, 32 characters long.
		assertEquals(32, got.get(0).length());
		assertEquals("一区", server.getLastForm().get("serverName"));
	}

	@Test
	public void emptyOrderAnswerToastsAndFails() throws Exception {
		// An empty first parameter makes the order fail with one callback message and the same
		// text as a toast.
		run(new OrderRequest(activity, orders), "", "一区", "92", "32", "60", "s1");
		assertEquals(Arrays.asList("failed 生成订单失败"), got);
		assertEquals("生成订单失败", ShadowToast.getTextOfLatestToast());
	}
}
