/* Stand-in for the cocos2d-x plug-in framework's PluginWrapper: no plug-in framework runs here,
 * so nothing reads what the game hands it. */
package org.cocos2dx.plugin;

import android.content.Context;
import android.opengl.GLSurfaceView;

public class PluginWrapper {

	public static void init(Context ctx) {
	}

	public static void setGLSurfaceView(GLSurfaceView view) {
	}
}
