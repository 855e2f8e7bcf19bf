/*
 * Builds the extras Bundles that QihooSDKWrapper attaches to Intents aimed at the SDK's
 * ContainerActivity. Each static method fills a fresh Bundle with fixed string keys and an int
 * "function_code" that picks the SDK screen, so key spellings must match what the SDK reads.
 * Orientation and transparency flags come from the caller, and the login response type comes from
 * QihooSDKConfig.
 */
package com.fenrorex.v360;

import android.os.Bundle;

import com.fenrorex.v360.model.QihooPayInfo;

public class BundleFactory {

	
	/**
	 * The login bundle is also the base for the switch-account bundle, so a key added here appears
	 * in both.
	 */
	public static Bundle getLoginBundle(boolean screenOrientation,
			boolean isLandBgTransparent) {
		Bundle extras = new Bundle();
		// 是否显示为横屏,true为横屏, false为竖屏
		extras.putBoolean("screen_orientation", screenOrientation);
		// 是否设置背景为透明色,true为设置, false为不设置
		extras.putBoolean("login_bg_transparent", isLandBgTransparent);
		// 用授权码模式进行登录, 这个值是固定为 code
		extras.putString("response_type", QihooSDKConfig.RESP_TYPE);
		// 进入登陆界面
		extras.putInt("function_code", 1);
		return extras;

	}
	
	public static Bundle getSwitchAccountBundle(boolean screenOrientation,
			boolean isLandBgTransparent) {

		// 与登录相同的参数, 只替换功能码为切换账号
		Bundle extras=getLoginBundle(screenOrientation, isLandBgTransparent);
		// putInt on an existing key replaces its value, so the login code 1 is overwritten by 14
		// and all other entries stay as in the login bundle.
		extras.putInt("function_code", 14);
		return extras;

	}
	
	/**
	 * payInfo must be non-null because every entry is read through its getters. Each value is
	 * copied as a string exactly as set, with no formatting, and no transparency flag is added.
	 */
	public static Bundle getPayBundle(boolean isLandScape,QihooPayInfo payInfo){
		Bundle extras = new Bundle();
		// 是否显示为横屏,true为横屏, false为竖屏
		extras.putBoolean("screen_orientation", isLandScape);
		// 360用户的access_token, 通过360认证登录获取到的access_token
		extras.putString("access_token", payInfo.getAccessToken());
		// 360用户的360user_id
		extras.putString("qihoo_user_id", payInfo.getQihooUserId());
		// 人民币金额，金额(单位：元)
		extras.putString("amount", payInfo.getMoneyAmount());
		// 兑换比例，1元等于的游戏币数量
		extras.putString("rate", payInfo.getExchangeRate());
		// 商品名字
		extras.putString("product_name", payInfo.getProductName());
		// 商品ID
		extras.putString("product_id", payInfo.getProductId());
		// 游戏服务器回调地址
		extras.putString("notify_uri", payInfo.getNotifyUri());
		// app customer define info
		// 游戏名称
		extras.putString("app_name", payInfo.getAppName());
		// 游戏用户名
		extras.putString("app_user_name", payInfo.getAppUserName());
		// 游戏用户ID
		extras.putString("app_user_id", payInfo.getAppUserId());
		// 游戏扩展字段1
		extras.putString("app_ext_1", payInfo.getAppExt1());
		// 游戏扩展字段2
		extras.putString("app_ext_2", payInfo.getAppExt2());
		// 游戏订单号
		extras.putString("app_order_id", payInfo.getAppOrderId());
		// 进入支付
		extras.putInt("function_code", 2);
		return extras;
	}
	
	/**
	 * Unlike login, logout carries only the function code and orientation, with no transparency
	 * flag.
	 */
	public static Bundle getLogoutBundle(boolean screenOrientation){
		Bundle extras = new Bundle();
		
		// 退出游戏
		extras.putInt("function_code", 9);
		extras.putBoolean("screen_orientation", screenOrientation);
		return extras;
		
	}
	
	/**
	 * The parameter order (user id, then token) is the reverse of the order in which the keys are
	 * written. No orientation key is set for this query.
	 */
	public static Bundle getAntiAddictionQueryBundle( String qihooUserId,String accessToken){
		Bundle extras = new Bundle();
		// 360账号的access_token, 注意字段名
		extras.putString("access_token", accessToken);
		// 360账号的qihoo_user_id
		extras.putString("qihoo_user_id",qihooUserId);
		// 查询防沉迷
		extras.putInt("function_code", 11);
		return extras;

	}
	
	/**
	 * Carries the orientation, the transparency flag, the 360 user id and the function code.
	 */
	public static Bundle getRealNameRegisterBundle(boolean isLandScape,
			boolean isLandBgTransparent, String qihooUserId) {
		Bundle extras = new Bundle();
		// 是否显示为横屏,true为横屏, false为竖屏
		extras.putBoolean("screen_orientation", isLandScape);
		// 是否设置背景为透明色,true为设置, false为不设置
		extras.putBoolean("login_bg_transparent", isLandBgTransparent);
		// 360账号的qihoo_user_id
		extras.putString("qihoo_user_id", qihooUserId);
		// 进入实名注册
		extras.putInt("function_code", 10);
		return extras;

	}
}
