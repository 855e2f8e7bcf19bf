/*
 * Contract for the SDK integration that QihooSDKWrapper implements: init and destroy, login and
 * account switch, logout, payment, anti-addiction query, real-name registration and the floating
 * settings view. Results come back asynchronously, through the project's typed callbacks or
 * through the SDK's raw IDispatcherCallback.
 */
package com.fenrorex.v360;

import android.app.Activity;
import android.content.Context;

import com.fenrorex.v360.callback.AntiAddicitionQueryCallback;
import com.fenrorex.v360.callback.LoginCallback;
import com.fenrorex.v360.callback.LogoutCallback;
import com.fenrorex.v360.callback.PayCallback;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

public interface QihooSDK {

	public abstract void doInit(final Activity activity,
			IDispatcherCallback callback);

	public abstract void doDistory(Context context);

	public abstract void doLogin(final Activity activity,
			final LoginCallback callback);

	public abstract void doSwitchAccount(final Activity activity,
			final LoginCallback callback);

	public abstract void doLogout(final Activity activity,
			final LogoutCallback callback);

	/**
	 * In QihooSDKWrapper, amount becomes a decimal string, productNum goes into app extension
	 * field 1, and serverId and orderId are joined with "-" into extension field 2.
	 */
	public abstract void doPay(final Activity activity,
			final PayCallback callback, String userId, String userName,
			String productId, String productionName, long amount,
			int productNum, String serial, String servername,
			String payCallBackURL, String token, String qihooUserId,
			String serverId, String rate, String orderId);

	public abstract void doAntiAddicitionQuery(Activity activity,
			String qihooUserId, String accessToken,
			AntiAddicitionQueryCallback callback);

	public abstract void doRealNameRegister(Activity activity,
			String qihooUserId, IDispatcherCallback callback);

	public abstract void doFloatView(final Activity activity);

}
