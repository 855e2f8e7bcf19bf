/*
 * Static wrappers around the TalkingData game-analytics SDK: setup, per-activity resume and pause,
 * an account profile, virtual-currency charges and rewards, item purchase and use, missions and
 * custom events. Every account setter acts on one static TDGAAccount, so setAccount must come
 * first. The other calls only forward their arguments.
 */
package org.cocos2dx.sango360;

import android.app.Activity;
import android.content.Context;

import com.tendcloud.tenddata.TDGAAccount;
import com.tendcloud.tenddata.TDGAItem;
import com.tendcloud.tenddata.TDGAMission;
import com.tendcloud.tenddata.TDGAVirtualCurrency;
import com.tendcloud.tenddata.TalkingDataGA;

import java.util.Map;
import java.util.logging.Handler;

public class JniHelloHelper extends Activity{
	private static Handler mHandler;
	private static TDGAAccount account;
	
	public static void init(Handler handler) {
		mHandler = handler;
	}
	
	public static void initSDK(Context context, String appId, String partnerId){
		TalkingDataGA.init(context,appId,partnerId);
	}
	
	/**
	 * Unlike the rest, these two are instance methods and report the activity passed in, not this
	 * one.
	 */
	public void onResume(Activity page) {
		TalkingDataGA.onResume(page);
	}
	
	public void onPause(Activity page) {
		TalkingDataGA.onPause(page);
	}
	
    //设置帐户信息
	public static void setAccount(String accountId){
		// Replaces the stored account, so later setters act on the new one; before the first call,
		// any setter throws NullPointerException.
		account = TDGAAccount.setAccount(accountId);
	}
	
	//设置帐户类型
	public static void setAccountType(String accountType){
		account.setAccountType(TDGAAccount.AccountType.ANONYMOUS);
	}
	
	//设置帐户名
	public static void setAccountName(String accountName){
		account.setAccountName(accountName);
	}
	
	//设置等级
	public static void setLevel(int level){
		account.setLevel(level);
	}
	
	public static void setGender(String gender){
		account.setGender(TDGAAccount.Gender.MALE);
	}
	
	public static void setAge(int age){
		account.setAge(age);
	}
	
	//设置区服或游戏服务器名称
	public static void setGameServer(String gameServer){
		account.setGameServer(gameServer);
	}
	
	//记录充值请求
	public static void onChargeRequest(String orderId, String iapId, double currencyAmount, String currencyType, 
			double virtualCurrencyAmount, String paymentType) {
		// The same order id is what onChargeSuccess later takes to mark this charge as paid.
		TDGAVirtualCurrency.onChargeRequest(orderId, iapId, currencyAmount, currencyType, virtualCurrencyAmount, paymentType);
	}
	
	//记录充值成功
	public static void onChargeSuccess(String orderId){
		TDGAVirtualCurrency.onChargeSuccess(orderId);
	}
	
	//玩家获赠虚拟币
	public static void onReward(double virtualCurrencyAmount, String reason){
		TDGAVirtualCurrency.onReward(virtualCurrencyAmount, reason);
	}
	
	//记录物品购买
	public static void onPurchase(String item, int itemNumber, double priceInVirtualCurrency){
		TDGAItem.onPurchase(item, itemNumber, priceInVirtualCurrency);
	}
	
	//记录物品使用
	public static void onUse(String item, int itemNumber){
		TDGAItem.onUse(item, itemNumber);
	}
	
	//接取任务
	public static void onBegin(String missionId){
		TDGAMission.onBegin(missionId);
	}
	
	//完成任务
	public static void onCompleted(String missionId){
		TDGAMission.onCompleted(missionId);
	}
	
	//任务失败
	public static void onFailed(String missionId, String cause){
		TDGAMission.onFailed(missionId, cause);
	}
	
	//自定义事件
	public static void playerEvetn(String eventId, Map<String, Object> eventData){
		// The event data map is forwarded as given.
		TalkingDataGA.onEvent(eventId, eventData);
	}

}
