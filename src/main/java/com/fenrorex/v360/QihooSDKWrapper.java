/*
 * Singleton that carries out each SDK action the same way. It gets a Bundle from BundleFactory,
 * puts it into an Intent for ContainerActivity, and hands that to Matrix.invokeActivity or
 * Matrix.execute. The JSON string the SDK returns is then parsed and mapped onto the caller's
 * typed callback. Orientation and transparency are read from the shared QihooSDKConfig each time a
 * bundle is built, so getInstance must run before any do* method, and setter changes apply to
 * later calls. doInit must precede the other SDK calls, and it posts Matrix.init to the UI thread.
 */
package com.fenrorex.v360;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.fenrorex.v360.callback.AntiAddicitionQueryCallback;
import com.fenrorex.v360.callback.LoginCallback;
import com.fenrorex.v360.callback.LogoutCallback;
import com.fenrorex.v360.callback.PayCallback;
import com.fenrorex.v360.model.QihooPayInfo;
import com.qihoo.gamecenter.sdk.common.IDispatcherCallback;
import com.qihoopay.insdk.activity.ContainerActivity;
import com.qihoopay.insdk.matrix.Matrix;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class QihooSDKWrapper implements QihooSDK {

	private final static String TAG = "QihooSDKWrapper";

	/**
	 * Created only inside getInstance, so getConfig returns null until getInstance has been called
	 * once.
	 */
	private static QihooSDKConfig config;
	private static QihooSDKWrapper instance;

	public static QihooSDKWrapper getInstance() {
		if (instance == null) {
			synchronized (QihooSDKWrapper.class) {
				// The config is created together with the instance, so it exists exactly when the
				// instance does.
				instance = new QihooSDKWrapper();
				config = new QihooSDKConfig();
			}
		}
		return instance;
	}

	private QihooSDKWrapper() {
	}

	@Override
	public void doInit(final Activity activity,
			final IDispatcherCallback callback) {
		Log.d(TAG,"doInit");
		// Matrix.init runs on the UI thread. The orientation is read when the Runnable runs, not
		// when doInit is called.
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// 初始化接口，可以增加callback来监听初始化结果
				Matrix.init(activity, config.isLandScape(), callback);
			}
		});

	}

	/**
	 * Both this method and the static destroy end in Matrix.destroy.
	 */
	public void doDistory(Context context) {
		Matrix.destroy(context);
	}

	@Override
	public void doLogin(final Activity activity,
			final LoginCallback callback) {

		Bundle loginBundle = BundleFactory
				.getLoginBundle(config.isLandScape(),
						config.isBgTransparent());

		Intent intentLogin = new Intent(activity, ContainerActivity.class);

		intentLogin.putExtras(loginBundle);

		Matrix.invokeActivity(activity, intentLogin, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {

				// A non-null code means success. Every other outcome (empty data, nonzero errno or
				// unparsable JSON) is reported as a cancel.
				String authorizationCode = parseAuthorizationCode(data);

				if (authorizationCode != null) {
					callback.onLoginSuccess(authorizationCode);
				} else {
					if (callback != null) {
						callback.onLoginCancle();
					}
				}

			}

		});
	}

	@Override
	public void doSwitchAccount(final Activity activity,
			final LoginCallback callback) {

		// Same flow and result handling as doLogin, but the bundle carries the switch-account
		// function code.
		Bundle loginBundle = BundleFactory.getSwitchAccountBundle(
				config.isLandScape(), config.isBgTransparent());

		Intent intentLogin = new Intent(activity, ContainerActivity.class);

		intentLogin.putExtras(loginBundle);

		Matrix.invokeActivity(activity, intentLogin, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {

				String authorizationCode = parseAuthorizationCode(data);

				if (authorizationCode != null) {
					callback.onLoginSuccess(authorizationCode);
				} else {
					if (callback != null) {
						callback.onLoginCancle();
					}
				}

			}

		});

	}

	@Override
	public void doLogout(final Activity activity,
			final LogoutCallback callback) {
		Bundle extrasLogout = BundleFactory.getLogoutBundle(config
				.isLandScape());

		Intent intentLogout = new Intent(activity, ContainerActivity.class);
		intentLogout.putExtras(extrasLogout);

		Matrix.invokeActivity(activity, intentLogout, new IDispatcherCallback() {

			public void onFinished(String result) {
				try {
					// The result must hold an int "which" and a string "label". If either is
					// missing or the JSON is malformed, only a stack trace is printed and onLogout
					// is not called.
					JSONObject jObj = new JSONObject(result);
					int which = jObj.getInt("which");
					String label = jObj.getString("label");
					callback.onLogout(which,label);
					
				} catch (JSONException e) {
					e.printStackTrace();
				}
			}
		});

	}

	@Override
	public void doPay(final Activity activity, final PayCallback callback,
			String userId, String userName, String productId,
			String productionName, long amount, int productNum,
			String serial, String servername, String payCallBackURL,
			String token, String qihooUserId, String serverId, String rate,
			String orderId) {

		// Caller values are copied into the pay model. Example: amount 600 becomes "600",
		// productNum 3 becomes extension 1 "3", and serverId "s1" with orderId "A9" becomes
		// extension 2 "s1-A9". The app name always comes from QihooSDKConfig, and serial and
		// servername are not copied.
		QihooPayInfo payInfo = new QihooPayInfo();
		payInfo.setAccessToken(token);
		payInfo.setAppName(QihooSDKConfig.APP_NAME);
		payInfo.setAppOrderId(orderId);
		payInfo.setAppUserId(userId);
		payInfo.setAppUserName(userName);
		payInfo.setExchangeRate(rate);
		payInfo.setMoneyAmount(amount + "");
		payInfo.setNotifyUri(payCallBackURL);
		payInfo.setProductId(productId);
		payInfo.setProductName(productionName);
		payInfo.setAppExt1(productNum+"");
		payInfo.setAppExt2(serverId+"-"+orderId);
		payInfo.setQihooUserId(qihooUserId);
		
		Bundle extrasCharge = BundleFactory.getPayBundle(config.isLandScape(),
				payInfo);

		Intent intentCharge = new Intent(activity, ContainerActivity.class);
		intentCharge.putExtras(extrasCharge);

		Matrix.invokeActivity(activity, intentCharge, new IDispatcherCallback() {

			@Override
			public void onFinished(String data) {
				Log.d(TAG, "mPayCallback, data is " + data);
				try {
					JSONObject jsonRes = new JSONObject(data);
					int errorCode = jsonRes.getInt("error_code");
					String errorMsg = jsonRes.getString("error_msg");
					// error_msg is read before the switch, so its absence throws even when the
					// code means success. Codes 0 and -2 both report success, -1 reports a cancel
					// and 1 reports a failure with the SDK message. Any other code calls nothing.
					switch (errorCode) {
					case 0:
					case -2:
						callback.onPaySuccess();
						break;
					case -1:
						callback.onPayCancle();
						break;
					case 1:
						callback.onPayFailed(errorMsg);
						break;

					default:
						break;
					}

				} catch (JSONException e) {
					// Malformed data, or a missing error_code or error_msg, is reported as a
					// failure with a fixed message instead of the SDK's own message.
					callback.onPayFailed("支付失败");
				}

			}

		});

	}

	@Override
	public void doAntiAddicitionQuery(Activity activity, String qihooUserId,
			String accessToken, final AntiAddicitionQueryCallback callback) {
		Bundle extras= BundleFactory.getAntiAddictionQueryBundle(qihooUserId, accessToken);
		 
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(extras);
		// This query goes through Matrix.execute, not invokeActivity as login and pay do.
		Matrix.execute(activity, intent, new IDispatcherCallback() { 
			@Override
			public void onFinished(String data) { 
				// Null or empty data calls neither callback method.
				if (!TextUtils.isEmpty(data)) {
					try {

						JSONObject resultJson = new JSONObject(data);
						int errCode = resultJson.getInt("error_code");

						if (0 == errCode) {
							JSONObject ret = resultJson.getJSONObject("content");
							JSONArray results = ret.getJSONArray("ret");

							Log.d(TAG, "ret data = " + results);
							// Only the first element of content.ret is checked. Its status is
							// compared with the ordinals of no_data, minority and adult, and a
							// match passes that same ordinal to success. Any other status, a
							// nonzero error_code or a parse error reports failure.
							int status = results.getJSONObject(0).getInt("status");
							Log.d(TAG, "status = " + status);
							if(status==AntiAddicitionQueryCallback.AntiAddicitionQueryResult.no_data.ordinal()){
								callback.onAntiAddicitionQuerySuccess(AntiAddicitionQueryCallback.AntiAddicitionQueryResult.no_data.ordinal());
							}else if(status==AntiAddicitionQueryCallback.AntiAddicitionQueryResult.minority.ordinal()){
								callback.onAntiAddicitionQuerySuccess(AntiAddicitionQueryCallback.AntiAddicitionQueryResult.minority.ordinal());
							}else if(status==AntiAddicitionQueryCallback.AntiAddicitionQueryResult.adult.ordinal()){
								callback.onAntiAddicitionQuerySuccess(AntiAddicitionQueryCallback.AntiAddicitionQueryResult.adult.ordinal());
							}else{
								callback.onAntiAddicitionQueryFailed("请求失败");
							}
						} else {
							callback.onAntiAddicitionQueryFailed("请求失败");
						}

					} catch (JSONException e) {
						callback.onAntiAddicitionQueryFailed("请求失败");
					}

				}

			}
		});

	}

	@Override
	public void doRealNameRegister(Activity activity, String qihooUserId,IDispatcherCallback callback) {
		Bundle extras= BundleFactory.getRealNameRegisterBundle(config.isLandScape(),
				config.isBgTransparent(), qihooUserId);
		 
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(extras);
		// The caller's IDispatcherCallback receives the SDK's raw result string unparsed.
		Matrix.invokeActivity(activity, intent, callback);
	}

	public static QihooSDKConfig getConfig() {
		return config;
	}

	/**
	 * Returns null for empty data, a nonzero errno or a parse error, and otherwise returns
	 * data.code. Example: {"errno":0,"data":{"code":"abc"}} yields "abc".
	 */
	private String parseAuthorizationCode(String data) {
		Log.d("json", "data received");
		String authorizationCode = null;
		if (!TextUtils.isEmpty(data)) {
			try {

				JSONObject json = new JSONObject(data);
				int errCode = json.getInt("errno");
				if (errCode == 0) {

					JSONObject content = json.getJSONObject("data");
					if (content != null) {

						authorizationCode = content.optString("code");
					}
				}

			} catch (JSONException e) {
				e.printStackTrace();
			}
			// Logs only whether a code was found, never the code itself.
			Log.d(TAG, "authorizationCode " + (authorizationCode != null ? "received" : "missing"));
		}
		Log.d("json", "data received");
		return authorizationCode;
	}

	@Override
	public void doFloatView(Activity activity) {
		Intent intent = getSettingIntent(activity);
		// The result callback is empty, so nothing about the settings screen is reported back.
		Matrix.execute(activity, intent, new IDispatcherCallback() {
			@Override
			public void onFinished(String data) {

			}
		});
	}

	/**
	 * 打开设置对话框
	 */
	private Intent getSettingIntent(Activity activity) {
		// Orientation is fixed to false here rather than read from config, so the settings screen
		// ignores setLandScape.
		boolean isLandScape = false;
		Bundle bundle = new Bundle();
		bundle.putBoolean("screen_orientation", isLandScape);
		bundle.putInt("function_code", 20);
		Intent intent = new Intent(activity, ContainerActivity.class);
		intent.putExtras(bundle);
		return intent;
	}

	public static void destroy(final Activity activity){
		Matrix.destroy(activity);
	}
}
