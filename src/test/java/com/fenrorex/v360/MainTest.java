/*
 * Robolectric tests of the Main test screen's two buttons and of QihooSDKConfig.getServerGroup,
 * reading results from the DeviceUtil log and the next started activity through TestSupport.
 */
package com.fenrorex.v360;

import static org.cocos2dx.sango360.TestSupport.lastLog;
import static org.cocos2dx.sango360.TestSupport.nextScreen;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import org.cocos2dx.sango.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class MainTest {

	/** The wrapper's test screen: "init" reads the device info, "login" opens the 360 login. */
	@Test
	public void buttonsReadDeviceInfoAndStartLogin() {
		Main main = Robolectric.buildActivity(Main.class).setup().get();
		main.findViewById(R.id.btn_init).performClick();
		// The init click is checked only through the last line DeviceUtil logged, which prints the
		// whole info table.
		String info = lastLog("DeviceUtil");
		for (String key : new String[] { "machine=", "os=Android", "operator=", "device_id=", "netType=" }) {
			assertTrue(info, info.contains(key));
		}
		main.findViewById(R.id.btn_login).performClick();
		assertEquals(1, nextScreen(main).getInt("function_code"));
	}

	@Test
	public void serverGroupIsBetweenLast360AndPhp() {
		// The group is the text after the last "360" and before ".php": list360s12.php gives s12.
		assertEquals("s12", QihooSDKConfig.getServerGroup("http://pay.example/sango360/list360s12.php"));
		// With no "360" in the URL the input comes back unchanged.
		assertEquals("http://pay.example/list.php", QihooSDKConfig.getServerGroup("http://pay.example/list.php"));
	}
}
