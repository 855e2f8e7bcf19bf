/*
 * Connects the game's plugin interface to the Qihoo SDK wrapper for login, logoff, payment and a
 * capability query. The constructor stores the activity and itself in static fields, so Instance
 * and the static logout work only after an instance has been built. SDK callbacks come back
 * through SDKWrapper.onResult with a fixed action code (1 login, 16 logoff, 32 pay) and a status,
 * with an empty table except after a login success. configDeveloperInfo should run before
 * payForProduct, since it supplies the notify URL handed to doPay.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import com.fenrorex.v360.QihooSDKWrapper;
import com.fenrorex.v360.callback.AntiAddicitionQueryCallback;
import com.fenrorex.v360.callback.LoginCallback;
import com.fenrorex.v360.callback.LogoutCallback;
import com.fenrorex.v360.callback.PayCallback;
import com.fenrorex.v360.util.DeviceUtil;
import com.fenrorex.v360.util.NetworkCheckUtil;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;

import java.util.Hashtable;

public class SDK360 implements InterfaceSDK {

    /**
     * Static so SDK360.Instance and the static logout can reach them; each new instance overwrites
     * both, so the last one built is used.
     */
    private static Activity mContext = null;
    private static SDK360 mAdapter = null;
	private String TAG = "SDK360";
	private QihooSDKWrapper sdk = QihooSDKWrapper.getInstance();
	private boolean isLandScape = false;
	private DeviceUtil devUtil = new DeviceUtil();
	private Hashtable<String, String> deviceInfo;
	/**
	 * Kept as a field, so if the network type string matches none of the checked values the value
	 * from an earlier call is reused (0 before any match).
	 */
	private int netType;
	private String payCallBackURL;

	public SDK360(Context pContext) {
		mContext = (Activity) pContext;
		mAdapter = this;
	}

    public static SDK360 Instance()
    {
    	return mAdapter;
    }

    @Override
	public void configDeveloperInfo(Hashtable<String, String> cpInfo) {
		// Stays null when "notice_url" is absent, and is passed to doPay unchanged.
		payCallBackURL = cpInfo.get("notice_url");
		Log.d(TAG, "callbackurl=======" + payCallBackURL);
	}

	@Override
	public String getPluginVersion() {
		return null;
	}

	@Override
	public String getSDKVersion() {
		return null;
	}

	@Override
	public void login(final Hashtable<String, String> loginInfo) {
		sdk.doLogin(mContext, new LoginCallback() {
			@Override
			public void onLoginSuccess(String code) {
				// The floating view is shown first; the table reported is a fresh device-info
				// table with the login code added under "authCode".
				sdk.doFloatView(mContext);
				deviceInfo = devUtil.getDeviceInfo(mContext);
				deviceInfo.put("authCode", code);
				Log.d("360360", "code===" + code);
				SDKWrapper.onResult(mAdapter, 1, 0, deviceInfo);
			}

			@Override
			public void onLoginFailed(String message) {
				// Failure reports status 1 and cancel status 2, both with empty tables; the
				// failure message is dropped.
				SDKWrapper.onResult(mAdapter, 1, 1, new Hashtable<String, String>());
			}

			@Override
			public void onLoginCancle() {
				SDKWrapper.onResult(mAdapter, 1, 2, new Hashtable<String, String>());
			}});
	}

	@Override
	public void logoff(Hashtable<String, String> logoutInfo) {
		sdk.doLogout(mContext, new LogoutCallback() {
			
			@Override
			public void onLogout(int status, String message) {
				// Status 0 reports nothing; any other status reports action 16 with status 0.
				if (status != 0) {
					SDKWrapper.onResult(mAdapter, 16,
							0, new Hashtable<String, String>());
				}
			}
		});
	}

	public static void logout() {
		QihooSDKWrapper.getInstance().doLogout(mContext, new LogoutCallback() {
			
			@Override
			public void onLogout(int status, String message) {
				// Same status test as logoff, but the report uses -1 for both action and status.
				if (status != 0) {
					SDKWrapper.onResult(mAdapter, 
							-1, -1, new Hashtable<String, String>());
				}
			}
		});
	}
	@Override
	public void payForProduct(final Hashtable<String, String> payInfo) {
		// Posted to the UI thread, so this returns before payment starts and every outcome arrives
		// through the callback.
		mContext.runOnUiThread(new Runnable() {

			@Override
			public void run() {
				String token = payInfo.get("token");
				String id = payInfo.get("id");
				String money = payInfo.get("money");
				String pName = payInfo.get("pName");
				String pId = payInfo.get("pId");
				String uName = payInfo.get("uName");
				String uId = payInfo.get("uId");
				String sName = payInfo.get("sName");
				String sId = payInfo.get("sId");
				String roleId = payInfo.get("roleId");
				String rate = payInfo.get("proportion");
				String orderId = payInfo.get("orderId");
				
				Log.d(TAG, "pName==" + pName);
				Log.d(TAG, "pId==" + pId);
				Log.d(TAG, "qihoouId==" + id);
				Log.d(TAG, "uId==" + uId);
				Log.d(TAG, "uName==" + uName);
				Log.d(TAG, "sName==" + sName);
				Log.d(TAG, "money==" + money);
				Log.d(TAG, "rate==" + rate);
				Log.d(TAG, "sId==" + sId);
				Log.d(TAG, "roleId==" + roleId);
				Log.d(TAG, "orderId==" + orderId);
				// money and sId are parsed while building this call, so a missing or non-numeric
				// value throws NumberFormatException on the UI thread and doPay is never reached.
				sdk.doPay(mContext, new PayCallback() {

					@Override
					public void onPaySuccess() {
						SDKWrapper.onResult(mAdapter, 32,
								0,
								new Hashtable<String, String>());
					}

					@Override
					public void onPayFailed(String message) {
						SDKWrapper.onResult(mAdapter, 32,
								1,
								new Hashtable<String, String>());
					}

					// An in-progress state reports nothing; the caller waits for success, failure
					// or cancel.
					@Override
					public void onPayDoing() {

					}

					@Override
					public void onPayCancle() {
						SDKWrapper.onResult(mAdapter, 32,
								2,
								new Hashtable<String, String>());
					}
				}, uId, uName, pId, pName, Long.parseLong(money),
						Integer.parseInt(sId), "", sName, payCallBackURL, token,
						id, roleId, rate, orderId);
			}

		});

	}

	@Override
	public int queryInterface() {
		int code;
		// Example: on WIFI netType is 64 and the result is 64 | 0x431 = 0x471 (1137); without a
		// network the result is 512 alone.
		if (NetworkCheckUtil.checkNetworkState(mContext)) {
			String net = devUtil.CheckNetworkState(mContext);
			if (net.equals("WIFI")) {
				netType = 64;
			} else if (net.equals("GSM")) {
				netType = 128;
			} else if (net.equals("3G")) {
				netType = 256;
			}
			// supported features plus the current network type
			code = netType | 0x431;
		} else {
			// no network
			code = 512;
		}
		return code;
	}

	@Override
	public void register(Hashtable<String, String> registerInfo) {

	}

	@Override
	public void setDebugMode(boolean debug) {

	}
	
	
	public void IntentRealNameRegister(String qihooUserId)
	{
		// The callback body is empty, so the registration outcome is not passed back to the game.
		sdk.doRealNameRegister(mContext, qihooUserId, new IDispatcherCallback() {
			 @Override
			 public void onFinished(String data){
				
			 }
			});
	}
	public boolean isLandScape(){
		return isLandScape;
	}
	public void setLandScape(boolean value){
		isLandScape = value;
	}

	@Override
	public void setUserInfo(Hashtable<String, String> userInfo) {
		String qihooUserId = userInfo.get("uId");
		String accessToken = userInfo.get("token");
		// Only the uId and token entries of userInfo are used, and both query outcomes are
		// ignored.
		sdk.doAntiAddicitionQuery(mContext, qihooUserId, accessToken, new AntiAddicitionQueryCallback() {

			@Override
			public void onAntiAddicitionQuerySuccess(int resultCode) {
			}

			@Override
			public void onAntiAddicitionQueryFailed(String message) {
				
			}
		});
	}

}
