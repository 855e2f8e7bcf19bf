/* Stand-in for the 360 SDK's entry point (the SDK is a sign-in and billing service, not rebuilt).
 * invokeActivity and execute start the intent's screen and keep its callback; destroy drops it.
 * It never answers by itself: nobody is signed in and no payment is taken. Only a test's own call
 * to reply hands the kept callback the JSON the screen would return. */
package com.qihoopay.insdk.matrix;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public class Matrix {
	private static IDispatcherCallback pending;

	public static void init(Activity activity, boolean isLandScape, IDispatcherCallback callback) {
	}

	public static void destroy(Context context) {
		pending = null;
	}

	public static void invokeActivity(Context context, Intent intent, IDispatcherCallback callback) {
		pending = callback;
		context.startActivity(intent);
	}

	public static void execute(Context context, Intent intent, IDispatcherCallback callback) {
		invokeActivity(context, intent, callback);
	}

	/** For tests: answers the last opened screen with data; false when none waits. */
	public static boolean reply(String data) {
		IDispatcherCallback callback = pending;
		if (callback == null) {
			return false;
		}
		pending = null;
		callback.onFinished(data);
		return true;
	}
}
