/*
 * Static pass-throughs that print each event to standard output and then forward it unchanged to
 * TalkingDataAppCpa, covering registration, login, payment and ten numbered custom events. No
 * state is kept between calls.
 */
package org.cocos2dx.sango360;

import com.tendcloud.appcpa.TalkingDataAppCpa;

public class AppCPA {
	
	/**
	 * The user id is printed, then forwarded as given.
	 */
	public static void onRegister(String userId){
		System.out.println("nihao onRegister  userId =  " + userId);
		TalkingDataAppCpa.onRegister(userId);
	}
	
	public static void onLogin(String userId){
		System.out.println("nihao onLogin userId = " + userId );
		TalkingDataAppCpa.onLogin(userId);
	}
	
	/**
	 * The amount is an int and the currency a free string, both forwarded as given; the printed
	 * line echoes every argument.
	 */
	public static void onPay(String userId, String orderId, int amount, String currency){
		System.out.println("nihao onPay userId = " + userId + " orderId = " + orderId + "  amount = " + amount + "   currency = " + currency );
		TalkingDataAppCpa.onPay(userId, orderId, amount, currency);
	}
	
	/**
	 * Each numbered event takes no arguments and maps to the TalkingDataAppCpa method with the
	 * same number.
	 */
	public static void onCustEvent1(){
		System.out.println("onCustEvent1");
		TalkingDataAppCpa.onCustEvent1();
	}
	
	public static void onCustEvent2(){
		System.out.println("onCustEvent2");
		TalkingDataAppCpa.onCustEvent2();
	}
	
	public static void onCustEvent3(){
		System.out.println("onCustEvent3");
		TalkingDataAppCpa.onCustEvent3();
	}
	
	public static void onCustEvent4(){
		System.out.println("onCustEvent4");
		TalkingDataAppCpa.onCustEvent4();
	}
	
	public static void onCustEvent5(){
		System.out.println("onCustEvent5");
		TalkingDataAppCpa.onCustEvent5();
	}
	
	public static void onCustEvent6(){
		System.out.println("onCustEvent6");
		TalkingDataAppCpa.onCustEvent6();
	}
	
	public static void onCustEvent7(){
		System.out.println("onCustEvent7");
		TalkingDataAppCpa.onCustEvent7();
	}
	
	public static void onCustEvent8(){
		System.out.println("onCustEvent8");
		TalkingDataAppCpa.onCustEvent8();
	}
	
	public static void onCustEvent9(){
		System.out.println("onCustEvent9");
		TalkingDataAppCpa.onCustEvent9();
	}
	
	public static void onCustEvent10(){
		System.out.println("onCustEvent10");
		TalkingDataAppCpa.onCustEvent10();
	}
}
