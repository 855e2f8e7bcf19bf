/*
 * Tests the SangoApp game activity: its view layout, the back key and killOut opening the 360
 * logout screen, the text-input dialog that reports to native code under the libgame log tag, the
 * web view and background placed in the second content child, and the IsPad screen-size check.
 */
package org.cocos2dx.sango360;

import static org.cocos2dx.sango360.TestSupport.idle;
import static org.cocos2dx.sango360.TestSupport.lastLog;
import static org.cocos2dx.sango360.TestSupport.nextScreen;
import static org.cocos2dx.sango360.TestSupport.startGame;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.qihoopay.insdk.matrix.Matrix;

import java.lang.reflect.Field;

import org.cocos2dx.lib.Cocos2dxGLSurfaceView;
import org.cocos2dx.plugin.SDK360;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

@RunWith(RobolectricTestRunner.class)
public class SangoAppTest {
	private static final KeyEvent BACK = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

	/**
	 * Reads child 1 of the content view and casts it, so a layout change that moves the web layout
	 * breaks every test using this.
	 */
	private static LinearLayout webLayout(SangoApp app) {
		ViewGroup content = app.findViewById(android.R.id.content);
		return (LinearLayout) content.getChildAt(1);
	}

	/** The start: the engine view, then the web layout over it. */
	@Test
	public void startsGameShell() {
		SangoApp app = startGame();
		ViewGroup content = app.findViewById(android.R.id.content);
		assertTrue(content.getChildAt(0) instanceof Cocos2dxGLSurfaceView);
		assertEquals(0, webLayout(app).getChildCount());
		assertSame(app, SangoApp.getJavaActivity());
	}

	@Test
	public void backKeyOpensLogoutAndReportsChoice() {
		SangoApp app = startGame();
		new SDK360(app);
		// Back is consumed and opens function code 9, the logout screen.
		assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertEquals(9, nextScreen(app).getInt("function_code"));
		Matrix.reply("{\"which\":1,\"label\":\"退出\"}");
		// Choice 1 is reported as action 16, status 0.
		assertEquals("onResult 16 0 {}", lastLog("SDKWrapper"));

		app.onKeyDown(KeyEvent.KEYCODE_BACK, BACK);
		Matrix.reply("{\"which\":0,\"label\":\"继续\"}");
		// Choice 0 reports nothing, so only the earlier line exists.
		assertEquals(1, TestSupport.logs("SDKWrapper").size());
	}

	@Test
	public void backKeyWithoutPluginIsConsumed() throws Exception {
		SangoApp app = startGame();
		Field adapter = SDK360.class.getDeclaredField("mAdapter");
		adapter.setAccessible(true);
		// Clearing the static mAdapter through reflection leaves the plugin unset; back is still
		// consumed but no screen starts.
		adapter.set(null, null);
		assertTrue(app.onKeyDown(KeyEvent.KEYCODE_BACK, BACK));
		assertNull(nextScreen(app));
	}

	@Test
	public void textInputHandsTextOrCancelToNative() {
		startGame();
		SangoApp.msguishow("角色名");
		// idle() runs the queued main-thread work before the dialog is read.
		idle();
		AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
		assertEquals("角色名", shadowOf(dialog).getTitle());
		((EditText) dialog.findViewById(R.id.edtInput)).setText("赵云");
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		// Positive hands status 1 and the typed text to native code.
		assertEquals("msguihide 1 赵云", lastLog("libgame"));

		SangoApp.msguishow("角色名");
		idle();
		((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
		idle();
		// Negative hands status 0 and empty text, hence the trailing space.
		assertEquals("msguihide 0 ", lastLog("libgame"));
	}

	@Test
	public void webViewIsPlacedLoadedAndRemoved() {
		SangoApp app = startGame();
		// Arguments are x, y, width and height: x and y become the left and top margins.
		app.displayWebView(10, 20, 300, 200);
		WebView web = (WebView) webLayout(app).getChildAt(0);
		LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) web.getLayoutParams();
		assertEquals(10, params.leftMargin);
		assertEquals(20, params.topMargin);
		assertEquals(300, params.width);
		assertEquals(200, params.height);
		app.updateURL("http://pay.example/notice.html");
		assertEquals("http://pay.example/notice.html", shadowOf(web).getLastLoadedUrl());
		app.removeWebView();
		assertEquals(0, webLayout(app).getChildCount());
	}

	@Test
	public void fullScreenBackgroundGetsSideWidth() {
		SangoApp app = startGame();
		// Only the sixth argument is checked here: 120 becomes the width of both side views.
		SangoApp.showImageView("bg.png", 0, 0, 0, 0, 120, 640);
		ViewGroup background = (ViewGroup) webLayout(app).getChildAt(0);
		assertEquals(120, background.findViewById(R.id.view_left).getLayoutParams().width);
		assertEquals(120, background.findViewById(R.id.view_right).getLayoutParams().width);
	}

	@Test
	public void isPadOnlyForLargeScreens() {
		// IsPad is true for large and xlarge screen qualifiers and false for normal.
		RuntimeEnvironment.setQualifiers("large");
		assertTrue(SangoApp.IsPad(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("xlarge");
		assertTrue(SangoApp.IsPad(RuntimeEnvironment.getApplication()));
		RuntimeEnvironment.setQualifiers("normal");
		assertFalse(SangoApp.IsPad(RuntimeEnvironment.getApplication()));
	}

	@Test
	public void killOutOpensLogoutAndReportsChoice() {
		SangoApp app = startGame();
		new SDK360(app);
		SangoApp.killOut();
		assertEquals(9, nextScreen(app).getInt("function_code"));
		// Choice 2 reports -1 for both action and status.
		Matrix.reply("{\"which\":2,\"label\":\"退出\"}");
		assertEquals("onResult -1 -1 {}", lastLog("SDKWrapper"));
	}
}
