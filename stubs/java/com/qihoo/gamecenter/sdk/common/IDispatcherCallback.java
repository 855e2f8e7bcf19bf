/* Stand-in for the 360 SDK's result callback (the SDK is a sign-in and billing service, not rebuilt). */
package com.qihoo.gamecenter.sdk.common;

public interface IDispatcherCallback {
	void onFinished(String data);
}
