package org.cocos2dx.sango360;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Bundle;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowLog;

/** Starts the game shell and reads what the 360 screens were asked and what was logged. */
public class TestSupport {

	public static SangoApp startGame() {
		return Robolectric.buildActivity(SangoApp.class).setup().get();
	}

	public static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The extras of the next screen the activity started, or null when it started none. */
	public static Bundle nextScreen(Activity activity) {
		android.content.Intent intent = shadowOf(activity).getNextStartedActivity();
		return intent == null ? null : intent.getExtras();
	}

	public static List<String> logs(String tag) {
		List<String> messages = new ArrayList<String>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			messages.add(item.msg);
		}
		return messages;
	}

	public static String lastLog(String tag) {
		List<String> messages = logs(tag);
		return messages.isEmpty() ? null : messages.get(messages.size() - 1);
	}
}
