/* Stand-in for TalkingData's ad tracking (a service, not rebuilt): each call logs its event and
 * values under the tag "TalkingDataAppCpa". */
package com.tendcloud.appcpa;

import android.util.Log;

/**
 * Only writes each event and its values to the Android log, whereas TalkingData's SDK reports them
 * to its service.
 */
public class TalkingDataAppCpa {

	private static void log(String line) {
		Log.i("TalkingDataAppCpa", line);
	}

	public static void onRegister(String userId) {
		log("onRegister " + userId);
	}

	public static void onLogin(String userId) {
		log("onLogin " + userId);
	}

	public static void onPay(String userId, String orderId, int amount, String currency) {
		log("onPay " + userId + " " + orderId + " " + amount + " " + currency);
	}

	public static void onCustEvent1() {
		log("onCustEvent1");
	}

	public static void onCustEvent2() {
		log("onCustEvent2");
	}

	public static void onCustEvent3() {
		log("onCustEvent3");
	}

	public static void onCustEvent4() {
		log("onCustEvent4");
	}

	public static void onCustEvent5() {
		log("onCustEvent5");
	}

	public static void onCustEvent6() {
		log("onCustEvent6");
	}

	public static void onCustEvent7() {
		log("onCustEvent7");
	}

	public static void onCustEvent8() {
		log("onCustEvent8");
	}

	public static void onCustEvent9() {
		log("onCustEvent9");
	}

	public static void onCustEvent10() {
		log("onCustEvent10");
	}
}
