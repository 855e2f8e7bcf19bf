/* Stand-in for the cocos2d-x plug-in framework's SDKWrapper: the game's native side is not here,
 * so a result handed to the game is logged (tag "SDKWrapper"). */
package org.cocos2dx.plugin;

import android.util.Log;

import java.util.Hashtable;

public class SDKWrapper {

	public static void onResult(InterfaceSDK sdk, int action, int status, Hashtable<String, String> info) {
		Log.i("SDKWrapper", "onResult " + action + " " + status + " " + info);
	}
}
