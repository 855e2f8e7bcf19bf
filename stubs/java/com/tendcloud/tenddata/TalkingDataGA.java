/* Stand-in for TalkingData game analytics (a service, not rebuilt): each call logs its event and
 * values under the tag "TalkingData". */
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import java.util.Map;

public class TalkingDataGA {

	static void log(String event, Object... values) {
		StringBuilder line = new StringBuilder(event);
		for (Object value : values) {
			line.append(' ').append(value);
		}
		Log.i("TalkingData", line.toString());
	}

	public static void init(Context context, String appId, String partnerId) {
		log("init", appId, partnerId);
	}

	public static void onResume(Activity activity) {
		log("onResume", activity);
	}

	public static void onPause(Activity activity) {
		log("onPause", activity);
	}

	public static void onEvent(String eventId, Map<String, Object> eventData) {
		log("onEvent", eventId, eventData);
	}
}
