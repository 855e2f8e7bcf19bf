/*
 * Checks that JniHelloHelper's static game-analytics calls, its lifecycle hooks and AppCPA's
 * ad-tracking calls each produce one log line, in call order, under the TalkingData and
 * TalkingDataAppCpa tags.
 */
package org.cocos2dx.sango360;

import static org.cocos2dx.sango360.TestSupport.logs;
import static org.junit.Assert.assertEquals;

import android.app.Activity;

import java.util.Arrays;
import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AnalyticsTest {

	@Test
	public void gameAnalyticsReachTalkingData() {
		JniHelloHelper.initSDK(RuntimeEnvironment.getApplication(), "app1", "360");
		JniHelloHelper.setAccount("acc1");
		// The type string "any" is logged as ANONYMOUS.
		JniHelloHelper.setAccountType("any");
		JniHelloHelper.setAccountName("赵云");
		JniHelloHelper.setLevel(12);
		// Gender "any" is logged as MALE.
		JniHelloHelper.setGender("any");
		JniHelloHelper.setAge(20);
		JniHelloHelper.setGameServer("一区");
		JniHelloHelper.onChargeRequest("A100", "p1", 6.0, "CNY", 60.0, "360");
		JniHelloHelper.onChargeSuccess("A100");
		JniHelloHelper.onReward(5.0, "签到");
		JniHelloHelper.onPurchase("剑", 2, 30.0);
		JniHelloHelper.onUse("剑", 1);
		JniHelloHelper.onBegin("m1");
		JniHelloHelper.onCompleted("m1");
		JniHelloHelper.onFailed("m2", "超时");
		// The event map is logged through its toString, so {hp=0}.
		JniHelloHelper.playerEvetn("boss", Collections.<String, Object>singletonMap("hp", 0));
		// Calls after setAccount log the account id acc1 first; charge, item, mission and event
		// calls do not.
		assertEquals(Arrays.asList("init app1 360", "setAccount acc1", "setAccountType acc1 ANONYMOUS",
				"setAccountName acc1 赵云", "setLevel acc1 12", "setGender acc1 MALE", "setAge acc1 20",
				"setGameServer acc1 一区", "onChargeRequest A100 p1 6.0 CNY 60.0 360", "onChargeSuccess A100",
				"onReward 5.0 签到", "onPurchase 剑 2 30.0", "onUse 剑 1", "onBegin m1", "onCompleted m1",
				"onFailed m2 超时", "onEvent boss {hp=0}"), logs("TalkingData"));
	}

	@Test
	public void lifecycleReachesTalkingDataWithTheGivenActivity() {
		Activity game = Robolectric.buildActivity(Activity.class).setup().get();
		// onResume and onPause are instance methods and pass through the exact Activity given,
		// which appears in the log by its toString.
		JniHelloHelper helper = new JniHelloHelper();
		helper.onResume(game);
		helper.onPause(game);
		assertEquals(Arrays.asList("onResume " + game, "onPause " + game), logs("TalkingData"));
	}

	@Test
	public void adTrackingReachesTalkingData() {
		AppCPA.onRegister("u1");
		AppCPA.onLogin("u1");
		// The pay amount is a whole number here and is logged as 6, not 6.0.
		AppCPA.onPay("u1", "A100", 6, "CNY");
		AppCPA.onCustEvent1();
		AppCPA.onCustEvent10();
		assertEquals(Arrays.asList("onRegister u1", "onLogin u1", "onPay u1 A100 6 CNY", "onCustEvent1", "onCustEvent10"),
				logs("TalkingDataAppCpa"));
	}
}
