/* Stand-in for the cocos2d-x plug-in framework's SDK interface: the methods SDK360 implements. */
package org.cocos2dx.plugin;

import java.util.Hashtable;

public interface InterfaceSDK {
	void configDeveloperInfo(Hashtable<String, String> cpInfo);

	String getPluginVersion();

	String getSDKVersion();

	void login(Hashtable<String, String> loginInfo);

	void logoff(Hashtable<String, String> logoutInfo);

	void payForProduct(Hashtable<String, String> payInfo);

	int queryInterface();

	void register(Hashtable<String, String> registerInfo);

	void setDebugMode(boolean debug);

	void setUserInfo(Hashtable<String, String> userInfo);
}
